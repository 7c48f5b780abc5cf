package app.pritabex.rewards.Activity;

import android.view.View;

import app.pritabex.rewards.Util.ConstantClass;

/**
 * Tapping the exit dialog image opens the exit promotion target. Both id arguments are null.
 */
class HomeExitImageClick implements View.OnClickListener {
    public final HomeActivity HomeActivity_this;

    public HomeExitImageClick(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void onClick(View view) {
        ConstantClass.navigate(HomeActivity_this, HomeActivity_this.homeData.getExitDialog().getScreenNo(), HomeActivity_this.homeData.getExitDialog().getTitle(), HomeActivity_this.homeData.getExitDialog().getUrl(), null, null, HomeActivity_this.homeData.getExitDialog().getImage());
    }
}
