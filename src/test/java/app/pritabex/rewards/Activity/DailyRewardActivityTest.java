package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.pritabex.rewards.ApiStubRule;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The daily reward streak: the days grid from the API stand-in, claims, refusals, the website day and a broken streak. */
@RunWith(RobolectricTestRunner.class)
public class DailyRewardActivityTest {
    @Rule
    public ApiStubRule api = new ApiStubRule();

    /**
     * A fixed start day; tests step it forward with plusDays to reach the next day or to skip one.
     */
    public static final LocalDate DAY = LocalDate.of(2025, 3, 10);

    @Before
    public void setUp() {
        api.server.state.earn.today = DAY;
        // lastClickTime is static, so without this reset a tap from an earlier test would still
        // count against the guard.
        DailyRewardActivity.lastClickTime = 0;
    }

    /** Signs in, opens the Earn tab and taps its daily bonus section; returns the daily reward screen once its grid shows. */
    public static DailyRewardActivity openFromEarnTab() {
        RewardEarnActivity earn = RewardEarnActivityTest.openEarnTab("dana@example.com").get();
        earn.findViewById(R.id.clickLayout).performClick();
        // Here the screen gets the Intent the Earn screen started; elsewhere open(null) builds it
        // with no Intent, as a return visit.
        return open(ApiStubRule.started(earn, DailyRewardActivity.class));
    }

    public static DailyRewardActivity open(Intent intent) {
        DailyRewardActivity activity = Robolectric.buildActivity(DailyRewardActivity.class, intent).setup().get();
        // The wait ends once rewardAdapter is set, and the tests take that as the days grid being
        // ready to read.
        ApiStubRule.await(() -> activity.rewardAdapter != null);
        return activity;
    }

    /** Taps a day of the grid, past the screen's 3-second tap guard. */
    public static void tapDay(DailyRewardActivity activity, int position) {
        // Moving the clock three seconds first means a tap is never swallowed by the guard, even
        // when taps come back to back.
        ApiStubRule.advance(Duration.ofSeconds(3));
        RewardEarnActivityTest.item(activity.rewardRecycler, position).performClick();
    }

