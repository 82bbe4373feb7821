/*
 * Gson model for one icon in the icon JSON: its name, an integer size and its list of path
 * entries.
 */
package com.dranelio.launcherios.apple.widget.icon.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemIcon {
    @SerializedName("name")
    public String name;

    @SerializedName("size")
    public int size;

    @SerializedName("paths")
    public ArrayList<ItemPaths> paths;

}
