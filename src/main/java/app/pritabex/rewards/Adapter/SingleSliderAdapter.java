/*
 * Binds home data items to banner rows in a RecyclerView, with a spinner covering the wait. A
 * banner URL ending in ".json" is loaded as a Lottie animation, and any other banner through
 * Glide. All dependencies arrive through the constructor and are final, so the list, context and
 * click callback are present before the first bind. Taps go to ItemClick with the row's adapter
 * position. Rows reuse layout_list_item, the same layout RedeemTypeListAdapter inflates.
 */
package app.pritabex.rewards.Adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.Model.HomeDataItemModelClass;
import app.pritabex.rewards.R;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class SingleSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The reference is final, but the list itself is the caller's, not a copy.
     */
    public final List<HomeDataItemModelClass> items;
    public final ItemClick clickListener;
    public final Context context;
    public final LayoutInflater inflater;

    public SingleSliderAdapter(Context context, List<HomeDataItemModelClass> items, ItemClick clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only SingleSliderViewholder instances.
        SingleSliderViewholder viewHolder = (SingleSliderViewholder) holder;
        // The spinner is reset on every bind, so a recycled row shows it again until the new
        // banner or animation is ready. A null banner hides it with both views.
        viewHolder.progress.setVisibility(View.VISIBLE);
        // A null banner skips both loaders, and the else branch hides everything.
        if (items.get(position).getBanners() != null) {
            if (items.get(position).getBanners().endsWith(".json")){
                viewHolder.image.setVisibility(View.GONE);
                viewHolder.animation.setVisibility(View.VISIBLE);
                viewHolder.animation.setAnimationFromUrl(items.get(position).getBanners());
                // The listener hides the progress bar only when an animation start is reported, so
                // the bar stays visible until then. The previous bind's listener is removed first.
                viewHolder.animation.removeAllAnimatorListeners();
                // The added listener closes over this bind's holder. Clearing first keeps
                // listeners from piling up across rebinds of a recycled holder.
                viewHolder.animation.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // progress is null only if the inflated layout has no R.id.progress view.
                        if (viewHolder.progress != null)
                            viewHolder.progress.setVisibility(View.GONE);
                    }
                });
            } else {
                // The animation is hidden first, so a recycled row that last played a ".json"
                // banner now shows only the image.
                viewHolder.animation.setVisibility(View.GONE);
                viewHolder.image.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(items.get(position).getBanners())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable  GlideException e, @NonNull  Object model, @NonNull  Target<Drawable> target, boolean isFirstResource) {
                                // On failure nothing here changes, so the spinner set at the start
                                // of the bind stays as it is.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(@NonNull  Drawable resource, @NonNull  Object model, @NonNull  Target<Drawable> target, @NonNull  DataSource dataSource, boolean isFirstResource) {
                                // A ready drawable hides the spinner. Returning false lets Glide
                                // still set it into the image view.
                                viewHolder.progress.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(viewHolder.image);
            }
        } else {
            viewHolder.image.setVisibility(View.GONE);
            viewHolder.animation.setVisibility(View.GONE);
            viewHolder.progress.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        View view;
        // Inflated without attaching, because RecyclerView adds the row to the parent itself.
        view =  inflater.inflate(R.layout.layout_list_item, parent, false);
        return  new SingleSliderViewholder(view);
    }

    /**
     * Caches the spinner, image and animation views once per inflated row, and makes the whole row
     * clickable.
     */
    public class SingleSliderViewholder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public final ProgressBar progress;
        public final ImageView image;
        public final LottieAnimationView animation;
        public SingleSliderViewholder(@NonNull  View itemView) {
            super(itemView);

            progress = itemView.findViewById(R.id.progress);
            image = itemView.findViewById(R.id.banner_image);
            animation = itemView.findViewById(R.id.banner_animation);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a change is pending
            // layout, and the callback receives it unchanged.
            clickListener.onItemClick(getAdapterPosition());
        }
    }

    /**
     * Receives the tapped row's adapter position.
     */
    public interface ItemClick {
        void onItemClick(int position);
    }
}
