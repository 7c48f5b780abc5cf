/*
 * Runnable that moves a LauncherActivity on to its next screen. Type 0 first clears the activity's
 * delay handler and advances only when adReceiver is set; any other type advances at once.
 */
package app.pritabex.rewards.Activity;

public final class LauncherTask implements Runnable {

    public final int type;

    public final LauncherActivity activity;

    public LauncherTask(LauncherActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                try {
                    if (activity.delayHandler != null) {
                        // A null token removes every pending callback and message, so nothing
                        // still queued on that handler runs after this.
                        activity.delayHandler.removeCallbacksAndMessages(null);
                    }
                    if (activity.adReceiver != null) {
                        activity.openNextScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                this.activity.openNextScreen();
                return;
        }
    }
}
