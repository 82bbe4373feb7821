/*
 * Opens one Quran entry, picked by the extra "index" from SelectQuranActivity.quranArrayList, as a
 * two-tab screen for choosing a parah or a surah. onCreate inflates the layout and, unless
 * purchased, a banner, then offers to resume at the page saved under the entry's name. It also
 * fills offlineQuranImages with one ImagesList per page URL and links the TabLayout and ViewPager.
 * A house-ad panel is handled here too: OnlineOffline parses the ad list from preferences, seeding
 * it from an asset when empty, showAds advertises a listed app that is not installed, and onResume
 * hides the panel.
 */
package belvitor.ringtones;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bilali.pksports.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import belvitor.Model.AppAdsResponse.AppAdsResponse;
import belvitor.Model.AppAdsResponse.PublishAppsDatum;
import belvitor.Model.ImagesList;
import belvitor.utils.AdmobAds;
import belvitor.utils.AdmobAdsClass;
import belvitor.utils.UtilsAnees;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TabActivity extends ParentActivity1 {
    /**
     * Position in SelectQuranActivity.quranArrayList; it stays 0 when there are no extras and is
     * forwarded to DetailActivity as quranIndex.
     */
    int quranIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into content_frame from the parent layout; if that or the banner setup throws,
        // the layout is set directly instead and the banner is skipped.
        try{
            if (isTablet(this)){
                ViewGroup viewGroup=findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_tab_more_features,viewGroup);
            }else{
                ViewGroup viewGroup=findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_tab_more_features,viewGroup);
            }



            UtilsAnees.setStatusBarColor(TabActivity.this, R.color.headerColor);


            // The banner is shown only while AdmobAdsClass reports no purchase.
            if (!AdmobAdsClass.isPurchased(TabActivity.this)) {
                AdmobAds.showAdmobBanner(TabActivity.this, ((LinearLayout) findViewById(R.id.banner_container)));
            }


        }catch (Exception e){
            setContentView(R.layout.activity_tab_more_features);
        }


        // Runs on both paths and replaces the headerColor set above, so colorPrimaryDark is what
        // stays.
        UtilsAnees.setStatusBarColor(TabActivity.this,R.color.colorPrimaryDark);
        getSupportActionBar().hide();

        // Any failure in this block, such as an index outside the list or a page count that is not
        // a number, is dropped. offlineQuranImages then keeps its previous value, or holds only
        // the pages added before the failure.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                quranIndex = extras.getInt("index");

                String sName = SelectQuranActivity.quranArrayList.get(quranIndex).getName();
                // The last read page is saved as text under the entry's name; only a non-empty
                // value triggers the resume dialog.
                String sIndex = retrivePreferencesValues(sName);
                if (sIndex != null && !sIndex.isEmpty()) {
                    showLastReadingDialog(sName);
                }


                // The loop counts down from totalPages to 0 inclusive, so the list holds
                // totalPages + 1 entries in descending page order: a count of "3" gives pages 3,
                // 2, 1, 0, with page 3 at list index 0.
                int totalPages = Integer.parseInt(SelectQuranActivity.quranArrayList.get(quranIndex).getCount());
                offlineQuranImages = new ArrayList<>();
                for (int m = totalPages; m >= 0; m--) {
                    // Each URL is server + fileName + page number + ext; for example, server "s/",
                    // fileName "p", page 2 and ext ".jpg" give "s/p2.jpg".
                    String url = "" + SelectQuranActivity.quranArrayList.get(quranIndex).getServer() + SelectQuranActivity.quranArrayList.get(quranIndex).getFileName() + m + SelectQuranActivity.quranArrayList.get(quranIndex).getExt();
                    ImagesList imagesList = new ImagesList();
                    imagesList.setImageLink(url);
                    imagesList.setName(SelectQuranActivity.quranArrayList.get(quranIndex).getName());
                    imagesList.setParah_pages(SelectQuranActivity.quranArrayList.get(quranIndex).getParahsPages());
                    imagesList.setSurah_pages(SelectQuranActivity.quranArrayList.get(quranIndex).getSurahPages());
                    imagesList.setTotalPages(totalPages);
                    offlineQuranImages.add(imagesList);
                }



            }
        } catch (Exception e) {

        }


        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Select Parah"));
        tabLayout.addTab(tabLayout.newTab().setText("Select Surah"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter gets the tab count, 2 after the two addTab calls, so pages and tabs line up.
        final PagerAdapter adapter = new PagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swiping updates the selected tab, and selecting a tab moves the pager, keeping both in
        // step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    /**
     * Reads the asset in one read into a buffer sized by available(), decodes it as UTF-8, and
     * returns null when opening or reading throws IOException.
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
     * Returns true as soon as any network reported by the ConnectivityManager is CONNECTED; a
     * missing service, a null list or any exception gives false.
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

    public void OnlineOffline() {
        Gson gson = new Gson();
        // On first use, when the stored "appAdsData" is empty, the bundled appAds.json is parsed,
        // stored and shown. Both branches below then re-parse the stored JSON and call showAds
        // again, so a first run shows ads twice.
        if (retrivePreferencesValues("appAdsData").equals("")) {
            String json = loadAdsJSONFromAsset("appAds.json");
            appAdsResponse = gson.fromJson(json, AppAdsResponse.class);
            setSharedPreferences("appAdsData", json);
            showAds();
        }
        if (isNetworkAvailable(TabActivity.this)) {
            appAdsResponse = gson.fromJson(retrivePreferencesValues("appAdsData"), AppAdsResponse.class);
            showAds();

        } else {
            appAdsResponse = gson.fromJson(retrivePreferencesValues("appAdsData"), AppAdsResponse.class);
            showAds();

        }
    }


    /**
     * Picks one app from appAdsResponse to advertise. With more than one entry, a random index
     * from 0 to count - 1 is tried. An installed app is removed from the list and the method calls
     * itself, so with three entries, an installed pick leaves the next try to draw from the two
     * left. With one entry, an installed app is removed and the panel hidden without retrying;
     * with none, the panel is hidden.
     */
    public void showAds() {

        ImageView iconv = (ImageView) findViewById(R.id.img_icon);
        TextView tv_app = (TextView) findViewById(R.id.tv_appName);
        RatingBar ratingBar = (RatingBar) findViewById(R.id.rt_rating);
        ImageView img_download = (ImageView) findViewById(R.id.img_download);
        ImageView img_close = (ImageView) findViewById(R.id.img_close);
        RelativeLayout ly_ads = (RelativeLayout) findViewById(R.id.ly_adds);
        // Close only hides the panel; the listener is set again on every call.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ly_ads.setVisibility(View.GONE);
            }
        });

        int count = appAdsResponse.getPublishAppsData().size();
        if (count > 1) {

            int maxValueLimit = count;
            Random random = new Random(); //This is the Random class not an array
            int randomNumber = random.nextInt(maxValueLimit);
            if (isAppInstaled(appAdsResponse.getPublishAppsData().get(randomNumber).getAppPackage())) {
                ly_ads.setVisibility(View.GONE);
                // Removal changes the parsed response itself, so later calls see the shorter list
                // until the JSON is parsed again.
                appAdsResponse.getPublishAppsData().remove(randomNumber);
                showAds();
            } else {

                ly_ads.setVisibility(View.VISIBLE);

                final PublishAppsDatum publishAppsDatum = appAdsResponse.getPublishAppsData().get(randomNumber);


                tv_app.setText(publishAppsDatum.getAppName());

                // Picasso loads the icon asynchronously and shows the placeholder until it
                // arrives.
                Picasso.get()
                        .load(publishAppsDatum.getIconLink())
                        .placeholder(R.drawable.ic_playstore)
                        .into(iconv);

                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tries the market: URI first; if no app handles it, falls back to the web
                        // store page for the same package.
                        Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            TabActivity.this.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en"));
                            TabActivity.this.startActivity(intent);

                        }
                    }
                });
            }
        } else if (appAdsResponse.getPublishAppsData().size() > 0) {
            // The single remaining entry is checked without randomness; if it is installed, it is
            // removed and the panel stays hidden.
            if (isAppInstaled(appAdsResponse.getPublishAppsData().get(0).getAppPackage())) {
                ly_ads.setVisibility(View.GONE);
                appAdsResponse.getPublishAppsData().remove(0);

            } else {

                ly_ads.setVisibility(View.VISIBLE);
                final PublishAppsDatum publishAppsDatum = appAdsResponse.getPublishAppsData().get(0);
                tv_app.setText(publishAppsDatum.getAppName());

                Picasso.get()
                        .load(publishAppsDatum.getIconLink())
                        .placeholder(R.drawable.ic_android_black_24dp)
                        .into(iconv);

                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            TabActivity.this.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en"));
                            TabActivity.this.startActivity(intent);

                        }
                    }
                });
            }
        } else {
            ly_ads.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan of installed applications for an exact package name match; entries with a null
     * or empty name are skipped.
     */
    public boolean isAppInstaled(String packagename) {
        final PackageManager pm = getPackageManager();
        List<ApplicationInfo> applications = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        boolean flag = false;

        for (int i = 0; i < applications.size(); i++) {
            String s = applications.get(i).packageName;
            if (s != null && !s.isEmpty()) {
                if (s.equals(packagename)) {
                    flag = true;
                    break;
                }

            }
        }
        return flag;

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The ad panel is hidden whenever the screen returns to the foreground; a missing view
            // is ignored by the catch.
            RelativeLayout ly_ads = (RelativeLayout) findViewById(R.id.ly_adds);
            ly_ads.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    /**
     * Asks whether to resume at the saved page. Yes parses the stored text, for example "12" as
     * page index 12, and opens DetailActivity with that index, quranIndex and from "splash"; a
     * value that does not parse closes the dialog instead. No or Back just dismisses it.
     */
    public void showLastReadingDialog(final String quranName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Go To!");
        builder.setMessage("Do you want to go to the page from where you were reading Holy Quran last time?");
        builder.setCancelable(true);

        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {

                            int index = Integer.parseInt(retrivePreferencesValues(quranName));
                            Intent i = new Intent(TabActivity.this, DetailActivity.class);

                            i.putExtra("index", index);
                            i.putExtra("quranIndex", quranIndex);
                            i.putExtra("from", "splash");
                            startActivity(i);


                        }catch (Exception e){
                            dialog.dismiss();

                        }
                    }
                });

        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        AlertDialog alert11 = builder.create();
        alert11.show();


    }

}
