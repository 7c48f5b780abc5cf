/*
 * Lets a user enter a giveaway code and shows the codes and platform links the server sends.
 * onCreate binds the views, shows the stored points, wires the back and submit buttons and starts
 * GetCaptchaAsync. That fetch's result arrives in bindData, which fills both lists, the notes, an
 * HTML note and the top ad. Submitting hands the trimmed input to SaveCaptchaAsync, whose answer
 * comes back through showResultDialog. codeItems and platformItems are the lists the click
 * handlers index by adapter position, so they must hold what the adapters show.
 */
package app.pritabex.rewards.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.Adapter.CaptchaListAdapter;
import app.pritabex.rewards.Adapter.SocialSitesAdapter;
import app.pritabex.rewards.ApiCall.GetCaptchaAsync;
import app.pritabex.rewards.ApiCall.SaveCaptchaAsync;
import app.pritabex.rewards.Model.CaptchaModelClass;
import app.pritabex.rewards.Model.HomeDataItemModelClass;
import app.pritabex.rewards.Model.IconListItemModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import java.util.ArrayList;
import java.util.List;

/**
 * Giveaway code screen: lists the current codes and the platforms where codes are posted, and
 * sends an entered code with SaveCaptchaAsync. GetCaptchaAsync calls bindData, SaveCaptchaAsync
 * calls showResultDialog.
 */
public class CaptchaActivity extends AppCompatActivity {
    public ImageView backButton;
    public TextView titleText, balanceText, submitButton, notesText, platformLabel;
    public EditText codeInput;
    public RecyclerView codeList, platformList;
    public LinearLayout topAdLayout;
    public WebView homeNoteWebView;
    /**
     * Set by bindData to the latest model; null until the first fetch returns.
     */
    public CaptchaModelClass captchaData;
    /**
     * Refilled in place by bindData and never replaced, so the click handlers always read the list
     * currently shown.
     */
    public final List<HomeDataItemModelClass> codeItems = new ArrayList<>();
    public final List<IconListItemModelClass> platformItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantClass.applyStatusBarStyle(this);
        setContentView(R.layout.activity_captcha);
        backButton = findViewById(R.id.backImg);
        titleText = findViewById(R.id.titleText);
        balanceText = findViewById(R.id.balanceText);
        codeInput = findViewById(R.id.etCode);
        submitButton = findViewById(R.id.btnSubmit);
        notesText = findViewById(R.id.tvNotes);
        platformLabel = findViewById(R.id.tvPlatformLabel);
        codeList = findViewById(R.id.rvCodeList);
        platformList = findViewById(R.id.rvPlatforms);
        topAdLayout = findViewById(R.id.topAdLayout);
        homeNoteWebView = findViewById(R.id.homeNoteWebView);

        // Shows the locally stored points until showResultDialog rereads them after a submission.
        balanceText.setText(PreferenceController.getInstance().getPoints());
        backButton.setOnClickListener(v -> onBackPressed());

        submitButton.setOnClickListener(v -> {
            // The input is trimmed, so " ab12 " is sent as "ab12"; an empty field is passed on as
            // an empty string.
            new SaveCaptchaAsync(this, codeInput.getText().toString().trim());
        });

