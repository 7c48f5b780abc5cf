/*
 * Shows the invite screen: a point balance, referral totals, the referral code and link, and
 * buttons that share an invite message through a chooser, Telegram or WhatsApp. onCreate reads the
 * cached home data and the login flag from PreferenceController, and for logged-in users starts
 * InviteScreenAsync; applyInviteData then stores the invite response and fills the views. Each
 * share button sets shareTarget before calling shareInvite, which may ask for storage permission,
 * and shareContent reads shareTarget to choose the target app. When a permission request
 * interrupts a share, the message is parked in pendingShareMessage so onRequestPermissionsResult
 * can resume the same share.
 */
package app.pritabex.rewards.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pritabex.rewards.ApiCall.DownloadShareImageAsync;
import app.pritabex.rewards.ApiCall.InviteScreenAsync;
import app.pritabex.rewards.Adapter.HelpQueryAdapter;
import app.pritabex.rewards.Model.HomeResponsModelClass;
import app.pritabex.rewards.Model.HowToWorkModelClass;
import app.pritabex.rewards.Model.InviteResponseModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

public class InviteActivity extends AppCompatActivity {
    public ImageView backButton,whatsAppButton,telegramButton,copyLinkButton,shareButton,historyButton;
    public RelativeLayout balanceLayout,referralCodeLayout,loggedInLayout;
    public LinearLayout guestLayout,historyCardLayout,historyLayout;
    public TextView balanceText,helpText, totalReferralsText,totalReferralIncomeText, referralCodeText, shareText, signInText;
    /**
     * Parsed from the cached "HomeData" JSON in onCreate; only its task balance is read, to decide
     * how the balance text is built.
     */
    public HomeResponsModelClass homeData;
    /**
     * Null until applyInviteData runs; every copy and share handler reads it, so those handlers
     * depend on that call having happened first.
     */
    public InviteResponseModelClass inviteResponse;
    public RecyclerView helpRecyclerView;
    public ClipboardManager clipboardManager;
    /**
     * Elapsed-realtime milliseconds of the last share tap that got past the 1000 ms debounce; 0
     * means no tap has been accepted yet.
     */
    public long lastClickTime = 0;
    /**
     * Read by shareContent: "1" sends to Telegram, "2" to WhatsApp, and any other value, including
     * the default "0", opens the system chooser.
     */
    public String shareTarget = "0";
    /**
     * Message of the share that triggered the permission request, reused once the permission
     * result arrives.
     */
    public String pendingShareMessage;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_enter_from_left,R.anim.anim_exit_from_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantClass.applyStatusBarStyle(this);
        setContentView(R.layout.activity_invite);
        backButton = findViewById(R.id.backButton);
        balanceLayout = findViewById(R.id.balanceLayout);
        balanceText = findViewById(R.id.balanceText);
        historyButton = findViewById(R.id.historyButton);
        totalReferralsText = findViewById(R.id.totalReferralsText);
        totalReferralIncomeText = findViewById(R.id.totalReferralIncomeText);
        referralCodeText = findViewById(R.id.referralCodeText);
        referralCodeLayout = findViewById(R.id.referralCodeLayout);
        shareText = findViewById(R.id.shareText);
        whatsAppButton = findViewById(R.id.whatsAppButton);
        telegramButton = findViewById(R.id.telegramButton);
        copyLinkButton = findViewById(R.id.copyLinkButton);
        shareButton = findViewById(R.id.shareButton);
        loggedInLayout = findViewById(R.id.loggedInLayout);
        guestLayout = findViewById(R.id.guestLayout);
        signInText = findViewById(R.id.signInText);
        historyCardLayout = findViewById(R.id.historyCardLayout);
        historyLayout = findViewById(R.id.historyLayout);
        helpText = findViewById(R.id.helpText);

        // The balance checks below dereference homeData, so the "HomeData" preference must already
        // hold valid JSON when this screen opens.
        homeData = new Gson().fromJson(PreferenceController.getInstance().getString("HomeData"), HomeResponsModelClass.class);
        // Logged-in users with a task balance see their points followed by " + " and the second
        // balance text; everyone else sees the points alone. onResume repeats this same rule.
        if (PreferenceController.getInstance().getBoolean("isLogin") && homeData.getTaskBalance() != null)
            balanceText.setText(PreferenceController.getInstance().getPoints() + " + " + ConstantClass.getPointBalanceText());
        else
            balanceText.setText(PreferenceController.getInstance().getPoints());

