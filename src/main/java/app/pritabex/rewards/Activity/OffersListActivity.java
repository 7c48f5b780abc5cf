/*
 * Shows a paged list of offers for one of two categories, along with an auto-advancing banner
 * slider, an HTML note, a top ad and a horizontal strip of tasks. onCreate binds the views, shows
 * the balance, wires the header buttons and tabs, and requests the first page through
 * OfferScreenAsync for the current category. Each response passed to showOfferList replaces the
 * slider timer, the scroll listener and the horizontal strip, and appends its offers to the shared
 * offers list that the vertical adapter displays. Paging state lives in currentPage and
 * totalPages: reaching the bottom requests currentPage + 1 while pages remain, and a tab switch
 * through reloadOffers resets both and starts again from page 1.
 */
package app.pritabex.rewards.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.pritabex.rewards.Adapter.HorizontalAppListAdapter;
import app.pritabex.rewards.Adapter.OffersListAdapter;
import app.pritabex.rewards.Adapter.ViewPagerOffersAdapter;
import app.pritabex.rewards.ApiCall.OfferScreenAsync;
import app.pritabex.rewards.Model.HomeResponsModelClass;
import app.pritabex.rewards.Model.HomeSliderModelClass;
import app.pritabex.rewards.Model.OfferListModelClass;
import app.pritabex.rewards.Model.TaskListDataItemModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OffersListActivity extends AppCompatActivity {
    /**
     * Index of the next slide the timer shows; it wraps to 0 once it reaches the slide count and
     * is kept across responses.
     */
    public int sliderIndex;
    public ViewPager sliderPager;
    /**
     * Page count from the latest response that carried one; it is 0 after a reload until a reply
     * sets it, and while it is 0 no further page is requested.
     */
    public long totalPages;
    /**
     * Category sent with every page request; the tab listeners switch it between the all-offers
     * and high-reward types.
     */
    public String category = ConstantClass.allOffersType;
    public HomeResponsModelClass homeData;
    /**
     * Page last applied to the list, taken from the page the response reports; the next request
     * asks for this plus one.
     */
    public int currentPage = 1;
    /**
     * The same list instance is handed to offersAdapter, so every change made here is followed by
     * a notify call on that adapter.
     */
    public final ArrayList<TaskListDataItemModelClass> offers = new ArrayList<>();
    public ImageView backButton;
    public ImageView historyButton;
    public RelativeLayout balanceLayout;
    public TextView balanceText;
    public RecyclerView offersRecycler;
    public LinearLayout allOffersTab, highRewardTab, horizontalSection, emptyView;
    public TextView highRewardScoreText, allOfferScoreText;
    public NestedScrollView scrollView;
    public TextView horizontalLabel;
    public WebView noteWebView;
    public RecyclerView horizontalRecycler;
    public OffersListAdapter offersAdapter;
    public OfferListModelClass offerList;
    public LinearLayout sliderContainer;
    /**
     * Advances the slider; replaced with each response and cancelled when the screen is destroyed.
     */
    public Timer sliderTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantClass.applyStatusBarStyle(this);
        setContentView(R.layout.activity_offers_view);

        backButton = findViewById(R.id.back_button);
        balanceLayout = findViewById(R.id.balance_icon);
        balanceText = findViewById(R.id.balance_text);
        historyButton = findViewById(R.id.history_btn);
        sliderPager = findViewById(R.id.home_slider);
        offersRecycler = findViewById(R.id.recy_offers);
        allOffersTab = findViewById(R.id.all_offers_tab);
        highRewardTab = findViewById(R.id.high_rewards_tab);
        highRewardScoreText = findViewById(R.id.high_reward_score);
        allOfferScoreText = findViewById(R.id.all_offers_score);
        scrollView = findViewById(R.id.scrollView);
        horizontalSection = findViewById(R.id.horizontal_view_section);
        horizontalLabel = findViewById(R.id.horizontal_label);
        emptyView = findViewById(R.id.default_view);
        horizontalRecycler = findViewById(R.id.recy_horizontal_task);
        noteWebView = findViewById(R.id.note_webView);
        sliderContainer = findViewById(R.id.slider_container_);

        // Home data is read from the JSON saved in preferences and is used here only to decide
        // whether the point balance text is appended.
        homeData = new Gson().fromJson(PreferenceController.getInstance().getString("HomeData"), HomeResponsModelClass.class);
        if (PreferenceController.getInstance().getBoolean("isLogin") && homeData.getTaskBalance() != null) {
            balanceText.setText(PreferenceController.getInstance().getPoints() + " + " + ConstantClass.getPointBalanceText());
        } else {
            balanceText.setText(PreferenceController.getInstance().getPoints());
        }

        // The first request uses the default all-offers category and page 1; the list stays empty
        // until a response is applied in showOfferList.
        new OfferScreenAsync(this, category, String.valueOf(currentPage));

        backButton.setOnClickListener(view -> onBackPressed());

        // The balance screen needs a login; guests get the login dialog instead.
        balanceLayout.setOnClickListener(view -> {

            if (PreferenceController.getInstance().getBoolean("isLogin")) {
                startActivity(new Intent(OffersListActivity.this, MyBalanceActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            } else {
                ConstantClass.showLoginRequiredDialog(OffersListActivity.this);
            }

        });

        // On a tab switch the chosen tab gets the highlighted background and the other tab gets
        // none, then the list is rebuilt for the new category.
        allOffersTab.setOnClickListener(view -> {
            category = ConstantClass.allOffersType;
            allOffersTab.setBackground(getDrawable(R.drawable.tab_bg_list));
            highRewardTab.setBackground(null);
            reloadOffers();
        });

        highRewardTab.setOnClickListener(view -> {
            category = ConstantClass.highRewardOffersType;
            highRewardTab.setBackground(getDrawable(R.drawable.tab_bg_list));
            allOffersTab.setBackground(null);
            reloadOffers();
        });

        historyButton.setOnClickListener(view -> {
            // The history screen opens with the type, title and empty-history text extras for
            // offers; guests get the login dialog instead.
            if (PreferenceController.getInstance().getBoolean("isLogin")) {
                Intent intent = new Intent(OffersListActivity.this, EarningHistoryActivity.class);
                intent.putExtra("type", "11");
                intent.putExtra("title", "Offer History");
                intent.putExtra("historyName", "No offer history");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                ConstantClass.showLoginRequiredDialog(OffersListActivity.this);
            }
        });

        offersAdapter = new OffersListAdapter(OffersListActivity.this, offers, new OffersListAdapter.ClickListener() {
            @Override
            public void onItemClick(int position) {
                // An offer whose isShowDetails is "1" opens the detail screen by its id; a null or
                // any other value passes the offer's screen number, title, url, id and icon to
                // ConstantClass.navigate.
                if (offers.get(position).getIsShowDetails() != null && offers.get(position).getIsShowDetails().equals("1")) {
                    Intent intent = new Intent(OffersListActivity.this, OffersDetailActivity.class);
                    intent.putExtra("taskId", offers.get(position).getId());
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    ConstantClass.navigate(OffersListActivity.this, offers.get(position).getScreenNo(), offers.get(position).getTitle()
                            , offers.get(position).getUrl(), null, offers.get(position).getId()
                            , offers.get(position).getIcon());
                }

            }
        });
        offersRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        offersRecycler.setAdapter(offersAdapter);

    }

    /**
     * Resets paging and empties the list before asking for page 1, so the first reply for the new
     * category lands at position 0 and takes the full-refresh branch in showOfferList. The
     * recycler is made invisible rather than gone until that reply chooses between the list and
     * the empty view.
     */
    public final void reloadOffers() {
        currentPage = 1;
        totalPages = 0;
        offersRecycler.setVisibility(View.INVISIBLE);
        offers.clear();
        offersAdapter.notifyDataSetChanged();
        scrollView.scrollTo(0, 0);
        new OfferScreenAsync(this, category, String.valueOf(currentPage));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps it from posting slide changes after the screen is gone.
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
    }

    /**
     * Applies one offers response: it rebuilds the slider, updates paging, appends new offers, and
     * refreshes the note, the ad, the scroll listener and the horizontal strip. First pages and
     * later pages both come through here, and the branches below tell them apart.
     */
    public final void showOfferList(OfferListModelClass offerResponse) {
        offerList = offerResponse;
        // The previous timer is cancelled first so that two timers never drive the pager after a
        // reload or a new page.
        if (sliderTimer != null) {
            sliderTimer.cancel();
        }
        if (offerList.getHomeSlider() != null && offerList.getHomeSlider().size() > 0) {
            sliderContainer.setVisibility(View.VISIBLE);
            List<HomeSliderModelClass> sliderItems = offerList.getHomeSlider();
            ViewPagerOffersAdapter sliderAdapter = new ViewPagerOffersAdapter(this, sliderItems, new ViewPagerOffersAdapter.ItemClick() {
                @Override
                public void onItemClick(int position) {
                    ConstantClass.navigate(OffersListActivity.this, offerList.getHomeSlider().get(position).getRedirectNum(),
                            offerList.getHomeSlider().get(position).getTitle(), offerList.getHomeSlider().get(position)
                                    .getUrl(), offerList.getHomeSlider().get(position).getId()
                            , null, offerList.getHomeSlider().get(position).getBanners());
                }
            });

            sliderPager.setAdapter(sliderAdapter);
            // The Timer runs its task on its own thread, so the task only posts the runnable to
            // this Handler, which runs it on the looper of the thread that called showOfferList.
            Handler handler = new Handler();
            final Runnable runnable = () -> {
                // With 3 slides the ticks show pages 0, 1 and 2, then index 3 is reset to 0; an
                // index left over from a longer earlier slider is reset the same way.
                if (sliderIndex >= offerList.getHomeSlider().size()) {
                    sliderIndex = 0;
                }
                sliderPager.setCurrentItem(sliderIndex++, true);
            };
            sliderTimer = new Timer();
            // The first tick comes after 500 ms and then one every 3000 ms.
            sliderTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(runnable);
                }
            }, 500, 3000);
        } else {
            sliderContainer.setVisibility(View.GONE);
        }
        // A response without a total page keeps the earlier value.
        if (offerList.getTotalPage() != null) {
            totalPages = offerList.getTotalPage();
        }
        // The page applied before this response, compared below with the page this response
        // reports.
        int lastPage = currentPage;
        if (offerList.getCurrentPage() != null)
            currentPage = Integer.parseInt(offerList.getCurrentPage());
        // A page asked for again before its reply came (the bottom reached twice) is not added
        // again: only a first page or one past the last page shown is added.
        if (offerList.getTaskOffers() != null && offerList.getTaskOffers().size() > 0 && (currentPage == 1 || currentPage > lastPage)) {
            // Example: with 20 offers shown after page 2, page 3 with 10 offers starts at position
            // 20 and is announced as 10 items inserted at positions 20 to 29.
            int startingPosition = offers.size();
            offers.addAll(offerList.getTaskOffers());
            // Position 0 means a first page: the whole adapter is refreshed and the tab counts are
            // set; the all-offers tab shows both scores, and the high-reward tab shows only its
            // own.
            if (startingPosition == 0) {
                offersAdapter.notifyDataSetChanged();
                if (category.equals(ConstantClass.allOffersType)) {
                    allOfferScoreText.setVisibility(View.VISIBLE);
                    allOfferScoreText.setText(offerList.getAllOfferScore() + "");
                    highRewardScoreText.setVisibility(View.VISIBLE);
                    highRewardScoreText.setText(offerList.getHighRewardOfferScore() + "");
                } else {
                    highRewardScoreText.setVisibility(View.VISIBLE);
                    highRewardScoreText.setText(offerList.getHighRewardOfferScore() + "");
                }
            } else {
                offersAdapter.notifyItemRangeInserted(startingPosition, offerList.getTaskOffers().size());
            }
            // A null or empty note hides the web view; otherwise the HTML is loaded with
            // JavaScript on and no base URL.
            if (offerList.getHomeNote() == null || offerList.getHomeNote().isEmpty()) {
                noteWebView.setVisibility(View.GONE);
            } else {
                noteWebView.getSettings().setJavaScriptEnabled(true);
                noteWebView.setBackgroundColor(getColor(R.color.white));
                noteWebView.setVisibility(View.VISIBLE);
                noteWebView.loadDataWithBaseURL(null, offerList.getHomeNote(), "text/html", "UTF-8",
                        null);
            }
            // Any exception while showing the top ad is printed and dropped, so the rest of the
            // screen is still filled in.
            try {
                if (offerList.getTopAds() != null) {
                    if (offerList.getTopAds().getImage() != null) {
                        ConstantClass.showTopAd(this, findViewById(R.id.top_ad_place), offerList.getTopAds());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // requests the next page once the list is scrolled to the bottom
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Child height minus viewport height is the largest scroll offset. For a 2400 px child
            // in a 1800 px view, page currentPage + 1 is requested at scrollY 600 if currentPage
            // is below totalPages. Each response sets a new listener, and the check above skips a
            // page that was requested twice.
            View view = v.getChildAt(0);
            int diff = (view.getMeasuredHeight() - v.getMeasuredHeight());
            if (scrollY == diff) {
                if (currentPage < totalPages) {
                    new OfferScreenAsync(this, category, String.valueOf(currentPage + 1));
                }
            }
        });
        // This is decided from the whole built-up list and not from this response, so an empty
        // later page keeps earlier offers visible.
        if (offers.isEmpty()) {
            offersRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            offersRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        // The horizontal adapter is rebuilt from each response's own list, and its clicks read
        // offerList, so it follows the latest response; it uses the same detail-or-navigate rule
        // as the vertical list.
        HorizontalAppListAdapter adapter = new HorizontalAppListAdapter(OffersListActivity.this
                , offerList.getHorizontalTaskList(), new HorizontalAppListAdapter.ListItemClick() {
            @Override
            public void onItemClick(int position) {
                if (offerList.getHorizontalTaskList().get(position).getIsShowDetails() != null &&
                        offerList.getHorizontalTaskList().get(position).getIsShowDetails().equals("1")) {
                    Intent intent = new Intent(OffersListActivity.this, OffersDetailActivity.class);
                    intent.putExtra("taskId", offerList.getHorizontalTaskList().get(position).getId());
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    ConstantClass.navigate(OffersListActivity.this, offerList.getHorizontalTaskList().get(position).getScreenNo(),
                            offerList.getHorizontalTaskList().get(position).getTitle(), offerList.getHorizontalTaskList().get(position).getUrl()
                            , null, offerList.getHorizontalTaskList().get(position).getId()
                            , offerList.getHorizontalTaskList().get(position).getIcon());
                }
            }
        });
        horizontalRecycler.setLayoutManager(new LinearLayoutManager(OffersListActivity.this, RecyclerView.HORIZONTAL, false));
        horizontalRecycler.setAdapter(adapter);
        if (offerList.getHorizontalTaskList() != null && offerList.getHorizontalTaskList().size() > 0) {
            horizontalSection.setVisibility(View.VISIBLE);
            // The label is shown only when ConstantClass.isBlank rejects it; the section itself
            // shows whenever the list has items.
            if (!ConstantClass.isBlank(offerList.getHorizontalTaskLabel())) {
                horizontalLabel.setText(offerList.getHorizontalTaskLabel());
                horizontalLabel.setVisibility(View.VISIBLE);
            } else {
                horizontalLabel.setVisibility(View.GONE);
            }
        } else {
            horizontalSection.setVisibility(View.GONE);
        }

    }
}
