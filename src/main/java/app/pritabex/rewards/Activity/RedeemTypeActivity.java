/*
 * Shows a redeem screen: onCreate finds the views, shows the earned-points balance from
 * preferences and constructs WithDrawScreenAsync with this activity. bindData takes a
 * RedeemTypeResponseModelClass and builds an auto-advancing banner slider with dot indicators,
 * plus a vertical list of categories. bindData stores the response in a field that updateDots
 * reads, so updateDots can only run after that assignment. A Timer created in bindData posts page
 * changes through a Handler, and onDestroy cancels it. onResume repeats the balance logic from
 * onCreate.
 */
package app.pritabex.rewards.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.pritabex.rewards.Adapter.RedeemTypeListAdapter;
import app.pritabex.rewards.Adapter.RedeemViewPagerAdapter;
import app.pritabex.rewards.ApiCall.WithDrawScreenAsync;
import app.pritabex.rewards.Model.HomeResponsModelClass;
import app.pritabex.rewards.Model.RedeemTypeItemModelClass;
import app.pritabex.rewards.Model.RedeemTypeResponseModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PrefManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class RedeemTypeActivity extends AppCompatActivity {
    public ImageView backButton, historyButton;
    public TextView balanceText;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout, sliderDots;
    public RedeemTypeResponseModelClass response;
    /**
     * Holds the categories shown in the list; the click handler looks up the tapped row here by
     * adapter position.
     */
    public final ArrayList<RedeemTypeItemModelClass> items = new ArrayList<>();
    public HomeResponsModelClass homeData;
    public RelativeLayout sliderLayout;
    public ViewPager sliderPager;
    public TextView[] dots;
    /**
     * Index of the next page the timer will show; it resets to 0 once it reaches the slider size.
     */
    public int sliderPosition;
    /**
     * Advances the slider; cancelled when the screen is destroyed.
     */
    public Timer sliderTimer;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.left_to_right);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The timer is only created when the response has slider entries, so it can still be null
        // here.
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
    }

    public final void bindData(RedeemTypeResponseModelClass redeemTypeResponse) {
        // Assigned first because updateDots, called below, reads the slider list from this field.
        response = redeemTypeResponse;
        if (redeemTypeResponse.getWithdrawSlider() != null && response.getWithdrawSlider().size() > 0) {
            sliderLayout.setVisibility(View.VISIBLE);
            RedeemViewPagerAdapter redeemViewPagerAdapter = new RedeemViewPagerAdapter(RedeemTypeActivity.this, response.getWithdrawSlider());
            // Maps the tapped pager position to its slider entry and passes that entry's fields to
            // ConstantClass.navigate, with null as the fifth argument.
            redeemViewPagerAdapter.onClickListeners((int position) -> {
                ConstantClass.navigate(this, redeemTypeResponse.getWithdrawSlider().get(position).getRedirectNum(), redeemTypeResponse.getWithdrawSlider().get(position).getTitle(), redeemTypeResponse.getWithdrawSlider().get(position).getUrl(), redeemTypeResponse.getWithdrawSlider().get(position).getId(), null, redeemTypeResponse.getWithdrawSlider().get(position).getBanners());
            });
            sliderPager.setAdapter(redeemViewPagerAdapter);


            // Builds the dots before the timer starts, so the first page is highlighted from the
            // outset.
            updateDots(0);

            // Auto-advance the slider, wrapping back to the first page
            final Handler handler = new Handler();
            final Runnable update = () -> {
                // With 3 pages, the ticks show pages 0, 1 and 2; sliderPosition then equals 3 and
                // is reset, so the next tick shows page 0.
                if (sliderPosition == response.getWithdrawSlider().size()) {
                    sliderPosition = 0;
                }
                // Post-increment shows the current index, then advances it for the next tick.
                sliderPager.setCurrentItem(sliderPosition++, true);

            };

            sliderTimer = new Timer();
            // The first tick comes after 500 ms, then one every 3000 ms.
            sliderTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    handler.post(update);
                }
            }, 500, 3000);

            sliderPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Fires for both timer-driven and user swipes, so the highlighted dot follows
                    // whichever page is showing.
                    updateDots(position);

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // Covers both a null and an empty slider list.
            sliderLayout.setVisibility(View.GONE);
        }

        if (response.getCategory() != null && response.getCategory().size() > 0) {
            items.addAll(response.getCategory());
            RedeemTypeListAdapter adapter = new RedeemTypeListAdapter(RedeemTypeActivity.this);
            adapter.onClickListeners(position -> {
                // Only categories whose isActive is exactly "1" respond; taps on other rows do
                // nothing.
                if (items.get(position).getIsActive() != null && items.get(position).getIsActive().equals("1")) {
                    // The next screen receives the category's type and its withdrawal title as
                    // extras.
                    startActivity(new Intent(RedeemTypeActivity.this, RedeemSubTypeActivity.class)
                            .putExtra("type", items.get(position).getType()).putExtra("title", items.get(position).getWithdrawalTitle()));
                    overridePendingTransition(R.anim.right_to_left, R.anim.no_change);
                }
            });
            adapter.setItems(items);
            recyclerView.setLayoutManager(new LinearLayoutManager(RedeemTypeActivity.this, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        }

        // Visibility depends on items rather than the response, so the empty layout shows when no
        // category was added.
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds every dot on each call, one gray bullet per slider entry, then recolours index pos;
     * pos must lie between 0 and size minus 1.
     */
    public final void updateDots(int pos) {
        dots = new TextView[response.getWithdrawSlider().size()];
        sliderDots.removeAllViews();

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(getResources().getColor(R.color.gray_dark, getApplicationContext().getTheme()));
            sliderDots.addView(dots[i]);

        }

        dots[pos].setTextColor(getResources().getColor(R.color.app_color, getApplicationContext().getTheme()));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantClass.applyStatusBarStyle(this);
        setContentView(R.layout.activity_redeem_type);
        backButton = findViewById(R.id.backImg);
        historyButton = findViewById(R.id.historyView);
        sliderDots = findViewById(R.id.sliderDots);
        sliderPager = findViewById(R.id.sliderPager);
        recyclerView = findViewById(R.id.recyclerView);
        balanceText = findViewById(R.id.balanceText);
        emptyLayout = findViewById(R.id.emptyLayout);
        sliderLayout = findViewById(R.id.sliderLayout);
        // Parses the HomeData JSON saved in preferences, with "" as the fallback; the result is
        // read again in onResume.
        homeData = new Gson().fromJson(PrefManager.getInstance(this).read("HomeData", ""), HomeResponsModelClass.class);
        // Shows the balance with a " + " prefix only when the user is logged in and the home data
        // has a task balance; otherwise it shows "0".
        if (PrefManager.getInstance(this).getBoolean("isLogin") && homeData.getTaskBalance() != null) {
            balanceText.setText(" + " + PrefManager.getInstance(this).getString(PrefManager.EARNED_POINTS));
        } else {
            balanceText.setText("0");
        }
        backButton.setOnClickListener(v -> onBackPressed());
        historyButton.setOnClickListener(v -> {
            // History requires login; without it, a login-required dialog is shown instead.
            if (PrefManager.getInstance(RedeemTypeActivity.this).getBoolean("isLogin")) {
                startActivity(new Intent(RedeemTypeActivity.this, EarningHistoryActivity.class)
                        .putExtra("type", "17").putExtra("title", "Redeem History").putExtra("historyName", "No redeem history"));
                overridePendingTransition(R.anim.right_to_left, R.anim.no_change);
            } else {
                ConstantClass.showLoginRequiredDialog(RedeemTypeActivity.this);
            }
        });
        new WithDrawScreenAsync(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-evaluated on each resume, so a balance saved to preferences while another screen was
        // open appears on return.
        if (PrefManager.getInstance(this).getBoolean("isLogin") && homeData.getTaskBalance() != null) {
            balanceText.setText(" + " + PrefManager.getInstance(this).getString(PrefManager.EARNED_POINTS));
        } else {
            balanceText.setText("0");
        }
    }
}
