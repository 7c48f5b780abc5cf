/*
 * Drives the invite screen through the real start-up path, checking what it shows, copies, shares
 * and credits against the server state held by the stubbed API. The static helpers openInvite and
 * launchAndOpenInvite chain launcher, sign-in, Home and the Invite tab, consuming each started
 * intent to build the next screen. InviteHistoryActivityTest reuses them. ApiStubRule's await and
 * advance move the main looper on, so every wait is in simulated time. Share clicks are spaced by
 * two simulated seconds because the screen drops a share within a second of the last one.
 */
package app.pritabex.rewards.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.ApiStub.RewardsApiState;
import app.pritabex.rewards.ApiStubRule;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invite screen: the user's code, link and totals, copy and share, the how-it-works sheet, and referral credit. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {
    /**
     * A fresh rule per test gives each test its own stubbed server state, which the tests both
     * read and edit directly.
     */
    @Rule
    public ApiStubRule api = new ApiStubRule();

    /** From a sign-in screen that has just signed in: Home, then its Invite tab; returns the invite screen with its data. */
    public static InviteActivity openInvite(SignInActivity signIn) {
        // Building Home before the stored login flag is set would start it as if nobody were
        // signed in.
        ApiStubRule.await(() -> PreferenceController.getInstance().getBoolean("isLogin"));
        // getNextStartedActivity removes the intent it returns, so each started intent can be used
        // once to build the next screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(signIn).getNextStartedActivity()).setup().get();
        // Until the tab has a click listener, performClick would start nothing and the next
        // getNextStartedActivity would return null.
        ApiStubRule.await(() -> home.inviteTab.hasOnClickListeners());
        home.inviteTab.performClick();
        // The invite screen is built from the intent Home just started, so it receives whatever
        // extras Home put on it.
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // A non-null inviteResponse means the invite reply has been handled, so the code, link and
        // totals are on screen.
        ApiStubRule.await(() -> invite.inviteResponse != null);
        // Forget the screens started on the way here.
        while (shadowOf(invite).getNextStartedActivity() != null) {
        }
        // After the loop, the queue of started activities is empty, so any intent a caller reads
        // next comes from its own clicks.
        return invite;
    }

    /** Launches the app (main data, then sign-in), signs in and opens the Invite tab. */
    public static InviteActivity launchAndOpenInvite(String email, String name) {
        // setup runs create, start and resume, which is when the launcher begins fetching main
        // data.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The saved HomeData string becomes non-empty only once main data has arrived and been
        // stored.
        ApiStubRule.await(() -> !PreferenceController.getInstance().getString("HomeData").isEmpty());
        // The launcher opens the next screen after a delay; three simulated seconds is enough for
        // the sign-in path.
        ApiStubRule.advance(Duration.ofSeconds(3));
        // The launcher must have chosen sign-in, because no session exists yet.
        assertEquals(SignInActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        return openInvite(SignInActivityTest.signIn(email, name, ""));
    }

    /**
     * Works for any view that extends TextView, including buttons, since the cast is to TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Call only after something was copied: getPrimaryClip returns null on an empty clipboard, so
     * this would throw.
     */
    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void inviteShowsCodeAndTotalsCopiesAndShares() {
        InviteActivity invite = launchAndOpenInvite("amy@example.com", "Amy Cole");
        // The expected code comes from the server's own record, so the screen is checked against
        // the server and not against itself.
        String code = api.server.state.byEmail("amy@example.com").referralCode;
        // The link is expected to be the invite address followed by that same code.
        String link = "https://rewards.example/invite?code=" + code;
        String app = invite.getString(R.string.app_name);

        // A signed-in user sees the logged-in layout, and the guest layout is removed from the
        // layout with GONE, not just hidden.
        assertEquals(View.VISIBLE, invite.loggedInLayout.getVisibility());
        assertEquals(View.GONE, invite.guestLayout.getVisibility());
        assertEquals(code, text(invite, R.id.referralCodeText));
        // A new account has no referrals yet, so both totals show "0".
        assertEquals("0", text(invite, R.id.totalReferralsText));
        assertEquals("0", text(invite, R.id.totalReferralIncomeText));
        assertEquals("Invite Friends", text(invite, R.id.shareText));

        // Each copy replaces the clipboard, so the second read sees only the link, prefixed with
        // the app name.
        invite.referralCodeLayout.performClick();
        assertEquals(app + " Invite Code: " + code, clipboard());
        invite.copyLinkButton.performClick();
        assertEquals(app + " Invite Link: " + link, clipboard());

        // The share buttons ignore clicks within a second of the last share.
        ApiStubRule.advance(Duration.ofSeconds(2));
        // Tapping the share text opens a system chooser that wraps the real send intent.
        invite.shareText.performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped send intent sits in the chooser's EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("Join me and earn rewards! Sign in with my invite code " + code + " or open " + link, send.getStringExtra(Intent.EXTRA_TEXT));

        // WhatsApp: a toast while it is missing, then a direct share once installed.
        ApiStubRule.advance(Duration.ofSeconds(2));
        // With the package absent, the tap shows only a toast and starts nothing, as the next line
        // checks.
        invite.whatsAppButton.performClick();
        assertEquals("WhatsApp is not installed in your device", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(invite).getNextStartedActivity());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registering the package with the shadow PackageManager makes the screen's installed
        // check pass on the next tap.
        shadowOf(invite.getPackageManager()).installPackage(whatsApp);
        // The guard measures from the last share, so two more seconds must pass before the next
        // tap is accepted.
        ApiStubRule.advance(Duration.ofSeconds(2));
        invite.whatsAppButton.performClick();
        send = shadowOf(invite).getNextStartedActivity();
        // Setting the package sends the message straight to that app, with no chooser in between.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("*Earn rewards with me!* Sign in with my invite code *" + code + "*: " + link, send.getStringExtra(Intent.EXTRA_TEXT));

        // How it works: the guide's steps in a bottom sheet.
        invite.helpText.performClick();
        // The bottom sheet is the newest dialog, which is how the test gets hold of it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView steps = sheet.findViewById(R.id.helpRecyclerView);
        assertEquals(3, steps.getAdapter().getItemCount());
        // The short advance lets the RecyclerView lay out its rows; before that,
        // findViewHolderForAdapterPosition returns null.
        ApiStubRule.advance(Duration.ofMillis(100));
        // Position 2 is the third and last of the three steps.
        assertEquals("You get 50 points for every friend who joins.", ((TextView) steps.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.detailText)).getText().toString());
        sheet.findViewById(R.id.closeButton).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void shareImageGoesThroughTheFileProviderOnceStorageIsAllowed() {
        // The catalogue is edited before launch, so the invite reply carries this image address,
        // which points at the local machine.
        api.server.state.catalogue.getAsJsonObject("invite").addProperty("shareImage", "http://127.0.0.1/images/invite_card.png");
        // As on a device, the public Pictures folder lies inside external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Only now is the app launched, after both the catalogue and the storage directory have
        // been set.
        InviteActivity invite = launchAndOpenInvite("amy@example.com", "Amy Cole");

        // Refused: nothing is shared.
        invite.shareButton.performClick();
        // Request code 1000 is what onRequestPermissionsResult receives and must match for the
        // result to be handled.
        assertEquals(1000, shadowOf(invite).getLastRequestedPermission().requestCode);
        // Robolectric records a permission request as a started activity; reading it here also
        // clears it from the queue.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(invite).getNextStartedActivity().getAction());
        // Both results are denied, so the screen shows a toast and shares nothing.
        invite.onRequestPermissionsResult(1000, shadowOf(invite).getLastRequestedPermission().requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Allow permission for storage access!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(invite).getNextStartedActivity());

        // Allowed: the image is fetched into Pictures and shared with the message.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        invite.shareButton.performClick();
        // peekNextStartedActivity waits for the share without using it up, since the image
        // download finishes later.
        ApiStubRule.await(() -> shadowOf(invite).peekNextStartedActivity() != null);
        Intent send = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // The image is passed as a content Uri rather than a file path, so the receiving app can
        // read it through the provider.
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        // The provider authority is the package name followed by ".provider".
        assertEquals(invite.getPackageName() + ".provider", image.getAuthority());
        // The saved file keeps the image address's last segment as its name, inside the Pictures
        // folder.
        assertTrue(image.getPath().endsWith("/Pictures/invite_card.png"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(api.server.state.byEmail("amy@example.com").referralCode));
    }

    @Test
    public void withoutAShareImageTheMessageIsSharedAsText() {
        // Removing the key, not emptying it, makes the invite reply carry no share image at all.
        api.server.state.catalogue.getAsJsonObject("invite").remove("shareImage");
        InviteActivity invite = launchAndOpenInvite("amy@example.com", "Amy Cole");

        // No permission request and no download come first: the chooser is started on the tap
        // itself.
        invite.shareButton.performClick();
        Intent send = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(api.server.state.byEmail("amy@example.com").referralCode));
    }

    @Test
    public void guestSeesTheSignInPrompt() {
        // Built without an intent and with no session, this sign-in screen starts from the guest
        // state.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((CheckBox) signIn.findViewById(R.id.consentCheckBox)).setChecked(true);
        // Skipping is only taken after the consent box is ticked, as the line above does.
        signIn.findViewById(R.id.skipLayout).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(signIn).getNextStartedActivity()).setup().get();
        ApiStubRule.await(() -> home.inviteTab.hasOnClickListeners());
        home.inviteTab.performClick();
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // A guest never gets an invite reply, so the test advances a fixed second instead of
        // waiting for inviteResponse.
        ApiStubRule.advance(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, invite.guestLayout.getVisibility());
        assertEquals(View.GONE, invite.loggedInLayout.getVisibility());
        // The request named WARRIOR never reaches the server for a guest.
        assertFalse(api.server.state.served.contains("WARRIOR"));
        invite.signInText.performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newUserSigningInWithACodeIsCreditedToTheInviter() {
        InviteActivity invite = launchAndOpenInvite("amy@example.com", "Amy Cole");
        // The code is read from the screen, which must match what the server issued for this
        // account.
        String code = invite.referralCodeText.getText().toString();
        // Logging out clears the session, so the next sign-in with a new address creates a second
        // account.
        ConstantClass.logout(invite);

        SignInActivity ben = SignInActivityTest.signIn("ben@example.com", "Ben Hill", code);
        ApiStubRule.await(() -> PreferenceController.getInstance().getBoolean("isLogin"));
        RewardsApiState.User amy = api.server.state.byEmail("amy@example.com");
        // referredBy holds the inviter's userId, not the code that was typed.
        assertEquals(amy.userId, api.server.state.byEmail("ben@example.com").referredBy);
        ConstantClass.logout(ben);

        // Signing the inviter back in fetches fresh totals into a new invite screen.
        invite = openInvite(SignInActivityTest.signIn("amy@example.com", "Amy Cole", ""));
        assertEquals("1", text(invite, R.id.totalReferralsText));
        // Income counts only referral rewards: 50 for the one friend.
        assertEquals("50", text(invite, R.id.totalReferralIncomeText));
        // The account started with 100 sign-up points; plus the 50 reward, that gives 150. The
        // value is read from the live server object, so it reflects the credit.
        assertEquals(150, amy.points);
    }

    @Test
    public void referralIsCreditedOnceToANewAccountAndAnUnknownCodeIsRefused() {
        InviteActivity invite = launchAndOpenInvite("amy@example.com", "Amy Cole");
        String code = invite.referralCodeText.getText().toString();
        ConstantClass.logout(invite);
        RewardsApiState.User amy = api.server.state.byEmail("amy@example.com");

        // An unknown (well-formed) code: refused, no account made.
        SignInActivityTest.signIn("ben@example.com", "Ben Hill", "RW999999");
        // A refused code ends in an alert dialog rather than a signed-in session.
        ApiStubRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Invalid referral code.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The login flag stays false, so nothing from this attempt was stored.
        assertFalse(PreferenceController.getInstance().getBoolean("isLogin"));
        assertNull(api.server.state.byEmail("ben@example.com"));

        // An existing account signing in again with a code, even its own, earns nobody anything.
        SignInActivityTest.signIn("amy@example.com", "Amy Cole", code);
        // The same account signs in successfully with a code attached; the code is simply not
        // applied.
        ApiStubRule.await(() -> PreferenceController.getInstance().getBoolean("isLogin"));
        // Still the 100 sign-up points: neither this account nor anyone else gained a reward.
        assertEquals(100, amy.points);
        assertNull(amy.referredBy);
    }
}
