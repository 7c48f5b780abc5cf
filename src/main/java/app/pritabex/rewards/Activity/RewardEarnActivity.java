/*
 * Shows the rewards earn screen: a balance label, an optional giveaway banner and a vertical list
 * of sections built from server data, then either a promotional dialog or a delayed notification
 * permission request. Section data arrives through renderHomeData, which clears the container and
 * calls addSection for each record to inflate a slider, quick-task list, daily-bonus banner or
 * grid. Quick tasks share state through selectedIndex, taskStarted, timerFinished and taskTimer: a
 * click opens the task and starts a countdown, the countdown's finish marks the task done, and the
 * next onResume saves it. onTaskCompleted then drops the finished item and clears the index. The
 * home response cached as JSON in preferences is parsed once in onCreate and read by the balance
 * label and the dialog logic.
 */
package app.pritabex.rewards.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.Adapter.GridTypeAdapter;
import app.pritabex.rewards.Adapter.RapidTaskAdapter;
import app.pritabex.rewards.Adapter.SingleSliderAdapter;
import app.pritabex.rewards.ApiCall.GetBalanceAsync;
import app.pritabex.rewards.ApiCall.RewardEarnScreenAsync;
import app.pritabex.rewards.ApiCall.SaveRapidTaskAsync;
import app.pritabex.rewards.Model.HomeDataItemModelClass;
import app.pritabex.rewards.Model.HomeResponsModelClass;
import app.pritabex.rewards.Model.MainDataListItemModelClass;
import app.pritabex.rewards.Model.RewardDataListModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.onesignal.Continue;
import com.onesignal.OneSignal;

public class RewardEarnActivity extends AppCompatActivity {

    public ImageView back_button;
    public RelativeLayout balance_layout;
    public TextView ballacneeText;
    public LinearLayout firstgive_layout;
    public ImageView firstgive_image;
    /**
     * Parent of every inflated section; renderHomeData empties it before each rebuild, so repeated
     * renders never stack duplicate sections.
     */
    public LinearLayout sectionContainer;

    /**
     * Adapter of the most recently built Quicktask section. onResume indexes its quickTasks list
     * with selectedIndex, and onTaskCompleted searches it by id, so it must exist before either
     * runs with a selected task.
     */
    public RapidTaskAdapter rapidTaskAdapter;
    /**
     * Countdown for the opened quick task; it is replaced on each task click and set back to null
     * by QuickTaskTimer.onFinish.
     */
    public CountDownTimer taskTimer;
    /**
     * Stays at the clicked position until onTaskCompleted sets it back to -1. While it is 0 or
     * more, onResume does not reload the screen.
     */
    public int selectedIndex = -1; // which quick task was clicked
    /**
     * Set by a logged-in quick task click. onResume clears it on every return together with
     * timerFinished, so returning before the countdown ends leaves nothing to save.
     */
    public boolean taskStarted = false;
    public boolean timerFinished = false;

    /**
     * Parsed in onCreate from the "HomeData" preference string; supplies the task balance check
     * for the label and the home dialog data.
     */
    public HomeResponsModelClass homeData;
    /**
     * The latest inflated Quicktask section, kept so it can be removed from the container once its
     * task list becomes empty.
     */
    public View sectionView;


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-right exit transition after the normal back handling has finished the
        // activity.
        overridePendingTransition(R.anim.slide_right, R.anim.slide_out_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantClass.applyStatusBarStyle(this);
        setContentView(R.layout.activity_rewardearn);

        back_button = findViewById(R.id.back_button);
        balance_layout = findViewById(R.id.balance_layout);
        ballacneeText = findViewById(R.id.ballacneeText);
        firstgive_layout = findViewById(R.id.firstgive_layout);
        firstgive_image = findViewById(R.id.firstgive_image);
        sectionContainer = findViewById(R.id.section_container);

        Gson gson = new Gson();
        // Reuses the home response cached as JSON under "HomeData" instead of fetching it again;
        // the balance label and renderHomeData's dialog both read this object.
        String homeDataJson = PreferenceController.getInstance().getString("HomeData");
        homeData = gson.fromJson(homeDataJson, HomeResponsModelClass.class);
        // Logged-in users with a task balance see the stored balance and the point balance text
        // joined by " + "; everyone else sees the stored balance alone. The same rule is repeated
        // in onResume, updateBalanceLabel and onTaskCompleted.
        if (PreferenceController.getInstance().getBoolean("isLogin") && homeData.getTaskBalance() != null) {
            ballacneeText.setText(PreferenceController.getInstance().getBalance() + " + " + ConstantClass.getPointBalanceText());
        } else {
            ballacneeText.setText(PreferenceController.getInstance().getBalance());
        }

        // The back arrow goes through onBackPressed, so it gets the same exit transition as the
        // system back key.
        back_button.setOnClickListener(new BackClickListener(this));
        balance_layout.setOnClickListener(new BalanceClickListener(this));


    }


