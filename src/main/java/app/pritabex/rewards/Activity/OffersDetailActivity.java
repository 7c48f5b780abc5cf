/*
 * Shows one offer and, when the offer asks for it, collects a proof image. onCreate reads taskId,
 * wires the back, pick and upload buttons, and starts the offer request. showHidden stores the
 * reply in offerData, fills the views, and decides whether the steps, the action button and the
 * upload area appear. A picked image arrives in onImagePicked, which copies it to a cache file and
 * keeps that path in imagePath. The upload button reads taskId, the offer currency and imagePath
 * at tap time, so a tap before the reply or before a pick sends nulls.
 */
package app.pritabex.rewards.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.Adapter.OfferSimpleText;
import app.pritabex.rewards.ApiCall.OffersImageUploadAsync;
import app.pritabex.rewards.ApiCall.OffersInfoAsync;
import app.pritabex.rewards.Model.OffersInfoResponseModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;

import com.bumptech.glide.Glide;

/**
 * One offer (extra "taskId"): OffersInfoAsync calls showHidden with its details and steps. When
 * the offer takes a proof image, the picked image is sent with OffersImageUploadAsync, which resets
 * imagePath, tvSelectImage, ivSelectImage and layoutSelectedImage on success.
 */
public class OffersDetailActivity extends AppCompatActivity {
    public ImageView backButton, offerIcon, ivSelectImage, ivSelectedImage;
    public TextView titleText, offerTitle, offerPoints, offerDescription, stepsLabel, actionButton, tvSelectImage, uploadButton;
    public RecyclerView stepsList;
    public LinearLayout detailLayout, imageUploadLayout, selectImageLayout;
    public View layoutSelectedImage;
    public String taskId;
    /**
     * Path of the cached copy of the picked image. It stays null until a pick has been copied.
     */
    public String imagePath;
    /**
     * Null until showHidden runs. The upload button then sends a null currency.
     */
    public OffersInfoResponseModelClass offerData;

    /**
     * Registered as a field initializer because an activity-result launcher must be registered
     * before the activity reaches STARTED; registering later would throw.
     */
    public final ActivityResultLauncher<String> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(), this::onImagePicked);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantClass.applyStatusBarStyle(this);
        setContentView(R.layout.activity_offers_detail);
        backButton = findViewById(R.id.backImg);
        titleText = findViewById(R.id.titleText);
        detailLayout = findViewById(R.id.layoutOfferDetail);
        offerIcon = findViewById(R.id.ivOfferIcon);
        offerTitle = findViewById(R.id.tvOfferTitle);
        offerPoints = findViewById(R.id.tvOfferPoints);
        offerDescription = findViewById(R.id.tvOfferDescription);
        stepsLabel = findViewById(R.id.tvStepsLabel);
        stepsList = findViewById(R.id.rvSteps);
        actionButton = findViewById(R.id.btnOfferAction);
        imageUploadLayout = findViewById(R.id.layoutImageUpload);
        selectImageLayout = findViewById(R.id.layoutSelectImage);
        ivSelectImage = findViewById(R.id.ivSelectImage);
        tvSelectImage = findViewById(R.id.tvSelectImage);
        layoutSelectedImage = findViewById(R.id.layoutSelectedImage);
        ivSelectedImage = findViewById(R.id.ivSelectedImage);
        uploadButton = findViewById(R.id.btnUploadImage);

        taskId = getIntent().getStringExtra("taskId");
        backButton.setOnClickListener(v -> onBackPressed());
        selectImageLayout.setOnClickListener(v -> pickImageLauncher.launch("image/*"));
        uploadButton.setOnClickListener(v -> new OffersImageUploadAsync(this, taskId, offerData == null ? null : offerData.getOfferCurrency(), imagePath));

        new OffersInfoAsync(this, taskId);
    }

    public void showHidden(OffersInfoResponseModelClass model) {
        offerData = model;
        detailLayout.setVisibility(View.VISIBLE);
        // The header title changes only for a non-blank offer title; otherwise the layout's title
        // stays.
        if (!ConstantClass.isBlank(model.getTitle())) {
            titleText.setText(model.getTitle());
        }
        offerTitle.setText(model.getTitle());
        offerDescription.setText(model.getDescription());
        // When points are blank the line is hidden. Otherwise it reads as a gain; for example,
        // "50" shows "+50".
        offerPoints.setVisibility(ConstantClass.isBlank(model.getPoints()) ? View.GONE : View.VISIBLE);
        offerPoints.setText("+" + model.getPoints());
        if (!ConstantClass.isBlank(model.getIcon())) {
            Glide.with(this).load(model.getIcon()).into(offerIcon);
        }

        // Steps need a non-null, non-empty list. Otherwise the label is hidden and the list gets
        // no layout manager or adapter.
        boolean hasSteps = model.getSteps() != null && !model.getSteps().isEmpty();
        stepsLabel.setVisibility(hasSteps ? View.VISIBLE : View.GONE);
        if (hasSteps) {
            stepsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            stepsList.setAdapter(new OfferSimpleText(this, model.getSteps(), false));
        }

        if (!ConstantClass.isBlank(model.getBtnName())) {
            actionButton.setText(model.getBtnName());
        }
        // The action button stays visible if either a screen number or a URL is present. The click
        // passes both to ConstantClass.navigate along with the ids and icon.
        actionButton.setVisibility(ConstantClass.isBlank(model.getScreenNo()) && ConstantClass.isBlank(model.getUrl()) ? View.GONE : View.VISIBLE);
        actionButton.setOnClickListener(v -> ConstantClass.navigate(this, model.getScreenNo(), model.getTitle(), model.getUrl(), model.getId(), taskId, model.getIcon()));

        // The upload area appears only when isImageUpload is exactly "1". Null or any other value
        // hides it.
        imageUploadLayout.setVisibility("1".equals(model.getIsImageUpload()) ? View.VISIBLE : View.GONE);
    }

    /** Copies the picked image into the cache, so it can be sent as a file part. */
    public void onImagePicked(Uri uri) {
        // A cancelled pick delivers null and changes nothing, so an earlier selection is kept.
        if (uri == null) {
            return;
        }
        // If copying throws, imagePath keeps its previous value, the preview is not touched and
        // only a toast is shown.
        try {
            imagePath = ConstantClass.copyToCache(this, uri, "offer_proof_image.jpg");
            tvSelectImage.setText("Image selected. Tap to change");
            layoutSelectedImage.setVisibility(View.VISIBLE);
            // The preview is loaded from the picked Uri, not from the cached copy.
            Glide.with(this).load(uri).into(ivSelectedImage);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to read the selected image", Toast.LENGTH_SHORT).show();
        }
    }
}
