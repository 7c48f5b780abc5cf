/*
 * Asks the server for the status of a payment identified by a scan id and hands the decrypted
 * answer to MobilePayActivity. The constructor gathers the scan id with stored values from
 * PreferenceController (user id, token, ad id, app version, open counts) and the device model, OS
 * release and ANDROID_ID into a JSON object. It encrypts and encodes that JSON with
 * Aes_CipherClass and enqueues it through ApiRetrofitClass. The reply's encrypted payload is
 * decrypted and parsed into FinalWithdrawPointsResponseModelClass, which may log the user out,
 * replace the stored token or trigger an in-app messaging event.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.pritabex.rewards.Activity.MobilePayActivity;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.FinalWithdrawPointsResponseModelClass;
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

public class CheckPaymentStatusAsync {

    public final Activity activity;
    public final Aes_CipherClass cipher;

    /**
     * Constructing this object sends the request, and the result arrives through Retrofit
     * callbacks. activity must be a MobilePayActivity, otherwise the cast in the response handler
     * throws and only the timeout message is shown.
     */
    public CheckPaymentStatusAsync(Activity activity, String scanId) {
        this.activity = activity;
        this.cipher = new Aes_CipherClass();

        try {
            JSONObject params = new JSONObject();
            params.put("PE1IWG3", scanId);
            params.put("IS1YHQ4", PreferenceController.getInstance().getString("userId"));
            params.put("LKJTGYU", PreferenceController.getInstance().getString("userToken"));
            params.put("ASDWE12S", PreferenceController.getInstance().getString("AdID"));
            params.put("BNMBYHBT", Build.MODEL);
            params.put("WERET", Build.VERSION.RELEASE);
            params.put("FNCMYO", PreferenceController.getInstance().getString("AppVersion"));
            params.put("ASAWADS", PreferenceController.getInstance().getInt("totalOpen"));
            params.put("EDGDF", PreferenceController.getInstance().getInt("todayOpen"));
            params.put("SXDCERGT", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The same random number goes into the encrypted body and, as a string, into the
            // call's second argument next to the token.
            int randomNumber = ConstantClass.generateRandomCode();
            params.put("RANDOM", randomNumber);

            // The JSON text is encrypted and then encoded, and that string becomes the body
            // argument of getPaymentStatus.
            String encryptedData = Aes_CipherClass.encode(Aes_CipherClass.encrypt(params.toString()));
            InterFaceApiData apiService = ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class);
            Call call = apiService.getPaymentStatus(PreferenceController.getInstance().getString("userToken"), String.valueOf(randomNumber), encryptedData);
            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    // A null body or undecryptable data throws inside this try and shows the
                    // timeout message.
                    ApiResponseClass apiResponses = response.body();
                    try {
                        Gson gson = new Gson();
                        byte[] decryptData = Aes_CipherClass.decrypt(apiResponses.getEncryptData());
                        FinalWithdrawPointsResponseModelClass finalWithdrawPointResponseModelClass = gson.fromJson(new String(decryptData), FinalWithdrawPointsResponseModelClass.class);

                        // A status equal to ConstantClass.STATUS_LOGOUT logs the user out and skips
                        // everything else.
                        if (finalWithdrawPointResponseModelClass.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {
                            ConstantClass.logout(activity);
                        } else {

                            // A blank token in the reply keeps the stored one. A non-blank token
                            // replaces it before the activity is updated, so later requests send
                            // the new value.
                            if (!ConstantClass.isBlank(finalWithdrawPointResponseModelClass.getUserToken())) {
                                PreferenceController.getInstance().setString("userToken", finalWithdrawPointResponseModelClass.getUserToken());
                            }

                            ((MobilePayActivity) activity).showPaymentStatus(finalWithdrawPointResponseModelClass);

                            // The event name comes from the server reply; a blank value triggers
                            // nothing.
                            if(!ConstantClass.isBlank(finalWithdrawPointResponseModelClass.getTigerInApp())){
                                FirebaseInAppMessaging.getInstance().triggerEvent(finalWithdrawPointResponseModelClass.getTigerInApp());
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }

                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    // A cancelled call ends silently; any other failure, such as a network error,
                    // shows the same timeout dialog as a bad response.
                    if (!call.isCanceled()) {
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building or encrypting the request is only logged, so no request is
            // sent and the user sees nothing.
            e.printStackTrace();
        }
    }
}
