/*
 * Tests the reciter and translation list screens. Each screen loads its rows from the URL in
 * "api_url", filters them through the search box, and toggles favourites into the
 * "OfflineDataList" string of the "personaldata" preferences. A row tap starts PlayAudios with
 * that row's audio URLs. MyFevoritesActivity reads the same preference, so a favourite set on one
 * screen appears there. The last case seeds the cached "response" preference and removes the
 * network, so the list can only come from that cache.
 */
package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bilali.pksports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import testsupport.Content;
import testsupport.StubNet;

/** Dashboard "quran_reciters" and "quran_translations" -> list, search, favourite (and the favourites list), tap -> PlayAudios. */
@RunWith(RobolectricTestRunner.class)
public class SelectRecitersListActivityTest {

    /** The screen as its hub row starts it (extras api_url, title), once its list has come. */
    private static <T extends Activity> T start(Class<T> screen, String type, String title, int rows) throws Exception {
        // The URL is built from the type name, so "quran_reciters" becomes base +
        // "content.example/api/quran_reciters.json", the same extras a hub row would pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("api_url", Content.base() + "content.example/api/" + type + ".json");
        intent.putExtra("title", title);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // Returns only once the adapter holds exactly the expected number of rows, so callers can
        // index rows without racing the download.
        Content.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return activity;
    }

    private static String nameAt(ListView list, int position) {
        // Inflates a new row view for the position and reads its name text, independent of which
        // rows the list has laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_reciter)).getText().toString();
    }

    @Test
    public void listSearchFavouriteAndPlay() throws Exception {
        SelectRecitersListActivity activity = start(SelectRecitersListActivity.class, "quran_reciters", "Quran Reciters", 2);
        ListView list = activity.findViewById(R.id.listview);
        assertEquals("Mishary Alafasy", nameAt(list, 0));

        ((EditText) activity.findViewById(R.id.ed_search)).setText("basit");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Abdul Basit", nameAt(list, 0));

        // This clicks the favourite icon on row 0 of the filtered list, which is the matched
        // reciter, not row 0 of the full list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_fevorite).performClick();
        // Favourites are kept as one string, and the check uses only contains, so the test does
        // not fix its exact format.
        String favourites = activity.getSharedPreferences("personaldata", Context.MODE_PRIVATE).getString("OfflineDataList", "");
        assertTrue(favourites, favourites.contains("Abdul Basit"));

        ((EditText) activity.findViewById(R.id.ed_search)).setText("");
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayAudios.class.getName(), next.getComponent().getClassName());
        // The test expects one URL per surah, with the number padded to three digits (001, 002),
        // and the same numbers joined by commas in "surahs" ("1,2").
        ArrayList<String> urls = next.getStringArrayListExtra("urlsList");
        assertEquals(StubNet.base() + "content.example/quran/alafasy/001.mp3", urls.get(0));
        assertEquals(StubNet.base() + "content.example/quran/alafasy/002.mp3", urls.get(1));
        assertEquals("1,2", next.getStringExtra("surahs"));
    }

    @Test
    public void favouritesListPlaysAndRemoves() throws Exception {
        SelectRecitersListActivity reciters = start(SelectRecitersListActivity.class, "quran_reciters", "Quran Reciters", 2);
        ListView all = reciters.findViewById(R.id.listview);
        // Row 1, the second reciter, becomes the only favourite, so the favourites screen should
        // show one entry.
        all.getAdapter().getView(1, null, all).findViewById(R.id.iv_fevorite).performClick();

        // api_url is empty here, and the rows are checked right after setup without waiting, so
        // this list comes from the stored favourites.
        MyFevoritesActivity favourites = Robolectric.buildActivity(MyFevoritesActivity.class,
                new Intent(reciters, MyFevoritesActivity.class).putExtra("api_url", "").putExtra("title", "Favorites")).setup().get();
        ListView list = favourites.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Abdul Basit", nameAt(list, 0));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(favourites).getNextStartedActivity();
        assertEquals(PlayAudios.class.getName(), next.getComponent().getClassName());
        assertEquals("Abdul Basit", next.getStringExtra("title"));

        // Clicking the icon again on the favourites screen removes the entry from the adapter and
        // from the stored list, which is then saved as "[]".
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_fevorite).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("[]", favourites.getSharedPreferences("personaldata", Context.MODE_PRIVATE).getString("OfflineDataList", ""));
    }

    @Test
    public void translationsSearchFavouriteToggleAndPlay() throws Exception {
        SelectTranslationsActivity activity = start(SelectTranslationsActivity.class, "quran_translations", "Quran Translations", 1);
        ListView list = activity.findViewById(R.id.listview);
        assertEquals("Urdu Translation", nameAt(list, 0));
        EditText search = activity.findViewById(R.id.ed_search);
        search.setText("english");
        // "english" matches nothing and leaves zero rows; "URDU" brings the row back, which shows
        // the match ignores case.
        assertEquals(0, list.getAdapter().getCount());
        search.setText("URDU");
        assertEquals(1, list.getAdapter().getCount());

        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_fevorite).performClick();
        assertTrue(activity.getSharedPreferences("personaldata", Context.MODE_PRIVATE).getString("OfflineDataList", "").contains("Urdu"));
        // A second click on the same icon turns the favourite off, and the stored list goes back
        // to "[]".
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_fevorite).performClick();
        assertEquals("[]", activity.getSharedPreferences("personaldata", Context.MODE_PRIVATE).getString("OfflineDataList", ""));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayAudios.class.getName(), next.getComponent().getClassName());
        // Only the second URL is checked here; it must end in the 114.mp3 file under the urdu
        // path.
        assertEquals(StubNet.base() + "content.example/quran/urdu/114.mp3", next.getStringArrayListExtra("urlsList").get(1));
        assertEquals("Urdu Translation", next.getStringExtra("title"));
    }

    @Test
    public void offlineShowsTheCachedList() throws Exception {
        // commit() writes synchronously, so the cached response is in place before the activity
        // starts and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("personaldata", Context.MODE_PRIVATE)
                .edit().putString("response", Content.data("content.example/api/quran_reciters.json")).commit();
        // A null active network info makes the app see no connection, which pushes it onto the
        // cached list.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        // No api_url extra is passed, so the two rows can come only from the cached response.
        SelectRecitersListActivity activity = Robolectric.buildActivity(SelectRecitersListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectRecitersListActivity.class)).setup().get();
        // Idling the main looper runs the work posted during setup that fills the list from the
        // cache.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
    }
}
