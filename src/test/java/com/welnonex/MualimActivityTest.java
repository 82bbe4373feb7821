/*
 * Tests MualimActivity's nested category screens on stubbed portal content. level builds the
 * intent for one level from an api_parameter, a fixed api_url and an image base. The first test
 * checks that a category row opens the next level, a web row opens HolderActivity with a Google
 * Docs viewer url, and a PDF row opens PdfViewActivity. It also checks that a second visit shows
 * the stored list at once. The second test follows a page level into SelectMualimBookPageActivity
 * and exercises its prev, next and go-to-page controls.
 */
package com.welnonex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.bilali.pksports.R;
import com.galletia.news.HolderActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.Content;

/** mualim_al_aktarooni: nested categories (cached copy first); a leaf opens a web page, a PDF or the book pages. */
@RunWith(RobolectricTestRunner.class)
public class MualimActivityTest {

    /**
     * Stub base url, read in setUp so every url in a test is built on it.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        base = Content.base();
    }

    /**
     * Every level shares api_url, title and image_base_url, and only api_parameter changes.
     */
    private Intent level(String parameter) {
        return new Intent(RuntimeEnvironment.getApplication(), MualimActivity.class)
                .putExtra("api_url", base + "www.portal.example/oman/api/")
                .putExtra("api_parameter", parameter)
                .putExtra("title", "Mualim")
                .putExtra("image_base_url", base + "www.portal.example/e-learning/");
    }

    @Test
    public void categoriesListOpensSubLevelWebPageAndPdfAndIsCachedForNextTime() {
        MualimActivity activity = Robolectric.buildActivity(MualimActivity.class, level("oman_android")).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // The stub gives four rows. Row 0 is a sub-level, row 2 a PDF and row 3 a web page.
        Content.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);

        shadowOf(list).performItemClick(0);
        Intent sub = shadowOf(activity).getNextStartedActivity();
        assertEquals(MualimActivity.class.getName(), sub.getComponent().getClassName());
        // The sub-level's api_parameter comes from the clicked row, here grade1.json.
        assertEquals("grade1.json", sub.getStringExtra("api_parameter"));

        shadowOf(list).performItemClick(3);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(HolderActivity.class.getName(), web.getComponent().getClassName());
        // The row's file name is appended to image_base_url, and the result is appended to the
        // Docs viewer url.
        assertEquals("https://docs.google.com/viewer?url=" + base + "www.portal.example/e-learning/sample.pdf", web.getStringExtra("url"));

        shadowOf(list).performItemClick(2);
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), pdf.getComponent().getClassName());
        // The PDF link arrives as an absolute https url and is not built on the stub base.
        assertEquals("https://content.example/media/sample.pdf", pdf.getStringExtra("pdf_link"));

        // the next visit shows the stored copy at once, before the server answers
        MualimActivity again = Robolectric.buildActivity(MualimActivity.class, level("oman_android")).setup().get();
        assertEquals(4, ((ListView) again.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void aLevelOfPagesOpensTheBookWhichPagesGoesToAPage() {
        MualimActivity activity = Robolectric.buildActivity(MualimActivity.class, level("grade1_math.json")).setup().get();
        // A level of pages shows no list: the activity starts the book screen and finishes, so the
        // test waits for isFinishing.
        Content.until(activity::isFinishing);
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectMualimBookPageActivity.class.getName(), book.getComponent().getClassName());

        SelectMualimBookPageActivity pages = Robolectric.buildActivity(SelectMualimBookPageActivity.class, book).setup().get();
        ViewPager pager = pages.findViewById(R.id.viewPagerQuran);
        assertEquals(2, pager.getAdapter().getCount());
        // right-to-left book: page 1 is the last item
        assertEquals(1, pager.getCurrentItem());
        // In the reversed order, prev moves from item 1 to item 0, which is page 2.
        pages.findViewById(R.id.prev_image).performClick();
        assertEquals(0, pager.getCurrentItem());
        pages.findViewById(R.id.next_image).performClick();
        pages.findViewById(R.id.next_image).performClick();
        assertTrue(pager.getCurrentItem() == 0);

        pages.findViewById(R.id.goto_page).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("1");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Page 1 of 2 maps to item 1 in the reversed order.
        assertEquals(1, pager.getCurrentItem());

        // a book without an image base url has no pages: the screen still opens
        Robolectric.buildActivity(SelectMualimBookPageActivity.class, new Intent(book).putExtra("image_base_url", "")).setup();
    }
}
