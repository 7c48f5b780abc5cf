/*
 * Shows the user's point balance, its money equivalent and an optional promoted task, all taken
 * from home data cached in preferences. onCreate parses that cached JSON once into homeData, binds
 * the views, wires the history and redeem buttons, and fills the task card. onResume re-reads the
 * point balance each time the screen returns to the foreground. showTaskDialog builds a
 * full-screen task prompt, opened from onCreate and from the bonus text when the task's dialog
 * flag is "1". All three methods read the shared homeData, which onCreate sets before the
 * lifecycle reaches onResume.
 */
package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.pritabex.rewards.Model.HomeResponsModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyBalanceActivity extends AppCompatActivity {

    public ImageView               backButton;
    public LinearLayout            pointHistoryLayout;
    public LinearLayout            redeemHistoryLayout;
    public TextView                pointsLabel;
    public TextView                redeemButton;
    public TextView                rupeeValueText;
    public TextView                bonusText;
    public TextView                closingParenText;
    /**
     * Snapshot of the cached home data, parsed once in onCreate and never reloaded, so the task
     * card and point value stay as they were when the activity was created.
     */
    public HomeResponsModelClass   homeData;
    public LinearLayout            taskBalanceCard;
    public ImageView               taskIcon;
    public LottieAnimationView     taskAnimation;
    public TextView                taskTitle;
    public TextView                taskDescription;
    public TextView                taskPoints;
    public TextView                taskEndDate;
    /**
     * Progress indicator for the task icon. It is hidden as soon as a Lottie icon is chosen, or
     * once Glide delivers an image, and stays visible if the Glide load fails.
     */
    public ProgressBar             loadingProgress;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Sets the exit transition for this screen after the default back handling has finished
        // it.
        overridePendingTransition(2130772039, R.anim.slide_down);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView, so the status bar styling is in place before the layout
        // is inflated.
        ConstantClass.applyStatusBarStyle(this);
        setContentView(R.layout.activity_my_balance);
        // Initialize UI components
        backButton = findViewById(R.id.back_button);
        pointHistoryLayout = findViewById(R.id.point_history_layout);
        redeemHistoryLayout = findViewById(R.id.redeem_history_layout);
        pointsLabel = findViewById(R.id.points_label);
        rupeeValueText = findViewById(R.id.rupee_value_text);
        bonusText = findViewById(R.id.bonus_text);
        closingParenText = findViewById(R.id.closing_paren_text);
        redeemButton = findViewById(R.id.redeem_button);
        taskBalanceCard = findViewById(R.id.task_balance_card);
        taskIcon = findViewById(R.id.task_icon);
        taskAnimation = findViewById(R.id.task_animation);
        taskTitle = findViewById(R.id.task_title);
        taskDescription = findViewById(R.id.task_description);
        taskPoints = findViewById(R.id.task_points);
        loadingProgress = findViewById(R.id.loading_progress);
        taskEndDate = findViewById(R.id.task_end_date);
        // Read once from the preference key "HomeData"; any later change to that cached value is
        // not seen until the activity is created again.
        homeData = new Gson().fromJson(PreferenceController.getInstance().getString("HomeData"), HomeResponsModelClass.class);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyBalanceActivity.this.onBackPressed();
            }
        });

        // Set click listeners
        pointHistoryLayout.setOnClickListener(v -> {
            // Both history entries are gated on the stored login flag; without it a login prompt
            // is shown in place of navigation.
            if (PreferenceController.getInstance().getBoolean("isLogin")) {
                Intent intent = new Intent(this, EarningHistoryActivity.class);
                intent.putExtra("title", "Point History");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
            } else {
                ConstantClass.showLoginRequiredDialog(MyBalanceActivity.this);
            }
        });
        redeemHistoryLayout.setOnClickListener(v -> {
            if (PreferenceController.getInstance().getBoolean("isLogin")) {
                Intent intent = new Intent(this, EarningHistoryActivity.class);
                // Point history sends only a title, while this intent adds a type and an
                // empty-list label, so EarningHistoryActivity receives different extras for the
                // two entries.
                intent.putExtra("type", "17");
                intent.putExtra("title", "Redeem History");
                intent.putExtra("historyName", "No redeem history");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
            } else {
                ConstantClass.showLoginRequiredDialog(MyBalanceActivity.this);
            }
        });
        // Unlike the history entries, redeem navigation is not gated on the login flag here.
        redeemButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, RedeemTypeActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_up, R.anim.no_animation);
        });

        // With no task balance the card is hidden, and onResume also hides the bonus text and
        // closing parenthesis.
        if (homeData.getTaskBalance() != null) {
            taskBalanceCard.setVisibility(View.VISIBLE);
            // The icon kind is chosen by its ending: a value ending in ".json" is played as a
            // Lottie animation that loops forever, and any other value is loaded by Glide as a
            // center-cropped image. The same choice is repeated in showTaskDialog.
            if (homeData.getTaskBalance().getIcon().endsWith(".json")) {
                taskAnimation.setVisibility(View.VISIBLE);
                taskIcon.setVisibility(View.GONE);
                taskAnimation.setAnimationFromUrl(homeData.getTaskBalance().getIcon());
                taskAnimation.setRepeatCount(LottieDrawable.INFINITE);
                loadingProgress.setVisibility(View.GONE);
            } else {
                taskAnimation.setVisibility(View.GONE);
                taskIcon.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(homeData.getTaskBalance().getIcon()).transform(new CenterCrop())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                // Returning false leaves error handling to Glide; the progress
                                // indicator is not hidden on failure.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                loadingProgress.setVisibility(View.GONE);
                                // Returning false lets Glide place the drawable into taskIcon
                                // itself; this callback only hides the progress indicator.
                                return false;
                            }
                        })
                        .into(taskIcon);
            }

            // Each text field is set only when present, so a missing value leaves the layout's
            // default text in place.
            if (homeData.getTaskBalance().getTitle() != null) {
                taskTitle.setText(homeData.getTaskBalance().getTitle());
            }

            if (homeData.getTaskBalance().getDescription() != null) {
                taskDescription.setText(homeData.getTaskBalance().getDescription());
            }


            if (homeData.getTaskBalance().getPoints() != null) {
                taskPoints.setText(homeData.getTaskBalance().getPoints());
            }


            if (homeData.getTaskBalance().getEndDate() != null) {
                String inputDateString = homeData.getTaskBalance().getEndDate();
                // The input is a 24-hour timestamp such as "yyyy-MM-dd HH:mm:ss". The output uses
                // an abbreviated month name and a 12-hour clock with an AM/PM marker, both in the
                // device locale, and the result is prefixed with a space.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd yyyy, hh:mm a", Locale.getDefault());

                try {
                    Date date = inputFormat.parse(inputDateString);
                    String formattedDate = outputFormat.format(date);
                    taskEndDate.setText(" " + formattedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    // A malformed end date only prints the stack trace and blanks the field, so
                    // the rest of the card still loads.
                    taskEndDate.setText(""); // Clear text on error
                }
            }


            taskBalanceCard.setOnClickListener(v -> {

                // Redirect data is read when the card is tapped and passed to
                // ConstantClass.navigate together with the task's title, url, id and icon, with
                // null as the fourth argument.
                String redirectNum = homeData.getTaskBalance().getRedirectNum();

                ConstantClass.navigate(MyBalanceActivity.this, redirectNum, homeData.getTaskBalance().getTitle(), homeData.getTaskBalance().getUrl(), null, homeData.getTaskBalance().getId(), homeData.getTaskBalance().getIcon());
            });
        } else {
            taskBalanceCard.setVisibility(View.GONE);
        }


        // Because this runs in onCreate, the dialog opens on every creation of the activity,
        // including recreation after a configuration change, whenever the flag is "1".
        if (homeData.getTaskBalance() != null && (homeData.getTaskBalance().getIsTaskBalanceDialog().equals("1"))) {
            showTaskDialog();
        }


        // Tapping the bonus text reopens the same dialog; without a task or with any other flag
        // value the tap does nothing.
        bonusText.setOnClickListener(view -> {
            if (homeData.getTaskBalance() != null && (homeData.getTaskBalance().getIsTaskBalanceDialog().equals("1"))) {
                showTaskDialog();
            }
        });
    }

    public final void showTaskDialog() {

        // Uses a full-screen light theme whose window background is replaced with a translucent
        // black color, so the screen behind shows through.
        Dialog dialog = new Dialog(MyBalanceActivity.this, android.R.style.Theme_Light);
        dialog.getWindow().setBackgroundDrawableResource(R.color.black_trans);
        // The window feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Back presses and outside touches are ignored, so only the cancel and confirm buttons
        // close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(R.layout.add_and_earn_dailog);

        TextView headerTitle = dialog.findViewById(R.id.header_title);
        TextView endDate = dialog.findViewById(R.id.task_end_date);
        TextView title = dialog.findViewById(R.id.task_title);
        TextView description = dialog.findViewById(R.id.task_description);
        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView confirm = dialog.findViewById(R.id.confirn);
        ImageView image = dialog.findViewById(R.id.task_icon);
        LottieAnimationView lottieAnimationView = dialog.findViewById(R.id.task_animation);


        if (homeData.getTaskBalance().getIcon().endsWith(".json")) {
            lottieAnimationView.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            lottieAnimationView.setAnimationFromUrl(homeData.getTaskBalance().getIcon());
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            // loadingProgress is the activity's indicator, not a view in the dialog, so the
            // dialog's icon load hides the progress bar on the main screen.
            loadingProgress.setVisibility(View.GONE);
        } else {
            lottieAnimationView.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(homeData.getTaskBalance().getIcon()).transform(new CenterCrop())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            loadingProgress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(image);
        }

        if (homeData.getTaskBalance().getTitle() != null) {
            title.setText(homeData.getTaskBalance().getTitle());
        }

        if (homeData.getTaskBalance().getDescription() != null) {
            description.setText(homeData.getTaskBalance().getDescription());
        }


        if (homeData.getTaskBalance().getEndDate() != null) {
            String inputDateString = homeData.getTaskBalance().getEndDate();
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd yyyy, hh:mm a", Locale.getDefault());

            try {
                Date date = inputFormat.parse(inputDateString);
                String formattedDate = outputFormat.format(date);
                endDate.setText(" " + formattedDate);
            } catch (ParseException e) {
                e.printStackTrace();
                endDate.setText(""); // Clear text on error
            }
        }

        // The header uses the same ConstantClass text that onResume shows after "+ " in the bonus
        // label.
        headerTitle.setText(ConstantClass.getPointBalanceText());

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before navigating, so it is already gone when the user
                // comes back to this screen.
                dialog.dismiss();
                String redirectNum = homeData.getTaskBalance().getRedirectNum();

                ConstantClass.navigate(MyBalanceActivity.this, redirectNum, homeData.getTaskBalance().getTitle(), homeData.getTaskBalance().getUrl(), null, homeData.getTaskBalance().getId(), homeData.getTaskBalance().getIcon());
            }
        });
        dialog.show();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Points come from preferences on every resume, so a balance changed on a redeem or task
        // screen appears when the user returns.
        pointsLabel.setText(PreferenceController.getInstance().getPoints());
        // Without a point value only the points label changes, and the money text keeps the
        // layout's default.
        if (homeData.getPointValue() != null) {
            if (homeData.getTaskBalance() != null) {
                // With a task the money line is split across three views and reads "( ₹ value +
                // bonus text )". The value is the stored points divided by the point value via
                // ConstantClass.divideToString; for example, 500 points with a point value of 100
                // would give 5 if the helper performs plain division.
                rupeeValueText.setText("( ₹ " + ConstantClass.divideToString(PreferenceController.getInstance().getPoints(), homeData.getPointValue()));
                bonusText.setText("+ " + ConstantClass.getPointBalanceText());
                closingParenText.setText(" )");
                // The alpha pulse runs from 30% to full opacity over 500 ms and then reverses, so
                // one dim-bright-dim cycle takes 1000 ms. It starts after a 20 ms offset and is
                // replaced by a fresh animation on every resume.
                Animation anim = new AlphaAnimation(0.30f, 1.0f);
                anim.setDuration(500);
                anim.setStartOffset(20);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                bonusText.startAnimation(anim);
            } else {
                // Without a task only the "= ₹ value" form is shown, and the bonus and parenthesis
                // views are hidden.
                bonusText.setVisibility(View.GONE);
                closingParenText.setVisibility(View.GONE);
                rupeeValueText.setText("= ₹ " + ConstantClass.divideToString(PreferenceController.getInstance().getPoints(), homeData.getPointValue()));
            }
        }
    }

}
