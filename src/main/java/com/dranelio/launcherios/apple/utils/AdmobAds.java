/*
 * Shows banner and interstitial ads from Google Mobile Ads, and falls back to FbAds when an AdMob
 * load fails or AdMob is switched off. Every decision reads string flags from the private
 * "personaldata" SharedPreferences file, and a flag counts as on only when it equals "yes". When
 * is_purchased is "yes", or there is no connected network, no ad of either kind is requested.
 * Interstitials are also throttled by a "previous_time" entry holding a Date.toString() stamp.
 * getActivityFromContext unwraps ContextWrappers so that ads can be sized and shown from whatever
 * Context the caller passes.
 */
package com.dranelio.launcherios.apple.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import belvitor.utils.FbAds;
import belvitor.utils.MyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdmobAds {
    /**
     * Nothing is added to adContainer until a load callback fires. A successful AdMob load adds
     * the AdView, and a failed one hands the container to FbAds when showFbBanner is "yes". With
     * AdMob off, FbAds is used directly under the same flag.
     */
    public static void showAdmobBanner(final Context context, final LinearLayout adContainer) {
        if (!isPurchased(context)) {
            if (!isNetworkAvailable(context)) {
                return;
            }


            // Read once here and captured by the listener, so the fallback decision uses the flag
            // as it stood when the request started.
            final String showFbBanner = retrivePreferencesValues("showFbBanner", context);
            String showAdmobBanner = retrivePreferencesValues("showAdmobBanner", context);
            if (showAdmobBanner != null && !showAdmobBanner.isEmpty() && showAdmobBanner.equals("yes")) {
                final AdRequest adRequest = new AdRequest.Builder().build();
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                AdView adView = new AdView(context);
                // Adaptive sizing needs an Activity window; when the Context unwraps to no
                // Activity, or no size comes back, the fixed BANNER size is used instead.
                Activity activity = getActivityFromContext(context);
                if (activity != null) {
                    final AdSize adSize = getAdSizeForBanner(activity, context);
                    if (adSize != null) {
                        adView.setAdSize(adSize);
                    } else {
                        adView.setAdSize(AdSize.BANNER);
                    }
                } else {
                    adView.setAdSize(AdSize.BANNER);
                }

                // The ad unit ID comes from MyUtils and is set before loadAd, which AdView
                // requires.
                adView.setAdUnitId(MyUtils.getBannerAds(context));

                adView.loadAd(adRequest);

                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (showFbBanner != null && !showFbBanner.isEmpty() && showFbBanner.equals("yes")) {
                            FbAds.showFbBannerAds(context, adContainer);
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        try {
                            // Any exception from adding the view is swallowed, and the banner
                            // simply stays off screen.
                            adContainer.addView(adView);
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });
            } else if (showFbBanner != null && !showFbBanner.isEmpty() && showFbBanner.equals("yes")) {
                FbAds.showFbBannerAds(context, adContainer);

            }
        }

    }

    ////////Get banner size for admob
    public static AdSize getAdSizeForBanner(Activity activity, Context context) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;

        float density = outMetrics.density;

        // Converts pixels to dp because the adaptive size call takes a dp width: for example, 1080
        // px at density 2.75 gives about 392.7, which is cast down to 392.
        float adWidth = widthPixels / density;
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) adWidth);
    }

    /**
     * commit() writes synchronously before returning, and its boolean result is ignored.
     */
    public static void setSharedPreferences(String key, String value, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("personaldata", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();

    }

    /**
     * A stored previous_time that is 20 seconds old or less ends the call early. Otherwise the
     * stamp is refreshed and the ad path continues, still subject to the purchase and network
     * checks.
     */
    public static void showAdmobFullScreenAds(final Context context) {
        // The pattern matches the text produced by Date.toString(), which is how every
        // previous_time value is written, so the stored stamp and the current date parse the same
        // way.
        final SimpleDateFormat formatter = new SimpleDateFormat("EE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
        String date = new Date().toString();
        String prevoiusTime = retrivePreferencesValues("previous_time", context);
        if (prevoiusTime != null && !prevoiusTime.isEmpty()) {
            try {
                int secondsToShowAds;
                Date prevDate = formatter.parse(prevoiusTime);
                Date nowDate = formatter.parse(date);
                // Example: stamps of 12:00:00 and 12:00:25 on the same day differ by 25000 ms, or
                // 25 seconds, which passes the check below; 12:00:15 gives 15 seconds and returns
                // early.
                secondsToShowAds = (int) ((nowDate.getTime() - prevDate.getTime()) / 1000);
                if (secondsToShowAds > 20) {
                    // The stamp is reset before any ad loads, so the 20-second window runs from
                    // this attempt even if nothing is shown.
                    setSharedPreferences("previous_time", new Date().toString(), context);
                    Log.d("showAd:", "SecondsToShowAds: " + secondsToShowAds);
                } else {
                    Log.d("showAd:", "SecondsToShowAds: " + secondsToShowAds);
                    return;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // With no stored stamp, the current time is recorded and an ad is still attempted.
            setSharedPreferences("previous_time", new Date().toString(), context);
        }
        if (!isPurchased(context)) {

            if (!isNetworkAvailable(context)) {
                return;
            }

            String showAdmob = retrivePreferencesValues("show_admob", context);
            String show_fb = retrivePreferencesValues("show_fb", context);
            if (showAdmob != null && !showAdmob.isEmpty() && showAdmob.equals("yes")) {
                AdRequest adRequest = new AdRequest.Builder().build();
                // Loading is asynchronous. The ad is shown from the callback only if the Context
                // unwraps to an Activity, and the stamp is written again at that moment.
                InterstitialAd.load(context, MyUtils.getFullScreenAds(context), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        try {
                            if (interstitialAd != null) {
                                Activity context_ = getActivityFromContext(context);
                                if (context_ != null) {
                                    interstitialAd.show(context_);
                                    setSharedPreferences("previous_time", new Date().toString(), context);

                                }

                            }
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // show_fb was read before the load began, and it decides whether FbAds
                        // gets a turn after an AdMob failure.
                        if (show_fb != null && !show_fb.isEmpty() && show_fb.equals("yes")) {
                            FbAds.showFbFullScreenAds(context);

                        }
                    }
                });


            } else if (show_fb != null && !show_fb.isEmpty() && show_fb.equals("yes")) {
                FbAds.showFbFullScreenAds(context);

            }
        }

    }

    /**
     * A missing key yields the empty string, which every "yes" check treats as off.
     */
    public static String retrivePreferencesValues(String key, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("personaldata", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");

    }

    /**
     * Only the exact string "yes" counts as purchased; a missing key or any other value lets ads
     * show.
     */
    public static boolean isPurchased(Context context) {


        String purchash = retrivePreferencesValues("is_purchased", context);
        if (purchash != null && !purchash.isEmpty() && purchash.equals("yes")) {
            return true;
        } else {
            return false;
        }


    }

    /**
     * True only when an active network exists and reports itself connected; the manager is queried
     * twice.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Walks down through base contexts until it reaches an Activity. It returns null for null
     * input and for a Context that is not a ContextWrapper.
     */
    @Nullable
    public static Activity getActivityFromContext(Context mContext) {
        if (mContext == null) {
            return null;
        } else if (mContext instanceof ContextWrapper) {
            if (mContext instanceof Activity) {
                return (Activity) mContext;
            } else {
                return getActivityFromContext(((ContextWrapper) mContext).getBaseContext());
            }
        } else {
            return null;
        }
    }
}
