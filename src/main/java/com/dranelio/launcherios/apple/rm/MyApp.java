/*
 * Sets up process-wide services when the application starts and holds a shared list of launcher
 * app entries. onCreate initializes networking, the video player and news controllers, the
 * Audience Network SDK and an app-open ad manager. Only when Config.FIREBASE_ANALYTICS is true
 * does it also start Firebase Analytics and request the installation ID. Callers rebuild the list
 * with makeArr, read it through getArrApp and drop it with clear.
 */
package com.dranelio.launcherios.apple.rm;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.androidnetworking.AndroidNetworking;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.lanridor.videoplayer.hdmaxplayer.video.player.Util.VideoPlayerManager;
import com.dranelio.launcherios.apple.item.ItemApp;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.galletia.news.AppController;
import com.galletia.news.Config;
import com.galletia.news.util.Log;

import belvitor.utils.AppOpenManager;

import java.util.ArrayList;
import java.util.Iterator;

public class MyApp extends MultiDexApplication {
    /**
     * Lazily created: null until makeArr or getArrApp first runs, and null again after clear.
     */
    private ArrayList<ItemApp> arrApp;
    private FirebaseAnalytics mFirebaseAnalytics;
    AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        AndroidNetworking.initialize(getApplicationContext());
        new VideoPlayerManager(this).onCreate();
        new AppController(this).onCreate();
        getSharedPreferences("lang_pref", MODE_PRIVATE).getString("lang", "en");
        AudienceNetworkAds.initialize(this);
        appOpenManager = new AppOpenManager(this);
        if (Config.FIREBASE_ANALYTICS) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            // The ID arrives asynchronously through the Task listener, so onCreate returns before
            // it is logged; a failed task only logs an error.
            FirebaseInstallations.getInstance().getId().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (task.isSuccessful()) {
                        String token = task.getResult();
                        Log.d("Firebase", "Token: " + token);
                    } else {
                        Log.e("Installations", "Unable to get Installation ID");
                    }
                }
            });
        }
    }

    /**
     * Wraps each ItemApplication in an ItemApp, keeping the input order. An existing list is
     * cleared and reused, so a reference obtained earlier from getArrApp sees the new contents. A
     * null lst throws at the iterator call.
     */
    public void makeArr(ArrayList<ItemApplication> lst) {
        if (arrApp == null) arrApp = new ArrayList<>();
        else arrApp.clear();
        Iterator<ItemApplication> iterator = lst.iterator();
        while (iterator.hasNext()) {
            arrApp.add(new ItemApp(iterator.next()));
        }
    }

    public ArrayList<ItemApp> getArrApp() {
        // Recreates an empty list after clear, so callers never get null.
        if (arrApp == null) arrApp = new ArrayList<>();
        return arrApp;
    }

    /**
     * Empties the list before releasing it, so a reference held from getArrApp is left empty
     * rather than holding old entries.
     */
    public void clear() {
        if (arrApp != null) {
            arrApp.clear();
            arrApp = null;
        }
    }
}
