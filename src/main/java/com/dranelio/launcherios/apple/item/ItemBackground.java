/*
 * Pairs an ItemColorDefault with an image string; both are set once in the constructor and read
 * back through getters, with no other logic.
 */
package com.dranelio.launcherios.apple.item;

public class ItemBackground {

    private final ItemColorDefault itemColorDefault;
    private final String image;

    public ItemBackground(ItemColorDefault itemColorDefault, String image) {
        this.itemColorDefault = itemColorDefault;
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public ItemColorDefault getItemColorDefault() {
        return itemColorDefault;
    }
}
