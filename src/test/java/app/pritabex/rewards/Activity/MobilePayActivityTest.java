/*
 * Tests mobile recharge paid with points: opening it from the pay slider, the result dialog, the
 * deduction in the server state, the status check and the offers button. The recharge helper fills
 * the four fields, clears resultDialog and waits for a new dialog, so each call inspects only its
 * own result. Each rupee costs 100 points, so a ₹10 recharge needs 1000. Refusals, whether from
 * blank fields, too few points or a bad number, must leave points, history and orders unchanged. A
 * server failure shows the shared connection alert instead of a result dialog.
 */
package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.pritabex.rewards.ApiStub.RewardsApiState;
import app.pritabex.rewards.ApiStubRule;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.PreferenceController;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mobile recharge paid with points (ATTYTRY), its status (FDCCSDFD) and the dialog's offers button. */
@RunWith(RobolectricTestRunner.class)
public class MobilePayActivityTest {
    /**
     * Each test gets its own server state, so the only order any test sees is its own.
     */
    @Rule
    public ApiStubRule api = new ApiStubRule();

    /**
     * Operator and circle are always Airtel and Delhi; only number and amount vary.
     */
    public static void recharge(MobilePayActivity activity, String mobile, String amount) {
        ((EditText) activity.findViewById(R.id.etMobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.etOperator)).setText("Airtel");
        ((EditText) activity.findViewById(R.id.etCircle)).setText("Delhi");
        ((EditText) activity.findViewById(R.id.etAmount)).setText(amount);
        // Clearing the field makes the wait below see the dialog for this tap, not one left from
        // an earlier call.
        activity.resultDialog = null;
        activity.findViewById(R.id.btnRecharge).performClick();
        // The dialog is created and shown once the reply is handled, whether the recharge
        // succeeded or was refused.
        ApiStubRule.await(() -> activity.resultDialog != null && activity.resultDialog.isShowing());
    }

    public static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Returns the server's live record for the stored userId, so later changes show up when read
     * again.
     */
    public RewardsApiState.User user() {
        return api.server.state.users.get(PreferenceController.getInstance().getString("userId"));
    }

    @Test
    public void rechargeFromThePaySliderDeductsPointsAndChecksItsStatus() {
        // Opens the pay screen through Home's QR entry, which also signs a user in.
        PayActivity pay = PayActivityTest.openFromHomeQr(api);
        ViewPager slider = pay.findViewById(R.id.qrSliderPager);
        // The first slider page opens the mobile recharge screen.
        slider.getChildAt(0).performClick();
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(MobilePayActivity.class.getName(), next.getComponent().getClassName());
        MobilePayActivity activity = Robolectric.buildActivity(MobilePayActivity.class, next).setup().get();
        // Points earned since sign-up: 1000 in all, a ₹10 recharge at 100 points a rupee.
        api.server.state.credit(user(), 900, "11", "Offer completed");

        // 100 sign-up points plus the 900 credited make 1000; a ₹10 recharge costs 10 × 100 =
        // 1000, leaving 0.
        recharge(activity, "9876543210", "10");
        Dialog result = activity.resultDialog;
        // A new order starts as pending, with the first order number.
        assertEquals("Your ₹10 recharge of 9876543210 is in process.", dialogText(result, R.id.tvResponse));
        assertEquals("Transaction ID: RCH000001", dialogText(result, R.id.tvTxnId));
        assertEquals("Status: Pending", dialogText(result, R.id.tvTxnStatus));
        assertEquals("0", activity.balanceText.getText().toString());
        assertEquals(0, user().points);
        // The recharge is the newest history entry, so it is the last one in the list.
        JsonObject entry = user().history.get(user().history.size() - 1);
        assertEquals("17", entry.get("type").getAsString());
        // The deduction is recorded as a negative amount equal to the full cost.
        assertEquals("-1000", entry.get("points").getAsString());
        // Orders are grouped by userId, and this user has exactly one.
        List<JsonObject> orders = api.server.state.pay.orders.get(user().userId);
        assertEquals(1, orders.size());
        assertEquals("9876543210", orders.get(0).get("mobile").getAsString());

        result.findViewById(R.id.btnCheckStatus).performClick();
        // The status reply opens a new dialog, so the test waits for one other than the result
        // dialog.
        ApiStubRule.await(() -> ShadowDialog.getLatestDialog() != result);
        Dialog status = ShadowDialog.getLatestDialog();
        // The status dialog puts its text in the standard message view, with the status on the
        // first line.
        assertEquals("Status: Success\nYour ₹10 recharge of 9876543210 is successful.",
                ((TextView) status.findViewById(android.R.id.message)).getText().toString());
        // The status check also updated the stored order from pending to success.
        assertEquals("Success", orders.get(0).get("txnStatus").getAsString());

        // The offers button closes the result dialog before opening the offers list.
        result.findViewById(R.id.btnOffers).performClick();
        assertFalse(result.isShowing());
        assertEquals(OffersListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tooFewPointsBadNumberOrBlankFieldsDeductNothing() {
        ApiStubRule.signIn("ravi@example.com", "Ravi Kumar");
        // Built without an intent: the recharge screen works on the stored session alone.
        MobilePayActivity activity = Robolectric.buildActivity(MobilePayActivity.class).setup().get();

        // With all fields blank the check happens in the app, so no recharge request reaches the
        // server.
        activity.findViewById(R.id.btnRecharge).performClick();
        assertEquals("Please fill in all the fields", ShadowToast.getTextOfLatestToast());
        assertFalse(api.server.state.served.contains("ATTYTRY"));

        // 100 sign-up points, and a ₹10 recharge costs 1000.
        recharge(activity, "9876543210", "10");
        // Too few points still shows the result dialog, with a message naming the cost.
        assertEquals("You need 1000 points for a ₹10 recharge.", dialogText(activity.resultDialog, R.id.tvResponse));
        // With no order made, the transaction ID shows a dash.
        assertEquals("Transaction ID: -", dialogText(activity.resultDialog, R.id.tvTxnId));

        // ₹1 costs 100 points, which the balance covers, so only the five-digit number can cause
        // this refusal.
        recharge(activity, "98765", "1");
        assertEquals("Please enter a valid 10-digit mobile number.", dialogText(activity.resultDialog, R.id.tvResponse));

        // Neither refusal touched the balance, on the server or on screen.
        assertEquals(100, user().points);
        assertEquals("100", activity.balanceText.getText().toString());
        assertTrue(user().history.stream().noneMatch(e -> e.get("type").getAsString().equals("17")));
        // No order list exists at all for this user, not merely an empty one.
        assertNull(api.server.state.pay.orders.get(user().userId));
    }

    @Test
    public void aServerErrorOnRechargeIsShownAsAnAlert() {
        ApiStubRule.signIn("ravi@example.com", "Ravi Kumar");
        MobilePayActivity activity = Robolectric.buildActivity(MobilePayActivity.class).setup().get();
        // Replacing the root handler makes every request path, including the recharge, answer 500.
        api.server.server.removeContext("/");
        api.server.server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });

        ((EditText) activity.findViewById(R.id.etMobile)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.etOperator)).setText("Airtel");
        ((EditText) activity.findViewById(R.id.etCircle)).setText("Delhi");
        ((EditText) activity.findViewById(R.id.etAmount)).setText("10");
        activity.findViewById(R.id.btnRecharge).performClick();
        // The failure shows the connection alert rather than a result dialog.
        ApiStubRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Oops! This service is taking too much time to respond. please check your internet connection & try again.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // resultDialog stays null, because no dialog is made when the request fails.
        assertNull(activity.resultDialog);
    }
}
