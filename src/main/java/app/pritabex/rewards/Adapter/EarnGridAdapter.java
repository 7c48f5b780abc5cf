/*
 * Binds HomeDataItemModelClass entries into grid tiles that each show one graphic and report taps
 * by position. For each row it takes the Lottie JSON URL if there is one, or else the banner URL.
 * A URL ending in ".json" plays as a looping Lottie animation, any other URL loads into the image
 * view through Glide, and a null URL hides both views. The progress spinner is shown at the start
 * of each bind and hidden once the graphic is settled.
 */
package app.pritabex.rewards.Adapter;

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
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class EarnGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<HomeDataItemModelClass> items;
    public EarnItemClick listener;
    public LayoutInflater inflater;
    public Context context;

    public EarnGridAdapter(Context context, List<HomeDataItemModelClass> items, EarnItemClick listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.earn_grid_item, parent, false);
        return new EarnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EarnViewHolder earnViewHolder = (EarnViewHolder) holder;
        // Spinner shows until the image arrives or fails; the Lottie and no-URL branches hide it
        // right away.
        earnViewHolder.progressBar.setVisibility(View.VISIBLE);
        // Unlike the captcha list, this falls back to the banner URL rather than the icon.
        String url = null;
        if (items.get(position).getJsonImage() != null) {
            url = items.get(position).getJsonImage();
        } else if (items.get(position).getBanners() != null) {
            url = items.get(position).getBanners();
        }

        if (url != null) {
            // The suffix match is case-sensitive and must be at the very end, so a URL ending in
            // ".JSON" is sent to Glide.
            if (url.endsWith(".json")) {
                earnViewHolder.image.setVisibility(View.GONE);
                earnViewHolder.animationView.setVisibility(View.VISIBLE);
                // Load Lottie animation from URL
                earnViewHolder.animationView.setAnimationFromUrl(url);
                earnViewHolder.animationView.setRepeatCount(LottieDrawable.INFINITE);
                // A Lottie load has no completion callback here, so the spinner is hidden right
                // after the request starts.
                earnViewHolder.progressBar.setVisibility(View.GONE);
            } else {
                earnViewHolder.image.setVisibility(View.VISIBLE);
                earnViewHolder.animationView.setVisibility(View.GONE);
                // Returning false from both callbacks lets Glide still apply the image or its
                // failure handling; the listener only hides the spinner.
                Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        earnViewHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        earnViewHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(earnViewHolder.image);
            }
        } else {
            // With no URL, no request is made and all three views are hidden, leaving the tile
            // with no graphic.
            earnViewHolder.image.setVisibility(View.GONE);
            earnViewHolder.animationView.setVisibility(View.GONE);
            earnViewHolder.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class EarnViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;
        public final ProgressBar progressBar;
        public final LottieAnimationView animationView;

        public EarnViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.home_grid_item_progressbar);
            image = itemView.findViewById(R.id.earnItemImage);
            animationView = itemView.findViewById(R.id.home_grid_item_lottie_file_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is read at tap time, so it reflects moves since binding, and it
            // is -1 (NO_POSITION) if the holder has been detached.
            listener.onItemClick(getAdapterPosition());
        }
    }

    public interface EarnItemClick {
        void onItemClick(int pos);
    }
}
