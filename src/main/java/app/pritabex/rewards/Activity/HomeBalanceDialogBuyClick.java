package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.view.View;

import app.pritabex.rewards.Util.ConstantClass;

/**
 * Closes the balance dialog before navigating. The fourth argument is null and the task balance id
 * goes in the fifth.
 */
class HomeBalanceDialogBuyClick implements View.OnClickListener {
    public final HomeActivity HomeActivity_this;
    public final Dialog dialog;

    public HomeBalanceDialogBuyClick(HomeActivity HomeActivity_this, Dialog dialog) {
        this.HomeActivity_this = HomeActivity_this;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        ConstantClass.navigate(HomeActivity_this, HomeActivity_this.homeData.getTaskBalance().getRedirectNum(), HomeActivity_this.homeData.getTaskBalance().getTitle(), HomeActivity_this.homeData.getTaskBalance().getUrl(), null, HomeActivity_this.homeData.getTaskBalance().getId(), HomeActivity_this.homeData.getTaskBalance().getIcon());
    }
}
