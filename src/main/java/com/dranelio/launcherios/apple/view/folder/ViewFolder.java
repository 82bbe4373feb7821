/*
 * Shows a folder's apps as horizontal pages of nine inside a RelativeLayout, with a dot pager when
 * there is more than one page. setApps builds the PageAppFolder children. Pages other than the
 * shown one are parked one page width to the left or right. An OnSwipeFolder listener drives the
 * pageTouch callbacks, which move pageShow and call onAction to animate the pages. Taps and long
 * presses act on the view last reported through itemTouchResult.onTouchDown. RING status appends
 * an empty trailing page, and leaving it removes empty pages. The drag methods share viewAppTouch
 * as the dragged view.
 */
package com.dranelio.launcherios.apple.view.folder;

import android.content.Context;
import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.widget.RelativeLayout;

import com.dranelio.launcherios.apple.custom.ViewDotPager;
import com.dranelio.launcherios.apple.itemapp.BaseItem;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;
import com.dranelio.launcherios.apple.view.StatusView;
import com.dranelio.launcherios.apple.view.ViewOrg;
import com.dranelio.launcherios.apple.view.page.app.BaseView;
import com.dranelio.launcherios.apple.view.page.app.ItemTouchResult;
import com.dranelio.launcherios.apple.view.page.app.ViewApp;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetSystem;

import java.util.ArrayList;

public class ViewFolder extends RelativeLayout {
    private final ArrayList<PageAppFolder> arrPage = new ArrayList<>();
    /**
     * Index in arrPage of the visible page; the swipe callbacks keep it within the page count, and
     * filToView clamps it after a rebuild.
     */
    private int pageShow;
    /**
     * Animation duration handed to every page by onAction; the swipe callbacks set it just before
     * calling onAction.
     */
    private int time;
    /**
     * Last horizontal drag offset from onMoveHorizontal, used to scale the remaining animation
     * time.
     */
    private float xTran;

    private ArrayList<ItemApplication> arrApps;

    /**
     * Page offset equal to 85.7% of the screen width, e.g. 1080 px gives 925.56 px; used both to
     * park pages and to scale durations.
     */
    private final float width = getResources().getDisplayMetrics().widthPixels * 85.7f / 100;

    private FolderResult folderResult;
    private TouchResult touchResult;

    private StatusView statusView;

    /**
     * Target of taps, long presses and drags: set by onTouchDown or addDragApp, and cleared on
     * touch up, horizontal movement or exit.
     */
    private ViewApp viewAppTouch;
    private ViewDotPager viewDotPager;
    /**
     * True while an app dragged in from outside is over the folder; starting a drag from inside by
     * long press resets it.
     */
    private boolean moveAddToFolder;

    public ViewFolder(Context context) {
        super(context);
        // Field initializers run before this body, so pageTouch is already built when handed to
        // the listener.
        setOnTouchListener(new OnSwipeFolder(context, pageTouch));
    }

    /**
     * Must be called before user input, because the callbacks call both listeners directly.
     */
    public void setFolderResult(FolderResult folderResult, TouchResult touchResult) {
        this.folderResult = folderResult;
        this.touchResult = touchResult;
    }

    /**
     * Resets to the first page before rebuilding.
     */
    public void setApps(StatusView statusView, ArrayList<ItemApplication> arrApps) {
        pageShow = 0;
        this.arrApps = arrApps;
        this.statusView = statusView;

        filToView(arrApps);
    }

