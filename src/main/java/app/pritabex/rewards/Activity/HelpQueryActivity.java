/*
 * Either displays one support ticket or collects a new query and uploads it. onCreate reads the
 * extras; a ticketId that is neither blank nor "0" hides the form and fetches the ticket,
 * otherwise it wires the screenshot picker and the submit button. A picked image is copied to the
 * cache by onImagePicked and its path kept in imagePath, which submitQuery later reads to add the
 * file part. submitQuery builds the JSON details, sends them with Retrofit, decrypts the reply
 * and, on success, sets the activity result before the user confirms and the screen closes.
 */
package app.pritabex.rewards.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.pritabex.rewards.ApiCall.ApiRetrofitClass;
import app.pritabex.rewards.ApiCall.GetTicketReportAsync;
import app.pritabex.rewards.ApiCall.InterFaceApiData;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.QuestionAnsModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.Aes_CipherClass;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Support ticket screen. With a "ticketId" extra it shows that ticket (GetTicketReportAsync calls
 * bindQuestionData); otherwise it is a form that sends a query, with an optional screenshot, for a
 * withdrawal ("withdrawId", "transactionId") or as a plain "Contact Us" message. A created ticket
 * is returned to the caller as the result extra "ticketId".
 */
public class HelpQueryActivity extends AppCompatActivity {
    public ImageView backButton, screenshotImage, ticketImage;
    public TextView titleText, transactionText, selectScreenshotText, submitButton, queryText, replyText;
    public EditText queryInput;
    public LinearLayout queryFormLayout, ticketLayout;
    /**
     * Read once from the intent extras in onCreate; any of them may be null.
     */
    public String withdrawId, transactionId, ticketId;
    /**
     * Cache path of the chosen screenshot; stays null when none was picked, and a new pick
     * replaces it.
     */
    public String imagePath;

