/*
 * Builds WebViewActivity through Robolectric with a web_url and a title extra. It then checks that
 * the web view's last loaded URL equals web_url, that JavaScript is enabled in its settings, and
 * that the web_title view shows the title.
 */
package com.dorviMex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bilali.pksports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.StubNet;

/** web_games / web_link: the page of web_url loads in the web view under its title. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsWebUrlUnderTitle() throws Exception {
        // The URL is built from StubNet.base() here and again in the assertion, so both strings
        // share the same prefix whatever it returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("web_url", StubNet.base() + "content.example/web/games.html")
                .putExtra("title", "Puzzle");
        // setup() drives the activity through create, start and resume, so any load started in
        // those steps has happened before the checks read the shadow.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals(StubNet.base() + "content.example/web/games.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(true, webView.getSettings().getJavaScriptEnabled());
        assertEquals("Puzzle", ((TextView) activity.findViewById(R.id.web_title)).getText().toString());
    }
}
