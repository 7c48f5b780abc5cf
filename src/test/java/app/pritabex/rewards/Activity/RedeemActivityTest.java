/*
 * Drives the redeem flow end to end: My balance's Redeem button, the payout type list, a type's
 * option list, the input dialog, and the result dialog. Along the way it checks the balance views,
 * the stored points and the stub server's state: points, withdrawals, history and calls per
 * endpoint. The public static helpers chain in order. launchRedeem builds the type screen,
 * openType builds the options screen from the intent its tap queued, redeem fills and submits the
 * dialog, and redeemResult waits for the alert that follows. Each step runs the main looper
 * because replies arrive asynchronously.
 */
package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import static app.pritabex.rewards.ApiStubRule.started;
import static app.pritabex.rewards.ApiStubRule.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Redeem (J12): My balance's Redeem → payout types → a type's options → the detail → the redeem, and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class RedeemActivityTest {
    @Rule
    public ApiStubRule api = new ApiStubRule();

    /** Signs in, opens My balance from Home and taps Redeem; returns the payout types screen once listed. */
    public static RedeemTypeActivity openRedeem(String email, String name) {
        return launchRedeem(email, name).get();
    }

    /** As openRedeem, returning the payout types screen's controller. */
    public static ActivityController<RedeemTypeActivity> launchRedeem(String email, String name) {
        MyBalanceActivity balance = MyBalanceActivityTest.openFromHome(email, name);
        balance.redeemButton.performClick();
        // The type screen is built from the intent the Redeem click queued on the balance screen.
        ActivityController<RedeemTypeActivity> types = Robolectric.buildActivity(RedeemTypeActivity.class, started(balance, RedeemTypeActivity.class)).setup();
        // The type list is filled from a reply, so the helper waits for items. The extra 100 ms
        // then lets posted layout work run, so tap() finds row holders.
        ApiStubRule.await(() -> !types.get().items.isEmpty());
        ApiStubRule.advance(Duration.ofMillis(100));
        return types;
    }

    /** Taps the row at this position of a list. */
    public static void tap(RecyclerView list, int position) {
        // The advance lets a pending layout pass run. findViewHolderForAdapterPosition returns
        // null for a row that is not laid out, and the click would then throw.
        ApiStubRule.advance(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the payout type at this position and returns its options screen once listed. */
    public static RedeemSubTypeActivity openType(RedeemTypeActivity types, int position) {
        tap(types.recyclerView, position);
        RedeemSubTypeActivity options = Robolectric.buildActivity(RedeemSubTypeActivity.class, started(types, RedeemSubTypeActivity.class)).setup().get();
        // subListData is set only once the options reply is handled.
        ApiStubRule.await(() -> options.subListData != null);
        return options;
    }

    /** Taps the option at this position, enters the detail it asks for and taps Redeem. */
    public static void redeem(RedeemSubTypeActivity options, int position, String detail) {
        tap(options.subList, position);
        // The option tap is expected to show the input dialog, taken here as the latest dialog
        // shown.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etRedeemInput)).setText(detail);
        input.findViewById(R.id.btnRedeem).performClick();
    }

    /** Redeems as above and returns the message of the result dialog the screen then shows. */
    public static String redeemResult(RedeemSubTypeActivity options, int position, String detail) {
        redeem(options, position, detail);
        // The input dialog is captured before waiting, so the wait can tell a newer AlertDialog,
        // the result, apart from it.
        Dialog inputDialog = options.inputDialog;
        ApiStubRule.await(() -> ShadowDialog.getLatestDialog() != inputDialog && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The message is read from android.R.id.message, the view where an AlertDialog shows its
        // message text.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Counts how many times the server recorded this endpoint name in its served list, so a
     * repeated call shows as more than 1.
     */
    public int served(String endpoint) {
        return Collections.frequency(api.server.state.served, endpoint);
    }

    @Test
    public void redeemingAnOptionTakesItsPointsOnceAndShowsTheResultAndNewBalance() {
        RedeemTypeActivity types = openRedeem("ava@example.com", "Ava Das");
        assertEquals(4, types.recyclerView.getAdapter().getItemCount());

        RedeemSubTypeActivity options = openType(types, 0);
        assertEquals("UPI", options.titleText.getText().toString());
        assertEquals("100", options.balanceText.getText().toString());
        assertEquals(2, options.subList.getAdapter().getItemCount());
        // Worked numbers: option 0 costs 100 and the new user holds 100 points, so the redeem
        // leaves 0, as the next asserts expect.
        assertEquals("Pay: 100", ApiStubRule.text(options.subList.findViewHolderForAdapterPosition(0).itemView, R.id.price_text));

        assertEquals("Your redeem of ₹1 is placed. Transaction ID: TXN00000001", redeemResult(options, 0, "ava.das@okbank"));
        assertEquals("0", options.balanceText.getText().toString());
        assertEquals("0", PreferenceController.getInstance().getPoints());

        // The stand-in took the points once and recorded the withdrawal for the redeem history.
        RewardsApiState.User user = user(api);
        assertEquals(0, user.points);
        // Exactly one recorded call to this endpoint shows the points were taken in a single
        // request.
        assertEquals(1, served("BRIGADE"));
        JsonObject withdrawal = api.server.state.wallet.withdrawals.get(user.userId).get(0);
        assertEquals("ava.das@okbank", withdrawal.get("mobileNo").getAsString());
        assertEquals("1", withdrawal.get("withdraw_type").getAsString());
        // The newest history entry records the debit as negative points, -100 for the option just
        // redeemed.
        JsonObject entry = user.history.get(user.history.size() - 1);
        assertEquals("17", entry.get("type").getAsString());
        assertEquals("-100", entry.get("points").getAsString());
    }

    @Test
    public void tooFewPointsABadDetailOrAnInactiveTypeIsRefusedAndNothingIsTaken() {
        RedeemTypeActivity types = openRedeem("eli@example.com", "Eli Moss");
        // Bank Transfer is not active: its tap opens nothing.
        shadowOf(types).clearNextStartedActivities();
        tap(types.recyclerView, 3);
        assertNull(shadowOf(types).getNextStartedActivity());

        RedeemSubTypeActivity options = openType(types, 0);
        // 1000 points for ₹10, with 100: refused on the phone, nothing sent.
        redeem(options, 1, "eli@okbank");
        assertEquals("You need at least 1000 points to redeem this", ShadowToast.getTextOfLatestToast());
        // A detail that is no UPI ID: refused too.
        redeem(options, 0, "eli.okbank");
        assertEquals("Please enter a valid UPI ID", ShadowToast.getTextOfLatestToast());
        // Both refusals happen on the phone before any request, so the endpoint was never called.
        assertEquals(0, served("BRIGADE"));

        // The points were spent elsewhere since the screen opened: the stand-in refuses, takes nothing, and the app shows why and the balance it sent.
        RewardsApiState.User user = user(api);
        // The withdrawal is made directly on the server state and is not counted in served. This
        // leaves the user at 0 while the screen still shows 100, so the local check passes and the
        // request goes out.
        api.server.state.wallet.withdraw(user, api.server.state.wallet.option("101"), "eli@okbank");
        assertEquals("You need at least 100 points to redeem this.", redeemResult(options, 0, "eli@okbank"));
        // The balance view takes the balance the server returned with its refusal, not the value
        // the screen held.
        assertEquals("0", options.balanceText.getText().toString());
        assertEquals(0, user.points);
        // Only the direct withdrawal is recorded: the refused request added none, and served
        // counts just that one refused call.
        assertEquals(1, api.server.state.wallet.withdrawals.get(user.userId).size());
        assertEquals(1, served("BRIGADE"));
    }

    @Test
    public void aRecycledRowWithoutBannerOrIconShowsNeither() {
        JsonObject redeem = api.server.state.catalogue.getAsJsonObject("redeem");
        // The pictures are removed from the catalogue before the screens load, so the list data
        // holds items without them.
        redeem.getAsJsonArray("types").get(1).getAsJsonObject().remove("bgBanner");
        redeem.getAsJsonObject("options").getAsJsonArray("1").get(1).getAsJsonObject().remove("icon");
        RedeemTypeActivity types = openRedeem("uma@example.com", "Uma Roy");
        RedeemSubTypeActivity options = openType(types, 0);

        // A row is rebound to the next item, which has no picture, as scrolling does.
        RecyclerView.ViewHolder option = options.subList.findViewHolderForAdapterPosition(0);
        // Binding position 1 into the holder that showed position 0 mimics recycling. The image
        // must become hidden rather than keep the previous item's picture.
        options.subList.getAdapter().bindViewHolder(option, 1);
        assertEquals(android.view.View.GONE, option.itemView.findViewById(R.id.item_image).getVisibility());
        RecyclerView.ViewHolder type = types.recyclerView.findViewHolderForAdapterPosition(0);
        types.recyclerView.getAdapter().bindViewHolder(type, 1);
        assertEquals(android.view.View.GONE, type.itemView.findViewById(R.id.banner_image).getVisibility());
    }

    @Test
    public void leavingTheRedeemScreenEndsItsSliderTimer() {
        // The timer thread count is taken as a baseline first, so the wait compares against it
        // rather than against zero.
        long timers = OffersListActivityTest.timerThreads();
        ActivityController<RedeemTypeActivity> types = launchRedeem("kim@example.com", "Kim Lee");
        assertEquals(View.VISIBLE, types.get().sliderLayout.getVisibility());
        types.get().backButton.performClick();
        // The back click only asks the screen to finish. The lifecycle is driven through destroy
        // explicitly so the screen's teardown runs.
        types.pause().stop().destroy();
        // Passes once the thread count falls back to the baseline. Fails after ten seconds if the
        // slider timer keeps running.
        ApiStubRule.await(() -> OffersListActivityTest.timerThreads() <= timers);
    }
}
