/*
 * Tests the profile screen opened from Home's profile image. Home is reached either signed in
 * through ApiStubRule.signedInHome or as a guest through the sign-in screen's skip, and home()
 * waits for homeData before returning. The tests change the user on the stub server, then check
 * what the profile shows and caches. They also cover the logout and account-removal dialogs, what
 * each clears in preferences, and the SignInActivity each starts. BATTLE is the endpoint name the
 * tests expect the profile to request only for a signed-in user.
 */
package app.pritabex.rewards.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.pritabex.rewards.ApiStub.RewardsApiState;
import app.pritabex.rewards.ApiStubRule;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.PreferenceController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen from Home's profile image: details from the API stand-in, logout and account removal. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailActivityTest {
    @Rule
    public ApiStubRule api = new ApiStubRule();

    /** Opens Home from the intent that started it and waits for its data. */
    public static HomeActivity home(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Home loads its data asynchronously, and openProfile clicks its views, so the helper
        // waits for homeData before returning.
        ApiStubRule.await(() -> home.homeData != null);
        return home;
    }

    /** After the launcher, skips sign-in and opens Home as a guest. */
    public static HomeActivity guestHome() {
        SignInActivity signIn = ApiStubRule.launchToSignIn();
        ((CheckBox) signIn.findViewById(R.id.consentCheckBox)).setChecked(true);
        signIn.findViewById(R.id.skipLayout).performClick();
        // The consent box is ticked before the skip click; the returned intent then must target
        // HomeActivity.
        return home(ApiStubRule.started(signIn, HomeActivity.class));
    }

    /** Taps Home's profile image and opens the profile screen it starts. */
    public static PersonalDetailActivity openProfile(HomeActivity home) {
        home.findViewById(R.id.profile_image).performClick();
        return Robolectric.buildActivity(PersonalDetailActivity.class, ApiStubRule.started(home, PersonalDetailActivity.class)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheSignedInUserFromTheStandIn() {
        HomeActivity home = ApiStubRule.signedInHome("ann@example.com", "Ann Lee");
        // Since sign-in the account changed on the server: a new name and photo, and more points.
        RewardsApiState.User user = api.server.state.users.get(PreferenceController.getInstance().getString("userId"));
        user.lastName = "Lee-Park";
        user.profileImage = "http://127.0.0.1/ann.png";
        // Crediting 40 points on top of the 100 sign-up points gives the 140 expected in
        // EarnedPoints below.
        api.server.state.credit(user, 40, "0", "Quick task");

        PersonalDetailActivity profile = openProfile(home);
        // The name appears only when the profile's request returns, so the test waits for it.
        ApiStubRule.await(() -> text(profile, R.id.nameText).equals("Ann Lee-Park"));
        assertEquals("ann@example.com", text(profile, R.id.emailText));
        assertEquals("140", PreferenceController.getInstance().getString("EarnedPoints"));
        // The cached details hold the image under the stub server's address, not under the host
        // set above.
        assertTrue(PreferenceController.getInstance().getString("UserDetails").contains(api.server.address + "ann.png"));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.logoutLayout).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.loginButton).getVisibility());
    }

    @Test
    public void guestSeesLoginSignupThatOpensSignIn() {
        PersonalDetailActivity profile = openProfile(guestHome());

        assertEquals("Login / Signup", text(profile, R.id.nameText));
        assertEquals(View.GONE, profile.findViewById(R.id.emailText).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.logoutLayout).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.removeAccountLayout).getVisibility());
        // A guest's profile shows the login prompt and never requests BATTLE.
        assertFalse(api.server.state.served.contains("BATTLE"));
        profile.findViewById(R.id.nameText).performClick();
        assertNotNull(ApiStubRule.started(profile, SignInActivity.class));
    }

    @Test
    public void logoutAsksThenClearsTheSessionAndOpensSignIn() {
        PersonalDetailActivity profile = openProfile(ApiStubRule.signedInHome("ben@example.com", "Ben Cole"));
        ApiStubRule.await(() -> api.server.state.served.contains("BATTLE") && text(profile, R.id.nameText).equals("Ben Cole"));

        // Cancel keeps the session.
        profile.findViewById(R.id.logoutLayout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to logout?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs work the dialog button posted, before preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceController.getInstance().getBoolean("isLogin"));

        profile.findViewById(R.id.logoutLayout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PreferenceController.getInstance().getBoolean("isLogin"));
        // Logout empties the token and the cached details and clears isLogin, then starts
        // SignInActivity with CLEAR_TASK and finishes the profile.
        assertEquals("", PreferenceController.getInstance().getString("userToken"));
        assertEquals("", PreferenceController.getInstance().getString("UserDetails"));
        Intent next = ApiStubRule.started(profile, SignInActivity.class);
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void deleteAccountRemovesTheUserAndSigningInAgainStartsANewAccount() {
        PersonalDetailActivity profile = openProfile(ApiStubRule.signedInHome("cara@example.com", "Cara Diaz"));
        ApiStubRule.await(() -> api.server.state.served.contains("BATTLE"));
        String oldUserId = PreferenceController.getInstance().getString("userId");
        // The 60 extra points let the re-sign-in below show that the new account starts from 100,
        // not from the old balance.
        api.server.state.credit(api.server.state.users.get(oldUserId), 60, "0", "Quick task");

        profile.findViewById(R.id.removeAccountLayout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Removal is a server request, so the test waits for isLogin to drop before checking that
        // the server deleted the user.
        ApiStubRule.await(() -> !PreferenceController.getInstance().getBoolean("isLogin"));
        assertNull(api.server.state.users.get(oldUserId));
        assertNotNull(ApiStubRule.started(profile, SignInActivity.class));

        ApiStubRule.signIn("cara@example.com", "Cara Diaz");
        // Signing in with the same email creates a new user id, and the deleted user is gone, so
        // only one user remains.
        assertNotEquals(oldUserId, PreferenceController.getInstance().getString("userId"));
        assertEquals("100", PreferenceController.getInstance().getString("EarnedPoints"));
        assertEquals(1, api.server.state.users.size());
    }

    @Test
    public void accountRemovalIsOfferedOnlyWhenTheStandInEnablesIt() {
        // With showAccountRemovalOption set to "0" in the home data, the profile hides the removal
        // option but keeps logout.
        api.server.state.catalogue.getAsJsonObject("home").addProperty("showAccountRemovalOption", "0");
        PersonalDetailActivity profile = openProfile(ApiStubRule.signedInHome("dan@example.com", "Dan Eve"));

        assertEquals(View.VISIBLE, profile.findViewById(R.id.logoutLayout).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.removeAccountLayout).getVisibility());
    }
}
