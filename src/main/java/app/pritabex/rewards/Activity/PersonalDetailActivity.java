/*
 * Shows the user's profile and account menu. onCreate binds the views, parses the cached
 * "HomeData" JSON into homeData and wires the menu rows to other screens or dialogs. It then shows
 * or hides rows by the "isLogin" preference, and for a logged-in user it constructs
 * PersonalDetailAsync. bindPersonalDetail renders a detail response into the home note, name,
 * email, image and top ad. onResume runs after onCreate and on every return to the screen, and
 * refills name, email and image from the cached "UserDetails" JSON, so those preference values are
 * what the user sees after each resume.
 */
package app.pritabex.rewards.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.pritabex.rewards.ApiCall.PersonalDetailAsync;
import app.pritabex.rewards.Model.HomeResponsModelClass;
import app.pritabex.rewards.Model.UserDetailsModelClass;
import app.pritabex.rewards.Model.UserPersonalDetailModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalDetailActivity extends AppCompatActivity {

    public TextView loginButton;
    public WebView homeNoteWebView;
    public CircleImageView profileImage;
    public ImageView backButton;
    public TextView nameText, emailText;
    public LinearLayout contactUsLayout, logoutLayout, removeAccountLayout,
            faqLayout, privacyPolicyLayout, termsLayout;
    public UserPersonalDetailModelClass personalDetail;
    public UserDetailsModelClass userDetails;

    /**
     * Keeps the response and its nested user details in fields, then renders them; nothing in this
     * class calls it, so the caller decides when the view is filled.
     */
    public final void bindPersonalDetail(UserPersonalDetailModelClass personalDetailResponse) {
        this.personalDetail = personalDetailResponse;
        this.userDetails = personalDetail.getUserDetails();

        // With a null home note the web view is hidden; otherwise the note is loaded as inline
        // HTML with JavaScript on and no base URL, so it renders without a remote page load.
        if (personalDetail.getHomeNote() != null) {
            homeNoteWebView.setVisibility(View.VISIBLE);
            WebSettings webSettings = homeNoteWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            homeNoteWebView.loadDataWithBaseURL(null, personalDetail.getHomeNote(), "text/html",
                    "UTF-8", null);
        } else {
            homeNoteWebView.setVisibility(View.GONE);
        }

        emailText.setText(userDetails.getEmailId());
        // Builds the display name from both parts with one space, e.g. "Ann" and "Lee" give "Ann
        // Lee".
        nameText.setText(userDetails.getFirstName() + " " + userDetails.getLastName());
        // A null image URL leaves whatever image the view already has.
        if (userDetails.getProfileImage() != null) {
            Glide.with(this).load(userDetails.getProfileImage()).into(profileImage);
        }

        // The top ad is the last step, so the early returns skip only the ad when it or its image
        // is null; any exception while showing it is printed and swallowed, so the rest of the
        // rendering stands.
        try {
            if (personalDetail.getTopAds() == null) {
                return;
            } else if ((personalDetail.getTopAds().getImage()) == null) {
                return;
            }
            LinearLayout layout = findViewById(R.id.topAdLayout);
            ConstantClass.showTopAd(PersonalDetailActivity.this, layout,
                    this.personalDetail.getTopAds());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Slides back in from the left, mirroring the right-side slide used when this screen opens
        // sub-screens; the back arrow goes through this too.
        overridePendingTransition(R.anim.slide_from_left,
                R.anim.slide_out_left);
    }

    /**
     * Filled in onCreate from the "HomeData" preference and read there for the account removal
     * flag.
     */
    public HomeResponsModelClass homeData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar style is applied before the layout is set.
        ConstantClass.applyStatusBarStyle(PersonalDetailActivity.this);
        setContentView(R.layout.activity_personal_detail);

        backButton = findViewById(R.id.backButton);
        nameText = findViewById(R.id.nameText);
        emailText = findViewById(R.id.emailText);
        profileImage = findViewById(R.id.profileImage);
        faqLayout = findViewById(R.id.faqLayout);
        contactUsLayout = findViewById(R.id.contactUsLayout);
        logoutLayout = findViewById(R.id.logoutLayout);
        removeAccountLayout = findViewById(R.id.removeAccountLayout);
        homeNoteWebView = findViewById(R.id.homeNoteWebView);
        loginButton = findViewById(R.id.loginButton);
        privacyPolicyLayout = findViewById(R.id.privacyPolicyLayout);
        termsLayout = findViewById(R.id.termsLayout);

        // One Gson instance is shared with the privacy and terms click handlers below.
        Gson gson = new Gson();

        String homeDataJson = PreferenceController.getInstance().getString("HomeData");
        homeData = gson.fromJson(homeDataJson, HomeResponsModelClass.class);

        backButton.setOnClickListener(v -> {
            onBackPressed();
        });

        faqLayout.setOnClickListener(view -> {
            Intent intent = new Intent(PersonalDetailActivity.this,
                    QuestionAnsctivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_right,
                    R.anim.slide_out_right);
        });

        contactUsLayout.setOnClickListener(view -> {
            Intent intent = new Intent(PersonalDetailActivity.this,
                    HelpQueryActivity.class);
            intent.putExtra("title", "Contact Us");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_right,
                    R.anim.slide_out_right);
        });

        logoutLayout.setOnClickListener(view -> {
            ConstantClass.showLogoutDialog(PersonalDetailActivity.this,
                    null);
        });


        // Privacy and terms re-read "HomeData" at click time instead of using homeData, so they
        // use whatever is stored then; any failure before startActivity is printed and no screen
        // opens.
        privacyPolicyLayout.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(PersonalDetailActivity.this,
                        PrivacyPolicyViewActivity.class);
                String json = PreferenceController.getInstance().getString("HomeData");
                HomeResponsModelClass appDetailData = gson.fromJson(json, HomeResponsModelClass.class);
                intent.putExtra("URL", appDetailData.getPolicyLink());
                intent.putExtra("Title", getResources().getString(R.string.text_privacypolicy));
                // PrivacyPolicyViewActivity reads only "URL" and "Title"; "Source" is passed along
                // without being read there.
                intent.putExtra("Source", "UserConsent");
                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        termsLayout.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(PersonalDetailActivity.this,
                        PrivacyPolicyViewActivity.class);
                String json = PreferenceController.getInstance().getString("HomeData");
                HomeResponsModelClass appDetailData = gson.fromJson(json,
                        HomeResponsModelClass.class);
                intent.putExtra("URL", appDetailData.getConditionLink());
                intent.putExtra("Title", getResources().getString(R.string.text_termsandcondition));
                intent.putExtra("Source", "UserConsent");
                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        removeAccountLayout.setOnClickListener(v -> {
            ConstantClass.showDeleteAccountDialog(PersonalDetailActivity.this);
        });

        // Logged in: contact and logout rows show and the login button hides.
        if (PreferenceController.getInstance().getBoolean("isLogin")) {
            contactUsLayout.setVisibility(View.VISIBLE);
            logoutLayout.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.GONE);
            // Account removal is only offered when the home data enables it
            if (!ConstantClass.isBlank(homeData.getShowAccountRemovalOption()) &&
                    homeData.getShowAccountRemovalOption().equals("1")) {
                removeAccountLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Logged out: contact stays, logout and removal hide, and the login button shows.
            contactUsLayout.setVisibility(View.VISIBLE);
            logoutLayout.setVisibility(View.GONE);
            removeAccountLayout.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
        }

        if (PreferenceController.getInstance().getBoolean("isLogin")) {
            // The request object is created for logged-in users only and is not kept in a field.
            new PersonalDetailAsync(PersonalDetailActivity.this);
        }

        loginButton.setOnClickListener(view -> {
            Intent intent = new Intent(PersonalDetailActivity.this,
                    SignInActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_right,
                    R.anim.slide_out_right);
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reads the cached "UserDetails" each time, so its values overwrite what onCreate or
        // bindPersonalDetail showed.
        if (PreferenceController.getInstance().getBoolean("isLogin")) {
            Gson gson = new Gson();
            String json = PreferenceController.getInstance().getString("UserDetails");
            userDetails = gson.fromJson(json, UserDetailsModelClass.class);
            nameText.setText(userDetails.getFirstName() + " " + userDetails.getLastName());
            emailText.setText(userDetails.getEmailId());
            Glide.with(this).load(userDetails.getProfileImage()).into(profileImage);
        } else {
            // Without a login the email hides and the name itself becomes a link to sign-in, using
            // the same transition as the login button.
            emailText.setVisibility(View.GONE);
            nameText.setText("Login / Signup");
            nameText.setOnClickListener(view -> {
                Intent intent = new Intent(PersonalDetailActivity.this,
                        SignInActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right,
                        R.anim.slide_out_right);
            });
        }
    }

}
