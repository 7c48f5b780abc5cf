package app.pritabex.rewards.Activity;

import android.content.Intent;
import android.view.View;

import app.pritabex.rewards.Model.MainDataListItemModelClass;
import app.pritabex.rewards.R;

class RewardEarnActivity$9 implements View.OnClickListener {
    public final RewardEarnActivity activity;
    public final MainDataListItemModelClass mainDataListItemModelClass;

    public RewardEarnActivity$9(RewardEarnActivity activity, MainDataListItemModelClass mainDataListItemModelClass) {
        this.activity = activity;
        this.mainDataListItemModelClass = mainDataListItemModelClass;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, DailyRewardActivity.class);
        MainDataListItemModelClass mainDataListItemModelClass = this.mainDataListItemModelClass;
        intent.putExtra("title", mainDataListItemModelClass.getOfferTitle());
        intent.putExtra("subTitle", mainDataListItemModelClass.getSubTitle());
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.slide_left, R.anim.slide_out_left);
    }
}
