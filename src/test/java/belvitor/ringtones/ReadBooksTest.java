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

/** Job 3: read_books and read_hadith: list -> pages -> page viewer. */
@RunWith(RobolectricTestRunner.class)
public class ReadBooksTest {

    @Before
    public void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private static Intent clickRow(android.app.Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void bookPages() throws Exception {
        try (JsonServer server = new JsonServer()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadBooks.class);
            intent.putExtra("api_url", server.serve("/books.json", "{\"books\":[{\"name\":\"Fazail e Amaal\",\"count\":\"4\","
                    + "\"server\":\"http://127.0.0.1:1/books/\",\"file_name\":\"fa\",\"ext\":\".jpg\"}]}"));
            intent.putExtra("title", "Books");
            ReadBooks books = Robolectric.buildActivity(ReadBooks.class, intent).setup().get();
            ListView list = books.findViewById(R.id.listview);
            JsonServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

            SelectBookPageActivity pages = Robolectric.buildActivity(SelectBookPageActivity.class, clickRow(books, 0)).setup().get();
            assertEquals(4, ((ListView) pages.findViewById(R.id.listview)).getAdapter().getCount());
            assertEquals("http://127.0.0.1:1/books/fa2.jpg", SelectBookPageActivity.offlineBooksImages.get(1).getImageLink());

            Intent viewer = clickRow(pages, 1);
            assertEquals(BookDetailActivity.class.getName(), viewer.getComponent().getClassName());
            BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, viewer).setup().get();
            // pages shown right to left: page 2 of 4 is item 2
            assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewPagerQuran)).getCurrentItem());
        }
    }

    @Test
    public void hadithPages() throws Exception {
        String hadith = "{\"All_Books\":[{\"ibdata\":\"Sahih_Muslim_Vol_1\",\"iburl\":\"\",\"ibname\":\"Sahih Muslim 1\",\"writername\":\"Imam Muslim\"}],"
                + "\"Books_Pages\":{\"Sahih_Muslim_Vol_1\":[{\"ibid\":1,\"iburl\":\"http://127.0.0.1:1/m/1.jpg\",\"ibsort\":1},"
                + "{\"ibid\":2,\"iburl\":\"http://127.0.0.1:1/m/2.jpg\",\"ibsort\":2},{\"ibid\":3,\"iburl\":\"http://127.0.0.1:1/m/3.jpg\",\"ibsort\":3}]}}";
        try (JsonServer server = new JsonServer()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class);
            intent.putExtra("api_url", server.serve("/hadith.json", hadith));
            intent.putExtra("title", "Hadith");
            ReadActivity read = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
            ListView list = read.findViewById(R.id.listview);
            JsonServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

            SelectPageActivity pages = Robolectric.buildActivity(SelectPageActivity.class, clickRow(read, 0)).setup().get();
            assertEquals(3, ((ListView) pages.findViewById(R.id.listview)).getAdapter().getCount());

            Intent viewer = clickRow(pages, 0);
            assertEquals(ViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
            ViewPagerActivity detail = Robolectric.buildActivity(ViewPagerActivity.class, viewer).setup().get();
            ViewPager pager = detail.findViewById(R.id.viewPagerQuran);
            assertEquals(2, pager.getCurrentItem());
            detail.findViewById(R.id.prev_image).performClick();
            assertEquals(1, pager.getCurrentItem());
        }
    }
}
