package com.dranelio.launcherios.apple.ui.ads;

import com.google.gson.annotations.SerializedName;

public class ItemMyAds {
    // "0" means the row is off
    @SerializedName("nam")
    public String nam;
    @SerializedName("pkg")
    public String pkg;
}
