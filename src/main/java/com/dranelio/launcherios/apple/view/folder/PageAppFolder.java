/*
 * One page of a folder, holding app views placed by absolute location in a three-column grid. The
 * order of arrApps decides each view's slot. The add methods append and place the new view, while
 * changeIcon reorders the list and moveAllView re-places every view. When the page holds exactly
 * nine apps, the drag and overflow adds evict the ninth through ViewAppOver so the caller can
 * rehome it. Pages slide horizontally by translation: onMovePage follows a finger drag and action
 * animates to the settled position.
 */
package com.dranelio.launcherios.apple.view.folder;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;

import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.utils.anim.PathInterpolatorCompat;
import com.dranelio.launcherios.apple.view.StatusView;
import com.dranelio.launcherios.apple.view.page.app.ItemTouchResult;
import com.dranelio.launcherios.apple.view.page.app.ViewApp;
import com.dranelio.launcherios.apple.view.page.app.ViewAppCalendar;
import com.dranelio.launcherios.apple.view.page.app.ViewAppClock;

import java.util.ArrayList;

public class PageAppFolder extends RelativeLayout {

    private final ArrayList<ViewApp> arrApps = new ArrayList<>();
    private int page, allPage;
    private ItemTouchResult itemTouchResult;

    public interface ViewAppOver {
        public void onOver(int page, ViewApp v);
    }

    /**
     * Offset used by setPage to park neighbouring pages; it is computed once when the view is
     * created.
     */
    private final float width = 85.7f * getResources().getDisplayMetrics().widthPixels / 100;

    public PageAppFolder(Context context) {
        super(context);
    }

    public void setItemTouchResult(ItemTouchResult itemTouchResult) {
        this.itemTouchResult = itemTouchResult;
    }

    public void setPage(int index, int allPage, int currentPage) {
        this.page = index;
        this.allPage = allPage;

        if (index < currentPage) {
            setTranslationX(-width);
        } else if (index > currentPage) {
            setTranslationX(width);
        } else {
            setTranslationX(0);
        }
    }

    /**
     * An icon-change value of 1 gives a clock view, 2 a calendar view, and anything else a plain
     * app view.
     */
    private ViewApp makeViewApp(ItemApplication item) {
        ViewApp viewApp = null;
        if (item.getAppIconChange() == 1)
            viewApp = new ViewAppClock(getContext());
        else if (item.getAppIconChange() == 2)
            viewApp = new ViewAppCalendar(getContext());
        else
            viewApp = new ViewApp(getContext());
        return viewApp;
    }

    public void addApp(ItemApplication item, StatusView statusView) {
        ViewApp viewApp = makeViewApp(item);
        addViewApp(item, viewApp, statusView);
    }

    /**
     * The new view starts invisible, so the caller must show it. An evicted app is reported with
     * page 0, while addOverApp reports page + 1. No reflow happens here; addViewApp places the
     * view in the next slot.
     */
    public ViewApp addDragApp(ItemApplication item, StatusView statusView, ViewAppOver viewAppOver) {
        ViewApp viewApp = makeViewApp(item);
        viewApp.setVisibility(INVISIBLE);

        if (viewAppOver != null && arrApps.size() == 9) {
            final ViewApp v = arrApps.get(8);
            viewAppOver.onOver(0, v);
            removeView(v);
            arrApps.remove(v);
        }

        addViewApp(item, viewApp, statusView);

        return viewApp;
    }

    /**
     * Moves an existing view into this page: it is detached from its old parent, the ninth app is
     * evicted if the page is full, and the view is appended before all views are re-placed.
     */
    public void addDragApp(ViewApp app, ViewAppOver viewAppOver) {
        if (app == null) return;
        if (app.getParent() != null) {
            ViewGroup layout = (ViewGroup) app.getParent();
            layout.removeView(app);
        }

        if (viewAppOver != null && arrApps.size() == 9) {
            final ViewApp v = arrApps.get(8);
            removeView(v);
            arrApps.remove(v);
            viewAppOver.onOver(0, v);
        }

        OtherUtils.customRemoveView(app);
        arrApps.add(app);

        float x = getResources().getDisplayMetrics().widthPixels;
        float heightView = 24.4f * x / 100, widthView = 23.0f * x / 100;

        OtherUtils.customRemoveView(app);
        addView(app, (int) widthView, (int) heightView);

        moveAllView();
    }

    /**
     * Overflow goes to the following page (page + 1), and the whole grid is re-placed after the
     * insert.
     */
    public void addOverApp(ItemApplication item, StatusView statusView, ViewAppOver viewAppOver) {
        ViewApp viewApp = makeViewApp(item);
        if (viewAppOver != null && arrApps.size() == 9) {
            final ViewApp v = arrApps.get(8);
            viewAppOver.onOver(page + 1, v);
            removeView(v);
            arrApps.remove(v);
        }

        addViewApp(item, viewApp, statusView);

        moveAllView();
    }

    /**
     * The remaining views keep their slots here; hideApp re-places them.
     */
    public void removeApp(ViewApp viewApp) {
        if (indexOfChild(viewApp) != -1) {
            arrApps.remove(viewApp);
            removeView(viewApp);
        }
    }

    /**
     * The loop breaks right after removing, because continuing a for-each over a modified
     * ArrayList would throw ConcurrentModificationException; only the first match is removed.
     */
    public void removeApp(String pkg, String label) {
        for (ViewApp v : arrApps) {
            if (((ItemApplication) v.getApps()).getPkg().equals(pkg) && v.getApps().getLabel().equals(label)) {
                arrApps.remove(v);
                removeView(v);
                break;
            }
        }
    }

