/*
 * Click listener that only dismisses the dialog given at construction; it does no navigation, so
 * the dismiss listener's work is all that follows.
 */
package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.view.View;

/**
 * The cross closes the home dialog, and HomeDialogDismiss then schedules the permission prompt.
 */
class HomeDialogCloseClick implements View.OnClickListener{
    public final Dialog dialog;

    public HomeDialogCloseClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
