/*
 * Shows a list of ringtone category names loaded from a URL that arrives as the "api_url" intent
 * extra, and opens SirensActivity for a tapped category. onCreate inflates the layout and wires
 * the row click handler, then calls getRingtonesList. getRingtonesList first renders any response
 * cached under that URL, then requests fresh JSON, caches it and renders it again through
 * showData. showData replaces ringtoneCategoryArrayList, which the click handler indexes by row
 * position. A separate promoted-app banner path runs OnlineOffline, then showAds, then
 * isAppInstaled over the shared static ParentActivity1.appAdsResponse, and onResume hides that
 * banner.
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
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bilali.pksports.R;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import belvitor.Adapter.RingtoneCategoriesAdapter;
import belvitor.Model.AppAdsResponse.AppAdsResponse;
import belvitor.Model.AppAdsResponse.PublishAppsDatum;
import belvitor.Model.RingtoneCategoriesResponse.RingtoneCategoriesResponse;
import belvitor.Model.RingtoneCategoriesResponse.RingtoneCategory;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.utils.UtilsAnees;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RingtonesCategory extends ParentActivity {
    RingtoneCategoriesAdapter adapter;
    ListView listview;
    /**
     * Parsed categories in server order. showData replaces this list and the click handler reads
     * it by row index, so a row lines up with its entry only while every name is non-empty,
     * because showData skips empty names when building rows.
     */
    ArrayList<RingtoneCategory> ringtoneCategoryArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches inflate the same layout into the parent's content_frame; any exception
        // from that path falls back to setContentView with the same layout.
        try {
            if (isTablet(RingtonesCategory.this)){
                ViewGroup contentFrameLayout = (ViewGroup) RingtonesCategory.this.findViewById(R.id.content_frame);
                View parentView = getLayoutInflater().inflate(R.layout.activity_ringtones_category, contentFrameLayout, true);
            } else {
                ViewGroup contentFrameLayout = (ViewGroup) RingtonesCategory.this.findViewById(R.id.content_frame);
                View parentView = getLayoutInflater().inflate(R.layout.activity_ringtones_category, contentFrameLayout, true);
            }
        }catch (Exception e){
            setContentView(R.layout.activity_ringtones_category);
        }
        UtilsAnees.setStatusBarColor(this,R.color.colorPrimaryDark);
        listview =(ListView)findViewById(R.id.listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The guard ignores taps before any data has loaded. The "" + prefix turns a null
                // server or name into the text "null", so a null server is passed on as the extra
                // "null".
                if (ringtoneCategoryArrayList!=null && ringtoneCategoryArrayList.size()>0){
                    String link =ringtoneCategoryArrayList.get(i).getServer();
                    String title=""+ringtoneCategoryArrayList.get(i).getName();
                    Intent intent=new Intent(RingtonesCategory.this,SirensActivity.class);
                    intent.putExtra("link",""+link);
                    intent.putExtra("title",""+title);
                    startActivity(intent);
                }
            }
        });

        // The title is set even when api_url is missing, and a missing title shows as "null"
        // because of the "" + prefix.
        Bundle b=getIntent().getExtras();
        if (b!=null){
            String api_url =b.getString("api_url");
            String title =b.getString("title");
            if (api_url!=null && !api_url.isEmpty()){
                getRingtonesList(api_url);
            }
            mTitle.setText(""+title);
        }

    }

    /**
     * Renders the cached response first, then refreshes from the network. Exceptions from the
     * cache read and from the whole call are swallowed, so a bad URL or cache entry leaves the
     * list as it was.
     */
    public void getRingtonesList(final String apiLink) {
        try {
            if (apiLink!=null && !apiLink.isEmpty()){
                // show the cached response first, then refresh from the network
                try{
                    // The cache key is the request URL itself, so each category source keeps its
                    // own stored response.
                    String pref_response =retrivePreferencesValues(apiLink);
                    if (pref_response!=null && !pref_response.isEmpty()){
                        showData(pref_response);
                    }
                }catch (Exception e){
                }

                // On success the raw response is stored before it is shown, so the next visit can
                // render it at once from the cache.
                SharepeepApi.getRingtoneCategories(RingtonesCategory.this,apiLink, new VolleyResponse() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            setSharedPreferences(apiLink,response);
                            showData(response);
                        }catch (Exception e){
                        }
                    }
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only turned into a string, so whatever the cache rendered
                        // stays on screen.
                        String error1 =error.toString();
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Parses the response with Gson and, if any category has a non-empty name, puts those names
     * into a new adapter. The field is replaced before parsing, so if parsing throws or the
     * response holds no category list, the exception is swallowed and the field stays empty, which
     * makes taps do nothing.
     */
    public void showData( String response) {
        try {
            Gson gson = new Gson();
            ringtoneCategoryArrayList = new ArrayList<>();
            RingtoneCategoriesResponse ringtoneCategoriesResponse = gson.fromJson(response,RingtoneCategoriesResponse.class);
            ringtoneCategoryArrayList.addAll(ringtoneCategoriesResponse.getRingtoneCategories());
            if (ringtoneCategoryArrayList!=null && ringtoneCategoryArrayList.size()>0){
                ArrayList<String> categorieslist =new ArrayList<>();
                for ( int i =0;i<ringtoneCategoryArrayList.size();i++) {
                    String cat =ringtoneCategoryArrayList.get(i).getName();
                    if (cat!=null && !cat.isEmpty()){
                        categorieslist.add(cat);
                    }
                    // This check sits inside the loop, so the adapter is rebuilt on each pass once
                    // a name exists. The last pass leaves the adapter holding every non-empty
                    // name, for example 3 names for categories "A", "", "B", "C".
                    if (categorieslist.size()>0){
                        adapter = new RingtoneCategoriesAdapter(this,categorieslist);
                        listview.setAdapter(adapter);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads the whole asset into a buffer sized by available() in a single read and decodes it as
     * UTF-8. It returns null when the asset can't be opened or read.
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
     * Returns true as soon as any network reports the CONNECTED state. A missing service, a null
     * array or any exception gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        boolean s = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                if(netInfo!=null) {
                    for (NetworkInfo ni : netInfo) {
                        if (ni.getState() == NetworkInfo.State.CONNECTED) {
                            s = true;
                            break;
                        }
                    }
                }
            }
        }catch (Exception ex){

        }
        return s;
    }

    /**
     * On the first run the ad cache key "appAdsData" is empty, so it is seeded from the bundled
     * appAds.json and shown once. Both branches below then re-parse the cached text and call
     * showAds again, so on a first run the banner is chosen twice.
     */
    public void OnlineOffline(){
        Gson gson =new Gson();
        if (retrivePreferencesValues("appAdsData").equals("")){
            String loadJson =loadAdsJSONFromAsset("appAds.json");
            ParentActivity1.appAdsResponse = gson.fromJson(loadJson,AppAdsResponse.class);
            setSharedPreferences("appAdsData",loadJson);
            showAds();
        }
        if (isNetworkAvailable(this)){
            String pref_apiResponse =retrivePreferencesValues("appAdsData");
            ParentActivity1.appAdsResponse = gson.fromJson(pref_apiResponse,AppAdsResponse.class);
            showAds();
        }else{
            String pref_apiResponse =retrivePreferencesValues("appAdsData");
            ParentActivity1.appAdsResponse = gson.fromJson(pref_apiResponse,AppAdsResponse.class);
            showAds();
        }
    }



    /**
     * Fills the promoted-app banner from the shared ParentActivity1.appAdsResponse list. With more
     * than one entry it picks a random one. If that app is already installed, the entry is removed
     * from the shared list and showAds runs again, so the list loses one entry per installed pick
     * until it finds an app that is not installed or has at most one entry left. For example, with
     * 3 entries and installed index 2, the entry is removed and the retry draws from 2.
     */
    public void showAds(){
        ImageView iconImage = (ImageView) findViewById(R.id.img_icon);
        TextView tv_appName  =(TextView)findViewById(R.id.tv_appName);
        RatingBar ratingbar =(RatingBar)findViewById(R.id.rt_rating);
        ImageView img_download =(ImageView)findViewById(R.id.img_download);
        ImageView img_close =(ImageView)findViewById(R.id.img_close);
        RelativeLayout ly_ads =(RelativeLayout) findViewById(R.id.ly_adds);
        // The close button only hides the banner. The chosen entry stays in the list.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ly_ads.setVisibility(View.GONE);
            }
        });
        int size =ParentActivity1.appAdsResponse.getPublishAppsData().size();
        if (size>1){
            // pick a random promoted app; installed ones are dropped and another is tried
            int randomNum = new Random().nextInt((size));
            String package_name =ParentActivity1.appAdsResponse.getPublishAppsData().get(randomNum).getAppPackage();
            boolean isInstalled =isAppInstaled(package_name);
            if (isInstalled){
                ly_ads.setVisibility(View.GONE);
                // The removal mutates the shared static list, so later showAds calls from other
                // screens no longer see this app until OnlineOffline parses the data again.
                ParentActivity1.appAdsResponse.getPublishAppsData().remove(randomNum);
                showAds();
            }else{
                ly_ads.setVisibility(View.VISIBLE);
                PublishAppsDatum publishAppsDatum =ParentActivity1.appAdsResponse.getPublishAppsData().get(randomNum);
                tv_appName.setText(publishAppsDatum.getAppName());
                // The icon loads asynchronously, showing the store placeholder until the image
                // arrives or fails.
                Picasso.get().load(publishAppsDatum.getIconLink()).placeholder(R.drawable.ic_playstore).into(iconImage);
                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The market: scheme opens an installed store app. If no activity handles
                        // it, ActivityNotFoundException switches to the https store page for the
                        // same package.
                        Uri marketUri = Uri.parse("market://details?id=" +publishAppsDatum.getAppPackage());
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
                        try {

                            startActivity(marketIntent);
                        }catch (ActivityNotFoundException x){
                            Intent i=new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                                    + publishAppsDatum.getAppPackage()+"&hl=en"));
                            startActivity(i);
                        }
                    }
                });
            }
        }else{
            // With exactly one entry there is no retry: an installed app is removed and the banner
            // stays hidden. An empty list just hides the banner.
            if (ParentActivity1.appAdsResponse.getPublishAppsData().size()>0){
                String package_name =ParentActivity1.appAdsResponse.getPublishAppsData().get(0).getAppPackage();
                boolean isInstalled =isAppInstaled(package_name);
                if (isInstalled){
                    ly_ads.setVisibility(View.GONE);
                    ParentActivity1.appAdsResponse.getPublishAppsData().remove(0);
                }else{
                    ly_ads.setVisibility(View.VISIBLE);
                    PublishAppsDatum publishAppsDatum =ParentActivity1.appAdsResponse.getPublishAppsData().get(0);
                    tv_appName.setText(publishAppsDatum.getAppName());
                    Picasso.get().load(publishAppsDatum.getIconLink()).placeholder(R.drawable.ic_android_black_24dp).into(iconImage);
                    ly_ads.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Uri marketUri = Uri.parse("market://details?id=" +publishAppsDatum.getAppPackage());
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
                            try {

                                startActivity(marketIntent);
                            }catch (ActivityNotFoundException x){
                                Intent i=new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                                        + publishAppsDatum.getAppPackage()+"&hl=en"));
                                startActivity(i);
                            }
                        }
                    });
                }
            }else{
                ly_ads.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Scans every installed application for an exact package-name match and stops at the first
     * hit. A null appPackage never matches, so it yields false.
     */
    public boolean isAppInstaled(String appPackage){
        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = getPackageManager();
        packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        boolean isInstalled =false;
        for (int i=0;i<packages.size();i++){

            ApplicationInfo packageInfo = packages.get(i);
            String packageName =packageInfo.packageName;
            if (packageName!=null && !packageName.isEmpty()){
                if (packageName.equals(appPackage)){
                    isInstalled =true;
                    break;
                }
            }
        }
        return isInstalled;

    }

    /**
     * The banner is hidden on every resume. The try ignores a layout without ly_adds.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            RelativeLayout ly_ads =(RelativeLayout) findViewById(R.id.ly_adds);
            ly_ads.setVisibility(View.GONE);
        }catch (Exception e){
        }


    }
}
