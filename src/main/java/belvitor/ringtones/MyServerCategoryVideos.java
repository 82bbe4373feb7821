/*
 * Shows a list of entries loaded from the URL passed in the "api_url" extra, and opens each entry
 * either as a direct video or as a playlist screen. onCreate builds the layout and wires the
 * header, the ad banner and the row clicks. getPlayListsResponse first shows any response cached
 * in shared preferences under that URL, then fetches it again, caches it and shows it through
 * showVideos. showVideos keeps listResponse and the adapter built from the same list, so a row
 * position indexes both. getKeysResponse rebuilds the static link list held on
 * SelectBayansActivity from a cached JSON string, finds the "get_yt_keys" link, fetches it and
 * saves one randomly chosen key under "yt_key".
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

public class MyServerCategoryVideos extends ParentActivity {
    ListView listView;
    LinearLayout ly_subscribe;

    /**
     * Replaced with a fresh list on each call to showVideos and handed to the adapter, so the
     * click listener can read a row's data by its position; it stays null until the first response
     * is parsed.
     */
    ArrayList<ChannelsList> listResponse;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen's layout is inflated into the parent's content_frame container; if that
        // lookup or inflate throws, the same layout becomes the whole content view instead.
        try {
            if (isTablet(MyServerCategoryVideos.this)){
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_channels_list, contentFrameLayout,true);
            }else {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_channels_list, contentFrameLayout, true);
            }
        }catch (Exception e){
            setContentView(R.layout.activity_channels_list);

        }

        UtilsAnees.setStatusBarColor(MyServerCategoryVideos.this, R.color.headerColor);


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

        // The header shrinks over 50 ms when pressed and springs back over 125 ms; its click opens
        // a fixed channel page.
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
                        // The first intent is bound to the app package, so it throws
                        // ActivityNotFoundException when that app is not installed; the catch then
                        // sends the same URL with no package, so any installed browser can handle
                        // it.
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



        // Loading only starts when the launching intent carries a non-empty "api_url"; otherwise
        // the list stays empty and listResponse stays null.
        final Bundle bundle =  getIntent().getExtras();
        if (bundle != null)
        {
            String api_url = bundle.getString("api_url");
            if (api_url != null && !api_url.isEmpty()){
                getPlayListsResponse(api_url);
            }
        }




        // The banner is only requested while no purchase is recorded.
        if (!AdmobAdsClass.isPurchased(getApplicationContext()))
        {
            LinearLayout ly_banner = findViewById(R.id.banner_container);

            AdmobAds.showAdmobBanner(MyServerCategoryVideos.this,ly_banner );

        }


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // The row's channel id decides where the tap goes.
                String channel_id = listResponse.get(position).getChannelId();

                if (channel_id != null && !channel_id.isEmpty()){

                    if (channel_id.contains(".mp4")) {

                        try {

                            String url = listResponse.get(position).getChannelId();
                            if (Patterns.WEB_URL.matcher(url.trim()).matches()) {
                                Intent intent = ExoPlayerActivity.getStartIntent(MyServerCategoryVideos.this, url.trim());
                                startActivity(intent);
                            } else {
                                Toast.makeText(MyServerCategoryVideos.this, getString(R.string.error_message_url_not_valid), Toast.LENGTH_SHORT).show();
                            }

                        }catch (Exception e){

                        }
                    }else {

                        // Every other id is passed on as a playlist, under the same "playListId"
                        // and "title" keys that MyServerVideosList reads.
                        Intent lnk = new Intent(MyServerCategoryVideos.this, MyServerVideosList.class);
                        lnk.putExtra("playListId" ,   listResponse.get(position).getChannelId() );
                        lnk.putExtra("title" ,   listResponse.get(position).getTitle() );
                        startActivity(lnk);
                    }

                }



            }
        });





    }



    /**
     * Parses the JSON into YoutubePlayListsResponse, copies its channels list into a new
     * listResponse and sets a new adapter on it. It runs up to twice per load, once for the cached
     * copy and once for the network reply, and the second call replaces the first list. Malformed
     * JSON or a missing list throws inside the try and is ignored, so no new adapter is set.
     */
    public void showVideos(String response){
        try {
            Gson gson = new Gson();
            listResponse = new ArrayList<>();

            YoutubePlayListsResponse response1 = gson.fromJson(response, YoutubePlayListsResponse.class);
            listResponse.addAll(response1.getChannelsList());

            ChannelsListAdapter channelsListAdapter =  new ChannelsListAdapter(MyServerCategoryVideos.this,listResponse);
            listView.setAdapter(channelsListAdapter);



        }catch (Exception e){

        }

    }

    /**
     * The URL itself is the shared preferences key, so each category keeps its own cached reply
     * and can show it before the network answers, or when there is no network.
     */
    private void getPlayListsResponse(  final String  api_url) {


        try {
            String res = retrivePreferencesValues(api_url);
            if (res != null && ! res.isEmpty()){
                showVideos(res);
            }
        }catch (Exception e){

        }

        SharepeepApi.getVideoCategories(MyServerCategoryVideos.this,   api_url, new VolleyResponse() {
            @Override
            public void onResponse(String response) {
                // The reply is cached before the emptiness check, so an empty reply also
                // overwrites the stored copy.
                setSharedPreferences(api_url, response);

                if (response != null && !response.isEmpty()){
                    showVideos(response);
                }
            }
            @Override
            public void onErrorResponse(VolleyError error) {
                error.toString();
            }
        });

    }



    /**
     * Runs the same cache read whether or not the device is connected, so the static link list is
     * rebuilt from the "all_apis_response" preference in both cases. When no key link is found, no
     * request is made.
     */
    public void getKeysResponse(){

        if (isConnected()){

            String allApisResponse ="";
            // Prepending "" turns a null preference value into the text "null", which the check
            // below rejects, so parsing only runs on a stored value.
            allApisResponse = "" + retrivePreferencesValues("all_apis_response");
            if (allApisResponse != null && ! allApisResponse.isEmpty() && !allApisResponse.equals("null")){

                Gson gson = new Gson();

                SelectBayansActivity.allApisLinksResponses  = new ArrayList<>();
                AllApisLinksResponse allApisLinksResponse = gson.fromJson(allApisResponse, AllApisLinksResponse.class);
                SelectBayansActivity.allApisLinksResponses .addAll(allApisLinksResponse.getApiLinks());
            }


        }else {
            String allApisResponse ="";
            allApisResponse = "" + retrivePreferencesValues("all_apis_response");
            if (allApisResponse != null && ! allApisResponse.isEmpty() && !allApisResponse.equals("null")){

                Gson gson = new Gson();

                SelectBayansActivity.allApisLinksResponses  = new ArrayList<>();
                AllApisLinksResponse allApisLinksResponse = gson.fromJson(allApisResponse, AllApisLinksResponse.class);
                SelectBayansActivity.allApisLinksResponses .addAll(allApisLinksResponse.getApiLinks());
            }

        }


        String get_yt_keys = "";
        // A linear scan keeps the first entry named exactly "get_yt_keys"; later entries with that
        // name are ignored.
        if (SelectBayansActivity.allApisLinksResponses != null && SelectBayansActivity.allApisLinksResponses.size() > 0) {
            for (int i = 0; i < SelectBayansActivity.allApisLinksResponses.size(); i++) {
                String name = SelectBayansActivity.allApisLinksResponses.get(i).getName();
                if (name != null && !name.isEmpty() && name.equals("get_yt_keys")) {
                    get_yt_keys = SelectBayansActivity.allApisLinksResponses.get(i).getLink();
                    break;
                }
            }
        }


        if (get_yt_keys != null && !get_yt_keys.isEmpty()){

            // The reply uses the same AllApisLinksResponse shape, and its link fields hold the
            // keys.
            SharepeepApi.getLiveChannelsApi(MyServerCategoryVideos.this, get_yt_keys , new VolleyResponse() {
                @Override
                public void onResponse(String response) {

                    try {

                        Gson gson = new Gson();

                        ArrayList<ApiLink>      listResponse  = new ArrayList<>();
                        AllApisLinksResponse allApisLinksResponse = gson.fromJson(response, AllApisLinksResponse.class);
                        listResponse.addAll(allApisLinksResponse.getApiLinks());


                        if (listResponse.size() > 0 ){

                            // Picks a key uniformly at random: with 3 links, nextInt(3) returns 0,
                            // 1 or 2.
                            int randomIndex=new Random().nextInt(listResponse.size());

                            String yt_key = listResponse.get(randomIndex).getLink();

                            // "yt_key" is only overwritten by a non-empty key; an empty list or a
                            // parse error keeps the previously stored value.
                            if (yt_key != null && !yt_key.isEmpty()){
                                setSharedPreferences("yt_key", yt_key);
                            }


                        }


                    }catch (Exception e){

                    }


                }
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.toString();
                }
            });

        }

    }


}
