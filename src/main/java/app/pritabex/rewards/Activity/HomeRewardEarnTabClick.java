/*
 * Click handler for the reward earn tab that delegates to activity.openRewardEarn without looking
 * at the view.
 */
package app.pritabex.rewards.Activity;

import android.view.View;

/**
 * Reward earn tab click.
 */
class HomeRewardEarnTabClick implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeRewardEarnTabClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openRewardEarn();
    }
}
