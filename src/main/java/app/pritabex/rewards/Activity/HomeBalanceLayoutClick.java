/*
 * Gates the balance screen on the stored "isLogin" flag, read again at every click.
 */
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
    public final HomeActivity activity;

    public HomeBalanceLayoutClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(PreferenceController.getInstance().getBoolean("isLogin")){
            activity.startActivity(new Intent(activity, MyBalanceActivity.class));
            // Set right after startActivity, as overridePendingTransition requires, so the
            // slide-up applies to this transition only.
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        }else{
            ConstantClass.showLoginRequiredDialog(activity);
        }
    }
}
