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
import com.galletia.news.providers.videos.player.YouTubePlayerActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Content;

/** search_youtube and stream_youtube: results for the dashboard's search value, the next page by token, a typed search, tap -> player. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeSearchActivityTest {

    /** The YouTube Data API's search, reached through the content stand-in. */
    private static final String SEARCH = "https://www.googleapis.com/youtube/v3/search?part=snippet&key=stub-key-1";

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Called for its setup only; the returned base is not used because SEARCH is already
        // absolute.
        Content.base();
    }

    private static String title(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.text_view_cat_name)).getText().toString();
    }

    /**
     * The tap is sent as DOWN, then UP 50 ms later, at the row's centre and through the list, so
     * the list handles it as it would a finger.
     */
    private static void tap(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Row left and top are in the list's frame, so these coordinates are what
        // dispatchTouchEvent on the list expects.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void searchValueResultsNextPageTypedSearchAndTapOpensThePlayer() {
        // The api_key is used for the search and passed on to the player.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeSearchActivity.class)
                .putExtra("api_url", SEARCH)
                .putExtra("api_key", "stub-key-1")
                .putExtra("search_value", "naat");
        YoutubeSearchActivity activity = Robolectric.buildActivity(YoutubeSearchActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);

        // page 1 (two naats) fits the screen, so the page of token CAIQAA follows (one naat), the last one
        Content.until(() -> list.getAdapter().getItemCount() == 3
                && list.getAdapter().getItemViewType(2) == list.getAdapter().getItemViewType(0)
                && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("Naat Sharif 1", title(list, 0));
        assertEquals("Naat Sharif 3", title(list, 2));

        EditText search = activity.findViewById(R.id.ed_search);
        // A typed search replaces the list; the wait is on the first title rather than the count,
        // since the count alone could already match.
        search.setText("live");
        activity.findViewById(R.id.card_search).performClick();
        Content.until(() -> list.findViewHolderForAdapterPosition(0) != null
                && "Live Cricket Stream".equals(title(list, 0)));

        tap(list, 0);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player gets the tapped result's video id and the key the screen was started with.
        assertEquals("stubLive01", player.getStringExtra("video_id"));
        assertEquals("stub-key-1", player.getStringExtra("api_key"));
    }

    @Test
    public void streamShowsTheDisclaimerAndTheSearchValueResults() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeStreamActivity.class)
                .putExtra("api_url", SEARCH)
                .putExtra("api_key", "stub-key-2")
                .putExtra("search_value", "live")
                .putExtra("message", "Streams belong to their channels");
        YoutubeStreamActivity activity = Robolectric.buildActivity(YoutubeStreamActivity.class, intent).setup().get();
        // The disclaimer text comes straight from the message extra.
        assertEquals("Streams belong to their channels",
                ((TextView) activity.findViewById(R.id.tv_disclaimer)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // View type 1 marks a result row here, so the title is read only after a result is bound.
        Content.until(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.getAdapter().getItemViewType(0) == 1);
        assertEquals("Live Cricket Stream", title(list, 0));

        tap(list, 0);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals("stubLive01", player.getStringExtra("video_id"));
        // The stream screen passes on its own key, not the one the search screen used.
        assertEquals("stub-key-2", player.getStringExtra("api_key"));
    }
}
