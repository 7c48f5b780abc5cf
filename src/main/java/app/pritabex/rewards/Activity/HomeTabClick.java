/*
 * Click handler for the home tab that calls activity.selectHomeTab and ignores the clicked view.
 */
package app.pritabex.rewards.Activity;

import android.view.View;

/**
 * Home tab click.
 */
class HomeTabClick implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeTabClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.selectHomeTab();
    }
}
