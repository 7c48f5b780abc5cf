/*
 * Lets the user check a UPI ID before paying. onCreate parses the home response cached as JSON
 * under "HomeData" to fill the banner slider and the powered-by image. The verify button sends the
 * trimmed ID for checking. The reply handler then toggles between the server's error text and the
 * details block. On success every row is filled or hidden by its own value, and the banner and
 * error text from an earlier check are cleared.
 */
package app.pritabex.rewards.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.pritabex.rewards.Adapter.ScannerSliderAdapter;
import app.pritabex.rewards.ApiCall.ValidateUpiAsync;
import app.pritabex.rewards.Model.CaptchaModelClass;
import app.pritabex.rewards.Model.HomeResponsModelClass;
import app.pritabex.rewards.Model.HomeSliderModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

/**
 * Scan and pay to a UPI ID (router screen "56"): the cached HomeData's qrSlide banners, and a UPI
 * ID that ValidateUpiAsync checks; its reply comes back in onValidateUpiResponse.
 */
public class PayActivity extends AppCompatActivity {
    public ImageView backButton, upiBanner, poweredByImage;
    public TextView titleText, balanceText, verifyButton, responseText, notesText;
    public EditText upiInput;
    public ViewPager sliderPager;
    public LinearLayout upiDetailsLayout;
    /**
     * Parsed once in onCreate. It is null when nothing is cached, since Gson returns null for null
     * or empty JSON input, and each use below checks for that.
     */
    public HomeResponsModelClass homeData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantClass.applyStatusBarStyle(this);
        setContentView(R.layout.activity_pay);
        backButton = findViewById(R.id.backImg);
        titleText = findViewById(R.id.titleText);
        balanceText = findViewById(R.id.balanceText);
        sliderPager = findViewById(R.id.qrSliderPager);
        upiInput = findViewById(R.id.etUpiId);
        verifyButton = findViewById(R.id.btnVerify);
        responseText = findViewById(R.id.tvUpiResponse);
        upiDetailsLayout = findViewById(R.id.layoutUpiDetails);
        upiBanner = findViewById(R.id.ivUpiBanner);
        notesText = findViewById(R.id.tvUpiNotes);
        poweredByImage = findViewById(R.id.ivPoweredBy);

        if (!ConstantClass.isBlank(getIntent().getStringExtra("title"))) {
            titleText.setText(getIntent().getStringExtra("title"));
        }
        balanceText.setText(PreferenceController.getInstance().getPoints());
        backButton.setOnClickListener(v -> onBackPressed());

        homeData = new Gson().fromJson(PreferenceController.getInstance().getString("HomeData"), HomeResponsModelClass.class);
        // The slider is set up only for a non-empty qrSlide list. Otherwise its visibility stays
        // as the layout has it.
        if (homeData != null && homeData.getQrSlide() != null && !homeData.getQrSlide().isEmpty()) {
            // The click lambda indexes this same final list, so position n opens the banner the
            // adapter shows at n.
            final List<HomeSliderModelClass> slides = homeData.getQrSlide();
            ScannerSliderAdapter sliderAdapter = new ScannerSliderAdapter();
            sliderAdapter.items = slides;
            sliderAdapter.context = this;
            // A banner tap passes its redirect number, title, URL, id and banners to navigate,
            // with no task id.
            sliderAdapter.clickListener = position -> ConstantClass.navigate(this, slides.get(position).getRedirectNum(), slides.get(position).getTitle(), slides.get(position).getUrl(), slides.get(position).getId(), null, slides.get(position).getBanners());
            sliderPager.setAdapter(sliderAdapter);
            sliderPager.setVisibility(View.VISIBLE);
        }
        // The powered-by image is shown only when a URL is present.
        if (homeData != null && !ConstantClass.isBlank(homeData.getPoweredscanAndPic())) {
            poweredByImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(homeData.getPoweredscanAndPic()).into(poweredByImage);
        }

        verifyButton.setOnClickListener(v -> {
            String vpa = upiInput.getText().toString().trim();
            // An ID that is empty after trimming shows a toast and sends nothing.
            if (vpa.isEmpty()) {
                Toast.makeText(this, "Please enter a UPI ID", Toast.LENGTH_SHORT).show();
                return;
            }
            new ValidateUpiAsync(this, vpa);
        });
    }

    /** Shows the verified payee and amounts, or the server's text when the ID is refused. */
    public void onValidateUpiResponse(CaptchaModelClass model) {
        // Any status other than success shows the server's text and hides the details from an
        // earlier success.
        if (!model.getResponse_status().equals(ConstantClass.STATUS_SUCCESS)) {
            upiDetailsLayout.setVisibility(View.GONE);
            responseText.setVisibility(View.VISIBLE);
            responseText.setText(model.getResponse());
            return;
        }
        // On success, hide the error text left by an earlier refused ID.
        responseText.setVisibility(View.GONE);
        upiDetailsLayout.setVisibility(View.VISIBLE);
        // The else branch hides the banner explicitly, so a banner from an earlier check does not
        // stay above new details.
        if (!ConstantClass.isBlank(model.getUpiBanner())) {
            upiBanner.setVisibility(View.VISIBLE);
            Glide.with(this).load(model.getUpiBanner()).into(upiBanner);
        } else {
            upiBanner.setVisibility(View.GONE);
        }
        setRow(R.id.rowRecipientName, R.id.tvRecipientName, model.getRecipientName());
        setRow(R.id.rowUpiId, R.id.tvUpiId, model.getUpiId());
        setRow(R.id.rowPayableAmount, R.id.tvPayableAmount, model.getPayableAmount());
        setRow(R.id.rowLowestPayAmount, R.id.tvLowestPayAmount, model.getLowestPayAmount());
        setRow(R.id.rowExtraCost, R.id.tvExtraCost, model.getExtraCost());
        // The notes follow the same rule as the rows: hidden when blank, with the text still set.
        notesText.setVisibility(ConstantClass.isBlank(model.getNotes()) ? View.GONE : View.VISIBLE);
        notesText.setText(model.getNotes());
    }

    /** Fills one label/value row, or hides it when the value is blank. */
    private void setRow(int rowId, int valueId, String value) {
        // The value is written even when the row is hidden. Both ids must exist in activity_pay,
        // or findViewById returns null and this throws.
        findViewById(rowId).setVisibility(ConstantClass.isBlank(value) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(valueId)).setText(value);
    }
}
