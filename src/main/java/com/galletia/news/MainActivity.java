/*
 * Shows a paged social feed in a RecyclerView. onCreate reads the api_url extra and loads it. Each
 * answer's posts are appended to the shared posts list, and its next_page URL is kept so that
 * onMoreRequested, called by the InfiniteRecyclerViewAdapter, can load the following page.
 * showPosts runs after every success or failure; it tells the adapter whether more pages remain
 * and switches between list and empty mode. parsePost turns one JSON post into a SocialPost, with
 * defaults for missing fields.
 */
package com.galletia.news;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.bilali.pksports.R;
import com.galletia.news.providers.social.SocialPost;
import com.galletia.news.providers.social.SocialPostAdapter;
import com.galletia.news.util.InfiniteRecyclerViewAdapter;
import com.galletia.news.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;

/** The news part's main screen: the social feed at the extra api_url, page by page. */
public class MainActivity extends Activity implements InfiniteRecyclerViewAdapter.LoadMoreListener {

    private static final String TAG = "NewsMainActivity";

    /**
     * Handed to the adapter once. Pages are only appended here and never cleared, so the list
     * grows page by page.
     */
    private final ArrayList<SocialPost> posts = new ArrayList<>();
    private SocialPostAdapter adapter;
    /**
     * URL of the next page. It is null when the last answer had none or a load failed, and a null
     * value stops onMoreRequested.
     */
    private String nextPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galletia_activity_main);

        RecyclerView list = findViewById(R.id.social_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SocialPostAdapter(this, posts, this);
        list.setAdapter(adapter);

        String apiUrl = getIntent().getStringExtra("api_url");
        // With no URL there is nothing to fetch, so the empty view shows at once.
        if (apiUrl == null || apiUrl.isEmpty()) {
            adapter.setModeAndNotify(InfiniteRecyclerViewAdapter.MODE_EMPTY);
            return;
        }
        load(apiUrl);
    }

    @Override
    public void onMoreRequested() {
        if (nextPage != null) {
            load(nextPage);
        }
    }

    private void load(String url) {
        StringRequest request = new StringRequest(url, response -> {
            try {
                JSONObject json = new JSONObject(response);
                JSONArray array = json.optJSONArray("posts");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        posts.add(parsePost(array.getJSONObject(i)));
                    }
                }
                // isNull catches both a missing key and a JSON null. optString on a JSON null
                // would return the text "null", so the check must come first. For example,
                // {"next_page": null} ends paging.
                nextPage = json.isNull("next_page") ? null : json.optString("next_page", null);
            } catch (JSONException e) {
                Log.e(TAG, "Unreadable feed: " + e.getMessage());
                nextPage = null;
            }
            showPosts();
        }, error -> {
            Log.e(TAG, "Feed not loaded: " + error);
            nextPage = null;
            Toast.makeText(this, R.string.galletia_feed_error, Toast.LENGTH_LONG).show();
            showPosts();
        });
        // Needs AppController.onCreate to have run first, because getInstance is null before that.
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    private void showPosts() {
        adapter.setHasMore(nextPage != null);
        adapter.setModeAndNotify(posts.isEmpty() ? InfiniteRecyclerViewAdapter.MODE_EMPTY : InfiniteRecyclerViewAdapter.MODE_LIST);
    }

    /**
     * Static, and uses no activity state. Missing plain strings become empty through optString,
     * while profile photo, caption and video URL become null when they are absent or JSON null.
     */
    static SocialPost parsePost(JSONObject json) throws JSONException {
        SocialPost post = new SocialPost();
        post.id = json.optString("id");
        String source = json.optString("source");
        // Any source other than instagram or twitter, including a missing one, becomes Facebook.
        post.postSource = "instagram".equals(source) ? SocialPost.PostSource.Instagram
                : "twitter".equals(source) ? SocialPost.PostSource.Twitter
                : SocialPost.PostSource.Facebook;
        post.username = json.optString("username");
        post.profilePhotoUrl = json.isNull("profile_photo_url") ? null : json.optString("profile_photo_url");
        post.caption = json.isNull("caption") ? null : json.optString("caption");
        JSONArray images = json.optJSONArray("image_urls");
        if (images != null) {
            for (int i = 0; i < images.length(); i++) {
                post.imageUrls.add(images.getString(i));
            }
        }
        post.videoUrl = json.isNull("video_url") ? null : json.optString("video_url");
        String type = json.optString("type");
        // Anything other than video or image, including a missing type, becomes TEXT.
        post.postType = "video".equals(type) ? SocialPost.PostType.VIDEO
                : "image".equals(type) ? SocialPost.PostType.IMAGE
                : SocialPost.PostType.TEXT;
        post.link = json.optString("link");
        // created_time is in seconds, so it is multiplied by 1000 for Date's milliseconds:
        // 1,000,000 s becomes 1,000,000,000 ms. A missing value gives Date(0).
        post.createdTime = new Date(json.optLong("created_time") * 1000L);
        post.likesCount = json.optInt("likes_count");
        // comments_count fills the shared comments-or-retweet counter whatever the source.
        post.commentsOrRetweetCount = json.optInt("comments_count");
        JSONArray comments = json.optJSONArray("comments");
        // Kept as raw JSON text for CommentsActivity to parse later; it is null when the key is
        // absent.
        post.commentsJson = comments == null ? null : comments.toString();
        return post;
    }
}
