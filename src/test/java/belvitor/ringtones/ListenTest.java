package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bilali.pksports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import testsupport.Content;

/** listen_naats (reciters -> naats -> play, seek, next, download), islamic_lectures (bayans -> play), islamic_category (-> PlayCategoryActivity). */
@RunWith(RobolectricTestRunner.class)
public class ListenTest {

    /**
     * The reciter list arrives only after its request completes, so the click waits for both rows.
     * Tapping row 0 must start PlayNaatActivity with the reciter's name "Qadri".
     */
    @Test
    public void naatReciterOpensHisNaats() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectNaatKhuwanActivity.class);
        intent.putExtra("api_url", Content.base() + "content.example/api/listen_naats.json");
        intent.putExtra("title", "Naats");
        SelectNaatKhuwanActivity reciters = Robolectric.buildActivity(SelectNaatKhuwanActivity.class, intent).setup().get();
        ListView list = reciters.findViewById(R.id.listview);
        Content.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent naatsIntent = shadowOf(reciters).getNextStartedActivity();
        assertEquals(PlayNaatActivity.class.getName(), naatsIntent.getComponent().getClassName());
        assertEquals("Qadri", naatsIntent.getStringExtra("name"));

        // The intent that the reciter list started is replayed here, so PlayNaatActivity reads
        // exactly the extras the list put on it.
        PlayNaatActivity naats = Robolectric.buildActivity(PlayNaatActivity.class, naatsIntent).setup().get();
        ListView naatList = naats.findViewById(R.id.surahList);
        Content.until(() -> naatList.getAdapter() != null && naatList.getAdapter().getCount() == 2);
        assertEquals("Tajdar-e-Haram", ((TextView) naatList.getAdapter().getView(0, null, naatList)
                .findViewById(R.id.suraname)).getText().toString());
    }

    @Test
    public void naatPlaysSeeksGoesOnAndDownloads() throws Exception {
        // Dexter is held in a static field that outlives a single test in the same JVM. Nulling it
        // makes this test's permission check start from a fresh instance.
        ReflectionHelpers.setStaticField(com.karumi.dexter.Dexter.class, "instance", null);
        // The permissions are granted before the screen starts, so the download at the end is not
        // stopped by a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // every naat is a 90 s track; keep the last player the screen creates
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(90000, 0));
        // A one-element array lets the create listener, which must capture an effectively final
        // variable, hand back the latest player.
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayNaatActivity.class)
                .putExtra("pos", "0").putExtra("name", "Qadri");
        String base = Content.base(); // the naats come from the content host that the code names
        PlayNaatActivity naats = Robolectric.buildActivity(PlayNaatActivity.class, intent).setup().get();
        ListView list = naats.findViewById(R.id.surahList);
        Content.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Content.until(() -> player[0] != null && player[0].isPlaying());
        // The 90000 ms track is 1 min 30 s, so the total shows as "1:30". The seek bar's maximum
        // is the same 90000 ms.
        assertEquals("1:30", ((TextView) naats.findViewById(R.id.surahmediabartotaltime)).getText().toString());
        SeekBar seek = naats.findViewById(R.id.mSeekbar1);
        assertEquals(90000, seek.getMax());

        // the user drags the bar, then "next" skips 2 s
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 30000, true);
        // The seek is posted to the main looper, so the player's position only changes after the
        // looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, player[0].getCurrentPosition());
        naats.findViewById(R.id.surahmediabarnext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "Next" adds 2000 ms to the dragged position: 30000 + 2000 = 32000.
        assertEquals(32000, player[0].getCurrentPosition());

        MediaPlayer first = player[0];
        // Moving the clock 60 s from 32 s passes the 90 s end. The track completes, and the screen
        // creates a new player for the following naat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Content.until(() -> player[0] != first && player[0].isPlaying());
        // The row of the naat that is now playing, row 1, shows the resume drawable.
        assertEquals(R.drawable.resume, shadowOf(((ImageView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.play)).getDrawable()).getCreatedFromResId());

        // External storage has to read as mounted for the download to write into the app folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MediaPlayer streaming = player[0];
        list.getAdapter().getView(0, null, list).findViewById(R.id.download_live_wallpaper).performClick();
        // The regex is a character class, not the word "http". It removes every h, t, colon,
        // slash, plus and comma but keeps the dot, so "media/audio.mp3" becomes "mediaaudio.mp3".
        File file = new File(Environment.getExternalStorageDirectory() + "/" + naats.getString(R.string.folder_name),
                (base + "content.example/media/audio.mp3").replaceAll("[htt://+/,]", ""));
        // The download is done once the file is as long as the stub it was served from.
        Content.until(() -> file.length() == new File("stubs/data/content.example/media/audio.mp3").length());
        // When the download ends, playback moves to a new player that is playing, not the
        // streaming one.
        Content.until(() -> player[0] != streaming && player[0].isPlaying());
    }

    @Test
    public void lectureOpensThePlayer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectBayansActivity.class);
        intent.putExtra("api_url", Content.base() + "content.example/api/islamic_lectures.json");
        SelectBayansActivity bayans = Robolectric.buildActivity(SelectBayansActivity.class, intent).setup().get();
        ListView list = bayans.findViewById(R.id.listview);
        Content.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent play = shadowOf(bayans).getNextStartedActivity();
        // The position travels as the string "0", not as an int.
        assertEquals("0", play.getStringExtra("pos"));
        PlayBayanActivity player = Robolectric.buildActivity(PlayBayanActivity.class, play).setup().get();
        assertEquals("Bayan on Patience", ((TextView) player.findViewById(R.id.tv_bayan_name)).getText().toString());
    }

    @Test
    public void categoryOpensItsPlayer() {
        // The category list needs no api_url and no wait, because its rows are there right after
        // setup.
        SelectCategoryActivity categories = Robolectric.buildActivity(SelectCategoryActivity.class).setup().get();
        ListView list = categories.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent play = shadowOf(categories).getNextStartedActivity();
        assertEquals(PlayCategoryActivity.class.getName(), play.getComponent().getClassName());
        // Row 1 is "Hamd", and its position is passed as the string "1".
        assertEquals("1", play.getStringExtra("pos"));
        assertEquals("Hamd", play.getStringExtra("name"));
    }
}
