/*
 * Tests the pay screen. openFromHomeQr signs in, runs the launcher to Home, clicks Home's QR
 * button and builds PayActivity from the intent that click started. verify types a UPI id and
 * clicks the verify button; the stub server answers through ERTYUGV as the header names it. One
 * test checks the slider and the recipient details shown for a valid id. The other builds the
 * screen directly and checks that a blank id is refused on the device and a malformed one by the
 * server's reply.
 */
package app.pritabex.rewards.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.pritabex.rewards.ApiStubRule;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.PreferenceController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Scan & pay: Home's QR button opens the pay screen, whose UPI id the stand-in validates (ERTYUGV). */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    @Rule
    public ApiStubRule api = new ApiStubRule();

    /** Signs in, launches to Home as the app does, and clicks its QR button; returns the pay screen. */
    public static PayActivity openFromHomeQr(ApiStubRule api) {
        ApiStubRule.signIn("ravi@example.com", "Ravi Kumar");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ApiStubRule.await(() -> !PreferenceController.getInstance().getString("HomeData").isEmpty());
        // Moves the paused clock ahead so delayed work from the launcher runs before the intent it
        // started is read.
        ApiStubRule.advance(Duration.ofSeconds(4));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        home.findViewById(R.id.qr_code).performClick();
        Intent pay = shadowOf(home).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        return Robolectric.buildActivity(PayActivity.class, pay).setup().get();
    }

    public static void verify(PayActivity activity, String vpa) {
        ((EditText) activity.findViewById(R.id.etUpiId)).setText(vpa);
        // The result arrives asynchronously for a non-blank id, so callers wait on a view's
        // visibility afterwards.
        activity.findViewById(R.id.btnVerify).performClick();
    }

    public static String text(PayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeQrOpensPayWhereAUpiIdIsVerified() {
        PayActivity activity = openFromHomeQr(api);
        ViewPager slider = activity.findViewById(R.id.qrSliderPager);
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertEquals(2, slider.getAdapter().getCount());

        verify(activity, "ravi.kumar@okbank");
        ApiStubRule.await(() -> activity.upiDetailsLayout.getVisibility() == View.VISIBLE);
        assertEquals("Ravi Kumar", text(activity, R.id.tvRecipientName));
        assertEquals("ravi.kumar@okbank", text(activity, R.id.tvUpiId));
        // The 100 sign-up points at 100 points a rupee.
        assertEquals("₹ 1.00", text(activity, R.id.tvPayableAmount));
        assertEquals("₹ 10.00", text(activity, R.id.tvLowestPayAmount));
        // The extra-cost row and the error text stay hidden when verification succeeds.
        assertEquals(View.GONE, activity.findViewById(R.id.rowExtraCost).getVisibility());
        assertEquals(View.GONE, activity.responseText.getVisibility());
    }

    @Test
    public void blankOrMalformedUpiIdIsRefused() {
        ApiStubRule.signIn("ravi@example.com", "Ravi Kumar");
        PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        // Records how many requests the server has seen, so the blank check can prove that no
        // request was sent.
        int served = api.server.state.served.size();
        verify(activity, "  ");
        // Blank input is refused on the device with a toast, and the count of served requests
        // stays the same.
        assertEquals("Please enter a UPI ID", ShadowToast.getTextOfLatestToast());
        assertEquals(served, api.server.state.served.size());

        verify(activity, "ravi@okbank");
        ApiStubRule.await(() -> activity.upiDetailsLayout.getVisibility() == View.VISIBLE);
        // This second reply must hide the details the first valid id showed and show the error
        // instead, while the screen stays open.
        verify(activity, "ravi kumar@ok bank");
        ApiStubRule.await(() -> activity.responseText.getVisibility() == View.VISIBLE);
        assertEquals("Please enter a valid UPI ID (e.g. name@bank).", activity.responseText.getText().toString());
        assertEquals(View.GONE, activity.upiDetailsLayout.getVisibility());
        assertFalse(activity.isFinishing());
    }
}
