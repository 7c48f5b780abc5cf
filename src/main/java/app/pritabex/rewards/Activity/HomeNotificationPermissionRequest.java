/*
 * Runnable that requests notification permission through the OneSignal SDK when run.
 */
package app.pritabex.rewards.Activity;

import com.onesignal.Continue;
import com.onesignal.OneSignal;

/**
 * Asks OneSignal for notification permission. The callback ignores the result, and any exception
 * is logged.
 */
class HomeNotificationPermissionRequest implements Runnable {

    public HomeNotificationPermissionRequest() {
    }

    @Override
    public final void run() {
        try {
            // The first argument is true, and Continue.with wraps an empty lambda, so nothing runs
            // on the user's answer.
            OneSignal.getNotifications().requestPermission(true, Continue.with(r -> {
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
