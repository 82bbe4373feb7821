/*
 * Gson model of one weather condition: a numeric id, a description and an icon string. There are
 * no setters; absent keys leave id at 0 and the strings null.
 */
package com.dranelio.launcherios.apple.widget.W_weather.item;

import com.google.gson.annotations.SerializedName;

public class Weather {

    @SerializedName("id")
    private int id;
    @SerializedName("description")
    private String description;
    @SerializedName("icon")
    private String icon;

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
