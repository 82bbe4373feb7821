/*
 * Gson-mapped root of a JSON document with three arrays: apps entries, gone strings and remove
 * rules. A missing key leaves its list null.
 */
package com.dranelio.launcherios.apple.rm.nativenew;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdsNativeItem {

    @SerializedName("apps")
    public ArrayList<ItemNative> apps;

    @SerializedName("gone")
    public ArrayList<String> gone;

    @SerializedName("remove")
    public ArrayList<ItemRemove> remove;

}
