/*
 * Checks every row of the main hub against ROWS. It reads the dashboard JSON, maps each title to
 * its api_url with ${base} replaced, and requires the file and ROWS to have equal lengths. It then
 * builds MainActivity, waits for the rows and clicks each one in turn. Each outcome is checked by
 * kind: a shown dialog of a named class, a toast, nothing started, or a started intent with a
 * matching class or action that carries the listed extras.
 */
package com.dranelio.launcherios.apple.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dranelio.launcherios.apple.testutil.Views;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import testsupport.StubNet;

/** Every dashboard type of ViewSetting's switch: the row's click starts its screen with the extras that screen reads. */
@RunWith(RobolectricTestRunner.class)
public class HubRowsTest {
    /**
     * This is a relative path, so it resolves against the working directory of the test run.
     */
    private static final String DASHBOARD = "stubs/data/content.example/apps/android_apps/mualim_al_aktarooni_oman/android/api/dashboard.json";

    // row title (stand-in dashboard) -> started component class, or intent action, or "dialog:Class", "toast", "-" (nothing); extras read by the target
    private static final String[][] ROWS = {
            {"Islamic Hub", "belvitor.ringtones.StartActivity", "api_name title"},
            {"Quotes", "quotes.MainActivityQuotes", ""},
            {"Qibla Finder", "belvitor.ringtones.QiblaFinder", ""},
            {"Web Games", "com.dorviMex.WebViewActivity", "web_url title"},
            {"Live Stream", "com.welnonex.YoutubeStreamActivity", "api_url api_key search_value message"},
            {"Match Results", "com.welnonex.MatchResultsActivity", "api_url"},
            {"Search Naats", "com.welnonex.YoutubeSearchActivity", "api_url api_key search_value"},
            {"Multiplication", "com.dorviMex.GameModeActivity", "game play"},
            {"Subtraction", "com.dorviMex.GameModeActivity", "game play"},
            {"Math", "com.dorviMex.GameModeActivity", "game play"},
            {"Video Downloader", "belvitor.ringtones.MainActivity", ""},
            {"Next Match", "toast", ""},
            {"Tasbeeh", "belvitor.ringtones.TasbeehActivity", ""},
            {"Quran Reciters", "belvitor.ringtones.SelectRecitersListActivity", "api_url title"},
            {"Quran Translations", "belvitor.ringtones.SelectTranslationsActivity", "api_url title"},
            {"Read Quran", "belvitor.ringtones.SelectQuranActivity", "api_url title"},
            {"معلم سلطنة عُمان الالكتروني", "com.welnonex.MualimActivity", "api_url api_parameter title image_base_url"},
            {"About", "com.dorviMex.WebViewActivity", "web_url title"},
            {"Rate Us", Intent.ACTION_VIEW, ""},
            {"Tutorial", "com.dranelio.launcherios.apple.ui.guild.ActivityGuild", ""},
            {"More Apps", Intent.ACTION_VIEW, ""},
            {"Share App", Intent.ACTION_SEND, "android.intent.extra.TEXT"},
            {"Rating 5 Stars", "dialog:com.dranelio.launcherios.apple.dialog.RateDialog", ""},
            {"Invite Friends", Intent.ACTION_SEND, "android.intent.extra.TEXT"},
            {"Cricket News", "com.galletia.news.MainActivity", "api_url"},
            {"Chat", "belvitor.ringtones.TopicsList", "api_url title"},
            {"Control Center", "dialog:com.dranelio.launcherios.apple.dialog.DialogRequestLockAndControl", ""},
            {"Lock Screen & Notification", "dialog:com.dranelio.launcherios.apple.dialog.DialogRequestLockAndControl", ""},
            {"Assistive Touch", "dialog:com.dranelio.launcherios.apple.dialog.DialogRequestLockAndControl", ""},
            {"Website", Intent.ACTION_VIEW, ""},
            {"Instagram", Intent.ACTION_VIEW, ""},
            {"Facebook", Intent.ACTION_VIEW, ""},
            // no apps loaded yet: the overlays first ask to make the launcher default
            {"Change Icon", "dialog:com.dranelio.launcherios.apple.dialog.DialogNotification", ""},
            {"Hidden Apps", "dialog:com.dranelio.launcherios.apple.dialog.DialogNotification", ""},
            {"Lock Apps", "com.dranelio.launcherios.apple.ui.lockapp.ActivityLockApp", ""},
            {"Wallpapers", "com.dranelio.launcherios.apple.ui.wallpaper.ActivityWallpaper", "api_url title"},
            {"Make Default Launcher", android.provider.Settings.ACTION_HOME_SETTINGS, ""},
            {"Change label", "dialog:com.dranelio.launcherios.apple.dialog.DialogNotification", ""},
            {"App Library", "dialog:com.dranelio.launcherios.apple.dialog.DialogNotification", ""},
            {"Download other Apps", Intent.ACTION_VIEW, ""},
            {"Donate", "-", ""},
            {"Purchase", "-", ""},
            {"Islamic Videos", "belvitor.ringtones.VideoCategory", "api_url"},
            {"Featured Video", "com.galletia.news.providers.videos.player.YouTubePlayerActivity", "video_id api_key"},
            {"Islamic Lectures", "belvitor.ringtones.SelectBayansActivity", "api_url title"},
            {"Our Videos", "belvitor.ringtones.MyServerCategoryVideos", "api_url"},
            {"Short Clip", "belvitor.ringtones.ExoPlayerActivity", "url"},
            {"Ringtones", "belvitor.ringtones.RingtonesCategory", "api_url title"},
            {"Islamic Wallpapers", "belvitor.ringtones.Wallpapers", "api_url title"},
            {"Islamic Audio", "belvitor.ringtones.SelectCategoryActivity", ""},
            {"Listen Naats", "belvitor.ringtones.SelectNaatKhuwanActivity", "api_url title"},
            {"Video Player", "com.lanridor.videoplayer.hdmaxplayer.video.player.Activity.HomeActivityMaxPlayer", ""},
            {"Duas", "belvitor.ringtones.DuasList", "api_url title"},
            {"Hadith", "belvitor.ringtones.ReadActivity", "api_url title"},
            {"Books", "belvitor.ringtones.ReadBooks", "api_url title"},
            {"Layout Design", "com.dranelio.launcherios.apple.ui.layout.ActivityChangeLayout", ""},
            {"Policy", Intent.ACTION_VIEW, ""},
            {"Upgrade", "com.dranelio.launcherios.apple.ui.premium.ActivityGoPremium", ""},
            {"Go Premium", "com.dranelio.launcherios.apple.ui.premium.ActivityGoPremium", ""},
            {"How to use", Intent.ACTION_SEND, "android.intent.extra.TEXT"},
            {"Feedback", Intent.ACTION_CHOOSER, "android.intent.extra.INTENT"},
            {"Learn Quran", Intent.ACTION_VIEW, ""},
            {"News Site", "com.galletia.news.HolderActivity", "url"},
    };

