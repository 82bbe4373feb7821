// Stand-in for Google Mobile Ads' FullScreenContentCallback: the callbacks of a shown
// interstitial/rewarded ad; no-ops that the callers override (never called: nothing loads).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
