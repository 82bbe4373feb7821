package com.galletia.news.util;

import android.content.Context;
import android.preference.PreferenceManager;

/** Text settings of the news part's readers. */
public class WebHelper {

    private static final String PREF_FONT_SIZE = "font_size";
    private static final int DEFAULT_FONT_SIZE = 16;

    /** The reader's text size in sp (preference "font_size", default 16). */
    public static int getTextViewFontSize(Context context) {
        try {
            return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context)
                    .getString(PREF_FONT_SIZE, String.valueOf(DEFAULT_FONT_SIZE)));
        } catch (NumberFormatException e) {
            return DEFAULT_FONT_SIZE;
        }
    }
}
