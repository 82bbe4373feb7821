/*
 * Gson record for a saved folder: its label and the app records it contained, in order.
 */
package com.dranelio.launcherios.apple.database.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemDataFolder {
    @SerializedName("label")
    public String label;
    @SerializedName("arrApp")
    public ArrayList<ItemDataApp> arrApp;
}
