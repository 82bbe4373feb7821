/*
 * Shows a list of categories fetched from a URL passed in the launching Intent, and opens the
 * player screen for the tapped entry. getNaatKhuanList first fills the list from JSON cached in
 * preferences under that URL, then asks SharepeepApi for fresh data, caches it and rebuilds the
 * adapter. OnlineOffline and showAds manage a self-promotion box that reads app entries from the
 * static ParentActivity1.appAdsResponse. The data there comes from preferences or, on first use,
 * from a bundled asset. onResume hides that box every time the screen returns to the foreground.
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

import belvitor.Adapter.RashidFunctionCategoryAdapter;
import belvitor.Model.AppAdsResponse.AppAdsResponse;
import belvitor.Model.AppAdsResponse.PublishAppsDatum;
import belvitor.Model.NaatCategoriesResponse.NaatCategoriesResponse;
import belvitor.Model.NaatCategoriesResponse.RashidFunction;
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

public class SelectNaatKhuwanActivity extends ParentActivity {

    ListView listview;
    /**
     * Backs the current adapter and is indexed by the click handler; each cache load or network
     * response replaces it with a new list.
     */
    public ArrayList<RashidFunction> naatKhuwanArrayList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




        // If inflating into the parent's content_frame throws, the screen falls back to using the
        // layout as its whole content view.
        try {
            if (isTablet(this)) {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_select_naat_khuwan, contentFrameLayout, true);
            } else {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_select_naat_khuwan, contentFrameLayout, true);
            }
        } catch (Exception e) {
            setContentView(R.layout.activity_select_naat_khuwan);
        }

        UtilsAnees.setStatusBarColor(SelectNaatKhuwanActivity.this, R.color.colorPrimaryDark);


        // The banner is requested only for users who have not purchased.
        boolean isPurchased = AdmobAdsClass.isPurchased(getApplicationContext());
        if (!isPurchased) {
            AdmobAds.showAdmobBanner(this, (LinearLayout) findViewById(R.id.banner_container));
        }



        UtilsAnees.setStatusBarColor(SelectNaatKhuwanActivity.this, R.color.headerColor);


        listview = (ListView) findViewById(R.id.listview);

        // A missing or empty api_url skips loading, leaving the list empty; a missing title shows
        // as the text null because of the concatenation.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String api_url = bundle.getString("api_url");
            String title = bundle.getString("title");
            if (api_url != null && !api_url.isEmpty()) {
                getNaatKhuanList(api_url);
            }

            mTitle.setText(title + "");

        }


        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Ignores taps before any data has loaded.
                if (naatKhuwanArrayList != null && naatKhuwanArrayList.size() > 0) {


                    String category = naatKhuwanArrayList.get(position).getName() + "";

                    Intent ringTonesIntent = new Intent(SelectNaatKhuwanActivity.this, PlayNaatActivity.class);
                    // The tapped entry's server value becomes the next screen's api_url, and the
                    // position is sent as a string rather than an int.
                    ringTonesIntent.putExtra("api_url", naatKhuwanArrayList.get(position).getServer() + "");
                    ringTonesIntent.putExtra("pos", "" + position);
                    ringTonesIntent.putExtra("name", category + "");
                    startActivity(ringTonesIntent);
                }
            }
        });


    }


    /**
     * Does nothing for a null or empty link, and otherwise issues one network request per call.
     * The URL doubles as the preferences key, so each category URL has its own cached copy.
     */
    public void getNaatKhuanList(final String apiLink) {
        if (apiLink != null && !apiLink.isEmpty()) {

            // show the cached list first, then refresh from the network
            try {
                // Concatenating with "" turns a null preference value into the text null, which
                // the check below rejects. Any parse failure is swallowed, and the network request
                // still runs.
                String jsonData = retrivePreferencesValues(apiLink) + "";
                if (jsonData != null && !jsonData.isEmpty() && !jsonData.equals("null")) {
                    Gson gson = new Gson();
                    naatKhuwanArrayList = new ArrayList<>();
                    NaatCategoriesResponse naatKhuwanResponse = gson.fromJson(jsonData, NaatCategoriesResponse.class);
                    naatKhuwanArrayList.addAll(naatKhuwanResponse.getRashidFunction());
                    RashidFunctionCategoryAdapter naatKhuwanAdapter = new RashidFunctionCategoryAdapter(SelectNaatKhuwanActivity.this, naatKhuwanArrayList);
                    listview.setAdapter(naatKhuwanAdapter);
                }
            } catch (Exception e) {
            }

            SharepeepApi.getNaatKhuwanList(SelectNaatKhuwanActivity.this, apiLink,
                    new VolleyResponse() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                Gson gson = new Gson();
                                // The raw response is stored before parsing, so it becomes the
                                // next cache even if parsing it fails below.
                                setSharedPreferences(apiLink, response);
                                naatKhuwanArrayList = new ArrayList<>();
                                NaatCategoriesResponse naatKhuwanResponse = gson.fromJson(response, NaatCategoriesResponse.class);
                                naatKhuwanArrayList.addAll(naatKhuwanResponse.getRashidFunction());
                                RashidFunctionCategoryAdapter naatKhuwanAdapter = new RashidFunctionCategoryAdapter(SelectNaatKhuwanActivity.this, naatKhuwanArrayList);
                                listview.setAdapter(naatKhuwanAdapter);


                            } catch (Exception e1) {
                            }
                        }


                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.toString();
                        }
                    });

        }

    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Sizes the buffer from available() and fills it with one read, then decodes it as UTF-8.
     * Returns null if the asset cannot be opened or read.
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
     * Returns true as soon as any reported network is CONNECTED. A null manager, a null array or
     * any exception yields false.
     */
    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            } else {
                NetworkInfo[] ni;
                ni = cm.getAllNetworkInfo();
                if (ni != null) {
                    for (int i = 0; i < ni.length; i++) {
                        if (ni[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }

            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * When the stored flag is exactly yes, only hides the ad box. Otherwise it loads ad data into
     * the shared static field and calls showAds.
     */
    public void OnlineOffline() {

        String purchased = retrivePreferencesValues("is_purchased") + "";

        if (purchased != null && !purchased.isEmpty() && purchased.equals("yes")) {

            try {
                RelativeLayout ly_adds = (RelativeLayout) findViewById(R.id.ly_adds);
                ly_adds.setVisibility(View.GONE);
            }catch (Exception e){

            }

        } else {




        Gson gson = new Gson();
        String purchasedata;
        purchasedata = retrivePreferencesValues("appAdsData");
        // On first use the bundled appAds.json is parsed, cached under appAdsData and shown.
        // Execution then continues below, so showAds runs a second time from the cached copy.
        if (purchasedata.equals("")) {
            String appAdsResponseLocal = loadAdsJSONFromAsset("appAds.json");
            ParentActivity1.appAdsResponse = gson.fromJson(appAdsResponseLocal, AppAdsResponse.class);
            setSharedPreferences("appAdsData", appAdsResponseLocal);
            showAds();


        }


        if (isNetworkAvailable(SelectNaatKhuwanActivity.this)) {
            ParentActivity1.appAdsResponse = gson.fromJson(retrivePreferencesValues("appAdsData"), AppAdsResponse.class);
            showAds();

        } else {
            ParentActivity1.appAdsResponse = gson.fromJson(retrivePreferencesValues("appAdsData"), AppAdsResponse.class);
            showAds();

        }
        }

    }

    /**
     * Picks one entry to promote and mutates the shared list. Installed apps are removed from it,
     * so later calls from any screen reading ParentActivity1.appAdsResponse see fewer entries.
     */
    public void showAds() {

        final ImageView img_icon = findViewById(R.id.img_icon);
        final TextView tv_appName = findViewById(R.id.tv_appName);
        RatingBar rt_rating = findViewById(R.id.rt_rating);
        ImageView img_download = findViewById(R.id.img_download);
        ImageView img_close = findViewById(R.id.img_close);
        final RelativeLayout ly_adds = findViewById(R.id.ly_adds);


        // Closing only hides the box; the chosen entry stays in the list.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ly_adds.setVisibility(View.GONE);
            }
        });


        // With several entries, one is chosen at random. For example, with size 3, nextInt gives
        // 0, 1 or 2. If that app is installed it is removed, and showAds runs again on the
        // remaining 2 entries.
        int size = ParentActivity1.appAdsResponse.getPublishAppsData().size();

        if (size > 1) {

            Random rand = new Random();
            int n = rand.nextInt(size);
            final PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(n);

            if (isAppInstaled(publishAppsDatum.getAppPackage())) {

                // already installed: drop it and pick another one
                ly_adds.setVisibility(View.GONE);

                // The list shrinks by one before each recursive call, so the recursion ends at the
                // single-entry or empty branch.
                ParentActivity1.appAdsResponse.getPublishAppsData().remove(n);
                showAds();

            } else {
                ly_adds.setVisibility(View.VISIBLE);

                // Reads the same index n as publishAppsDatum, so the label, icon and click target
                // all describe one app.
                PublishAppsDatum publishAppsDatum1 = ParentActivity1.appAdsResponse.getPublishAppsData().get(n);
                tv_appName.setText(publishAppsDatum1.getAppName());

                Picasso.get()
                        .load(publishAppsDatum1.getIconLink())
                        .placeholder(R.drawable.ic_playstore)
                        .into(img_icon);


                ly_adds.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String appPackageName = publishAppsDatum.getAppPackage();
                        // Tries the market: scheme first. If no activity handles it,
                        // ActivityNotFoundException triggers the web store URL for the same
                        // package.
                        Uri uri = Uri.parse("market://details?id=" + appPackageName);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en")));

                        }
                    }
                });


            }
        } else if (ParentActivity1.appAdsResponse.getPublishAppsData().size() > 0) {


            // With exactly one entry, an installed app is removed and the box hidden, without
            // another showAds call. That leaves the list empty, so the next call takes the last
            // branch.
            if (isAppInstaled(ParentActivity1.appAdsResponse.getPublishAppsData().get(0).getAppPackage())) {

                ly_adds.setVisibility(View.GONE);
                ParentActivity1.appAdsResponse.getPublishAppsData().remove(0);


            } else {

                // This branch uses a different placeholder icon from the multi-entry branch.
                ly_adds.setVisibility(View.VISIBLE);

                final PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(0);
                tv_appName.setText(publishAppsDatum.getAppName());

                Picasso.get()
                        .load(publishAppsDatum.getIconLink())
                        .placeholder(R.drawable.ic_android_black_24dp)
                        .into(img_icon);


                ly_adds.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String appPackageName = publishAppsDatum.getAppPackage();
                        Uri uri = Uri.parse("market://details?id=" + appPackageName);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en")));

                        }
                    }
                });


            }

        } else {

            // No entries left: the box stays hidden.
            ly_adds.setVisibility(View.GONE);

        }


    }

    /**
     * Scans every installed application for an exact package-name match and stops at the first
     * hit. A null argument never matches, so it returns false.
     */
    public boolean isAppInstaled(String mpackageName) {
        boolean dIsAppInstall = false;

        List<ApplicationInfo> packages;
        PackageManager pm;

        pm = getPackageManager();
        //get a list of installed apps.
        packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo packageInfo : packages) {
            // Entries with a null or empty package name are skipped before comparing.
            if (packageInfo.packageName != null && !packageInfo.packageName.isEmpty() && packageInfo.packageName.equals(mpackageName)) {

                dIsAppInstall = true;
                break;
            }
        }

        return dIsAppInstall;
    }


    /**
     * Hides the ad box on every resume. If the layout has no ly_adds view, the resulting exception
     * is swallowed.
     */
    @Override
    protected void onResume() {


        super.onResume();
        try {
            RelativeLayout ly_adds = (RelativeLayout) findViewById(R.id.ly_adds);
            ly_adds.setVisibility(View.GONE);
        }catch (Exception e){

        }
    }


}
