/*
 * Keeps launcher settings and cached data in one private SharedPreferences file through static
 * put/get pairs, where each pair reads or writes one fixed key. Lists such as hidden apps, locked
 * apps, notification counts, weather and fetched ad entries are stored as Gson JSON strings, and
 * their getters return null when the stored string is empty. Some values depend on each other:
 * putDataWeather also stamps the weather time, isLock consults the locked list only when an app
 * password is set, and putAds fills the text that getAds later parses. Every write uses apply, so
 * it is queued asynchronously rather than committed before the method returns.
 */
package com.dranelio.launcherios.apple.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.item.ItemCategory;
import com.dranelio.launcherios.apple.item.ItemCountNotification;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.rm.utils.RmSave;
import com.dranelio.launcherios.apple.ui.ads.ItemMyAds;
import com.dranelio.launcherios.apple.ui.hideapp.item.ItemHide;
import com.dranelio.launcherios.apple.widget.W_weather.item.ItemWeather;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class MyShare {
    /**
     * Ten minutes in milliseconds, 10*60*1000 = 600000; putAds skips fetching when the last
     * successful load is more recent than this.
     */
    private static final long TIME_LOAD_NATIVE = 10*60*1000;

    /**
     * Every accessor goes through this, so all keys share one preferences file; changing the file
     * name would make every getter fall back to its default.
     */
    private static SharedPreferences getShare(Context context) {
        return context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
    }

    /**
     * Writes false, so isHi, which defaults to true, reports true only until this has been called
     * once.
     */
    public static void putHi(Context context) {
        getShare(context).edit().putBoolean("hi_app", false).apply();
    }

    public static boolean isHi(Context context) {
        return getShare(context).getBoolean("hi_app", true);
    }

    /**
     * Same one-shot pattern as putHi: isGuild reads true until this stores false.
     */
    public static void putGuild(Context context) {
        getShare(context).edit().putBoolean("guild_app", false).apply();
    }

    public static boolean isGuild(Context context) {
        return getShare(context).getBoolean("guild_app", true);
    }

    /**
     * Expects at least three entries, in the order width, height, third value; a shorter array
     * throws ArrayIndexOutOfBoundsException before the later keys are written.
     */
    public static void putSize(Context context, int[] sizes) {
        getShare(context).edit().putInt("width_s", sizes[0]).apply();
        getShare(context).edit().putInt("height_s", sizes[1]).apply();
        getShare(context).edit().putInt("noti_s", sizes[2]).apply();
    }

    /**
     * Returns the values in the same order putSize took them; missing keys read as 0, so a fresh
     * install gets {0, 0, 0}.
     */
    public static int[] getSizes(Context context) {
        int[] sizes = new int[3];
        sizes[0] = getShare(context).getInt("width_s", 0);
        sizes[1] = getShare(context).getInt("height_s", 0);
        sizes[2] = getShare(context).getInt("noti_s", 0);
        return sizes;
    }

    public static void putNavibar(Context context, int size) {
        getShare(context).edit().putInt("size_navi", size).apply();
    }

    public static int getNaviBar(Context context) {
        return getShare(context).getInt("size_navi", 0);
    }

    /**
     * Builds a new fixed list on each call and stores nothing; the first id is CATEGORY_UNDEFINED
     * - 1 (-1 - 1 = -2), so it differs from every other id here, including CATEGORY_UNDEFINED in
     * the last entry.
     */
    public static ArrayList<ItemCategory> getCategory(Context context) {
        ArrayList<ItemCategory> categories = new ArrayList<>();
        categories.add(new ItemCategory(ApplicationInfo.CATEGORY_UNDEFINED - 1, context.getString(R.string.suggest)));
        categories.add(new ItemCategory(ApplicationInfo.CATEGORY_GAME, context.getString(R.string.game)));
        categories.add(new ItemCategory(ApplicationInfo.CATEGORY_AUDIO, context.getString(R.string.audio)));
        categories.add(new ItemCategory(ApplicationInfo.CATEGORY_VIDEO, context.getString(R.string.video)));
        categories.add(new ItemCategory(ApplicationInfo.CATEGORY_IMAGE, context.getString(R.string.image)));
        categories.add(new ItemCategory(ApplicationInfo.CATEGORY_SOCIAL, context.getString(R.string.social)));
        categories.add(new ItemCategory(ApplicationInfo.CATEGORY_NEWS, context.getString(R.string.news)));
        categories.add(new ItemCategory(ApplicationInfo.CATEGORY_MAPS, context.getString(R.string.maps)));
        categories.add(new ItemCategory(ApplicationInfo.CATEGORY_PRODUCTIVITY, context.getString(R.string.productivity)));
        categories.add(new ItemCategory(ApplicationInfo.CATEGORY_UNDEFINED, context.getString(R.string.undefined)));
        return categories;
    }

    public static long getTimeUpdateWeather(Context context) {
        // -1 means no time has been saved yet through putTimeUpdateWeather or putDataWeather.
        return getShare(context).getLong("time_weather", -1);
    }

    public static void putTimeUpdateWeather(Context context, long time) {
        getShare(context).edit().putLong("time_weather", time).apply();
    }

    public static void putDataWeather(Context context, ItemWeather weather) {
        // The time is stamped before the JSON is written; these are two separate asynchronous
        // writes.
        putTimeUpdateWeather(context, System.currentTimeMillis());
        getShare(context).edit().putString("data_weather", new Gson().toJson(weather)).apply();
    }

    public static ItemWeather getDataWeather(Context context) {
        String str = getShare(context).getString("data_weather", "");
        // An empty string means nothing was saved, and null is returned, so callers must check for
        // it.
        if (!str.isEmpty()) {
            return new Gson().fromJson(str, new TypeToken<ItemWeather>() {
            }.getType());
        }
        return null;
    }

    public static void putTemp(Context context, boolean value) {
        getShare(context).edit().putBoolean("temp_value", value).apply();
    }

    public static boolean getTemp(Context context) {
        return getShare(context).getBoolean("temp_value", true);
    }

    /**
     * Latitude and longitude are kept as strings; getLoc returns "" for each one that was never
     * set.
     */
    public static void putLoc(Context context, String lat, String lon) {
        getShare(context).edit().putString("location_lat", lat).apply();
        getShare(context).edit().putString("location_lon", lon).apply();
    }

    public static String[] getLoc(Context context) {
        return new String[]{
                getShare(context).getString("location_lat", ""),
                getShare(context).getString("location_lon", "")};
    }

    public static void putAnim(Context context, boolean value) {
        getShare(context).edit().putBoolean("anim_weather", value).apply();
    }

    public static boolean getAnim(Context context) {
        return getShare(context).getBoolean("anim_weather", false);
    }

    public static void putTime(Context context, boolean value) {
        getShare(context).edit().putBoolean("time_format_24h", value).apply();
    }

    public static boolean getTime(Context context) {
        return getShare(context).getBoolean("time_format_24h", true);
    }

    public static void putEnableBadges(Context context, boolean value) {
        getShare(context).edit().putBoolean("ena_notification_badges", value).apply();
    }

    public static boolean enableBadges(Context context) {
        return getShare(context).getBoolean("ena_notification_badges", false);
    }

    public static void putDataNotification(Context context, ArrayList<ItemCountNotification> values) {
        getShare(context).edit().putString("count_noti", new Gson().toJson(values)).apply();
    }

    public static ArrayList<ItemCountNotification> getDataNotification(Context context) {
        String str = getShare(context).getString("count_noti", "");
        // Returns null rather than an empty list when no counts have been stored.
        if (str.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(str, new TypeToken<ArrayList<ItemCountNotification>>() {
        }.getType());
    }

    public static void putArrHideApp(Context context, ArrayList<ItemHide> apps) {
        // A null list is stored as "", so getArrHideApp returns null afterwards rather than an
        // empty list.
        if (apps == null) {
            getShare(context).edit().putString("hide_apps", "").apply();
        } else
            getShare(context).edit().putString("hide_apps", new Gson().toJson(apps)).apply();
    }

    public static ArrayList<ItemHide> getArrHideApp(Context context) {
        String json = getShare(context).getString("hide_apps", "");
        if (!json.isEmpty()) {
            return new Gson().fromJson(json, new TypeToken<ArrayList<ItemHide>>() {
            }.getType());
        }
        return null;
    }

    public static void putArrLockApp(Context context, ArrayList<ItemHide> apps) {
        // Same convention as putArrHideApp: null is stored as "" and reads back as null.
        if (apps == null) {
            getShare(context).edit().putString("lock_apps", "").apply();
        } else {
            getShare(context).edit().putString("lock_apps", new Gson().toJson(apps)).apply();
        }
    }

    public static ArrayList<ItemHide> getArrLockApp(Context context) {
        String json = getShare(context).getString("lock_apps", "");
        if (!json.isEmpty()) {
            return new Gson().fromJson(json, new TypeToken<ArrayList<ItemHide>>() {
            }.getType());
        }
        return null;
    }

    public static boolean isLock(Context context, ItemApplication app) {
        // With no password set, every app reads as unlocked, even one that is in the locked list.
        if (!getPasswordApp(context).isEmpty()) {
            ArrayList<ItemHide> locks = getArrLockApp(context);
            if (locks != null && locks.size() != 0)
                for (ItemHide hide : locks) {
                    // A match needs both the package and the class name, so two activities of the
                    // same package are locked separately.
                    if (hide.pkg.equals(app.getPkg()) && hide.className.equals(app.getClassName())) {
                        return true;
                    }
                }
        }
        return false;
    }

    public static void putPasswordApp(Context context, String password) {
        getShare(context).edit().putString("password_lock_app", password).apply();
    }

    public static String getPasswordApp(Context context) {
        // "" means no password is set, which isLock treats as locking being off.
        return getShare(context).getString("password_lock_app", "");
    }

    public static void putPassSizeApp(Context context, boolean value) {
        getShare(context).edit().putBoolean("pass_size_app", value).apply();
    }

    public static boolean getPassSizeApp(Context context) {
        return getShare(context).getBoolean("pass_size_app", true);
    }

    public static void putIconSize(Context context, float size) {
        getShare(context).edit().putFloat("icon_size", size).apply();
    }

    public static float getIconSize(Context context) {
        // Returns 15f when the icon size was never set; putIconSize overrides it.
        return getShare(context).getFloat("icon_size", 15f);
    }

    public static void putLabelSize(Context context, float size) {
        getShare(context).edit().putFloat("label_size", size).apply();
    }

    public static float getLabelSize(Context context) {
        // Returns 2.75f when the label size was never set.
        return getShare(context).getFloat("label_size", 2.75f);
    }

    public static void putTheme(Context context, boolean value) {
        getShare(context).edit().putBoolean("theme_launcher", value).apply();
    }

    public static boolean getTheme(Context context) {
        return getShare(context).getBoolean("theme_launcher", true);
    }

    public static void putTimeShowAds(Context context, long time) {
        getShare(context).edit().putLong("time_show_ads", time).apply();
    }

    // Ads are shown only to unpaid users, starting a week after the first check
    public static boolean isShowAds(Context context) {
        // Paid state from RmSave overrides the timer completely.
        if (RmSave.getPay(context)) {
            return false;
        }
        long timeAds = getShare(context).getLong("time_show_ads", -1);
        // On the first call with no stored time, the current time is saved, so the week is counted
        // from this call.
        if (timeAds == -1) {
            timeAds = System.currentTimeMillis();
            putTimeShowAds(context, timeAds);
        }
        // 24*60*60*1000L*7 = 604800000 ms; the L keeps the product in long arithmetic. For a time
        // t stored earlier, a call at t+3 days returns false and a call at t+8 days returns true;
        // Math.abs also counts a stored time in the future by its distance.
        if (Math.abs(System.currentTimeMillis() - timeAds) >= 24 * 60 * 60 * 1000L * 7) {
            return true;
        }
        return false;
    }

    public static boolean isRate(Context context) {
        return getShare(context).getBoolean("is_rate_app", false);
    }

    public static void rated(Context context) {
        getShare(context).edit().putBoolean("is_rate_app", true).apply();
    }

    public static void putColorLabel(Context context, int color) {
        getShare(context).edit().putInt("color_label", color).apply();
    }

    public static int getColorLabel(Context context) {
        // Returns -1 when no label color was saved.
        return getShare(context).getInt("color_label", -1);
    }

    public static void putAds(Context context) {
        // A missing stamp reads as 0, so the first call fetches. Later calls return at once while
        // the last successful fetch is under ten minutes old, for example 4 minutes since the last
        // load gives 240000 < 600000, so it skips.
        if (Math.abs(System.currentTimeMillis() - getShare(context).getLong("time_load_ads", 0)) < TIME_LOAD_NATIVE) {
            return;
        }
        // The read runs on a new thread because Android raises NetworkOnMainThreadException for
        // network access on the main thread.
        new Thread(() -> {
            StringBuilder builder = new StringBuilder();
            try {
                URL url = new URL("https://launcher-ads.example/android/api/ads_launcher_lock_control_assistive.txt");
                BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()));
                String s;
                while ((s = br.readLine()) != null) {
                    // Lines are appended without separators, so the stored text is the response
                    // joined into a single line.
                    builder.append(s);
                }
                br.close();
            } catch (Exception ignored) {
            }
            if (builder.length() > 0) {
                // The stamp is written only when text arrived, so an empty response is retried on
                // the next call instead of waiting ten minutes.
                getShare(context).edit().putLong("time_load_ads", System.currentTimeMillis()).apply();
                getShare(context).edit().putString("my_ads_ch", builder.toString()).apply();
            }
        }).start();
    }

    public static ArrayList<ItemMyAds> getAds(Context context) {
        // Reads the text saved by putAds as a JSON array of ItemMyAds; returns null until a fetch
        // has succeeded.
        String data = getShare(context).getString("my_ads_ch", "");
        if (!data.isEmpty()) {
            return new Gson().fromJson(data, new TypeToken<ArrayList<ItemMyAds>>() {
            }.getType());
        }
        return null;
    }

    public static void putShowNavi(Context context, boolean value) {
        getShare(context).edit().putBoolean("show_navigation_bar", value).apply();
    }

    public static boolean isShowNavi(Context context) {
        return getShare(context).getBoolean("show_navigation_bar", false);
    }

    public static void putStylePhone8(Context context, boolean value) {
        getShare(context).edit().putBoolean("style_phone_8", value).apply();
    }

    public static boolean getStylePhone8(Context context) {
        return getShare(context).getBoolean("style_phone_8", false);
    }

    public static void putAutoTheme(Context context, boolean value) {
        // The value is stored under the key view_notch, and getAutoTheme reads the same key with a
        // default of false.
        getShare(context).edit().putBoolean("view_notch", value).apply();
    }

    public static boolean getAutoTheme(Context context) {
        return getShare(context).getBoolean("view_notch", false);
    }
}
