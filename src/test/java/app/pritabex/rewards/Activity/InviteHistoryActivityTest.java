/*
 * Checks the invite history screen opened from the invite screen: its two pager tabs, their rows,
 * empty states and paging on scroll. The accounts and referrals are set up through
 * InviteActivityTest's helpers or written straight into the server state, and rows are read back
 * after a short layout advance. Paging is checked by counting the served requests named INFANTRY
 * before and after scrolling each tab's NestedScrollView to its end. Rows are listed newest first,
 * so the latest friend is at position 0.
 */
package app.pritabex.rewards.Activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.ApiStub.RewardsApiState;
import app.pritabex.rewards.ApiStubRule;
import app.pritabex.rewards.Fragment.InviteEarningHistoryFragment;
import app.pritabex.rewards.Fragment.InviteUserHistoryFragment;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Invite history: the income tab (type 13) and the invited-users tab (type 16), paged, with empty states. */
@RunWith(RobolectricTestRunner.class)
public class InviteHistoryActivityTest {
    /**
     * Each test starts from an empty server state, so referral counts start at zero.
     */
    @Rule
    public ApiStubRule api = new ApiStubRule();

    /** The invite screen's history button → the history screen, once both tabs have their first reply. */
    static InviteHistoryActivity openHistory(InviteActivity invite) {
        // The history button starts the history screen, whose intent is consumed right after.
        invite.historyButton.performClick();
        InviteHistoryActivity history = Robolectric.buildActivity(InviteHistoryActivity.class, shadowOf(invite).getNextStartedActivity()).setup().get();
        // A fragment's emptyLayout is null until its view is made; after that, a visible empty
        // state or any loaded item shows its first reply was handled.
        ApiStubRule.await(() -> history.pagerAdapter.userHistoryFragment.emptyLayout != null
                && history.pagerAdapter.earningHistoryFragment.emptyLayout != null
                && (history.pagerAdapter.userHistoryFragment.emptyLayout.getVisibility() == View.VISIBLE || !history.pagerAdapter.userHistoryFragment.historyItems.isEmpty())
                && (history.pagerAdapter.earningHistoryFragment.emptyLayout.getVisibility() == View.VISIBLE || !history.pagerAdapter.earningHistoryFragment.historyItems.isEmpty()));
        // Both tabs are ready here, even the one not yet on screen.
        return history;
    }

