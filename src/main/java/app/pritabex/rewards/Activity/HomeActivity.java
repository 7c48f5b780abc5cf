/*
 * Builds the home screen of a points-reward app. onCreate either binds the cached home data from
 * preferences or starts HomeDataAsync. bindHomeData then sets up the bottom tabs, the bonus
 * banner, an HTML note, popups and a version prompt, and stacks one section per record, choosing
 * its kind from the record's category string. Shared fields carry state between callbacks:
 * homeSelected and exitArmed steer the back key, and rapidTaskStarted, rapidTimerExpired and
 * pendingTaskPosition let onResume save an opened quick task. The result receiver registered in
 * onCreate is released in onStop when finishing, or else in onDestroy.
 */
package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.Adapter.EarnGridAdapter;
import app.pritabex.rewards.Adapter.GridTypeAdapter;
import app.pritabex.rewards.Adapter.HomeTasksListAdapter;
import app.pritabex.rewards.Adapter.MainBottomSheetAdapter;
import app.pritabex.rewards.Adapter.RapidTaskAdapter;
import app.pritabex.rewards.Adapter.SingleSliderAdapter;
import app.pritabex.rewards.Adapter.TwoGridAdapter;
import app.pritabex.rewards.ApiCall.GetBalanceAsync;
import app.pritabex.rewards.ApiCall.HomeDataAsync;
import app.pritabex.rewards.ApiCall.SaveRapidTaskAsync;
import app.pritabex.rewards.AppManagement;
import app.pritabex.rewards.Model.BottomGridModelClass;
import app.pritabex.rewards.Model.HomeDataItemModelClass;
import app.pritabex.rewards.Model.HomeResponsModelClass;
import app.pritabex.rewards.Model.MainDataListItemModelClass;
import app.pritabex.rewards.Model.PushNotificationModel;
import app.pritabex.rewards.Model.UserDetailsModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeActivity extends AppCompatActivity {

    public static final int zero = 0;
    public RelativeLayout balanceLayout;
    public CircleImageView profileImage;
    public TextView pointsText;
    public ImageView qrPayButton, homeIcon, offersIcon, inviteIcon, rewardEarnIcon;
    public LinearLayout offersTab, inviteTab, homeTab, rewardEarnTab;

    public WebView noteWebView;

    public Dialog exitDialog;

    public BroadcastReceiver resultReceiver;
    public IntentFilter resultFilter;

    public LottieAnimationView footerOffersAnimation;
    public TextView homeLabel, offersLabel, inviteLabel, rewardEarnLabel;
    /**
     * True after selectHomeTab and false after one of the open* methods. onBackPressed reads it to
     * choose between going back to the home tab and the exit flow.
     */
    public boolean homeSelected = false;
    /**
     * Parsed in onCreate from the "HomeData" preference. It is null when that string is missing,
     * and then HomeDataAsync runs instead of bindHomeData. bindHomeData, onResume,
     * updateBalanceViews and the exit dialog read it without a null check, so it must be set
     * before any of them runs.
     */
    public HomeResponsModelClass homeData;
    public TextView bonusText;
    public TextView balanceText;

    public LinearLayout bonusContainer;

    public LinearLayout sectionContainer;

    // Quick Task

    public RapidTaskAdapter rapidTaskAdapter;
    /**
     * The inflated Quicktask section. onRapidTaskResult removes it from sectionContainer once its
     * adapter list is empty, so it must be the view that was actually added.
     */
    public View quickTaskView;
    /**
     * Adapter index of the quick task opened last; -1 means none. HomeQuickTaskClick sets it, and
     * onRapidTaskResult and the QUICK_TASK_RESULT receiver reset it.
     */
    public int pendingTaskPosition = -1;
    /**
     * Cancelled in onStop while finishing and again in onDestroy. Both places null-check it before
     * cancelling.
     */
    public CountDownTimer rapidTaskTimer;
    /**
     * onResume saves the pending quick task only when this flag and rapidTimerExpired are both
     * true. It then clears both, so each resume uses up at most one save.
     */
    public boolean rapidTaskStarted = false;
    public boolean rapidTimerExpired = false;

    /**
     * Set true on both exit paths of showExitDialog. While the home tab is selected, a back press
     * with this true exits at once.
     */
    public boolean exitArmed = false;           // for double-tap fallback
    /**
     * A plain field that is not persisted, so the check runs once per activity instance, not once
     * per install.
     */
    public boolean versionChecked = false;      // show update dialog only once

    // Method to request notification permission
    public static void requestNotificationPermission() {
        // new Handler() binds to the calling thread's Looper, so the caller must be on a thread
        // that has one, such as the main thread. The request object runs 2000 ms later.
        new Handler().postDelayed(new HomeNotificationPermissionRequest(), 2000);
    }

    @Override
    public final void onBackPressed() {
        // Away from the home tab, back only reselects home and nothing finishes. On the home tab,
        // the first press arms exit through a toast or the dialog, and a second press while armed
        // ends the whole task through exitApp.
        if (!homeSelected) {
            selectHomeTab();
        } else if (exitArmed) {
            ConstantClass.logFirebaseEvent(this, "PritaBex_Home", "Interstitial Ad Not Loaded -> Exit");
            exitApp();
        } else {
            showExitDialog(true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantClass.applyStatusBarStyle(HomeActivity.this);
        setContentView(R.layout.activity_home);
        // Every view is looked up before homeData is bound, because bindHomeData, onResume and the
        // balance methods use these fields without null checks.
        profileImage = findViewById(R.id.profile_image);
        balanceLayout = findViewById(R.id.balance_layout);
        pointsText = findViewById(R.id.name_text);
        qrPayButton = findViewById(R.id.qr_code);
        homeTab = findViewById(R.id.home_tab);
        rewardEarnTab = findViewById(R.id.reward_earn_tab);
        offersTab = findViewById(R.id.offers_tab);
        inviteTab = findViewById(R.id.invite_tab);
        homeIcon = findViewById(R.id.home_icon);
        rewardEarnIcon = findViewById(R.id.reward_earn_icon);
        offersIcon = findViewById(R.id.offers_icon);
        inviteIcon = findViewById(R.id.invite_icon);

        homeLabel = findViewById(R.id.home_label);
        rewardEarnLabel = findViewById(R.id.reward_earn_label);
        inviteLabel = findViewById(R.id.invite_label);

        noteWebView = findViewById(R.id.note_webview);

        sectionContainer = findViewById(R.id.home_content);
        footerOffersAnimation = findViewById(R.id.footer_offers_animation);
        offersLabel = findViewById(R.id.offers_label);
        bonusContainer = findViewById(R.id.bonus_container);
        balanceText = findViewById(R.id.balance_text);
        bonusText =findViewById(R.id.plus_text);
        Gson gson = new Gson();

        // Cached home data from preferences
        homeData =  gson.fromJson(PreferenceController.getInstance().getString("HomeData"), HomeResponsModelClass.class);

        // Cached data is used unless the intent carries an "isFromLogin" extra. For example,
        // extras holding isFromLogin fetch fresh data even when a cache exists. A missing cache
        // also falls through to HomeDataAsync.
        if (homeData != null && (getIntent().getExtras() == null || !getIntent().getExtras().containsKey("isFromLogin"))) {
            bindHomeData();
        } else {
            new HomeDataAsync(HomeActivity.this);
        }

        // Broadcast for task results
        if (resultReceiver == null) {
            resultReceiver = new HomeTaskResultReceiver(this);
            resultFilter = new IntentFilter();
            // All three actions reach HomeTaskResultReceiver, but it only acts on QUICK_TASK_RESULT.
            resultFilter.addAction("DAILY_TARGET_RESULT");
            resultFilter.addAction("LIVE_MILESTONE_RESULT");
            resultFilter.addAction("QUICK_TASK_RESULT");
            // The three-argument registerReceiver exists from API 26. The not-exported flag keeps
            // broadcasts from other apps out on platforms that enforce it, and older versions use
            // the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.registerReceiver(resultReceiver, resultFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.registerReceiver(resultReceiver, resultFilter);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            AppManagement appManagement = AppManagement.instance;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Destroyed without finishing (a configuration change): onStop released nothing.
        if (resultReceiver != null) {
            unregisterReceiver(resultReceiver);
            // Nulling the field after unregistering means onStop and onDestroy never both
            // unregister. A second unregisterReceiver for the same receiver throws
            // IllegalArgumentException.
            resultReceiver = null;
        }
        if (rapidTaskTimer != null) {
            rapidTaskTimer.cancel();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Coming back from the Offers, Invite or RewardEarn activities would leave another tab
        // highlighted. Reselecting home here also sets homeSelected back to true.
        selectHomeTab();
        pointsText.setText(PreferenceController.getInstance().getPoints());
        if (PreferenceController.getInstance().getBoolean("isLogin")) {
            // Reached only while logged in, and it needs homeData to be non-null. If taskBalance
            // is null, the bonus container keeps whatever visibility it already had.
            if (homeData.getTaskBalance() != null) {
                bonusContainer.setVisibility(View.VISIBLE);
                balanceText.setText(PreferenceController.getInstance().getPoints());
                bonusText.setText(" + " + ConstantClass.getPointBalanceText());
                // Alpha goes from 0.3 to 1.0 over 500 ms, then reverses and repeats forever after
                // a 20 ms offset. One full fade out and back takes 1000 ms.
                Animation anim = new AlphaAnimation(0.3f, 1.0f);
                anim.setDuration(500); //You can manage the blinking time with this parameter
                anim.setStartOffset(20);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                bonusText.startAnimation(anim);
            }
        }
        if (PreferenceController.getInstance().getBoolean("isLogin")) {
            // UserDetails is parsed again on every resume, so a profile image changed elsewhere
            // shows up when the user returns here.
            UserDetailsModelClass userDetailsModelClass = new Gson().fromJson(PreferenceController.getInstance().getString("UserDetails"), UserDetailsModelClass.class);
            Glide.with(HomeActivity.this)
                    .load(userDetailsModelClass.getProfileImage())
                    .into(profileImage);
        } else {
            Glide.with(HomeActivity.this).load(R.drawable.ic_man).into(profileImage);
        }

        // Both flags must be true, and a task must have been chosen. For example, with
        // pendingTaskPosition 2 this saves item 2's points and id. It needs rapidTaskAdapter to
        // exist, which happens only when a Quicktask section was added.
        if (rapidTaskStarted && rapidTimerExpired) {
            if (pendingTaskPosition >= 0) {
                new SaveRapidTaskAsync(HomeActivity.this, ((HomeDataItemModelClass) rapidTaskAdapter.quickTasks.get(pendingTaskPosition)).getPoints(), ((HomeDataItemModelClass) rapidTaskAdapter.quickTasks.get(pendingTaskPosition)).getId());
            }
        }
        // The flags are cleared whether or not a save ran, so coming back before the timer expired
        // drops that attempt. pendingTaskPosition is left alone here and is reset in
        // onRapidTaskResult.
        rapidTaskStarted = false;
        rapidTimerExpired = false;
        new GetBalanceAsync(HomeActivity.this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Receiver and timer are released here only when the activity is really finishing.
        // Otherwise onDestroy releases them, for example after a configuration change.
        if (isFinishing()) {
            if (resultReceiver != null) {
                unregisterReceiver(resultReceiver);
                resultReceiver = null;
            }
            try {
                if (rapidTaskTimer != null) {
                    rapidTaskTimer.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Repeats the bonus block from onResume but also hides the container when the user is logged
     * out. If the user is logged in but taskBalance is null, the container's visibility is left as
     * it was.
     */
    public final void updateBalanceViews() {
        pointsText.setText(PreferenceController.getInstance().getPoints());
        if (PreferenceController.getInstance().getBoolean("isLogin")) {
            if (homeData.getTaskBalance() != null) {
                bonusContainer.setVisibility(View.VISIBLE);
                balanceText.setText(PreferenceController.getInstance().getPoints());
                bonusText.setText(" + " + ConstantClass.getPointBalanceText());
                Animation anim = new AlphaAnimation(0.3f, 1.0f);
                anim.setDuration(500); //You can manage the blinking time with this parameter
                anim.setStartOffset(20);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                bonusText.startAnimation(anim);
            }
        } else {
            bonusContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Called only with a non-null homeData, either from onCreate or from whoever calls it after
     * fresh data arrives. It reads homeData, preferences and every view field found in onCreate.
     */
    public final void bindHomeData() {
        if (PreferenceController.getInstance().getBoolean("isLogin")) {
            if (homeData.getTaskBalance() != null) {
                bonusContainer.setVisibility(View.VISIBLE);
                balanceText.setText(PreferenceController.getInstance().getPoints());
                bonusText.setText(" + " + ConstantClass.getPointBalanceText());
                // The bonus text and container get click listeners only here. onResume and
                // updateBalanceViews refresh the text and animation but add no listeners.
                bonusText.setOnClickListener(new HomeTaskBalanceClick(this));
                Animation anim = new AlphaAnimation(0.3f, 1.0f);
                anim.setDuration(500); //You can manage the blinking time with this parameter
                anim.setStartOffset(20);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                bonusText.startAnimation(anim);
                bonusContainer.setOnClickListener(new HomeBonusContainerClick(this));
            } else {
                bonusContainer.setVisibility(View.GONE);
            }
        } else {
            bonusContainer.setVisibility(View.GONE);
        }
        homeIcon.setColorFilter(getApplicationContext().getColor(R.color.brandcolor));
        homeTab.setOnClickListener(new HomeTabClick(this));
        rewardEarnTab.setOnClickListener(new HomeRewardEarnTabClick(this));
        offersTab.setOnClickListener(new HomeOffersTabClick(this));
        inviteTab.setOnClickListener(new HomeInviteTabClick(this));
        balanceLayout.setOnClickListener(new HomeBalanceLayoutClick(this));
        profileImage.setOnClickListener(new HomeProfileImageClick(this));
        // With false, showExitDialog skips the toast branch and only builds and wires the dialog
        // without showing it, so a later back press reuses the prepared dialog.
        showExitDialog(false);

        // The note is HTML from the server, loaded with a null base URL and JavaScript turned on.
        // A blank note hides the WebView.
        if (!ConstantClass.isBlank(homeData.getHomeNote())) {
            noteWebView.getSettings().setJavaScriptEnabled(true);
            noteWebView.setVisibility(View.VISIBLE);
            noteWebView.loadDataWithBaseURL(null, homeData.getHomeNote(), "text/html", "UTF-8", null);
        }else{
            noteWebView.setVisibility(View.GONE);
        }

        // The QR button shows only when the flag is "1", compared without regard to case, so "1"
        // in any form shows it and any other value hides it.
        if (!ConstantClass.isBlank(homeData.getShowQRPay()) && homeData.getShowQRPay().equalsIgnoreCase("1")) {
            qrPayButton.setVisibility(View.VISIBLE);
            qrPayButton.setOnClickListener(new HomeQrPayClick(this));
        } else {
            qrPayButton.setVisibility(View.GONE);
        }

        // The welcome popup needs the flag to be exactly "1" and the "isWelcomePopupShown"
        // preference to be false. Since that preference is set after show, the popup appears once
        // until preferences are cleared. When it doesn't show, the bottom-sheet check in the else
        // branch runs instead, so the two never open on the same bind.
        if (!ConstantClass.isBlank(homeData.getOnWelcomeDialog()) && homeData.getOnWelcomeDialog().equals("1") && !PreferenceController.getInstance().getBoolean("isWelcomePopupShown")) {
            ConstantClass.logFirebaseEvent(this, "PritaBex_Sign_up", "Sign up");
            String rewards = homeData.getWelcomeReward();
            Dialog welcomeDialog = new Dialog(HomeActivity.this, android.R.style.Theme_Light);
            welcomeDialog.getWindow().setBackgroundDrawableResource(R.color.green_3);
            welcomeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            welcomeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            welcomeDialog.setCancelable(false);
            welcomeDialog.setCanceledOnTouchOutside(false);
            welcomeDialog.setContentView(R.layout.layout_home_reward);
            welcomeDialog.getWindow().getAttributes().windowAnimations = R.style.AppTheme;
            TextView rewardText = welcomeDialog.findViewById(R.id.reward_text);
            LottieAnimationView lottieAnimationView = welcomeDialog.findViewById(R.id.animation_view);

            lottieAnimationView.addAnimatorListener(new HomeWelcomeAnimationListener(rewardText, rewards, lottieAnimationView));
            lottieAnimationView.setAnimationFromUrl(homeData.getCelebrateAnimationPath());

            TextView textPoint = welcomeDialog.findViewById(R.id.points_text);
            try {
                // "1" or "0" gives "Point" and "5" gives "Points". A null or non-numeric reward
                // makes parseInt throw, and the catch falls back to "Points".
                textPoint.setText(Integer.parseInt(rewards) <= 1 ? "Point" : "Points");
            } catch (Exception exception) {
                exception.printStackTrace();
                textPoint.setText("Points");
            }

            TextView okButton = welcomeDialog.findViewById(R.id.btnOk);
            okButton.setText("Ok");
            okButton.setOnClickListener(new HomeWelcomeOkClick(welcomeDialog));

            welcomeDialog.setOnDismissListener(new HomeWelcomeDismiss(this));

            if (!welcomeDialog.isShowing()) {
                welcomeDialog.show();
                // The reveal is posted 500 ms after show, on the Looper of the thread running
                // bindHomeData.
                new Handler().postDelayed(new HomeWelcomeAnimationReveal(lottieAnimationView), 500);
                PreferenceController.getInstance().setBoolean("isWelcomePopupShown", true);
            }
        } else {
            if (!ConstantClass.isBlank(homeData.getShowMainBottomPopup()) && homeData.getShowMainBottomPopup().equals("1")) {
                showBottomSheet(homeData.getBottomGriddata());
            }
        }

        // The server's version string must equal the installed versionName exactly. Any difference
        // shows the prompt, whether the installed version is older or newer; for example, "1.2"
        // and "1.2.0" differ.
        if (!versionChecked) {
            versionChecked = true;
            if (homeData.getAppVersion() != null) {
                try {
                    PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                    String installedVersion = info.versionName;
                    if (!homeData.getAppVersion().equals(installedVersion)) {
                        ConstantClass.showPromptDialog(
                                HomeActivity.this,
                                homeData.getRequiresUpdate(),
                                homeData.getAppUrl(),
                                homeData.getUpgradNotification(),
                                homeData.getShowPlayStoreBtn(),
                                homeData.getApkUrl()
                        );
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            // The flag is cleared before the stored payload is parsed, so a payload that fails to
            // parse or navigate is not retried on the next bind. The catch swallows that failure.
            if (PreferenceController.getInstance().getBoolean("isFromNotification")) {
                PreferenceController.getInstance().setBoolean("isFromNotification", false);
                PushNotificationModel notificationModel = new Gson().fromJson(PreferenceController.getInstance().getString("notificationData"), PushNotificationModel.class);
                ConstantClass.navigate(HomeActivity.this, notificationModel.getScreenNo(), notificationModel.getTitle(), notificationModel.getUrl(), notificationModel.getId(), notificationModel.getTaskId(), notificationModel.getImage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With the flag "1": a URL ending in ".json" plays as a Lottie animation, any other URL
        // loads into the icon through Glide, and a null URL falls back to the bundled offers_main
        // animation. Any other flag value hides the whole offers tab.
        if (homeData.getShowFooterOffersButton() != null && homeData.getShowFooterOffersButton().equals("1")) {

            if (homeData.getFooterOffersButton() != null) {
                if (homeData.getFooterOffersButton().endsWith(".json")) {
                    offersIcon.setVisibility(View.GONE);
                    footerOffersAnimation.setVisibility(View.VISIBLE);
                    footerOffersAnimation.setAnimationFromUrl(homeData.getFooterOffersButton());
                } else {
                    Glide.with(this).load(homeData.getFooterOffersButton()).into(offersIcon);
                    offersIcon.setVisibility(View.VISIBLE);
                    footerOffersAnimation.setVisibility(View.GONE);
                }
            } else {
                footerOffersAnimation.setVisibility(View.VISIBLE);
                offersIcon.setVisibility(View.GONE);
                footerOffersAnimation.setAnimation(R.raw.offers_main);
            }

        } else {
            offersTab.setVisibility(View.GONE);
        }
        sectionContainer.setVisibility(View.VISIBLE);

        try {
            // Sections are added in record order. The inner try drops only the failing record. For
            // example, a null category throws NullPointerException at the String switch, and the
            // records after it are still added.
            if (homeData.getMainDataRecords() != null && homeData.getMainDataRecords().size() > 0) {
                for (int i = 0; i < homeData.getMainDataRecords().size(); i++) {
                    try {
                        Log.e("TAG", "setData: " + homeData.getMainDataRecords().get(i).getCategory());
                        addSection(homeData.getMainDataRecords().get(i).getCategory(), homeData.getMainDataRecords().get(i));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Matching is exact and case-sensitive, and a category with no case adds nothing. Each case
     * adds its view only when its list has items. All but "grid" read getOneRecords, and every
     * view is inflated without attaching, then added at the end of sectionContainer.
     */
    public final void addSection(String category, MainDataListItemModelClass mainDataListItemModelClass) {
        switch (category) {
            case "taskList":
                if (mainDataListItemModelClass.getOneRecords() != null && mainDataListItemModelClass.getOneRecords().size() > 0) {
                    View view = getLayoutInflater().inflate(R.layout.layout_main_horizontal_section, sectionContainer, false);
                    RecyclerView recyclerView1 = view.findViewById(R.id.recyclerview);
                    TextView taskName = view.findViewById(R.id.title);

                    // The title is hidden when the offer title is null or empty, and the list
                    // still shows.
                    if (mainDataListItemModelClass.getOfferTitle() != null && !mainDataListItemModelClass.getOfferTitle().isEmpty()) {
                        taskName.setVisibility(View.VISIBLE);
                        taskName.setText(mainDataListItemModelClass.getOfferTitle());
                    } else {
                        taskName.setVisibility(View.GONE);
                    }
                    HomeTasksListAdapter homeTasksListAdapter = new HomeTasksListAdapter(HomeActivity.this, mainDataListItemModelClass.getOneRecords(), new HomeTaskListItemClick(HomeActivity.this, mainDataListItemModelClass));
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(HomeActivity.this, LinearLayoutManager.VERTICAL, false);
                    recyclerView1.setLayoutManager(layoutManager);
                    recyclerView1.setAdapter(homeTasksListAdapter);
                    sectionContainer.addView(view);
                }
                break;
            case "singleslider":
                if (mainDataListItemModelClass.getOneRecords() != null && mainDataListItemModelClass.getOneRecords().size() > 0) {
                    View view = getLayoutInflater().inflate(R.layout.layout_main_horizontal_section, sectionContainer, false);
                    RecyclerView recyclerView1 = view.findViewById(R.id.recyclerview);
                    TextView taskName = view.findViewById(R.id.title);

                    if (mainDataListItemModelClass.getOfferTitle() != null && !mainDataListItemModelClass.getOfferTitle().isEmpty()) {
                        taskName.setVisibility(View.VISIBLE);
                        taskName.setText(mainDataListItemModelClass.getOfferTitle());
                    } else {
                        taskName.setVisibility(View.GONE);
                    }
                    SingleSliderAdapter homeSliderAdapter = new SingleSliderAdapter(HomeActivity.this, mainDataListItemModelClass.getOneRecords(), new HomeSliderItemClick(HomeActivity.this, mainDataListItemModelClass));
                    recyclerView1.setLayoutManager(new LinearLayoutManager(HomeActivity.this, LinearLayoutManager.VERTICAL, false));
                    recyclerView1.setAdapter(homeSliderAdapter);


                    sectionContainer.addView(view);
                }
                break;
            case "twogrid":
                if (mainDataListItemModelClass.getOneRecords() != null && mainDataListItemModelClass.getOneRecords().size() > 0) {
                    View view = getLayoutInflater().inflate(R.layout.layout_main_horizontal_section, sectionContainer, false);
                    RecyclerView recyclerView1 = view.findViewById(R.id.recyclerview);
                    TextView taskName = view.findViewById(R.id.title);

                    if (mainDataListItemModelClass.getOfferTitle() != null && !mainDataListItemModelClass.getOfferTitle().isEmpty()) {
                        taskName.setVisibility(View.VISIBLE);
                        taskName.setText(mainDataListItemModelClass.getOfferTitle());
                    } else {
                        taskName.setVisibility(View.GONE);
                    }
                    TwoGridAdapter twoGridAdapter = new TwoGridAdapter(HomeActivity.this, mainDataListItemModelClass.getOneRecords(), new HomeTwoGridItemClick(HomeActivity.this, mainDataListItemModelClass));
                    // Fixed at two columns, unlike earnGrid and grid, which read the record's
                    // column count.
                    recyclerView1.setLayoutManager(new GridLayoutManager(HomeActivity.this, 2));
                    recyclerView1.setAdapter(twoGridAdapter);

                    sectionContainer.addView(view);
                }
                break;
            case "earnGrid":
                if (mainDataListItemModelClass.getOneRecords() != null && mainDataListItemModelClass.getOneRecords().size() > 0) {

                    View view = getLayoutInflater().inflate(R.layout.layout_main_horizontal_section, sectionContainer, false);
                    RecyclerView multiview = view.findViewById(R.id.recyclerview);
                    TextView textView = view.findViewById(R.id.title);

                    if (mainDataListItemModelClass.getOfferTitle() != null && !mainDataListItemModelClass.getOfferTitle().isEmpty()) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(mainDataListItemModelClass.getOfferTitle());

                    } else {
                        textView.setVisibility(View.GONE);
                    }

                    EarnGridAdapter earnGridAdapter = new EarnGridAdapter(HomeActivity.this, mainDataListItemModelClass.getOneRecords(), new HomeEarnGridItemClick(HomeActivity.this, mainDataListItemModelClass));

                    // A blank column count defaults to 2, and "3" gives three columns. A
                    // non-numeric value makes parseInt throw, and the catch in bindHomeData skips
                    // this section.
                    if (ConstantClass.isBlank(mainDataListItemModelClass.getColumnCount())) {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(HomeActivity.this, 2);
                        multiview.setLayoutManager(gridLayoutManager);
                        multiview.setAdapter(earnGridAdapter);
                    } else {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(HomeActivity.this, Integer.parseInt(mainDataListItemModelClass.getColumnCount()));
                        multiview.setLayoutManager(gridLayoutManager);
                        multiview.setAdapter(earnGridAdapter);
                    }

                    sectionContainer.addView(view);
                }
                break;
            case "grid":
                if (mainDataListItemModelClass.getTwoRecords() != null && mainDataListItemModelClass.getTwoRecords().size() > 0) {

                    View view = LayoutInflater.from(HomeActivity.this).inflate(R.layout.layout_grid_view_section, sectionContainer, false);
                    RecyclerView gridview = view.findViewById(R.id.grid_recycler);


                    Log.e("TAG", "inflateScreenType: =====" + mainDataListItemModelClass.getTwoRecords());
                    GridTypeAdapter gridTypeAdapter = new GridTypeAdapter(HomeActivity.this, mainDataListItemModelClass.getTwoRecords(), new HomeGridItemClick(HomeActivity.this, mainDataListItemModelClass));
                    // There is no default here. A blank or non-numeric count makes parseInt throw,
                    // and a count below 1 makes GridLayoutManager throw IllegalArgumentException.
                    // Either way the catch in bindHomeData drops the section.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(HomeActivity.this, Integer.parseInt(mainDataListItemModelClass.getColumnCount()));
                    gridview.setLayoutManager(gridLayoutManager);
                    gridview.setAdapter(gridTypeAdapter);

                    sectionContainer.addView(view);
                }

                break;
            case "Quicktask":
                if (mainDataListItemModelClass.getOneRecords() != null && mainDataListItemModelClass.getOneRecords().size() > 0) {

                    // The field is overwritten on each Quicktask record, so with two such records
                    // quickTaskView and rapidTaskAdapter refer to the last one.
                    quickTaskView = getLayoutInflater().inflate(R.layout.layout_main_quick_task_section, sectionContainer, false);
                    RecyclerView recyclerView = quickTaskView.findViewById(R.id.recycle);
                    TextView taskName = quickTaskView.findViewById(R.id.title);

                    if (mainDataListItemModelClass.getOfferTitle() != null && !mainDataListItemModelClass.getOfferTitle().isEmpty()) {
                        taskName.setVisibility(View.VISIBLE);
                        taskName.setText(mainDataListItemModelClass.getOfferTitle());

                    } else {
                        taskName.setVisibility(View.GONE);
                    }
                    // rapidTaskAdapter.quickTasks is indexed by pendingTaskPosition in onResume,
                    // and searched by id in onRapidTaskResult and HomeTaskResultReceiver.
                    rapidTaskAdapter = new RapidTaskAdapter(HomeActivity.this, mainDataListItemModelClass.getOneRecords(), new HomeQuickTaskClick(HomeActivity.this, mainDataListItemModelClass));
                    recyclerView.setLayoutManager(new LinearLayoutManager(HomeActivity.this, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(rapidTaskAdapter);

                    sectionContainer.addView(quickTaskView);
                }
                break;
        }
    }

    /**
     * Full-screen list of bottom grid items. Dismissing it starts the home dialog and notification
     * permission chain in HomeBottomSheetDismiss.
     */
    public final void showBottomSheet(List<BottomGridModelClass> bottomGridModelClassList) {
        Dialog dialog = new Dialog(HomeActivity.this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_home_bottom_list);
        dialog.getWindow().setBackgroundDrawableResource(R.color.green_3);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        TextView title = dialog.findViewById(R.id.bottom_title);
        TextView description = dialog.findViewById(R.id.bottom_description);
        ImageView closeBtn = dialog.findViewById(R.id.cross_layout);

        RecyclerView bottomList = dialog.findViewById(R.id.multiview);

        dialog.getWindow().getAttributes().windowAnimations = R.style.AppTheme;
        // The dialog is shown before its title, description and list are filled, so the content
        // appears once these steps finish.
        dialog.show();

        title.setText(homeData.getBottomGridTitle());
        description.setText(homeData.getBottomGridDescOrder());

        MainBottomSheetAdapter mainBottomSheetAdapter = new MainBottomSheetAdapter(HomeActivity.this, bottomGridModelClassList, new HomeBottomSheetItemClick(this));
        bottomList.setAdapter(mainBottomSheetAdapter);
        // A blank or non-numeric span makes parseInt throw NumberFormatException after the dialog
        // is already showing. The call from bindHomeData has no catch around it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), Integer.parseInt(homeData.getBottomGridListSpan()));
        bottomList.setLayoutManager(gridLayoutManager);

        closeBtn.setOnClickListener(new HomeBottomSheetCloseClick(dialog));

        dialog.setOnDismissListener(new HomeBottomSheetDismiss(this));
    }

    /**
     * Only restyles the bar and sets homeSelected. It starts no activity and does not touch
     * content, so onBackPressed and onResume can call it freely.
     */
    public final void selectHomeTab() {
        homeSelected = true;
        homeIcon.setColorFilter(getApplicationContext().getColor(R.color.brandcolor));
        homeLabel.setTextColor(getColor(R.color.black));
        rewardEarnIcon.clearColorFilter();
        rewardEarnLabel.setTextColor(getColor(R.color.grey_text));
        inviteIcon.clearColorFilter();
        inviteLabel.setTextColor(getColor(R.color.grey_text));
        offersIcon.clearColorFilter();
        offersLabel.setTextColor(getColor(R.color.grey_text));
    }

    public final void openOffers() {
        // homeSelected is cleared here, but onResume sets it back when this activity returns to
        // the foreground.
        homeSelected = false;
        offersIcon.setColorFilter(getApplicationContext().getColor(R.color.brandcolor));
        offersLabel.setTextColor(getColor(R.color.brandcolor));
        rewardEarnIcon.clearColorFilter();
        rewardEarnLabel.setTextColor(getColor(R.color.grey_text));
        homeIcon.clearColorFilter();
        homeLabel.setTextColor(getColor(R.color.grey_text));
        inviteIcon.clearColorFilter();
        inviteLabel.setTextColor(getColor(R.color.grey_text));
        startActivity(new Intent(HomeActivity.this, OffersListActivity.class));
        // The same slide-up transition is used by openInvite and openRewardEarn.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    public final void openInvite() {
        homeSelected = false;
        inviteIcon.setColorFilter(getApplicationContext().getColor(R.color.brandcolor));
        inviteLabel.setTextColor(getColor(R.color.black));
        rewardEarnIcon.clearColorFilter();
        rewardEarnLabel.setTextColor(getColor(R.color.grey_text));
        homeIcon.clearColorFilter();
        homeLabel.setTextColor(getColor(R.color.grey_text));
        offersIcon.clearColorFilter();
        offersLabel.setTextColor(getColor(R.color.grey_text));
        startActivity(new Intent(HomeActivity.this, InviteActivity.class));
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    public final void openRewardEarn() {
        homeSelected = false;
        rewardEarnIcon.setColorFilter(getApplicationContext().getColor(R.color.brandcolor));
        rewardEarnLabel.setTextColor(getColor(R.color.black));
        homeIcon.clearColorFilter();
        homeLabel.setTextColor(getColor(R.color.grey_text));
        inviteIcon.clearColorFilter();
        inviteLabel.setTextColor(getColor(R.color.grey_text));
        offersIcon.clearColorFilter();
        offersLabel.setTextColor(getColor(R.color.grey_text));
        startActivity(new Intent(HomeActivity.this, RewardEarnActivity.class));
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    /**
     * Two paths. When showDialog is true and the server sends no exit dialog config, a toast arms
     * exit. Otherwise the dialog is built once, reused, and shown only when showDialog is true.
     * With showDialog false and no config, the dialog is still built, just without the quick-exit
     * content.
     */
    public final void showExitDialog(boolean showDialog) {
        try {
            if (showDialog && homeData.getExitDialog() == null) {
                // Tap-to-exit: first back arms, second back exits
                try {
                    exitArmed = true;
                    Toast.makeText(HomeActivity.this, "Tap again to exit", Toast.LENGTH_SHORT).show();
                    // A second back press while exitArmed is still true exits. HomeExitDisarm is
                    // posted on the main looper to run 2000 ms after this press.
                    new Handler(Looper.getMainLooper()).postDelayed(new HomeExitDisarm(this), 2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (exitDialog == null) {

                    exitDialog = new Dialog(HomeActivity.this, android.R.style.Theme_Light);
                    exitDialog.getWindow().setBackgroundDrawableResource(R.color.green_3);
                    exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    exitDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    exitDialog.setContentView(R.layout.dialog_exit_sample);
                    exitDialog.setCancelable(false);
                    LinearLayout no = exitDialog.findViewById(R.id.no);
                    TextView yes = exitDialog.findViewById(R.id.yes);

                    if (homeData.getExitDialog() != null) {
                        // Because a root is passed, inflate attaches the layout and returns the
                        // container itself. The lookups below search its new children.
                        View exitContent = getLayoutInflater().inflate(R.layout.layout_quick_exit, exitDialog.findViewById(R.id.quick_exit_container));
                        ImageView exit_point_image = exitContent.findViewById(R.id.exit_point_image);
                        TextView exit_title = exitContent.findViewById(R.id.exit_title);
                        TextView exit_description = exitContent.findViewById(R.id.exit_description);
                        TextView exit_btn = exitContent.findViewById(R.id.exit_btn);
                        LottieAnimationView lottieAnimationView = exitDialog.findViewById(R.id.exit_lottie);

                        if (!ConstantClass.isBlank(homeData.getExitDialog().getImage())) {
                            // Any image string containing "json" plays as a looping Lottie
                            // animation. Anything else loads into the image view through Glide
                            // with every cache form kept on disk.
                            if (homeData.getExitDialog().getImage().contains("json")) {
                                exit_point_image.setVisibility(View.GONE);
                                lottieAnimationView.setVisibility(View.VISIBLE);
                                lottieAnimationView.setAnimationFromUrl(homeData.getExitDialog().getImage());
                                lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                                lottieAnimationView.setOnClickListener(new HomeExitAnimationClick(this));
                            } else {
                                Glide.with(HomeActivity.this).load(homeData.getExitDialog().getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(exit_point_image);
                                exit_point_image.setOnClickListener(new HomeExitImageClick(this));
                            }
                        } else {
                            exit_point_image.setVisibility(View.GONE);
                        }
                        if (!ConstantClass.isBlank(homeData.getExitDialog().getTitle())) {
                            exit_title.setText(homeData.getExitDialog().getTitle());
                        } else {
                            exit_title.setVisibility(View.GONE);
                        }
                        if (!ConstantClass.isBlank(homeData.getExitDialog().getDescription())) {
                            exit_description.setText(homeData.getExitDialog().getDescription());
                        } else {
                            exit_description.setVisibility(View.GONE);
                        }
                        // A blank button name keeps the text from the layout. A name from the
                        // server replaces it.
                        if (!ConstantClass.isBlank(homeData.getExitDialog().getBtnName())) {
                            exit_btn.setText(homeData.getExitDialog().getBtnName());
                        }
                        if (!ConstantClass.isBlank(homeData.getExitDialog().getBtnColor())) {
                            // parseColor throws IllegalArgumentException for a string it can't
                            // read, such as "#12". The catch then leaves the button's existing
                            // tint.
                            try {
                                exit_btn.getBackground().setTint(Color.parseColor(homeData.getExitDialog().getBtnColor()));
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                        exit_btn.setOnClickListener(new HomeExitButtonClick(this));
                    }

                    yes.setOnClickListener(new HomeExitYesClick(this));
                    no.setOnClickListener(new HomeExitNoClick(this));
                }

                // Both listeners are set again on every call, including calls that reuse the
                // dialog built earlier.
                exitDialog.setOnDismissListener(new HomeExitDialogDismiss(this));

                // intercept BACK so that a second press exits
                exitDialog.setOnKeyListener(new HomeExitDialogKeyListener(this));

                // Showing the dialog arms exit at once. The next back key-up while it is open
                // exits through HomeExitDialogKeyListener.
                if (showDialog && !exitDialog.isShowing()) {
                    exitArmed = true;
                    exitDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is dismissed first so its window isn't left attached after the activity finishes.
     * finishAffinity closes this activity and the ones below it in the task, and System.exit(0)
     * then ends the process.
     */
    public final void exitApp() {
        try {
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            finishAffinity();
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Removes a completed quick task and refreshes the balance views
    public final void onRapidTaskResult(String id, boolean success) {
        // Only success changes the list and the balance views. On failure the method just clears
        // pendingTaskPosition below.
        if (success) {
            try {
                // Linear search by id that removes only the first match. If no id matches, the
                // list is unchanged, but the balance views and result are still updated.
                for (int i = 0; i < rapidTaskAdapter.quickTasks.size(); i++) {
                    if (((HomeDataItemModelClass) rapidTaskAdapter.quickTasks.get(i)).getId().equals(id)) {
                        rapidTaskAdapter.quickTasks.remove(i);
                        Log.e("TAG", "upgradeOffers: ======");
                        rapidTaskAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                pointsText.setText(PreferenceController.getInstance().getPoints());
                if (PreferenceController.getInstance().getBoolean("isLogin") && homeData.getTaskBalance() != null) {
                    bonusContainer.setVisibility(View.VISIBLE);
                    balanceText.setText(PreferenceController.getInstance().getPoints());
                    bonusText.setText(" + " + ConstantClass.getPointBalanceText());
                    Animation anim = new AlphaAnimation(0.3f, 1.0f);
                    anim.setDuration(500); //You can manage the blinking time with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setRepeatCount(Animation.INFINITE);
                    bonusText.startAnimation(anim);
                }
                // Once the last quick task is gone, the whole section view is removed, so no empty
                // title is left behind.
                if (rapidTaskAdapter.quickTasks.size() == 0) {
                    sectionContainer.removeView(quickTaskView);
                }
                // The result carries isSuccess and the task id, but it reaches a caller only if
                // this activity was started for a result.
                Intent intent = new Intent();
                intent.putExtra("isSuccess", success);
                intent.putExtra("id", id);
                setResult(RESULT_OK, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reset whatever the outcome, so the next resume doesn't save a task again by a stale
        // index.
        pendingTaskPosition = -1;
    }
}
