/*
 * Holds the title view, the reward text and the Lottie view, and drives them from the animator's
 * start and end callbacks.
 */
package app.pritabex.rewards.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import app.pritabex.rewards.Util.ConstantClass;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Animation listener for the welcome dialog. The reward count-up starts in the two-argument start
 * callback, and the view is hidden when the animation ends.
 */
class HomeWelcomeAnimationListener extends AnimatorListenerAdapter {
    /**
     * The TextView that animateTextCount updates; rewardText is the value it counts toward.
     */
    public final  TextView titleView;
    public final String rewardText;
    public final LottieAnimationView animationView;

    public HomeWelcomeAnimationListener(TextView titleView, String rewardText, LottieAnimationView animationView) {
        this.titleView = titleView;
        this.rewardText = rewardText;
        this.animationView = animationView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Only calls super; the count-up lives in the two-argument form, so an animator that calls
        // only this form starts no count-up.
        super.onAnimationStart(animation);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Hides the finished animation; a cancelled animator also reaches onAnimationEnd, so
        // cancelling hides the view too.
        animationView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationStart(Animator animation, boolean isReverse) {
        super.onAnimationStart(animation, isReverse);
        // Counts the title up to the reward text when playback starts.
        ConstantClass.animateTextCount(titleView, rewardText);
    }
}
