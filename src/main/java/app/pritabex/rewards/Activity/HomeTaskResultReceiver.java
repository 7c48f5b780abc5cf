/*
 * Updates the home screen from a quick-task result broadcast. On success it removes the finished
 * task from rapidTaskAdapter's list, refreshes the point texts from PreferenceController and
 * starts a blinking bonus line. It reads and writes HomeActivity fields that HomeQuickTaskClick
 * also uses, such as pendingTaskPosition.
 */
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
    public final HomeActivity activity;

    public HomeTaskResultReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String id = intent.getExtras().getString("id");
        String success = "";
        if (intent.getAction().equals("QUICK_TASK_RESULT")) {
            success = intent.getExtras().getString("status");
            // A status equal to ConstantClass.STATUS_SUCCESS counts as success. Home holds a quick-task
            // list only after a Quicktask section was built; without one only the balance updates.
            if (success.equals(ConstantClass.STATUS_SUCCESS)) {
                // The adapter check sits in the loop condition, so a null adapter gives zero
                // iterations instead of a throw.
                for (int i = 0; activity.rapidTaskAdapter != null && i < activity.rapidTaskAdapter.quickTasks.size(); i++) {
                    if (((HomeDataItemModelClass) activity.rapidTaskAdapter.quickTasks.get(i)).getId().equals(id)) {
                        // Only the first entry with a matching id is removed; the break right
                        // after removal stops the loop before any shifted index is visited.
                        activity.rapidTaskAdapter.quickTasks.remove(i);
                        activity.rapidTaskAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                // pointsText is updated even when logged out; it shows the stored points, not a
                // value from the intent.
                activity.pointsText.setText(PreferenceController.getInstance().getPoints());
                if (PreferenceController.getInstance().getBoolean("isLogin")) {
                    // The bonus area appears only for a logged-in user with a task balance;
                    // balanceText then shows the same stored value as pointsText.
                    if (activity.homeData.getTaskBalance() != null) {
                        activity.bonusContainer.setVisibility(View.VISIBLE);
                        activity.balanceText.setText(PreferenceController.getInstance().getPoints());
                        activity.bonusText.setText(" + " + ConstantClass.getPointBalanceText());
                        // Each success starts a new animation on bonusText, which replaces any
                        // running one: after a 20 ms offset, alpha goes from 0.3 to 1.0 over 500
                        // ms, then back, with no end.
                        Animation anim = new AlphaAnimation(0.3f, 1.0f);
                        anim.setDuration(500); //You can manage the blinking time with this parameter
                        anim.setStartOffset(20);
                        anim.setRepeatMode(Animation.REVERSE);
                        anim.setRepeatCount(Animation.INFINITE);
                        activity.bonusText.startAnimation(anim);
                    }
                }
                // The section is removed once no quick tasks remain.
                if(activity.rapidTaskAdapter != null && activity.rapidTaskAdapter.quickTasks.size() == 0){
                    // If quickTaskView is not a child of sectionContainer, removeView has nothing
                    // to remove.
                    activity.sectionContainer.removeView(activity.quickTaskView);
                }
            }

            // Cleared for any QUICK_TASK_RESULT, whether it succeeded or not.
            activity.pendingTaskPosition = -1;
        }

    }
}