    public void hideApp(String pkg, String label) {
        for (ViewApp v : arrApps) {
            if (((ItemApplication) v.getApps()).getPkg().equals(pkg) && v.getApps().getLabel().equals(label)) {
                arrApps.remove(v);
                removeView(v);
                moveAllView();
                break;
            }
        }
    }

    /**
     * Places the view by its index in arrApps. Example for a 1080-pixel-wide screen: x1 = 43.2, y1
     * = 57.24, cell = 248.4 x 263.52; the fifth app (index 4) goes to column 1, row 1, at (291.6,
     * 320.76).
     */
    private void addViewApp(ItemApplication apps, ViewApp viewApp, StatusView statusView) {

        viewApp.setItemTouchResult(itemTouchResult);
        viewApp.setApps(apps);
        arrApps.add(viewApp);

        float x = getResources().getDisplayMetrics().widthPixels;
        float y1 = 5.3f * x / 100, x1 = 4.0f * x / 100;
        float widthView = 23.0f * x / 100, heightView = 24.4f * x / 100;

        addView(viewApp, (int) widthView, (int) heightView);

        // A view added while the folder is in RING status gets onRing, matching changeStatusView.
        if (statusView == StatusView.RING) {
            viewApp.onRing();
        }

        int i1 = ((arrApps.size() - 1) % 3);
        int i2 = ((arrApps.size() - 1) / 3);

        float xx = x1 + i1 * widthView, yy = y1 + i2 * heightView;

        viewApp.setLocation(xx, yy, false);
    }

    /**
     * With five apps, moving one to num 4 leaves four after removal; 4 is not below 4, so it is
     * appended at index 4.
     */
    public void changeIcon(int num, ViewApp app) {
        arrApps.remove(app);
        if (num < arrApps.size())
            arrApps.add(num, app);
        else
            arrApps.add(app);

        moveAllView();
    }

    /**
     * Uses the same grid arithmetic as addViewApp, but for every index and passing true to
     * setLocation.
     */
    private void moveAllView() {

        float x = getResources().getDisplayMetrics().widthPixels;
        float y1 = 5.3f * x / 100, x1 = 4.0f * x / 100;
        float widthView = 23.0f * x / 100, heightView = 24.4f * x / 100;

        for (int i = 0; i < arrApps.size(); i++) {
            int i1 = (i % 3);
            int i2 = (i / 3);
            float xx = i1 * widthView + x1;
            float yy = i2 * heightView + y1;
            arrApps.get(i).setLocation(xx, yy, true);
        }
    }

    public void changeStatusView(StatusView statusView) {
        for (ViewApp v : arrApps) {
            if (statusView == StatusView.RING)
                v.onRing();
            else
                v.onCancelAnim();
        }
    }

    /**
     * dx is the drag offset and view is the page now shown. The previous page follows from -width
     * only when dx > 0, and the next page from +width only when dx < 0. The shown page tracks the
     * finger but moves at a third toward a side with no neighbour, e.g. dx=300 on page 0 gives
     * 100. Other pages are not touched.
     */
    public void onMovePage(float dx, int view) {
        if (page == view - 1) {
            if (dx > 0) {
                setTranslationX(dx - width);
            } else {
                setTranslationX(-width);
            }
        } else if (page == view) {
            if (page == 0) {
                if (dx > 0 || page == allPage - 1) {
                    setTranslationX(dx / 3);
                } else {
                    setTranslationX(dx);
                }

            } else if (page == allPage - 1) {
                if (dx < 0) {
                    setTranslationX(dx / 3);
                } else {
                    setTranslationX(dx);
                }
            } else {
                setTranslationX(dx);
            }
        } else if (page == view + 1) {
            if (dx < 0) {
                setTranslationX(dx + width);
            } else {
                setTranslationX(width);
            }
        }
    }

    /**
     * Durations under 200 ms are raised to 200. Pages two or more away are sent a full screen
     * width off only if they are not already within 1 px of it. Neighbours go to ±screen width
     * rather than the ±width used in setPage.
     */
    public void action(int view, int time) {
        if (time < 200)
            time = 200;

        ViewPropertyAnimator viewPropertyAnimator = animate();
        float widthScreen = getResources().getDisplayMetrics().widthPixels;

        if (Math.abs(page - view) > 1) {
            if (Math.abs(getTranslationX()) < widthScreen - 1) {
                if (page < view) {
                    viewPropertyAnimator.translationX(-widthScreen);
                } else {
                    viewPropertyAnimator.translationX(widthScreen);
                }
            }
        } else {
            if (page == view - 1) {
                viewPropertyAnimator.translationX(-widthScreen);
            } else if (page == view) {
                viewPropertyAnimator.translationX(0);
            } else if (page == view + 1) {
                viewPropertyAnimator.translationX(widthScreen);
            }
        }
        viewPropertyAnimator.setDuration(time).setInterpolator(PathInterpolatorCompat.create(.35, .525, .45, .875)).start();
    }

    public boolean isEmpty() {
        return arrApps.size() == 0;
    }

    /**
     * Returns the live list, so changing it changes this page's slot order.
     */
    public ArrayList<ViewApp> getArrApps() {
        return arrApps;
    }
}
