/*
 * Shows a list of Quran entries parsed with Gson from JSON and opens TabActivity with the clicked
 * row's index. onCreate fills the list from JSON cached in preferences under
 * "read_quran_response". When online and given an "api_url" extra, it also calls getQuranList,
 * whose success replaces the shared static list, caches the raw response again and sets a new
 * adapter. A separate ad panel is driven by OnlineOffline and showAds, which load ad data from
 * preferences or the bundled appAds.json into ParentActivity1.appAdsResponse and advertise an app
 * that is not installed. onResume hides that panel again.
 */
package belvitor.ringtones;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bilali.pksports.R;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import belvitor.Model.AppAdsResponse.AppAdsResponse;
import belvitor.Model.AppAdsResponse.PublishAppsDatum;
import belvitor.Model.ReadQuranResponse.ReadQuran;
import belvitor.Model.ReadQuranResponse.ReadQuranResponse;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.utils.AdmobAds;
import belvitor.utils.AdmobAdsClass;
import belvitor.utils.UtilsAnees;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SelectQuranActivity extends ParentActivity {

    ListView listview;
    ProgressDialog progress;
    /**
     * Static, so it outlives this activity instance; every load assigns a brand-new list rather
     * than clearing the old one.
     */
    public static ArrayList<ReadQuran> quranArrayList ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated into the parent's content_frame; if anything in this block
        // throws, the layout becomes the whole content view instead.
        try {

            if (isTablet(this)) {
                ViewGroup contentFrameLayout =  findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_select_quran, contentFrameLayout, true);
            } else {

                ViewGroup contentFrameLayout =  findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_select_quran, contentFrameLayout, true);

            }

        } catch (Exception exception) {

            setContentView(R.layout.activity_select_quran);


        }
        UtilsAnees.setStatusBarColor(SelectQuranActivity.this, R.color.colorPrimaryDark);
        if( !AdmobAdsClass.isPurchased(getApplicationContext()))
        {

            AdmobAds.showAdmobBanner(SelectQuranActivity.this,(LinearLayout)findViewById(R.id.banner_container));
        }
        // This status bar call runs after the first one, so headerColor is the colour left in
        // effect.
        UtilsAnees.setStatusBarColor(SelectQuranActivity.this, R.color.headerColor);

        listview =  findViewById(R.id.listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(SelectQuranActivity.this, TabActivity.class);
                // The clicked row's zero-based position is passed as the "index" extra.
                intent.putExtra("index", i);
                startActivity(intent);
            }
        });


        Gson gson = new Gson();
        boolean status = isConnected();

        if (status) {
            // Prefixing "" turns a missing stored value into the text "null", which is why that
            // string is compared along with the empty check.
            String bibleResponse = "" + retrivePreferencesValues("read_quran_response");

            // With nothing cached, a cancelable progress dialog stays up until getQuranList's
            // success or error callback dismisses it.
            if (bibleResponse == null || bibleResponse.isEmpty() || bibleResponse.equals("null")) {
                progress = new ProgressDialog(context);
                progress.setMessage("Loading...");
                progress.setCancelable(true);
                progress.show();
            } else {
                // A cached response is shown at once, so the list has content before the network
                // call below answers.
                quranArrayList = new ArrayList<>();

                ReadQuranResponse response = gson.fromJson(bibleResponse, ReadQuranResponse.class);
                if (response != null && response.getReadQuran() != null)
                    quranArrayList.addAll(response.getReadQuran());

                ReadQuranAdapter adapter = new ReadQuranAdapter(SelectQuranActivity.this, quranArrayList);
                listview.setAdapter(adapter);
            }

            // The fetch runs only when the intent carries extras; getQuranList then ignores a null
            // or empty "api_url".
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String apiLink = extras.getString("api_url");
                getQuranList(apiLink);


            }
        } else {

            // Offline, only the cache can be shown; unlike the online path, an empty cached list
            // sets no adapter at all.
            String bibleResponse = "" + retrivePreferencesValues("read_quran_response");
            if (bibleResponse == null || bibleResponse.isEmpty() || bibleResponse.equals("null")) {


            } else {
                quranArrayList = new ArrayList<>();

                ReadQuranResponse response = gson.fromJson(bibleResponse, ReadQuranResponse.class);

                if (response != null && response.getReadQuran() != null && response.getReadQuran().size() > 0)
                {
                    quranArrayList.addAll(response.getReadQuran());

                    ReadQuranAdapter adapter = new ReadQuranAdapter(SelectQuranActivity.this, quranArrayList);
                    listview.setAdapter(adapter);
                }

            }
        }
    }

    public void getQuranList(String apiUrl)
    {
        // A null or empty URL makes no request, so a progress dialog opened in onCreate is not
        // dismissed here.
        if (apiUrl!=null&&!apiUrl.isEmpty()) {

            SharepeepApi.getQuranList(SelectQuranActivity.this, apiUrl, new VolleyResponse() {
                @Override
                public void onResponse(String response) {
                    try {
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }

                        Gson gson = new Gson();
                        // The static list is replaced before parsing. If the JSON fails to parse
                        // or lacks the list, the exception is swallowed with this empty list
                        // already assigned, and the previous adapter stays on the view.
                        quranArrayList = new ArrayList<>();
                        ReadQuranResponse response1 = gson.fromJson(response, ReadQuranResponse.class);
                        quranArrayList.addAll( response1.getReadQuran());
                        // The raw response is cached only after it has parsed and been added, so
                        // the key that onCreate reads holds JSON that parsed at least once.
                        setSharedPreferences("read_quran_response", response);

                        ReadQuranAdapter adapter = new ReadQuranAdapter(SelectQuranActivity.this, quranArrayList);
                        listview.setAdapter(adapter);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the dialog is closed, and any list and adapter set from the cache
                    // stay as they are.
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    error.toString();
                }
            });
        }
    }

    /**
     * Reads an asset into a buffer sized by available(), decodes it as UTF-8 and returns the text,
     * or null when opening or reading throws IOException.
     */
    public String loadAdsJSONFromAsset( String jsonFile) {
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
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED; a missing
     * service, a null array or any exception gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                if (netInfo != null) {
                    for (NetworkInfo ni : netInfo) {
                        if (ni.getState() == NetworkInfo.State.CONNECTED)
                            return true;
                    }
                }
            }
        } catch (Exception ex) {
        }
        return false;
    }

    public void OnlineOffline() {

        // A stored "yes" under "is_purchased" hides the ad panel and skips all ad loading; the try
        // covers a layout without ly_adds.
        String purchased = retrivePreferencesValues("is_purchased");
        if (purchased != null && !purchased.isEmpty() && purchased.equals("yes")) {
            try {
                RelativeLayout ly_adds = (RelativeLayout) findViewById(R.id.ly_adds);
                ly_adds.setVisibility(View.GONE);
            } catch (Exception ex) {
            }

            return;
        }
        Gson gson = new Gson();
        String appsData = retrivePreferencesValues("appAdsData");
        // When no ad data is cached yet, the bundled appAds.json is parsed, stored under
        // "appAdsData" and shown, and the step below then parses and shows it again.
        if (appsData.equals("")) {
            String jsonFileAppAds = loadAdsJSONFromAsset("appAds.json");
            ParentActivity1.appAdsResponse = gson.fromJson(jsonFileAppAds, AppAdsResponse.class);
            setSharedPreferences("appAdsData", jsonFileAppAds);
            showAds();
        }

        //Connection Available
        if (isNetworkAvailable(SelectQuranActivity.this)) {
            // Both network branches reparse the cached "appAdsData" into the shared response,
            // which restores any entries that showAds had removed.
            ParentActivity1.appAdsResponse = gson.fromJson(retrivePreferencesValues("appAdsData"), AppAdsResponse.class);
            showAds();

        }
        //No internet connection
        else {

            ParentActivity1.appAdsResponse = gson.fromJson(retrivePreferencesValues("appAdsData"), AppAdsResponse.class);
            showAds();

        }
    }

    /**
     * Needs ParentActivity1.appAdsResponse to be set first, as OnlineOffline does; the close
     * button only hides the panel and leaves the data untouched.
     */
    public void showAds() {

        ImageView img_icon = (ImageView) findViewById(R.id.img_icon);
        TextView tv_appName = (TextView) findViewById(R.id.tv_appName);
        RatingBar rt_rating = (RatingBar) findViewById(R.id.rt_rating);
        ImageView img_download = (ImageView) findViewById(R.id.img_download);
        ImageView img_close = (ImageView) findViewById(R.id.img_close);
        final RelativeLayout ly_ads = (RelativeLayout) findViewById(R.id.ly_adds);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ly_ads.setVisibility(View.GONE);
            }
        });

        int size = ParentActivity1.appAdsResponse.getPublishAppsData().size();

        // With several entries a random index in 0..size-1 is tried. An installed app is removed
        // and showAds recurses on the shorter list: size 3 with index 2 installed leaves 2 entries
        // and draws again. This repeats until an uninstalled app is drawn or one or zero entries
        // remain.
        if (size > 1) {
            // pick a random app to advertise
            Random r = new Random();
            int i1 = r.nextInt(size);


            boolean isInstalled = isAppInstaled(ParentActivity1.appAdsResponse.getPublishAppsData().get(i1).getAppPackage());

            if (isInstalled) {
                ly_ads.setVisibility(View.GONE);

                // Removal changes the shared static response, so later calls see the shortened
                // list until it is reparsed.
                ParentActivity1.appAdsResponse.getPublishAppsData().remove(i1);
                showAds();
            } else {
                ly_ads.setVisibility(View.VISIBLE);
                final PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(i1);
                tv_appName.setText(publishAppsDatum.getAppName());

                Picasso.get().load(publishAppsDatum.getIconLink()).placeholder(R.drawable.ic_playstore).into(img_icon);

                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The market: URI opens a store app; if no activity handles it, the Play
                        // Store web page for the same package opens instead.
                        Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Intent browser = new Intent(Intent.ACTION_VIEW);
                            browser.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en"));
                            startActivity(browser);
                        }

                    }
                });
            }


        } else if (ParentActivity1.appAdsResponse.getPublishAppsData().size() > 0) {
            // With exactly one entry there is no draw or recursion: an installed app is removed
            // and the panel hidden, otherwise that app is shown.
            boolean isInstalled = isAppInstaled(ParentActivity1.appAdsResponse.getPublishAppsData().get(0).getAppPackage());

            if (isInstalled) {
                ly_ads.setVisibility(View.GONE);
                ParentActivity1.appAdsResponse.getPublishAppsData().remove(0);

            } else {
                ly_ads.setVisibility(View.VISIBLE);
                final PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(0);
                tv_appName.setText(publishAppsDatum.getAppName());

                Picasso.get().load(publishAppsDatum.getIconLink()).placeholder(R.drawable.ic_android_black_24dp).into(img_icon);

                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Intent browser = new Intent(Intent.ACTION_VIEW);
                            browser.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en"));
                            startActivity(browser);
                        }
                    }
                });
            }
        } else {
            // An empty app list, including one emptied by earlier removals, hides the panel.
            ly_ads.setVisibility(View.GONE);
        }

    }

    /**
     * Scans each installed application's package name for an exact match and stops at the first
     * hit; null or empty names are skipped.
     */
    public boolean isAppInstaled(String mpackageName) {

        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        List<ApplicationInfo> list = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (int i = 0; i < list.size(); i++) {
            String packageName = list.get(i).packageName;
            if (packageName != null && !packageName.isEmpty()) {
                if (packageName.equals(mpackageName)) {
                    app_installed = true;
                    break;
                }
            }
        }
        return app_installed;
    }
    @Override
    protected void onResume() {
        super.onResume();

        try {
            // The ad panel is hidden on every resume, and the empty catch tolerates a layout
            // without ly_adds.
            RelativeLayout ly_ads = (RelativeLayout) findViewById(R.id.ly_adds);
            ly_ads.setVisibility(View.GONE);

        } catch (Exception ex) {
        }
    }



}
