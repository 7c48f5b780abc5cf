/*
 * Puts the Google profile fields from the request model, plus device and install values, into a
 * JSON body, then encrypts and encodes it. It posts this with the login call, using a fresh random
 * code as the second header. The reply envelope is decrypted into SignInResponseModelClass. A
 * logout status ends the session, and a non-blank token is saved. On success the session is
 * written and the task is replaced with HomeActivity. The progress dialog is shown before sending
 * and dismissed on every path.
 */
package app.pritabex.rewards.ApiCall;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import app.pritabex.rewards.Activity.HomeActivity;
import app.pritabex.rewards.Activity.SignInActivity;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.RequestModelClass;
import app.pritabex.rewards.Model.SignInResponseModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.Aes_CipherClass;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs the Google account in with the server. On success it stores the session (isLogin, userId,
 * userToken, UserDetails, EarnedPoints) and opens HomeActivity as a new task with isFromLogin, so
 * Home fetches fresh data. Constructing the object sends the request.
 */
public class SignInApiAsync {
    /**
     * Typed as SignInActivity rather than Activity, so the success path can finish this screen
     * after starting Home.
     */
    public final SignInActivity activity;
    public final Aes_CipherClass cipher;

    public SignInApiAsync(SignInActivity activity, RequestModelClass requestModel) {
        this.activity = activity;
        cipher = new Aes_CipherClass();
        try {
            ConstantClass.showProgressDialog(activity);
            JSONObject jsonObject = new JSONObject();
            // The profile values are put exactly as the request model holds them. With org.json,
            // putting a null value removes the key instead of sending null.
            jsonObject.put("emailId", requestModel.getEmailId());
            jsonObject.put("firstName", requestModel.getFirstName());
            jsonObject.put("lastName", requestModel.getLastName());
            jsonObject.put("profileImage", requestModel.getProfileImage());
            jsonObject.put("referralCode", requestModel.getReferralCode());
            jsonObject.put("AdID", PreferenceController.getInstance().getString("AdID"));
            jsonObject.put("FCMregId", PreferenceController.getInstance().getString("FCMregId"));
            jsonObject.put("deviceName", Build.MODEL);
            jsonObject.put("deviceVersion", Build.VERSION.RELEASE);
            jsonObject.put("AppVersion", PreferenceController.getInstance().getString("AppVersion"));
            jsonObject.put("totalOpen", PreferenceController.getInstance().getInt("totalOpen"));
            jsonObject.put("todayOpen", PreferenceController.getInstance().getInt("todayOpen"));
            // Sent as a boolean computed from the activity at call time, not read from
            // preferences.
            jsonObject.put("isFromStore", ConstantClass.isInstalledFromStore(activity));
            jsonObject.put("androidId", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // A new number on every sign-in. It is sent twice: as the RANDOM body field and as the
            // second header, the slot where HomeDataAsync sends the version code.
            int randomNumber = ConstantClass.generateRandomCode();
            jsonObject.put("RANDOM", randomNumber);

            InterFaceApiData apiService = ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class);
            // The stored token goes out even though the user is not logged in yet; a non-blank
            // token in the reply replaces it.
            Call<ApiResponseClass> call = apiService.getLogin(PreferenceController.getInstance().getString("userToken"), String.valueOf(randomNumber), Aes_CipherClass.encode(Aes_CipherClass.encrypt(jsonObject.toString())));
            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    ApiResponseClass responseClass = response.body();
                    try {
                        ConstantClass.dismissProgressDialog();
                        Gson gson = new Gson();
                        // The decrypted bytes become a String with the platform default charset,
                        // then Gson maps them to the sign-in model.
                        SignInResponseModelClass signInResponse = gson.fromJson(new String(cipher.decrypt(responseClass.getEncryptData())), SignInResponseModelClass.class);

                        // Checked before the token write, so a logout reply leaves the stored
                        // token untouched.
                        if (signInResponse.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {
                            ConstantClass.logout(activity);
                            return;
                        }

                        // A blank token keeps the stored one. A non-blank token is saved even when
                        // the status is a failure.
                        if (!ConstantClass.isBlank(signInResponse.getUserToken())) {
                            PreferenceController.getInstance().setString("userToken", signInResponse.getUserToken());
                        }

                        if (signInResponse.getResponse_status().equals(ConstantClass.STATUS_SUCCESS)) {
                            // isLogin is written first. HomeDataAsync checks this flag before it
                            // adds userId and userToken to its body.
                            PreferenceController.getInstance().setBoolean("isLogin", true);
                            PreferenceController.getInstance().setString("userId", signInResponse.getUserDetails().getUserId());
                            // The user details are cached as JSON. EarnedPoints comes from those
                            // details here, not from a top-level earningPoint as in HomeDataAsync.
                            PreferenceController.getInstance().setString("UserDetails", gson.toJson(signInResponse.getUserDetails()));
                            PreferenceController.getInstance().setString("EarnedPoints", signInResponse.getUserDetails().getEarningPoint());

                            Intent intent = new Intent(activity, HomeActivity.class);
                            intent.putExtra("isFromLogin", true);
                            // NEW_TASK together with CLEAR_TASK drops every existing activity, so
                            // Back from Home cannot return to sign-in; finish closes this screen
                            // as well.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            // A refused sign-in shows the server's message under the app name
                            // title.
                            ConstantClass.showAlertDialog(activity, activity.getString(R.string.app_name), signInResponse.getResponse(), false);
                        }
                    } catch (Exception e) {
                        // Parse or field errors are only printed; the dialog is already closed and
                        // no alert appears.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    ConstantClass.dismissProgressDialog();
                    // A cancelled call ends silently; any other failure shows the fixed connection
                    // message.
                    if (!call.isCanceled()) {
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // Covers errors thrown while building, encrypting or enqueuing; no callback follows,
            // so the dialog is closed here.
            ConstantClass.dismissProgressDialog();
            e.printStackTrace();
        }
    }
}
