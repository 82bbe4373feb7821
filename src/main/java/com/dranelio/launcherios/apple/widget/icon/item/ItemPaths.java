/*
 * Gson model for one path entry of an icon, holding id, data and opacity as strings.
 */
package com.dranelio.launcherios.apple.widget.icon.item;

import com.google.gson.annotations.SerializedName;

public class ItemPaths {
    @SerializedName("id")
    public String id;
    @SerializedName("data")
    public String data;
    @SerializedName("opacity")
    public String opacity;

    /**
     * Arguments come in the order id, opacity, data, which differs from the field order.
     */
    public ItemPaths(String id, String opacity, String data) {
        this.id = id;
        this.data = data;
        this.opacity = opacity;
    }

    /**
     * A no-argument constructor lets Gson create instances and fill the fields by reflection.
     */
    public ItemPaths() {

    }
}
