/*
 * Display entry for one time zone, holding the zone's name, offset and short name together with a
 * country name and code; Gson maps it by the keys shown.
 */
package com.dranelio.launcherios.apple.widget.W_clock.item;

import com.google.gson.annotations.SerializedName;

public class ItemTimeShow {
    @SerializedName("alpha3")
    public String alpha3;
    @SerializedName("nameCountry")
    public String nameCountry ;
    /**
     * UtilsClock passes this to TimeZone.getTimeZone as a zone ID.
     */
    @SerializedName("name")
    public String name ;
    @SerializedName("offset")
    public String offset ;
    @SerializedName("shortname")
    public String shortname;

    public ItemTimeShow(String alpha3, String nameCountry, String name, String offset, String shortname) {
        this.alpha3 = alpha3;
        this.nameCountry = nameCountry;
        this.name = name;
        this.offset = offset;
        this.shortname = shortname;
    }

    /**
     * Copy constructor that gives a new object with the same five values; the strings are
     * immutable, so sharing them does no harm.
     */
    public ItemTimeShow(ItemTimeShow item){
        this.alpha3 = item.alpha3;
        this.nameCountry = item.nameCountry;
        this.name = item.name;
        this.offset = item.offset;
        this.shortname = item.shortname;
    }

}
