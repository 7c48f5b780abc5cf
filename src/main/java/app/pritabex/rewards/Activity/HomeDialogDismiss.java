/*
 * Dismiss listener for the home dialog: however it closed, it schedules HomeDialogPermissionDelay,
 * built with this listener, to run after 500 ms.
 */
package app.pritabex.rewards.Activity;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * Posts to the main Looper, so the Handler() inside requestNotificationPermission binds to the
 * main thread.
 */
class HomeDialogDismiss implements DialogInterface.OnDismissListener {
     public final HomeActivity activity;

    public HomeDialogDismiss(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The delayed task keeps a reference to this listener, and through it the activity, until
        // it runs.
        new Handler(Looper.getMainLooper()).postDelayed(new HomeDialogPermissionDelay(this), 500);
    }
}
