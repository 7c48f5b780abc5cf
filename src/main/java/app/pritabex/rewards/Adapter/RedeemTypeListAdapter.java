/*
 * Binds redeem types to banner rows and reports row taps by position through ListItemClick. Each
 * row shows either a Lottie animation or a Glide-loaded image. The constructor fixes the context
 * and the inflater. The list and the click callback are supplied afterwards through setItems and
 * onClickListeners, and both need to be in place before the RecyclerView counts, binds or is
 * tapped.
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

import app.pritabex.rewards.Model.RedeemTypeItemModelClass;
import app.pritabex.rewards.R;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class RedeemTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<RedeemTypeItemModelClass> items;
    public ListItemClick clickListener;
    public LayoutInflater inflater;
    public Context context;

    /**
     * The inflater is built once, from the same context that Glide later loads with.
     */
    public RedeemTypeListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void onClickListeners(ListItemClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Stores the given list reference without copying it. No change notification is sent here.
     */
    public void setItems(List<RedeemTypeItemModelClass> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Throws if setItems has not been called yet, because items starts out null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        ListViewHolder viewHolder = (ListViewHolder) holder;

        // A ".json" banner goes to Lottie, any other non-null banner goes to Glide, and null hides
        // every view in the row.
        if (items.get(position).getBgBanner() != null) {
            if (items.get(position).getBgBanner().endsWith(".json")){
                viewHolder.image.setVisibility(View.GONE);
                viewHolder.animation.setVisibility(View.VISIBLE);
                // The repeat count is left at the view's own setting, and the spinner is hidden
                // right away rather than after loading.
                viewHolder.animation.setAnimationFromUrl(items.get(position).getBgBanner());
                viewHolder.progress.setVisibility(View.GONE);
            } else {
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.animation.setVisibility(View.GONE);
                // The listener hides the progress bar once the banner is ready or has failed. Both
                // callbacks return false, so Glide still updates the image view.
                Glide.with(context)
                        .load(items.get(position).getBgBanner())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable  GlideException e, @NonNull  Object model, @NonNull  Target<Drawable> target, boolean isFirstResource) {
                                viewHolder.progress.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(@NonNull  Drawable resource, @NonNull  Object model, @NonNull  Target<Drawable> target, @NonNull  DataSource dataSource, boolean isFirstResource) {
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
        // Inflated without attaching, because RecyclerView attaches the row itself.
        view =  inflater.inflate(R.layout.layout_list_item, parent, false);
        return  new ListViewHolder(view);
    }

    public interface ListItemClick {
        void onItemClick(int position);
    }

    /**
     * Holds the banner image, animation and spinner for one row, and registers the row itself as
     * the click target.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public final ImageView image;
        public final LottieAnimationView animation;
        public final ProgressBar progress;
        public ListViewHolder(@NonNull  View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.banner_image);
            animation = itemView.findViewById(R.id.banner_animation);
            progress = itemView.findViewById(R.id.progress);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) during a pending layout
            // change, and that value is passed on as is.
            clickListener.onItemClick(getAdapterPosition());
        }
    }
}
