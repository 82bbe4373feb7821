/*
 * Covers the Quran reading flow. The editions list from read_quran.json opens TabActivity, whose
 * parah and surah tabs open DetailActivity at a start page, and the viewed page is stored and
 * offered back later. The first test follows the parah path and checks the wrap from the last page
 * and the Go To! dialog on the next TabActivity. The second test fills the static quranArrayList
 * directly and opens the surah tab. It then checks set-as-wallpaper, share and save, plus the
 * share button of a viewer opened without extras.
 */
package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.bilali.pksports.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.Content;
import testsupport.ShadowWallpaper;

/** read_quran: editions -> TabActivity (parah and surah tabs) -> page viewer (set as wallpaper, share, save); last page remembered. */
@RunWith(RobolectricTestRunner.class)
public class ReadQuranTest {

    @Before
    public void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void editionsTabsPagesAndLastPage() throws Exception {
        String base = Content.base();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectQuranActivity.class);
        intent.putExtra("api_url", base + "content.example/api/read_quran.json");
        SelectQuranActivity editions = Robolectric.buildActivity(SelectQuranActivity.class, intent).setup().get();
        ListView list = editions.findViewById(R.id.listview);
        // The stub holds one edition, and clicking it must start TabActivity.
        Content.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent tabIntent = shadowOf(editions).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), tabIntent.getComponent().getClassName());

        TabActivity tabs = Robolectric.buildActivity(TabActivity.class, tabIntent).setup().get();
        // TabActivity fills the static offlineQuranImages list, which the viewer reads. The stub
        // gives three entries, and the first links to page2.png.
        assertEquals(3, ParentActivity1.offlineQuranImages.size());
        assertEquals(base + "content.example/quran/pages/page2.png", ParentActivity1.offlineQuranImages.get(0).getImageLink());
        // The two pager pages are the parah tab and the surah tab.
        assertEquals(2, ((ViewPager) tabs.findViewById(R.id.pager)).getAdapter().getCount());

        // parah 2 starts on page 1: the viewer (pages in reverse) opens item 2 - 1
        ListView parahs = tabs.findViewById(R.id.gridView1);
        // Row 1 is the second parah.
        parahs.performItemClick(parahs.getAdapter().getView(1, null, parahs), 1, 0);
        Intent detailIntent = shadowOf(tabs).getNextStartedActivity();
        assertEquals("parah_tab", detailIntent.getStringExtra("from"));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, detailIntent).setup().get();
        ViewPager pages = detail.findViewById(R.id.reviewpager);
        assertEquals(1, pages.getCurrentItem());
        // next on the edition's last page (count - 1) goes back to the first item
        detail.findViewById(R.id.next_image).performClick();
        // The looper is idled so that any posted page change and preference write run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pages.getCurrentItem());
        // Reaching item 0 stores the index as the string 0 under the key Quran 16 Lines in
        // personaldata.
        assertEquals("0", detail.getSharedPreferences("personaldata", Context.MODE_PRIVATE).getString("Quran 16 Lines", ""));

        // A second TabActivity with the same intent finds the stored page and asks through the Go
        // To! dialog. Confirming starts the viewer with from set to splash and the stored index 0.
        TabActivity again = Robolectric.buildActivity(TabActivity.class, tabIntent).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Go To!", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent resume = shadowOf(again).getNextStartedActivity();
        assertEquals("splash", resume.getStringExtra("from"));
        assertEquals(0, resume.getIntExtra("index", -1));
    }

    @Test
    @Config(shadows = ShadowWallpaper.class)
    public void surahPageSetAsWallpaperSharedAndSaved() throws Exception {
        // Filling the static list from the stub JSON skips the editions screen, so index 0 in the
        // intent selects that single edition.
        SelectQuranActivity.quranArrayList = new java.util.ArrayList<>(new com.google.gson.Gson()
                .fromJson(Content.data("content.example/api/read_quran.json"), belvitor.Model.ReadQuranResponse.ReadQuranResponse.class).getReadQuran());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabActivity.class).putExtra("index", 0);
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class, intent).setup().get();
        ViewPager pager = tabs.findViewById(R.id.pager);
        // Tab 1 holds the surahs. Idling lets the pager create that page before its list is read.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ListView surahs = pager.getChildAt(1).findViewById(R.id.listview);
        // The list has one row per surah, 114 in all.
        assertEquals(114, surahs.getAdapter().getCount());
        surahs.performItemClick(surahs.getAdapter().getView(0, null, surahs), 0, 0);
        Intent detailIntent = shadowOf(tabs).getNextStartedActivity();
        assertEquals("surah_tab", detailIntent.getStringExtra("from"));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, detailIntent).setup().get();
        // surah 1 starts on page 1 of 2
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.reviewpager)).getCurrentItem());
        WallpapersTest.setShareAndSave(detail, true);

        // opened without extras the viewer has no start page, and still gets its buttons
        DetailActivity bare = Robolectric.buildActivity(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)).setup().get();
        // Share needs no start page: the click still starts a chooser.
        bare.findViewById(R.id.imageShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(bare).getNextStartedActivity().getAction());
    }
}
