/*
 * Gson-mapped country record: two- and three-letter codes, a display name and the list of
 * ItemTimeZone entries, keyed by the JSON names shown.
 */
package com.dranelio.launcherios.apple.widget.W_clock.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemCountry {
    @SerializedName("alpha2")
    public String alpha2;
    @SerializedName("alpha3")
    public String alpha3;
    @SerializedName("name")
    public String name;
    @SerializedName("timezones")
    public ArrayList<ItemTimeZone> timezones;
}
