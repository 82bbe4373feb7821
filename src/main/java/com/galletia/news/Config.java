package com.galletia.news;

/** Build switches of the news part. */
public class Config {

    /** Send analytics and log the Firebase installation id at start (MyApp). */
    public static final boolean FIREBASE_ANALYTICS = false;
}
