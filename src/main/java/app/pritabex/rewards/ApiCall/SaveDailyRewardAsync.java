/*
 * Claims a daily reward on the server and passes the decoded reply back to the daily reward
 * screen. The constructor opens a progress dialog, packs the caller's token and reward type with
 * stored preferences and device details into a JSON payload, encrypts and encodes it, and enqueues
 * a Retrofit call. The callback closes the dialog, decrypts the reply into an
 * EverydayEarningDataModelClass and routes it by status. A logout status signs the user out.
 * Success, "2" and "3" go to the earning handler, and a failure status goes to the streak dialog.
 * Any non-blank user token in the reply replaces the stored one before that routing.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.pritabex.rewards.Activity.DailyRewardActivity;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.EverydayEarningDataModelClass;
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

public class SaveDailyRewardAsync {

    /**
     * The screen is stored as a plain Activity and later cast back to DailyRewardActivity. This
     * works because the constructor only accepts that type.
     */
    public final Activity activity;
    /**
     * This instance is used only to decrypt the reply; the request is encrypted through static
     * methods.
     */
    public final Aes_CipherClass cipher;

    /**
     * The token and rewardType are copied into the payload unchanged, next to the stored user
     * token and the counters "totalOpen" and "todayOpen".
     */
    public SaveDailyRewardAsync(DailyRewardActivity dailyRewardActivity, String token, String rewardType) {

        this.activity = dailyRewardActivity;
        this.cipher = new Aes_CipherClass();

        try {
            // The progress dialog opened here is closed on every path: failure, response, or the
            // outer catch.
            ConstantClass.showProgressDialog(activity);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SV2FZG5", PreferenceController.getInstance().getString("userId"));
            jsonObject.put("GG4QNU1", PreferenceController.getInstance().getString("userToken"));
            jsonObject.put("VK9TOS9", token);
            jsonObject.put("JG9MSG5", rewardType);
            jsonObject.put("KD8JEL1", PreferenceController.getInstance().getString("AdID"));
            jsonObject.put("WERTV", PreferenceController.getInstance().getInt("totalOpen"));
            jsonObject.put("YHUOOP", PreferenceController.getInstance().getInt("todayOpen"));
            jsonObject.put("IX1JIC1", PreferenceController.getInstance().getString("AppVersion"));
            jsonObject.put("SR0JFM5", Build.MODEL);
            jsonObject.put("HZ5LJN5", Build.VERSION.RELEASE);
            jsonObject.put("UD5FKQ9", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // The random number is placed inside the encrypted body and also passed as a plain
            // string argument, so both carry the same value.
            int randomCode = ConstantClass.generateRandomCode();
            jsonObject.put("BK8IKN6", randomCode);

            ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class)
                    .saveDailyBonus(PreferenceController.getInstance().getString("userToken"),String.valueOf(randomCode),Aes_CipherClass.encode(Aes_CipherClass.encrypt(jsonObject.toString())))
                    .enqueue(new Callback<ApiResponseClass>() {
                        @Override
                        public void onFailure(Call<ApiResponseClass> call, Throwable t) {

                            ConstantClass.dismissProgressDialog();

                            // A cancelled call ends here silently, after the dialog has been
                            // closed.
                            if (call.isCanceled())
                                return;

                            // The captured constructor parameter is used here; it is the same
                            // object as the activity field.
                            ConstantClass.showAlertDialog(dailyRewardActivity, dailyRewardActivity.getString(R.string.alert), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);

                        }

                        @Override
                        public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {

                            ApiResponseClass responseModel = response.body();

                            try {

                                ConstantClass.dismissProgressDialog();

                                // Get Response
                                Gson gson = new Gson();
                                // A null body (non-2xx reply) or a failed decrypt throws here. It
                                // is caught by the outer handler, which shows the timeout alert.
                                EverydayEarningDataModelClass model = gson.fromJson(new String(cipher.decrypt(responseModel.getEncryptData())),EverydayEarningDataModelClass.class);

                                try {

                                    // When the status is logout, the method returns before the
                                    // token update, the status routing and the in-app event.
                                    if (model.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {
                                        ConstantClass.logout(activity);
                                        return;
                                    }

                                    // Check For User Token
                                    if (!ConstantClass.isBlank(model.getUserToken())) {
                                        // A blank or missing token in the reply leaves the stored
                                        // token unchanged.
                                        PreferenceController.getInstance().setString("userToken", model.getUserToken());
                                    }

                                    // Success, "2" and "3" all reach handleEarningResponse; for
                                    // example, a reply with status "3" gets the same call as
                                    // success. A status matching none of these four values, other
                                    // than logout, only updates the token and may fire the in-app
                                    // event.
                                    if (model.getResponse_status().equals(ConstantClass.STATUS_SUCCESS) || model.getResponse_status().equals("2") || model.getResponse_status().equals("3")) {
                                        ((DailyRewardActivity) activity).handleEarningResponse(model);
                                    } else if (model.getResponse_status().equals(ConstantClass.STATUS_FAILURE)) {
                                        ((DailyRewardActivity) activity).showStreakDialog(model.getResponse());
                                    }

                                    // The in-app event fires after the screen has handled the
                                    // reply, whatever the status was.
                                    if (!ConstantClass.isBlank(model.getTigerInApp())) {
                                      FirebaseInAppMessaging.getInstance().triggerEvent(model.getTigerInApp());
                                    }

                                } catch (Exception e) {
                                    // A failure after decoding, for example a null status, is only
                                    // logged: no alert appears and the dialog is already closed.
                                    e.printStackTrace();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                // This alert covers a null body or a failed decrypt or parse, and
                                // shows the same text as a network failure.
                                ConstantClass.showAlertDialog(dailyRewardActivity, dailyRewardActivity.getString(R.string.alert), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                            }

                        }
                    });

        } catch (Exception e) {
            // If building or enqueuing throws, nothing is sent; the dialog is closed and no
            // message is shown.
            e.printStackTrace();
            ConstantClass.dismissProgressDialog();
        }

    }

}
