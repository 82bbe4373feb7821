/*
 * Holds the saved setup of a widget made of a style number and four ItemTimeShow entries, each
 * serialized under its annotated key. Defaults are filled in at construction: style 0 and four
 * preset entries, each built from a code, a country name, a time zone id, an offset string and a
 * city name.
 */
package com.dranelio.launcherios.apple.itemapp.widget;

import com.google.gson.annotations.SerializedName;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;
import com.dranelio.launcherios.apple.widget.W_clock.item.ItemTimeShow;

public class ItemWidgetClock extends ItemWidget {

    @SerializedName("style")
    private int style = 0;
    /**
     * The field initializers run once for each instance, so every widget gets its own four preset
     * objects. A setter, however, stores whatever reference it is given.
     */
    @SerializedName("t1")
    private ItemTimeShow t1 = new ItemTimeShow("VNM", "Viet Nam", "Asia/Ho_Chi_Minh", "+0700", "Ha Noi");
    @SerializedName("t2")
    private ItemTimeShow t2 = new ItemTimeShow("FRA", "France", "Europe/Paris", "+0100", "Paris");
    @SerializedName("t3")
    private ItemTimeShow t3 = new ItemTimeShow("USA", "United States", "America/New_York", "-0400", "New York");
    @SerializedName("t4")
    private ItemTimeShow t4 = new ItemTimeShow("GBR", "United Kingdom", "Europe/London", "+0000", "London");

    /**
     * Unlike most sibling widgets, this class has no copy constructor or apply; only the base
     * timestamp id, span and label are set.
     */
    public ItemWidgetClock(int spanX, int spanY, String label) {
        super(System.currentTimeMillis(), spanX, spanY, label);
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public ItemTimeShow getT1() {
        return t1;
    }

    public void setT1(ItemTimeShow t1) {
        this.t1 = t1;
    }

    public ItemTimeShow getT2() {
        return t2;
    }

    public void setT2(ItemTimeShow t2) {
        this.t2 = t2;
    }

    public ItemTimeShow getT3() {
        return t3;
    }

    public void setT3(ItemTimeShow t3) {
        this.t3 = t3;
    }

    public ItemTimeShow getT4() {
        return t4;
    }

    public void setT4(ItemTimeShow t4) {
        this.t4 = t4;
    }
}
