// Stand-in for the IronSource mediation SDK's IronSource facade: no ad is ever ready (no fill).
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

public class IronSource {
    private IronSource() {
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    /** No ad is ever shown, so no impression is ever reported. */
    public static void addImpressionDataListener(ImpressionDataListener listener) {
    }
}
