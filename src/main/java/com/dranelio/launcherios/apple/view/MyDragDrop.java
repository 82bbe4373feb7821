/*
 * Lays a hidden grid of 6 rows by 4 columns of drop-target views, plus a left and a right edge
 * strip, over the given RelativeLayout, and turns drag events on them into PageDragResult
 * callbacks. setupView must run before onStartDrag shows the targets, and setPageDragResult must
 * run before any drag event, since the listener is used without a null check. Hovering a cell
 * reports its index after a delay, holding over a strip repeats page swipes, and every move
 * reports window coordinates. One Handler runs all delayed work, so its callbacks read the shared
 * pos and isLeft.
 */
package com.dranelio.launcherios.apple.view;

import android.os.Handler;
import android.view.DragEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dranelio.launcherios.apple.utils.OtherUtils;

import java.util.ArrayList;

public class MyDragDrop {
    private final ArrayList<View> arrViews = new ArrayList<>();
    /**
     * The no-argument constructor binds it to the Looper of the constructing thread, so both
     * runnables run on that thread.
     */
    private final Handler handler = new Handler();
    private final RelativeLayout vOrg;
    private final View vLeft;
    private final View vRight;
    private PageDragResult pageDragResult;
    private View vStart;
    private boolean isLeft;
    private int pos;
    /**
     * First fires 650 ms after a strip is entered, then repeats every 700 ms until a later strip
     * event removes it; the left strip triggers onDragSwipeRight and the right strip
     * onDragSwipeLeft.
     */
    private final Runnable swipeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isLeft)
                pageDragResult.onDragSwipeLeft();
            else
                pageDragResult.onDragSwipeRight();
            handler.postDelayed(this, 700);
        }
    };
    /**
     * Reads pos when it runs, not when it is posted.
     */
    private final Runnable dragEnterRunnable = new Runnable() {
        @Override
        public void run() {
            pageDragResult.onDragEnterNum(pos);
        }
    };

    public MyDragDrop(RelativeLayout iphoneSimulator) {
        vOrg = iphoneSimulator;
        vLeft = new View(vOrg.getContext());
        vLeft.setVisibility(View.GONE);
        vLeft.setOnDragListener((view, dragEvent) -> onDragBelt(view, dragEvent));

        vRight = new View(vOrg.getContext());
        vRight.setVisibility(View.GONE);
        vRight.setOnDragListener((view, dragEvent) -> onDragBelt(view, dragEvent));
    }

    public void setPageDragResult(PageDragResult pageDragResult) {
        this.pageDragResult = pageDragResult;
    }

    /**
     * All sizes derive from the screen width. For a 1080 px width, oX = 162, oY = 68.04, w = 86
     * and h = 263.52, so cells are 86 by 264 px, column starts are 248 px apart and rows are
     * 263.52 px apart, all shifted down by uT + oY.
     */
    public void setupView(int uT) {
        int width = vOrg.getContext().getResources().getDisplayMetrics().widthPixels;
        float oX = 3.f * width / 20.f;
        float oY = 6.3f * width / 100.f;
        int w = 2 * width / 25;
        float h = width * 24.4f / 100.f;

        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 4; j++) {
                View vItem = new View(vOrg.getContext());
                vItem.setOnDragListener((view, dragEvent) -> onDragView(view, dragEvent));
                OtherUtils.customRemoveView(vItem);
                try {
                    vOrg.addView(vItem, w, (int) h + 1);
                } catch (Exception ignored) {
                }
                vItem.setTranslationX((oX + w) * (float) j);
                vItem.setTranslationY((float) uT + oY + (h) * (float) i);

                // Cells are added row by row, so a cell's index is row * 4 + column; row 1, column
                // 2 is index 6.
                arrViews.add(vItem);
                vItem.setVisibility(View.GONE);
                if (vStart == null)
                    vStart = vItem;
            }
        }

        vLeft.setTranslationY((float) uT + oY);
        vRight.setTranslationY((float) uT + oY);

        // Each strip is 3/50 of the screen width wide and as tall as six rows, e.g. 64 by 1581 px
        // at 1080 px. The right strip is pinned to the parent's end edge, while the left one stays
        // at the start.
        int w1 = 3 * width / 50;
        int h1 = (int) (h * 6.f);
        OtherUtils.customRemoveView(vLeft);
        try {
            vOrg.addView(vLeft, w1, h1);
        } catch (Exception ignored) {
        }
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(w1, h1);
        param1.addRule(RelativeLayout.ALIGN_PARENT_END);
        OtherUtils.customRemoveView(vRight);
        try {
            vOrg.addView(vRight, param1);
        } catch (Exception ignored) {
        }
    }

    public boolean onDragView(View view, DragEvent dragEvent) {
        if (dragEvent.getAction() == DragEvent.ACTION_DRAG_ENTERED) {
            // Cancelling first means that moving into another cell within 200 ms replaces the
            // pending report rather than adding a second one.
            stopHandler();
            for (int i = 0; i < arrViews.size(); i++) {
                if (view == arrViews.get(i)) {
                    pos = i;
                    handler.postDelayed(dragEnterRunnable, 200);
                    break;
                }
            }
        } else if (dragEvent.getAction() == DragEvent.ACTION_DRAG_LOCATION) {
            // Drag coordinates are relative to the receiving view, and adding its window position
            // converts them, e.g. x 10 in a view at window x 248 reports 258.
            int[] loc = new int[2];
            view.getLocationInWindow(loc);
            pageDragResult.onLocation(dragEvent.getX() + loc[0], dragEvent.getY() + loc[1]);
        }
        return true;
    }

    public boolean onDragBelt(View view, DragEvent dragEvent) {
        if (dragEvent.getAction() == DragEvent.ACTION_DRAG_LOCATION) {
            int[] loc = new int[2];
            view.getLocationInWindow(loc);
            pageDragResult.onLocation(dragEvent.getX() + loc[0], dragEvent.getY() + loc[1]);
        } else {
            // Any strip event other than a move cancels both pending callbacks, so leaving a strip
            // stops the repeating swipe and entering one drops a pending cell report.
            handler.removeCallbacks(dragEnterRunnable);
            handler.removeCallbacks(swipeRunnable);
            if (dragEvent.getAction() == DragEvent.ACTION_DRAG_ENTERED) {
                isLeft = view == vLeft;
                handler.postDelayed(swipeRunnable, 650);
            }

            // Only the left strip reacts to the end of the drag, so onEndDrag runs once rather
            // than once per listening view.
            if (view == vLeft && dragEvent.getAction() == DragEvent.ACTION_DRAG_ENDED) {
                onEndDrag();
            }
        }
        return true;
    }

    public void onStartDrag() {
        vLeft.setVisibility(View.VISIBLE);
        vRight.setVisibility(View.VISIBLE);
        for (View v : arrViews) {
            v.setVisibility(View.VISIBLE);
        }
    }

    public void onEndDrag() {
        pageDragResult.onEndDrag();
        vLeft.setVisibility(View.GONE);
        vRight.setVisibility(View.GONE);
        for (View v : arrViews) {
            v.setVisibility(View.GONE);
        }
    }

    public void stopHandler() {
        handler.removeCallbacks(dragEnterRunnable);
    }

    /**
     * Returns the first cell's child index in the layout, or -1 before setupView or once that cell
     * is no longer a child.
     */
    public int getIndexViewStart() {
        return vOrg.indexOfChild(vStart);
    }

    public interface PageDragResult {
        void onDragEnterNum(int num);

        void onEndDrag();

        void onDragSwipeRight();

        void onDragSwipeLeft();

        void onLocation(float x, float y);
    }
}
