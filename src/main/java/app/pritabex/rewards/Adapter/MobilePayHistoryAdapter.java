/*
 * Binds a list of MyBalanceListItemModelClass entries to rows of item_pay_history_mobile. Each row
 * can show an icon, title, transaction id, mobile and ticket rows, entry and delivery dates,
 * points, a delivery status, a comment and a coupon code. onCreateViewHolder inflates a row
 * through the shared inflater, and ListViewHolder looks up its child views once and wires the
 * click handlers. onBindViewHolder then fills those views from the item at the position. Because
 * RecyclerView reuses rows, most optional sections are set explicitly to VISIBLE or GONE on every
 * bind, so a reused row does not keep the previous item's layout. Clicks go to the ListItemClick
 * listener.
 */
package app.pritabex.rewards.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.R;
import app.pritabex.rewards.Model.MyBalanceListItemModelClass;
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

public class MobilePayHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide requests, drawables, colours and dimensions during binding, so it must be set
     * before the first bind.
     */
    public Context context;
    /**
     * Read by position on every bind and sized by getItemCount, so it must be non-null whenever
     * the RecyclerView queries the adapter.
     */
    public List<MyBalanceListItemModelClass> items;
    /**
     * Called from every click handler in ListViewHolder, so it must be set before the user can tap
     * a row.
     */
    public MobilePayHistoryAdapter.ListItemClick listener;
    /**
     * Used by onCreateViewHolder to inflate each row, so it must be non-null before the first row
     * is created.
     */
    public LayoutInflater inflater;

    /**
     * Row actions. onItemClick gets no position; the other three get the holder's
     * getAdapterPosition(), which is RecyclerView.NO_POSITION (-1) while the row is not bound to a
     * current position.
     */
    public interface ListItemClick {
        void onItemClick();

        void onTicketClick(int adapterPosition);

        void onDetailsClick(int adapterPosition);

        void onHelpClick(int adapterPosition);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row XML's layout params while leaving
        // RecyclerView to attach the view itself.
        View view = inflater.inflate(R.layout.item_pay_history_mobile, parent, false);
        return new MobilePayHistoryAdapter.ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because there is a single view type and onCreateViewHolder only returns
        // ListViewHolder.
        MobilePayHistoryAdapter.ListViewHolder viewHolder = (MobilePayHistoryAdapter.ListViewHolder) holder;

        if (items.get(position).getIcon() != null) {
            // Any icon string containing ".json", such as one ending in "badge.json", is played as
            // a Lottie animation from that URL and loops forever. Every other string is loaded by
            // Glide into the rounded image.
            if (items.get(position).getIcon().contains(".json")) {
                viewHolder.itemImage.setVisibility(View.GONE);
                viewHolder.lottieIcon.setVisibility(View.VISIBLE);
                viewHolder.lottieIcon.setAnimationFromUrl(items.get(position).getIcon());
                viewHolder.lottieIcon.setRepeatCount(LottieDrawable.INFINITE);
                // Only the Glide path waits for a load before hiding the spinner; the Lottie path
                // hides it right away.
                viewHolder.progressBar.setVisibility(View.GONE);
            } else {
                viewHolder.itemImage.setVisibility(View.VISIBLE);
                viewHolder.lottieIcon.setVisibility(View.GONE);
                // The progress bar is hidden only from onResourceReady, once Glide has a drawable
                // for this row.
                Glide.with(context).load(items.get(position).getIcon())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false leaves the failure to Glide's default handling
                                // for the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                viewHolder.progressBar.setVisibility(View.GONE);
                                // Returning false lets Glide put the loaded drawable into
                                // itemImage itself.
                                return false;
                            }


                        }).into(viewHolder.itemImage);
            }

        } else {
            // With no icon at all, the spinner and both icon views are hidden, so the row shows no
            // icon area.
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.itemImage.setVisibility(View.GONE);
            viewHolder.lottieIcon.setVisibility(View.GONE);
        }

        //title set
        if (items.get(position).getTitle() != null) {
            viewHolder.titleText.setText(items.get(position).getTitle());
        } else {
            // An empty string clears a title left over from a reused row.
            viewHolder.titleText.setText("");
        }

        // The transaction row appears only when the id is both non-null and non-empty.
        if (items.get(position).getTxnID() != null && !items.get(position).getTxnID().isEmpty()) {
            viewHolder.txnLayout.setVisibility(View.VISIBLE);
            String txnId = items.get(position).getTxnID();
            viewHolder.txnIdText.setText(txnId);
        } else {
            viewHolder.txnLayout.setVisibility(View.GONE);
        }

        //ticket id
        if (items.get(position).getMobileNo() != null && items.get(position).getWithdraw_type()
                .equals(ConstantClass.rechargeWithdrawType)) {
            // The ticket row, mobile row and ticket divider appear only when a mobile number
            // exists and the withdraw type equals ConstantClass.rechargeWithdrawType. All three are toggled
            // together.
            viewHolder.ticketLayout.setVisibility(View.VISIBLE);
            viewHolder.mobileLayout.setVisibility(View.VISIBLE);
            viewHolder.ticketDivider.setVisibility(View.VISIBLE);

            Log.e("TAG", "Ticket: " + items.get(position).getRaisedTicketId());

            // A blank id or "0" means no ticket has been raised, so the button offers "Raise a
            // Ticket". Any other id, for example "57", switches it to "Check Ticket Status". The
            // same onTicketClick callback receives the position in both cases.
            if (ConstantClass.isBlank(items.get(position).getRaisedTicketId()) ||
                    items.get(position).getRaisedTicketId().equals("0")) {
                viewHolder.ticketButton.setText("Raise a Ticket");
            } else {
                viewHolder.ticketButton.setText("Check Ticket Status");
            }


            // The mobile number is shown only inside this recharge branch; the else branch hides
            // its row.
            String mobileNo = items.get(position).getMobileNo();
            viewHolder.mobileNoText.setText(mobileNo);

        } else {
            viewHolder.mobileLayout.setVisibility(View.GONE);
            viewHolder.ticketDivider.setVisibility(View.GONE);
            viewHolder.ticketLayout.setVisibility(View.GONE);
        }

        //date set
        if (items.get(position).getEntryDate() != null) {
            String entryDate = items.get(position).getEntryDate();
            String formateDate = ConstantClass.formatDateTime(entryDate);
            viewHolder.dateText.setText(formateDate);
        }

        //delivery set
        if (!ConstantClass.isBlank(items.get(position).getDeliveryDate())) {
            viewHolder.deliveryLayout.setVisibility(View.VISIBLE);
            String entryDate = items.get(position).getDeliveryDate();
            String formateDate = ConstantClass.formatDateTime(entryDate);
            viewHolder.deliveryDateText.setText(formateDate);
        } else {
            viewHolder.deliveryLayout.setVisibility(View.GONE);
        }

        //points
        if (!ConstantClass.isBlank(items.get(position).getPoints())) {
            String points = items.get(position).getPoints();
            viewHolder.pointsText.setText(points);

            String pointLabel = "Point";

            // Only values above 1 get the plural label: "25" shows "Points", while "1" and "0"
            // both show "Point".
            if (Integer.parseInt(items.get(position).getPoints()) > 1) {
                pointLabel = "Points";
            }

            viewHolder.pointsLabelText.setText(pointLabel);
        } else {
            viewHolder.pointsText.setText("");
            // Blank points clear the number and fall back to the R.string.points resource label.
            viewHolder.pointsLabelText.setText(R.string.points);
        }

        //status
        // A blank or unknown status shows no icon and no text, as a new row does.
        viewHolder.statusIcon.setImageDrawable(null);
        viewHolder.statusText.setText("");
        // The status codes map as follows: "1" is Success in green, "0" is Pending in deep yellow,
        // "2" is Refund in deep red and "3" is Cancel in red. matches() with a bare digit must
        // match the whole string, so a value like "10" or " 1" matches none of them and the row
        // keeps the cleared icon and text.
        if (!ConstantClass.isBlank(items.get(position).getIsDeliverd())) {
            // Padding is reset to zero first, because only the Success icon gets spacing_normal on
            // all four sides. Without the reset, a reused row would carry that padding into the
            // other statuses.
            viewHolder.statusIcon.setPadding(0, 0, 0, 0);
            if (items.get(position).getIsDeliverd().matches("1")) {
                viewHolder.statusIcon.setImageDrawable(context.getDrawable(R.drawable.completed));
                viewHolder.statusIcon.setPadding(
                        context.getResources().getDimensionPixelSize(R.dimen.spacing_normal),
                        context.getResources().getDimensionPixelSize(R.dimen.spacing_normal),
                        context.getResources().getDimensionPixelSize(R.dimen.spacing_normal),
                        context.getResources().getDimensionPixelSize(R.dimen.spacing_normal));
                viewHolder.statusText.setText("Success");
                viewHolder.statusText.setTextColor(context.getColor(R.color.green));
            } else {
                if (items.get(position).getIsDeliverd().matches("0")) {
                    viewHolder.statusIcon.setImageDrawable(context.getDrawable(R.drawable.dot_yellow));
                    viewHolder.statusText.setText("Pending");
                    viewHolder.statusText.setTextColor(context.getColor(R.color.yellow_deep));
                } else {
                    if (items.get(position).getIsDeliverd().matches("2")) {
                        viewHolder.statusIcon.setImageDrawable(context.getDrawable(R.drawable.refunded));
                        viewHolder.statusText.setText("Refund");
                        viewHolder.statusText.setTextColor(context.getColor(R.color.red_deep));
                    } else {
                        if (items.get(position).getIsDeliverd().matches("3")) {
                            viewHolder.statusIcon.setImageDrawable(context.getDrawable(R.drawable.canceled));
                            viewHolder.statusText.setText("Cancel");
                            viewHolder.statusText.setTextColor(context.getColor(R.color.red));
                        }
                    }
                }
            }
        }

        //comment
        if (!ConstantClass.isBlank(items.get(position).getComment())) {
            // The comment text and its divider are always shown or hidden together.
            viewHolder.commentText.setVisibility(View.VISIBLE);
            String comment = items.get(position).getComment();
            viewHolder.commentText.setText(comment);
            viewHolder.commentDivider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.commentText.setVisibility(View.GONE);
            viewHolder.commentDivider.setVisibility(View.GONE);
        }

        //coupon
        if (!ConstantClass.isBlank(items.get(position).getCouponeCode())) {
            // The coupon row is shown only for a non-blank code and hidden otherwise, so reused
            // rows lose an earlier code.
            viewHolder.couponLayout.setVisibility(View.VISIBLE);
            String couponCode = items.get(position).getCouponeCode();
            viewHolder.couponCodeText.setText(couponCode);
        } else {
            viewHolder.couponLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up every child view once in the constructor. mainDetails and helpButton are kept as
     * locals because they only need click listeners.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final RoundedImageView itemImage;
        public final TextView titleText;
        public final TextView dateText;
        public final TextView deliveryDateText;
        public final TextView txnIdText;
        public final TextView couponCodeText;
        public final TextView mobileNoText;
        public final TextView commentText;
        public final TextView ticketButton;
        public final TextView pointsText;
        public final TextView pointsLabelText;
        public final TextView statusText;
        public final View commentDivider;
        public final View ticketDivider;
        public final ImageView statusIcon;
        public final LinearLayout deliveryLayout;
        public final LinearLayout ticketLayout;
        public final LinearLayout mobileLayout;
        public final LinearLayout couponLayout;
        public final LinearLayout txnLayout;
        public final ProgressBar progressBar;
        public final LottieAnimationView lottieIcon;

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.icon_progress);
            itemImage = itemView.findViewById(R.id.icon);
            lottieIcon = itemView.findViewById(R.id.icon_lottie);
            titleText = itemView.findViewById(R.id.title);
            dateText = itemView.findViewById(R.id.date);
            couponLayout = itemView.findViewById(R.id.couponCode_layout);
            couponCodeText = itemView.findViewById(R.id.coupon_code);
            txnIdText = itemView.findViewById(R.id.txn_id);
            deliveryDateText = itemView.findViewById(R.id.delivery_date);
            mobileNoText = itemView.findViewById(R.id.mobile_no);
            LinearLayout mainDetails = itemView.findViewById(R.id.main_details);
            ticketLayout = itemView.findViewById(R.id.ticket_layout);
            pointsText = itemView.findViewById(R.id.points);
            pointsLabelText = itemView.findViewById(R.id.point_label);
            statusIcon = itemView.findViewById(R.id.status_imagw);
            statusText = itemView.findViewById(R.id.status_text);
            commentText = itemView.findViewById(R.id.comment);
            ticketButton = itemView.findViewById(R.id.ticket_button);
            TextView helpButton = itemView.findViewById(R.id.help);
            mobileLayout = itemView.findViewById(R.id.mobile_layout);
            deliveryLayout = itemView.findViewById(R.id.delivery_layout);
            txnLayout = itemView.findViewById(R.id.txn_layout);
            ticketDivider = itemView.findViewById(R.id.ticket_divider);
            commentDivider = itemView.findViewById(R.id.comment_divider);

            // The row itself reports onItemClick. Taps on mainDetails, the ticket button or the
            // help button go to their own listeners instead, since those child views handle the
            // click themselves.
            itemView.setOnClickListener(this);

            mainDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not at bind time, so it reflects later
                    // inserts or removals in the list.
                    listener.onDetailsClick(getAdapterPosition());
                }
            });

            ticketButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onTicketClick(getAdapterPosition());
                }
            });

            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onHelpClick(getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View v) {
            // This is the only callback that carries no position, so the listener cannot tell
            // which row was tapped from it.
            listener.onItemClick();
        }
    }
}
