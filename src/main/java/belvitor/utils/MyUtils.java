/*
 * Supplies ad unit IDs: each getter reads its own key from the private personaldata
 * SharedPreferences and, except for native ads, falls back to a string resource when nothing is
 * stored.
 */
package belvitor.utils;

import android.content.Context;

import com.bilali.pksports.R;

public class MyUtils {

    public static String getFbBannerAds(Context context) {
        String fbBannerAdId = retrivePreferencesValues(context,"fb_banner_ad_id");
        // Concatenation never yields null, so the null test below is never true and only an empty
        // string, the default for a missing key, leads to the resource fallback.
        fbBannerAdId = "" + fbBannerAdId;
        if (fbBannerAdId == null || fbBannerAdId.isEmpty()) {
            fbBannerAdId = context.getString(R.string.facebook_banner_ads);
        }
        return fbBannerAdId;
    }


    public static String getBannerAds(Context context) {
        String fbBannerAdId = retrivePreferencesValues(context,"banner_ad_id");
        fbBannerAdId = "" + fbBannerAdId;
        if (fbBannerAdId == null || fbBannerAdId.isEmpty()) {
            fbBannerAdId = context.getString(R.string.admob_banner);
        }
        return fbBannerAdId;
    }

    public static String getFbFullScreenAds(Context context) {
        String fbFullScreenAssId = retrivePreferencesValues(context,"fb_full_screen_ad_id");
        fbFullScreenAssId = "" + fbFullScreenAssId;
        if (fbFullScreenAssId == null || fbFullScreenAssId.isEmpty()) {
            fbFullScreenAssId = context.getString(R.string.facebook_inerstial_ad);
        }
        return fbFullScreenAssId;
    }

    public static String getFullScreenAds(Context context) {
        String fullScreenAdId = retrivePreferencesValues(context,"full_screen_ad_id");
        fullScreenAdId = "" + fullScreenAdId;
        if (fullScreenAdId == null || fullScreenAdId.isEmpty()) {
            fullScreenAdId = context.getString(R.string.admob_interstitial_id);
        }
        return fullScreenAdId;
    }

    /**
     * No fallback here: a missing key returns an empty string.
     */
    public static String getNativeAds(Context context) {
        String nativeAdIdA = retrivePreferencesValues(context,"native_ad_id");
        nativeAdIdA = "" + nativeAdIdA;
        return nativeAdIdA;
    }

    public static String getAppOpenAds(Context context) {
        String fullScreenAdId = retrivePreferencesValues(context,"app_open_ad_id");
        fullScreenAdId = "" + fullScreenAdId;
        if (fullScreenAdId == null || fullScreenAdId.isEmpty()) {
            fullScreenAdId = context.getString(R.string.admob_open_app);
        }
        return fullScreenAdId;
    }



    /**
     * Every getter goes through this method; a key that is absent from the personaldata file
     * returns an empty string, not null.
     */
    public static String retrivePreferencesValues(Context context, String key) {
        return context.getSharedPreferences("personaldata", Context.MODE_PRIVATE).getString(key, "");
    }
}
