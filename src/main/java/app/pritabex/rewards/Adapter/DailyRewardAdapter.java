/*
 * Shows a run of daily-reward days and marks each one as claimed, next, upcoming or locked by
 * comparing its parsed day id with currentDay and rewardState. Callers change those two values
 * through updateList, which rebinds every row. Binding runs in two passes: the first sets the day
 * row, the active overlay and the locked badge, and the second sets the claimed badge and the
 * check and lock icons, overriding the locked badge again. Tapping a day reports its adapter
 * position to DailyLoginListItemClick.
 */
package app.pritabex.rewards.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.Model.DailyRewardItemModelClass;
import app.pritabex.rewards.R;

import java.util.List;

public class DailyRewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<DailyRewardItemModelClass> items;
    public LayoutInflater inflater;
    public DailyLoginListItemClick listener;
    /**
     * The only test on rewardState is whether it equals 1, and currentDay is compared with each
     * item's day id parsed as an int.
     */
    public int currentDay, rewardState;

    public DailyRewardAdapter(Context context, int rewardState, int currentDay, List<DailyRewardItemModelClass> items, DailyLoginListItemClick listener) {
        this.inflater = LayoutInflater.from(context);
        this.rewardState = rewardState;
        this.currentDay = currentDay;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Only the two state values change here, and the item list stays as it is;
     * notifyDataSetChanged rebinds every visible row against them.
     */
    public void updateList(int currentDay, int rewardState) {
        this.currentDay = currentDay;
        this.rewardState = rewardState;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.daily_rewards_item, parent, false);
        return new DailyLoginViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The outer catch logs any other failure, such as a bad index or a null day id, and leaves
        // the row partly bound.
        try {
            DailyLoginViewHolder dailyLoginViewHolder = (DailyLoginViewHolder) holder;
            dailyLoginViewHolder.dayTitle.setText("Day " + items.get(position).getDay_id());
            dailyLoginViewHolder.dayPoints.setText(items.get(position).getDay_points());
            dailyLoginViewHolder.pointsLabel.setText(items.get(position).getDay_points());

            try {
                // Example with currentDay 3 and rewardState 0: day 4 at position 3 takes this
                // branch, day 5 takes the next one, and day 2 or the row at position 0 falls to
                // the else.
                if (rewardState != 1 && Integer.parseInt(items.get(position).getDay_id()) == (currentDay + 1) && position > 0) {
                    dailyLoginViewHolder.dayRow.setVisibility(View.GONE);
                    dailyLoginViewHolder.activeOverlay.setVisibility(View.GONE);
                    dailyLoginViewHolder.lockedBadge.setVisibility(View.VISIBLE);
                } else if (Integer.parseInt(items.get(position).getDay_id()) > currentDay && position > 0) {
                    dailyLoginViewHolder.dayRow.setVisibility(View.VISIBLE);
                    dailyLoginViewHolder.activeOverlay.setVisibility(View.VISIBLE);
                    dailyLoginViewHolder.lockedBadge.setVisibility(View.GONE);
                } else {
                    dailyLoginViewHolder.dayRow.setVisibility(View.GONE);
                    dailyLoginViewHolder.activeOverlay.setVisibility(View.GONE);
                    dailyLoginViewHolder.lockedBadge.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // When the day id fails to parse, the method returns here, so the second pass
                // never runs and those badge views keep whatever the recycled holder last showed.
                return;
            }

            try {
                // Days up to and including currentDay count as claimed; with currentDay 3, day 3
                // shows the claimed badge and check, and day 4 shows the lock.
                if (Integer.parseInt(items.get(position).getDay_id()) <= currentDay) {
                    dailyLoginViewHolder.claimedBadge.setVisibility(View.VISIBLE);
                    dailyLoginViewHolder.lockedBadge.setVisibility(View.GONE);
                    dailyLoginViewHolder.checkedIndicator.setVisibility(View.VISIBLE);
                    dailyLoginViewHolder.lockIcon.setVisibility(View.INVISIBLE);
                } else {
                    dailyLoginViewHolder.claimedBadge.setVisibility(View.GONE);
                    // This sets lockedBadge again, so when parsing succeeds its final visibility
                    // depends only on this comparison and not on the first pass.
                    dailyLoginViewHolder.lockedBadge.setVisibility(View.VISIBLE);
                    dailyLoginViewHolder.checkedIndicator.setVisibility(View.GONE);
                    dailyLoginViewHolder.lockIcon.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DailyLoginViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView dayTitle, dayPoints, pointsLabel;
        public final ImageView lockIcon;
        public final RelativeLayout claimedBadge, checkedIndicator, lockedBadge, activeOverlay;
        public final LinearLayout dayRow;

        public DailyLoginViewHolder(@NonNull View itemView) {
            super(itemView);
            claimedBadge = itemView.findViewById(R.id.claimedBadge);
            dayPoints = itemView.findViewById(R.id.dayPoints);
            dayTitle = itemView.findViewById(R.id.dayTitle);
            lockedBadge = itemView.findViewById(R.id.lockedBadge);
            dayRow = itemView.findViewById(R.id.dayRow);
            checkedIndicator = itemView.findViewById(R.id.checkedIndicator);
            lockIcon = itemView.findViewById(R.id.lockIcon);
            activeOverlay = itemView.findViewById(R.id.activeOverlay);
            pointsLabel = itemView.findViewById(R.id.pointsLabel);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position can be RecyclerView.NO_POSITION (-1) if the holder is no longer bound,
            // and it is passed on as is.
            listener.onDayClick(getAdapterPosition());
        }
    }

    public interface DailyLoginListItemClick {
        void onDayClick(int pos);
    }
}