    @Test
    public void everyRowStartsItsScreen() throws Exception {
        // Only title and api_url are read. getString throws JSONException if a row lacks either,
        // which fails the test.
        JSONArray rows = new JSONObject(new String(Files.readAllBytes(Paths.get(DASHBOARD)), "UTF-8")).getJSONArray("dashboard");
        String base = StubNet.base();
        Map<String, String> apiUrls = new HashMap<>();
        for (int i = 0; i < rows.length(); i++) {
            // For the api_url "${base}x/y.json" and base "B/", the stored URL is "B/x/y.json". If
            // a title appears twice, the later row's URL wins.
            apiUrls.put(rows.getJSONObject(i).getString("title"), rows.getJSONObject(i).getString("api_url").replace("${base}", base));
        }
        // Compares counts only. A title in ROWS that is not on screen fails later, when its row
        // cannot be found.
        assertEquals(rows.length(), ROWS.length);

        // Picasso takes its context from this provider, so the provider is set up before the hub
        // builds its rows.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Grants both storage permissions to the application before the activity is built, so any
        // check made during setup already sees them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Runs the looper until a TextView shows "Islamic Hub", or fails once the helper's limit
        // is reached. Every lookup below assumes the rows are on screen.
        Views.idleUntil(() -> Views.text(root, "Islamic Hub") != null);

        for (String[] row : ROWS) {
            String title = row[0], expected = row[1];
            // Both shadows are reset for each row, so the latest dialog and the latest toast can
            // only come from this row's click.
            ShadowDialog.reset();
            ShadowToast.reset();
            // Finds the first exact-text TextView and climbs to its nearest ancestor that has a
            // click listener. A null result fails with the row's title as the message.
            View item = Views.clickable(root, title);
            assertNotNull(title, item);
            item.performClick();
            // Gives 50 ms of looper time to click handlers that post their work.
            Views.idle(50);
            // Read for every kind of row, since "-" rows need it to be null.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (expected.startsWith("dialog:")) {
                Dialog d = ShadowDialog.getLatestDialog();
                assertNotNull(title, d);
                // substring(7) removes the "dialog:" prefix, so "dialog:a.B" compares "a.B" with
                // the dialog's runtime class name. An instance of a subclass would not match.
                assertEquals(title, expected.substring(7), d.getClass().getName());
                assertTrue(title, d.isShowing());
                // Dismissed so that the next row is clicked with no dialog open.
                d.dismiss();
            } else if (expected.equals("toast")) {
                assertNotNull(title, ShadowToast.getLatestToast());
            } else if (expected.equals("-")) {
                assertNull(title, started);
            } else {
                assertNotNull(title, started);
                // An explicit intent is compared by component class name and any other by its
                // action. For "Rate Us", an intent with no component must carry
                // Intent.ACTION_VIEW.
                String got = started.getComponent() != null ? started.getComponent().getClassName() : started.getAction();
                assertEquals(title, expected, got);
                // row[2] lists extra names separated by spaces. An empty row[2] splits into one
                // empty key, which is skipped.
                for (String key : row[2].split(" ")) {
                    if (key.isEmpty()) continue;
                    assertTrue(title + " " + key, started.hasExtra(key));
                    // Only these four keys have their value checked, each against the api_url the
                    // file gives for this title; other keys need only be present. For "Web Games",
                    // the web_url extra must equal that row's api_url.
                    if (key.equals("api_url") || key.equals("web_url") || key.equals("api_name") || key.equals("url")) {
                        assertEquals(title + " " + key, apiUrls.get(title), started.getStringExtra(key));
                    }
                }
            }
            while (shadowOf(activity).getNextStartedActivity() != null) ;
        }
    }
}
