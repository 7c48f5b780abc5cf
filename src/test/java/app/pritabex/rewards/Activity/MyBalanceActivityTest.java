/*
 * Checks the balance screen as a user reaches it: ApiStubRule builds a signed-in Home, its balance
 * chip is clicked, and the intent Home started is replayed into a new MyBalanceActivity. The test
 * then reads the balance, its rupee value and the task-balance card, and closes the task dialog
 * that opens with the screen. Finally it clicks each link and uses ApiStubRule.started to check
 * which activity each click starts and with which extras. All values come from the stub server's
 * state behind the rule.
 */
package app.pritabex.rewards.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.pritabex.rewards.ApiStubRule;
import app.pritabex.rewards.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My balance (J10): Home's balance chip, the balance and its money value, the task-balance card and the links. */
@RunWith(RobolectricTestRunner.class)
public class MyBalanceActivityTest {
    @Rule
    public ApiStubRule api = new ApiStubRule();

    /** Signs in as above and taps Home's balance chip; returns the balance screen. */
    public static MyBalanceActivity openFromHome(String email, String name) {
        HomeActivity home = ApiStubRule.signedInHome(email, name);
        home.findViewById(R.id.balance_layout).performClick();
        // ApiStubRule.started hands back the intent Home started for MyBalanceActivity, so the
        // balance screen gets whatever extras Home sent; setup() then takes it through create,
        // start and resume before the views are read.
        return Robolectric.buildActivity(MyBalanceActivity.class, ApiStubRule.started(home, MyBalanceActivity.class)).setup().get();
    }

    @Test
    public void balanceChipShowsTheBalanceItsValueTheTaskCardAndTheLinks() {
        MyBalanceActivity balance = openFromHome("mia@example.com", "Mia Roy");

        // 100 sign-up points at 100 points a rupee, plus the 20-point task balance.
        assertEquals("100", balance.pointsLabel.getText().toString());
        // 100 points at 100 points a rupee gives 1.00; the leading "( " belongs to the label's
        // text as the screen sets it.
        assertEquals("( ₹ 1.00", balance.rupeeValueText.getText().toString());
        assertEquals("+ 20", balance.bonusText.getText().toString());
        assertEquals(View.VISIBLE, balance.taskBalanceCard.getVisibility());
        assertEquals("Bonus balance", balance.taskTitle.getText().toString());
        assertEquals("20", balance.taskPoints.getText().toString());
        // The main data asks for the task dialog, which opens with the screen.
        Dialog taskDialog = ShadowDialog.getLatestDialog();
        // The dialog is open before anything is clicked, so the main data alone is enough to raise
        // it.
        assertTrue(taskDialog.isShowing());
        assertEquals("Complete one offer to unlock your bonus points.", ((TextView) taskDialog.findViewById(R.id.task_description)).getText().toString());
        // Cancelling must close the dialog; otherwise it would stay over the screen while the
        // links below are clicked.
        taskDialog.findViewById(R.id.cancel).performClick();
        assertFalse(taskDialog.isShowing());

        // The card goes where the task balance points (the offers list).
        balance.taskBalanceCard.performClick();
        // The returned intent is not needed; the call only checks that the card's click started
        // OffersListActivity.
        ApiStubRule.started(balance, OffersListActivity.class);

        balance.pointHistoryLayout.performClick();
        Intent pointHistory = ApiStubRule.started(balance, EarningHistoryActivity.class);
        // Both history links open the same EarningHistoryActivity, so only the "type" extra and
        // the title tell point history from redeem history: point history sends no type, and
        // redeem history sends "17".
        assertFalse(pointHistory.hasExtra("type"));
        assertEquals("Point History", pointHistory.getStringExtra("title"));
        balance.redeemHistoryLayout.performClick();
        Intent redeemHistory = ApiStubRule.started(balance, EarningHistoryActivity.class);
        assertEquals("17", redeemHistory.getStringExtra("type"));
        assertEquals("Redeem History", redeemHistory.getStringExtra("title"));
        balance.redeemButton.performClick();
        ApiStubRule.started(balance, RedeemTypeActivity.class);
    }
}
