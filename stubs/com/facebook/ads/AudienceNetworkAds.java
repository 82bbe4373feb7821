// Stand-in for Facebook Audience Network's AudienceNetworkAds: initialize does nothing (no SDK, no network).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
