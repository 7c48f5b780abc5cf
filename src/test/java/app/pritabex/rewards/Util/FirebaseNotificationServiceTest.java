/*
 * Tests push handling by calling FirebaseNotificationService.onMessageReceived directly with a
 * data bundle and reading back what Robolectric's notification manager recorded. Pushes with an
 * image URL download it from a local HTTP server, started for each test, that counts its requests.
 * Those notifications appear only after the download, so the tests wait for them by id. The {name}
 * and {wallet} placeholders in the title and description are filled from the session that
 * ApiStubRule.signIn creates. A tap is simulated by taking the saved intent of a notification's
 * contentIntent and launching activities with it.
 */
package app.pritabex.rewards.Util;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.pritabex.rewards.Activity.DailyRewardActivity;
import app.pritabex.rewards.Activity.HomeActivity;
import app.pritabex.rewards.Activity.LauncherActivity;
import app.pritabex.rewards.ApiStubRule;
import app.pritabex.rewards.R;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push handed to the messaging service as the Firebase stand-in would, shown, then tapped. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseNotificationServiceTest {
    @Rule
    public ApiStubRule api = new ApiStubRule();

    /**
     * The bytes the image server returns for every request; the tests only check that a picture or
     * drawable results from them, never their contents.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private HttpServer images;
    /**
     * Atomic because the server's handler runs on its own thread while the test thread reads the
     * count.
     */
    private final AtomicInteger imageRequests = new AtomicInteger();
    private String imageUrl;
    private Context app;
    private NotificationManager manager;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The permission is granted up front, so whether a notification is posted never depends on
        // the runtime permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
        // Port 0 lets the system choose a free port; imageUrl is built from the port actually
        // bound.
        images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each request is counted, then answered with status 200 and the exact body length before
        // the exchange is closed, which ends the response.
        images.createContext("/push.png", exchange -> {
            imageRequests.incrementAndGet();
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, PNG.length);
            exchange.getResponseBody().write(PNG);
            exchange.close();
        });
        images.start();
        imageUrl = "http://127.0.0.1:" + images.getAddress().getPort() + "/push.png";
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, freeing its port before the next test.
        images.stop(0);
    }

    /**
     * Reads arguments in key, value pairs, so push("title", "Hi", "type", "2") holds title=Hi and
     * type=2; an odd count throws on the last, unpaired key.
     */
    private static Bundle push(String... keysAndValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return data;
    }

    /**
     * Each delivery creates a fresh service and calls onMessageReceived on the test thread, the
     * way a message from Firebase would reach it.
     */
    private static void deliver(Bundle data) {
        FirebaseNotificationService service = Robolectric.buildService(FirebaseNotificationService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
    }

    /**
     * Applying the RemoteViews to a throwaway parent inflates the real layout, so the text and
     * drawables set on it can be read back.
     */
    private View inflate(android.widget.RemoteViews views) {
        return views.apply(app, new FrameLayout(app));
    }

    @Test
    public void textPushIsShownWithTheSessionFilledIn() {
        ApiStubRule.signIn("sam@example.com", "Sam Lee");

        deliver(push("title", "Hi {name}", "description", "You have {wallet} points", "image", "",
                "Notification_Id", "7"));

        // Read back without waiting, because this push has no image to download before it is
        // posted.
        Notification shown = notifications.getNotification(7);
        assertNotNull(shown);
        // {name} becomes the first word of the signed-in name and {wallet} the session's balance,
        // which is 100 after signIn here.
        assertEquals("Hi Sam", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("You have 100 points", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("channel_01", shown.getChannelId());
        assertNotNull(manager.getNotificationChannel("channel_01"));
    }

    @Test
    public void imagePushUsesTheLayoutItsTypeNames() {
        ApiStubRule.signIn("sam@example.com", "Sam Lee");
        // Types 1 to 6 are posted under ids 21 to 26. The test waits for each one before sending
        // the next, because posting waits on that push's image download.
        for (int type = 1; type <= 6; type++) {
            deliver(push("title", "Offer {name}", "description", "Balance {wallet}", "image", imageUrl,
                    "type", String.valueOf(type), "Notification_Id", String.valueOf(20 + type),
                    "points", "+50", "btnName", "Claim", "btnColor", "FF5722", "screenNo", "2"));
            int id = 20 + type;
            ApiStubRule.await(() -> notifications.getNotification(id) != null);
        }
        // Six requests for six pushes: every image push downloads its picture again, even from the
        // same URL.
        assertEquals(6, imageRequests.get());
        assertEquals(6, notifications.size());
        for (Notification shown : notifications.getAllNotifications()) {
            assertEquals("channel_01", shown.getChannelId());
        }
        assertNotNull(manager.getNotificationChannel("channel_01"));

        // 1: a big picture with the message as summary.
        Notification big = notifications.getNotification(21);
        assertEquals("Offer Sam", big.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Balance 100", big.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        assertNotNull(big.extras.get(Notification.EXTRA_PICTURE));
        // A tap opens LauncherActivity, with the push's data carried as JSON text under "bundle".
        Intent tap = shadowOf(big.contentIntent).getSavedIntent();
        assertEquals(LauncherActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getStringExtra("bundle").contains("\"screenNo\":\"2\""));

        // 2, 3, 6: the one-line collapsed view; the expanded view differs (6 has none).
        int[] expanded = {0, 0, R.layout.notification_big_one_line, R.layout.notification_big_image, 0, 0, 0};
        for (int type : new int[]{2, 3, 6}) {
            Notification shown = notifications.getNotification(20 + type);
            assertEquals(R.layout.notification_small_one_line, shown.contentView.getLayoutId());
            View small = inflate(shown.contentView);
            assertEquals("Offer Sam", ((TextView) small.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("Balance 100", ((TextView) small.findViewById(R.id.tv_blankTv)).getText().toString());
            assertNotNull(((ImageView) small.findViewById(R.id.iv_prod_img)).getDrawable());
            if (type == 6) {
                assertNull(shown.bigContentView);
            } else {
                assertEquals(expanded[type], shown.bigContentView.getLayoutId());
                View large = inflate(shown.bigContentView);
                assertEquals("Balance 100", ((TextView) large.findViewById(R.id.msgTv)).getText().toString());
                assertNotNull(((ImageView) large.findViewById(R.id.iv_prod_img)).getDrawable());
            }
        }

        // 4: the picture alone when collapsed, title and message when expanded.
        Notification picture = notifications.getNotification(24);
        assertEquals(R.layout.notification_small_image, picture.contentView.getLayoutId());
        assertNotNull(((ImageView) inflate(picture.contentView).findViewById(R.id.bigImg)).getDrawable());
        assertEquals(R.layout.notification_big_image, picture.bigContentView.getLayoutId());
        assertEquals("Offer Sam", ((TextView) inflate(picture.bigContentView).findViewById(R.id.titleTv)).getText().toString());

        // 5: the button layout with the points and the button's text from the message.
        Notification buttons = notifications.getNotification(25);
        assertEquals(R.layout.notification_small_buttons, buttons.contentView.getLayoutId());
        View card = inflate(buttons.contentView);
        // The push's "points" and "btnName" values fill the card's points and button text views.
        assertEquals("+50", ((TextView) card.findViewById(R.id.prise_tv)).getText().toString());
        assertEquals("Claim", ((TextView) card.findViewById(R.id.earnTv)).getText().toString());
        assertEquals("Offer Sam", ((TextView) card.findViewById(R.id.titleTv)).getText().toString());
    }

    @Test
    public void tappingAPushOpensTheLauncherAndHomeRoutesToItsScreen() {
        ApiStubRule.signIn("sam@example.com", "Sam Lee");
        deliver(push("title", "Daily bonus", "description", "Claim today's reward", "image", "0",
                "Notification_Id", "12", "screenNo", "4"));

        Intent tap = shadowOf(notifications.getNotification(12).contentIntent).getSavedIntent();
        assertEquals(LauncherActivity.class.getName(), tap.getComponent().getClassName());
        // Launching with the tap intent stores the flag and the push data, so Home can route once
        // it opens.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, tap).setup().get();
        assertTrue(PreferenceController.getInstance().getBoolean("isFromNotification"));
        assertTrue(PreferenceController.getInstance().getString("notificationData").contains("\"screenNo\":\"4\""));

        // The launcher starts Home only after main data is stored, and then moves on only once the
        // clock is advanced two seconds.
        ApiStubRule.await(() -> !PreferenceController.getInstance().getString("HomeData").isEmpty());
        ApiStubRule.advance(Duration.ofSeconds(2));
        Intent home = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // screenNo "4" in the stored push data sends Home straight on to DailyRewardActivity.
        assertEquals(DailyRewardActivity.class.getName(), shadowOf(homeActivity).getNextStartedActivity().getComponent().getClassName());

        // The push routes once: Home opened again later stays on Home.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // The push routes only once, so a second Home built from the same intent starts nothing.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void missingOrBlankIdStillPostsAndOneSignalMessagesAreLeftAlone() {
        // A push with no id and no image is still posted, under whatever id the service chooses.
        deliver(push("title", "No id", "description", "text"));
        assertEquals(1, notifications.size());
        assertEquals("No id", notifications.getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Cancelling everything resets the manager's count, so each case below starts from zero.
        manager.cancelAll();

        // A blank id with an image still posts the type-2 layout once the download finishes.
        deliver(push("title", "Blank id", "description", "text", "image", imageUrl, "type", "2", "Notification_Id", " "));
        ApiStubRule.await(() -> notifications.size() == 1);
        assertEquals(R.layout.notification_small_one_line, notifications.getAllNotifications().get(0).contentView.getLayoutId());
        manager.cancelAll();

        // A "custom" member marks the message as OneSignal's; the one-second advance gives any
        // posting time to happen before the check that nothing was shown.
        deliver(push("custom", "{\"i\":\"abc\"}", "title", "From OneSignal", "description", "text"));
        ApiStubRule.advance(Duration.ofSeconds(1));
        assertEquals(0, notifications.size());
    }
}
