/*
 * Renders home-screen task rows from HomeDataItemModelClass items. Each row shows an image chosen
 * from the item's JSON image or icon, played with Lottie when the URL ends in ".json" and loaded
 * by Glide otherwise. Title, description and points text are filled on every bind. Row taps pass
 * the adapter position to HomeTaskItemClick.
 */
package app.pritabex.rewards.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.Model.HomeDataItemModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * All fields are public; the constructor assigns context, inflater, items and itemClickListener.
 */
public class HomeTasksListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public List<HomeDataItemModelClass> items;
    public HomeTaskItemClick itemClickListener;

    public HomeTasksListAdapter(Context context, List<HomeDataItemModelClass> items, HomeTaskItemClick itemClickListener) {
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
        String url = null;
        final HomeTaskListViewHolder viewHolder = (HomeTaskListViewHolder) holder;

        // The JSON image wins over the icon. Example: jsonImage blank and icon "task.png" loads
        // task.png through Glide; if both are blank, url stays null.
        if (!ConstantClass.isBlank(this.items.get(position).getJsonImage())) {
            url = this.items.get(position).getJsonImage();
        } else if (!ConstantClass.isBlank(this.items.get(position).getIcon())) {
            url = this.items.get(position).getIcon();
        }

        // With no URL, neither view's visibility or content is changed, so a recycled row keeps
        // the previous item's picture.
        if (url != null) {
            // Only a URL ending in ".json" is played as an animation. A query string after ".json"
            // sends it to Glide.
            if (url.endsWith(".json")) {
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.animationView.setVisibility(View.VISIBLE);
                viewHolder.animationView.setAnimationFromUrl(url);
                viewHolder.animationView.setRepeatCount(LottieDrawable.INFINITE);
                // No load callback is attached to the animation, so the spinner is hidden
                // immediately.
                viewHolder.progressBar.setVisibility(View.GONE);
            } else {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.animationView.setVisibility(View.GONE);

                // Both callbacks return false, so Glide still applies the result or its failure
                // handling to imageView. Only a successful load hides the spinner.
                Glide.with(context).load(url).listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(viewHolder.imageView);

            }
        }

        // These three fields are set on every bind whether or not an image URL was found.
        viewHolder.titleText.setText(this.items.get(position).getTitle());
        viewHolder.descriptionText.setText(this.items.get(position).getDescription());
        viewHolder.pointsText.setText(this.items.get(position).getPoints());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without attaching; RecyclerView adds the row to the parent itself.
        return new HomeTaskListViewHolder(this.inflater.inflate(R.layout.view_item_home_tasks, viewGroup, false));
    }

    public interface HomeTaskItemClick {
        void onItemClick(int position);
    }

    public class HomeTaskListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView pointsText;
        public final TextView titleText;
        public final TextView descriptionText;
        public final RoundedImageView imageView;
        public final ProgressBar progressBar;
        public final LottieAnimationView animationView;

        public HomeTaskListViewHolder(View view) {
            super(view);
            // The points and progress views use the task-prefixed ids taskPointsText and
            // taskProgressBar.
            this.pointsText = view.findViewById(R.id.taskPointsText);
            this.titleText = view.findViewById(R.id.titleText);
            this.descriptionText = view.findViewById(R.id.descriptionText);
            this.imageView = view.findViewById(R.id.image);
            this.progressBar = view.findViewById(R.id.taskProgressBar);
            this.animationView = view.findViewById(R.id.animationView);
            // The whole row is the click target.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() can return RecyclerView.NO_POSITION (-1) during a pending data
            // change, and that value is passed on unchanged.
            HomeTasksListAdapter.this.itemClickListener.onItemClick(getAdapterPosition());
        }
    }
}
