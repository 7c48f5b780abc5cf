/*
 * Loads the support ticket details for one question id. The constructor shows a progress dialog
 * and builds a JSON body from that id, stored user values and device details. It then enqueues
 * getTicketDetails. The callback decrypts the reply and parses it into a QuestionAnsModelClass. It
 * then logs out, binds the data to HelpQueryActivity on success, or alerts with the server's text
 * for any other status. Network, reply and parse failures all end in the same connection alert,
 * and every path closes the dialog.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.pritabex.rewards.Activity.HelpQueryActivity;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.QuestionAnsModelClass;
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

public class GetTicketReportAsync {

    /**
     * Hosts the dialogs; question data reaches the screen only when this is a HelpQueryActivity.
     */
    public final Activity activity;
    /**
     * A new cipher is made for each instance, and the callback uses it to decrypt the reply.
     */
    public final Aes_CipherClass cipher;

    /**
     * Each construction starts exactly one request, and questionId is sent as given.
     */
    public GetTicketReportAsync(Activity activity, String questionId) {
        this.activity = activity;
        cipher = new Aes_CipherClass();
        try {
            ConstantClass.showProgressDialog(activity);
            JSONObject requestJson = new JSONObject();
            requestJson.put("OI1KBS4", questionId);
            // These user values match the daily-reward request's, but they go under different
            // keys, so each request's keys are edited separately.
            requestJson.put("BL4LIP4", PreferenceController.getInstance().getString("userId"));
            requestJson.put("SDFSDF", PreferenceController.getInstance().getString("userToken"));
            requestJson.put("DL0NJV5", PreferenceController.getInstance().getString("AdID"));
            requestJson.put("IF9AOL4", Build.MODEL);
            requestJson.put("FFDHV78D", Build.VERSION.RELEASE);
            requestJson.put("SB8XMU6", PreferenceController.getInstance().getString("AppVersion"));
            requestJson.put("NO2STC4", PreferenceController.getInstance().getInt("totalOpen"));
            requestJson.put("XP4WQF8", PreferenceController.getInstance().getInt("todayOpen"));
            requestJson.put("SX4UZH2", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The same random number goes into the body and, as a string, into the second argument
            // of getTicketDetails.
            int random = ConstantClass.generateRandomCode();
            requestJson.put("RANDOM", random);

            InterFaceApiData apiService = ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class);
            // The token is read before the call, so a token refreshed by this reply only affects
            // later requests.
            Call<ApiResponseClass> callApi = apiService.getTicketDetails(PreferenceController.getInstance().getString("userToken"), String.valueOf(random), requestJson.toString());
            callApi.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    // body() is null for an unsuccessful HTTP reply; the null then fails at
                    // getEncryptData inside the try and reaches the catch.
                    ApiResponseClass apiResponse = response.body();
                    try {
                        // Closed first so that a decryption or parse exception cannot leave the
                        // dialog open; the catch then shows the timeout message.
                        ConstantClass.dismissProgressDialog();

                        // the response payload is encrypted JSON
                        byte[] decryptedData = cipher.decrypt(apiResponse.getEncryptData());
                        Gson gson = new Gson();
                        QuestionAnsModelClass supportData = gson.fromJson(new String(decryptedData), QuestionAnsModelClass.class);

                        // Logout returns at once, so the in-app event check below is skipped for
                        // this status.
                        if (supportData.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {

                            ConstantClass.logout(activity);
                            return;

                        } else {
                            // A blank token keeps the stored one; only a non-blank token
                            // overwrites it.
                            if (!ConstantClass.isBlank(supportData.getUserToken())) {
                                PreferenceController.getInstance().setString("userToken", supportData.getUserToken());
                            }
                            // Only STATUS_SUCCESS binds data; every other status, including
                            // unnamed ones, shows the server's response text.
                            if (supportData.getResponse_status().equals(ConstantClass.STATUS_SUCCESS)) {
                                // The cast is guarded, so any other host activity ignores the data
                                // without error.
                                if (activity instanceof HelpQueryActivity) {
                                    HelpQueryActivity chatActivity=(HelpQueryActivity) activity;
                                    chatActivity.bindQuestionData(supportData);
                                }
                            } else {

                                ConstantClass.showAlertDialog(activity, activity.getString(R.string.app_name), supportData.getResponse(),false);

                            }
                        }
                        // Runs after both the success and alert branches whenever the reply names
                        // an event.
                        if (!ConstantClass.isBlank(supportData.getTigerInApp())) {
                            FirebaseInAppMessaging.getInstance().triggerEvent(supportData.getTigerInApp());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Decryption, parse and binding errors share the network-failure message.
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.",false);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {

                    ConstantClass.dismissProgressDialog();

                    // A cancelled call only closes the dialog.
                    if (!call.isCanceled()) {
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.",false);

                    }
                }
            });
        } catch (Exception e) {
            // Covers a failure while building or enqueuing the request, so the dialog shown above
            // does not stay open.
            ConstantClass.dismissProgressDialog();

            e.printStackTrace();
        }
    }
}
