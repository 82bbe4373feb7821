package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bilali.pksports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Content;

/** Job 5: listen_naats (reciters -> naats), islamic_lectures (bayans -> play), islamic_category (-> PlayCategoryActivity). */
@RunWith(RobolectricTestRunner.class)
public class ListenTest {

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

        // the reciter's naats from the content host (category=Qadri)
        PlayNaatActivity naats = Robolectric.buildActivity(PlayNaatActivity.class, naatsIntent).setup().get();
        ListView naatList = naats.findViewById(R.id.surahList);
        Content.until(() -> naatList.getAdapter() != null && naatList.getAdapter().getCount() == 2);
        assertEquals("Tajdar-e-Haram", ((TextView) naatList.getAdapter().getView(0, null, naatList)
                .findViewById(R.id.suraname)).getText().toString());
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
        assertEquals("0", play.getStringExtra("pos"));
        PlayBayanActivity player = Robolectric.buildActivity(PlayBayanActivity.class, play).setup().get();
        assertEquals("Bayan on Patience", ((TextView) player.findViewById(R.id.tv_bayan_name)).getText().toString());
    }

    @Test
    public void categoryOpensItsPlayer() {
        SelectCategoryActivity categories = Robolectric.buildActivity(SelectCategoryActivity.class).setup().get();
        ListView list = categories.findViewById(R.id.listview);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent play = shadowOf(categories).getNextStartedActivity();
        assertEquals(PlayCategoryActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("pos"));
        assertEquals("Hamd", play.getStringExtra("name"));
    }
}
