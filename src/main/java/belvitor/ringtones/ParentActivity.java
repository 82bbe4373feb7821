/*
 * Provides a base activity that builds a toolbar and a five-entry navigation drawer, then routes
 * drawer taps to rating the app, the publisher's store listing, a share intent, a policy screen or
 * finishing the activity. onCreate inflates the layout, wires the toolbar buttons, fills the
 * drawer list from two parallel resource arrays and calls initDrawer, whose toggle must exist
 * before onPostCreate, onConfigurationChanged and onOptionsItemSelected use it. The class also
 * offers helpers for toasts, connectivity checks, a ten-second elapsed-time test, a string
 * preference store named personaldata and an exit dialog. Several static fields hold state shared
 * by every instance.
 */
package belvitor.ringtones;

import android.app.Activity;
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
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bilali.pksports.R;

import belvitor.utils.AdmobAdsClass;
import belvitor.utils.UtilsAnees;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Base activity with a toolbar and a navigation drawer.
 */
public class ParentActivity extends Activity implements AdapterView.OnItemClickListener {
    public static final boolean isDEBUGLOG = true; // /Log.d all errors for debugging
    public static final boolean isERRORLOG = true; // /Log.d all errors for debugging
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    public static final String LOG_TAG = "ParentActivity";
    public static boolean ayaOnTapEnabled = true;
    /**
     * Shared by all instances; onCreate assigns it only while it is still null, and
     * isTimeToShowAdd measures elapsed time against it.
     */
    public static Calendar previous = null;
    public static long totalDownloadSize, totalDownloaded;
    public static int nReciterVoiceID, gotoAyaPos;
    public static MenuItem ayaOnTapMenuItem;
    public static String appAudioPath = "";
    public static ProgressDialog mProgressDialog;
    /**
     * Static cache owned by getColorCode, which rebuilds it whenever its size differs from the
     * requested length.
     */
    public static ArrayList<String> colorCodes = new ArrayList<String>();
    public static ListView ayahListView; // ListView for displaying Ayahs
    public static int statTranslationVal = -1;

