/*
 * Click handler for the invite tab that hands control to activity.openInvite and does nothing
 * else.
 */
package app.pritabex.rewards.Activity;

import android.view.View;

/**
 * Invite tab click.
 */
class HomeInviteTabClick implements View.OnClickListener {
     public final HomeActivity activity;

    public HomeInviteTabClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openInvite();
    }
}
