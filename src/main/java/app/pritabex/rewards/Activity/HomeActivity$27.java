package app.pritabex.rewards.Activity;

import android.view.View;

/**
 * The "no" button dismisses the dialog, and HomeActivity_28 then disarms exit.
 */
class HomeActivity_27 implements View.OnClickListener {
    public final HomeActivity HomeActivity_this;

    public HomeActivity_27(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void onClick(View v) {
        HomeActivity_this.exitDialog.dismiss();
    }
}
