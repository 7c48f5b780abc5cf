package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.view.View;

/**
 * The cross closes the home dialog, and HomeActivity_40 then schedules the permission prompt.
 */
class HomeActivity_38 implements View.OnClickListener{
    public final Dialog dialog;

    public HomeActivity_38(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
