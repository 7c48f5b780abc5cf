/*
 * Click handler for the profile image that starts PersonalDetailActivity from the home activity.
 */
package app.pritabex.rewards.Activity;

import android.content.Intent;
import android.view.View;

import app.pritabex.rewards.R;

/**
 * The profile image opens PersonalDetailActivity. Unlike the balance area, there is no login
 * check.
 */
class HomeProfileImageClick implements View.OnClickListener {
     public final HomeActivity activity;

    public HomeProfileImageClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, PersonalDetailActivity.class));
        // Must come right after startActivity so the slide-up animations apply to this transition.
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }
}
