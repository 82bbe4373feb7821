/*
 * Gson model for one group in the icon JSON: a name and its icons, which GetData merges across all
 * groups.
 */
package com.dranelio.launcherios.apple.widget.icon.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemData {
    @SerializedName("name")
    public String name;

    @SerializedName("icons")
    public ArrayList<ItemIcon> icons;

}
