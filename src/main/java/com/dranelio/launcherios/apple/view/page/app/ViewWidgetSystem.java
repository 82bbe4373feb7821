/*
 * Cell that holds an Android app widget view, replacing any earlier host on each addDataWidget
 * call, and keeps that view's ring state and the card background in step with the cell's item and
 * edit mode.
 */
package com.dranelio.launcherios.apple.view.page.app;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetSystem;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.StatusView;
import com.dranelio.launcherios.apple.widget.WidgetView;

/** An Android app widget; HomeActivity binds its host view through addDataWidget. */
public class ViewWidgetSystem extends ViewWidget {

    private WidgetView hostView;

    public ViewWidgetSystem(Context context) {
        super(context);
    }

    public void addDataWidget(WidgetView widgetView) {
        // The old host goes to customRemoveView before being replaced, and the new one before
        // addView, which throws for a child that still has a parent.
        if (hostView != null) OtherUtils.customRemoveView(hostView);
        hostView = widgetView;
        OtherUtils.customRemoveView(hostView);
        cv.addView(hostView, new FrameLayout.LayoutParams(-1, -1));
        hostView.setItemTouchResult(() -> {
            if (itemTouchResult != null) itemTouchResult.onTouchDown(this);
        });
        // Matches the host to the cell's current ring mode, since it may arrive while the cell is
        // already ringing.
        hostView.setRing(statusView == StatusView.RING);
        updateBg();
    }

    public WidgetView getAppWidgetHostView() {
        // Created on first request when none was added; it is not put into cv here.
        if (hostView == null) {
            hostView = new WidgetView(getContext());
        }
        return hostView;
    }

    public void updateBg() {
        ItemWidgetSystem item = (ItemWidgetSystem) apps;
        // A null item, or one with no background, gets a transparent card.
        if (item != null && item.isShowBg()) {
            cv.setCardBackgroundColor(item.getColorBg());
        } else {
            cv.setCardBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onRing() {
        super.onRing();
        if (hostView != null) hostView.setRing(true);
    }

    @Override
    public void onCancelAnim() {
        super.onCancelAnim();
        if (hostView != null) hostView.setRing(false);
    }
}
