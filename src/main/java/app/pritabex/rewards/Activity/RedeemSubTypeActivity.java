/*
 * Lists the payout options of one redeem type and redeems points for a chosen option. onCreate
 * starts the list request for the type extra. bindSubListData fills a two-column grid from the
 * reply. Tapping an option opens an input dialog whose keyboard, label, hint and regex come from
 * that option. The request is sent only after the value passes the regex and the cached balance
 * covers the option's minPoint. The redeem reply updates the stored balance before showing its
 * message.
 */
package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.Adapter.RedeemSubListAdapter;
import app.pritabex.rewards.ApiCall.RedeemWalletPointsAsync;
import app.pritabex.rewards.ApiCall.WithdrawalSubListAsync;
import app.pritabex.rewards.Model.RedeemPointsModelClass;
import app.pritabex.rewards.Model.RedeemSubListItemModelClass;
import app.pritabex.rewards.Model.RedeemSubListModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import java.util.ArrayList;
import java.util.List;

/**
 * The payout options of one redeem type (extras "type", "title"). WithdrawalSubListAsync calls
 * bindSubListData; choosing an option asks for the detail it needs (e.g. a mobile number or UPI
 * ID), checks it and the balance, and redeems with RedeemWalletPointsAsync, which calls
 * onRedeemResponse.
 */
public class RedeemSubTypeActivity extends AppCompatActivity {
    public ImageView backButton;
    public TextView titleText, balanceText, noDataText;
    public RecyclerView subList;
    /**
     * Taken from the intent once; it is the only value the list request is built from.
     */
    public String type;
    public RedeemSubListModelClass subListData;
    /**
     * One list is reused for the activity's lifetime. The adapter and the click lambda both read
     * it, so a tapped position always indexes the rows the adapter shows.
     */
    public final List<RedeemSubListItemModelClass> items = new ArrayList<>();
    /**
     * Holds the latest input dialog. The redeem and cancel buttons dismiss whatever this field
     * holds when tapped.
     */
    public Dialog inputDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantClass.applyStatusBarStyle(this);
        setContentView(R.layout.activity_redeem_sub_type);
        backButton = findViewById(R.id.backImg);
        titleText = findViewById(R.id.titleText);
        balanceText = findViewById(R.id.balanceText);
        noDataText = findViewById(R.id.tvNoData);
        subList = findViewById(R.id.rvSubList);

        type = getIntent().getStringExtra("type");
        if (!ConstantClass.isBlank(getIntent().getStringExtra("title"))) {
            titleText.setText(getIntent().getStringExtra("title"));
        }
        balanceText.setText(PreferenceController.getInstance().getPoints());
        backButton.setOnClickListener(v -> onBackPressed());

