/*
 * Binds a list of task records into rows of one layout and passes the tapped row's adapter
 * position to a QuickTaskItemClick callback. Each row shows an optional icon, a title, a
 * description and a points pill. The view holder looks up its views once and registers itself as
 * the row's click handler, and onBindViewHolder fills them for each item. An icon URL ending in
 * .json plays as a looping Lottie animation, any other URL is loaded by Glide, and a null icon
 * hides the icon area.
 */
package app.pritabex.rewards.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.R;
import app.pritabex.rewards.Model.HomeDataItemModelClass;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class RapidTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * The list is kept by reference; getItemCount and every bind read it, so the caller must
     * notify the adapter after changing it.
     */
    public final List<HomeDataItemModelClass> quickTasks;
    public final QuickTaskItemClick listener;
    public final LayoutInflater inflater;

    public RapidTaskAdapter(Context context, List<HomeDataItemModelClass> quickTasks, QuickTaskItemClick listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.quickTasks = quickTasks;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return quickTasks.size();
    }

    /**
     * Receives the adapter position of the tapped row, which indexes quickTasks.
     */
    public interface QuickTaskItemClick {
        void onItemClick(int position);
    }

    /**
     * An inner class rather than a static one, so onClick can reach the adapter's listener.
     */
    public class QuickTaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final LinearLayout pointsLayout;
        public final TextView pointsText, titleText, descriptionText;
        public final ImageView iconImage;
        public final ProgressBar iconProgress;
        public final LottieAnimationView iconAnimation;
        public final RelativeLayout iconLayout;

        public QuickTaskViewHolder(View itemView) {
            super(itemView);

            pointsLayout = itemView.findViewById(R.id.constraint_offer_list_view_points);
            pointsText = itemView.findViewById(R.id.text_offer_list_view_points);
            titleText = itemView.findViewById(R.id.text_home_quick_task_name);
            descriptionText = itemView.findViewById(R.id.text_home_quick_task_desp);
            iconImage = itemView.findViewById(R.id.image_offer_list_view_icon);
            iconProgress = itemView.findViewById(R.id.progress_offer_list_view_icon);
            iconAnimation = itemView.findViewById(R.id.animation_offer_list_view_icon);
            // onBindViewHolder hides iconLayout as a whole when an item has no icon, and shows it
            // otherwise.
            iconLayout = itemView.findViewById(R.id.lottie_rapid_task_view_icon_animation_layout);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) while a row is being removed or before a
            // pending layout update, and that value is passed on unchanged.
            listener.onItemClick(getAdapterPosition());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses this one layout; attachToRoot is false because RecyclerView attaches the
        // view itself.
        View view = inflater.inflate(R.layout.adapter_rapid_task_view, parent, false);
        return new QuickTaskViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates QuickTaskViewHolder.
        QuickTaskViewHolder quickTaskHolder = ((QuickTaskViewHolder) holder);

        if (quickTasks.get(position).getIcon() != null) {
            // The layout is made visible again for every non-null icon because a recycled holder
            // may have hidden it for an earlier item.
            quickTaskHolder.iconLayout.setVisibility(View.VISIBLE);
            // For example, "x/icon.json" plays as a looping Lottie animation, while "x/icon.png"
            // is loaded by Glide.
            if (quickTasks.get(position).getIcon().endsWith(".json")) {
                quickTaskHolder.iconImage.setVisibility(View.GONE);
                quickTaskHolder.iconAnimation.setVisibility(View.VISIBLE);

                quickTaskHolder.iconAnimation.setAnimationFromUrl(quickTasks.get(position).getIcon());
                quickTaskHolder.iconAnimation.setRepeatCount(LottieDrawable.INFINITE);

                // On the Lottie path the spinner is hidden at once rather than after the animation
                // downloads.
                quickTaskHolder.iconProgress.setVisibility(View.GONE);
            } else {
                quickTaskHolder.iconImage.setVisibility(View.VISIBLE);
                quickTaskHolder.iconAnimation.setVisibility(View.GONE);

                // Glide binds the request to iconImage, so a new load into a recycled view
                // replaces any earlier request on it.
                Glide.with(context).load(quickTasks.get(position).getIcon()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide continue its normal failure handling; the
                        // spinner is left as it is.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false still lets Glide set the drawable into iconImage after
                        // the spinner is hidden.
                        quickTaskHolder.iconProgress.setVisibility(View.GONE);
                        return false;
                    }
                }).into(quickTaskHolder.iconImage);
            }
        } else {
            quickTaskHolder.iconLayout.setVisibility(View.GONE);
        }


        // Title and description are set only for non-null values; no fallback text is applied.
        if (quickTasks.get(position).getTitle() != null)
            quickTaskHolder.titleText.setText(quickTasks.get(position).getTitle());

        if (quickTasks.get(position).getDescription() != null)
            quickTaskHolder.descriptionText.setText(quickTasks.get(position).getDescription());

        // matches requires the whole string to equal "0", so "00" or "0.0" still show the points
        // pill. Null points hide it too.
        if (quickTasks.get(position).getPoints() == null || quickTasks.get(position).getPoints().matches("0"))
            quickTaskHolder.pointsLayout.setVisibility(View.GONE);
        else {
            quickTaskHolder.pointsLayout.setVisibility(View.VISIBLE);

            if (quickTasks.get(position).getPoints() != null) {
                String points = quickTasks.get(position).getPoints();
                quickTaskHolder.pointsText.setText(points);
            }
        }

    }
}
