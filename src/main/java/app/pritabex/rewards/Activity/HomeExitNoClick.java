/*
 * Click handler for the exit dialog's no button; it only dismisses activity.exitDialog and leaves
 * the activity running.
 */
package app.pritabex.rewards.Activity;

import android.view.View;

/**
 * The "no" button dismisses the dialog, and HomeExitDialogDismiss then disarms exit.
 */
class HomeExitNoClick implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeExitNoClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.exitDialog.dismiss();
    }
}
