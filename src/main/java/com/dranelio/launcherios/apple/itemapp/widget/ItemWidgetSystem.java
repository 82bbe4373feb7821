/*
 * Holds a widget entry tied to a pkg string, with a flag that controls whether a background is
 * shown and that background's color, all serialized under their annotated keys. Unlike its
 * siblings, it passes -1 as the id instead of the creation time.
 */
package com.dranelio.launcherios.apple.itemapp.widget;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;

public class ItemWidgetSystem extends ItemWidget {

    @SerializedName("pkg")
    private String pkg;
    @SerializedName("showBg")
    private boolean showBg = true;
    /**
     * Parsed with Color.parseColor when the instance is built; showBg likewise starts as true
     * until set.
     */
    @SerializedName("colorBg")
    private int colorBg = Color.parseColor("#30111111");

    public ItemWidgetSystem(int spanX, int spanY, String label) {
        super(-1L, spanX, spanY, label);
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public String getPkg() {
        return pkg;
    }

    public boolean isShowBg() {
        return showBg;
    }

    public void setShowBg(boolean showBg) {
        this.showBg = showBg;
    }

    public int getColorBg() {
        return colorBg;
    }

    public void setColorBg(int colorBg) {
        this.colorBg = colorBg;
    }
}
