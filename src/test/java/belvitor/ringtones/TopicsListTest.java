/*
 * TopicsList loads chat topics from its api_url. Tapping the first topic starts SignInActivity
 * with "chat_name" set to "general". SignInActivity shows that topic's welcome text, and its
 * reject button closes the screen.
 */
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

/** Dashboard "chat" -> topics -> SignInActivity shows the topic's rules; reject goes back. */
@RunWith(RobolectricTestRunner.class)
public class TopicsListTest {

    @Test
    public void topicThenRules() throws Exception {
        String base = Content.base();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicsList.class);
        intent.putExtra("api_url", base + "content.example/api/chat.json");
        intent.putExtra("title", "Chat");
        TopicsList topics = Robolectric.buildActivity(TopicsList.class, intent).setup().get();
        ListView list = topics.findViewById(R.id.listview);
        // The test waits for both topics before tapping, because the list fills only after its
        // download.
        Content.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent rules = shadowOf(topics).getNextStartedActivity();
        assertEquals("general", rules.getStringExtra("chat_name"));

        // The recorded intent is fed in unchanged, so the "chat_name" extra alone decides the text
        // shown in tv_content.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, rules).setup().get();
        assertEquals("Welcome to the general chat", ((TextView) signIn.findViewById(R.id.tv_content)).getText().toString());
        signIn.findViewById(R.id.tv_reject).performClick();
        // isFinishing being true after reject shows the screen called finish.
        assertEquals(true, signIn.isFinishing());
    }
}
