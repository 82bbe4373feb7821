/*
 * Static helpers over the private SharedPreferences file "rm_save", which holds boolean purchase
 * flags, a stored JSON config string and the time of the last ad click. putFist stores the config
 * whole and getConfig parses it afresh on each read, so getGoogleFist and getNativeApps reflect
 * the latest saved string.
 */
package com.dranelio.launcherios.apple.rm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dranelio.launcherios.apple.rm.nativenew.AdsNativeItem;
import com.dranelio.launcherios.apple.rm.nativenew.ItemNative;

/** Purchase state and the downloaded ad configuration; nothing in the app writes the purchase keys. */
public class RmSave {
    /**
     * 30 minutes in milliseconds: 1000 * 60 * 30 = 1,800,000.
     */
    private static final long TIME_ADS_CLICK = 1000 * 60 * 30;

    private static SharedPreferences getShare(Context context) {
        return context.getSharedPreferences("rm_save", Context.MODE_PRIVATE);
    }

    public static boolean getPay(Context context) {
        return getShare(context).getBoolean("pay", false);
    }

    public static boolean getPayOnly(Context context) {
        return getShare(context).getBoolean("pay_all", false);
    }

    public static String getSubType(Context context) {
        return getShare(context).getString("sub_type", "");
    }

    public static void putFist(Context context, String config) {
        // Null or empty input is ignored, which keeps the previously stored config.
        if (config != null && !config.isEmpty()) {
            getShare(context).edit().putString("fist", config).apply();
        }
    }

    private static JsonObject getConfig(Context context) {
        // Any parse failure yields null, which callers treat as no config.
        try {
            return new Gson().fromJson(getShare(context).getString("fist", ""), JsonObject.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean getGoogleFist(Context context) {
        JsonObject config = getConfig(context);
        if (config != null && config.has("google_fist")) {
            return config.get("google_fist").getAsBoolean();
        }
        // Defaults to true when there is no config or no google_fist key.
        return true;
    }

    // one cross-promo app that is not installed yet, from the stored config
    public static ItemNative getNativeApps(Context context) {
        JsonObject config = getConfig(context);
        if (config == null || !config.has("native")) {
            return null;
        }
        try {
            AdsNativeItem item = new Gson().fromJson(config.get("native"), AdsNativeItem.class);
            if (item.apps == null) {
                return null;
            }
            // Returns the first app in list order whose package is not installed, and null if all
            // are installed, the list is absent or parsing fails.
            for (ItemNative itemNative : item.apps) {
                if (!installed(context, itemNative.pkg)) {
                    return itemNative;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private static boolean installed(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // no interstitial for a while after the user clicked one
    public static boolean isLoadAds(Context context) {
        // With no recorded click, the stored 0 makes this true at once; after a click at time T it
        // stays false until more than 30 minutes have passed.
        return System.currentTimeMillis() - getShare(context).getLong("time_ads_click", 0) > TIME_ADS_CLICK;
    }

    public static void putTimeAdsClick(Context context) {
        getShare(context).edit().putLong("time_ads_click", System.currentTimeMillis()).apply();
    }
}
