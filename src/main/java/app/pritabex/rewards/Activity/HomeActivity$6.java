package app.pritabex.rewards.Activity;

import android.view.View;

/**
 * Invite tab click.
 */
class HomeActivity_6 implements View.OnClickListener {
     public final HomeActivity HomeActivity_this;

    public HomeActivity_6(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity_this.openInvite();
    }
}
