/*
 * Builds a JSON body from device, install and session values, encrypts and encodes it, and sends
 * it with the main-data call, using the saved user token and the version code as headers. The
 * constructor shows a progress dialog first, and every exit path dismisses it. The reply comes
 * back on the callback as an encrypted envelope, which is decrypted and parsed into
 * HomeResponsModelClass. A logout status ends the session, and any returned token replaces the
 * saved one. A success status caches the reply and, when the caller is HomeActivity, hands it over
 * for binding. The preferences singleton is both the source of request values and the store for
 * results.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.pritabex.rewards.Activity.HomeActivity;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.HomeResponsModelClass;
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
 * Fetches the main (home) data for HomeActivity when nothing usable is cached, e.g. right after
 * sign-in. The request is the launcher's main-data request; the reply is cached as "HomeData" and
 * bound to the screen. Constructing the object sends the request.
 */
public class HomeDataAsync {
    /**
     * Kept for the whole call: the callback later uses it for dialogs, logout, string lookups and
     * the HomeActivity hand-off.
     */
    public final Activity activity;
    public final Aes_CipherClass cipher;

    public HomeDataAsync(Activity activity) {
        this.activity = activity;
        cipher = new Aes_CipherClass();
        try {
            // Shown before any work. The response handler, the failure handler and the outer catch
            // all dismiss it, so it never stays up once the call ends.
            ConstantClass.showProgressDialog(activity);
            JSONObject params = new JSONObject();
            params.put("DC9OYT0", PreferenceController.getInstance().getString("FCMregId"));
            params.put("YT8CSA5", PreferenceController.getInstance().getString("AdID"));
            params.put("VX2TPA5", Build.MODEL);
            params.put("YEH0AC", Build.VERSION.RELEASE);
            params.put("IS0IDO2", PreferenceController.getInstance().getString("AppVersion"));
            // The two open counters are put as ints, so they reach the server as JSON numbers
            // rather than text.
            params.put("MT7GBS3", PreferenceController.getInstance().getInt("totalOpen"));
            params.put("IT3IFP9", PreferenceController.getInstance().getInt("todayOpen"));
            params.put("GO8PLO", ConstantClass.getDeviceData(activity));
            // ANDROID_ID is read through the activity's content resolver, so the activity must
            // still be usable when the constructor runs.
            params.put("IF4IUV7", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

            // User ID and token are added only when logged in.
            if (PreferenceController.getInstance().getBoolean("isLogin")) {
                // Read from preferences only inside the isLogin branch, so a signed-out device
                // sends neither key.
                params.put("QS4PZG3", PreferenceController.getInstance().getString("userId"));
                params.put("46EFDR", PreferenceController.getInstance().getString("userToken"));
            }

            // As in the launcher, the version code is both the Secret header and a body field.
            int packageCode = ConstantClass.getVersionCode();
            params.put("HB8FUF7", packageCode);

            InterFaceApiData apiService = ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class);
            // The body is serialised, encrypted and then encoded to text, in that order. The token
            // header is read whether or not isLogin is set.
            Call<ApiResponseClass> call = apiService.getMainData(PreferenceController.getInstance().getString("userToken"), String.valueOf(packageCode), Aes_CipherClass.encode(Aes_CipherClass.encrypt(params.toString())));
            // enqueue returns at once, so the constructor finishes before any reply; on Android,
            // Retrofit runs the callbacks on the main thread by default.
            call.enqueue(new Callback<ApiResponseClass>() {
                @Override
                public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                    // body() is null for a non-2xx reply; the getEncryptData call below then
                    // throws inside the try, so the user sees only the dialog closing.
                    ApiResponseClass responseClass = response.body();
                    try {
                        // Dismissed before decryption and parsing, so the dialog closes even when
                        // either of them throws.
                        ConstantClass.dismissProgressDialog();
                        Gson gson = new Gson();
                        // The decrypted bytes become a String with the platform default charset
                        // before Gson maps them.
                        HomeResponsModelClass responseData = gson.fromJson(new String(Aes_CipherClass.decrypt(responseClass.getEncryptData())), HomeResponsModelClass.class);

                        // The logout check comes before the token update, so a logout reply never
                        // writes a token. A null status throws here and is caught below.
                        if (responseData.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {
                            ConstantClass.logout(activity);
                            return;
                        }

                        // A blank or missing token keeps the stored one. A non-blank token is
                        // saved whatever the status, including a failed one.
                        if (!ConstantClass.isBlank(responseData.getUserToken())) {
                            PreferenceController.getInstance().setString("userToken", responseData.getUserToken());
                        }

                        if (responseData.getResponse_status().equals(ConstantClass.STATUS_SUCCESS)) {
                            // Cached like the launcher does, for the other screens to read.
                            PreferenceController.getInstance().setString("HomeData", gson.toJson(responseData));
                            // Checked for blank so that a reply without points keeps the last
                            // stored balance instead of overwriting it.
                            if (!ConstantClass.isBlank(responseData.getEarningPoint())) {
                                PreferenceController.getInstance().setString("EarnedPoints", responseData.getEarningPoint());
                            }
                            // Only a HomeActivity caller is rebound; any other activity gets just
                            // the cached copy.
                            if (activity instanceof HomeActivity) {
                                ((HomeActivity) activity).homeData = responseData;
                                ((HomeActivity) activity).bindHomeData();
                            }
                        } else {
                            // Every status other than success or logout shows the server's own
                            // message under the Server_Error title.
                            ConstantClass.showAlertDialog(activity, activity.getString(R.string.Server_Error), responseData.getResponse(), false);
                        }
                    } catch (Exception e) {
                        // Decryption, parsing or null-field errors end here and are only printed;
                        // no alert is shown.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                    ConstantClass.dismissProgressDialog();
                    // A cancelled call ends silently. Timeouts, network errors and every other
                    // failure show the same fixed message.
                    if (!call.isCanceled()) {
                        ConstantClass.showAlertDialog(activity, activity.getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", false);
                    }
                }
            });
        } catch (Exception e) {
            // Reached when building, encrypting or enqueuing the request throws; no callback will
            // run, so the dialog is closed here.
            ConstantClass.dismissProgressDialog();
            e.printStackTrace();
        }
    }
}
