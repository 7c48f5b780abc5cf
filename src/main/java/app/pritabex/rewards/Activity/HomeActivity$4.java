package app.pritabex.rewards.Activity;

import android.view.View;

/**
 * Reward earn tab click.
 */
class HomeActivity_4 implements View.OnClickListener {
    public final HomeActivity HomeActivity_this;

    public HomeActivity_4(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity_this.openRewardEarn();
    }
}
