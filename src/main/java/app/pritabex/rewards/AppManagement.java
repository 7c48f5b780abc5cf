/*
 * Sets up the rewards app when its process starts, then offers three methods that start offerwall
 * services under an id for the current user. onCreate saves the installed version name to
 * preferences and subscribes to Firebase messaging topics built from it. It also registers
 * activity lifecycle callbacks and starts OneSignal. The init methods read the login flag and user
 * id from PreferenceController and use the static instance as their Context, so they must run
 * after onCreate. Signed-in users get their stored userId; guests get a random "GU_" id, or "0"
 * for Playtime.
 */
package app.pritabex.rewards;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;

import app.pritabex.rewards.Util.ActivityManagerClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;
import com.playtimeads.PlaytimeAds;
import com.pubscale.sdkone.offerwall.OfferWall;
import com.pubscale.sdkone.offerwall.OfferWallConfig;
import com.pubscale.sdkone.offerwall.models.OfferWallInitListener;
import com.pubscale.sdkone.offerwall.models.errors.MissingConfigException;

import io.adjump.adjump;

import java.util.Random;

public class AppManagement extends Application {
    /**
     * Set at the start of onCreate. The init methods pass it as their Context and would get null
     * if called before that.
     */
    public static AppManagement instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;

        try {
            // If the package lookup throws NameNotFoundException, the versioned topic and the
            // AppVersion preference are both skipped. For example, version "1.2" gives the topic
            // "globalV1.2".
            final String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            FirebaseMessaging.getInstance().subscribeToTopic("globalV" + versionName);
            PreferenceController.getInstance().setString("AppVersion", versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // ActivityManagerClass receives the lifecycle events of every activity in the process from
        // this point on.
        registerActivityLifecycleCallbacks(new ActivityManagerClass());
        FirebaseMessaging.getInstance().subscribeToTopic("global");

        try {
            final String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            FirebaseMessaging.getInstance().subscribeToTopic("globalV" + versionName);
            PreferenceController.getInstance().setString("AppVersion", versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // OneSignal's debug level is set before initWithContext, so OneSignal's own logging is off
        // from the start.
        OneSignal.getDebug().setLogLevel(LogLevel.NONE);
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID");
    }
    /**
     * Replaced by a new object on each initAdjump call, so other code holding the old reference
     * keeps the previous client.
     */
    public adjump adjumpClient;

    public final void initAdjump() {
        String userId;
        // Guests get a random id
        if (!PreferenceController.getInstance().getBoolean("isLogin")) {
            // nextInt(999999) returns 0 to 999998, so the id runs from GU_1 to GU_999999; a draw
            // of 40 gives "GU_41". The id is not stored, so each call picks a new one.
            userId = "GU_"+( new Random().nextInt(999999) + 1);
        } else {
            userId = PreferenceController.getInstance().getString("userId");
        }

        Context context = instance;
        adjumpClient = new adjump();
        adjumpClient.a = false;
        adjumpClient.f = context;
        adjumpClient.b = "YOUR_ADJUMP_ACCOUNT_ID";
        adjumpClient.e = "YOUR_ADJUMP_APP_ID";
        adjumpClient.c = userId;
        adjumpClient.g = context.getSharedPreferences("YOUR_ADJUMP_ACCOUNT_ID", 0);
        adjumpClient.a(new adjump.InitialisationListener() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
            }
        });
        // Field a was set false above, so b() runs only if the call to a() with the listener
        // changed it to true.
        if (adjumpClient.a) {
            adjumpClient.b();
        }
    }
    public final void initOfferWall() throws MissingConfigException {
        String userId;
        if (!PreferenceController.getInstance().getBoolean("isLogin")) {
            userId = "GU_"+( new Random().nextInt(999999) + 1);
        } else {
            userId = PreferenceController.getInstance().getString("userId");
        }
        int width = 600; // Set your desired width
        int height = 300; // Set your desired height
        // Draws a 600 by 300 bitmap filled with colorPrimary, which the config below uses as the
        // loader background.
        Bitmap backgroundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(backgroundBitmap);
        canvas.drawColor(getColor(R.color.colorPrimary)); // Fill the bitmap with a color

// Load the foreground bitmap from resources
        Bitmap foregroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.splash_logo);

// Create the OfferWallConfig


        OfferWallConfig offerWallConfig = new OfferWallConfig.Builder(instance, "YOUR_PUBSCALE_APP_ID")
                .setUniqueId(userId)
                .setLoaderBackgroundBitmap(backgroundBitmap)
                .setLoaderForegroundBitmap(foregroundBitmap)
                .setFullscreenEnabled(false)
                .build();
        try {
            // Any exception from destroy is printed and ignored, so init still runs; a repeat call
            // then sets the offerwall up again with the current user id.
            OfferWall.destroy();
        }catch (Exception e) {
            e.printStackTrace();
        }
        OfferWall.init(offerWallConfig, new OfferWallInitListener() {

            @Override
            public void onInitSuccess() {
            }

            @Override
            public void a() {

            }
        });
    }
    public static void initPlaytimeAds() {
        // Destroyed before init so a later call reinitialises with the current id. Unlike the
        // other methods, all guests share the id "0" here.
        PlaytimeAds.getInstance().destroy();
        String userId;
        if (!PreferenceController.getInstance().getBoolean("isLogin")) {
            userId = "0";
        } else {
            userId = PreferenceController.getInstance().getString("userId");
        }
        // The callbacks only log, at error level, under the tag "PLAYTIME SDK"; a failed init is
        // neither retried nor reported to the caller.
        PlaytimeAds.getInstance().init(instance, "YOUR_PLAYTIME_APP_KEY", userId, new com.playtimeads.listeners.OfferWallInitListener() {
            @Override
            public void onInitSuccess() {
                Log.e("PLAYTIME SDK","PLAYTIME SDK onInitSuccess======");
            }

            @Override
            public void onAlreadyInitializing() {
                Log.e("PLAYTIME SDK","PLAYTIME SDK onAlreadyInitializing======");
            }

            @Override
            public void onInitFailed(String error) {
                Log.e("PLAYTIME SDK","PLAYTIME SDK onInitFailed======"+error);
            }
        });
    }
}
