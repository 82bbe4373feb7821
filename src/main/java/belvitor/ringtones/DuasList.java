/*
 * Lists dua categories, first from JSON cached under "dua_response" and then, when online and
 * given an "api_url" extra, from a network fetch that replaces both the cache and the list.
 * Tapping a row starts DuasDetail with the row index, and DuasDetail reads the public static list
 * with it, so that list and the adapter rows must stay in the same order. The class also drives a
 * panel that promotes other apps. OnlineOffline seeds "appAdsData" from the appAds.json asset,
 * parses it into the shared ParentActivity1.appAdsResponse and calls showAds, which picks an app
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

import belvitor.Adapter.DuasListAdapter;
import belvitor.Model.AppAdsResponse.AppAdsResponse;
import belvitor.Model.AppAdsResponse.PublishAppsDatum;
import belvitor.Model.IslamiDuasResponse.IslamiDuasResponse;
import belvitor.Model.IslamiDuasResponse.IslamicDuasList;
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

public class DuasList extends ParentActivity {

    ListView listView;
    /**
     * Shared with DuasDetail, which indexes it by the tapped row. Each load builds a new list and
     * then a new adapter over it, so row positions always match indices. It stays null until some
     * JSON parses.
     */
    public static ArrayList<IslamicDuasList> duasListArrayList;
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (isTablet(DuasList.this)) {
                final ViewGroup viewGroup = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_duas_list, viewGroup, true);
            } else {
                final ViewGroup viewGroup = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_duas_list, viewGroup, true);
            }
        } catch (Exception e) {
            setContentView(R.layout.activity_duas_list);
        }

        UtilsAnees.setStatusBarColor(DuasList.this, R.color.headerColor);


        // The banner appears only when AdmobAdsClass reports no purchase.
        if (!AdmobAdsClass.isPurchased(DuasList.this)) {
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
            AdmobAds.showAdmobBanner(DuasList.this, adContainer);
        }

        progress = new ProgressDialog(this);
        listView = (ListView) findViewById(R.id.listview_duas);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent detail = new Intent(DuasList.this, DuasDetail.class);
                // The position travels as a string, e.g. row 2 becomes "2", and DuasDetail parses
                // it back with Integer.parseInt.
                detail.putExtra("pos", i + "");

                startActivity(detail);
            }
        });
        // Online, the cached list is shown at once and then refreshed from the network. Offline,
        // only the cache is used.
        if (isConnected()) {
            // Appending "" turns a missing preference into the text "null", which is why the
            // equals("null") test is what catches a missing value.
            String response = retrivePreferencesValues("dua_response") + "";
            if (response != null && !response.isEmpty() && !response.equals("null")) {
                Gson gson = new Gson();
                duasListArrayList = new ArrayList<>();
                IslamiDuasResponse responseData = gson.fromJson(response, IslamiDuasResponse.class);
                // The adapter is set only when at least one category parsed, so an empty cache
                // leaves the ListView without rows until the fetch answers.
                if (responseData != null && responseData.getIslamicDuasList() != null && responseData.getIslamicDuasList().size() > 0) {
                    duasListArrayList.addAll(responseData.getIslamicDuasList());
                    DuasListAdapter duasListAdapter = new DuasListAdapter(getApplicationContext(), duasListArrayList);
                    listView.setAdapter(duasListAdapter);
                }
            }
            Bundle b = getIntent().getExtras();
            // The fetch runs only when the launching intent carries extras. The URL comes from its
            // "api_url" entry.
            if (b != null) {
                String api_url=b.getString("api_url");
                getDuasList(api_url);
            }

        } else {
            String response = retrivePreferencesValues("dua_response") + "";
            if (response != null && !response.isEmpty() && !response.equals("null")) {
                Gson gson = new Gson();
                duasListArrayList = new ArrayList<>();
                // On this path parse failures are swallowed, leaving duasListArrayList as an empty
                // list and no adapter. An empty but valid list is accepted here.
                try {
                    IslamiDuasResponse responseData = gson.fromJson(response, IslamiDuasResponse.class);
                    if (responseData != null && responseData.getIslamicDuasList() != null) {
                        duasListArrayList.addAll(responseData.getIslamicDuasList());
                        DuasListAdapter duasListAdapter = new DuasListAdapter(getApplicationContext(), duasListArrayList);
                        listView.setAdapter(duasListAdapter);
                    }
                } catch (Exception ex) {
                }
            }
        }

    }


    /**
     * Requests the categories through SharepeepApi. A response that parses with a non-null list is
     * cached under "dua_response" for later launches, and it replaces the list and adapter.
     */
    private void getDuasList(String api) {
        // Appending "" turns a null argument into "null", so only an empty URL skips the request.
        String url=api+"";
        if (url!=null && !url.isEmpty()) {
            SharepeepApi.getIslamicDuas(DuasList.this, url, new VolleyResponse() {
                @Override
                public void onResponse(String response) {
                    try {
                        Gson gson = new Gson();
                        IslamiDuasResponse responseData = gson.fromJson(response, IslamiDuasResponse.class);
                        if (responseData != null && responseData.getIslamicDuasList() != null) {
                            // The response is cached only after it parses with a list, so an
                            // unparseable reply never overwrites a good cached copy.
                            setSharedPreferences("dua_response", response);
                            duasListArrayList = new ArrayList<>();
                            duasListArrayList.addAll(responseData.getIslamicDuasList());
                            DuasListAdapter duasListAdapter = new DuasListAdapter(getApplicationContext(), duasListArrayList);
                            listView.setAdapter(duasListAdapter);
                        }

                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure nothing is shown or stored, and whatever list is already on
                    // screen stays.
                    error.toString();
                }
            });
        }
    }

    /**
     * Reads the asset named mfile into a buffer sized by available(), in one read call, and
     * decodes it as UTF-8. It returns null on IOException.
     */
    public String loadAdsJSONFromAsset(String mfile) {
        String json = null;
        try {
            InputStream is;
            is = getAssets().open(mfile);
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
     * Returns true as soon as any network reports CONNECTED. It returns false when there is no
     * connectivity service or no network info, or when any exception is thrown.
     */
    public boolean isNetworkAvailable(Context context)
    {
        try{
            ConnectivityManager conMngr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (conMngr!= null) {
                NetworkInfo[] netInfo = conMngr.getAllNetworkInfo();
                if (netInfo != null) {
                    for (int i = 0; i < netInfo.length; i++) {
                        if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        }
        catch (Exception es)
        {

        }
        return false;
    }

    /**
     * On a first run it seeds "appAdsData" from the bundled asset and shows an ad. Then, online or
     * not, it parses the stored copy into the shared response again and shows once more, so a
     * first run calls showAds twice.
     */
    public void OnlineOffline() {
        Gson gson = new Gson();
        if (retrivePreferencesValues("appAdsData").equals("")) {
            String appAddString = loadAdsJSONFromAsset("appAds.json");
            ParentActivity1.appAdsResponse = gson.fromJson(appAddString, AppAdsResponse.class);
            setSharedPreferences("appAdsData", appAddString);
            showAds();
        }
        if (isNetworkAvailable(this))
        {
            ParentActivity1.appAdsResponse = gson.fromJson(retrivePreferencesValues("appAdsData"), AppAdsResponse.class);
            showAds();

        }

        else {
            ParentActivity1.appAdsResponse = gson.fromJson(retrivePreferencesValues("appAdsData"), AppAdsResponse.class);
            showAds();

        }
    }

    /**
     * With more than one entry it picks one at random. An installed app is removed from the shared
     * list and the call recurses. For example, with 3 entries nextInt(3) might give 1. If that app
     * is installed it is removed and the call retries with 2. Once one entry remains, the else
     * branch checks only index 0 and does not recurse. An empty list hides the panel.
     */
    public void showAds() {
        ImageView img_icon = (ImageView) findViewById(R.id.img_icon);
        TextView tv_appName = (TextView) findViewById(R.id.tv_appName);
        RatingBar rt_rating = (RatingBar) findViewById(R.id.rt_rating);
        ImageView img_download = (ImageView) findViewById(R.id.img_download);
        ImageView img_close = (ImageView) findViewById(R.id.img_close);
        RelativeLayout ly_ads = (RelativeLayout) findViewById(R.id.ly_adds);
        // Close hides the panel. Only a later showAds call that finds an uninstalled app makes it
        // visible again.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ly_ads.setVisibility(View.GONE);
            }
        });
        int numdata = ParentActivity1.appAdsResponse.getPublishAppsData().size();
        if (numdata > 1) {
            Random random = new Random();

            // numdata / 1 equals numdata, so l ranges from 0 to numdata - 1.
            int l = random.nextInt(numdata / 1);
            boolean result = isAppInstaled(ParentActivity1.appAdsResponse.getPublishAppsData().get(l).getAppPackage());
            if (result) {
                ly_ads.setVisibility(View.GONE);
                // Removing the entry from the shared response means later calls in this process
                // skip the app too.
                ParentActivity1.appAdsResponse.getPublishAppsData().remove(l);
                showAds();
            } else {
                ly_ads.setVisibility(View.VISIBLE);
                final PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(l);
                tv_appName.setText(publishAppsDatum.getAppName());
                Picasso.get().load(publishAppsDatum.getIconLink()).placeholder(R.drawable.ic_playstore).into(img_icon);
                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the store app's page first. If no activity handles market: links,
                        // it falls back to the web store page.
                        Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en"));
                            startActivity(intent);
                        }
                    }
                });
            }
        } else {
            if (ParentActivity1.appAdsResponse.getPublishAppsData().size() > 0) {
                int l = 0;
                boolean result = isAppInstaled(ParentActivity1.appAdsResponse.getPublishAppsData().get(l).getAppPackage());
                if (result) {
                    ly_ads.setVisibility(View.GONE);
                    // There is no retry here: removing the only entry leaves the panel hidden and
                    // the list empty.
                    ParentActivity1.appAdsResponse.getPublishAppsData().remove(l);
                } else {
                    ly_ads.setVisibility(View.VISIBLE);
                    final PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(l);
                    tv_appName.setText(publishAppsDatum.getAppName());
                    Picasso.get().load(publishAppsDatum.getIconLink()).placeholder(R.drawable.ic_android_black_24dp).into(img_icon);
                    ly_ads.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en"));
                                startActivity(intent);
                            }
                        }
                    });
                }
            } else {
                ly_ads.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scans every installed application for an exact package-name match, skipping null or empty
     * names. It returns false when nothing matches.
     */
    public boolean isAppInstaled(String mpackageName) {

        boolean exists;
        PackageManager packMng;
        List<ApplicationInfo> packlist;

        exists = false;
        packMng = getPackageManager();
        packlist = packMng.getInstalledApplications(PackageManager.GET_META_DATA);

        for (int i = 0; i < packlist.size(); i++) {
            ApplicationInfo packInfo = packlist.get(i);
            if (packInfo.packageName != null && !packInfo.packageName.isEmpty() && packInfo.packageName.equals(mpackageName)) {
                exists = true;
                break;
            }
        }
        return exists;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the promotion panel each time the activity returns to the front. The catch
        // swallows any failure, such as findViewById returning null when the panel is not in the
        // layout.
        try {
            RelativeLayout ly_ads = (RelativeLayout) findViewById(R.id.ly_adds);
            ly_ads.setVisibility(View.GONE);
        } catch (Exception ex) {
        }
    }
}