    static String rowText(RecyclerView list, int position, int id) {
        // The advance lets the list lay out, without which findViewHolderForAdapterPosition
        // returns null.
        ApiStubRule.advance(Duration.ofMillis(100));
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsListTheInviteIncomeAndTheInvitedUsers() {
        InviteActivity invite = InviteActivityTest.launchAndOpenInvite("amy@example.com", "Amy Cole");
        String code = invite.referralCodeText.getText().toString();
        ConstantClass.logout(invite);
        SignInActivity ben = SignInActivityTest.signIn("ben@example.com", "Ben Hill", code);
        ApiStubRule.await(() -> PreferenceController.getInstance().getBoolean("isLogin"));
        ConstantClass.logout(ben);
        // Carl signs up with Amy's code too, then removes his account from his profile.
        SignInActivity carl = SignInActivityTest.signIn("carl@example.com", "Carl Diaz", code);
        ApiStubRule.await(() -> PreferenceController.getInstance().getBoolean("isLogin"));
        // The profile is reached from the Home screen this sign-in started.
        PersonalDetailActivity profile = PersonalDetailActivityTest.openProfile(PersonalDetailActivityTest.home(ApiStubRule.started(carl, HomeActivity.class)));
        profile.findViewById(R.id.removeAccountLayout).performClick();
        // Confirming the alert removes the account on the server and logs the user out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waiting for the login flag to drop keeps the next sign-in from overlapping the removal.
        ApiStubRule.await(() -> !PreferenceController.getInstance().getBoolean("isLogin"));
        invite = InviteActivityTest.openInvite(SignInActivityTest.signIn("amy@example.com", "Amy Cole", ""));
        // Two friends signed up with the code, but the removed account no longer counts, leaving
        // 1.
        assertEquals("1", invite.totalReferralsText.getText().toString());

        InviteHistoryActivity history = openHistory(invite);
        assertEquals("Invite Income", history.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Invite Users", history.tabLayout.getTabAt(1).getText().toString());
        InviteEarningHistoryFragment income = history.pagerAdapter.earningHistoryFragment;
        // Income keeps both rewards even though one friend's account is gone: newest first, row 0
        // is the removed friend's and row 1 is the first friend's.
        assertEquals(2, income.historyItems.size());
        assertEquals(View.GONE, income.emptyLayout.getVisibility());
        assertEquals("Invite income: ben@example.com", rowText(income.recyclerView, 1, R.id.titleText));
        assertEquals("+50", rowText(income.recyclerView, 1, R.id.pointsText));

        // Switching the pager changes only what is shown; both fragments already loaded their
        // data.
        history.viewPager.setCurrentItem(1);
        InviteUserHistoryFragment users = history.pagerAdapter.userHistoryFragment;
        // Carl's account is gone: only Ben is listed, as the invite screen counts.
        assertEquals(1, users.historyItems.size());
        // The users tab lists only the remaining friend, with the reward that friend earned for
        // the inviter.
        assertEquals("Ben Hill", rowText(users.recyclerView, 0, R.id.tv_item_refer_user_history_title));
        assertEquals("50 Points", rowText(users.recyclerView, 0, R.id.tv_item_refer_user_history_points));
    }

    @Test
    public void eachTabShowsItsEmptyStateWhenNobodyWasInvited() {
        InviteHistoryActivity history = openHistory(InviteActivityTest.launchAndOpenInvite("amy@example.com", "Amy Cole"));

        assertEquals(View.VISIBLE, history.pagerAdapter.earningHistoryFragment.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, history.pagerAdapter.userHistoryFragment.emptyLayout.getVisibility());
        assertEquals(View.GONE, history.pagerAdapter.earningHistoryFragment.recyclerView.getVisibility());
        assertEquals(View.GONE, history.pagerAdapter.userHistoryFragment.recyclerView.getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheLast() {
        InviteActivity invite = InviteActivityTest.launchAndOpenInvite("amy@example.com", "Amy Cole");
        // Twelve friends have signed in with Amy's code.
        for (int i = 1; i <= 12; i++) {
            // Each friend's details mimic a sign-up with the inviter's code.
            JsonObject details = new JsonObject();
            details.addProperty("emailId", "friend" + i + "@example.com");
            details.addProperty("firstName", "Friend");
            details.addProperty("lastName", String.valueOf(i));
            details.addProperty("referralCode", invite.referralCodeText.getText().toString());
            // The login goes straight into the server state, so twelve referred accounts exist
            // without driving the app twelve times.
            api.server.state.login(new RewardsApiState.Request("COMMANDER", null, null, details, new HashMap<>()));
        }

        InviteHistoryActivity history = openHistory(invite);
        InviteEarningHistoryFragment income = history.pagerAdapter.earningHistoryFragment;
        InviteUserHistoryFragment users = history.pagerAdapter.userHistoryFragment;
        // Only the first page of ten out of twelve is loaded on opening.
        assertEquals(10, income.historyItems.size());
        assertEquals(10, users.historyItems.size());
        // Newest first: the last friend added is at row 0.
        assertEquals("Friend 12", rowText(users.recyclerView, 0, R.id.tv_item_refer_user_history_title));

        // Requests served so far are counted, so later checks look only at what scrolling adds.
        int asked = Collections.frequency(api.server.state.served, "INFANTRY");
        scrollToEnd(income.scrollView);
        // The income tab's end is reached again before its next page comes: that page is added once.
        income.scrollView.scrollTo(0, 0);
        // Reaching the end again while the next page is still pending must not add that page
        // twice.
        income.scrollView.scrollTo(0, income.scrollView.getChildAt(0).getMeasuredHeight() - income.scrollView.getMeasuredHeight());
        scrollToEnd(users.scrollView);
        // Both tabs reach 12 rows, and exactly three more INFANTRY requests are served for the
        // scrolls above.
        ApiStubRule.await(() -> income.historyItems.size() >= 12 && users.historyItems.size() == 12 && Collections.frequency(api.server.state.served, "INFANTRY") == asked + 3);
        // Row 11 is now the oldest, the first friend, which came with the second page.
        assertEquals("Invite income: friend1@example.com", rowText(income.recyclerView, 11, R.id.titleText));
        assertEquals("Friend 1", rowText(users.recyclerView, 11, R.id.tv_item_refer_user_history_title));

        // On the last page, reaching the end asks for nothing more.
        int requests = Collections.frequency(api.server.state.served, "INFANTRY");
        scrollToEnd(income.scrollView);
        scrollToEnd(users.scrollView);
        // A full second gives any further page request time to reach the server.
        ApiStubRule.advance(Duration.ofSeconds(1));
        // No new request was made once the last page was known to be loaded.
        assertEquals(requests, Collections.frequency(api.server.state.served, "INFANTRY"));
        assertEquals(12, users.historyItems.size());
        assertEquals(12, income.historyItems.size());
    }

    /**
     * Scrolls a tab to its end so its scroll listener sees the bottom reached.
     */
    static void scrollToEnd(NestedScrollView scrollView) {
        // The advance lets the content be measured first; without it the heights read below could
        // be zero.
        ApiStubRule.advance(Duration.ofMillis(100));
        // Scrolling to the top first makes the next scroll a real change even if the view was
        // already at the bottom.
        scrollView.scrollTo(0, 0);
        // The bottom offset is content height minus viewport height; with 2000 and 800 it scrolls
        // to 1200.
        scrollView.scrollTo(0, scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight());
    }
}
