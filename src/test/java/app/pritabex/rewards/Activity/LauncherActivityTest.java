/*
 * Starts the launcher in several states and checks what follows: counters saved on open, main data
 * stored, and which screen comes next. Main data must land in saved preferences before the delayed
 * navigation, which the tests release by advancing simulated time. The other cases vary one input
 * each: a stored session, a session token the server no longer holds, a referrer service that
 * refuses binding, and a server or network that fails the main-data request.
 */
package app.pritabex.rewards.Activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.pritabex.rewards.ApiStubRule;
import app.pritabex.rewards.Util.PreferenceController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The start: AppManagement, then the launcher, main data from the API stand-in, then the next screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * A fresh server state each test, so nobody is signed in unless a test signs in.
     */
    @Rule
    public ApiStubRule api = new ApiStubRule();

    @Test
    public void freshInstallFetchesMainDataThenOpensSignIn() {
        // setup runs the full create, start and resume cycle, which starts the main-data request.
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity activity = controller.get();
        // The content root existing shows the launcher inflated its layout.
        assertNotNull(activity.findViewById(android.R.id.content));
        // A first launch sets both open counters to 1.
        assertEquals(1, PreferenceController.getInstance().getInt("totalOpen"));
        assertEquals(1, PreferenceController.getInstance().getInt("todayOpen"));

        // Navigation waits on main data, so the test waits for it to be saved.
        ApiStubRule.await(() -> !PreferenceController.getInstance().getString("HomeData").isEmpty());
        ApiStubRule.advance(Duration.ofSeconds(3));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInLaunchOpensHome() {
        // The session is stored before launch, so the launcher finds a signed-in user.
        ApiStubRule.signIn("sam@example.com", "Sam Lee");

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ApiStubRule.await(() -> !PreferenceController.getInstance().getString("HomeData").isEmpty());
        // The signed-in path is given four simulated seconds before Home is expected.
        ApiStubRule.advance(Duration.ofSeconds(4));
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void staleTokenLogsOutToSignIn() {
        ApiStubRule.signIn("sam@example.com", "Sam Lee");
        // The account signed in elsewhere since, so the server holds another token.
        api.server.state.users.get(PreferenceController.getInstance().getString("userId")).token = "newer-session";

        // The launcher checks the stored token against the server's, which now differ.
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // On a mismatch the launcher logs out, clearing the login flag.
        ApiStubRule.await(() -> !PreferenceController.getInstance().getBoolean("isLogin"));
        // Logout clears the stored userId to an empty string.
        assertEquals("", PreferenceController.getInstance().getString("userId"));
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedReferrerServiceStillFetchesMainData() {
        // The Play Store offers the referrer service but refuses to bind to it (a permission error).
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // A store package has to be installed for the referrer client to look for its service.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        shadowOf(packageManager).installPackage(store);
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        // The service is registered and given the bind action's filter, so resolving the bind
        // finds it.
        shadowOf(packageManager).addServiceIfNotPresent(service);
        shadowOf(packageManager).addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // From here every bindService call throws, which is how the refusal reaches the referrer
        // client.
        shadowOf(RuntimeEnvironment.getApplication()).setThrowInBindService(new SecurityException("not allowed"));

        // The launch goes on despite the refusal: main data is still fetched and sign-in still
        // follows.
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ApiStubRule.await(() -> !PreferenceController.getInstance().getString("HomeData").isEmpty());
        ApiStubRule.advance(Duration.ofSeconds(3));
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedMainDataRequestShowsTheConnectionAlert() {
        String message = "Oops! This service is taking too much time to respond. please check your internet connection & try again.";
        // The server answers with an error status and no reply.
        api.server.server.createContext("/Api/api100/TANK", exchange -> {
            // A length of -1 tells HttpServer to send no body, so the reply is a bare 500 status.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        // The main-data request made on start hits the 500 handler above.
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // A failed request is reported with an alert instead of moving on.
        ApiStubRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(alert).getMessage().toString());
        // The alert's positive button closes the launcher.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ApiStubRule.await(activity::isFinishing);

        // The network is down.
        System.setProperty("rewards.api.url", "http://127.0.0.1:1/");
        // The API address set just above points at port 1 on the local machine, so the connection
        // fails before any reply.
        LauncherActivity offline = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The latest alert still holds the first one, so the wait is for a different dialog.
        ApiStubRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != alert);
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ApiStubRule.await(offline::isFinishing);
    }
}