        // Started after every view is bound, because bindData writes into those views when the
        // data arrives.
        new GetCaptchaAsync(this);
    }

    public void bindData(CaptchaModelClass model) {
        captchaData = model;

        // A blank button name keeps the label from the layout.
        if (!ConstantClass.isBlank(model.getBtnName())) {
            submitButton.setText(model.getBtnName());
        }
        if (!ConstantClass.isBlank(model.getNotes())) {
            notesText.setVisibility(View.VISIBLE);
            notesText.setText(model.getNotes());
        } else {
            notesText.setVisibility(View.GONE);
        }

        // Cleared before refilling so a second bind does not append to old items; a null list
        // leaves the card list empty.
        codeItems.clear();
        if (model.getGiveawayCodeList() != null) {
            codeItems.addAll(model.getGiveawayCodeList());
        }
        // A new layout manager and adapter are set on every bind.
        codeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        codeList.setAdapter(new CaptchaListAdapter(this, codeItems, new CaptchaListAdapter.GiveListItemClick() {
            @Override
            public void onItemClick() {
            }

            @Override
            public void onButtonClick(int pos) {
                // A negative position is ignored, since codeItems.get(-1) would throw.
                if (pos < 0) {
                    return;
                }
                // Fills the entry field with the card's code and copies it.
                String code = codeItems.get(pos).getCouponCode();
                if (!ConstantClass.isBlank(code)) {
                    codeInput.setText(code);
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("Giveaway code", code));
                    Toast.makeText(CaptchaActivity.this, "Copied!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onBannerClick(int pos) {
                if (pos < 0) {
                    return;
                }
                // Reads the same codeItems by position as the button handler, so both depend on
                // the adapter showing codeItems in order.
                HomeDataItemModelClass item = codeItems.get(pos);
                ConstantClass.navigate(CaptchaActivity.this, item.getScreenNo(), item.getTitle(), item.getUrl(), item.getId(), item.getTaskId(), item.getBanners());
            }
        }));

        platformItems.clear();
        if (model.getOnlinePlatform() != null) {
            platformItems.addAll(model.getOnlinePlatform());
        }
        // The heading shows only when at least one platform arrived; a null or empty platform list
        // hides it.
        platformLabel.setVisibility(platformItems.isEmpty() ? View.GONE : View.VISIBLE);
        // The adapter is configured through its public fields, all assigned before setAdapter so
        // they are in place when the list first binds.
        SocialSitesAdapter platformAdapter = new SocialSitesAdapter();
        platformAdapter.items = platformItems;
        platformAdapter.context = this;
        platformAdapter.inflater = LayoutInflater.from(this);
        platformAdapter.clickListener = position -> {
            // Blank URLs are ignored so no ACTION_VIEW intent is started without a target.
            if (position < 0 || ConstantClass.isBlank(platformItems.get(position).getUrl())) {
                return;
            }
            try {
                // startActivity throws ActivityNotFoundException when no app handles the URI; the
                // catch only prints it and the screen stays open.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(platformItems.get(position).getUrl())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        platformList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        platformList.setAdapter(platformAdapter);

        if (!ConstantClass.isBlank(model.getHomeNote())) {
            homeNoteWebView.setVisibility(View.VISIBLE);
            // JavaScript is turned on before loading, and the note is loaded as inline HTML with a
            // null base URL and UTF-8 encoding.
            homeNoteWebView.getSettings().setJavaScriptEnabled(true);
            homeNoteWebView.loadDataWithBaseURL(null, model.getHomeNote(), "text/html", "UTF-8", null);
        } else {
            homeNoteWebView.setVisibility(View.GONE);
        }

        // Passes the model's top ads to the shared helper that fills topAdLayout.
        ConstantClass.showTopAd(this, topAdLayout, model.getTopAds());
    }

    /**
     * Shows the server's answer to a submitted code, accepted or refused. On success the field is
     * cleared and the balance label is refreshed from earningPoint.
     */
    public void showResultDialog(CaptchaModelClass model) {
        // Only a success clears the entry; a refused code stays in the field so it can be edited.
        if (model.getResponse_status().equals(ConstantClass.STATUS_SUCCESS)) {
            codeInput.setText("");
        }
        // A blank earningPoint leaves the stored value unchanged, but the label is still reread
        // from preferences below.
        if (!ConstantClass.isBlank(model.getEarningPoint())) {
            PreferenceController.getInstance().setString("EarnedPoints", model.getEarningPoint());
        }
        balanceText.setText(PreferenceController.getInstance().getPoints());
        // No dialog is built once the activity is finishing, because showing one on a finishing
        // activity can fail with a window token error.
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(model.getResponse())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
