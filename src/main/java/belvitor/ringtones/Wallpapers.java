/*
 * Shows wallpaper categories in a grid and opens WallpaperLoaderActivity for the one tapped,
 * passing its title and JSON link. On start it renders the response cached under
 * "wallpaper_response", then, if online and an "api_url" extra is present, fetches a fresh
 * response, renders it and writes it back to the cache. showWallpapers uses only the first page of
 * the parsed WallpapersCategory and stores the entries in wallpaperResponseArrayList, which the
 * click handler reads by position. The class also overrides connectivity checking and the
 * preference read and write helpers, keeping the cache in the private "personaldata" preferences
 * file.
 */
package belvitor.ringtones;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import belvitor.Adapter.CustomAdapter;
import belvitor.Model.WallpapersCategory.Content;
import belvitor.Model.WallpapersCategory.Page;
import belvitor.Model.WallpapersCategory.WallpapersCategory;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.utils.AdmobAds;
import belvitor.utils.AdmobAdsClass;
import belvitor.utils.UtilsAnees;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Wallpapers extends ParentActivity {

    GridView grid;
    CustomAdapter adapter;
    /**
     * Assigned only after a successful parse, together with the adapter, so any cell the user can
     * tap has a matching entry here.
     */
    public ArrayList<Content> wallpaperResponseArrayList;
    public static ArrayList<String> wallpaperImagesArray;
    TextView textViewCategory;
    ProgressDialog progress;
    Context context;
    int mCurrentPosition;
    int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            if (isTablet(Wallpapers.this)) {
                // on a large screen device ...
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_wallpapers, contentFrameLayout, true);
            } else {
                //on a small screen device ...
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_wallpapers, contentFrameLayout, true);
            }
        } catch (Exception ex) {
            setContentView(R.layout.activity_wallpapers);

        }
        // The status bar color is set again below with black; that later call is the one left in
        // effect.
        UtilsAnees.setStatusBarColor(Wallpapers.this, R.color.headerColor);
        progress = new ProgressDialog(Wallpapers.this);
        progress.setMessage("Loading...");
        progress.setCancelable(true);

        textViewCategory = (TextView) findViewById(R.id.textViewCategory);
        grid = (GridView) findViewById(R.id.wallpaper_grid);

        mTitle.setText("Wallpapers");

        UtilsAnees.setStatusBarColor(Wallpapers.this, R.color.black);


        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), WallpaperLoaderActivity.class);
                // String concatenation turns a null title or link into the text "null" instead of
                // passing null.
                intent.putExtra("title", "" + wallpaperResponseArrayList.get(position).getTitle());
                intent.putExtra("json_link", "" + wallpaperResponseArrayList.get(position).getJsonLink());
                startActivity(intent);
            }
        });


        // show banner ads via Admob
        if (AdmobAdsClass.isPurchased(getApplicationContext()) != true) {

            LinearLayout banner_container = (LinearLayout) findViewById(R.id.banner_container);

            // set ads
            AdmobAds.showAdmobBanner(Wallpapers.this, banner_container);

        }


        // The dialog is shown before the cache is rendered; a non-empty cache dismisses it right
        // away, otherwise it stays up until the network response arrives or the user cancels it.
        if (isConnected()) {
            if (progress != null)
                if (!progress.isShowing()) {
                    progress.show();
                }

            String response_result = retrivePreferencesValues("wallpaper_response");
            showWallpapers(response_result);

            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                String link = extras.getString("api_url");
                // getWallpaers returns without a request when the extra is null or empty.
                getWallpaers(link);
            }


        } else {
            if (progress != null)
                if (!progress.isShowing()) {
                    progress.show();
                }

            String response_result = retrivePreferencesValues("wallpaper_response");
            showWallpapers(response_result);
        }

    }

    /**
     * Only the active network is checked, unlike isNetworkAvailable, which accepts any connected
     * network.
     */
    @Override
    public boolean isConnected() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }

        return false;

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

    public void getWallpaers(String _url) {

        if (_url == null || _url.isEmpty()) {
            return;
        }

        // Both callbacks dismiss the dialog. On success, rendering comes before caching, so a body
        // Gson cannot parse throws into the catch and is never cached.
        SharepeepApi.getWallpapers(Wallpapers.this, _url, new VolleyResponse() {

            @Override
            public void onResponse(String response) {
                try {
                    if (progress != null)
                        if (progress.isShowing()) {
                            progress.dismiss();
                        }

                    showWallpapers(response);
                    setSharedPreferences("wallpaper_response", response);
                } catch (Exception ex) {


                }
            }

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
     * For example, pages holding 4 entries in page 0 and 2 in page 1 give a 4-cell grid, because
     * only page 0 is read. The local list shadows the field, so an empty or unusable response
     * returns without touching the field or the adapter already on the grid.
     */
    public void showWallpapers(String response) {
        Gson gson = new Gson();

        ArrayList<Content> wallpaperResponseArrayList = new ArrayList<>();

        if (response == null || response.isEmpty()) {
            return;
        }
        if (progress != null)
            if (progress.isShowing()) {
                progress.dismiss();
            }

        WallpapersCategory wallpapers_category_response = gson.fromJson(response, WallpapersCategory.class);
        // Every link in the chain is checked for null or emptiness before page 0's content is
        // read; any failure falls through to the early return.
        if (wallpapers_category_response != null && wallpapers_category_response.getPages() != null && wallpapers_category_response.getPages().size() > 0 && ((Page) wallpapers_category_response.getPages().get(0)).getContent() != null && ((Page) wallpapers_category_response.getPages().get(0)).getContent().size() > 0) {
            wallpaperResponseArrayList.addAll(((Page) wallpapers_category_response.getPages().get(0)).getContent());

        } else {
            return;
        }

        if (wallpaperResponseArrayList != null && !wallpaperResponseArrayList.isEmpty()) {
        } else {
            return;
        }

        this.wallpaperResponseArrayList = wallpaperResponseArrayList;
        adapter = new CustomAdapter(getApplicationContext(), wallpaperResponseArrayList);

        grid.setAdapter(adapter);

    }

    @Override
    public void setSharedPreferences(String key, String value) {
        // Mode 0 is MODE_PRIVATE, so only this app can read the file.
        SharedPreferences pref = getSharedPreferences("personaldata", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        // Storing details in shared preferences


        editor.putString(key, value);

        // commit writes synchronously on the calling thread, which is the UI thread when called
        // from the response callback.
        editor.commit(); // commit changes

    }

    @Override
    public String retrivePreferencesValues(String key) {
        SharedPreferences pref = getSharedPreferences("personaldata", 0); // 0 - for private mode
        // A missing key yields "", which showWallpapers treats as nothing to show.
        String value = pref.getString(key, "");
        return value;
    }

    /**
     * Same asset reader as in WallpaperLoaderActivity: one read sized by available(), UTF-8
     * decoding, and null when the asset cannot be read.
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
     * True if any network reports CONNECTED; any exception or missing service gives false.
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
     * Stops at the first installed package whose name equals the argument; null or empty names are
     * skipped.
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
