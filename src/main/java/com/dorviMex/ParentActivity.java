package com.dorviMex;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

/** Base of the math game screens: a plain Activity (each game sets its own content view). */
public class ParentActivity extends Activity {

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
