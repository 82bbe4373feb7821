/*
 * Compact Gson record holding an app's package, class name and category, saved as the all_category
 * list.
 */
package com.dranelio.launcherios.apple.database.item;

import com.google.gson.annotations.SerializedName;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;

public class ItemLibrary {
    @SerializedName("pkg")
    public String pkg;
    @SerializedName("className")
    public String className;
    @SerializedName("category")
    public int category;

    /**
     * The empty constructor lets Gson create instances when reading stored JSON.
     */
    public ItemLibrary() {
    }

    public ItemLibrary(ItemApplication item) {
        this.pkg = item.getPkg();
        this.className = item.getClassName();
        this.category = item.getCategory();
    }
}
