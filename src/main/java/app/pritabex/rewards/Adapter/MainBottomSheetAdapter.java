/*
 * Binds bottom-sheet banners to cells and forwards taps. Each bind shows the spinner and then
 * sends the banner URL to one of three views, hiding the other two. URLs containing ".json" go to
 * Lottie, URLs containing ".gif" go to a Glide-loaded gif view, and the rest go to a Glide-loaded
 * image view. The spinner is hidden when the Lottie animation starts or when Glide reports the
 * image ready. Taps pass the adapter position to the BottomListItemClick from the constructor.
 */
package app.pritabex.rewards.Adapter;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.Model.BottomGridModelClass;
import app.pritabex.rewards.R;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

/**
 * Adapter for bottom sheet banners. Each banner URL goes to exactly one of three views, chosen by
 * the extension text it contains. The constructor sets items, context, inflater and listener.
 */
public class MainBottomSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by index on each bind. The adapter keeps the caller's list itself, so changes to it
     * need a notify call before they appear.
     */
    public List<BottomGridModelClass> items;

    public Context context;
    public LayoutInflater inflater;

    public BottomListItemClick listener;

    public MainBottomSheetAdapter(Context context, List<BottomGridModelClass> items, BottomListItemClick listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself; the parent only
        // supplies layout params.
        View view = inflater.inflate(R.layout.item_home_bottom_sheet_list, parent, false);
        return new BottomListViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BottomListViewHolder viewHolder = (BottomListViewHolder) holder;
        // Shown again on every bind, so a recycled cell displays the spinner until its new banner
        // is ready. With a null banner nothing below runs and the spinner stays shown.
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        if(items.get(position).getBanners() != null) {
            // The tests run in this order, so a URL containing both ".json" and ".gif" is treated
            // as Lottie; contains also matches text inside a query string.
            if (items.get(position).getBanners().contains(".json")) {
                viewHolder.gifView.setVisibility(View.GONE);
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.animationView.setVisibility(View.VISIBLE);
                // Lottie loads this file from the URL itself, not through Glide.
                viewHolder.animationView.setAnimationFromUrl(items.get(position).getBanners());
                viewHolder.animationView.setRepeatCount(LottieDrawable.INFINITE);

                // The spinner is hidden when playback starts. With INFINITE repeat, onAnimationEnd
                // never arrives, so start is the only useful signal. The previous bind's listener is
                // removed first.
                viewHolder.animationView.removeAllAnimatorListeners();
                viewHolder.animationView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // findViewById returns null when the layout lacks the id, and this check
                        // covers that case.
                        if (viewHolder.progressBar != null) {
                            viewHolder.progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            } else if (items.get(position).getBanners().contains(".gif")) {
                viewHolder.gifView.setVisibility(View.VISIBLE);
                viewHolder.animationView.setVisibility(View.GONE);
                viewHolder.imageView.setVisibility(View.GONE);

                // Glide.with(context) ties the request to that context's lifecycle. into() also
                // clears any earlier request on the same view, so a fast scroll does not land a
                // stale banner in a recycled cell.
                Glide.with(context)
                        .load(items.get(position).getBanners())
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false leaves failure handling to Glide; the spinner is
                                // not hidden on failure.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                if (viewHolder.progressBar != null) {
                                    viewHolder.progressBar.setVisibility(View.GONE);
                                }
                                // Returning false still lets Glide put the drawable into the view,
                                // whereas true would mean this listener had handled it.
                                return false;
                            }
                        })
                        .into(viewHolder.gifView);
            } else {
                viewHolder.gifView.setVisibility(View.GONE);
                viewHolder.animationView.setVisibility(View.GONE);
                viewHolder.imageView.setVisibility(View.VISIBLE);

                Glide.with(context)
                        .load(items.get(position).getBanners())
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                if (viewHolder.progressBar != null) {
                                    viewHolder.progressBar.setVisibility(View.GONE);
                                }
                                return false;
                            }
                        })
                        .into(viewHolder.imageView);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Finds the four views once per created cell and makes the whole cell clickable.
     */
    public class BottomListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ProgressBar progressBar;
        public final ImageView imageView;
        public final LottieAnimationView animationView;
        public final ImageView gifView;

        public BottomListViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_item_home_bottom_sheet_banner);
            progressBar = view.findViewById(R.id.pb_item_home_bottom_sheet);
            animationView = view.findViewById(R.id.iv_item_home_bottom_sheet_animation);
            gifView = view.findViewById(R.id.iv_item_home_bottom_sheet_gif);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // getAdapterPosition may be RecyclerView.NO_POSITION (-1) while an item change waits
            // for layout, and the value is passed on unchecked.
            listener.onItemClick(getAdapterPosition());
        }
    }

    /**
     * Receives the tapped cell's position in items.
     */
    public interface BottomListItemClick {
        void onItemClick(int position);
    }
}
