/*
 * Sends a UPI ID to the server for validation and hands the decoded reply to the PayActivity that
 * started it. The constructor does all the work. It shows a progress dialog, builds a JSON payload
 * of the ID, the stored user values and device details, then encrypts and encodes it and enqueues
 * a Retrofit call. The callback dismisses the dialog, decrypts the reply with Aes_CipherClass and
 * parses it with Gson. It then stores any refreshed token and either passes the result to the
 * activity or logs the user out.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.pritabex.rewards.Activity.PayActivity;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.CaptchaModelClass;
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

public class ValidateUpiAsync {

    public final Activity activity;
    public final Aes_CipherClass cipher;

    /**
     * Creating an instance runs the whole request, so nothing else needs to be called afterwards.
     * The parameter type guarantees that the later cast to PayActivity in onResponse succeeds.
     */
    public ValidateUpiAsync(PayActivity activity, String upiId) {

        this.activity = activity;
        cipher = new Aes_CipherClass();

        try {

            // The dialog opened here is closed in onResponse, in onFailure or in the outer catch,
            // whichever path the call takes.
            ConstantClass.showProgressDialog(activity);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SP7QGU0", upiId);
            jsonObject.put("ZH7UOQ4", PreferenceController.getInstance().getString("userId"));
            jsonObject.put("ASDASD", PreferenceController.getInstance().getString("userToken"));
            jsonObject.put("ASDWE12S", PreferenceController.getInstance().getString("AdID"));
            jsonObject.put("BNMBYHBT", Build.MODEL);
            jsonObject.put("WERET", Build.VERSION.RELEASE);
            jsonObject.put("FNCMYO", PreferenceController.getInstance().getString("AppVersion"));
            jsonObject.put("ASAWADS", PreferenceController.getInstance().getInt("totalOpen"));
            jsonObject.put("EDGDF", PreferenceController.getInstance().getInt("todayOpen"));
            // ANDROID_ID is read through the activity's content resolver, so the activity must be
            // usable when the object is constructed.
            jsonObject.put("SXDCERGT", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // The same random value goes into the payload and is passed along with the call
            int randomCode = ConstantClass.generateRandomCode();
            jsonObject.put("RANDOM", randomCode);

            InterFaceApiData apiData = ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class);
            // The token is sent both as its own argument and inside the JSON. The JSON text is
            // encrypted first and the result is then encoded before it becomes the request body.
            Call<ApiResponseClass> call = apiData.validateUpiId(PreferenceController.getInstance().getString("userToken"), String.valueOf(randomCode), Aes_CipherClass.encode(Aes_CipherClass.encrypt(jsonObject.toString())));
            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {

                    ApiResponseClass apiResponseClass = response.body();
                    try {

                        ConstantClass.dismissProgressDialog();
                        Gson gson = new Gson();

                        // A null body or an unreadable payload throws here and lands in the catch
                        // below, which shows the timeout message. By then the dialog is already
                        // dismissed.
                        byte[] decodedBytes = Aes_CipherClass.decrypt(apiResponseClass.getEncryptData());
                        String decodeString = new String(decodedBytes);

                        CaptchaModelClass captchaModelClass = gson.fromJson(decodeString, CaptchaModelClass.class);

                        // A status equal to STATUS_LOGOUT logs the user out. No result reaches the
                        // activity.
                        if (!captchaModelClass.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {

                            // A blank token leaves the stored one unchanged. The new token is
                            // saved before the activity is notified, so any request the activity's
                            // handler starts would read the updated value.
                            if (!ConstantClass.isBlank(captchaModelClass.getUserToken())) {
                                PreferenceController.getInstance().setString("userToken", captchaModelClass.getUserToken());
                            }

                            ((PayActivity) activity).onValidateUpiResponse(captchaModelClass);

                            // The in-app messaging event fires only after the activity has handled
                            // the result, and only when the reply names a non-blank event.
                            if (!ConstantClass.isBlank(captchaModelClass.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(captchaModelClass.getTigerInApp());
                            }

                        } else {
                            ConstantClass.logout(activity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.sorry_msg), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {

                    ConstantClass.dismissProgressDialog();
                    // A cancelled call shows no alert, but the dialog above is still dismissed.
                    if (!call.isCanceled()) {
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.sorry_msg), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);

                    }

                }
            });

        } catch (Exception e) {
            // This is reached when building the payload or starting the call throws. The dialog
            // closes but the user sees no message.
            e.printStackTrace();
            ConstantClass.dismissProgressDialog();
        }

    }
}
