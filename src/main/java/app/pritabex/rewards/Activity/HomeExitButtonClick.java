/*
 * Click handler for the exit dialog's button that navigates to the target described by
 * activity.homeData.getExitDialog().
 */
package app.pritabex.rewards.Activity;

import android.view.View;

import app.pritabex.rewards.Util.ConstantClass;

/**
 * The exit dialog button opens the exit promotion target. Both id arguments are null.
 */
class HomeExitButtonClick implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeExitButtonClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Values are read from homeData at tap time; the exit dialog stays open and exitArmed is
        // left unchanged.
        ConstantClass.navigate(activity, activity.homeData.getExitDialog().getScreenNo(), activity.homeData.getExitDialog().getTitle(), activity.homeData.getExitDialog().getUrl(), null, null, activity.homeData.getExitDialog().getImage());
    }
}
