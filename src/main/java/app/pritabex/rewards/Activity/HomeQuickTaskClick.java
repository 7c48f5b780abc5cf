/*
 * Handles a tap on a quick task: it checks the stored login flag, records the tapped position,
 * opens the task and replaces any running HomeQuickTaskTimer. The timer reference and the
 * rapidTaskStarted and rapidTimerExpired flags are activity state that HomeQuickTaskTimer also
 * writes, and HomeTaskResultReceiver resets pendingTaskPosition.
 */
package app.pritabex.rewards.Activity;

import app.pritabex.rewards.Adapter.RapidTaskAdapter;
import app.pritabex.rewards.Model.MainDataListItemModelClass;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

/**
 * Quick task tap. Logged-out users get the login dialog. Otherwise the position is recorded, the
 * task opens through its getScreenNo, and a delay timer starts.
 */
class HomeQuickTaskClick implements RapidTaskAdapter.QuickTaskItemClick{
     public final HomeActivity activity;
     public final MainDataListItemModelClass mainDataListItemModelClass;

    public HomeQuickTaskClick(HomeActivity activity, MainDataListItemModelClass mainDataListItemModelClass) {
        this.activity = activity;
        this.mainDataListItemModelClass = mainDataListItemModelClass;
    }

    @Override
    public final void onItemClick(int position) {
        if (PreferenceController.getInstance().getBoolean("isLogin")) {
            // Stored before navigating; HomeTaskResultReceiver sets it back to -1 when a
            // QUICK_TASK_RESULT arrives.
            activity.pendingTaskPosition = position;
            ConstantClass.navigate(activity, mainDataListItemModelClass.getOneRecords().get(position).getScreenNo(), mainDataListItemModelClass.getOneRecords().get(position).getTitle(), mainDataListItemModelClass.getOneRecords().get(position).getUrl(), mainDataListItemModelClass.getOneRecords().get(position).getId(), mainDataListItemModelClass.getOneRecords().get(position).getTaskId(), mainDataListItemModelClass.getOneRecords().get(position).getBanners());
            // Only one timer runs. Opening a second task restarts the wait for the new one.
            if (activity.rapidTaskTimer != null) {
                activity.rapidTaskTimer.cancel();
            }
            // The delay is in seconds. For example, "30" becomes 30 000 ms below. A blank or
            // non-numeric delay means no wait.
            long totalTimeSeconds = 0;
            try {
                // A null delay, or one beyond the int range, also throws NumberFormatException
                // here and leaves 0.
                totalTimeSeconds = Integer.parseInt(mainDataListItemModelClass.getOneRecords().get(position).getDelay());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Waits for the task's delay before the reward may be saved
            activity.rapidTaskTimer = new HomeQuickTaskTimer(activity,totalTimeSeconds * 1000);
            // HomeQuickTaskTimer.onFinish sets only rapidTimerExpired and drops the timer
            // reference; it leaves this flag true.
            activity.rapidTaskStarted = true;
            activity.rapidTaskTimer.start();
        } else {
            // Logged-out taps change no activity state: no position is stored and any running
            // timer keeps going.
            ConstantClass.showLoginRequiredDialog(activity);
        }

    }
}
