/*
 * Load outcome callbacks that VideoAdsManager delivers through its handler as codes 1 and 2.
 */
package com.dranelio.launcherios.apple.rm.itf;

public interface LoadAdsListen {

    void onLoaded();

    void onLoadError();
}
