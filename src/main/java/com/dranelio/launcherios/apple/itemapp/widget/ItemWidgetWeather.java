/*
 * Declares a widget with no state of its own beyond the base timestamp id, span and label.
 */
package com.dranelio.launcherios.apple.itemapp.widget;

import com.dranelio.launcherios.apple.itemapp.ItemWidget;

public class ItemWidgetWeather extends ItemWidget {
    public ItemWidgetWeather(int spanX, int spanY, String label) {
        super(System.currentTimeMillis(), spanX, spanY, label);
    }
}
