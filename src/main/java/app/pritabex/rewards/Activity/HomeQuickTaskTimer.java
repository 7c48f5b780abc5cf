/*
 * Countdown timer for a quick task whose only effect is in onFinish, where it updates shared state
 * on the activity.
 */
package app.pritabex.rewards.Activity;

import android.os.CountDownTimer;

/**
 * The first argument is in milliseconds, because the caller multiplies
 * seconds by 1000. Ticks come every 1000 ms and are ignored.
 */
class HomeQuickTaskTimer extends CountDownTimer {
    public final HomeActivity activity;

    public HomeQuickTaskTimer(HomeActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.activity = activity;
    }


    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        // Marks the wait as done for the next onResume. Dropping the reference leaves nothing for
        // onStop to cancel.
        activity.rapidTimerExpired = true;
        // It cancels and clears whatever activity.rapidTaskTimer holds at that moment, which
        // HomeQuickTaskClick points at the newest timer.
        activity.rapidTaskTimer.cancel();
        activity.rapidTaskTimer = null;
    }
}
