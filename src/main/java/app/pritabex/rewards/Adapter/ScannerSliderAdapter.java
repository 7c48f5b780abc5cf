/*
 * Supplies ViewPager pages inflated from layout_qr_scanner_slider_item. Each page has a
 * Glide-loaded image and a spinner that stays shown until the image is ready. The returned page
 * view serves as the key object for isViewFromObject and destroyItem. The fields are public and
 * assigned from outside, and items, context and clickListener all need values before the pager is
 * populated or a page is tapped.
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

public class ScannerSliderAdapter  extends PagerAdapter {

    public List<HomeSliderModelClass> items;
    public Context context;
    public ItemClick clickListener;

    public interface ItemClick {
        void onItemClick(int position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull  View view, @NonNull  Object object) {
        // True only for the exact view that instantiateItem returned. The cast requires the page
        // layout's root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull  ViewGroup container, int position) {

        // A new inflater is taken from context for every page.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_qr_scanner_slider_item, container, false);

        ImageView imageView = view.findViewById(R.id.slider_image);
        ProgressBar progress = view.findViewById(R.id.progress);
        // The spinner is forced visible on each new page, and only a successful load hides it.
        progress.setVisibility(View.VISIBLE);

        Glide.with(context)
                .load(items.get(position).getBanners())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable  GlideException e, @NonNull  Object model, @NonNull  Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure on the target as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull  Drawable resource, @NonNull  Object model, @NonNull  Target<Drawable> target, @NonNull  DataSource dataSource, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this page was instantiated.
                clickListener.onItemClick(position);
            }
        });

        // Needed because inflation did not attach the view to the container.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull  ViewGroup container, int position, @NonNull  Object object) {
        // Removes the page view, which instantiateItem added and returned as the key.
        container.removeView((RelativeLayout)object);
    }
}
