/*
 * Binds task data to horizontal list cells and forwards taps. For each position, onBindViewHolder
 * picks one of two icon views by whether the icon URL contains ".json". Lottie plays those URLs
 * itself, and every other URL loads into the rounded image through Glide. It then sets the title
 * and a points badge whose fill color comes from the item. A tap on a cell reaches the holder's
 * onClick, which passes the adapter position to the ListItemClick given to the constructor.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.Model.TaskListDataItemModelClass;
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

/**
 * Adapter for a horizontal list of task cells. Each cell shows an image or Lottie icon, a title
 * and a points badge. The constructor assigns context, inflater, items and listener. Every entry in items is cast to TaskListDataItemModelClass.
 */
public class HorizontalAppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide requests and for loading the badge drawable; the inflater is derived from it
     * once, in the constructor.
     */
    public Context context;
    public LayoutInflater inflater;

    /**
     * Read by position on every bind and sized by getItemCount. The caller's list is held as is,
     * so changes to it need a matching notify call on this adapter before they show.
     */
    public List<TaskListDataItemModelClass> items;

    public ListItemClick listener;

    public HorizontalAppListAdapter(Context context, List<TaskListDataItemModelClass> items, ListItemClick listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; the parent is still
        // passed so the layout params are resolved against it.
        View view = inflater.inflate(R.layout.item_horizontal_list, parent, false);
        return new HorizontalListViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HorizontalListViewHolder viewHolder = (HorizontalListViewHolder) holder;

        // Any exception in the steps below is printed and ends the bind early, leaving the later
        // fields of that cell as they were. One example is Color.parseColor rejecting a malformed
        // color string.
        try{
            if (items.get(position).getIcon() != null) {

                // The test is contains, not endsWith, so a URL with ".json" anywhere, even in its
                // query, goes to Lottie and everything else goes to Glide.
                if (!items.get(position).getIcon().contains(".json")) {
                    viewHolder.iconView.setVisibility(View.VISIBLE);
                    viewHolder.animationView.setVisibility(View.GONE);

                    Glide.with(context)
                            .load(items.get(position).getIcon()).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    viewHolder.progressBar.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .into(viewHolder.iconView);


                } else {
                    viewHolder.iconView.setVisibility(View.GONE);
                    viewHolder.animationView.setVisibility(View.VISIBLE);

                    viewHolder.animationView.setAnimationFromUrl(items.get(position).getIcon());
                    viewHolder.animationView.setRepeatCount(LottieDrawable.INFINITE);
                    viewHolder.progressBar.setVisibility(View.GONE);
                }
            }
            if(items.get(position).getTitle() != null){
                viewHolder.titleView.setText(items.get(position).getTitle());
                // A TextView runs marquee scrolling only while it is selected, so this matters if
                // the layout's title uses marquee ellipsizing.
                viewHolder.titleView.setSelected(true);
            }

            // matches() needs the whole string to equal "0", so "00" or "0.0" still show the
            // badge; null points hide it too. INVISIBLE keeps the badge's space, so cell sizes stay
            // the same.
            if(items.get(position).getPoints() == null || items.get(position).getPoints().matches("0")){
                viewHolder.pointsLayout.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.pointsLayout.setVisibility(View.VISIBLE);
                if (items.get(position).getPoints() != null) {
                    viewHolder.pointsView.setText(items.get(position).getPoints());
                }

                if (items.get(position).getBtnColor() != null) {
                    if(items.get(position).getBtnColor().length() > 0){
                        // Drawables inflated from one resource share state. mutate() gives this
                        // instance its own, so setColor recolors only this badge and not every
                        // cell's.
                        GradientDrawable pointsBackground = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.rounded_horizontal_corner_bg);
                        pointsBackground.mutate();
                        // parseColor takes forms such as "#RRGGBB" or "#AARRGGBB", so "#FF8800"
                        // gives an opaque orange; an unparseable string throws and is caught
                        // below.
                        pointsBackground.setColor(Color.parseColor(items.get(position).getBtnColor()));
                        viewHolder.pointsLayout.setBackground(pointsBackground);
                    }
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the cell's views once, when the holder is created, so every later bind reuses them;
     * the whole cell is the click target.
     */
    public class HorizontalListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ProgressBar progressBar;
        public final RoundedImageView iconView;
        public final LottieAnimationView animationView;
        public final TextView titleView;
        public final TextView pointsView;
        public final LinearLayout pointsLayout;

        public HorizontalListViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.pb_item_horizontal_list);
            iconView = view.findViewById(R.id.iv_item_horizontal_list_icon);
            animationView = view.findViewById(R.id.iv_item_horizontal_list_animation);

            titleView = view.findViewById(R.id.tv_item_horizontal_list_title);

            pointsView = view.findViewById(R.id.tv_item_horizontal_list_btn_title);
            pointsLayout = view.findViewById(R.id.ll_item_horizontal_list_btn);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an item change is
            // still waiting for layout, and it is passed to the listener as is.
            listener.onItemClick(getAdapterPosition());
        }
    }

    /**
     * Receives the position, within items, of the tapped cell.
     */
    public interface ListItemClick {
        void onItemClick(int position);
    }
}
