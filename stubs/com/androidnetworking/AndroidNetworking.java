// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking):
// AndroidNetworking.get(url)...build().getAsString(listener) makes a real GET on a background thread
// and answers on the main thread.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {
    private AndroidNetworking() {
    }

    // nothing to set up: requests use HttpURLConnection
    public static void initialize(Context context) {
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
