package com.welnonex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bilali.pksports.R;
import com.galletia.news.AppController;
import com.galletia.news.LocalServer;
import com.galletia.news.providers.videos.player.YouTubePlayerActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** search_youtube: results for the dashboard's search value, the next page by token, a typed search, tap -> player. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeSearchActivityTest {

    private static String page(String next, String... ids) {
        StringBuilder items = new StringBuilder();
        for (String id : ids) {
            if (items.length() > 0) items.append(',');
            items.append("{\"id\":{\"videoId\":\"").append(id).append("\"},\"snippet\":{\"title\":\"Video ").append(id)
                    .append("\",\"thumbnails\":{\"medium\":{\"url\":\"http://127.0.0.1:9/").append(id).append(".jpg\"}}}}");
        }
        return "{" + (next == null ? "" : "\"nextPageToken\":\"" + next + "\",")
                + "\"pageInfo\":{\"totalResults\":100},\"items\":[" + items + "]}";
    }

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        if (AppController.getInstance() == null) {
            new AppController(RuntimeEnvironment.getApplication()).onCreate();
        }
        server = new LocalServer()
                .answer("/search?q=cricket&pageToken=", page("P2", "c1", "c2"))
                .answer("/search?q=cricket&pageToken=P2", page(null, "c3"))
                .answer("/search?q=goals&pageToken=", page(null, "g1"));
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static String title(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.text_view_cat_name)).getText().toString();
    }

    private static void tap(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void searchValueResultsNextPageTypedSearchAndTapOpensThePlayer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeSearchActivity.class)
                .putExtra("api_url", server.url("/search"))
                .putExtra("api_key", "stub-key-1")
                .putExtra("search_value", "cricket");
        YoutubeSearchActivity activity = Robolectric.buildActivity(YoutubeSearchActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);

        // page 1 (c1, c2) fits the screen, so the page of token P2 follows (c3), the last one
        LocalServer.idleUntil(() -> list.getAdapter().getItemCount() == 3
                && list.getAdapter().getItemViewType(2) == list.getAdapter().getItemViewType(0)
                && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("Video c1", title(list, 0));
        assertEquals("Video c3", title(list, 2));

        EditText search = activity.findViewById(R.id.ed_search);
        search.setText("goals");
        activity.findViewById(R.id.card_search).performClick();
        LocalServer.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && "Video g1".equals(title(list, 0)));

        tap(list, 0);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("g1", player.getStringExtra("video_id"));
        assertEquals("stub-key-1", player.getStringExtra("api_key"));
    }
}
