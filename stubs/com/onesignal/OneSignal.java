/*
 * Stand-in for the OneSignal SDK. The real SDK talks to OneSignal's servers, which cannot be had
 * here: initialisation and the log level are recorded, and a permission request answers from the
 * app's own notification permission state without asking the user.
 */
package com.onesignal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.onesignal.debug.LogLevel;

public final class OneSignal {
    /** Set by initWithContext. */
    public static Context context;
    public static String appId;

    private static final Debug debug = new Debug();
    private static final Notifications notifications = new Notifications();

    private OneSignal() {
    }

    public static Debug getDebug() {
        return debug;
    }

    public static void initWithContext(Context context, String appId) {
        OneSignal.context = context.getApplicationContext();
        OneSignal.appId = appId;
    }

    public static Notifications getNotifications() {
        if (context == null) {
            throw new IllegalStateException("Must call 'initWithContext' before use");
        }
        return notifications;
    }

    public static final class Debug {
        private LogLevel logLevel = LogLevel.WARN;

        public LogLevel getLogLevel() {
            return logLevel;
        }

        public void setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
        }
    }

    public static final class Notifications {
        /** Number of permission requests made. */
        public int permissionRequests;

        /**
         * Answers true when notifications are enabled for the app (and, from Android 13, the
         * POST_NOTIFICATIONS permission is granted). Nothing is shown, so fallbackToSettings has
         * no effect.
         */
        public void requestPermission(boolean fallbackToSettings, Continue<Boolean> continuation) {
            permissionRequests++;
            boolean granted = NotificationManagerCompat.from(context).areNotificationsEnabled();
            if (Build.VERSION.SDK_INT >= 33) {
                granted = granted && context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED;
            }
            // This always reports success and the current state at once, so a repeat call never
            // changes the answer, whereas the real SDK may show the system prompt and wait for the
            // user's reply.
            continuation.resume(new ContinueResult<>(true, granted));
        }
    }
}
