/*
 * Lets the user request a mobile recharge paid from the stored point balance. The recharge button
 * checks the four typed fields and then sends the request. Both reply handlers first store any
 * returned earningPoint and redraw the balance, and only then show a dialog. They show it only
 * while the activity is not finishing, so the saved points stay current even when no dialog can
 * appear. The result dialog keeps its own transaction id, so a later status check always asks
 * about the recharge that dialog describes.
 */
package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.pritabex.rewards.ApiCall.CheckPaymentStatusAsync;
import app.pritabex.rewards.ApiCall.MobilePayAsync;
import app.pritabex.rewards.Model.FinalWithdrawPointsResponseModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

/**
 * Mobile recharge paid with points. MobilePayAsync answers with onRechargeResponse, whose dialog
 * can check the transaction (CheckPaymentStatusAsync answers with showPaymentStatus) or open the
 * offers list.
 */
public class MobilePayActivity extends AppCompatActivity {
    public ImageView backButton;
    public TextView titleText, balanceText, rechargeButton;
    public EditText mobileInput, operatorInput, circleInput, amountInput;
    /**
     * Holds the most recent result dialog. It is replaced on every recharge reply, and the close
     * button dismisses whatever this field holds when tapped.
     */
    public Dialog resultDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantClass.applyStatusBarStyle(this);
        setContentView(R.layout.activity_mobile_pay);
        backButton = findViewById(R.id.backImg);
        titleText = findViewById(R.id.titleText);
        balanceText = findViewById(R.id.balanceText);
        mobileInput = findViewById(R.id.etMobile);
        operatorInput = findViewById(R.id.etOperator);
        circleInput = findViewById(R.id.etCircle);
        amountInput = findViewById(R.id.etAmount);
        rechargeButton = findViewById(R.id.btnRecharge);

        // The title extra is applied only when it is non-blank; otherwise the layout's own title
        // text stays.
        if (!ConstantClass.isBlank(getIntent().getStringExtra("title"))) {
            titleText.setText(getIntent().getStringExtra("title"));
        }
        // This is the cached balance at start. updateBalance redraws it after each server reply.
        balanceText.setText(PreferenceController.getInstance().getPoints());
        backButton.setOnClickListener(v -> onBackPressed());

        rechargeButton.setOnClickListener(v -> {
            String mobile = mobileInput.getText().toString().trim();
            String operator = operatorInput.getText().toString().trim();
            String circle = circleInput.getText().toString().trim();
            String amount = amountInput.getText().toString().trim();
            // Each value is trimmed first, so a field holding only spaces counts as empty. No
            // request is sent until all four are filled.
            if (mobile.isEmpty() || operator.isEmpty() || circle.isEmpty() || amount.isEmpty()) {
                Toast.makeText(this, "Please fill in all the fields", Toast.LENGTH_SHORT).show();
                return;
            }
            // The operator and circle are typed, so each name also serves as its id.
            new MobilePayAsync(this, operator, operator, circle, circle, mobile, amount);
        });
    }

    /** Shows the recharge result with "Check status" and an offers button. */
    public void onRechargeResponse(FinalWithdrawPointsResponseModelClass model) {
        // The balance is saved before the isFinishing check, so the new points are kept even when
        // the dialog is skipped.
        updateBalance(model.getEarningPoint());
        if (isFinishing()) {
            return;
        }
        resultDialog = new Dialog(this);
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resultDialog.setContentView(R.layout.dialog_mobile_pay_result);
        TextView responseText = resultDialog.findViewById(R.id.tvResponse);
        TextView txnIdText = resultDialog.findViewById(R.id.tvTxnId);
        TextView txnStatusText = resultDialog.findViewById(R.id.tvTxnStatus);
        TextView checkStatusButton = resultDialog.findViewById(R.id.btnCheckStatus);
        TextView offersButton = resultDialog.findViewById(R.id.btnOffers);
        TextView closeButton = resultDialog.findViewById(R.id.btnClose);

        responseText.setText(model.getResponse());
        // A blank id or status is shown as "-", so the labels never end empty; for example, a null
        // status reads "Status: -".
        txnIdText.setText("Transaction ID: " + (ConstantClass.isBlank(model.getTxnID()) ? "-" : model.getTxnID()));
        txnStatusText.setText("Status: " + (ConstantClass.isBlank(model.getTxnStatus()) ? "-" : model.getTxnStatus()));
        final String txnId = model.getTxnID();
        // With no transaction id there is nothing to query, so the status button is disabled.
        checkStatusButton.setEnabled(!ConstantClass.isBlank(txnId));
        // txnId is a final local captured by the lambda, so each dialog checks the id it was built
        // with.
        checkStatusButton.setOnClickListener(v -> new CheckPaymentStatusAsync(this, txnId));
        offersButton.setOnClickListener(new OffersNavigationClickListener(this, this, resultDialog));
        closeButton.setOnClickListener(v -> resultDialog.dismiss());
        resultDialog.show();
    }

    /** Shows the checked transaction status. */
    public void showPaymentStatus(FinalWithdrawPointsResponseModelClass model) {
        updateBalance(model.getEarningPoint());
        if (isFinishing()) {
            return;
        }
        // The status line is added only when the status is non-blank, and a null response adds
        // nothing. For example, status "SUCCESS" and response "Done" give "Status: SUCCESS" then
        // "Done" on the next line.
        String status = ConstantClass.isBlank(model.getTxnStatus()) ? "" : "Status: " + model.getTxnStatus() + "\n";
        new AlertDialog.Builder(this)
                .setTitle("Payment status")
                .setMessage(status + (model.getResponse() == null ? "" : model.getResponse()))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Writes earningPoint to "EarnedPoints" only when it is non-blank, so an empty reply leaves
     * the stored balance as it was. The display is then always redrawn from getPoints.
     */
    public void updateBalance(String earningPoint) {
        if (!ConstantClass.isBlank(earningPoint)) {
            PreferenceController.getInstance().setString("EarnedPoints", earningPoint);
        }
        balanceText.setText(PreferenceController.getInstance().getPoints());
    }
}
