// Stand-in for the IronSource mediation SDK's IronSource facade: no ad is ever ready (no fill).
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private IronSource() {
    }

    /**
     * Always false here, while the real SDK gives true once an interstitial has loaded.
     */
    public static boolean isInterstitialReady() {
        return false;
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    private static RewardedVideoListener rewardedVideoListener;

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    /** No video is ever available, so showing one fails. */
    public static void showRewardedVideo() {
        if (rewardedVideoListener != null)
            rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(0, "No rewarded video available"));
    }

    /** No ad is ever shown, so no impression is ever reported. */
    public static void addImpressionDataListener(ImpressionDataListener listener) {
    }
}
