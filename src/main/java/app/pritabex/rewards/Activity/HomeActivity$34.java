package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.view.View;

/**
 * Ok closes the welcome dialog, and HomeActivity_35 then opens the bottom sheet.
 */
class HomeActivity_34 implements View.OnClickListener{
    public final Dialog dialog;

    public HomeActivity_34(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
