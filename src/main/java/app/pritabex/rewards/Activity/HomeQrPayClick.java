package app.pritabex.rewards.Activity;

import android.view.View;

import app.pritabex.rewards.Util.ConstantClass;

/**
 * The QR button navigates with a fixed screen code. All other arguments are empty strings.
 */
class HomeQrPayClick implements View.OnClickListener {
     public final HomeActivity HomeActivity_this;

    public HomeQrPayClick(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void onClick(View view) {
        ConstantClass.navigate(HomeActivity_this, "56", "", "", "", "", "");
    }
}
