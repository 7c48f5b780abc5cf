/*
 * Dismiss listener for the welcome dialog that may open the main bottom sheet with the bottom grid
 * data in homeData.
 */
package app.pritabex.rewards.Activity;

import android.content.DialogInterface;

import app.pritabex.rewards.Util.ConstantClass;

/**
 * After the welcome dialog, the bottom sheet opens under the same "1" rule that bindHomeData uses
 * when no welcome is due.
 */
class HomeWelcomeDismiss implements DialogInterface.OnDismissListener{
     public final HomeActivity activity;

    public HomeWelcomeDismiss(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // isBlank is checked before equals, so a value it treats as blank never reaches equals;
        // only the exact string "1" opens the sheet.
        if (!ConstantClass.isBlank(activity.homeData.getShowMainBottomPopup()) && activity.homeData.getShowMainBottomPopup().equals("1")) {
            activity.showBottomSheet(activity.homeData.getBottomGriddata());
        }
    }
}
