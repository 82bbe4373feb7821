/*
 * Fetches a topic list from the URL in the "api_url" extra, parses it with Gson into Topic
 * objects, shows their names, and opens SignInActivity with the tapped topic's fields. It also
 * fills a promotional card from app records held in the static ParentActivity1.appAdsResponse,
 * seeding preferences from a bundled JSON asset on first use. Packages already installed on the
 * device are skipped and removed from that shared list, so the removals persist across later calls
 * until the data is parsed again. onResume hides the card each time the screen returns to the
 * foreground.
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

import belvitor.Adapter.RingtoneCategoriesAdapter;
import belvitor.Model.AppAdsResponse.AppAdsResponse;
import belvitor.Model.AppAdsResponse.PublishAppsDatum;
import belvitor.Model.TopicsResponse.Topic;
import belvitor.Model.TopicsResponse.TopicsResponse;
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

public class TopicsList extends ParentActivity {

    ListView listview;
    /**
     * Null until the first successful response. After that its order matches the rows in listview,
     * so a row position indexes straight into it.
     */
    public ArrayList<Topic> topicsResponseArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (isTablet(this)) {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_topics_list, contentFrameLayout,true);
            } else {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_topics_list, contentFrameLayout,true);
            }
        } catch (Exception e) {
            setContentView(R.layout.activity_topics_list);
        }
        UtilsAnees.setStatusBarColor(this, R.color.colorPrimaryDark);
        if (!AdmobAdsClass.isPurchased(getApplicationContext()))
            AdmobAds.showAdmobBanner(this,(LinearLayout) findViewById(R.id.banner_container));
        UtilsAnees.setStatusBarColor(this,R.color.headerColor);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            String parameter = b.getString("api_url");
            String title = b.getString("title");
            // Without a non-empty api_url no request is sent and the list stays empty. When a
            // request is sent, title + "" turns a missing title into the text "null".
            if (parameter != null && !parameter.isEmpty()) {
                getTopicsList(parameter);
                mTitle.setText(title+"");
            }
        }
        // listview is looked up after the request has been issued, and the response callback sets
        // its adapter, so this relies on the callback not running before this line.
        listview = (ListView)findViewById(R.id.listview);
        // A full-screen ad is requested each time this screen is created, without the purchase
        // check used for the banner.
        AdmobAds.showAdmobFullScreenAds(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i= new Intent(TopicsList.this,SignInActivity.class);
                // Each value has "" appended, so a null field is passed as the text "null" rather
                // than as null.
                i.putExtra("chat_name",topicsResponseArrayList.get(position).getChatName()+"");
                i.putExtra("ads_interval",topicsResponseArrayList.get(position).getAdsInternval()+"");
                i.putExtra("title",topicsResponseArrayList.get(position).getName()+"");
                i.putExtra("message",topicsResponseArrayList.get(position).getMessage()+"");
                startActivity(i);
            }
        });
    }

    public void getTopicsList(String parameter) {
        SharepeepApi.getTopicsList(this, parameter, new VolleyResponse() {
            @Override
            public void onResponse(String response) {

                try {
                    Gson gson = new Gson();
                    // The list is replaced on each response, not appended to, so a repeated
                    // response does not duplicate rows.
                    topicsResponseArrayList = new ArrayList<Topic>();
                    TopicsResponse data = gson.fromJson(response, TopicsResponse.class);
                    // If getTopics() returns null, addAll throws and the empty catch below
                    // swallows it, leaving the list empty and no adapter set.
                    topicsResponseArrayList.addAll(data.getTopics());
                    ArrayList<String> topics = new ArrayList<>();
                    // Names are copied in the same order, which keeps row positions aligned with
                    // topicsResponseArrayList.
                    for (int i = 0 ;i<topicsResponseArrayList.size();i++){
                        topics.add(topicsResponseArrayList.get(i).getName());
                    }

                    RingtoneCategoriesAdapter adapter = new RingtoneCategoriesAdapter(TopicsList.this, topics);
                    listview.setAdapter(adapter);
                } catch (Exception e) {

                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                error.toString();
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reads a whole asset file into a string. The buffer is sized from available() and filled with
     * a single read, then decoded as UTF-8. An IOException returns null.
     */
    public String loadAdsJSONFromAsset(String file) {
        String json = null;
        try {
            InputStream inputStream = getAssets().open(file);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException exception) {
            exception.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Returns true as soon as any network reports CONNECTED. A null manager, a null array or any
     * exception yields false.
     */
    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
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
     * Loads app-promotion data into ParentActivity1.appAdsResponse and shows the card. When the
     * stored appAdsData value is empty, the bundled appAds.json is parsed, stored and shown first.
     * Both network branches then reparse the stored value and call showAds, so on that first run
     * showAds runs twice.
     */
    public void OnlineOffline() {
        Gson gson = new Gson();
        if (retrivePreferencesValues("appAdsData").equals("")) {
            String json = loadAdsJSONFromAsset("appAds.json");
            ParentActivity1.appAdsResponse = gson.fromJson(json, AppAdsResponse.class);
            setSharedPreferences("appAdsData", json);
            showAds();
        }
        if (isNetworkAvailable(TopicsList.this)) {
            ParentActivity1.appAdsResponse = gson.fromJson(retrivePreferencesValues("appAdsData"), AppAdsResponse.class);
            showAds();
        } else {
            ParentActivity1.appAdsResponse = gson.fromJson(retrivePreferencesValues("appAdsData"), AppAdsResponse.class);
            showAds();
        }

    }

    /**
     * ParentActivity1.appAdsResponse must be set before this runs, since every branch dereferences
     * it.
     */
    public void showAds() {
        ImageView img_icon = findViewById(R.id.img_icon);
        TextView tv_appName = findViewById(R.id.tv_appName);
        RatingBar rt_rating = findViewById(R.id.rt_rating);
        ImageView img_download = findViewById(R.id.img_download);
        ImageView img_close = findViewById(R.id.img_close);
        RelativeLayout ly_ads = findViewById(R.id.ly_adds);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the card; the record list is left unchanged.
                ly_ads.setVisibility(View.GONE);
            }
        });
        // With two or more records, a random one is tried. An installed pick is removed from the
        // shared list and the method calls itself, each call shrinking the list by one. Example:
        // with [A installed, B not], picking A removes it, and the recursive call sees size 1 and
        // shows B.
        if (ParentActivity1.appAdsResponse.getPublishAppsData().size()>1) {
            Random random = new Random();
            // nextInt(size) returns 0 to size-1, so the index is always valid for the current
            // list.
            int itemIndexRandom = random.nextInt(ParentActivity1.appAdsResponse.getPublishAppsData().size());
            if (isAppInstaled(ParentActivity1.appAdsResponse.getPublishAppsData().get(itemIndexRandom).getAppPackage())){
                ly_ads.setVisibility(View.GONE);
                ParentActivity1.appAdsResponse.getPublishAppsData().remove(itemIndexRandom);
                showAds();
            }else{
                ly_ads.setVisibility(View.VISIBLE);
                // appRecord is captured by the click listener, so the card keeps opening this
                // record even if the shared list changes later.
                PublishAppsDatum appRecord = ParentActivity1.appAdsResponse.getPublishAppsData().get(itemIndexRandom);
                tv_appName.setText(appRecord.getAppName());
                Picasso.get().load(appRecord.getIconLink()).placeholder(R.drawable.ic_playstore).into(img_icon);
                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Market scheme first; if no activity handles it, the
                        // ActivityNotFoundException branch opens the web page for the same
                        // package.
                        Uri uri = Uri.parse("market://details?id=" + appRecord.getAppPackage());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Intent gotoPlayStore = new Intent(Intent.ACTION_VIEW);
                            gotoPlayStore.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appRecord.getAppPackage() + "&hl=en"));
                            startActivity(gotoPlayStore);
                        }
                    }
                });
            }

        }else if (ParentActivity1.appAdsResponse.getPublishAppsData().size() > 0) {
            // With exactly one record, an installed package is removed and the card stays hidden;
            // no other record remains to try.
            if (isAppInstaled(ParentActivity1.appAdsResponse.getPublishAppsData().get(0).getAppPackage())){
                ly_ads.setVisibility(View.GONE);
                ParentActivity1.appAdsResponse.getPublishAppsData().remove(0);
            }else{
                ly_ads.setVisibility(View.VISIBLE);
                PublishAppsDatum appRecord = ParentActivity1.appAdsResponse.getPublishAppsData().get(0);
                tv_appName.setText(appRecord.getAppName());
                Picasso.get().load(appRecord.getIconLink()).placeholder(R.drawable.ic_android_black_24dp).into(img_icon);
                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Uri uri = Uri.parse("market://details?id=" + appRecord.getAppPackage());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Intent gotoPlayStore = new Intent(Intent.ACTION_VIEW);
                            gotoPlayStore.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appRecord.getAppPackage() + "&hl=en"));
                            startActivity(gotoPlayStore);
                        }
                    }
                });
            }

        }else
            ly_ads.setVisibility(View.GONE);
    }
    /**
     * Linear scan over every installed application's package name. Null or empty names are
     * skipped, and the loop continues after a match; it returns true if any name equals
     * packagename exactly.
     */
    public boolean isAppInstaled(String packagename) {
        List<ApplicationInfo> packages;
        int isInstalled = 0;
        PackageManager pm;
        pm = getPackageManager();
        packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (int i = 0; i < packages.size(); i++) {
            String pkgName = packages.get(i).packageName;
            if (pkgName != null){
                if (!pkgName.isEmpty()) {
                    if (pkgName.equals(packagename))
                        isInstalled = 1;
                }
            }
        }
                return isInstalled!=0;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Hides the card on every resume, so it shows again only when showAds runs later. If
        // ly_adds is missing, findViewById returns null, setVisibility throws, and the catch
        // swallows the exception.
        try{
        RelativeLayout ly_ads = findViewById(R.id.ly_adds);
        ly_ads.setVisibility(View.GONE);
        }catch (Exception e){}
    }
}
