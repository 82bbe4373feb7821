// Stand-in for Google Mobile Ads' MobileAds: initialize does nothing (no SDK, no network).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
