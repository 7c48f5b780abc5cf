/*
 * Turns data-only push messages into system notifications. onMessageReceived ignores messages that
 * carry a "custom" key or have no data. Otherwise it may log an analytics event, copies a fixed
 * set of keys into payload (missing ones become empty strings), and passes payload's text to
 * showNotification. showNotification parses that text and fills {name} and {wallet} placeholders
 * from stored preferences. It then either builds a local notification with an icon picked from the
 * "icon" value or, when an image URL is present, hands everything to
 * GenerateCustomNotificationAsync. The public fields hold the values of the latest message and are
 * overwritten on every call.
 */
package app.pritabex.rewards.Util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;

import app.pritabex.rewards.Activity.LauncherActivity;
import app.pritabex.rewards.Activity.NotificationUtil;
import app.pritabex.rewards.ApiCall.GenerateCustomNotificationAsync;
import app.pritabex.rewards.AppManagement;
import app.pritabex.rewards.Model.UserDetailsModelClass;
import app.pritabex.rewards.R;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseNotificationService  extends FirebaseMessagingService {

    public String imageUrl = "";
    public String description = "";
    public String title = "";
    public String type = "";
    public boolean forceClick;
    public String forceClickValue = "";
    public String shortText = "";

    /**
     * Serves as both the notify() id and the PendingIntent request code. It starts at 123 and
     * keeps its previous value when Notification_Id cannot be read.
     */
    public int notificationId = 123;
    public Notification notification = null;
    public JSONObject payload;

    /**
     * Parses message as JSON, builds the tap intent and reads the display fields into the instance
     * fields. It then shows a local notification or delegates to GenerateCustomNotificationAsync.
     * Every exception is caught and printed, so a bad message produces no notification and no
     * error for the caller.
     */
    public final void showNotification(final Context context, String message) {
        try {
            JSONObject object = new JSONObject(message);
            Intent notificationIntent = new Intent(context, LauncherActivity.class);
            // The whole raw message travels as the "bundle" extra, so the launcher gets every
            // payload key when the user taps.
            notificationIntent.putExtra("bundle", message);
            // NEW_TASK is needed to start an activity from a service context, and CLEAR_TASK makes
            // the launcher start in a fresh task.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent;
            try {
                object.getString("Notification_Id");
                // A numeric id replaces any showing notification with the same id. A non-numeric
                // id makes parseInt throw NumberFormatException, which skips the inner
                // JSONException catch and lands in the outer catch, so nothing is shown.
                if (object.getString("Notification_Id").trim().length() > 0) {
                    notificationId = Integer.parseInt(object.getString("Notification_Id"));
                } else {
                    // An empty id gets a random value from 0 to 499, so unrelated messages usually
                    // stack instead of replacing each other.
                    notificationId = new Random().nextInt(500);
                }
                // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same request code,
                // so a tap delivers this message's extras rather than stale ones.
                pendingIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } catch (JSONException e) {
                e.printStackTrace();
                // With a null content intent the notification is still shown, but tapping it opens
                // nothing.
                pendingIntent = null;
            }
            try {
                // Each getString throws JSONException on a missing key, which skips the rest of
                // this block. The payload built in onMessageReceived always contains these keys.
                imageUrl = object.getString("image").trim();
                title = object.getString("title").trim();

                description = object.getString("description").trim();
                type = object.getString("type").trim();
                forceClickValue = object.getString("isForceClick").trim();
                if (title.trim().length() == 0) {
                    title = context.getString(R.string.app_name);
                }
                // matches() tests the whole string against the regex "1", so only exactly "1"
                // (after trim) sets forceClick; "01" or "true" leave it false.
                if (forceClickValue.matches("1")) {
                    forceClick = true;
                } else {
                    forceClick = false;
                }

                // User details are stored as JSON under "UserDetails". If nothing parses, {name}
                // becomes empty. Example: "Hi {name}, balance {wallet}" with first name X and a
                // wallet balance of 50 becomes "Hi X, balance 50".
                UserDetailsModelClass userDetails = new Gson().fromJson(PreferenceController.getInstance().getString("UserDetails"), UserDetailsModelClass.class);
                if (title.contains("{name}")) {
                    title = title.replace("{name}", userDetails == null ? "" : userDetails.getFirstName());
                }
                if (description.contains("{name}")) {
                    description = description.replace("{name}", userDetails == null ? "" : userDetails.getFirstName());
                }

                if (title.contains("{wallet}")) {
                    title = title.replace("{wallet}", PreferenceController.getInstance().getWalletBalance());
                }
                if (description.contains("{wallet}")) {
                    description = description.replace("{wallet}", PreferenceController.getInstance().getWalletBalance());
                }

                // An image value of "0" or empty takes the local path. Any other value goes to the
                // async builder together with the original message.
                if (imageUrl.trim().equalsIgnoreCase("0") || imageUrl.trim().equalsIgnoreCase("")) {

                    // The collapsed text is capped at 250 characters. For example, a 300-character
                    // description gives a 250-character shortText, while BigTextStyle still shows
                    // all 300 when expanded.
                    if (description.trim().length() > 250) {
                        shortText = description.substring(0, 250);
                    } else {
                        shortText = description;
                    }
                    int iconId;
                    Bitmap large_icon_bitmap;
                    int badgeIconType;
                    // This is the default large icon; each matched branch below overwrites it.
                    large_icon_bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_icon);
                    // A matched icon is also used as the badge icon type
                    if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("fire")) {
                        iconId = R.drawable.ic_bonus_notification;
                        large_icon_bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_bonus_notification);
                        badgeIconType = iconId;
                    } else if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("playtime")) {
                        iconId = R.drawable.ic_notification_playtime_icon;
                        large_icon_bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_playtime_icon);
                        badgeIconType = iconId;
                    } else if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("paytm")) {
                        iconId = R.drawable.ic_notification_paytm;
                        large_icon_bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_paytm);
                        badgeIconType = iconId;
                    } else if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("upi")) {
                        iconId = R.drawable.ic_notifiaction_upi;
                        large_icon_bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notifiaction_upi);
                        badgeIconType = iconId;
                    } else if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("code")) {
                        iconId = R.drawable.ic_notification_code;
                        large_icon_bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_code);
                        badgeIconType = iconId;
                    } else if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("whatsapp")) {
                        iconId = R.drawable.ic_notification_whatsapp;
                        large_icon_bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_whatsapp);
                        badgeIconType = iconId;
                    } else if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("success")) {
                        iconId = R.drawable.ic_notification_success;
                        large_icon_bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_success);
                        badgeIconType = iconId;
                    } else if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("free")) {
                        iconId = R.drawable.ic_notification_free;
                        large_icon_bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_free);
                        badgeIconType = iconId;
                    } else if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("fast_redeem")) {
                        iconId = R.drawable.ic_notification_fast_redeem;
                        large_icon_bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_fast_redeem);
                        badgeIconType = iconId;
                    } else if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("instant_redeem")) {
                        iconId = R.drawable.ic_notification_instanly_redeem;
                        large_icon_bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_instanly_redeem);
                        badgeIconType = iconId;
                    } else if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("loot_now")) {
                        iconId = R.drawable.ic_notification_loot_now;
                        large_icon_bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_loot_now);
                        badgeIconType = iconId;
                    } else {
                        // A blank or unrecognised icon value uses circle_notification_icon as the
                        // small icon, while the large icon and badge stay on ic_notification_icon.
                        badgeIconType = R.drawable.ic_notification_icon;
                        iconId =R.drawable.circle_notification_icon;
                    }
                    // The service's own application context is used here, not the context
                    // argument.
                    NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    // From API 26 a notification needs a channel, whose sound, vibration and
                    // lights settings then apply in place of the builder's.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationUtil.doNothing();
                        NotificationChannel notificationChannel = NotificationUtil.createPlaybackChannel();
                        NotificationUtil.silenceChannel(notificationChannel);
                        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                .build();

                        notificationChannel.setSound(RingtoneManager
                                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes);
                        NotificationUtil.enableChannelVibration(notificationChannel);
                        NotificationUtil.enableChannelLights(notificationChannel);
                        NotificationUtil.setLockscreenPublic(notificationChannel);
                        // Values alternate off and on in milliseconds starting with a delay: wait
                        // 1s, vibrate 1s, pause 1s, vibrate 1s.
                        long[] pattern = {1000, 1000, 1000, 1000};
                        notificationChannel.setVibrationPattern(pattern);
                        // If a channel with this id already exists, this call does not change its
                        // sound or vibration settings, so edits above only take effect for a newly
                        // created channel.
                        notificationManager.createNotificationChannel(notificationChannel);
                        // Because forceClick feeds both setAutoCancel and setOngoing, a forced
                        // notification cannot be swiped away and is removed when tapped. A normal
                        // one is swipeable and stays after a tap.
                        notification = NotificationUtil.applyChannelId(new Notification.Builder(getApplicationContext()).setSmallIcon(iconId).setContentText(shortText).setContentIntent(pendingIntent).setAutoCancel(forceClick).setOngoing(forceClick).setLargeIcon(large_icon_bitmap).setBadgeIconType(badgeIconType)).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).setStyle(new Notification.BigTextStyle().bigText(description)).setContentTitle(title).build();
                    } else {
                        // Below API 26 there is no channel, so vibration, red lights (3s on, 3s
                        // off), sound and high priority are set directly on the builder.
                        notification = new Notification.Builder(getApplicationContext()).setSmallIcon(iconId).setContentText(shortText).setContentIntent(pendingIntent).setAutoCancel(forceClick).setOngoing(forceClick).setLargeIcon(large_icon_bitmap).setVibrate(new long[]{1000, 1000, 1000, 1000}).setLights(Color.RED, 3000, 3000).setPriority(Notification.PRIORITY_HIGH).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).setStyle(new Notification.BigTextStyle().bigText(description)).setContentTitle(title).build();
                    }
                    if (notificationManager != null) {
                        // Posting with an id already in use replaces that notification in place.
                        notificationManager.notify(notificationId, notification);
                    }
                } else {
                    // The async task receives the resolved title and description along with the
                    // raw message, so placeholders are already filled.
                    new GenerateCustomNotificationAsync(context, type, title, description, imageUrl, forceClick, message).execute();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e1) {
            // This catches any exception from the whole method, including invalid JSON and a
            // non-numeric Notification_Id.
            e1.printStackTrace();
        }
    }

    /**
     * The platform calls this for each incoming message. Only non-custom data messages are turned
     * into notifications here; all others return without effect.
     */
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // The data map is converted to JSON only to test for the "custom" key.
        JSONObject object = new JSONObject(message.getData());

        if (!object.has("custom") && message.getData().size() > 0) {
            Map<String, String> map = message.getData();
            String description = map.get("description");
            String title = map.get("title");
            String image = map.get("image");
            String screenNo = map.get("screenNo");
            String matchId = map.get("matchId");
            String icon = map.get("icon");
            String isAutoclear = map.get("isAutoclear");
            String type = map.get("type");
            String url = map.get("url");
            String offerId = map.get("offerId");
            String taskId = map.get("taskId");
            String btnName = map.get("btnName");
            String btnColor = map.get("btnColor");
            String points = map.get("points");
            String isForceClick = map.get("isForceClick");
            String Notification_Id = map.get("Notification_Id");

            String isTriggerFirebaseEvent = map.get("isTriggerFirebaseEvent");
            String isTriggerFirebaseEventEverytime = map.get("isTriggerFirebaseEventEverytime");


            String eventName = map.get("eventName");

            if (!ConstantClass.isBlank(isTriggerFirebaseEvent) && isTriggerFirebaseEvent.equals("1")) {

                if ((!ConstantClass.isBlank(isTriggerFirebaseEventEverytime) && isTriggerFirebaseEventEverytime.equals("1")) || !PreferenceController.getInstance().getBoolean(eventName)) {
                    ConstantClass.logFirebaseEvent(AppManagement.instance, eventName, eventName);
                    PreferenceController.getInstance().setBoolean(eventName, true);
                }
            }
            try {
                // A fresh payload is built per message with every expected key present, using ""
                // for absent values, so showNotification's getString calls find each key. Keys
                // outside this list, such as eventName, are not passed on.
                payload = new JSONObject();
                if (image != null) {
                    payload.put("image", image);
                } else {
                    payload.put("image", "");
                }
                if (icon != null) {
                    payload.put("icon", icon);
                } else {
                    payload.put("icon", "");
                }
                if (points != null) {
                    payload.put("points", points);
                } else {
                    payload.put("points", "");
                }
                if (btnName != null) {
                    payload.put("btnName", btnName);
                } else {
                    payload.put("btnName", "");
                }
                if (btnColor != null) {
                    payload.put("btnColor", btnColor);
                } else {
                    payload.put("btnColor", "");
                }
                if (isAutoclear != null) {
                    payload.put("isAutoclear", isAutoclear);
                } else {
                    payload.put("isAutoclear", "");
                }
                if (type != null) {
                    payload.put("type", type);
                } else {
                    payload.put("type", "");
                }
                if (taskId != null) {
                    payload.put("taskId", taskId);
                } else {
                    payload.put("taskId", "");
                }
                if (btnName != null) {
                    payload.put("btnName", btnName);
                } else {
                    payload.put("btnName", "");
                }
                if (isForceClick != null) {
                    payload.put("isForceClick", isForceClick);
                } else {
                    payload.put("isForceClick", "");
                }
                if (offerId != null) {
                    payload.put("offerId", offerId);
                } else {
                    payload.put("offerId", "");
                }
                if (title != null) {
                    payload.put("title", title);
                } else {
                    payload.put("title", "");
                }
                if (matchId != null) {
                    payload.put("matchId", matchId);
                } else {
                    payload.put("matchId", "");
                }
                if (url != null) {
                    payload.put("url", url);
                } else {
                    payload.put("url", "");
                }

                if (screenNo != null) {
                    payload.put("screenNo", screenNo);
                } else {
                    payload.put("screenNo", "");
                }

                if (description != null) {
                    payload.put("description", description);
                } else {
                    payload.put("description", "");
                }


                if (Notification_Id != null) {
                    payload.put("Notification_Id", Notification_Id);
                } else {
                    payload.put("Notification_Id", "");
                }


                // Only the serialised payload is passed on, and showNotification parses it back
                // into JSON.
                showNotification(getBaseContext(), payload.toString());

            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }


    }

}
