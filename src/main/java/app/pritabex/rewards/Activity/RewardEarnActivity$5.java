package app.pritabex.rewards.Activity;

import app.pritabex.rewards.Adapter.SingleSliderAdapter;
import app.pritabex.rewards.Model.MainDataListItemModelClass;
import app.pritabex.rewards.Util.ConstantClass;

class RewardEarnActivity$5 implements SingleSliderAdapter.ItemClick {
    public final RewardEarnActivity activity;
    public final MainDataListItemModelClass mainDataListItemModelClass;

    public RewardEarnActivity$5(RewardEarnActivity activity, MainDataListItemModelClass mainDataListItemModelClass) {
        this.activity = activity;
        this.mainDataListItemModelClass = mainDataListItemModelClass;
    }

    @Override
    public final void onItemClick(int i) {
        MainDataListItemModelClass mainDataListItemModelClass = this.mainDataListItemModelClass;
        ConstantClass.navigate(this.activity, mainDataListItemModelClass.getOneRecords().get(i).getRedirectNum(), mainDataListItemModelClass.getOneRecords().get(i).getTitle(), mainDataListItemModelClass.getOneRecords().get(i).getUrl(), mainDataListItemModelClass.getOneRecords().get(i).getId(), mainDataListItemModelClass.getOneRecords().get(i).getTaskId(), mainDataListItemModelClass.getOneRecords().get(i).getBanners());
    }
}
