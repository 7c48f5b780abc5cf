package app.pritabex.rewards.Activity;

import android.view.View;

/**
 * Invite tab click.
 */
class HomeInviteTabClick implements View.OnClickListener {
     public final HomeActivity HomeActivity_this;

    public HomeInviteTabClick(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity_this.openInvite();
    }
}
