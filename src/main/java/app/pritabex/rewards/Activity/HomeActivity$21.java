package app.pritabex.rewards.Activity;

import com.onesignal.Continue;
import com.onesignal.OneSignal;

/**
 * Asks OneSignal for notification permission. The callback ignores the result, and any exception
 * is logged.
 */
class HomeActivity_21 implements Runnable {

    public HomeActivity_21() {
    }

    @Override
    public final void run() {
        try {
            OneSignal.getNotifications().requestPermission(true, Continue.with(r -> {
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
