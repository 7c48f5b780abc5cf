package app.pritabex.rewards.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ProgressBar;

class RewardEarnActivity$7 extends AnimatorListenerAdapter {
    public final ProgressBar progress_bar_banner;

    public RewardEarnActivity$7(ProgressBar progressBar) {
        this.progress_bar_banner = progressBar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.progress_bar_banner.setVisibility(8);
    }
}
