// Stand-in for Google Mobile Ads' RewardedAdLoadCallback: callers override both methods (and call
// super); only onAdFailedToLoad is ever called here.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
