package app.pritabex.rewards.Activity;

import app.pritabex.rewards.Adapter.RapidTaskAdapter;
import app.pritabex.rewards.Model.HomeDataItemModelClass;
import app.pritabex.rewards.Model.MainDataListItemModelClass;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import java.util.List;

/**
 * Quick task tap. Logged-out users get the login dialog. Otherwise the position is recorded, the
 * task opens through its getScreenNo, and a delay timer starts.
 */
class HomeQuickTaskClick implements RapidTaskAdapter.QuickTaskItemClick{
     public final HomeActivity HomeActivity_this;
     public final MainDataListItemModelClass mainDataListItemModelClass;

    public HomeQuickTaskClick(HomeActivity HomeActivity_this, MainDataListItemModelClass mainDataListItemModelClass) {
        this.HomeActivity_this = HomeActivity_this;
        this.mainDataListItemModelClass = mainDataListItemModelClass;
    }

    @Override
    public final void onItemClick(int position) {
        if (PreferenceController.getInstance().getBoolean("isLogin")) {
            HomeActivity_this.pendingTaskPosition = position;
            ConstantClass.navigate(HomeActivity_this, mainDataListItemModelClass.getOneRecords().get(position).getScreenNo(), mainDataListItemModelClass.getOneRecords().get(position).getTitle(), mainDataListItemModelClass.getOneRecords().get(position).getUrl(), mainDataListItemModelClass.getOneRecords().get(position).getId(), mainDataListItemModelClass.getOneRecords().get(position).getTaskId(), mainDataListItemModelClass.getOneRecords().get(position).getBanners());
            List<HomeDataItemModelClass> items = mainDataListItemModelClass.getOneRecords();
            // Only one timer runs. Opening a second task restarts the wait for the new one.
            if (HomeActivity_this.rapidTaskTimer != null) {
                HomeActivity_this.rapidTaskTimer.cancel();
            }
            // The delay is in seconds. For example, "30" becomes 30 000 ms below. A blank or
            // non-numeric delay means no wait.
            long totalTimeSeconds = 0;
            try {
                totalTimeSeconds = (long) Integer.parseInt(items.get(position).getDelay());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Waits for the task's delay before the reward may be saved
            HomeActivity_this.rapidTaskTimer = new HomeQuickTaskTimer(HomeActivity_this,totalTimeSeconds * 1000);
            HomeActivity_this.rapidTaskStarted = true;
            HomeActivity_this.rapidTaskTimer.start();
        } else {
            ConstantClass.showLoginRequiredDialog(HomeActivity_this);
        }

    }
}
