/*
 * Fetches the wallet balance as soon as an instance is constructed. The constructor builds a JSON
 * body from stored preferences and device facts, then encrypts and encodes it with
 * Aes_CipherClass. It queues the body on getWalletPoint with the user token and the same random
 * code. The reply's encrypted field is decrypted by the instance's cipher and parsed with Gson. A
 * logout status signs the user out; otherwise a non-blank earning point is stored under
 * EarnedPoints, and a HomeActivity or RewardEarnActivity host refreshes its balance display.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import app.pritabex.rewards.R;
import app.pritabex.rewards.Activity.HomeActivity;
import app.pritabex.rewards.Activity.RewardEarnActivity;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.HomeResponsModelClass;
import app.pritabex.rewards.Util.Aes_CipherClass;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetBalanceAsync {


    public final Activity activity;
    /**
     * Used only to decrypt the reply; the request side calls the static encrypt and encode
     * instead.
     */
    public final Aes_CipherClass cipher;

    public GetBalanceAsync(final Activity activity) {

        this.activity = activity;
        this.cipher = new Aes_CipherClass();
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("UX4WAP6", PreferenceController.getInstance().getString("userId"));
            jsonObject.put("JE3SHI8", PreferenceController.getInstance().getString("userToken"));
            jsonObject.put("ME3IZC4", PreferenceController.getInstance().getString("FCMregId"));
            jsonObject.put("CI0RZX7", PreferenceController.getInstance().getString("AdID"));
            jsonObject.put("GR4RAE5", Build.MODEL);
            jsonObject.put("CD9ARZ9", Build.VERSION.RELEASE);
            jsonObject.put("US9NDJ5", PreferenceController.getInstance().getString("AppVersion"));
            jsonObject.put("QW0CVW4", PreferenceController.getInstance().getInt("totalOpen"));
            jsonObject.put("MY3FPB2", PreferenceController.getInstance().getInt("todayOpen"));
            jsonObject.put("BG2ZMU5", ConstantClass.isInstalledFromStore(activity));
            jsonObject.put("CH0SSQ5", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            // The same random code goes inside the encrypted body and, as a string, into the
            // call's separate parameter.
            int random = ConstantClass.generateRandomCode();
            jsonObject.put("RANDOM", random);

            Log.e("TAG", "getWalletApiCall: " + Aes_CipherClass.encode(Aes_CipherClass.encrypt(jsonObject.toString())));
            // enqueue returns at once. On Android, Retrofit by default runs the callbacks later on
            // the main thread, which is why they may touch the activity's views.
            ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class).getWalletPoint(PreferenceController.getInstance().getString("userToken"), String.valueOf(random), Aes_CipherClass.encode(Aes_CipherClass.encrypt(jsonObject.toString()))).enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    // body() is null for a non-2xx reply. handleResponse then throws on
                    // getEncryptData, and the outer catch only prints the trace, with no dialog.
                    handleResponse(response.body());
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    // A call that was cancelled also ends here but shows no dialog.
                    if (!call.isCanceled()) {
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }

                private void handleResponse(ApiResponseClass apiResponse) {
                    try {
                        Gson gson = new Gson();
                        HomeResponsModelClass responseModel = gson.fromJson(new String(cipher.decrypt(apiResponse.getEncryptData())), HomeResponsModelClass.class);

                        // Status STATUS_LOGOUT logs the user out and skips the balance update.
                        if (responseModel.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {
                            ConstantClass.logout(activity);
                            return;
                        }
                        try {

                            // A blank earning point leaves the stored balance and both activities'
                            // views unchanged.
                            if (!ConstantClass.isBlank(responseModel.getEarningPoint())) {
                                PreferenceController.getInstance().setString("EarnedPoints", responseModel.getEarningPoint());
                                if (activity instanceof HomeActivity) {
                                    ((HomeActivity) activity).updateBalanceViews();
                                }
                                if (activity instanceof RewardEarnActivity) {
                                    ((RewardEarnActivity) activity).updateBalanceLabel();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
