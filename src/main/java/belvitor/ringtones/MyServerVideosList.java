/*
 * Lists the videos of one playlist, whose id arrives in the "playListId" extra and whose "title"
 * extra is shown in the inherited mTitle view. Like the category screen, it first shows the reply
 * cached in shared preferences under the playlist id, then fetches the list again, caches the
 * reply and shows it through showVideos. Tapping a row plays that row's id as a stream URL in
 * ExoPlayerActivity. The screen also warns when the device is offline, shows a banner when no
 * purchase is recorded, and uses a header that opens a fixed channel page.
 */
package belvitor.ringtones;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bilali.pksports.R;
import com.google.gson.Gson;
import com.thekhaeng.pushdownanim.PushDownAnim;

import belvitor.Adapter.ChannelsListAdapter;
import belvitor.Model.YoutubePlayListsResponse.ChannelsList;
import belvitor.Model.YoutubePlayListsResponse.YoutubePlayListsResponse;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.utils.AdmobAds;
import belvitor.utils.AdmobAdsClass;
import belvitor.utils.UtilsAnees;

import java.util.ArrayList;

public class MyServerVideosList extends ParentActivity {
    ListView listView;
    LinearLayout ly_subscribe;
    /**
     * Holds the "title" extra for the screen heading; it stays "" when the intent has no extras.
     */
    String title = "";

    ArrayList<ChannelsList> listResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            if (isTablet(MyServerVideosList.this)){
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_channels_list, contentFrameLayout,true);
            }else {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_channels_list, contentFrameLayout, true);
            }
        }catch (Exception e){
            setContentView(R.layout.activity_channels_list);

        }

        UtilsAnees.setStatusBarColor(MyServerVideosList.this, R.color.headerColor);

        // The alert does not stop loading, so a cached list can still appear while offline.
        if (!isConnected()){
            UtilsAnees.AlertEdit(MyServerVideosList.this ,  "Please check your internet connection.");
        }


        if (!AdmobAdsClass.isPurchased(getApplicationContext()))
        {
            LinearLayout ly_banner = findViewById(R.id.banner_container);

            AdmobAds.showAdmobBanner(MyServerVideosList.this,ly_banner );

        }

        listView = (ListView) findViewById(R.id.listView);
        ly_subscribe = (LinearLayout) findViewById(R.id.header);

        String channel_id = "";
        if (StartActivity.bannerImageArrayList != null && StartActivity.bannerImageArrayList.size() > 0){
            channel_id = StartActivity.bannerImageArrayList.get(0).getChannel_id();

        }else {
            channel_id = "UCMIFFkQweU4CD6epVJZ_agw";
        }
        if (channel_id != null && ! channel_id.isEmpty()){

        }

        // The header scales down over 50 ms on press and back over 125 ms on release. The app
        // intent is tried first, and the browser intent is the fallback when
        // ActivityNotFoundException is thrown.
        PushDownAnim.setPushDownAnimTo(ly_subscribe)
                .setScale(1, 15.0f)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String id = "UCMIFFkQweU4CD6epVJZ_agw";
                        try {
                            Intent appIntent = new Intent(Intent.ACTION_VIEW);
                            appIntent.setPackage("com.google.android.youtube");
                            appIntent.setData(Uri.parse("https://www.youtube.com/channel/" + id));
                            startActivity(appIntent);
                        } catch (ActivityNotFoundException ex) {
                            Intent webIntent = new Intent(Intent.ACTION_VIEW);
                            webIntent.setData(Uri.parse("https://www.youtube.com/channel/" + id));
                            startActivity(webIntent);
                        }

                    }
                });





         Bundle extras = getIntent().getExtras();
        // Loading requires a non-empty extras bundle; mTitle is set after the request is queued,
        // so the heading appears even before any reply arrives.
        if(extras !=null && !extras.isEmpty())
        {
            String playListId =extras.getString("playListId");
             title =extras.getString("title");


            getPlayListsResponse(playListId);
            mTitle.setText(title);

        }


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {



                try {

                    // In this list a row's channel id is the video URL itself. It is trimmed both
                    // for matching and for playback, and an exception on this path, such as a tap
                    // while listResponse is still null, is swallowed.
                    String url = listResponse.get(position).getChannelId();
                    if (Patterns.WEB_URL.matcher(url.trim()).matches()) {
                        Intent intent = ExoPlayerActivity.getStartIntent(MyServerVideosList.this, url.trim());
                        startActivity(intent);
                    } else {
                        Toast.makeText(MyServerVideosList.this, getString(R.string.error_message_url_not_valid), Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){

                }

            }
        });





    }



    /**
     * Ignores null or empty input, so callers can pass a reply without checking it. Otherwise it
     * parses into YoutubePlayListsResponse, rebuilds listResponse and sets a new adapter on the
     * same list. Parse failures are caught, and no adapter is set.
     */
    public void showVideos(String response){

        if (response != null && !response.isEmpty()){

            try {
                Gson gson = new Gson();
                listResponse = new ArrayList<>();

                YoutubePlayListsResponse response1 = gson.fromJson(response, YoutubePlayListsResponse.class);
                listResponse.addAll(response1.getChannelsList());

                ChannelsListAdapter channelsListAdapter =  new ChannelsListAdapter(MyServerVideosList.this,listResponse);
                listView.setAdapter(channelsListAdapter);



            }catch (Exception e){

            }

        }

    }
    /**
     * The playlist id is the cache key, so a previously fetched list can be shown at once.
     */
    private void getPlayListsResponse(  final String  link) {

        try {
            String res = retrivePreferencesValues(link);
            if (res != null && ! res.isEmpty()){
                showVideos(res);
            }
        }catch (Exception e){

        }

        SharepeepApi.getChannelsListsIds(this, link, new VolleyResponse() {
            @Override
            public void onResponse(String response) {
                // The reply is written to the cache before it is shown, empty replies included;
                // the "" prefix keeps the key a non-null string.
                setSharedPreferences(""+link, response);
                showVideos(response);
            }
            @Override
            public void onErrorResponse(VolleyError error) {
                error.toString();
            }
        });

    }



}
