package app.pritabex.rewards.Activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.pritabex.rewards.ApiStub.RewardsApiState;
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
import java.util.Collections;

import static app.pritabex.rewards.ApiStubRule.started;
import static app.pritabex.rewards.ApiStubRule.text;
import static app.pritabex.rewards.ApiStubRule.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Earning history (J11) from My balance: the ledger by type, paging, the empty state and the redeem rows' actions; payment detail (J14). */
@RunWith(RobolectricTestRunner.class)
public class EarningHistoryActivityTest {
    @Rule
    public ApiStubRule api = new ApiStubRule();

    /** Opens the history screen from the intent that starts it, once its first page has come. */
    public static EarningHistoryActivity open(ApiStubRule api, Intent intent) {
        // Counted before the screen is built, so the wait below needs one more such entry than
        // already existed, not just any.
        int served = Collections.frequency(api.server.state.served, "INFANTRY");
        EarningHistoryActivity history = Robolectric.buildActivity(EarningHistoryActivity.class, intent).setup().get();
        ApiStubRule.await(() -> Collections.frequency(api.server.state.served, "INFANTRY") > served && history.earningCoinHistoryModelclass != null);
        // A further 100 ms lets the bound rows be laid out before row() reads them.
        ApiStubRule.advance(Duration.ofMillis(100));
        return history;
    }

