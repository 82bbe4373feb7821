/*
 * Shows the list of channel playlists for one category and opens a video list for the tapped
 * entry. The category's "api_url" and "title" come from the intent extras. getPlayListsResponse
 * first renders any cached JSON stored under that URL, then fetches it again, caches the reply and
 * renders once more through showVideos, which rebuilds listResponse and the adapter each time.
 * getKeysResponse rebuilds the shared SelectBayansActivity.allApisLinksResponses list from the
 * cached "all_apis_response" JSON, finds the link named "get_yt_keys", fetches it and stores one
 * randomly chosen key under "yt_key". The item click handler indexes listResponse, so it depends
 * on showVideos having filled it.
 */
package belvitor.ringtones;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.bilali.pksports.R;
import com.google.gson.Gson;

import belvitor.Adapter.ChannelsListAdapter;
import belvitor.Model.AllApisLinksResponse.AllApisLinksResponse;
import belvitor.Model.AllApisLinksResponse.ApiLink;
import belvitor.Model.YoutubePlayListsResponse.ChannelsList;
import belvitor.Model.YoutubePlayListsResponse.YoutubePlayListsResponse;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.utils.AdmobAds;
import belvitor.utils.AdmobAdsClass;
import belvitor.utils.UtilsAnees;

import java.util.ArrayList;
import java.util.Random;

