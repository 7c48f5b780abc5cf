/*
 * Builds and posts a local notification from a JSON payload. The constructor reads optional button
 * fields from data. doInBackground downloads the picture at imageUrl off the main thread.
 * onPostExecute then uses that Bitmap, or null, to build one of six layouts chosen by type. The
 * icon key in data picks the small and large icons, Notification_Id picks the notification and
 * request id, and a tap opens LauncherActivity with the raw payload. All of onPostExecute runs
 * inside one try block, so a missing key or a bad value ends with a printed stack trace and no
 * notification.
 */
package app.pritabex.rewards.ApiCall;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import app.pritabex.rewards.R;
import app.pritabex.rewards.Activity.LauncherActivity;
import app.pritabex.rewards.Activity.NotificationUtil;
import app.pritabex.rewards.Util.ConstantClass;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import org.json.JSONObject;

/**
 * Started with execute() and no arguments; as with any AsyncTask, an instance can be executed only
 * once.
 */
public class GenerateCustomNotificationAsync extends AsyncTask {
   public final Context context;
   /**
    * Holds the notification last built by onPostExecute and stays null until then.
    */
   public Notification notification;
   public final String title;
   public final String type;
   public final String message;
   public final String imageUrl;
   public final String data;
   /**
    * The same value is passed to both setAutoCancel and setOngoing on every builder below.
    */
   public final boolean dismissable;
   /**
    * Filled from data by the constructor and read only by the type 5 layout; stays null when its
    * key is missing or parsing fails earlier.
    */
   public String points;
   public String buttonName;
   public String buttonColor;

