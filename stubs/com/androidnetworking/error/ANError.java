// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking): a failed request,
// with the HTTP status (0 for a connection error) and the error body.
package com.androidnetworking.error;

public class ANError extends Exception {
    private final int errorCode;
    private final String errorBody;

    public ANError(int errorCode, String errorBody, String detail) {
        super(detail);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }

    @Override
    public String toString() {
        return "ANError{errorCode=" + errorCode + ", detail=" + getMessage() + ", body=" + errorBody + "}";
    }
}
