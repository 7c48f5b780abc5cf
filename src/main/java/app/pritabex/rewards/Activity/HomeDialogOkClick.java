package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.view.View;

import app.pritabex.rewards.Util.ConstantClass;

/**
 * Dismisses first, so the permission prompt is queued while the target opens. It passes the home
 * dialog id and a null task id.
 */
class HomeDialogOkClick implements View.OnClickListener{
    public final HomeActivity HomeActivity_this;
    public final Dialog dialog;

    public HomeDialogOkClick(HomeActivity HomeActivity_this, Dialog dialog) {
        this.HomeActivity_this = HomeActivity_this;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        ConstantClass.navigate(HomeActivity_this, HomeActivity_this.homeData.getHomeDialog().getScreenNo(), HomeActivity_this.homeData.getHomeDialog().getTitle(), HomeActivity_this.homeData.getHomeDialog().getUrl(), HomeActivity_this.homeData.getHomeDialog().getId(), null, HomeActivity_this.homeData.getHomeDialog().getImage());
    }
}
