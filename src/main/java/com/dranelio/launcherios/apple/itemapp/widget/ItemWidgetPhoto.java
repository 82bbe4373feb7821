/*
 * Keeps a widget's list of photo strings and a serialized position, and steps through the list one
 * entry per getPhoto call.
 */
package com.dranelio.launcherios.apple.itemapp.widget;

import com.google.gson.annotations.SerializedName;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;

import java.util.ArrayList;

public class ItemWidgetPhoto extends ItemWidget {

    @SerializedName("pos")
    private int pos;
    @SerializedName("arrPhoto")
    private final ArrayList<String> arrPhoto = new ArrayList<>();

    public ItemWidgetPhoto(int spanX, int spanY, String label) {
        super(System.currentTimeMillis(), spanX, spanY, label);
    }

    public void addPhotos(ArrayList<String> photos) {
        // Replaces the list but keeps pos; a pos past the new end wraps to 0 on the next getPhoto.
        arrPhoto.clear();
        arrPhoto.addAll(photos);
    }

    public String getPhoto() {
        // An empty list returns "" and leaves pos as it is. Otherwise pos advances before the read
        // and wraps to 0: with three photos and pos 0, the call returns index 1; from pos 2 it
        // returns index 0.
        if(arrPhoto.size() == 0) return "";
        pos++;
        if(pos >= arrPhoto.size()) pos = 0;
        return arrPhoto.get(pos);
    }

    public ArrayList<String> getArrPhoto() {
        return arrPhoto;
    }
}
