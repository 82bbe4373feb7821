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

/** Job 8: dashboard "chat" -> topics -> SignInActivity shows the topic's rules; reject goes back. */
@RunWith(RobolectricTestRunner.class)
public class TopicsListTest {

    @Test
    public void topicThenRules() throws Exception {
        try (JsonServer server = new JsonServer()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicsList.class);
            intent.putExtra("api_url", server.serve("/topics.json", "{\"topics\":[{\"name\":\"Ramadan\",\"chat_name\":\"ramadan\","
                    + "\"ads_internval\":\"5\",\"message\":\"Be kind.\"}]}"));
            intent.putExtra("title", "Chat");
            TopicsList topics = Robolectric.buildActivity(TopicsList.class, intent).setup().get();
            ListView list = topics.findViewById(R.id.listview);
            JsonServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            Intent rules = shadowOf(topics).getNextStartedActivity();
            assertEquals("ramadan", rules.getStringExtra("chat_name"));

            SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, rules).setup().get();
            assertEquals("Be kind.", ((TextView) signIn.findViewById(R.id.tv_content)).getText().toString());
            signIn.findViewById(R.id.tv_reject).performClick();
            assertEquals(true, signIn.isFinishing());
        }
    }
}
