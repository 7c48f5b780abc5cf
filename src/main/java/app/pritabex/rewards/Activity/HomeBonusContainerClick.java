package app.pritabex.rewards.Activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens MyBalanceActivity without a login check. This listener is attached only for logged-in
 * users.
 */
class HomeBonusContainerClick implements View.OnClickListener {
    public final HomeActivity HomeActivity_this;

    public HomeBonusContainerClick(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity_this.startActivity(new Intent(HomeActivity_this, MyBalanceActivity.class));
    }
}
