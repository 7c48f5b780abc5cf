/*
 * Requests the reward screen data when constructed, caches it, and renders it when the caller is a
 * RewardEarnActivity. The constructor shows a progress dialog and builds a JSON body from stored
 * session values, device details and whether the app was installed from a store. That body is
 * encrypted, encoded and enqueued together with the token and a random code. The callback decrypts
 * the reply into RewardDataListModelClass, handles logout, and stores a new token and earned
 * points. It then branches on the response status before caching the whole model as JSON under
 * RewardData and possibly triggering an in-app messaging event. Network failures and parse errors
 * only dismiss the dialog, with no alert.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.pritabex.rewards.Activity.RewardEarnActivity;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.RewardDataListModelClass;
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

public class RewardEarnScreenAsync {
    /**
     * Typed as plain Activity so any screen may start the request; only a RewardEarnActivity gets
     * the data rendered, while other callers still get the stored values and cache.
     */
    public final Activity activity;
    /**
     * Used only to decrypt the reply, as in the redeem request.
     */
    public final Aes_CipherClass cipher;

    public RewardEarnScreenAsync(Activity activity) {
        this.activity = activity;
        this.cipher = new Aes_CipherClass();
        try {
            ConstantClass.showProgressDialog(activity);
            JSONObject requestJson = new JSONObject();
            requestJson.put("XP9RXH9", PreferenceController.getInstance().getString("userId"));
            requestJson.put("45RFDSF", PreferenceController.getInstance().getString("userToken"));
            requestJson.put("SH0JXL6", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            requestJson.put("WW8SDV9", PreferenceController.getInstance().getString("FCMregId"));
            requestJson.put("XH2HRL0", PreferenceController.getInstance().getString("AdID"));
            requestJson.put("MF4FSQ1", Build.MODEL);
            requestJson.put("BNVBN", Build.VERSION.RELEASE);
            requestJson.put("ZD7NCC2", PreferenceController.getInstance().getString("AppVersion"));
            requestJson.put("TQ5LMR5", PreferenceController.getInstance().getInt("totalOpen"));
            requestJson.put("LM6ILF2", PreferenceController.getInstance().getInt("todayOpen"));
            requestJson.put("DFGDFG", ConstantClass.isInstalledFromStore(activity));
            // Sent both inside the encrypted JSON and as a separate string argument next to the
            // token.
            final int randomCode = ConstantClass.generateRandomCode();
            requestJson.put("EC5REW0", randomCode);
            ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class).getRewardData(PreferenceController.getInstance().getString("userToken"), String.valueOf(randomCode), Aes_CipherClass.encode(Aes_CipherClass.encrypt(requestJson.toString()))).enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable throwable) {
                    // Unlike the redeem request, no failure here shows an alert, whether or not
                    // the call was cancelled; the screen keeps whatever it showed before.
                    ConstantClass.dismissProgressDialog();
                }

                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    ApiResponseClass body = response.body();
                    try {
                        ConstantClass.dismissProgressDialog();
                        Gson gson = new Gson();
                        RewardDataListModelClass rewardDataListModelClass = gson.fromJson(new String(cipher.decrypt(body.getEncryptData())), RewardDataListModelClass.class);
                        // A logout status returns before anything is stored, so the token,
                        // EarnedPoints and the RewardData cache stay as they were.
                        if (rewardDataListModelClass.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {
                            ConstantClass.logout(activity);
                            return;
                        }
                        if (!ConstantClass.isBlank(rewardDataListModelClass.getUserToken())) {
                            PreferenceController.getInstance().setString("userToken", rewardDataListModelClass.getUserToken());
                        }
                        // EarnedPoints is updated for any non-logout status whenever the value is
                        // non-blank, so a failure reply can still change the stored value.
                        if (!ConstantClass.isBlank(rewardDataListModelClass.getEarningPoint())) {
                            PreferenceController.getInstance().setString("EarnedPoints", rewardDataListModelClass.getEarningPoint());
                        }
                        // Success and status "2" both render the data, and "2" does so only when
                        // the caller is a RewardEarnActivity; failure shows the server's response
                        // text; any other status renders nothing but still falls through to
                        // caching.
                        if (rewardDataListModelClass.getResponse_status().equals(ConstantClass.STATUS_SUCCESS)) {
                            if (activity instanceof RewardEarnActivity) {
                                ((RewardEarnActivity) activity).renderHomeData(rewardDataListModelClass);
                            }
                        } else if (rewardDataListModelClass.getResponse_status().equals(ConstantClass.STATUS_FAILURE)) {
                            ConstantClass.showAlertDialog(activity, activity.getString(R.string.error), rewardDataListModelClass.getResponse(), false);
                        } else if (rewardDataListModelClass.getResponse_status().equals("2") && (activity instanceof RewardEarnActivity)) {
                            ((RewardEarnActivity) activity).renderHomeData(rewardDataListModelClass);
                        }
                        // The model is cached for every non-logout status, including failure, so
                        // RewardData holds the last reply received rather than the last successful
                        // one.
                        PreferenceController.getInstance().setString("RewardData", new Gson().toJson(rewardDataListModelClass));

                        if (!ConstantClass.isBlank(rewardDataListModelClass.getTigerInApp())) {
                            FirebaseInAppMessaging.getInstance().triggerEvent(rewardDataListModelClass.getTigerInApp());
                        }
                    } catch (Exception e) {
                        // Errors are only printed, and since the dialog was already dismissed, the
                        // screen is left without new data or any message.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Building or enqueuing the request failed, so the dialog is cleared and nothing is
            // shown to the user.
            ConstantClass.dismissProgressDialog();
            e.printStackTrace();
        }
    }
}
