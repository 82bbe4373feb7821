package com.galletia.news.util;

/** Logging of the news part, passed on to android.util.Log. */
public class Log {

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message == null ? "null" : message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message == null ? "null" : message);
    }
}
