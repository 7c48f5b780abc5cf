/*
 * Loads one page of the offers list. It shows a progress dialog, posts the page number and unique
 * code together with stored user and device data as plain JSON through getTaskScreenData, and
 * decrypts the reply into OfferListModelClass. After the logout check, any new user token and
 * earning points are saved. The list then goes to OffersListActivity on success or status "2", a
 * failure note appears in an alert, and the whole parsed model is cached under RewardData. The
 * dialog closes 1.5 seconds after any response, or at once when the transport fails.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import app.pritabex.rewards.Activity.OffersListActivity;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.OfferListModelClass;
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

public class OfferScreenAsync {
    public final Aes_CipherClass cipher;
    public final Activity activity;

    /**
     * uniqueCode and pageNo are sent as strings without any change, and a null one drops its key
     * from the JSON.
     */
    public OfferScreenAsync(Activity activity, String uniqueCode, String pageNo) {
        this.activity = activity;
        cipher = new Aes_CipherClass();

        try {
            ConstantClass.showProgressDialog(activity);

            JSONObject rootJson = new JSONObject();
            rootJson.put("PW9GDY0", PreferenceController.getInstance().getString("userId"));
            rootJson.put("45RFDSF", PreferenceController.getInstance().getString("userToken"));
            rootJson.put("YS6QPG6", pageNo);
            rootJson.put("FM7JPS8", uniqueCode);
            rootJson.put("PI8QWX7", Settings.Secure.getString(activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            rootJson.put("CN3AIB0", PreferenceController.getInstance().getString("AdID"));
            rootJson.put("OY5BOS2", Build.MODEL);
            rootJson.put("BNVBN", Build.VERSION.RELEASE);
            rootJson.put("SP0CZH5", PreferenceController.getInstance().getString("AppVersion"));
            rootJson.put("WN8LDV4", PreferenceController.getInstance().getInt("totalOpen"));
            rootJson.put("FO9SSX3", PreferenceController.getInstance().getInt("todayOpen"));

            // Random code, also sent as the Secret header
            int randomNo = ConstantClass.generateRandomCode();
            rootJson.put("RANDOM", randomNo);

            // details carries rootJson as plain JSON text, the same as InviteScreenAsync.
            ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class)
                    .getTaskScreenData(PreferenceController.getInstance().getString("userToken"),
                            String.valueOf(randomNo), rootJson.toString())
                    .enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    ApiResponseClass apiResponseClass = response.body();
                    try {
                        // The delayed dismiss is scheduled before parsing, so it still runs when
                        // parsing throws or when a logout returns early. new Handler() uses the
                        // Looper of the thread that runs onResponse. For example, if the list is
                        // shown at once, the dialog stays over it for 1.5 seconds.
                        new Handler().postDelayed(() -> ConstantClass.dismissProgressDialog(),
                                1500); // 1.5 second delay

                        Gson gson = new Gson();

                        OfferListModelClass offerListModelClass = gson.fromJson(
                                new String(cipher.decrypt(apiResponseClass.getEncryptData())),
                                OfferListModelClass.class);

                        // Logout returns before any preference is written or the screen is
                        // touched; only the dismiss that is already scheduled still runs.
                        if (offerListModelClass.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {
                            ConstantClass.logout(activity);
                            return;
                        }

                        // Setting the userToken for later use
                        if (!ConstantClass.isBlank(offerListModelClass.getUserToken()))
                            PreferenceController.getInstance().setString("userToken",
                                    offerListModelClass.getUserToken());

                        // Runs before the status branch, so EarnedPoints is updated even when the
                        // status is failure.
                        if (!ConstantClass.isBlank(offerListModelClass.getEarningPoint())) {
                            PreferenceController.getInstance().setString("EarnedPoints",
                                    offerListModelClass.getEarningPoint());
                        }

                        // Here setting the data in data Screen  according to response
                        if (offerListModelClass.getResponse_status().equals(ConstantClass.STATUS_SUCCESS)) {
                            // The cast is guarded, so other activities can reuse this request and
                            // get only its preference side effects.
                            if (activity instanceof OffersListActivity)
                                ((OffersListActivity) activity).showOfferList(offerListModelClass);
                        } else if (offerListModelClass.getResponse_status().equals(ConstantClass.STATUS_FAILURE)) {
                            // A failure shows getNote here, while InviteScreenAsync shows
                            // getResponse.
                            ConstantClass.showAlertDialog(activity,
                                    activity.getString(R.string.unable_to_process_dialog_title),
                                    offerListModelClass.getNote(), false);
                        } else if (offerListModelClass.getResponse_status().equals("2")) {
                            // Status "2" fills the list the same way as success. Any other
                            // unmatched status shows nothing but still reaches the cache write
                            // below.
                            if (activity instanceof OffersListActivity)
                                ((OffersListActivity) activity).showOfferList(offerListModelClass);
                        }

                        // The full model is cached as JSON for every non-logout status, including
                        // failure and unmatched statuses.
                        PreferenceController.getInstance().setString("RewardData", new Gson().toJson(offerListModelClass));

                        // Firebase In App messaging
                        if (!ConstantClass.isBlank(offerListModelClass.getTigerInApp())) {
                            // The event fires only when parsing and the branches above finished
                            // without throwing.
                            FirebaseInAppMessaging.getInstance().triggerEvent(offerListModelClass.getTigerInApp());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    // Unlike onResponse, a transport failure closes the dialog at once and shows
                    // no alert.
                    ConstantClass.dismissProgressDialog();

                }
            });
        } catch (Exception e) {
            // JSONObject.put declares the checked JSONException. A failure before enqueue closes
            // the dialog and sends no request.
            ConstantClass.dismissProgressDialog();
            e.printStackTrace();
        }
    }
}
