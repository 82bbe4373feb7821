/*
 * Lists lectures from a response cached under "bayan_response" and refreshed from the "api_url"
 * intent extra, and opens PlayBayanActivity with the tapped row index as the string extra "pos".
 * onCreate shows the cache, or a progress dialog when nothing is cached and the device is online,
 * then calls getBayansList. getBayansList dismisses the dialog, parses the response, stores it and
 * rebinds the list. bayansArrayList is static, so the latest parsed list outlives this activity,
 * and "pos" is an index into it as displayed. The promoted-app banner path, OnlineOffline then
 * showAds then isAppInstaled, works on the shared ParentActivity1.appAdsResponse, honors an
 * "is_purchased" flag, and is hidden again on every resume.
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

import belvitor.Model.AllApisLinksResponse.ApiLink;
import belvitor.Model.AppAdsResponse.AppAdsResponse;
import belvitor.Model.AppAdsResponse.PublishAppsDatum;
import belvitor.Model.BayansListResponse.BayanList;
import belvitor.Model.BayansListResponse.BayansListResponse;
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

public class SelectBayansActivity extends ParentActivity {

    public static ArrayList<ApiLink> allApisLinksResponses;
    /**
     * Replaced wholesale on each parse, from the cache or the network. Its order is the row order,
     * so row index i is entry i.
     */
    public static ArrayList<BayanList> bayansArrayList;
    ListView listview;
    /**
     * Created once in onCreate and possibly replaced when nothing is cached. The network callback
     * dismisses whichever instance is current.
     */
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches inflate the same layout into the parent's content_frame; any exception
        // from that path falls back to setContentView.
        try {
            if (isTablet(SelectBayansActivity.this)) {
                ViewGroup contentFrameLayout = (ViewGroup) SelectBayansActivity.this.findViewById(R.id.content_frame);
                View parentView = getLayoutInflater().inflate(R.layout.activity_select_bayans, contentFrameLayout, true);
            } else {
                ViewGroup contentFrameLayout = (ViewGroup) SelectBayansActivity.this.findViewById(R.id.content_frame);
                View parentView = getLayoutInflater().inflate(R.layout.activity_select_bayans, contentFrameLayout, true);
            }
        } catch (Exception e) {
            setContentView(R.layout.activity_select_bayans);
        }
        UtilsAnees.setStatusBarColor(this, R.color.colorPrimaryDark);
        // The banner ad is only requested when AdmobAdsClass reports no purchase.
        if (!AdmobAdsClass.isPurchased(getApplicationContext())) {
            AdmobAds.showAdmobBanner(this, (LinearLayout) findViewById(R.id.banner_container));
        }
        // This second call runs after the first, so headerColor is the status bar color that
        // stays.
        UtilsAnees.setStatusBarColor(this, R.color.headerColor);
        listview = (ListView) findViewById(R.id.listview);
        progress = new ProgressDialog(this);
        progress.setMessage("Loading...");
        progress.setCancelable(true);

        if (isConnected()) {
            // The "" + prefix turns a missing value into the text "null", which is why the check
            // compares against "null" as well as empty.
            String lectures = "" + retrivePreferencesValues("bayan_response");
            if (lectures != null && !lectures.isEmpty() && !lectures.equals("null")) {
                Gson gson = new Gson();
                bayansArrayList = new ArrayList<>();
                BayansListResponse response = gson.fromJson(lectures, BayansListResponse.class);
                bayansArrayList.addAll(response.getBayanList());
                BayansListAdapter adapter = new BayansListAdapter(SelectBayansActivity.this, bayansArrayList);
                listview.setAdapter(adapter);
            } else {
                progress = new ProgressDialog(SelectBayansActivity.this.context);
                progress.setMessage("Loading...");
                progress.setCancelable(true);
                progress.show();
            }
            // The network refresh runs only when the launching intent has extras. Without them a
            // cached list is all that is shown.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                getBayansList(extras.getString("api_url"));
            }
        } else {
            String bayans_response = "" + retrivePreferencesValues("bayan_response");
            if (bayans_response != null && !bayans_response.isEmpty() && !bayans_response.equals("null")) {
                Gson gson = new Gson();
                bayansArrayList = new ArrayList<>();
                BayansListResponse response = gson.fromJson(bayans_response, BayansListResponse.class);
                bayansArrayList.addAll(response.getBayanList());
                BayansListAdapter adapter = new BayansListAdapter(SelectBayansActivity.this, bayansArrayList);
                listview.setAdapter(adapter);
            }
        }
        mTitle.setText("Listen Lectures");
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(SelectBayansActivity.this, PlayBayanActivity.class);
                // The position is passed as a string, for example "3" for the fourth row.
                intent.putExtra("pos", "" + i);
                startActivity(intent);
            }
        });

    }

    /**
     * Requests the lecture list and rebinds the adapter on success. A null or empty link does
     * nothing, and the dialog is then left as it is.
     */
    public void getBayansList(String apiLink) {
        if (apiLink != null && !apiLink.isEmpty()) {
            SharepeepApi.getBayansList(SelectBayansActivity.this, apiLink, new VolleyResponse() {
                @Override
                public void onResponse(String response) {
                    // The dialog is dismissed before parsing, so it closes even if parsing fails.
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    Gson gson = new Gson();
                    bayansArrayList = new ArrayList<>();
                    BayansListResponse lectures = gson.fromJson(response, BayansListResponse.class);
                    bayansArrayList.addAll(lectures.getBayanList());
                    // The raw response is stored only after it parses and its list is added, so a
                    // response without a lecture list never reaches the cache.
                    setSharedPreferences("bayan_response", response);

                    BayansListAdapter adapter = new BayansListAdapter(SelectBayansActivity.this, bayansArrayList);
                    listview.setAdapter(adapter);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // onErrorResponse only converts the error to a string, leaving the dialog, the
                    // list and the cache unchanged.
                    String error1 = error.toString();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reads the whole asset in one read sized by available() and decodes it as UTF-8. It returns
     * null when the asset can't be opened or read.
     */
    public String loadAdsJSONFromAsset(String fName) {
        String json = null;
        try {
            InputStream is = getAssets().open(fName);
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
     * Returns true when any network reports CONNECTED. A missing service, a null array or any
     * exception gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        boolean s = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                if (netInfo != null) {
                    for (NetworkInfo ni : netInfo) {
                        if (ni.getState() == NetworkInfo.State.CONNECTED) {
                            s = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }
        return s;
    }

    /**
     * A stored "is_purchased" value of exactly "yes" hides the banner and skips all ad loading.
     * Otherwise the ad data is seeded from appAds.json when the cache is empty, then re-parsed
     * from the cache and shown in either network branch, so a first run calls showAds twice.
     */
    public void OnlineOffline() {
        String is_purchased = retrivePreferencesValues("is_purchased");
        if (is_purchased != null && !is_purchased.isEmpty() && is_purchased.equals("yes")) {
            try {
                RelativeLayout ly_adds = (RelativeLayout) findViewById(R.id.ly_adds);
                ly_adds.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        } else {
            Gson gson = new Gson();
            if (retrivePreferencesValues("appAdsData").equals("")) {
                String loadJson = loadAdsJSONFromAsset("appAds.json");
                ParentActivity1.appAdsResponse = gson.fromJson(loadJson, AppAdsResponse.class);
                setSharedPreferences("appAdsData", loadJson);
                showAds();
            }
            if (isNetworkAvailable(this)) {
                String pref_apiResponse = retrivePreferencesValues("appAdsData");
                ParentActivity1.appAdsResponse = gson.fromJson(pref_apiResponse, AppAdsResponse.class);
                showAds();
            } else {
                String pref_apiResponse = retrivePreferencesValues("appAdsData");
                ParentActivity1.appAdsResponse = gson.fromJson(pref_apiResponse, AppAdsResponse.class);
                showAds();
            }
        }
    }


    /**
     * Chooses a random promoted app from the shared list when it holds more than one entry.
     * Installed picks are removed from the shared list and the method calls itself again, so each
     * retry draws from one fewer entry. For example, with 4 entries where a pick at index 1 is
     * installed, the next draw is over 3.
     */
    public void showAds() {
        ImageView iconImage = (ImageView) findViewById(R.id.img_icon);
        TextView tv_appName = (TextView) findViewById(R.id.tv_appName);
        RatingBar ratingbar = (RatingBar) findViewById(R.id.rt_rating);
        ImageView img_download = (ImageView) findViewById(R.id.img_download);
        ImageView img_close = (ImageView) findViewById(R.id.img_close);
        RelativeLayout ly_ads = (RelativeLayout) findViewById(R.id.ly_adds);
        // The close button only hides the banner. The shown entry stays in the shared list.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ly_ads.setVisibility(View.GONE);
            }
        });
        int size = ParentActivity1.appAdsResponse.getPublishAppsData().size();
        if (size > 1) {
            // pick a random promoted app; installed ones are dropped and another is tried
            int randomNum = new Random().nextInt((size));
            String package_name = ParentActivity1.appAdsResponse.getPublishAppsData().get(randomNum).getAppPackage();
            boolean isInstalled = isAppInstaled(package_name);
            if (isInstalled) {
                ly_ads.setVisibility(View.GONE);
                // The removal changes the static list that every screen reads, so the app stays
                // excluded until OnlineOffline parses the data again.
                ParentActivity1.appAdsResponse.getPublishAppsData().remove(randomNum);
                showAds();
            } else {
                ly_ads.setVisibility(View.VISIBLE);
                PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(randomNum);
                tv_appName.setText(publishAppsDatum.getAppName());
                Picasso.get().load(publishAppsDatum.getIconLink()).placeholder(R.drawable.ic_playstore).into(iconImage);
                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The market: URI targets an installed store app. If no activity can
                        // handle it, the https store page for the same package is opened instead.
                        Uri marketUri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                        try {

                            startActivity(marketIntent);
                        } catch (ActivityNotFoundException x) {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                                    + publishAppsDatum.getAppPackage() + "&hl=en"));
                            startActivity(i);
                        }
                    }
                });
            }
        } else {
            // A single remaining entry is shown if it is not installed. Otherwise it is removed
            // and the banner is hidden without a retry. An empty list just hides the banner.
            if (ParentActivity1.appAdsResponse.getPublishAppsData().size() > 0) {
                String package_name = ParentActivity1.appAdsResponse.getPublishAppsData().get(0).getAppPackage();
                boolean isInstalled = isAppInstaled(package_name);
                if (isInstalled) {
                    ly_ads.setVisibility(View.GONE);
                    ParentActivity1.appAdsResponse.getPublishAppsData().remove(0);
                } else {
                    ly_ads.setVisibility(View.VISIBLE);
                    PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(0);
                    tv_appName.setText(publishAppsDatum.getAppName());
                    Picasso.get().load(publishAppsDatum.getIconLink()).placeholder(R.drawable.ic_android_black_24dp).into(iconImage);
                    ly_ads.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Uri marketUri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                            try {

                                startActivity(marketIntent);
                            } catch (ActivityNotFoundException x) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                                        + publishAppsDatum.getAppPackage() + "&hl=en"));
                                startActivity(i);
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
     * Walks all installed applications and returns true on the first exact package-name match. A
     * null or unknown package gives false.
     */
    public boolean isAppInstaled(String appPackage) {
        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = getPackageManager();
        packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        boolean isInstalled = false;
        for (int i = 0; i < packages.size(); i++) {

            ApplicationInfo packageInfo = packages.get(i);
            String packageName = packageInfo.packageName;
            if (packageName != null && !packageName.isEmpty()) {
                if (packageName.equals(appPackage)) {
                    isInstalled = true;
                    break;
                }
            }
        }
        return isInstalled;
    }

    /**
     * The banner is hidden each time the screen resumes. A layout without ly_adds is ignored by
     * the try.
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
}
