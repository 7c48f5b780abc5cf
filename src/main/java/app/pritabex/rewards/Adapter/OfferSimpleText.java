/*
 * Shows a list of FootStepsModelClass step texts with a divider between entries. The compact flag,
 * fixed at construction, picks one of two row layouts. onCreateViewHolder inflates the chosen
 * layout and stores its step and divider views in the holder, and onBindViewHolder fills them.
 */
package app.pritabex.rewards.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.R;
import app.pritabex.rewards.Activity.OffersDetailActivity;
import app.pritabex.rewards.Model.FootStepsModelClass;

import java.util.List;

public class OfferSimpleText extends RecyclerView.Adapter {
    public final List<FootStepsModelClass> items;
    public final Context context;

    /**
     * When true, rows use item_simple_text_for_reward_list; when false, they use item_simple_text.
     * Both layouts must contain step and divider ids.
     */
    public final boolean compact;

    /**
     * The context parameter is typed as OffersDetailActivity, so only that activity can create
     * this adapter.
     */
    public OfferSimpleText(OffersDetailActivity context, List<FootStepsModelClass> items, boolean compact) {
        this.items = items;
        this.context = context;
        this.compact = compact;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;

            if (!compact) {
                view = inflater.inflate(R.layout.item_simple_text, parent, false);
            } else {
                view = inflater.inflate(R.layout.item_simple_text_for_reward_list, parent, false);
            }
            ViewHolder viewHolder = new ViewHolder(view);
            // The views are found once here and assigned to the holder's public fields instead of
            // in the holder constructor.
            viewHolder.divider = view.findViewById(R.id.divider);
            viewHolder.stepText = view.findViewById(R.id.step);
            return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        try {
            viewHolder.stepText.setText(items.get(position).getSteps());
            // The divider is reset to visible before the last-row check, so a reused row that was
            // last in an earlier list shows it again. For three items, positions 0 and 1 show a
            // divider and position 2 hides it.
            viewHolder.divider.setVisibility(View.VISIBLE);

            if (position == items.size() - 1) {
                viewHolder.divider.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception while binding is printed and swallowed, so the row keeps whatever
            // values were already set on it.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView stepText;
        public View divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
