package app.pritabex.rewards.Activity;

import android.view.View;

/**
 * Offers tab click.
 */
class HomeOffersTabClick implements View.OnClickListener {
    public final HomeActivity HomeActivity_this;

    public HomeOffersTabClick(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity_this.openOffers();
    }
}
