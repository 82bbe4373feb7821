/*
 * Tests the ringtone flow. RingtonesCategory loads categories from api_url and passes a category's
 * link to SirensActivity, whose rows play in a JcPlayerView and offer a Sound Set as dialog.
 * Choosing the first entry ends with a default ringtone whose bytes equal the stub audio file.
 * Another test shows that a list stored in personaldata appears as soon as the screen opens. Media
 * is a provider registered under the media authority that keeps inserted rows in a map, so the
 * alarm path's row can be checked.
 */
package belvitor.ringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.bilali.pksports.R;
import com.example.jean.jcplayer.view.JcPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import testsupport.Content;

/** ringtones: categories -> SirensActivity: play, and a tone set as the ringtone. */
@RunWith(RobolectricTestRunner.class)
public class RingtonesTest {

    @Test
    public void categoryPlayAndSetAsRingtone() throws Exception {
        // Storage and write-settings permissions are granted up front, so the download and the
        // system ringtone setting are not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_SETTINGS);
        String base = Content.base();
        String tones = base + "content.example/api/ringtones/islamic.json";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RingtonesCategory.class);
        intent.putExtra("api_url", base + "content.example/api/ringtones.json");
        RingtonesCategory categories = Robolectric.buildActivity(RingtonesCategory.class, intent).setup().get();
        ListView list = categories.findViewById(R.id.listview);
        Content.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent sirensIntent = shadowOf(categories).getNextStartedActivity();
        // The category's link extra must be the tone-list URL built on the stub base.
        assertEquals(tones, sirensIntent.getStringExtra("link"));

        SirensActivity sirens = Robolectric.buildActivity(SirensActivity.class, sirensIntent).setup().get();
        ListView rows = sirens.findViewById(R.id.listview);
        Content.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        JcPlayerView player = sirens.findViewById(R.id.jcplayer);
        // The player's first child shows the title of the tone being played.
        assertEquals("Azan Tone", ((TextView) player.getChildAt(0)).getText().toString());

        // A new row view is built for the click, and its settings button opens the dialog on the
        // activity.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.settings).performClick();
        AlertDialog setAs = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sound Set as...", shadowOf(setAs).getTitle().toString());
        assertEquals(3, setAs.getListView().getAdapter().getCount());
        // The dialog offers three targets with Alarm third, and item 0 is the one used to set the
        // ringtone.
        assertEquals("Alarm", setAs.getListView().getAdapter().getItem(2));

        shadowOf(setAs).clickOnItem(0);
        // The setting completes asynchronously, so the test waits until the default ringtone uri
        // is non-null.
        Content.until(() -> RingtoneManager.getActualDefaultRingtoneUri(sirens, RingtoneManager.TYPE_RINGTONE) != null);
        assertEquals("Ringtone Successfully Adjusted", ShadowToast.getTextOfLatestToast());
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(sirens, RingtoneManager.TYPE_RINGTONE);
        try (InputStream in = sirens.getContentResolver().openInputStream(ringtone)) {
            // Reading through the ringtone uri must return exactly the stub file's bytes.
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/content.example/media/audio.wav")), in.readAllBytes());
        }
    }

    @Test
    public void theListReadLastTimeShowsAtOnce() throws Exception {
        // The islamic list is stored under ringtones_response, and the activity is pointed at a
        // different link, none.json. Two rows present right after setup show that the stored
        // response fills the list.
        RuntimeEnvironment.getApplication().getSharedPreferences("personaldata", 0).edit()
                .putString("ringtones_response", Content.data("content.example/api/ringtones/islamic.json")).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SirensActivity.class)
                .putExtra("link", Content.base() + "content.example/api/ringtones/none.json");
        SirensActivity sirens = Robolectric.buildActivity(SirensActivity.class, intent).setup().get();
        ListView rows = sirens.findViewById(R.id.listview);
        assertEquals(2, rows.getAdapter().getCount());
    }

    /** A media store that keeps its rows (id to _data): insert, delete by _data. */
    public static class Media extends ContentProvider {
        /**
         * Maps each row id to its _data path. Ids come from lastId, so the first insert gets 1,
         * the next 2, and so on.
         */
        final Map<Long, String> rows = new HashMap<>();
        long lastId;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = ++lastId;
            rows.put(id, values.getAsString("_data"));
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes by comparing the first selection argument with each stored _data path, so
            // args needs at least one entry. It returns 1 when any row matched, however many were
            // removed.
            return rows.values().removeIf(args[0]::equals) ? 1 : 0;
        }
    }

    /** The way of devices before Android 6: the alarm's row is written into the media store, and stays. */
    @Test
    public void aSoundSetAsAlarmKeepsItsRow() {
        // Registered under the media authority, so MediaStore uris used by the activity resolve to
        // this provider.
        Media media = Robolectric.setupContentProvider(Media.class, "media");
        SirensActivity sirens = Robolectric.buildActivity(SirensActivity.class).setup().get();
        // Called directly with a folder and file name, with no category or list screen involved.
        sirens.setSoundAfterDownload(RingtoneManager.TYPE_ALARM, "/sdcard/Ringtones/", "azan.mp3");
        Uri alarm = RingtoneManager.getActualDefaultRingtoneUri(sirens, RingtoneManager.TYPE_ALARM);
        // The id inside the alarm uri must still be a stored row, meaning that no delete of that
        // path followed the insert.
        assertTrue(media.rows.containsKey(ContentUris.parseId(alarm)));
    }
}
