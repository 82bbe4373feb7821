package quotes;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bilali.pksports.R;
import com.galletia.news.AppController;
import com.galletia.news.LocalServer;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belvitor.ringtones.StartActivity;

/** quotes: the categories grid from the server (StartActivity.quotes_categories, set by the hub row). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityQuotesTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        if (AppController.getInstance() == null) {
            new AppController(RuntimeEnvironment.getApplication()).onCreate();
        }
        server = new LocalServer().answer("/quotes/categories.json", "{\"ringtone_categories\":["
                + "{\"category\":\"Love\",\"desc\":\"Quotes about love\",\"thumbnail\":\"http://127.0.0.1:9/love.jpg\",\"api_url\":\"http://127.0.0.1:9/love.json\"},"
                + "{\"category\":\"Life\",\"desc\":\"Quotes about life\",\"thumbnail\":\"http://127.0.0.1:9/life.jpg\",\"api_url\":\"http://127.0.0.1:9/life.json\"}]}");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void showsTheCategoriesGridOnceLoaded() {
        StartActivity.quotes_categories = server.url("/quotes/categories.json");
        MainActivityQuotes activity = Robolectric.buildActivity(MainActivityQuotes.class).setup().get();
        View spinner = activity.findViewById(R.id.progressbar);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        LocalServer.idleUntil(() -> grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.GONE, spinner.getVisibility());
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Life", ((TextView) second.findViewById(R.id.quotes_category_name)).getText().toString());
        assertEquals("Quotes about life", ((TextView) second.findViewById(R.id.quotes_category_desc)).getText().toString());
    }

    @Test
    public void aServerErrorStopsTheSpinnerAndLeavesTheGridEmpty() {
        StartActivity.quotes_categories = server.url("/quotes/missing.json");
        MainActivityQuotes activity = Robolectric.buildActivity(MainActivityQuotes.class).setup().get();
        View spinner = activity.findViewById(R.id.progressbar);
        LocalServer.idleUntil(() -> spinner.getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
