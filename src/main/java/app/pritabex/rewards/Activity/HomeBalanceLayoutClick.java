package app.pritabex.rewards.Activity;

import android.content.Intent;
import android.view.View;

import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

/**
 * The balance area needs login. Logged-out users get the login-required dialog instead.
 */
class HomeBalanceLayoutClick implements View.OnClickListener {
    public final HomeActivity HomeActivity_this;

    public HomeBalanceLayoutClick(HomeActivity HomeActivity_this) {
        this.HomeActivity_this = HomeActivity_this;
    }

    @Override
    public final void onClick(View view) {
        if(PreferenceController.getInstance().getBoolean("isLogin")){
            HomeActivity_this.startActivity(new Intent(HomeActivity_this, MyBalanceActivity.class));
            HomeActivity_this.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        }else{
            ConstantClass.showLoginRequiredDialog(HomeActivity_this);
        }
    }
}
