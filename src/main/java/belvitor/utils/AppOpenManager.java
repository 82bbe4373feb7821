package belvitor.utils;

import android.app.Application;

/**
 * App-open ads of MyApp. The ad unit comes from MyUtils.getAppOpenAds; app-open ads never fill
 * in this build, so nothing is loaded or shown over the app's screens.
 */
public class AppOpenManager {

    private final Application myApplication;

    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
    }
}
