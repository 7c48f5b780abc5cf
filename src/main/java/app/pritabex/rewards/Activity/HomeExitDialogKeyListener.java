/*
 * Key listener for the exit dialog that turns a back key-up into an app exit while
 * activity.exitArmed is set, and otherwise has no effect.
 */
package app.pritabex.rewards.Activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.pritabex.rewards.Util.ConstantClass;

/**
 * Only back key-up counts, so a single press is not handled twice through its down and up events.
 */
class HomeExitDialogKeyListener implements DialogInterface.OnKeyListener {
    public final HomeActivity activity;

    public HomeExitDialogKeyListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // HomeExitDialogDismiss and HomeExitDisarm both clear this flag, so whether this
            // key-up exits depends on the state they leave.
            if (activity.exitArmed) {
                ConstantClass.logFirebaseEvent(activity, "Home_PritaBex", "Exit Dialog With Native Ad -> Exit");
                activity.exitApp();
            }
        }
        // Because keys are consumed, back never closes the dialog by itself. While armed, the
        // key-up exits the app.
        return true; // swallows every key
    }
}
