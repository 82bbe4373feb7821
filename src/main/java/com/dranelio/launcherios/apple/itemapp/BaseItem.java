/*
 * Base of the grid items, holding the serialized item type, label and size in cells, with spans
 * defaulting to one by one. Subclasses pass their type constant to the constructor and may change
 * spans afterwards.
 */
package com.dranelio.launcherios.apple.itemapp;

import com.google.gson.annotations.SerializedName;

public class BaseItem {

    public static final int ITEM_TYPE_APPLICATION = 0;
    public static final int ITEM_TYPE_USER_FOLDER = 1;
    public static final int ITEM_TYPE_APPWIDGET = 2;
    public static final int ITEM_TYPE_SHORTCUT = 3;
    /**
     * The SIZE values match products of spanX and spanY from getSizeView, for example 1x1 gives
     * SIZE_APP, 2x2 gives 4, 4x2 gives 8 and 4x4 gives 16.
     */
    public static final int SIZE_APP = 1;
    public static final int SIZE_SMALL = 4;
    public static final int SIZE_MEDIUM = 8;
    public static final int SIZE_BIG = 16;
    @SerializedName("spanX")
    protected int spanX = 1;
    @SerializedName("spanY")
    protected int spanY = 1;
    @SerializedName("label")
    protected String label;
    @SerializedName("itemType")
    protected int itemType;

    public BaseItem(int itemType, String label) {
        this.label = label;
        this.itemType = itemType;
    }

    public String getLabel() {
        return label;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getSpanX() {
        return spanX;
    }

    public int getSpanY() {
        return spanY;
    }

    public void setSpanX(int spanX) {
        this.spanX = spanX;
    }

    public void setSpanY(int spanY) {
        this.spanY = spanY;
    }

    public int getSizeView() {
        return spanX * spanY;
    }
}
