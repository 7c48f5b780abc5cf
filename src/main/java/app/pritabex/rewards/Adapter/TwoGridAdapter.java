/*
 * Binds a list of HomeDataItemModelClass entries into cards inflated from
 * item_single_home_data_layout. Each card shows an icon, an optional title and an optional points
 * row. onCreateViewHolder builds a TwoGridViewHolder that looks up its views once, and
 * onBindViewHolder fills them for a position. For the icon it picks either a Lottie view or an
 * ImageView loaded through Glide from the icon string. A tap on a card reaches the ItemClick given
 * to the constructor, with the holder's current adapter position, and the items list is read again
 * on every bind and every count.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class TwoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<HomeDataItemModelClass> items;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Called from TwoGridViewHolder.onClick without a null check, so a null listener makes any tap
     * on a card throw.
     */
    public ItemClick itemClickListener;

    public TwoGridAdapter(Context context, List<HomeDataItemModelClass> items, ItemClick itemClickListener) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
        // Created once from the constructor's context and reused for every card that
        // onCreateViewHolder inflates.
        this.inflater = LayoutInflater.from(context);
    }

    public interface ItemClick {
        void onItemClick(int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card itself. The parent is still
        // passed so the root's layout params are resolved against it.
        View view = inflater.inflate(R.layout.item_single_home_data_layout, parent, false);
        return new TwoGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TwoGridViewHolder instances.
        TwoGridViewHolder viewHolder = (TwoGridViewHolder) holder;

        // Holders are recycled, so the spinner is shown again on every bind and is hidden only by
        // the loader callbacks below.
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        // With a null icon neither branch runs, and both the ImageView and the Lottie view are
        // left as the holder last had them.
        if (items.get(position).getIcon() != null) {
            // icons ending in .json are Lottie animations, others are plain images
            if (items.get(position).getIcon().endsWith(".json")) {
                viewHolder.iconView.setVisibility(View.GONE);
                viewHolder.animationView.setVisibility(View.VISIBLE);

                viewHolder.animationView.setAnimationFromUrl(items.get(position).getIcon());
                // The spinner is hidden when playback starts, not when the file has been fetched.
                // The previous bind's listener is removed first.
                viewHolder.animationView.removeAllAnimatorListeners();
                viewHolder.animationView.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        if (viewHolder.progressBar != null) viewHolder.progressBar.setVisibility(View.GONE);
                    }
                });
            } else {
                viewHolder.animationView.setVisibility(View.GONE);
                viewHolder.iconView.setVisibility(View.VISIBLE);
                // into(iconView) replaces any earlier Glide request on that same ImageView, so a
                // recycled card does not later receive the previous item's image.
                Glide.with(context).load(items.get(position).getIcon())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide handle the failure as usual. Only
                                // onResourceReady hides the spinner, so it stays visible after a
                                // failed load.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                viewHolder.progressBar.setVisibility(View.GONE);
                                // false lets Glide go on to set the drawable on iconView itself.
                                return false;
                            }
                        })
                        .into(viewHolder.iconView);

            }
        }

        // The title is hidden only for null or empty text; a string of spaces has a length above
        // zero and is still shown.
        if (items.get(position).getTitle() != null && items.get(position).getTitle().length() > 0) {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(items.get(position).getTitle());
        } else {
            viewHolder.titleView.setVisibility(View.GONE);
        }

        // The whole pointsLayout row is toggled, not just pointsView, so nothing of the row
        // remains when points is null or empty.
        if (items.get(position).getPoints() != null && items.get(position).getPoints().length() > 0) {
            viewHolder.pointsLayout.setVisibility(View.VISIBLE);
            // Two leading spaces are prepended, so points "50" is displayed as "  50".
            String points = "  " + items.get(position).getPoints();
            viewHolder.pointsView.setText(points);
        } else {
            viewHolder.pointsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // items is not null-checked, so it must be set before the RecyclerView asks for a count.
        return items.size();
    }

    /**
     * A non-static inner class, so onClick can reach the adapter's itemClickListener.
     */
    public class TwoGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView iconView;
        public final TextView titleView, pointsView;
        public final ProgressBar progressBar;
        public final LottieAnimationView animationView;
        public final LinearLayout pointsLayout;

        public TwoGridViewHolder(View view) {
            super(view);

            progressBar = view.findViewById(R.id.progressBar);
            iconView = view.findViewById(R.id.app_icon);
            animationView = view.findViewById(R.id.lav_animation);
            titleView = view.findViewById(R.id.app_name);
            pointsView = view.findViewById(R.id.app_point);
            pointsLayout = view.findViewById(R.id.points_layout);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so it reflects moves since binding. While the
            // holder is being removed it is RecyclerView.NO_POSITION (-1), and that value is
            // passed on unchanged.
            itemClickListener.onItemClick(getAdapterPosition());
        }
    }
}
