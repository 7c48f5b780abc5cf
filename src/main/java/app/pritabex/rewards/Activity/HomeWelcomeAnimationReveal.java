/*
 * Runnable that shows the Lottie view and starts its playback when run.
 */
package app.pritabex.rewards.Activity;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Reveals the celebration view 500 ms after the welcome dialog appears.
 */
class HomeWelcomeAnimationReveal implements Runnable{
    public final LottieAnimationView animationView;

    public HomeWelcomeAnimationReveal(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public final void run() {
        // Made visible before playAnimation so the first frames are seen.
        animationView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
    }
}
