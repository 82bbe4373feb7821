/*
 * Declares the callbacks a host implements for picking page photos and backgrounds, requesting,
 * updating and removing system widgets, finishing app loading, updating notifications, and voice,
 * app-pass, widget-pick and premium requests.
 */
package com.dranelio.launcherios.apple.view;

import android.appwidget.AppWidgetProviderInfo;

import com.dranelio.launcherios.apple.view.page.app.ViewWidgetSystem;
import com.dranelio.launcherios.apple.widget.view.ViewPickWidget;

public interface OrgResult {
    void onPickPhotoBg(int page, int type);

    void onPickPhoto(int page);

    void removeWidgetSystem(int idWidget);

    void onLoadAppComplete();

    void updateNotification();

    void onDownloadAnim();

    void onRequestWidgetSystem(AppWidgetProviderInfo appWidgetInfo);

    void updateWidgetSystem(ViewWidgetSystem viewWidgetSystem);

    void onRequestVoice();

    void requestPassApp();

    void requestWidget(ViewPickWidget viewPickWidget);

    void gotoPremium(int view);

}
