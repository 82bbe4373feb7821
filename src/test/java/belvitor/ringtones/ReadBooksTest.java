/*
 * Drives the book and hadith reading flows under Robolectric against stubbed content rooted at
 * Content.base(). A list screen loads two rows from api_url, a row opens a page-list screen, and a
 * page opens a viewer. clickRow clicks a ListView row and returns the intent the activity started,
 * and the next screen is built from that intent. Each test then checks the viewer's wallpaper,
 * share and save actions through WallpapersTest.setShareAndSave with ShadowWallpaper installed.
 * Each test also opens the viewer with no extras.
 */
package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import testsupport.Content;
import testsupport.ShadowWallpaper;

/** read_books and read_hadith: list -> pages -> page viewer (set as wallpaper, share, save). */
@RunWith(RobolectricTestRunner.class)
public class ReadBooksTest {

    /**
     * Picasso takes its context from this provider, so the provider is set up by hand before each
     * test.
     */
    @Before
    public void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * The adapter builds a fresh row view for performItemClick. getNextStartedActivity removes the
     * intent from the shadow's queue, so each call sees only the newest start.
     */
    private static Intent clickRow(android.app.Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    @Config(shadows = ShadowWallpaper.class)
    public void bookPages() throws Exception {
        String base = Content.base();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadBooks.class);
        intent.putExtra("api_url", base + "content.example/api/read_books.json");
        intent.putExtra("title", "Books");
        ReadBooks books = Robolectric.buildActivity(ReadBooks.class, intent).setup().get();
        ListView list = books.findViewById(R.id.listview);
        // The list loads asynchronously, so Content.until waits until both stub books are in the
        // adapter.
        Content.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        SelectBookPageActivity pages = Robolectric.buildActivity(SelectBookPageActivity.class, clickRow(books, 0)).setup().get();
        assertEquals(2, ((ListView) pages.findViewById(R.id.listview)).getAdapter().getCount());
        // The static offlineBooksImages list is filled for the clicked book, and the link of its
        // second entry is built on the stub base.
        assertEquals(base + "content.example/books/fazail/page2.png", SelectBookPageActivity.offlineBooksImages.get(1).getImageLink());

        Intent viewer = clickRow(pages, 0);
        assertEquals(BookDetailActivity.class.getName(), viewer.getComponent().getClassName());
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, viewer).setup().get();
        // pages shown right to left: page 1 of 2 is item 1
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewPagerQuran)).getCurrentItem());
        WallpapersTest.setShareAndSave(detail, true);

        // opened without extras it has no pages, and still opens
        Robolectric.buildActivity(BookDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class)).setup();
    }

    @Test
    @Config(shadows = ShadowWallpaper.class)
    public void hadithPages() throws Exception {
        String base = Content.base();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class);
        intent.putExtra("api_url", base + "content.example/api/read_hadith.json");
        intent.putExtra("title", "Hadith");
        ReadActivity read = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        ListView list = read.findViewById(R.id.listview);
        Content.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        SelectPageActivity pages = Robolectric.buildActivity(SelectPageActivity.class, clickRow(read, 0)).setup().get();
        assertEquals(2, ((ListView) pages.findViewById(R.id.listview)).getAdapter().getCount());

        Intent viewer = clickRow(pages, 0);
        assertEquals(ViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
        ViewPagerActivity detail = Robolectric.buildActivity(ViewPagerActivity.class, viewer).setup().get();
        ViewPager pager = detail.findViewById(R.id.viewPagerQuran);
        // With two pages in reverse order, item 1 is page 1. Prev moves to item 0, which is page
        // 2.
        assertEquals(1, pager.getCurrentItem());
        detail.findViewById(R.id.prev_image).performClick();
        assertEquals(0, pager.getCurrentItem());
        WallpapersTest.setShareAndSave(detail, true);

        // opened without extras it has no pages, and still opens
        Robolectric.buildActivity(ViewPagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class)).setup();
    }
}
