/*
 * Checks that the policy and terms viewer can be reached from both the sign-in screen and the
 * profile screen, that it sets its title, and that it loads a page under the stub server's
 * address. It also checks that with no active network the viewer shows a toast and loads nothing.
 * Each test clicks a link on a screen that is already open, then builds the viewer from the intent
 * that click queued. The WebView's shadow reports the last URL it was asked to load.
 */
package app.pritabex.rewards.Activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;

import app.pritabex.rewards.ApiStubRule;
import app.pritabex.rewards.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The privacy policy and terms pages, opened from sign-in and from the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyViewActivityTest {
    @Rule
    public ApiStubRule api = new ApiStubRule();

    /**
     * The click must come first, because started() asserts if no intent for the viewer was queued.
     * The viewer is then built and run through setup from that intent.
     */
    private static PrivacyPolicyViewActivity open(android.app.Activity from, int link) {
        from.findViewById(link).performClick();
        return Robolectric.buildActivity(PrivacyPolicyViewActivity.class,
                ApiStubRule.started(from, PrivacyPolicyViewActivity.class)).setup().get();
    }

    @Test
    public void signInAndProfileOpenThePagesNamedByHomeData() {
        SignInActivity signIn = ApiStubRule.launchToSignIn();

        PrivacyPolicyViewActivity policy = open(signIn, R.id.privacyPolicyText);
        assertEquals("Privacy Policy", policy.titleText.getText().toString());
        // The expected URL is the page name appended directly to server.address, so the viewer is
        // expected to build its URL from the same base address.
        assertEquals(api.server.address + "privacy", shadowOf(policy.webView).getLastLoadedUrl());

        // Skip to Home, then the profile screen's terms row.
        ((CheckBox) signIn.findViewById(R.id.consentCheckBox)).setChecked(true);
        // Consent is checked first, as the sign-in tests do before every skip or sign-in.
        signIn.findViewById(R.id.skipLayout).performClick();
        HomeActivity home = PersonalDetailActivityTest.home(ApiStubRule.started(signIn, HomeActivity.class));
        PrivacyPolicyViewActivity terms = open(PersonalDetailActivityTest.openProfile(home), R.id.termsLayout);
        assertEquals("Terms & Conditions", terms.titleText.getText().toString());
        assertEquals(api.server.address + "terms", shadowOf(terms.webView).getLastLoadedUrl());
    }

    @Test
    public void withNoNetworkThePageSaysSoAndLoadsNothing() {
        PersonalDetailActivity profile = PersonalDetailActivityTest.openProfile(PersonalDetailActivityTest.guestHome());
        // The disconnected Wi-Fi network is set as the active network before the viewer is built,
        // so the viewer already sees no connection when setup runs.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        PrivacyPolicyViewActivity policy = open(profile, R.id.privacyPolicyLayout);
        assertEquals("Privacy Policy", policy.titleText.getText().toString());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // A null last URL means the WebView was never asked to load anything.
        assertNull(shadowOf(policy.webView).getLastLoadedUrl());
    }
}
