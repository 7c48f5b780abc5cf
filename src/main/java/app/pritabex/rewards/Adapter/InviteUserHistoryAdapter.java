/*
 * Shows a list of invited users, one row each with a joined name, a points amount and a formatted
 * entry date. The public inflater and items fields are assigned from outside. Both must be set
 * before RecyclerView first calls onCreateViewHolder or getItemCount.
 */
package app.pritabex.rewards.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.Model.MyBalanceListItemModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;

import java.util.List;

public class InviteUserHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public List<MyBalanceListItemModelClass> items;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder's three TextViews are looked up here, once per created row, and reused on
        // every later bind of that row.
        View view = inflater.inflate(R.layout.item_refer_user_history, parent, false);
        ReferUserViewHolder viewHolder = new ReferUserViewHolder(view);

        viewHolder.dateView = view.findViewById(R.id.tv_date);
        viewHolder.nameView = view.findViewById(R.id.tv_item_refer_user_history_title);
        viewHolder.pointsView = view.findViewById(R.id.tv_item_refer_user_history_points);

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReferUserViewHolder viewHolder = (ReferUserViewHolder) holder;

        // Joining works like this: "Ann" and "Lee" give "Ann Lee", and a null or empty first name
        // with "Lee" gives "Lee". With both missing the result is "", which clears the view so a
        // recycled row shows no old name.
        String name = "";
        if(items.get(position).getFirstName() != null){
            if(items.get(position).getFirstName().length() > 0){
                name = items.get(position).getFirstName();
            }
        }
        if(items.get(position).getLastName() != null){
            if(items.get(position).getLastName().length() > 0){
                if(name.length() > 0){
                    name = name+" "+items.get(position).getLastName();
                } else {
                    name = items.get(position).getLastName();
                }
            }
        }

        viewHolder.nameView.setText(name);
        if(items.get(position).getSettleAmount() != null) {
            // The amount gets a suffix, so "150" is shown as "150 Points". When the amount is
            // null, the text is cleared.
            String settleAmount = items.get(position).getSettleAmount() + " Points";
            viewHolder.pointsView.setText(settleAmount);
        } else {
            viewHolder.pointsView.setText("");
        }
        if(items.get(position).getEntryDate() != null) {
            // ConstantClass.formatDateTime decides the date's display format. When the date is
            // null, the text is cleared.
            String date = ConstantClass.formatDateTime(items.get(position).getEntryDate());
            viewHolder.dateView.setText(date);
        } else {
            viewHolder.dateView.setText("");
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Holds only view references. Its fields are filled by onCreateViewHolder right after
     * construction, so they are null until then.
     */
    public class ReferUserViewHolder extends RecyclerView.ViewHolder{
        public TextView dateView, nameView, pointsView;
        public ReferUserViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
