// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads): an empty request built
// by AdRequest.Builder; nothing is ever requested from a server.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
