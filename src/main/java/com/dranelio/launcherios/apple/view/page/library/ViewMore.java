/*
 * Tile that shows one prebuilt preview bitmap and carries the category name and app list it stands
 * for, which other code reads back through getArr and getCategory.
 */
package com.dranelio.launcherios.apple.view.page.library;

import android.content.Context;
import android.graphics.Bitmap;

import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.view.page.app.BaseView;

import java.util.ArrayList;

public class ViewMore extends BaseView {
    private String category;
    private ArrayList<ItemApplication> arr;

    /**
     * Stores the caller's list reference, not a copy.
     */
    public void setArr(String category, ArrayList<ItemApplication> arr) {
        this.category = category;
        this.arr = arr;
    }

    public ViewMore(Context context) {
        super(context);
        // The inherited imIcon fills the whole tile.
        addView(imIcon, -1, -1);
    }

    public void setImage(Bitmap bitmap) {
        imIcon.setImageBitmap(bitmap);
    }

    public ArrayList<ItemApplication> getArr() {
        return arr;
    }

    public String getCategory() {
        return category;
    }
}
