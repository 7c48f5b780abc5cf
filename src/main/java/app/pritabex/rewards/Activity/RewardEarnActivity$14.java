package app.pritabex.rewards.Activity;

import com.onesignal.Continue;
import com.onesignal.OneSignal;

class RewardEarnActivity$14 implements Runnable {
    public final void run() {
        try {
            // the result of the permission request is not used
            OneSignal.getNotifications().requestPermission(true, Continue.with(result -> {
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RewardEarnActivity$14() {
    }
}
