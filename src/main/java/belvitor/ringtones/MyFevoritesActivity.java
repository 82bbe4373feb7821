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

import com.bilali.pksports.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import belvitor.Model.AppAdsResponse.AppAdsResponse;
import belvitor.Model.AppAdsResponse.PublishAppsDatum;
import belvitor.Model.RecitersResponse.Reciter;
import belvitor.utils.AdmobAds;
import belvitor.utils.AdmobAdsClass;
import belvitor.utils.UtilsAnees;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Lists the reciters stored as JSON under "OfflineDataList", plays a tapped reciter's suras in
 * PlayAudios, and shows one promoted app from the "appAdsData" list.
 */
public class MyFevoritesActivity extends ParentActivity {

    /**
     * This field is static, so it outlives the activity instance. It is replaced on every load and
     * on every removal.
     */
    public static ArrayList<Reciter> favoritesListModelArrayList;
    ListView listview;
    TextView tv_empty;
    FavoritesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Inflates into the parent's content frame. If any step here throws, the catch uses
            // the layout as the whole content view.
            if (isTablet(MyFevoritesActivity.this)) {
                ViewGroup contentFrameLayout = findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_my_fevorites, contentFrameLayout, true);
            } else {
                ViewGroup contentFrameLayout = findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_my_fevorites, contentFrameLayout, true);
            }
            mTitle.setText("" + getString(R.string.app_name));
        } catch (Exception e) {
            setContentView(R.layout.activity_my_fevorites);
        }

        UtilsAnees.setStatusBarColor(this, R.color.headerColor);
        AdmobAds.showAdmobFullScreenAds(MyFevoritesActivity.this);

        if (!AdmobAdsClass.isPurchased(getApplicationContext())) {
            AdmobAds.showAdmobBanner(this, (LinearLayout) findViewById(R.id.banner_container));
        }

        listview = (ListView) findViewById(R.id.listview);
        tv_empty =  findViewById(R.id.tv_empty);
        // tv_empty is shown whenever the list has no adapter or no rows.
        listview.setEmptyView(tv_empty);

        Gson gson = new Gson();
        String val = retrivePreferencesValues("OfflineDataList");
        // Gson can return null for the stored text, so the null check before the adapter is set
        // covers that case too.
        if (val != null && !val.isEmpty()) {
            Type type = new TypeToken<ArrayList<Reciter>>() {
            }.getType();
            favoritesListModelArrayList = new ArrayList<>();
            favoritesListModelArrayList = gson.fromJson(val, type);
        }

        if (favoritesListModelArrayList != null && favoritesListModelArrayList.size() > 0) {
            // Rebuilt as a copy of the favorites so that row positions in the click handler index
            // the same reciters as the adapter.
            SelectRecitersListActivity.array_sort = new ArrayList<>();
            SelectRecitersListActivity.array_sort.addAll(favoritesListModelArrayList);

            adapter = new FavoritesAdapter(MyFevoritesActivity.this, favoritesListModelArrayList);
            listview.setAdapter(adapter);
        }

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long mid) {

                // The clicked view's id picks the action: the favorite icon id removes the
                // reciter, and any other view starts playback of all its suras.
                if (view.getId() == R.id.iv_fevorite) {
                    String id = SelectRecitersListActivity.array_sort.get(position).getId();
                    removeToFavoritesData(id);
                    refreshAdapter();
                } else {
                    // All Data Sent Next Activity ..
                    ArrayList<String> selectAudiosList = new ArrayList<String>();
                    String surahvalues = SelectRecitersListActivity.array_sort.get(position).getSuras();
                    // The split drops spaces around commas, so "1, 2 ,114" gives "1", "2" and
                    // "114". Arrays.asList gives a fixed-size list, which allows set() for the
                    // in-place swap below but not add or remove. Each entry must be a plain
                    // integer, or parseInt throws.
                    List<String> suraslist = Arrays.asList(surahvalues.split("\\s*,\\s*"));

                    if (suraslist != null && suraslist.size() > 0) {
                        for (int k = 0; k < suraslist.size(); k++) {
                            int surahcode = Integer.parseInt(suraslist.get(k));
                            String url;

                            // File names are padded to three digits: sura 7 becomes server +
                            // "/007.mp3", 45 becomes "/045.mp3" and 114 becomes "/114.mp3".
                            if (surahcode < 10) {
                                url = "" + SelectRecitersListActivity.array_sort.get(position).getServer() + "/00" + (suraslist.get(k)) + ".mp3";
                            } else if (surahcode < 100) {
                                url = "" + SelectRecitersListActivity.array_sort.get(position).getServer() + "/0" + (suraslist.get(k)) + ".mp3";
                            } else {
                                url = "" + SelectRecitersListActivity.array_sort.get(position).getServer() + "/" + (suraslist.get(k)) + ".mp3";
                            }

                            if (url != null && !url.isEmpty()) {
                                suraslist.set(k, url);
                            }
                        }
                    }

                    if (suraslist != null && suraslist.size() > 0) {
                        selectAudiosList.addAll(suraslist);
                        if (selectAudiosList.size() > 0) {
                            String name = "" + SelectRecitersListActivity.array_sort.get(position).getName();

                            Intent in = new Intent(context, PlayAudios.class);
                            in.putStringArrayListExtra("urlsList", selectAudiosList);
                            in.putExtra("surahs", "" + surahvalues);
                            in.putExtra("title", "" + name);
                            startActivity(in);
                        }
                    }
                }
            }
        });
    }

    public void removeToFavoritesData(String id) {
        Gson gson = new Gson();
        String val = retrivePreferencesValues("OfflineDataList");
        // With nothing stored the list starts empty, so no entry matches and no toast is shown.
        if (val != null && !val.isEmpty()) {

            Type type = new TypeToken<ArrayList<Reciter>>() {
            }.getType();
            favoritesListModelArrayList = new ArrayList<>();
            favoritesListModelArrayList = gson.fromJson(val, type);
        } else {
            favoritesListModelArrayList = new ArrayList<>();
        }

        String name = "";
        boolean isRemove = false;

        for (int k = 0; k < favoritesListModelArrayList.size(); k++) {
            if (id.equals(favoritesListModelArrayList.get(k).getId())) {
                name = "" + favoritesListModelArrayList.get(k).getName();
                favoritesListModelArrayList.remove(k);
                // SelectRecitersListActivity.array_sort must hold the same reciters in the same
                // order as this list, because the same index k is removed from both.
                SelectRecitersListActivity.array_sort.remove(k);
                setSharedPreferences("OfflineDataList", gson.toJson(favoritesListModelArrayList));

                isRemove = true;
            }
        }
        if (isRemove) {
            showToast(name + " has been removed from favorites", "long");
        }
    }

    public void refreshAdapter() {
        try {
            // Keeps the first visible row so that rebuilding the adapter does not jump the list
            // back to the top.
            int position = listview.getFirstVisiblePosition();

            adapter = new FavoritesAdapter(MyFevoritesActivity.this, favoritesListModelArrayList);
            listview.setAdapter(adapter);
            listview.setSelection(position);

        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public String loadAdsJSONFromAsset(String filename) {
        String json = null;
        try {

            InputStream is = getAssets().open(filename);
            // The whole asset is read into one buffer sized by available() and decoded as UTF-8.
            // Returns null on IOException.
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
     * Returns true if any network reports CONNECTED. A missing service, a null array or any
     * exception gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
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
        } catch (Exception ex) {
        }
        return false;
    }

    public void OnlineOffline() {
        String isPurchased = retrivePreferencesValues("is_purchased");
        // Only the exact stored value "yes" counts as purchased. A missing value, an empty value
        // or any other value shows ads.
        if (isPurchased == null || isPurchased.isEmpty() || !isPurchased.equals("yes")) {
            Gson gson = new Gson();
            // On the first run nothing is stored yet, so the bundled appAds.json is copied into
            // the "appAdsData" preference and shown.
            if (retrivePreferencesValues("appAdsData").equals("")) {
                String json = loadAdsJSONFromAsset("appAds.json");

                ParentActivity1.appAdsResponse = gson.fromJson(json, AppAdsResponse.class);
                setSharedPreferences("appAdsData", json);

                showAds();
            }

            // Each branch parses the stored JSON again, so the ad list starts again from the full
            // stored set on every call.
            if (isNetworkAvailable(this)) {
                ParentActivity1.appAdsResponse = gson.fromJson(retrivePreferencesValues("appAdsData"), AppAdsResponse.class);
                showAds();
            } else {
                ParentActivity1.appAdsResponse = gson.fromJson(retrivePreferencesValues("appAdsData"), AppAdsResponse.class);
                showAds();
            }
        } else {
            try {
                RelativeLayout ly_adds = findViewById(R.id.ly_adds);
                ly_adds.setVisibility(View.GONE);
            } catch (Exception e) {}
        }
    }

    public void showAds() {
        ImageView img_icon = findViewById(R.id.img_icon);
        TextView tv_appName = findViewById(R.id.tv_appName);
        RatingBar rt_rating = findViewById(R.id.rt_rating);
        ImageView img_download = findViewById(R.id.img_download);
        ImageView img_close = findViewById(R.id.img_close);
        RelativeLayout ly_adds = findViewById(R.id.ly_adds);

        // The close button only hides the panel and leaves the ad list as it is.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ly_adds.setVisibility(View.GONE);

            }
        });

        // With two or more entries one is picked at random. An installed app is removed from the
        // shared list and the method recurses, so each call shrinks the list by one until an
        // uninstalled app is shown or one or zero entries remain.
        int index = ParentActivity1.appAdsResponse.getPublishAppsData().size();
        if (index > 1) {
            Random r = new Random();
            int rand = r.nextInt(index);

            if (isAppInstaled(ParentActivity1.appAdsResponse.getPublishAppsData().get(rand).getAppPackage())) {
                ly_adds.setVisibility(View.GONE);
                // This removal changes ParentActivity1.appAdsResponse itself, so the app stays out
                // until OnlineOffline parses the stored JSON again.
                ParentActivity1.appAdsResponse.getPublishAppsData().remove(rand);
                showAds();
            } else {
                ly_adds.setVisibility(View.VISIBLE);
                PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(rand);
                tv_appName.setText(publishAppsDatum.getAppName());
                Picasso.get().load(publishAppsDatum.getIconLink())
                        .placeholder(R.drawable.ic_playstore).into(img_icon);

                ly_adds.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // Fall back to the web store page when no market app can handle the link
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Intent gotoPlayStore = new Intent(android.content.Intent.ACTION_VIEW);
                            gotoPlayStore.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en"));
                            startActivity(gotoPlayStore);
                        }
                    }
                });
            }

        } else if (ParentActivity1.appAdsResponse.getPublishAppsData().size() > 0) {
            // With a single entry an installed app is removed and the panel stays hidden. There is
            // no recursion here, so the list ends up empty.
            if (isAppInstaled(ParentActivity1.appAdsResponse.getPublishAppsData().get(0).getAppPackage())) {
                ly_adds.setVisibility(View.GONE);
                ParentActivity1.appAdsResponse.getPublishAppsData().remove(0);
            } else {
                ly_adds.setVisibility(View.VISIBLE);
                PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(0);
                tv_appName.setText(publishAppsDatum.getAppName());

                Picasso.get().load(publishAppsDatum.getIconLink())
                        .placeholder(R.drawable.ic_android_black_24dp).into(img_icon);

                ly_adds.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // Fall back to the web store page when no market app can handle the link
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Intent gotoPlayStore = new Intent(android.content.Intent.ACTION_VIEW);
                            gotoPlayStore.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en"));
                            startActivity(gotoPlayStore);
                        }
                    }
                });
            }
        } else {
            ly_adds.setVisibility(View.GONE);
        }
    }

    /**
     * Scans every installed application for an exact, case-sensitive package name match.
     */
    public boolean isAppInstaled(String mpackageName) {
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        boolean app_installed = false;
        for (int n = 0; n < packages.size(); n++) {
            ApplicationInfo packageInfo = packages.get(n);
            String packageName = packageInfo.packageName;
            if (packageName != null && !packageName.isEmpty() && packageName.equals(mpackageName)) {
                app_installed = true;
                break;
            }
        }
        return app_installed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The try covers layouts without ly_adds, where the lookup yields null.
        try {
            RelativeLayout ly_adds = findViewById(R.id.ly_adds);
            ly_adds.setVisibility(View.GONE);
        } catch (Exception e) {}
    }
}
