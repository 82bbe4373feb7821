package belvitor.utils;

import android.content.Context;
import android.widget.LinearLayout;

/** Facebook Audience Network fallback of AdmobAds; a request never fills here, so nothing shows. */
public class FbAds {

    public static void showFbBannerAds(Context context, LinearLayout adContainer) {
    }

    public static void showFbFullScreenAds(Context context) {
    }
}
