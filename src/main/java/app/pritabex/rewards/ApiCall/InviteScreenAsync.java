/*
 * Fetches invite-screen data for the current user as soon as it is constructed. It shows a
 * progress dialog, builds a JSON object from stored preferences and device properties, and posts
 * it through getReferData with the user token and a fresh random code as headers. The reply's
 * encrypted payload is decrypted, parsed into InviteResponseModelClass and routed by
 * response_status: logout, an alert, or handing the data to InviteActivity. A refreshed user token
 * is saved back to preferences, and an in-app messaging event fires when the response names one.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.pritabex.rewards.Activity.InviteActivity;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.InviteResponseModelClass;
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
 * All the work happens in the constructor, so creating an instance is the same as sending the
 * request. The callback reads cipher and activity after the constructor returns, which keeps the
 * Activity referenced until the call completes.
 */
public class InviteScreenAsync {
    public final Aes_CipherClass cipher;
    public final Activity activity;


    public InviteScreenAsync(Activity activity) {
        this.activity = activity;
        cipher = new Aes_CipherClass();

        try {
            // Each exit path closes this dialog: onResponse, onFailure, or the outer catch when
            // building the request fails.
            ConstantClass.showProgressDialog(activity);

            JSONObject rootJson = new JSONObject();
            // The JSON keys are fixed strings that the server reads. The values are taken from
            // preferences at call time, so a user token saved by an earlier response is the one
            // sent here, both in this field and in the Token header.
            rootJson.put("OA3ADC5", PreferenceController.getInstance().getString("userId"));
            rootJson.put("45RFDSF", PreferenceController.getInstance().getString("userToken"));
            rootJson.put("GK4XWH6", Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            rootJson.put("CW1PQJ0", PreferenceController.getInstance().getString("AdID"));
            rootJson.put("JE6CLQ3", Build.MODEL);
            rootJson.put("BNVBN", Build.VERSION.RELEASE);
            rootJson.put("RP7MSV5", PreferenceController.getInstance().getString("AppVersion"));
            rootJson.put("DE6ZIL6", PreferenceController.getInstance().getInt("totalOpen"));
            rootJson.put("LI8ZKX4", PreferenceController.getInstance().getInt("todayOpen"));

            // Random code, also sent as the Secret header
            int randomNo = ConstantClass.generateRandomCode();
            rootJson.put("JK2HHI5", randomNo);

            // The details field carries rootJson as plain JSON text, and only the response payload
            // goes through the cipher.
            ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class)
                    .getReferData(PreferenceController.getInstance().getString("userToken"),
                            String.valueOf(randomNo), rootJson.toString())
                    .enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    // body() is null for a non-2xx response. Reading getEncryptData on it then
                    // throws inside the try, after the dialog is already dismissed, so such a
                    // reply only prints a stack trace.
                    ApiResponseClass apiResponseClass = response.body();
                    try {
                        ConstantClass.dismissProgressDialog();
                        Gson gson = new Gson();
                        // The encrypted payload is decrypted and turned into a String before Gson
                        // maps it. A null status field would throw at the first equals below and
                        // end in the same catch.
                        InviteResponseModelClass inviteResponseModelClass = gson.fromJson(
                                new String(cipher.decrypt(apiResponseClass.getEncryptData())),
                                InviteResponseModelClass.class);

                        // Logout is checked first, so a logged-out session stores no token,
                        // updates no screen and triggers no in-app message.
                        if (inviteResponseModelClass.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {
                            ConstantClass.logout(activity);
                            return;
                        }

                        // Setting the userToken for later use
                        if (!ConstantClass.isBlank(inviteResponseModelClass.getUserToken()))
                            PreferenceController.getInstance().setString("userToken",
                                    inviteResponseModelClass.getUserToken());

                        // Here setting the data in data Screen  according to response
                        if (inviteResponseModelClass.getResponse_status().equals(ConstantClass.STATUS_SUCCESS)) {
                            // The instanceof check lets other activities construct this class
                            // without a ClassCastException. Those activities then get only the
                            // token update and the in-app trigger.
                            if (activity instanceof InviteActivity)
                                ((InviteActivity) activity).applyInviteData(inviteResponseModelClass);
                        } else if (inviteResponseModelClass.getResponse_status().equals(ConstantClass.STATUS_FAILURE)) {
                            ConstantClass.showAlertDialog(activity,
                                    activity.getString(R.string.unable_to_process_dialog_title),
                                    inviteResponseModelClass.getResponse(), false);
                        } else if (inviteResponseModelClass.getResponse_status().equals("2")) {
                            // Status "2" is handled the same way as success. Any status outside
                            // the four checked here leaves the screen unchanged.
                            if (activity instanceof InviteActivity)
                                ((InviteActivity) activity).applyInviteData(inviteResponseModelClass);
                        }

                        // Firebase In App messaging
                        if (!ConstantClass.isBlank(inviteResponseModelClass.getTigerInApp())) {
                            FirebaseInAppMessaging.getInstance().triggerEvent(inviteResponseModelClass.getTigerInApp());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    // A transport failure only closes the dialog and shows no alert.
                    ConstantClass.dismissProgressDialog();

                }
            });
        } catch (Exception e) {
            // JSONObject.put declares the checked JSONException, so building the request sits
            // inside this try. Any failure before enqueue closes the dialog and sends nothing.
            ConstantClass.dismissProgressDialog();
            e.printStackTrace();
        }
    }
}
