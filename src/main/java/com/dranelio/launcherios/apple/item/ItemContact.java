/*
 * Immutable contact record of id, name and photo, all held as strings; the SerializedName keys
 * keep the Gson JSON names stable if the fields are renamed, and the constructor accepts nulls.
 */
package com.dranelio.launcherios.apple.item;

import com.google.gson.annotations.SerializedName;

public class ItemContact {
    @SerializedName("id")
    private final String id;
    @SerializedName("name")
    private final String name;
    @SerializedName("photo")
    private final String photo;

    public ItemContact(String id, String name, String photo) {
        this.id = id;
        this.name = name;
        this.photo = photo;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }
}
