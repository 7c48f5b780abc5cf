/*
 * Dismiss listener for the exit dialog that clears activity.exitArmed however the dialog was
 * closed.
 */
package app.pritabex.rewards.Activity;

import android.content.DialogInterface;

/**
 * Disarms, so the next back press reopens the dialog instead of exiting.
 */
class HomeExitDialogDismiss implements DialogInterface.OnDismissListener {
    public final HomeActivity activity;

    public HomeExitDialogDismiss(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, including the one started by HomeExitNoClick.
        activity.exitArmed = false;
    }
}
