/*
 * Requests the captcha screen data as soon as an instance is constructed, with a progress dialog
 * shown until a reply or failure arrives. The request body is a JSON string of stored preferences,
 * device facts and a random code, sent with the user token and that code through getCaptchaScreen.
 * The reply's encrypted field is decrypted and parsed into CaptchaModelClass. After a logout
 * check, a new user token is saved. The status then decides whether CaptchaActivity binds the data
 * or an alert shows, and a named in-app messaging event may be triggered.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import app.pritabex.rewards.R;
import app.pritabex.rewards.Activity.CaptchaActivity;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.CaptchaModelClass;
import app.pritabex.rewards.Util.Aes_CipherClass;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCaptchaAsync {
    public final Activity activity;
    public final Aes_CipherClass cipher;

    public GetCaptchaAsync(final Activity activity) {

        this.activity = activity;
        this.cipher = new Aes_CipherClass();


        try {
            // The dialog opened here is dismissed on each exit: in onFailure, first thing in
            // handleResponse, and in the outer catch when building the request throws.
            ConstantClass.showProgressDialog(activity);
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("WA8KOW4", PreferenceController.getInstance().getString("userId"));
            jsonObject.put("LV8RFQ9", PreferenceController.getInstance().getString("userToken"));
            jsonObject.put("LB1KDK4", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("WK9TSF7", PreferenceController.getInstance().getString("AdID"));
            jsonObject.put("JO5UVD2", Build.MODEL);
            jsonObject.put("WO0XDV6", Build.VERSION.RELEASE);
            jsonObject.put("CH1TAG7", PreferenceController.getInstance().getString("AppVersion"));
            jsonObject.put("TT0LSP5", PreferenceController.getInstance().getInt("totalOpen"));
            jsonObject.put("FO1JOJ9", PreferenceController.getInstance().getInt("todayOpen"));
            jsonObject.put("ED8TYP3", ConstantClass.isInstalledFromStore(activity));
            // The same ANDROID_ID as above, read again and sent under a second key.
            jsonObject.put("LD0FQG7", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            int random = ConstantClass.generateRandomCode();
            jsonObject.put("LR4WRB9", random);

            // The body is passed as jsonObject.toString() directly, while the reply is decrypted
            // in handleResponse.
            ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class).getCaptchaScreen(PreferenceController.getInstance().getString("userToken"), String.valueOf(random), jsonObject.toString()).enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    // handleResponse runs before the log line, so the dialog is already gone when
                    // the body is logged. A null body from a non-2xx reply makes handleResponse
                    // throw and show the alert.
                    handleResponse(response.body());
                    Log.e("TAG", "onResponse: give" + response.body());
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    ConstantClass.dismissProgressDialog();
                    if (!call.isCanceled()) {
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }

                private void handleResponse(ApiResponseClass apiResponse) {
                    try {
                        ConstantClass.dismissProgressDialog();
                        Gson gson = new Gson();
                        CaptchaModelClass responseModel = gson.fromJson(new String(cipher.decrypt(apiResponse.getEncryptData())), CaptchaModelClass.class);
                        // This check comes before the token update, so a logout reply never has
                        // its token stored.
                        if (responseModel.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {
                            ConstantClass.logout(activity);
                            return;
                        }
                        try {
                            // The stored token is the one that later requests read from
                            // PreferenceController.
                            if (!ConstantClass.isBlank(responseModel.getUserToken())) {
                                PreferenceController.getInstance().setString("userToken", responseModel.getUserToken());
                            }

                            // Status "2" binds the data just like success, and failure shows the
                            // server's response text in an alert. Any other status does nothing in
                            // this chain.
                            if (responseModel.getResponse_status().equals(ConstantClass.STATUS_SUCCESS)) {
                                if (activity instanceof CaptchaActivity) {
                                    ((CaptchaActivity) activity).bindData(responseModel);
                                }
                            } else if (responseModel.getResponse_status().equals(ConstantClass.STATUS_FAILURE)) {

                                ConstantClass.showAlertDialog(activity, activity.getString(R.string.app_name), responseModel.getResponse(), false);
                            } else if (responseModel.getResponse_status().equals("2")) {
                                if (activity instanceof CaptchaActivity) {
                                    ((CaptchaActivity) activity).bindData(responseModel);
                                }
                            }
                            // Runs for every status except logout, provided the status branch
                            // above finished without throwing.
                            if (!ConstantClass.isBlank(responseModel.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(responseModel.getTigerInApp());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reached when the reply cannot be decrypted or parsed, or the body is
                        // null; the dialog was already dismissed at the top of the try.
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // Covers a failure while building or queueing the request so the dialog does not stay
            // open; no alert is shown in this case.
            ConstantClass.dismissProgressDialog();

            e.printStackTrace();
        }

    }
}
