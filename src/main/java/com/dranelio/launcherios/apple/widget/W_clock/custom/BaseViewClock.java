/*
 * Base layout for the clock previews; it holds the size, the background image and the bound
 * ItemWidgetClock that subclasses draw from.
 */
package com.dranelio.launcherios.apple.widget.W_clock.custom;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetClock;

public class BaseViewClock extends RelativeLayout {

    ImageView imBg;
    ItemWidgetClock itemWidgetClock;
    int              width;
    int              height;

    public BaseViewClock(Context context) {
        super(context);
    }

    /**
     * Inserting at index 0 keeps the background beneath any views that subclasses add. Subclasses
     * read width, height and imBg later, so this must run first.
     */
    public void setSize(ImageView view, int width, int height) {
        this.width = width;
        this.height = height;
        imBg = view;
        addView(imBg, 0, new LayoutParams(-1, -1));
    }

    public void setItemWidgetClock(ItemWidgetClock itemWidgetClock) {
        this.itemWidgetClock = itemWidgetClock;
    }

    /**
     * Empty hooks here, overridden by each subclass.
     */
    public void updateTime() {

    }

    public void screenOnOff(boolean on) {

    }
}
