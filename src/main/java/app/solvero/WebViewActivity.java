/*
 * Shows one of three policy pages from the website whose base address comes from the Parse remote
 * config. The page is chosen by the static pageType, which is read once in onCreate. Both the back
 * button and the up arrow step back through the WebView's history before leaving.
 */
package app.solvero;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import com.parse.ParseConfig;

import base.ErrorLogger;
import base.HostActivity;

public class WebViewActivity extends HostActivity {
    /**
     * Static, so it is shared by every instance and keeps its value between launches. 0 closes the
     * activity, 1 selects terms, 2 privacy, 3 content policies, and any other value loads the base
     * URL.
     */
    public static int pageType;

    public WebView webView;

    @Override
    public final void onBackPressed() {
        // Goes back through pages visited inside the WebView first, and leaves the activity only
        // when there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webview);
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (pageType == 0) {
            finish();
        } else {
            ParseConfig config = ParseConfig.getCurrentConfig();
            // Uses the cached config; the default applies when the "website_base_url" key is
            // absent.
            String baseUrl = config.getString("website_base_url", "https://site.example/");
            // All three page URLs are built from baseUrl with ErrorLogger.buildUrl before the
            // branch picks one.
            String termsUrl = ErrorLogger.buildUrl(baseUrl, "/r/terms?stay=1");
            String privacyUrl = ErrorLogger.buildUrl(baseUrl, "/r/privacy?stay=1");
            String contentPoliciesUrl = ErrorLogger.buildUrl(baseUrl, "/r/content?stay=1");
            // For a pageType outside 1–3, this base URL is loaded and the title is left unchanged.
            String url = baseUrl;
            if (pageType == 1) {
                setTitle(getString(R.string.terms_of_service_title));
                url = termsUrl;
            } else if(pageType == 2) {
                setTitle(getString(R.string.privacy_policy_title));
                url = privacyUrl;
            } else if(pageType == 3) {
                setTitle(getString(R.string.content_policies_title));
                url = contentPoliciesUrl;
            }
            webView = (WebView) findViewById(R.id.webview);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Sends the up arrow through onBackPressed, so it also steps back through web history
            // first.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
