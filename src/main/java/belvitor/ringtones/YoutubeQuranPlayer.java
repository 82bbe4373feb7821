/*
 * Plays one YouTube video, passed by id in the intent, in a full-screen activity. onCreate first
 * starts getKeysResponse, then chooses a key: a stored "yt_key" preference first, then the
 * "yt_key" link in the cached API list, then the bundled resource. It initializes the player with
 * that key, and the callback cues the video. The key downloaded by getKeysResponse is only saved
 * to preferences, so it takes effect on a later launch, not in this activity.
 */
package belvitor.ringtones;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.bilali.pksports.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;

import belvitor.Model.AllApisLinksResponse.AllApisLinksResponse;
import belvitor.Model.AllApisLinksResponse.ApiLink;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.utils.UtilsAnees;

import java.util.ArrayList;
import java.util.Random;

public class YoutubeQuranPlayer extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, YouTubePlayer.PlaybackEventListener, YouTubePlayer.PlayerStateChangeListener{
    String Video_ID;
    YouTubePlayerView youTubePlayerView;
    int index;

    String API_KEY = "";

    LinearLayout ly_subscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so these calls come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_youtube_quran_player);

        UtilsAnees.setStatusBarColor(this,R.color.headerColor);

        ly_subscribe = findViewById(R.id.header);
        // Runs asynchronously; its result never changes API_KEY here.
        getKeysResponse();

        String yt_key = "";
        String getAllApisResponse = "" + retrivePreferencesValues("all_apis_response");
        if (getAllApisResponse != null && !getAllApisResponse.isEmpty() && !getAllApisResponse.equals("null")){
            Gson gson = new Gson();
            // Rebuilds the shared static API list from cache, replacing whatever another activity
            // left there.
            SelectBayansActivity.allApisLinksResponses = new ArrayList<>();
            AllApisLinksResponse allApisLinksResponse = gson.fromJson(getAllApisResponse, AllApisLinksResponse.class);
            SelectBayansActivity.allApisLinksResponses.addAll(allApisLinksResponse.getApiLinks());
        }

        if( SelectBayansActivity.allApisLinksResponses!= null && SelectBayansActivity.allApisLinksResponses.size() > 0){
            for (int a = 0; a < SelectBayansActivity.allApisLinksResponses.size(); a++) {
                String name = SelectBayansActivity.allApisLinksResponses.get(a).getName();
                // Takes the first entry named "yt_key"; later duplicates are ignored.
                if( name != null && !name.isEmpty() && name.equals("yt_key")){
                    yt_key = SelectBayansActivity.allApisLinksResponses.get(a).getLink();
                    break;
                }
            }
        }

        String getYTAPIKey = retrivePreferencesValues("yt_key");
        if (getYTAPIKey != null && !getYTAPIKey.isEmpty() ){
            API_KEY = getYTAPIKey;
        } else  {
            if (yt_key!= null && !yt_key.isEmpty() ){
                API_KEY = yt_key;
            } else {
                API_KEY = getString(R.string.apiKey);
            }
        }

        // Opens the channel in the YouTube app, or in any app that can view the URL if the app is
        // absent.
        ly_subscribe.setOnClickListener( new View.OnClickListener() {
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
        } );

        youTubePlayerView = (YouTubePlayerView)findViewById(R.id.youTubePlayer);
        youTubePlayerView.initialize(API_KEY,this);

        Bundle extras = getIntent().getExtras();
        if (extras != null){
            // "pos" is stored in index, and "video_id" is the video cued when initialization
            // succeeds.
            index = extras.getInt("pos");
            Video_ID = extras.getString("video_id");
        }

    }


    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        youTubePlayer.setPlaybackEventListener(this);
        youTubePlayer.setPlayerStateChangeListener(this);
        if(!b) {
            youTubePlayer.cueVideo(Video_ID);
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
    public void onStopped() {

    }

    @Override
    public void onPaused() {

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

    /**
     * Reads from the private "personaldata" preferences; a missing key yields "".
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
        // commit writes synchronously before returning.
        myEdit.commit();
    }

    /**
     * Looks up the "get_yt_keys" link in the cached API list, downloads the key list from it and
     * stores one key at random under "yt_key". Unlike the list activity, it has no once-only guard
     * and does not retry anything.
     */
    public void getKeysResponse() {

        String getGetYTApisKeyLink = "";

        // Malformed cached JSON is swallowed here, so the method then finds no link and sends no
        // request.
        try {

            String getAllApisResponse = "" + retrivePreferencesValues("all_apis_response");
            if (getAllApisResponse != null && !getAllApisResponse.isEmpty() && !getAllApisResponse.equals("null")) {
                Gson gson = new Gson();
                SelectBayansActivity.allApisLinksResponses = new ArrayList<>();
                AllApisLinksResponse allApisLinksResponse = gson.fromJson(getAllApisResponse, AllApisLinksResponse.class);
                SelectBayansActivity.allApisLinksResponses.addAll(allApisLinksResponse.getApiLinks());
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
        }catch (Exception e){

        }


        if ( getGetYTApisKeyLink != null && !getGetYTApisKeyLink.isEmpty() ){

            SharepeepApi.getLiveChannelsApi(this, getGetYTApisKeyLink, new VolleyResponse() {
                @Override
                public void onResponse(String response) {

                    try {


                        Gson gson = new Gson();
                        ArrayList<ApiLink> apiLinksArrayList = new ArrayList<>();
                        AllApisLinksResponse gsonObject = gson.fromJson(response, AllApisLinksResponse.class);
                        apiLinksArrayList.addAll(gsonObject.getApiLinks());


                        if (apiLinksArrayList != null && apiLinksArrayList.size() > 0) {

                            // pick one of the returned keys at random
                            Random r = new Random();
                            int low = 0;
                            int high = apiLinksArrayList.size();
                            // Gives an index in [0, size); with four keys, for example, result is
                            // 0 to 3.
                            int result = r.nextInt(high-low) + low;

                            String yt_key = apiLinksArrayList.get(result).getLink();
                            if (yt_key != null && !yt_key.isEmpty()){
                                // Only persisted: API_KEY and the player already initialized keep
                                // the key chosen in onCreate.
                                setSharedPreferences( "yt_key", yt_key );
                            }


                        }


                    }catch (Exception e){}
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.toString();
                }
            });
        }
    }
}
