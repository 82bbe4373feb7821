package com.gameutils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/** Settings shared by the game screens. */
public class Constants {

    /** The app's saved language, as MyApp reads it. */
    private static final String LANG_PREFS = "lang_pref";
    private static final String LANG_KEY = "lang";
    private static final String SOUND_PREFS = "game_settings";
    private static final String SOUND_KEY = "sound";

    /** Click sounds are on unless the player switched them off. */
    public static boolean getSound(Context context) {
        return context.getSharedPreferences(SOUND_PREFS, Context.MODE_PRIVATE).getBoolean(SOUND_KEY, true);
    }

    /** Applies the saved app language (default "en") to the activity's resources. */
    public static void setDefaultLanguage(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(LANG_PREFS, Context.MODE_PRIVATE);
        Locale locale = new Locale(prefs.getString(LANG_KEY, "en"));
        Locale.setDefault(locale);
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.setLocale(locale);
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
    }
}
