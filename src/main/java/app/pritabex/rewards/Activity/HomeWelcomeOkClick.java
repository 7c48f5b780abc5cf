/*
 * Dismisses the dialog it was built with when clicked. If the dialog is null, the click does
 * nothing.
 */
package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.view.View;

/**
 * Ok closes the welcome dialog, and HomeWelcomeDismiss then opens the bottom sheet.
 */
class HomeWelcomeOkClick implements View.OnClickListener{
    public final Dialog dialog;

    public HomeWelcomeOkClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
