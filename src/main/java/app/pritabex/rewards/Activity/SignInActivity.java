/*
 * Sign-in screen where the consent box must be ticked before the user can either sign in with
 * Google or skip to the home screen. Sign-in checks an optional referral code and opens the Google
 * account picker through signInLauncher. It then exchanges the returned ID token for a Firebase
 * credential, copies email, photo and name into requestModel and hands that to SignInApiAsync.
 * Firebase and the Google client are signed out on every outcome of an attempt. The privacy and
 * terms links read their URLs from the cached HomeData JSON.
 */
package app.pritabex.rewards.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;

import app.pritabex.rewards.ApiCall.SignInApiAsync;
import app.pritabex.rewards.Model.HomeResponsModelClass;
import app.pritabex.rewards.Model.RequestModelClass;
import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;
import app.pritabex.rewards.Util.PreferenceController;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.Gson;

public class SignInActivity extends AppCompatActivity {

    public LinearLayout signInLayout,skipLayout;
    public GoogleSignInClient googleSignInClient;
    public FirebaseAuth firebaseAuth;
    /**
     * Filled step by step: the referral code before the picker opens, then email, image and names
     * from the Firebase user, and finally passed whole to SignInApiAsync.
     */
    public RequestModelClass requestModel;

    public EditText referralInput;
    public AppCompatCheckBox consentCheckBox;
    public TextView privacyPolicyText,termsText,versionText;
    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ConstantClass.applyStatusBarStyle(this);

        setContentView(R.layout.activity_sign_in);

        referralInput = findViewById(R.id.referralInput);
        signInLayout = findViewById(R.id.signInLayout);
        skipLayout = findViewById(R.id.skipLayout);
        consentCheckBox = findViewById(R.id.consentCheckBox);
        privacyPolicyText = findViewById(R.id.privacyPolicyText);
        termsText = findViewById(R.id.termsText);
        versionText = findViewById(R.id.versionText);

