/*
 * Plays the audio tracks of one category as a playlist with a matching list of rows. On creation
 * it reads a name and position from the intent extras and rebuilds the title and URL lists from a
 * category response cached in preferences. It then requests the same category over the network,
 * and the callback rebuilds everything from the fresh response. Each rebuild turns the
 * index-aligned title and URL lists into player entries through checkIfFilePresent, then hands the
 * playlist to the player and builds the adapter from it. Player time callbacks feed progress into
 * the adapter rows, while a separate set of methods picks and shows a promoted-app banner from ad
 * data held in a static field of ParentActivity1.
 */
package belvitor.ringtones;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.volley.VolleyError;
import com.bilali.pksports.R;
import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import belvitor.Adapter.AudioAdapter;
import belvitor.Model.AppAdsResponse.AppAdsResponse;
import belvitor.Model.AppAdsResponse.PublishAppsDatum;
import belvitor.Model.CategoryListResponse.CategoryListResponse;
import belvitor.Model.CategoryListResponse.ONLINEMP3;
import belvitor.Model.DownloadIdModel;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.utils.UtilsAnees;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PlayCategoryActivity extends ParentActivity implements OnInvalidPathListener, JcPlayerManagerListener {
    /**
     * Track titles, kept index-aligned with urlsList and also handed to the adapter, so both must
     * change together.
     */
    ArrayList<String> titlesArrayList = new ArrayList<>();

    private AudioAdapter audioAdapter;
    

    private static final String TAG = PlayCategoryActivity.class.getSimpleName();
    /**
     * One model per title, rebuilt alongside the playlist; here each carries only the title.
     */
    ArrayList<DownloadIdModel> downloadIdModelsArray = new ArrayList<>();
    int downloadIdOne;
    /**
     * Parsed entries from the most recent cached or network category response.
     */
    ArrayList<ONLINEMP3> naatDetailArrayList;
    private JcPlayerView player;
    private RecyclerView recyclerView;
    /**
     * Playlist being assembled; checkIfFilePresent appends to it, so it is replaced with a new
     * list before each rebuild.
     */
    ArrayList<JcAudio> jcAudios = new ArrayList<>();
    /**
     * Passed unchanged to the adapter constructor; nothing in this class assigns it again.
     */
    int myposition = 115;
    ArrayList<String> urlsList = new ArrayList<>();
    int pos = 0;
    String title = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout into content_frame when that container exists; if the lookup or
        // inflation throws, the layout becomes the whole content view instead.
        try {
            if (isTablet(this)) {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_play_category, contentFrameLayout, true);
            } else {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_play_category, contentFrameLayout, true);
            }
        } catch (Exception e) {
            setContentView(R.layout.activity_play_category);
        }
        UtilsAnees.setStatusBarColor(PlayCategoryActivity.this, R.color.headerColor);
        // Default heading, replaced by the category name once cached tracks are found.
        mTitle.setText("Listen Naat");

        Bundle bundle = getIntent().getExtras();
        naatDetailArrayList = new ArrayList<>();

        if (bundle != null) {
            // The extra must hold a decimal integer string; concatenating with "" turns a missing
            // value into "null", which Integer.parseInt rejects with NumberFormatException.
            pos = Integer.parseInt("" + bundle.getString("pos"));
            // Prefixing with "" means a missing name becomes the text "null", so title is never
            // null past this point.
            title = "" + bundle.getString("name");
            if (title != null && !title.isEmpty()) {
                Gson gsonn = new Gson();

                // Spaces become %20 so the name matches the key written by getCategoryList, e.g.
                // "Best Naats" gives "Best%20Naats" and the key "category_Best%20Naats".
                String encodedString = title.replaceAll(" ", "%20");


                // Cache read of the raw JSON last saved by getCategoryList; empty means this
                // category has not been fetched before.
                String responsee = retrivePreferencesValues("category_" + encodedString);
                if (responsee != null && !responsee.isEmpty()) {
                    naatDetailArrayList = new ArrayList<>();
                    CategoryListResponse categoryListResponse = gsonn.fromJson(responsee, CategoryListResponse.class);
                    naatDetailArrayList.addAll(categoryListResponse.getONLINEMP3());
                    if (naatDetailArrayList != null && naatDetailArrayList.size() > 0) {

                        for (int i = 0; i < naatDetailArrayList.size(); i++) {
                            urlsList.add(naatDetailArrayList.get(i).getMp3Url());
                            titlesArrayList.add(naatDetailArrayList.get(i).getMp3Title());
                        }

                        mTitle.setText(title);
                    }


                }

                // Runs even when the cache supplied tracks, so a fresh list replaces the cached
                // one when the response arrives.
                getCategoryList(encodedString);


            }
        }
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_launcher);

        recyclerView = findViewById(R.id.recyclerView);

        player = findViewById(R.id.jcplayer);
        jcAudios = new ArrayList<>();

        // One player entry per title; the bounds check skips a title that has no URL at the same
        // index.
        for (int i = 0; i < titlesArrayList.size(); i++) {

            DownloadIdModel downloadIdModel = new DownloadIdModel();
            downloadIdModel.setSurahName(titlesArrayList.get(i));
            downloadIdModelsArray.add(downloadIdModel);


            String text = titlesArrayList.get(i);

            if (urlsList != null && i < urlsList.size()) {

                String url = urlsList.get(i);

                // Appends to jcAudios, picking a local file or the remote URL.
                checkIfFilePresent("" + text, url);


            }
        }


        // With no cached data the playlist is empty here, and player and list are only set up in
        // the network callback.
        if (jcAudios != null && jcAudios.size() > 0) {
            player.initPlaylist(jcAudios, this);
            adapterSetup();
        }


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sizes the buffer from available() and reads once, decoding the bytes as UTF-8; returns null
     * if opening or reading throws IOException.
     */
    public String loadAdsJSONFromAsset(String jsonFile) {
        String json = null;
        try {
            InputStream is = getAssets().open(jsonFile);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Returns true as soon as any network the connectivity service reports is CONNECTED; a missing
     * service, a null array or any exception gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Hides the banner for purchased users; otherwise loads ad JSON into the static response field
     * and shows a banner.
     */
    public void OnlineOffline() {

        String purchased = retrivePreferencesValues("is_purchased");

        // Only the exact stored value "yes" counts as purchased.
        if (purchased != null && !purchased.isEmpty() && purchased.equals("yes")) {
            try {
                RelativeLayout ly_ads = (RelativeLayout) findViewById(R.id.ly_adds);
                ly_ads.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        } else {


            Gson gson = new Gson();

            String AdsListdata = retrivePreferencesValues("appAdsData");
            // An empty preference means no ad data yet, so the bundled appAds.json is parsed,
            // stored under appAdsData and shown once here.
            if (AdsListdata.equals("")) {
                AdsListdata = loadAdsJSONFromAsset("appAds.json");
                ParentActivity1.appAdsResponse = gson.fromJson(AdsListdata, AppAdsResponse.class);
                setSharedPreferences("appAdsData", AdsListdata);
                showAds();
            }

            // Reparses the stored JSON into the static field and shows a banner again.
            if (isNetworkAvailable(PlayCategoryActivity.this)) {
                AdsListdata = retrivePreferencesValues("appAdsData");
                ParentActivity1.appAdsResponse = gson.fromJson(AdsListdata, AppAdsResponse.class);
                showAds();
            } else {
                AdsListdata = retrivePreferencesValues("appAdsData");
                ParentActivity1.appAdsResponse = gson.fromJson(AdsListdata, AppAdsResponse.class);
                showAds();
            }
        }


    }

    /**
     * Picks one promoted app from the static list and fills the banner; an entry whose package is
     * already installed is removed from that list, so each call can shrink it for every later
     * caller.
     */
    public void showAds() {
        final ImageView img_icon = (ImageView) findViewById(R.id.img_icon);
        final TextView tv_appName = (TextView) findViewById(R.id.tv_appName);
        final RatingBar rt_rating = (RatingBar) findViewById(R.id.rt_rating);
        final ImageView img_download = (ImageView) findViewById(R.id.img_download);
        final ImageView img_close = (ImageView) findViewById(R.id.img_close);
        final RelativeLayout ly_ads = (RelativeLayout) findViewById(R.id.ly_adds);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ly_ads.setVisibility(View.GONE);
            }
        });

        int lenght = ParentActivity1.appAdsResponse.getPublishAppsData().size();

        // With more than one entry a random one is tried, e.g. with 3 entries nextInt(3) gives 0
        // to 2; if that app is installed it is removed and the recursive call picks among the
        // remaining 2.
        if (lenght > 1) {
            Random r = new Random();
            int i1 = r.nextInt(lenght);


            if (isAppInstaled(ParentActivity1.appAdsResponse.getPublishAppsData().get(i1).getAppPackage())) {
                ly_ads.setVisibility(View.GONE);
                ParentActivity1.appAdsResponse.getPublishAppsData().remove(i1);
                showAds();
            } else {
                ly_ads.setVisibility(View.VISIBLE);
                final PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(i1);
                tv_appName.setText(publishAppsDatum.getAppName());

                // Loads the icon asynchronously, showing the store placeholder until it arrives.
                Picasso.get()
                        .load(publishAppsDatum.getIconLink())
                        .placeholder(R.drawable.ic_playstore)
                        .into(img_icon);


                // Tapping the banner opens the store app for the package, falling back to the web
                // store page when no activity handles market: links.
                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mintent = null;
                        Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                        mintent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(mintent);
                        } catch (ActivityNotFoundException e) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en"));
                            startActivity(intent);
                        }


                    }
                });

            }


        } else if (ParentActivity1.appAdsResponse.getPublishAppsData().size() > 0) {
            // With exactly one entry there is no retry: an installed app is removed and the banner
            // stays hidden.
            if (isAppInstaled(ParentActivity1.appAdsResponse.getPublishAppsData().get(0).getAppPackage())) {
                ly_ads.setVisibility(View.GONE);
                ParentActivity1.appAdsResponse.getPublishAppsData().remove(0);


            } else {
                ly_ads.setVisibility(View.VISIBLE);
                final PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(0);
                tv_appName.setText(publishAppsDatum.getAppName());


                Picasso.get()
                        .load(publishAppsDatum.getIconLink())
                        .placeholder(R.drawable.ic_android_black_24dp)
                        .into(img_icon);


                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mintent = null;
                        Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                        mintent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(mintent);
                        } catch (ActivityNotFoundException e) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en"));
                            startActivity(intent);
                        }


                    }
                });
            }

        } else {
            // No entries left, so nothing is shown.
            ly_ads.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan of installed package names for an exact match; a null argument gives false
     * because equals never matches null.
     */
    public boolean isAppInstaled(String mpackageName) {

        boolean flag = false;
        PackageManager pManager = getPackageManager();
        List<ApplicationInfo> appList = pManager.getInstalledApplications(PackageManager.GET_META_DATA);
        for (int i = 0; i < appList.size(); i++) {
            ApplicationInfo appInfo = appList.get(i);
            String strAppName = appInfo.packageName;
            if (strAppName != null && !strAppName.isEmpty()) {
                if (strAppName.equals(mpackageName)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }


    /**
     * Hides the banner each time the activity resumes; the catch covers a layout without ly_adds,
     * where the null view throws on setVisibility.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            RelativeLayout ly_ads = (RelativeLayout) findViewById(R.id.ly_adds);
            ly_ads.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the category over the network, caches the raw response under "category_" plus the
     * name, and rebuilds titles, URLs, models and playlist from it.
     */
    public void getCategoryList(String name) {

        // onCreate passes a name with spaces already replaced, so from there this replacement
        // leaves the string unchanged.
        String finalName = name.replaceAll(" ", "%20");
        SharepeepApi.getCategoryList(PlayCategoryActivity.this, finalName, new VolleyResponse() {
            @Override
            public void onResponse(String response) {

                Gson gson = new Gson();

                naatDetailArrayList = new ArrayList<>();
                CategoryListResponse categoryListResponse = gson.fromJson(response, CategoryListResponse.class);
                naatDetailArrayList.addAll(categoryListResponse.getONLINEMP3());
                // The cache is written before the size check, so a response with no tracks still
                // overwrites earlier cached data.
                setSharedPreferences("category_" + finalName, response);
                // A response with no tracks leaves the cache-built lists, playlist and adapter in
                // place.
                if (naatDetailArrayList != null && naatDetailArrayList.size() > 0) {

                    // the fresh list replaces any entries loaded from the cache
                    urlsList.clear();
                    titlesArrayList.clear();
                    downloadIdModelsArray.clear();

                    for (int i = 0; i < naatDetailArrayList.size(); i++) {
                        urlsList.add(naatDetailArrayList.get(i).getMp3Url());
                        titlesArrayList.add(naatDetailArrayList.get(i).getMp3Title());
                    }


                    // A new list so checkIfFilePresent does not append to the cache-built
                    // playlist.
                    jcAudios = new ArrayList<>();

                    for (int i = 0; i < titlesArrayList.size(); i++) {

                        DownloadIdModel downloadIdModel = new DownloadIdModel();
                        downloadIdModel.setSurahName(titlesArrayList.get(i));
                        downloadIdModelsArray.add(downloadIdModel);


                        String text = titlesArrayList.get(i);

                        if (urlsList != null && i < urlsList.size()) {

                            String url = urlsList.get(i);

                            checkIfFilePresent("" + text, url);


                        }
                    }


                    if (jcAudios != null && jcAudios.size() > 0) {
                        // Reinitialises the player with the rebuilt playlist and rebuilds the
                        // adapter over it.
                        player.initPlaylist(jcAudios, PlayCategoryActivity.this);
                        adapterSetup();
                    }

                }
            }


            // Errors only build a string; whatever the cache supplied stays on screen.
            @Override
            public void onErrorResponse(VolleyError error) {
                error.toString();
            }

        });

    }



    /**
     * Posts the player notification when the activity is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        player.createNotification();
    }

    /**
     * Also posts the notification on pause, before onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
        player.createNotification();
    }

    /**
     * Releases the player when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.kill();
    }


    @Override
    public void onPreparedAudio(@NonNull JcStatus jcStatus) {
    }

    @Override
    public void onCompletedAudio() {
    }

    @Override
    public void onPaused(@NonNull JcStatus jcStatus) {
    }

    @Override
    public void onContinueAudio(@NonNull JcStatus jcStatus) {
    }

    @Override
    public void onPlaying(@NonNull JcStatus jcStatus) {
    }

    /**
     * Time updates are the only playback callback acted on; the others are empty.
     */
    @Override
    public void onTimeChanged(@NonNull JcStatus jcStatus) {
        updateProgress(jcStatus);
    }

    @Override
    public void onStopped(@NonNull JcStatus jcStatus) {
    }

    /**
     * Reports a playlist entry whose path could not be played.
     */
    @Override
    public void onPathError(@NonNull JcAudio jcAudio) {
        Toast.makeText(this, jcAudio.getPath() + " with problems", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onJcpError(@NonNull Throwable throwable) {
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * Logs the timing, then updates the adapter row for the current audio on the UI thread, since
     * the callback may arrive on another thread.
     */
    private void updateProgress(final JcStatus jcStatus) {
        Log.d(TAG, "Song duration = " + jcStatus.getDuration() + "\n" +
                " song position = " + jcStatus.getCurrentPosition());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 1 - remaining/duration equals position/duration; at 30000 of 120000 ms, 1 -
                // 90000/120000 = 0.25.
                float progress = 1 - (float) (jcStatus.getDuration() - jcStatus.getCurrentPosition()) / jcStatus.getDuration();
                audioAdapter.updateProgress(jcStatus.getJcAudio(), progress);
            }
        });
    }

    /**
     * Appends one entry to jcAudios: a local-file entry when a file named after the URL exists in
     * the app folder on external storage, otherwise a streaming entry for the URL; any exception,
     * such as a null url, adds nothing.
     */
    public void checkIfFilePresent(String name, String url) {

        try {
            String finalFolder = "";
            String folder_main = getString(R.string.folder_name);
            // local file name is the url with these characters stripped
            String fileName = url.replaceAll("[htt://+/,.]", "");

            // The folder is the external storage root plus the folder_name string resource.
            finalFolder = new File(Environment.getExternalStorageDirectory() + "/" + folder_main).getAbsolutePath();

            String local_address = finalFolder + "/" + fileName;
            File f = new File(local_address);
            if (f.exists()) {
                jcAudios.add( JcAudio.createFromFilePath( name, local_address));

            } else {
                jcAudios.add( JcAudio.createFromURL( name, url));
            }

        }
        catch (Exception e){

        }

    }

    /**
     * Builds the adapter over the player's own playlist and the title list, so row positions index
     * both.
     */
    protected void adapterSetup() {
        audioAdapter = new AudioAdapter(player.getMyPlaylist(), titlesArrayList, this, myposition);
        audioAdapter.setOnItemClickListener(new AudioAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Negative positions are ignored, so only real rows start playback.
                if (position >= 0) {
                    player.playAudio( player.getMyPlaylist().get(position));

                }
            }

            @Override
            public void onSongItemDeleteClicked(int position) {
                Toast.makeText(PlayCategoryActivity.this, "Delete song at position " + position, Toast.LENGTH_SHORT).show();
                jcAudios.get(position).getPath();
            }
        });
        // Change animations are turned off after attaching so frequent progress updates redraw
        // rows in place instead of cross-fading.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(audioAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

}