    /** The row view at this position of the history list. */
    public static View row(EarningHistoryActivity history, int position) {
        ApiStubRule.advance(Duration.ofMillis(100));
        // findViewHolderForAdapterPosition gives null for a position with no bound view, so only
        // rows that have been laid out can be read this way.
        return history.historyLst.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Signs in, adds one recharge and one gift-card withdrawal through the stand-in's redeem rule and opens Redeem History from My balance. */
    public static EarningHistoryActivity redeemHistory(ApiStubRule api, String email) {
        MyBalanceActivity balance = MyBalanceActivityTest.openFromHome(email, "Test User");
        RewardsApiState.User user = user(api);
        // 2000 points covers both withdrawals below; the gift card is made first, so the recharge
        // is newest and comes first in the list.
        api.server.state.credit(user, 2000, "11", "Offer: Install Quick Notes");
        api.server.state.wallet.withdraw(user, api.server.state.wallet.option("301"), "gift@example.com");
        api.server.state.wallet.withdraw(user, api.server.state.wallet.option("1001"), "9876543210");
        balance.redeemHistoryLayout.performClick();
        return open(api, started(balance, EarningHistoryActivity.class));
    }

    @Test
    public void pointHistoryListsTheLedgerNewestFirst() {
        MyBalanceActivity balance = MyBalanceActivityTest.openFromHome("leo@example.com", "Leo Park");
        RewardsApiState.User user = user(api);
        api.server.state.credit(user, 30, "15", "Daily reward: day 1");
        api.server.state.credit(user, 25, "11", "Offer: Install Quick Notes");

        balance.pointHistoryLayout.performClick();
        EarningHistoryActivity history = open(api, started(balance, EarningHistoryActivity.class));

        assertEquals("Point History", history.tvTitle.getText().toString());
        // Three entries: the sign-up bonus of 100 plus the two credits.
        assertEquals(3, history.historyLst.getAdapter().getItemCount());
        assertEquals("Offer: Install Quick Notes", text(row(history, 0), R.id.titleText));
        assertEquals("+25", text(row(history, 0), R.id.pointsText));
        assertEquals("Daily reward: day 1", text(row(history, 1), R.id.titleText));
        assertEquals("Sign-up bonus", text(row(history, 2), R.id.titleText));
        assertEquals("+100", text(row(history, 2), R.id.pointsText));
        // The empty-state view stays hidden, and the stored balance checked next is 100 + 30 + 25
        // = 155.
        assertEquals(View.GONE, history.no_historyLay.getVisibility());
        // The reply carries the balance, which the app keeps.
        assertEquals("155", PreferenceController.getInstance().getPoints());
    }

    @Test
    public void historyPagesOnScrollEachTypeListsItsOwnEntriesAndEmptyShowsItsText() {
        MyBalanceActivity balance = MyBalanceActivityTest.openFromHome("ivy@example.com", "Ivy Chen");
        RewardsApiState.User user = user(api);
        // Eleven small credits, the daily reward and the sign-up bonus make 13 entries.
        for (int i = 1; i <= 11; i++) {
            api.server.state.credit(user, i, "0", "Quick task " + i);
        }
        api.server.state.credit(user, 40, "15", "Daily reward: day 1");

        // Thirteen entries at ten a page: the rest comes when the list is scrolled to its end, once.
        balance.pointHistoryLayout.performClick();
        EarningHistoryActivity history = open(api, started(balance, EarningHistoryActivity.class));
        // The first page holds ten, with the daily reward newest at the top.
        assertEquals(10, history.list.size());
        assertEquals("Daily reward: day 1", text(row(history, 0), R.id.titleText));
        history.nestedSV.scrollTo(0, 100000);
        ApiStubRule.await(() -> history.list.size() == 13);
        assertEquals("Sign-up bonus", text(row(history, 12), R.id.titleText));
        history.nestedSV.scrollTo(0, 0);
        // Scrolling back up and down again after all 13 are in asks for nothing more: the served
        // count stays at two.
        history.nestedSV.scrollTo(0, 100000);
        ApiStubRule.advance(Duration.ofSeconds(1));
        assertEquals(2, Collections.frequency(api.server.state.served, "INFANTRY"));
        assertEquals(13, history.list.size());

        // The daily reward history (as the daily reward screen opens it) lists only its entries.
        EarningHistoryActivity daily = open(api, new Intent(balance, EarningHistoryActivity.class)
                .putExtra("type", "15").putExtra("title", "Daily Login History"));
        assertEquals(1, daily.list.size());
        assertEquals("+40", text(row(daily, 0), R.id.pointsText));

        // No withdrawals yet: Redeem History shows its empty-state text.
        balance.redeemHistoryLayout.performClick();
        EarningHistoryActivity redeems = open(api, started(balance, EarningHistoryActivity.class));
        // With no withdrawals, the list is hidden and the empty-state text shows.
        assertEquals(View.VISIBLE, redeems.no_historyLay.getVisibility());
        assertEquals(View.GONE, redeems.historyLst.getVisibility());
        assertEquals("No redeem history", redeems.titleLogoText.getText().toString());
    }

    @Test
    public void reachingTheEndAgainBeforeTheNextPageComesAddsThatPageOnce() {
        MyBalanceActivity balance = MyBalanceActivityTest.openFromHome("uma@example.com", "Uma Roy");
        RewardsApiState.User user = user(api);
        // Ten credits plus the sign-up bonus make 11 entries, so the second page holds just one.
        for (int i = 1; i <= 10; i++) {
            api.server.state.credit(user, i, "0", "Quick task " + i);
        }
        balance.pointHistoryLayout.performClick();
        EarningHistoryActivity history = open(api, started(balance, EarningHistoryActivity.class));

        // Reaching the end, leaving it and reaching it again before the reply sends a second
        // request for the same page (three served in all), yet the list grows to 11, not 12.
        history.nestedSV.scrollTo(0, 100000);
        history.nestedSV.scrollTo(0, 0);
        history.nestedSV.scrollTo(0, 100000);
        ApiStubRule.await(() -> Collections.frequency(api.server.state.served, "INFANTRY") == 3 && history.list.size() >= 11);
        ApiStubRule.advance(Duration.ofSeconds(1));
        assertEquals(11, history.list.size());
        assertEquals("Sign-up bonus", text(row(history, 10), R.id.titleText));
    }

    @Test
    public void redeemRowsCopyTheirCouponAndOnlyRechargesOfferATicketAndHelp() {
        EarningHistoryActivity history = redeemHistory(api, "max@example.com");
        // The first stored withdrawal is the gift card; its "couponeCode" is what its row shows
        // and copies.
        String coupon = api.server.state.wallet.withdrawals.get(user(api).userId).get(0).get("couponeCode").getAsString();

        // Newest first: the pending recharge, then the delivered gift card.
        View recharge = row(history, 0);
        // The recharge row is pending and shows the number it was sent to, with a ticket button;
        // the gift card row shows Success and its code, and hides the ticket.
        assertEquals("Recharge ₹10", text(recharge, R.id.title));
        assertEquals("Pending", text(recharge, R.id.status_text));
        assertEquals("9876543210", text(recharge, R.id.mobile_no));
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.ticket_layout).getVisibility());
        assertEquals("Raise a Ticket", text(recharge, R.id.ticket_button));
        View giftCard = row(history, 1);
        assertEquals("Success", text(giftCard, R.id.status_text));
        assertEquals(coupon, text(giftCard, R.id.coupon_code));
        assertEquals(View.GONE, giftCard.findViewById(R.id.ticket_layout).getVisibility());

