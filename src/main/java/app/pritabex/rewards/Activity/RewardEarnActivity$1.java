package app.pritabex.rewards.Activity;

import android.view.View;

class RewardEarnActivity$1 implements View.OnClickListener {
    public final RewardEarnActivity activity;

    public RewardEarnActivity$1(RewardEarnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
