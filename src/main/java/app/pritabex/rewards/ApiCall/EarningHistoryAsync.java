/*
 * Requests one page of point history of a given type and passes the decrypted result to the
 * calling activity. The constructor shows the shared progress dialog and builds a JSON object from
 * stored user data, device details, the store-install flag, the page, the type and a random
 * number. It sends that JSON's plain text through getPointHistory. The reply is decrypted into
 * EarningCoinHistoryModelclass, which can log the user out, update the stored token and earned
 * points, or trigger an in-app messaging event. Depending on type, the list is rendered in
 * InviteHistoryActivity or EarningHistoryActivity.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.pritabex.rewards.Activity.EarningHistoryActivity;
import app.pritabex.rewards.Activity.InviteHistoryActivity;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.EarningCoinHistoryModelclass;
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

public class EarningHistoryAsync {

    public final Activity activity;
    public final String type;
    public final Aes_CipherClass cipher;

    public EarningHistoryAsync(Activity activity, String type, String page) {
        this.activity = activity;
        this.type = type;
        this.cipher = new Aes_CipherClass();

        try {
            // Shown before the request is built. Each later path dismisses it: onResponse,
            // onFailure and the outer catch.
            ConstantClass.showProgressDialog(activity);
            JSONObject params = new JSONObject();
            params.put("KV8BMA5", PreferenceController.getInstance().getString("userId"));
            params.put("SDFHJKI", PreferenceController.getInstance().getString("userToken"));
            params.put("JQ7KFP4", page);
            params.put("FQ1RJN9", type);
            params.put("AD4ZRL9", PreferenceController.getInstance().getString("AdID"));
            params.put("HU1OMN8", Build.MODEL);
            params.put("ST3Q2H7", Build.VERSION.RELEASE);
            params.put("DZ5WTM9", PreferenceController.getInstance().getString("AppVersion"));
            params.put("RF2UUC8", PreferenceController.getInstance().getInt("totalOpen"));
            params.put("CU2YWU1", PreferenceController.getInstance().getInt("todayOpen"));
            params.put("HJSDHJKS", ConstantClass.isInstalledFromStore(activity));
            params.put("RJ3DGW7", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The same random number goes into the JSON and, as a string, into the call next to
            // the token.
            int randomNumber = ConstantClass.generateRandomCode();
            params.put("IJ7KTM0", randomNumber);

            InterFaceApiData apiService = ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class);
            // The JSON text is passed directly as the body argument.
            Call call = apiService.getPointHistory(PreferenceController.getInstance().getString("userToken"), String.valueOf(randomNumber), params.toString());
            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    ApiResponseClass apiResponses = response.body();
                    try {
                        // Dismissed first, so the dialog closes even when a null body or an
                        // undecryptable payload throws on the next lines. That failure is only
                        // logged, and the user sees no message.
                        ConstantClass.dismissProgressDialog();
                        Gson gson = new Gson();
                        byte[] decryptData = Aes_CipherClass.decrypt(apiResponses.getEncryptData());
                        EarningCoinHistoryModelclass historyModelclass = gson.fromJson(new String(decryptData), EarningCoinHistoryModelclass.class);

                        // The STATUS_LOGOUT status logs the user out; the token update and everything
                        // below are skipped.
                        if (historyModelclass.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {
                            ConstantClass.logout(activity);
                        } else {
                            if (!ConstantClass.isBlank(historyModelclass.getUserToken())) {
                                PreferenceController.getInstance().setString("userToken", historyModelclass.getUserToken());
                            }
                            // Saved on every reply that is not a logout, including failures,
                            // before the status is checked.
                            PreferenceController.getInstance().setString("EarnedPoints", historyModelclass.getEarningPoint());

                            // STATUS_SUCCESS and "2" both render the history, and STATUS_FAILURE shows the
                            // server's message in a dialog. Any other status shows nothing.
                            if (historyModelclass.getResponse_status().equals(ConstantClass.STATUS_SUCCESS)) {
                                // For type "13" or "16" the caller must be an
                                // InviteHistoryActivity, which also receives the type. Any other
                                // type must come from an EarningHistoryActivity, or the cast
                                // throws and the result is only logged.
                                if (type.equals("13") || type.equals("16")) {
                                    ((InviteHistoryActivity) activity).showHistoryResult(type, historyModelclass);
                                } else {
                                    ((EarningHistoryActivity) activity).getData(historyModelclass);
                                }
                            } else {
                                if (historyModelclass.getResponse_status().equals(ConstantClass.STATUS_FAILURE)) {
                                    ConstantClass.showAlertDialog(activity, activity.getString(R.string.app_name), historyModelclass.getResponse(), false);

                                } else if (historyModelclass.getResponse_status().equals("2")) {
                                    if (type.equals("13") || type.equals("16")) {
                                        ((InviteHistoryActivity) activity).showHistoryResult(type, historyModelclass);
                                    } else {
                                        ((EarningHistoryActivity) activity).getData(historyModelclass);
                                    }
                                }
                            }

                            // Runs whatever the status was, success, failure or other; a blank
                            // event name triggers nothing.
                            if (!ConstantClass.isBlank(historyModelclass.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(historyModelclass.getTigerInApp());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    // A network failure or a cancellation only closes the dialog; no message is
                    // shown.
                    ConstantClass.dismissProgressDialog();
                }
            });
        } catch (Exception e) {
            // Reached when building the JSON or the call fails, in which case no request is sent.
            ConstantClass.dismissProgressDialog();
            e.printStackTrace();
        }
    }

}
