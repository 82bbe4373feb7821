/*
 * Callback through which a widget picker returns the chosen widget, alone or together with its
 * system provider info.
 */
package com.dranelio.launcherios.apple.widget.view.search;

import android.appwidget.AppWidgetProviderInfo;

import com.dranelio.launcherios.apple.itemapp.ItemWidget;

public interface OnWidgetPiker {
    void onWidgetResult(ItemWidget itemWidget);
    void onWidgetSystemResult(ItemWidget itemWidget, AppWidgetProviderInfo appWidgetProviderInfo);
}
