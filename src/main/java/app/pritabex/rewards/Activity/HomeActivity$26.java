package app.pritabex.rewards.Activity;

import android.view.View;

/**
 * The "yes" button closes the app immediately.
 */
class HomeActivity_26 implements View.OnClickListener {
    public final HomeActivity HomeActivity_this;

    public HomeActivity_26(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void onClick(View v) {
        HomeActivity_this.exitApp();
    }
}
