/*
 * Static toolbox shared by the screens, with all of its state in static fields. progressDialog
 * holds the single spinner managed by show/dismissProgressDialog, waitDialog holds a second
 * spinner the caller manages, and pendingUrl holds the link navigate queues for openPendingUrl.
 * The dialog helpers return early when the activity is null or finishing. deleteAccount builds a
 * JSON body, encrypts it with Aes_CipherClass, posts it through ApiRetrofitClass, and decrypts the
 * reply before acting on response_status. Everything here touches views or dialogs, so calls
 * belong on the main thread.
 */
package app.pritabex.rewards.Util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.pm.PackageInfoCompat;

import app.pritabex.rewards.Activity.CaptchaActivity;
import app.pritabex.rewards.Activity.DailyRewardActivity;
import app.pritabex.rewards.Activity.EarningHistoryActivity;
import app.pritabex.rewards.Activity.HelpQueryActivity;
import app.pritabex.rewards.Activity.InviteActivity;
import app.pritabex.rewards.Activity.InviteHistoryActivity;
import app.pritabex.rewards.Activity.MobilePayActivity;
import app.pritabex.rewards.Activity.MyBalanceActivity;
import app.pritabex.rewards.Activity.OffersDetailActivity;
import app.pritabex.rewards.Activity.OffersListActivity;
import app.pritabex.rewards.Activity.PayActivity;
import app.pritabex.rewards.Activity.PersonalDetailActivity;
import app.pritabex.rewards.Activity.PrivacyPolicyViewActivity;
import app.pritabex.rewards.Activity.QuestionAnsctivity;
import app.pritabex.rewards.Activity.RedeemTypeActivity;
import app.pritabex.rewards.Activity.RewardEarnActivity;
import app.pritabex.rewards.Activity.SignInActivity;
import app.pritabex.rewards.AppManagement;
import app.pritabex.rewards.ApiCall.ApiRetrofitClass;
import app.pritabex.rewards.ApiCall.InterFaceApiData;
import app.pritabex.rewards.Model.ApiResponseClass;
import app.pritabex.rewards.Model.HomeResponsModelClass;
import app.pritabex.rewards.Model.TopAdsModelClass;
import app.pritabex.rewards.R;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared constants and helpers: API status values, blank checks, dialogs, session, formatting,
 * device data, window setup, top ads and the screen router.
 */
public class ConstantClass {
    private static final String TAG = "ConstantClass";
    /**
     * Installer package name that isInstalledFromStore compares against.
     */
    private static final String PLAY_STORE_PACKAGE = "com.android.vending";
    /**
     * Shown by a network call's failure callback, but only when the call was not cancelled.
     */
    private static final String TIMEOUT_MESSAGE = "Oops! This service is taking too much time to respond. please check your internet connection & try again.";

    // API response_status values.
    public static final String STATUS_SUCCESS = "1";
    /**
     * Also sent by showWebsiteDialog when its dialog closes before the countdown ends.
     */
    public static final String STATUS_FAILURE = "0";
    /**
     * In deleteAccount, a reply with this status ends the local session just as success does.
     */
    public static final String STATUS_LOGOUT = "5";

    /** Withdraw type of mobile recharge payouts (their rows open the payment detail). */
    public static final String rechargeWithdrawType = "10";
    /** Offer list categories sent to the offers endpoint. */
    public static final String allOffersType = "0";
    /**
     * Passed to the offers endpoint as text, next to allOffersType "0".
     */
    public static final String highRewardOffersType = "1";

    /**
     * Holds at most one managed spinner. showProgressDialog replaces it and dismissProgressDialog
     * clears it, so repeated show calls never stack dialogs.
     */
    private static Dialog progressDialog;
    /**
     * Kept apart from progressDialog, so dismissProgressDialog never closes it. showWaitDialog
     * overwrites it without dismissing the previous one.
     */
    public static Dialog waitDialog;
    /**
     * Set by navigate, then read and cleared by openPendingUrl.
     */
    private static String pendingUrl;

    // ---------------------------------------------------------------- checks

