/*
 * Gson model pairing a name with a link, mapped from the JSON keys "name" and "link"; the
 * no-argument constructor is the one Gson uses when deserializing.
 */
package com.dranelio.launcherios.apple.ui.wallpaper.item;

import com.google.gson.annotations.SerializedName;

public class ItemData {
    @SerializedName("name")
    public String name;
    @SerializedName("link")
    public String link;

    public ItemData(String trx, String eng) {
        this.name = trx;
        this.link = eng;
    }

    public ItemData() {
    }
}
