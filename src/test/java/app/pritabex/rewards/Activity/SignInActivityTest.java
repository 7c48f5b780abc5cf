/*
 * Tests the sign-in screen: the consent and referral checks made before the account chooser opens,
 * the chooser result fed back through Robolectric's activity result, the session stored in
 * preferences, Home opening, and the guest skip. The static signIn helper drives the real click
 * path and answers the started-for-result intent with a built result. ApiStubRule and other tests
 * reuse it. Each check of the stored session waits on the main looper, because the session is
 * stored only after the server replies.
 */
package app.pritabex.rewards.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import app.pritabex.rewards.ApiStubRule;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.PreferenceController;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in with the Google result (through the sign-in stand-ins and the API stand-in), or skip. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    @Rule
    public ApiStubRule api = new ApiStubRule();

    /**
     * Builds the data Intent the chooser would return, keyed by GoogleSignIn's extra names. The id
     * token is derived from the email, so each account sends a distinct token.
     */
    public static Intent googleResult(String email, String name) {
        return new Intent()
                .putExtra(GoogleSignIn.EXTRA_EMAIL, email)
                .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, name)
                .putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "id-token-" + email);
    }

    /** Signs in through the screen as a user would, with the given referral code; returns the screen. */
    public static SignInActivity signIn(String email, String name, String referralCode) {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.consentCheckBox)).setChecked(true);
        ((EditText) activity.findViewById(R.id.referralInput)).setText(referralCode);
        // Consent and the referral code are set before the click, since both are checked when it
        // happens.
        activity.findViewById(R.id.signInLayout).performClick();
        // The click is expected to start the chooser for a result. Its intent is needed to deliver
        // the reply to the same request.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Delivering RESULT_OK with the built extras routes the reply into the screen's result
        // handling, which then calls the server.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, googleResult(email, name));
        return activity;
    }

    @Test
    public void signInStoresTheSessionAndOpensHome() {
        SignInActivity activity = signIn("jane@example.com", "Jane Doe", "");
        // The session flag is written only after the server's reply is handled, so the test waits
        // for it.
        ApiStubRule.await(() -> PreferenceController.getInstance().getBoolean("isLogin"));

        String userId = PreferenceController.getInstance().getString("userId");
        // The stored token must match the token the server issued to the stored user id.
        assertEquals(api.server.state.users.get(userId).token, PreferenceController.getInstance().getString("userToken"));
        assertTrue(PreferenceController.getInstance().getString("UserDetails").contains("jane@example.com"));
        // A new user starts with 100 earned points, the balance the redeem and earn tests build
        // on.
        assertEquals("100", PreferenceController.getInstance().getString("EarnedPoints"));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("isFromLogin", false));
    }

    @Test
    public void accountWithoutADisplayNameSignsIn() {
        // A null display name must still lead to a stored session, with the server user identified
        // by email.
        signIn("kim@example.com", null, "");
        ApiStubRule.await(() -> PreferenceController.getInstance().getBoolean("isLogin"));
        assertEquals("kim@example.com", api.server.state.users.get(PreferenceController.getInstance().getString("userId")).emailId);
    }

    @Test
    public void cancelledGoogleSignInSendsNothing() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.consentCheckBox)).setChecked(true);
        activity.findViewById(R.id.signInLayout).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result carries no data. The one-second advance gives any request a chance to
        // appear, so an empty served list shows nothing was sent.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        ApiStubRule.advance(java.time.Duration.ofSeconds(1));

        assertTrue(api.server.state.served.isEmpty());
        assertFalse(PreferenceController.getInstance().getBoolean("isLogin"));
    }

    @Test
    public void badReferralCodeOrNoConsentSendsNothing() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Without consent the click only shows a toast, and no chooser is started.
        activity.findViewById(R.id.signInLayout).performClick();
        assertEquals("Please accept Privacy Policy to use PritaBex", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        ((CheckBox) activity.findViewById(R.id.consentCheckBox)).setChecked(true);
        ((EditText) activity.findViewById(R.id.referralInput)).setText("ab12cd");
        // This referral code is refused before the chooser opens, and the refusal is shown as an
        // alert rather than a toast.
        activity.findViewById(R.id.signInLayout).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please enter valid referral code", shadowOf(alert).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(api.server.state.served.isEmpty());
    }

    @Test
    public void skipOpensHomeAsGuest() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.consentCheckBox)).setChecked(true);
        activity.findViewById(R.id.skipLayout).performClick();

        // Skip stores the guest flag, starts Home and finishes the sign-in screen.
        assertTrue(PreferenceController.getInstance().getBoolean("isSkippedLogin"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // As a guest, Home loads its data and answers the balance chip with the login prompt.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // homeData is set once the guest's Home reply is handled.
        ApiStubRule.await(() -> home.homeData != null);
        home.findViewById(R.id.balance_layout).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the button click, so the started sign-in intent is queued
        // before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(SignInActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
