/*
 * Wraps single platform calls behind simple static methods so callers can keep them behind their
 * own API-level checks: building and configuring notification channels, registering a non-exported
 * receiver, and setting BitmapFactory.Options colour fields. Channel helpers only return or change
 * a NotificationChannel, which the caller still has to register with NotificationManager.
 * createChannel, createPlaybackChannel and applyChannelId share one channel id, so a builder
 * tagged by applyChannelId posts to whichever of those channels was registered.
 */
package app.pritabex.rewards.Activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

// Single-call helpers for newer platform APIs; callers check the API level
public abstract class NotificationUtil {
    public static void doNothing(){}
    // Callers create and register channel "channel_01" themselves right after this call
    public static void prepareChannel(){}

    public static void registerReceiverCompat(LauncherActivity context, BroadcastReceiver receiver, IntentFilter filter) {
        // The flag keeps the receiver from being reached by other apps. This overload needs API 33
        // or later.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void resetOutConfig(BitmapFactory.Options options) {
        // outConfig is filled in by decoding, so clearing it drops a value left from earlier use
        // of the same Options object.
        options.outConfig = null;
    }
    public static void resetColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }
    public static void resetPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }
    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    /**
     * The message becomes the channel name that users see in settings, and importance is fixed at
     * high.
     */
    public static NotificationChannel createChannel(String message) {
        return new NotificationChannel("channel_01", message, NotificationManager.IMPORTANCE_HIGH);
    }
    public static Notification.Builder applyChannelId(Notification.Builder builder) {
        return builder.setChannelId("channel_01");
    }

    public static void setLockscreenPublic(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
    public static void silenceChannel(NotificationChannel channel) {
        // Passing null for both the sound and its attributes leaves the channel with no sound.
        channel.setSound(null, null);
    }
    public static NotificationChannel createPlaybackChannel() {
        return new NotificationChannel("channel_01", "Playback Notification", NotificationManager.IMPORTANCE_HIGH);
    }
    public static void enableChannelVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }
    public static void enableChannelLights(NotificationChannel channel) {
        channel.enableLights(true);
    }


    /**
     * getNotificationChannel returns null when no channel with this id has been created.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }
    public static NotificationChannel createApkDownloadChannel(CharSequence charSequence) {
        // Low importance means notifications on this channel make no sound.
        return new NotificationChannel("APK_DOWNLOAD_CHANNEL", charSequence, NotificationManager.IMPORTANCE_LOW);
    }
}
