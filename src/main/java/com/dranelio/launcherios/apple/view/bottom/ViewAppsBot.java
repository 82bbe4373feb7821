/*
 * Lays out a dock row of at most four app or folder icons. arrLauncher keeps them in display
 * order, and sortView places each one by translation worked out from the screen width. Icons are
 * restored from saved data through setupApp or inserted with addItem. Clicks, long clicks and drag
 * events go to the BottomResult given to setResult, which is used without a null check. While an
 * icon is dragged inside the dock, viewDrag marks it and drag-location events reorder the list
 * around it; other drags are reported to the host instead.
 */
package com.dranelio.launcherios.apple.view.bottom;

import android.content.Context;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.dranelio.launcherios.apple.database.MyDatabase;
import com.dranelio.launcherios.apple.database.item.ItemDataSave;
import com.dranelio.launcherios.apple.itemapp.BaseItem;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.itemapp.ItemFolder;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.utils.anim.PathInterpolatorCompat;
import com.dranelio.launcherios.apple.view.StatusView;
import com.dranelio.launcherios.apple.view.page.app.BaseView;
import com.dranelio.launcherios.apple.view.page.app.ItemTouchResult;
import com.dranelio.launcherios.apple.view.page.app.ViewApp;
import com.dranelio.launcherios.apple.view.page.app.ViewAppCalendar;
import com.dranelio.launcherios.apple.view.page.app.ViewAppClock;

import java.util.ArrayList;

public class ViewAppsBot extends RelativeLayout implements View.OnClickListener {
    /**
     * Icon being dragged within the dock, or null when there is none; set by addViewDrag and
     * cleared on ACTION_DRAG_ENDED.
     */
    private BaseView viewDrag;
    /**
     * Icons in left-to-right order, capped at four by addItem(BaseItem); sortView places each by
     * its index here, so reordering this list moves icons on screen.
     */
    private final ArrayList<BaseView> arrLauncher = new ArrayList<>();
    private BottomResult bottomResult;
    /**
     * Passed to each ViewApp built here; setupApp must run before addItem for new icons to receive
     * it.
     */
    private ItemTouchResult itemTouchResult;

