/*
 * Gson-mapped time zone entry: name, offset and short name, all kept as plain strings.
 */
package com.dranelio.launcherios.apple.widget.W_clock.item;

import com.google.gson.annotations.SerializedName;

public class ItemTimeZone {
    @SerializedName("name")
    public String name;
    @SerializedName("offset")
     public String offset;
    @SerializedName("shortname")
    public String shortname;
}
