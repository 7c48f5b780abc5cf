/*
 * Tests the offers list reached from Home's Offers tab. launchFromHome signs in, runs the launcher
 * until Home's data is cached, builds Home from the launcher's intent, follows the tab's intent
 * and waits for the first page. The tests cover the tabs, paging when the scroll view reaches its
 * bottom, the default colours of rebound rows, a page arriving twice, and the slider timer's
 * lifetime. served counts how often the stub server recorded an endpoint name; the tests expect
 * SOLDIER to be recorded once per page request. Some tests edit the server's catalogue before
 * opening the screen, so the first reply already carries the change.
 */
package app.pritabex.rewards.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.ApiStubRule;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.PreferenceController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Offers list (J17): Home's Offers tab, the All and High-reward tabs, paging, slider, horizontal list, history. */
@RunWith(RobolectricTestRunner.class)
public class OffersListActivityTest {
    @Rule
    public ApiStubRule api = new ApiStubRule();

    /** Signs in, opens the app to Home and taps its Offers tab; returns the offers screen once its first page shows. */
    public static OffersListActivity openFromHome() {
        return launchFromHome().get();
    }

    /** As openFromHome, returning the offers screen's controller. */
    public static ActivityController<OffersListActivity> launchFromHome() {
        ApiStubRule.signIn("olga@example.com", "Olga Berg");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher stores the home reply in preferences under "HomeData"; a non-empty value
        // means that request has finished.
        ApiStubRule.await(() -> !PreferenceController.getInstance().getString("HomeData").isEmpty());
        // Moves the paused clock 4 s ahead so that delayed work from the launcher runs before the
        // intent it started is read on the next line.
        ApiStubRule.advance(Duration.ofSeconds(4));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        home.findViewById(R.id.offers_tab).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OffersListActivity.class.getName(), next.getComponent().getClassName());
        // The controller is returned rather than just the activity, so a test can later pause,
        // stop and destroy the screen.
        ActivityController<OffersListActivity> offers = Robolectric.buildActivity(OffersListActivity.class, next).setup();
        // offerList is set by the first reply; the 2 s advance then lets the rows be bound before
        // tests read them.
        ApiStubRule.await(() -> offers.get().offerList != null);
        ApiStubRule.advance(Duration.ofSeconds(2));
        return offers;
    }

    /** The slider timers' threads now running in this process. */
    public static long timerThreads() {
        // java.util.Timer names its threads "Timer-" followed by a number, so this counts every
        // such timer in the process, not only the slider's; tests compare against a count taken
        // first.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).count();
    }

    public static String title(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that isn't laid out, so the
        // position must be on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text_home_quick_task_name)).getText().toString();
    }

    /** Scrolls the screen to the bottom of its content, as a user's fling does. */
    public static void scrollToBottom(OffersListActivity activity) {
        // Scrolls to the largest y the view allows, the content height minus the viewport height;
        // for example, 1200 minus 800 gives 400.
        activity.scrollView.scrollTo(0, activity.scrollView.getChildAt(0).getHeight() - activity.scrollView.getHeight());
    }

    public static int served(ApiStubRule api, String endpoint) {
        return Collections.frequency(api.server.state.served, endpoint);
    }

    @Test
    public void offersTabShowsTheListSliderAndHorizontalListAndOpensOffers() {
        OffersListActivity activity = openFromHome();

        // The first page of all offers, the tab counts, the slider and the horizontal list.
        assertEquals(2, activity.offersRecycler.getAdapter().getItemCount());
        assertEquals("Install Quick Notes", title(activity.offersRecycler, 0));
        assertEquals("Daily check-in", title(activity.offersRecycler, 1));
        assertEquals("5", activity.allOfferScoreText.getText().toString());
        assertEquals("2", activity.highRewardScoreText.getText().toString());
        assertEquals(View.VISIBLE, activity.sliderContainer.getVisibility());
        assertEquals(2, activity.sliderPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.horizontalSection.getVisibility());
        assertEquals("Top picks", activity.horizontalLabel.getText().toString());
        assertEquals(2, activity.horizontalRecycler.getAdapter().getItemCount());

        // An offer with details opens the detail screen with its id; another goes through the router.
        activity.offersRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OffersDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("taskId"));
        activity.offersRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second offer has no detail page and is routed by type to DailyRewardActivity.
        assertEquals(DailyRewardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The horizontal list and the slider do the same.
        activity.horizontalRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("101", shadowOf(activity).getNextStartedActivity().getStringExtra("taskId"));
        activity.horizontalRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // This horizontal item opens its link in a browser, under the stub server's address.
        assertEquals(api.server.address + "offer/104", browser.getDataString());
        activity.sliderPager.getChildAt(0).performClick();
        assertEquals(DailyRewardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The history icon opens the offer history.
        activity.historyButton.performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(EarningHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("11", history.getStringExtra("type"));
    }

    @Test
    public void scrollingPagesToTheLastPageAndEachTabHasItsOwnList() {
        OffersListActivity activity = openFromHome();
        assertEquals(1, served(api, "SOLDIER"));

        // Each scroll to the bottom brings the next page, until the last one.
        for (int shown = 4; shown <= 5; shown++) {
            scrollToBottom(activity);
            // The lambda needs an effectively final copy of the loop counter.
            final int expected = shown;
            ApiStubRule.await(() -> activity.offers.size() == expected);
            ApiStubRule.advance(Duration.ofSeconds(2));
        }
        assertEquals("Follow us", title(activity.offersRecycler, 4));
        // After the last page, reaching the bottom again sends nothing: the count stays at three
        // requests, for 2, 4 and 5 items.
        activity.scrollView.scrollTo(0, 0);
        scrollToBottom(activity);
        ApiStubRule.advance(Duration.ofSeconds(2));
        assertEquals(3, served(api, "SOLDIER"));
        assertEquals(5, activity.offers.size());

        // The High-reward tab starts again from its own first page.
        activity.highRewardTab.performClick();
        // Switching tabs replaces the list with High-reward's first page; it is the fourth
        // request.
        ApiStubRule.await(() -> activity.offers.size() == 2);
        ApiStubRule.advance(Duration.ofSeconds(2));
        assertEquals("Finish the shopping survey", title(activity.offersRecycler, 0));
        assertEquals("Reach level 5 in Word Quest", title(activity.offersRecycler, 1));
        scrollToBottom(activity);
        ApiStubRule.advance(Duration.ofSeconds(2));
        // High-reward totals 2 offers, so scrolling to its bottom sends no further request.
        assertEquals(4, served(api, "SOLDIER"));

        // Back on All, the list is the first page of all offers again.
        activity.allOffersTab.performClick();
        // The All tab reloads from its first page instead of keeping the five offers loaded
        // earlier.
        ApiStubRule.await(() -> activity.offers.size() == 2 && activity.offers.get(0).getId().equals("101"));
    }

    @Test
    public void anOfferWithAnEmptyTitleColorIsListedInTheDefaultColor() {
        // The catalogue is edited before the screen opens, so the first reply already gives offer
        // two an empty colour, and the row must fall back to textDark.
        api.server.state.catalogue.getAsJsonObject("offers").getAsJsonArray("items").get(1).getAsJsonObject().addProperty("titleTextColor", "");
        OffersListActivity activity = openFromHome();
        assertEquals("Daily check-in", title(activity.offersRecycler, 1));
        TextView title = activity.offersRecycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_home_quick_task_name);
        assertEquals(activity.getColor(R.color.textDark), title.getCurrentTextColor());
    }

    @Test
    public void aRecycledOfferRowWithoutButtonColorTakesTheDefaultPill() {
        // Only the first offer gets a button colour. Rebinding its row to the second offer, which
        // has none, must reset the pill to brandcolor rather than keep the blue from the earlier
        // bind.
        api.server.state.catalogue.getAsJsonObject("offers").getAsJsonArray("items").get(0).getAsJsonObject().addProperty("btnColor", "#1E88E5");
        OffersListActivity activity = openFromHome();

        // The coloured offer's row is rebound to the next offer, which has no button colour, as scrolling does.
        RecyclerView.ViewHolder row = activity.offersRecycler.findViewHolderForAdapterPosition(0);
        activity.offersRecycler.getAdapter().bindViewHolder(row, 1);
        android.graphics.drawable.GradientDrawable pill = (android.graphics.drawable.GradientDrawable) row.itemView.findViewById(R.id.constraint_offer_list_view_points).getBackground();
        assertEquals(activity.getColor(R.color.brandcolor), pill.getColor().getDefaultColor());
    }

    @Test
    public void reachingTheBottomAgainBeforeTheNextPageComesAddsThatPageOnce() {
        OffersListActivity activity = openFromHome();
        scrollToBottom(activity);
        activity.scrollView.scrollTo(0, 0);
        scrollToBottom(activity);
        // Both bottom reaches send a request, three in all with the first page, yet the list ends
        // at four offers with 104 last: the page that arrives twice is added once.
        ApiStubRule.await(() -> served(api, "SOLDIER") == 3 && activity.offers.size() >= 4);
        ApiStubRule.advance(Duration.ofSeconds(2));
        assertEquals(4, activity.offers.size());
        assertEquals("104", activity.offers.get(3).getId());
    }

    @Test
    public void eachReplyReplacesTheSliderTimerAndLeavingTheScreenEndsIt() {
        // The baseline covers Timer- threads from other sources, so the later checks measure only
        // what the screen adds.
        long timers = timerThreads();
        ActivityController<OffersListActivity> controller = launchFromHome();
        OffersListActivity activity = controller.get();
        activity.highRewardTab.performClick();
        // Each tab switch brings a reply with slides; waiting for both the count and the list
        // makes sure the reply was handled, not just served.
        ApiStubRule.await(() -> served(api, "SOLDIER") == 2 && activity.offers.size() == 2);
        activity.allOffersTab.performClick();
        ApiStubRule.await(() -> served(api, "SOLDIER") == 3 && activity.offers.size() == 2);
        // Three replies with slides: one timer runs the slider.
        ApiStubRule.await(() -> timerThreads() <= timers + 1);
        // Taking the screen through pause, stop and destroy must end its last timer, bringing the
        // count back to the baseline.
        controller.pause().stop().destroy();
        ApiStubRule.await(() -> timerThreads() <= timers);
    }
}
