/*
 * Checks three shared helpers. The first is the Aes_CipherClass round trip used for request
 * payloads. The second is ConstantClass.navigate's choice of screen or link by screen number. The
 * third is PreferenceController's balance keys and its setInt argument order.
 */
package app.pritabex.rewards.Util;

import android.app.Activity;
import android.content.Intent;

import app.pritabex.rewards.Activity.EarningHistoryActivity;
import app.pritabex.rewards.Activity.MobilePayActivity;
import app.pritabex.rewards.Activity.PayActivity;
import app.pritabex.rewards.AppManagement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules the jobs rest on: the payload cipher, the router's choice of screen, the preference store. */
@RunWith(RobolectricTestRunner.class)
public class SharedLayerTest {

    @Test
    public void cipherRoundTripHidesThePayload() {
        String json = "{\"UX4WAP6\":\"42\",\"RANDOM\":123456}";
        // Encrypts, then encodes the result to a string; an instance's decrypt takes that string
        // back and returns the plain bytes, decoded here as UTF-8.
        String details = Aes_CipherClass.encode(Aes_CipherClass.encrypt(json));
        // The payload's key text must not appear in the encoded form.
        assertFalse(details.contains("UX4WAP6"));
        assertEquals(json, new String(new Aes_CipherClass().decrypt(details), StandardCharsets.UTF_8));
    }

    @Test
    public void routerOpensTheScreenItsNumberNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The number picks the screen: "56" opens PayActivity, "9" opens MobilePayActivity and
        // "17" opens EarningHistoryActivity, which receives the number as "type".
        ConstantClass.navigate(activity, "56", "Scan & Pay", null, null, null, null);
        assertEquals(PayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ConstantClass.navigate(activity, "9", "Recharge", null, null, null, null);
        assertEquals(MobilePayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ConstantClass.navigate(activity, "17", "Redeem History", null, null, null, null);
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(EarningHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("17", history.getStringExtra("type"));

        // An unknown number with a URL opens the link through ACTION_VIEW; with no URL, nothing is
        // started.
        ConstantClass.navigate(activity, "999", "Partner", "https://partner.example/offer", null, null, null);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://partner.example/offer", web.getDataString());

        ConstantClass.navigate(activity, "999", "Nothing", "", null, null, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void preferenceStoreKeepsOneBalanceAndTheSetIntOrder() {
        PreferenceController prefs = PreferenceController.getInstance();
        // A fresh store reports "0" points.
        assertEquals("0", prefs.getPoints());
        // setInt takes the value first and the key second, the reverse of the usual order.
        prefs.setInt(7, "totalOpen");
        assertEquals(7, prefs.getInt("totalOpen"));

        // One EarnedPoints entry backs getBalance, getWalletBalance and PrefManager's
        // EARNED_POINTS, so all three return the 250 written here.
        prefs.setString("EarnedPoints", "250");
        assertEquals("250", prefs.getBalance());
        assertEquals("250", prefs.getWalletBalance());
        assertEquals("250", PrefManager.getInstance(AppManagement.instance).getString(PrefManager.EARNED_POINTS));
    }
}