        new WithdrawalSubListAsync(this, type);
    }

    @Override
    public void onBackPressed() {
        // The transition is set after super.onBackPressed so that finishing uses the stay and
        // left_to_right animations.
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.left_to_right);
    }

    public void bindSubListData(RedeemSubListModelClass model) {
        subListData = model;
        // The list is cleared before refilling, so a repeated reply replaces the rows instead of
        // appending duplicates.
        items.clear();
        if (model.getWithdrawList() != null) {
            items.addAll(model.getWithdrawList());
        }
        RedeemSubListAdapter adapter = new RedeemSubListAdapter();
        adapter.items = items;
        adapter.context = this;
        adapter.inflater = LayoutInflater.from(this);
        adapter.clickListener = position -> {
            // A negative position, such as -1, opens no dialog.
            if (position >= 0) {
                showInputDialog(items.get(position));
            }
        };
        subList.setLayoutManager(new GridLayoutManager(this, 2));
        subList.setAdapter(adapter);
        // An empty list hides the grid and shows noDataText instead.
        subList.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        noDataText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Asks for the option's detail (hintName/hint/inputType), then checks it before redeeming. */
    public void showInputDialog(RedeemSubListItemModelClass item) {
        inputDialog = new Dialog(this);
        inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        inputDialog.setContentView(R.layout.dialog_redeem_sub_type_input);
        TextView dialogTitle = inputDialog.findViewById(R.id.tvRedeemTitle);
        TextView pointsText = inputDialog.findViewById(R.id.tvRedeemPoints);
        TextView inputLabel = inputDialog.findViewById(R.id.tvRedeemInputLabel);
        EditText input = inputDialog.findViewById(R.id.etRedeemInput);
        TextView redeemButton = inputDialog.findViewById(R.id.btnRedeem);
        TextView cancelButton = inputDialog.findViewById(R.id.btnCancel);

        // The dialog title falls back to the option's amount when the title is blank.
        dialogTitle.setText(ConstantClass.isBlank(item.getTitle()) ? item.getAmount() : item.getTitle());
        pointsText.setText("Pay: " + item.getMinPoint() + " points");
        inputLabel.setText(item.getHintName());
        input.setHint(item.getHint());
        input.setInputType(inputTypeOf(item.getInputType()));

        redeemButton.setOnClickListener(v -> {
            String value = input.getText().toString().trim();
            String label = ConstantClass.isBlank(item.getHintName()) ? "detail" : item.getHintName();
            // An empty value is always refused. When a pattern is given, String.matches needs the
            // whole value to match. For example, "[0-9]{10}" accepts "9876543210" but not "98765
            // 43210". A blank pattern accepts any non-empty value.
            if (value.isEmpty() || (!ConstantClass.isBlank(item.getRegxPatten()) && !value.matches(item.getRegxPatten()))) {
                Toast.makeText(this, "Please enter a valid " + label, Toast.LENGTH_SHORT).show();
                return;
            }
            // Both sides go through toPoints, so text that does not parse counts as 0. A balance
            // of "120" against minPoint "150" is refused. A minPoint that does not parse becomes 0
            // and never blocks.
            if (toPoints(PreferenceController.getInstance().getPoints()) < toPoints(item.getMinPoint())) {
                Toast.makeText(this, "You need at least " + item.getMinPoint() + " points to redeem this", Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog is closed before the request, so a second tap cannot resend from it.
            inputDialog.dismiss();
            // redeemPoints = the option's price in points, denomination = the option's id.
            new RedeemWalletPointsAsync(this, item.getMinPoint(), item.getId(), value);
        });
        cancelButton.setOnClickListener(v -> inputDialog.dismiss());
        inputDialog.show();
    }

    /** Shows the redeem result and refreshes the balance from earningPoint. */
    public void onRedeemResponse(RedeemPointsModelClass model) {
        // Stores earningPoint only when non-blank; the balance is then redrawn either way, before
        // the isFinishing check.
        if (!ConstantClass.isBlank(model.getEarningPoint())) {
            PreferenceController.getInstance().setString("EarnedPoints", model.getEarningPoint());
        }
        balanceText.setText(PreferenceController.getInstance().getPoints());
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(model.getResponse())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** The keyboard for an option's inputType: "number", "phone", "email", anything else text. */
    private static int inputTypeOf(String inputType) {
        // equalsIgnoreCase lets "Number" or "PHONE" match. A null or unknown value gets the plain
        // text keyboard.
        if ("number".equalsIgnoreCase(inputType)) {
            return InputType.TYPE_CLASS_NUMBER;
        } else if ("phone".equalsIgnoreCase(inputType)) {
            return InputType.TYPE_CLASS_PHONE;
        } else if ("email".equalsIgnoreCase(inputType)) {
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        }
        return InputType.TYPE_CLASS_TEXT;
    }

    /**
     * Parses the trimmed text as a decimal, so "12.5" gives 12.5. Null or non-numeric text throws
     * inside the try and gives 0.
     */
    private static double toPoints(String points) {
        try {
            return Double.parseDouble(points.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
