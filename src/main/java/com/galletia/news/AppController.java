/*
 * Owns one Volley RequestQueue, created lazily from the application context, and exposes it
 * through a static instance that onCreate sets. getInstance returns null until onCreate has run,
 * so no request may be queued before then. Every request gets a tag, falling back to TAG, so
 * queued requests can be cancelled by tag.
 */
package com.galletia.news;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** Holds the app's Volley request queue; created by MyApp.onCreate(). */
public class AppController {

    public static final String TAG = AppController.class.getSimpleName();

    private static AppController mInstance;

    private final Context mContext;
    private RequestQueue mRequestQueue;

    public AppController(Context context) {
        // Keeps the application context so the queue holds no Activity; it falls back to the given
        // context when there is none.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void onCreate() {
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext);
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }
}
