/*
 * Binds balance-history items into rows of view_item_my_points. One category string, fixed when
 * the adapter is built, decides which model getters supply each row's icon, title, detail line,
 * date and points. onCreateViewHolder inflates a row, and PointHistoryViewHolder looks up its
 * views once; onBindViewHolder then fills them for each position. The icon URL decides between a
 * Lottie animation and a Glide image: it is treated as an animation when it contains ".json". A
 * tap on any row calls the HistoryItemClick given to the constructor, which is told neither the
 * position nor the item.
 */
package app.pritabex.rewards.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import app.pritabex.rewards.Model.MyBalanceListItemModelClass;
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

import java.util.ArrayList;
import java.util.List;

public class EarningHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final LayoutInflater inflater;
    public final List<MyBalanceListItemModelClass> items;
    public final HistoryItemClick itemClickListener;
    /**
     * Compared with string literals throughout onBindViewHolder, so it must not be null; a null
     * category would throw on the first bind.
     */
    public final String category;

    // data is passed into the constructor

    public EarningHistoryAdapter(Context context, ArrayList<MyBalanceListItemModelClass> items, String category, HistoryItemClick itemClickListener) {
        // The list is stored as the same reference the caller passed, not copied, so later edits
        // by the caller show up at the next bind or count.
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemClickListener = itemClickListener;
        this.items = items;
        this.category = category;
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the shared list.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder creates only PointHistoryViewHolder instances.
        final PointHistoryViewHolder viewHolder = (PointHistoryViewHolder) holder;
        String icon;
        // Each category keeps its icon in a different getter. For example, category "24" reads
        // getIcon(), "11" reads getIcone(), and a category such as "20" falls through to
        // getImage().
        if (this.category.equals("24")) {
            icon = this.items.get(i).getIcon();
        } else if (this.category.equals("11")) {
            icon = this.items.get(i).getIcone();
        } else {
            icon = this.items.get(i).getImage();
        }

        // This uses contains, not endsWith, so a URL like ".../coin.json?v=2" is also played as an
        // animation.
        if (icon.contains(".json")) {
            // Both branches set the visibility of both views, because recycled rows would
            // otherwise keep the previous item's image or animation.
            viewHolder.image.setVisibility(View.GONE);
            viewHolder.animationView.setVisibility(View.VISIBLE);
            viewHolder.animationView.setAnimationFromUrl(icon);
            viewHolder.animationView.setRepeatCount(LottieDrawable.INFINITE);
            // The animation branch attaches no load callback, so the spinner is hidden right away
            // rather than when the animation arrives.
            viewHolder.progressBar.setVisibility(View.GONE);
        } else {
            viewHolder.image.setVisibility(View.VISIBLE);
            viewHolder.animationView.setVisibility(View.GONE);
            // Both callbacks return false, so Glide still puts the result or its failure handling
            // onto the target itself. The spinner is hidden only on success.
            Glide.with(this.context).load(icon).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(viewHolder.image);
        }

        // For category "11" the campaign name is used ahead of the title when present. If both are
        // null, the title is cleared.
        if (this.category.equals("11") && this.items.get(i).getCampaignName() != null) {
            viewHolder.titleText.setText(this.items.get(i).getCampaignName());
        } else if (this.items.get(i).getTitle() != null) {
            viewHolder.titleText.setText(this.items.get(i).getTitle());
        } else {
            viewHolder.titleText.setText("");
        }

        // settle amount is not shown for these categories
        if (!this.category.equals("20") && !this.category.equals("22") && !this.category.equals("15") && !this.category.equals("19") && !this.category.equals("13")
                && !this.category.equals("11") && this.items.get(i).getSettleAmount() != null) {
            viewHolder.settleAmountText.setText(this.items.get(i).getSettleAmount() + " Points");
            viewHolder.pointsContainer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.pointsContainer.setVisibility(View.GONE);
        }

        // Only categories "20" and "19" show the detail line. "20" shows the label "Task Name:"
        // with getTaskTitle(), and "19" shows the label "Code:" with getCouponCode().
        if (!this.category.equals("20") && !this.category.equals("19")) {
            viewHolder.detailLayout.setVisibility(View.GONE);
        } else {
            viewHolder.detailLayout.setVisibility(View.VISIBLE);
            viewHolder.labelText.setText(this.category.equals("20") ? "Task Name:  " : "Code:  ");
            viewHolder.detailText.setText(this.category.equals("20") ? this.items.get(i).getTaskTitle()
                    : this.items.get(i).getCouponCode());
        }

        if (this.items.get(i).getType() != null) {
            // matches() is a whole-string regex match, so "1" takes the first branch but "10" or "
            // 1" take the second. A null type leaves the status background as the row last had it.
            if (this.items.get(i).getType().matches("1")) {
                GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(this.context, R.drawable.bg_status);
                // mutate() gives this row its own drawable state, so setting the color does not
                // tint every other view that loaded bg_status.
                drawable.mutate();
                drawable.setColor(Color.parseColor("#2AA819"));
                viewHolder.statusLayout.setBackground(drawable);
            } else {
                GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(this.context, R.drawable.bg_status);
                drawable.mutate();
                drawable.setColor(Color.parseColor("#F10505"));
                viewHolder.statusLayout.setBackground(drawable);
            }
        }

        // The null check is on the entry date, but the date shown depends on category: scratched
        // date for "20", update date for "26", entry date otherwise. When the entry date is null,
        // the date text is left unchanged.
        if (this.items.get(i).getEntryDate() != null) {
            if (this.category.equals("20")) {
                viewHolder.dateText.setText(ConstantClass.formatDate(this.items.get(i).getScratchedDate()));
            } else if (this.category.equals("26")) {
                viewHolder.dateText.setText(ConstantClass.formatDate(this.items.get(i).getUpdateDate()));
            } else {
                viewHolder.dateText.setText(ConstantClass.formatDate(this.items.get(i).getEntryDate()));
            }
        }

        // Category "20" with a null scratch-card value falls through to the generic points branch,
        // as does "26" with null winning points.
        if (this.category.equals("20") && this.items.get(i).getScratchCardPoints() != null) {
            viewHolder.pointsText.setText("+" + this.items.get(i).getScratchCardPoints());
        } else if (this.category.equals("26") && this.items.get(i).getWinningPoints() != null) {
            viewHolder.pointsText.setText("+" + this.items.get(i).getWinningPoints());
        } else if (this.items.get(i).getPoints() != null) {
            // The sign follows the same type test as the status color. Example: type "2" with
            // points "30" shows "-30", while type "1" or a null type shows "+30". When no points
            // field applies, the row shows "0".
            if (this.items.get(i).getType() != null) {
                if (this.items.get(i).getType().matches("1")) {
                    viewHolder.pointsText.setText("+" + this.items.get(i).getPoints());
                } else {
                    viewHolder.pointsText.setText("-" + this.items.get(i).getPoints());
                }
            } else {
                viewHolder.pointsText.setText("+" + this.items.get(i).getPoints());
            }
        } else {
            viewHolder.pointsText.setText("0");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's root parameters are resolved.
        return new PointHistoryViewHolder(this.inflater.inflate(R.layout.view_item_my_points, viewGroup, false));
    }

    /**
     * Non-static inner class, so onClick can reach the adapter's listener through
     * EarningHistoryAdapter.this.
     */
    public class PointHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final LottieAnimationView animationView;
        public final TextView dateText;
        public final TextView detailText;
        public final LinearLayout detailLayout;
        public final TextView labelText;
        public final RoundedImageView image;
        public final ProgressBar progressBar;
        public final TextView pointsText;

        public final RelativeLayout pointsContainer;

        public final TextView settleAmountText;
        public final TextView titleText;

        public final LinearLayout statusLayout;

        public PointHistoryViewHolder(View view) {
            super(view);
            this.progressBar = view.findViewById(R.id.progressBar);
            this.image = view.findViewById(R.id.image);
            this.animationView = view.findViewById(R.id.animationView);
            this.titleText = view.findViewById(R.id.titleText);
            this.detailText = view.findViewById(R.id.detailText);
            this.dateText = view.findViewById(R.id.dateText);
            this.pointsText = view.findViewById(R.id.pointsText);
            this.pointsContainer = view.findViewById(R.id.pointsContainer);
            this.settleAmountText = view.findViewById(R.id.settleAmountText);
            this.detailLayout = view.findViewById(R.id.detailLayout);
            this.labelText = view.findViewById(R.id.labelText);

            // The status container is looked up under the id status.
            this.statusLayout = view.findViewById(R.id.status);
            // The whole row is the click target, not any single child view.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            EarningHistoryAdapter.this.itemClickListener.onItemClick();
        }
    }

    /**
     * Callback for row taps. It carries no arguments, so an implementer cannot tell which row was
     * tapped.
     */
    public interface HistoryItemClick {
        void onItemClick();
    }
}
