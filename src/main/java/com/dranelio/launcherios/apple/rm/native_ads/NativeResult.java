/*
 * Callback that hands one loaded Google native ad to the caller.
 */
package com.dranelio.launcherios.apple.rm.native_ads;

import com.google.android.gms.ads.nativead.NativeAd;

public interface NativeResult {

    void onLoaded(NativeAd nativeAd);
}
