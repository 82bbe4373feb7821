package belvitor.utils;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Facebook Audience Network fallback of AdmobAds. The network is not available to this build,
 * so a request never fills: the banner container stays empty and no interstitial shows, which is
 * what the app does on a Facebook "no fill".
 */
public class FbAds {

    public static void showFbBannerAds(Context context, LinearLayout adContainer) {
        // no fill: nothing is added to adContainer
    }

    public static void showFbFullScreenAds(Context context) {
        // no fill: no interstitial
    }
}
