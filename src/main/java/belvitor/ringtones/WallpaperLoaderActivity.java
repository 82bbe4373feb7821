/*
 * Shows the wallpapers of one category in a grid, using the category title and list link passed in
 * the intent extras. It first renders whatever list was last cached in preferences under
 * "wallpapers_list_response", so the grid can fill before any network call. When the device is
 * connected and a link is present, getWallpaersList fetches a fresh list, renders it and
 * overwrites that cache. showWallpapers parses the JSON with Gson into the static
 * wallpaperImagesArray and builds the adapter from that same list, so grid positions match list
 * indexes. Tapping a cell opens SetWallpapers with that position as "index".
 */
package belvitor.ringtones;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bilali.pksports.R;
import com.google.gson.Gson;

import belvitor.Adapter.WallpaperLoaderAdapter;
import belvitor.Model.WallpapersListResponse.Content;
import belvitor.Model.WallpapersListResponse.WallpapersListResponse;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.utils.AdmobAds;
import belvitor.utils.AdmobAdsClass;
import belvitor.utils.UtilsAnees;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WallpaperLoaderActivity extends ParentActivity {

    GridView grid;
    WallpaperLoaderAdapter adapter;
    TextView textViewCategory;
    Context context;
    int mCurrentPosition;
    String title;
    /**
     * Replaced with a new empty list at the start of every showWallpapers call, even when the
     * response turns out empty, so it holds only the most recently parsed list.
     */
    public static ArrayList<Content> wallpaperImagesArray;
    ProgressDialog progress;
    String json_link;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If inflating into content_frame throws, the catch below falls back to setContentView
        // with the same layout; both branches inflate the same layout.
        try {

            if (isTablet(WallpaperLoaderActivity.this)) {
                // on a large screen device ...
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_wallpaper_loader, contentFrameLayout, true);
            } else {
                //on a small screen device ...
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_wallpaper_loader, contentFrameLayout, true);
            }
        } catch (Exception ex) {
            setContentView(R.layout.activity_wallpaper_loader);

        }

        UtilsAnees.setStatusBarColor(WallpaperLoaderActivity.this, R.color.headerColor);

        mTitle.setText("Wallpapers");

        // The dialog is only created here; each branch below decides whether it is shown, and
        // showWallpapers dismisses it once a non-empty response is parsed.
        progress = new ProgressDialog(WallpaperLoaderActivity.this);
        progress.setMessage("Loading...");
        progress.setCancelable(true);

        // When the intent has no extras, getExtras() returns null and the exception skips all
        // remaining setup, including the click listener, ads and loading.
        try {
            title = getIntent().getExtras().getString("title");
            json_link = getIntent().getExtras().getString("json_link");

            textViewCategory = (TextView) findViewById(R.id.textViewCategory);
            grid = (GridView) findViewById(R.id.gridViewcategory);

            // The position is passed as is, which matches indexes in wallpaperImagesArray because
            // the adapter is built from that list.
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getApplicationContext(), SetWallpapers.class);
                    intent.putExtra("index", position);
                    startActivity(intent);
                }
            });

            // show banner ads via Admob
            if (AdmobAdsClass.isPurchased(getApplicationContext()) != true) {

                LinearLayout banner_container = (LinearLayout) findViewById(R.id.banner_container);

                // set ads
                AdmobAds.showAdmobBanner(WallpaperLoaderActivity.this, banner_container);

            }


            // When online, the cached list is shown at once and the network result replaces it
            // later. When offline, the dialog is shown and then the cache is rendered; if the
            // cache is empty, showWallpapers returns before dismissing, so the dialog stays until
            // the user cancels it.
            if (isConnected()) {

                String response_result = retrivePreferencesValues("wallpapers_list_response");

                if (progress != null)
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                showWallpapers(response_result);

                // No request is made without a link, so the cached grid is all that appears.
                if (json_link != null && !json_link.isEmpty()) {
                    getWallpaersList(json_link);
                }

            } else {

                if (progress != null)
                    if (!progress.isShowing()) {
                        progress.show();
                    }

                String response_result = retrivePreferencesValues("wallpapers_list_response");
                showWallpapers(response_result);
            }

            // The heading is set from the title extra only when extras exist; a missing title
            // leaves the text null.
            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                int index = extras.getInt("index");

                textViewCategory.setText(title);
            }
        } catch (Exception ex) {

        }

    }


    @Override
    protected void onDestroy() {
        finish();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * The request is asynchronous, and both callbacks dismiss the dialog so it never outlives the
     * request.
     */
    public void getWallpaersList(String _url) {

        SharepeepApi.getWallpapersList(WallpaperLoaderActivity.this, _url, new VolleyResponse() {

            @Override
            public void onResponse(String response) {
                try {

                    if (progress != null)
                        if (progress.isShowing()) {
                            progress.dismiss();
                        }

                    // Rendering comes before caching, so if Gson throws on a malformed body, the
                    // catch skips the write and the previous cache is kept.
                    showWallpapers(response);
                    setSharedPreferences("wallpapers_list_response", response);


                } catch (Exception ex) {

                }
            }

            // On failure the grid keeps whatever the cached response rendered.
            @Override
            public void onErrorResponse(VolleyError error) {
                if (progress != null)
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }

                String err = error.toString();
            }
        });
    }

    /**
     * For example, a response whose content list has 3 entries yields a 3-item static list and a
     * 3-cell grid. A null, empty or content-less response returns early: the static list is left
     * empty but the grid keeps its previous adapter.
     */
    public void showWallpapers(String response) {
        Gson gson = new Gson();

        wallpaperImagesArray = new ArrayList<>();

        if (response == null || response.isEmpty()) {
            return;
        }
        if (progress != null)
            if (progress.isShowing()) {
                progress.dismiss();
            }

        // Malformed JSON makes Gson throw here; callers in this class wrap the call in a try
        // block.
        WallpapersListResponse wallpaperimagesResponse = gson.fromJson(response, WallpapersListResponse.class);

        if (wallpaperimagesResponse != null && wallpaperimagesResponse.getContent() != null && wallpaperimagesResponse.getContent().size() > 0) {
            wallpaperImagesArray.addAll(wallpaperimagesResponse.getContent());

        } else {
            return;
        }

        if (wallpaperImagesArray != null && !wallpaperImagesArray.isEmpty()) {
        } else {
            return;
        }

        adapter = new WallpaperLoaderAdapter(getApplicationContext(), wallpaperImagesArray);

        grid.setAdapter(adapter);


    }


    /**
     * Reads the whole asset in one read, sized by available(), and decodes it as UTF-8; it returns
     * null if the asset cannot be opened or read.
     */
    public String loadAdsJSONFromAsset(String json_filename) {
        String json = null;
        try {
            InputStream is = getAssets().open(json_filename);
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
     * Returns true as soon as any network reports CONNECTED; no service, no networks or any
     * exception all give false.
     */
    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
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

    /**
     * Linear scan over installed applications that stops at the first exact package-name match;
     * entries with a null or empty name are skipped.
     */
    public boolean isAppInstaled(String mpackageName) {
        List<ApplicationInfo> packages = this.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        boolean _isAppInstaled = false;
        for (int i = 0; i < packages.size(); i++) {
            ApplicationInfo packageInfo = packages.get(i);
            String packageName = packageInfo.packageName;
            if (packageName != null && !packageName.isEmpty()) {
                if (packageName.equals(mpackageName)) {
                    _isAppInstaled = true;
                    break;
                }
            }
        }
        return _isAppInstaled;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
