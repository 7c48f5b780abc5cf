/*
 * Click handler that closes a dialog and opens the offers list. The dialog is dismissed only while
 * the host activity is not finishing, but the offers screen is started in both cases.
 */
package app.pritabex.rewards.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

public final class OffersNavigationClickListener implements View.OnClickListener {
    public final MobilePayActivity activity;

    public final Dialog dialog;

    public final Activity mobilePayActivity;

    /**
     * Two activity references are kept: one starts the new screen and the other is checked for
     * finishing before dismissing.
     */
    public OffersNavigationClickListener(MobilePayActivity activity, MobilePayActivity hostActivity, Dialog dialog) {
        this.activity = activity;
        this.mobilePayActivity = hostActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (!this.mobilePayActivity.isFinishing()) {
            this.dialog.dismiss();
        }
        this.activity.startActivity(new Intent(this.activity, OffersListActivity.class));
    }
}
