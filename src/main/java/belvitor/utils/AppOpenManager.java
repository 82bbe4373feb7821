package belvitor.utils;

import android.app.Application;

/** App-open ads of MyApp; they never fill in this build, so nothing is shown. */
public class AppOpenManager {

    private final Application myApplication;

    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
    }
}
