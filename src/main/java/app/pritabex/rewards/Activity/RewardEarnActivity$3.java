package app.pritabex.rewards.Activity;

import android.content.Intent;
import android.view.View;

import app.pritabex.rewards.R;

class RewardEarnActivity$3 implements View.OnClickListener {
    public final RewardEarnActivity activity;

    public RewardEarnActivity$3(RewardEarnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, CaptchaActivity.class));
        this.activity.overridePendingTransition(R.anim.slide_left, R.anim.slide_out_left);
    }
}
