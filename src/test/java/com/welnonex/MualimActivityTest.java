package com.welnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.bilali.pksports.R;
import com.galletia.news.AppController;
import com.galletia.news.HolderActivity;
import com.galletia.news.LocalServer;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** mualim_al_aktarooni: nested categories (cached copy first); a leaf opens a web page, a PDF or the book pages. */
@RunWith(RobolectricTestRunner.class)
public class MualimActivityTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        if (AppController.getInstance() == null) {
            new AppController(RuntimeEnvironment.getApplication()).onCreate();
        }
        server = new LocalServer()
                .answer("/mualim/root.json", "{\"status\":true,\"apps_list\":["
                        + "{\"name\":\"Grade 1\",\"has_category\":\"yes\",\"server\":\"grade1.json\"},"
                        + "{\"name\":\"Stories\",\"has_category\":\"no\",\"file_name\":\"link\",\"server\":\"story.pdf\"},"
                        + "{\"name\":\"Guide\",\"has_category\":\"no\",\"file_name\":\"link_external\",\"server\":\"https://127.0.0.1:9/guide.pdf\"}]}")
                .answer("/mualim/grade1.json", "{\"status\":true,\"apps_list\":["
                        + "{\"name\":\"Page 1\",\"has_category\":\"no\",\"file_name\":\"image\",\"server\":\"p1.jpg\"},"
                        + "{\"name\":\"Page 2\",\"has_category\":\"no\",\"file_name\":\"image\",\"server\":\"p2.jpg\"},"
                        + "{\"name\":\"Page 3\",\"has_category\":\"no\",\"file_name\":\"image\",\"server\":\"p3.jpg\"}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    private Intent level(String parameter) {
        return new Intent(RuntimeEnvironment.getApplication(), MualimActivity.class)
                .putExtra("api_url", server.url("/mualim/"))
                .putExtra("api_parameter", parameter)
                .putExtra("title", "Mualim")
                .putExtra("image_base_url", server.url("/img/"));
    }

    @Test
    public void categoriesListOpensSubLevelWebPageAndPdfAndIsCachedForNextTime() {
        MualimActivity activity = Robolectric.buildActivity(MualimActivity.class, level("root.json")).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        LocalServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        shadowOf(list).performItemClick(0);
        Intent sub = shadowOf(activity).getNextStartedActivity();
        assertEquals(MualimActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("grade1.json", sub.getStringExtra("api_parameter"));

        shadowOf(list).performItemClick(1);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(HolderActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://docs.google.com/viewer?url=" + server.url("/img/story.pdf"), web.getStringExtra("url"));

        shadowOf(list).performItemClick(2);
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://127.0.0.1:9/guide.pdf", pdf.getStringExtra("pdf_link"));

        // the next visit shows the stored copy at once, before the server answers
        server.close();
        MualimActivity again = Robolectric.buildActivity(MualimActivity.class, level("root.json")).setup().get();
        assertEquals(3, ((ListView) again.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void aLevelOfPagesOpensTheBookOnItsFirstPage() {
        MualimActivity activity = Robolectric.buildActivity(MualimActivity.class, level("grade1.json")).setup().get();
        LocalServer.idleUntil(activity::isFinishing);
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectMualimBookPageActivity.class.getName(), book.getComponent().getClassName());

        SelectMualimBookPageActivity pages = Robolectric.buildActivity(SelectMualimBookPageActivity.class, book).setup().get();
        ViewPager pager = pages.findViewById(R.id.viewPagerQuran);
        assertEquals(3, pager.getAdapter().getCount());
        // right-to-left book: page 1 is the last item
        assertEquals(2, pager.getCurrentItem());
        pages.findViewById(R.id.prev_image).performClick();
        assertEquals(1, pager.getCurrentItem());
        pages.findViewById(R.id.next_image).performClick();
        pages.findViewById(R.id.next_image).performClick();
        assertTrue(pager.getCurrentItem() == 0);
    }
}
