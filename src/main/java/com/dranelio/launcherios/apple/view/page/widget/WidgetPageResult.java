/*
 * Callback contract for passing a ViewWidgetSystem update back or asking for search to be shown.
 */
package com.dranelio.launcherios.apple.view.page.widget;

import com.dranelio.launcherios.apple.view.page.app.ViewWidgetSystem;

public interface WidgetPageResult {
    void updateWidgetSystem(ViewWidgetSystem vWidgetSystem);
    void showSearch();
}
