package app.pritabex.rewards.Activity;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

class RewardEarnActivity$13 implements DialogInterface.OnDismissListener {
    public final RewardEarnActivity activity;

    public RewardEarnActivity$13(RewardEarnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        new Handler(Looper.getMainLooper()).postDelayed(new RewardEarnActivity$13$1(this), 500L);
    }
}
