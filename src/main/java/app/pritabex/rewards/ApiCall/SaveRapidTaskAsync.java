/*
 * Reports a finished quick task to the server and spreads the outcome through the app. The
 * constructor opens a progress dialog, builds a JSON payload from the task type and id, stored
 * preferences and device details, encrypts and encodes it, and enqueues a Retrofit call. The
 * callback closes the dialog and decrypts the reply into a HomeResponsModelClass. It updates the
 * stored token and earned points, then reports the result for taskId in three ways. The first is a
 * direct call on a HomeActivity, the second a direct call on a RewardEarnActivity, and the third
 * an app-scoped "QUICK_TASK_RESULT" broadcast. Network and decoding failures only show an alert
 * and report no result for the task.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import app.pritabex.rewards.Activity.HomeActivity;
import app.pritabex.rewards.Activity.RewardEarnActivity;
import app.pritabex.rewards.AppManagement;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.HomeResponsModelClass;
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

public class SaveRapidTaskAsync {

    /**
     * Any Activity can start the call. Only HomeActivity and RewardEarnActivity receive direct
     * result calls, but the broadcast goes out regardless of the screen type.
     */
    public final Activity activity;
    /**
     * The task id is kept so the callback can name the task in each result call and in the
     * broadcast.
     */
    public final String taskId;
    /**
     * This instance is used only to decrypt the reply; the request body is encrypted through
     * static methods.
     */
    public final Aes_CipherClass cipher;

    /**
     * The type and taskId are put into the payload as given. A null value leaves its key out,
     * since org.json's put removes the mapping for null.
     */
    public SaveRapidTaskAsync(Activity activity, String type, String taskId) {

        this.activity = activity;
        this.taskId = taskId;
        this.cipher = new Aes_CipherClass();

        try {
            // The dialog opened here is closed on every path: transport failure, response, or the
            // outer catch.
            ConstantClass.showProgressDialog(activity);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("WV1VRR7", type);
            jsonObject.put("FK7MSP4", taskId);
            jsonObject.put("OK8RSQ9", PreferenceController.getInstance().getString("userId"));
            jsonObject.put("VJ4QWK1", PreferenceController.getInstance().getString("userToken"));
            // The ANDROID_ID is read twice and sent under two different keys, here and again
            // below, with the same value.
            jsonObject.put("EC3MUF2", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // Unlike the captcha and daily reward requests, this one also sends the stored
            // "FCMregId" preference.
            jsonObject.put("JL8XOP8", PreferenceController.getInstance().getString("FCMregId"));
            jsonObject.put("GA3UAT9", PreferenceController.getInstance().getString("AdID"));
            jsonObject.put("IR6UQE0", Build.MODEL);
            jsonObject.put("LR9FIC9", Build.VERSION.RELEASE);
            jsonObject.put("MC6HUE3", PreferenceController.getInstance().getString("AppVersion"));
            jsonObject.put("SZ9LMT0", PreferenceController.getInstance().getInt("totalOpen"));
            jsonObject.put("TZ1LLR6", PreferenceController.getInstance().getInt("todayOpen"));
            jsonObject.put("AN0FYL2", ConstantClass.isInstalledFromStore(activity));
            jsonObject.put("DR5CIJ1", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // The same random number goes inside the encrypted body and, as a string, as a
            // separate argument to SaveQuickTask.
            int randomCode = ConstantClass.generateRandomCode();
            jsonObject.put("DM0XYS3", randomCode);

            ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class)
                    .SaveQuickTask(PreferenceController.getInstance().getString("userToken"),String.valueOf(randomCode), Aes_CipherClass.encode(Aes_CipherClass.encrypt(jsonObject.toString())))
                    .enqueue(new Callback<ApiResponseClass>() {
                        // A transport failure closes the dialog and, unless cancelled, shows the
                        // timeout message. No onTaskCompleted call or QUICK_TASK_RESULT broadcast
                        // is made, so listeners never hear about this attempt.
                        @Override
                        public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                            ConstantClass.dismissProgressDialog();
                            if (!call.isCanceled()) {
                                ConstantClass.showAlertDialog(activity, activity.getString(R.string.alert), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                            }
                        }

                        @Override
                        public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {

                            ApiResponseClass responseModel = response.body();

                            try {
                                ConstantClass.dismissProgressDialog();

                                // Get Response
                                Gson gson = new Gson();
                                // A null body or a failed decrypt throws here. The exception is
                                // caught below, after the dialog has already closed; no task
                                // result is reported, only the timeout message is shown.
                                HomeResponsModelClass model = gson.fromJson(new String(cipher.decrypt(responseModel.getEncryptData())),HomeResponsModelClass.class);

                                try {

                                    // A logout status returns before the token, the points, the
                                    // result calls and the broadcast are handled.
                                    if (model.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {
                                        ConstantClass.logout(activity);
                                        return;
                                    }

                                    // Check For User Token
                                    if (!ConstantClass.isBlank(model.getUserToken())) {
                                        // The token is replaced only when the reply holds a
                                        // non-blank value.
                                        PreferenceController.getInstance().setString("userToken", model.getUserToken());
                                    }

                                    // Points are stored before the status is checked, so a failure
                                    // reply that carries points still updates "EarnedPoints".
                                    if (!ConstantClass.isBlank(model.getEarningPoint()))
                                        PreferenceController.getInstance().setString("EarnedPoints",model.getEarningPoint());

                                    // On success a toast is shown, then the screen is called, then
                                    // the broadcast is sent.
                                    if (model.getResponse_status().equals(ConstantClass.STATUS_SUCCESS)) {
                                        Toast.makeText(activity, "Congratulations! Your quick tasks points are credited in your wallet.", Toast.LENGTH_SHORT).show();
                                        if (activity instanceof HomeActivity) {
                                            ((HomeActivity) activity).onRapidTaskResult(taskId, true);
                                        }
                                        if (activity instanceof RewardEarnActivity) {
                                            ((RewardEarnActivity) activity).onTaskCompleted(taskId, true);
                                        }
                                        // setPackage limits delivery to receivers inside this app.
                                        // The "id" extra names the task and the "status" extra
                                        // holds STATUS_SUCCESS.
                                        AppManagement.instance.sendBroadcast(new Intent("QUICK_TASK_RESULT").setPackage(AppManagement.instance.getPackageName())
                                                .putExtra("id", taskId).putExtra("status", ConstantClass.STATUS_SUCCESS));
                                    } else {
                                        if (activity instanceof HomeActivity) {
                                            ((HomeActivity) activity).onRapidTaskResult(taskId, false);
                                        }
                                        if (activity instanceof RewardEarnActivity) {
                                            ((RewardEarnActivity) activity).onTaskCompleted(taskId, false);
                                        }
                                        AppManagement.instance.sendBroadcast(new Intent("QUICK_TASK_RESULT").setPackage(AppManagement.instance.getPackageName())
                                                .putExtra("id", taskId).putExtra("status", ConstantClass.STATUS_FAILURE));
                                        // The alert shows the server's response text, and it
                                        // appears only after the screens and receivers have been
                                        // told of the failure.
                                        ConstantClass.showAlertDialog(activity,activity.getString(R.string.alert),model.getResponse(),false);
                                    }

                                    // The in-app event fires on both success and failure replies,
                                    // after the result has been reported.
                                    if (!ConstantClass.isBlank(model.getTigerInApp())) {
                                        FirebaseInAppMessaging.getInstance().triggerEvent(model.getTigerInApp());
                                    }

                                } catch (Exception e) {
                                    // An error after decoding, such as a null status, is only
                                    // logged, so the task may never be reported as finished or
                                    // failed.
                                    e.printStackTrace();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // A null body or a failed decrypt shows the timeout text, and no
                                // result call or broadcast is made.
                                ConstantClass.showAlertDialog(activity, activity.getString(R.string.alert), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                            }

                        }
                    });

        } catch (Exception e) {
            // If building or enqueuing throws, no request is sent and nothing reports the task.
            // Only the dialog is closed.
            ConstantClass.dismissProgressDialog();
            e.printStackTrace();
        }
    }
}
