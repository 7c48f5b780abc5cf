package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

public class RewardEarnActivity extends AppCompatActivity {

    public ImageView back_button;
    public RelativeLayout balance_layout;
    public TextView ballacneeText;
    public LinearLayout firstgive_layout;
    public ImageView firstgive_image;
    public LinearLayout sectionContainer;

    public RapidTaskAdapter rapidTaskAdapter;
    public CountDownTimer taskTimer;
    public int selectedIndex = -1; // which quick task was clicked
    public boolean taskStarted = false;
    public boolean timerFinished = false;

    public HomeResponsModelClass homeData;
    public View sectionView;


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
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

        Gson gson1 = new Gson();
        String json2 = PreferenceController.getInstance().getString("HomeData");
        homeData = gson1.fromJson(json2, HomeResponsModelClass.class);
        if (PreferenceController.getInstance().getBoolean("isLogin") && homeData.getTaskBalance() != null) {
            ballacneeText.setText(PreferenceController.getInstance().getBalance() + " + " + ConstantClass.getPointBalanceText());
        } else {
            ballacneeText.setText(PreferenceController.getInstance().getBalance());
        }

        back_button.setOnClickListener(new RewardEarnActivity$1(this));
        balance_layout.setOnClickListener(new RewardEarnActivity$2(this));


    }


    @Override
    public final void onResume() {
        super.onResume();
        if (!taskStarted && !timerFinished && selectedIndex < 0) {
            new RewardEarnScreenAsync(this);
        }
        if (PreferenceController.getInstance().getBoolean("isLogin") && homeData.getTaskBalance() != null) {
            ballacneeText.setText(PreferenceController.getInstance().getBalance() + " + " + ConstantClass.getPointBalanceText());
        } else {
            ballacneeText.setText(PreferenceController.getInstance().getBalance());
        }

        try {

            if (taskStarted && timerFinished && selectedIndex >= 0) {
                new SaveRapidTaskAsync(this,
                        ((HomeDataItemModelClass) rapidTaskAdapter.quickTasks.get(selectedIndex)).getPoints(),
                        ((HomeDataItemModelClass) rapidTaskAdapter.quickTasks.get(selectedIndex)).getId());
            }
            taskStarted = false;
            timerFinished = false;

            new GetBalanceAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onStop() {
        super.onStop();
        if (isFinishing()) {
            try {
                if (taskTimer != null) taskTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final int DEFAULT_FLAG = 0;

    public final void addSection(String category, MainDataListItemModelClass mainDataListItemModelClass) {
        switch (category) {
            case "singleslider":
                if (mainDataListItemModelClass.getOneRecords() != null && mainDataListItemModelClass.getOneRecords().size() > 0) {
                    View sectionView1 = LayoutInflater.from(this).inflate(R.layout.layout_single_slider, sectionContainer, false);
                    RecyclerView rvBanner = sectionView1.findViewById(R.id.rvBanner);
                    TextView tvBannerTitle = sectionView1.findViewById(R.id.title);
                    if (mainDataListItemModelClass.getOfferTitle() != null && !mainDataListItemModelClass.getOfferTitle().isEmpty()) {
                        tvBannerTitle.setVisibility(View.VISIBLE);
                        tvBannerTitle.setText(mainDataListItemModelClass.getOfferTitle());
                    } else {
                        tvBannerTitle.setVisibility(View.GONE);
                    }


                    SingleSliderAdapter singleSliderAdapter = new SingleSliderAdapter(this, mainDataListItemModelClass.getOneRecords(),
                            new RewardEarnActivity$5(this, mainDataListItemModelClass));

                    rvBanner.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    rvBanner.setAdapter(singleSliderAdapter);
                    sectionContainer.addView(sectionView1);
                }
                break;

            case "Quicktask":
                if (mainDataListItemModelClass.getOneRecords() != null && mainDataListItemModelClass.getOneRecords().size() > 0) {
                    sectionView = getLayoutInflater().inflate(R.layout.item_quick_task_section, sectionContainer, false);

                    RecyclerView rvQuickTasks = sectionView.findViewById(R.id.rvQuickTasks);
                    TextView tvQuickTitle = sectionView.findViewById(R.id.title);
                    if (mainDataListItemModelClass.getOfferTitle() != null && !mainDataListItemModelClass.getOfferTitle().isEmpty()) {
                        tvQuickTitle.setVisibility(View.VISIBLE);
                        tvQuickTitle.setText(mainDataListItemModelClass.getOfferTitle());
                    } else {
                        tvQuickTitle.setVisibility(View.GONE);
                    }

                    rapidTaskAdapter = new RapidTaskAdapter(this, mainDataListItemModelClass.getOneRecords(),
                            new RewardEarnActivity$4(this, mainDataListItemModelClass));

                    rvQuickTasks.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    rvQuickTasks.setAdapter(rapidTaskAdapter);
                    sectionContainer.addView(sectionView);
                }
                break;

            case "dailyBonus":
                View sectionView2 = getLayoutInflater().inflate(R.layout.layout_daily_bonus, sectionContainer, false);
                LinearLayout spinClick = sectionView2.findViewById(R.id.clickLayout);

                ProgressBar progress_bar_banner = sectionView2.findViewById(R.id.progress_bar_banner);
                ImageView bonusImage = sectionView2.findViewById(R.id.bonus_image);
                LottieAnimationView batteryImage = sectionView2.findViewById(R.id.animationView);

                if (mainDataListItemModelClass.getBanners() != null) {
                    if (mainDataListItemModelClass.getBanners().endsWith(".json")) {
                        batteryImage.setVisibility(View.VISIBLE);
                        bonusImage.setVisibility(View.GONE);
                        batteryImage.setAnimationFromUrl(mainDataListItemModelClass.getBanners());
                        batteryImage.addAnimatorListener(new RewardEarnActivity$7(progress_bar_banner));
                    } else {
                        batteryImage.setVisibility(View.GONE);
                        bonusImage.setVisibility(View.VISIBLE);
                        Glide.with(this).load(mainDataListItemModelClass.getBanners())
                                .listener(new RewardEarnActivity$8(progress_bar_banner)).into(bonusImage);

                    }
                }

                spinClick.setOnClickListener(new RewardEarnActivity$9(this, mainDataListItemModelClass));

                sectionContainer.addView(sectionView2);
                break;
            case "grid":
                View sectionView3 = LayoutInflater.from(this).inflate(R.layout.layout_grid_two_column, sectionContainer, false);
                RecyclerView rvGrid = sectionView3.findViewById(R.id.rvGrid);

                GridTypeAdapter gridAdapter = new GridTypeAdapter(this, mainDataListItemModelClass.getTwoRecords(),
                        new RewardEarnActivity$6(this, mainDataListItemModelClass));

                rvGrid.setLayoutManager(new GridLayoutManager(this, Integer.parseInt(mainDataListItemModelClass.getColumnCount())));
                rvGrid.setAdapter(gridAdapter);

                sectionContainer.addView(sectionView3);
                break;
        }

    }

    public final void updateBalanceLabel() {
        if (PreferenceController.getInstance().getBoolean("isLogin") && homeData.getTaskBalance() != null) {
            ballacneeText.setText(PreferenceController.getInstance().getBalance() + " + " + ConstantClass.getPointBalanceText());
        } else {
            ballacneeText.setText(PreferenceController.getInstance().getBalance());
        }
    }

    public final void renderHomeData(RewardDataListModelClass data) {

        if (data.getShowGiftEventCode() != null && data.getShowGiftEventCode().equals("1")) {
            if (data.getGiveawayCode() != null) {
                firstgive_layout.setVisibility(View.VISIBLE);
                Glide.with(this).load(data.getGiveawayCode()).into(firstgive_image);
                firstgive_layout.setOnClickListener(new RewardEarnActivity$3(this));
            } else {
                firstgive_layout.setVisibility(View.GONE);
            }
        } else {
            firstgive_layout.setVisibility(View.GONE);
        }


        if (sectionContainer != null) {
            sectionContainer.removeAllViews();
        }
        sectionContainer.setVisibility(View.VISIBLE);
        if (data.getOfferDataRecords() != null && data.getOfferDataRecords().size() > 0) {

            for (int sectionIndex = 0; sectionIndex < data.getOfferDataRecords().size(); sectionIndex++) {
                try {
                    addSection(data.getOfferDataRecords().get(sectionIndex).getCategory(), data.getOfferDataRecords().get(sectionIndex));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            if (homeData.getHomeDialog() != null) {
                // the dialog is shown once a day unless it is marked to be shown every time
                if (PreferenceController.getInstance().getString("homeDialogShownDate" + homeData.getHomeDialog().getId()).length() == 0 ||
                        (!ConstantClass.isBlank(homeData.getHomeDialog().getIsShowEverytime()) &&
                        homeData.getHomeDialog().getIsShowEverytime().equals("1")) ||
                        !PreferenceController.getInstance().getString("homeDialogShownDate" + homeData.getHomeDialog().getId()).equals(ConstantClass.getCurrentDate())) {
                    // skipped when the promoted package is already installed
                    if (ConstantClass.isBlank(homeData.getHomeDialog().getPackagename()) || ConstantClass.isBlank(homeData.getHomeDialog().getPackagename()) || !ConstantClass.isPackageInstalled(this, homeData.getHomeDialog().getPackagename())) {
                        PreferenceController.getInstance().setString("homeDialogShownDate" + homeData.getHomeDialog().getId(), ConstantClass.getCurrentDate());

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

                        if (!ConstantClass.isBlank(homeData.getHomeDialog().getIsForce()) && homeData.getHomeDialog().getIsForce().equals("1")) {
                            close_btn.setVisibility(View.GONE);
                        } else {
                            close_btn.setVisibility(View.VISIBLE);
                        }
                        if (!ConstantClass.isBlank(homeData.getHomeDialog().getBtnName())) {
                            btn.setText(homeData.getHomeDialog().getBtnName());
                        }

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
                                        .listener(new RewardEarnActivity$10(progress_bar_banner)).into(bonus_image);
                            }


                        } else {
                            bonus_image.setVisibility(View.GONE);
                            progress_bar_banner.setVisibility(View.GONE);
                        }


                        close_btn.setOnClickListener(new RewardEarnActivity$11(dialog));
                        dialog_close_layout.setOnClickListener(v -> {
                        });
                        btn.setOnClickListener(new RewardEarnActivity$12(this, dialog));


                        dialog.setOnDismissListener(new RewardEarnActivity$13(this));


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

    public final void onTaskCompleted(String id, boolean isSuccess) {
        if (isSuccess) {
            try {
                for (int i = 0; i < rapidTaskAdapter.quickTasks.size(); i++) {
                    if (((HomeDataItemModelClass) rapidTaskAdapter.quickTasks.get(i)).getId().equals(id)) {
                        rapidTaskAdapter.quickTasks.remove(i);
                        rapidTaskAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                if (PreferenceController.getInstance().getBoolean("isLogin") && homeData.getTaskBalance() != null) {
                    ballacneeText.setText(PreferenceController.getInstance().getBalance() + " + " + ConstantClass.getPointBalanceText());
                } else {
                    ballacneeText.setText(PreferenceController.getInstance().getBalance());
                }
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

    public static void scheduleNotificationPermission() {
        new Handler().postDelayed(new RewardEarnActivity$14(), 2000L);
    }


}
