package app.pritabex.rewards.Activity;

import android.content.DialogInterface;

/**
 * Disarms, so the next back press reopens the dialog instead of exiting.
 */
class HomeExitDialogDismiss implements DialogInterface.OnDismissListener {
    public final HomeActivity HomeActivity_this;

    public HomeExitDialogDismiss(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        HomeActivity_this.exitArmed = false;
    }
}
