/*
 * Holds one saved slot: a position plus at most one payload, which is a folder, an app or a
 * widget, as the writers in MyDatabase fill it; the other fields stay null. The SerializedName
 * values are the keys in the stored JSON, so changing them stops previously saved data from
 * loading into that field.
 */
package com.dranelio.launcherios.apple.database.item;

import com.google.gson.annotations.SerializedName;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetAnalog;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetBattery;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetCalendar;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetClock;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetColorClock;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetContact;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetCountdown;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetDayCounter;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetPhoto;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetSystem;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetWeather;

public class ItemDataSave {
    /**
     * Comes from the view's translation X, and y below from its translation Y, not from a grid
     * cell.
     */
    @SerializedName("x")
    public float x;
    @SerializedName("y")
    public float y;
    @SerializedName("ItemDataFolder")
    public ItemDataFolder itemDataFolder;
    @SerializedName("ItemDataApp")
    public ItemDataApp itemDataApp;

    /**
     * Widget objects are serialized whole by Gson rather than converted, so their own fields
     * define this part of the JSON.
     */
    @SerializedName("itemWidgetBattery")
    public ItemWidgetBattery itemWidgetBattery;
    @SerializedName("itemWidgetCalendar")
    public ItemWidgetCalendar itemWidgetCalendar;
    @SerializedName("itemWidgetClock")
    public ItemWidgetClock itemWidgetClock;
    @SerializedName("itemWidgetColorClock")
    public ItemWidgetColorClock itemWidgetColorClock;
    @SerializedName("itemWidgetPhoto")
    public ItemWidgetPhoto itemWidgetPhoto;
    @SerializedName("itemWidgetSystem")
    public ItemWidgetSystem itemWidgetSystem;
    @SerializedName("itemWidgetContact")
    public ItemWidgetContact itemWidgetContact;
    @SerializedName("itemWidgetWeather")
    public ItemWidgetWeather itemWidgetWeather;
    @SerializedName("itemWidgetCountdown")
    public ItemWidgetCountdown itemWidgetCountdown;
    @SerializedName("itemWidgetDayCounter")
    public ItemWidgetDayCounter itemWidgetDayCounter;
    @SerializedName("itemWidgetAnalog")
    public ItemWidgetAnalog itemWidgetAnalog;
}
