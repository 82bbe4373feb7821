/*
 * Callbacks a page gives its item views, covering taps, app and widget deletion, drag enter, exit,
 * drop and end over ViewApp, and opening folders; BaseView calls only onTouchDown.
 */
package com.dranelio.launcherios.apple.view.page.app;

import com.dranelio.launcherios.apple.itemapp.BaseItem;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;

public interface ItemTouchResult {
    void onTouchDown(BaseView baseView);

    void onDelWidget(ItemWidget itemWidget);

    void onDelApp(BaseView baseView, BaseItem apps);

    void onDragEnter(ViewApp viewApp);

    void onDragExit(ViewApp viewApp);

    void onDrop(ViewApp viewApp);

    void onDragEnd();

    void onOpenFolder(ViewApp viewApp);

    void updateWidgetSystem(ViewWidgetSystem v);

    void getBgFolder(ViewApp viewApp);

    void delWidgetSystemWithRemoveApp(int id);
}
