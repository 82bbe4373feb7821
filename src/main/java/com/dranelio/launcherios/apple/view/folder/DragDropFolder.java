/*
 * Turns the pointer positions of an icon dragged over an open folder into folder callbacks:
 * entering, leaving, paging left or right, closing, and hovering over a slot. dragStatus holds the
 * state across moves, and oldNum stops the same slot from being reported twice. Paging and closing
 * run as delayed runnables on a Handler created with no explicit looper, so this object must be
 * built on a thread that has a looper. onEnd cancels pending runnables and fistOpen resets the
 * state.
 */
package com.dranelio.launcherios.apple.view.folder;

import android.os.Handler;

public class DragDropFolder {

    public interface DragResult {
        public void onEnterFolder();//Bt đầu vào trong folder

        public void onExitFolder();//Ra khỏi vùng chấp nhận của folder

        public void onCloseFolder();//Khi gò panel thì gọi

        public void onDragSwipeLeft();//xuống trang trước của folder

        public void onDragSwipeRight();//Lên trang sau của folder

        public void onChangeIcon(int num);//thay đổi icon
    }

    public enum DragStatus {
        FIST_OPEN, OUT_FOLDER, LEFT_SWIPE, RIGHT_SWIPE, CHANGE_ICON
    }

    private DragStatus dragStatus;
    private final DragResult dragResult;
    /**
     * Last slot passed to onChangeIcon; -1 means none yet.
     */
    private int oldNum = -1;

    public DragDropFolder(DragResult dragResult) {
        this.dragResult = dragResult;
        fistOpen();
    }

    public void fistOpen() {
        oldNum = -1;
        dragStatus = DragStatus.FIST_OPEN;
    }

    /**
     * Posted 500 ms after the pointer leaves; re-entering the folder area first removes it, so the
     * folder stays open.
     */
    private final Runnable rCloseFolder = new Runnable() {
        @Override
        public void run() {
            dragStatus = DragStatus.FIST_OPEN;
            dragResult.onCloseFolder();
        }
    };
    /**
     * Reschedules itself every 700 ms, so holding at the edge keeps turning pages until it is
     * removed.
     */
    private final Runnable rLeft = new Runnable() {
        @Override
        public void run() {
            dragResult.onDragSwipeLeft();
            handler.postDelayed(rLeft, 700);
        }
    };
    private final Runnable rRight = new Runnable() {
        @Override
        public void run() {
            dragResult.onDragSwipeRight();
            handler.postDelayed(rRight, 700);
        }
    };
    private final Handler handler = new Handler();

    /**
     * x and y are pointer coordinates, rH is the container height and w its width; the folder is a
     * square 85.7% of w centred vertically. Example w=1000, rH=2000: wFolder=857, the top is
     * 571.5, and the area accepts x in 115..885 and y in 571.5..1428.5.
     */
    public void onDragMove(float x, float y, float rH, float w) {

        float wFolder = 85.7f * w / 100;

        float yPostionToRemoveView = (rH - wFolder) / 2;

        if (x > (w * 11.5f / 100) && x < (w * 88.5f / 100) && y > yPostionToRemoveView && y < rH - yPostionToRemoveView) {// giới hạn để gọi mở folder

            // Start using folder
            handler.removeCallbacks(rCloseFolder);
            // Entering sets CHANGE_ICON, so the edge checks below can start a swipe in the same
            // move.
            if (dragStatus == DragStatus.FIST_OPEN || dragStatus == DragStatus.OUT_FOLDER) {// vào folder
                dragResult.onEnterFolder();
                dragStatus = DragStatus.CHANGE_ICON;
            }
            // The paging bands are 11.5–18.5% and 81.5–88.5% of w. The early return stops a second
            // runnable being posted while already swiping; the first page turn waits 650 ms and
            // later ones 700 ms.
            if (x < w * 18.5 / 100) {// Left
                if (dragStatus == DragStatus.LEFT_SWIPE)
                    return;
                dragStatus = DragStatus.LEFT_SWIPE;
                handler.postDelayed(rLeft, 650);
            } else if (x > w * 81.5f / 100) {// Right
                if (dragStatus == DragStatus.RIGHT_SWIPE)
                    return;
                dragStatus = DragStatus.RIGHT_SWIPE;
                handler.postDelayed(rRight, 650);
            } else {// Drag Center Screen Folder, Drag Over Item
                int x0 = 0;
                // Slot bands are measured from the folder top: rows at 8–23% and 32.4–47.4% of w,
                // columns at 19.5–34.5% and 42.5–57.5%, giving slots 0, 1, 3 and 4. E.g. w=1000,
                // x=500 and 400 below the top falls in the centre column and middle row, so slot
                // 4.
                boolean yup = y - yPostionToRemoveView > w * 8.0f / 100 && y - yPostionToRemoveView < w * 23.0f / 100;
                boolean ymiddle = y - yPostionToRemoveView > w * 32.4f / 100 && y - yPostionToRemoveView < w * 47.4f / 100;
                boolean xleft = x > w * 19.5f / 100 && x < w * 34.5f / 100;
                boolean xcenter = x > w * 42.5f / 100 && x < w * 57.5f / 100;

                dragStatus = DragStatus.CHANGE_ICON;

                // Moving back to the centre stops any repeating page swipe.
                handler.removeCallbacks(rLeft);
                handler.removeCallbacks(rRight);

                if (xleft) {
                    if (yup) x0 = 0;
                    else if (ymiddle) x0 = 3;
                    else x0 = -1;
                } else if (xcenter) {
                    if (yup) x0 = 1;
                    else if (ymiddle) x0 = 4;
                    else x0 = -1;
                } else {
                    x0 = -1;
                }


                // A gap (-1) leaves oldNum unchanged, so returning to the same slot after crossing
                // a gap is not reported again.
                if (x0 == -1 || oldNum == x0) return;
                oldNum = x0;
                dragResult.onChangeIcon(x0);
            }
        } else {
            // The OUT_FOLDER check makes leaving fire onExitFolder and post the close timer only
            // once per exit.
            if (dragStatus != DragStatus.FIST_OPEN) {
                handler.removeCallbacks(rLeft);
                handler.removeCallbacks(rRight);
                if (dragStatus == DragStatus.OUT_FOLDER)
                    return;
                dragResult.onExitFolder();
                dragStatus = DragStatus.OUT_FOLDER;
                handler.postDelayed(rCloseFolder, 500);
            }
        }

    }

    /**
     * Only cancels timers; dragStatus and oldNum keep their values until fistOpen is called.
     */
    public void onEnd() {
        handler.removeCallbacks(rRight);
        handler.removeCallbacks(rLeft);
        handler.removeCallbacks(rCloseFolder);
    }

}
