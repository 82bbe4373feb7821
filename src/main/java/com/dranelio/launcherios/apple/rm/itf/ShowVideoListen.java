/*
 * Rewarded video events from VideoAdsManager. onShowError also covers a paused or destroyed
 * activity.
 */
package com.dranelio.launcherios.apple.rm.itf;

public interface ShowVideoListen {

    void onShowError();

    void onShowAds();

    void onShowDismiss();

    void onRewardAds();
}
