package app.pritabex.rewards.Activity;

import android.content.Intent;
import android.view.View;

import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

class RewardEarnActivity$2 implements View.OnClickListener {
    public final RewardEarnActivity activity;

    public RewardEarnActivity$2(RewardEarnActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (PreferenceController.getInstance().getBoolean("isLogin")) {
            this.activity.startActivity(new Intent(this.activity, MyBalanceActivity.class));
            this.activity.overridePendingTransition(R.anim.slide_left, R.anim.slide_out_left);
        } else {
            ConstantClass.showLoginRequiredDialog(this.activity);
        }
    }
}
