/*
 * Fetches the withdrawal types for the current user and passes them to RedeemTypeActivity for
 * display. The constructor shows a progress dialog, builds a JSON object of stored credentials,
 * device details, an install-source flag and a random code, and enqueues a Retrofit call with it.
 * The callback dismisses the dialog, decrypts and parses the reply with Gson, and saves any
 * refreshed token. Depending on the status, it then binds the data, shows the server's message or
 * logs the user out. Transport failures and unreadable replies both end in the same generic
 * timeout alert.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.pritabex.rewards.Activity.RedeemTypeActivity;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.RedeemTypeResponseModelClass;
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

public class WithDrawScreenAsync {

    public final Activity activity;
    public final Aes_CipherClass cipher;

    /**
     * Any Activity can start the call, but on success only a RedeemTypeActivity receives the data.
     * Other activities still get the dialogs, the token update and the logout.
     */
    public WithDrawScreenAsync(Activity activity) {

        this.activity = activity;
        cipher = new Aes_CipherClass();

        try {

            ConstantClass.showProgressDialog(activity);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SY2MAN7", PreferenceController.getInstance().getString("userId"));
            jsonObject.put("RX0PVQ7", PreferenceController.getInstance().getString("userToken"));
            jsonObject.put("OY0DNA6", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("HZ2GBP6", PreferenceController.getInstance().getString("AdID"));
            jsonObject.put("YK5HEJ7", Build.MODEL);
            jsonObject.put("GM6DXP3", Build.VERSION.RELEASE);
            jsonObject.put("NT9MNX9", PreferenceController.getInstance().getString("AppVersion"));
            jsonObject.put("XF6UED5", PreferenceController.getInstance().getInt("totalOpen"));
            jsonObject.put("GJ7MFQ6", PreferenceController.getInstance().getInt("todayOpen"));
            jsonObject.put("LG6ZGT6", ConstantClass.isInstalledFromStore(activity));
            // This reads the same ANDROID_ID setting as OY0DNA6 above and sends it under a second key.
            jsonObject.put("VHGFDTR", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // The same random code is written under PT0GVO7 and passed as a string in the call's
            // second argument. For example, a code of 4821 is sent both as the number 4821 and as
            // "4821", so the two copies always match for one request.
            int randomCode = ConstantClass.generateRandomCode();
            jsonObject.put("PT0GVO7", randomCode);

            InterFaceApiData apiService = ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class);

            // Unlike the UPI validation call, the JSON text is passed as it is, with no
            // Aes_CipherClass step. Only the reply is decrypted.
            Call<ApiResponseClass> callApi = apiService.getWithdrawalType(PreferenceController.getInstance().getString("userToken"), String.valueOf(randomCode), jsonObject.toString());
            callApi.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {

                    ApiResponseClass apiResponseClass = response.body();

                    try {

                        ConstantClass.dismissProgressDialog();

                        Gson gson = new Gson();
                        // A null body or an undecryptable reply throws here into the catch, after
                        // the dialog has already been dismissed, and shows the timeout message.
                        byte[] decodedBytes = Aes_CipherClass.decrypt(apiResponseClass.getEncryptData());
                        String decodeString = new String(decodedBytes);
                        RedeemTypeResponseModelClass redeemTypeResponse = gson.fromJson(
                                decodeString, RedeemTypeResponseModelClass.class);

                        // A status equal to STATUS_LOGOUT logs the user out, and no status branch
                        // below runs.
                        if (!redeemTypeResponse.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {

                            // A new token is saved before any status branch runs, so it is kept
                            // even when the status is a failure.
                            if (!ConstantClass.isBlank(redeemTypeResponse.getUserToken())) {
                                PreferenceController.getInstance().setString("userToken", redeemTypeResponse.getUserToken());
                            }


                            // A null status would already have thrown at the logout check above
                            // and been caught. Each comparison here therefore works on a non-null
                            // string.
                            if (redeemTypeResponse.getResponse_status().equals(ConstantClass.STATUS_SUCCESS)) {
                                // The instanceof check keeps the cast from failing when another
                                // activity started the request. In that case a successful reply
                                // updates the token but shows nothing.
                                if (activity instanceof RedeemTypeActivity) {
                                    ((RedeemTypeActivity) activity).bindData(redeemTypeResponse);
                                }
                            } else if (redeemTypeResponse.getResponse_status().equals(ConstantClass.STATUS_FAILURE)) {

                                    // Status STATUS_FAILURE and status "2" show the same dialog with
                                    // getResponse text. Any other status shows nothing.
                                    ConstantClass.showAlertDialog(
                                            activity,
                                            activity.getString(R.string.sorry_msg),
                                            redeemTypeResponse.getResponse(),
                                            false
                                    );

                            } else if (redeemTypeResponse.getResponse_status().equals("2")) {

                                ConstantClass.showAlertDialog(
                                        activity,
                                        activity.getString(R.string.sorry_msg),
                                        redeemTypeResponse.getResponse(),
                                        false
                                );


                            }

                            // The in-app event fires for every status except logout: success,
                            // failure, "2" and any unrecognised value.
                            if (!ConstantClass.isBlank(redeemTypeResponse.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(redeemTypeResponse.getTigerInApp());
                            }
                        } else {
                            ConstantClass.logout(activity);
                        }

                    } catch (Exception e) {
                        // This catch handles a null body, a failed decryption, malformed JSON or a
                        // null status. In every one of these cases the message blames the network.
                        e.printStackTrace();
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.sorry_msg), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }

                }

                // Failure closes the dialog. A cancelled call shows no alert; any other failure shows
                // the timeout message.
                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    ConstantClass.dismissProgressDialog();
                    // A cancelled call ends silently, with only the dialog closed.
                    if (!call.isCanceled()) {
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.sorry_msg), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });

        } catch (Exception e) {
            // Errors while building the payload or starting the call close the dialog without any
            // alert, and the screen receives no data.
            e.printStackTrace();
            ConstantClass.dismissProgressDialog();
        }
    }
}
