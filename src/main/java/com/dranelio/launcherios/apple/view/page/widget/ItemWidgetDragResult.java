/*
 * Callback contract that hands a ViewWidget to the implementer of onDragEnter.
 */
package com.dranelio.launcherios.apple.view.page.widget;

import com.dranelio.launcherios.apple.view.page.app.ViewWidget;

public interface ItemWidgetDragResult {
    void onDragEnter(ViewWidget vWidget);
}
