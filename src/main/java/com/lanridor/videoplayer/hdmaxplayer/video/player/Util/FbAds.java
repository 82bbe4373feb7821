package com.lanridor.videoplayer.hdmaxplayer.video.player.Util;

import android.content.Context;
import android.widget.LinearLayout;

/** Facebook fallback of the video player's AdmobAds: hands on to belvitor.utils.FbAds. */
public class FbAds {

    public static void showFbBannerAds(Context context, LinearLayout adContainer) {
        belvitor.utils.FbAds.showFbBannerAds(context, adContainer);
    }

    public static void showFbFullScreenAds(Context context) {
        belvitor.utils.FbAds.showFbFullScreenAds(context);
    }
}
