package app.pritabex.rewards.Activity;

import android.view.View;

/**
 * Home tab click.
 */
class HomeTabClick implements View.OnClickListener {
    public final HomeActivity HomeActivity_this;

    public HomeTabClick(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity_this.selectHomeTab();
    }
}
