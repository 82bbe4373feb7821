/*
 * Lays out a list of apps as a four-column grid of tappable cells and reports taps through the
 * ItemAppClick listener. A tap on a cell sends its app, and a tap on the empty background asks to
 * close. setArrApp rebuilds every cell from scratch, and the listener must be set before either
 * kind of tap.
 */
package com.dranelio.launcherios.apple.view.viewmore;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.page.app.ViewApp;

import java.util.ArrayList;

public class PageShowAppLibrary extends RelativeLayout {
    private ItemAppClick itemAppClick;

    public void setItemAppClick(final ItemAppClick itemAppClick) {
        this.itemAppClick = itemAppClick;
    }

    public PageShowAppLibrary(final Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackgroundClick(v);
            }
        });
    }

    public void onBackgroundClick(View v) {
        itemAppClick.onCloseApp();
    }

    public void setArrApp(ArrayList<ItemApplication> arrApp) {
        removeAllViews();
        // Cell size and left inset are fractions of screen width. On a 1080 px screen the inset is
        // 43.2 and a cell is 248.4 by 263.52.
        float startX = getResources().getDisplayMetrics().widthPixels * 4 / 100f;
        float w = getResources().getDisplayMetrics().widthPixels * 230 / 1000f;
        float h = getResources().getDisplayMetrics().widthPixels * 24.4f / 100f;

        // lay the apps out in a grid of four columns
        for (int i = 0; i < arrApp.size(); i++) {
            final ViewApp viewApp = new ViewApp(getContext());
            viewApp.setApps(arrApp.get(i));
            viewApp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    onLibraryAppClick(viewApp, v);
                }
            });
            OtherUtils.customRemoveView(viewApp);
            addView(viewApp, (int) w, (int) h);
            // The column is i % 4 and the row is the integer i / 4. Index 5 therefore lands in
            // column 1, row 1, at x = 248.4 + 43.2 = 291.6 and y = 263.52.
            viewApp.setLocation(i % 4 * w + startX, i / 4 * h, false);
        }
    }

    public void onLibraryAppClick(ViewApp viewApp, View v) {
        itemAppClick.onAppClick((ItemApplication) viewApp.getApps());
    }

    public interface ItemAppClick {
        void onAppClick(ItemApplication app);

        void onCloseApp();
    }
}