    private void filToView(ArrayList<ItemApplication> arrApps) {
        PageAppFolder pageApp;
        // The old dot pager is removed only if it is still attached.
        if (viewDotPager != null && indexOfChild(viewDotPager) != -1) removeView(viewDotPager);

        if (arrPage.size() > 0) {
            for (PageAppFolder viewOrgWallpaperPager : arrPage) {
                removeView(viewOrgWallpaperPager);
            }
            arrPage.clear();
        }
        // nine apps per page
        for (int i = 0; i < arrApps.size(); i++) {
            // Each ninth index opens a new page, e.g. 20 apps give pages at i = 0, 9, 18 holding
            // 9, 9 and 2 apps.
            if (i % 9 == 0) {
                pageApp = new PageAppFolder(getContext());
                pageApp.setItemTouchResult(itemTouchResult);
                addView(pageApp, -1, -1);
                arrPage.add(pageApp);
                // Pages after pageShow start at +width and earlier ones at -width, so only the
                // shown page sits at zero.
                if (arrPage.size() - 1 > pageShow) {
                    pageApp.setTranslationX(width);
                } else if (arrPage.size() - 1 < pageShow) {
                    pageApp.setTranslationX(-width);
                }
            }
            // Each app goes into the most recently created page.
            arrPage.get(arrPage.size() - 1).addApp(arrApps.get(i), statusView);
        }

        // RING adds an empty page parked to the right, so even nine apps yield two pages and a dot
        // pager.
        if (statusView == StatusView.RING) {
            pageApp = new PageAppFolder(getContext());
            pageApp.setItemTouchResult(itemTouchResult);
            addView(pageApp, -1, -1);
            arrPage.add(pageApp);
            pageApp.setTranslationX(width);
        }

        if (arrPage.size() > 1) {
            viewDotPager = new ViewDotPager(getContext());
            // Full-width bar whose height is 10% of the screen width; rule 12 is
            // RelativeLayout.ALIGN_PARENT_BOTTOM.
            LayoutParams layoutParams = new LayoutParams(-1, getResources().getDisplayMetrics().widthPixels * 10 / 100);
            layoutParams.addRule(12);
            addView(viewDotPager, layoutParams);
            viewDotPager.setPageFolder(pageShow, arrPage.size());
        } else viewDotPager = null;

        // Pulls pageShow back when the page list shrank, e.g. pageShow 2 with two pages becomes 1.
        if (pageShow >= arrPage.size()) {
            pageShow = arrPage.size() - 1;
            if (viewDotPager != null) viewDotPager.setPageShowFolder(pageShow);
        }

        // Each page learns its index, the page count and the shown index, so it can position
        // itself.
        for (int i = 0; i < arrPage.size(); i++) {
            arrPage.get(i).setPage(i, arrPage.size(), pageShow);
        }
    }

    /**
     * Animates all pages toward pageShow using the time already set by the caller.
     */
    public void onAction() {
        if (viewDotPager != null) viewDotPager.setPageShowFolder(pageShow);
        for (PageAppFolder viewOrgWallpaperPager : arrPage) {
            viewOrgWallpaperPager.action(pageShow, time);
        }
    }

    /**
     * Notifies the listener first, then applies the status locally.
     */
    public void changeStatusWithResult(StatusView statusView) {
        touchResult.onChangeStatusView(statusView);
        changeStatus(statusView);
    }

    public void changeStatus(StatusView statusView) {
        this.statusView = statusView;
        // Entering RING appends an empty page at +width and renumbers all pages; the dot pager is
        // created if this is the first extra page.
        if (statusView == StatusView.RING) {
            PageAppFolder pageApp;
            pageApp = new PageAppFolder(getContext());
            pageApp.setItemTouchResult(itemTouchResult);
            addView(pageApp, -1, -1);
            arrPage.add(pageApp);
            pageApp.setTranslationX(width);
            for (int i = 0; i < arrPage.size(); i++) {
                arrPage.get(i).setPage(i, arrPage.size(), pageShow);
            }
            if (viewDotPager == null) {
                viewDotPager = new ViewDotPager(getContext());
                LayoutParams layoutParams = new LayoutParams(-1, getResources().getDisplayMetrics().widthPixels * 10 / 100);
                layoutParams.addRule(12);
                addView(viewDotPager, layoutParams);
            }
            viewDotPager.setPageFolder(pageShow, arrPage.size());
        } else {
            // Leaving RING drops every empty page, including the one appended on entry.
            removeAllPageEmpty();
        }

        for (PageAppFolder viewOrgWallpaperPager : arrPage) {
            viewOrgWallpaperPager.changeStatusView(statusView);
        }
    }

    /**
     * After each removal the scan restarts by recursion, since removing from arrPage inside the
     * for-each would throw ConcurrentModificationException; the break then ends the outer loop.
     */
    private void removeAllPageEmpty() {
        for (PageAppFolder page : arrPage) {
            if (page.isEmpty()) {
                checkPageEmpty(page);
                removeAllPageEmpty();
                break;
            }
        }
    }

    /**
     * Renumbers the pages after removal. If the shown page was the last one, pageShow now equals
     * the size, and onSwipeRight steps back one page with animation.
     */
    private void checkPageEmpty(PageAppFolder page) {
        arrPage.remove(page);
        removeView(page);
        for (int i = 0; i < arrPage.size(); i++) {
            arrPage.get(i).setPage(i, arrPage.size(), pageShow);
        }
        if (pageShow == arrPage.size()) pageTouch.onSwipeRight();
        // The dot pager is refreshed while two or more pages remain, and otherwise detached and
        // dropped.
        if (arrPage.size() > 1) viewDotPager.setPageFolder(pageShow, arrPage.size());
        else {
            if (indexOfChild(viewDotPager) != -1) removeView(viewDotPager);
            viewDotPager = null;
        }
    }

    /**
     * With one app or fewer left the listener is asked to hide the folder; otherwise the pages are
     * rebuilt from arrApps and scrolled back to the first page.
     */
    public void removeApp() {
        if (arrApps.size() <= 1) {
            touchResult.onHideView();
        } else {
            // Clears the pages and the dot pager before the rebuild.
            removeAllViews();
            filToView(arrApps);
            gotoStartPage();
        }
    }

