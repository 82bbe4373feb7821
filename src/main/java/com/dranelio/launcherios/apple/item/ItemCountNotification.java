/*
 * Pairs a package name with a count, mapped by Gson to the JSON keys "pkg" and "count"; the empty
 * constructor lets Gson instantiate it.
 */
package com.dranelio.launcherios.apple.item;

import com.google.gson.annotations.SerializedName;

public class ItemCountNotification {

    @SerializedName("pkg")
    public String pkg;
    @SerializedName("count")
    public int count;

    public ItemCountNotification() {
    }

    public ItemCountNotification(String pkg, int count) {
        this.pkg = pkg;
        this.count = count;
    }
}
