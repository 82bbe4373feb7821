/*
 * Web page viewer for the news part. startWebViewActivity either hands the URL to another app
 * through ACTION_VIEW, or starts this activity with the URL, an HTML string and a hide flag as
 * extras. onCreate reads those extras, sets up a WebView with JavaScript and DOM storage, and
 * loads either the HTML (with the URL as its base) or the URL itself. A WebViewClient and a
 * WebChromeClient keep the progress bar and the title text in step with loading, and back walks
 * the page history before closing.
 */
package com.galletia.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bilali.pksports.R;

/** The news part's web view screen: shows a page (or the given HTML) in the app. */
public class HolderActivity extends Activity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_HIDE_NAVIGATION = "hide_navigation";
    private static final String EXTRA_DATA = "data";

    private WebView webView;

    /** Opens url in the app's web view, or in the browser when openExternal is set and there is no HTML. */
    public static void startWebViewActivity(Context context, String url, boolean openExternal, boolean hideNavigation, String withData) {
        Intent intent;
        // HTML can only be shown in this activity, so openExternal is ignored whenever withData is
        // given. For example, openExternal true with withData null goes to whichever app handles
        // the URL.
        if (openExternal && withData == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            intent = new Intent(context, HolderActivity.class);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_HIDE_NAVIGATION, hideNavigation);
            intent.putExtra(EXTRA_DATA, withData);
        }
        // Starting from a context that is not an Activity, such as a service or the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.small_web_view);

        String url = getIntent().getStringExtra(EXTRA_URL);
        String data = getIntent().getStringExtra(EXTRA_DATA);
        final TextView title = findViewById(R.id.web_title);
        // hideNavigation only hides the title text. The title starts as the URL and is replaced by
        // the page title once a page finishes loading.
        title.setVisibility(getIntent().getBooleanExtra(EXTRA_HIDE_NAVIGATION, false) ? View.GONE : View.VISIBLE);
        title.setText(url);
        final ProgressBar progress = findViewById(R.id.web_progress);

        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                progress.setVisibility(View.GONE);
                // Keeps the previous text when the page has no title, so a page without one still
                // shows the URL.
                if (view.getTitle() != null && !view.getTitle().isEmpty()) {
                    title.setText(view.getTitle());
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
            }
        });

        if (data != null) {
            // url becomes the base, so relative links and resources in the HTML resolve against
            // it; a null url gives no base.
            webView.loadDataWithBaseURL(url, data, "text/html", "UTF-8", null);
        } else if (url != null) {
            // With neither extra set, nothing is loaded and the view stays blank.
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