    /**
     * Steps back one page, then repeats 300 ms later until page 0; e.g. from page 2 it takes two
     * steps.
     */
    public void gotoStartPage() {
        if (pageShow > 0) {
            pageTouch.onSwipeRight();
            new Handler().postDelayed(() -> gotoStartPage(), 300);
        }
    }

    /**
     * Hides the matching app on every page, then removes the pages it left empty.
     */
    public void hideApp(String pkg, String cls) {
        for (PageAppFolder viewOrgWallpaperPager : arrPage) {
            viewOrgWallpaperPager.hideApp(pkg, cls);
        }
        removeAllPageEmpty();
    }

    public void onEnterFolder(ViewApp viewAppTouch) {
        if (viewAppTouch != null) {
            moveAddToFolder = true;

            for (PageAppFolder pageAppFolder : arrPage) {
                for (ViewApp viewApp : pageAppFolder.getArrApps()) {
                    if (((ItemApplication) viewApp.getApps()).getPkg().equals(((ItemApplication) viewAppTouch.getApps()).getPkg()))
                        if (((ItemApplication) viewApp.getApps()).getClassName().equals(((ItemApplication) viewAppTouch.getApps()).getClassName())) {
                            break;
                        }
                }
                break;
            }

            // Adds the dragged item to the shown page. The returned view becomes viewAppTouch, so
            // that onDropEnd and onChangeIcon act on it.
            this.viewAppTouch = arrPage.get(pageShow).addDragApp(((ItemApplication) viewAppTouch.getApps()), statusView, new PageAppFolder.ViewAppOver() {
                @Override
                public void onOver(int pos, ViewApp viewApp) {
                }
            });
        }
    }

    /**
     * A position equal to the shown page is moved on to the next page, and an index past the last
     * page is ignored; e.g. pageShow 0 with one page does nothing.
     */
    public void moveViewOver(int position, ViewApp viewApp) {
        if (position == pageShow) position++;
        if (position < arrPage.size()) {
            arrPage.get(position).addOverApp(((ItemApplication) viewApp.getApps()), statusView, new PageAppFolder.ViewAppOver() {
                @Override
                public void onOver(int pos, ViewApp view) {
                }
            });
        }
    }

    /**
     * Clears the target only when the drag came from outside the folder.
     */
    public void onExitFolder() {
        if (moveAddToFolder) {
            viewAppTouch = null;
        }
    }

    /**
     * Centres the view on the drop point (x, y), makes it visible, then slides it to its grid slot
     * over 300 ms.
     */
    public void onDropEnd(float x, float y) {
        if (viewAppTouch != null) {
            viewAppTouch.setTranslationX(x - viewAppTouch.getWidth() / 2);
            viewAppTouch.setTranslationY(y - viewAppTouch.getWidth() / 2);
            viewAppTouch.setVisibility(VISIBLE);
            viewAppTouch.animate().translationX(viewAppTouch.getTranX()).translationY(viewAppTouch.getTranY()).setDuration(300).start();
        }
    }

    /**
     * Applies the icon change on the shown page to the dragged view.
     */
    public void onChangeIcon(int id) {
        arrPage.get(pageShow).changeIcon(id, viewAppTouch);
    }

    /**
     * Swipes first so that pageShow already names the new page. The dragged view is then removed
     * from all pages and reinserted on the new shown page.
     */
    public void onDragSwipeLeft() {
        if (pageShow > 0) {
            pageTouch.onSwipeRight();
            for (PageAppFolder itemPage : arrPage) {
                itemPage.removeApp(viewAppTouch);
            }
            arrPage.get(pageShow).addDragApp(viewAppTouch, new PageAppFolder.ViewAppOver() {
                @Override
                public void onOver(int pos, ViewApp viewApp) {
                }
            });
        }
    }

    /**
     * Mirror of onDragSwipeLeft; it runs only when a page exists to the right.
     */
    public void onDragSwipeRight() {
        if (pageShow < arrPage.size() - 1) {
            pageTouch.onSwipeLeft();
            for (PageAppFolder itemPage : arrPage) {
                itemPage.removeApp(viewAppTouch);
            }
            arrPage.get(pageShow).addDragApp(viewAppTouch, new PageAppFolder.ViewAppOver() {
                @Override
                public void onOver(int pos, ViewApp viewApp) {
                }
            });
        }
    }

