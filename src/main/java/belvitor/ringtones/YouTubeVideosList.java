/*
 * Shows a YouTube playlist as a list beside an embedded player, with a recovery path for a failing
 * API key. onCreate picks a key, asks getYoutubePlayList to fetch the playlist named in the intent
 * and also shows any copy cached under that playlist id. Each successful fetch is cached and
 * passed to showData, which fills the list and starts the player on the first video. A failed
 * fetch calls getKeysResponse once per activity, which downloads a key list, stores one key at
 * random and retries through getPlayList. The static SelectBayansActivity.allApisLinksResponses is
 * rebuilt from the cached "all_apis_response" JSON each time a link is looked up.
 */
package belvitor.ringtones;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bilali.pksports.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;
import com.thekhaeng.pushdownanim.PushDownAnim;

import belvitor.Adapter.YouTubeVideosListAdapter;
import belvitor.Model.AllApisLinksResponse.AllApisLinksResponse;
import belvitor.Model.AllApisLinksResponse.ApiLink;
import belvitor.Model.YoutubePlaylistResponse.Item;
import belvitor.Model.YoutubePlaylistResponse.YoutubePlaylistResponse;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.utils.UtilsAnees;

import java.util.ArrayList;
import java.util.Random;

public class YouTubeVideosList extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, YouTubePlayer.PlaybackEventListener, YouTubePlayer.PlayerStateChangeListener {
    /**
     * Items from the last parsed playlist; row positions in the list view index straight into it.
     */
    public ArrayList<Item> youTubeArrayList;
    /**
     * Id of the video to load next: the first item after showData, or the tapped row.
     */
    String Video_ID;
    YouTubePlayerView youTubePlayerView;
    int index;
    String playListID;
    /**
     * Key sent with playlist requests and player initialization; onCreate fills it, and
     * getKeysResponse replaces it with a downloaded key.
     */
    String API_KEY = "";
    /**
     * Held only after a non-restored initialization; while null, taps and showData cannot load a
     * video directly.
     */
    YouTubePlayer mYoutubePlayer;
    ListView listView;
    ProgressDialog progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_you_tube_play_list_quran);


        UtilsAnees.setStatusBarColor(this,R.color.headerColor);

        // A key saved earlier by getKeysResponse takes priority over the bundled resource key.
        String getYTAPIKey = retrivePreferencesValues("yt_key");
        if (getYTAPIKey != null && !getYTAPIKey.isEmpty() ){
            API_KEY = getYTAPIKey;
        } else {
            API_KEY = getString(R.string.apiKey);
        }

        listView = findViewById( R.id.listview_selectQuranVideo );
        text_header = findViewById( R.id.text_header );
        header = findViewById( R.id.header );
        progress = new ProgressDialog(this);

      String channel_id = "";
        if (StartActivity.bannerImageArrayList != null && StartActivity.bannerImageArrayList.size() > 0){
            channel_id = StartActivity.bannerImageArrayList.get(0).getChannel_id();
        }

        if (channel_id != null && !channel_id.isEmpty()){

        }


        youTubePlayerView = (YouTubePlayerView)findViewById(R.id.youTubePlayer);


        // Tapping the header opens the channel, preferring the YouTube app.
        PushDownAnim.setPushDownAnimTo( header )
                        .setScale( 1, 15f )
                        .setDurationPush(50)
                        .setDurationRelease(125)
                        .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                        .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                try{
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setPackage("com.google.android.youtube");
                                    intent.setData(Uri.parse(  "https://www.youtube.com/channel/UC_EXAMPLE_CHANNEL" ));
                                    startActivity(intent);
                                }catch (ActivityNotFoundException ex){
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(  "https://www.youtube.com/channel/UC_EXAMPLE_CHANNEL" ));
                                    startActivity(intent);
                                }

                            }
                        });



        Bundle extras = getIntent().getExtras();
        if (extras != null){
            playListID = extras.getString("playListId");
            String title = extras.getString("title");
            // The request is started before the cache is read, so a cached copy is shown without
            // waiting for the response.
            getYoutubePlayList(playListID);

            // Cached playlist JSON is stored under the playlist id itself, so each playlist has
            // its own entry.
            String getAllApisResponse = retrivePreferencesValues(playListID);
            if(getAllApisResponse != null && !getAllApisResponse.isEmpty() ){
                showData(getAllApisResponse);
            }
        }

        UtilsAnees.setStatusBarColor(this,R.color.black);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps directly to youTubeArrayList, which must be the list behind the
                // current adapter.
                Video_ID = youTubeArrayList.get(position).getSnippet().getResourceId().getVideoId();
                // With no player yet, the tap only starts initialization; the tapped video loads
                // only when a player already exists.
                if (mYoutubePlayer == null){
                    youTubePlayerView.initialize(API_KEY,YouTubeVideosList.this);
                }
                if (mYoutubePlayer != null){
                    mYoutubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    mYoutubePlayer.loadVideo(Video_ID);
                    mYoutubePlayer.play();
                }
            }
        });



    }

    /**
     * Parses a playlist response, replaces the list adapter, and initializes the player with the
     * first item as the current video. Any exception is swallowed: with an empty item list the
     * adapter is still set, but get(0) throws before initialization, so nothing plays.
     */
    public void showData(String response){
        try{

            Gson gson = new Gson();
            youTubeArrayList = new ArrayList<>();
            YoutubePlaylistResponse mainResponse = gson.fromJson(response,YoutubePlaylistResponse.class);
            youTubeArrayList.addAll(mainResponse.getItems());
            YouTubeVideosListAdapter YouTubeVideosListAdapter = new YouTubeVideosListAdapter(getApplicationContext(),youTubeArrayList);
            listView.setAdapter(YouTubeVideosListAdapter);

            Video_ID = youTubeArrayList.get(0).getSnippet().getResourceId().getVideoId();
            // Initialization runs on every call; onInitializationSuccess then cues the whole
            // playlist rather than Video_ID.
            youTubePlayerView.initialize(API_KEY,this);
            if (mYoutubePlayer != null){
                mYoutubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                mYoutubePlayer.loadVideo(Video_ID);
                mYoutubePlayer.play();
            }

        }catch (Exception e){

        }

    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected());
    }

    /**
     * Reads from the private "personaldata" preferences, returning "" when the key is absent, so
     * callers never see null for a missing entry.
     */
    public String retrivePreferencesValues(String selectedKey){
        SharedPreferences sh = getSharedPreferences("personaldata", Context.MODE_PRIVATE);
        String value = sh.getString(selectedKey, "");
        return value;
    }

    public void setSharedPreferences(String key,String value){
        SharedPreferences sh = getSharedPreferences("personaldata", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sh.edit();
        myEdit.putString(key,value);
        // commit writes synchronously, so the value is stored before the caller continues.
        myEdit.commit();
    }

    /**
     * Chooses a key and requests the playlist; when neither API_KEY nor a listed "yt_key" link is
     * non-empty, it returns without any request.
     */
    private void getYoutubePlayList(final String playListId) {


            // Both branches parse the same cached JSON, so connectivity does not change the
            // outcome here.
            boolean connected = isConnected();
            String yt_key_link = "";
            if ( connected ) {
                String getAllApisResponse = "" + retrivePreferencesValues("all_apis_response");
                // The "" + prefix turns a stored null into the text "null", which this check also
                // rejects.
                if (getAllApisResponse != null && !getAllApisResponse.isEmpty() && !getAllApisResponse.equals("null")){
                    Gson gson = new Gson();
                    SelectBayansActivity.allApisLinksResponses = new ArrayList<>();
                    AllApisLinksResponse allApisLinksResponse = gson.fromJson(getAllApisResponse, AllApisLinksResponse.class);
                    SelectBayansActivity.allApisLinksResponses.addAll(allApisLinksResponse.getApiLinks());
                }

            }
            else {
                String getAllApisResponse = "" + retrivePreferencesValues("all_apis_response");
                if (getAllApisResponse != null && !getAllApisResponse.isEmpty() && !getAllApisResponse.equals("null")){
                    Gson gson = new Gson();
                    SelectBayansActivity.allApisLinksResponses = new ArrayList<>();
                    AllApisLinksResponse allApisLinksResponse = gson.fromJson(getAllApisResponse, AllApisLinksResponse.class);
                    SelectBayansActivity.allApisLinksResponses.addAll(allApisLinksResponse.getApiLinks());
                }
            }

            // The first entry named "yt_key" supplies the fallback key; later duplicates are
            // ignored.
            if( SelectBayansActivity.allApisLinksResponses!= null && SelectBayansActivity.allApisLinksResponses.size() > 0){
                for (int a = 0; a < SelectBayansActivity.allApisLinksResponses.size(); a++) {
                    String name = SelectBayansActivity.allApisLinksResponses.get(a).getName();
                    if( name != null && !name.isEmpty() && name.equals("yt_key")){
                        yt_key_link = SelectBayansActivity.allApisLinksResponses.get(a).getLink();
                        break;
                    }
                }
            }

            // the current key wins; the listed key is only a fallback
            String getYTAPIKey = API_KEY;
            if (getYTAPIKey != null && !getYTAPIKey.isEmpty()){
            } else {
                if (yt_key_link != null && !yt_key_link.isEmpty()){
                     getYTAPIKey = yt_key_link;
                } else {
                    return;
                }
            }


        SharepeepApi.getYoutubePlayList(this,playListId, getYTAPIKey, new VolleyResponse() {
            @Override
            public void onResponse(String response) {
                if(progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                // The raw response is cached before parsing, so a response that showData cannot
                // parse is still stored.
                setSharedPreferences(playListId,response);
                showData(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                error.toString();
                // An error starts key recovery, which runs at most once per activity because of
                // keysRequested.
                getKeysResponse();
            }
        });
    }
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        youTubePlayer.setPlaybackEventListener(this);
        youTubePlayer.setPlayerStateChangeListener(this);
        if(!b) {
            youTubePlayer.setPlayerStyle( YouTubePlayer.PlayerStyle.DEFAULT);
            // Cueing prepares the playlist without starting playback.
            youTubePlayer.cuePlaylist(playListID);
            mYoutubePlayer = youTubePlayer;
        }

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }

    /**
     * The playback and state callbacks are registered but take no action.
     */
    @Override
    public void onPlaying() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onBuffering(boolean b) {

    }

    @Override
    public void onSeekTo(int i) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoaded(String s) {

    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoEnded() {

    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {

    }
    TextView text_header;
    LinearLayout header;
    /**
     * Set on the first getKeysResponse call and never cleared, so a retry in getPlayList that
     * fails again stops there instead of fetching keys in a loop.
     */
    boolean keysRequested;

    /**
     * Finds the "get_yt_keys" link in the cached API list, downloads a key list from it, saves and
     * adopts one key at random, and retries the playlist with it. With no such link, nothing is
     * requested.
     */
    public void getKeysResponse() {
        if (keysRequested) {
            return;
        }
        keysRequested = true;


        boolean connected = isConnected();
        String getGetYTApisKeyLink = "";

        if ( connected ) {
            String getAllApisResponse = "" + retrivePreferencesValues("all_apis_response");
            if (getAllApisResponse != null && !getAllApisResponse.isEmpty() && !getAllApisResponse.equals("null")) {
                Gson gson = new Gson();
                SelectBayansActivity.allApisLinksResponses = new ArrayList<>();
                AllApisLinksResponse allApisLinksResponse = gson.fromJson(getAllApisResponse, AllApisLinksResponse.class);
                SelectBayansActivity.allApisLinksResponses.addAll(allApisLinksResponse.getApiLinks());
            }
        }
        else {
            String getAllApisResponse = "" + retrivePreferencesValues("all_apis_response");
            if (getAllApisResponse != null && !getAllApisResponse.isEmpty() && !getAllApisResponse.equals("null")) {
                Gson gson = new Gson();
                SelectBayansActivity.allApisLinksResponses = new ArrayList<>();
                AllApisLinksResponse allApisLinksResponse = gson.fromJson(getAllApisResponse, AllApisLinksResponse.class);
                SelectBayansActivity.allApisLinksResponses.addAll(allApisLinksResponse.getApiLinks());
            }
        }


        if( SelectBayansActivity.allApisLinksResponses!= null && SelectBayansActivity.allApisLinksResponses.size() > 0){
            for (int a = 0; a < SelectBayansActivity.allApisLinksResponses.size(); a++) {
                String name = SelectBayansActivity.allApisLinksResponses.get(a).getName();
                if( name != null && !name.isEmpty() && name.equals("get_yt_keys")){
                    getGetYTApisKeyLink = SelectBayansActivity.allApisLinksResponses.get(a).getLink();
                    break;
                }
            }
        }

        if ( getGetYTApisKeyLink != null && !getGetYTApisKeyLink.isEmpty() ){

            SharepeepApi.getLiveChannelsApi(this, getGetYTApisKeyLink, new VolleyResponse() {
                @Override
                public void onResponse(String response) {

                    try {


                        Gson gson = new Gson();
                        ArrayList<ApiLink> apiLinksArrayList = new ArrayList<>();
                        AllApisLinksResponse gsonObject = gson.fromJson(response,AllApisLinksResponse.class);
                        apiLinksArrayList.addAll(gsonObject.getApiLinks());


                        if (apiLinksArrayList != null && apiLinksArrayList.size() > 0) {

                            // pick one of the returned keys at random
                            Random r = new Random();
                            int low = 0;
                            int high = apiLinksArrayList.size();
                            // nextInt(high - low) + low gives an index in [0, size); with three
                            // keys, for example, result is 0, 1 or 2.
                            int result = r.nextInt(high-low) + low;

                            String yt_key = apiLinksArrayList.get( result ).getLink();
                            if (yt_key != null && !yt_key.isEmpty()){
                                // The key is stored so that later launches read it in onCreate,
                                // and it is also used at once for the retry.
                                setSharedPreferences( "yt_key", yt_key );
                                API_KEY = yt_key;
                                getPlayList(playListID,API_KEY);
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

    /**
     * Fetches the playlist with an explicit key; the result handling matches getYoutubePlayList.
     */
    public void getPlayList(final String playListId, String api_key){
        SharepeepApi.getYoutubePlayList(this,playListId, api_key, new VolleyResponse() {
            @Override
            public void onResponse(String response) {
                if(progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                setSharedPreferences(playListId,response);
                showData(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                error.toString();
                // By now keysRequested is already true, so this call returns at once and the
                // failure ends here.
                getKeysResponse();
            }
        });
    }
}
