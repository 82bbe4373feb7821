/*
 * Robolectric walk-through of the duas flow: DuasList loads read_dua.json from Content.base() and
 * caches the response, and a tap on a row opens DuasDetail with that row's duas.
 */
package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bilali.pksports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Content;

/** Dashboard "read_dua" -> duas list (cached) -> DuasDetail shows the duas of the row. */
@RunWith(RobolectricTestRunner.class)
public class DuasListTest {

    @Test
    public void listThenDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DuasList.class);
        intent.putExtra("api_url", Content.base() + "content.example/api/read_dua.json");
        intent.putExtra("title", "Duas");
        DuasList list = Robolectric.buildActivity(DuasList.class, intent).setup().get();
        ListView listView = list.findViewById(R.id.listview_duas);
        // The list fills only after the asynchronous request returns, so the test waits for both
        // rows.
        Content.until(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 2);
        // The raw response is stored under "dua_response" in "personaldata", the key the screen
        // falls back to when a request fails.
        assertTrue(list.getSharedPreferences("personaldata", Context.MODE_PRIVATE).getString("dua_response", "").contains("Before Sleeping"));

        // Tapping row 1 starts DuasDetail; Robolectric records the intent without running it, so
        // the detail activity is built from that intent below.
        listView.performItemClick(listView.getAdapter().getView(1, null, listView), 1, 0);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(DuasDetail.class.getName(), detailIntent.getComponent().getClassName());

        DuasDetail detail = Robolectric.buildActivity(DuasDetail.class, detailIntent).setup().get();
        assertEquals("Before Sleeping", ((TextView) detail.findViewById(R.id.text_header)).getText().toString());
        ListView duas = detail.findViewById(R.id.listview_duasDetail);
        TextView english = duas.getAdapter().getView(0, null, duas).findViewById(R.id.tv_englishTranslation);
        // The first dua of the tapped row must show its English translation from the served JSON.
        assertEquals("In Your name O Allah, I die and I live", english.getText().toString());
    }
}
