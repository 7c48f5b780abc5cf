/*
 * Loads the user's profile, caches it in preferences and binds it to PersonalDetailActivity. The
 * constructor shows a progress dialog and builds JSON from stored user values and device data.
 * Unlike the sibling requests, that JSON is encrypted and then encoded before it is sent. The
 * reply is decrypted and parsed as UserPersonalDetailModelClass, and then the user is logged out,
 * or a new token is stored. On success the details and earned points are saved to preferences
 * before the screen is bound, and the server message is shown on failure. Any in-app event named
 * in the reply is triggered at the end.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.pritabex.rewards.Activity.PersonalDetailActivity;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.UserPersonalDetailModelClass;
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

public class PersonalDetailAsync {
    /**
     * Kept for the callbacks, which run after the constructor returns.
     */
    public final Activity activity;
    public final Aes_CipherClass cipher;

    /**
     * Takes nothing beyond the activity. Everything sent comes from preferences and the device.
     */
    public PersonalDetailAsync(Activity activity) {
        this.activity = activity;
        cipher = new Aes_CipherClass();
        try {
            ConstantClass.showProgressDialog(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EW8BIQ6", PreferenceController.getInstance().getString("userId"));
            jsonObject.put("EC1CRB6", PreferenceController.getInstance().getString("userToken"));
            jsonObject.put("LE0VHY0", PreferenceController.getInstance().getInt("totalOpen"));
            jsonObject.put("HE5AVZ3", PreferenceController.getInstance().getInt("todayOpen"));
            jsonObject.put("WC9MSJ2", PreferenceController.getInstance().getString("AdID"));
            jsonObject.put("BA8GNF0", PreferenceController.getInstance().getString("AppVersion"));
            jsonObject.put("JI8BCR6", Build.MODEL);
            // Both fields hold the same ANDROID_ID value.
            jsonObject.put("IU4JKE0", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("UG8EII3", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            int randomNumber = ConstantClass.generateRandomCode();
            jsonObject.put("QA3XQS7", randomNumber);
            // The JSON is encrypted first and the result then encoded. The encoded string is what
            // getUserProfile receives.
            String encryptedData = Aes_CipherClass.encode(Aes_CipherClass.encrypt(jsonObject.toString()));
            InterFaceApiData apiService = ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class);
            // The random code is passed beside the encrypted payload, which also contains it.
            Call<ApiResponseClass> call = apiService.getUserProfile(PreferenceController.getInstance().getString("userToken"), String.valueOf(randomNumber), encryptedData);


            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    ApiResponseClass responseClass = response.body();
                    String encryptedData = "";
                    String decryptedData = "";

                    try {
                        // Dismissing first closes the dialog even when the body is null or
                        // decryption fails. Those cases end in the catch with the failure alert.
                        ConstantClass.dismissProgressDialog();
                        // Throws on a null body, for example from a non-2xx response, and the
                        // catch below handles it.
                        encryptedData = responseClass.getEncryptData();
                        Gson gson = new Gson();
                        decryptedData = new String(Aes_CipherClass.decrypt(encryptedData));
                        UserPersonalDetailModelClass personalModelClass = gson.fromJson(decryptedData, UserPersonalDetailModelClass.class);
                        // Status STATUS_LOGOUT logs out and skips the token refresh, the stored
                        // profile, the dialogs and the in-app trigger.
                        if (personalModelClass.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {
                            ConstantClass.logout(activity);
                        } else {
                            if (!ConstantClass.isBlank(personalModelClass.getUserToken())) {
                                // A non-blank token from the reply replaces the stored one for
                                // later requests.
                                PreferenceController.getInstance().setString("userToken", personalModelClass.getUserToken());
                            }
                            if (personalModelClass.getResponse_status().equals(ConstantClass.STATUS_SUCCESS)) {
                                // The cache is written before the activity check, so any caller
                                // refreshes it.
                                PreferenceController.getInstance().setString("UserDetails", new Gson().toJson(personalModelClass.getUserDetails()));
                                // If getUserDetails() is null, the line above stores the text
                                // "null" and this line throws. The catch then shows the alert
                                // after the token is already saved.
                                PreferenceController.getInstance().setString("EarnedPoints", personalModelClass.getUserDetails().getEarningPoint());

                                // Only a PersonalDetailActivity is bound; other callers just get
                                // the cached values.
                                if (activity instanceof PersonalDetailActivity) {
                                    ((PersonalDetailActivity) activity).bindPersonalDetail(personalModelClass);
                                }
                            } else if (personalModelClass.getResponse_status().equals(ConstantClass.STATUS_FAILURE)) {
                                // Statuses STATUS_FAILURE and "2" show the server message. Any other
                                // status shows nothing.
                                ConstantClass.showAlertDialog(activity, activity.getString(R.string.oops), personalModelClass.getResponse(), false);
                            } else if (personalModelClass.getResponse_status().equals("2")) {
                                ConstantClass.showAlertDialog(activity, activity.getString(R.string.oops), personalModelClass.getResponse(), false);
                            }
                            // Fires for every non-logout status whenever the reply names an event.
                            if (!ConstantClass.isBlank(personalModelClass.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(personalModelClass.getTigerInApp());
                            }
                        }
                    } catch (Exception e) {
                        // Covers a null body, a decryption error, bad JSON, a null status and null
                        // user details, all with one message.
                        e.printStackTrace();
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.oops), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    ConstantClass.dismissProgressDialog();
                    // A cancelled call closes the dialog without an alert.
                    if (!call.isCanceled()) {
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.oops), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // Reached when encrypting or building the request throws before enqueue. The dialog is
            // closed and no message is shown.
            e.printStackTrace();
            ConstantClass.dismissProgressDialog();
        }
    }
}
