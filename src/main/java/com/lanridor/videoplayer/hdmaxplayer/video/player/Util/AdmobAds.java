/*
 * Decides whether, and which, banner or full-screen ad to show, using switches, purchase state and
 * the last full-screen time stored in the "personaldata" shared preferences file. Each show method
 * first checks the purchase flag and connectivity. It then requests a Google Mobile Ads ad when
 * its admob switch is "yes", and hands over to the matching FbAds method when that switch is off
 * or the load fails, provided the FbAds switch is "yes". Full-screen requests are also throttled
 * by a stored timestamp, so calls within 20 seconds of the last one do nothing. Ad unit ids come
 * from MyUtils.
 */
package com.lanridor.videoplayer.hdmaxplayer.video.player.Util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdmobAds {


    //    ------------------@:Banner ads......!!

    public static void showAdmobBanner(Context context, LinearLayout adContainer) {
        // The container is emptied before any gating check, so a purchased or offline user also
        // loses a banner shown earlier.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        if (isPurchased(context)) return;
        if (!isNetworkAvailable(context)) return;

        // Both switches are read up front; the FbAds one is captured by the listener below and
        // also used in the else branch when the admob switch is not "yes".
        final String showFbBanner = retrivePreferencesValues("showFbBanner", context);
        final String showAdmobBanner = retrivePreferencesValues("showAdmobBanner", context);
        if (showAdmobBanner != null && !showAdmobBanner.isEmpty() && showAdmobBanner.equals("yes")) {

                AdRequest adRequest = new AdRequest.Builder().build();
                final AdView adView = new AdView(context);
                // Adaptive sizing needs an Activity's window metrics; when the context does not
                // unwrap to an Activity, or no size comes back, the fixed standard banner size is
                // used.
                Activity a = getActivityFromContext(context);
                if (a != null) {
                    AdSize adSize = getAdSizeForBanner(a,context);
                    if (adSize != null) {
                        adView.setAdSize(adSize);
                    } else {
                        adView.setAdSize(AdSize.BANNER);
                    }
                } else {
                    adView.setAdSize(AdSize.BANNER);
                }
                adView.setAdUnitId(MyUtils.getBannerAds(context));

                // The view is added to the container only in onAdLoaded, so nothing appears in the
                // layout while the request is pending or after it fails.
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Fallback on a failed load: only an exact "yes" hands the same container
                        // over to FbAds.
                        if (showFbBanner != null && !showFbBanner.isEmpty()) {
                            if (showFbBanner.equals("yes")) {

                                FbAds.showFbBannerAds(context, adContainer);
                            }
                        }
                    }



                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdLoaded() {
                        try {
                            // Any exception while adding, such as the view already having a
                            // parent, is swallowed and leaves the container empty.
                            adContainer.addView(adView);

                        } catch (Exception e) {
                        }

                    }


                  @Override
                    public void onAdOpened() {
                    }
                });
        } else {
            if (showFbBanner != null && !showFbBanner.isEmpty()) {
                if (showFbBanner.equals("yes")) {
                    FbAds.showFbBannerAds(context, adContainer);
                }
            }
        }
    }

    public static AdSize getAdSizeForBanner(Activity activity, Context context) {
        // Converts the display width from pixels to density-independent pixels, which the adaptive
        // banner call expects; for example 1080 px at density 2.625 gives 411 dp after the int
        // cast truncates.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);

    }


    //    ---------------------@:Full Screen Ads.....!!

    public static void setSharedPreferences(String key, String value, Context context) {
        // Writes to the same "personaldata" file the read helpers use; commit writes
        // synchronously, so a read right after sees the new value.
        SharedPreferences sharedPreferences = context.getSharedPreferences("personaldata", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }


    public static void showAdmobFullScreenAds(final Context context) {
        // The pattern matches the default Date.toString output, which is how the timestamp is
        // stored, so both the stored string and the current time parse back for comparison.
        SimpleDateFormat format = new SimpleDateFormat("EE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
        String dateStr = new Date().toString();
        final String prev_time = retrivePreferencesValues("previous_time", context);
        if (prev_time != null && !prev_time.isEmpty()) {

            try {
                Date date1 = format.parse(prev_time);
                // Elapsed whole seconds since the stored time: stored 10:00:00 and now 10:00:15
                // gives 15, which is at most 20, so the method returns early; at 10:00:25 it gives
                // 25, the timestamp is reset to now and the method goes on.
                int seconds = (int) ((format.parse(dateStr).getTime() - date1.getTime()) / 1000);

                if (seconds <= 20) {
                    Log.d("showAd:", "SecondsToShowAds: " + seconds);
                    return;
                } else {
                    setSharedPreferences("previous_time", new Date().toString(), context);
                    Log.d("showAd:", "SecondsToShowAds: " + seconds);

                }
            } catch (ParseException e) {
                // If parsing fails, the trace is printed and flow continues to the ad checks
                // without updating the timestamp.
                e.printStackTrace();
            }

        } else {
            // On the first call there is no stored time, so it is recorded and the ad logic
            // proceeds.
            setSharedPreferences("previous_time", new Date().toString(), context);

        }

        // The throttle runs before these checks, so the timestamp advances even for purchased or
        // offline users.
        if (isPurchased(context)) return;
        if (!isNetworkAvailable(context)) return;

        final String showAdmob = retrivePreferencesValues("show_admob", context);
        final String showFB = retrivePreferencesValues("show_fb", context);
        if (showAdmob != null && !showAdmob.isEmpty() && showAdmob.equals("yes")) {

                AdRequest adRequest = new AdRequest.Builder().build();
                // The callback runs later; the throttle time was already set above and is set
                // again once the ad is actually shown.
                InterstitialAd.load(context, MyUtils.getFullScreenAds(context), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd mInterstitialAd) {

                        if (mInterstitialAd != null) {
                            try {
                                // Showing needs an Activity; when the context does not unwrap to
                                // one, the loaded ad is not shown and the timestamp is not
                                // refreshed here.
                                Activity activity = getActivityFromContext(context);
                                if (activity != null) {
                                    mInterstitialAd.show(activity);
                                    setSharedPreferences("previous_time", new Date().toString(), context);
                                }

                            } catch (Exception e) {

                            }

                        }


                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Same fallback rule as for banners: only an exact "yes" hands the request
                        // over to FbAds.
                        if (showFB != null && !showFB.isEmpty()) {
                            if (showFB.equals("yes")) {
                                FbAds.showFbFullScreenAds(context);
                            }
                        }
                    }
                });
        } else {
            if (showFB != null && !showFB.isEmpty()) {
                if (showFB.equals("yes")) {
                    FbAds.showFbFullScreenAds(context);
                }
            }
        }
    }


    //  -----------------------------------@:Purchase status........!!


    public static String retrivePreferencesValues(String key, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("personaldata", Context.MODE_PRIVATE);
        // A missing key yields the empty string, which the callers here treat like any value other
        // than "yes".
        String value = sharedPreferences.getString(key, "");
        return value;
    }

    public static boolean isPurchased(Context context) {
        boolean isPurchased = false;

        final String isPurchase_status = retrivePreferencesValues("is_purchased", context);
        if (isPurchase_status != null && !isPurchase_status.isEmpty()) {
            // Only the exact, case-sensitive string "yes" counts as purchased.
            if (isPurchase_status.equals("yes")) {
                isPurchased = true;
            }

        }

        return isPurchased;
    }


//  --------------------@:Network status.........!!

    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come before isConnected.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }


//-------------------:COntext To Activity.......!!


    public static Activity getActivityFromContext(Context context) {
        // Walks down the ContextWrapper chain through getBaseContext until an Activity is found; a
        // ContextThemeWrapper around an Activity yields that Activity, while an application
        // context ends in null because its base is not a wrapper.
        if (context == null) return null;
        else if (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            else if (context instanceof ContextWrapper)
                return getActivityFromContext(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }


}