public class VideoCategory extends ParentActivity
{
    /**
     * Assigned only in showVideos and null until then; list positions from the click listener
     * index straight into it.
     */
    ArrayList<ChannelsList> listResponse;
    ListView listView;
    LinearLayout ly_subscribe;
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflates the screen into the parent's content_frame; if finding or inflating into that
        // frame throws, the same layout is set as the whole content view instead.
        try
        {
            if (isTablet(this))
            {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_channels_list, contentFrameLayout, true);
            }
            else
            {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_channels_list, contentFrameLayout, true);
            }
        }
        catch (Exception e)
        {
            setContentView(R.layout.activity_channels_list);
        }
        UtilsAnees.setStatusBarColor(this, R.color.headerColor); // remove it if don't want to color showing behind notification bar
        listView = (ListView) findViewById(R.id.listView);
        ly_subscribe = (LinearLayout) findViewById(R.id.header);

        // This default is replaced by the first banner entry's channel id when StartActivity has
        // already loaded banners.
        String channel_id = "EXAMPLE_CHANNEL_ID";
        if (StartActivity.bannerImageArrayList != null && StartActivity.bannerImageArrayList.size() > 0)
        {
            channel_id = StartActivity.bannerImageArrayList.get(0).getChannel_id();
        }
        if (channel_id != null && !channel_id.isEmpty())
        {

        }
        // Tries the YouTube app first by pinning the package; if no activity can handle that,
        // ActivityNotFoundException leads to the same channel URI without a package, so any viewer
        // that accepts it can open it.
        ly_subscribe.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setPackage("com.google.android.youtube");
                    intent.setData(Uri.parse("https://www.youtube.com/channel/" + "EXAMPLE_CHANNEL_ID"));
                    startActivity(intent);
                }
                catch (ActivityNotFoundException ex)
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.youtube.com/channel/" + "EXAMPLE_CHANNEL_ID"));
                    startActivity(intent);
                }
            }
        });
        // The banner is only requested when the purchase check returns false.
        if (!AdmobAdsClass.isPurchased(getApplicationContext()))
        {
            LinearLayout adMobContainer = (LinearLayout) findViewById(R.id.banner_container);
            AdmobAds.showAdmobBanner(VideoCategory.this, adMobContainer);
        }

        // Without extras no playlist request is made and the title is not set, but the key lookup
        // below still runs.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            String api_url = extras.getString("api_url");
            String title = extras.getString("title");
            getPlayListsResponse(api_url);
            mTitle.setText(title);
        }
        getKeysResponse();
        // Sends the entry's channel id under the "playListId" extra, with its title, to
        // YouTubeVideosList.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Intent i = new Intent(VideoCategory.this, YouTubeVideosList.class);
                i.putExtra("playListId", listResponse.get(position).getChannelId());
                i.putExtra("title", listResponse.get(position).getTitle());
                startActivity(i);
            }
        });
    }

    /**
     * Parses the JSON as YoutubePlayListsResponse into a new list and installs a new adapter.
     * Malformed JSON, or a null channel list passed to addAll, throws and is swallowed, so no new
     * adapter is set.
     */
    public void showVideos(String response)
    {
        try
        {
            Gson gson = new Gson();
            listResponse = new ArrayList<>();
            YoutubePlayListsResponse baseResponse = gson.fromJson(response, YoutubePlayListsResponse.class);
            listResponse.addAll(baseResponse.getChannelsList());
            ChannelsListAdapter adapter = new ChannelsListAdapter(this, listResponse);
            listView.setAdapter(adapter);
        }
        catch (Exception e)
        {

        }
    }

    /* Get Play List Response from cache, then from server */
    private void getPlayListsResponse(final String apiUrl)
    {
        try
        {
            // The cache key is the API URL itself, so each category keeps its own copy; showing it
            // first puts content on screen before the network reply arrives.
            String preferncesResponse = retrivePreferencesValues(apiUrl);
            if (preferncesResponse != null && !preferncesResponse.isEmpty())
            {
                showVideos(preferncesResponse);
            }
        }
        catch (Exception e)
        {
        }
        // The reply is stored before the emptiness check, so an empty reply also replaces the
        // cached copy and is then not rendered.
        if (apiUrl != null && !apiUrl.isEmpty())
        {
            SharepeepApi.getVideoCategories(this, apiUrl, new VolleyResponse()
            {
                @Override
                public void onResponse(String response)
                {
                    setSharedPreferences(apiUrl, response);
                    if (response != null && !response.isEmpty())
                    {
                        showVideos(response);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error)
                {
	                error.toString();
                }
            });
        }

    }

    public void getKeysResponse()
    {
        // Stays empty unless a "get_yt_keys" entry is found below; if it stays empty, no key
        // request is made.
        String apiUrl = "";
        if (isConnected())
        {
            // Prefixing "" turns a null return into the text "null", which is why the check also
            // compares against "null". Both connectivity branches do the same cache parsing.
            String preferncesResponse = "" + retrivePreferencesValues("all_apis_response");
            if (preferncesResponse != null && !preferncesResponse.isEmpty() && !preferncesResponse.equals("null"))
            {
                Gson gson = new Gson();
                SelectBayansActivity.allApisLinksResponses = new ArrayList<>();
                AllApisLinksResponse baseResponse = gson.fromJson(preferncesResponse, AllApisLinksResponse.class);
                SelectBayansActivity.allApisLinksResponses.addAll(baseResponse.getApiLinks());
            }
        }
        else
        {
            String preferncesResponse = "" + retrivePreferencesValues("all_apis_response");
            if (preferncesResponse != null && !preferncesResponse.isEmpty() && !preferncesResponse.equals("null"))
            {
                Gson gson = new Gson();
                SelectBayansActivity.allApisLinksResponses = new ArrayList<>();
                AllApisLinksResponse baseResponse = gson.fromJson(preferncesResponse, AllApisLinksResponse.class);
                SelectBayansActivity.allApisLinksResponses.addAll(baseResponse.getApiLinks());
            }
        }
        // A linear scan takes the first entry whose name is "get_yt_keys" and uses its link as the
        // request URL. If the cache was absent, the list still holds whatever was stored in the
        // static field before.
        if (SelectBayansActivity.allApisLinksResponses != null && SelectBayansActivity.allApisLinksResponses.size() > 0)
        {
            for (int i = 0; i < SelectBayansActivity.allApisLinksResponses.size(); i++)
            {
                String url = SelectBayansActivity.allApisLinksResponses.get(i).getName();
                if (url != null && !url.isEmpty()&&url.equals("get_yt_keys"))
                {
                    apiUrl = SelectBayansActivity.allApisLinksResponses.get(i).getLink();
                    break;
                }
            }
        }
        if (apiUrl != null && !apiUrl.isEmpty())
        {
            SharepeepApi.getLiveChannelsApi(this, apiUrl, new VolleyResponse()
            {
                @Override
                public void onResponse(String response)
                {
                    try
                    {
                        Gson gson = new Gson();
                        ArrayList<ApiLink> responseArrayList = new ArrayList<>();
                        // The reply is parsed with the same AllApisLinksResponse shape, and each
                        // ApiLink's link field is read as a key.
                        AllApisLinksResponse baseResponse = gson.fromJson(response, AllApisLinksResponse.class);
                        responseArrayList.addAll(baseResponse.getApiLinks());
                        String key="";
                        if (responseArrayList.size() > 0)
                        {
                            // pick one of the returned keys at random
                            Random randomGenerator = new Random();
                            // nextInt(size) returns 0 to size-1. For example, with 3 keys, index
                            // 0, 1 or 2 is picked with equal chance, so the stored key can change
                            // on every visit to this screen.
                            int randomInt = randomGenerator.nextInt(responseArrayList.size());
                            key=responseArrayList.get(randomInt).getLink();
                            // A null or empty key leaves the previously stored "yt_key" untouched.
                            if (key != null && !key.isEmpty())
                            {
                                setSharedPreferences("yt_key",key);
                            }
                        }

                    }
                    catch (Exception e)
                    {

                    }
                }

                @Override
                public void onErrorResponse(VolleyError error)
                {
	                error.toString();
                }
            });
        }
    }
}
