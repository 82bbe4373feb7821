/*
 * A ScrollView that intercepts touches from its children only while touchDis is true, the default.
 * setTouchDis(false) lets children receive the whole gesture.
 */
package com.dranelio.launcherios.apple.custom;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private boolean touchDis = true;

    public MyScrollView(Context context) {
        super(context);
    }

    public void setTouchDis(boolean touchDis) {
        this.touchDis = touchDis;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchDis) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
