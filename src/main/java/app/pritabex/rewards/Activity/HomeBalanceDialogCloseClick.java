/*
 * Click listener that dismisses the dialog it was constructed with, on any click.
 */
package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the total balance dialog.
 */
class HomeBalanceDialogCloseClick implements View.OnClickListener {
    public final Dialog dialog;

    public HomeBalanceDialogCloseClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