    /**
     * Registered during field initialization, before the activity starts, as the Activity Result
     * API requires.
     */
    public final ActivityResultLauncher<String> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(), this::onImagePicked);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantClass.applyStatusBarStyle(this);
        setContentView(R.layout.activity_help_query);
        backButton = findViewById(R.id.backImg);
        titleText = findViewById(R.id.titleText);
        transactionText = findViewById(R.id.tvTransaction);
        queryInput = findViewById(R.id.etQuery);
        selectScreenshotText = findViewById(R.id.tvSelectScreenshot);
        screenshotImage = findViewById(R.id.ivScreenshot);
        submitButton = findViewById(R.id.btnSubmit);
        queryFormLayout = findViewById(R.id.layoutQueryForm);
        ticketLayout = findViewById(R.id.layoutTicket);
        queryText = findViewById(R.id.tvQuery);
        replyText = findViewById(R.id.tvReply);
        ticketImage = findViewById(R.id.ivTicketImage);

        withdrawId = getIntent().getStringExtra("withdrawId");
        transactionId = getIntent().getStringExtra("transactionId");
        ticketId = getIntent().getStringExtra("ticketId");
        // A blank title extra keeps the layout's title.
        if (!ConstantClass.isBlank(getIntent().getStringExtra("title"))) {
            titleText.setText(getIntent().getStringExtra("title"));
        }
        backButton.setOnClickListener(v -> onBackPressed());

        // A ticket id of "0" counts as no ticket, so the form is shown; an id such as "15" shows
        // the ticket view instead.
        if (!ConstantClass.isBlank(ticketId) && !ticketId.equals("0")) {
            queryFormLayout.setVisibility(View.GONE);
            new GetTicketReportAsync(this, ticketId);
            // Returning here leaves the form's listeners unattached in ticket view.
            return;
        }

        if (!ConstantClass.isBlank(transactionId)) {
            transactionText.setVisibility(View.VISIBLE);
            transactionText.setText("Transaction ID: " + transactionId);
        }
        selectScreenshotText.setOnClickListener(v -> pickImageLauncher.launch("image/*"));
        submitButton.setOnClickListener(v -> {
            String query = queryInput.getText().toString().trim();
            // Only the query text is required; the screenshot is optional.
            if (query.isEmpty()) {
                Toast.makeText(this, "Please enter your query", Toast.LENGTH_SHORT).show();
                return;
            }
            submitQuery(query);
        });
    }

    /** Copies the picked image into the cache, so it can be sent as a file part. */
    public void onImagePicked(Uri uri) {
        // A null uri means the picker was cancelled; any earlier choice is kept.
        if (uri == null) {
            return;
        }
        try {
            // The same cache file name is passed on every pick, and the thumbnail below loads from
            // the original uri, not the copy.
            imagePath = ConstantClass.copyToCache(this, uri, "help_query_image.jpg");
            selectScreenshotText.setText("Change screenshot");
            screenshotImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(uri).into(screenshotImage);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to read the selected image", Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows an existing ticket: the query, the optional screenshot and the reply. */
    public void bindQuestionData(QuestionAnsModelClass model) {
        ticketLayout.setVisibility(View.VISIBLE);
        queryText.setText(model.getQuery());
        // A blank reply shows a placeholder message instead of an empty line.
        replyText.setText(ConstantClass.isBlank(model.getReply()) ? "We will reply to your query soon." : model.getReply());
        if (!ConstantClass.isBlank(model.getImage())) {
            ticketImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(model.getImage()).into(ticketImage);
        } else {
            ticketImage.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the query to SEAL as multipart: a plain JSON "details" part and, when a screenshot was
     * chosen, the file part "image1".
     */
    public void submitQuery(String query) {
        try {
            ConstantClass.showProgressDialog(this);
            // One random number per request, sent both inside the JSON as "RANDOM" and as a
            // separate call argument.
            int randomNumber = ConstantClass.generateRandomCode();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", PreferenceController.getInstance().getString("userId"));
            jsonObject.put("userToken", PreferenceController.getInstance().getString("userToken"));
            jsonObject.put("AdID", PreferenceController.getInstance().getString("AdID"));
            jsonObject.put("deviceName", Build.MODEL);
            jsonObject.put("deviceVersion", Build.VERSION.RELEASE);
            jsonObject.put("AppVersion", PreferenceController.getInstance().getString("AppVersion"));
            jsonObject.put("totalOpen", PreferenceController.getInstance().getInt("totalOpen"));
            jsonObject.put("todayOpen", PreferenceController.getInstance().getInt("todayOpen"));
            jsonObject.put("androidId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            // Absent for "Contact Us", where no withdrawal is concerned (put drops null values).
            jsonObject.put("withdrawId", withdrawId);
            jsonObject.put("transactionId", transactionId);
            jsonObject.put("query", query);
            jsonObject.put("RANDOM", randomNumber);
            // The details part carries the JSON text under a multipart/form-data media type.
            RequestBody details = RequestBody.create(MediaType.parse("multipart/form-data"), jsonObject.toString());

            // Stays null when no screenshot was chosen, and the call below is made with it as it
            // is.
            MultipartBody.Part file = null;
            if (imagePath != null) {
                File imageFile = new File(imagePath);
                // The part is named "image1" and takes the cached file's own name as its file
                // name.
                file = MultipartBody.Part.createFormData("image1", imageFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), imageFile));
            }

            InterFaceApiData apiService = ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class);
            // The user token is sent both in the JSON and as its own argument.
            Call<ApiResponseClass> call = apiService.submitFeedback(PreferenceController.getInstance().getString("userToken"), String.valueOf(randomNumber), details, file);
            // Retrofit on Android runs the request off the main thread and delivers these
            // callbacks on the main thread, so they can touch views and dialogs.
            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    try {
                        // Dismissed before parsing, so the progress dialog closes even when
                        // decryption or parsing throws below.
                        ConstantClass.dismissProgressDialog();
                        // The body holds an encrypted payload that is decrypted and mapped to
                        // QuestionAnsModelClass; a null body or a parse error lands in the catch,
                        // which only prints.
                        QuestionAnsModelClass model = new Gson().fromJson(new String(Aes_CipherClass.decrypt(response.body().getEncryptData())), QuestionAnsModelClass.class);
                        // A logout status ends the session through ConstantClass.logout and
                        // nothing more is shown.
                        if (model.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {
                            ConstantClass.logout(HelpQueryActivity.this);
                            return;
                        }
                        // A non-blank token in the reply replaces the stored one, so later calls
                        // send it.
                        if (!ConstantClass.isBlank(model.getUserToken())) {
                            PreferenceController.getInstance().setString("userToken", model.getUserToken());
                        }
                        if (model.getResponse_status().equals(ConstantClass.STATUS_SUCCESS)) {
                            // The result is set before the dialog, so the caller receives the
                            // ticket id however the screen finishes.
                            setResult(RESULT_OK, new Intent().putExtra("ticketId", model.getTicketId()));
                            if (isFinishing()) {
                                return;
                            }
                            // Not cancelable, so OK is the only way out; it closes the dialog and
                            // finishes the screen.
                            new AlertDialog.Builder(HelpQueryActivity.this)
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage(model.getResponse())
                                    .setCancelable(false)
                                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                        dialog.dismiss();
                                        finish();
                                    })
                                    .show();
                        } else {
                            // Any other status leaves the form filled so the user can retry.
                            ConstantClass.showAlertDialog(HelpQueryActivity.this, getString(R.string.app_name), model.getResponse(), false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    ConstantClass.dismissProgressDialog();
                    // A cancelled call closes the progress dialog silently; other failures, such
                    // as a timeout or no network, show the connection message.
                    if (!call.isCanceled()) {
                        ConstantClass.showAlertDialog(HelpQueryActivity.this, getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // Errors while building the request, such as a JSON error, close the progress dialog
            // and are only printed.
            ConstantClass.dismissProgressDialog();
            e.printStackTrace();
        }
    }
}
