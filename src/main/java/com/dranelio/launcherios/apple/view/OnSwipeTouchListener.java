/*
 * Turns one touch stream into taps, long-presses, axis-locked drags and swipes, reported to a
 * TouchResult. ACTION_DOWN records the start and arms a delayed long-press on the main looper; the
 * first movement past the touch slop locks the gesture to one axis, cancels the long-press and
 * streams displacement; ACTION_UP or ACTION_CANCEL then picks swipe, cancel or click before
 * calling onTouchUp. The down flag and downTime let a repeated delivery of the same event be
 * ignored.
 */
package com.dranelio.launcherios.apple.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/** Home-screen gestures, on raw coordinates: several views may pass the same event. */
public class OnSwipeTouchListener implements View.OnTouchListener {
    /**
     * Axis lock states; once set away from NONE, the axis holds until the next down.
     */
    private static final int NONE = 0;
    private static final int HORIZONTAL = 1;
    private static final int VERTICAL = 2;

    private final TouchResult touchResult;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    /**
     * Distance a slow gesture must travel to count as a swipe.
     */
    private final int minSwipe;
    private final int longPressTimeout;
    private TouchScrollEna touchScrollEna;

    private boolean down;
    /**
     * Down time of the gesture in progress, matched against repeated ACTION_DOWN events.
     */
    private long downTime = -1;
    private float downX, downY;
    private int axis;
    private boolean longClicked;
    /**
     * Fires only if the finger is still down and no axis was locked; otherwise the gesture is a
     * drag.
     */
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            if (down && axis == NONE) {
                longClicked = true;
                touchResult.onLongClick();
            }
        }
    };

    public OnSwipeTouchListener(Context context, TouchResult touchResult) {
        this.touchResult = touchResult;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fifth of screen width, e.g. 216 px on a 1080 px wide display.
        minSwipe = context.getResources().getDisplayMetrics().widthPixels / 5;
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
    }

    public void setTouchScrollEna(TouchScrollEna touchScrollEna) {
        this.touchScrollEna = touchScrollEna;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The same down time while already down means the same gesture delivered again;
                // resetting would restart the long-press timer.
                if (down && event.getDownTime() == downTime) {
                    return true;
                }
                down = true;
                downTime = event.getDownTime();
                downX = event.getRawX();
                downY = event.getRawY();
                axis = NONE;
                longClicked = false;
                // Removed first so a timer from an earlier gesture cannot fire in this one.
                handler.removeCallbacks(longPress);
                handler.postDelayed(longPress, longPressTimeout);
                return true;
            case MotionEvent.ACTION_MOVE:
                // After a long-press the rest of the gesture produces no drag.
                if (!down || longClicked) {
                    return true;
                }
                // Total displacement from the down point, not per-event deltas, so a repeated
                // event reports the same value.
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (axis == NONE) {
                    // Ties favour horizontal. With slop 24: dx 30, dy 10 locks horizontal; dx 30,
                    // dy 40 fails the first test and locks vertical.
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) >= Math.abs(dy)) {
                        axis = HORIZONTAL;
                        handler.removeCallbacks(longPress);
                        if (touchScrollEna != null) {
                            // Lets a listener react the moment horizontal scrolling starts.
                            touchScrollEna.onScrollEna();
                        }
                    } else if (Math.abs(dy) > touchSlop) {
                        axis = VERTICAL;
                        handler.removeCallbacks(longPress);
                    }
                }
                if (axis == HORIZONTAL) {
                    touchResult.onMoveHorizontal(dx);
                } else if (axis == VERTICAL) {
                    touchResult.onMoveVertical(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A second copy of the same up finds down false and fires nothing.
                if (!down) {
                    return true;
                }
                down = false;
                handler.removeCallbacks(longPress);
                boolean up = event.getActionMasked() == MotionEvent.ACTION_UP;
                float ux = event.getRawX() - downX;
                float uy = event.getRawY() - downY;
                // A gesture under 250 ms counts as a flick and needs only twice the slop, e.g. 48
                // px at slop 24, instead of minSwipe.
                boolean fast = event.getEventTime() - event.getDownTime() < 250;
                if (axis == HORIZONTAL) {
                    // A cancel never swipes; it falls through to onCancel.
                    if (up && (Math.abs(ux) > minSwipe || fast && Math.abs(ux) > touchSlop * 2)) {
                        if (ux > 0) {
                            touchResult.onSwipeRight();
                        } else {
                            touchResult.onSwipeLeft();
                        }
                    } else {
                        touchResult.onCancel();
                    }
                } else if (axis == VERTICAL) {
                    if (up && (Math.abs(uy) > minSwipe || fast && Math.abs(uy) > touchSlop * 2)) {
                        if (uy > 0) {
                            touchResult.onSwipeBottom();
                        } else {
                            touchResult.onSwipeUp();
                        }
                    } else {
                        touchResult.onCancel();
                    }
                } else if (up && !longClicked) {
                    // No axis was locked: a tap, unless the long-press already fired; a cancelled
                    // tap reports only onTouchUp.
                    touchResult.onClick();
                }
                touchResult.onTouchUp();
                // Every event is consumed so the rest of the gesture keeps arriving.
                return true;
            default:
                return true;
        }
    }

    public interface TouchResult {
        void onSwipeRight();

        void onSwipeLeft();

        void onSwipeBottom();

        void onSwipeUp();

        void onMoveHorizontal(float dx);

        void onMoveVertical(float dy);

        void onCancel();

        void onClick();

        void onLongClick();

        void onTouchUp();
    }

    public interface TouchScrollEna {
        void onScrollEna();
    }
}
