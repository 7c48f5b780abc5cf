package app.pritabex.rewards.Activity;

import android.content.DialogInterface;

import app.pritabex.rewards.Util.ConstantClass;

/**
 * After the welcome dialog, the bottom sheet opens under the same "1" rule that bindHomeData uses
 * when no welcome is due.
 */
class HomeWelcomeDismiss implements DialogInterface.OnDismissListener{
     public final HomeActivity HomeActivity_this;

    public HomeWelcomeDismiss(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (!ConstantClass.isBlank(HomeActivity_this.homeData.getShowMainBottomPopup()) && HomeActivity_this.homeData.getShowMainBottomPopup().equals("1")) {
            HomeActivity_this.showBottomSheet(HomeActivity_this.homeData.getBottomGriddata());
        }
    }
}
