package app.pritabex.rewards.Activity;

import android.view.View;

import app.pritabex.rewards.Adapter.GridTypeAdapter;
import app.pritabex.rewards.Model.MainDataListItemModelClass;
import app.pritabex.rewards.Util.ConstantClass;

class RewardEarnActivity$6 implements GridTypeAdapter.GridItemClick {
    public final RewardEarnActivity activity;
    public final MainDataListItemModelClass mainDataListItemModelClass;

    public RewardEarnActivity$6(RewardEarnActivity activity, MainDataListItemModelClass mainDataListItemModelClass) {
        this.activity = activity;
        this.mainDataListItemModelClass = mainDataListItemModelClass;
    }

    @Override
    public final void onItemClick(int i, View view) {
        ConstantClass.disableViewTemporarily(this.activity, view);
        MainDataListItemModelClass mainDataListItemModelClass = this.mainDataListItemModelClass;
        ConstantClass.navigate(this.activity, mainDataListItemModelClass.getTwoRecords().get(i).getRedirectNum(), mainDataListItemModelClass.getTwoRecords().get(i).getOfferTitle(), mainDataListItemModelClass.getTwoRecords().get(i).getUrl(), mainDataListItemModelClass.getTwoRecords().get(i).getId(), mainDataListItemModelClass.getTwoRecords().get(i).getTaskId(), mainDataListItemModelClass.getTwoRecords().get(i).getBanners());
    }
}
