/*
 * Fetches the user's daily-reward data as soon as an instance is constructed. The constructor
 * shows a progress dialog, builds a JSON body from stored preferences and device details, and
 * enqueues the getDailyLogin call. The callback closes the dialog, decrypts the reply with the
 * instance's cipher and parses it with Gson. It then logs out, stores any refreshed token and
 * hands the data to DailyRewardActivity, or shows an alert. Every path, including network and
 * parse failures, closes the dialog.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.pritabex.rewards.Activity.DailyRewardActivity;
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

public class GetDailyRewardAsync {

    /**
     * Hosts the dialogs and alerts; reward data reaches the screen only when this is a
     * DailyRewardActivity, and any other host drops it silently.
     */
    public final Activity activity;
    /**
     * A new cipher is made for each instance, and the callback uses it to decrypt the encrypted
     * reply.
     */
    public final Aes_CipherClass cipher;

    public GetDailyRewardAsync(Activity activity) {
        this.activity = activity;
        cipher = new Aes_CipherClass();
        try {
            ConstantClass.showProgressDialog(activity);
            JSONObject requestJson = new JSONObject();
            // Each value comes from PreferenceController and is read at call time; the keys are
            // sent exactly as written, so renaming one changes the request.
            requestJson.put("FGHTFHTRDY", PreferenceController.getInstance().getString("userId"));
            requestJson.put("MLPOKNMK", PreferenceController.getInstance().getString("userToken"));
            requestJson.put("TEYETYETU", PreferenceController.getInstance().getString("AdID"));
            requestJson.put("FGDFSGERTRE", PreferenceController.getInstance().getInt("totalOpen"));
            requestJson.put("FGHFGDHDSFGG", PreferenceController.getInstance().getInt("todayOpen"));
            requestJson.put("HGDHTR", PreferenceController.getInstance().getString("AppVersion"));
            requestJson.put("TYETYTEHG", Build.MODEL);
            requestJson.put("BUH4G6", Build.VERSION.RELEASE);
            requestJson.put("DGHDH", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // One random value goes both into the body under "RANDOM" and, as a string, into the
            // second argument of getDailyLogin, e.g. 4821 and "4821", so the two always match
            // within a request.
            int random= ConstantClass.generateRandomCode();
            requestJson.put("RANDOM", random);
            InterFaceApiData apiService = ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class);
            // The stored token is passed as the first argument as well as inside the body; both
            // copies are read before any reply can replace it.
            Call<ApiResponseClass> callApi = apiService.getDailyLogin(PreferenceController.getInstance().getString("userToken"), String.valueOf(random), requestJson.toString());
            callApi.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    // For an unsuccessful HTTP reply, Retrofit's body() is null; getEncryptData
                    // then throws inside the try, and the catch shows the connection alert.
                    ApiResponseClass apiResponse = response.body();
                    try {
                        ConstantClass.dismissProgressDialog();
                        // the response payload is encrypted JSON
                        byte[] decryptedData = cipher.decrypt(apiResponse.getEncryptData());
                        Gson gson = new Gson();
                        RewardDataListModelClass rewardData = gson.fromJson(new String(decryptedData), RewardDataListModelClass.class);

                        // Logout ends handling at once, so neither the token update nor the in-app
                        // event below runs.
                        if (rewardData.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {

                            ConstantClass.logout(activity);
                            return;

                        } else {
                            // A blank token in the reply keeps the stored one; a non-blank token
                            // replaces it for the next request.
                            if (!ConstantClass.isBlank(rewardData.getUserToken())) {
                                PreferenceController.getInstance().setString("userToken", rewardData.getUserToken());
                            }
                            // Status STATUS_SUCCESS and status "2" both bind the data. STATUS_FAILURE shows the
                            // server's message, and any other status shows nothing.
                            if (rewardData.getResponse_status().equals(ConstantClass.STATUS_SUCCESS)) {
                                if (activity instanceof DailyRewardActivity) {
                                    DailyRewardActivity rewardActivity = (DailyRewardActivity) activity;
                                    rewardActivity.bindRewardData(rewardData);
                                }
                            } else if (rewardData.getResponse_status().equals(ConstantClass.STATUS_FAILURE)) {

                                ConstantClass.showAlertDialog(activity, activity.getString(R.string.app_name), rewardData.getResponse(),false);

                            } else if (rewardData.getResponse_status().equals("2")) {
                                if (activity instanceof DailyRewardActivity) {
                                    DailyRewardActivity rewardActivity = (DailyRewardActivity) activity;
                                    rewardActivity.bindRewardData(rewardData);
                                }
                            }
                        }
                        // Fires for every non-logout status, including failures and unrecognised
                        // ones, whenever the reply names an event.
                        if (!ConstantClass.isBlank(rewardData.getTigerInApp())) {
                            FirebaseInAppMessaging.getInstance().triggerEvent(rewardData.getTigerInApp());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any decryption, parse or binding exception, or a null body, ends here
                        // with the same text as a network failure.
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.",false);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {

                    ConstantClass.dismissProgressDialog();
                    // A cancelled call closes the dialog without an alert; only real failures show
                    // the message.
                    if (!call.isCanceled()) {
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.",false);
                    }
                }
            });
        } catch (Exception e) {
            // Reached only when building or enqueuing the request throws, such as a JSONException
            // from put; the dialog opened above is closed so it does not stay on screen.
            e.printStackTrace();
            ConstantClass.dismissProgressDialog();
        }
    }
}