    /**
     * Rebuilds the list from the pages in page order, so it reflects rearrangements made by
     * dragging.
     */
    public ArrayList<ItemApplication> getArrApp() {
        ArrayList<ItemApplication> arrayList = new ArrayList<>();
        for (PageAppFolder viewOrgWallpaperPager : arrPage) {
            for (ViewApp item : viewOrgWallpaperPager.getArrApps()) {
                arrayList.add(((ItemApplication) item.getApps()));
            }
        }
        return arrayList;
    }

    public ViewApp getViewAppTouch() {
        return viewAppTouch;
    }

    /**
     * Removes the app matching the view's package and label from every page.
     */
    public void checkViewDragIsEmpty(ViewApp viewApp) {
        for (PageAppFolder pageAppFolder : arrPage) {
            pageAppFolder.removeApp(((ItemApplication) viewApp.getApps()).getPkg(), viewApp.getApps().getLabel());
        }
    }

    public void resetViewAppTouch() {
        viewAppTouch = null;
    }

    /**
     * Lets the owner follow status changes and close the folder.
     */
    public interface TouchResult {
        void onChangeStatusView(StatusView statusView);

        void onHideView();
    }

    /**
     * Only onTouchDown and onDelApp act here; onTouchDown records the touched view that the
     * pageTouch click handlers use.
     */
    private final ItemTouchResult itemTouchResult = new ItemTouchResult() {
        @Override
        public void onTouchDown(BaseView view) {
            viewAppTouch = (ViewApp) view;
        }

        @Override
        public void onDelWidget(ItemWidget itemWidget) {

        }

        @Override
        public void getBgFolder(ViewApp viewApp) {
        }

        @Override
        public void onDelApp(BaseView view, BaseItem baseItem) {
            folderResult.onDelApp(((ItemApplication) baseItem));
        }

        @Override
        public void delWidgetSystemWithRemoveApp(int appWidgetId) {
        }

        @Override
        public void updateWidgetSystem(ViewWidgetSystem viewWidgetSystem) {

        }

        @Override
        public void onDragEnd() {

        }

        @Override
        public void onOpenFolder(ViewApp viewApp) {
        }

        @Override
        public void onDragEnter(ViewApp viewApp) {
        }

        @Override
        public void onDrop(ViewApp viewApp) {
        }

        @Override
        public void onDragExit(ViewApp viewApp) {
        }
    };

    private final OnSwipeFolder.TouchResult pageTouch = new OnSwipeFolder.TouchResult() {
        @Override
        public void onSwipeRight() {
            // Time covers the remaining travel, e.g. width 925.56 and xTran -300 give DUR × 625.56
            // / 925.56 ≈ 0.68 DUR; on the first page it still animates back.
            time = (int) Math.abs(ViewOrg.DUR * (width - Math.abs(xTran)) / width);
            if (pageShow > 0) {
                pageShow--;
            }
            onAction();
        }

        @Override
        public void onSwipeLeft() {
            time = (int) Math.abs(ViewOrg.DUR * (width - Math.abs(xTran)) / width);
            if (pageShow < arrPage.size() - 1) {
                pageShow++;
            }
            onAction();
        }

        @Override
        public void onCancel() {
            // Time is proportional to the distance already dragged, which must be undone.
            time = (int) Math.abs(ViewOrg.DUR * xTran / width);
            onAction();
        }

        @Override
        public void onMoveHorizontal(float x) {
            // Any horizontal movement drops the touched app, so the gesture acts as a page swipe
            // rather than on the app.
            if (viewAppTouch != null) viewAppTouch = null;
            xTran = x;
            for (PageAppFolder viewOrgWallpaperPager : arrPage) {
                viewOrgWallpaperPager.onMovePage(x, pageShow);
            }
        }

        // An app opens only in DEFAULT status. A tap outside an app while in RING returns to
        // DEFAULT.
        @Override
        public void onClick() {
            if (viewAppTouch != null) {
                if (statusView != StatusView.DEFAULT) return;
                folderResult.onOpenApp(((ItemApplication) viewAppTouch.getApps()));
            } else {
                if (statusView == StatusView.RING) {
                    changeStatusWithResult(StatusView.DEFAULT);
                }
            }
        }

        // Long-pressing an app reports it in DEFAULT status; in other statuses it gives haptic
        // feedback and starts a drag. Long-pressing empty space enters RING unless already there.
        @Override
        public void onLongClick() {
            if (viewAppTouch != null) {
                if (statusView == StatusView.DEFAULT) {
                    folderResult.onLongApp(viewAppTouch);
                } else {
                    performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    folderResult.onStartDrag();
                    viewAppTouch.startDrag();
                    moveAddToFolder = false;
                }
            } else {
                if (statusView == StatusView.RING) {
                    return;
                }
                changeStatusWithResult(StatusView.RING);
            }
        }

        // Clears the target, so the next gesture has none until onTouchDown sets it.
        @Override
        public void onTouchUp() {
            viewAppTouch = null;
        }
    };
}
