/*
 * Covers the hub and two smaller entry points. StartActivity loads the JSON named in "api_name",
 * stores the raw reply under "all_apis_response" in "personaldata", and fills static fields such
 * as the developer name and the banner list. It then builds tabs whose rows open feature screens,
 * and a slider whose pages start a video player with the banner's video id. The file also checks
 * the video downloader page's layout. Finally, a pushed message must post one notification whose
 * tap opens the hub with type "notification".
 */
package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.bilali.pksports.R;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Content;

/** more_features -> the part's hub; video_downloader's page; a push notification opens the hub. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void hubShowsTabsBannerAndOpensRows() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class); // the rows' icons
        String base = Content.base();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class);
        intent.putExtra("api_name", base + "content.example/api/more_features.json");
        intent.putExtra("title", "More Features");
        StartActivity hub = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        ViewPager tabs = hub.findViewById(R.id.viewPagerTabs);
        // An adapter on the tab pager means the download has finished and the tabs were built, so
        // the static fields below are filled.
        Content.until(() -> tabs.getAdapter() != null);

        // developerName and bannerImageArrayList are static fields, so their values persist for as
        // long as the process runs, not just for this activity.
        assertEquals("Stub Developer", StartActivity.developerName);
        assertEquals("stubVideo01", StartActivity.bannerImageArrayList.get(0).getVideo_id());
        assertTrue(hub.getSharedPreferences("personaldata", Context.MODE_PRIVATE).getString("all_apis_response", "").contains("Stub Developer"));
        assertEquals(3, ((TabLayout) hub.findViewById(R.id.tabs)).getTabCount());

        // The first tab page's list has six rows, and row 0 starts SelectRecitersListActivity with
        // its own api_url.
        ListView audios = tabs.getChildAt(0).findViewById(R.id.listview);
        assertEquals(6, audios.getAdapter().getCount());
        audios.performItemClick(audios.getAdapter().getView(0, null, audios), 0, 0);
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(SelectRecitersListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(base + "content.example/api/quran_reciters.json", next.getStringExtra("api_url"));

        ViewPager slider = hub.findViewById(R.id.viewPagerSlider);
        // Clicking the first slider page starts YoutubeQuranPlayer with that banner's video_id,
        // "stubVideo01".
        slider.getChildAt(0).performClick();
        next = shadowOf(hub).getNextStartedActivity();
        assertEquals(YoutubeQuranPlayer.class.getName(), next.getComponent().getClassName());
        assertEquals("stubVideo01", next.getStringExtra("video_id"));
    }

    @Test
    public void videoDownloaderShowsItsPage() {
        // Refers to this package's MainActivity, the video downloader page, not the math game
        // class of the same name.
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(page.getWindow().getDecorView().isShown());
        ViewGroup content = page.findViewById(android.R.id.content);
        // The content frame holds one LinearLayout root and no drawer layout.
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof LinearLayout);
        assertNull(page.findViewById(R.id.drawer_layout));
    }

    @Test
    public void notificationOpensTheHub() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The intent imitates a delivered push, with the notification title and body passed as
        // gcm.notification.* extras to the messaging service.
        Intent push = new Intent(FirebaseMessagingService.MESSAGING_EVENT);
        push.putExtra("gcm.notification.title", "Jummah Mubarak");
        push.putExtra("gcm.notification.body", "Read Surah Al-Kahf");
        service.onStartCommand(push, 0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted for the one message.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Jummah Mubarak", shadowOf(notification).getContentTitle().toString());
        PendingIntent open = notification.contentIntent;
        assertNotNull(open);
        // getSavedIntent exposes the intent wrapped in the PendingIntent, which is what a tap on
        // the notification launches.
        Intent opened = shadowOf(open).getSavedIntent();
        assertEquals(StartActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("notification", opened.getStringExtra("type"));
        // isActivity confirms the PendingIntent was created to start an activity, not a broadcast
        // or a service.
        assertTrue(shadowOf(open).isActivity());
    }
}
