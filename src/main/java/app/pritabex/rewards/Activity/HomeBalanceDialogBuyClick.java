/*
 * Handles the buy button of the balance dialog by routing to the task balance target read from the
 * activity's homeData at click time.
 */
package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.view.View;

import app.pritabex.rewards.Util.ConstantClass;

/**
 * Closes the balance dialog before navigating. The fourth argument is null and the task balance id
 * goes in the fifth.
 */
class HomeBalanceDialogBuyClick implements View.OnClickListener {
    public final HomeActivity activity;
    public final Dialog dialog;

    public HomeBalanceDialogBuyClick(HomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed first so the dialog does not remain over the screen that navigate opens.
        dialog.dismiss();
        ConstantClass.navigate(activity, activity.homeData.getTaskBalance().getRedirectNum(), activity.homeData.getTaskBalance().getTitle(), activity.homeData.getTaskBalance().getUrl(), null, activity.homeData.getTaskBalance().getId(), activity.homeData.getTaskBalance().getIcon());
    }
}
