package com.dranelio.launcherios.apple.rm.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.rm.itf.LoadAdsListen;
import com.dranelio.launcherios.apple.rm.itf.ShowAdsListen;
import com.dranelio.launcherios.apple.rm.utils.RmSave;
import com.dranelio.launcherios.apple.rm.utils.RmUtils;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.Date;

public class FullManager {
    private static FullManager fullAds;
    private boolean isLoading = false;
    private InterstitialAd interstitialAd;
    private ImpressionDataListener impressionDataListener;
    private Context context;
    private LoadAdsListen loadAdsListen;
    private boolean googleFist;
    private ShowAdsListen showAdsListen;
    private long loadTime = 0;

    public static FullManager getInstance() {
        if (fullAds == null) {
            fullAds = new FullManager();
        }
        return fullAds;
    }

    public void setImpressionDataListener(ImpressionDataListener impressionDataListener) {
        this.impressionDataListener = impressionDataListener;
    }

    public void loadAds(Context context, LoadAdsListen loadAdsListen) {
        if (RmSave.getPay(context)) {
            loadComplete(false);
            return;
        }
        this.loadAdsListen = loadAdsListen;
        if (isAdAvailable() || isLoading) return;
        isLoading = true;
        googleFist = RmSave.getGoogleFist(context);
        if (googleFist) loadGoogleAds(context);
        else {
            this.context = context;
            loadIrcAds();
        }
    }

    public void loadGoogleAds(Context context) {
        AdRequest request = new AdRequest.Builder().build();

        InterstitialAd.load(context,
                context.getString(R.string.ads_full),
                request,
                listenAdmob);
    }

    public void loadIrcAds() {
        if (IronSource.isInterstitialReady()) handler.sendEmptyMessage(1);
        else if (impressionDataListener != null)
            IronSource.addImpressionDataListener(impressionDataListener);
    }

    private void loadComplete(boolean isLoad) {
        isLoading = false;
        if (context != null) context = null;
        if (loadAdsListen != null) {
            if (isLoad) {
                loadAdsListen.onLoaded();
            } else
                loadAdsListen.onLoadError();
        }
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void showAds(Activity activity, ShowAdsListen showAdsListen) {
        if (activity.isDestroyed() || RmSave.getPay(activity)) {
            if (showAdsListen == null) return;
            showAdsListen.onShowError();
            return;
        }
        this.showAdsListen = showAdsListen;
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    handler.sendEmptyMessage(4);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    handler.sendEmptyMessage(5);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    interstitialAd = null;
                    handler.sendEmptyMessage(6);
                }
            });
            interstitialAd.show(activity);
        } else if (!IronSource.isInterstitialReady()) {
            if (this.showAdsListen == null) return;
            this.showAdsListen.onAdsIsNull();
        }
    }

    public boolean isAdAvailable() {
        return (interstitialAd != null || IronSource.isInterstitialReady()) && RmUtils.wasLoadTimeLessThanNHoursAgo(loadTime, 4);
    }

    private final InterstitialAdLoadCallback listenAdmob = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            super.onAdLoaded(interstitialAd);
            FullManager.this.interstitialAd = interstitialAd;
            loadTime = (new Date()).getTime();
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            if (googleFist) loadIrcAds();
            else
                handler.sendEmptyMessage(2);
        }
    };

    private final InterstitialListener loadIrcCallback = new InterstitialListener() {
        @Override
        public void onInterstitialAdReady() {
            loadTime = (new Date()).getTime();
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
            if (googleFist) handler.sendEmptyMessage(2);
            else {
                if (context == null) handler.sendEmptyMessage(2);
                else loadGoogleAds(context);
            }
        }

        @Override
        public void onInterstitialAdOpened() {
            handler.sendEmptyMessage(5);
        }

        @Override
        public void onInterstitialAdClosed() {
            handler.sendEmptyMessage(6);
        }

        @Override
        public void onInterstitialAdShowSucceeded() {
        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
            handler.sendEmptyMessage(4);
        }

        @Override
        public void onInterstitialAdClicked() {
            handler.sendEmptyMessage(7);
        }
    };

    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1: {
                    loadComplete(true);
                    break;
                }
                case 2: {
                    loadComplete(false);
                    break;
                }
                case 3: {
                    if (showAdsListen != null) showAdsListen.onAdsIsNull();
                    break;
                }
                case 4: {
                    if (showAdsListen != null) showAdsListen.onShowError();
                    break;
                }
                case 5: {
                    if (showAdsListen != null) showAdsListen.onShowed();
                    break;
                }
                case 6: {
                    if (showAdsListen != null) showAdsListen.onCloseAds();
                    break;
                }
                case 7: {
                    if (showAdsListen != null) showAdsListen.onClickAds();
                    break;
                }
            }
            return true;
        }
    });
}
