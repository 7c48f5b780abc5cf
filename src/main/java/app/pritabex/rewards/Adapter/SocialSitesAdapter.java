/*
 * Lists social platforms as rows with an icon and a title, and reports taps by adapter position
 * through SocialMediaItemClick. A logo ending in ".json" loads as a looping Lottie animation, and
 * any other logo loads through Glide. The fields are public and assigned by whoever creates the
 * adapter. items, inflater, context and clickListener must be set before the RecyclerView binds or
 * the user taps.
 */
package app.pritabex.rewards.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.Model.IconListItemModelClass;
import app.pritabex.rewards.R;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class SocialSitesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<IconListItemModelClass> items;
    public SocialMediaItemClick clickListener;
    public LayoutInflater inflater;
    public Context context;

    @Override
    public int getItemCount() {
        // Each adapter position maps straight to the same index in items.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only SocialMediaViewHolder instances.
        SocialMediaViewHolder viewHolder = (SocialMediaViewHolder) holder;

        // Reset on every bind, so a recycled row starts with the spinner showing.
        viewHolder.progress.setVisibility(View.VISIBLE);
        // With a null logo neither branch runs. The image and animation keep the visibility the
        // holder had from its last bind, and the spinner stays as set above.
        if (items.get(position).getLogo() != null) {
            if (items.get(position).getLogo().endsWith(".json")){
                viewHolder.image.setVisibility(View.GONE);
                viewHolder.animation.setVisibility(View.VISIBLE);
                viewHolder.animation.setAnimationFromUrl(items.get(position).getLogo());
                // The animation loops without end.
                viewHolder.animation.setRepeatCount(LottieDrawable.INFINITE);
                // The spinner is hidden immediately, not after the animation file downloads.
                viewHolder.progress.setVisibility(View.GONE);
            } else {
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.animation.setVisibility(View.GONE);
                Glide.with(context)
                        .load(items.get(position).getLogo())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable  GlideException e, @NonNull  Object model, @NonNull  Target<Drawable> target, boolean isFirstResource) {
                                // Returning false lets Glide handle the failure as usual, and the
                                // spinner is not touched here.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(@NonNull  Drawable resource, @NonNull  Object model, @NonNull  Target<Drawable> target, @NonNull  DataSource dataSource, boolean isFirstResource) {
                                // A loaded logo hides the spinner. Returning false lets Glide
                                // still set the drawable.
                                viewHolder.progress.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(viewHolder.image);
            }
        }

        // The title is bound for every row, including rows whose logo is null.
        String title = items.get(position).getPlatformTitle();
        viewHolder.titleText.setText(title);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        View view;
        // Inflated without attaching, because RecyclerView attaches the row itself.
        view =  inflater.inflate(R.layout.layout_icon_list_item, parent, false);
        return  new SocialMediaViewHolder(view);
    }

    public interface SocialMediaItemClick {
        void onItemClick(int position);
    }

    /**
     * Finds each child view once per inflated row, and registers the row as its own click target.
     */
    public class SocialMediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public final ImageView image;
        public final LottieAnimationView animation;
        public final ProgressBar progress;
        public final TextView titleText;
        public SocialMediaViewHolder(@NonNull  View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.item_image);
            animation = itemView.findViewById(R.id.item_animation);
            progress = itemView.findViewById(R.id.progress);
            titleText = itemView.findViewById(R.id.title_text);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) during a pending layout
            // change, and clickListener receives that value as is.
            clickListener.onItemClick(getAdapterPosition());
        }
    }
}
