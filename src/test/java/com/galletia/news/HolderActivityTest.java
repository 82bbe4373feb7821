/*
 * Checks how HolderActivity.startWebViewActivity routes a URL. Depending on its flags, it either
 * starts HolderActivity, whose web view loads the URL or the given HTML, or it hands the URL to an
 * ACTION_VIEW intent. Each test calls it from a plain host activity and reads the next started
 * intent from that activity's shadow. For the in-app cases, the test builds HolderActivity from
 * that intent so it can inspect what the web view loaded last.
 */
package com.galletia.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.bilali.pksports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.StubNet;

/** open_web and the feed's "open": the page loads in the app's web view; external links go to the browser. */
@RunWith(RobolectricTestRunner.class)
public class HolderActivityTest {

    @Test
    public void startWebViewActivityLoadsThePageInTheApp() throws Exception {
        // A bare Activity is enough as the caller, because Robolectric records the intents it
        // starts instead of launching them.
        Activity hub = Robolectric.buildActivity(Activity.class).setup().get();
        HolderActivity.startWebViewActivity(hub, StubNet.base() + "content.example/web/about.html", false, false, null);
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(HolderActivity.class.getName(), started.getComponent().getClassName());

        // Building the screen from the captured intent keeps its extras, so the web view gets the
        // same URL the caller passed.
        HolderActivity web = Robolectric.buildActivity(HolderActivity.class, started).setup().get();
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals(StubNet.base() + "content.example/web/about.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(true, webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void openExternalWithoutDataGoesToTheBrowserAndDataIsShownInTheApp() throws Exception {
        Activity hub = Robolectric.buildActivity(Activity.class).setup().get();
        // With the third argument true and no HTML, the URL leaves the app: the captured intent is
        // ACTION_VIEW with the URL as its data string, not HolderActivity.
        HolderActivity.startWebViewActivity(hub, StubNet.base() + "content.example/web/games.html", true, false, null);
        Intent browser = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(StubNet.base() + "content.example/web/games.html", browser.getDataString());

        // With the same flag but HTML passed in, the in-app screen is expected again. It loads the
        // HTML through loadDataWithBaseURL instead of the URL, and its title view is gone.
        HolderActivity.startWebViewActivity(hub, StubNet.base() + "content.example/web/about.html", true, true, "<p>Hi</p>");
        Intent started = shadowOf(hub).getNextStartedActivity();
        HolderActivity web = Robolectric.buildActivity(HolderActivity.class, started).setup().get();
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals("<p>Hi</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertEquals(android.view.View.GONE, web.findViewById(R.id.web_title).getVisibility());
    }
}
