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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** live_cricket: the news feed from api_url through SocialPostAdapter, and its taps. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String PAGE_1 = "{\"posts\":["
            + "{\"id\":\"p1\",\"source\":\"facebook\",\"type\":\"image\",\"username\":\"cricket NEWS\","
            + "\"caption\":\"Pakistan win by 5 wickets\",\"image_urls\":[\"IMG/a.jpg\",\"IMG/b.jpg\"],"
            + "\"link\":\"https://news.example/p1\",\"created_time\":1700000000,\"likes_count\":1250,\"comments_count\":2,"
            + "\"comments\":[{\"from\":{\"name\":\"Ali\"},\"message\":\"Great match\"},{\"from\":{\"name\":\"Sara\"},\"message\":\"Well played\"}]},"
            + "{\"id\":\"p2\",\"source\":\"instagram\",\"type\":\"video\",\"username\":\"highlights\",\"caption\":\"Last over\","
            + "\"image_urls\":[\"IMG/v.jpg\"],\"video_url\":\"IMG/v.mp4\",\"link\":\"https://news.example/p2\","
            + "\"created_time\":1700000100,\"likes_count\":7,\"comments_count\":0,\"comments\":[]}],"
            + "\"next_page\":\"NEXT\"}";
    private static final String PAGE_2 = "{\"posts\":[{\"id\":\"p3\",\"source\":\"twitter\",\"type\":\"text\","
            + "\"username\":\"scores\",\"caption\":\"Toss won by India\",\"link\":\"https://news.example/p3\","
            + "\"created_time\":1700000200,\"likes_count\":3,\"comments_count\":9}],\"next_page\":null}";

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        if (AppController.getInstance() == null) {
            // MyApp creates it at start; until MyApp is in the build the test does the same
            new AppController(RuntimeEnvironment.getApplication()).onCreate();
        }
        server = new LocalServer();
        server.answer("/feed", PAGE_1.replace("IMG/", server.url("/img/")).replace("NEXT", server.url("/feed2")))
                .answer("/feed2", PAGE_2);
    }

    @After
    public void tearDown() {
        server.close();
    }

    private MainActivity open(String apiUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("api_url", apiUrl);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void feedShowsPostsAndItsTapsOpenGalleryVideoCommentsWebAndShare() {
        MainActivity activity = open(server.url("/feed"));
        RecyclerView list = activity.findViewById(R.id.social_list);
        LocalServer.idleUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.name) != null);

        View row = list.getChildAt(0);
        assertEquals("Cricket news", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("Pakistan win by 5 wickets", ((TextView) row.findViewById(R.id.message)).getText().toString());
        assertEquals("1.3K", ((TextView) row.findViewById(R.id.like_count)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.comments_count)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.date)).getText().length() > 0);

        ShadowActivity shadow = shadowOf(activity);
        row.findViewById(R.id.photo).performClick();
        Intent gallery = shadow.getNextStartedActivity();
        assertEquals(AttachmentActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(2, ((ArrayList<?>) gallery.getSerializableExtra("attachments")).size());

        row.findViewById(R.id.comments).performClick();
        Intent comments = shadow.getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(CommentsActivity.FACEBOOK, comments.getIntExtra(CommentsActivity.DATA_TYPE, 0));
        assertTrue(comments.getStringExtra(CommentsActivity.DATA_PARSEABLE).contains("Great match"));

        row.findViewById(R.id.open).performClick();
        Intent web = shadow.getNextStartedActivity();
        assertEquals(HolderActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://news.example/p1", web.getStringExtra("url"));

        row.findViewById(R.id.share).performClick();
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://news.example/p1", send.getStringExtra(Intent.EXTRA_TEXT));

        list.scrollToPosition(1);
        LocalServer.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.photo).performClick();
        Intent video = shadow.getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(server.url("/img/v.mp4"), video.getStringExtra("video_url"));
    }

    @Test
    public void nextPageLoadsAtTheFooterAndPagingEndsWithoutNextPage() {
        MainActivity activity = open(server.url("/feed"));
        RecyclerView list = activity.findViewById(R.id.social_list);
        LocalServer.idleUntil(() -> list.getAdapter().getItemCount() >= 3);
        list.scrollToPosition(2);
        // the footer asked for page 2, which names no next page: three posts and no footer
        LocalServer.idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.getAdapter().getItemViewType(2) == 0);
        list.scrollToPosition(2);
        LocalServer.idleUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        View last = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Toss won by India", ((TextView) last.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void failedFeedShowsTheEmptyViewAndSaysSo() {
        MainActivity activity = open(server.url("/missing"));
        RecyclerView list = activity.findViewById(R.id.social_list);
        LocalServer.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The feed could not be loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(-3, list.getAdapter().getItemViewType(0));
    }
}