        // Restores the stored consent choice, and each later toggle is written back at once, so
        // the box keeps its state across launches.
        consentCheckBox.setChecked(PreferenceController.getInstance().getBoolean("isUserConsentAccepted"));
        consentCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PreferenceController.getInstance().setBoolean("isUserConsentAccepted",isChecked);
        });

        requestModel = new RequestModelClass();

        firebaseAuth = FirebaseAuth.getInstance();
        // Clears any earlier Firebase session, so getCurrentUser after sign-in refers to the
        // account picked on this screen.
        firebaseAuth.signOut();

        // The ID token requested with the web client id is what GoogleAuthProvider needs to build
        // the Firebase credential, and requestEmail adds the address to the returned account.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        // Widen the letter spacing once a referral code has been typed
        referralInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged fires while the old text is still in the field, so posting
                // defers the check until the edit is applied. Spacing is 0.2 for any non-empty
                // text and 0 once the field is cleared.
                referralInput.post(() -> {
                    referralInput.setLetterSpacing(referralInput.getText().toString().length() > 0 ? 0.2f : 0.0f);
                });
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {}
        });

        // A code stored under ReferData pre-fills the field, and it then goes through the same
        // checks as a typed code.
        if(PreferenceController.getInstance().getString("ReferData").length()>0){
            try {
                referralInput.setText(PreferenceController.getInstance().getString("ReferData").toString());
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        signInLayout.setOnClickListener(v -> {
            if(consentCheckBox.isChecked()){
                ConstantClass.disableViewTemporarily(this, v);
                // A blank field skips the checks. Any other trimmed text must be 6 to 10
                // characters of uppercase letters or digits, so "AB12CD" passes while "ab12cd" or
                // "AB12" shows the alert and stops here.
                if(referralInput.getText().toString().trim().length()>0){
                    if(referralInput.getText().toString().trim().length()>=6
                            && referralInput.getText().toString().trim().length()<=10){
                        String referralCode = referralInput.getText().toString().trim();
                        boolean isValid = true;
                        for (int i = 0; i < referralCode.length(); i++) {
                            // Character.isUpperCase and isDigit also accept non-ASCII uppercase
                            // letters and digits, so those pass as well.
                            if (!Character.isUpperCase(referralCode.charAt(i)) && !Character.isDigit(referralCode.charAt(i))) {
                                isValid = false; break;
                            }
                        }
                        if(!isValid){
                            ConstantClass.showAlertDialog(this, getString(R.string.app_name),
                                    "Please enter valid referral code",false);
                            return;
                        }
                    }else{
                        ConstantClass.showAlertDialog(this, getString(R.string.app_name),
                                "Please enter valid referral code",false);
                        return;
                    }
                }
                // Stores the untrimmed text, so spaces typed around a valid code are kept in the
                // request.
                requestModel.setReferralCode(referralInput.getText().toString());
                Intent signInIntent = googleSignInClient.getSignInIntent();
                // The picker's result is handled by signInLauncher below.
                signInLauncher.launch(signInIntent);
            }else{
                Toast.makeText(SignInActivity.this, "Please accept Privacy Policy to use PritaBex", Toast.LENGTH_SHORT).show();
            }
        });

        skipLayout.setOnClickListener(v -> {
            if(consentCheckBox.isChecked()){
                // The skip flag is saved before opening the home screen, and finish removes this
                // screen from the back stack.
                PreferenceController.getInstance().setBoolean("isSkippedLogin",true);
                Intent intent = new Intent(SignInActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }else{
                Toast.makeText(SignInActivity.this, "Please accept Privacy Policy to use PritaBex", Toast.LENGTH_SHORT).show();
            }
        });

        privacyPolicyText.setOnClickListener(v -> {
            try{
                Intent intent = new Intent(SignInActivity.this, PrivacyPolicyViewActivity.class);
                // HomeData is parsed on each tap. A missing or malformed value throws inside the
                // try, so the tap only prints the stack trace.
                intent.putExtra("URL",new Gson().fromJson(PreferenceController.getInstance().getString("HomeData"),
                        HomeResponsModelClass.class).getPolicyLink());
                intent.putExtra("Title",getResources().getString(R.string.pp_heading));
                intent.putExtra("Source","UserConsent");
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        });

        termsText.setOnClickListener(v -> {
            try{
                Intent intent = new Intent(SignInActivity.this, PrivacyPolicyViewActivity.class);
                // Same steps as the privacy link, but with the conditions link and the terms
                // heading.
                intent.putExtra("URL",new Gson().fromJson(PreferenceController.getInstance().getString("HomeData"),
                        HomeResponsModelClass.class).getConditionLink());
                intent.putExtra("Title",getResources().getString(R.string.term_heading));
                intent.putExtra("Source","UserConsent");
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        });

        try {
            // Reads versionName of this app's own package, and the checked exception is rethrown
            // unchecked.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pInfo.versionName;
            String version = "App Version: " + versionName;
            versionText.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Registered as a field initializer, which meets the result API's rule that registration
     * happens before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled picker or missing data gives a failed task, so getResult throws and
                // the outer catch closes the progress dialog and signs both clients out.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                try {
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    // Only the ID token is used, and the access token argument is null.
                    AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);

                    // Passing the activity ties the listener to it, so the listener is removed
                    // when the activity stops.
                    firebaseAuth.signInWithCredential(credential).addOnCompleteListener(SignInActivity.this, authTask -> {
                                try {
                                    if (authTask.isSuccessful()) {
                                        // The user is read before signOut, because signing out
                                        // clears the current user.
                                        FirebaseUser user = firebaseAuth.getCurrentUser();
                                        FirebaseAuth.getInstance().signOut();
                                        googleSignInClient.signOut();

                                        if(user.getEmail() != null){
                                            requestModel.setEmailId(user.getEmail());
                                        }
                                        if(user.getPhotoUrl() != null){
                                            // Ask for a larger version of the profile picture
                                            requestModel.setProfileImage(user.getPhotoUrl().toString().trim()
                                                    .replace("s96-c","s256-c"));
                                        }

                                        // Only the first two space-separated parts are kept: "Jane
                                        // Q Doe" gives first name "Jane" and last name "Q". With
                                        // no display name the first name is left out.
                                        if(user.getDisplayName() != null && user.getDisplayName().trim().contains(" ")){
                                            String[] nameParts = user.getDisplayName().trim().split(" ");
                                            requestModel.setFirstName(nameParts[0]);
                                            requestModel.setLastName(nameParts[1]);
                                        }else{
                                            requestModel.setFirstName(user.getDisplayName());
                                            requestModel.setLastName("");
                                        }

                                        // Closes the dialog shown after the Firebase call started,
                                        // before the server request begins.
                                        ConstantClass.dismissProgressDialog();
                                        new SignInApiAsync(SignInActivity.this, requestModel);
                                    } else {
                                        ConstantClass.dismissProgressDialog();
                                        FirebaseAuth.getInstance().signOut();
                                        googleSignInClient.signOut();
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    ConstantClass.dismissProgressDialog();
                                }
                            });
                    // Runs right after the listener is attached, before the asynchronous sign-in
                    // finishes, so the dialog is visible while Firebase works. Every branch of the
                    // listener closes it again.
                    ConstantClass.showProgressDialog(SignInActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    ConstantClass.dismissProgressDialog();
                    // A failure before the Firebase call still signs both clients out, so the next
                    // attempt starts without a leftover session.
                    FirebaseAuth.getInstance().signOut();
                    googleSignInClient.signOut();
                }
            }
    );
}
