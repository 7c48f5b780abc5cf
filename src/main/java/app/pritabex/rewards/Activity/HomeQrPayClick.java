/*
 * Click handler for the QR button that calls ConstantClass.navigate without any item data.
 */
package app.pritabex.rewards.Activity;

import android.view.View;

import app.pritabex.rewards.Util.ConstantClass;

/**
 * The QR button navigates with a fixed screen code. All other arguments are empty strings.
 */
class HomeQrPayClick implements View.OnClickListener {
     public final HomeActivity activity;

    public HomeQrPayClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The screen code is a literal, so this tap never depends on homeData.
        ConstantClass.navigate(activity, "56", "", "", "", "", "");
    }
}