    @Override
    public final void onResume() {
        super.onResume();
        // The screen reloads only when no quick task is in flight: nothing started, no finished
        // timer waiting and no selected index. After a task click, selectedIndex stays set until
        // onTaskCompleted resets it, so any returns in between keep the current sections.
        if (!taskStarted && !timerFinished && selectedIndex < 0) {
            new RewardEarnScreenAsync(this);
        }
        // Refreshes the label on every return, reading the balance currently stored in
        // preferences.
        if (PreferenceController.getInstance().getBoolean("isLogin") && homeData.getTaskBalance() != null) {
            ballacneeText.setText(PreferenceController.getInstance().getBalance() + " + " + ConstantClass.getPointBalanceText());
        } else {
            ballacneeText.setText(PreferenceController.getInstance().getBalance());
        }

        try {

            // Saves the task only when all three hold: a task was opened, its countdown reached
            // onFinish, and an index is still selected. The points and id are read from the
            // adapter list at that index.
            if (taskStarted && timerFinished && selectedIndex >= 0) {
                new SaveRapidTaskAsync(this,
                        ((HomeDataItemModelClass) rapidTaskAdapter.quickTasks.get(selectedIndex)).getPoints(),
                        ((HomeDataItemModelClass) rapidTaskAdapter.quickTasks.get(selectedIndex)).getId());
            }
            // Both flags are cleared on every resume, whether or not a save was sent, so the next
            // task click starts from a clean state.
            taskStarted = false;
            timerFinished = false;

            // The balance is fetched on every resume, independent of whether a task save was sent.
            new GetBalanceAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onStop() {
        super.onStop();
        // While the user is on the opened task this activity is only stopped, so the countdown
        // keeps running; it is cancelled only when the activity is finishing.
        if (isFinishing()) {
            try {
                if (taskTimer != null) taskTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inflates one section for a record and appends it to sectionContainer. Category strings are
     * matched exactly and case-sensitively, and an unknown category adds nothing.
     */
    public final void addSection(String category, MainDataListItemModelClass mainDataListItemModelClass) {
        switch (category) {
            case "singleslider":
                // Slider and quick-task sections are skipped when their record list is null or
                // empty; the daily bonus and grid cases have no such check.
                if (mainDataListItemModelClass.getOneRecords() != null && mainDataListItemModelClass.getOneRecords().size() > 0) {
                    View sliderSectionView = LayoutInflater.from(this).inflate(R.layout.layout_single_slider, sectionContainer, false);
                    RecyclerView rvBanner = sliderSectionView.findViewById(R.id.rvBanner);
                    TextView tvBannerTitle = sliderSectionView.findViewById(R.id.title);
                    // A null or empty offer title hides the title view instead of showing blank
                    // text; the Quicktask case applies the same rule.
                    if (mainDataListItemModelClass.getOfferTitle() != null && !mainDataListItemModelClass.getOfferTitle().isEmpty()) {
                        tvBannerTitle.setVisibility(View.VISIBLE);
                        tvBannerTitle.setText(mainDataListItemModelClass.getOfferTitle());
                    } else {
                        tvBannerTitle.setVisibility(View.GONE);
                    }


                    SingleSliderAdapter singleSliderAdapter = new SingleSliderAdapter(this, mainDataListItemModelClass.getOneRecords(),
                            new SliderItemClickListener(this, mainDataListItemModelClass));

                    rvBanner.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    rvBanner.setAdapter(singleSliderAdapter);
                    sectionContainer.addView(sliderSectionView);
                }
                break;

            case "Quicktask":
                if (mainDataListItemModelClass.getOneRecords() != null && mainDataListItemModelClass.getOneRecords().size() > 0) {
                    // Stored in a field so onTaskCompleted can remove this section once its last
                    // task is gone; a second Quicktask record would replace both this view and
                    // rapidTaskAdapter.
                    sectionView = getLayoutInflater().inflate(R.layout.item_quick_task_section, sectionContainer, false);

                    RecyclerView rvQuickTasks = sectionView.findViewById(R.id.rvQuickTasks);
                    TextView tvQuickTitle = sectionView.findViewById(R.id.title);
                    if (mainDataListItemModelClass.getOfferTitle() != null && !mainDataListItemModelClass.getOfferTitle().isEmpty()) {
                        tvQuickTitle.setVisibility(View.VISIBLE);
                        tvQuickTitle.setText(mainDataListItemModelClass.getOfferTitle());
                    } else {
                        tvQuickTitle.setVisibility(View.GONE);
                    }

                    // Clicks report a position that QuickTaskClickListener uses to index the
                    // record's own list, while onResume and onTaskCompleted read
                    // rapidTaskAdapter.quickTasks.
                    rapidTaskAdapter = new RapidTaskAdapter(this, mainDataListItemModelClass.getOneRecords(),
                            new QuickTaskClickListener(this, mainDataListItemModelClass));

                    rvQuickTasks.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    rvQuickTasks.setAdapter(rapidTaskAdapter);
                    sectionContainer.addView(sectionView);
                }
                break;

            case "dailyBonus":
                View dailyBonusSectionView = getLayoutInflater().inflate(R.layout.layout_daily_bonus, sectionContainer, false);
                LinearLayout bonusClickLayout = dailyBonusSectionView.findViewById(R.id.clickLayout);

                ProgressBar progress_bar_banner = dailyBonusSectionView.findViewById(R.id.progress_bar_banner);
                ImageView bonusImage = dailyBonusSectionView.findViewById(R.id.bonus_image);
                LottieAnimationView bonusAnimation = dailyBonusSectionView.findViewById(R.id.animationView);

                // Banners ending in ".json" load as a Lottie animation from the URL, and anything
                // else loads as an image through Glide; each path hides the progress bar once
                // loading starts or settles. A null banner leaves both views as the layout defines
                // them.
                if (mainDataListItemModelClass.getBanners() != null) {
                    if (mainDataListItemModelClass.getBanners().endsWith(".json")) {
                        bonusAnimation.setVisibility(View.VISIBLE);
                        bonusImage.setVisibility(View.GONE);
                        bonusAnimation.setAnimationFromUrl(mainDataListItemModelClass.getBanners());
                        bonusAnimation.addAnimatorListener(new BannerAnimationListener(progress_bar_banner));
                    } else {
                        bonusAnimation.setVisibility(View.GONE);
                        bonusImage.setVisibility(View.VISIBLE);
                        Glide.with(this).load(mainDataListItemModelClass.getBanners())
                                .listener(new BannerLoadListener(progress_bar_banner)).into(bonusImage);

                    }
                }

                bonusClickLayout.setOnClickListener(new DailyBonusClickListener(this, mainDataListItemModelClass));

                sectionContainer.addView(dailyBonusSectionView);
                break;
            case "grid":
                View gridSectionView = LayoutInflater.from(this).inflate(R.layout.layout_grid_two_column, sectionContainer, false);
                RecyclerView rvGrid = gridSectionView.findViewById(R.id.rvGrid);

                GridTypeAdapter gridAdapter = new GridTypeAdapter(this, mainDataListItemModelClass.getTwoRecords(),
                        new GridItemClickListener(this, mainDataListItemModelClass));

                // The column count arrives as text, so "2" gives a two-column grid. A non-numeric
                // value throws NumberFormatException before addView runs, and renderHomeData's
                // per-section catch then skips only this grid.
                rvGrid.setLayoutManager(new GridLayoutManager(this, Integer.parseInt(mainDataListItemModelClass.getColumnCount())));
                rvGrid.setAdapter(gridAdapter);

                sectionContainer.addView(gridSectionView);
                break;
        }

    }

    /**
     * Applies the label rule from onCreate again, reading the current stored balance.
     */
    public final void updateBalanceLabel() {
        if (PreferenceController.getInstance().getBoolean("isLogin") && homeData.getTaskBalance() != null) {
            ballacneeText.setText(PreferenceController.getInstance().getBalance() + " + " + ConstantClass.getPointBalanceText());
        } else {
            ballacneeText.setText(PreferenceController.getInstance().getBalance());
        }
    }

    /**
     * Rebuilds the screen from one RewardDataListModelClass: the giveaway banner first, then every
     * section in record order, then either the home dialog or the delayed notification permission
     * request.
     */
    public final void renderHomeData(RewardDataListModelClass data) {

        // The giveaway banner appears only when the flag is exactly "1" and an image URL is
        // present; tapping it opens CaptchaActivity.
        if (data.getShowGiftEventCode() != null && data.getShowGiftEventCode().equals("1")) {
            if (data.getGiveawayCode() != null) {
                firstgive_layout.setVisibility(View.VISIBLE);
                Glide.with(this).load(data.getGiveawayCode()).into(firstgive_image);
                firstgive_layout.setOnClickListener(new GiveawayClickListener(this));
            } else {
                firstgive_layout.setVisibility(View.GONE);
            }
        } else {
            firstgive_layout.setVisibility(View.GONE);
        }


        if (sectionContainer != null) {
            // Clearing first keeps repeated calls from stacking duplicate sections.
            sectionContainer.removeAllViews();
        }
        sectionContainer.setVisibility(View.VISIBLE);
        if (data.getOfferDataRecords() != null && data.getOfferDataRecords().size() > 0) {

            // Each section gets its own try, so one malformed record is skipped while later
            // sections still render.
            for (int sectionIndex = 0; sectionIndex < data.getOfferDataRecords().size(); sectionIndex++) {
                try {
                    addSection(data.getOfferDataRecords().get(sectionIndex).getCategory(), data.getOfferDataRecords().get(sectionIndex));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // Exactly one of two outcomes follows: the dialog is shown, with the permission
            // request scheduled when it is dismissed, or the permission request is scheduled at
            // once.
            if (homeData.getHomeDialog() != null) {
                // the dialog is shown once a day unless it is marked to be shown every time
                if (PreferenceController.getInstance().getString("homeDialogShownDate" + homeData.getHomeDialog().getId()).length() == 0 ||
                        (!ConstantClass.isBlank(homeData.getHomeDialog().getIsShowEverytime()) &&
                        homeData.getHomeDialog().getIsShowEverytime().equals("1")) ||
                        !PreferenceController.getInstance().getString("homeDialogShownDate" + homeData.getHomeDialog().getId()).equals(ConstantClass.getCurrentDate())) {
                    // skipped when the promoted package is already installed
                    if (ConstantClass.isBlank(homeData.getHomeDialog().getPackagename()) || ConstantClass.isBlank(homeData.getHomeDialog().getPackagename()) || !ConstantClass.isPackageInstalled(this, homeData.getHomeDialog().getPackagename())) {
                        // The date is stored under a key built from the dialog id. Example: for id
                        // 7 the key is "homeDialogShownDate7"; if it already holds today's date
                        // and the show-every-time flag is not "1", this block is skipped and only
                        // the permission request is scheduled.
                        PreferenceController.getInstance().setString("homeDialogShownDate" + homeData.getHomeDialog().getId(), ConstantClass.getCurrentDate());

                        // Theme_Light gives a full-screen dialog; its window background is then
                        // replaced with the black_trans colour resource.
                        Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
                        dialog.getWindow().setBackgroundDrawableResource(R.color.black_trans);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        dialog.setContentView(R.layout.dialog_home);

                        TextView btn = dialog.findViewById(R.id.btn);
                        TextView title = dialog.findViewById(R.id.title);
                        TextView close_btn = dialog.findViewById(R.id.close_btn);
                        ProgressBar progress_bar_banner = dialog.findViewById(R.id.progress_bar_banner);
                        ImageView bonus_image = dialog.findViewById(R.id.bonus_image);


                        title.setText(homeData.getHomeDialog().getTitle());
                        TextView desc = dialog.findViewById(R.id.desc);
                        RelativeLayout dialog_close_layout = dialog.findViewById(R.id.dialog_close_layout);
                        LottieAnimationView animationView = dialog.findViewById(R.id.animationView);
                        desc.setText(homeData.getHomeDialog().getDescription());

                        // When the force flag is "1" the close button is hidden. The dialog itself
                        // stays cancelable, since setCancelable is never called.
                        if (!ConstantClass.isBlank(homeData.getHomeDialog().getIsForce()) && homeData.getHomeDialog().getIsForce().equals("1")) {
                            close_btn.setVisibility(View.GONE);
                        } else {
                            close_btn.setVisibility(View.VISIBLE);
                        }
                        // A blank button name keeps whatever text the layout gives the button.
                        if (!ConstantClass.isBlank(homeData.getHomeDialog().getBtnName())) {
                            btn.setText(homeData.getHomeDialog().getBtnName());
                        }

                        // Image URLs that contain "json" anywhere play as a looping Lottie
                        // animation, with the progress bar hidden at once. Other images go through
                        // Glide with full disk caching, and the bar is hidden after the load
                        // succeeds or fails.
                        if (!ConstantClass.isBlank(homeData.getHomeDialog().getImage())) {
                            if (homeData.getHomeDialog().getImage().contains("json")) {
                                progress_bar_banner.setVisibility(View.GONE);
                                bonus_image.setVisibility(View.GONE);
                                animationView.setVisibility(View.VISIBLE);
                                animationView.setAnimationFromUrl(homeData.getHomeDialog().getImage());
                                animationView.setRepeatCount(LottieDrawable.INFINITE);
                            } else {
                                bonus_image.setVisibility(View.VISIBLE);
                                animationView.setVisibility(View.GONE);

                                Glide.with(this).load(homeData.getHomeDialog().getImage()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                                        .listener(new DialogImageLoadListener(progress_bar_banner)).into(bonus_image);
                            }


                        } else {
                            bonus_image.setVisibility(View.GONE);
                            progress_bar_banner.setVisibility(View.GONE);
                        }


                        close_btn.setOnClickListener(new DialogCloseClickListener(dialog));
                        // The empty listener makes this layout take taps, so tapping it does
                        // nothing.
                        dialog_close_layout.setOnClickListener(v -> {
                        });
                        btn.setOnClickListener(new DialogButtonClickListener(this, dialog));


                        // Every dismissal, whether by button, close or back, schedules the
                        // permission request after a further 500 ms, so it runs about 2.5 s after
                        // the dialog closes.
                        dialog.setOnDismissListener(new HomeDialogDismissListener(this));


                        dialog.show();
                    } else {
                        scheduleNotificationPermission();
                    }
                } else {

                    scheduleNotificationPermission();
                }
            } else {
                scheduleNotificationPermission();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Called with a task id and its outcome. On success it removes the first quick task with a
     * matching id, refreshes the balance label, drops the whole section if no tasks remain, and
     * sets RESULT_OK with the isSuccess and id extras for whoever started this activity.
     * selectedIndex returns to -1 in every case, which lets onResume reload the screen again.
     */
    public final void onTaskCompleted(String id, boolean isSuccess) {
        if (isSuccess) {
            try {
                for (int i = 0; i < rapidTaskAdapter.quickTasks.size(); i++) {
                    if (((HomeDataItemModelClass) rapidTaskAdapter.quickTasks.get(i)).getId().equals(id)) {
                        rapidTaskAdapter.quickTasks.remove(i);
                        rapidTaskAdapter.notifyDataSetChanged();
                        // Stops at the first match, because removing an item shifts the indices of
                        // the items after it.
                        break;
                    }
                }
                if (PreferenceController.getInstance().getBoolean("isLogin") && homeData.getTaskBalance() != null) {
                    ballacneeText.setText(PreferenceController.getInstance().getBalance() + " + " + ConstantClass.getPointBalanceText());
                } else {
                    ballacneeText.setText(PreferenceController.getInstance().getBalance());
                }
                // Once the list is empty, the whole section view is removed rather than leaving a
                // bare title.
                if (rapidTaskAdapter.quickTasks.size() == 0) {
                    sectionContainer.removeView(sectionView);
                }


                Intent returnIntent = new Intent();
                returnIntent.putExtra("isSuccess", isSuccess);
                returnIntent.putExtra("id", id);
                setResult(RESULT_OK, returnIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        selectedIndex = -1;
    }

    /**
     * new Handler() binds to the Looper of the calling thread, so this must be called from a
     * thread that has one; the request then runs 2000 ms later on that thread.
     */
    public static void scheduleNotificationPermission() {
        new Handler().postDelayed(new PermissionRequestTask(), 2000L);
    }

    static class BackClickListener implements View.OnClickListener {
        public final RewardEarnActivity activity;

        public BackClickListener(RewardEarnActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            this.activity.onBackPressed();
        }
    }

    /**
     * Opens MyBalanceActivity for logged-in users; otherwise it shows the login-required dialog
     * and opens nothing.
     */
    static class BalanceClickListener implements View.OnClickListener {
        public final RewardEarnActivity activity;

        public BalanceClickListener(RewardEarnActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            if (PreferenceController.getInstance().getBoolean("isLogin")) {
                this.activity.startActivity(new Intent(this.activity, MyBalanceActivity.class));
                this.activity.overridePendingTransition(R.anim.slide_left, R.anim.slide_out_left);
            } else {
                ConstantClass.showLoginRequiredDialog(this.activity);
            }
        }
    }

    static class GiveawayClickListener implements View.OnClickListener {
        public final RewardEarnActivity activity;

        public GiveawayClickListener(RewardEarnActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            this.activity.startActivity(new Intent(this.activity, CaptchaActivity.class));
            this.activity.overridePendingTransition(R.anim.slide_left, R.anim.slide_out_left);
        }
    }

    /**
     * Starts a quick task for logged-in users: it records the position, opens the task through
     * ConstantClass.navigate, and starts a countdown of the task's delay whose finish lets
     * onResume save the task. Logged-out users get the login dialog and no state changes.
     */
    static class QuickTaskClickListener implements RapidTaskAdapter.QuickTaskItemClick {
        public final RewardEarnActivity activity;
        public final MainDataListItemModelClass mainDataListItemModelClass;

        public QuickTaskClickListener(RewardEarnActivity activity, MainDataListItemModelClass mainDataListItemModelClass) {
            this.activity = activity;
            this.mainDataListItemModelClass = mainDataListItemModelClass;
        }

        @Override
        public final void onItemClick(int position) {
            if (PreferenceController.getInstance().getBoolean("isLogin")) {
                this.activity.selectedIndex = position;
                ConstantClass.navigate(this.activity, mainDataListItemModelClass.getOneRecords().get(position).getRedirectNum(), mainDataListItemModelClass.getOneRecords().get(position).getTitle(), mainDataListItemModelClass.getOneRecords().get(position).getUrl(), mainDataListItemModelClass.getOneRecords().get(position).getId(), mainDataListItemModelClass.getOneRecords().get(position).getTaskId(), mainDataListItemModelClass.getOneRecords().get(position).getBanners());
                // Any earlier countdown is cancelled, so only the newest task's timer can set
                // timerFinished.
                if (this.activity.taskTimer != null) {
                    this.activity.taskTimer.cancel();
                }
                // A blank or non-numeric delay means no wait, as on Home.
                long delaySeconds = 0;
                try {
                    // Example: a delay of "30" yields a 30000 ms countdown. The value is parsed as
                    // int seconds and widened to long before multiplying by 1000L, so the product
                    // does not overflow int.
                    delaySeconds = Integer.parseInt(mainDataListItemModelClass.getOneRecords().get(position).getDelay());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                QuickTaskTimer timer = new QuickTaskTimer(this.activity, delaySeconds * 1000L);
                this.activity.taskTimer = timer;
                this.activity.taskStarted = true;
                timer.start();
                return;
            }
            ConstantClass.showLoginRequiredDialog(this.activity);
        }
    }

    /**
     * Slider taps navigate straight away with no login check and no timer, so they never touch the
     * quick-task state.
     */
    static class SliderItemClickListener implements SingleSliderAdapter.ItemClick {
        public final RewardEarnActivity activity;
        public final MainDataListItemModelClass mainDataListItemModelClass;

        public SliderItemClickListener(RewardEarnActivity activity, MainDataListItemModelClass mainDataListItemModelClass) {
            this.activity = activity;
            this.mainDataListItemModelClass = mainDataListItemModelClass;
        }

        @Override
        public final void onItemClick(int position) {
            ConstantClass.navigate(this.activity, mainDataListItemModelClass.getOneRecords().get(position).getRedirectNum(), mainDataListItemModelClass.getOneRecords().get(position).getTitle(), mainDataListItemModelClass.getOneRecords().get(position).getUrl(), mainDataListItemModelClass.getOneRecords().get(position).getId(), mainDataListItemModelClass.getOneRecords().get(position).getTaskId(), mainDataListItemModelClass.getOneRecords().get(position).getBanners());
        }
    }

    /**
     * Disables the tapped view through ConstantClass before navigating. It passes the grid item's
     * offer title where the other sections pass a plain title.
     */
    static class GridItemClickListener implements GridTypeAdapter.GridItemClick {
        public final RewardEarnActivity activity;
        public final MainDataListItemModelClass mainDataListItemModelClass;

        public GridItemClickListener(RewardEarnActivity activity, MainDataListItemModelClass mainDataListItemModelClass) {
            this.activity = activity;
            this.mainDataListItemModelClass = mainDataListItemModelClass;
        }

        @Override
        public final void onItemClick(int position, View view) {
            ConstantClass.disableViewTemporarily(this.activity, view);
            ConstantClass.navigate(this.activity, mainDataListItemModelClass.getTwoRecords().get(position).getRedirectNum(), mainDataListItemModelClass.getTwoRecords().get(position).getOfferTitle(), mainDataListItemModelClass.getTwoRecords().get(position).getUrl(), mainDataListItemModelClass.getTwoRecords().get(position).getId(), mainDataListItemModelClass.getTwoRecords().get(position).getTaskId(), mainDataListItemModelClass.getTwoRecords().get(position).getBanners());
        }
    }

    /**
     * Hides the daily-bonus progress bar when the Lottie animation starts; if the animation never
     * starts, the bar stays visible.
     */
    static class BannerAnimationListener extends AnimatorListenerAdapter {
        public final ProgressBar progress_bar_banner;

        public BannerAnimationListener(ProgressBar progressBar) {
            this.progress_bar_banner = progressBar;
        }

        @Override
        public final void onAnimationStart(Animator animator) {
            super.onAnimationStart(animator);
            this.progress_bar_banner.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the progress bar whether the Glide load succeeds or fails. Returning false lets Glide
     * still apply the image or its failure handling to the target.
     */
    static class BannerLoadListener implements RequestListener<Drawable> {
        public final ProgressBar progress_bar_banner;

        public BannerLoadListener(ProgressBar progressBar) {
            this.progress_bar_banner = progressBar;
        }

        @Override
        public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
            this.progress_bar_banner.setVisibility(View.GONE);
            return false;
        }

        @Override
        public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            this.progress_bar_banner.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Opens DailyRewardActivity with the section's offer title and subtitle as the "title" and
     * "subTitle" extras.
     */
    static class DailyBonusClickListener implements View.OnClickListener {
        public final RewardEarnActivity activity;
        public final MainDataListItemModelClass mainDataListItemModelClass;

        public DailyBonusClickListener(RewardEarnActivity activity, MainDataListItemModelClass mainDataListItemModelClass) {
            this.activity = activity;
            this.mainDataListItemModelClass = mainDataListItemModelClass;
        }

        @Override
        public final void onClick(View view) {
            Intent intent = new Intent(this.activity, DailyRewardActivity.class);
            intent.putExtra("title", mainDataListItemModelClass.getOfferTitle());
            intent.putExtra("subTitle", mainDataListItemModelClass.getSubTitle());
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.anim.slide_left, R.anim.slide_out_left);
        }
    }

    /**
     * Plays the same role as BannerLoadListener, but for the home dialog image.
     */
    static class DialogImageLoadListener implements RequestListener<Drawable> {
        public final ProgressBar progress_bar_banner;

        public DialogImageLoadListener(ProgressBar progressBar) {
            this.progress_bar_banner = progressBar;
        }

        @Override
        public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
            this.progress_bar_banner.setVisibility(View.GONE);
            return false;
        }

        @Override
        public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            this.progress_bar_banner.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Dismissing here still triggers HomeDialogDismissListener, so closing the dialog also
     * schedules the permission request.
     */
    static class DialogCloseClickListener implements View.OnClickListener {
        public final Dialog dialog;

        public DialogCloseClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            this.dialog.dismiss();
        }
    }

    /**
     * Dismisses first and then routes to the home dialog's target screen, passing null where
     * section clicks pass a task id.
     */
    static class DialogButtonClickListener implements View.OnClickListener {
        public final RewardEarnActivity activity;
        public final Dialog dialog;

        public DialogButtonClickListener(RewardEarnActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            this.dialog.dismiss();
            ConstantClass.navigate(activity, activity.homeData.getHomeDialog().getScreenNo(), activity.homeData.getHomeDialog().getTitle(), activity.homeData.getHomeDialog().getUrl(), activity.homeData.getHomeDialog().getId(), null, activity.homeData.getHomeDialog().getImage());
        }
    }

    /**
     * Waits 500 ms on the main Looper before scheduling, which adds to the 2000 ms in
     * scheduleNotificationPermission.
     */
    static class HomeDialogDismissListener implements DialogInterface.OnDismissListener {
        public final RewardEarnActivity activity;

        public HomeDialogDismissListener(RewardEarnActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onDismiss(DialogInterface dialogInterface) {
            new Handler(Looper.getMainLooper()).postDelayed(new PermissionScheduleTask(this), 500L);
        }
    }

    /**
     * Holds the dismiss listener but only calls the static scheduler, so the listener's state is
     * never read.
     */
    static class PermissionScheduleTask implements Runnable {
        public final HomeDialogDismissListener dismissListener;

        public PermissionScheduleTask(HomeDialogDismissListener dismissListener) {
            this.dismissListener = dismissListener;
        }

        public final void run() {
            RewardEarnActivity.scheduleNotificationPermission();
        }
    }

    /**
     * Asks OneSignal for notification permission, passing true as the first argument. Any
     * exception is printed and swallowed, so the screen keeps running.
     */
    static class PermissionRequestTask implements Runnable {
        public final void run() {
            try {
                // the result of the permission request is not used
                OneSignal.getNotifications().requestPermission(true, Continue.with(result -> {
                }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public PermissionRequestTask() {
        }
    }

    /**
     * Countdown with 1000 ms intervals whose ticks do nothing; only onFinish matters. It marks the
     * task done for the next onResume and clears the activity's timer reference.
     */
    static class QuickTaskTimer extends CountDownTimer {
        public final RewardEarnActivity activity;

        public void onTick(long millisUntilFinished) {
        }

        public QuickTaskTimer(RewardEarnActivity activity, long millisInFuture) {
            super(millisInFuture, 1000);
            this.activity = activity;
        }

        public void onFinish() {
            activity.timerFinished = true;
            activity.taskTimer.cancel();
            // Setting the reference to null keeps a later task click from cancelling a timer that
            // has already finished.
            activity.taskTimer = null;
        }

    }
}
