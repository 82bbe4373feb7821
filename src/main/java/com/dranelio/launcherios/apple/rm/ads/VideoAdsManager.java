/*
 * Loads and shows rewarded video ads from two networks, Google Mobile Ads and IronSource, trying
 * first the one picked by a flag read through RmSave. loadVideoAds stores the load listener and
 * tries the preferred network, falling back to the other. showVideoAds plays a held Google ad if
 * there is one, otherwise an available IronSource video. Each SDK outcome becomes a numbered
 * message on one Handler, which passes it to the current listener. onPause and onResume should
 * follow the activity lifecycle, because showing is refused while paused.
 */
package com.dranelio.launcherios.apple.rm.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.rm.itf.LoadAdsListen;
import com.dranelio.launcherios.apple.rm.itf.ShowVideoListen;
import com.dranelio.launcherios.apple.rm.utils.RmSave;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class VideoAdsManager {

    /**
     * The Google ad currently held. While it is non-null, loadGoogleAds reports success at once
     * without a new request. It is cleared after dismissal or a failed show, so the next load
     * fetches a fresh ad.
     */
    private RewardedAd rewardedAd;

    private final Activity activity;

    /**
     * Bound to the looper of the thread that constructs the manager, so listener calls run there.
     * Codes: 1 loaded, 2 load failed, 3 show failed, 4 shown, 5 dismissed, 6 rewarded. A null
     * listener silently drops the event.
     */
    private final Handler handler = new Handler((Message msg) -> {
        switch (msg.what) {
            case 1: {
                if (this.loadAdsListen != null) this.loadAdsListen.onLoaded();
                break;
            }
            case 2: {
                if (this.loadAdsListen != null) this.loadAdsListen.onLoadError();
                break;
            }
            case 3: {
                if (this.showAdsListen != null) this.showAdsListen.onShowError();
                break;
            }
            case 4: {
                if (this.showAdsListen != null) {
                    this.showAdsListen.onShowAds();
                }
                break;
            }
            case 5: {
                if (this.showAdsListen != null) {
                    this.showAdsListen.onShowDismiss();
                }
                break;
            }
            case 6: {
                if (this.showAdsListen != null) {
                    this.showAdsListen.onRewardAds();
                }
                break;
            }
        }

        return true;
    });

    /**
     * Replaced on every showVideoAds call, so only the latest caller hears show events.
     */
    private ShowVideoListen showAdsListen;

    /**
     * Replaced on every loadVideoAds call.
     */
    private LoadAdsListen loadAdsListen;

    /**
     * Set by onPause. While it is true, showVideoAds fails at once with code 3.
     */
    private boolean pause;

    public VideoAdsManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copy of the RmSave flag taken at each loadVideoAds. True means Google first with IronSource
     * as fallback, false the reverse. It also ends the fallback chain so it cannot loop.
     */
    private boolean googleFist;

    public void loadVideoAds(LoadAdsListen loadAdsListen) {
        this.loadAdsListen = loadAdsListen;
        googleFist = RmSave.getGoogleFist(activity);
        if (googleFist) loadGoogleAds();
        else loadIrcAds();
    }

    private void loadGoogleAds() {
        // An ad already held counts as loaded, so a request is made only when none is held.
        if (rewardedAd == null)
            RewardedAd.load(activity,
                    activity.getString(R.string.ads_vide),
                    new AdRequest.Builder().build(),
                    rewardedAdLoadCallback);
        else handler.sendEmptyMessage(1);
    }

    private final RewardedAdLoadCallback rewardedAdLoadCallback = new RewardedAdLoadCallback() {

        @Override
        public void onAdLoaded(RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);
            VideoAdsManager.this.rewardedAd = rewardedAd;
            handler.sendEmptyMessage(1);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // With googleFist true, Google failed first, so loadIrcAds is the fallback and sends 2
            // if no IronSource video is available. With it false, Google was already the fallback,
            // so failure ends here.
            if (googleFist) loadIrcAds();
            else handler.sendEmptyMessage(2);
        }
    };

    ///////////////////// load ads ircs //////////////


    public void loadIrcAds() {
        // Only checks IronSource's current availability and starts no IronSource load. googleFist
        // tells whether Google was already tried (send 2) or is still the fallback.
        if (IronSource.isRewardedVideoAvailable())
            handler.sendEmptyMessage(1);
        else if (googleFist)
            handler.sendEmptyMessage(2);
        else loadGoogleAds();
    }


    /////////////////// show ads /////////////////////

    public void showVideoAds(final ShowVideoListen listen) {
        this.showAdsListen = listen;
        // A destroyed activity or the paused state rejects the show with code 3 at once.
        if (activity.isDestroyed() || pause) {
            handler.sendEmptyMessage(3);
            return;
        }
        // A held Google ad is used whatever googleFist says; IronSource is used only when none is
        // held.
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    rewardedAd = null;
                    handler.sendEmptyMessage(3);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                    handler.sendEmptyMessage(4);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    rewardedAd = null;
                    handler.sendEmptyMessage(5);
                }
            });
            // The reward arrives through onUserRewarded, apart from the dismiss callback, so codes
            // 6 and 5 are separate events.
            rewardedAd.show(activity, this::onUserRewarded);

        } else {
            if (!IronSource.isRewardedVideoAvailable()) handler.sendEmptyMessage(3);
            else {
                // Attached just before showing, so IronSource's open, close, reward and failure
                // events map to codes 4, 5, 6 and 3.
                IronSource.setRewardedVideoListener(rewardedVideoListener);
                IronSource.showRewardedVideo();
            }
        }
    }

    /**
     * Public so it can be passed as a method reference to show; a direct call would also send code
     * 6.
     */
    public void onUserRewarded(RewardItem rewardItem) {
        handler.sendEmptyMessage(6);

    }

    private final RewardedVideoListener rewardedVideoListener = new RewardedVideoListener() {

        @Override
        public void onRewardedVideoAdOpened() {
            handler.sendEmptyMessage(4);
        }

        @Override
        public void onRewardedVideoAdClosed() {
            handler.sendEmptyMessage(5);
        }

        // Ignored, because availability is checked with isRewardedVideoAvailable at load and show
        // time.
        @Override
        public void onRewardedVideoAvailabilityChanged(boolean b) {

        }

        @Override
        public void onRewardedVideoAdStarted() {

        }

        @Override
        public void onRewardedVideoAdEnded() {

        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            handler.sendEmptyMessage(6);
        }

        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
            handler.sendEmptyMessage(3);
        }

        @Override
        public void onRewardedVideoAdClicked(Placement placement) {

        }
    };

    /////////////////////// resume - pause ///////////

    public void onResume() {
        this.pause = false;
    }

    public void onPause() {
        this.pause = true;
    }


}