    public static boolean isBlank(String value) {
        // null and whitespace-only text both count as blank, so "  " gives true.
        return value == null || value.trim().isEmpty();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, and that
            // exception is the false answer. On Android 11 and later, a package hidden by package
            // visibility rules also throws, so it also reads as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when the Play Store installed this app. */
    public static boolean isInstalledFromStore(Context context) {
        String installer;
        try {
            // getInstallSourceInfo exists only from API 30; older versions use
            // getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installer = context.getPackageManager().getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            } else {
                installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            }
        } catch (Exception e) {
            // Any failure leaves installer null, which counts as not installed from the store.
            installer = null;
        }
        // The constant comes first, so a null installer, as after an adb install, returns false
        // instead of throwing.
        return PLAY_STORE_PACKAGE.equals(installer);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no network. isConnected also rules out a
        // network that is still connecting.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ---------------------------------------------------------------- progress and dialogs

    public static void showProgressDialog(Activity activity) {
        // Any earlier spinner is dismissed first, so only one managed dialog exists and the old
        // one is not left on screen.
        dismissProgressDialog();
        progressDialog = buildProgressDialog(activity);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        // dismiss can throw when the owning activity's window is already gone; the error is only
        // logged.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reference is cleared even when dismiss failed, so the next show starts fresh.
        progressDialog = null;
    }

    /** Shows a spinner kept in waitDialog; the caller dismisses it. */
    public static void showWaitDialog(Activity activity) {
        waitDialog = buildProgressDialog(activity);
        waitDialog.show();
    }

    private static Dialog buildProgressDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        // Back presses and outside taps cannot close the spinner; only a dismiss call does.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // A transparent window background means only the spinner shows, not a dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /** An OK dialog; with finishOnOk the activity closes when OK is pressed. */
    public static void showAlertDialog(final Activity activity, String title, String message, final boolean finishOnOk) {
        // Showing a dialog on a finishing activity fails with a bad window token, so such calls
        // are ignored.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (finishOnOk) {
                        activity.finish();
                    }
                })
                .show();
    }

    /** Tells a guest to sign in; "Login" opens SignInActivity. */
    public static void showLoginRequiredDialog(final Activity activity) {
        // Same guard as the other dialogs. The Login button starts sign-in on top of the current
        // screen without finishing it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.app_name))
                .setMessage("Please login to continue.")
                .setPositiveButton("Login", (dialog, which) -> {
                    dialog.dismiss();
                    activity.startActivity(new Intent(activity, SignInActivity.class));
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Update prompt. requiresUpdate "1" makes it forced: no "Later" button, not cancelable, and
     * the app closes once the user leaves for the update.
     */
    public static void showPromptDialog(final Activity activity, String requiresUpdate, final String appUrl, String message,
                                        String showPlayStoreBtn, final String apkUrl) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Only the exact string "1" forces the update; null or any other value gives an optional
        // prompt.
        final boolean forced = "1".equals(requiresUpdate);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage(isBlank(message) ? "A new version of " + activity.getString(R.string.app_name) + " is available." : message)
                .setCancelable(!forced);
        // The Update button needs both the flag "1" and a non-blank store URL, while Download
        // needs only a non-blank apkUrl.
        if ("1".equals(showPlayStoreBtn) && !isBlank(appUrl)) {
            builder.setPositiveButton("Update", (dialog, which) -> openUpdateUrl(activity, appUrl, forced));
        }
        if (!isBlank(apkUrl)) {
            builder.setNeutralButton("Download", (dialog, which) -> openUpdateUrl(activity, apkUrl, forced));
        }
        if (!forced) {
            builder.setNegativeButton("Later", (dialog, which) -> dialog.dismiss());
        }
        builder.show();
    }

    private static void openUpdateUrl(Activity activity, String url, boolean forced) {
        openUrl(activity, url);
        // finishAffinity closes every activity of this task once the link has been opened, so a
        // forced update cannot be skipped by coming back.
        if (forced) {
            activity.finishAffinity();
        }
    }

    /** Logout confirmation; "Logout" ends the session. A null message uses the default text. */
    public static void showLogoutDialog(final Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.app_name))
                .setMessage(isBlank(message) ? "Are you sure you want to logout?" : message)
                .setPositiveButton("Logout", (dialog, which) -> {
                    dialog.dismiss();
                    logout(activity);
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Account removal confirmation. "Delete" posts deleteAccount (LKIUJYHTGF) with the encrypted
     * body {userId, userToken, AdID, deviceModel, osVersion, deviceId, AppVersion, totalOpen,
     * todayOpen, random}; status 1 or 5 ends the session, any other status shows the response.
     */
    public static void showDeleteAccountDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Delete account")
                .setMessage("Your account and all its points will be removed. Do you want to continue?")
                .setPositiveButton("Delete", (dialog, which) -> {
                    dialog.dismiss();
                    deleteAccount(activity);
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The spinner is shown before the body is built so it covers the whole request. Every exit
     * path dismisses it: a response, a failure, or an exception while building the body.
     */
    private static void deleteAccount(final Activity activity) {
        try {
            showProgressDialog(activity);
            PreferenceController prefs = PreferenceController.getInstance();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", prefs.getString("userId"));
            jsonObject.put("userToken", prefs.getString("userToken"));
            jsonObject.put("AdID", prefs.getString("AdID"));
            jsonObject.put("deviceModel", Build.MODEL);
            jsonObject.put("osVersion", Build.VERSION.RELEASE);
            // ANDROID_ID comes from Settings.Secure and is the device identifier the server
            // receives.
            jsonObject.put("deviceId", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("AppVersion", prefs.getString("AppVersion"));
            jsonObject.put("totalOpen", prefs.getInt("totalOpen"));
            // The open counters are read as ints, unlike the other prefs, which are read as
            // strings.
            jsonObject.put("todayOpen", prefs.getInt("todayOpen"));
            // The same number goes into the encrypted body and, as text, into the call's second
            // argument, so the server can match the two.
            int randomNumber = generateRandomCode();
            jsonObject.put("random", randomNumber);
            // The body goes JSON text, then UTF-8 bytes, then AES, then Base64: the form the
            // details field expects.
            String details = Aes_CipherClass.encode(Aes_CipherClass.encrypt(jsonObject.toString()));
            ApiRetrofitClass.getRetrofit().create(InterFaceApiData.class)
                    .deleteAccount(prefs.getString("userToken"), String.valueOf(randomNumber), details)
                    .enqueue(new Callback<ApiResponseClass>() {
                        @Override
                        public void onResponse(Call<ApiResponseClass> call, Response<ApiResponseClass> response) {
                            dismissProgressDialog();
                            try {
                                // response.body() is null on an HTTP error, and decrypt or Gson
                                // can throw on bad data. All of these land in the catch below,
                                // which only logs, so no dialog is shown in that case.
                                HomeResponsModelClass model = new Gson().fromJson(
                                        new String(Aes_CipherClass.decrypt(response.body().getEncryptData())),
                                        HomeResponsModelClass.class);
                                // Success and STATUS_LOGOUT both end the local session. A null
                                // status throws here and is caught below.
                                if (model.getResponse_status().equals(STATUS_SUCCESS) || model.getResponse_status().equals(STATUS_LOGOUT)) {
                                    logout(activity);
                                } else {
                                    showAlertDialog(activity, activity.getString(R.string.app_name), model.getResponse(), false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponseClass> call, Throwable t) {
                            dismissProgressDialog();
                            // A cancelled call is not a timeout, so it gets no message.
                            if (!call.isCanceled()) {
                                showAlertDialog(activity, activity.getString(R.string.app_name), TIMEOUT_MESSAGE, false);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
        }
    }

    /**
     * Shows the website in a dialog with a countdown of secs seconds. When the countdown ends the
     * dialog closes and broadcasts WATCH_WEBSITE_RESULT with status STATUS_SUCCESS; closing it earlier
     * broadcasts status STATUS_FAILURE.
     */
    public static void showWebsiteDialog(final Activity activity, int secs, String url, String points) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        final TextView timerText = new TextView(activity);
        // Converts 12 dp to pixels for this screen, for example 36 px at a density of 3.0.
        int padding = dp(activity, 12);
        timerText.setPadding(padding, padding, padding, padding);
        timerText.setGravity(Gravity.CENTER);
        timerText.setTextColor(Color.BLACK);
        root.addView(timerText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // A height of 0 with weight 1 lets the WebView take all the space left below the timer
        // text.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            // Without this, a Dialog wraps its content; this makes the page fill the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // For example, points "50" gives " to earn 50 points", while blank points add nothing to
        // the text.
        final String reward = isBlank(points) ? "" : " to earn " + points + " points";
        // A one-element array lets the timer callback set a flag that the dismiss listener reads,
        // because lambdas and inner classes can only capture effectively final locals.
        final boolean[] completed = {false};
        // For example, secs 30 gives 30000 ms with a tick every 1000 ms. Multiplying as a long
        // avoids int overflow for very large secs.
        final CountDownTimer timer = new CountDownTimer(secs * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up: 29001 ms shows 30 and 1 ms shows 1, so the text
                // never reads 0 while waiting.
                timerText.setText("Stay on this page for " + ((millisUntilFinished + 999) / 1000) + " seconds" + reward);
            }

            @Override
            public void onFinish() {
                // The flag is set before dismiss triggers the listener, so the listener reports
                // success.
                completed[0] = true;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
        // Every close path ends here, whether the countdown finished or the user backed out. The
        // timer is cancelled so onFinish cannot fire later, and setPackage limits the broadcast to
        // receivers in this app.
        dialog.setOnDismissListener(d -> {
            timer.cancel();
            activity.sendBroadcast(new Intent("WATCH_WEBSITE_RESULT")
                    .setPackage(activity.getPackageName())
                    .putExtra("status", completed[0] ? STATUS_SUCCESS : STATUS_FAILURE));
        });
        webView.loadUrl(url);
        dialog.show();
        // The timer starts after show, so the countdown only covers time the page is on screen.
        timer.start();
    }

    // ---------------------------------------------------------------- session

    /**
     * Ends the session: removes isLogin, userId, userToken, UserDetails, EarnedPoints and
     * isSkippedLogin (open counters, device ids and cached home data stay), then opens sign-in as
     * a fresh task.
     */
    public static void logout(Activity activity) {
        PreferenceController.getInstance().remove("isLogin", "userId", "userToken", "UserDetails", "EarnedPoints", "isSkippedLogin");
        Intent intent = new Intent(activity, SignInActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity under sign-in, so pressing back
        // there cannot return to a signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    // ---------------------------------------------------------------- request helpers

    /** A random 6-digit number for the Secret header and the body's random field. */
    public static int generateRandomCode() {
        // nextInt(900000) gives 0 to 899999, so the result always lies between 100000 and 999999:
        // six digits.
        return 100000 + new Random().nextInt(900000);
    }

    /** JSON text of plain device facts: model, manufacturer, brand, SDK level, screen size. */
    public static String getDeviceData(Activity activity) {
        JSONObject data = new JSONObject();
        // A JSONException here is only logged, and the fields added so far are still returned; an
        // empty result is "{}".
        try {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            data.put("model", Build.MODEL);
            data.put("manufacturer", Build.MANUFACTURER);
            data.put("brand", Build.BRAND);
            data.put("sdkInt", Build.VERSION.SDK_INT);
            data.put("release", Build.VERSION.RELEASE);
            data.put("screenWidth", metrics.widthPixels);
            data.put("screenHeight", metrics.heightPixels);
            data.put("density", metrics.densityDpi);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    /** The installed versionCode, 0 if it cannot be read. */
    public static int getVersionCode() {
        try {
            // Uses AppManagement.instance, so it needs no Context argument, but the application
            // object must already exist.
            PackageInfo info = AppManagement.instance.getPackageManager().getPackageInfo(AppManagement.instance.getPackageName(), 0);
            // The long code is versionCodeMajor shifted up 32 bits plus versionCode, so the int
            // cast keeps just versionCode.
            return (int) PackageInfoCompat.getLongVersionCode(info);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- formatting and display

    /** The task-balance bonus points from the cached HomeData (taskBalance.points), "0" if none. */
    public static String getPointBalanceText() {
        try {
            // HomeData is cached JSON text. A missing pref gives null and malformed JSON throws,
            // and both paths end in "0".
            HomeResponsModelClass homeData = new Gson().fromJson(PreferenceController.getInstance().getString("HomeData"), HomeResponsModelClass.class);
            if (homeData != null && homeData.getTaskBalance() != null && !isBlank(homeData.getTaskBalance().getPoints())) {
                return homeData.getTaskBalance().getPoints();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /** "yyyy-MM-dd HH:mm:ss" → "dd MMM yyyy"; other input is returned as it is. */
    public static String formatDate(String date) {
        return reformatDate(date, "dd MMM yyyy");
    }

    /** "yyyy-MM-dd HH:mm:ss" → "dd MMM yyyy, hh:mm a"; other input is returned as it is. */
    public static String formatDateTime(String date) {
        return reformatDate(date, "dd MMM yyyy, hh:mm a");
    }

    private static String reformatDate(String date, String outputPattern) {
        // Blank input gives an empty string, not the input itself.
        if (isBlank(date)) {
            return "";
        }
        try {
            // The input must start with the "yyyy-MM-dd HH:mm:ss" shape. Text in any other shape
            // throws, and the catch returns it unchanged.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date);
            return new SimpleDateFormat(outputPattern, Locale.getDefault()).format(parsed);
        } catch (Exception e) {
            return date;
        }
    }

    /** points / pointValue with two decimals (the rupee value of the points), "0" if not numeric. */
    public static String divideToString(String points, String pointValue) {
        try {
            double divisor = Double.parseDouble(pointValue.trim());
            // A zero divisor would otherwise produce Infinity or NaN text, so it returns "0"
            // instead.
            if (divisor == 0) {
                return "0";
            }
            // For example, points "250" with pointValue "100" gives "2.50". Locale.US keeps the
            // decimal point a dot whatever the device language is, and null or non-numeric input
            // is caught and gives "0".
            return String.format(Locale.US, "%.2f", Double.parseDouble(points.trim()) / divisor);
        } catch (Exception e) {
            return "0";
        }
    }

    /** Counts the text view up from 0 to the number in value; non-numbers are set as they are. */
    public static void animateTextCount(final TextView textView, String value) {
        int target;
        try {
            // Decimal text such as "12.5" also fails to parse here, so it is shown as it is.
            target = Integer.parseInt(value.trim());
        } catch (Exception e) {
            textView.setText(value);
            return;
        }
        // The count always runs over 1000 ms whatever the size, so 50 and 50000 take equally long;
        // a negative number counts down from 0.
        ValueAnimator animator = ValueAnimator.ofInt(0, target);
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> textView.setText(String.valueOf(animation.getAnimatedValue())));
        animator.start();
    }

    /** Flies a few coin dots from the middle of from to target, then pulses target. */
    public static void animateCoins(Activity activity, View from, final View target) {
        // The activity's content root serves as the overlay, so the coins can fly over any view on
        // the screen.
        final ViewGroup overlay = activity.findViewById(android.R.id.content);
        if (overlay == null) {
            return;
        }
        int[] overlayPos = new int[2];
        int[] fromPos = new int[2];
        int[] targetPos = new int[2];
        // Positions are read in window coordinates and then made relative to the overlay, because
        // a coin's x and y are measured inside the overlay.
        overlay.getLocationInWindow(overlayPos);
        from.getLocationInWindow(fromPos);
        target.getLocationInWindow(targetPos);
        int size = dp(activity, 20);
        // Takes the centre of from minus half a coin. For example, from at x 100 with width 200,
        // the overlay at 0 and a 60 px coin give startX 170.
        float startX = fromPos[0] - overlayPos[0] + from.getWidth() / 2f - size / 2f;
        float startY = fromPos[1] - overlayPos[1] + from.getHeight() / 2f - size / 2f;
        float endX = targetPos[0] - overlayPos[0] + target.getWidth() / 2f - size / 2f;
        float endY = targetPos[1] - overlayPos[1] + target.getHeight() / 2f - size / 2f;
        // Five coins, each starting 100 ms after the previous one, so the last lands at 400 + 600
        // = 1000 ms.
        for (int i = 0; i < 5; i++) {
            final View coin = new View(activity);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.parseColor("#FFC107"));
            coin.setBackground(shape);
            overlay.addView(coin, new FrameLayout.LayoutParams(size, size));
            coin.setX(startX);
            coin.setY(startY);
            coin.animate().x(endX).y(endY).setStartDelay(i * 100L).setDuration(600)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Each coin removes itself when its flight ends, so spent views do not
                            // pile up in the overlay.
                            overlay.removeView(coin);
                        }
                    }).start();
        }
        // The 1000 ms delay matches the last coin's arrival. The target grows to 1.2 times its
        // size over 150 ms and shrinks back over 150 ms. The second step resets the start delay
        // because the view's animator keeps the earlier 1000 ms setting.
        target.animate().scaleX(1.2f).scaleY(1.2f).setStartDelay(1000).setDuration(150).withEndAction(
                () -> target.animate().scaleX(1f).scaleY(1f).setStartDelay(0).setDuration(150).start()).start();
    }

    /** Disables the view for about a second, against double taps. */
    public static void disableViewTemporarily(Activity activity, final View view) {
        // The view is re-enabled 1000 ms later through its own message queue, so the delay is tied
        // to this view.
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), 1000);
    }

    // ---------------------------------------------------------------- analytics (log only)

    public static void logFirebaseEvent(Context context, String eventName, String action) {
        // Only writes a debug line to the log.
        Log.d(TAG, "event " + eventName + ": " + action);
    }

    // ---------------------------------------------------------------- window setup

    /** White status bar with dark icons. */
    public static void applyStatusBarStyle(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        // Replaces all system UI flags with just the light status bar flag, which gives dark icons
        // on the white bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    // ---------------------------------------------------------------- top ads

    /** Shows the ad image in the layout (hidden when there is no image). */
    public static void showTopAd(Activity activity, LinearLayout layout, TopAdsModelClass topAds) {
        // Existing children are cleared first, so a repeated call never adds a second image.
        layout.removeAllViews();
        if (topAds == null || isBlank(topAds.getImage())) {
            layout.setVisibility(View.GONE);
            return;
        }
        ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        layout.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Glide loads the image asynchronously, tied to the activity's lifecycle.
        Glide.with(activity).load(topAds.getImage()).into(imageView);
        layout.setVisibility(View.VISIBLE);
    }

    // ---------------------------------------------------------------- router

    /*
     * Screen numbers (screenNo / redirectNum from the server, pushes and the code):
     *   "0"   EarningHistoryActivity type 0  (point history)
     *   "11"  EarningHistoryActivity type 11 (offer history)
     *   "15"  EarningHistoryActivity type 15 (daily login history)
     *   "17"  EarningHistoryActivity type 17 (redeem history)
     *   "19", "20", "22", "24", "26"  EarningHistoryActivity with that type
     *   "35"  EarningHistoryActivity type 35 (recharge history)
     *   "13"  InviteHistoryActivity (invite income), "16" InviteHistoryActivity (invited users)
     *   "56"  PayActivity (scan & pay; the Home QR button)
     *   "1"   RewardEarnActivity          "2"  OffersListActivity
     *   "3"   OffersDetailActivity (taskId) "4" DailyRewardActivity
     *   "5"   CaptchaActivity (giveaway)  "6"  InviteActivity
     *   "7"   MyBalanceActivity           "8"  RedeemTypeActivity
     *   "9"   MobilePayActivity           "10" QuestionAnsctivity (FAQ)
     *   "12"  PersonalDetailActivity      "14" HelpQueryActivity ("Contact Us")
     *   "18"  PrivacyPolicyViewActivity (in-app web page: URL, Title)
     * Any other number (or none) opens url in the browser when url is not blank.
     */
    public static void navigate(Activity activity, String screenNo, String title, String url, String id, String taskId, String image) {
        // null becomes "" and spaces are trimmed, so " 2 " opens the offers list and null falls to
        // the default branch.
        String screen = screenNo == null ? "" : screenNo.trim();
        Intent intent;
        switch (screen) {
            case "0":
            case "11":
            case "15":
            case "17":
            case "19":
            case "20":
            case "22":
            case "24":
            case "26":
            case "35":
                // The screen number itself travels as the type extra, and a blank title becomes
                // "History".
                intent = new Intent(activity, EarningHistoryActivity.class)
                        .putExtra("type", screen)
                        .putExtra("title", isBlank(title) ? "History" : title);
                break;
            // Both numbers open the same screen with no extra, so the intent does not tell them
            // apart.
            case "13":
            case "16":
                intent = new Intent(activity, InviteHistoryActivity.class);
                break;
            case "56":
                intent = new Intent(activity, PayActivity.class);
                break;
            case "1":
                intent = new Intent(activity, RewardEarnActivity.class);
                break;
            case "2":
                intent = new Intent(activity, OffersListActivity.class);
                break;
            case "3":
                // taskId is passed exactly as given, null included.
                intent = new Intent(activity, OffersDetailActivity.class).putExtra("taskId", taskId);
                break;
            case "4":
                intent = new Intent(activity, DailyRewardActivity.class);
                break;
            case "5":
                intent = new Intent(activity, CaptchaActivity.class);
                break;
            case "6":
                intent = new Intent(activity, InviteActivity.class);
                break;
            case "7":
                intent = new Intent(activity, MyBalanceActivity.class);
                break;
            case "8":
                intent = new Intent(activity, RedeemTypeActivity.class);
                break;
            case "9":
                intent = new Intent(activity, MobilePayActivity.class);
                break;
            case "10":
                intent = new Intent(activity, QuestionAnsctivity.class);
                break;
            case "12":
                intent = new Intent(activity, PersonalDetailActivity.class);
                break;
            case "14":
                intent = new Intent(activity, HelpQueryActivity.class).putExtra("title", "Contact Us");
                break;
            case "18":
                intent = new Intent(activity, PrivacyPolicyViewActivity.class)
                        .putExtra("URL", url)
                        .putExtra("Title", title);
                break;
            default:
                if (!isBlank(url)) {
                    // The URL is queued and opened at once, so openPendingUrl can pick whichever
                    // activity is in the foreground.
                    pendingUrl = url;
                    openPendingUrl();
                } else {
                    Log.w(TAG, "navigate: no screen for " + screenNo);
                }
                // Returns early because this branch never sets intent, so startActivity below must
                // not run.
                return;
        }
        activity.startActivity(intent);
    }

    /** Opens the URL the router queued, from the foreground activity (or the app as a new task). */
    public static void openPendingUrl() {
        if (isBlank(pendingUrl)) {
            return;
        }
        // pendingUrl is cleared before opening, so a second call does nothing even if opening
        // fails.
        String url = pendingUrl;
        pendingUrl = null;
        Activity current = ActivityManagerClass.getCurrentActivity();
        // When no activity is resumed, the application context opens the link and openUrl adds
        // NEW_TASK.
        openUrl(current != null ? current : AppManagement.instance, url);
    }

    private static void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // A URL that no app can handle throws ActivityNotFoundException, which is only logged
            // here.
            e.printStackTrace();
        }
    }

    /** Copies a picked file (a content Uri) into the cache under the given name; returns its path. */
    public static String copyToCache(Context context, Uri uri, String name) throws IOException {
        // A file with the same name is overwritten, and the system may clear the cache directory
        // later.
        File file = new File(context.getCacheDir(), name);
        // Both streams close automatically even when copying throws, and an IOException reaches
        // the caller.
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream; only the bytes actually read are written,
            // so the last partial buffer adds no padding.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return file.getAbsolutePath();
    }

    private static int dp(Context context, int value) {
        // Converts dp to pixels by the screen density and truncates, so 12 dp at a density of
        // 2.625 gives 31.5, which becomes 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
