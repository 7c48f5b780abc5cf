/*
 * Sends a captcha answer to the server and hands the decoded reply to the captcha screen. All of
 * the work starts in the constructor. It opens a progress dialog, builds a JSON payload from the
 * answer, stored preferences and device details, encrypts and encodes it, and enqueues a Retrofit
 * call. The callback closes the dialog, decrypts the reply's encrypted field into a
 * CaptchaModelClass and acts on its status. The stored user token is both sent with the request
 * and replaced by any non-blank token in the reply, so later requests carry the newest one.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.pritabex.rewards.Activity.CaptchaActivity;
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

public class SaveCaptchaAsync {

    /**
     * The captcha screen, held as a plain Activity, is used for dialogs, for the content resolver
     * and for logout. The enqueued callback keeps a reference to it until the call ends.
     */
    public final Activity activity;
    /**
     * This instance only decrypts the reply; the request body is encrypted through the static
     * methods of Aes_CipherClass.
     */
    public final Aes_CipherClass cipher;

    /**
     * The answer goes into the payload unchanged. A null answer leaves its key out, because
     * org.json's put with a null value removes the mapping.
     */
    public SaveCaptchaAsync(CaptchaActivity captchaActivity, String answer) {

        this.activity = captchaActivity;
        this.cipher = new Aes_CipherClass();

        try {
            // The dialog opens before the payload is built, and each exit closes it: onFailure,
            // onResponse, or the catch below if building or enqueuing throws.
            ConstantClass.showProgressDialog(activity);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("KY1CXE9", answer);
            jsonObject.put("ZI2HSU8", PreferenceController.getInstance().getString("userId"));
            jsonObject.put("5FGDFDF", PreferenceController.getInstance().getString("userToken"));
            jsonObject.put("45645TR", PreferenceController.getInstance().getString("AdID"));
            jsonObject.put("ETER", Build.MODEL);
            jsonObject.put("56RETGDF", Build.VERSION.RELEASE);
            jsonObject.put("SDFSFSDF", PreferenceController.getInstance().getString("AppVersion"));
            jsonObject.put("67TFTGF", PreferenceController.getInstance().getInt("totalOpen"));
            jsonObject.put("DFG544", PreferenceController.getInstance().getInt("todayOpen"));
            jsonObject.put("FGHFGHT", ConstantClass.isInstalledFromStore(activity));
            // The device's ANDROID_ID is read from the secure settings on every call.
            jsonObject.put("OZ2NEN9", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // The same random number is sent twice: inside the encrypted body and, as a string, as
            // a separate plain argument to the request.
            int randomCode = ConstantClass.generateRandomCode();
            jsonObject.put("KO4AIR7",randomCode);

            // The JSON text is first encrypted and then encoded. The stored user token travels
            // both inside that body and as its own argument.
            ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class)
                    .getSaveCaptcha(PreferenceController.getInstance().getString("userToken"),String.valueOf(randomCode), Aes_CipherClass.encode(Aes_CipherClass.encrypt(jsonObject.toString())))
                    .enqueue(new Callback<ApiResponseClass>() {
                        @Override
                        public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                            // On a network failure the dialog closes and, unless the call was
                            // cancelled, the timeout message is shown.
                            ConstantClass.dismissProgressDialog();
                            // A cancelled call also ends in onFailure, so this check keeps a
                            // deliberate cancel from showing the timeout message.
                            if (!call.isCanceled()) {
                                ConstantClass.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                            }
                        }

                        @Override
                        public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {

                            ApiResponseClass responseModel = response.body();

                            try {
                                ConstantClass.dismissProgressDialog();

                                // Get Response
                                Gson gson = new Gson();
                                // response.body() is null for a non-2xx reply. The resulting
                                // exception is caught below, after the dialog has already been
                                // dismissed, and shows the timeout message.
                                CaptchaModelClass model = gson.fromJson(new String(cipher.decrypt(responseModel.getEncryptData())),CaptchaModelClass.class);

                                try {

                                    // A logout status ends handling early: no token is stored, no
                                    // result dialog appears and no in-app event fires.
                                    if (model.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {
                                        ConstantClass.logout(activity);
                                        return;
                                    }

                                    // Check For User Token
                                    if (!ConstantClass.isBlank(model.getUserToken())) {
                                        // The token is replaced only when the reply carries a
                                        // non-blank one; otherwise the stored token stays.
                                        PreferenceController.getInstance().setString("userToken", model.getUserToken());
                                    }

                                    // The whole model goes to the result dialog whatever its
                                    // status, so every status other than logout is handled by the
                                    // activity.
                                    if (activity instanceof CaptchaActivity)
                                        ((CaptchaActivity) activity).showResultDialog(model);

                                    // The in-app messaging event is named by the reply itself and
                                    // fires after the result dialog is shown.
                                    if (!ConstantClass.isBlank(model.getTigerInApp()))
                                        FirebaseInAppMessaging.getInstance().triggerEvent(model.getTigerInApp());

                                } catch (Exception e) {
                                    // Errors after decoding, such as a null status, are only
                                    // logged. The dialog is already closed and no alert is shown.
                                    e.printStackTrace();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                ConstantClass.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                            }

                        }
                    });

        } catch (Exception e) {
            // If building or enqueuing throws, no request is sent; the dialog closes and the user
            // sees no message.
            ConstantClass.dismissProgressDialog();
            e.printStackTrace();
        }

    }

}
