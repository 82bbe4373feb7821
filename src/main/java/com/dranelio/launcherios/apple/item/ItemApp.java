/*
 * Holds a snapshot of eight values taken from an ItemApplication: label, changed label, package,
 * class name, resource image id, icon path, icon-change mode and category. ItemApplication has a
 * constructor taking an ItemApp that writes the same eight values back, so these fields survive a
 * round trip. The bitmap icon, system flag, user handle, notification count and spans are not
 * carried.
 */
package com.dranelio.launcherios.apple.item;

import com.dranelio.launcherios.apple.itemapp.ItemApplication;

public class ItemApp {

    private String label;
    private String labelChange;
    private String pkg;
    private int image;
    private String className;
    private String pathIcon;
    private int appIconChange;
    private int category;

    public ItemApp(ItemApplication itemApplication) {
        this.label = itemApplication.getLabel();
        this.labelChange = itemApplication.getLabelChange();
        this.pkg = itemApplication.getPkg();
        this.image = itemApplication.getImage();
        this.className = itemApplication.getClassName();
        this.pathIcon = itemApplication.getPathIcon();
        this.appIconChange = itemApplication.getAppIconChange();
        this.category = itemApplication.getCategory();
    }

    public int getCategory() {
        return category;
    }

    public String getLabel() {
        return label;
    }

    public String getLabelChange() {
        return labelChange;
    }

    public String getPkg() {
        return pkg;
    }

    public int getImage() {
        return image;
    }

    public String getClassName() {
        return className;
    }

    public String getPathIcon() {
        return pathIcon;
    }

    public int getAppIconChange() {
        return appIconChange;
    }
}