    public ViewAppsBot(Context context) {
        super(context);
        // The dock listens to every drag so it can both reorder its own icons and report outside
        // drags to the host.
        setOnDragListener(new OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                return ViewAppsBot.this.handleDragEvent(v, event);
            }
        });
    }


    public boolean handleDragEvent(View view, DragEvent dragEvent) {
        onDragStatus(dragEvent);
        // Returning true keeps the dock subscribed to the rest of the drag, since Android stops
        // sending events to a view that returns false for ACTION_DRAG_STARTED.
        return true;
    }

    public void setResult(BottomResult bottomResult) {
        this.bottomResult = bottomResult;
    }

    /**
     * Builds an icon view for a saved item and appends it without animation; does nothing when
     * four icons are already present.
     */
    public void addItem(BaseItem baseItem) {
        if (arrLauncher.size() == 4) return;
        ViewApp viewApp = null;
        if (baseItem instanceof ItemApplication) {
            ItemApplication item = (ItemApplication) baseItem;
            // appIconChange selects the view class: 1 gives a clock icon, 2 a calendar icon,
            // anything else a plain icon; folders and other items always get a plain ViewApp.
            if (item.getAppIconChange() == 1) {
                viewApp = new ViewAppClock(getContext());
            } else if (item.getAppIconChange() == 2) {
                viewApp = new ViewAppCalendar(getContext());
            } else {
                viewApp = new ViewApp(getContext());
            }
        }
        if (viewApp == null) viewApp = new ViewApp(getContext());
        viewApp.setItemTouchResult(itemTouchResult);
        // Dock icons show no label; removeItem shows it again when an icon leaves.
        viewApp.hideLabel();
        viewApp.setApps(baseItem);
        addItem(viewApp, arrLauncher.size(), false);
        // Folders need a dock-specific background, applied after setApps has bound the folder.
        if (!(baseItem instanceof ItemFolder)) return;
        viewApp.setBgFolderToViewBot();
    }


    /**
     * Inserts an already built view at pos and re-lays out the row; a view already attached is
     * ignored, and unlike the other overload this one does not enforce the four-icon cap.
     */
    public void addItem(BaseView baseView, int pos, boolean animate) {
        if (indexOfChild(baseView) != -1) return;

        arrLauncher.add(pos,baseView);
        // Each icon is a square 21.3 percent of the screen width, matching sizeItem in sortView;
        // for a 1000 px wide screen that is 213 px.
        int i = (int) (21.3f * getResources().getDisplayMetrics().widthPixels / 100);
        addView(baseView, i, i);
        baseView.setOnClickListener(this);
        baseView.setHapticFeedbackEnabled(false);
        baseView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                return ViewAppsBot.this.onAppLongClick(view);
            }
        });
        sortView(animate);
    }


    /**
     * Forwards the long-pressed icon to the host and consumes the event; bottomResult is used
     * unchecked, so setResult must be called first.
     */
    public boolean onAppLongClick(View view) {
        bottomResult.onLongClickApp((ViewApp) view);
        return true;
    }

    /**
     * Same selection by appIconChange as addItem(BaseItem), used when an icon must be rebuilt in
     * place.
     */
    private ViewApp makeViewApp(ItemApplication item) {
        ViewApp viewApp;
        if (item.getAppIconChange() == 1) {
            viewApp = new ViewAppClock(getContext());
        } else if (item.getAppIconChange() == 2) {
            viewApp = new ViewAppCalendar(getContext());
        } else {
            viewApp = new ViewApp(getContext());
        }
        viewApp.setItemTouchResult(itemTouchResult);
        viewApp.hideLabel();
        viewApp.setApps(item);
        return viewApp;
    }

    /**
     * Appends the dragged icon with animation and remembers it so drag-location events reorder it;
     * if the view is already a child here, only viewDrag is set.
     */
    public void addViewDrag(BaseView viewDrag) {
        this.viewDrag = viewDrag;
        addItem(viewDrag, arrLauncher.size(), true);
    }

    /**
     * Finds the first top-level app matching both package and class, stores the new icon path and
     * appIconChange, and replaces its view with a freshly built one at the same index, since the
     * view class depends on appIconChange. Folders are updated in place and the scan continues
     * past them.
     */
    public void changePathIcon(int sizeIcon, String pkg, String className, String uri) {
        for (BaseView item : arrLauncher) {
            ItemApplication i ;
            if(item.getApps() instanceof ItemApplication) {
                i = (ItemApplication) item.getApps();
            }else if(item.getApps() instanceof ItemFolder){
                if(((ItemFolder) item.getApps()).changePathIcon(sizeIcon,pkg,className,uri)){
                    ((ViewApp)item).makeIconFolder();
                }
                continue;
            }else continue;

            if (i.getPkg().equals(pkg) && i.getClassName().equals(className)) {
                i.setPathIcon(uri);
                i.setAppIconChange(sizeIcon);
                // The loop returns right after editing arrLauncher, which avoids a
                // ConcurrentModificationException from the for-each iterator.
                int k = arrLauncher.indexOf(item);
                arrLauncher.remove(item);
                removeView(item);
                addItem(makeViewApp(i), k, false);
                return;
            }
        }
    }

    /**
     * Sets the label only on the first matching top-level app, but every folder before it is asked
     * to update its own contents.
     */
    public void changeLabel(String pkg, String className, String label) {
        for (BaseView item : arrLauncher) {
            if(item.getApps() instanceof ItemApplication) {
                ItemApplication i = (ItemApplication) item.getApps();
                if (i.getPkg().equals(pkg) && i.getClassName().equals(className)) {
                    i.setLabelChange(label);
                    return;
                }
            }else if(item.getApps() instanceof ItemFolder){
                ((ItemFolder) item.getApps()).changeLabel(pkg,className,label);
            }
        }
    }

    /**
     * Top-level apps match by package alone, so every one from the same package gets iApp; folder
     * contents must match both package and class, and each folder is updated at most once.
     */
    public void updateApp(ItemApplication iApp) {
        for (BaseView item : arrLauncher) {
            if(item.getApps() instanceof ItemApplication) {
                ItemApplication i = (ItemApplication) item.getApps();
                if (i.getPkg().equals(iApp.getPkg())) {
                    item.setApps(iApp);
                }
            }else if(item.getApps() instanceof ItemFolder){
                for (ItemApplication it1 : ((ItemFolder) item.getApps()).getContents()) {
                    if (it1.getPkg().equals(iApp.getPkg()) && it1.getClassName().equals(iApp.getClassName())) {
                        ((ViewApp) item).updateAppInFolder(iApp);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Values below 10 are treated as a label text size applied to every item, larger ones as an
     * icon size applied only to ViewApp items.
     */
    public void updateSizeApp(float siCon) {
        for (BaseView item : arrLauncher) {
            if (siCon < 10) {
                item.changeLabelSize(siCon);
            } else if (item instanceof ViewApp) {
                ((ViewApp) item).changeSizeIcon(siCon);
            }
        }
    }

    /**
     * Detaches the view from the dock and re-lays out the rest with animation; returns false
     * without changes if the view is not a child here.
     */
    public boolean removeItem(BaseView baseView) {
        if (indexOfChild(baseView) == -1) return false;

        baseView.setOnLongClickListener(null);
        baseView.setOnClickListener(null);
        baseView.setClickable(false);
        baseView.showLabel();
        arrLauncher.remove(baseView);
            removeView(baseView);
        sortView(true);
        return true;
    }

    /**
     * Stops at the first folder that reports the app removed and rebuilds that folder's icon;
     * top-level apps are left alone.
     */
    public void removeAppInFolder(String pkg, String className) {
        for (BaseView item : arrLauncher) {
            BaseItem baseItem = item.getApps();
            if(baseItem instanceof ItemFolder){
                if(((ItemFolder)baseItem).removeApp(pkg,className)){
                    ((ViewApp)item).makeIconFolder();
                    return;
                }
            }

        }
    }

    /**
     * Removes the first top-level app with this package, ignoring className, or the app from the
     * first folder that contains it, whichever comes first in dock order; returning at once also
     * keeps the iterator valid after removeItem changes the list.
     */
    public void removeAppInView(String pkg, String className) {
        for (BaseView item : arrLauncher) {
            BaseItem baseItem = item.getApps();
            if(baseItem instanceof ItemFolder){
                if(((ItemFolder)baseItem).removeApp(pkg,className)){
                    ((ViewApp)item).makeIconFolder();
                    return;
                }
            }else if(baseItem instanceof ItemApplication){
                if(((ItemApplication)baseItem).getPkg().equals(pkg)){
                    removeItem(item);
                    return;
                }
            }
        }
    }

    /**
     * Positions icons by translation according to how many there are, all at y equal to space. For
     * a 1000 px wide screen, wd is 946, space 19 and sizeItem 213: one icon sits at 366.5; two at
     * 241 and 492; three at 115.5, 366.5 and 617.5; four at 19, 251, 483 and 715. Any other count
     * leaves positions unchanged.
     */
    private void sortView(boolean anim) {
        float wScreen = getResources().getDisplayMetrics().widthPixels;
        float wd = 94.6f * wScreen / 100;
        float space = 1.9f * wScreen / 100;
        float sizeItem = 21.3f * wScreen / 100;
        if (arrLauncher.size() == 1) {
            float x1 = (wd - sizeItem) / 2;
            arrLauncher.get(0).setLocation(x1, space, anim);
        } else if (arrLauncher.size() == 2) {
            float x1 = (wd) / 2;
            float x2 = x1 - space - sizeItem;
            arrLauncher.get(0).setLocation(x2, space, anim);
            x2 = x1 + space;
            arrLauncher.get(1).setLocation(x2, space, anim);
        } else if (arrLauncher.size() == 3) {
            float x1 = (wd) / 2;
            float x2 = x1 - 2f * space - 3 * sizeItem / 2;
            arrLauncher.get(0).setLocation(x2, space, anim);

            x2 = (wd - sizeItem) / 2;
            arrLauncher.get(1).setLocation(x2, space, anim);

            x2 = x1 + 2f * space + sizeItem / 2;
            arrLauncher.get(2).setLocation(x2, space, anim);
        } else if (arrLauncher.size() == 4) {
            for (int i = 0; i < arrLauncher.size(); i++) {
                float x2 = i * (sizeItem + space) + space;
                arrLauncher.get(i).setLocation(x2, space, anim);
            }

        }
    }

    public void screenOnOff(boolean bSc) {
        for (BaseView item : arrLauncher) {
            item.screenOnOff(bSc);
        }
    }

    @Override
    public void onClick(View view) {
        if (view instanceof ViewApp) {
            bottomResult.onOpenAppBottom((ViewApp) view);
        }
    }

    /**
     * DEFAULT cancels each icon's animation and RING starts its ring animation; null does nothing.
     */
    public void setStatus(StatusView statusView) {
        if (statusView == StatusView.DEFAULT) {
            for (BaseView view : arrLauncher) {
                view.onCancelAnim();
            }
        } else if (statusView == StatusView.RING) {
            for (BaseView view : arrLauncher) {
                view.onRing();
            }
        }
    }


    /**
     * True when the row holds four icons, the limit addItem(BaseItem) enforces.
     */
    public boolean checkFull() {
        return arrLauncher.size() == 4;
    }

    /**
     * Handles drag events by action code: 2 is ACTION_DRAG_LOCATION, 4 ACTION_DRAG_ENDED, 5
     * ACTION_DRAG_ENTERED and 6 ACTION_DRAG_EXITED.
     */
    private void onDragStatus(DragEvent dragEvent) {
        int[] iArr = new int[10];
        int action = dragEvent.getAction();
        if (action == 2) {
            // With an icon dragged inside the dock, the touch x is compared with icon centres
            // (translation plus half the icon width), and viewDrag moves to the first neighbouring
            // icon whose centre the touch has passed. On a 1000 px screen the offset is 106.5:
            // with viewDrag at index 0 (x 19) and touch x 400, the centre of index 1 is 251 +
            // 106.5 = 357.5, so viewDrag moves to index 1 and the row is re-laid out.
            if (viewDrag != null) {
                float xTouch = dragEvent.getX();
                float offSet = 21.3f * getResources().getDisplayMetrics().widthPixels / 100 / 2;
                if (xTouch > viewDrag.getTranslationX() + offSet) {
                    for (int i = arrLauncher.indexOf(viewDrag) + 1; i < arrLauncher.size(); i++) {
                        if (xTouch > arrLauncher.get(i).getTranslationX() + offSet) {
                            arrLauncher.remove(viewDrag);
                            arrLauncher.add(i, viewDrag);
                            sortView(true);
                            return;
                        }
                    }
                } else {
                    for (int i = arrLauncher.indexOf(viewDrag) - 1; i >= 0; i--) {
                        if (xTouch < arrLauncher.get(i).getTranslationX() + offSet) {
                            arrLauncher.remove(viewDrag);
                            arrLauncher.add(i, viewDrag);
                            sortView(true);
                            return;
                        }
                    }
                }
            } else {
                // Otherwise the drag comes from elsewhere, so the dock-local position is converted
                // to window coordinates by adding the view's window offset before reporting it.
                getLocationInWindow(iArr);
                bottomResult.onLocation(dragEvent.getX() + iArr[0], dragEvent.getY() + iArr[1]);
            }
        }else if(action ==5){
            bottomResult.onDragEnter();
        }else if(action ==6){
            bottomResult.onDragExit();
        }else if(action ==4){
            // The drag is over, so later location events are reported to the host instead of
            // reordering.
            viewDrag = null;
        }
    }

    public void changeNotification(String pkg, int cou) {
        for (BaseView item : arrLauncher) {
            if (item instanceof ViewApp) {
                ((ViewApp) item).changeNotification(pkg, cou);
            }
        }
    }

    public void removeNotification() {
        for (BaseView item : arrLauncher) {
            if (item instanceof ViewApp) {
                ((ViewApp) item).removeNotification();
            }
        }
    }

    /**
     * Shrinks to 80 percent and lifts by a fiftieth of the screen width over 350 ms; alpha is left
     * as is, and animationShow restores scale, alpha and position.
     */
    public void animationHide() {
        animate().scaleX(0.8f).scaleY(0.8f).translationY(-OtherUtils.getWidthScreen(getContext()) / 50f).setDuration(350).start();
    }

    public void animationShow() {
        animate().scaleX(1).scaleY(1).alpha(1f).translationY(0).setDuration(550).setInterpolator(new DecelerateInterpolator()).start();
    }

    public void animScreenOff() {
        // Jumps down instantly without animation; animScreenOn then animates translation, scale
        // and alpha back to their normal values.
        setTranslationY(MyShare.getSizes(getContext())[1] / 2f);
    }


    public void animScreenOn() {
        animate().scaleX(1).scaleY(1).alpha(1f).translationY(0).setDuration(550).setInterpolator(PathInterpolatorCompat.create(0.00, 0.025, 0.14, 0.985)).start();
    }

    /**
     * Consuming every touch keeps taps on empty dock space from reaching views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return true;
    }

    /**
     * Returns the live list, not a copy, so changes made through it bypass sortView and the child
     * views.
     */
    public ArrayList<BaseView> getArrLauncher() {
        return arrLauncher;
    }

    /**
     * Stores itemTouchResult before the null check so it is kept even when there is nothing to
     * restore, then rebuilds icons from saved entries in order. Each entry is decoded as an app
     * when itemDataApp is set, otherwise as a folder when itemDataFolder is set, both against
     * arrApp. Null entries and ones that decode to null are skipped, and entries past the fourth
     * icon are dropped by addItem.
     */
    public void setupApp(ArrayList<ItemDataSave> arr, ArrayList<ItemApplication> arrApp, ItemTouchResult itemTouchResult) {
        this.itemTouchResult = itemTouchResult;
        if (arr == null) return;

        for (ItemDataSave item : arr) {
            if (item == null) continue;
            if (item.itemDataApp != null) {
                ItemApplication itemApplication = MyDatabase.decodeApp(item.itemDataApp, arrApp);
                if (itemApplication != null) {
                    addItem(itemApplication);
                }

            } else if (item.itemDataFolder != null) {
                ItemFolder itemFolder = MyDatabase.decodeFolder(item.itemDataFolder, arrApp);
                if (itemFolder != null) {
                    addItem(itemFolder);
                }
            }
        }
    }
}
