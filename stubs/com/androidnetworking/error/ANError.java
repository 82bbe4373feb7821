// Stand-in for Fast Android Networking's ANError: a failed request.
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
