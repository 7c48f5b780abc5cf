/*
 * Pager adapter that shows one banner image per HomeSliderModelClass entry, inflating
 * item_home_slider_swipe_layout for each page and loading the banner through Glide while a spinner
 * is shown. instantiateItem adds the page view to the container and returns that same view as the
 * page key. isViewFromObject compares that key by identity, and destroyItem removes it. Taps
 * report the page position to the ItemClick given at construction.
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
import androidx.viewpager.widget.PagerAdapter;

import app.pritabex.rewards.Model.HomeSliderModelClass;
import app.pritabex.rewards.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class ViewPagerOffersAdapter extends PagerAdapter {

    public Context context;
    public List<HomeSliderModelClass> sliderItems;
    public ItemClick itemClickListener;

    public ViewPagerOffersAdapter(Context context, List<HomeSliderModelClass> sliderItems, ItemClick itemClickListener) {
        this.context = context;
        this.sliderItems = sliderItems;
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClick {
        void onItemClick(int position);
    }

    @Override
    public int getCount() {
        return sliderItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the page view itself, so the layout's root must be a RelativeLayout, or this
        // cast throws.
        return view == ((RelativeLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated unattached and added explicitly below, because PagerAdapter expects
        // instantiateItem to add the page to the container itself.
        View view = layoutInflater.inflate(R.layout.item_home_slider_swipe_layout, container, false);
        ImageView imageView = view.findViewById(R.id.iv_slider_image);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);

        progressBar.setVisibility(View.VISIBLE);
        Glide.with(context).load(sliderItems.get(position).getBanners())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Only a successful load hides the spinner; returning false leaves Glide
                        // to set the drawable on imageView.
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imageView);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this page was created, so the click reports
                // the list index as it was at that time.
                itemClickListener.onItemClick(position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view added in instantiateItem; the same RelativeLayout cast as in
        // isViewFromObject applies.
        container.removeView((RelativeLayout) object);
    }
}
