package app.pritabex.rewards.Activity;

import android.os.CountDownTimer;

import app.pritabex.rewards.Adapter.RapidTaskAdapter;
import app.pritabex.rewards.Model.HomeDataItemModelClass;
import app.pritabex.rewards.Model.MainDataListItemModelClass;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import java.util.List;

class RewardEarnActivity$4 implements RapidTaskAdapter.QuickTaskItemClick {
    public final RewardEarnActivity activity;
    public final MainDataListItemModelClass mainDataListItemModelClass;

    public RewardEarnActivity$4(RewardEarnActivity activity, MainDataListItemModelClass mainDataListItemModelClass) {
        this.activity = activity;
        this.mainDataListItemModelClass = mainDataListItemModelClass;
    }

    @Override
    public final void onItemClick(int i) {
        MainDataListItemModelClass mainDataListItemModelClass;
        if (PreferenceController.getInstance().getBoolean("isLogin")) {
            this.activity.selectedIndex = i;
            mainDataListItemModelClass = this.mainDataListItemModelClass;
            ConstantClass.navigate(this.activity, mainDataListItemModelClass.getOneRecords().get(i).getRedirectNum(), mainDataListItemModelClass.getOneRecords().get(i).getTitle(), mainDataListItemModelClass.getOneRecords().get(i).getUrl(), mainDataListItemModelClass.getOneRecords().get(i).getId(), mainDataListItemModelClass.getOneRecords().get(i).getTaskId(), mainDataListItemModelClass.getOneRecords().get(i).getBanners());
            List<HomeDataItemModelClass> oneRecords = mainDataListItemModelClass.getOneRecords();
            CountDownTimer countDownTimer = this.activity.taskTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // A blank or non-numeric delay means no wait, as on Home.
            long delaySeconds = 0;
            try {
                delaySeconds = Integer.parseInt(oneRecords.get(i).getDelay());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            RewardEarnActivity$15 activity$15 = new RewardEarnActivity$15(this.activity, delaySeconds * 1000L);
            this.activity.taskTimer = activity$15;
            this.activity.taskStarted = true;
            activity$15.start();
            return;
        }
        ConstantClass.showLoginRequiredDialog(this.activity);
    }
}
