/*
 * Shows a list of items loaded as JSON from a URL built from the intent's extras, and opens
 * whatever the user taps. The list is first read from a preferences cache keyed by the full URL,
 * then refreshed over the network through SharepeepApi. A tapped item with sub-categories opens
 * another instance of this same activity for the item's parameter, and a document item opens a web
 * viewer, PdfViewActivity or SelectMualimBookPageActivity. A separate house-ad panel is filled by
 * OnlineOffline and showAds from the static ParentActivity1.appAdsResponse, which both read and
 * shrink, and onResume hides that panel again.
 */
package com.welnonex;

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
import com.galletia.news.HolderActivity;
import com.squareup.picasso.Picasso;

import belvitor.Adapter.MualimAdapter;
import belvitor.Model.AppAdsResponse.AppAdsResponse;
import belvitor.Model.AppAdsResponse.PublishAppsDatum;
import belvitor.Model.MualimDashboard.Apps;
import belvitor.Model.MualimDashboard.MualimDashboardApiResponse;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.ringtones.ParentActivity;
import belvitor.ringtones.ParentActivity1;
import belvitor.utils.AdmobAds;
import belvitor.utils.AdmobAdsClass;
import belvitor.utils.UtilsAnees;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MualimActivity extends ParentActivity {
    /**
     * apiLink is the base URL without its parameter, so nested screens can append their own
     * parameter to it; title is overwritten with the tapped item's name on every click.
     */
    String apiLink, title;
    ListView listview;
    /**
     * Backs the adapter and the click handler; it is replaced by a new list on each cache read and
     * on each successful network response.
     */
    private ArrayList<Apps> booksResponseArrayList;
    /**
     * Static, so every instance of this screen writes the same field; it is assigned the same list
     * object as booksResponseArrayList, not a copy, and the last screen to load or be tapped
     * decides its contents.
     */
    public static ArrayList<Apps> booksImagesArrayList;
    /**
     * Static and set from the intent in onCreate; each nested screen is passed the current value
     * as an extra, so it stays the same down the chain unless an intent lacks it.
     */
    public static String imageBaseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the parent's content_frame; if that throws, the layout becomes the whole
        // content view instead.
        try {
            if (isTablet(this)) {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_mualim, contentFrameLayout, true);
            } else {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_mualim, contentFrameLayout, true);
            }
        } catch (Exception e) {
            setContentView(R.layout.activity_mualim);
        }
        UtilsAnees.setStatusBarColor(this, R.color.colorPrimaryDark);


        if (!AdmobAdsClass.isPurchased(getApplicationContext())) {

            AdmobAds.showAdmobBanner(this, ((LinearLayout) findViewById(R.id.banner_container)));
        }
        // Overrides the colour set a few lines above, so headerColor is the one that stays.
        UtilsAnees.setStatusBarColor(this, R.color.headerColor);
        listview = (ListView) findViewById(R.id.listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                String hasCategory = "";
                // Clicks before any list is loaded, or on a position past its end, are ignored.
                if (booksResponseArrayList != null && booksResponseArrayList.size() > 0) {
                    if (position < booksResponseArrayList.size()) {
                        booksImagesArrayList = new ArrayList<>();
                        // Publishes the tapped list through the static field before any target
                        // screen starts.
                        booksImagesArrayList = booksResponseArrayList;
                        hasCategory = booksResponseArrayList.get(position).getHasCategory();
                        String server = booksResponseArrayList.get(position).getServer();
                        title = booksResponseArrayList.get(position).getName();
                        // A category opens this activity again with the same base apiLink and the
                        // item's server value as the parameter; for example base "…/list?id=" and
                        // server "12" make the child load "…/list?id=12".
                        if (hasCategory != null && !hasCategory.isEmpty() && hasCategory.equals("yes")) {
                            Intent vt = new Intent(MualimActivity.this, MualimActivity.class);
                            vt.putExtra("api_url", apiLink);
                            vt.putExtra("api_parameter", server);
                            vt.putExtra("title", title);
                            vt.putExtra("image_base_url", imageBaseUrl);
                            startActivity(vt);
                            overridePendingTransition(0, 0);
                        } else if (hasCategory != null && !hasCategory.isEmpty() && hasCategory.equals("no")) {
                            String fileName = booksResponseArrayList.get(position).getFileName();
                            if (fileName != null && !fileName.isEmpty() && fileName.equals("link")) {
                                // For "link", server is a path relative to imageBaseUrl, and the
                                // joined URL is passed to the docs viewer page in a web view.
                                String localFile = imageBaseUrl + server;
                                String url = "https://docs.google.com/viewer?url=" + localFile;
                                HolderActivity.startWebViewActivity(MualimActivity.this, url, false, false, null);
                            } else if (fileName != null && !fileName.isEmpty() && fileName.equals("link_external")) {
                                Intent vt = new Intent(MualimActivity.this, PdfViewActivity.class);
                                vt.putExtra("title", title);
                                vt.putExtra("pdf_link", server);
                                startActivity(vt);
                                overridePendingTransition(0, 0);
                            } else {
                                // Any other fileName opens the page selector, whose intent carries
                                // only the title and base URL.
                                Intent vt = new Intent(MualimActivity.this, SelectMualimBookPageActivity.class);
                                vt.putExtra("title", title);
                                vt.putExtra("image_base_url", imageBaseUrl);
                                startActivity(vt);
                                overridePendingTransition(0, 0);
                            }
                        } else {
                            // Any hasCategory value other than "yes" or "no", including null or
                            // empty, is handled like a category.
                            Intent vt = new Intent(MualimActivity.this, MualimActivity.class);
                            vt.putExtra("api_url", apiLink);
                            vt.putExtra("api_parameter", server);
                            vt.putExtra("title", title);
                            vt.putExtra("image_base_url", imageBaseUrl);
                            startActivity(vt);
                            overridePendingTransition(0, 0);
                        }

                    }
                }

            }
        });
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            apiLink = extras.getString("api_url");
            title = extras.getString("title");
            imageBaseUrl = extras.getString("image_base_url");
            String apiParameter = extras.getString("api_parameter");
            if (apiLink != null && !apiLink.isEmpty()) {
                // The request URL is apiLink plus api_parameter; if the parameter extra is absent,
                // Java string concatenation appends the text "null".
                getBooksList(apiLink + apiParameter);

            }
            // Concatenation with "" shows the text "null" when the title extra is missing.
            mTitle.setText(title + "");
        }

    }

    /**
     * Shows a cached copy first when one exists, then always asks the network; both steps parse
     * the same MualimDashboardApiResponse shape, and apiLink is used both as the request URL and
     * as the cache key.
     */
    public void getBooksList(final String apiLink) {
        if (apiLink != null && !apiLink.isEmpty()) {
            // stays true unless a cached list could be shown
            boolean noCachedList = true;
            try {
                // The cache key is the full request URL, so each category level has its own cached
                // entry.
                String apiresponse = retrivePreferencesValues(apiLink);
                if (apiresponse != null && !apiresponse.isEmpty()) {
                    Gson gson = new Gson();
                    booksResponseArrayList = new ArrayList<>();
                    booksImagesArrayList = new ArrayList<>();
                    MualimDashboardApiResponse apiResponse = gson.fromJson(apiresponse, MualimDashboardApiResponse.class);
                    // A cached response is used only when its status is true; otherwise nothing is
                    // shown until the network answers.
                    if (apiResponse != null && apiResponse.getStatus() != null && apiResponse.getStatus()) {
                        booksResponseArrayList.addAll(apiResponse.getAppsList());
                        booksImagesArrayList = booksResponseArrayList;
                        if (booksResponseArrayList != null && booksResponseArrayList.size() > 0) {
                            String hasCategory = booksResponseArrayList.get(0).getHasCategory();
                            // Only the first item is checked: if it is a leaf, the whole cached
                            // list is left unshown.
                            if (hasCategory != null && !hasCategory.isEmpty() && hasCategory.equals("no")) {
                                // single items are opened from the network response
                            } else {

                                try {
                                    MualimAdapter adapter = new MualimAdapter(MualimActivity.this,
                                            booksResponseArrayList);
                                    listview.setAdapter(adapter);
                                } catch (Exception ignored) {
                                }
                                // Reached only when a cached list was put on screen, even if
                                // setting the adapter threw.
                                noCachedList = false;
                            }

                        }

                    }
                }

            } catch (Exception ignored) {

            }
            // noCachedList tells the request whether a cached list is already on screen; how it is
            // used is decided inside SharepeepApi.
            SharepeepApi.getApiResponseList(this, apiLink, noCachedList, new VolleyResponse() {
                @Override
                public void onResponse(String response) {
                    try {
                        Gson gson = new Gson();
                        // The list is replaced before parsing, but booksImagesArrayList is
                        // reassigned only if the status is true.
                        booksResponseArrayList = new ArrayList<>();
                        MualimDashboardApiResponse apiResponse = gson.fromJson(response, MualimDashboardApiResponse.class);
                        if (apiResponse != null && apiResponse.getStatus() != null && apiResponse.getStatus()) {
                            booksResponseArrayList.addAll(apiResponse.getAppsList());
                            booksImagesArrayList = booksResponseArrayList;
                            if (booksResponseArrayList != null && booksResponseArrayList.size() > 0) {
                                String hasCategory = booksResponseArrayList.get(0).getHasCategory();
                                String server = booksResponseArrayList.get(0).getServer();
                                // If the first item is a leaf, this screen opens that document in
                                // its own place and finishes, so a level holding documents is
                                // skipped and never shown as a list; such responses are also never
                                // cached.
                                if (hasCategory != null && !hasCategory.isEmpty() && hasCategory.equals("no")) {
                                    String fileName = booksResponseArrayList.get(0).getFileName();
                                    if (fileName != null && !fileName.isEmpty() && fileName.equals("link")) {
                                        String localFile = imageBaseUrl + server;
                                        String url = "https://docs.google.com/viewer?url=" + localFile;
                                        HolderActivity.startWebViewActivity(MualimActivity.this, url, false, false, null);
                                        finish();
                                    } else if (fileName != null && !fileName.isEmpty() && fileName.equals("link_external")) {
                                        Intent vt = new Intent(MualimActivity.this, PdfViewActivity.class);
                                        vt.putExtra("title", title);
                                        vt.putExtra("pdf_link", server);
                                        startActivity(vt);
                                        overridePendingTransition(0, 0);
                                        finish();
                                    } else {
                                        Intent vt = new Intent(MualimActivity.this, SelectMualimBookPageActivity.class);
                                        vt.putExtra("title", title);
                                        vt.putExtra("image_base_url", imageBaseUrl);
                                        startActivity(vt);
                                        overridePendingTransition(0, 0);
                                        finish();
                                    }



                                } else {
                                    // Only list responses are cached, overwriting the previous
                                    // entry under the same URL key, so the next visit can show
                                    // them at once.
                                    setSharedPreferences(apiLink, response);
                                    MualimAdapter adapter = new MualimAdapter(MualimActivity.this,
                                            booksResponseArrayList);
                                    listview.setAdapter(adapter);

                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    String errorMessage = error.toString();

                }
            });
        }
    }

    /**
     * Reads a bundled asset into a UTF-8 string using one buffer sized by available() and a single
     * read; returns null if opening or reading throws an IOException.
     */
    public String loadAdsJSONFromAsset(String fileName) {
        String json = null;
        try {

            InputStream is = getAssets().open(fileName);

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
     * True as soon as any network reported by getAllNetworkInfo is CONNECTED; no networks, a null
     * service or any exception gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();

                if (netInfo != null) {
                    for (int i = 0; i < netInfo.length; i++) {
                        if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Hides the ad panel when the stored "is_purchased" value is "yes"; otherwise it loads ad data
     * into the shared static response and calls showAds.
     */
    public void OnlineOffline() {
        // add pub apps ui
        String isPurchased = retrivePreferencesValues("is_purchased");
        if (isPurchased != null && !isPurchased.isEmpty() && isPurchased.equals("yes")) {
            try {
                RelativeLayout lyAdds = (RelativeLayout) findViewById(R.id.ly_adds);
                lyAdds.setVisibility(View.GONE);

            } catch (Exception ignored) {
            }
        } else {
            Gson gson = new Gson();
            String sharedApiPublishAppsData = retrivePreferencesValues("appAdsData");
            // On first use there is no stored ad data, so the bundled appAds.json is parsed,
            // stored under "appAdsData" and shown; showAds then runs a second time below.
            if (sharedApiPublishAppsData.equals("")) {
                String json = loadAdsJSONFromAsset("appAds.json");
                ParentActivity1.appAdsResponse = gson.fromJson(json, AppAdsResponse.class);
                setSharedPreferences("appAdsData", json);
                showAds();
            }
            // Both branches read back the stored copy, parse it again and show it, so the ad data
            // always comes from preferences here.
            if (isNetworkAvailable(this)) {
                sharedApiPublishAppsData = retrivePreferencesValues("appAdsData");
                ParentActivity1.appAdsResponse = gson.fromJson(sharedApiPublishAppsData, AppAdsResponse.class);
                showAds();
            } else {
                sharedApiPublishAppsData = retrivePreferencesValues("appAdsData");
                ParentActivity1.appAdsResponse = gson.fromJson(sharedApiPublishAppsData, AppAdsResponse.class);
                showAds();
            }

        }
    }

    /**
     * Picks one advertised app that is not installed and fills the panel with its name and icon;
     * entries for installed apps are removed from the shared list as they are found.
     */
    public void showAds() {
        final ImageView imageView = findViewById(R.id.img_icon);
        TextView tv_appName = findViewById(R.id.tv_appName);
        RatingBar rt_rating = findViewById(R.id.rt_rating);
        ImageView img_download = findViewById(R.id.img_download);
        ImageView img_close = findViewById(R.id.img_close);
        final RelativeLayout ly_ads = (RelativeLayout) findViewById(R.id.ly_adds);
        // Close hides the panel only until something makes it visible again.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ly_ads.setVisibility(View.GONE);
            }
        });
        int pubApps_size = ParentActivity1.appAdsResponse.getPublishAppsData().size();
        // With more than one entry a random index is tried; an installed pick is removed and
        // showAds recurses on the smaller list, for example 3 entries whose pick is installed
        // leave 2 to choose from, until an uninstalled pick or a single entry remains.
        if (pubApps_size > 1) {
            int random1 = new Random().nextInt(pubApps_size);
            boolean isAppInstaledHere = isAppInstaled(ParentActivity1.appAdsResponse.getPublishAppsData().get(random1).getAppPackage());
            if (isAppInstaledHere) {
                ly_ads.setVisibility(View.GONE);
                // The removal changes the static ParentActivity1.appAdsResponse, so that app is
                // also gone for later calls on any screen reading it.
                ParentActivity1.appAdsResponse.getPublishAppsData().remove(random1);
                showAds();
            } else {
                ly_ads.setVisibility(View.VISIBLE);
                final PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(random1);

                tv_appName.setText(publishAppsDatum.getAppName());
                // Picasso shows the placeholder until the icon URL loads.
                Picasso.get().load(publishAppsDatum.getIconLink()).placeholder(R.drawable.ic_playstore).into(imageView);
                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Opens the app's page through the market: scheme; if no activity handles
                        // it, the web store page is opened instead.
                        Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            Intent webIntent = new Intent(Intent.ACTION_VIEW);
                            webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en"));
                            startActivity(webIntent);

                        }
                    }
                });
            }

        } else if (ParentActivity1.appAdsResponse.getPublishAppsData().size() > 0) {
            // A single remaining entry is shown unless installed; if installed it is removed and
            // the panel stays hidden, with no recursion.
            boolean isAppInstaledHere = isAppInstaled(ParentActivity1.appAdsResponse.getPublishAppsData().get(0).getAppPackage());
            if (isAppInstaledHere) {
                ly_ads.setVisibility(View.GONE);
                ParentActivity1.appAdsResponse.getPublishAppsData().remove(0);
            } else {
                ly_ads.setVisibility(View.VISIBLE);

                final PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(0);
                tv_appName.setText(publishAppsDatum.getAppName());
                Picasso.get().load(publishAppsDatum.getIconLink()).placeholder(R.drawable.ic_android_black_24dp).into(imageView);
                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            Intent webIntent = new Intent(Intent.ACTION_VIEW);
                            webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en"));
                            startActivity(webIntent);

                        }
                    }
                });

            }

        } else {
            // No ad entries left: the panel stays hidden.
            ly_ads.setVisibility(View.GONE);
        }
    }

    /**
     * Scans every installed application for an exact package-name match, skipping null or empty
     * names, and stops at the first hit.
     */
    public boolean isAppInstaled(String mpackageName) {
        boolean is_installled = false;
        List<ApplicationInfo> apps = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        for (int i = 0; i < apps.size(); i++) {
            String packageName = apps.get(i).packageName;
            if (packageName != null && !packageName.isEmpty() && packageName.equals(mpackageName)) {
                is_installled = true;
                break;
            }
        }
        return is_installled;
    }

    /**
     * Hides the ad panel each time the screen comes to the front, including after onCreate, so a
     * panel shown before resuming is hidden again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            RelativeLayout lyAdds = (RelativeLayout) findViewById(R.id.ly_adds);
            lyAdds.setVisibility(View.GONE);

        } catch (Exception ignored) {
        }
    }
}
