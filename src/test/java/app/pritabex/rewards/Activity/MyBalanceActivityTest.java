package app.pritabex.rewards.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My balance (J10): Home's balance chip, the balance and its money value, the task-balance card and the links. */
@RunWith(RobolectricTestRunner.class)
public class MyBalanceActivityTest {
    @Rule
    public ApiStubRule api = new ApiStubRule();

    /** The next activity the given one started that is of the given class. */
    public static Intent started(Activity activity, Class<?> cls) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
            assertNotNull("no " + cls.getSimpleName() + " started", intent);
        } while (!intent.getComponent().getClassName().equals(cls.getName()));
        return intent;
    }

    /**
     * Starts the app as its icon does, signs in on the screen the launcher opens and opens Home as
     * sign-in does; returns Home once its data is bound.
     */
    public static HomeActivity signedInHome(String email, String name) {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ApiStubRule.await(() -> !PreferenceController.getInstance().getString("HomeData").isEmpty());
        ApiStubRule.advance(Duration.ofSeconds(3));
        started(launcher, SignInActivity.class);
        SignInActivity signIn = SignInActivityTest.signIn(email, name, "");
        ApiStubRule.await(() -> PreferenceController.getInstance().getBoolean("isLogin"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(signIn, HomeActivity.class)).setup().get();
        ApiStubRule.await(() -> home.homeData != null);
        return home;
    }

    /** Signs in as above and taps Home's balance chip; returns the balance screen. */
    public static MyBalanceActivity openFromHome(String email, String name) {
        HomeActivity home = signedInHome(email, name);
        home.findViewById(R.id.balance_layout).performClick();
        return Robolectric.buildActivity(MyBalanceActivity.class, started(home, MyBalanceActivity.class)).setup().get();
    }

    /** The signed-in user as the stand-in holds it. */
    public static RewardsApiState.User user(ApiStubRule api) {
        return api.server.state.users.get(PreferenceController.getInstance().getString("userId"));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void balanceChipShowsTheBalanceItsValueTheTaskCardAndTheLinks() {
        MyBalanceActivity balance = openFromHome("mia@example.com", "Mia Roy");

        // 100 sign-up points at 100 points a rupee, plus the 20-point task balance.
        assertEquals("100", balance.pointsLabel.getText().toString());
        assertEquals("( ₹ 1.00", balance.rupeeValueText.getText().toString());
        assertEquals("+ 20", balance.bonusText.getText().toString());
        assertEquals(View.VISIBLE, balance.taskBalanceCard.getVisibility());
        assertEquals("Bonus balance", balance.taskTitle.getText().toString());
        assertEquals("20", balance.taskPoints.getText().toString());
        // The main data asks for the task dialog, which opens with the screen.
        Dialog taskDialog = ShadowDialog.getLatestDialog();
        assertTrue(taskDialog.isShowing());
        assertEquals("Complete one offer to unlock your bonus points.", ((TextView) taskDialog.findViewById(R.id.task_description)).getText().toString());
        taskDialog.findViewById(R.id.cancel).performClick();
        assertFalse(taskDialog.isShowing());

        // The card goes where the task balance points (the offers list).
        balance.taskBalanceCard.performClick();
        started(balance, OffersListActivity.class);

        balance.pointHistoryLayout.performClick();
        Intent pointHistory = started(balance, EarningHistoryActivity.class);
        assertFalse(pointHistory.hasExtra("type"));
        assertEquals("Point History", pointHistory.getStringExtra("title"));
        balance.redeemHistoryLayout.performClick();
        Intent redeemHistory = started(balance, EarningHistoryActivity.class);
        assertEquals("17", redeemHistory.getStringExtra("type"));
        assertEquals("Redeem History", redeemHistory.getStringExtra("title"));
        balance.redeemButton.performClick();
        started(balance, RedeemTypeActivity.class);
    }
}
