/*
 * Click listener that starts MyBalanceActivity from the HomeActivity it holds, with the default
 * transition rather than the slide-up used in HomeBalanceLayoutClick.
 */
package app.pritabex.rewards.Activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens MyBalanceActivity without a login check. This listener is attached only for logged-in
 * users.
 */
class HomeBonusContainerClick implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeBonusContainerClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, MyBalanceActivity.class));
    }
}
