/*
 * Widget item keyed by a long id, with its span given at construction and a grid position that
 * stays -1, -1 until setLoc assigns it.
 */
package com.dranelio.launcherios.apple.itemapp;

import com.google.gson.annotations.SerializedName;

public class ItemWidget extends BaseItem {

    @SerializedName("id")
    private long id;

    @SerializedName("locX")
    private int locX = -1;
    @SerializedName("locY")
    private int locY = -1;

    public ItemWidget(long id, int spanX, int spanY, String label) {
        super(ITEM_TYPE_APPWIDGET, label);
        this.id = id;
        // Spans are set here because the BaseItem constructor leaves them at 1.
        this.spanX = spanX;
        this.spanY = spanY;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setLoc(int mLocX, int mLocY) {
        this.locX = mLocX;
        this.locY = mLocY;
    }

    public int getLocX() {
        return locX;
    }

    public int getLocY() {
        return locY;
    }

}
