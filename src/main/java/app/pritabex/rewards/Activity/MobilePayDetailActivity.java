/*
 * Shows the details of one past withdrawal. onCreate turns the "withdrawID" extra into a string
 * and starts the details request. updateData then reveals the details block, loads the icon and
 * fills a fixed set of label/value rows from the reply's payment. Each row is shown or hidden by
 * its own value, so a reply with few fields shows only those rows.
 */
package app.pritabex.rewards.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.pritabex.rewards.ApiCall.PaymentDetailsAsync;
import app.pritabex.rewards.Model.EarningCoinHistoryModelclass;
import app.pritabex.rewards.Model.MyBalanceListItemModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;

import com.bumptech.glide.Glide;

/**
 * Details of one withdrawal (extra "withdrawID"); PaymentDetailsAsync calls updateData with the
 * reply, whose "payment" item is shown.
 */
public class MobilePayDetailActivity extends AppCompatActivity {
    public ImageView backButton, paymentIcon;
    public TextView titleText, paymentTitle;
    public LinearLayout detailsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantClass.applyStatusBarStyle(this);
        setContentView(R.layout.activity_mobile_pay_detail);
        backButton = findViewById(R.id.backImg);
        titleText = findViewById(R.id.titleText);
        paymentIcon = findViewById(R.id.ivPaymentIcon);
        paymentTitle = findViewById(R.id.tvPaymentTitle);
        detailsLayout = findViewById(R.id.layoutDetails);
        backButton.setOnClickListener(v -> onBackPressed());

        // The history row puts the id as it holds it, so it is read back whatever its type.
        Object withdrawId = getIntent().getExtras() == null ? null : getIntent().getExtras().get("withdrawID");
        // A missing extras bundle or a missing key sends null as the id. A number id such as 42 is
        // sent as "42".
        new PaymentDetailsAsync(this, withdrawId == null ? null : String.valueOf(withdrawId));
    }

    public void updateData(EarningCoinHistoryModelclass model) {
        MyBalanceListItemModelClass payment = model.getPayment();
        // A reply without a payment leaves the screen as it is; no row is touched.
        if (payment == null) {
            return;
        }
        detailsLayout.setVisibility(View.VISIBLE);
        // The icon is loaded only when the value is non-blank and does not contain ".json".
        // Otherwise the image view keeps its layout visibility.
        if (!ConstantClass.isBlank(payment.getIcon()) && !payment.getIcon().contains(".json")) {
            paymentIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(payment.getIcon()).into(paymentIcon);
        }
        paymentTitle.setText(payment.getTitle());
        setRow(R.id.rowTxnId, R.id.tvTxnId, payment.getTxnID());
        setRow(R.id.rowMobileNo, R.id.tvMobileNo, payment.getMobileNo());
        setRow(R.id.rowPoints, R.id.tvPoints, payment.getPoints());
        setRow(R.id.rowEntryDate, R.id.tvEntryDate, payment.getEntryDate());
        setRow(R.id.rowDeliveryDate, R.id.tvDeliveryDate, payment.getDeliveryDate());
        setRow(R.id.rowCoupon, R.id.tvCoupon, payment.getCouponeCode());
        setRow(R.id.rowComment, R.id.tvComment, payment.getComment());
    }

    /** Fills one label/value row, or hides it when the value is blank. */
    private void setRow(int rowId, int valueId, String value) {
        // The value is written even when the row is hidden. Both ids must exist in this layout,
        // since findViewById returns null for a missing view and the calls here would then throw.
        findViewById(rowId).setVisibility(ConstantClass.isBlank(value) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(valueId)).setText(value);
    }
}
