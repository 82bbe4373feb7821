/*
 * Wraps a hosted widget so the launcher can take over gestures from it. onInterceptTouchEvent
 * passes every event to the swipe listener, resets the scroll flag and calls the touch-down
 * callback on ACTION_DOWN. It takes the gesture while scrolling is on or the ring flag is set.
 */
package com.dranelio.launcherios.apple.widget;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.MotionEvent;

import com.dranelio.launcherios.apple.view.OnSwipeTouchListener;

public class WidgetView extends AppWidgetHostView {

    private TouchResult itemTouchResult;
    private OnSwipeTouchListener _onTouchListener;
    boolean isScrollEna, isRing;

    public WidgetView(Context context) {
        super(context);
    }

    public void setItemTouchResult(TouchResult itemTouchResult) {
        this.itemTouchResult = itemTouchResult;
    }

    public void setOnTouchListener(OnSwipeTouchListener onTouchListener) {
        _onTouchListener = onTouchListener;
    }

    public void setScrollEna(boolean scrollEna) {
        isScrollEna = scrollEna;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Forwards without a null check, so a swipe listener must be set before touches reach this
        // view.
        return _onTouchListener.onTouch(this, motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (_onTouchListener != null) {
            // The listener sees each event before the reset below, so a scroll flag it sets on the
            // down event is cleared; only later moves can turn interception on.
            _onTouchListener.onTouch(this, motionEvent);
        }
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            isScrollEna = false;
            if (itemTouchResult != null) {
                itemTouchResult.onTouchDown();
            }
        }
        // Returning true steals the rest of the gesture from the widget's own child views.
        return isScrollEna || isRing;
    }

    public void setRing(boolean ring) {
        isRing = ring;
    }

    public interface TouchResult {
        void onTouchDown();
    }
}
