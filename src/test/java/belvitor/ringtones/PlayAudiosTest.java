/*
 * Robolectric test of PlayAudios, a reciter's surah list. Surah URLs and numbers come in the
 * intent, a row tap loads that surah into the JcPlayerView, and the row's progress button
 * downloads its MP3 to external storage.
 */
package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bilali.pksports.R;
import com.example.jean.jcplayer.view.JcPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import testsupport.Content;

/** A reciter's surahs in PlayAudios: names from qurandata.xml, tap plays, the row's button downloads. */
@RunWith(RobolectricTestRunner.class)
public class PlayAudiosTest {

    @Test
    public void surahsPlayAndDownload() throws Exception {
        // Both storage permissions are granted first so the download step is not stopped by a
        // permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String base = Content.base();
        ArrayList<String> urls = new ArrayList<>();
        urls.add(base + "content.example/quran/urdu/001.mp3");
        urls.add(base + "content.example/quran/urdu/114.mp3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayAudios.class);
        intent.putStringArrayListExtra("urlsList", urls);
        // The comma list pairs with urlsList by position: 1 goes with 001.mp3 and 114 with
        // 114.mp3.
        intent.putExtra("surahs", "1,114");
        intent.putExtra("title", "Abdul Basit");
        PlayAudios activity = Robolectric.buildActivity(PlayAudios.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder nas = list.findViewHolderForAdapterPosition(1);
        assertEquals("An-Naas", ((TextView) nas.itemView.findViewById(R.id.translatedsuraname)).getText().toString());

        nas.itemView.performClick();
        JcPlayerView player = activity.findViewById(R.id.jcplayer);
        // The player's first child must show the Arabic name of surah 114, which proves the tap
        // loaded the tapped row and not the first.
        assertEquals("سورة الناس", ((TextView) player.getChildAt(0)).getText().toString());

        nas.itemView.findViewById(R.id.donut_progress).performClick();
        File downloaded = new File(Environment.getExternalStorageDirectory() + "/" + activity.getString(R.string.folder_name),
                urls.get(1).replaceAll("[htt://+/,.]", ""));
        // The download runs asynchronously, so the test waits for the file; a non-zero length then
        // shows bytes were written.
        Content.until(downloaded::exists);
        assertTrue(downloaded.length() > 0);
    }
}
