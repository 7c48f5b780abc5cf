package app.pritabex.rewards.Activity;

import android.os.CountDownTimer;

class RewardEarnActivity$15 extends CountDownTimer {
    public final RewardEarnActivity activity;

    public void onTick(long j) {
    }

    public RewardEarnActivity$15(RewardEarnActivity activity, long j) {
        super(j, 1000);
        this.activity = activity;
    }

    public void onFinish() {
        RewardEarnActivity activity = this.activity;
        activity.timerFinished = true;
        activity.taskTimer.cancel();
        activity.taskTimer = null;
    }

}
