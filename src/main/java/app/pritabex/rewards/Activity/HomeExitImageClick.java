/*
 * Click handler for the exit dialog image that passes the exit dialog's screen number, title, url
 * and image to ConstantClass.navigate.
 */
package app.pritabex.rewards.Activity;

import android.view.View;

import app.pritabex.rewards.Util.ConstantClass;

/**
 * Tapping the exit dialog image opens the exit promotion target. Both id arguments are null.
 */
class HomeExitImageClick implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeExitImageClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Reads homeData when tapped; it neither dismisses the dialog nor changes exitArmed.
        ConstantClass.navigate(activity, activity.homeData.getExitDialog().getScreenNo(), activity.homeData.getExitDialog().getTitle(), activity.homeData.getExitDialog().getUrl(), null, null, activity.homeData.getExitDialog().getImage());
    }
}
