/*
 * Gson model for one wallpaper entry, mapped from the JSON keys "thumb" and "link"; the
 * two-argument constructor sets thumb first, then link.
 */
package com.dranelio.launcherios.apple.ui.wallpaper.item;

import com.google.gson.annotations.SerializedName;

public class ItemWallpaper {
    @SerializedName("thumb")
    public String thumb;
    @SerializedName("link")
    public String link;

    public ItemWallpaper(String trx, String eng) {
        this.thumb = trx;
        this.link = eng;
    }

    public ItemWallpaper() {
    }
}
