/*
 * Checks the third-party SDKs the app starts. The application's own start sets up OneSignal.
 * Launching LauncherActivity fetches main data from the API rule, and that reply turns on each
 * offer wall whose flag is "1" in the catalogue's "home" object, passing the signed-in user's id
 * or a guest id. Each test edits `home` before it launches anything, because the flags take effect
 * only through the main-data reply. The SDK statics are reset before every test, so a null or
 * false check reflects only the launch under test.
 */
package app.pritabex.rewards;

import android.content.Context;

import app.pritabex.rewards.Activity.LauncherActivity;
import app.pritabex.rewards.Util.PreferenceController;

import com.google.gson.JsonObject;
import com.onesignal.OneSignal;
import com.playtimeads.PlaytimeAds;
import com.pubscale.sdkone.offerwall.OfferWall;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The SDKs started at launch: OneSignal with the app, the offer walls when main data switches them on. */
@RunWith(RobolectricTestRunner.class)
public class AppManagementTest {
    /**
     * A new rule instance per test; its server state holds the catalogue the launcher's requests
     * are answered from and the list of requests served.
     */
    @Rule
    public ApiStubRule api = new ApiStubRule();

    /**
     * The live "home" member of the catalogue, not a copy, so properties added to it appear in
     * later main-data replies.
     */
    private JsonObject home;

    @Before
    public void setUp() {
        // The SDK stand-ins keep their state in statics, which outlive one test's application.
        OfferWall.destroy();
        PlaytimeAds.getInstance().destroy();
        home = api.server.state.catalogue.getAsJsonObject("home");
    }

    @Test
    public void launchStartsTheSdksMainDataSwitchesOnWithTheUserId() {
        // Robolectric creates the application before the test method runs, so OneSignal is already
        // set up here without any activity being launched.
        assertSame(AppManagement.instance, OneSignal.context);
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.appId);

        home.addProperty("showPubscale", "1");
        home.addProperty("showAdjump", "1");
        home.addProperty("showPlayTimeAds", "1");
        // Signing in before the launch stores the userId preference, which is read back on the
        // next line and compared with what each SDK received.
        ApiStubRule.signIn("sam@example.com", "Sam Lee");
        String userId = PreferenceController.getInstance().getString("userId");

        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The SDKs start from the main-data reply rather than during setup(), so the test waits
        // until two requests have been served and OfferWall holds a config.
        ApiStubRule.await(() -> api.server.state.served.size() == 2 && OfferWall.config != null);

        assertEquals(userId, OfferWall.config.uniqueId);
        assertEquals("YOUR_PUBSCALE_APP_ID", OfferWall.config.appId);
        assertTrue(PlaytimeAds.getInstance().initialised);
        assertEquals(userId, PlaytimeAds.getInstance().userId);
        AppManagement app = AppManagement.instance;
        assertTrue(app.adjumpClient.a);
        assertEquals(userId, app.adjumpClient.c);
        // Adjump's user id is also written to a preferences file whose name is the Adjump account
        // id.
        assertEquals(userId, app.getSharedPreferences("YOUR_ADJUMP_ACCOUNT_ID", Context.MODE_PRIVATE).getString("userId", null));
    }

    @Test
    public void guestsGetGuestIdsAndAFlagNotSetStartsNothing() {
        // No sign-in in this test, so the launch runs as a guest; showAdjump is never set.
        home.addProperty("showPubscale", "1");
        home.addProperty("showPlayTimeAds", "1");

        Robolectric.buildActivity(LauncherActivity.class).setup();
        // A filled HomeData preference shows that the main-data reply was stored.
        ApiStubRule.await(() -> !PreferenceController.getInstance().getString("HomeData").isEmpty() && OfferWall.config != null);

        // A guest gets "GU_" followed by digits as the offer wall id, while PlaytimeAds gets "0".
        assertTrue(OfferWall.config.uniqueId.matches("GU_[0-9]+"));
        assertEquals("0", PlaytimeAds.getInstance().userId);
        assertNull(AppManagement.instance.adjumpClient);

        // Main data with the flags back at "0" on the next open starts nothing.
        OfferWall.destroy();
        PlaytimeAds.getInstance().destroy();
        home.addProperty("showPubscale", "0");
        home.addProperty("showPlayTimeAds", "0");
        // Clearing HomeData lets the wait below pass only once the second launch has stored its
        // own reply.
        PreferenceController.getInstance().setString("HomeData", "");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        ApiStubRule.await(() -> !PreferenceController.getInstance().getString("HomeData").isEmpty());
        assertNull(OfferWall.config);
        assertFalse(PlaytimeAds.getInstance().initialised);
    }
}
