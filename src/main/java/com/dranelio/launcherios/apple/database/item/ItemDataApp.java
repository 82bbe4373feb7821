/*
 * Gson record for one saved app shortcut; decodeApp turns it back into a live item by matching its
 * package and class name.
 */
package com.dranelio.launcherios.apple.database.item;

import com.google.gson.annotations.SerializedName;

public class ItemDataApp {
    @SerializedName("label")
    public String label;
    @SerializedName("pkg")
    public String pkg;
    @SerializedName("pathIcon")
    public String pathIcon;
    @SerializedName("className")
    public String className;
    @SerializedName("appIconChange")
    public int appIconChange;
}
