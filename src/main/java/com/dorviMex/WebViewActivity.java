/*
 * Opens the "web_url" extra in a WebView with JavaScript, DOM storage and sound-on autoplay
 * enabled. The "title" extra is shown above it, and a progress bar is shown while a page loads.
 * Back steps through the page history before leaving the activity.
 */
package com.dorviMex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bilali.pksports.R;

/** Web games and web links of the dashboard: extras web_url and title. */
public class WebViewActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.small_web_view);

        String webUrl = getIntent().getStringExtra("web_url");
        TextView title = findViewById(R.id.web_title);
        title.setText(getIntent().getStringExtra("title"));
        final ProgressBar progress = findViewById(R.id.web_progress);

        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets pages start media playback without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Setting a WebViewClient keeps link navigation inside this view instead of passing it to
        // a browser. The hooks show the bar when a page starts and hide it when it finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100.
                progress.setProgress(newProgress);
            }
        });
        // A null or empty URL leaves the view blank.
        if (webUrl != null && !webUrl.isEmpty()) {
            webView.loadUrl(webUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while the WebView has history, and closes the activity
        // only when it has none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
