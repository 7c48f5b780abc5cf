package app.pritabex.rewards.Activity;

import android.view.View;

/**
 * Reward earn tab click.
 */
class HomeRewardEarnTabClick implements View.OnClickListener {
    public final HomeActivity HomeActivity_this;

    public HomeRewardEarnTabClick(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity_this.openRewardEarn();
    }
}
