/*
 * Runs the daily check-in reward screen: a grid of day tiles, the current streak, an optional
 * pending-task card, an HTML note and a top ad. onCreate builds the views, parses the cached home
 * data from preferences and starts GetDailyRewardAsync; bindRewardData then fills the screen from
 * a RewardDataListModelClass. A tap on a day tile is checked against lastClaimedDay and today's
 * claim flag, then either saves the claim at once or first requires a timed website visit whose
 * outcome arrives as a broadcast. handleEarningResponse takes the save result, shows a success or
 * missed-streak dialog and writes the new streak state into both the adapter and rewardData.
 * selectedPosition links a tap to its later response, so it must be set before a successful
 * response arrives.
 */
package app.pritabex.rewards.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.Adapter.DailyRewardAdapter;
import app.pritabex.rewards.ApiCall.GetDailyRewardAsync;
import app.pritabex.rewards.ApiCall.SaveDailyRewardAsync;
import app.pritabex.rewards.Model.DailyRewardItemModelClass;
import app.pritabex.rewards.Model.DailyRewardModelClass;
import app.pritabex.rewards.Model.EverydayEarningDataModelClass;
import app.pritabex.rewards.Model.HomeResponsModelClass;
import app.pritabex.rewards.Model.RewardDataListModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Fields are public and carry state between the tap handler, the broadcast receiver and
 * handleEarningResponse, which run at different times.
 */
public class DailyRewardActivity extends AppCompatActivity {
    public RecyclerView rewardRecycler;
    public LinearLayout taskLayout;
    public TextView streakText,taskNoteText,taskButton;
    public WebView noteWebView;
    public RewardDataListModelClass rewardData;
    public DailyRewardAdapter rewardAdapter;
    /**
     * selectedPosition is the index into rewardItems of the tile being claimed, or -1 when no
     * claim is pending; lastClaimedDay is the highest day already claimed in the current streak,
     * with 0 meaning none.
     */
    public int selectedPosition=-1,lastClaimedDay;
    public HomeResponsModelClass homeData;
    public RelativeLayout containerLayout;
    public TextView balanceText;
    public RelativeLayout balanceLayout;
    public BroadcastReceiver watchReceiver;
    public IntentFilter watchFilter;
    public EverydayEarningDataModelClass everydayEarning;
    /**
     * Static, so the 3-second tap guard is shared by every instance of this activity in the
     * process and is not reset when the screen is reopened.
     */
    public static long lastClickTime = 0;
    /**
     * Holds the day tiles shown by rewardAdapter; the tap handler, the receiver and
     * handleEarningResponse all index it by adapter position.
     */
    public final ArrayList<DailyRewardItemModelClass> rewardItems = new ArrayList<>();
    public ImageView backButton,historyButton;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out-to-the-right pair, the reverse of the slide-left pair used when
        // screens are opened from here.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_to_right_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ConstantClass.applyStatusBarStyle(DailyRewardActivity.this);



        setContentView(R.layout.activity_daily_reward);

        backButton = findViewById(R.id.backButton);
        balanceText = findViewById(R.id.balanceText);
        balanceLayout = findViewById(R.id.balanceLayout);
        historyButton = findViewById(R.id.historyButton);
        rewardRecycler = findViewById(R.id.rewardRecycler);
        taskLayout = findViewById(R.id.taskLayout);
        taskNoteText = findViewById(R.id.taskNoteText);
        taskButton = findViewById(R.id.taskButton);
        noteWebView = findViewById(R.id.noteWebView);
        streakText = findViewById(R.id.streakText);
        containerLayout = findViewById(R.id.containerLayout);

        Gson gson = new Gson();
        // The home response cached as JSON under HomeData is parsed once; homeData later supplies
        // the task balance check and the celebration animation URL.
        String json = PreferenceController.getInstance().getString("HomeData");
        homeData = gson.fromJson(json, HomeResponsModelClass.class);

        // Starts the daily reward request; the grid stays empty until bindRewardData receives a
        // RewardDataListModelClass.
        new GetDailyRewardAsync(DailyRewardActivity.this);

        // The balance shows the stored balance plus the point-balance text only for a logged-in
        // user whose cached home data has a task balance, otherwise the zero string; the success
        // dialog's dismiss listener reapplies this same rule.
        if (PreferenceController.getInstance().getBoolean("isLogin") && homeData.getTaskBalance() != null) {
            balanceText.setText(PreferenceController.getInstance().getBalance() + " + " + ConstantClass.getPointBalanceText());
        } else {
            balanceText.setText(getString(R.string.zero));
        }

