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

/** Job 7: youtube_videos: playlists -> videos list; my_server_videos: categories -> list -> ExoPlayerActivity. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    @Test
    public void youtubePlaylistsOpenTheVideosList() throws Exception {
        try (JsonServer server = new JsonServer()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCategory.class);
            intent.putExtra("api_url", server.serve("/playlists.json", "{\"channels_list\":[{\"channel_id\":\"PL123\",\"title\":\"Tafseer\"}]}"));
            VideoCategory categories = Robolectric.buildActivity(VideoCategory.class, intent).setup().get();
            ListView list = categories.findViewById(R.id.listView);
            JsonServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            Intent videos = shadowOf(categories).getNextStartedActivity();
            assertEquals(YouTubeVideosList.class.getName(), videos.getComponent().getClassName());
            assertEquals("PL123", videos.getStringExtra("playListId"));
            assertEquals("Tafseer", videos.getStringExtra("title"));
        }
    }

    @Test
    public void ownServerVideoPlays() throws Exception {
        try (JsonServer server = new JsonServer()) {
            String list = server.serve("/lectures.json", "{\"channels_list\":[{\"channel_id\":\"http://127.0.0.1:1/v/1.mp4\",\"title\":\"Lecture 1\"}]}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyServerCategoryVideos.class);
            intent.putExtra("api_url", server.serve("/categories.json", "{\"channels_list\":[{\"channel_id\":\"" + list + "\",\"title\":\"Lectures\"}]}"));
            MyServerCategoryVideos categories = Robolectric.buildActivity(MyServerCategoryVideos.class, intent).setup().get();
            ListView listView = categories.findViewById(R.id.listView);
            JsonServer.waitUntil(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 1);
            listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, 0);
            Intent videosIntent = shadowOf(categories).getNextStartedActivity();
            assertEquals(list, videosIntent.getStringExtra("playListId"));

            MyServerVideosList videos = Robolectric.buildActivity(MyServerVideosList.class, videosIntent).setup().get();
            ListView videoList = videos.findViewById(R.id.listView);
            JsonServer.waitUntil(() -> videoList.getAdapter() != null && videoList.getAdapter().getCount() == 1);
            videoList.performItemClick(videoList.getAdapter().getView(0, null, videoList), 0, 0);
            Intent play = shadowOf(videos).getNextStartedActivity();
            assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());

            ExoPlayerActivity player = Robolectric.buildActivity(ExoPlayerActivity.class, play).setup().get();
            assertEquals("http://127.0.0.1:1/v/1.mp4",
                    shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
        }
    }
}
