/*
 * Robolectric tests of what screens show without a usable response. cache seeds a JSON body into
 * the "personaldata" preferences, and offline makes the connectivity service report no active
 * network. Each test then checks that a screen either builds its list from the cache or shows
 * R.string.no_internet in tv_empty.
 */
package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bilali.pksports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Content;

/** Offline and error paths: cached copies are shown, else the screen's message. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    private static void cache(String key, String json) {
        // commit returns only after the write, so the value is in place before the activity under
        // test reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("personaldata", Context.MODE_PRIVATE)
                .edit().putString(key, json).commit();
    }

    private static void offline() {
        // Clearing the active NetworkInfo makes ConnectivityManager report no connection to any
        // check the screen makes.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void hadithListShowsTheMessageWhenTheServerFails() throws Exception {
        String base = Content.base();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class);
        intent.putExtra("api_url", base + "content.example/api/missing.json");
        // No cache is seeded and the URL fails, so once the error callback arrives the only
        // outcome left is the no_internet message.
        ReadActivity activity = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        TextView message = activity.findViewById(R.id.tv_empty);
        Content.until(() -> message.getVisibility() == View.VISIBLE
                && activity.getString(R.string.no_internet).equals(message.getText().toString()));
        assertEquals(activity.getString(R.string.no_internet), message.getText().toString());
    }

    @Test
    public void quranEditionsOfflineShowTheCache() throws Exception {
        cache("read_quran_response", Content.data("content.example/api/read_quran.json"));
        offline();
        // No api_url extra is given; with no network, the single edition row can come only from
        // the cached read_quran_response.
        SelectQuranActivity activity = Robolectric.buildActivity(SelectQuranActivity.class).setup().get();
        assertEquals(1, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void hubFromANotificationShowsTheCachedDashboard() throws Exception {
        cache("all_apis_response", Content.data("content.example/api/more_features.json"));
        offline();
        // The "notification" type extra is the entry path under test. The three tabs come from the
        // cached more_features body, and tv_empty stays GONE.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class).putExtra("type", "notification");
        StartActivity hub = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        assertEquals(3, ((ViewPager) hub.findViewById(R.id.viewPagerTabs)).getAdapter().getCount());
        assertEquals(View.GONE, hub.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void hubWithoutCacheOrNetworkSaysSo() {
        offline();
        // With neither cache nor network, the hub must fill tv_empty with no_internet during
        // setup, with no waiting.
        StartActivity hub = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(hub.getString(R.string.no_internet), ((TextView) hub.findViewById(R.id.tv_empty)).getText().toString());
    }
}
