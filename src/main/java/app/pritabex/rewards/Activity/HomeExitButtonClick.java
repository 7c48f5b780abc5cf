package app.pritabex.rewards.Activity;

import android.view.View;

import app.pritabex.rewards.Util.ConstantClass;

/**
 * The exit dialog button opens the exit promotion target. Both id arguments are null.
 */
class HomeExitButtonClick implements View.OnClickListener {
    public final HomeActivity HomeActivity_this;

    public HomeExitButtonClick(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void onClick(View v) {
        ConstantClass.navigate(HomeActivity_this, HomeActivity_this.homeData.getExitDialog().getScreenNo(), HomeActivity_this.homeData.getExitDialog().getTitle(), HomeActivity_this.homeData.getExitDialog().getUrl(), null, null, HomeActivity_this.homeData.getExitDialog().getImage());
    }
}
