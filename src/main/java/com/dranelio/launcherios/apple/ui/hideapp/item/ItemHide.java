/*
 * Holds the package and class name of one hidden app, using the Gson keys pkg and className.
 */
package com.dranelio.launcherios.apple.ui.hideapp.item;

import com.google.gson.annotations.SerializedName;

public class ItemHide {
    @SerializedName("pkg")
    public String pkg;
    @SerializedName("className")
    public String className;

    public ItemHide() {
    }

    public ItemHide(String pkg, String className) {
        this.pkg = pkg;
        this.className = className;
    }
}
