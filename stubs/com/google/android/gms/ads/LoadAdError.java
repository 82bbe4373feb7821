// Stand-in for Google Mobile Ads' LoadAdError: the error every load reports here (no fill).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** Code of the real SDK's "no fill" answer. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The answer of every load in this stand-in. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
