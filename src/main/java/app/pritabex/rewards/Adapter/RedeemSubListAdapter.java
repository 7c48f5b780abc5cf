/*
 * Binds a list of redeem options to recycled card rows and forwards row taps to a SubListItemClick
 * callback; each row shows an icon, a "Pay:" point line and an amount. The icon source decides
 * which view is used: a URL ending in ".json" plays as a looping Lottie animation, any other
 * non-null value loads through Glide as a center-cropped bitmap, and null hides both views. Each
 * row's card fill and border stroke are tinted with the item's background color. The public fields
 * items, context, inflater and clickListener are assigned from outside, and all must be set before
 * the RecyclerView first binds or a row is tapped.
 */
package app.pritabex.rewards.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.Model.RedeemSubListItemModelClass;
import app.pritabex.rewards.R;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RedeemSubListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null whenever the RecyclerView asks for its count, since positions index
     * straight into this list.
     */
    public List<RedeemSubListItemModelClass> items;
    public SubListItemClick clickListener;
    public LayoutInflater inflater;
    public Context context;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates a SubListViewHolder for every view
        // type.
        SubListViewHolder viewHolder = (SubListViewHolder) holder;

        if (items.get(position).getIcon() != null) {
            // Only the suffix is checked, so "anim.json" goes to Lottie while "anim.json?v=2" goes
            // to Glide.
            if (items.get(position).getIcon().endsWith(".json")){
                viewHolder.image.setVisibility(View.GONE);
                viewHolder.animation.setVisibility(View.VISIBLE);
                viewHolder.animation.setAnimationFromUrl(items.get(position).getIcon());
                // INFINITE makes the animation loop instead of playing once.
                viewHolder.animation.setRepeatCount(LottieDrawable.INFINITE);
                // For animations the spinner is hidden at once, not when the download finishes.
                viewHolder.progress.setVisibility(View.GONE);
            } else {
                viewHolder.image.setVisibility(View.VISIBLE);
                viewHolder.animation.setVisibility(View.GONE);
                // Glide, tied to this adapter's context, decodes to a Bitmap, center-crops it and
                // sizes the request to the image view's current width and height. The listener
                // only hides the spinner.
                Glide.with(context)
                        .asBitmap()
                        .load(items.get(position).getIcon())
                        .transform(new CenterCrop())
                        .override(viewHolder.image.getWidth(), viewHolder.image.getHeight())
                        .listener(new RequestListener<Bitmap>(){

                            @Override
                            public boolean onResourceReady(@NonNull  Bitmap resource, @NonNull  Object model, @NonNull  Target<Bitmap> target, @NonNull  DataSource dataSource, boolean isFirstResource) {
                                viewHolder.progress.setVisibility(View.GONE);
                                // Returning false lets Glide go on to set the bitmap into the
                                // image view.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable  GlideException e, @NonNull  Object model, @NonNull  Target<Bitmap> target, boolean isFirstResource) {
                                viewHolder.progress.setVisibility(View.GONE);
                                // Returning false lets Glide apply its normal failure handling to
                                // the target.
                                return false;
                            }
                        })
                        .into(viewHolder.image);
            }
        } else {
            // A null icon leaves the row with no image, no animation and no spinner.
            viewHolder.image.setVisibility(View.GONE);
            viewHolder.animation.setVisibility(View.GONE);
            viewHolder.progress.setVisibility(View.GONE);
        }

        // getDrawable returns a drawable that shares its constant state with every other use of
        // card_bg. mutate() gives this instance its own state, so setColor tints only this card.
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.card_bg);
        drawable.mutate();
        // getBgColor must return a string that Color.parseColor accepts, such as "#FF5722".
        // Anything else throws IllegalArgumentException and the bind fails.
        drawable.setColor(Color.parseColor(items.get(position).getBgColor()));
        viewHolder.cardLayout.setBackground(drawable);

        GradientDrawable borderDrawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.light_transparent_bg);
        borderDrawable.mutate();
        // The border uses the same color as the card fill, drawn as a stroke spacing_medium pixels
        // wide.
        borderDrawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.spacing_medium), Color.parseColor(items.get(position).getBgColor()));

        viewHolder.borderLayout.setBackground(borderDrawable);


        // For a minimum point value of 500 this shows "Pay: 500".
        String point = "Pay: "+items.get(position).getMinPoint();
        viewHolder.minPointText.setText(point);

        String amount = items.get(position).getAmount();
        // The amount is shown exactly as the model returns it, with no formatting.
        viewHolder.amountText.setText(amount);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the layout params resolve.
        View view =  inflater.inflate(R.layout.layout_sub_list_item, parent, false);
        return  new SubListViewHolder(view);
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface SubListItemClick {
        void onItemClick(int position);
    }

    /**
     * Looks up each child view once per inflated row, so later binds reuse the references. The
     * whole row is the click target.
     */
    public class SubListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public final RoundedImageView image;
        public final RelativeLayout borderLayout;
        public final LottieAnimationView animation;
        public final ProgressBar progress;
        public final LinearLayout cardLayout;
        public final TextView amountText, minPointText;
        public SubListViewHolder(@NonNull  View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.item_image);
            animation = itemView.findViewById(R.id.item_animation);
            progress = itemView.findViewById(R.id.progress);
            amountText = itemView.findViewById(R.id.amount_text);
            minPointText = itemView.findViewById(R.id.price_text);
            cardLayout = itemView.findViewById(R.id.layout_card);
            borderLayout = itemView.findViewById(R.id.layout_border);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a change is
            // pending layout, and the callback receives that value unchanged. clickListener must
            // be set before any tap.
            clickListener.onItemClick(getAdapterPosition());
        }
    }

}
