package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.view.View;

import app.pritabex.rewards.Util.ConstantClass;

class RewardEarnActivity$12 implements View.OnClickListener {
    public final RewardEarnActivity activity;
    public final Dialog dialog;

    public RewardEarnActivity$12(RewardEarnActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        RewardEarnActivity activity = this.activity;
        ConstantClass.navigate(activity, activity.homeData.getHomeDialog().getScreenNo(), activity.homeData.getHomeDialog().getTitle(), activity.homeData.getHomeDialog().getUrl(), activity.homeData.getHomeDialog().getId(), null, activity.homeData.getHomeDialog().getImage());
    }
}
