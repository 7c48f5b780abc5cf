/*
 * Requests payment details for a level and passes them to MobilePayDetailActivity. The constructor
 * shows a progress dialog, builds a plain JSON string from mylevel, stored user values and device
 * data, and enqueues it with the stored token and a random code. The reply is decrypted and parsed
 * as EarningCoinHistoryModelclass. A logout status logs out and returns; otherwise a new token is
 * stored, success updates the screen, and any other status shows the server message. Any in-app
 * event named in the reply is then triggered. Transport failures and unreadable replies show one
 * connection alert.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.pritabex.rewards.Activity.MobilePayDetailActivity;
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

public class PaymentDetailsAsync {
    /**
     * Needed by the callbacks for dialogs, logout and updating the screen.
     */
    public final Activity activity;
    public final Aes_CipherClass cipher;

    /**
     * mylevel is sent unchanged as the first field and is not checked here.
     */
    public PaymentDetailsAsync(Activity activity, String mylevel) {
        this.activity = activity;
        cipher = new Aes_CipherClass();
        try {
            ConstantClass.showProgressDialog(activity);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("QJ7DAF0", mylevel);
            jsonObject.put("DH9VZE0", PreferenceController.getInstance().getString("userId"));
            jsonObject.put("SDFSDF", PreferenceController.getInstance().getString("userToken"));
            jsonObject.put("T7HS87HSGA", PreferenceController.getInstance().getString("AdID"));
            jsonObject.put("LS8HS6GAAF", Build.MODEL);
            jsonObject.put("LJKSDF", Build.VERSION.RELEASE);
            jsonObject.put("SBVYSBTAA", PreferenceController.getInstance().getString("AppVersion"));
            jsonObject.put("K8JS6GSFVA", PreferenceController.getInstance().getInt("totalOpen"));
            jsonObject.put("J87JS8SG", PreferenceController.getInstance().getInt("todayOpen"));
            jsonObject.put("EDRFTG", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // The code is written into the body and also passed separately to paymentDetails, so
            // both carry the same number.
            int randomNumber = ConstantClass.generateRandomCode();
            jsonObject.put("RANDOM", randomNumber);
            InterFaceApiData apiService = ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class);
            // The payload is sent as a plain JSON string, not encrypted.
            Call<ApiResponseClass> call = apiService.paymentDetails(PreferenceController.getInstance().getString("userToken"), String.valueOf(randomNumber), jsonObject.toString());


            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    ApiResponseClass responseClass = response.body();
                    String encryptedData = "";
                    String decryptedData = "";

                    try {
                        // Dismissing first closes the dialog even if the body is null or cannot be
                        // decrypted. Those cases end in the catch with the timeout message.
                        ConstantClass.dismissProgressDialog();
                        // A null body, for example from a non-2xx response, throws here and ends
                        // in the catch.
                        encryptedData = responseClass.getEncryptData();
                        Gson gson = new Gson();
                        decryptedData = new String(Aes_CipherClass.decrypt(encryptedData));
                        // The reply is parsed as EarningCoinHistoryModelclass, the type updateData
                        // accepts.
                        EarningCoinHistoryModelclass earningCoinHistoryModelclass = gson.fromJson(decryptedData, EarningCoinHistoryModelclass.class);
                        if (earningCoinHistoryModelclass.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {
                            ConstantClass.logout(activity);
                            return;
                        } else {
                            if (!ConstantClass.isBlank(earningCoinHistoryModelclass.getUserToken())) {
                                // A non-blank token from the reply replaces the stored one.
                                PreferenceController.getInstance().setString("userToken", earningCoinHistoryModelclass.getUserToken());
                            }
                            // After the logout check, every status other than STATUS_SUCCESS shows the
                            // server's message, not only STATUS_FAILURE and "2".
                            if (earningCoinHistoryModelclass.getResponse_status().equals(ConstantClass.STATUS_SUCCESS)) {
                                // A caller that is not a MobilePayDetailActivity gets no update
                                // and no dialog on success.
                                if (activity instanceof MobilePayDetailActivity) {
                                    ((MobilePayDetailActivity) activity).updateData(earningCoinHistoryModelclass);
                                }
                            } else {
                                ConstantClass.showAlertDialog(activity, activity.getString(R.string.oops), earningCoinHistoryModelclass.getResponse(), false);
                            }
                        }
                        // Reached for every status except STATUS_LOGOUT, which returns after logout.
                        if (!ConstantClass.isBlank(earningCoinHistoryModelclass.getTigerInApp())) {
                            FirebaseInAppMessaging.getInstance().triggerEvent(earningCoinHistoryModelclass.getTigerInApp());
                        }
                    } catch (Exception e) {
                        // Handles a null body, a decryption failure, bad JSON and a null status
                        // with the same message.
                        e.printStackTrace();
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.oops), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    ConstantClass.dismissProgressDialog();
                    // A cancelled call closes the dialog but shows nothing.
                    if (!call.isCanceled()) {
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.oops), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // Reached only when building or enqueuing the request throws. The dialog is closed
            // with no alert.
            ConstantClass.dismissProgressDialog();

            e.printStackTrace();
        }
    }
}
