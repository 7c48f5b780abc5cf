/*
 * Shows the invite history screen: a back button, a balance header and two tab pages served by a
 * ViewPagerInviteHistoryAdapter. onCreate binds the views, parses the home data saved as JSON
 * under "HomeData", sets the balance text and attaches the adapter to the pager and tabs.
 * showHistoryResult takes one loaded history page and sends it to the earning-history fragment or
 * to the invited-users fragment. For the invited-users fragment it changes that fragment's list,
 * paging fields and views directly. It then refreshes the balance text, so it depends on onCreate
 * having set pagerAdapter and homeData first.
 */
package app.pritabex.rewards.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.pritabex.rewards.Adapter.ViewPagerInviteHistoryAdapter;
import app.pritabex.rewards.Fragment.InviteUserHistoryFragment;
import app.pritabex.rewards.Model.EarningCoinHistoryModelclass;
import app.pritabex.rewards.Model.HomeResponsModelClass;
import app.pritabex.rewards.Model.MyBalanceListItemModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class InviteHistoryActivity extends AppCompatActivity{

    public ImageView backButton;
    public RelativeLayout balanceContainer;
    public TextView balanceText;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Created in onCreate; showHistoryResult reaches both tab fragments only through it, so a
     * result that arrives before onCreate has run has no fragments to go to.
     */
    public ViewPagerInviteHistoryAdapter pagerAdapter;
    /**
     * Parsed in onCreate from the stored "HomeData" JSON; a non-null task balance, together with a
     * login, adds the extra point text to the balance label.
     */
    public HomeResponsModelClass homeData;

    /**
     * Called once per loaded page of history. The invited-users branch appends only a page that
     * follows the last one shown, so a page asked for twice is added once.
     */
    public void showHistoryResult(String historyKey, EarningCoinHistoryModelclass historyResponse) {

        // "13" marks the earning history page, anything else goes to the invited users page
        if (historyKey.equals("13")) {
            pagerAdapter.earningHistoryFragment.showHistory(historyResponse);
        } else {
            InviteUserHistoryFragment userHistoryFragment = pagerAdapter.userHistoryFragment;
            List<MyBalanceListItemModelClass> data = historyResponse.getData();
            ArrayList<MyBalanceListItemModelClass> historyList = userHistoryFragment.historyItems;
            // A missing, empty or already shown page leaves the list and paging fields untouched,
            // but the empty-view visibility below is still updated.
            if (data != null && historyResponse.getData().size() > 0 && (historyList.isEmpty() || Integer.parseInt(historyResponse.getCurrentPage()) > userHistoryFragment.currentPage)) {
                // The old size is where the new rows start, e.g. 10 rows shown and a page of 10
                // gives notifyItemRangeInserted(10, 10).
                int oldSize = historyList.size();
                historyList.addAll(historyResponse.getData());
                // Nothing was bound before the first page, so the whole adapter is refreshed
                // instead of a range insert.
                if (oldSize == 0) {
                    userHistoryFragment.recyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    userHistoryFragment.recyclerView.getAdapter().notifyItemRangeInserted(oldSize, historyResponse.getData().size());
                }
                // Storing the page number makes a repeated delivery of the same page fail the
                // greater-than test above; totalPages is kept on the fragment as well.
                userHistoryFragment.currentPage = Integer.parseInt(historyResponse.getCurrentPage());
                userHistoryFragment.totalPages = historyResponse.getTotalPage();
                // The note and the top ad are only set up with the first loaded page
                if (!userHistoryFragment.historyInitialized) {
                    if (historyResponse.getHomeNote() != null) {
                        userHistoryFragment.webView.setVisibility(View.VISIBLE);
                        // JavaScript is enabled and the background made transparent before the
                        // note HTML is loaded with a null base URL, so the layout behind it shows
                        // through.
                        userHistoryFragment.webView.getSettings().setJavaScriptEnabled(true);
                        userHistoryFragment.webView.setBackgroundColor(userHistoryFragment.getActivity().getColor(R.color.transparent));
                        userHistoryFragment.webView.loadDataWithBaseURL(null, historyResponse.getHomeNote(), "text/html", "UTF-8", null);
                    } else {
                        userHistoryFragment.webView.setVisibility(View.GONE);
                    }
                    // Ad errors are caught here so that a bad ad payload cannot stop
                    // historyInitialized from being set below.
                    try {
                        if (historyResponse.getTopAds() != null && !ConstantClass.isBlank(historyResponse.getTopAds().getImage())) {
                            ConstantClass.showTopAd(userHistoryFragment.getActivity(), userHistoryFragment.topAdsLayout, historyResponse.getTopAds());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                userHistoryFragment.historyInitialized = true;
            }
            // The empty view and the list are always opposite: exactly one of them is visible,
            // decided by whether any rows are held.
            userHistoryFragment.emptyLayout.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
            userHistoryFragment.recyclerView.setVisibility(!historyList.isEmpty() ? View.VISIBLE : View.GONE);
        }

        // The balance label is rebuilt after every result by the same rule onCreate uses, so
        // points changed meanwhile show up.
        if (PreferenceController.getInstance().getBoolean("isLogin") && homeData.getTaskBalance() != null){
            balanceText.setText(PreferenceController.getInstance().getPoints() + " + " + ConstantClass.getPointBalanceText());
        }else {
            balanceText.setText(PreferenceController.getInstance().getPoints());
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the slide used when opening screens from here.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantClass.applyStatusBarStyle(this);
        setContentView(R.layout.activity_invite_history);

        tabLayout = findViewById(R.id.tabLayout);
        backButton = findViewById(R.id.backButton);
        balanceContainer = findViewById(R.id.balanceContainer);
        balanceText = findViewById(R.id.balanceText);
        viewPager = findViewById(R.id.viewPager);

        // Any screen state that needs the server data comes from this saved copy, not from a new
        // request.
        homeData = new Gson().fromJson(PreferenceController.getInstance().getString("HomeData"), HomeResponsModelClass.class);

        if (PreferenceController.getInstance().getBoolean("isLogin") && homeData.getTaskBalance() != null){
            balanceText.setText(PreferenceController.getInstance().getPoints() + " + " + ConstantClass.getPointBalanceText());
        }else {
            balanceText.setText(PreferenceController.getInstance().getPoints());
        }


        backButton.setOnClickListener(v -> {
            onBackPressed();
        });

        // The balance header opens MyBalanceActivity only for a logged-in user; otherwise the
        // login-required dialog is shown.
        balanceContainer.setOnClickListener(v -> {
            if (PreferenceController.getInstance().getBoolean("isLogin")) {
                startActivity(new Intent(InviteHistoryActivity.this, MyBalanceActivity.class));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            } else {
                ConstantClass.showLoginRequiredDialog(InviteHistoryActivity.this);
            }
        });

        pagerAdapter = new ViewPagerInviteHistoryAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tabs take their titles and count from the adapter through the pager, so the adapter
        // must be set before this call.
        tabLayout.setupWithViewPager(viewPager);
    }
}
