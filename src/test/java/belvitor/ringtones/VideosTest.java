/*
 * Tests two video flows. In the first, VideoCategory lists playlists from its api_url, and a tap
 * starts YouTubeVideosList with the playlist id and title; that screen then fills with playlist
 * items. In the second, MyServerCategoryVideos passes the chosen category's JSON URL in the
 * "playListId" extra to MyServerVideosList. A row tap there starts ExoPlayerActivity, which hands
 * the video URL to its VideoView.
 */
package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.VideoView;

import com.bilali.pksports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Content;

/** youtube_videos: playlists -> videos list; my_server_videos: categories -> list -> ExoPlayerActivity. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    @Test
    public void youtubePlaylistsOpenTheVideosList() throws Exception {
        String base = Content.base();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCategory.class);
        intent.putExtra("api_url", base + "content.example/api/youtube_videos.json");
        VideoCategory categories = Robolectric.buildActivity(VideoCategory.class, intent).setup().get();
        // These screens use the id listView, with a capital V, unlike the listview of other lists.
        ListView list = categories.findViewById(R.id.listView);
        Content.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 0 is the "Naats" playlist, and its id and title travel as extras.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent videos = shadowOf(categories).getNextStartedActivity();
        assertEquals(YouTubeVideosList.class.getName(), videos.getComponent().getClassName());
        assertEquals("PLstubNaats", videos.getStringExtra("playListId"));
        assertEquals("Naats", videos.getStringExtra("title"));

        // first run: no key cached yet, so the list asks with the app's built-in key
        YouTubeVideosList screen = Robolectric.buildActivity(YouTubeVideosList.class, videos).setup().get();
        ListView videoList = screen.findViewById(R.id.listview_selectQuranVideo);
        // The item count is not fixed, so the test waits only for the first item to arrive.
        Content.until(() -> videoList.getAdapter() != null && videoList.getAdapter().getCount() > 0);
        // Adapter items are the playlist response's Item objects, so the title is read from the
        // item's snippet rather than from a view.
        assertEquals("Naat Sharif 1", ((belvitor.Model.YoutubePlaylistResponse.Item) videoList.getAdapter().getItem(0)).getSnippet().getTitle());
    }

    @Test
    public void ownServerVideoPlays() throws Exception {
        String base = Content.base();
        String list = base + "content.example/api/my_server_videos/lectures.json";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyServerCategoryVideos.class);
        intent.putExtra("api_url", base + "content.example/api/my_server_videos.json");
        MyServerCategoryVideos categories = Robolectric.buildActivity(MyServerCategoryVideos.class, intent).setup().get();
        ListView listView = categories.findViewById(R.id.listView);
        Content.until(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 2);
        listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, 0);
        Intent videosIntent = shadowOf(categories).getNextStartedActivity();
        // In this flow, the "playListId" extra holds a full URL to the category's video JSON
        // rather than an id.
        assertEquals(list, videosIntent.getStringExtra("playListId"));

        MyServerVideosList videos = Robolectric.buildActivity(MyServerVideosList.class, videosIntent).setup().get();
        ListView videoList = videos.findViewById(R.id.listView);
        Content.until(() -> videoList.getAdapter() != null && videoList.getAdapter().getCount() == 2);
        videoList.performItemClick(videoList.getAdapter().getView(0, null, videoList), 0, 0);
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());

        ExoPlayerActivity player = Robolectric.buildActivity(ExoPlayerActivity.class, play).setup().get();
        // The shadow VideoView records the URI set on it, so this reads back which URL the player
        // was given.
        assertEquals(base + "content.example/media/video.mp4",
                shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
    }
}
