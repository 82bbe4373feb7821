/*
 * Drives MainActivity against feed JSON served under Content.base(). Each test opens the activity
 * with an api_url extra and waits with Content.until for RecyclerView rows to bind. It then checks
 * the bound texts and the intent each tap starts. One test follows paging to a second page that
 * ends the list; the last test checks the failure path, where a toast appears and the adapter
 * holds a single item of view type -3.
 */
package com.galletia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.bilali.pksports.R;
import com.galletia.news.attachmentviewer.ui.AttachmentActivity;
import com.galletia.news.attachmentviewer.ui.VideoPlayerActivity;
import com.galletia.news.comments.CommentsActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import testsupport.Content;

/** live_cricket: the news feed from api_url through SocialPostAdapter, and its taps. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private String base;

    @Before
    public void setUp() throws Exception {
        // Picasso.get() takes its context from PicassoProvider, so the provider is registered
        // before any activity that may load images is built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        base = Content.base();
    }

    /**
     * Every test opens the feed through here, with the feed address as the only extra. setup()
     * runs the activity to resumed before any reply arrives, so callers must wait for rows
     * themselves.
     */
    private MainActivity open(String apiUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("api_url", apiUrl);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void feedShowsPostsAndItsTapsOpenGalleryVideoCommentsWebAndShare() {
        MainActivity activity = open(base + "content.example/api/live_cricket.json");
        RecyclerView list = activity.findViewById(R.id.social_list);
        // Checking for R.id.name, and not just for any child, ensures the first child is a bound
        // post row rather than another view type.
        Content.until(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.name) != null);

        View row = list.getChildAt(0);
        assertEquals("Cricket news", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("Oman beat UAE by 30 runs", ((TextView) row.findViewById(R.id.message)).getText().toString());
        // Counts are asserted as display strings, so this expects the adapter's compact form such
        // as 1.3K rather than a raw number.
        assertEquals("1.3K", ((TextView) row.findViewById(R.id.like_count)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.comments_count)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.date)).getText().length() > 0);

        // getNextStartedActivity removes intents in order, so each tap below must be followed by
        // exactly one read; otherwise an assertion would see the previous tap's intent.
        ShadowActivity shadow = shadowOf(activity);
        row.findViewById(R.id.photo).performClick();
        Intent gallery = shadow.getNextStartedActivity();
        assertEquals(AttachmentActivity.class.getName(), gallery.getComponent().getClassName());
        // The photo tap passes the post's attachments as a serializable list, and this post
        // carries one.
        assertEquals(1, ((ArrayList<?>) gallery.getSerializableExtra("attachments")).size());

        row.findViewById(R.id.comments).performClick();
        Intent comments = shadow.getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        // Comments travel as raw JSON text in DATA_PARSEABLE, tagged with the FACEBOOK type so
        // CommentsActivity knows which field names to read.
        assertEquals(CommentsActivity.FACEBOOK, comments.getIntExtra(CommentsActivity.DATA_TYPE, 0));
        assertTrue(comments.getStringExtra(CommentsActivity.DATA_PARSEABLE).contains("Great match"));

        row.findViewById(R.id.open).performClick();
        Intent web = shadow.getNextStartedActivity();
        assertEquals(HolderActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(base + "content.example/web/about.html", web.getStringExtra("url"));

        row.findViewById(R.id.share).performClick();
        Intent share = shadow.getNextStartedActivity();
        // Share wraps a send intent in a chooser, so the post's link is read from the inner intent
        // stored under EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(base + "content.example/web/about.html", send.getStringExtra(Intent.EXTRA_TEXT));

        // Reaching position 2 makes the list load the next page. The wait ends once the list has
        // settled at three items and the last one is a post, view type 0.
        list.scrollToPosition(2);
        Content.until(() -> list.getAdapter().getItemCount() == 3 && list.getAdapter().getItemViewType(2) == 0);
        // Scrolling again after the adapter changed makes the RecyclerView lay out and bind
        // position 2, which findViewHolderForAdapterPosition needs.
        list.scrollToPosition(2);
        Content.until(() -> list.findViewHolderForAdapterPosition(2) != null);
        // The same photo view that opened the gallery for the first post opens the video player
        // for this one, passing the video URL.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.photo).performClick();
        Intent video = shadow.getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(base + "content.example/media/video.mp4", video.getStringExtra("video_url"));
    }

    @Test
    public void nextPageLoadsAtTheFooterAndPagingEndsWithoutNextPage() {
        MainActivity activity = open(base + "content.example/api/live_cricket.json");
        RecyclerView list = activity.findViewById(R.id.social_list);
        // At least three items must exist before position 2 can be scrolled to.
        Content.until(() -> list.getAdapter().getItemCount() >= 3);
        list.scrollToPosition(2);
        // the footer asked for page 2, which names no next page: three posts and no footer
        Content.until(() -> list.getAdapter().getItemCount() == 3 && list.getAdapter().getItemViewType(2) == 0);
        list.scrollToPosition(2);
        Content.until(() -> list.findViewHolderForAdapterPosition(2) != null);
        View last = list.findViewHolderForAdapterPosition(2).itemView;
        // The third item's message shows which post ends the list once paging has stopped.
        assertEquals("Highlights", ((TextView) last.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void failedFeedShowsTheEmptyViewAndSaysSo() {
        // This address is expected to fail to load, which drives the error path.
        MainActivity activity = open(base + "content.example/api/missing.json");
        RecyclerView list = activity.findViewById(R.id.social_list);
        Content.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The feed could not be loaded", ShadowToast.getTextOfLatestToast());
        // After the failure the adapter holds exactly one item, of view type -3, in place of
        // posts.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(-3, list.getAdapter().getItemViewType(0));
    }
}
