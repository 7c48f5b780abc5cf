/*
 * Glide request listener tied to one progress bar, which both outcomes hide, whether the image
 * arrives or fails.
 */
package app.pritabex.rewards.Activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the balance dialog spinner once the icon loads or fails. Both methods return false, so
 * Glide still sets the image or the error placeholder itself.
 */
class HomeBalanceIconLoadListener implements RequestListener<Drawable> {
    public final ProgressBar progressBar;

    public HomeBalanceIconLoadListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        // Returning true would mark the failure as handled and Glide would skip the error
        // drawable.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide set the loaded drawable on the target as usual.
        progressBar.setVisibility(View.GONE);
        return false;
    }
}
