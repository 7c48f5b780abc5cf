/*
 * Binds a list of HomeDataItemModelClass entries into coupon-style cards and sends taps to a
 * GiveListItemClick callback. Each bind picks either a Lottie animation or a Glide-loaded image
 * for the logo, and shows the action button only when the item has a button name. It colours the
 * button, both card backgrounds and the coupon text from one resource palette, indexed by
 * position. The view holder looks up its views once and wires three click routes: the whole item,
 * the primary background and the button.
 */
package app.pritabex.rewards.Adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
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

import app.pritabex.rewards.Model.HomeDataItemModelClass;
import app.pritabex.rewards.R;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CaptchaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public GiveListItemClick listener;
    public LayoutInflater inflater;
    public List<HomeDataItemModelClass> items;
    /**
     * Both arrays are indexed by position modulo their length in onBindViewHolder, so rows cycle
     * through their entries.
     */
    public int[] drawableIds, footerDrawableIds;

    public CaptchaListAdapter(Context context, List<HomeDataItemModelClass> items, GiveListItemClick listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);

        // All four entries are the same drawable, so every row gets the same icon and footer
        // background; with distinct entries, position 5 would pick index 1.
        drawableIds = new int[]{
                R.drawable.shape_rounded_select_item,
                R.drawable.shape_rounded_select_item,
                R.drawable.shape_rounded_select_item,
                R.drawable.shape_rounded_select_item,
        };
        // footerDrawableIds is the same array as drawableIds, not a copy, so a change to an entry
        // through either field shows up in both lookups.
        footerDrawableIds = drawableIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the XML layout params apply while
        // RecyclerView does the attaching itself.
        View view = inflater.inflate(R.layout.captcha_item, parent, false);
        return new CaptchaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder returns only CaptchaViewHolder and there is
        // one view type.
        CaptchaViewHolder captchaViewHolder = (CaptchaViewHolder) holder;
        // The spinner is reset on every bind and is later hidden by the Lottie branch or by either
        // Glide callback.
        captchaViewHolder.progressBar.setVisibility(View.VISIBLE);

        // A Lottie JSON URL takes priority over the static icon when both are set. With neither,
        // logoUrl stays null and Glide clears the image and reports a failed load.
        String logoUrl = null;
        if (items.get(position).getJsonImage() != null) {
            logoUrl = items.get(position).getJsonImage();
        } else if (items.get(position).getIcon() != null) {
            logoUrl = items.get(position).getIcon();
        }

        // The suffix test is case-sensitive and must match the very end, so a URL ending in
        // ".JSON", or with a query string after ".json", goes to Glide instead.
        if (logoUrl != null && logoUrl.endsWith(".json")) {
            captchaViewHolder.image.setVisibility(View.GONE);
            captchaViewHolder.progressBar.setVisibility(View.GONE);
            captchaViewHolder.animationView.setVisibility(View.VISIBLE);
            // Load Lottie animation from URL
            captchaViewHolder.animationView.setAnimationFromUrl(logoUrl);
            captchaViewHolder.animationView.setRepeatCount(LottieDrawable.INFINITE);
        } else {
            // Both callbacks return false, so Glide still handles the result itself and the
            // listener only hides the spinner.
            Glide.with(context).load(logoUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    captchaViewHolder.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    captchaViewHolder.progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(captchaViewHolder.image);
            // Visibility is set in both branches on every bind, so a recycled holder that last
            // showed an animation switches back to the image view.
            captchaViewHolder.animationView.setVisibility(View.GONE);
            captchaViewHolder.image.setVisibility(View.VISIBLE);
        }

        // A null or empty button name hides the button, and the else branch keeps a recycled
        // holder from showing the previous row's button.
        if (items.get(position).getBtnName() != null && items.get(position).getBtnName().length() > 0) {
            captchaViewHolder.button.setVisibility(View.VISIBLE);
            captchaViewHolder.button.setText(items.get(position).getBtnName());

            // Load the rounded corner background
            Drawable buttonBackground = ContextCompat.getDrawable(context, R.drawable.rounded_corner);

            // Pick a color from the palette by position
            int[] colors = context.getResources().getIntArray(R.array.default_custom_plan_color);
            // The palette wraps by position: with five colours, position 7 takes index 7 % 5 = 2,
            // and the colours repeat every five rows.
            int buttonColor = colors[position % colors.length];

            // Apply the color to the drawable
            buttonBackground.setColorFilter(new PorterDuffColorFilter(buttonColor, PorterDuff.Mode.SRC_IN));

            // Set the drawable as the background for the button
            captchaViewHolder.button.setBackground(buttonBackground);

        } else {
            captchaViewHolder.button.setVisibility(View.GONE);
        }

        Drawable drawable = context.getDrawable(drawableIds[position % drawableIds.length]);
        captchaViewHolder.iconBackground.setBackground(drawable);

        Drawable footerDrawable = context.getDrawable(footerDrawableIds[position % footerDrawableIds.length]);
        captchaViewHolder.footerLayout.setBackground(footerDrawable);

        // Load the rounded corner background
        Drawable primaryBackground = ContextCompat.getDrawable(context, R.drawable.rounded_corner);

        // Pick a color from the palette by position
        int[] primaryColors = context.getResources().getIntArray(R.array.default_custom_plan_color);
        // This is the same palette and index as the button colour, so the button, both backgrounds
        // and the coupon text share one colour per row.
        int primaryColor = primaryColors[position % primaryColors.length];

        // Apply the color to the primary drawable
        primaryBackground.setColorFilter(new PorterDuffColorFilter(primaryColor, PorterDuff.Mode.SRC_IN));

        // Set the primary drawable as the background for the relativeLayout
        captchaViewHolder.primaryBackground.setBackground(primaryBackground);

        // --- Secondary Background ---
        Drawable secondaryBackground = ContextCompat.getDrawable(context, R.drawable.rounded_corner);

        // Pick a color from the palette by position
        int[] secondaryColors = context.getResources().getIntArray(R.array.default_custom_plan_color);
        int secondaryColor = secondaryColors[position % secondaryColors.length];

        // Apply the color filter to the secondary background
        secondaryBackground.setColorFilter(new PorterDuffColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN));

        // Set the secondary background to the secondary RelativeLayout
        captchaViewHolder.secondaryBackground.setBackground(secondaryBackground);

        String title = items.get(position).getTitle();
        captchaViewHolder.title.setText(title);

        String description = items.get(position).getDescription();
        captchaViewHolder.description.setText(description);

        String coupon = items.get(position).getCouponCode();
        captchaViewHolder.couponCode.setText(coupon);
        // The coupon text takes the row's palette colour, which ties it to the primary card
        // background.
        captchaViewHolder.couponCode.setTextColor(primaryColor);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The listeners are created once per holder, and getAdapterPosition is read at click time, so
     * they report the row the holder is bound to when tapped.
     */
    public class CaptchaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView title, description, couponCode;
        public final TextView button;
        public final RelativeLayout iconBackground, primaryBackground, secondaryBackground;
        public final LinearLayout footerLayout;
        public final RoundedImageView image;
        public final ProgressBar progressBar;
        public final LottieAnimationView animationView;

        public CaptchaViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.keyListItemImage);
            progressBar = itemView.findViewById(R.id.home_grid_item_progressbar);
            animationView = itemView.findViewById(R.id.home_item_lottie_file_view);
            title = itemView.findViewById(R.id.keyListItemTitle);
            description = itemView.findViewById(R.id.keyListItemDescription);
            couponCode = itemView.findViewById(R.id.phoneNumberTextView);
            button = itemView.findViewById(R.id.keyListItemButton);
            iconBackground= itemView.findViewById(R.id.iconBackground);
            primaryBackground= itemView.findViewById(R.id.primaryBackground);
            footerLayout =  itemView.findViewById(R.id.footerLayout);
            secondaryBackground= itemView.findViewById(R.id.secondaryBackground);


            // Because setting a click listener makes a view clickable, taps on primaryBackground
            // or button go to their own listeners, and other taps on the item reach onClick below.
            itemView.setOnClickListener(this);

            primaryBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is
                    // being removed or changes are pending, and that value is passed on unchanged.
                    listener.onBannerClick(getAdapterPosition());
                }
            });

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onButtonClick(getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View view) {
            // This callback carries no position, so the receiver cannot tell which row was tapped.
            listener.onItemClick();
        }
    }

    /**
     * Two of the three callbacks receive an adapter position, and onItemClick receives none.
     */
    public interface GiveListItemClick {
        void onItemClick();

        void onButtonClick(int pos);

        void onBannerClick(int pos);
    }
}