        backButton.setOnClickListener(view -> onBackPressed());
        balanceLayout.setOnClickListener(view -> {
            if (PreferenceController.getInstance().getBoolean("isLogin")) {
                startActivity(new Intent(InviteActivity.this, MyBalanceActivity.class));
                overridePendingTransition(R.anim.anim_enter_from_right, R.anim.anim_exit_to_left);
            } else
                ConstantClass.showLoginRequiredDialog(InviteActivity.this);
        });
        // Only logged-in users fetch invite data; guests get the guest layout instead, and
        // inviteResponse stays null for them.
        if (PreferenceController.getInstance().getBoolean("isLogin")) {
        new InviteScreenAsync(InviteActivity.this);
            }else{
            guestLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
        }
        signInText.setOnClickListener(view -> {
            try {
                startActivity(new Intent(InviteActivity.this, SignInActivity.class));
                overridePendingTransition(R.anim.anim_enter_from_right, R.anim.anim_exit_to_left);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Copies the referral code with the app name as a label; the same pattern is used below
        // for the referral link.
        referralCodeLayout.setOnClickListener(view -> copyToClipboard(getString(R.string.app_name) + " Invite Code: " + inviteResponse.getReferralCode()));
        shareText.setOnClickListener(v -> {
            // The target is assigned before the debounce check, so a tap that is ignored still
            // leaves shareTarget changed.
            shareTarget = "0";
            // Debounce: with an accepted tap at 5000 ms, a tap at 5800 ms gives 800 < 1000 and
            // returns; a tap at 6100 ms gives 1100 and proceeds.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                return;
            shareInvite(inviteResponse.getShareMessage());
            lastClickTime = SystemClock.elapsedRealtime();
        });
        telegramButton.setOnClickListener(v -> {
            shareTarget = "1";
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                return;
            shareInvite(inviteResponse.getShareMessageTelegram());
            lastClickTime = SystemClock.elapsedRealtime();
        });
        whatsAppButton.setOnClickListener(v -> {
            shareTarget = "2";
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                return;
            shareInvite(inviteResponse.getShareMessageWhatsApp());
            lastClickTime = SystemClock.elapsedRealtime();
        });
        copyLinkButton.setOnClickListener(view -> copyToClipboard(getString(R.string.app_name) + " Invite Link: " + inviteResponse.getReferralLink()));
        // Unlike the three handlers above, this one has no debounce and always shares the generic
        // message through the chooser.
        shareButton.setOnClickListener(view -> {shareTarget = "0";shareInvite(inviteResponse.getShareMessage());});
        // The history button, history row and history card each open InviteHistoryActivity behind
        // the same login check.
        historyButton.setOnClickListener(view -> {
            if (PreferenceController.getInstance().getBoolean("isLogin")) {
                startActivity(new Intent(this, InviteHistoryActivity.class));
                overridePendingTransition(R.anim.anim_enter_from_right, R.anim.anim_exit_to_left);
            } else {
                ConstantClass.showLoginRequiredDialog(InviteActivity.this);
            }
        });

        historyLayout.setOnClickListener(view -> {
            if (PreferenceController.getInstance().getBoolean("isLogin")) {
                startActivity(new Intent(this, InviteHistoryActivity.class));
                overridePendingTransition(R.anim.anim_enter_from_right, R.anim.anim_exit_to_left);
            } else {
                ConstantClass.showLoginRequiredDialog(InviteActivity.this);
            }
        });

        historyCardLayout.setOnClickListener(view -> {
            if (PreferenceController.getInstance().getBoolean("isLogin")) {
                startActivity(new Intent(this, InviteHistoryActivity.class));
                overridePendingTransition(R.anim.anim_enter_from_right, R.anim.anim_exit_to_left);
            } else {
                ConstantClass.showLoginRequiredDialog(InviteActivity.this);
            }
        });
    }
    /**
     * The toast reads "Copied Code" for both the code and the link, because both copy handlers end
     * up here.
     */
    public final void copyToClipboard(String text) {
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboardManager.setPrimaryClip(clip);
        Toast.makeText(this, "Copied Code", Toast.LENGTH_SHORT).show();
    }
    /**
     * Guests get the login dialog. A non-blank share image needs storage permission first, because
     * shareContent caches the image in the public Pictures directory; a blank image goes straight
     * to a text-only share. Any exception is printed and swallowed, so a failed share shows
     * nothing to the user.
     */
    public final void shareInvite(String message) {
        try {
            if (!PreferenceController.getInstance().getBoolean("isLogin"))
                ConstantClass.showLoginRequiredDialog(this);
            else if (!ConstantClass.isBlank(inviteResponse.getShareImage())){
                // API 33 and above read images through READ_MEDIA_IMAGES; older releases use
                // READ_EXTERNAL_STORAGE. The write permission is requested on every release.
                String readStorage = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
                if (ContextCompat.checkSelfPermission(this, readStorage) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    pendingShareMessage = message;
                    // Request code 1000 is the value onRequestPermissionsResult matches on to
                    // resume this share.
                    requestPermissions(new String[]{readStorage, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
                } else {
                    shareContent(this, inviteResponse.getShareImage(), message);
                }
            }else{
                shareContent(this, inviteResponse.getShareImage(), message);
            }
        } catch (Exception e)  {
            e.printStackTrace();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            try {
                // Only the first result, the read permission, decides the outcome; the write
                // result at index 1 is not checked. Once granted, the pending message is used,
                // falling back to the generic share message if none was parked, and shareTarget
                // still holds the last button's choice.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String message = pendingShareMessage != null ? pendingShareMessage : inviteResponse.getShareMessage();
                    shareContent(this, inviteResponse.getShareImage(), message);
                }else Toast.makeText(InviteActivity.this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Login visibility is recomputed here rather than trusted from onCreate, so guest and
     * logged-in layouts always match the current flag whenever invite data arrives.
     */
    public final void applyInviteData(InviteResponseModelClass inviteResponseModelClass) {
        inviteResponse = inviteResponseModelClass;
        guestLayout.setVisibility(PreferenceController.getInstance().getBoolean("isLogin") ? View.GONE : View.VISIBLE);
        loggedInLayout.setVisibility(PreferenceController.getInstance().getBoolean("isLogin") ? View.VISIBLE : View.GONE);
        shareText.setText(inviteResponse.getBtnName());
        totalReferralsText.setText(inviteResponse.getTotalReferrals());
        totalReferralIncomeText.setText(inviteResponse.getTotalReferralIncome());
        Log.e("TAG", "setApiData: refer " + inviteResponse.getTotalReferralIncome());
        referralCodeText.setText(inviteResponse.getReferralCode());

        try {
            // The top ad is shown only when both the ad object and its image are present; any
            // failure while showing it is printed and does not stop the rest of the setup.
            if (inviteResponse.getTopAds() != null && inviteResponse.getTopAds().getImage() != null)
                ConstantClass.showTopAd(this, findViewById(R.id.bannerLayout), inviteResponse.getTopAds());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Help appears only when showHelp is exactly "1" and the usage guide has at least one
        // entry; a "1" with an empty or null guide still hides it.
        if (inviteResponse.getShowHelp() != null && inviteResponse.getShowHelp().equals("1")) {
            helpText.setVisibility(View.VISIBLE);
            if (inviteResponse.getUsageGuide() != null && inviteResponse.getUsageGuide().size() > 0){
                // A new bottom sheet and adapter are built on every tap, so the help list always
                // shows the usage guide from the latest invite response.
                helpText.setOnClickListener(view -> {
                    BottomSheetDialog dialog = new BottomSheetDialog(InviteActivity.this, android.R.style.Theme_Light);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.bottom_sheet_fragment_how_to_work);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.top_round_drawable);
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    ImageView closeButton = dialog.findViewById(R.id.closeButton);
                    helpRecyclerView = dialog.findViewById(R.id.helpRecyclerView);
                    closeButton.setOnClickListener(v -> dialog.dismiss());
                    List<HowToWorkModelClass>data= inviteResponse.getUsageGuide();
                    HelpQueryAdapter adapter = new HelpQueryAdapter();
                    adapter.inflater = LayoutInflater.from(this);
                    adapter.items = data;
                    // Vertical, non-reversed list so the guide entries appear in response order.
                    helpRecyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
                    helpRecyclerView.setAdapter(adapter);
                    dialog.show();
                    // The window animation is assigned after show(), so it takes effect for the
                    // dismiss transition rather than the opening one.
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                });
            } else helpText.setVisibility(View.GONE);

        } else {
            helpText.setVisibility(View.GONE);
        }
    }
    /**
     * A missing or blank imagePath shares text only. Otherwise the image is cached in the public
     * Pictures directory under its last path segment, and a missing file is downloaded first to
     * that same File. Offline with no cached file, nothing is shared and no message is shown.
     */
    public final void shareContent(final Activity activity, final String imagePath, final String sBody) {
        if (!ConstantClass.isBlank(imagePath)) {
            String fileExtension = "";
            // The cache file name comes from the last path segment, and the extension from its
            // last dot. If that extension is exactly ".png", ".jpg" or ".gif", the name is kept as
            // is; otherwise ".png" is appended. So ".../banner.jpg" gives "banner.jpg",
            // ".../banner.webp" gives "banner.webp.png", ".../banner" gives "banner.png", and the
            // case-sensitive check turns "banner.JPG" into "banner.JPG.png".
            String[] pathParts = imagePath.trim().split("/");
            if (pathParts[pathParts.length - 1].contains("."))
                fileExtension = pathParts[pathParts.length - 1].substring(pathParts[pathParts.length - 1].lastIndexOf("."));
            String extension = (fileExtension.equals(".png") || fileExtension.equals(".jpg") || fileExtension.equals(".gif")) ? "" : ".png";
            File picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator);
            // The Pictures directory is created if it is missing, so the existence check and any
            // later download target a directory that is present.
            if (!picturesDir.exists()) picturesDir.mkdirs();
            File shareImgFile = new File(picturesDir, pathParts[pathParts.length - 1] + extension);
            if (shareImgFile.exists()) {
                try {
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The authority is the package name plus ".provider", which has to match a
                    // FileProvider declared in the manifest, and the read-grant flag added above
                    // lets the receiving app open the content URI.
                    final Uri bmpUri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider", shareImgFile);
                    intent.setType("image/*");
                    if (imagePath.contains(".gif"))
                        intent.setType("image/gif");
                    else
                        intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, sBody);
                    // A missing Telegram or WhatsApp app produces only a toast; the share does not
                    // fall back to the chooser.
                    if (shareTarget.equals("1")){
                        if (ConstantClass.isPackageInstalled(this, "org.telegram.messenger")) {
                            intent.setPackage("org.telegram.messenger");
                            activity.startActivity(intent);
                        }  else{
                            Toast.makeText(activity, "Telegram is not installed in your device", Toast.LENGTH_SHORT).show();
                        }
                    } else if (shareTarget.equals("2")){
                        if (ConstantClass.isPackageInstalled(this, "com.whatsapp")) {
                            intent.setPackage("com.whatsapp");
                            activity.startActivity(intent);
                        }  else{
                            Toast.makeText(activity, "WhatsApp is not installed in your device", Toast.LENGTH_SHORT).show();
                        }
                    } else
                        activity.startActivity(Intent.createChooser(intent, "Share"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (ConstantClass.isNetworkAvailable(this))
                new DownloadShareImageAsync(activity,shareTarget, imagePath, sBody, shareImgFile).execute();
        } else {
            // Text-only share: no stream or read grant is attached, but the same Telegram,
            // WhatsApp or chooser routing applies.
            try {
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, sBody);
                intent.setType("text/plain");
                if (shareTarget.equals("1")){
                    if (ConstantClass.isPackageInstalled(this, "org.telegram.messenger")) {
                        intent.setPackage("org.telegram.messenger");
                        activity.startActivity(intent);
                    }  else{
                     Toast.makeText(activity, "Telegram is not installed in your device", Toast.LENGTH_SHORT).show();
                    }
                } else if (shareTarget.equals("2")){
                    if (ConstantClass.isPackageInstalled(this, "com.whatsapp")) {
                        intent.setPackage("com.whatsapp");
                        activity.startActivity(intent);
                    }  else{
                        Toast.makeText(activity, "WhatsApp is not installed in your device", Toast.LENGTH_SHORT).show();
                    }
                } else
                    activity.startActivity(Intent.createChooser(intent, "Share"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Refreshes the balance each time the screen returns to the foreground, for example after
     * coming back from MyBalanceActivity, using the same rule as onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (PreferenceController.getInstance().getBoolean("isLogin") && homeData.getTaskBalance() != null)
            balanceText.setText(PreferenceController.getInstance().getPoints() + " + " + ConstantClass.getPointBalanceText());
        else
            balanceText.setText(PreferenceController.getInstance().getPoints());
    }
}
