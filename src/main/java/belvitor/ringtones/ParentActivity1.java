/*
 * Base activity that sets up a toolbar and a left navigation drawer and offers helpers for store
 * links, sharing, toasts, connectivity checks and stored preferences. onCreate inflates the
 * layout, looks up the toolbar views, builds five drawer entries from two resource arrays and
 * calls initDrawer; onPostCreate and onConfigurationChanged then keep the resulting toggle in step
 * with the drawer. A tap on a drawer row reaches onItemClick, which picks an action by row
 * position. Preference helpers read and write string values in the private "personaldata" store,
 * which showSubscribeDialog and isPurchased use to remember choices.
 */
package belvitor.ringtones;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bilali.pksports.R;

import belvitor.Model.AppAdsResponse.AppAdsResponse;
import belvitor.Model.ImagesList;
import belvitor.utils.AdmobAdsClass;
import belvitor.utils.UtilsAnees;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Registers itself as the drawer list's item click listener, so drawer rows are handled by
 * onItemClick below.
 */
public class ParentActivity1 extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private NavDrawerListAdapter adapter;
    DrawerLayout mDrawerLayout;
    ListView courierDrawerList;
    public ActionBarDrawerToggle drawerToggle;
    public TextView mTitle;
    FrameLayout frameLayout;
    public ArrayList<NavDrawerItem> navDrawerItems;
    String[] navigationItems = null;
    public TypedArray navigationItems2;
    /**
     * Holds the activity itself, used where a Context is needed, such as loading the title font
     * from assets.
     */
    Context context = this;
    int suraPosition = 0;
    public Toolbar toolbar;
    public TextView surah_ReciterName_textView;
    HashMap<String, String> preferenceMap;
    int numAyas = 0;
    ProgressDialog progressDialog;
    String suraName;
    TextView textview_topheading;

    public static final String LOG_TAG = "ParentActivity1";
    public static final boolean isDEBUGLOG = true;
    public static final boolean isERRORLOG = true;
    public boolean playBismillah = false;
    public static ProgressDialog mProgressDialog;
    public ImageView imageview_remove_ads, imageview_share;
    public static boolean ayaOnTapEnabled = true;
    public static MenuItem ayaOnTapMenuItem;
    public static ArrayList<ImagesList> offlineQuranImages;
    public String[] array_gotoAya;
    public static int gotoAyaPos = 0;
    /**
     * adDisplayIntervalCount is read by getAdDisplayIntervalCount, which turns it into a count of
     * at least one.
     */
    public static int statTranslationVal = -1, adDisplayIntervalCount, adDisplayCount = 0;
    public static ListView ayahListView;
    public ArrayList<HashMap<String, String>> mylist;
    /**
     * These two values are the only length strings showToast acts on.
     */
    public static String lengthLong = "long";
    public static String lengthShort = "short";
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    public static long totalDownloadSize = 0, totalDownloaded = 0;
    public static AppAdsResponse appAdsResponse;
    public static String appAudioPath = "";
    public static int nReciterVoiceID;
    public static String showAdPlatform = "m";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up only after setContentView, because findViewById returns null before
        // a layout is set.
        super.onCreate(savedInstanceState);
        if (isTablet(this))
            setContentView(R.layout.parent_navigation_drawer);
        else
            setContentView(R.layout.parent_navigation_drawer);
        UtilsAnees.setStatusBarColor(ParentActivity1.this, R.color.headerColor);
        mylist = new ArrayList<HashMap<String, String>>();

        frameLayout = (FrameLayout) findViewById(R.id.content_frame);
        navDrawerItems = new ArrayList<NavDrawerItem>();
        // Labels and icons are paired by index, so entry i of drawer_item goes with icon i of
        // nav_drawer_icons.
        navigationItems = getResources().getStringArray(R.array.drawer_item);
        // The TypedArray stays open until the recycle call below, after the icon ids have been
        // read out of it.
        navigationItems2 = getResources().obtainTypedArray(R.array.nav_drawer_icons);
        courierDrawerList = (ListView) findViewById(R.id.drawer_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mTitle = (TextView) toolbar.findViewById(R.id.textview_topheading);
        imageview_share = (ImageView) toolbar.findViewById(R.id.imageview_share);
        imageview_share = (ImageView) toolbar.findViewById(R.id.imageview_share);
        imageview_remove_ads = (ImageView) toolbar.findViewById(R.id.imageview_remove_ads);
        imageview_remove_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String isShow = retrivePreferencesValues("top_in_app");
                if (isShow != null && !isShow.isEmpty()) {
                }
            }
        });

        imageview_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the store app's market scheme first and falls back to the store web page
                // when no app can handle it.
                final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(rateAppIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en")));
                }
            }
        });
        //premium Icon
        if (AdmobAdsClass.isPurchased(getApplicationContext())) {
            imageview_share.setVisibility(View.VISIBLE);
            imageview_remove_ads.setVisibility(View.GONE);
        } else {
            imageview_share.setVisibility(View.VISIBLE);
            imageview_remove_ads.setVisibility(View.GONE);
        }

        surah_ReciterName_textView = (TextView) toolbar.findViewById(R.id.surah_ReciterName_textView);
        // Both resource arrays need at least five entries; a shorter label array throws
        // ArrayIndexOutOfBoundsException, and a missing icon gives -1 through the default
        // argument.
        navDrawerItems.add(new NavDrawerItem(navigationItems[0], navigationItems2.getResourceId(0, -1)));
        navDrawerItems.add(new NavDrawerItem(navigationItems[1], navigationItems2.getResourceId(1, -1)));
        navDrawerItems.add(new NavDrawerItem(navigationItems[2], navigationItems2.getResourceId(2, -1)));
        navDrawerItems.add(new NavDrawerItem(navigationItems[3], navigationItems2.getResourceId(3, -1)));
        navDrawerItems.add(new NavDrawerItem(navigationItems[4], navigationItems2.getResourceId(4, -1)));

        if (toolbar != null) {
            // The toolbar heading shows the app name; on API 13 and below a font from assets is
            // also applied.
            mTitle.setText("" + getString(R.string.app_name));
            if (Build.VERSION.SDK_INT <= 13) {
                Typeface mFont = Typeface.createFromAsset(context.getAssets(),
                        "fonts/rundschriftpro.ttf");
                mTitle.setTypeface(mFont);
            }
        }

        // initDrawer must run here, because onPostCreate and onConfigurationChanged call
        // drawerToggle and would fail on null.
        initDrawer();
        // Recycling ends use of the TypedArray, which is safe only because every icon id was
        // copied into a NavDrawerItem above.
        navigationItems2.recycle();
        adapter = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);
        courierDrawerList.setAdapter(adapter);
        courierDrawerList.setOnItemClickListener(this);
    }

    /**
     * Shows a YouTube subscribe prompt unless a stored flag says it is no longer needed.
     */
    public void showSubscribeDialog() {
        // A missing key returns the empty string, which counts as not set; only the exact value
        // "Yes" in either key skips the dialog.
        String isSubscribed = retrivePreferencesValues("is_subscribed");
        if (isSubscribed != null && !isSubscribed.isEmpty() && isSubscribed.equals("Yes"))
            return;
        String subscribed = retrivePreferencesValues("btn_subscribed");
        if (subscribed != null && !subscribed.isEmpty() && subscribed.equals("Yes"))
            return;
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setTitle("Hi");
        bld.setMessage("If you want to see videos on YouTube. Please Subscribe Our Channel.");
        bld.setPositiveButton("Subscribe", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Saving the flag before launching means the prompt stays hidden from then on,
                // even if the launch fails.
                setSharedPreferences("btn_subscribed", "Yes");
                try {
                    // Pinning the YouTube package opens the app directly; if it is not installed,
                    // startActivity throws and the catch opens the same URL in any viewer.
                    Intent youtube = new Intent(Intent.ACTION_VIEW);
                    youtube.setPackage("com.google.android.youtube");
                    youtube.setData(Uri.parse("https://www.youtube.com/channel/CHANNEL_ID"));
                    startActivity(youtube);
                } catch (ActivityNotFoundException exception) {
                    // YouTube app missing: open the channel in any viewer
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.youtube.com/channel/CHANNEL_ID"));
                    startActivity(intent);
                }

            }
        });
        // "Not Now" saves nothing, so the dialog appears again on the next call.
        bld.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        bld.show();
    }

    /**
     * The custom font is applied only on API 13 and below; on newer versions the TextView keeps
     * its default typeface.
     */
    public void setFont(TextView tv) {
        if (Build.VERSION.SDK_INT <= 13) {
            Typeface tf3 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/rundschriftpro.ttf");
            tv.setTypeface(tf3);
        }
    }

    public void onNavigationIconClick() {
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * Posts to the UI thread so callers on background threads can show toasts; a length other than
     * "short" or "long" shows nothing.
     */
    public void showToast(final String message, final String length) {
        ParentActivity1.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (length.equals("short"))
                    Toast.makeText(ParentActivity1.this, message, Toast.LENGTH_SHORT).show();
                else if (length.equals("long"))
                    Toast.makeText(ParentActivity1.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void layouts(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * On API 11 and above the task runs on the shared thread pool, so it runs alongside other
     * tasks instead of waiting in the default serial queue.
     */
    public void StartAsyncTaskInParallel(AsyncTask task) {
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            task.execute();
    }

    /**
     * Masks the size bits of screenLayout and counts both LARGE and XLARGE as tablets; for
     * example, an xlarge value of 4 is at least the LARGE value of 3, so the result is true.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then returns
     * null, and also when a network exists but is not connected.
     */
    public boolean isConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void initDrawer() {
        // Binds the drawer to the toolbar so the toolbar's navigation icon opens and closes it;
        // the two overrides only call through to the base behaviour.
        drawerToggle = new ActionBarDrawerToggle(ParentActivity1.this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        mDrawerLayout.setDrawerListener(drawerToggle);
        // Context.getColor exists only from API 23; older versions read the same colour through
        // Resources.
        if (Build.VERSION.SDK_INT >= 23) {
            drawerToggle.getDrawerArrowDrawable().setColor(getColor(R.color.neumorphic_text_color));
        } else {
            drawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.neumorphic_text_color));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // syncState runs after the activity restores its state, so the icon matches whether the
        // drawer was left open or closed.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes such as rotation on to the toggle so its icon stays
        // correct.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_more_features, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is reported as handled without any further action.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        // Lets the toggle consume the navigation icon press before the default handling runs.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Positions follow the order the five drawer items were added in onCreate; every branch closes
     * the drawer before acting.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rate entry: opens this package's store page, falling back to the web page when no market
        // app is installed.
        if (position == 0) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            final Uri uri = Uri.parse("market://details?id=" + getPackageName());
            final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(rateAppIntent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en"));
                startActivity(intent);
            }
        } else if (position == 1) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            Uri uri = Uri.parse("market://search?q=pub:" + StartActivity.developerName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=" + StartActivity.developerName)));
            }
        } else if (position == 2) {
            // Sends a plain-text share carrying the store link for this package; the system
            // chooser lets the user pick the target app.
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            String extraText = "*Dear Friend!*\nPlease Install this Best Application from Google Play Store. \n\nPlease also share it with your friends.\n*Thanks*\n*Click here To Download* \ud83d\udc47\nhttps://play.google.com/store/apps/details?id="
                    + getPackageName() + "\n It is available on Googe Play Store.";
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Best App!");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, extraText);
            startActivity(sharingIntent);
        } else if (position == 3) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            Intent intent = new Intent(this, PolicyActivity.class);
            startActivity(intent);
        } else if (position == 4) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            // Exit entry: finishAffinity closes this task's activities on API 16 and up, then
            // System.exit(0) ends the process.
            if (Build.VERSION.SDK_INT >= 16)
                finishAffinity();
            System.exit(0);
        }
    }

    /**
     * Shows a three-button dialog whose buttons all share one listener that switches on the
     * clicked button.
     */
    void exitApps(Context context) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button ends the app in the same way as the drawer's exit entry.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (Build.VERSION.SDK_INT >= 16)
                            finishAffinity();
                        System.exit(0);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        String extraText = "*Dear Friend!*\nPlease Install this Best * Application* from Google Play Store. \n\nPlease also share it with your friends.\n*Thanks*\n*Click here To Download* \ud83d\udc47\nhttps://play.google.com/store/apps/details?id="
                                + getPackageName() + "\n It is available on Googe Play Store.";
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Best App!");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, extraText);
                        startActivity(sharingIntent);
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                        Uri uri = Uri.parse("market://search?q=pub:" + StartActivity.developerName);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/developer?id=" + StartActivity.developerName)));
                        }
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(ParentActivity1.this);
        builder.setTitle("" + getString(R.string.app_name));
        builder.setIcon(R.drawable.ic_menu_share_quote);
        // Button labels are set on different roles than their names suggest: the positive button
        // reads "Not Now", the neutral "More" and the negative "Share".
        builder.setMessage("Please install our more interesting games and share this app. Thanks")
                .setPositiveButton("Not Now", dialogClickListener)
                .setNeutralButton("More", dialogClickListener)
                .setNegativeButton("Share", dialogClickListener).show();
    }

    /**
     * Reads from the private "personaldata" file and returns the empty string for a missing key,
     * never null.
     */
    public String retrivePreferencesValues(String key) {
        SharedPreferences myPrefs = getSharedPreferences("personaldata", MODE_PRIVATE);
        return myPrefs.getString(key, "");
    }

    /**
     * Writes to the same "personaldata" file read above; commit writes synchronously, and any
     * exception is swallowed, so callers get no failure signal.
     */
    public void setSharedPreferences(String key, String value) {
        try {
            SharedPreferences mypref = getSharedPreferences("personaldata", MODE_PRIVATE);
            SharedPreferences.Editor editor = mypref.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception ex) {
        }
    }

    /**
     * Measures the time since the shared ParentActivity.previous timestamp; if none exists yet it
     * is set to now, so that first call gives 0 seconds and returns false.
     */
    public boolean isTimeToShowAdd() {
        Calendar current = Calendar.getInstance();
        if (ParentActivity.previous == null)
            ParentActivity.previous = Calendar.getInstance();
        // Integer division truncates: 12500 ms gives 12 seconds and returns true, while 9999 ms
        // gives 9 and returns false.
        long milliseconds = current.getTimeInMillis() - ParentActivity.previous.getTimeInMillis();
        long seconds = milliseconds / 1000;
        if (seconds >= 10)
            return true;
        else
            return false;
    }

    /**
     * Only the exact lowercase value "yes" counts as purchased; a missing key comes back empty and
     * returns false.
     */
    public boolean isPurchased() {
        String isPurchased = retrivePreferencesValues("is_purchased");
        if (isPurchased == null || isPurchased.isEmpty() || !isPurchased.equals("yes"))
            return false;
        else
            return true;
    }

    /**
     * Always returns false.
     */
    public boolean isPurchasedAvailable() {
        return false;
    }

    /**
     * Adds one to any non-negative stored count and returns 1 for negatives, so 0 gives 1, 3 gives
     * 4 and -2 gives 1.
     */
    public static int getAdDisplayIntervalCount() {
        if (adDisplayIntervalCount >= 0)
            return adDisplayIntervalCount + 1;
        else return 1;
    }

}
