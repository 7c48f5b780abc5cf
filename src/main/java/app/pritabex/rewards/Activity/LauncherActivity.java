/*
 * Runs the launch screen: it updates open counters, records whether the app was opened from a
 * notification, reads the install referrer once per install, and stores the advertising ID and
 * push token in preferences. GetMainDataAsync sends the encrypted main-data request; on the first
 * launch it is sent only after the referrer attempt ends, and on later launches it is sent
 * straight from onCreate. A successful reply is saved as "HomeData", may start ad SDKs, and then,
 * after developer-option and root checks, schedules a LauncherTask on delayHandler. While the
 * screen is started, a broadcast receiver for app-open ad events cancels that delay and moves on
 * through openNextScreen. The request reads whatever ad ID and token are stored at that moment,
 * which the background lookups started just before may not have written yet.
 */
package app.pritabex.rewards.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.pritabex.rewards.AppManagement;
import app.pritabex.rewards.R;
import app.pritabex.rewards.ApiCall.ApiRetrofitClass;
import app.pritabex.rewards.ApiCall.InterFaceApiData;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.HomeResponsModelClass;
import app.pritabex.rewards.Util.Aes_CipherClass;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.alpha.common.utility.CommonRootChecker;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class LauncherActivity extends AppCompatActivity {

    public IntentFilter adFilter;
    /**
     * Registered in onStart and set to null whenever it is unregistered; the null checks before
     * each unregister keep it from being unregistered twice.
     */
    public BroadcastReceiver adReceiver;

    /**
     * Created only on the launch that first finds isReferralChecked false; onStop ends its
     * connection if it exists.
     */
    public InstallReferrerClient referrerClient;
    public String installReferrer="";
    /**
     * Holds the delayed LauncherTask so an ad event or a back press can cancel it before it runs.
     */
    public Handler delayHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        ConstantClass.applyStatusBarStyle(this);

        delayHandler = new Handler();

        // todayOpen counts the launches of the current day, starting again at 1 on a new day, while
        // totalOpen grows by one; both values go out in the main-data request.
        PreferenceController.getInstance().setInt(ConstantClass.getCurrentDate().equals(PreferenceController.getInstance().getString("appOpenDate")) ? PreferenceController.getInstance().getInt("todayOpen") + 1 : 1, "todayOpen");
        // The date is written after the comparison above, so the next launch compares against
        // today.
        PreferenceController.getInstance().setString("appOpenDate",ConstantClass.getCurrentDate());
        PreferenceController.getInstance().setInt(PreferenceController.getInstance().getInt("totalOpen") + 1, "totalOpen");

        try {
            Bundle bundle = getIntent().getExtras();
            // Only a non-blank "bundle" extra counts as a notification launch; its text is saved
            // and the flag later decides which LauncherTask is scheduled.
            if (bundle != null && bundle.containsKey("bundle") && bundle.getString("bundle").trim().length() > 0) {
                PreferenceController.getInstance().setBoolean("isFromNotification", true);
                PreferenceController.getInstance().setString("notificationData", getIntent().getExtras().getString("bundle"));
            } else {
                PreferenceController.getInstance().setBoolean("isFromNotification", false);
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any failure while reading the extras is treated as a normal launch.
            PreferenceController.getInstance().setBoolean("isFromNotification", false);
        }

        if (!PreferenceController.getInstance().getBoolean("isReferralChecked")) {
            // The flag is set before connecting, so the referrer is read at most once per install
            // even if this attempt fails.
            PreferenceController.getInstance().setBoolean("isReferralChecked", true);
            referrerClient = InstallReferrerClient.newBuilder(this).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            try {
                                ReferrerDetails response = referrerClient.getInstallReferrer();
                                if (response != null) {
                                    installReferrer = response.getInstallReferrer();
                                    if (installReferrer != null) {
                                        // The referrer is a query string split into key/value
                                        // pairs, e.g. "utm_source=app_referral&utm_content=X"
                                        // saves "X" as ReferData. A piece with no "=" makes
                                        // substring throw, and a missing utm_source makes the
                                        // equals call throw; both end in the catch below with
                                        // ReferData unset.
                                        String[] referrerSplitedItem = installReferrer.split("&");
                                        LinkedHashMap<String, String> itemHashMap = new LinkedHashMap<>();
                                        for (String s : referrerSplitedItem) {
                                            int sliceIndex = s.indexOf("=");
                                            String key = s.substring(0, sliceIndex);
                                            String val = s.substring(sliceIndex + 1);
                                            itemHashMap.put(key, val);
                                        }
                                        if (itemHashMap.get("utm_source").equals("app_referral")) {
                                            PreferenceController.getInstance().setString("ReferData", itemHashMap.get("utm_content"));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The connection is ended after one read, and the first-launch request
                            // goes out whether or not the referrer could be parsed.
                            referrerClient.endConnection();
                            if (PreferenceController.getInstance().getInt("totalOpen") == 1) {
                                new GetMainDataAsync(LauncherActivity.this);
                            }

                            break;
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Every other response code also sends the first-launch request, so a
                        // failed referrer service does not block it.
                        default:
                            if (PreferenceController.getInstance().getInt("totalOpen") == 1){
                                new GetMainDataAsync(LauncherActivity.this);
                            }

                            break;
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {

                }
            });
        }else {
            // Referrer already checked but this is still counted as the first open: the request is
            // sent here instead.
            if (PreferenceController.getInstance().getInt("totalOpen") == 1){
                new GetMainDataAsync(LauncherActivity.this);
            }
        }

        // Looks up the advertising ID off the main thread; any lookup failure leaves the result
        // null, and null is what gets stored as AdID.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String adId = null;
                // A failed lookup leaves adInfo null, and that case is caught here too.
                try {
                    adId = adInfo.getId();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return adId;
            }

            @Override
            protected void onPostExecute(String adId) {
                PreferenceController.getInstance().setString("AdID", adId);
            }
        }.execute(new Void[0]);

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // A failed token fetch leaves any previously stored FCMregId in place.
                if (!task.isSuccessful()) {
                    return;
                }
                String token = task.getResult();
                PreferenceController.getInstance().setString("FCMregId", token);
            }
        });

        // Covers every launch but the first, since the first-launch request is started from the
        // referrer branches above.
        if (PreferenceController.getInstance().getInt("totalOpen") != 1) {
            new GetMainDataAsync(LauncherActivity.this);
        }
    }

    /**
     * All the work is in the constructor: creating an instance builds the parameters, encrypts
     * them and enqueues the request, and the reply is handled in the Retrofit callback.
     */
    public class GetMainDataAsync {

        public final Activity hostActivity;
        public final Aes_CipherClass cipher;

        public GetMainDataAsync(Activity activity) {
            hostActivity = activity;
            cipher = new Aes_CipherClass();
            try {
                // The body carries the push token, ad ID, device model and OS version, app
                // version, the open counters, device data and the Android ID; user ID and token
                // are added only when logged in.
                JSONObject params = new JSONObject();
                params.put("DC9OYT0", PreferenceController.getInstance().getString("FCMregId"));
                params.put("YT8CSA5", PreferenceController.getInstance().getString("AdID"));
                params.put("VX2TPA5", Build.MODEL);
                params.put("YEH0AC", Build.VERSION.RELEASE);
                params.put("IS0IDO2", PreferenceController.getInstance().getString("AppVersion"));
                params.put("MT7GBS3", PreferenceController.getInstance().getInt("totalOpen"));
                params.put("IT3IFP9", PreferenceController.getInstance().getInt("todayOpen"));
                params.put("GO8PLO", ConstantClass.getDeviceData(hostActivity));
                params.put("IF4IUV7", Settings.Secure.getString(hostActivity.getContentResolver(), Settings.Secure.ANDROID_ID));

                if (PreferenceController.getInstance().getBoolean("isLogin")) {
                    params.put("QS4PZG3", PreferenceController.getInstance().getString("userId"));
                    params.put("46EFDR", PreferenceController.getInstance().getString("userToken"));
                }

                // The version code goes both inside the encrypted body and as a plain argument of
                // the call.
                int packageCode = ConstantClass.getVersionCode();
                params.put("HB8FUF7", packageCode);

                InterFaceApiData anInterface = ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class);
                // The JSON text is encrypted and then encoded by Aes_CipherClass before sending;
                // the stored user token is passed separately.
                retrofit2.Call<ApiResponseClass> call  = anInterface.getMainData(PreferenceController.getInstance().getString("userToken"), String.valueOf(packageCode),  Aes_CipherClass.encode(Aes_CipherClass.encrypt(params.toString())));
                call.enqueue(new retrofit2.Callback<ApiResponseClass>() {
                    @Override
                    public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                            ApiResponseClass apiResponse = response.body();
                            try {
                                Gson gson = new Gson();
                                // The reply carries its payload encrypted; it is decrypted and
                                // parsed into the same model that is later saved as "HomeData".
                                HomeResponsModelClass responseData = gson.fromJson(new String(Aes_CipherClass.decrypt(apiResponse.getEncryptData())), HomeResponsModelClass.class);
                            
                                // A non-blank token from the server replaces the stored one before
                                // the status is checked, so it is kept even when the status is
                                // logout or failure.
                                if (!ConstantClass.isBlank(responseData.getUserToken())) {
                                    PreferenceController.getInstance().setString("userToken", responseData.getUserToken());
                                }
                            
                                // Only the logout, success and failure statuses are handled; any
                                // other status does nothing, and the screen then stays up with no
                                // navigation scheduled.
                                if (responseData.getResponse_status().equals(ConstantClass.STATUS_LOGOUT)) {
                                    ConstantClass.logout(hostActivity);
                            
                                } else if (responseData.getResponse_status().equals(ConstantClass.STATUS_SUCCESS)) {
                                    // Saved as JSON for later screens; InviteHistoryActivity
                                    // parses this same key in onCreate.
                                    PreferenceController.getInstance().setString("HomeData",new Gson().toJson(responseData));
                                    PreferenceController.getInstance().setString("isShowWhatsAppAuth",responseData.getShowWhatsAppAuth());
                                    PreferenceController.getInstance().setString("fakeEarningPoint",responseData.getFakeEarningPoint());
                            
                                    if (!ConstantClass.isBlank(responseData.getEarningPoint())) {
                                        PreferenceController.getInstance().setString("EarnedPoints", responseData.getEarningPoint());
                                    }
                            
                                    // Each ad SDK starts only when its flag is exactly "1"; a
                                    // blank flag or any other value skips it.
                                    if (!ConstantClass.isBlank(responseData.getShowPubscale()) && responseData.getShowPubscale().matches("1")) {
                                         ((AppManagement) getApplication()).initOfferWall();
                                    }
                            
                                    if (!ConstantClass.isBlank(responseData.getShowAdjump()) && responseData.getShowAdjump().matches("1")) {
                                         ((AppManagement) hostActivity.getApplication()).initAdjump();
                                    }
                            
                                    if (!ConstantClass.isBlank(responseData.getShowPlayTimeAds()) && responseData.getShowPlayTimeAds().matches("1")) {
                                        AppManagement.initPlaytimeAds();
                                    }
                            
                                    // The app does not continue while developer options are switched on
                                    if (Settings.Global.getInt(LauncherActivity.this.getContentResolver(), "development_settings_enabled", 0) == 1) {
                                        // The dialog cannot be cancelled, and both buttons close
                                        // every activity of the task, the first after opening the
                                        // developer settings.
                                        new AlertDialog.Builder(LauncherActivity.this)
                                                .setTitle("Enable Developer Options")
                                                .setMessage("Please Disable Developer Option")
                                                .setCancelable(false)
                                                .setPositiveButton("Go to Settings", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                                                        startActivity(intent);
                                                        LauncherActivity.this.finishAffinity();
                                                    }
                                                })
                                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        LauncherActivity.this.finishAffinity();
                                                    }
                                                })
                                                .show();
                            
                                    } else if (CommonRootChecker.isRooted()) {
                                        // A rooted device ends the process with no message.
                                        System.exit(0);
                            
                                    } else if (!PreferenceController.getInstance().getBoolean("isFromNotification") && PreferenceController.getInstance().getBoolean("isLogin")) {
                                        // A logged-in user who did not come from a notification
                                        // gets LauncherTask mode 0 after 3000 ms; anyone else gets
                                        // mode 1 after 2000 ms. An ad broadcast received first
                                        // cancels either one.
                                        delayHandler.postDelayed(new LauncherTask(LauncherActivity.this, 0), 3000);
                            
                                    } else {
                                        delayHandler.postDelayed(new LauncherTask(LauncherActivity.this, 1), 2000);
                                    }
                            
                                } else if (responseData.getResponse_status().equals(ConstantClass.STATUS_FAILURE)) {
                                    // The server's own message is shown with the server-error
                                    // title.
                                    ConstantClass.showAlertDialog(hostActivity, getString(R.string.Server_Error), responseData.getResponse(), true);
                                }
                            
                            } catch (Exception e) {
                                // An error status with no reply, or a decrypt or parse failure,
                                // shows the connection alert as a network failure does.
                                Log.e("TAG", "onPostExecute: massage" + e.getMessage());
                                e.printStackTrace();
                                ConstantClass.showAlertDialog(hostActivity, getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", true);
                            }
                            Log.e("TAG", "onResponse: "+response.body() );
                    }

                    // A network failure shows the connection alert; OK closes the launcher.
                    @Override
                    public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                        ConstantClass.showAlertDialog(hostActivity, getString(R.string.app_name), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", true);
                    }
                });
            } catch (Exception e) {
                // An error while building the request is only logged: no request is sent, no alert
                // is shown and nothing is scheduled.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both actions cancel the pending LauncherTask and call openNextScreen; for a loaded ad
        // this happens only while the receiver is still registered.
        adReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals("APP_OPEN_ADD_DISMISSED")){
                    if (delayHandler != null) {
                        delayHandler.removeCallbacksAndMessages(null);
                    }
                    openNextScreen();
                }else {
                    try {
                        if (delayHandler != null) {
                            delayHandler.removeCallbacksAndMessages(null);
                        }
                        if (adReceiver != null) {
                            openNextScreen();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        };

        // Only these two actions reach the receiver.
        adFilter = new IntentFilter();
        adFilter.addAction("APP_OPEN_ADD_LOADED");
        adFilter.addAction("APP_OPEN_ADD_DISMISSED");



        // From API 26 registration goes through NotificationUtil.registerReceiverCompat; older
        // versions use plain registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtil.registerReceiverCompat(this,adReceiver,adFilter);
        }else {
            registerReceiver(adReceiver, adFilter);
        }

    }

    /**
     * The receiver is unregistered first, so a later broadcast cannot start the next screen a
     * second time. A logged-in user, or one who skipped login, goes to HomeActivity and anyone
     * else to SignInActivity. The new-task and clear-task flags plus finish leave the launcher off
     * the back stack.
     */
    public void openNextScreen(){
        try {
            if (adReceiver != null) {
                unregisterReceiver(adReceiver);
                adReceiver = null;
                }

            if (PreferenceController.getInstance().getBoolean("isLogin") || PreferenceController.getInstance().getBoolean("isSkippedLogin")) {
                Intent intent = new Intent(LauncherActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(LauncherActivity.this, SignInActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (adReceiver != null) {
            unregisterReceiver(adReceiver);
            adReceiver = null;
        }
        System.exit(0);
    }

    @Override
    public void onStop() {
        // Paired with onStart, so the receiver is registered only while the screen is started;
        // endConnection runs again even when the referrer callback has already ended the
        // connection.
        super.onStop();
        try {
            if(adReceiver != null){
                unregisterReceiver(adReceiver);
                adReceiver = null;
            }
            if(referrerClient!= null) {
                referrerClient.endConnection();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
