/*
 * Lists numbered help steps. Each HowToWorkModelClass supplies a number value and a summary for a
 * view_item_how_to_work row. The class has no constructor that sets inflater or items, so the
 * caller must assign both public fields before RecyclerView asks for a count or a view.
 */
package app.pritabex.rewards.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.Model.HowToWorkModelClass;
import app.pritabex.rewards.R;

import java.util.List;

public class HelpQueryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public List<HowToWorkModelClass> items;

    @Override
    public int getItemCount() {
        // Throws if items has not been assigned yet.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HowToWorkViewHolder viewHolder = (HowToWorkViewHolder) holder;
        viewHolder.numberText.setText(this.items.get(position).getNumberValue());
        viewHolder.summaryText.setText(this.items.get(position).getSummary());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The holder's views are found here and written into its public fields, rather than in the
        // holder's constructor.
        View inflate = this.inflater.inflate(R.layout.view_item_how_to_work, viewGroup, false);
        HowToWorkViewHolder viewHolder = new HowToWorkViewHolder(inflate);
        viewHolder.numberText = inflate.findViewById(R.id.numberText);
        // The summary is shown in the view with id detailText.
        viewHolder.summaryText = inflate.findViewById(R.id.detailText);
        return viewHolder;
    }

    public class HowToWorkViewHolder extends RecyclerView.ViewHolder {
        public TextView numberText;
        public TextView summaryText;

        public HowToWorkViewHolder(View view) {
            super(view);
        }
    }
}