    /**
     * These strings are the values showToast compares its length argument against.
     */
    public static String lengthShort = "short";
    public static String lengthLong = "long";
    // slide menu items
    public ArrayList<HashMap<String, String>> mylist;
    public ArrayList<NavDrawerItem> navDrawerItems;
    public NavDrawerListAdapter adapter;
    public TextView mTitle;
    public Toolbar toolbar;
    public ActionBarDrawerToggle drawerToggle;
    public ImageView imageview_share, imageview_remove_ads;
    /**
     * Icon ids matched to navigationItems by index; onCreate recycles this TypedArray at its end,
     * so it must not be read after that.
     */
    public TypedArray navigationItems2;
    ProgressDialog progressDialog;
    DrawerLayout mDrawerLayout;
    FrameLayout frameLayout;
    HashMap<String, String> preferenceMap;
    String suraName;
    /**
     * The field initializer runs while the instance is being constructed, so this refers to the
     * activity itself.
     */
    Context context = this;
    TextView textview_topheading;
    String[] navigationItems = null;
    ListView courierDrawerList;
    int suraPosition = 0, numAyas = 0;
    public TextView surah_ReciterName_textView;
    public boolean playBismillah = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTablet(this)) {
            setContentView(R.layout.parent_navigation_drawer);
        } else {
            setContentView(R.layout.parent_navigation_drawer);
        }

        UtilsAnees.setStatusBarColor(this, R.color.headerColor);
        // Set only when null, so a later onCreate of another instance keeps the earlier timestamp.
        if (previous == null)
            previous = Calendar.getInstance();

        mylist = new ArrayList<>();
        frameLayout = (FrameLayout) findViewById(R.id.content_frame);
        navDrawerItems = new ArrayList<NavDrawerItem>();
        // Labels and icons are read by the same index below, so both arrays need at least five
        // entries in matching order, or the array access throws.
        navigationItems = getResources().getStringArray(R.array.drawer_item1);
        navigationItems2 = getResources().obtainTypedArray(R.array.nav_drawer_icons);
        courierDrawerList = (ListView) findViewById(R.id.drawer_list);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // These views are looked up inside the toolbar, so the layout must nest them there; a
        // missing id returns null and the following setOnClickListener call throws.
        mTitle = (TextView) toolbar.findViewById(R.id.textview_topheading);

        imageview_share = (ImageView) toolbar.findViewById(R.id.imageview_share);
        imageview_remove_ads = (ImageView) toolbar.findViewById(R.id.imageview_remove_ads);
        imageview_remove_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String isPurchased_inapp_top = retrivePreferencesValues("top_in_app");
                if (isPurchased_inapp_top != null) {
                    isPurchased_inapp_top.isEmpty();
                }
            }
        });
        imageview_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the store app's market URI first; if no activity can handle it, the
                // ActivityNotFoundException branch opens the web listing for the same package
                // name.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Intent intent1 = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + getPackageName() + "&hl=en"));
                    startActivity(intent1);
                }
            }
        });

        if (AdmobAdsClass.isPurchased(getApplicationContext())) {
            //yes
            imageview_share.setVisibility(View.VISIBLE);
            imageview_remove_ads.setVisibility(View.GONE);

        } else {
            //not purchased
            imageview_share.setVisibility(View.VISIBLE);
            imageview_remove_ads.setVisibility(View.GONE);

        }
        // Looked up but not configured here; it is exposed as a public field.
        surah_ReciterName_textView = (TextView) toolbar.findViewById(R.id.surah_ReciterName_textView);

        // Each entry pairs a label with the icon at the same index; getResourceId returns -1 when
        // that slot holds no resource.
        navDrawerItems.add(new NavDrawerItem(navigationItems[0], navigationItems2.getResourceId(0, -1))); // Rate Us
        navDrawerItems.add(new NavDrawerItem(navigationItems[1], navigationItems2.getResourceId(1, -1)));// More Apps
        navDrawerItems.add(new NavDrawerItem(navigationItems[2], navigationItems2.getResourceId(2, -1)));// Share This App
        navDrawerItems.add(new NavDrawerItem(navigationItems[3], navigationItems2.getResourceId(3, -1)));// Privacy Policy
        navDrawerItems.add(new NavDrawerItem(navigationItems[4], navigationItems2.getResourceId(4, -1)));// Exit App
        // The bundled font is applied only on API 13 (HONEYCOMB_MR2) and below; newer devices keep
        // the layout's typeface.
        if (toolbar != null && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            Typeface fontName = Typeface.createFromAsset(context.getAssets(),
                    "fonts/rundschriftpro.ttf");
            mTitle.setTypeface(fontName);
        }
        // initDrawer needs mDrawerLayout and toolbar, which are found above, and must run here so
        // that onPostCreate can call syncState on the toggle it creates.
        initDrawer();
        navigationItems2.recycle();
        adapter = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);
        courierDrawerList.setAdapter(adapter);
        courierDrawerList.setOnItemClickListener(this);
    }

    public void setFont(TextView mTitle2) {
        // Same API 13 limit as in onCreate, so on newer devices this call changes nothing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2)
        {
            Typeface fontName = Typeface.createFromAsset(getApplicationContext().getAssets(),
                    "fonts/rundschriftpro.ttf");
            mTitle2.setTypeface(fontName);
        }
    }

    public void onNavigationIconClick() {
        // Gravity.LEFT must match a drawer child's layout gravity; DrawerLayout throws
        // IllegalArgumentException when no drawer has that gravity.
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * Displays a Toast.
     *
     * @param message
     * @param length  "long" for a long Toast, "short" for a short one
     */
    public void showToast(final String message, final String length) {
        // Posting to the UI thread lets background threads call this; a null length throws inside
        // the runnable, and any value other than the two constants shows no toast.
        runOnUiThread(new Runnable() {
            public void run() {
                if (length.equals("short")) {
                    Toast.makeText(ParentActivity.this, message, Toast.LENGTH_SHORT).show();
                } else if (length.equals("long")) {
                    Toast.makeText(ParentActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void layouts(View view) {
        // GONE both hides the view and removes it from layout, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }

    /**
     * Starts an AsyncTask on the thread pool executor on Honeycomb or newer, otherwise with execute().
     *
     * @param mainAsyncTask
     */
    public void StartAsyncTaskInParallel(AsyncTask mainAsyncTask) {
        // The task is started with no parameters, so its doInBackground receives an empty array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mainAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            mainAsyncTask.execute();
        }
    }

    /**
     * Determines if the device is a tablet.
     *
     * @param context The Application's context.
     * @return true if the device is a tablet, false otherwise.
     */
    public static boolean isTablet(Context context) {
        // Masks the size bits of screenLayout and compares them with LARGE, so LARGE and XLARGE
        // count as tablets; for example a SIZE_NORMAL screen gives 2 >= 3, which is false.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public boolean isConnected() {
        boolean connected = false;

        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case is reported
        // as disconnected.
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected())
            connected = true;

        return connected;
    }

    @Override
    public void onBackPressed() {


        super.onBackPressed();
    }

    public void initDrawer() {
        // The toggle ties the toolbar's navigation icon to the drawer; both overridden callbacks
        // only delegate to the base class.
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        // setDrawerListener replaces any listener set earlier instead of adding another.
        mDrawerLayout.setDrawerListener(drawerToggle);
        // Context.getColor exists only from API 23, so older versions use the Resources overload
        // for the same color.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            drawerToggle.getDrawerArrowDrawable().setColor(getColor(R.color.neumorphic_text_color));
        } else {
            drawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.neumorphic_text_color));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Brings the toggle icon in line with the drawer's restored open state; it depends on
        // onCreate having already run initDrawer.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Forwarding the new configuration lets the toggle update its icon after rotation or other
        // changes.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my_more_features, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed with no action; other items go to the toggle first, which
        // returns true for the home button so the drawer opens or closes.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }

        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions follow the order entries were added in onCreate: 0 rate, 1 more apps, 2 share,
        // 3 policy, 4 exit.
        if (position == 0) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Intent intent1 = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + getPackageName() + "&hl=en"));
                startActivity(intent1);
            }


        } else if (position == 1) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            // Searches the store by StartActivity.developerName and falls back to the web
            // developer page if no app handles the market URI.
            Uri uri = Uri.parse("market://search?q=pub:"
                    + StartActivity.developerName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Intent intent1 = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id="
                                + StartActivity.developerName));
                startActivity(intent1);
            }


        } else if (position == 2) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            String sAux;
            // The message body embeds the web listing URL built from this package name, so it
            // follows whatever package the app is installed under.
            sAux = "*Dear Friend!*\n" + "Please Install this Best Application from Google Play Store. \n\n" +
                    "Please also share it with your friends.\n" + "*Thanks*\n" +
                    "*Click here To Download* 👇\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n It is available on Googe Play Store.";

            // ACTION_SEND with text/plain lets the user pick any app that accepts plain text.
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "" + getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(intent);
        } else if (position == 3) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            startActivity(new Intent(this, PolicyActivity.class));
        } else if (position == 4) {
            // Only this activity is finished; the drawer is not closed first.
            finish();
        }
    }

    /**
     * get the data from SharedPreferences according to tag provided fo reteriving
     *
     * @param strTag tag for retriving value
     * @return the stored value, or "" if none is stored
     */
    public String retrivePreferencesValues(String strTag) {
        // Mode 0 is MODE_PRIVATE; both preference helpers use the file personaldata, so keys
        // written by setSharedPreferences are read back here.
        SharedPreferences prefs = getSharedPreferences("personaldata", 0);
        return prefs.getString(strTag, "");
    }

    /**
     * Set data in sharedPreferences
     *
     * @param key   the name of prefrance to be stored on mobile
     * @param value values of prefrance
     */
    public void setSharedPreferences(String key, String value) {
        SharedPreferences.Editor spEdit = getSharedPreferences("personaldata",
                0).edit();
        spEdit.putString(key, value);
        // commit writes synchronously and returns only after the preference file is saved, so
        // calls on the UI thread block until then.
        spEdit.commit();
    }

    void exitApps(Context con) {
        // A single listener serves all three buttons and tells them apart by the which code.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        //"Not Now" button clicked: close the app
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            // finishAffinity needs API 16; System.exit then ends the process on
                            // every version.
                            finishAffinity();
                        }
                        System.exit(0);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //"Share" button clicked
                        String url = "*Dear Friend!*\n" + "Please Install this Best Application from Google Play Store. \n\n" +
                                "Please also share it with your friends.\n" + "*Thanks*\n" +
                                "*Click here To Download* 👇\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n It is available on Googe Play Store.";

                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);

                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "" + getString(R.string.app_name));
                        sendIntent.putExtra(Intent.EXTRA_TEXT, url);

                        startActivity(sendIntent);
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                        // Same market-then-web fallback as drawer position 1.
                        Uri uri = Uri.parse("market://search?q=pub:"
                                + StartActivity.developerName);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Intent intent1 = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/developer?id="
                                            + StartActivity.developerName));
                            startActivity(intent1);
                        }
                        break;
                }
            }
        };

        final AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);

        builder.setTitle("" + getString(R.string.app_name));
        builder.setIcon(R.drawable.ic_menu_share_quote);
        // Positive, neutral and negative buttons map to Not Now, More and Share, matching the
        // which codes handled in the listener above.
        builder.setMessage("Please install our more interesting games and share this app. Thanks")
                .setPositiveButton("Not Now", dialogClickListener)
                .setNeutralButton("More", dialogClickListener)
                .setNegativeButton("Share", dialogClickListener)
                .show();

    }

    public boolean isTimeToShowAdd() {
        // Uses the same lazy initialization as onCreate, so the very first call returns false.
        Calendar current = Calendar.getInstance();
        if (previous == null)
            previous = Calendar.getInstance();

        long differenceInMilis = current.getTimeInMillis()
                - previous.getTimeInMillis();
        // Integer division truncates: 9,999 ms gives 9 seconds and false, while 10,000 ms gives 10
        // and true.
        long differenceInSeconds = differenceInMilis / 1000;
        if (differenceInSeconds >= 10) {
            return true;
        } else {
            return false;
        }
    }
    public static String getColorCode(int index, int sizeOfSura) {
        String hash_color = "#000000";
        // The cached entry is returned only when the cache length equals sizeOfSura exactly.
        if (colorCodes != null && colorCodes.size() > 0 && colorCodes.size() == sizeOfSura) {
            return colorCodes.get(index);
        } else {
            colorCodes = new ArrayList<String>();
            // Each pass adds five black entries, so sizeOfSura 3 yields 15 entries.
            for (int i = 0; i < sizeOfSura; i++) {
                colorCodes.add("#000000");
                colorCodes.add("#000000");
                colorCodes.add("#000000");
                colorCodes.add("#000000");
                colorCodes.add("#000000");
            }
            // An index at or past the end yields the default black; a negative index makes get
            // throw.
            if (colorCodes != null && index < colorCodes.size()) {
                hash_color = colorCodes.get(index);
            }
            return hash_color;
        }
    }


    public boolean isPurchased() {
        String isPurchased = retrivePreferencesValues("is_purchased");
        // Only the exact stored string yes counts; a missing key reads back as an empty string and
        // gives false.
        if (isPurchased != null && !isPurchased.isEmpty() && isPurchased.equals("yes")) {
            return true;
        } else {
            return false;
        }
    }
}
