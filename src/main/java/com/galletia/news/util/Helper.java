package com.galletia.news.util;

import java.util.Locale;

/** Small helpers of the news part. */
public class Helper {

    /** A count as shown on a post: 950, 1.2K, 3.4M. */
    public static String formatValue(double value) {
        if (value < 1000) {
            return String.valueOf((long) value);
        }
        String[] units = {"K", "M", "B", "T"};
        int unit = -1;
        while (value >= 1000 && unit < units.length - 1) {
            value = value / 1000;
            unit++;
        }
        String number = String.format(Locale.US, "%.1f", value);
        if (number.endsWith(".0")) {
            number = number.substring(0, number.length() - 2);
        }
        return number + units[unit];
    }
}
