/*
 * Binds a list of task records into RecyclerView rows and passes the tapped row's adapter position
 * back to a ClickListener. onCreateViewHolder inflates one shared layout for every item, and
 * TaskViewHolder looks up all of its views once. onBindViewHolder then shows either the banner
 * card or the content row and hides the other, based on the item's isShowBanner value. Media whose
 * URL ends in .json goes to a looping Lottie view, and any other URL is loaded by Glide into an
 * image view, which hides a spinner when the image arrives. Colors come from the item's hex
 * strings when present, else from app color resources.
 */
package app.pritabex.rewards.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.R;
import app.pritabex.rewards.Model.TaskListDataItemModelClass;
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
 * Renders each task either as a full banner card or as an icon, title and points row, chosen per
 * item by isShowBanner.
 */
public class OffersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor assigns these fields.
     */
    public List<TaskListDataItemModelClass> items;
    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    public LayoutInflater inflater;
    public OffersListAdapter.ClickListener listener;

    public Context context;

    /**
     * The list is kept by reference, so getItemCount and every bind read the caller's list
     * directly. After changing it, the caller must notify the adapter so rows are rebound.
     */
    public OffersListAdapter(Context context, List<TaskListDataItemModelClass> items, OffersListAdapter.ClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }


    /**
     * Called with the adapter position of a tapped row, which indexes the same list this adapter
     * was given.
     */
    public interface ClickListener {
        void onItemClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every item uses this one layout whatever the viewType; banner versus row is decided
        // later in onBindViewHolder by switching visibility. attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.adapter_offer_list_view, parent, false);
        return new OffersListAdapter.TaskViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner class rather than a static one, so onClick can reach the adapter's listener field.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final LinearLayout contentLayout, pointsLayout, shareLayout;
        public final CardView bannerCard;
        public final RoundedImageView iconImage;
        public final ImageView bannerImage;
        public final TextView titleText, descriptionText, pointsText, shareText;
        public final LottieAnimationView iconAnimation, bannerAnimation;
        public final ProgressBar iconProgress, bannerProgress;

        public TaskViewHolder(View itemView) {
            super(itemView);

            contentLayout = itemView.findViewById(R.id.linear_offer_list_view_content);
            iconImage = itemView.findViewById(R.id.image_offer_list_view_icon);
            titleText = itemView.findViewById(R.id.text_home_quick_task_name);
            descriptionText = itemView.findViewById(R.id.text_home_quick_task_desp);
            pointsText = itemView.findViewById(R.id.text_offer_list_view_points);
            shareText = itemView.findViewById(R.id.text_offer_list_view_share);
            shareLayout = itemView.findViewById(R.id.linear_offer_list_view_share);
            bannerCard = itemView.findViewById(R.id.card_offer_list_view_banner);
            bannerImage = itemView.findViewById(R.id.image_offer_list_view_banner);
            bannerAnimation = itemView.findViewById(R.id.animation_offer_list_view_banner);
            bannerProgress = itemView.findViewById(R.id.progress_offer_list_view_banner);
            iconAnimation = itemView.findViewById(R.id.animation_offer_list_view_icon);
            iconProgress = itemView.findViewById(R.id.progress_offer_list_view_icon);
            pointsLayout = itemView.findViewById(R.id.constraint_offer_list_view_points);

            // The whole item view is the click target, so taps on the banner card and on the
            // content row both reach onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) while a row is being removed or before a
            // pending layout update, and that value is passed to the listener unchanged.
            listener.onItemClick(getAdapterPosition());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TaskViewHolder.
        OffersListAdapter.TaskViewHolder taskHolder = (OffersListAdapter.TaskViewHolder) holder;

        // Only the exact string "1" selects banner mode; null, blank, "0" or any other value falls
        // through to the icon row. isBlank is checked first, so equals is never called on null.
        if (!ConstantClass.isBlank(items.get(position).getIsShowBanner()) && items.get(position).getIsShowBanner().equals("1")) {

            // A non-blank btnColor must be a string Color.parseColor accepts, such as #RRGGBB or
            // #AARRGGBB; otherwise parseColor throws IllegalArgumentException.
            if (!ConstantClass.isBlank(items.get(position).getBtnColor()))
                taskHolder.bannerCard.setCardBackgroundColor(Color.parseColor(items.get(position).getBtnColor()));
            else
                taskHolder.bannerCard.setCardBackgroundColor(context.getColor(R.color.green));

            // Both modes set the visibility of both containers because a recycled holder may last
            // have shown the other mode.
            taskHolder.bannerCard.setVisibility(View.VISIBLE);
            taskHolder.contentLayout.setVisibility(View.GONE);

            // Banner mode calls endsWith on getDisplayImage without a null check, so banner items
            // need a display image. For example, "x/anim.json" plays as a Lottie animation and
            // "x/pic.png" goes to Glide.
            if (items.get(position).getDisplayImage().endsWith(".json")) {
                taskHolder.bannerAnimation.setVisibility(View.VISIBLE);
                taskHolder.bannerImage.setVisibility(View.GONE);

                taskHolder.bannerAnimation.setAnimationFromUrl(items.get(position).getDisplayImage());
                taskHolder.bannerAnimation.setRepeatCount(LottieDrawable.INFINITE);

                // On the Lottie path the spinner is hidden at once rather than after the animation
                // downloads.
                taskHolder.bannerProgress.setVisibility(View.GONE);

            } else {
                taskHolder.bannerAnimation.setVisibility(View.GONE);
                taskHolder.bannerImage.setVisibility(View.VISIBLE);

                // Glide ties the request to the context and to bannerImage, so a new load into the
                // same recycled view replaces any earlier request on it.
                Glide.with(context).load(items.get(position).getDisplayImage()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide continue its normal failure handling; the
                        // spinner is left as it is.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false still lets Glide set the drawable into the image view
                        // after the spinner is hidden.
                        taskHolder.bannerProgress.setVisibility(View.GONE);
                        return false;
                    }
                }).into(taskHolder.bannerImage);
            }

        } else {

            taskHolder.bannerCard.setVisibility(View.GONE);
            taskHolder.contentLayout.setVisibility(View.VISIBLE);

            // A null icon skips all icon handling for this row.
            if (items.get(position).getIcon() != null) {

                if (items.get(position).getIcon().endsWith(".json")) {
                    taskHolder.iconImage.setVisibility(View.GONE);
                    taskHolder.iconAnimation.setVisibility(View.VISIBLE);

                    taskHolder.iconAnimation.setAnimationFromUrl(items.get(position).getIcon());
                    taskHolder.iconAnimation.setRepeatCount(LottieDrawable.INFINITE);

                    taskHolder.iconProgress.setVisibility(View.GONE);

                } else {
                    taskHolder.iconImage.setVisibility(View.VISIBLE);
                    taskHolder.iconAnimation.setVisibility(View.GONE);

                    Glide.with(context).load(items.get(position).getIcon()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            taskHolder.iconProgress.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(taskHolder.iconImage);
                }

            }


            // Title and description text are set only when non-null, but their colors are set on
            // every bind, falling back to textDark and textLight.
            if (items.get(position).getTitle() != null)
                taskHolder.titleText.setText(items.get(position).getTitle());
            if (!ConstantClass.isBlank(items.get(position).getTitleTextColor()))
                taskHolder.titleText.setTextColor(Color.parseColor(items.get(position).getTitleTextColor()));
            else
                taskHolder.titleText.setTextColor(context.getColor(R.color.textDark));


            if (items.get(position).getDescription() != null)
                taskHolder.descriptionText.setText(items.get(position).getDescription());
            if (!ConstantClass.isBlank(items.get(position).getDescriptionTextColor()))
                taskHolder.descriptionText.setTextColor(Color.parseColor(items.get(position).getDescriptionTextColor()));
            else
                taskHolder.descriptionText.setTextColor(context.getColor(R.color.textLight));


            // matches takes a regular expression that must cover the whole string, so only exactly
            // "0" hides the points pill; "00" or "0.0" still show it. Null points hide it too.
            if (items.get(position).getPoints() == null || items.get(position).getPoints().matches("0"))
                taskHolder.pointsLayout.setVisibility(View.GONE);
            else {
                taskHolder.pointsLayout.setVisibility(View.VISIBLE);

                if (items.get(position).getPoints() != null) {
                    String points = items.get(position).getPoints();
                    taskHolder.pointsText.setText(points);
                }
            }


            // The share line appears only when isShareTask is exactly "1"; isBlank guards the
            // equals call against null.
            if (!ConstantClass.isBlank(items.get(position).getIsShareTask()) && items.get(position).getIsShareTask().equals("1")) {

                taskHolder.shareLayout.setVisibility(View.VISIBLE);

                // For example, a shareTaskPoint of "5" shows "5 / Offer Referral".
                String points = items.get(position).getShareTaskPoint() + " / Offer Referral";
                taskHolder.shareText.setText(points);

            } else {
                taskHolder.shareLayout.setVisibility(View.GONE);
            }

            // A non-empty btnColor tints both the points pill fill and the content row's border.
            // Otherwise the stock drawables are put back, so a recycled row drops a tint set for
            // an earlier item.
            if (items.get(position).getBtnColor() != null && items.get(position).getBtnColor().length() > 0) {

                GradientDrawable bgBtn = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_rounded_solid);
                // mutate gives this drawable its own state. Without it, setColor would change the
                // constant state it shares with every other view drawn from bg_rounded_solid,
                // tinting them all.
                bgBtn.mutate();
                bgBtn.setColor(Color.parseColor(items.get(position).getBtnColor()));
                taskHolder.pointsLayout.setBackground(bgBtn);

                GradientDrawable bgCon = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_solid_border);
                bgCon.mutate();
                // getDimensionPixelSize converts the dimen_1dp resource to whole pixels for the
                // current screen density.
                bgCon.setStroke(context.getResources().getDimensionPixelSize(R.dimen.dimen_1dp), Color.parseColor(items.get(position).getBtnColor()));

                taskHolder.contentLayout.setBackground(bgCon);
            } else {
                taskHolder.pointsLayout.setBackgroundResource(R.drawable.bg_rounded_solid);
                taskHolder.contentLayout.setBackgroundResource(R.drawable.bg_solid_border);
            }


        }


    }

}
