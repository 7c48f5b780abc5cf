/*
 * Builds and shows a non-cancelable dialog in the platform light theme that describes the task
 * balance in activity.homeData. It shows an icon, either a Lottie animation or a Glide image, then
 * an optional title, description and expiry date, and the point balance from ConstantClass. A new
 * dialog is built on each qualifying tap, and its close and buy listeners receive that dialog.
 */
package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Tapping the bonus text opens the total balance dialog, but only when a task balance exists and
 * its IsTaskBalanceDialog is "1".
 */
class HomeTaskBalanceClick implements View.OnClickListener{
    public final HomeActivity activity;

    public HomeTaskBalanceClick(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A missing task balance, or any flag value other than "1", leaves the tap with no effect.
        if (activity.homeData.getTaskBalance() != null && activity.homeData.getTaskBalance().getIsTaskBalanceDialog().equals("1")) {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.green_3);
            // requestWindowFeature has to run before setContentView, and this order keeps that
            // rule.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Translucent status lets the green window background reach behind the status bar.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // With both cancel paths turned off, back and outside touches do nothing, so the cross
            // and buy buttons are the only ways out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.layout_total_balance_dialog);
            // These lookups work only after setContentView; before it, findViewById returns null.
            TextView total_points_balance = dialog.findViewById(R.id.tv_total_points_balance);
            TextView expirydate = dialog.findViewById(R.id.expirydate);
            TextView title = dialog.findViewById(R.id.title);
            TextView points_description = dialog.findViewById(R.id.points_description);
            TextView cross = dialog.findViewById(R.id.cross);

            TextView buy_btn = dialog.findViewById(R.id.buy_btn);
            ImageView coinimage = dialog.findViewById(R.id.coinimage);
            LottieAnimationView coinLottie = dialog.findViewById(R.id.coinLottie);
            ProgressBar progressBar = dialog.findViewById(R.id.progress_bar);
            // An icon ending in ".json" plays as a Lottie animation, and the spinner is hidden at
            // once. Otherwise Glide loads it, and the spinner is hidden when the load ends.
            if (activity.homeData.getTaskBalance().getIcon().endsWith(".json")) {
                coinLottie.setVisibility(View.VISIBLE);
                coinimage.setVisibility(View.GONE);
                coinLottie.setAnimationFromUrl(activity.homeData.getTaskBalance().getIcon());
                coinLottie.setRepeatCount(LottieDrawable.INFINITE);
                progressBar.setVisibility(View.GONE);
            } else {
                coinLottie.setVisibility(View.GONE);
                coinimage.setVisibility(View.VISIBLE);
                // centerCrop fills coinimage and trims any overflow; the listener gets this
                // dialog's own spinner.
                Glide.with(activity)
                        .load(activity.homeData.getTaskBalance().getIcon())
                        .centerCrop()
                        .listener(new HomeBalanceIconLoadListener(progressBar))
                        .into(coinimage);
            }
            // A null title, description or end date leaves the layout's own text in place instead
            // of clearing it.
            if (activity.homeData.getTaskBalance().getTitle() != null) {
                title.setText(activity.homeData.getTaskBalance().getTitle());
            }
            if (activity.homeData.getTaskBalance().getDescription() != null) {
                points_description.setText(activity.homeData.getTaskBalance().getDescription());
            }
            if (activity.homeData.getTaskBalance().getEndDate() != null) {
                String endDateString = activity.homeData.getTaskBalance().getEndDate();

                // Neither formatter sets a time zone, so parsing and formatting both use the
                // device default zone. The text is reformatted, not shifted between zones.
                DateFormat endDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

                // hh with a gives a 12-hour clock, so a 14:30 end time shows as 02:30 PM; month
                // names follow the default locale.
                DateFormat userDateFormat = new SimpleDateFormat("MMM dd yyyy, hh:mm a", Locale.getDefault());

                String expiryText;
                try {
                    // The leading space is added only on success; parse reads from the start of
                    // the text, so anything after the seconds field is ignored.
                    expiryText = " " + userDateFormat.format(endDateFormat.parse(endDateString));
                } catch (ParseException e) {
                    e.printStackTrace();
                    // An end date that does not match the pattern leaves the expiry text
                    // empty.
                    expiryText = "";
                }

                expirydate.setText(expiryText);
            }
            // Set on every show, so the dialog reflects the balance at the moment of the tap.
            total_points_balance.setText(ConstantClass.getPointBalanceText());
            cross.setOnClickListener(new HomeBalanceDialogCloseClick(dialog));
            // Buy closes the dialog, then navigates to the task balance target.
            buy_btn.setOnClickListener(new HomeBalanceDialogBuyClick(activity, dialog));
            dialog.show();
        }
    }

}
