/*
 * Read-only record of a name and a data string, filled only by Gson from the "name" and "data"
 * keys.
 */
package com.dranelio.launcherios.apple.item;

import com.google.gson.annotations.SerializedName;

public class ItemDownload {

    @SerializedName("name")
    private String name;

    @SerializedName("data")
    private String data;


    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }
}
