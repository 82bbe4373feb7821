/*
 * Receiver of five show-time ad events. VideoAdsManager uses ShowVideoListen instead of this.
 */
package com.dranelio.launcherios.apple.rm.itf;

public interface ShowAdsListen {

    void onShowError();

    void onShowed();

    void onClickAds();

    void onCloseAds();

    void onAdsIsNull();

}
