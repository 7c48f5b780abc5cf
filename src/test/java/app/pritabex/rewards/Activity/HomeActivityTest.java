/*
 * Tests HomeActivity end to end under Robolectric. The app is started through LauncherActivity and
 * signed in with SignInActivityTest.signIn, and Home is built from the intent those screens
 * started, all against the stubbed server in ApiStubRule. The tests follow one rhythm: act, then
 * ApiStubRule.await a visible effect, because server answers land on later looper turns;
 * ApiStubRule.advance moves the clock past the app's delays. Tests edit api.server.state
 * (catalogue, users, the served log) to set up a case and to check what the server recorded, and
 * they read PreferenceController for what the app stored. Sections are addressed by their index
 * under home_content: 0 daily tasks, 1 slider, 2 two-grid, 3 earn grid, 4 grid type, 5 quick
 * tasks.
 */
package app.pritabex.rewards.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.Adapter.EarnGridAdapter;
import app.pritabex.rewards.Adapter.GridTypeAdapter;
import app.pritabex.rewards.Adapter.HomeTasksListAdapter;
import app.pritabex.rewards.Adapter.RapidTaskAdapter;
import app.pritabex.rewards.Adapter.SingleSliderAdapter;
import app.pritabex.rewards.Adapter.TwoGridAdapter;
import app.pritabex.rewards.ApiStub.HomeEndpoints;
import app.pritabex.rewards.ApiStub.RewardsApiState;
import app.pritabex.rewards.ApiStubRule;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.google.gson.JsonObject;
import com.onesignal.OneSignal;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: sections and tabs, the balance, quick tasks, the prompts and the exit, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * A new rule per test method, so every test starts from fresh server state and each sign-in
     * begins at the same balance.
     */
    @Rule
    public ApiStubRule api = new ApiStubRule();

    /** Starts the app: the launcher loads main data and, after its delay, opens the next screen. */
    private static Intent launch() {
        // A setup with no intent is a cold start, the way the system launches the app.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The launcher's delay is not fixed here. The loop steps the clock one second per check
        // until the launcher has started its next screen, and the one-element array lets the
        // lambda hand that intent out.
        ApiStubRule.await(() -> {
            ApiStubRule.advance(Duration.ofSeconds(1));
            next[0] = shadowOf(launcher).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    /** Fresh install: the launcher loads main data, the user signs in, and Home opens with fresh data. */
    private static ActivityController<HomeActivity> signInToHome(String email) {
        // On a fresh install the launcher goes to sign-in, not Home.
        assertEquals(SignInActivity.class.getName(), launch().getComponent().getClassName());
        SignInActivity signIn = SignInActivityTest.signIn(email, "Test User", "");
        // isLogin is set only once the sign-in reply has been handled. Reading the started
        // activity before that could find nothing.
        ApiStubRule.await(() -> PreferenceController.getInstance().getBoolean("isLogin"));
        // Home is the first activity started from sign-in. The line below drains the second one,
        // so it cannot turn up in a later getNextStartedActivity.
        Intent home = shadowOf(signIn).getNextStartedActivity();
        // Under it the Google account chooser the sign-in answered is still listed.
        shadowOf(signIn).getNextStartedActivity();
        return openHome(home);
    }

    /** A later start of the app: the launcher refreshes main data and opens Home on the stored data. */
    private static ActivityController<HomeActivity> relaunch() {
        return openHome(launch());
    }

    private static ActivityController<HomeActivity> openHome(Intent intent) {
        // Checking the target class here makes each test fail early if the launcher or sign-in
        // routed elsewhere.
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        // Sections are added only after home data arrives, so a child in sectionContainer means
        // the dashboard has been built.
        ApiStubRule.await(() -> controller.get().sectionContainer.getChildCount() > 0);
        return controller;
    }

    private RewardsApiState.User user() {
        // Looked up by the userId the app stored, so it follows whichever account signed in last,
        // including a guest.
        return api.server.state.users.get(PreferenceController.getInstance().getString("userId"));
    }

    private JsonObject homeCatalogue() {
        // This is the live catalogue object the server answers from. Tests edit it before a launch
        // to change what Home receives.
        return api.server.state.catalogue.getAsJsonObject("home");
    }

    private static RecyclerView section(HomeActivity home, int index, int listId) {
        RecyclerView list = ((LinearLayout) home.findViewById(R.id.home_content)).getChildAt(index).findViewById(listId);
        // A RecyclerView binds no view holders until it is measured and laid out. With an exact
        // width of 1080 and an unspecified height, every row is laid out, so
        // findViewHolderForAdapterPosition below does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private static void tap(RecyclerView list, int position) {
        // Expects a list already laid out by section. Otherwise the view holder lookup returns
        // null.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Intent opened(HomeActivity home, Class<?> screen) {
        // Pops the next started intent, so successive calls must match launches in the order they
        // happened.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs what dismissing one dialog posted, such as showing the next dialog in the
        // first-open chain.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a quick task, stays away for the given time and comes back to Home. */
    private static void doQuickTask(ActivityController<HomeActivity> controller, int position, int secondsAway) {
        // The quick-task list lives under R.id.recycle, unlike most of the other sections.
        tap(section(controller.get(), 5, R.id.recycle), position);
        // Drains the task's own screen, so later opened checks start from the next launch.
        shadowOf(controller.get()).getNextStartedActivity();
        // Pause and stop mimic leaving the app. The time away is counted from here until the
        // resume below.
        controller.pause().stop();
        ApiStubRule.advance(Duration.ofSeconds(secondsAway));
        // The return check runs on restart and resume, after the clock has moved by secondsAway.
        controller.restart().resume();
    }

    @Test
    public void dashboardBuildsEachSectionAndOpensItsScreens() {
        HomeActivity home = signInToHome("dash@example.com").get();

        // One child per section type, indexes 0 to 5, which the section helper relies on.
        assertEquals(6, ((LinearLayout) home.findViewById(R.id.home_content)).getChildCount());
        RecyclerView tasks = section(home, 0, R.id.recyclerview);
        assertTrue(tasks.getAdapter() instanceof HomeTasksListAdapter);
        assertEquals("Daily tasks", text(((View) tasks.getParent()), R.id.title));
        assertEquals("Daily check-in", text(tasks.findViewHolderForAdapterPosition(0).itemView, R.id.titleText));
        RecyclerView slider = section(home, 1, R.id.recyclerview);
        assertTrue(slider.getAdapter() instanceof SingleSliderAdapter);
        RecyclerView twoGrid = section(home, 2, R.id.recyclerview);
        assertTrue(twoGrid.getAdapter() instanceof TwoGridAdapter);
        // Two columns for the two-grid and three for the earn grid.
        assertEquals(2, ((GridLayoutManager) twoGrid.getLayoutManager()).getSpanCount());
        RecyclerView earnGrid = section(home, 3, R.id.recyclerview);
        assertTrue(earnGrid.getAdapter() instanceof EarnGridAdapter);
        assertEquals(3, ((GridLayoutManager) earnGrid.getLayoutManager()).getSpanCount());
        RecyclerView grid = section(home, 4, R.id.grid_recycler);
        assertTrue(grid.getAdapter() instanceof GridTypeAdapter);
        // The grid-type section has two items in the catalogue this test signs in with.
        assertEquals(2, grid.getAdapter().getItemCount());
        RecyclerView quick = section(home, 5, R.id.recycle);
        assertTrue(quick.getAdapter() instanceof RapidTaskAdapter);
        assertEquals("Visit our blog", text(quick.findViewHolderForAdapterPosition(0).itemView, R.id.text_home_quick_task_name));

        // Each tile opens the screen its number names.
        tap(tasks, 0);
        opened(home, DailyRewardActivity.class);
        tap(slider, 0);
        opened(home, OffersListActivity.class);
        tap(twoGrid, 0);
        opened(home, InviteActivity.class);
        // Position 2 of the earn grid is the tile that leads to RedeemTypeActivity.
        tap(earnGrid, 2);
        opened(home, RedeemTypeActivity.class);
        tap(grid, 0);
        opened(home, MyBalanceActivity.class);

        // Each bottom tab and header view opens its own screen; opened consumes each launch in
        // order.
        home.findViewById(R.id.reward_earn_tab).performClick();
        opened(home, RewardEarnActivity.class);
        home.findViewById(R.id.offers_tab).performClick();
        opened(home, OffersListActivity.class);
        home.findViewById(R.id.invite_tab).performClick();
        opened(home, InviteActivity.class);
        home.findViewById(R.id.balance_layout).performClick();
        opened(home, MyBalanceActivity.class);
        home.findViewById(R.id.profile_image).performClick();
        opened(home, PersonalDetailActivity.class);
    }

    @Test
    public void balanceRefreshShowsTheLedger() {
        ActivityController<HomeActivity> controller = signInToHome("ledger@example.com");
        // The balance right after sign-in is 100.
        assertEquals("100", text(controller.get(), R.id.name_text));

        // Points earned elsewhere (an invited friend joined) show when the user comes back to Home.
        api.server.state.credit(user(), 40, "13", "Invite income: friend@example.com");
        // A pause and resume makes Home ask for the balance again: 100 plus the 40 credited gives
        // 140.
        controller.pause().resume();
        // The stored EarnedPoints is waited on first, so the two views below are read after the
        // refresh has been applied.
        ApiStubRule.await(() -> PreferenceController.getInstance().getString("EarnedPoints").equals("140"));
        assertEquals("140", text(controller.get(), R.id.name_text));
        assertEquals("140", text(controller.get(), R.id.balance_text));
    }

    @Test
    public void balanceForStaleSessionLogsOutAndForGuestIsZero() {
        // The account signed in elsewhere since: the next balance refresh ends this session.
        ActivityController<HomeActivity> controller = signInToHome("stale@example.com");
        // The server now holds a different token for this user, so the app's saved session no
        // longer matches on the next request.
        user().token = "newer-session";
        controller.pause().resume();
        ApiStubRule.await(() -> !PreferenceController.getInstance().getBoolean("isLogin"));
        opened(controller.get(), SignInActivity.class);
        // Home sends the user to sign-in and finishes, after isLogin has been cleared.
        assertTrue(controller.get().isFinishing());

        // A guest's balance request is answered with no points; Home stays, without the bonus chip
        // and with the login prompt on the quick tasks.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, launch()).setup().get();
        ((CheckBox) signIn.findViewById(R.id.consentCheckBox)).setChecked(true);
        // Skipping with consent ticked continues as a guest.
        signIn.findViewById(R.id.skipLayout).performClick();
        // Marks how many requests were served so far, so the wait below looks only at requests
        // made by the guest's Home.
        int served = api.server.state.served.size();
        HomeActivity guest = openHome(shadowOf(signIn).getNextStartedActivity()).get();
        // Waits for a UJTHGDFVCX entry after the mark, then advances one more second before
        // reading the balance.
        ApiStubRule.await(() -> api.server.state.served.subList(served, api.server.state.served.size()).contains("UJTHGDFVCX"));
        ApiStubRule.advance(Duration.ofSeconds(1));
        // The guest's balance shows as 0, and no bonus chip is shown.
        assertEquals("0", text(guest, R.id.name_text));
        assertEquals(View.GONE, guest.findViewById(R.id.bonus_container).getVisibility());
        tap(section(guest, 5, R.id.recycle), 0);
        // As a guest, tapping a quick task shows only a login alert. Nothing starts and Home stays
        // open.
        assertEquals("Please login to continue.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(guest).getNextStartedActivity());
        assertFalse(guest.isFinishing());
    }

    @Test
    public void quickTaskIsCreditedOnReturnAfterItsDelay() {
        ActivityController<HomeActivity> controller = signInToHome("quick@example.com");
        HomeActivity home = controller.get();
        RecyclerView quick = section(home, 5, R.id.recycle);

        tap(quick, 0);
        Intent blog = opened(home, PrivacyPolicyViewActivity.class);
        // The blog task opens in PrivacyPolicyViewActivity with URL set to the server's address
        // followed by "blog".
        assertEquals(api.server.address + "blog", blog.getStringExtra("URL"));
        controller.pause().stop();
        // Eleven seconds away is past the 10 s delay this task has in the catalogue.
        ApiStubRule.advance(Duration.ofSeconds(11));
        controller.restart().resume();

        // A credited task leaves the list, so two tasks become one.
        ApiStubRule.await(() -> quick.getAdapter().getItemCount() == 1);
        assertEquals("Congratulations! Your quick tasks points are credited in your wallet.", ShadowToast.getTextOfLatestToast());
        // 100 at sign-in plus the task's 5 gives 105.
        assertEquals(105, user().points);
        JsonObject entry = user().history.get(user().history.size() - 1);
        // The newest history entry is type "0", worth "5" points.
        assertEquals("0", entry.get("type").getAsString());
        assertEquals("5", entry.get("points").getAsString());
        ApiStubRule.await(() -> text(home, R.id.name_text).equals("105"));
        assertEquals("105", text(home, R.id.balance_text));
    }

    @Test
    public void quickTaskWithoutADelayIsCreditedOnReturn() {
        // An empty delay means no minimum time away, so even the one second used below is
        // credited.
        HomeEndpoints.quickTask(homeCatalogue(), "q1").addProperty("delay", "");
        ActivityController<HomeActivity> controller = signInToHome("nodelay@example.com");

        doQuickTask(controller, 0, 1);
        ApiStubRule.await(() -> section(controller.get(), 5, R.id.recycle).getAdapter().getItemCount() == 1);
        assertEquals(105, user().points);
    }

    @Test
    public void quickTaskCreditsCatalogPointsOnceAndNothingOnAnEarlyReturn() {
        ActivityController<HomeActivity> first = signInToHome("once@example.com");

        // Back before the 10 s delay: nothing is saved.
        doQuickTask(first, 0, 3);
        ApiStubRule.advance(Duration.ofSeconds(1));
        // No TYDHGFD entry was served, and the task stays listed.
        assertFalse(api.server.state.served.contains("TYDHGFD"));
        assertEquals(2, section(first.get(), 5, R.id.recycle).getAdapter().getItemCount());

        // A client that claims more points for the task still gets the catalogue's 5.
        String stored = PreferenceController.getInstance().getString("HomeData");
        // Rewrites the stored home data so the app believes the task is worth 500. The credit
        // below still follows the server's catalogue: 100 + 5 = 105.
        PreferenceController.getInstance().setString("HomeData", stored.replace("\"points\":\"5\"", "\"points\":\"500\""));
        // A new Home built from the stored data still lists the task.
        ActivityController<HomeActivity> second = openHome(new Intent(first.get(), HomeActivity.class));
        doQuickTask(second, 0, 11);
        ApiStubRule.await(() -> section(second.get(), 5, R.id.recycle).getAdapter().getItemCount() == 1);
        assertEquals(105, user().points);

        // The same task again from a Home still showing it is refused, and it stays listed.
        ActivityController<HomeActivity> third = openHome(new Intent(first.get(), HomeActivity.class));
        doQuickTask(third, 0, 11);
        // The server refuses the repeat and the app shows its message in an alert. No points are
        // added.
        ApiStubRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().equals("You have already completed this task."));
        assertEquals(105, user().points);
        assertEquals(2, section(third.get(), 5, R.id.recycle).getAdapter().getItemCount());

        // The next start leaves the done task out.
        ActivityController<HomeActivity> later = relaunch();
        assertEquals(1, section(later.get(), 5, R.id.recycle).getAdapter().getItemCount());
    }

    @Test
    public void firstOpenShowsWelcomeBottomSheetAndHomeDialogThenAsksForNotifications() {
        // A baseline, because permission requests are counted across the whole run.
        int asked = OneSignal.getNotifications().permissionRequests;
        HomeActivity home = signInToHome("welcome@example.com").get();

        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        assertEquals("Points", ((TextView) welcome.findViewById(R.id.points_text)).getText().toString());
        // The welcome flag is set when the popup shows, so the welcome appears only on the first
        // open.
        assertTrue(PreferenceController.getInstance().getBoolean("isWelcomePopupShown"));
        welcome.findViewById(R.id.btnOk).performClick();
        // Dismissing the welcome posts the bottom sheet, which appears only after the looper runs.
        idle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("Today's picks", ((TextView) sheet.findViewById(R.id.bottom_title)).getText().toString());
        assertEquals(2, ((RecyclerView) sheet.findViewById(R.id.multiview)).getAdapter().getItemCount());
        sheet.findViewById(R.id.cross_layout).performClick();
        idle();

        Dialog homeDialog = ShadowDialog.getLatestDialog();
        assertTrue(homeDialog.isShowing());
        assertEquals("Daily bonus is live", ((TextView) homeDialog.findViewById(R.id.title)).getText().toString());
        // The home dialog records today's date from ConstantClass.getCurrentDate, which is how it
        // limits itself to once per day.
        assertEquals(ConstantClass.getCurrentDate(), PreferenceController.getInstance().getString("homeDialogShownDate1"));
        homeDialog.findViewById(R.id.btnOk).performClick();
        opened(home, DailyRewardActivity.class);
        // Three seconds later the app asks for notification permission exactly once.
        ApiStubRule.advance(Duration.ofSeconds(3));
        assertEquals(asked + 1, OneSignal.getNotifications().permissionRequests);
    }

    @Test
    public void welcomeOnceHomeDialogOncePerDayUnlessShownOnEveryLoad() {
        signInToHome("daily@example.com");
        ShadowDialog.getLatestDialog().dismiss();      // welcome
        idle();
        ShadowDialog.getLatestDialog().dismiss();      // bottom sheet
        idle();
        ShadowDialog.getLatestDialog().dismiss();      // home dialog
        // Dismissing in this order clears the whole first-open chain, then the notification
        // prompt's delay is let pass.
        ApiStubRule.advance(Duration.ofSeconds(3));

        // Opened again today: straight to the bottom sheet; closing it shows no home dialog.
        int asked = OneSignal.getNotifications().permissionRequests;
        relaunch();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Today's picks", ((TextView) sheet.findViewById(R.id.bottom_title)).getText().toString());
        sheet.dismiss();
        idle();
        // No new dialog appeared after the sheet closed, because today's date is already stored
        // for the home dialog.
        assertSame(sheet, ShadowDialog.getLatestDialog());
        ApiStubRule.advance(Duration.ofSeconds(3));
        // Each open still asks for notifications once, after its delay.
        assertEquals(asked + 1, OneSignal.getNotifications().permissionRequests);

        // With showOnEveryLoad the home dialog shows on every open.
        homeCatalogue().addProperty("showOnEveryLoad", "1");
        relaunch();
        ShadowDialog.getLatestDialog().dismiss();      // bottom sheet
        idle();
        assertEquals("Daily bonus is live", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void taskBalanceDialogAndUpdatePrompt() {
        HomeActivity home = signInToHome("bonus@example.com").get();
        // No alert dialog is showing when the served version matches the installed one, so there
        // is no update prompt.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        home.findViewById(R.id.plus_text).performClick();
        Dialog bonus = ShadowDialog.getLatestDialog();
        assertEquals("Bonus balance", ((TextView) bonus.findViewById(R.id.title)).getText().toString());
        // The bonus dialog shows the bonus balance of 20 this account gets after sign-in.
        assertEquals("20", ((TextView) bonus.findViewById(R.id.tv_total_points_balance)).getText().toString());
        bonus.findViewById(R.id.buy_btn).performClick();
        // The buy button closes the dialog before opening the offers.
        assertFalse(bonus.isShowing());
        opened(home, OffersListActivity.class);

        // The server now offers another version than the installed "1.0".
        homeCatalogue().addProperty("appVersion", "1.1");
        relaunch();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        assertEquals("A new version of PritaBex is available.", shadowOf(update).getMessage().toString());
    }

    @Test
    public void backReturnsToTheHomeTabThenShowsTheExitDialog() {
        HomeActivity home = signInToHome("exit@example.com").get();
        home.findViewById(R.id.invite_tab).performClick();
        opened(home, InviteActivity.class);

        // The first Back from another tab only returns to the Home tab, whose label turns black.
        // The activity does not finish.
        home.onBackPressed();
        assertEquals(home.getColor(R.color.black), ((TextView) home.findViewById(R.id.home_label)).getCurrentTextColor());
        assertFalse(home.isFinishing());

        // A second Back on the Home tab shows the exit dialog the server configured, kept in
        // exitDialog.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertSame(home.exitDialog, exit);
        assertTrue(exit.isShowing());
        TextView title = exit.findViewById(R.id.exit_title);
        assertEquals("Before you go", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        // The exit dialog's main button opens the daily reward screen. "no" then closes the dialog
        // without finishing Home.
        exit.findViewById(R.id.exit_btn).performClick();
        opened(home, DailyRewardActivity.class);
        exit.findViewById(R.id.no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void withoutAnExitDialogBackArmsATwoSecondWindow() {
        // Without exitDialog in the catalogue, Back falls back to a toast and a two-second window.
        homeCatalogue().remove("exitDialog");
        HomeActivity home = signInToHome("tap@example.com").get();

        int toasts = ShadowToast.shownToastCount();
        // The first Back shows the toast and opens the window.
        home.onBackPressed();
        assertEquals("Tap again to exit", ShadowToast.getTextOfLatestToast());
        // After the window closes, Back asks again instead of exiting.
        ApiStubRule.advance(Duration.ofSeconds(3));
        // Three seconds exceeds the two-second window, so this Back shows the toast again instead
        // of exiting: two toasts in all, and Home stays.
        home.onBackPressed();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
    }
}
