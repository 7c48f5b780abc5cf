package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.pritabex.rewards.ApiStubRule;
import app.pritabex.rewards.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;

/** Giveaway codes: the code list and platforms from the API stand-in, and redeeming a code. */
@RunWith(RobolectricTestRunner.class)
public class CaptchaActivityTest {
    @Rule
    public ApiStubRule api = new ApiStubRule();

    /** Signs in, opens the Earn tab and taps its giveaway banner; returns the code screen once its list shows. */
    public static CaptchaActivity openFromBanner() {
        RewardEarnActivity earn = RewardEarnActivityTest.openEarnTab("gina@example.com").get();
        earn.firstgive_layout.performClick();
        // started() gives back the Intent the Earn screen launched, so the code screen is built
        // with the same extras it gets in the app.
        Intent captcha = ApiStubRule.started(earn, CaptchaActivity.class);
        CaptchaActivity activity = Robolectric.buildActivity(CaptchaActivity.class, captcha).setup().get();
        ApiStubRule.await(() -> activity.captchaData != null);
        return activity;
    }

    /** Submits the code in the field and returns the message of the result dialog. */
    public static String submit(CaptchaActivity activity, String code) {
        activity.codeInput.setText(code);
        // Remembered so the wait below ends only on a dialog this submit brings, not one left by
        // an earlier submit; the message check also waits until that dialog has its text view.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.submitButton.performClick();
        ApiStubRule.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void rightCodeFromTheListIsCredited() {
        CaptchaActivity activity = openFromBanner();
        assertEquals(2, activity.codeList.getAdapter().getItemCount());
        assertEquals(2, activity.platformList.getAdapter().getItemCount());

        // The card's button puts its code in the field.
        RewardEarnActivityTest.item(activity.codeList, 0).findViewById(R.id.keyListItemButton).performClick();
        assertEquals("WEEKEND50", activity.codeInput.getText().toString());

        // The 150 checked next is the starting 100 plus this code's 50, and the ledger's newest
        // entry carries type "0".
        assertEquals("Congratulations! 50 points credited to your wallet.", submit(activity, activity.codeInput.getText().toString()));
        assertEquals(150, ApiStubRule.user(api).points);
        List<JsonObject> history = ApiStubRule.user(api).history;
        assertEquals("0", history.get(history.size() - 1).get("type").getAsString());
        assertEquals("150", activity.balanceText.getText().toString());
        // After a credited code the field is emptied.
        assertEquals("", activity.codeInput.getText().toString());
    }

    @Test
    public void usedWrongOrEmptyCodesAreRefused() {
        CaptchaActivity activity = openFromBanner();
        // The lower-case entry is credited (100 + 25 = 125 at the end), so the upper-case one is
        // refused as already used: codes match regardless of case.
        submit(activity, "festive25");
        assertEquals("You have already redeemed this code.", submit(activity, "FESTIVE25"));
        assertEquals("Invalid code. Please check the code and try again.", submit(activity, "NOPE123"));
        // An empty field gets its own message, and none of the refused attempts change the
        // balance.
        assertEquals("Please enter the giveaway code.", submit(activity, ""));
        assertEquals(125, ApiStubRule.user(api).points);
    }

    @Test
    public void aCodeWithoutImageOrAnimationIsListed() {
        // Drops the icon of the second code before the screen loads, so that card must still bind
        // and show its title with no image.
        api.server.state.catalogue.getAsJsonObject("earn").getAsJsonObject("giveaway").getAsJsonArray("codes").get(1).getAsJsonObject().remove("icon");
        CaptchaActivity activity = openFromBanner();
        assertEquals("Festival code", ApiStubRule.text(RewardEarnActivityTest.item(activity.codeList, 1), R.id.keyListItemTitle));
    }
}
