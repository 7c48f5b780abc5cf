/*
 * Fetches the details of one offer and hands them to OffersDetailActivity. The constructor shows a
 * progress dialog, packs stored user values, device data and offerId into a JSON string sent as
 * is, and enqueues the request with the stored token and a fresh random code. The callback
 * dismisses the dialog, decrypts the reply, parses it as OffersInfoResponseModelClass, and then
 * logs out, or stores a refreshed token, calls showHidden on success or shows the server message
 * on failure, and triggers any in-app event. Network failures and unreadable replies both end in
 * the same alert.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.pritabex.rewards.Activity.OffersDetailActivity;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.OffersInfoResponseModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.Aes_CipherClass;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OffersInfoAsync {
    /**
     * Kept for the callbacks, which need it after the constructor has returned.
     */
    public final Activity activity;
    public final Aes_CipherClass cipher;

    /**
     * activity may be any Activity. Only an OffersDetailActivity receives the parsed data on
     * success; any other caller sees only dialogs and token updates.
     */
    public OffersInfoAsync(Activity activity, String offerId) {
        this.activity = activity;
        cipher = new Aes_CipherClass();
        try {
            ConstantClass.showProgressDialog(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("LM4WMP4", PreferenceController.getInstance().getString("userId"));
            jsonObject.put("QWERFR", PreferenceController.getInstance().getString("userToken"));
            jsonObject.put("LK2MBQ2", offerId);
            jsonObject.put("LI6FOG6", PreferenceController.getInstance().getString("AdID"));
            jsonObject.put("UC6LZA2", Build.MODEL);
            // The Android release string of the device, for example "13".
            jsonObject.put("XBF7HW", android.os.Build.VERSION.RELEASE);
            jsonObject.put("JH2TPG3", PreferenceController.getInstance().getString("AppVersion"));
            jsonObject.put("CL7KKO5", PreferenceController.getInstance().getInt("totalOpen"));
            jsonObject.put("WG1XSC7", PreferenceController.getInstance().getInt("todayOpen"));
            jsonObject.put("ZZ5GAG6", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // The same code goes into the body and is also passed on its own to getTaskInfo, so
            // both carry the same value.
            int randomNumber = ConstantClass.generateRandomCode();
            jsonObject.put("PF7WVD6", randomNumber);

            InterFaceApiData apiService = ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class);
            // The JSON is sent as a plain string. PersonalDetailAsync, by contrast, encrypts its
            // payload before sending it.
            Call<ApiResponseClass> call = apiService.getTaskInfo(PreferenceController.getInstance().getString("userToken"), String.valueOf(randomNumber), jsonObject.toString());
            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    ApiResponseClass responseClass = response.body();
                    String encryptedData = "";
                    String decryptedData = "";

                    try {
                        // Dismissing first closes the dialog even when the body is null or
                        // decrypting fails. Those cases end in the catch with the timeout message.
                        ConstantClass.dismissProgressDialog();
                        // Throws on a null body, for example a non-2xx response, and the catch
                        // below then shows the alert.
                        encryptedData = responseClass.getEncryptData();
                        Gson gson = new Gson();
                        decryptedData = new String(Aes_CipherClass.decrypt(encryptedData));
                        OffersInfoResponseModelClass offersInfoResponse = gson.fromJson(decryptedData, OffersInfoResponseModelClass.class);
                        // Status STATUS_LOGOUT logs out and skips the token refresh, the dialogs and
                        // the in-app trigger.
                        if (offersInfoResponse.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {
                            ConstantClass.logout(activity);
                        } else {
                            // A non-blank token from the reply overwrites the stored one for later
                            // requests.
                            if (!ConstantClass.isBlank(offersInfoResponse.getUserToken())) {
                                PreferenceController.getInstance().setString("userToken", offersInfoResponse.getUserToken());
                            }
                            // On success nothing is shown unless the caller is an
                            // OffersDetailActivity.
                            if (offersInfoResponse.getResponse_status().equals(ConstantClass.STATUS_SUCCESS)) {
                                if (activity instanceof OffersDetailActivity) {
                                    ((OffersDetailActivity) activity).showHidden(offersInfoResponse);
                                }
                            } else if (offersInfoResponse.getResponse_status().equals(ConstantClass.STATUS_FAILURE)) {
                                ConstantClass.showAlertDialog(activity, activity.getString(R.string.oops), offersInfoResponse.getResponse(), false);
                            } else if (offersInfoResponse.getResponse_status().equals("2")) {
                                ConstantClass.showAlertDialog(activity, activity.getString(R.string.oops), offersInfoResponse.getResponse(), false);
                            }
                            // Fires for every non-logout status whenever the reply names an event.
                            if (!ConstantClass.isBlank(offersInfoResponse.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(offersInfoResponse.getTigerInApp());
                            }
                        }
                    } catch (Exception e) {
                        // Covers a null body, a decryption error, bad JSON and a null status, all
                        // with the same connection message.
                        e.printStackTrace();
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.oops), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    ConstantClass.dismissProgressDialog();
                    // A cancelled call closes the dialog silently.
                    if (!call.isCanceled()) {
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.oops), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // Reached only if something before enqueue throws. The dialog is closed and no alert
            // is shown.
            ConstantClass.dismissProgressDialog();
            e.printStackTrace();
        }
    }
}
