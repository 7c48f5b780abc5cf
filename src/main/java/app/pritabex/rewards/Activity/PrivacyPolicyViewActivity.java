/*
 * Displays a web page whose address and heading come from the "URL" and "Title" intent extras.
 * onCreate reads both extras, then bindWebView sets an in-app client, a progress callback that
 * does nothing, a white background, image loading and JavaScript, and loads the page only when
 * ConstantClass reports a network. InAppWebViewClient keeps followed links inside the same view
 * and checks the network the same way.
 */
package app.pritabex.rewards.Activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.pritabex.rewards.R;
import app.pritabex.rewards.Util.ConstantClass;

public class PrivacyPolicyViewActivity extends AppCompatActivity {

    public String url = "";
    public TextView titleText;
    public ImageView backButton;
    public WebView webView;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left,
                R.anim.slide_out_left);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConstantClass.applyStatusBarStyle(PrivacyPolicyViewActivity.this);
        setContentView(R.layout.activity_privacy_view_view);

        backButton = findViewById(R.id.backButton);
        webView = findViewById(R.id.webView);
        titleText = findViewById(R.id.titleText);
        // Replaces the empty default; it becomes null if the extra is absent.
        url = getIntent().getStringExtra("URL");
        titleText.setText(getIntent().getStringExtra("Title"));

        backButton.setOnClickListener(view -> onBackPressed());
        bindWebView();
    }
    private void bindWebView() {
        webView.setWebViewClient(new InAppWebViewClient());
        WebChromeClient webChromeClient = new WebChromeClient() {

            // Progress updates are received and ignored.
            @Override
            public void onProgressChanged(WebView view, int progress) {

            }
        };
        webView.setWebChromeClient(webChromeClient);
        webView.setBackgroundColor(this.getColor(R.color.white));
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        if (ConstantClass.isNetworkAvailable(this)) {
            webView.loadUrl(url);
        } else {
            Toast.makeText(PrivacyPolicyViewActivity.this, "No internet connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public class InAppWebViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (ConstantClass.isNetworkAvailable(PrivacyPolicyViewActivity.this)) {
                view.loadUrl(url);
            } else {
                Toast.makeText(PrivacyPolicyViewActivity.this, "No internet connection",
                        Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }
}
