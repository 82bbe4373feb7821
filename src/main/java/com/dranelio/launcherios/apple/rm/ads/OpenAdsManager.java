package com.dranelio.launcherios.apple.rm.ads;

import android.content.Context;

import com.dranelio.launcherios.apple.rm.itf.LoadAdsListen;
import com.dranelio.launcherios.apple.rm.utils.RmSave;

/** App-open ad. No ad network serves this build: a load reports "no fill", so callers go on. */
public class OpenAdsManager {
    private static OpenAdsManager openAdsManager;

    public static OpenAdsManager getInstance() {
        if (openAdsManager == null) {
            openAdsManager = new OpenAdsManager();
        }
        return openAdsManager;
    }

    public void loadAds(Context context, LoadAdsListen loadAdsListen) {
        if (RmSave.getPay(context) || loadAdsListen == null) {
            return;
        }
        loadAdsListen.onLoadError();
    }
}
