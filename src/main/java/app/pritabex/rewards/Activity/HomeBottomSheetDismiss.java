/*
 * Decides what follows the home bottom sheet: a server-defined home dialog or the notification
 * permission request. It reads activity.homeData each time it runs; with no home dialog it asks
 * for permission at once. Otherwise a once-per-day record in PreferenceController and an
 * installed-app check decide whether the dialog is built from popup_main_item and shown. Its
 * cross, OK button and dismiss listener are wired to HomeDialogCloseClick, HomeDialogOkClick and
 * HomeDialogDismiss, so the permission request still comes once the dialog closes.
 */
package app.pritabex.rewards.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Runs after the bottom sheet closes. It decides between showing the home dialog and going
 * straight to the notification permission prompt.
 */
class HomeBottomSheetDismiss implements DialogInterface.OnDismissListener {
    public final HomeActivity activity;

    public HomeBottomSheetDismiss(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        try {
            if (activity.homeData.getHomeDialog() != null) {
                // Skipped when this dialog id was already shown today and ShowOnEveryLoad is not
                // "1". The key carries the id, so id "7" is stored under "homeDialogShownDate7"
                // and each dialog keeps its own once-per-day record. getString must return
                // non-null for isEmpty to work.
                if (!PreferenceController.getInstance().getString("homeDialogShownDate" + activity.homeData.getHomeDialog().getId()).isEmpty() && (ConstantClass.isBlank(activity.homeData.getShowOnEveryLoad()) || !activity.homeData.getShowOnEveryLoad().equals("1")) && PreferenceController.getInstance().getString("homeDialogShownDate" + activity.homeData.getHomeDialog().getId()).equals(ConstantClass.getCurrentDate())) {
                    // Example: the stored date equals today and ShowOnEveryLoad is blank or "0",
                    // so this branch runs; with ShowOnEveryLoad "1" the dialog is considered again
                    // on every load.
                    HomeActivity.requestNotificationPermission();
                } else {
                    // This reduces to: a package name is set and that app is installed. A dialog
                    // naming an app that is already installed is skipped; a blank package name
                    // shows it.
                    if (!ConstantClass.isBlank(activity.homeData.getHomeDialog().getPackagename()) && (ConstantClass.isBlank(activity.homeData.getHomeDialog().getPackagename()) || ConstantClass.isPackageInstalled(activity, activity.homeData.getHomeDialog().getPackagename()))) {
                        // Example: a package name set for an app found on the device lands here;
                        // an app not on the device goes to the else and the dialog is shown.
                        HomeActivity.requestNotificationPermission();
                    } else {
                        // The date is stored before the dialog is built, so it counts as shown
                        // today even if building throws.
                        PreferenceController.getInstance().setString("homeDialogShownDate" + activity.homeData.getHomeDialog().getId(), ConstantClass.getCurrentDate());

                        // Theme_Light gives a full-screen dialog, and the green background and
                        // translucent status flag are applied to its window.
                        Dialog homeDialog = new Dialog(activity, android.R.style.Theme_Light);
                        homeDialog.getWindow().setBackgroundDrawableResource(R.color.green_3);
                        // requestWindowFeature must come before setContentView, or Android throws.
                        homeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        homeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        homeDialog.setContentView(R.layout.popup_main_item);
                        TextView ok = homeDialog.findViewById(R.id.btnOk);
                        TextView title = homeDialog.findViewById(R.id.title);
                        TextView cross = homeDialog.findViewById(R.id.cross);

                        ProgressBar progressBar = homeDialog.findViewById(R.id.popup_progress);
                        RoundedImageView rocketImage = homeDialog.findViewById(R.id.popup_image);

                        title.setText(activity.homeData.getHomeDialog().getTitle());
                        TextView popup_desc = homeDialog.findViewById(R.id.popup_desc);

                        RelativeLayout webViewContainer = homeDialog.findViewById(R.id.webViewContainer);
                        LottieAnimationView imageLottie = homeDialog.findViewById(R.id.imageLottie);
                        popup_desc.setText(activity.homeData.getHomeDialog().getDescription());
                        // IsForce "1" hides the close cross.
                        if (!ConstantClass.isBlank(activity.homeData.getHomeDialog().getIsForce()) && activity.homeData.getHomeDialog().getIsForce().equals("1")) {
                            cross.setVisibility(View.GONE);
                        } else {
                            cross.setVisibility(View.VISIBLE);
                        }
                        if (!ConstantClass.isBlank(activity.homeData.getHomeDialog().getBtnName())) {
                            ok.setText(activity.homeData.getHomeDialog().getBtnName());
                        }

                        // A blank image hides both the image and its spinner, leaving only text.
                        if (ConstantClass.isBlank(activity.homeData.getHomeDialog().getImage())) {
                            rocketImage.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                        } else {
                            // An image URL containing "json" anywhere plays as Lottie. Any other
                            // URL loads through Glide, and HomeDialogImageLoadListener hides the spinner.
                            if (activity.homeData.getHomeDialog().getImage().contains("json")) {
                                // The spinner is hidden at once here because no Glide listener
                                // runs for Lottie.
                                progressBar.setVisibility(View.GONE);
                                rocketImage.setVisibility(View.GONE);
                                imageLottie.setVisibility(View.VISIBLE);
                                // Lottie fetches the animation from the URL itself, and the repeat
                                // count makes it loop without end.
                                imageLottie.setAnimationFromUrl(activity.homeData.getHomeDialog().getImage());
                                imageLottie.setRepeatCount(LottieDrawable.INFINITE);
                            } else {
                                rocketImage.setVisibility(View.VISIBLE);
                                imageLottie.setVisibility(View.GONE);
                                // DiskCacheStrategy.ALL caches both the source and the transformed
                                // image on disk, so later loads of the same URL can skip the
                                // network.
                                Glide.with(activity)
                                        .load(activity.homeData.getHomeDialog().getImage())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .listener(new HomeDialogImageLoadListener(progressBar))
                                        .into(rocketImage);
                            }

                        }

                        cross.setOnClickListener(new HomeDialogCloseClick(homeDialog));
                        // A listener, even an empty one, makes the container clickable, so taps on
                        // it are not passed to views underneath.
                        webViewContainer.setOnClickListener(view1 -> {

                        });
                        // The OK handler receives the activity as well as the dialog, unlike the
                        // cross handler, which gets only the dialog.
                        ok.setOnClickListener(new HomeDialogOkClick(activity, homeDialog));
                        // Any dismissal asks for notification permission 500 ms later, so the
                        // prompt follows the dialog instead of overlapping it.
                        homeDialog.setOnDismissListener(new HomeDialogDismiss(activity));
                        // Reached only after the date was recorded and every listener attached.
                        homeDialog.show();
                    }
                }
            } else {
                // No home dialog in the data, so the permission request follows the bottom sheet
                // directly.
                HomeActivity.requestNotificationPermission();
            }
        } catch (Exception e) {
            // If anything throws, permission is not requested on this pass.
            e.printStackTrace();
        }

    }
}
