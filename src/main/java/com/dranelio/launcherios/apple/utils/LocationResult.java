/*
 * Callback reporting either location data as a string array or an error.
 */
package com.dranelio.launcherios.apple.utils;

public interface LocationResult {
    public void onResult( String[] locationData);
    public void onShowError();
}
