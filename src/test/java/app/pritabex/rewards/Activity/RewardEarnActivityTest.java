/*
 * Tests Home's Earn tab screen. The screen builds one view per section from the server's earn
 * data, shows the giveaway layout and a combined balance, and credits a quick task when the user
 * leaves for its page and comes back after a delay. A credited task is no longer listed, even when
 * the tab is opened again. Helpers open the tab from a signed-in Home and force a list layout so a
 * row's view exists. The second test rebinds rows to check that pictures follow the new item.
 */
package app.pritabex.rewards.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.ApiStubRule;
import app.pritabex.rewards.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Home's Earn tab: the sections and giveaway banner from the API stand-in, and its quick tasks. */
@RunWith(RobolectricTestRunner.class)
public class RewardEarnActivityTest {
    @Rule
    public ApiStubRule api = new ApiStubRule();

    /**
     * Starts the app (the launcher loads main data), signs in, opens Home and taps its Earn tab;
     * returns the Earn screen, built from the started intent, once it shows its sections.
     */
    public static ActivityController<RewardEarnActivity> openEarnTab(String email) {
        return openEarnTab(ApiStubRule.signedInHome(email, "Test User"));
    }

    /**
     * This overload takes an existing Home, so a test can keep it and check Home's own views after
     * points change on the Earn screen.
     */
    private static ActivityController<RewardEarnActivity> openEarnTab(HomeActivity home) {
        home.findViewById(R.id.reward_earn_tab).performClick();
        Intent earn = ApiStubRule.started(home, RewardEarnActivity.class);
        ActivityController<RewardEarnActivity> controller = Robolectric.buildActivity(RewardEarnActivity.class, earn).setup();
        // Sections are added only after the reply is handled, so the helper waits for the first
        // child.
        ApiStubRule.await(() -> controller.get().sectionContainer.getChildCount() > 0);
        return controller;
    }

    /** The view of a list's item, once the list has laid it out. */
    public static View item(RecyclerView list, int position) {
        // Measures and lays out at a fixed 1080 by 1920 size so the RecyclerView creates row
        // holders. Without a layout pass, findViewHolderForAdapterPosition returns null and this
        // line would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void earnTabShowsItsSectionsAndCreditsAQuickTask() {
        // Home's quick tasks are all done, so Home, still open under the Earn tab, holds no quick-task list.
        JsonArray homeSections = api.server.state.catalogue.getAsJsonObject("home").getAsJsonArray("mainDataRecords");
        // The section is removed before sign-in, so Home loads its data without it.
        homeSections.remove(homeSections.size() - 1);
        HomeActivity home = ApiStubRule.signedInHome("erin@example.com", "Test User");
        ActivityController<RewardEarnActivity> controller = openEarnTab(home);
        RewardEarnActivity earn = controller.get();
        assertEquals(4, earn.sectionContainer.getChildCount());
        assertEquals(View.VISIBLE, earn.firstgive_layout.getVisibility());
        TextView balance = earn.ballacneeText;
        // 100 is the new user's sign-in points. The text is awaited because the balance fills in
        // after a reply.
        ApiStubRule.await(() -> balance.getText().toString().equals("100 + 20"));

        // The first quick task opens its page; after its delay the user comes back and is credited.
        RecyclerView tasks = earn.findViewById(R.id.rvQuickTasks);
        item(tasks, 0).performClick();
        // Asserts that the tap queued the page viewer. The intent is consumed but the viewer is
        // not built.
        ApiStubRule.started(earn, PrivacyPolicyViewActivity.class);
        // Pausing and stopping the screen mimics the user leaving for the task page.
        controller.pause().stop();
        // Five seconds of looper time pass while the screen is stopped, past the task's delay.
        ApiStubRule.advance(Duration.ofSeconds(5));
        // Restart and resume mimic the return that triggers the credit. Worked numbers: 100
        // becomes 108, so this task is worth 8 points on the server.
        controller.restart().resume();
        ApiStubRule.await(() -> ApiStubRule.user(api).points == 108);
        ApiStubRule.await(() -> balance.getText().toString().equals("108 + 20"));
        // One task remains after the credited one is dropped from the list.
        assertEquals(1, tasks.getAdapter().getItemCount());
        List<JsonObject> history = ApiStubRule.user(api).history;
        assertEquals("0", history.get(history.size() - 1).get("type").getAsString());
        // Home, still open, shows 108 in both views, so the credit reaches it as well.
        assertEquals("108", home.pointsText.getText().toString());
        assertEquals("108", home.balanceText.getText().toString());

        // Opened again, the tab no longer lists the credited task.
        RewardEarnActivity again = Robolectric.buildActivity(RewardEarnActivity.class).setup().get();
        ApiStubRule.await(() -> again.sectionContainer.getChildCount() > 0);
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.rvQuickTasks)).getAdapter().getItemCount());
    }

    @Test
    public void aRecycledRowShowsTheIconAndBannerOfItsNewItem() {
        // The first quick task has no icon; the slider's second banner is missing.
        JsonArray sections = api.server.state.catalogue.getAsJsonObject("earn").getAsJsonArray("offerDataRecords");
        // The icon is removed from the first quick task.
        sections.get(1).getAsJsonObject().getAsJsonArray("oneRecords").get(0).getAsJsonObject().remove("icon");
        // The first slide is copied without its banners and appended, so slide 1 has no banner.
        JsonObject slide = sections.get(0).getAsJsonObject().getAsJsonArray("oneRecords").get(0).getAsJsonObject().deepCopy();
        slide.remove("banners");
        sections.get(0).getAsJsonObject().getAsJsonArray("oneRecords").add(slide);
        RewardEarnActivity earn = openEarnTab("rita@example.com").get();

        // A row is rebound to another item, as scrolling does.
        RecyclerView tasks = earn.findViewById(R.id.rvQuickTasks);
        RecyclerView.ViewHolder task = tasks.findContainingViewHolder(item(tasks, 0));
        // Binding position 1, which has an icon, into the holder that showed iconless position 0
        // must make the icon animation visible again.
        tasks.getAdapter().bindViewHolder(task, 1);
        assertEquals(View.VISIBLE, task.itemView.findViewById(R.id.lottie_rapid_task_view_icon_animation_layout).getVisibility());

        RecyclerView slider = earn.findViewById(R.id.rvBanner);
        RecyclerView.ViewHolder banner = slider.findContainingViewHolder(item(slider, 0));
        slider.getAdapter().bindViewHolder(banner, 1);
        // For a bannerless slide both the image and its loading spinner must be hidden, not left
        // from the previous slide.
        assertEquals(View.GONE, banner.itemView.findViewById(R.id.banner_image).getVisibility());
        assertEquals(View.GONE, banner.itemView.findViewById(R.id.progress).getVisibility());
    }
}
