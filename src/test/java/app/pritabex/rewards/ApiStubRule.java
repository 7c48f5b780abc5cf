/*
 * JUnit rule and shared helpers for the app tests. Before each test it starts a local
 * RewardsApiServer from a catalogue file and publishes the server's URL as a system property;
 * after the test it stops the server and clears the property. Static helpers drive the main looper
 * (await, advance), walk the app from the launcher to sign-in to Home, and pick out started
 * intents, so tests can chain screens by building each one from the intent the previous one
 * queued.
 */
package app.pritabex.rewards;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.pritabex.rewards.Activity.HomeActivity;
import app.pritabex.rewards.Activity.LauncherActivity;
import app.pritabex.rewards.Activity.SignInActivity;

import app.pritabex.rewards.Activity.SignInActivityTest;
import app.pritabex.rewards.ApiStub.RewardsApiServer;
import app.pritabex.rewards.ApiStub.RewardsApiState;
import app.pritabex.rewards.Util.PreferenceController;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the rewards API stand-in on this machine for one test, points the app at it through the
 * rewards.api.url setting, and runs the main looper until the app has handled the replies.
 */
public class ApiStubRule extends ExternalResource {
    /**
     * A new server for each test. It is public so tests can read and change its state: catalogue,
     * users, wallet and served calls.
     */
    public RewardsApiServer server;

    @Override
    protected void before() throws Throwable {
        // On Android, Retrofit hands replies to the main thread; it knows Android by this VM name.
        // Robolectric runs on a JVM, so the name is set before Retrofit first looks at it.
        System.setProperty("java.vm.name", "Dalvik");
        server = new RewardsApiServer("stubs/catalogue.json");
        // start(0) returns the URL the app will use, and it must be set before any screen builds
        // its API client.
        System.setProperty("rewards.api.url", server.start(0));
    }

    @Override
    protected void after() {
        server.stop();
        // Cleared so a later test never sees the URL of a stopped server.
        System.clearProperty("rewards.api.url");
    }

    /** Runs the main looper (replies, posted work) until the condition holds, for up to ten seconds. */
    public static void await(BooleanSupplier condition) {
        // The deadline uses wall-clock time. idle runs tasks already due without moving the
        // looper's clock. The 10 ms sleep lets network threads deliver replies between checks.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after each idle, so a condition that already holds returns
            // after one pass.
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait by failing the test.
                throw new AssertionError(e);
            }
        }
        fail("condition not met within 10 s");
    }

    /**
     * Signs in through the sign-in screen as a user would, waits until the session is stored, and
     * forgets the screens that sign-in started.
     */
    public static void signIn(String email, String name) {
        SignInActivityTest.signIn(email, name, "");
        await(() -> PreferenceController.getInstance().getBoolean("isLogin"));
        // Clears the starts queued on the application, so later lookups do not pick up screens
        // left over from sign-in.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Starts the app as its icon does and follows the launcher to the sign-in screen. */
    public static SignInActivity launchToSignIn() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher is done once it has stored non-empty HomeData.
        await(() -> !PreferenceController.getInstance().getString("HomeData").isEmpty());
        // Three seconds of looper time let the launcher's delayed start of sign-in come due before
        // started() looks for it.
        advance(Duration.ofSeconds(3));
        return Robolectric.buildActivity(SignInActivity.class, started(launcher, SignInActivity.class)).setup().get();
    }

    /** After the launcher, signs in with Google and opens Home as sign-in does, once it shows its sections. */
    public static HomeActivity signedInHome(String email, String name) {
        launchToSignIn();
        // The sign-in screen from launchToSignIn is discarded, and SignInActivityTest.signIn
        // builds a fresh one to sign in with.
        SignInActivity signIn = SignInActivityTest.signIn(email, name, "");
        await(() -> PreferenceController.getInstance().getBoolean("isLogin"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(signIn, HomeActivity.class)).setup().get();
        // Home's sections appear only after its reply is handled.
        await(() -> home.sectionContainer.getChildCount() > 0);
        return home;
    }

    /** The next activity the given one started that is of the given class, past any others. */
    public static Intent started(Activity activity, Class<?> screen) {
        Intent intent;
        do {
            // Each call consumes one queued intent, so the intents skipped here are gone for later
            // lookups.
            intent = shadowOf(activity).getNextStartedActivity();
            assertNotNull("no " + screen.getSimpleName() + " started", intent);
        } while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(screen.getName()));
        return intent;
    }

    /** The signed-in user as the stand-in holds it. */
    public static RewardsApiState.User user(ApiStubRule api) {
        // Looks up the server's user by the userId stored at sign-in. The result is null if none
        // is stored or the id is unknown.
        return api.server.state.users.get(PreferenceController.getInstance().getString("userId"));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets the app's delayed work (splash delays, timers) come due. */
    public static void advance(Duration duration) {
        // idleFor moves the main looper's clock forward and runs every task that comes due within
        // the duration.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
