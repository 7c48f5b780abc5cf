/*
 * Sends a points-redemption request as soon as it is constructed and passes the server's answer
 * back to the calling RedeemSubTypeActivity. The constructor shows a progress dialog and builds a
 * JSON object from stored session values, the caller's three redeem arguments and device details.
 * It encrypts and encodes that object and enqueues it through the Retrofit interface, along with
 * the current token and a random code. The callback decrypts the reply into
 * RedeemPointsModelClass, logs out on a logout status, stores any new token, hands the model to
 * onRedeemResponse and may fire an in-app messaging event. The progress dialog is dismissed on
 * failure, on response, and when building the request throws.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.pritabex.rewards.Activity.RedeemSubTypeActivity;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.RedeemPointsModelClass;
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

public class RedeemWalletPointsAsync {
    /**
     * Kept so the callback, which runs later, can show alerts, log out and cast back to
     * RedeemSubTypeActivity to call onRedeemResponse.
     */
    public final Activity activity;
    /**
     * This instance is used only to decrypt the reply; the request goes through the static encrypt
     * and encode methods.
     */
    public final Aes_CipherClass cipher;

    /**
     * The call starts as a side effect of construction, so the caller need not keep the object;
     * redeemPoints, denomination and mobileNumber are sent as given, with no checks here.
     */
    public RedeemWalletPointsAsync(RedeemSubTypeActivity redeemSubTypeActivity, String redeemPoints, String denomination, String mobileNumber) {
        this.activity = redeemSubTypeActivity;
        this.cipher = new Aes_CipherClass();
        try {
            ConstantClass.showProgressDialog(redeemSubTypeActivity);
            JSONObject requestJson = new JSONObject();
            requestJson.put("QM3PZK0", PreferenceController.getInstance().getString("userId"));
            requestJson.put("LH6CWL0", PreferenceController.getInstance().getString("userToken"));
            requestJson.put("PM0GUM8", redeemPoints);
            requestJson.put("BH2JGA4", denomination);
            requestJson.put("EU0MWI0", mobileNumber);
            requestJson.put("FT9TPR7", PreferenceController.getInstance().getString("AdID"));
            requestJson.put("LH1HXA4", Build.MODEL);
            requestJson.put("WERET", Build.VERSION.RELEASE);
            requestJson.put("NT6ICE6", PreferenceController.getInstance().getString("AppVersion"));
            requestJson.put("XB5RZQ0", PreferenceController.getInstance().getInt("totalOpen"));
            requestJson.put("OR6JFK7", PreferenceController.getInstance().getInt("todayOpen"));
            requestJson.put("SD9TQA7", Settings.Secure.getString(redeemSubTypeActivity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The same number goes into the encrypted body and, as a string, into a separate call
            // argument; e.g. a code of 4821 is sent as 4821 inside the JSON and as "4821" beside
            // the token.
            final int randomCode = ConstantClass.generateRandomCode();
            requestJson.put("KG2ZSP0", randomCode);
            // The JSON text is encrypted first and the result encoded, and that string is the body
            // argument; enqueue returns at once and one of the two callbacks runs later.
            ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class).getRedeemPoints(PreferenceController.getInstance().getString("userToken"), String.valueOf(randomCode), Aes_CipherClass.encode(Aes_CipherClass.encrypt(requestJson.toString()))).enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable throwable) {
                    ConstantClass.dismissProgressDialog();
                    // A cancelled call gets no alert; any other failure shows the error dialog
                    // after the progress dialog is gone.
                    if (!call.isCanceled()) {
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.error), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }

                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    ApiResponseClass body = response.body();
                    try {
                        // The dialog is dismissed before parsing. A null body or a payload that
                        // fails to decrypt or parse still hides it, and shows the failure alert.
                        ConstantClass.dismissProgressDialog();
                        RedeemPointsModelClass redeemPointsModelClass = new Gson().fromJson(new String(cipher.decrypt(body.getEncryptData())), RedeemPointsModelClass.class);
                        // The logout check runs before the token is saved and before the activity
                        // sees the model, so a logout answer changes nothing else; a null status
                        // throws and lands in the catch below.
                        if (redeemPointsModelClass.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {
                            ConstantClass.logout(activity);
                            return;
                        }
                        // A blank token keeps the stored one; only a non-blank value replaces it,
                        // so later calls send the new token.
                        if (!ConstantClass.isBlank(redeemPointsModelClass.getUserToken())) {
                            PreferenceController.getInstance().setString("userToken", redeemPointsModelClass.getUserToken());
                        }
                        ((RedeemSubTypeActivity) activity).onRedeemResponse(redeemPointsModelClass);

                        // The event fires only after the activity has handled the result, and a
                        // blank value skips it.
                        if (!ConstantClass.isBlank(redeemPointsModelClass.getTigerInApp())) {
                            FirebaseInAppMessaging.getInstance().triggerEvent(redeemPointsModelClass.getTigerInApp());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A decrypt or parse error, or an exception from onRedeemResponse, ends
                        // here with the same alert as a network failure.
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.error), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // If building or enqueuing the request fails, the dialog is cleared but the user sees
            // no alert.
            e.printStackTrace();
            ConstantClass.dismissProgressDialog();
        }
    }
}