        containerLayout = findViewById(R.id.containerLayout);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both header buttons require a login; guests get the login-required dialog instead of
        // navigation.
        balanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceController.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(DailyRewardActivity.this, MyBalanceActivity.class));
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_to_left_out);
                } else {
                    ConstantClass.showLoginRequiredDialog(DailyRewardActivity.this);
                }
            }
        });

        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceController.getInstance().getBoolean("isLogin")) {
                    // The history screen receives a type extra of "15" and a fixed title; both are
                    // passed through unchanged.
                    startActivity(new Intent(DailyRewardActivity.this, EarningHistoryActivity.class)
                            .putExtra("type", "15")
                            .putExtra("title", "Daily Login History"));
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_to_left_out);
                } else {
                    ConstantClass.showLoginRequiredDialog(DailyRewardActivity.this);
                }
            }
        });
    }

    /**
     * Stores the server's reward data in rewardData, which the tap handler and
     * handleEarningResponse read later. Each section sits in its own try block, so a malformed
     * part such as the task card leaves the day grid working; failures are only printed.
     */
    public final void bindRewardData(RewardDataListModelClass rewardData){
        this.rewardData=rewardData;

        try {
            // The task card appears only when isTodayOfferExecuted is exactly "0"; a blank or any
            // other value hides it.
            if (!ConstantClass.isBlank(this.rewardData.getIsTodayOfferExecuted()) && this.rewardData.getIsTodayOfferExecuted().equals("0")) {
                taskLayout.setVisibility(View.VISIBLE);
                taskNoteText.setText(this.rewardData.getTaskNote());
                if(!ConstantClass.isBlank(this.rewardData.getTaskButton())) taskButton.setText(this.rewardData.getTaskButton());
                taskButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Destination order: a non-blank screen number wins, then a task id opens
                        // the offer detail, and with neither the offer list opens; in every case
                        // this screen finishes afterwards.
                        if(!ConstantClass.isBlank(DailyRewardActivity.this.rewardData.getScreenNo()))ConstantClass.navigate(DailyRewardActivity.this,DailyRewardActivity.this.rewardData.getScreenNo(),"","","","","");
                        else if(!ConstantClass.isBlank(DailyRewardActivity.this.rewardData.getTaskId())) {
                            Intent i = new Intent(DailyRewardActivity.this,OffersDetailActivity.class);
                            i.putExtra("taskId",DailyRewardActivity.this.rewardData.getTaskId());
                            startActivity(i);
                            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_to_left_out);
                        }
                        else {
                            startActivity(new Intent(DailyRewardActivity.this, OffersListActivity.class));
                            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_to_left_out);
                        }
                        finish();
                    }
                });
            } else {
                taskLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            rewardItems.addAll(this.rewardData.getDailyBonus().getData());
            // lastClaimedDay and isTodayClaimed arrive as strings and are parsed with
            // Integer.parseInt; a non-numeric value throws NumberFormatException, caught by the
            // outer block, and the grid then gets no adapter.
            lastClaimedDay=Integer.parseInt(this.rewardData.getDailyBonus().getLastClaimedDay());
            // For lastClaimedDay 1 this reads "Checked in for 1 consecutive day", for 3 "Checked
            // in for 3 consecutive days"; 0 or less shows the first-day prompt.
            if(lastClaimedDay>0) streakText.setText("Checked in for "+lastClaimedDay+((lastClaimedDay==1)?" consecutive day":" consecutive days"));
            else streakText.setText("Check in for the first day to get reward Points!");
            // The adapter gets today's claim flag as an int, the streak length and the shared
            // rewardItems list; taps come back through onDayClick with the adapter position.
            rewardAdapter=new DailyRewardAdapter(DailyRewardActivity.this, Integer.parseInt(this.rewardData.getDailyBonus().getIsTodayClaimed()),lastClaimedDay,rewardItems,new DailyRewardAdapter.DailyLoginListItemClick() {
                @Override
                public void onDayClick(int position) {
                    if(PreferenceController.getInstance().getBoolean("isLogin")) {
                        // ignore taps that come within 3 seconds of the previous one
                        if (SystemClock.elapsedRealtime() - lastClickTime < 3000) return;
                        // The timestamp is recorded before the checks below, so even a rejected
                        // tap opens a new 3-second window.
                        lastClickTime = SystemClock.elapsedRealtime();
                        // Checks run in order: with lastClaimedDay 3, tapping day 2 reports it
                        // already collected; tapping day 4 while isTodayClaimed is "1" reports
                        // today done; tapping day 5 asks for day 4; only day 4 on an unclaimed day
                        // gets through. Day ids are parsed, so comparisons are numeric.
                        if(Integer.parseInt(rewardItems.get(position).getDay_id())<=lastClaimedDay)
                            Toast.makeText(DailyRewardActivity.this,"You have already collected reward for day "+rewardItems.get(position).getDay_id(),Toast.LENGTH_SHORT).show();
                        else if(DailyRewardActivity.this.rewardData.getDailyBonus().getIsTodayClaimed()!=null && DailyRewardActivity.this.rewardData.getDailyBonus().getIsTodayClaimed().equals("1")) Toast.makeText(DailyRewardActivity.this,"You have already collected reward for today",Toast.LENGTH_SHORT).show();
                        else if(Integer.parseInt(rewardItems.get(position).getDay_id())>(lastClaimedDay+1)) Toast.makeText(DailyRewardActivity.this,"Please claim reward for day "+(lastClaimedDay+1),Toast.LENGTH_SHORT).show();
                        else {
                            // Remembered so the broadcast receiver and handleEarningResponse,
                            // which run later, know which tile's points and day id are being
                            // claimed.
                            selectedPosition = position;
                            // When the watch-website flag is "1" the claim is deferred: the result
                            // receiver is registered before the website dialog opens, a wait
                            // dialog shows for 500 ms, then the website dialog opens with the
                            // required watch time in seconds and the tile's points.
                            if (!ConstantClass.isBlank(DailyRewardActivity.this.rewardData.getDailyBonus().getIsWatchWebsite()) && DailyRewardActivity.this.rewardData.getDailyBonus().getIsWatchWebsite().equals("1")) {
                                try {
                                    registerWatchReceiver();
                                    ConstantClass.showWaitDialog(DailyRewardActivity.this);
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            try {
                                                // The wait dialog is a static on ConstantClass; it
                                                // is closed only if still showing, and any failure
                                                // closing it is printed so the website dialog still
                                                // opens.
                                                if (ConstantClass.waitDialog != null && ConstantClass.waitDialog.isShowing()) {
                                                    ConstantClass.waitDialog.dismiss();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            String url = DailyRewardActivity.this.rewardData.getDailyBonus().getWatchWebsiteUrl();
                                            ConstantClass.showWebsiteDialog(DailyRewardActivity.this, Integer.parseInt(DailyRewardActivity.this.rewardData.getDailyBonus().getWatchWebsiteTime()), url, rewardItems.get(position).getDay_points());
                                        }
                                    }, 500);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Without a website step the grid is refreshed and the claim is
                                // saved straight away with the tile's points and day id.
                                rewardAdapter.notifyDataSetChanged();
                                new SaveDailyRewardAsync(DailyRewardActivity.this, rewardItems.get(position).getDay_points(), rewardItems.get(position).getDay_id());
                            }
                        }
                    }else {
                        ConstantClass.showLoginRequiredDialog(DailyRewardActivity.this);
                    }
                }
            });
            // Four tiles per row; seven days, for example, fill one row of four and one of three.
            rewardRecycler.setLayoutManager(new GridLayoutManager(DailyRewardActivity.this,4));
            rewardRecycler.setAdapter(rewardAdapter);

            try {
                if (!ConstantClass.isBlank(this.rewardData.getDailyBonus().getHomeNote())) {
                    // The HTML note is loaded from a string with no base URL; the web view keeps
                    // its layout visibility when the note is blank.
                    noteWebView.getSettings().setJavaScriptEnabled(true);
                    noteWebView.setVisibility(View.VISIBLE);
                    noteWebView.loadDataWithBaseURL(null, this.rewardData.getDailyBonus().getHomeNote(), "text/html", "UTF-8",null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The top ad is shown only when the ad object exists and has a non-blank image.
                if(this.rewardData.getDailyBonus().getTopAds()!=null && !ConstantClass.isBlank(this.rewardData.getDailyBonus().getTopAds().getImage())) {
                    ConstantClass.showTopAd(DailyRewardActivity.this, findViewById(R.id.adLayout), this.rewardData.getDailyBonus().getTopAds());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates and registers a receiver for the WATCH_WEBSITE_RESULT action. It unregisters itself
     * on its first broadcast, so each registration handles exactly one result; onDestroy removes
     * it if no result ever came.
     */
    public final void registerWatchReceiver() {
        watchReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregistering first and nulling the field stops onDestroy from unregistering the
                // same receiver a second time.
                if (watchReceiver != null) {
                    unregisterReceiver(watchReceiver);
                    watchReceiver = null;
                }
                if (intent.getAction().equals("WATCH_WEBSITE_RESULT")) {
                    String result = intent.getExtras().getString("status");
                    // A status equal to STATUS_SUCCESS saves the claim for the tile stored in
                    // selectedPosition; any other status shows an alert naming the required watch
                    // time, and nothing is saved.
                    if(result.equals(ConstantClass.STATUS_SUCCESS)) {
                        rewardAdapter.notifyDataSetChanged();
                        new SaveDailyRewardAsync(DailyRewardActivity.this, rewardItems.get(selectedPosition).getDay_points(), rewardItems.get(selectedPosition).getDay_id());
                    }else ConstantClass.showAlertDialog(DailyRewardActivity.this, "Visit Website", "Oops - " + rewardData.getDailyBonus().getWatchWebsiteTime() + " Seconds NOT completed!", false);
                }
            }
        };
        watchFilter = new IntentFilter();
        watchFilter.addAction("WATCH_WEBSITE_RESULT");
        // From Android O the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts sent
        // by other apps are not delivered to it; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(watchReceiver, watchFilter, RECEIVER_NOT_EXPORTED);
        }else{
            registerReceiver(watchReceiver, watchFilter);
        }
    }

    /**
     * Receives the result of a save. A non-blank earned point value is stored under EarnedPoints
     * first. STATUS_SUCCESS or "3" shows the reward dialog, "2" shows the missed-streak dialog,
     * and every status then updates the streak from the response.
     */
    public final void handleEarningResponse(EverydayEarningDataModelClass everydayEarning){
        this.everydayEarning=everydayEarning;
        if (!ConstantClass.isBlank(this.everydayEarning.getEarningPoint())) {
            PreferenceController.getInstance().setString("EarnedPoints",this.everydayEarning.getEarningPoint());
        }

        if(this.everydayEarning.getResponse_status().equals(ConstantClass.STATUS_SUCCESS) || this.everydayEarning.getResponse_status().equals("3")){
            ConstantClass.logFirebaseEvent(DailyRewardActivity.this, "PritaBex_Daily_Login", "Got Reward");
            // points is read through selectedPosition, so a success response needs a claim started
            // from onDayClick; the value is captured now because the dismiss listener resets
            // selectedPosition to -1.
            final String points=rewardItems.get(selectedPosition).getDay_points();
            final EverydayEarningDataModelClass earning=this.everydayEarning;
            final Dialog dialog = new Dialog(DailyRewardActivity.this, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.white);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.earned_coin_success_pop_up);
            dialog.getWindow().getAttributes().windowAnimations = R.style.Animation;
            dialog.show();

            final TextView pointText=dialog.findViewById(R.id.pointText);

            final LottieAnimationView celebrateAnimation = dialog.findViewById(R.id.celebrateAnimation);
            // The celebration animation loads from the URL in the cached home data; when it starts
            // the point count animates into pointText, and when it ends the animation view is
            // hidden.
            celebrateAnimation.setAnimationFromUrl(homeData.getCelebrateAnimationPath());
            celebrateAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation, boolean isReverse) {
                    super.onAnimationStart(animation, isReverse);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    ConstantClass.animateTextCount(pointText,points);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    celebrateAnimation.setVisibility(View.GONE);
                }

            });

            final TextView pointUnitText = dialog.findViewById(R.id.pointUnitText);
            try{
                // Singular only for values up to 1: "1" or "0" give "Point", "25" gives "Points",
                // and a non-numeric value falls back to "Points".
                pointUnitText.setText((Integer.parseInt(points) <= 1) ? "Point" : "Points");
            }catch (NumberFormatException e){
                e.printStackTrace();
                pointUnitText.setText("Points");
            }
            final TextView okayButton = dialog.findViewById(R.id.okayButton);
            final ImageView cancelButton = dialog.findViewById(R.id.cancelButton);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) dialog.dismiss();
                }
            });
            // The server may rename the confirm button; a blank name keeps the layout's label.
            if (!ConstantClass.isBlank(earning.getBtnName())) okayButton.setText(earning.getBtnName());
            okayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null)dialog.dismiss();
                }
            });
            // Whichever button closes the dialog, dismissal clears selectedPosition, plays the
            // coin animation from the container toward the balance area and redraws the balance
            // with the same rule as onCreate.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    selectedPosition=-1;
                    ConstantClass.animateCoins(DailyRewardActivity.this,containerLayout,balanceLayout);
                    if (PreferenceController.getInstance().getBoolean("isLogin") && homeData.getTaskBalance() != null) {
                        balanceText.setText(PreferenceController.getInstance().getBalance() + " + " + ConstantClass.getPointBalanceText());
                    } else {
                        balanceText.setText(getString(R.string.zero));
                    }
                }
            });
        }else if(this.everydayEarning.getResponse_status().equals("2")){
            // Status "2" uses the streak-broken layout with the server's response text as the
            // message; it is shown only while the activity is not finishing, and setup failures
            // are printed rather than thrown.
            ConstantClass.logFirebaseEvent(DailyRewardActivity.this, "PritaBex_Daily_Login", "Missed Daily Login");
            final EverydayEarningDataModelClass earning=this.everydayEarning;
            try {
                final Dialog dialog = new Dialog(DailyRewardActivity.this, android.R.style.Theme_Light);
                dialog.getWindow().setBackgroundDrawableResource(R.color.white);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.setContentView(R.layout.streak_broke_pop_up);
                dialog.setCancelable(false);

                final TextView okayButton = dialog.findViewById(R.id.okayButton);
                final TextView titleText = dialog.findViewById(R.id.titleText);
                final TextView message = dialog.findViewById(R.id.message);

                titleText.setText("You missed a Day Streak");
                message.setText(earning.getResponse());

                okayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) dialog.dismiss();
                    }
                });

                if(!isFinishing()) dialog.show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Runs for every status: the response's lastClaimedDay and isTodayClaimed are parsed and
        // pushed into the adapter, then the streak text is redrawn with the same wording as
        // bindRewardData.
        lastClaimedDay = Integer.parseInt(this.everydayEarning.getLastClaimedDay());
        rewardAdapter.updateList(lastClaimedDay, Integer.parseInt(this.everydayEarning.getIsTodayClaimed()));
        rewardAdapter.notifyDataSetChanged();
        if(lastClaimedDay>0) streakText.setText("Checked in for "+lastClaimedDay+((lastClaimedDay==1)?" consecutive day":" consecutive days"));
        else streakText.setText("Check in for the first day to get reward Points!");

        // The new values are also written back into rewardData's daily bonus, because onDayClick
        // reads isTodayClaimed from there; without this, a second tap the same day would be
        // checked against the old flag.
        DailyRewardModelClass dailyBonus=rewardData.getDailyBonus();
        dailyBonus.setLastClaimedDay(this.everydayEarning.getLastClaimedDay());
        dailyBonus.setIsTodayClaimed(this.everydayEarning.getIsTodayClaimed());
        rewardData.setDailyBonus(dailyBonus);
    }

    /**
     * Shows the streak-broken layout with a fixed "15-Days Streak" title and the given text as its
     * message; it is shown only while the activity is not finishing, and any setup failure is
     * printed.
     */
    public final void showStreakDialog(String content){
        final Dialog dialog;
        try {
            dialog = new Dialog(DailyRewardActivity.this, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.white);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setContentView(R.layout.streak_broke_pop_up);
            dialog.setCancelable(false);

            final TextView okayButton = dialog.findViewById(R.id.okayButton);
            final TextView titleText = dialog.findViewById(R.id.titleText);
            final TextView message = dialog.findViewById(R.id.message);

            titleText.setText("15-Days Streak");
            message.setText(content);

            okayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) dialog.dismiss();
                }
            });

            if(!isFinishing()) dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Removes a website-result receiver that is still registered because no result arrived
        // before the screen closed; a receiver that already handled its broadcast has nulled the
        // field, so it is skipped here.
        super.onDestroy();
        if (watchReceiver != null) {
            unregisterReceiver(watchReceiver);
            watchReceiver = null;
        }
    }
}
