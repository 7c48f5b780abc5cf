package app.pritabex.rewards.Activity;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class RewardEarnActivity$10 implements RequestListener<Drawable> {
    public final ProgressBar progress_bar_banner;

    public RewardEarnActivity$10(ProgressBar progressBar) {
        this.progress_bar_banner = progressBar;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean z) {
        this.progress_bar_banner.setVisibility(8);
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
        this.progress_bar_banner.setVisibility(8);
        return false;
    }
}
