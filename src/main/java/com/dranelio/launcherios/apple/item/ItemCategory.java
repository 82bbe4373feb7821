/*
 * Immutable pair of a numeric category and its name; the SerializedName keys fix the JSON field
 * names, so renaming the Java fields keeps the Gson format.
 */
package com.dranelio.launcherios.apple.item;

import com.google.gson.annotations.SerializedName;

public class ItemCategory {
    @SerializedName("category")
    private final int category;
    @SerializedName("name")
    private final String name;

    public ItemCategory(int category, String name) {
        this.category = category;
        this.name = name;
    }

    public int getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }
}
