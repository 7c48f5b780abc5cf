/*
 * Supplies ViewPager pages for banner slides and reports a tap by page position through ItemClick.
 * Each page is inflated from layout_sliderview_item, with its image loaded through Glide. The page
 * view itself is the key object: instantiateItem returns it, isViewFromObject compares against it,
 * and destroyItem removes it from the container.
 */
package app.pritabex.rewards.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import app.pritabex.rewards.Model.HomeSliderModelClass;
import app.pritabex.rewards.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class RedeemViewPagerAdapter extends PagerAdapter {

    public List<HomeSliderModelClass> items;
    public LayoutInflater inflater;
    public Context context;
    public ItemClick clickListener;

    /**
     * Keeps the caller's list reference, and getCount reads its size on each call.
     */
    public RedeemViewPagerAdapter(Context context, List<HomeSliderModelClass> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void onClickListeners(ItemClick clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClick {
        void onItemClick(int position);
    }

    @Override
    public void destroyItem(@NonNull  ViewGroup container, int position, @NonNull  Object object) {
        // The cast requires the root of layout_sliderview_item to be a RelativeLayout. Any other
        // root throws ClassCastException here and in isViewFromObject.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull  View view, @NonNull  Object object) {
        // True only when the page view is the very object that instantiateItem returned.
        return view == ((RelativeLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull  ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.layout_sliderview_item, container,false);

        ImageView imageView = view.findViewById(R.id.slider_image);
        ProgressBar progress = view.findViewById(R.id.progress);

        // The spinner is hidden once the banner is ready. Both callbacks return false, so Glide
        // proceeds with its own target handling.
        Glide.with(context)
                .load(items.get(position).getBanners())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable  GlideException e, @NonNull  Object model, @NonNull  Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull  Drawable resource, @NonNull  Object model, @NonNull  Target<Drawable> target, @NonNull  DataSource dataSource, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);

        // The click uses the position captured when the page was created. clickListener must be
        // set through onClickListeners before the first tap.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(position);
            }
        });

        // The view is added here because it was inflated with attachToRoot false.
        container.addView(view);

        return view;
    }
}
