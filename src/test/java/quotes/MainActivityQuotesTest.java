package quotes;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bilali.pksports.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import belvitor.ringtones.StartActivity;
import testsupport.Content;

/** quotes: the categories grid from the server (StartActivity.quotes_categories, set by the hub row). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityQuotesTest {

    private String base;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        base = Content.base();
    }

    @Test
    public void showsTheCategoriesGridOnceLoaded() {
        StartActivity.quotes_categories = base + "content.example/api/quotes.json";
        MainActivityQuotes activity = Robolectric.buildActivity(MainActivityQuotes.class).setup().get();
        View spinner = activity.findViewById(R.id.progressbar);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        Content.until(() -> grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.GONE, spinner.getVisibility());
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Patience", ((TextView) second.findViewById(R.id.quotes_category_name)).getText().toString());
        assertEquals("On patience", ((TextView) second.findViewById(R.id.quotes_category_desc)).getText().toString());
    }

    @Test
    public void aServerErrorStopsTheSpinnerAndLeavesTheGridEmpty() {
        StartActivity.quotes_categories = base + "content.example/api/quotes/missing.json";
        MainActivityQuotes activity = Robolectric.buildActivity(MainActivityQuotes.class).setup().get();
        View spinner = activity.findViewById(R.id.progressbar);
        Content.until(() -> spinner.getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
