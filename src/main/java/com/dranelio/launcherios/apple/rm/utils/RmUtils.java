/*
 * Two static helpers: a text fetch over HTTP, and a check of whether a timestamp lies within the
 * last N hours.
 */
package com.dranelio.launcherios.apple.rm.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public class RmUtils {
    // blocking GET, called from worker threads; "" on any error
    public static String getTextWithUrl(String link) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder builder = new StringBuilder();
            String line;
            // readLine drops the line breaks, so the result is the body with its lines joined
            // together.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
            connection.disconnect();
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean wasLoadTimeLessThanNHoursAgo(long loadTime, int hours) {
        long dateDifference = new Date().getTime() - loadTime;
        // One hour is 3,600,000 ms, multiplied as a long to avoid int overflow; with hours 4 the
        // window is 14,400,000 ms, and a loadTime in the future also returns true.
        return dateDifference < 3600000L * hours;
    }
}
