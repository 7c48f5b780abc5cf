/*
 * Shows grid cells of banner images from MainDataListItemModelClass items. Each banner URL is
 * played as a Lottie animation when it ends in ".json" and loaded through Glide otherwise. Every
 * bind first shows the cell's progress bar. The bar is hidden again when the animation starts
 * playing or the Glide image is ready. Taps report the adapter position and the clicked view to
 * the GridItemClick passed to the constructor.
 */
package app.pritabex.rewards.Adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.Model.MainDataListItemModelClass;
import app.pritabex.rewards.R;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class GridTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final LayoutInflater inflater;
    public final GridItemClick itemClickListener;
    /**
     * Held as the caller's reference, and read again on every count and bind.
     */
    public final List<MainDataListItemModelClass> items;

    // data is passed into the constructor

    public GridTypeAdapter(Context context, List<MainDataListItemModelClass> items, GridItemClick itemClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final GridViewHolder gridViewHolder = (GridViewHolder) holder;
        // Logs the banner value at error level on every bind, including when it is null.
        Log.e("TAG", "onBindViewHolder: 00000" + this.items.get(position).getBanners());
        // The bar is reset on every bind, so a recycled cell shows loading until its new banner
        // arrives.
        gridViewHolder.progressBar.setVisibility(View.VISIBLE);
        // With a null banner, neither view's visibility is touched and the bar stays visible.
        if (this.items.get(position).getBanners() != null) {
            // endsWith means a URL such as ".../banner.json?v=2" goes to Glide, not to Lottie.
            if (this.items.get(position).getBanners().endsWith(".json")) {
                gridViewHolder.animationView.setVisibility(View.VISIBLE);
                gridViewHolder.imageView.setVisibility(View.GONE);
                gridViewHolder.animationView.setAnimationFromUrl(this.items.get(position).getBanners());
                // The progress bar is hidden once playback begins, not when the URL is set. The
                // previous bind's listener is removed first.
                gridViewHolder.animationView.removeAllAnimatorListeners();
                gridViewHolder.animationView.addAnimatorListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animator) {
                        super.onAnimationStart(animator);
                        gridViewHolder.progressBar.setVisibility(View.GONE);
                    }

                });
            } else {
                gridViewHolder.animationView.setVisibility(View.GONE);
                gridViewHolder.imageView.setVisibility(View.VISIBLE);
                // Returning false from both callbacks lets Glide set the drawable or apply its
                // failure handling on the ImageView. Only success hides the bar.
                Glide.with(this.context).load(this.items.get(position).getBanners()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        gridViewHolder.progressBar.setVisibility(View.GONE);

                        return false;
                    }
                }).into(gridViewHolder.imageView);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent without attaching it, as RecyclerView requires.
        return new GridViewHolder(this.inflater.inflate(R.layout.view_item_grid_image_list, viewGroup, false));
    }

    public interface GridItemClick {
        /**
         * The position comes from getAdapterPosition(), which can be RecyclerView.NO_POSITION (-1)
         * while a data change is pending. Implementers should check for it before indexing the
         * list.
         */
        void onItemClick(int position, View view);
    }

    public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LottieAnimationView animationView;
        public final ImageView imageView;
        public final ProgressBar progressBar;

        public GridViewHolder(View view) {
            super(view);
            this.progressBar = view.findViewById(R.id.progressBar);
            this.imageView = view.findViewById(R.id.imageView);
            // The animation view uses the id gridAnimationView, unlike the other adapters'
            // animationView.
            this.animationView = view.findViewById(R.id.gridAnimationView);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            GridTypeAdapter.this.itemClickListener.onItemClick(getAdapterPosition(), view);
        }
    }
}