        // Tapping the gift card copies its code; its help opens nothing.
        giftCard.findViewById(R.id.main_details).performClick();
        ClipboardManager clipboard = (ClipboardManager) history.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(coupon, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied!", ShadowToast.getTextOfLatestToast());
        // Cleared so the check below sees only what the help tap starts.
        shadowOf(history).clearNextStartedActivities();
        giftCard.findViewById(R.id.help).performClick();
        assertNull(shadowOf(history).getNextStartedActivity());
    }

    @Test
    public void rechargeRowHelpShowsThatPaymentsDetails() {
        EarningHistoryActivity history = redeemHistory(api, "zoe@example.com");
        row(history, 0).findViewById(R.id.help).performClick();
        Intent intent = started(history, MobilePayDetailActivity.class);
        // The recharge is the user's second withdrawal, hence id "2", which the detail screen
        // loads.
        assertEquals("2", intent.getStringExtra("withdrawID"));

        MobilePayDetailActivity detail = Robolectric.buildActivity(MobilePayDetailActivity.class, intent).setup().get();
        // Waits until the details layout turns visible, which the test takes as the reply having
        // been bound.
        ApiStubRule.await(() -> detail.detailsLayout.getVisibility() == View.VISIBLE);
        assertEquals("Recharge ₹10", detail.paymentTitle.getText().toString());
        assertEquals("TXN00000002", text(detail.getWindow().getDecorView(), R.id.tvTxnId));
        assertEquals("9876543210", text(detail.getWindow().getDecorView(), R.id.tvMobileNo));
        // The recharge costs 1000 points and has no coupon, so the coupon row is hidden.
        assertEquals("1000", text(detail.getWindow().getDecorView(), R.id.tvPoints));
        assertEquals(View.GONE, detail.findViewById(R.id.rowCoupon).getVisibility());
    }

    @Test
    public void aRecycledRedeemRowShowsNoStatusForAnEntryWithoutOne() {
        MyBalanceActivity balance = MyBalanceActivityTest.openFromHome("kai@example.com", "Test User");
        RewardsApiState.User user = user(api);
        api.server.state.credit(user, 2000, "11", "Offer: Install Quick Notes");
        api.server.state.wallet.withdraw(user, api.server.state.wallet.option("301"), "gift@example.com");
        // Setting the recharge's isDeliverd to "" leaves that entry with no status.
        api.server.state.wallet.withdraw(user, api.server.state.wallet.option("1001"), "9876543210").addProperty("isDeliverd", "");
        balance.redeemHistoryLayout.performClick();
        EarningHistoryActivity history = open(api, started(balance, EarningHistoryActivity.class));

        // The delivered gift card's row is rebound to the recharge, which has no status, as scrolling does.
        View giftCard = row(history, 1);
        assertEquals("Success", text(giftCard, R.id.status_text));
        // Rebinding the gift card's holder to position 0 acts like recycling; the status text must
        // then be cleared, not left as "Success".
        history.historyLst.getAdapter().bindViewHolder(history.historyLst.findContainingViewHolder(giftCard), 0);
        assertEquals("", text(giftCard, R.id.status_text));
    }
}
