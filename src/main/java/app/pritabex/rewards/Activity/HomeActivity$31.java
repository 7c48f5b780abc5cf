package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.view.View;

/**
 * The close button dismisses the bottom sheet, which triggers HomeActivity_32.
 */
class HomeActivity_31 implements View.OnClickListener{
     public final Dialog dialog;

    public HomeActivity_31(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
