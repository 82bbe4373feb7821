/*
 * Initializes Google Mobile Ads for the given activity, then downloads a remote text setting on a
 * new thread and stores it with RmSave.putFist; the constructor returns before the download
 * finishes.
 */
package com.dranelio.launcherios.apple.rm;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.dranelio.launcherios.apple.rm.utils.RmSave;
import com.dranelio.launcherios.apple.rm.utils.RmUtils;

public class RmManager {
    public RmManager(Activity activity) {
        MobileAds.initialize(activity);
        new Thread(() -> {
                RmSave.putFist(activity, RmUtils.getTextWithUrl("https://apps.example/android/api/thietlap_qc.txt"));
        }).start();
    }
}
