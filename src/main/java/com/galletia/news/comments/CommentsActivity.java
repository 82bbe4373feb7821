/*
 * Lists a post's comments. onCreate reads the source type and the comments JSON from the intent,
 * and parseComments turns each entry into a "name: text" line. An ArrayAdapter shows the lines
 * under a pluralised count, with an empty view when there are none. The type only decides which
 * JSON keys are read.
 */
package com.galletia.news.comments;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bilali.pksports.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The comments of a post, from the comments JSON that the feed carries with it (DATA_PARSEABLE). */
public class CommentsActivity extends Activity {

    public static final String DATA_TYPE = "type";
    public static final String DATA_PARSEABLE = "parseable";
    public static final String DATA_ID = "id";

    /**
     * Only INSTAGRAM is handled as a special case; any other value, including FACEBOOK, reads the
     * name and message keys.
     */
    public static final int INSTAGRAM = 1;
    public static final int FACEBOOK = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galletia_activity_comments);

        // A missing type defaults to FACEBOOK.
        int type = getIntent().getIntExtra(DATA_TYPE, FACEBOOK);
        List<String> comments = parseComments(type, getIntent().getStringExtra(DATA_PARSEABLE));

        TextView title = findViewById(R.id.comments_title);
        // Both the plural form and the number come from the list size; for example, 1 selects the
        // singular string.
        title.setText(getResources().getQuantityString(R.plurals.galletia_comments, comments.size(), comments.size()));
        ListView list = findViewById(R.id.comments_list);
        list.setEmptyView(findViewById(R.id.comments_empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, comments));
    }

    /** Each comment as "name: text". */
    static List<String> parseComments(int type, String json) {
        List<String> comments = new ArrayList<>();
        // Null or empty JSON gives an empty list rather than an error.
        if (json == null || json.isEmpty()) return comments;
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject comment = array.getJSONObject(i);
                JSONObject from = comment.optJSONObject("from");
                String name;
                String text;
                if (type == INSTAGRAM) {
                    // A comment with no from object gets an empty name, so its line starts with ":
                    // ".
                    name = from == null ? "" : from.optString("username");
                    text = comment.optString("text");
                } else {
                    name = from == null ? "" : from.optString("name");
                    text = comment.optString("message");
                }
                comments.add(name + ": " + text);
            }
        } catch (JSONException e) {
            com.galletia.news.util.Log.e("CommentsActivity", "Unreadable comments: " + e.getMessage());
        }
        return comments;
    }
}