    /** Taps a day and waits for the dialog the claim's reply brings; returns it. */
    public static Dialog claim(DailyRewardActivity activity, int position) {
        // Remembered so the wait ends only on a new dialog; success and refusal dialogs both carry
        // okayButton, so either one ends it.
        Dialog before = ShadowDialog.getLatestDialog();
        tapDay(activity, position);
        ApiStubRule.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.okayButton) != null);
        return ShadowDialog.getLatestDialog();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static JsonObject lastEntry(ApiStubRule api) {
        List<JsonObject> history = ApiStubRule.user(api).history;
        return history.get(history.size() - 1);
    }

    @Test
    public void claimingTheNextDayCreditsItAndAdvancesTheStreak() {
        DailyRewardActivity activity = openFromEarnTab();
        assertEquals(7, activity.rewardAdapter.getItemCount());
        assertEquals("Check in for the first day to get reward Points!", activity.streakText.getText().toString());
        // The figure before the plus sign is the balance, 100 here; it becomes 110 after the
        // claim, while the part after the plus stays 20.
        assertEquals("100 + 20", activity.balanceText.getText().toString());

        Dialog success = claim(activity, 0);
        assertTrue(success.isShowing());
        assertEquals("Points", text(success, R.id.pointUnitText));
        // The celebrate animation from the stand-in starts and the points count up to the claim.
        ApiStubRule.await(() -> {
            ApiStubRule.advance(Duration.ofMillis(100));
            return text(success, R.id.pointText).equals("10");
        });
        // 100 + 10 for day 1 gives 110, logged with type "15" and mirrored in the stored
        // EarnedPoints.
        assertEquals(110, ApiStubRule.user(api).points);
        assertEquals("15", lastEntry(api).get("type").getAsString());
        assertEquals("10", lastEntry(api).get("points").getAsString());
        assertEquals("110", PreferenceController.getInstance().getString("EarnedPoints"));
        assertEquals("Checked in for 1 consecutive day", activity.streakText.getText().toString());
        View dayOne = RewardEarnActivityTest.item(activity.rewardRecycler, 0);
        assertEquals(View.VISIBLE, dayOne.findViewById(R.id.claimedBadge).getVisibility());
        // Closing the dialog refreshes the balance line, which the wait below checks.
        success.findViewById(R.id.okayButton).performClick();
        ApiStubRule.await(() -> activity.balanceText.getText().toString().equals("110 + 20"));

        // The next day continues the streak.
        api.server.state.earn.today = DAY.plusDays(1);
        DailyRewardActivity tomorrow = open(null);
        claim(tomorrow, 1);
        assertEquals(125, ApiStubRule.user(api).points);
        assertEquals("Checked in for 2 consecutive days", tomorrow.streakText.getText().toString());
    }

    @Test
    public void offerTaskOpensTheOffersUntilAProofIsSentThatDay() throws IOException {
        DailyRewardActivity activity = openFromEarnTab();
        assertEquals(View.VISIBLE, activity.taskLayout.getVisibility());
        assertEquals("Complete one offer today to earn extra points.", activity.taskNoteText.getText().toString());
        assertEquals("Do an offer", activity.taskButton.getText().toString());
        activity.taskButton.performClick();
        // The task button closes this screen and starts the offers list, which is built below from
        // the Intent it started.
        assertTrue(activity.isFinishing());

        // The offers open; once a proof is sent, the task no longer shows today.
        OffersListActivity offers = Robolectric.buildActivity(OffersListActivity.class, ApiStubRule.started(activity, OffersListActivity.class)).setup().get();
        ApiStubRule.await(() -> offers.offerList != null);
        ApiStubRule.advance(Duration.ofSeconds(2));
        OffersDetailActivityTest.submitProof(OffersDetailActivityTest.openFirstOffer(offers));
        // A fresh screen on the same day hides the task once a proof has been sent.
        assertEquals(View.GONE, open(null).taskLayout.getVisibility());
    }

    @Test
    public void secondClaimSameDayAndOutOfOrderDaysAreRefused() {
        DailyRewardActivity stale = openFromEarnTab();
        DailyRewardActivity activity = open(null);
        claim(activity, 0);

        // The screen itself refuses a claimed day, and any day once today is claimed.
        tapDay(activity, 0);
        // The first toast names the claimed day; the second covers any other day once today is
        // claimed.
        assertEquals("You have already collected reward for day 1", ShadowToast.getTextOfLatestToast());
        tapDay(activity, 1);
        assertEquals("You have already collected reward for today", ShadowToast.getTextOfLatestToast());

        // A screen opened before the claim still offers day 1: the stand-in refuses it.
        Dialog refusal = claim(stale, 0);
        assertEquals("15-Days Streak", text(refusal, R.id.titleText));
        assertEquals("You have already collected today's reward. Come back tomorrow!", text(refusal, R.id.message));

        // The next day that screen offers day 1 again, out of order for the stand-in.
        api.server.state.earn.today = DAY.plusDays(1);
        refusal = claim(stale, 0);
        assertEquals("Please claim the reward for Day 2 first.", text(refusal, R.id.message));
        assertEquals(110, ApiStubRule.user(api).points);

        // A fresh screen refuses a day past the next one.
        tapDay(open(null), 3);
        assertEquals("Please claim reward for day 2", ShadowToast.getTextOfLatestToast());
        assertEquals(110, ApiStubRule.user(api).points);
    }

    @Test
    public void websiteDayIsClaimedAfterTheVisit() {
        // Days 1 and 2, claimed on consecutive days, bring the balance to 125 before day 3.
        claim(openFromEarnTab(), 0);
        api.server.state.earn.today = DAY.plusDays(1);
        claim(open(null), 1);
        api.server.state.earn.today = DAY.plusDays(2);
        DailyRewardActivity activity = open(null);
        // Day 3 is flagged as a website day, so tapping it opens a timed website dialog instead of
        // claiming at once.
        assertEquals("1", activity.rewardData.getDailyBonus().getIsWatchWebsite());

        // Leaving the website early claims nothing.
        android.app.AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        tapDay(activity, 2);
        // The wait dialog shows first, and after 500 ms the website dialog replaces it.
        assertTrue(ConstantClass.waitDialog.isShowing());
        ApiStubRule.advance(Duration.ofMillis(500));
        Dialog website = ShadowDialog.getLatestDialog();
        assertFalse(ConstantClass.waitDialog.isShowing());
        // Dismissing before five seconds brings the "NOT completed" alert and no credit, so the
        // balance stays at 125.
        website.dismiss();
        ApiStubRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        assertEquals("Oops - 5 Seconds NOT completed!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(125, ApiStubRule.user(api).points);

        // Staying the full time claims the day.
        tapDay(activity, 2);
        ApiStubRule.advance(Duration.ofMillis(500));
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(website, second);
        // After five more seconds the dialog closes itself and the claim goes through: 125 + 20 =
        // 145, and the streak reaches 3.
        ApiStubRule.advance(Duration.ofSeconds(5));
        assertFalse(second.isShowing());
        ApiStubRule.await(() -> ApiStubRule.user(api).points == 145);
        ApiStubRule.await(() -> activity.streakText.getText().toString().equals("Checked in for 3 consecutive days"));
    }

    @Test
    public void brokenStreakShowsTheStreakBrokePopupAndRestartsAtDayOne() {
        claim(openFromEarnTab(), 0);
        // Moving two days on skips a day, yet the screen still shows the old streak of 1 until a
        // claim is tried.
        api.server.state.earn.today = DAY.plusDays(2);
        DailyRewardActivity activity = open(null);
        assertEquals("Checked in for 1 consecutive day", activity.streakText.getText().toString());

        // Claiming the next day (position 1) brings the streak-broke dialog instead of a credit,
        // and the screen falls back to its day-one text.
        Dialog broke = claim(activity, 1);
        assertEquals("You missed a Day Streak", text(broke, R.id.titleText));
        assertEquals("You missed a day, so your streak starts again from Day 1.", text(broke, R.id.message));
        assertEquals(110, ApiStubRule.user(api).points);
        assertEquals("Check in for the first day to get reward Points!", activity.streakText.getText().toString());

        broke.findViewById(R.id.okayButton).performClick();
        // After the popup, day 1 can be claimed again for 10 points, so 110 becomes 120.
        claim(activity, 0);
        assertEquals(120, ApiStubRule.user(api).points);
        assertEquals("Checked in for 1 consecutive day", activity.streakText.getText().toString());
    }
}
