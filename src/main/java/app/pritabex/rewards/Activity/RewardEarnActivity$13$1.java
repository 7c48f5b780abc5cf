package app.pritabex.rewards.Activity;

class RewardEarnActivity$13$1 implements Runnable {
    public final RewardEarnActivity$13 dismissListener;

    public RewardEarnActivity$13$1(RewardEarnActivity$13 dismissListener) {
        this.dismissListener = dismissListener;
    }

    public final void run() {
        RewardEarnActivity activity = this.dismissListener.activity;
        int i = RewardEarnActivity.DEFAULT_FLAG;
        RewardEarnActivity.scheduleNotificationPermission();
    }
}
