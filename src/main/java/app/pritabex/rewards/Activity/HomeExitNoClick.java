package app.pritabex.rewards.Activity;

import android.view.View;

/**
 * The "no" button dismisses the dialog, and HomeExitDialogDismiss then disarms exit.
 */
class HomeExitNoClick implements View.OnClickListener {
    public final HomeActivity HomeActivity_this;

    public HomeExitNoClick(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void onClick(View v) {
        HomeActivity_this.exitDialog.dismiss();
    }
}
