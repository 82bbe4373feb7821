/*
 * Groups one app with the widget providers it offers. The constructor seeds the list with a first
 * provider and setAppInfo appends more, so one entry collects all of an app's widgets.
 */
package com.dranelio.launcherios.apple.widget.view.setting;

import android.appwidget.AppWidgetProviderInfo;

import com.dranelio.launcherios.apple.itemapp.ItemApplication;

import java.util.ArrayList;

public class ItemWidgetPreview {

    private final ItemApplication app;
    private final ArrayList<AppWidgetProviderInfo> info;

    public ItemWidgetPreview(ItemApplication app, AppWidgetProviderInfo info) {
        this.app = app;
        this.info = new ArrayList<>();
        this.info.add(info);
    }

    public void setAppInfo(AppWidgetProviderInfo info) {
        this.info.add(info);
    }

    public ItemApplication getApp() {
        return app;
    }

    /**
     * Returns the live list, so a caller's changes show up here.
     */
    public ArrayList<AppWidgetProviderInfo> getInfo() {
        return info;
    }
}
