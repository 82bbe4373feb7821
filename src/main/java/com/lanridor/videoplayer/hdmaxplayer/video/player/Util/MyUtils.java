/*
 * Supplies ad unit ids and a window-colouring helper. Each id getter reads a key from the
 * "personaldata" shared preferences, the same file AdmobAds reads and writes. It uses that value
 * when it is non-empty and otherwise falls back to a bundled string resource. The native getter
 * has no fallback and returns an empty string when the key is unset. Storing ids in preferences
 * therefore overrides the built-in ones.
 */
package com.lanridor.videoplayer.hdmaxplayer.video.player.Util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.lanridor.videoplayer.hdmaxplayer.video.player.R;

public class MyUtils {


    public static void setStatusBarColor(Activity a, int color) {
        // The color argument is a color resource id resolved through ContextCompat, not an ARGB
        // value.
        Window window = a.getWindow();
        // The window must draw system bar backgrounds and must not have translucent status for the
        // bar colours to take effect; below Lollipop the flags change but no colour is applied.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(a, color));
            window.setNavigationBarColor(ContextCompat.getColor(a, color));
        }
    }


    //------------------:Ads ids.........!!


    public static String getFbBannerAds(Context context) {
        String value = "";
        String banner_id = retrivePreferencesValues(context, "fb_banner_ad_id");
        if (banner_id != null && !banner_id.isEmpty()) {
            // Because value starts empty, this simply makes it the stored id.
            value = value + banner_id;

        }
        if (value == null || value.isEmpty()) {
            // Fallback used when the preference is absent or stored as an empty string.
            value = context.getString(R.string.facebook_banner_ads);
        }
        return value;

    }

    public static String getBannerAds(Context context) {
        String value = "";
        // Read by AdmobAds as the unit id for the banner AdView.
        String banner_id = retrivePreferencesValues(context, "banner_ad_id");
        if (banner_id != null && !banner_id.isEmpty()) {
            value = value + banner_id;

        }
        if (value == null || value.isEmpty()) {
            value = context.getString(R.string.admob_banner);
        }
        return value;

    }

    public static String getFbFullScreenAds(Context context) {
        String value = "";
        String full_id = retrivePreferencesValues(context, "fb_full_screen_ad_id");
        if (full_id != null && !full_id.isEmpty()) {
            value = value + full_id;

        }
        if (value == null || value.isEmpty()) {
            value = context.getString(R.string.facebook_inerstial_ad);
        }
        return value;

    }

    public static String getFullScreenAds(Context context) {
        String value = "";
        // Read by AdmobAds when loading an interstitial; an empty stored value falls back to the
        // bundled id.
        String full_id = retrivePreferencesValues(context, "full_screen_ad_id");
        if (full_id != null && !full_id.isEmpty()) {
            value = value + full_id;

        }
        if (value == null || value.isEmpty()) {
            value = context.getString(R.string.admob_interstitial_id);
        }
        return value;

    }
    public static String getNativeAds(Context context) {
        String value = "";
        // Unlike the other getters there is no resource fallback, so callers get "" when the key
        // is unset.
        String native_id = retrivePreferencesValues(context, "native_ad_id");
        if (native_id != null && !native_id.isEmpty()) {
            value = value + native_id;

        }
        return value;
    }
    public static String getAppOpenAds(Context context) {
        String value = "";
        // When unset, the value falls back to the admob_open_app string resource.
        String open_app_id = retrivePreferencesValues(context, "app_open_ad_id");
        if (open_app_id != null && !open_app_id.isEmpty()) {
            value = value + open_app_id;

        }
        if (value == null || value.isEmpty()) {
            value = context.getString(R.string.admob_open_app);
        }
        return value;
    }

    /**
     * Same lookup as AdmobAds.retrivePreferencesValues with the arguments in the opposite order; a
     * missing key gives "".
     */
    public static String retrivePreferencesValues(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("personaldata", Context.MODE_PRIVATE);
        String value = sharedPreferences.getString(key, "");
        return value;
    }

}
