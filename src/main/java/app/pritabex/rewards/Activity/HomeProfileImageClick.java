package app.pritabex.rewards.Activity;

import android.content.Intent;
import android.view.View;

import app.pritabex.rewards.R;

/**
 * The profile image opens PersonalDetailActivity. Unlike the balance area, there is no login
 * check.
 */
class HomeProfileImageClick implements View.OnClickListener {
     public final HomeActivity HomeActivity_this;

    public HomeProfileImageClick(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity_this.startActivity(new Intent(HomeActivity_this, PersonalDetailActivity.class));
        HomeActivity_this.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }
}
