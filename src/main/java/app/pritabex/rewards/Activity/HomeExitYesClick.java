package app.pritabex.rewards.Activity;

import android.view.View;

/**
 * The "yes" button closes the app immediately.
 */
class HomeExitYesClick implements View.OnClickListener {
    public final HomeActivity HomeActivity_this;

    public HomeExitYesClick(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void onClick(View v) {
        HomeActivity_this.exitApp();
    }
}
