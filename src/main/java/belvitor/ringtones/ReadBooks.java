/*
 * Shows a list of books fetched from a URL passed in the starting intent, with a banner ad and a
 * cross-promotion panel for other apps. onCreate builds the screen and passes the "api_url" extra
 * to getBooksList. getBooksList first draws any JSON cached under that URL, then requests fresh
 * JSON, caches it and rebuilds the adapter. The parsed list sits in a static field, and a row tap
 * forwards only its position. OnlineOffline and showAds load promotion data from preferences or a
 * bundled asset into the shared ParentActivity1.appAdsResponse, then show one listed app that is
 * not installed.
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

import belvitor.Adapter.ReadBooksAdapter;
import belvitor.Model.AppAdsResponse.AppAdsResponse;
import belvitor.Model.AppAdsResponse.PublishAppsDatum;
import belvitor.Model.BooksResponse.Book;
import belvitor.Model.BooksResponse.BooksResponse;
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

/**
 * Relies on members inherited from ParentActivity, such as mTitle, isTablet,
 * retrivePreferencesValues and setSharedPreferences.
 */
public class ReadBooks extends ParentActivity {
    ListView listview;
    /**
     * Checked for null and for isShowing before each dismiss in the network callbacks.
     */
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated into the parent's content_frame so the parent's own views stay on
        // screen; if the lookup or inflation throws, the layout becomes the whole content view
        // instead.
        try {
            if (isTablet(ReadBooks.this)) {

                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_select_quran, contentFrameLayout, true);

            } else {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_select_quran, contentFrameLayout, true);

            }
        } catch (Exception e) {
            // no content frame available, use the layout directly
            setContentView(R.layout.activity_select_quran);
        }

        // This color is overwritten by the headerColor call below, so headerColor is what remains.
        UtilsAnees.setStatusBarColor(ReadBooks.this,R.color.colorPrimaryDark);
        // The banner is requested only when AdmobAdsClass reports no purchase.
        if (!AdmobAdsClass.isPurchased(getApplicationContext())) {
            LinearLayout adContainer = findViewById(R.id.banner_container);
            AdmobAds.showAdmobBanner(ReadBooks.this, adContainer);
        }
        UtilsAnees.setStatusBarColor(ReadBooks.this,R.color.headerColor);

        listview = findViewById(R.id.listview);

        // The row position is sent as the "index" extra; it lines up with booksResponseArrayList
        // because the adapter is built from that same list.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                Intent intent = new Intent(ReadBooks.this, SelectBookPageActivity.class);
                intent.putExtra("index", arg2);
                startActivity(intent);
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            final String apiLink = bundle.getString("api_url");
            String title = bundle.getString("title");
            if(apiLink!=null && !apiLink.isEmpty()){
                getBooksList(apiLink);
            }
            // Concatenating with an empty string turns a null title into the text "null" instead
            // of throwing.
            mTitle.setText(""+title);
        }


    }

    /**
     * Static and shared; each successful parse assigns a fresh list, so the cached render and the
     * network render each replace it in turn.
     */
    public static ArrayList<Book> booksResponseArrayList;
    /**
     * Does nothing for a null or empty link; otherwise the cached copy is drawn first, and the
     * network response later replaces both the adapter and the list.
     */
    public void getBooksList(final String apiLink){
        if(apiLink != null && !apiLink.isEmpty()){

            // show the cached list first, then refresh from the network
            try{
                // The URL itself is the preferences key, so each distinct link keeps its own
                // cached JSON.
                String Json   = retrivePreferencesValues(apiLink);
                if (Json!=null && !Json.isEmpty()) {

                    Gson gson = new Gson();
                    booksResponseArrayList = new ArrayList<>();
                    // A parse failure or a null book list throws here and is swallowed by the
                    // empty catch, so the adapter is not replaced.
                    BooksResponse books   = gson.fromJson(Json, BooksResponse.class);
                    booksResponseArrayList.addAll(books.getBooks());

                    ReadBooksAdapter adp = new ReadBooksAdapter(ReadBooks.this,booksResponseArrayList);
                    listview.setAdapter(adp);
                }
            }catch (Exception e){

            }

            // Always issued, even when the cache was drawn, so the list refreshes once the
            // response arrives.
            SharepeepApi.getQuranList(ReadBooks.this, apiLink, new VolleyResponse() {
                @Override
                public void onResponse(String AddsJsonResponse) {
                    try{
                        if(progress!=null && progress.isShowing()){
                            progress.dismiss();
                        }

                        // The raw response is stored before it is parsed, so the next launch draws
                        // it from the cache.
                        setSharedPreferences(apiLink,AddsJsonResponse);

                        Gson gson = new Gson();
                        booksResponseArrayList = new ArrayList<>();
                        BooksResponse books   = gson.fromJson(AddsJsonResponse, BooksResponse.class);
                        booksResponseArrayList.addAll(books.getBooks());

                        ReadBooksAdapter adp = new ReadBooksAdapter(ReadBooks.this,booksResponseArrayList);
                        listview.setAdapter(adp);

                    }catch (Exception e){
                    }
                }
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(progress!=null && progress.isShowing()){
                        progress.dismiss();
                    }
                    error.toString();
                }
            });
        }
    }


    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8; returns
     * null if opening or reading throws an IOException.
     */
    public String loadAdsJSONFromAsset(String jsonFileName) {
        String json = null;
        try {

            InputStream is = getAssets().open(jsonFileName);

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
     * Returns true as soon as any reported network is CONNECTED; returns false when the service or
     * the network array is null, or when a call throws.
     */
    public boolean isNetworkAvailable(Context con) {
        try {
            ConnectivityManager cm = (ConnectivityManager) con
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo networkInfo[] = cm.getAllNetworkInfo();
                if (networkInfo != null) {
                    for (int i = 0; i < networkInfo.length; i++) {
                        if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }
    /**
     * A stored "is_purchased" value of "yes" hides the promotion panel and stops here. Otherwise,
     * with no stored "appAdsData", the bundled appAds.json is parsed, saved and shown. Either
     * result of the network check then re-parses the stored data and calls showAds, so on a first
     * run showAds runs twice.
     */
    public void OnlineOffline(){
        String is_purchased = retrivePreferencesValues("is_purchased");
        if(is_purchased!=null && !is_purchased.isEmpty() && is_purchased.equals("yes")){
            try{
                final RelativeLayout adds = findViewById(R.id.ly_adds);
                adds.setVisibility(View.GONE);
            }catch (Exception e){
            }
            return;
        }
        Gson gson = new Gson();
        String appAds = retrivePreferencesValues("appAdsData");
        // A missing key must come back as an empty string here, since equals is called on the
        // result directly.
        if(appAds.equals("")){
            String jsonFileString = loadAdsJSONFromAsset("appAds.json");
            ParentActivity1.appAdsResponse = gson.fromJson(jsonFileString,AppAdsResponse.class);
            setSharedPreferences("appAdsData",jsonFileString);
            showAds();
        }

        if(isNetworkAvailable(ReadBooks.this)){
            ParentActivity1.appAdsResponse = gson.fromJson(retrivePreferencesValues("appAdsData"),AppAdsResponse.class);
            showAds();
        }else{
            ParentActivity1.appAdsResponse = gson.fromJson(retrivePreferencesValues("appAdsData"),AppAdsResponse.class);
            showAds();
        }

    }
    public void showAds(){

        // The close button hides the panel only for this view; it stays in the layout and can be
        // shown again.
        final ImageView img_icon  = (ImageView)findViewById(R.id.img_icon) ;
        TextView tv_appName       = (TextView)findViewById(R.id.tv_appName) ;
        RatingBar rt_rating       = (RatingBar)findViewById(R.id.rt_rating) ;
        ImageView img_download    = (ImageView)findViewById(R.id.img_download) ;
        ImageView img_close       = (ImageView)findViewById(R.id.img_close) ;
        final RelativeLayout  ly_ads = (RelativeLayout)findViewById(R.id.ly_adds) ;
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ly_ads.setVisibility(View.GONE);
            }
        });

        int Size = ParentActivity1.appAdsResponse.getPublishAppsData().size();
        // With two or more entries a random one is tried. If it is installed, it is removed from
        // the shared list and showAds recurses, so each call shrinks the list by one. Example:
        // three entries with two installed ends, at worst, after two removals on the remaining
        // entry, either through a random pick or through the single-entry branch.
        if(Size>1){
            // pick a random app; skip and retry if it is already installed
            Random random = new Random();
            int index = random.nextInt(Size);
            final PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(index);
            if(isAppInstaled(publishAppsDatum.getAppPackage())){
                ly_ads.setVisibility(View.GONE);
                // Removal changes the shared ParentActivity1.appAdsResponse, so other screens
                // using it no longer see this app until the data is parsed again.
                ParentActivity1.appAdsResponse.getPublishAppsData().remove(index);
                showAds();
            }else{
                ly_ads.setVisibility(View.VISIBLE);
                tv_appName.setText(publishAppsDatum.getAppName());
                // Picasso shows the placeholder until the icon link loads into img_icon.
                Picasso.get()
                        .load(publishAppsDatum.getIconLink())
                        .placeholder(R.drawable.ic_playstore)
                        .into(img_icon);

                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The market: scheme is tried first; if no activity handles it, the https
                        // store page for the same package is opened.
                        Uri uri = Uri
                                .parse("market://details?id="
                                        + publishAppsDatum.getAppPackage());
                        Intent gotoPlay = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(gotoPlay);
                        } catch (ActivityNotFoundException e) {
                            gotoPlay = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id="
                                            + publishAppsDatum.getAppPackage() + "&hl=en"));
                            startActivity(gotoPlay);
                        }
                    }
                });
            }

        }else if(ParentActivity1.appAdsResponse.getPublishAppsData().size()>0){
            // With exactly one entry an installed app is removed without recursion, which leaves
            // the panel hidden and the list empty.
            if(isAppInstaled(ParentActivity1.appAdsResponse.getPublishAppsData().get(0).getAppPackage())){
                ly_ads.setVisibility(View.GONE);
                ParentActivity1.appAdsResponse.getPublishAppsData().remove(0);
            }else{
                ly_ads.setVisibility(View.VISIBLE);
                final PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(0);
                tv_appName.setText(publishAppsDatum.getAppName());
                Picasso.get()
                        .load(publishAppsDatum.getIconLink())
                        .placeholder(R.drawable.ic_android_black_24dp)
                        .into(img_icon);
                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Uri uri = Uri
                                .parse("market://details?id="
                                        + publishAppsDatum.getAppPackage());
                        Intent gotoPlay = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(gotoPlay);
                        } catch (ActivityNotFoundException e) {
                            gotoPlay = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id="
                                            + publishAppsDatum.getAppPackage() + "&hl=en"));
                            startActivity(gotoPlay);
                        }
                    }
                });
            }
        }else{
            // No entries left means the panel stays hidden.
            ly_ads.setVisibility(View.GONE);
        }


    }

    /**
     * Scans every installed application for an exact package-name match and stops at the first
     * hit; a null argument never matches, so it returns false.
     */
    public boolean isAppInstaled(String mpackageName){
        boolean installed =false;
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (int i = 0; i < packages.size(); i++) {
            String packageName = packages.get(i).packageName;
            if (packageName!=null && !packageName.isEmpty() && packageName.equals(mpackageName)) {
                installed = true;
                break;
            }
        }
        return installed;
    }


    @Override
    protected void onResume() {
        // The promotion panel is hidden on every resume; if the view is absent, the null result
        // throws on setVisibility and the empty catch ignores it.
        super.onResume();
        try{
            final RelativeLayout adds = findViewById(R.id.ly_adds);
            adds.setVisibility(View.GONE);
        }catch (Exception e){
        }
    }
}
