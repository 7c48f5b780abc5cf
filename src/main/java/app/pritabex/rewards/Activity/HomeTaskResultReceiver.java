package app.pritabex.rewards.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.pritabex.rewards.Model.HomeDataItemModelClass;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

/**
 * Result receiver registered in onCreate. Every delivered intent must carry extras with "id". Only
 * QUICK_TASK_RESULT is acted on, and it also needs a "status" extra.
 */
class HomeTaskResultReceiver extends BroadcastReceiver {
    public final HomeActivity HomeActivity_this;

    public HomeTaskResultReceiver(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String id = intent.getExtras().getString("id");
        String success = "";
        if (intent.getAction().equals("QUICK_TASK_RESULT")) {
            success = intent.getExtras().getString("status");
            // A status equal to ConstantClass.oneFlag counts as success. Home holds a quick-task
            // list only after a Quicktask section was built; without one only the balance updates.
            if (success.equals(ConstantClass.oneFlag)) {
                for (int i = 0; HomeActivity_this.rapidTaskAdapter != null && i < HomeActivity_this.rapidTaskAdapter.quickTasks.size(); i++) {
                    if (((HomeDataItemModelClass) HomeActivity_this.rapidTaskAdapter.quickTasks.get(i)).getId().equals(id)) {
                        HomeActivity_this.rapidTaskAdapter.quickTasks.remove(i);
                        HomeActivity_this.rapidTaskAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                HomeActivity_this.nameText.setText(PreferenceController.getInstance().getPoints());
                if (PreferenceController.getInstance().getBoolean("isLogin")) {
                    if (HomeActivity_this.homeData.getTaskBalance() != null) {
                        HomeActivity_this.bonusContainer.setVisibility(View.VISIBLE);
                        HomeActivity_this.balanceText.setText(PreferenceController.getInstance().getPoints());
                        HomeActivity_this.bonusText.setText(" + " + ConstantClass.getPointBalanceText());
                        Animation anim = new AlphaAnimation(0.3f, 1.0f);
                        anim.setDuration(500); //You can manage the blinking time with this parameter
                        anim.setStartOffset(20);
                        anim.setRepeatMode(Animation.REVERSE);
                        anim.setRepeatCount(Animation.INFINITE);
                        HomeActivity_this.bonusText.startAnimation(anim);
                    }
                }
                // The section is removed once no quick tasks remain.
                if(HomeActivity_this.rapidTaskAdapter != null && HomeActivity_this.rapidTaskAdapter.quickTasks.size() == 0){
                    HomeActivity_this.sectionContainer.removeView(HomeActivity_this.quickTaskView);
                }
            }

            // Cleared for any QUICK_TASK_RESULT, whether it succeeded or not.
            HomeActivity_this.pendingTaskPosition = -1;
        }

    }
}
