package app.pritabex.rewards.Activity;

import android.view.View;

/**
 * Offers tab click.
 */
class HomeActivity_5 implements View.OnClickListener {
    public final HomeActivity HomeActivity_this;

    public HomeActivity_5(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity_this.openOffers();
    }
}
