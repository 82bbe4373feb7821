/*
 * Gson model for one apps entry: an integer num plus title, content, cover, icon and pkg strings,
 * each mapped from the key of the same name. An absent num stays 0.
 */
package com.dranelio.launcherios.apple.rm.nativenew;

import com.google.gson.annotations.SerializedName;

public class ItemNative {

    @SerializedName("num")
    public int num;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("cover")
    public String cover;

    @SerializedName("icon")
    public String icon;

    @SerializedName("pkg")
    public String pkg;

}
