/*
 * Fetches the sub-options of one withdrawal type, chosen by redeemSubId, and passes them to
 * RedeemSubTypeActivity. The constructor shows a progress dialog and packs the ID, stored
 * credentials, device details, an install-source flag and a random code into JSON. It then
 * enqueues a Retrofit call. The callback closes the dialog, decrypts and parses the reply into
 * RedeemSubListModelClass, and stores any new token. Depending on the status, it then binds the
 * list, shows the server's note or logs the user out.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.pritabex.rewards.Activity.RedeemSubTypeActivity;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.RedeemSubListModelClass;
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

public class WithdrawalSubListAsync {

    public final Activity activity;
    public final Aes_CipherClass cipher;

    /**
     * Any Activity may start the call. Only a RedeemSubTypeActivity receives the list, while every
     * caller still gets the dialogs, the token update and the logout.
     */
    public WithdrawalSubListAsync(Activity activity, String redeemSubId) {

        this.activity = activity;
        cipher = new Aes_CipherClass();

        try {

            ConstantClass.showProgressDialog(activity);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UU4GHP2", redeemSubId);
            jsonObject.put("AJ0WLU6", PreferenceController.getInstance().getString("userId"));
            jsonObject.put("FGDFGFDS", PreferenceController.getInstance().getString("userToken"));
            // ANDROID_ID is sent once here, under a single key, unlike the type-list request,
            // which sends it twice.
            jsonObject.put("DO0FCE2", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("GFJFGJ", PreferenceController.getInstance().getString("AdID"));
            jsonObject.put("VB5346", Build.MODEL);
            jsonObject.put("DFTWE4", Build.VERSION.RELEASE);
            jsonObject.put("G434T4", PreferenceController.getInstance().getString("AppVersion"));
            jsonObject.put("GG657", PreferenceController.getInstance().getInt("totalOpen"));
            jsonObject.put("G53455Y", PreferenceController.getInstance().getInt("todayOpen"));
            jsonObject.put("GH5475", ConstantClass.isInstalledFromStore(activity));

            // The random code is written under MR2OUE8 and also passed as a string in the call's
            // second argument, so the two copies match for one request.
            int randomCode = ConstantClass.generateRandomCode();
            jsonObject.put("MR2OUE8", randomCode);

            InterFaceApiData apiService = ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class);
            // The JSON text is passed without encryption, while the reply is still decrypted
            // below.
            Call<ApiResponseClass> callApi = apiService.getWithdrawalSubType(PreferenceController.getInstance().getString("userToken"), String.valueOf(randomCode), jsonObject.toString());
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
                        RedeemSubListModelClass redeemSubListModelClass = gson.fromJson(
                                decodeString, RedeemSubListModelClass.class);

                        // A status equal to STATUS_LOGOUT logs the user out, and no status branch
                        // below runs.
                        if (!redeemSubListModelClass.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {

                            // A blank token leaves the stored one in place. A new token is saved
                            // before any status branch, so it survives a failure reply.
                            if (!ConstantClass.isBlank(redeemSubListModelClass.getUserToken())) {
                                PreferenceController.getInstance().setString("userToken", redeemSubListModelClass.getUserToken());
                            }


                            // A null status would already have thrown at the logout check above,
                            // so these comparisons always see a non-null value.
                            if (redeemSubListModelClass.getResponse_status().equals(ConstantClass.STATUS_SUCCESS)) {
                                // Without this check the cast would fail for another activity.
                                // With it, a success reply reaching another activity is simply
                                // dropped.
                                if (activity instanceof RedeemSubTypeActivity) {
                                    ((RedeemSubTypeActivity) activity).bindSubListData(redeemSubListModelClass);
                                }
                            } else if (redeemSubListModelClass.getResponse_status().equals(ConstantClass.STATUS_FAILURE)) {

                                // Status STATUS_FAILURE and status "2" both show getNote text, not
                                // getResponse. Any other status shows nothing.
                                ConstantClass.showAlertDialog(
                                        activity,
                                        activity.getString(R.string.sorry_msg),
                                        redeemSubListModelClass.getNote(),
                                        false
                                );

                            } else if (redeemSubListModelClass.getResponse_status().equals("2")) {

                                ConstantClass.showAlertDialog(
                                        activity,
                                        activity.getString(R.string.sorry_msg),
                                        redeemSubListModelClass.getNote(),
                                        false
                                );


                            }

                            // The event fires for every non-logout status, including an
                            // unrecognised one that shows no dialog.
                            if (!ConstantClass.isBlank(redeemSubListModelClass.getTigerInApp())) {
                                FirebaseInAppMessaging.getInstance().triggerEvent(redeemSubListModelClass.getTigerInApp());
                            }
                        } else {
                            ConstantClass.logout(activity);
                        }

                    } catch (Exception e) {
                        // Any parse or decryption error, a null body or a null status lands here.
                        // The same network-timeout text is shown whatever the cause.
                        e.printStackTrace();
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.sorry_msg), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }

                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    ConstantClass.dismissProgressDialog();
                    // A cancelled call ends with only the dialog closed and no alert.
                    if (!call.isCanceled()) {
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.sorry_msg), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);

                    }
                }
            });

        } catch (Exception e) {
            // A failure while building the JSON or starting the call closes the dialog silently,
            // and no list reaches the activity.
            e.printStackTrace();
            ConstantClass.dismissProgressDialog();
        }
    }
}
