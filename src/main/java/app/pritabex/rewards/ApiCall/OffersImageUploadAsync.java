/*
 * Uploads a proof image for one offer task as a multipart request and applies the server's
 * encrypted reply to the screen. The constructor does all the work: it shows a progress dialog,
 * builds a JSON details part from stored user values, device data and the given task id and
 * currency, adds an optional image part, and enqueues the call. The callback dismisses the dialog,
 * decrypts and parses the reply, then either logs out, or stores a new token, resets the calling
 * screen's image picker on success, shows the server message and fires any in-app event. Creating
 * an instance is the whole use; nothing is called on it afterwards.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import app.pritabex.rewards.Activity.OffersDetailActivity;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.QuestionAnsModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.Aes_CipherClass;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OffersImageUploadAsync {
    /**
     * Held for the callbacks, which run after the constructor has returned and need it for
     * dialogs, string resources, logout and the picker reset.
     */
    public final Activity activity;
    public final Aes_CipherClass cipher;
    public JSONObject jsonObject;

    /**
     * imgPath may be null, and then no image part is built. Every step, including showing the
     * dialog, sits in one try, so a failure before the call is enqueued dismisses the dialog
     * instead of leaving it open.
     */
    public OffersImageUploadAsync(OffersDetailActivity activity, String taskId, String offerCurrency, String imgPath) {
        this.activity = activity;
        cipher = new Aes_CipherClass();
        try {
            // Shown before any work. It is closed in onResponse, in onFailure or in the outer
            // catch, whichever path is taken.
            ConstantClass.showProgressDialog(activity);
            jsonObject = new JSONObject();
            // Values are read from PreferenceController at call time, so the token sent is the
            // latest one any earlier reply stored.
            jsonObject.put("CX9LQK8", PreferenceController.getInstance().getString("userId"));
            jsonObject.put("GHGHGHT", PreferenceController.getInstance().getString("userToken"));
            jsonObject.put("KE4FHY6", taskId);
            jsonObject.put("LF7JTB7", offerCurrency);
            jsonObject.put("MDKFD", PreferenceController.getInstance().getInt("totalOpen"));
            jsonObject.put("GFHFGH", PreferenceController.getInstance().getInt("todayOpen"));
            jsonObject.put("SH9HAV9", PreferenceController.getInstance().getString("AdID"));
            jsonObject.put("DFGTDFG", PreferenceController.getInstance().getString("AppVersion"));
            jsonObject.put("SDGFDG", Build.MODEL);
            // ANDROID_ID is read through the activity's ContentResolver, one reason the activity
            // must be passed in.
            jsonObject.put("RTGDFG", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The whole JSON object travels as a single plain-text part with the
            // multipart/form-data media type. It is not encrypted.
            RequestBody detailsBody = RequestBody.create(MediaType.parse("multipart/form-data"), jsonObject.toString());

            MultipartBody.Part file = null;

            // A failure while building the image part is only printed and leaves file null. The
            // call below is still made with that null part.
            if (imgPath != null) {
                try {
                    File imageFile = new File(imgPath);
                    RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                    // The form field is image1 and the file name is the last segment of imgPath,
                    // for example /sdcard/Pictures/p1.jpg gives p1.jpg.
                    file = MultipartBody.Part.createFormData("image1", imageFile.getName(), imageBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            int randomNumber = ConstantClass.generateRandomCode();
            jsonObject.put("KB9WVC9", randomNumber);
            InterFaceApiData apiService = ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class);
            // The token and the random code are passed as separate arguments next to the details
            // and image parts.
            Call<ApiResponseClass> call = apiService.taskImageUpload(PreferenceController.getInstance().getString("userToken"), String.valueOf(randomNumber), detailsBody, file);


            // enqueue runs the request off the main thread. On Android, Retrofit delivers both
            // callbacks on the main thread, which lets them touch views.
            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    ApiResponseClass responseClass = response.body();
                    String encryptedData = "";
                    String decryptedData = "";

                    try {
                        // The dialog is dismissed first so it closes even when the body is null or
                        // cannot be decrypted or parsed. Those cases fall into the catch below and
                        // show the timeout message.
                        ConstantClass.dismissProgressDialog();
                        // A null body, for example on a non-2xx response, makes this line throw a
                        // NullPointerException, which the catch below handles.
                        encryptedData = responseClass.getEncryptData();
                        Gson gson = new Gson();
                        decryptedData = new String(Aes_CipherClass.decrypt(encryptedData));
                        QuestionAnsModelClass uploadResponse = gson.fromJson(decryptedData, QuestionAnsModelClass.class);
                        // Status STATUS_LOGOUT logs the user out and skips the token refresh, the
                        // dialogs and the in-app trigger.
                        if (uploadResponse.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {
                            ConstantClass.logout(activity);
                        } else {
                            // A non-blank token in the reply replaces the stored one, so later
                            // requests send it.
                            if (!ConstantClass.isBlank(uploadResponse.getUserToken())) {
                                PreferenceController.getInstance().setString("userToken", uploadResponse.getUserToken());
                            }
                            if (uploadResponse.getResponse_status().equals(ConstantClass.STATUS_SUCCESS)) {
                                if (activity instanceof OffersDetailActivity) {
                                    // Reset the image picker after a successful upload
                                    OffersDetailActivity detailActivity = (OffersDetailActivity) activity;
                                    // Nulls the stored path and restores the prompt text, the
                                    // placeholder icon and the hidden preview layout.
                                    detailActivity.imagePath = null;
                                    detailActivity.tvSelectImage.setText("Click here to select image");
                                    detailActivity.ivSelectImage.setImageResource(R.drawable.ic_select_image);
                                    detailActivity.layoutSelectedImage.setVisibility(View.GONE);
                                }
                                // A success reply, status STATUS_FAILURE and status "2" are shown with
                                // showAlertDialog, and any other status shows
                                // nothing.
                                ConstantClass.showAlertDialog(activity, activity.getString(R.string.oops), uploadResponse.getResponse(), false);
                            } else if (uploadResponse.getResponse_status().equals(ConstantClass.STATUS_FAILURE)) {
                                ConstantClass.showAlertDialog(activity, activity.getString(R.string.oops), uploadResponse.getResponse(), false);
                            } else if (uploadResponse.getResponse_status().equals("2")) {
                                ConstantClass.showAlertDialog(activity, activity.getString(R.string.oops), uploadResponse.getResponse(), false);
                            }
                            // Runs after any dialog for every status except logout, whenever the
                            // reply names an in-app event.
                            if (!ConstantClass.isBlank(uploadResponse.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(uploadResponse.getTigerInApp());
                            }
                        }
                    } catch (Exception e) {
                        // Handles a null body, a decryption failure, unparsable JSON and a null
                        // status. All of them show the same connection message.
                        e.printStackTrace();
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.oops), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }


                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    ConstantClass.dismissProgressDialog();
                    // A cancelled call still closes the dialog but shows no alert.
                    if (!call.isCanceled()) {
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.oops), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // Reached if building the JSON, the parts or the call throws before enqueue. The
            // dialog is closed and no message is shown.
            e.printStackTrace();
            ConstantClass.dismissProgressDialog();
        }
    }
}
