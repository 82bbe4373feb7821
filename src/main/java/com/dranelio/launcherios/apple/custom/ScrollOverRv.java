/*
 * Adds a pull-down gesture to a RecyclerView and a companion layout. A touch listener moves the
 * layout with the finger while the list's accumulated scroll offset is zero. On release it either
 * animates the layout back to zero or, when swipe-to-end is on, slides it down by its own height
 * and then calls the EndResult callback. A scroll listener keeps the running offset and scroll
 * state in fields that the touch handler reads. It also briefly bounces the list when a fling
 * settles back at offset zero.
 */
package com.dranelio.launcherios.apple.custom;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollOverRv {
    /**
     * touch becomes true once a downward drag is claimed and stays true until ACTION_UP.
     * handleTouch returns it, so while it is true the touch listener consumes the events.
     */
    private boolean swipeDownToEnd, touch = false;
    private int w;
    /**
     * startY is -1 between gestures. disY is the change between the last two move events, and oldY
     * holds the previous raw Y.
     */
    private float startY, disY, oldY;
    private EndResult endResult;
    /**
     * status is the last scroll state reported to the listener. allScroll sums every dy from
     * onScrolled, so it is zero when the list is back at the offset it had when the listener was
     * attached.
     */
    private int status, allScroll;

    public ScrollOverRv(RecyclerView rv, View layout) {
        // Builds a separate instance with direct false and no callback. The listeners that get
        // registered belong to that instance, not to this one.
        new ScrollOverRv(rv, layout, false, null);
    }

    public ScrollOverRv(RecyclerView rv, View layout, boolean direct, EndResult endResult) {
        rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        swipeDownToEnd = direct;
        this.endResult = endResult;
        // Screen width in pixels, used as the slow-release threshold: the layout must move more
        // than w / 4 (integer division), for example 270 px on a 1080 px screen.
        w = layout.getResources().getDisplayMetrics().widthPixels;
        startY = -1;
        rv.addOnScrollListener(new ScrollListener(rv));
        rv.setOnTouchListener((view, motionEvent) -> handleTouch(layout, direct, view, motionEvent));
    }

    public class ScrollListener extends RecyclerView.OnScrollListener {
        final RecyclerView recyclerView;

        ScrollListener(RecyclerView rv) {
            recyclerView = rv;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            allScroll += dy;
            // Only while settling after a fling, when the offset lands exactly on zero with a step
            // larger than 5 px. For example, dy = -40 sets translationY to 40, and
            // resetTranslation then animates it back to 0.
            if (status == RecyclerView.SCROLL_STATE_SETTLING && allScroll == 0 && Math.abs(dy) > 5) {
                this.recyclerView.animate().translationY(-dy)
                        .setDuration(250).setInterpolator(new DecelerateInterpolator(2)).withEndAction(() -> resetTranslation(this.recyclerView)).start();
            }
        }

        public void resetTranslation(RecyclerView recyclerView) {
            onCancel(recyclerView);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            status = newState;
        }
    }

    public interface EndResult {
        void onEndView();
    }

    /**
     * ACTION_DOWN and any other action match neither branch, so they just return the current touch
     * flag.
     */
    public boolean handleTouch(View layout, boolean direct, View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (touch) {
                // On release, a fast last step of more than 80 px decides by its direction alone.
                // Otherwise the total distance from startY is compared with a quarter of the
                // screen width.
                if (Math.abs(disY) > 80) {
                    if (disY > 0) {
                        onDown(layout);
                    } else {
                        onCancel(layout);
                    }
                } else {
                    float wAll = motionEvent.getRawY() - startY;
                    if (wAll > w / 4)
                        onDown(layout);
                    else
                        onCancel(layout);
                }
            }
            touch = false;
            startY = -1;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // startY is taken from the first move event, not from ACTION_DOWN, so moveH is
            // measured from there.
            if (startY == -1) startY = motionEvent.getRawY();
            float moveH = motionEvent.getRawY() - startY;
            disY = motionEvent.getRawY() - oldY;
            oldY = motionEvent.getRawY();
            // A drag is claimed only with no accumulated scroll and more than 10 px of downward
            // movement. Once claimed, it keeps the layout following the finger until release.
            if (allScroll == 0 && moveH > 10 && !touch) touch = true;
            if (touch) {
                if (!direct) {
                    // Without direct, the layout follows at one third of the finger distance, so a
                    // 300 px pull moves it 100 px.
                    layout.setTranslationY(moveH / 3);
                } else {
                    layout.setTranslationY(moveH);
                }
            }
        }
        return touch;
    }


    private void onDown(View layout) {
        // With swipe-to-end off, even a downward release just snaps the layout back.
        if (!swipeDownToEnd) {
            onCancel(layout);
            return;
        }
        layout.animate().translationY(layout.getHeight()).setInterpolator(new DecelerateInterpolator(2))
                .setDuration(250).withEndAction(this::onEndAnimation).start();
    }

    public void onEndAnimation() {
        // The callback is optional, and nothing happens when it is null.
        if (endResult != null) endResult.onEndView();
    }

    public void onCancel(View layout) {
        layout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2))
                .setDuration(250).start();
    }
}
