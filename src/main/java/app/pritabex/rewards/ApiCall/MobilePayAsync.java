/*
 * Submits a mobile recharge from MobilePayActivity. The chosen operator, circle, number and amount
 * id are combined with stored user and device data into JSON, which is encrypted and encoded
 * before it is posted through scanAndPay. The reply's encrypted payload is decrypted into
 * FinalWithdrawPointsResponseModelClass. A logout status ends the session; otherwise any new user
 * token is stored and the whole model goes to MobilePayActivity.onRechargeResponse, whatever its
 * status. No progress dialog is managed here, and a parse failure and a non-cancelled network
 * failure both show the same alert.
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

/**
 * activity is stored as the Activity supertype and cast back to MobilePayActivity in the callback.
 * The constructor's parameter type guarantees that this cast holds.
 */
public class MobilePayAsync {
    public final Aes_CipherClass cipher;
    public final Activity activity;

    /**
     * All six recharge values are sent as given, with no checks here. On Android, JSONObject.put
     * with a null value removes the key, so a null argument leaves its key out of the payload.
     */
    public MobilePayAsync(MobilePayActivity activity, String selectedOperatorId,
                          String selectedOperatorName, String selectedCircleId,
                          String selectedCircleName, String mobileNumber, String amountId) {
        this.activity = activity;
        cipher = new Aes_CipherClass();

        try {
            JSONObject rootJson = new JSONObject();
            rootJson.put("UZ7AES8", selectedOperatorId);
            rootJson.put("PE9VWX1", selectedOperatorName);
            rootJson.put("PJ0SQN6", selectedCircleId);
            rootJson.put("HH0EUJ4", selectedCircleName);
            rootJson.put("QO0YOR0", mobileNumber);
            rootJson.put("YE5ABF1", amountId);
            rootJson.put("RB3UUS2", PreferenceController.getInstance().getString("userId"));
            rootJson.put("BL1DGE9", PreferenceController.getInstance().getString("userToken"));
            rootJson.put("FG0AKW9", PreferenceController.getInstance().getString("AdID"));
            rootJson.put("RO4HYX7", Build.MODEL);
            rootJson.put("WERET", Build.VERSION.RELEASE);
            rootJson.put("FNCMYO", PreferenceController.getInstance().getString("AppVersion"));
            rootJson.put("ASAWADS", PreferenceController.getInstance().getInt("totalOpen"));
            rootJson.put("EDGDF", PreferenceController.getInstance().getInt("todayOpen"));
            rootJson.put("JZ0RFF2", Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID));

            // Random code, also sent as the Secret header
            int randomNo = ConstantClass.generateRandomCode();
            // Each request class uses its own key set for this random code; this class and
            // OfferScreenAsync both use RANDOM.
            rootJson.put("RANDOM", randomNo);

            // This is the only caller shown that encrypts the request. It sends
            // Aes_CipherClass.encode applied to the encrypted JSON, while the invite and offer
            // screens send plain JSON.
            ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class)
                    .scanAndPay(PreferenceController.getInstance().getString("userToken"),
                            String.valueOf(randomNo),
                            Aes_CipherClass.encode(Aes_CipherClass.encrypt(rootJson.toString())))
                    .enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    ApiResponseClass apiResponseClass = response.body();
                    try {
                        Gson gson = new Gson();

                        FinalWithdrawPointsResponseModelClass mobileRechargePaymentResponseModelClass = gson.fromJson(
                                new String(cipher.decrypt(apiResponseClass.getEncryptData())),
                                FinalWithdrawPointsResponseModelClass.class);

                        // Logout is handled before the token is saved or the activity is called,
                        // and the return also skips the in-app trigger.
                        if (mobileRechargePaymentResponseModelClass.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {
                            ConstantClass.logout(activity);
                            return;
                        }

                        // Setting the userToken for later use
                        if (!ConstantClass.isBlank(mobileRechargePaymentResponseModelClass.getUserToken()))
                            PreferenceController.getInstance().setString("userToken",
                                    mobileRechargePaymentResponseModelClass.getUserToken());
                        ((MobilePayActivity) activity).onRechargeResponse(mobileRechargePaymentResponseModelClass);

                        // Firebase In App messaging
                        if (!ConstantClass.isBlank(mobileRechargePaymentResponseModelClass.getTigerInApp())) {
                            // The event name comes from the server, and it fires only after
                            // onRechargeResponse has returned without throwing.
                            FirebaseInAppMessaging.getInstance().triggerEvent(mobileRechargePaymentResponseModelClass.getTigerInApp());
                        }

                    } catch (Exception e) {
                        // A null body, failed decryption or unparsable JSON ends here, and the
                        // failure alert is shown instead of onRechargeResponse.
                        e.printStackTrace();
                        ConstantClass.showAlertDialog(activity,
                                activity.getString(R.string.unable_to_process_dialog_title),
                                "Oops! This service is taking too much time to respond. please check your internet connection & try again.",
                                false);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    // Retrofit reports a cancelled call through onFailure as well. This check
                    // keeps a deliberate cancel from showing the timeout alert.
                    if (!call.isCanceled()) {
                        ConstantClass.showAlertDialog(activity,
                                activity.getString(R.string.unable_to_process_dialog_title),
                                "Oops! This service is taking too much time to respond. please check your internet connection & try again.",
                                false);
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions from building or encrypting the payload end here. Only a stack trace is
            // printed, no request is sent and no alert is shown.
            e.printStackTrace();
        }
    }
}
