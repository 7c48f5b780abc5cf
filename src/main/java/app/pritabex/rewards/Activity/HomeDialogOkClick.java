/*
 * Click handler for the home dialog's OK button that closes the dialog and sends the user to the
 * target described by the home dialog entry in activity.homeData.
 */
package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.view.View;

import app.pritabex.rewards.Util.ConstantClass;

/**
 * Dismisses first, so the permission prompt is queued while the target opens. It passes the home
 * dialog id and a null task id.
 */
class HomeDialogOkClick implements View.OnClickListener{
    public final HomeActivity activity;
    public final Dialog dialog;

    public HomeDialogOkClick(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // All six arguments are read from activity.homeData when the tap happens, not when the
        // dialog was built.
        ConstantClass.navigate(activity, activity.homeData.getHomeDialog().getScreenNo(), activity.homeData.getHomeDialog().getTitle(), activity.homeData.getHomeDialog().getUrl(), activity.homeData.getHomeDialog().getId(), null, activity.homeData.getHomeDialog().getImage());
    }
}
