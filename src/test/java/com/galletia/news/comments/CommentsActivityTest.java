/*
 * Builds CommentsActivity from an intent holding a type, a JSON array and an id, then checks the
 * title count and the list items. The two types read different fields: FACEBOOK takes from.name
 * and message, INSTAGRAM takes from.username and text. Both show each comment as the name, a colon
 * and the text.
 */
package com.galletia.news.comments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bilali.pksports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The comments that a feed post carries, as Instagram and Facebook shape them. */
@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {

    /**
     * Comments are passed as raw JSON text. The id is fixed because no assertion here reads it.
     */
    private CommentsActivity open(int type, String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class)
                .putExtra(CommentsActivity.DATA_TYPE, type)
                .putExtra(CommentsActivity.DATA_PARSEABLE, json)
                .putExtra(CommentsActivity.DATA_ID, "p1");
        return Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
    }

    @Test
    public void showsFacebookAndInstagramComments() {
        CommentsActivity facebook = open(CommentsActivity.FACEBOOK,
                "[{\"from\":{\"name\":\"Ali\"},\"message\":\"Great match\"},{\"from\":{\"name\":\"Sara\"},\"message\":\"Well played\"}]");
        // The title counts the parsed array entries: two entries give 2 comments.
        assertEquals("2 comments", ((TextView) facebook.findViewById(R.id.comments_title)).getText().toString());
        ListView list = facebook.findViewById(R.id.comments_list);
        assertEquals("Ali: Great match", list.getAdapter().getItem(0));

        CommentsActivity instagram = open(CommentsActivity.INSTAGRAM, "[{\"from\":{\"username\":\"zed\"},\"text\":\"wow\"}]");
        assertEquals("zed: wow", ((ListView) instagram.findViewById(R.id.comments_list)).getAdapter().getItem(0));
    }

    @Test
    public void noOrBrokenCommentsShowTheEmptyText() {
        // Text that is not JSON does not fail the screen: it shows a count of 0 and an adapter
        // with no items.
        CommentsActivity activity = open(CommentsActivity.FACEBOOK, "not json");
        assertEquals("0 comments", ((TextView) activity.findViewById(R.id.comments_title)).getText().toString());
        assertEquals(0, ((ListView) activity.findViewById(R.id.comments_list)).getAdapter().getCount());
    }
}
