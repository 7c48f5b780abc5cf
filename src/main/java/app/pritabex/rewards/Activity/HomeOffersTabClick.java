/*
 * Click handler for the offers tab that delegates entirely to activity.openOffers.
 */
package app.pritabex.rewards.Activity;

import android.view.View;

/**
 * Offers tab click.
 */
class HomeOffersTabClick implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeOffersTabClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openOffers();
    }
}
