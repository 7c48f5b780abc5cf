/*
 * Sends the FAQ request as soon as the object is built. It packs the user and device fields plus a
 * random number into JSON, then encrypts and encodes it, and sends it with the stored token and
 * the same random number as separate arguments. The reply's encrypted payload is decrypted into
 * QuestionAnsModelClass. A logout status ends the session. Otherwise a non-blank userToken
 * replaces the stored one, and success binds the list while other statuses show the server text.
 * The progress dialog opened at the start is dismissed on every path, including failures.
 */
package app.pritabex.rewards.ApiCall;

import android.os.Build;
import android.provider.Settings;

import app.pritabex.rewards.Activity.QuestionAnsctivity;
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

/**
 * Loads the FAQ list and binds it to QuestionAnsctivity. Constructing the object sends the
 * request.
 */
public class GetQuestionAnsAsync {
    public final QuestionAnsctivity activity;
    /**
     * Used to decrypt the reply; the request is encrypted through the static helpers.
     */
    public final Aes_CipherClass cipher;

    public GetQuestionAnsAsync(QuestionAnsctivity activity) {
        this.activity = activity;
        cipher = new Aes_CipherClass();
        try {
            // The progress dialog is shown before anything can throw, and each exit path below
            // dismisses it.
            ConstantClass.showProgressDialog(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", PreferenceController.getInstance().getString("userId"));
            jsonObject.put("userToken", PreferenceController.getInstance().getString("userToken"));
            jsonObject.put("AdID", PreferenceController.getInstance().getString("AdID"));
            jsonObject.put("deviceName", Build.MODEL);
            jsonObject.put("deviceVersion", Build.VERSION.RELEASE);
            jsonObject.put("AppVersion", PreferenceController.getInstance().getString("AppVersion"));
            jsonObject.put("totalOpen", PreferenceController.getInstance().getInt("totalOpen"));
            jsonObject.put("todayOpen", PreferenceController.getInstance().getInt("todayOpen"));
            jsonObject.put("androidId", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // The same random value goes both inside the encrypted body and as a plain call
            // argument, so the two can be compared.
            int randomNumber = ConstantClass.generateRandomCode();
            jsonObject.put("RANDOM", randomNumber);

            InterFaceApiData apiService = ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class);
            // The body is built in order: JSON text, then encrypted, then encoded.
            Call<ApiResponseClass> call = apiService.getFAQ(PreferenceController.getInstance().getString("userToken"), String.valueOf(randomNumber), Aes_CipherClass.encode(Aes_CipherClass.encrypt(jsonObject.toString())));
            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    ApiResponseClass responseClass = response.body();
                    try {
                        // The dialog is dismissed before parsing, so it also closes when
                        // decryption or parsing throws.
                        ConstantClass.dismissProgressDialog();
                        Gson gson = new Gson();
                        QuestionAnsModelClass faqData = gson.fromJson(new String(cipher.decrypt(responseClass.getEncryptData())), QuestionAnsModelClass.class);

                        // Logout is checked first, so a logged-out reply neither stores a token
                        // nor binds data.
                        if (faqData.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {
                            ConstantClass.logout(activity);
                            return;
                        }

                        // The stored token is replaced only by a non-blank one, so later requests
                        // send the newest token.
                        if (!ConstantClass.isBlank(faqData.getUserToken())) {
                            PreferenceController.getInstance().setString("userToken", faqData.getUserToken());
                        }

                        if (faqData.getResponse_status().equals(ConstantClass.STATUS_SUCCESS)) {
                            activity.bindFaqList(faqData);
                        } else {
                            ConstantClass.showAlertDialog(activity, activity.getString(R.string.app_name), faqData.getResponse(), false);
                        }

                        // This check runs after both success and error replies, so any reply
                        // naming an event triggers it.
                        if (!ConstantClass.isBlank(faqData.getTigerInApp())) {
                            FirebaseInAppMessaging.getInstance().triggerEvent(faqData.getTigerInApp());
                        }
                    } catch (Exception e) {
                        // Any exception while reading, decrypting or binding the reply is only
                        // printed; the user sees nothing more.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    ConstantClass.dismissProgressDialog();
                    // A cancelled call ends silently. Other failures show the timeout message.
                    if (!call.isCanceled()) {
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // If building the request throws, the dialog is closed and no request is sent.
            ConstantClass.dismissProgressDialog();
            e.printStackTrace();
        }
    }
}
