package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.view.View;

class RewardEarnActivity$11 implements View.OnClickListener {
    public final Dialog dialog;

    public RewardEarnActivity$11(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