   public GenerateCustomNotificationAsync(
      Context context,
      String type,
      String title,
      String message,
      String imageUrl,
      boolean dismissable,
      String data
   ) {
      this.notification = null;
      this.context = context;
      this.title = title;
      this.message = message;
      this.imageUrl = imageUrl;
      this.data = data;
      this.type = type;
      this.dismissable = dismissable;
      // The three keys are read in order, each from a fresh parse, so the first missing key stops
      // the rest. For example, with points present but btnName absent, points is set while
      // buttonName and buttonColor stay null. The exception is swallowed, so construction never
      // fails on a bad payload.
      try {
         points = new JSONObject(data).getString("points");
         buttonName = new JSONObject(data).getString("btnName");
         buttonColor = new JSONObject(data).getString("btnColor");
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Runs on a worker thread, and its return value, the Bitmap or null, arrives as result in
    * onPostExecute on the main thread.
    */
   @Override
   public final Object doInBackground(Object[] params) {
      // execute() is called with no arguments, so params is an empty Object[]; the URL is imageUrl.
      return downloadImage(params);
   }

   /**
    * Returns the decoded image, or null on any failure; once a connection was opened, finally
    * disconnects it whether decoding succeeded or threw.
    */
   private Bitmap downloadImage(Object[] arr) {
      Bitmap bmp = null;
      HttpURLConnection connection = null;
      try {
         URL url = new URL(imageUrl);
         // instrument wraps the connection so Firebase Performance Monitoring records this
         // request. The cast assumes an http or https URL; any other scheme throws here and null
         // is returned.
         connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
         connection.setDoInput(true);
         // 300000 ms gives a five-minute connect timeout; no read timeout is set here.
         connection.setConnectTimeout(300000);
         connection.connect();
         InputStream stream = connection.getInputStream();
         // decodeStream returns null when the bytes are not a decodable image, so a bad download
         // and a thrown exception both hand null to onPostExecute.
         bmp = BitmapFactory.decodeStream(stream);
         return bmp;
      } catch (Exception e) {
         e.printStackTrace();
         return bmp;
      } finally {
         if (connection != null) {
            connection.disconnect();
         }
      }
   }

   @Override
   public final void onPostExecute(Object result) {
      super.onPostExecute(result);
      try {
         JSONObject object = new JSONObject(data);
         // Defaults are smallicon as the large icon and ic_celebration as the small icon, kept
         // when icon is blank or matches none of the eleven names below. A missing icon key makes
         // getString throw, so nothing is posted.
         Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.smallicon);
         int iconId = R.drawable.ic_celebration;
         // Each branch re-reads icon and compares it case-sensitively. For icon "fire", the first
         // branch sets both icons to the fire drawable. In one branch, the large icon uses a
         // different drawable from the small one.
         if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("fire")) {
            iconId = R.drawable.ic_local_fire_department_black_24dp;
            largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_local_fire_department_black_24dp);
         } else if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("playtime")) {
            iconId = R.drawable.ic_timer_black_24dp;
            largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_timer_black_24dp);
         } else if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("paytm")) {
            iconId = R.drawable.ic_paytm;
            largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_paytm_logo);
         } else if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("upi")) {
            iconId = R.drawable.ic_upi;
            largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_upi);
         } else if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("code")) {
            iconId = R.drawable.ic_promo_code;
            largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_promo_code);
         } else if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("whatsapp")) {
            iconId = R.drawable.ic_whatsapp_1;
            largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_whatsapp_1);
         } else if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("success")) {
            iconId = R.drawable.ic_done_black_24dp;
            largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_done_black_24dp);
         } else if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("free")) {
            iconId = R.drawable.ic_pc;
            largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_pc);
         } else if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("fast_redeem")) {
            iconId = R.drawable.ic_fast_redeem;
            largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_fast_redeem);
         } else if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("instant_redeem")) {
            iconId = R.drawable.ic_instant_redeem;
            largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_instant_redeem);
         } else if (!ConstantClass.isBlank(object.getString("icon")) && object.getString("icon").equals("loot_now")) {
            iconId = R.drawable.ic_loot_now;
            largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_loot_now);
         }

         Notification.Builder builder;
         // A tap opens LauncherActivity with the whole payload string as the extra "bundle".
         // CLEAR_TOP with SINGLE_TOP reuses an instance already on top, which gets the intent
         // through onNewIntent instead of a new instance being stacked.
         Intent notificationIntent = new Intent(context, LauncherActivity.class);
         notificationIntent.putExtra("bundle", data);
         notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
         int notificationId;
         // A non-blank Notification_Id is parsed as an int, so "42" posts as id 42 and replaces
         // any shown notification with that id. A blank value falls back to a random id from 0 to
         // 499. A missing key or a non-numeric value throws, and nothing is posted.
         if (new JSONObject(this.data).getString("Notification_Id") != null && new JSONObject(this.data).getString("Notification_Id").trim().length() > 0) {
            String idStr = new JSONObject(data).getString("Notification_Id");
            notificationId = Integer.parseInt(idStr);
         } else {
            notificationId = new Random().nextInt(500);
         }

         // The notification id doubles as the request code, so distinct ids get distinct
         // PendingIntents. A reused id has its extras replaced because of FLAG_UPDATE_CURRENT. An
         // explicit mutability flag is required on Android 12 and later.
         PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
         NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
         // matches compares type as a regex, which for these single digits means an exact match; a
         // type outside 1 to 6 matches no branch and posts nothing.
         if (type.matches("1")) {
            // On API 26 and later a notification without a registered channel is not shown. The
            // channel made from title is therefore registered first, and the builder returned by
            // applyChannelId is the one that gets built.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
               NotificationUtil.prepareChannel();
               NotificationChannel channel = NotificationUtil.createChannel(title);
               NotificationUtil.silenceChannel(channel);
               notificationManager.createNotificationChannel(channel);
               // Type 1 uses the standard layout, with BigPictureStyle showing the downloaded
               // bitmap when expanded and message as its summary.
               builder = new Notification.Builder(context).setContentTitle(this.title).setContentText(this.message).setSmallIcon(iconId).setContentIntent(pendingIntent).setLargeIcon(largeIcon).setAutoCancel(dismissable).setOngoing(dismissable);
               builder = NotificationUtil.applyChannelId(builder);
               notification = builder.setStyle((new Notification.BigPictureStyle()).bigPicture((Bitmap) result).setSummaryText(this.message)).build();
            } else {
               // This pre-26 builder sets no content text, so message appears only as the
               // big-picture summary.
               builder = new Notification.Builder(context).setContentTitle(this.title).setSmallIcon(iconId).setContentIntent(pendingIntent).setLargeIcon(largeIcon).setAutoCancel(dismissable).setOngoing(dismissable);
               notification = builder.setStyle((new Notification.BigPictureStyle()).bigPicture((Bitmap) result).setSummaryText(this.message)).build();
            }

            // defaults is honoured only before API 26; on newer versions the channel's own
            // settings decide sound and vibration.
            notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
            notificationManager.notify(notificationId, notification);
         } else if (type.matches("2")) {
            // Type 2 uses a custom collapsed view with title, message and image, plus an expanded
            // one-line layout.
            RemoteViews smallView = new RemoteViews(context.getPackageName(), R.layout.notification_small_one_line);
            smallView.setTextViewText(R.id.tv_title, title);
            smallView.setTextViewText(R.id.tv_blankTv, this.message);
            smallView.setImageViewBitmap(R.id.iv_prod_img, (Bitmap) result);
            RemoteViews bigView = new RemoteViews(context.getPackageName(), R.layout.notification_big_one_line);
            bigView.setTextViewText(R.id.titleTv, title);
            bigView.setTextViewText(R.id.msgTv, message);
            bigView.setImageViewBitmap(R.id.iv_prod_img, (Bitmap) result);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
               NotificationUtil.prepareChannel();
               NotificationChannel channel = NotificationUtil.createChannel(title);
               NotificationUtil.silenceChannel(channel);
               notificationManager.createNotificationChannel(channel);
               builder = new Notification.Builder(context).setContentTitle(this.title).setContent(smallView).setCustomBigContentView(bigView).setSmallIcon(iconId).setContentIntent(pendingIntent).setAutoCancel(dismissable).setOngoing(dismissable);
               builder = NotificationUtil.applyChannelId(builder);
               notification = builder.build();
            } else {
               // Below API 26 no expanded view is set, so only smallView and the large icon
               // appear; types 3 to 6 follow the same pattern.
               builder = new Notification.Builder(context).setContentTitle(this.title).setContent(smallView).setSmallIcon(iconId).setContentIntent(pendingIntent).setLargeIcon(largeIcon).setAutoCancel(dismissable).setOngoing(dismissable);
               notification = builder.build();
            }

            notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
            notificationManager.notify(notificationId, notification);
         } else if (type.matches("3")) {
            // Type 3 has the same collapsed view as type 2 and differs only in its expanded
            // layout, notification_big_image.
            RemoteViews smallView = new RemoteViews(context.getPackageName(), R.layout.notification_small_one_line);
            smallView.setTextViewText(R.id.tv_title, title);
            smallView.setTextViewText(R.id.tv_blankTv, this.message);
            smallView.setImageViewBitmap(R.id.iv_prod_img, (Bitmap) result);
            RemoteViews bigView = new RemoteViews(context.getPackageName(), R.layout.notification_big_image);
            bigView.setTextViewText(R.id.titleTv, title);
            bigView.setTextViewText(R.id.msgTv, message);
            bigView.setImageViewBitmap(R.id.iv_prod_img, (Bitmap) result);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
               NotificationUtil.prepareChannel();
               NotificationChannel channel = NotificationUtil.createChannel(title);
               NotificationUtil.silenceChannel(channel);
               notificationManager.createNotificationChannel(channel);
               builder = new Notification.Builder(context).setContentTitle(this.title).setContent(smallView).setCustomBigContentView(bigView).setSmallIcon(iconId).setContentIntent(pendingIntent).setAutoCancel(dismissable).setOngoing(dismissable);
               builder = NotificationUtil.applyChannelId(builder);
               notification = builder.build();
            } else {
               builder = new Notification.Builder(context).setContentTitle(this.title).setContent(smallView).setSmallIcon(iconId).setContentIntent(pendingIntent).setLargeIcon(largeIcon).setAutoCancel(dismissable).setOngoing(dismissable);
               notification = builder.build();
            }

            notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
            notificationManager.notify(notificationId, notification);
         } else if (type.matches("4")) {
            // In type 4 the collapsed view shows only the downloaded image, and title and message
            // appear only when it is expanded.
            RemoteViews smallView = new RemoteViews(context.getPackageName(), R.layout.notification_small_image);
            smallView.setImageViewBitmap(R.id.bigImg, (Bitmap) result);
            RemoteViews bigView = new RemoteViews(context.getPackageName(), R.layout.notification_big_image);
            bigView.setTextViewText(R.id.titleTv, title);
            bigView.setTextViewText(R.id.msgTv, message);
            bigView.setImageViewBitmap(R.id.iv_prod_img, (Bitmap) result);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
               NotificationUtil.prepareChannel();
               NotificationChannel channel = NotificationUtil.createChannel(title);
               NotificationUtil.silenceChannel(channel);
               notificationManager.createNotificationChannel(channel);
               builder = new Notification.Builder(context).setContentTitle(this.title).setContent(smallView).setCustomBigContentView(bigView).setSmallIcon(iconId).setContentIntent(pendingIntent).setAutoCancel(dismissable).setOngoing(dismissable);
               builder = NotificationUtil.applyChannelId(builder);
               notification = builder.build();
            } else {
               builder = new Notification.Builder(context).setContentTitle(this.title).setContent(smallView).setSmallIcon(iconId).setContentIntent(pendingIntent).setLargeIcon(largeIcon).setAutoCancel(dismissable).setOngoing(dismissable);
               notification = builder.build();
            }

            notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
            notificationManager.notify(notificationId, notification);
         } else if (type.matches("5")) {
            // Type 5 uses a layout with a button. Blank points, buttonName or buttonColor leave
            // that part of the layout with its own default content.
            RemoteViews smallView = new RemoteViews(context.getPackageName(), R.layout.notification_small_buttons);
            smallView.setTextViewText(R.id.titleTv, title);
            smallView.setTextViewText(R.id.msgTv, message);
            if (!ConstantClass.isBlank(points)) {
               smallView.setTextViewText(R.id.prise_tv, points);
            }

            if (!ConstantClass.isBlank(buttonName)) {
               smallView.setTextViewText(R.id.earnTv, buttonName);
            }

            if (!ConstantClass.isBlank(buttonColor)) {
               // buttonColor is stored without the hash, so "FF5722" becomes "#FF5722". A value
               // Color.parseColor rejects throws, and the notification is not posted.
               smallView.setInt(R.id.earnTv, "setBackgroundColor", Color.parseColor("#" + buttonColor));
            }

            smallView.setImageViewBitmap(R.id.iv_prod_img, (Bitmap) result);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
               NotificationUtil.prepareChannel();
               NotificationChannel channel = NotificationUtil.createChannel(title);
               NotificationUtil.silenceChannel(channel);
               notificationManager.createNotificationChannel(channel);
               // The same view object serves as both the collapsed and the expanded content.
               builder = new Notification.Builder(context).setContentTitle(this.title).setContent(smallView).setCustomBigContentView(smallView).setSmallIcon(iconId).setContentIntent(pendingIntent).setAutoCancel(dismissable).setOngoing(dismissable);
               builder = NotificationUtil.applyChannelId(builder);
               notification = builder.build();
            } else {
               builder = new Notification.Builder(context).setContentTitle(this.title).setContent(smallView).setSmallIcon(iconId).setContentIntent(pendingIntent).setLargeIcon(largeIcon).setAutoCancel(dismissable).setOngoing(dismissable);
               notification = builder.build();
            }

            notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
            notificationManager.notify(notificationId, notification);
         } else if (type.matches("6")) {
            // Type 6 has only a collapsed custom view, with no expanded view on any API level.
            RemoteViews smallView = new RemoteViews(context.getPackageName(), R.layout.notification_small_one_line);
            smallView.setTextViewText(R.id.tv_title, title);
            smallView.setTextViewText(R.id.tv_blankTv, message);
            smallView.setImageViewBitmap(R.id.iv_prod_img, (Bitmap) result);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
               NotificationUtil.prepareChannel();
               NotificationChannel channel = NotificationUtil.createChannel(title);
               NotificationUtil.silenceChannel(channel);
               notificationManager.createNotificationChannel(channel);
               builder = new Notification.Builder(context).setContentTitle(this.title).setContent(smallView).setSmallIcon(iconId).setContentIntent(pendingIntent).setAutoCancel(dismissable).setOngoing(dismissable);
               builder = NotificationUtil.applyChannelId(builder);
               notification = builder.build();
            } else {
               builder = new Notification.Builder(context).setContentTitle(this.title).setContent(smallView).setSmallIcon(iconId).setContentIntent(pendingIntent).setLargeIcon(largeIcon).setAutoCancel(dismissable).setOngoing(dismissable);
               notification = builder.build();
            }

            notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
            notificationManager.notify(notificationId, notification);
         }
      } catch (Exception e) {
         // Any failure above, from a missing JSON key to a bad color string, ends here with
         // nothing posted.
         e.printStackTrace();
      }

   }
}
