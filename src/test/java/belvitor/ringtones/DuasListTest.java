package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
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

/** Job 8: dashboard "read_dua" -> duas list (cached) -> DuasDetail shows the duas of the row. */
@RunWith(RobolectricTestRunner.class)
public class DuasListTest {

    static final String DUAS = "{\"islamic_duas_list\":["
            + "{\"dua_urdu_name\":\"Morning\",\"dua_list\":[{\"dua\":\"A\",\"urdu_translation\":\"U\",\"eng_translation\":\"E\"}]},"
            + "{\"dua_urdu_name\":\"Travel\",\"dua_list\":[{\"dua\":\"Subhan alladhi\",\"urdu_translation\":\"Pak hai\",\"eng_translation\":\"Glory be\"}]}]}";

    @Test
    public void listThenDetail() throws Exception {
        try (JsonServer server = new JsonServer()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DuasList.class);
            intent.putExtra("api_url", server.serve("/duas.json", DUAS));
            intent.putExtra("title", "Duas");
            DuasList list = Robolectric.buildActivity(DuasList.class, intent).setup().get();
            ListView listView = list.findViewById(R.id.listview_duas);
            JsonServer.waitUntil(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 2);
            assertEquals(DUAS, list.getSharedPreferences("personaldata", Context.MODE_PRIVATE).getString("dua_response", ""));

            listView.performItemClick(listView.getAdapter().getView(1, null, listView), 1, 0);
            Intent detailIntent = shadowOf(list).getNextStartedActivity();
            assertEquals(DuasDetail.class.getName(), detailIntent.getComponent().getClassName());

            DuasDetail detail = Robolectric.buildActivity(DuasDetail.class, detailIntent).setup().get();
            assertEquals("Travel", ((TextView) detail.findViewById(R.id.text_header)).getText().toString());
            ListView duas = detail.findViewById(R.id.listview_duasDetail);
            TextView english = duas.getAdapter().getView(0, null, duas).findViewById(R.id.tv_englishTranslation);
            assertEquals("Glory be", english.getText().toString());
        }
    }
}
