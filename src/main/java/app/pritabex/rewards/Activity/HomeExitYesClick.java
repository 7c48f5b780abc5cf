/*
 * Click handler for the exit dialog's yes button that calls activity.exitApp without checking
 * exitArmed.
 */
package app.pritabex.rewards.Activity;

import android.view.View;

/**
 * The "yes" button closes the app immediately.
 */
class HomeExitYesClick implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeExitYesClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.exitApp();
    }
}
