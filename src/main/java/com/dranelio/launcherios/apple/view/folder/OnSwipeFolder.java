/*
 * Adapts OnSwipeTouchListener to a smaller callback set: horizontal swipes and drags pass through,
 * vertical swipes end as onCancel, and vertical drag progress is dropped. Touches go straight to
 * the wrapped listener, so its axis-lock, long-press and repeated-event rules apply unchanged.
 */
package com.dranelio.launcherios.apple.view.folder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.dranelio.launcherios.apple.view.OnSwipeTouchListener;

/** Horizontal paging, taps and long-presses inside an open folder. */
public class OnSwipeFolder implements View.OnTouchListener {
    private final OnSwipeTouchListener listener;

    public OnSwipeFolder(Context context, TouchResult touchResult) {
        listener = new OnSwipeTouchListener(context, new OnSwipeTouchListener.TouchResult() {
            @Override
            public void onSwipeRight() {
                touchResult.onSwipeRight();
            }

            @Override
            public void onSwipeLeft() {
                touchResult.onSwipeLeft();
            }

            @Override
            public void onSwipeBottom() {
                // A vertical swipe has no action here, so the receiver gets cancel, as for a
                // horizontal drag that fell short.
                touchResult.onCancel();
            }

            @Override
            public void onSwipeUp() {
                touchResult.onCancel();
            }

            @Override
            public void onMoveHorizontal(float dx) {
                touchResult.onMoveHorizontal(dx);
            }

            // Vertical drags produce no movement in a folder.
            @Override
            public void onMoveVertical(float dy) {
            }

            @Override
            public void onCancel() {
                touchResult.onCancel();
            }

            @Override
            public void onClick() {
                touchResult.onClick();
            }

            @Override
            public void onLongClick() {
                touchResult.onLongClick();
            }

            @Override
            public void onTouchUp() {
                touchResult.onTouchUp();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The scroll-start hook is never set on the wrapped listener, so only TouchResult
        // callbacks fire.
        return listener.onTouch(v, event);
    }

    public interface TouchResult {
        void onSwipeRight();

        void onSwipeLeft();

        void onCancel();

        void onMoveHorizontal(float x);

        void onClick();

        void onLongClick();

        void onTouchUp();
    }
}
