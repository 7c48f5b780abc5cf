package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the total balance dialog.
 */
class HomeActivity_17 implements View.OnClickListener {
    public final Dialog dialog;

    public HomeActivity_17(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
