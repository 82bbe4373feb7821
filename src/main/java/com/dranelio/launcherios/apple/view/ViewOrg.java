/*
 * Runs the launcher home screen as a row of pages held in arrPage. After loadApps, index 0 is the
 * widget page, the last index is the app library, and each index between is an app grid page; a
 * dock, page dots, a blur layer and a scrolling wallpaper sit around them. OnSwipeTouchListener
 * gestures move pageShow, slide the pages and scroll the wallpaper together, while taps and long
 * presses act on itemTouch, the view last reported by ItemTouchResult.onTouchDown. statusView
 * switches normal use and the RING edit mode, where drags move items between pages, dock and
 * folders. Overlays go into rlAll, so setRlAll must be called before loadApps.
 */
package com.dranelio.launcherios.apple.view;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.MyViewBlur;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.custom.ViewDotPager;
import com.dranelio.launcherios.apple.custom.WallpaperScrollView;
import com.dranelio.launcherios.apple.database.MyDatabase;
import com.dranelio.launcherios.apple.dialog.DialogLoad;
import com.dranelio.launcherios.apple.dialog.DialogNotification;
import com.dranelio.launcherios.apple.dialog.DialogRemoveWidget;
import com.dranelio.launcherios.apple.dialog.DialogRenameWidget;
import com.dranelio.launcherios.apple.dialog.DialogResult;
import com.dranelio.launcherios.apple.dialog.DialogUpdateWidget;
import com.dranelio.launcherios.apple.item.ItemShortcut;
import com.dranelio.launcherios.apple.itemapp.BaseItem;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.itemapp.ItemFolder;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetAnalog;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetBattery;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetCalendar;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetClock;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetColorClock;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetContact;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetCountdown;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetDayCounter;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetPhoto;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetSystem;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetWeather;
import com.dranelio.launcherios.apple.rm.utils.RmSave;
import com.dranelio.launcherios.apple.ui.hideapp.item.ItemHide;
import com.dranelio.launcherios.apple.utils.ActionUtils;
import com.dranelio.launcherios.apple.utils.CheckUtils;
import com.dranelio.launcherios.apple.utils.LoadApps;
import com.dranelio.launcherios.apple.utils.LocationResult;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.bottom.BottomResult;
import com.dranelio.launcherios.apple.view.bottom.ViewAppsBot;
import com.dranelio.launcherios.apple.view.bottom.ViewBgBot;
import com.dranelio.launcherios.apple.view.folder.FolderResult;
import com.dranelio.launcherios.apple.view.folder.ViewShowFolder;
import com.dranelio.launcherios.apple.view.longapp.ViewLongClick;
import com.dranelio.launcherios.apple.view.page.PageAppsView;
import com.dranelio.launcherios.apple.view.page.PageLibraryView;
import com.dranelio.launcherios.apple.view.page.PageView;
import com.dranelio.launcherios.apple.view.page.PageWidgetView;
import com.dranelio.launcherios.apple.view.page.app.BaseView;
import com.dranelio.launcherios.apple.view.page.app.ItemTouchResult;
import com.dranelio.launcherios.apple.view.page.app.ViewApp;
import com.dranelio.launcherios.apple.view.page.app.ViewAppCalendar;
import com.dranelio.launcherios.apple.view.page.app.ViewAppClock;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetContact;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetSystem;
import com.dranelio.launcherios.apple.view.page.library.ViewAppLibrary;
import com.dranelio.launcherios.apple.view.page.library.ViewMore;
import com.dranelio.launcherios.apple.view.page.widget.WidgetPageResult;
import com.dranelio.launcherios.apple.view.search.SearchResult;
import com.dranelio.launcherios.apple.view.search.ViewSearch;
import com.dranelio.launcherios.apple.view.viewmore.OnShowLibraryResult;
import com.dranelio.launcherios.apple.view.viewmore.ViewShowLibrary;
import com.dranelio.launcherios.apple.widget.W_photo.SettingPhoto;
import com.dranelio.launcherios.apple.widget.W_weather.utils.GetWeather;
import com.dranelio.launcherios.apple.widget.editwidget.ViewPickCity;
import com.dranelio.launcherios.apple.widget.editwidget.ViewPickContact;
import com.dranelio.launcherios.apple.widget.editwidget.custom.CustomWidgetAnalog;
import com.dranelio.launcherios.apple.widget.editwidget.custom.CustomWidgetBattery;
import com.dranelio.launcherios.apple.widget.editwidget.custom.CustomWidgetCalendar;
import com.dranelio.launcherios.apple.widget.editwidget.custom.CustomWidgetColorClock;
import com.dranelio.launcherios.apple.widget.editwidget.custom.CustomWidgetCountdown;
import com.dranelio.launcherios.apple.widget.editwidget.custom.CustomWidgetDayCounter;
import com.dranelio.launcherios.apple.widget.editwidget.custom.CustomWidgetResult;
import com.dranelio.launcherios.apple.widget.editwidget.custom.ViewCustomWidget;
import com.dranelio.launcherios.apple.widget.editwidget.edit.BaseSetting;
import com.dranelio.launcherios.apple.widget.editwidget.edit.ClockSetting;
import com.dranelio.launcherios.apple.widget.editwidget.edit.ContactSetting;
import com.dranelio.launcherios.apple.widget.editwidget.edit.OnWidgetSetting;
import com.dranelio.launcherios.apple.widget.editwidget.edit.PhotoSetting;
import com.dranelio.launcherios.apple.widget.editwidget.edit.ViewEditWidget;
import com.dranelio.launcherios.apple.widget.editwidget.edit.WeatherSetting;
import com.dranelio.launcherios.apple.widget.view.ViewPickWidget;
import com.dranelio.launcherios.apple.widget.view.search.OnWidgetPiker;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint("ViewConstructor")
public class ViewOrg extends RelativeLayout implements OnSwipeTouchListener.TouchResult {
    /**
     * Values for animOpenApp: DEFAULT is idle, HIDE asks openApp to play the hide animation, SHOW
     * records that it played so the next resume plays it in reverse, and SCREEN_OFF makes the next
     * resume play the screen-on animation instead.
     */
    private static final int ANIM_DEFAULT = 0;
    private static final int ANIM_HIDE = 1;
    private static final int ANIM_SHOW = 2;
    private static final int ANIM_SCREEN_OFF = 3;
    /**
     * Holds imBg at its own width so the wallpaper can be scrolled sideways in step with the app
     * pages, as onAction and onMoveHorizontal do.
     */
    private final WallpaperScrollView scrollBg;
    private final ImageView imBg;
    private final OnSwipeTouchListener onSwipeTouchListener;
    /**
     * Order is fixed once loadApps has run: widget page first, library last, app pages between;
     * newPageEnd inserts just before the library and checkPageEmpty removes empty app pages.
     */
    private final ArrayList<PageView> arrPage;
    private final ViewBgBot imBgBot;
    private final MyViewBlur vBlur;
    private final ViewAppsBot viewAppsBot;
    private final PageLibraryView libraryView;
    private final PageWidgetView widgetPageView;
    private final ViewDotPager viewDotPager;
    private final MyDragDrop myDragDrop;
    private final ImageView imAddWidget;
    private final TextB tvDone;
    private final ViewSearch viewSearch;
    private final ViewLongClick viewLongClick;
    private final ViewShowFolder viewShowFolder;
    /**
     * Screen width in pixels, read once; most sizes in this class are fractions of it, so layouts
     * scale with the device width.
     */
    private final int w;
    /**
     * Base slide time in milliseconds; it is static and mutable because gotoPage drops it to 200
     * while stepping several pages and restores 400 when it arrives.
     */
    public static int DUR = 400;
    private ViewShowLibrary viewShowLibrary;
    private RelativeLayout rlAll;
    /**
     * Number of grid rows per app page, computed in loadApps from the free height and reused by
     * every page created later and by changeNavigationBar.
     */
    private int row;
    /**
     * showOn mirrors the last pauseAndResume argument; isRemoveApp is set by onRemoveApp so the
     * pause that follows keeps the folder open and stays in edit mode, and is cleared on the next
     * resume.
     */
    private boolean showOn, isRemoveApp;

    private BaseSettingWidget viewSizeWidget;
    private ViewPickCity viewPickCity;
    private ViewPickContact viewPickContact;
    private ViewPickWidget viewPickWidget;
    private ViewCustomWidget viewCustomWidget;
    private ViewEditWidget viewEditWidget;
    private BaseSetting baseSetting;

    private Bitmap bmBg;
    /**
     * The view under the current touch or drag; many handlers read it and then reset it to null,
     * so its value only holds until the gesture that set it ends.
     */
    private BaseView itemTouch;
    /**
     * Index into arrPage of the page on screen; 0 is the widget page and arrPage.size() - 1 the
     * library.
     */
    private int pageShow;
    /**
     * xTran is the last horizontal drag offset, used to time the rest of the slide; xDrag and
     * yDrag are the last drag coordinates, handed to onEndDrag when a drop ends.
     */
    private float xTran, yDrag, xDrag;
    /**
     * Every launchable app known to the home screen; hideApp, removeApp and the hide shortcut take
     * entries out, addApp and updateApp put them in.
     */
    private ArrayList<ItemApplication> arrAllApp;
    private StatusView statusView;
    private ItemApplication appOpen;
    private int animOpenApp;
    private int time;
    private OrgResult orgResult;
    /**
     * True from ACTION_DRAG_STARTED until onEndDrop, so onHideFolderComplete keeps itemTouch while
     * a drag is still running.
     */
    private boolean dragOn;
    /**
     * Set when the drag began inside an open folder; it changes how onDrop, onEndDrop and
     * onHideFolderComplete place the dragged app, and onEndDrop clears it.
     */
    private boolean startDragInFolder;
    /**
     * Widget chosen in the picker, held here until addWidget places it, possibly after the upgrade
     * dialog.
     */
    private ItemWidget itemWidget;
    /**
     * System widget waiting for the id from the host; widgetSystemAdd sets the id, places it and
     * clears the field.
     */
    private ItemWidgetSystem itemWidgetSystem;
    /**
     * Cleared by screenTurnOff and set by screenTurnOn; while false, setStatusView forces DEFAULT
     * so edit mode cannot start with the screen off.
     */
    private boolean screenIsOn = true;

    private final OnShowLibraryResult onShowLibraryResult = new LibraryResult();
    /**
     * Receives the widget picker's choice; regular widgets go through addWidget, system widgets
     * are handed to orgResult to bind.
     */
    private final OnWidgetPiker onWidgetPiker = new OnWidgetPiker() {
        @Override
        public void onWidgetResult(ItemWidget itemWidget) {
            ViewOrg.this.itemWidget = itemWidget;
            // When RmSave reports no purchase, the five widget types listed are held back and the
            // upgrade dialog is shown; all other types are added at once.
            if (!RmSave.getPay(getContext())) {
                if (itemWidget instanceof ItemWidgetWeather || itemWidget instanceof ItemWidgetContact
                        || itemWidget instanceof ItemWidgetCountdown || itemWidget instanceof ItemWidgetDayCounter
                        || itemWidget instanceof ItemWidgetAnalog) {
                    showDialogAds();
                } else {
                    addWidget();
                }
            } else {
                addWidget();
            }
        }

        @Override
        public void onWidgetSystemResult(ItemWidget itemWidget, AppWidgetProviderInfo info) {
            // Both pickers close before asking orgResult for the system widget; the item is kept
            // so widgetSystemAdd can finish once the host returns an id.
            viewSizeWidget.hideView(true);
            viewPickWidget.hideView();
            itemWidgetSystem = (ItemWidgetSystem) itemWidget;
            orgResult.onRequestWidgetSystem(info);
        }
    };

    public void setOrgResult(OrgResult orgResult) {
        this.orgResult = orgResult;
    }

    public OnSwipeTouchListener getOnSwipeTouchListener() {
        return onSwipeTouchListener;
    }

    public void setRlAll(RelativeLayout rlAll) {
        this.rlAll = rlAll;
    }

    /**
     * Builds each child view and wires its callbacks; no app pages exist yet, since loadApps
     * creates them and attaches the overlays once sizes are known.
     */
    public ViewOrg(Context context) {
        super(context);
        statusView = StatusView.DEFAULT;
        arrAllApp = new ArrayList<>();
        // Returning true keeps this view receiving the rest of each drag; only the start and
        // location actions are handled in onDragDrop.
        setOnDragListener((v, event) -> {
            onDragDrop(event);
            return true;
        });
        scrollBg = new WallpaperScrollView(context);
        addView(scrollBg, -1, -1);
        imBg = new ImageView(context);
        imBg.setAdjustViewBounds(true);
        // WRAP_CONTENT width with adjustViewBounds lets the wallpaper come out wider than the
        // screen, which gives scrollBg the room it scrolls through.
        scrollBg.addView(imBg, -2, -1);

        onSwipeTouchListener = new OnSwipeTouchListener(context, this);
        setOnTouchListener(onSwipeTouchListener);
        // When a scroll gesture begins, each app page and the widget page stop touch delivery to
        // their system widgets so the hosted widget does not also take the swipe.
        onSwipeTouchListener.setTouchScrollEna(new OnSwipeTouchListener.TouchScrollEna() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void onScrollEna() {
                for (PageView pageView : arrPage) {
                    if (pageView instanceof PageAppsView) {
                        PageAppsView pageApp = (PageAppsView) pageView;
                        pageApp.disTouchWidgetSystem();
                    }
                }
                widgetPageView.disTouchWidgetSystem();
            }
        });

        // Starts on the widget page; loadApps moves it to the first app page at index 1.
        pageShow = 0;
        w = getResources().getDisplayMetrics().widthPixels;

        arrPage = new ArrayList<>();

        // Added before anything else so the widget page sits at index 0 of arrPage.
        widgetPageView = new PageWidgetView(context);
        widgetPageView.setOnSwipeTouchListener(onSwipeTouchListener);
        arrPage.add(widgetPageView);
        widgetPageView.setWidgetPageResult(this, itemTouchResult, new WidgetPageCallback());

        myDragDrop = new MyDragDrop(this);
        myDragDrop.setPageDragResult(new MyDragDrop.PageDragResult() {
            @Override
            public void onLocation(float x, float y) {
                updateLocViewDrag(x, y);
            }

            @Override
            public void onDragEnterNum(int index) {
                // While a folder is open, MyDragDrop's page callbacks are ignored; the folder view
                // tracks the drag through updateLocViewDrag.
                if (indexOfChild(viewShowFolder) != -1) return;
                arrPage.get(pageShow).onChangeItem(index);
            }

            @Override
            public void onDragSwipeLeft() {
                if (indexOfChild(viewShowFolder) != -1) return;
                // Stops at the last app page, index size - 2, so a drag never carries an item into
                // the library.
                if (pageShow >= arrPage.size() - 2) return;
                onSwipeLeft();

                PageAppsView pageApps = (PageAppsView) arrPage.get(pageShow);
                // If the page reached has no free space for the item's size, the page still turns
                // but the dragged view stays where it was.
                if (!pageApps.checkEmptyBox(itemTouch.getApps().getSizeView())) {
                    return;
                }
                // removeItem returning true means the item came from the dock; a fresh view is
                // made on the new page from its item, hidden and set ringing so the drag shadow
                // stands in for it.
                if (viewAppsBot.removeItem(itemTouch)) {
                    pageApps = (PageAppsView) arrPage.get(pageShow);
                    itemTouch = pageApps.addItem(itemTouch.getApps());
                    itemTouch.setVisibility(INVISIBLE);
                    itemTouch.onRing();
                } else {
                    // An item from another app page is taken out of every page's drag layer before
                    // joining the current one, so at most one page holds it.
                    for (PageView pageView : arrPage) {
                        pageView.removeViewDrag(itemTouch);
                    }
                }
                arrPage.get(pageShow).addViewDrag(itemTouch);
            }

            // Mirrors onDragSwipeLeft in the other direction; the guard keeps the drag from
            // reaching the widget page at index 0.
            @Override
            public void onDragSwipeRight() {
                if (indexOfChild(viewShowFolder) != -1) return;
                if (pageShow <= 0) return;
                onSwipeRight();
                PageAppsView pageApps = (PageAppsView) arrPage.get(pageShow);
                if (!pageApps.checkEmptyBox(itemTouch.getApps().getSizeView())) {
                    return;
                }
                if (viewAppsBot.removeItem(itemTouch)) {
                    pageApps = (PageAppsView) arrPage.get(pageShow);
                    itemTouch = pageApps.addItem(itemTouch.getApps());
                    itemTouch.setVisibility(INVISIBLE);
                    itemTouch.onRing();
                } else {
                    for (PageView pageView : arrPage) {
                        pageView.removeViewDrag(itemTouch);
                    }
                }
                arrPage.get(pageShow).addViewDrag(itemTouch);
            }

            @Override
            public void onEndDrag() {
                onEndDrop();
            }
        });

        viewAppsBot = new ViewAppsBot(context);
        // A fixed id lets changeNavigationBar anchor the dock background and page dots to the dock
        // with ALIGN_TOP, ALIGN_BOTTOM and ABOVE rules.
        viewAppsBot.setId(2323);
        viewAppsBot.setResult(new BottomResult() {
            @Override
            public void onOpenAppBottom(ViewApp viewApp) {
                BaseItem item = viewApp.getApps();
                // In normal mode a dock tap opens an app with the hide animation or opens a
                // folder; in edit mode only folders respond.
                if (statusView == StatusView.DEFAULT) {
                    if (item instanceof ItemApplication) {
                        animOpenApp = ANIM_HIDE;
                        openApp((ItemApplication) item);
                    } else if (item instanceof ItemFolder) {
                        itemTouch = viewApp;
                        showFolder((ViewApp) itemTouch);
                    }
                } else {
                    if (item instanceof ItemFolder) {
                        itemTouch = viewApp;
                        showFolder((ViewApp) itemTouch);
                    }
                }
            }

            @Override
            public void onLongClickApp(ViewApp viewApp) {
                itemTouch = viewApp;
                onLongClick();
            }

            // Pulls the dragged item into the dock unless a folder is open, the item is a widget
            // or the dock is full; the label is hidden while it sits there.
            @Override
            public void onDragEnter() {
                if (indexOfChild(viewShowFolder) != -1) return;
                if (itemTouch instanceof ViewWidget) return;
                if (viewAppsBot.checkFull()) return;
                for (PageView pageView : arrPage) {
                    pageView.removeViewDrag(itemTouch);
                }
                itemTouch.hideLabel();
                viewAppsBot.addViewDrag(itemTouch);
            }

            // Moves the item back onto the current page when it leaves the dock, but only if that
            // page has room for it and the dock really held it.
            @Override
            public void onDragExit() {
                if (indexOfChild(viewShowFolder) != -1) return;
                if (itemTouch instanceof ViewWidget) return;
                PageAppsView pageApps = (PageAppsView) arrPage.get(pageShow);
                if (!pageApps.checkEmptyBox(itemTouch.getApps().getSizeView())) {
                    return;
                }
                if (viewAppsBot.removeItem(itemTouch)) {
                    pageApps = (PageAppsView) arrPage.get(pageShow);
                    itemTouch = pageApps.addItem(itemTouch.getApps());
                    itemTouch.setVisibility(INVISIBLE);
                    itemTouch.onRing();
                    arrPage.get(pageShow).addViewDrag(itemTouch);
                }
            }

            @Override
            public void onLocation(float x, float y) {
                updateLocViewDrag(x, y);
            }
        });

        libraryView = new PageLibraryView(context);
        // Apps opened from the library play the same hide animation as those opened from a page.
        libraryView.setPageLibraryResult(application -> {
            animOpenApp = ANIM_HIDE;
            openApp(application);
        });
        libraryView.setOnSwipeTouchListener(onSwipeTouchListener);

        // Starts hidden and transparent; the same blur view is shared by the widget page, library,
        // search, folders, long-press menu and widget editors.
        vBlur = new MyViewBlur(context);
        vBlur.setOrg(this);
        vBlur.setAlpha(0f);
        vBlur.setVisibility(GONE);

        widgetPageView.setViewBlur(vBlur);
        libraryView.setViewBlur(vBlur);

        imBgBot = new ViewBgBot(context);
        viewDotPager = new ViewDotPager(context);

        imAddWidget = new ImageView(context);
        imAddWidget.setOnClickListener(v -> onPickAddWidget());
        imAddWidget.setBackgroundResource(R.drawable.sel_tv_done);
        imAddWidget.setImageResource(com.bilali.pksports.R.drawable.ic_add);
        imAddWidget.setVisibility(GONE);
        // Pivot is half the button size set in loadApps, so the grow animation starts from the
        // centre: with w = 1080 the button is 162 by 69 px and the pivot sits at 81, 34.56.
        imAddWidget.setPivotX(w * 7.5F / 100F);
        imAddWidget.setPivotY(w * 3.2f / 100F);

        imAddWidget.setScaleX(0f);
        imAddWidget.setScaleY(0f);

        tvDone = new TextB(context);
        // Done leaves edit mode, which also saves the layout through updateStatus.
        tvDone.setOnClickListener(v -> {
            statusView = StatusView.DEFAULT;
            updateStatus();
        });
        tvDone.setPivotX(w * 7.5F / 100F);
        tvDone.setPivotY(w * 3.2f / 100F);

        tvDone.setScaleX(0f);
        tvDone.setScaleY(0f);

        tvDone.setVisibility(GONE);
        tvDone.setText(R.string.done);
        tvDone.setGravity(Gravity.CENTER);
        tvDone.setTextColor(Color.parseColor("#90000000"));
        tvDone.setBackgroundResource(R.drawable.sel_tv_done);
        // Text height is 3.2 percent of the screen width, for example 34.56 px at w = 1080.
        tvDone.setTextSize(TypedValue.COMPLEX_UNIT_PX, w * 3.2f / 100F);
        viewSearch = new ViewSearch(context);
        viewSearch.setup(vBlur, new SearchResult() {
            @Override
            public void onOpenApp(ItemApplication itemApp) {
                openApp(itemApp);
            }

            // On app pages the blur is hidden again; on the widget page the page faded out by
            // WidgetPageCallback.showSearch fades back in, since the blur is part of that page's
            // look.
            @Override
            public void onEndView() {
                if (pageShow != 0) {
                    if (vBlur.getVisibility() == VISIBLE)
                        vBlur.setVisibility(GONE);
                } else {
                    widgetPageView.setVisibility(VISIBLE);
                    widgetPageView.animate().alpha(1f).setDuration(400).start();
                }
                if (rlAll.indexOfChild(viewSearch) != -1) rlAll.removeView(viewSearch);
                itemTouch = null;
            }

            @Override
            public void onRequestVoice() {
                orgResult.onRequestVoice();
            }
        });

        viewLongClick = new ViewLongClick(context);
        viewLongClick.setActionResult(new LongClickResult());

        viewShowFolder = new ViewShowFolder(context);
        viewShowFolder.setFolderResult(new FolderResult() {
            @Override
            public void onTitleChange(String title) {
                // Empty or null titles are ignored so a folder cannot be left without a name.
                if (itemTouch != null && title != null && !title.isEmpty()) {
                    itemTouch.changeTitle(title);
                }
            }

            @Override
            public void onOpenApp(ItemApplication itemApp) {
                animOpenApp = ANIM_HIDE;
                openApp(itemApp);
            }

            @Override
            public void onDelApp(ItemApplication itemApp) {
                onRemoveApp(itemApp);
            }

            @Override
            public void onLongApp(ViewApp viewApp) {
                // The folder fades while the long-press menu is up; LongClickResult.onStartEnd
                // fades it back in.
                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                showLongApp(viewApp, null);
                viewShowFolder.animate().alpha(0f).setDuration(300).start();
            }

            @Override
            public void onChangeStatus(StatusView status) {
                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                statusView = status;
                updateStatus();
            }

            // Runs after the folder closes: it restores the edit buttons in RING mode and, if an
            // app was dragged out of the folder, creates its view on the current page and hands it
            // to the drag layer.
            @Override
            public void onHideFolderComplete() {
                removeView(viewShowFolder);
                if (statusView == StatusView.RING) {
                    ActionUtils.playAnim(imAddWidget, true);
                    ActionUtils.playAnim(tvDone, true);
                    if (!dragOn) itemTouch = null;
                } else itemTouch = null;
                // A drag that began in the folder gets a new view on the current page; when that
                // view has no parent and the page is full, the method stops and the app is not
                // placed here.
                if (startDragInFolder) {
                    if (viewShowFolder.getAppDragInFolder() == null) return;
                    itemTouch = ((PageAppsView) arrPage.get(pageShow)).addItem(viewShowFolder.getAppDragInFolder().getApps());
                    itemTouch.setVisibility(INVISIBLE);
                    if (itemTouch.getParent() == null) {
                        PageAppsView pageApp = (PageAppsView) arrPage.get(pageShow);
                        if (pageApp.getEmptyBox() > 0) {
                            arrPage.get(pageShow).addViewDrag(itemTouch);
                        } else return;
                    } else {
                        arrPage.get(pageShow).addViewDrag(itemTouch);
                    }

                } else {
                    // A dragged view that has lost its parent goes to the current page's drag
                    // layer if there is room, otherwise to the last app page at index size - 2.
                    if (itemTouch != null && itemTouch.getParent() == null) {
                        PageAppsView pageApps = (PageAppsView) arrPage.get(pageShow);
                        if (pageApps.getEmptyBox() > 0) {
                            arrPage.get(pageShow).addViewDrag(itemTouch);
                        } else {
                            arrPage.get(arrPage.size() - 2).addViewDrag(itemTouch);
                        }
                    }
                }
            }

            // Starting a drag inside the folder marks startDragInFolder so the end of the drag
            // moves the app out of the folder.
            @Override
            public void onStartDrag() {
                myDragDrop.onStartDrag();
                startDragInFolder = true;
            }

            // Once an app is dropped into a folder, its loose copy and any copy held in another
            // folder are removed from the dock and from each app page.
            @Override
            public void onAppInAddToFolder(ViewApp viewApp) {
                viewAppsBot.removeItem(viewApp);
                viewAppsBot.removeAppInFolder(((ItemApplication) viewApp.getApps()).getPkg(),
                        ((ItemApplication) viewApp.getApps()).getClassName());
                for (PageView pageView : arrPage) {
                    if (pageView instanceof PageAppsView) {
                        pageView.removeViewDrag(viewApp);
                        ((PageAppsView) pageView).removeAppInFolder((ItemApplication) viewApp.getApps());
                    }
                }
            }
        });
    }

    /**
     * Asks for storage permission through Dexter; BgPermissionListener shows the wallpaper on
     * grant or a built-in image on denial.
     */
    public void loadWallpaper() {
        Dexter.withContext(getContext()).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new BgPermissionListener()).check();
    }

    /**
     * Reads all apps on a background path through LoadApps, then in the callback sizes the grid,
     * rebuilds saved pages or lays out a first-run layout, appends the library, attaches the
     * overlays and saves.
     */
    public void loadApps(DialogLoad dialogLoad) {
        dialogLoad.show();
        LoadApps.readAllApps(this, getContext().getApplicationContext(), (arrAllApp, arrPackage) -> {
            orgResult.onLoadAppComplete();
            // mar holds width, height and top inset; width 0 means nothing has been stored yet, so
            // the values are measured from the window once and saved.
            int mar[] = MyShare.getSizes(getContext());
            int top = mar[2];
            if (mar[0] == 0) {
                Rect rect = new Rect();
                Window window = ((Activity) getContext()).getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rect);
                // The top inset is the distance between the content view's top and the visible
                // frame's top, i.e. the status bar height.
                top = Math.abs(window.findViewById(Window.ID_ANDROID_CONTENT).getTop() - rect.top);
                mar[0] = getWidth();
                mar[1] = getHeight();
                mar[2] = top;
                MyShare.putSize(getContext(), mar);
            }
            // Rows fit into the height left after the top inset and a fixed strip: for w = 1080,
            // height 2200 and top 80, (2200 - 80 - 483.84) / 263.52 = 6.2, truncated to 6.
            row = (int) ((getHeight() - top - (w * 44.8f / 100f)) / (w * 24.4 / 100f));
            // A zero or negative result, from a view not yet measured, falls back to six rows.
            if (row <= 0) row = 6;
            int allPage = MyDatabase.getAllPage(getContext());
            this.arrAllApp = arrAllApp;
            // the saved layout first; apps it does not hold are laid out after it
            arrAllApp = new ArrayList<>(arrAllApp);
            // The saved dock is used only when saved pages exist; on first run the dock gets null
            // and is filled by the default-app loop below.
            viewAppsBot.setupApp(allPage > 0 ? MyDatabase.getBot(getContext()) : null, arrAllApp, itemTouchResult);
            for (int p = 0; p < allPage; p++) {
                PageAppsView pageSave = new PageAppsView(getContext());
                pageSave.setOnSwipeTouchListener(onSwipeTouchListener);
                pageSave.setRow(row);
                pageSave.pauseAndResume(true);
                pageSave.setItemTouchResult(top, itemTouchResult);
                addView(pageSave, -1, -1);
                arrPage.add(pageSave);
                pageSave.setupApp(MyDatabase.getPage(getContext(), p), arrAllApp);
                int[][] matrix = MyDatabase.getMatrix(getContext(), p);
                // A saved cell matrix is kept only if its row count matches the current row; for
                // example a saved 5-row matrix with row 6 is replaced by an empty 4 by 6 matrix.
                pageSave.setMatrixApp(matrix != null && matrix[0].length == row ? matrix : new int[4][row]);
            }
            // Packages of the default messaging, dialer, gallery and browser apps, each added only
            // when found, become the first-run dock.
            ArrayList<String> arrPkg = new ArrayList<>();

            String pkgMessage = CheckUtils.appDefaultMessage(getContext());
            if (pkgMessage != null && !pkgMessage.isEmpty()) arrPkg.add(pkgMessage);
            String pkgContact = CheckUtils.appDefaultDialer(getContext());
            if (pkgContact != null && !pkgContact.isEmpty()) arrPkg.add(pkgContact);
            String pkgPhoto = CheckUtils.appDefaultGallery(getContext());
            if (pkgPhoto != null && !pkgPhoto.isEmpty()) arrPkg.add(pkgPhoto);
            String pkgWeb = CheckUtils.appDefaultWeb(getContext());
            if (pkgWeb != null && !pkgWeb.isEmpty()) arrPkg.add(pkgWeb);

            // The camera app is added only when fewer than four defaults were found, so the list
            // holds at most four entries before camera.
            if (arrPkg.size() < 4) {
                String pkgCamera = CheckUtils.appDefaultCamera(getContext());
                if (pkgCamera != null && !pkgCamera.isEmpty()) arrPkg.add(pkgCamera);
            }

            ItemFolder itemFolderGoogle = new ItemFolder("Google");
            PageAppsView viewPage;

            int numPage = 0;
            appLoop:
            for (int i = 0; i < arrAllApp.size(); i++) {
                // First run only: an app whose package matches a default goes into the dock and
                // that package is dropped from the list, so each default is used once; continue
                // appLoop skips the page placement.
                if (allPage <= 0 && !viewAppsBot.checkFull()) {
                    lab:
                    {
                        for (String pkg : arrPkg) {
                            if (pkg.equals(arrAllApp.get(i).getPkg())) {
                                viewAppsBot.addItem(arrAllApp.get(i));
                                arrPkg.remove(pkg);
                                continue appLoop;
                            }
                        }
                    }
                }

                // On first run, apps whose package contains com.google.android are gathered into
                // one folder instead of taking grid cells.
                if (allPage <= 0 && arrAllApp.get(i).getPkg().contains("com.google.android")) {
                    itemFolderGoogle.add(arrAllApp.get(i));
                } else {
                    // a new page only when the last one is full
                    if (arrPage.size() > 1 && ((PageAppsView) arrPage.get(arrPage.size() - 1)).checkEmptyBox(1)) {
                        ((PageAppsView) arrPage.get(arrPage.size() - 1)).addItem(arrAllApp.get(i));
                        continue;
                    }
                    viewPage = new PageAppsView(getContext());
                    viewPage.setOnSwipeTouchListener(onSwipeTouchListener);
                    viewPage.setRow(row);
                    viewPage.pauseAndResume(true);
                    viewPage.setItemTouchResult(top, itemTouchResult);

                    addView(viewPage, -1, -1);
                    arrPage.add(viewPage);
                    numPage++;
                    ((PageAppsView) arrPage.get(arrPage.size() - 1)).addItem(arrAllApp.get(i));
                }
            }
            // The gathered folder goes onto the first app page, index 1, after every other app has
            // been placed.
            if (itemFolderGoogle.getContents().size() > 0) ((PageAppsView) arrPage.get(1)).addItem(itemFolderGoogle);

            // Saved before the library is appended, so the stored layout holds the widget page,
            // app pages and dock.
            MyDatabase.putPageApps(getContext(), arrPage, viewAppsBot);

            arrPage.add(libraryView);
            // Each page is told its index, the total count and that page 1 will be shown; app
            // pages use their own setup call.
            for (int i = 0; i < arrPage.size(); i++) {
                if (arrPage.get(i) instanceof PageAppsView) {
                    ((PageAppsView) arrPage.get(i)).setPageApps(i, arrPage.size(), 1);
                } else {
                    arrPage.get(i).setPage(top, i, arrPage.size(), 1);
                }
            }
            libraryView.setAllApp(itemTouchResult, this.arrAllApp);

            // Apps in the dock seed the library's suggestions.
            ArrayList<BaseView> arrLauncher = viewAppsBot.getArrLauncher();
            for (BaseView v : arrLauncher) {
                if (v.getApps() instanceof ItemApplication) {
                    libraryView.updateSuggestApp((ItemApplication) v.getApps());
                }
            }

            // The dock, dots and dock background are attached after the pages, so they draw above
            // them.
            changeNavigationBar();

            // Shows the first app page; the blur is added after the pages so it covers them when
            // visible.
            pageShow = 1;
            OtherUtils.customRemoveView(vBlur);
            // Each overlay is detached and re-added; any exception from addView is ignored so the
            // rest of loading still runs.
            try {
                addView(vBlur, -1, -1);
            } catch (Exception ignored) {
            }
            OtherUtils.customRemoveView(widgetPageView);
            try {
                rlAll.addView(widgetPageView, -1, -1);
            } catch (Exception ignored) {
            }
            OtherUtils.customRemoveView(libraryView);
            try {
                rlAll.addView(libraryView, -1, -1);
            } catch (Exception ignored) {
            }
            // Edit-mode buttons are 15 percent of the width by 6.4 percent high, set below the top
            // inset and inset one twenty-fifth of the width from each side.
            RelativeLayout.LayoutParams layoutParams = new LayoutParams(w * 3 / 20, (int) (w * 6.4f / 100));
            layoutParams.setMargins(w / 25, top, 0, 0);
            OtherUtils.customRemoveView(imAddWidget);
            try {
                addView(imAddWidget, layoutParams);
            } catch (Exception ignored) {
            }

            layoutParams = new LayoutParams(w * 3 / 20, (int) (w * 6.4f / 100));
            layoutParams.addRule(ALIGN_PARENT_END);
            layoutParams.setMargins(0, top, w / 25, 0);

            OtherUtils.customRemoveView(tvDone);
            try {
                addView(tvDone, layoutParams);
            } catch (Exception ignored) {
            }

            // Dots, drag layer and search are sized only now, when the top inset is known.
            viewDotPager.setPage(pageShow, arrPage.size());
            myDragDrop.setupView(top);
            viewSearch.addViewSearch(top);

            loadWallpaper();

            orgResult.updateNotification();
            // Widgets on the widget page are read last, after the page row is in place.
            widgetPageView.readDatabase();
        });
    }

    /**
     * Handles the storage permission result requested by loadWallpaper.
     */
    public class BgPermissionListener implements PermissionListener {

        @Override
        public void onPermissionGranted(PermissionGrantedResponse response) {
            // peekDrawable may return null, in which case the wallpaper image is hidden and the
            // dock background is built without a bitmap.
            Drawable wallpaperDrawable = WallpaperManager.getInstance(getContext()).peekDrawable();
            if (wallpaperDrawable != null) {
                imBg.setVisibility(VISIBLE);
                imBg.setImageDrawable(wallpaperDrawable);
                //noinspection deprecation
                Handler handler = new Handler(message -> {
                    imBgBot.makeBgBlur(bmBg);
                    for (PageView viewPage : arrPage) {
                        if (viewPage instanceof PageAppsView) {
                            PageAppsView pageApps = (PageAppsView) viewPage;
                            pageApps.changeBgFolder(bmBg, 0f,
                                    (int) (-viewPage.getTranslationX()));
                        }
                    }
                    return true;
                });
                new Thread(() -> {
                    // Blurring runs on a new thread; bmBg stays null until it finishes, and
                    // callers that read it earlier pass null on.
                    bmBg = OtherUtils.fastBlur(OtherUtils.drawableToBitmap(getContext(), wallpaperDrawable), 0.3f, 30);
                    handler.sendEmptyMessage(1);
                }).start();
            } else {
                imBgBot.makeBgBlur(null);
                imBg.setVisibility(GONE);
            }
        }

        @Override
        public void onPermissionDenied(PermissionDeniedResponse response) {
            // Without permission the built-in background is used for both the screen and the dock.
            imBg.setVisibility(VISIBLE);
            imBg.setImageResource(R.drawable.im_bg_def);
            imBgBot.setImageRes(R.drawable.im_bg_def);
        }

        @Override
        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
            // Continues the request without showing a rationale of its own.
            token.continuePermissionRequest();
        }
    }

    /**
     * Settles every page, the dots, the wallpaper and folder backgrounds on pageShow over time
     * milliseconds.
     */
    private void onAction() {
        // Wallpaper scroll spans only the app pages: with imBg 2160 px, scrollBg 1080 px and five
        // pages, (2160 - 1080) * (pageShow - 1) / 2 gives 0, 540 and 1080 for pages 1 to 3.
        if (imBg.getVisibility() == VISIBLE && pageShow > 0 && pageShow < arrPage.size() - 1 && arrPage.size() > 3) {
            ObjectAnimator.ofInt(scrollBg, "scrollX", (imBg.getWidth() - scrollBg.getWidth()) * (pageShow - 1)
                    / (arrPage.size() - 3)).setDuration(time).start();
        }
        viewDotPager.setPageShow(pageShow);

        for (PageView viewPage : arrPage) {
            viewPage.action(pageShow, time);
        }
        // Folder backgrounds are redrawn from bmBg with each page's horizontal offset so the
        // blurred wallpaper inside folders lines up with the screen.
        for (PageView viewPage : arrPage) {
            if (viewPage instanceof PageAppsView) {
                PageAppsView pageApps = (PageAppsView) viewPage;
                pageApps.changeBgFolder(bmBg, 0f,
                        (int) (-viewPage.getTranslationX()));

            }
        }
    }

    /**
     * Swipes are ignored while the library search is open; in edit mode page 1 cannot go back to
     * the widget page.
     */
    @Override
    public void onSwipeRight() {
        if (libraryView.checkSearchShow()) return;
        if (statusView == StatusView.RING && pageShow == 1) return;

        // Duration scales with the distance left to travel: with w = 1080 and xTran = -270, 400 *
        // 810 / 1080 = 300 ms.
        time = (int) Math.abs(DUR * (w - Math.abs(xTran)) / w);
        if (pageShow > 0) pageShow--;
        onAction();
    }

    @Override
    public void onSwipeLeft() {
        // Edit mode on the widget page, or on the last app page, blocks moving right so the
        // library is not reached while editing.
        if (pageShow == 0 && widgetPageView.getStatus() == StatusView.RING) return;
        if (libraryView.checkSearchShow()) return;
        if (statusView == StatusView.RING && pageShow == arrPage.size() - 2) return;

        time = (int) Math.abs(DUR * (w - Math.abs(xTran)) / w);
        if (pageShow < arrPage.size() - 1) pageShow++;
        onAction();
    }

    /**
     * Pull-down search opens only on app pages in normal mode; the blur is shown under it.
     */
    @Override
    public void onSwipeBottom() {
        if (statusView != StatusView.DEFAULT || pageShow == 0 || pageShow == arrPage.size() - 1)
            return;
        showSearchLayout();
        if (vBlur.getVisibility() == GONE) vBlur.setVisibility(VISIBLE);
        viewSearch.swipeDown(pageShow);
    }

    /**
     * Swipe up closes search only if it is attached to rlAll.
     */
    @Override
    public void onSwipeUp() {
        if (statusView != StatusView.DEFAULT || pageShow == 0 || pageShow == arrPage.size() - 1)
            return;
        if (rlAll.indexOfChild(viewSearch) != -1) viewSearch.onCancel();
    }

    /**
     * Search is filled with the library's entries each time it is attached, so it reflects the
     * current app list.
     */
    public void showSearchLayout() {
        if (rlAll.indexOfChild(viewSearch) == -1) {
            viewSearch.setData(libraryView.getArrLibraryView());
            rlAll.addView(viewSearch, -1, -1);
        }
    }

    public ViewSearch getViewSearch() {
        return viewSearch;
    }

    /**
     * Follows a finger drag: clears itemTouch so a tap is not also fired, then shifts wallpaper
     * and pages by xTran without committing pageShow.
     */
    @Override
    public void onMoveHorizontal(float xTran) {
        if (pageShow == 0 && widgetPageView.getStatus() == StatusView.RING) return;
        if (itemTouch != null) {
            if (itemTouch instanceof ViewWidgetContact)
                ((ViewWidgetContact) itemTouch).resetPhoneClick();
            itemTouch = null;
        }
        if (libraryView.checkSearchShow()) return;

        // In edit mode, dragging past the first or last app page is refused at the edge.
        if (statusView == StatusView.RING) {
            if (pageShow == arrPage.size() - 2 && xTran < 0) return;
            if (pageShow == 1 && xTran > 0) return;
        }
        // Adds the drag to the resting scroll: with range 1080, five pages, pageShow 2 and xTran
        // -540, 540 minus 1080 * -540 / 2 / 1080 gives 810, halfway to page 3.
        if (imBg.getVisibility() == VISIBLE && pageShow > 0 && pageShow < arrPage.size() - 1 && arrPage.size() > 3) {
            scrollBg.scrollTo((int) ((imBg.getWidth() - scrollBg.getWidth()) * (pageShow - 1)
                            / (arrPage.size() - 3)
                            - ((imBg.getWidth() - scrollBg.getWidth()) * xTran / (arrPage.size() - 3) / scrollBg.getWidth())),
                    0);
        }

        this.xTran = xTran;
        for (PageView viewPage : arrPage) {
            viewPage.onMovePage(xTran, pageShow);
            if (viewPage instanceof PageAppsView) {
                PageAppsView pageApps = (PageAppsView) viewPage;
                pageApps.changeBgFolder(bmBg, viewPage.getTranslationX(), 0);
            }
        }
    }

    @Override
    public void onMoveVertical(float yTran) {
        // No vertical search gesture on the widget page; the same guard also appears below with
        // the other page checks.
        if (pageShow == 0) return;
        if (itemTouch != null) {
            if (itemTouch instanceof ViewWidgetContact)
                ((ViewWidgetContact) itemTouch).resetPhoneClick();
            itemTouch = null;
        }
        if (libraryView.checkSearchShow()) return;
        if (statusView != StatusView.DEFAULT || pageShow == 0 || pageShow == arrPage.size() - 1)
            return;
        showSearchLayout();
        if (vBlur.getVisibility() == GONE) vBlur.setVisibility(VISIBLE);
        viewSearch.onMove(yTran);
    }

    /**
     * A released drag that did not change page returns in time proportional to how far it had
     * moved, then any half-pulled search is cancelled.
     */
    @Override
    public void onCancel() {
        time = (int) Math.abs(DUR * xTran / w);
        onAction();
        if (rlAll.indexOfChild(viewSearch) != -1) {
            viewSearch.onCancel();
        }
    }

    /**
     * Tap dispatch by mode: in normal mode it opens the app, folder, library group or widget under
     * the finger; in edit mode it opens folders and widget editors or leaves edit mode on empty
     * space.
     */
    @Override
    public void onClick() {
        // In the widget page's edit mode, tapping a widget opens its editor directly.
        if (pageShow == 0 && widgetPageView.getStatus() == StatusView.RING) {
            if (itemTouch != null) {
                editWidget(((ViewWidget) itemTouch), ((ItemWidget) itemTouch.getApps()));
                return;
            }
        }

        if (statusView == StatusView.DEFAULT) {
            if (itemTouch == null) {
                return;
            }
            if (itemTouch instanceof ViewApp || itemTouch instanceof ViewAppLibrary) {
                BaseItem item = itemTouch.getApps();
                if (item instanceof ItemApplication) {
                    animOpenApp = ANIM_HIDE;
                    openApp((ItemApplication) item);
                } else if (item instanceof ItemFolder) {
                    // Returns here so itemTouch stays set while the folder is open; the folder
                    // callbacks clear it later.
                    showFolder((ViewApp) itemTouch);
                    return;
                }
            } else if (itemTouch instanceof ViewMore) {
                ViewMore viewMore = (ViewMore) itemTouch;
                showMoreLibrary(viewMore.getCategory(), viewMore.getArr());
            } else if (itemTouch instanceof ViewWidget) {
                clickWidget((ViewWidget) itemTouch);
            }
            itemTouch = null;
        } else if (statusView == StatusView.RING) {
            if (itemTouch == null) {
                statusView = StatusView.DEFAULT;
                updateStatus();
                return;
            }
            if (itemTouch.getApps() instanceof ItemFolder) {
                showFolder((ViewApp) itemTouch);
            } else {
                if (itemTouch instanceof ViewWidget) {
                    editWidget((ViewWidget) itemTouch, (ItemWidget) itemTouch.getApps());
                } else {
                    itemTouch = null;
                }
            }
        }

    }

    /**
     * On the widget page, a long press toggles its own edit mode or acts on a widget; on other
     * pages it shows the item menu, enters edit mode, or in edit mode starts a drag.
     */
    @Override
    public void onLongClick() {
        if (pageShow == 0) {
            this.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            if (itemTouch == null) {
                if (widgetPageView.getStatus() == StatusView.RING) {
                    widgetPageView.onCancelRing();
                } else widgetPageView.onRing();
            } else {
                if (widgetPageView.getStatus() == StatusView.DEFAULT) {
                    showLongApp(itemTouch, vBlur);
                } else {
                    widgetPageView.startDrag(((ViewWidget) itemTouch));
                }
            }
        } else {
            if (statusView == StatusView.DEFAULT) {
                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                // On the library page a long press only gives haptic feedback.
                if (pageShow == arrPage.size() - 1) return;
                if (itemTouch != null) {
                    showLongApp(itemTouch, vBlur);
                } else {
                    statusView = StatusView.RING;
                    updateStatus();
                }
            } else if (statusView == StatusView.RING) {
                // In edit mode a long press on empty space ends edit mode and on an item starts
                // dragging it.
                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                if (itemTouch == null) {
                    statusView = StatusView.DEFAULT;
                    updateStatus();
                } else startDrag();
            }
        }
    }

    /**
     * Ends a touch: resets a contact widget's pressed state, and on the widget page keeps
     * itemTouch only while a widget editor is open.
     */
    @Override
    public void onTouchUp() {
        if (itemTouch != null)
            if (itemTouch instanceof ViewWidgetContact)
                ((ViewWidgetContact) itemTouch).resetPhoneClick();
        if (pageShow != 0 || itemTouch == null) return;
        if (widgetPageView.getStatus() == StatusView.DEFAULT) {
            itemTouch = null;
            return;
        }
        if (viewCustomWidget != null && rlAll.indexOfChild(viewCustomWidget) != -1) return;
        if (viewEditWidget != null && rlAll.indexOfChild(viewEditWidget) != -1) return;

        itemTouch = null;
    }

    /**
     * Shared by every page, the dock and the library so their item views report touches, deletions
     * and drag events back here.
     */
    private final ItemTouchResult itemTouchResult = new ItemTouchResult() {

        @Override
        public void onTouchDown(BaseView viewTouch) {
            itemTouch = viewTouch;
        }

        @Override
        public void onDelApp(BaseView item, BaseItem baseItem) {
            if (baseItem instanceof ItemApplication) {
                onRemoveApp((ItemApplication) baseItem);
            } else {
                onRemoveFolder(item);
            }
        }

        @Override
        public void onDelWidget(ItemWidget item) {
            onRemoveWidget(item);
        }

        // Entering an app cell while dragging an app highlights it as a folder target and stops
        // MyDragDrop's pending handler work.
        @Override
        public void onDragEnter(ViewApp viewApp) {
            if (indexOfChild(viewShowFolder) != -1) return;
            if (itemTouch != null) {
                if (itemTouch.getApps() instanceof ItemApplication) {
                    myDragDrop.stopHandler();
                    viewApp.showViewBgDrag();
                }
            }
        }

        @Override
        public void onDragExit(ViewApp viewApp) {
            if (indexOfChild(viewShowFolder) != -1) return;
            viewApp.goneViewBgDrag();
        }

        // Dropping an app on another app makes or grows a folder; dropping on the clock or
        // calendar app view swaps the two instead. The dragged view is then removed from every
        // page and the dock.
        @Override
        public void onDrop(ViewApp viewApp) {
            if (indexOfChild(viewShowFolder) != -1) return;
            // An app dragged out of a folder is first removed from whichever folder held it.
            if (itemTouch != null && startDragInFolder) {
                if (itemTouch.getApps() instanceof ItemApplication) {
                    viewAppsBot.removeAppInFolder(((ItemApplication) itemTouch.getApps()).getPkg(),
                            ((ItemApplication) itemTouch.getApps()).getClassName());
                    for (PageView pageView : arrPage) {
                        if (pageView instanceof PageAppsView) {
                            ((PageAppsView) pageView).removeAppInFolder((ItemApplication) itemTouch.getApps());
                        }
                    }
                }
            }

            if (itemTouch != null) {
                if (itemTouch.getApps() instanceof ItemApplication) {
                    if (viewApp instanceof ViewAppClock || viewApp instanceof ViewAppCalendar) {
                        for (PageView viewPage : arrPage) {
                            if (viewPage instanceof PageAppsView) {
                                PageAppsView pageApps = (PageAppsView) viewPage;
                                pageApps.replaceViewDrop(viewApp, (ViewApp) itemTouch);
                            }
                        }
                    } else {
                        viewApp.makeFolder(((ItemApplication) itemTouch.getApps()));
                    }

                    for (PageView pageView : arrPage) {
                        pageView.removeViewDrag(itemTouch);
                    }
                    viewAppsBot.removeItem(itemTouch);
                    itemTouch = null;
                }
            }

        }


        // On the widget page the touch ends with the drag.
        @Override
        public void onDragEnd() {
            if (pageShow == 0) itemTouch = null;
        }

        // Gives a folder icon the blurred wallpaper with the current page and page count so it can
        // pick its slice.
        @Override
        public void getBgFolder(ViewApp viewApp) {
            viewApp.makeBgFolder(bmBg, pageShow, arrPage.size(), 0, 0);
        }

        // Hovering a dragged app over a folder opens it and hands the dragged view to the folder.
        @Override
        public void onOpenFolder(ViewApp viewApp) {
            if (itemTouch == null) return;
            if (itemTouch.getApps() instanceof ItemApplication) {
                showFolder(viewApp);
                viewShowFolder.setViewDrag(((ViewApp) itemTouch));
            }
        }

        @Override
        public void updateWidgetSystem(ViewWidgetSystem viewWidget) {
            orgResult.updateWidgetSystem(viewWidget);
        }

        @Override
        public void delWidgetSystemWithRemoveApp(int id) {
            orgResult.removeWidgetSystem(id);
        }
    };

    /**
     * Only tracks state; the drop itself is finished by MyDragDrop's onEndDrag calling onEndDrop.
     */
    private void onDragDrop(DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DRAG_STARTED) {
            dragOn = true;
        } else if (event.getAction() == DragEvent.ACTION_DRAG_LOCATION) {
            updateLocViewDrag(event.getX(), event.getY());
        }
    }

    /**
     * Finishes any drag: with a folder open it lets the folder settle the drop, otherwise it lands
     * the dragged view or moves an app out of its folder, then resets the folder drag state.
     */
    public void onEndDrop() {
        dragOn = false;

        if (indexOfChild(viewShowFolder) != -1) {
            viewShowFolder.onEndDragDrop();
            if (!startDragInFolder) {
                // If the item was added to the folder, its loose view is removed from the dock and
                // from every page instead of being landed.
                if (!viewShowFolder.isAddToFolder()) {
                    if (itemTouch != null) {
                        itemTouch.onEndDrag(xDrag, yDrag);
                        itemTouch = null;
                    }
                } else {
                    viewAppsBot.removeItem(itemTouch);
                    for (PageView pageView : arrPage) {
                        pageView.removeViewDrag(itemTouch);
                    }
                    itemTouch = null;
                }
            }
        } else {
            if (startDragInFolder) {
                onDropFromFolderToOut();
                itemTouch = null;
            } else if (itemTouch != null) {
                itemTouch.onEndDrag(xDrag, yDrag);
                itemTouch = null;
            }
        }
        // Cleared in every case so the next drag starts fresh.
        viewShowFolder.setViewDrag(null);
        startDragInFolder = false;
        viewShowFolder.resetViewTouch();
    }

    /**
     * Removes the app from the folder it came from before landing its view; a view with no parent
     * is left as is.
     */
    private void onDropFromFolderToOut() {
        if (itemTouch != null && itemTouch.getParent() != null) {
            if (itemTouch.getApps() instanceof ItemApplication) {
                viewAppsBot.removeAppInFolder(((ItemApplication) itemTouch.getApps()).getPkg(),
                        ((ItemApplication) itemTouch.getApps()).getClassName());
                for (PageView pageView : arrPage) {
                    if (pageView instanceof PageAppsView) {
                        ((PageAppsView) pageView).removeAppInFolder((ItemApplication) itemTouch.getApps());
                    }
                }
                itemTouch.onEndDrag(xDrag, yDrag);
            }
        }
    }

    /**
     * Keeps the last drag point for onEndDrop and forwards it to an open folder.
     */
    public void updateLocViewDrag(float x, float y) {
        xDrag = x;
        yDrag = y;
        if (indexOfChild(viewShowFolder) != -1) {
            viewShowFolder.onDragMove(x, y);
        }
    }

    private void showMoreLibrary(String category, ArrayList<ItemApplication> arr) {
        // Categories with three or fewer apps open nothing here.
        if (arr.size() <= 3) return;

        if (viewShowLibrary == null) {
            viewShowLibrary = new ViewShowLibrary(getContext());
            viewShowLibrary.setOnShowLibraryResult(onShowLibraryResult);
            // The library is scaled around its centre as the expanded group fades in.
            libraryView.setPivotX(libraryView.getWidth() / 2f);
            libraryView.setPivotY(libraryView.getHeight() / 2f);
            viewShowLibrary.setAlpha(0f);
        }

        viewShowLibrary.setData(category, arr);
        if (rlAll.indexOfChild(viewShowLibrary) == -1)
            rlAll.addView(viewShowLibrary, -1, -1);
        viewShowLibrary.animate().alpha(1.0f).setDuration(300).start();

        libraryView.animate().scaleX(0.9f).scaleY(0.9f).alpha(0.0f).setDuration(300).start();
    }

    /**
     * Steps one page toward index and retries every 200 ms until it arrives, then restores 400 ms;
     * for pageShow 1 and index 3 that is two slides. With two or fewer pages nothing happens.
     */
    public void gotoPage(int index) {
        if (arrPage.size() <= 2) return;
        if (pageShow < index) {
            onSwipeLeft();
        } else if (pageShow > index) onSwipeRight();

        if (pageShow != index) {
            DUR = 200;
            new Handler().postDelayed(() -> gotoPage(index), DUR);
        } else DUR = 400;
    }

    /**
     * Creates an empty app page just before the library and returns it; callers fill it.
     */
    public PageAppsView newPageEnd() {
        PageAppsView pageApps = new PageAppsView((getContext()));
        pageApps.setOnSwipeTouchListener(onSwipeTouchListener);
        pageApps.setRow(row);
        pageApps.pauseAndResume(true);
        pageApps.setItemTouchResult(libraryView.getMarTop(), itemTouchResult);

        // Inserted below the dock in drawing order so the dock, dots and overlays stay on top.
        addView(pageApps, indexOfChild(viewAppsBot), new RelativeLayout.LayoutParams(-1, -1));

        // Parked one screen to the right until a slide brings it in.
        pageApps.setTranslationX(getResources().getDisplayMetrics().widthPixels);
        libraryView.upPage();
        // Index size - 1 is the library, so the new page lands just before it at size - 2 after
        // insertion.
        arrPage.add(arrPage.size() - 1, pageApps);
        pageApps.setPageApps(arrPage.size() - 2, arrPage.size(), pageShow);
        for (PageView viewPage : arrPage) {
            viewPage.setAllPage(arrPage.size());
        }

        viewDotPager.setPage(pageShow, arrPage.size());
        return pageApps;
    }

    /**
     * Locked apps ask orgResult for a pass first; appOpen is kept so the no-argument openApp can
     * finish afterwards.
     */
    public void openApp(ItemApplication application) {
        appOpen = application;
        if (!MyShare.isLock(getContext(), application)) {
            openApp();
        } else {
            orgResult.requestPassApp();
        }
    }

    public void openApp() {
        if (appOpen != null) {
            ActionUtils.openApp(this, appOpen);
            libraryView.updateSuggestApp(appOpen);
            // Switching HIDE to SHOW lets the next resume run animationShow and reset the other
            // pages.
            if (animOpenApp == ANIM_HIDE) {
                animOpenApp = ANIM_SHOW;
                arrPage.get(pageShow).animationHide(imBg);
                viewAppsBot.animationHide();
            }
        }

        if (itemTouch != null) itemTouch = null;
    }

    /**
     * Flags the removal so pauseAndResume does not close the open folder or leave edit mode when
     * the uninstall screen pauses this view.
     */
    public void onRemoveApp(ItemApplication application) {
        isRemoveApp = true;
        ActionUtils.removeApp(getContext(), application);
    }

    public void onRemoveWidget(BaseItem item) {
        new DialogRemoveWidget(getContext(), getContext().getString(R.string.remove) + " \"" + item.getLabel() + "\"?",
                getContext().getString(R.string.content_remove_widget),
                getContext().getString(R.string.remove), new RemoveResult(item)).show();
    }

    /**
     * Asks first; on confirm, the folder's apps are spread onto the last app page, or onto new
     * pages at the end when it lacks room, and the folder view is removed.
     */
    public void onRemoveFolder(BaseView baseView) {
        new DialogNotification(getContext(), getContext().getString(R.string.remove) + " \"" + baseView.getApps().getLabel() + "\"?",
                getContext().getString(R.string.content_remove_folder),
                getContext().getString(R.string.remove_from_home), new DialogResult() {
            @Override
            public void onAction() {
                if (baseView.getApps() instanceof ItemFolder) {
                    ArrayList<ItemApplication> arr = ((ItemFolder) baseView.getApps()).getContents();
                    PageAppsView pageApps;
                    PageAppsView pageDrag = (PageAppsView) arrPage.get(arrPage.size() - 2);
                    // The last app page is reused only if it can take every app in the folder.
                    if (pageDrag.getEmptyBox() >= arr.size()) pageApps = pageDrag;
                    else pageApps = ViewOrg.this.newPageEnd();

                    for (ItemApplication application : arr) {
                        // Each time the page fills, a new page is added so no app is dropped.
                        if (pageApps.getEmptyBox() == 0) {
                            pageApps = newPageEnd();
                        }
                        pageApps.addItem(application);

                    }
                    for (PageView viewPage : arrPage) {
                        viewPage.removeViewDrag(baseView);
                    }
                    viewAppsBot.removeItem(baseView);
                    removeAllPageEmpty();
                    // In edit mode saving is left to updateStatus when edit mode ends.
                    if (statusView != StatusView.DEFAULT) return;
                    MyDatabase.putPageApps(getContext(), arrPage, viewAppsBot);
                }

            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    /**
     * Runs after the remove-widget dialog is confirmed; it removes the widget from the app pages
     * or the widget page and cleans up its resources.
     */
    public class RemoveResult implements DialogResult {
        private final BaseItem baseItem;

        public RemoveResult(BaseItem baseItem) {
            this.baseItem = baseItem;
        }

        @Override
        public void onAction() {
            if (baseItem instanceof ItemWidget) {
                // On app pages the widget is removed by id; the loop stops at the first page left
                // empty, since checkPageEmpty changes arrPage.
                if (pageShow != 0) {
                    for (PageView viewPage : arrPage) {
                        if (viewPage instanceof PageAppsView) {
                            viewPage.pauseAndResume(true);
                            PageAppsView pageApps = (PageAppsView) viewPage;
                            pageApps.removeWidget(((ItemWidget) baseItem).getId());
                            if (!pageApps.isEmpty()) {
                                continue;
                            }

                            checkPageEmpty(pageApps);
                            break;
                        }
                    }
                    if (statusView == StatusView.DEFAULT) MyDatabase.putPageApps(getContext(), arrPage, null);
                } else widgetPageView.removeWidget(((ItemWidget) baseItem));
                if (baseItem instanceof ItemWidgetPhoto) {
                    // Photo files are deleted on a new thread from a copy of the path list.
                    ArrayList<String> arrPhoto = new ArrayList<>(((ItemWidgetPhoto) baseItem).getArrPhoto());
                    new Thread(() -> {
                        for (String path : arrPhoto) {
                            File file = new File(path);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }).start();
                } else if (baseItem instanceof ItemWidgetSystem) {
                    // System widgets also release their host id through orgResult.
                    orgResult.removeWidgetSystem((int) ((ItemWidgetSystem) baseItem).getId());
                }
            }
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Rebuilds the blurred dock background and, when the navigation bar setting is off, the dock
     * layout.
     */
    public void changePhone8() {
        imBgBot.makeBgBlur(bmBg);
        if (!MyShare.isShowNavi(getContext())) changeNavigationBar();
    }

    /**
     * Re-lays the dock background, dock and dots, reinserting them at the background's old
     * position so their drawing order relative to pages stays the same.
     */
    public void changeNavigationBar() {
        int anchor = indexOfChild(imBgBot);
        if (indexOfChild(viewAppsBot) != -1) removeView(viewAppsBot);
        if (indexOfChild(viewDotPager) != -1) removeView(viewDotPager);
        if (anchor != -1) removeView(imBgBot);

        boolean isShowNavi = MyShare.isShowNavi(getContext());
        int mar[] = MyShare.getSizes(getContext());

        // Gap below the grid: with height 2200, top 80, w 1080 and six rows, 2200 - 80 - 454.68 -
        // 1581.12 = 84.
        int marBotApp = (int) (mar[1] - mar[2] - (w * 42.1F / 100F) - (row * w * 24.4F / 100F));
        int marApp = mar[1] - MyShare.getNaviBar(getContext()) - mar[2];
        int marLeftRight = (int) (w * 2.7f / 100F);
        int heightDot = w * 15 / 100;
        // With the navigation bar shown, a gap larger than the space left by the bar is clipped to
        // it; otherwise a smaller fixed strip is used, for example 138 px with dots one tenth of
        // w.
        if (isShowNavi) {
            if (marBotApp > marApp) {
                // A very large gap with six or fewer rows makes the dot strip taller.
                if (marBotApp > marApp * 2 && row <= 6) heightDot = w * 25 / 100;
                marBotApp = marApp;
            } else {
                marBotApp = (int) (mar[1] - mar[2] - (w * 37.1F / 100F) - (row * w * 24.4F / 100F));
                heightDot = w / 10;
            }
        }
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        layoutParams.addRule(ALIGN_TOP, viewAppsBot.getId());
        layoutParams.addRule(ALIGN_BOTTOM, viewAppsBot.getId());
        // anchor is advanced after each insert so the three views stay consecutive.
        if (anchor != -1) {
            addView(imBgBot, anchor, layoutParams);
            anchor++;
        } else addView(imBgBot, layoutParams);

        layoutParams = new LayoutParams(-1, (int) (w * 24.1F / 100F));
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        // Without the navigation bar the dock floats with side margins, and with a bottom margin
        // too unless the phone-8 style is on.
        if (!isShowNavi) {
            if (!MyShare.getStylePhone8(getContext())) {
                layoutParams.setMargins(marLeftRight, 0, marLeftRight, marLeftRight);
            } else {
                layoutParams.setMargins(marLeftRight, 0, marLeftRight, 0);
            }
        } else {
            layoutParams.setMargins(marLeftRight, 0, marLeftRight, marBotApp);
        }

        if (anchor != -1) {
            addView(viewAppsBot, anchor, layoutParams);
            anchor++;
        } else addView(viewAppsBot, layoutParams);

        layoutParams = new LayoutParams(-1, heightDot);
        layoutParams.addRule(ABOVE, viewAppsBot.getId());
        if (anchor != -1) addView(viewDotPager, anchor, layoutParams);
        else addView(viewDotPager, layoutParams);
    }

    /**
     * Passes pause and resume to the dock and every page; on pause it closes folders and leaves
     * edit mode unless an app removal is running, and on resume it plays the animation chosen by
     * animOpenApp.
     */
    public void pauseAndResume(boolean b) {
        if (!b && !isRemoveApp && indexOfChild(viewShowFolder) != -1) viewShowFolder.onHideFolder();
        showOn = b;
        viewAppsBot.screenOnOff(b);
        for (PageView md : arrPage) {
            md.pauseAndResume(b);
        }
        if (!b && !isRemoveApp && statusView == StatusView.RING) {
            statusView = StatusView.DEFAULT;
            updateStatus();
        }

        if (b) {
            isRemoveApp = false;
            // HIDE means an app was about to open; nothing plays until openApp switches it to
            // SHOW.
            switch (animOpenApp) {
                case ANIM_HIDE:
                    break;
                case ANIM_SHOW:
                    animOpenApp = ANIM_DEFAULT;
                    arrPage.get(pageShow).animationShow(imBg);
                    viewAppsBot.animationShow();
                    for (int i = 0; i < arrPage.size(); i++) {
                        // Pages other than the shown one are reset so none stays in its hidden
                        // pose.
                        if (i != pageShow) arrPage.get(i).gotoDefault();
                    }
                    break;
                case ANIM_SCREEN_OFF:
                    animOpenApp = ANIM_DEFAULT;
                    startAnimLockEnd();
                    break;
            }
        }
    }

    /**
     * Restarts after each removal because checkPageEmpty changes arrPage while it is being walked.
     */
    public void removeAllPageEmpty() {
        for (PageView page : arrPage) {
            if (!(page instanceof PageAppsView)) continue;
            PageAppsView pageApps = (PageAppsView) page;
            if (!pageApps.isEmpty()) continue;
            checkPageEmpty(pageApps);
            removeAllPageEmpty();
            break;
        }
    }

    /**
     * Removes an empty page, keeps pageShow off the library, renumbers every page and slides to a
     * neighbour.
     */
    public void checkPageEmpty(PageAppsView viewPage) {
        if (viewPage.isEmpty()) {
            arrPage.remove(viewPage);
            removeView(viewPage);
            // If the removed page leaves pageShow pointing at the library, it steps back one.
            if (pageShow == arrPage.size() - 1) {
                pageShow--;
            }
            viewDotPager.setPage(pageShow, arrPage.size());
            for (int i = 0; i < arrPage.size(); i++) {
                arrPage.get(i).setAllPage(i, arrPage.size());
            }

            // A page parked off to the right was not on screen, so no slide is needed.
            if (viewPage.getTranslationX() > 1f) {
                return;
            }
            // pageShow is nudged one way so the swipe in the other direction lands on the same
            // index and replays the slide; near the end it slides from the right, elsewhere from
            // the left.
            if (pageShow >= arrPage.size() - 2) {
                pageShow++;
                onSwipeRight();
            } else {
                pageShow--;
                onSwipeLeft();
            }
        }
    }

    /**
     * Drops the app matching both package and class from the app list, dock and pages, removes the
     * first page left empty, then saves.
     */
    public void hideApp(String pkg, String clName) {
        Iterator<ItemApplication> iterator = arrAllApp.iterator();
        ItemApplication deApp = null;
        while (iterator.hasNext()) {
            ItemApplication oldApp = iterator.next();
            if (oldApp.getPkg().equals(pkg) && oldApp.getClassName().equals(clName)) {
                deApp = oldApp;
                break;
            }
        }
        if (deApp != null) {
            arrAllApp.remove(deApp);
        }

        viewAppsBot.removeAppInView(pkg, clName);
        for (PageView page : arrPage) {
            page.hideApp(pkg, clName);
        }
        for (PageView pageView : arrPage) {
            if (!(pageView instanceof PageAppsView)) continue;
            PageAppsView pageApps = (PageAppsView) pageView;
            if (!pageApps.isEmpty()) continue;
            checkPageEmpty(pageApps);
            break;
        }
        MyDatabase.putPageApps(getContext(), arrPage, viewAppsBot);
    }

    public void changeLabelColor() {
        for (PageView viewPage : arrPage) {
            if (viewPage instanceof PageAppsView) {
                PageAppsView pageApps = (PageAppsView) viewPage;
                pageApps.changeLabelColor();
            } else if (viewPage instanceof PageLibraryView) {
                ((PageLibraryView) viewPage).changeLabelColor();
            }
        }
    }

    public void changeTheme() {
        imBgBot.makeBgBlur(bmBg);
        ArrayList<BaseView> arr = viewAppsBot.getArrLauncher();
        for (BaseView v : arr) {
            if (v instanceof ViewApp && v.getApps() instanceof ItemFolder) {
                ((ViewApp) v).changeTheme(MyShare.getTheme(getContext()));
            }
        }
        for (PageView page : arrPage) {
            page.changeTheme();
        }
        viewShowFolder.changeTheme();
        viewSearch.changeTheme();
    }

    public void changeSizeApp(float f) {
        viewAppsBot.updateSizeApp(f);
        for (PageView page : arrPage) {
            if (page instanceof PageAppsView) {
                PageAppsView pageApps = (PageAppsView) page;
                pageApps.updateSizeApp(f);
            }
        }
    }

    /**
     * Sets the library category of the matching app, moves it in the library and saves all
     * categories; unknown apps change nothing.
     */
    public void changeLibrary(String pkg, String name, int position) {
        ItemApplication find = null;
        for (ItemApplication ittApp : arrAllApp) {
            if (!ittApp.getPkg().equals(pkg) || !ittApp.getClassName().equals(name)) continue;
            ittApp.setCategory(position);
            find = ittApp;
            break;
        }
        if (find != null) {
            libraryView.changeCategory(find);
            MyDatabase.putAllCategory(getContext(), arrAllApp);
        }
    }

    /**
     * Updates the icon on the stored app, the dock, app pages and library, then saves the layout.
     */
    public void changeIcon(int idIcon, String pkg, String name, String pathIcon) {
        for (ItemApplication ittApp : arrAllApp) {
            if (ittApp.getPkg().equals(pkg) && ittApp.getClassName().equals(name)) {
                ittApp.setPathIcon(pathIcon);
                ittApp.setAppIconChange(idIcon);
                break;
            }
        }
        viewAppsBot.changePathIcon(idIcon, pkg, name, pathIcon);
        for (PageView viewPage : arrPage) {
            if (viewPage instanceof PageAppsView) {
                PageAppsView pageApps = (PageAppsView) viewPage;
                pageApps.changeIcon(idIcon, pkg, name, pathIcon);
            } else if (viewPage instanceof PageLibraryView) {
                PageLibraryView pageLibrary = (PageLibraryView) viewPage;
                pageLibrary.changeIcon(idIcon, pkg, name, pathIcon);
            }
        }
        MyDatabase.putPageApps(getContext(), arrPage, viewAppsBot);
    }

    public void changeLabel(String pkg, String name, String newLabel) {
        for (ItemApplication ittApp : arrAllApp) {
            if (ittApp.getPkg().equals(pkg) && ittApp.getClassName().equals(name)) {
                ittApp.setLabelChange(newLabel);
                break;
            }
        }
        viewAppsBot.changeLabel(pkg, name, newLabel);
        for (PageView viewPage : arrPage) {
            if (viewPage instanceof PageAppsView) {
                PageAppsView pageApps = (PageAppsView) viewPage;
                pageApps.changeLabel(pkg, name, newLabel);
            } else if (viewPage instanceof PageLibraryView) {
                PageLibraryView pageLibrary = (PageLibraryView) viewPage;
                pageLibrary.changeLabel(pkg, name, newLabel);
            }
        }
        MyDatabase.putPageApps(getContext(), arrPage, viewAppsBot);
    }

    /**
     * Removes an uninstalled package: the first matching list entry, its views in the dock, pages
     * and open folder; then, in normal mode, the first empty page.
     */
    public void removeApp(String s) {
        Iterator<ItemApplication> iterator = arrAllApp.iterator();
        while (iterator.hasNext()) {
            ItemApplication app = iterator.next();
            if (app.getPkg().equals(s)) {
                arrAllApp.remove(app);
                break;
            }
        }

        // A null class name lets the dock match on package alone.
        viewAppsBot.removeAppInView(s, null);
        for (PageView page : arrPage) {
            page.removeApp(s);
        }
        if (indexOfChild(viewShowFolder) != -1) viewShowFolder.removeApp();

        if (statusView != StatusView.DEFAULT) return;
        for (PageView page : arrPage) {
            if (!(page instanceof PageAppsView)) continue;
            PageAppsView pageApps = (PageAppsView) page;
            if (!pageApps.isEmpty()) continue;
            checkPageEmpty(pageApps);
            break;
        }
        //noinspection deprecation
        new Handler().postDelayed(() -> MyDatabase.putPageApps(getContext(), arrPage, viewAppsBot), 250);

    }

    public void addApp(String pkg, String name) {
        ItemApplication itemApp = LoadApps.findAppForPackage(getContext().getApplicationContext(), pkg, name);
        if (itemApp != null) addApp(itemApp);
    }

    public void addApp(String s) {
        ItemApplication itemApp = LoadApps.findAppForPackage(getContext().getApplicationContext(), s);
        if (itemApp != null) addApp(itemApp);
    }

    /**
     * Adds a new app to the library and to the last app page, or to a new page at the end when it
     * is full, then saves in normal mode.
     */
    private void addApp(ItemApplication itemApp) {
        arrAllApp.add(itemApp);
        libraryView.addApp(itemApp);
        PageAppsView pageApp = null;
        // With more than two pages, index size - 2 is the last app page.
        if (arrPage.size() > 2) {
            pageApp = (PageAppsView) arrPage.get(arrPage.size() - 2);
        }
        if (pageApp == null || pageApp.getEmptyBox() <= 0) {
            pageApp = newPageEnd();
            pageApp.addItem(itemApp);
            // If the library was showing, it has moved one index up; pageShow follows it and
            // onSwipeRight steps back onto the new page, parked one screen to the left.
            if (pageShow == arrPage.size() - 2) {
                pageApp.setTranslationX(-getResources().getDisplayMetrics().widthPixels);
                pageShow++;
                onSwipeRight();
            } else pageApp.setTranslationX(getResources().getDisplayMetrics().widthPixels);
        } else {
            pageApp.addItem(itemApp);
            // Jumps to the page that took the app only while the screen is active.
            if (showOn) gotoPage(arrPage.size() - 2);
        }
        if (statusView != StatusView.DEFAULT) return;

        MyDatabase.putPageApps(getContext(), arrPage, null);
    }

    /**
     * Replaces the first stored entry with the same package with a freshly read one and refreshes
     * the library, app pages up to the first that reports a change, and the dock.
     */
    public void updateApp(String pkg) {
        ItemApplication itemApp;
        if ((itemApp = LoadApps.findAppForPackage(getContext().getApplicationContext(), pkg)) == null)
            return;
        Iterator<ItemApplication> iterator = arrAllApp.iterator();
        while (iterator.hasNext()) {
            ItemApplication app = iterator.next();
            if (app.getPkg().equals(itemApp.getPkg())) {
                arrAllApp.remove(app);
                arrAllApp.add(itemApp);
                break;
            }
        }

        libraryView.updateApp(itemApp);

        for (int i = 1; i < arrPage.size() - 1; i++) {
            if (!(arrPage.get(i) instanceof PageAppsView)) continue;

            PageAppsView pageApp = (PageAppsView) arrPage.get(i);
            if (pageApp.onUpdateApp(itemApp)) break;
        }
        viewAppsBot.updateApp(itemApp);

        if (statusView != StatusView.DEFAULT) return;

        MyDatabase.putPageApps(getContext(), arrPage, viewAppsBot);
    }

    /**
     * Ticks each page's clock and, with auto theme on, switches the theme when the time-based
     * choice differs from the stored one.
     */
    public void updateTime() {
        for (PageView viewPage : arrPage) {
            viewPage.updateTime();
        }
        if (MyShare.getAutoTheme(getContext())) {
            boolean onTheme = OtherUtils.getThemeAuto();
            if (onTheme != MyShare.getTheme(getContext())) {
                MyShare.putTheme(getContext(), onTheme);
                changeTheme();
            }
        }
    }

    /**
     * Clamps to an app page: the widget page reports 1 and the library reports size - 2.
     */
    public int getPageShow() {
        if (pageShow == 0) return 1;
        if (pageShow == arrPage.size() - 1) return arrPage.size() - 2;
        return pageShow;
    }

    public void changeNotification(String pkg, int amount) {
        for (PageView page : arrPage) {
            if (page instanceof PageAppsView) {
                PageAppsView pageApps = (PageAppsView) page;
                pageApps.changeNotification(pkg, amount);
            }
        }
        viewAppsBot.changeNotification(pkg, amount);
    }

    public void removeAllNotification() {
        for (PageView page : arrPage) {
            if (page instanceof PageAppsView) {
                PageAppsView pageApps = (PageAppsView) page;
                pageApps.removeNotification();
            }
        }

        viewAppsBot.removeNotification();
    }

    public StatusView getStatusView() {
        return statusView;
    }

    /**
     * With the screen off edit mode is refused and DEFAULT is used instead.
     */
    public void setStatusView(StatusView status) {
        if (screenIsOn) statusView = status;
        else statusView = StatusView.DEFAULT;
        updateStatus();
    }

    /**
     * Leaving edit mode hides the buttons, removes empty pages and saves after 250 ms; entering it
     * shows the buttons unless a folder is open and adds a blank page at the end as a drop target.
     */
    public void updateStatus() {
        if (statusView == StatusView.DEFAULT) {
            ActionUtils.playAnim(imAddWidget, false);
            ActionUtils.playAnim(tvDone, false);
            ActionUtils.hideNavigation((Activity) getContext());
            removeAllPageEmpty();
            //noinspection deprecation
            new Handler().postDelayed(() -> MyDatabase.putPageApps(getContext(), arrPage, viewAppsBot), 250);
        } else if (statusView == StatusView.RING) {
            if (indexOfChild(viewShowFolder) == -1) {
                ActionUtils.playAnim(imAddWidget, true);
                ActionUtils.playAnim(tvDone, true);
            }
            newPageEnd();
        }

        viewAppsBot.setStatus(statusView);
        for (PageView page : arrPage) {
            page.setStatus(statusView);
        }
    }

    /**
     * Screen-on animation for the dock and the shown page, run by pauseAndResume after
     * ANIM_SCREEN_OFF.
     */
    public void startAnimLockEnd() {
        viewAppsBot.animScreenOn();
        arrPage.get(pageShow).animationScreenOn();
    }

    /**
     * Marks the screen off, closes the topmost overlay, restores the widget page and moves off the
     * widget or library page so the next screen-on shows an app page.
     */
    public void screenTurnOff() {
        viewAppsBot.animScreenOff();
        screenIsOn = false;
        animOpenApp = ANIM_SCREEN_OFF;

        // With exactly two pages it stops here, after the dock animation and flags.
        if (arrPage.size() == 2) return;

        onBackPress();
        if (widgetPageView.getVisibility() == GONE) {
            widgetPageView.setVisibility(VISIBLE);
            widgetPageView.setAlpha(1f);
        }
        if (pageShow == 0) {
            onSwipeLeft();
        } else if (pageShow == arrPage.size() - 1) {
            if (libraryView.checkSearchShow()) libraryView.goneLayoutSearch();
            onSwipeRight();
        }

        arrPage.get(pageShow).animationScreenOff();
    }

    /**
     * The folder view is inserted at the drag layer's start index so drags draw above it.
     */
    public void showFolder(ViewApp viewApp) {
        if (indexOfChild(viewShowFolder) == -1) {
            addView(viewShowFolder, myDragDrop.getIndexViewStart(), new LayoutParams(-1, -1));
        }
        viewShowFolder.setFolder(viewApp, statusView, vBlur, getHeight());
        if (statusView == StatusView.RING) {
            ActionUtils.playAnim(imAddWidget, false);
            ActionUtils.playAnim(tvDone, false);
        }
    }

    /**
     * Closes every open overlay in one press; if nothing was open and the screen is active, it
     * returns to the first app page.
     */
    public void homePress() {
        boolean isCheckHided = true;
        if (viewCustomWidget != null && rlAll.indexOfChild(viewCustomWidget) != -1) {
            viewCustomWidget.hideView();
            isCheckHided = false;
        }
        if (viewPickCity != null && rlAll.indexOfChild(viewPickCity) != -1) {
            viewPickCity.hideView();
            isCheckHided = false;
        }
        if (viewPickContact != null && rlAll.indexOfChild(viewPickContact) != -1) {
            viewPickContact.hideView();
            isCheckHided = false;
        }
        if (viewEditWidget != null && rlAll.indexOfChild(viewEditWidget) != -1) {
            viewEditWidget.hideView();
            isCheckHided = false;
        }
        if (viewSizeWidget != null && rlAll.indexOfChild(viewSizeWidget) != -1) {
            viewSizeWidget.hideView(false);
            isCheckHided = false;
        }
        if (rlAll.indexOfChild(viewPickWidget) != -1) {
            viewPickWidget.hideView();
            isCheckHided = false;
        }

        if (rlAll.indexOfChild(viewSearch) != -1) {
            viewSearch.onCancel();
            isCheckHided = false;
        }

        // On the library with nothing open, home slides back one page.
        if (pageShow == arrPage.size() - 1) {
            if (libraryView.backPress()) isCheckHided = false;
            if (viewShowLibrary != null && rlAll.indexOfChild(viewShowLibrary) != -1) {
                viewShowLibrary.onCloseApp();
                isCheckHided = false;
            }
            if (isCheckHided) {
                onSwipeRight();
                isCheckHided = false;
            }
        }
        if (rlAll.indexOfChild(viewLongClick) != -1) {
            viewLongClick.onCancel();
            isCheckHided = false;
        }
        if (indexOfChild(viewShowFolder) != -1) {
            viewShowFolder.onHideFolder();
            isCheckHided = false;
        }

        if (statusView == StatusView.RING) {
            setStatusView(StatusView.DEFAULT);
            isCheckHided = false;
        }

        if (isCheckHided && showOn) {
            gotoPage(1);
        }
    }

    /**
     * Closes only the topmost open overlay, checked from widget editors down to edit mode, and
     * returns after the first match.
     */
    public void onBackPress() {
        if (viewCustomWidget != null && rlAll.indexOfChild(viewCustomWidget) != -1) {
            viewCustomWidget.hideView();
            return;
        }
        if (viewPickCity != null && rlAll.indexOfChild(viewPickCity) != -1) {
            viewPickCity.hideView();
            return;
        }
        if (viewPickContact != null && rlAll.indexOfChild(viewPickContact) != -1) {
            viewPickContact.hideView();
            return;
        }
        if (viewEditWidget != null && rlAll.indexOfChild(viewEditWidget) != -1) {
            viewEditWidget.hideView();
            return;
        }
        if (viewSizeWidget != null && rlAll.indexOfChild(viewSizeWidget) != -1) {
            viewSizeWidget.hideView(false);
            return;
        }
        if (rlAll.indexOfChild(viewPickWidget) != -1) {
            viewPickWidget.hideView();
            return;
        }
        if (rlAll.indexOfChild(viewSearch) != -1) {
            viewSearch.onCancel();
            return;
        }
        // On the library, back first closes its inner views, then slides to the last app page.
        if (pageShow == arrPage.size() - 1 && arrPage.size() > 2) {
            if (libraryView.backPress()) return;
            if (viewShowLibrary != null && rlAll.indexOfChild(viewShowLibrary) != -1) {
                viewShowLibrary.onCloseApp();
                return;
            }
            onSwipeRight();
            return;
        }
        if (rlAll.indexOfChild(viewLongClick) != -1) {
            viewLongClick.onCancel();
            return;
        }
        if (indexOfChild(viewShowFolder) != -1) {
            viewShowFolder.onHideFolder();
            return;
        }
        if (statusView == StatusView.RING) {
            setStatusView(StatusView.DEFAULT);
        }
    }

    /**
     * Wakes every page and, if any weather or colour clock widget exists, refreshes weather when
     * the last update is two or more hours away.
     */
    public void screenTurnOn() {
        screenIsOn = true;
        boolean isWeather = false;
        for (PageView viewPage : arrPage) {
            viewPage.screenTurnOn();
            if (!isWeather) {
                if (viewPage instanceof PageAppsView) {
                    PageAppsView pageApps = (PageAppsView) viewPage;
                    for (BaseView v : pageApps.getArrLauncher()) {
                        if (v.getApps() instanceof ItemWidgetWeather || v.getApps() instanceof ItemWidgetColorClock) isWeather = true;
                    }
                } else if (viewPage instanceof PageWidgetView) {
                    PageWidgetView pageWidget = (PageWidgetView) viewPage;
                    for (ViewWidget v : pageWidget.getArrWidget()) {
                        if (v.getApps() instanceof ItemWidgetWeather || v.getApps() instanceof ItemWidgetColorClock) isWeather = true;
                    }
                }
            }
        }
        // Math.abs also triggers a refresh when the stored time lies in the future.
        if (isWeather && Math.abs(MyShare.getTimeUpdateWeather(getContext()) - System.currentTimeMillis()) >= AlarmManager.INTERVAL_HOUR * 2) {
            OtherUtils.getLocation(getContext(), new LocationResult() {
                @Override
                public void onResult(String[] arrResult) {
                    // A result with fewer than two entries lacks latitude and longitude and is
                    // ignored.
                    if (arrResult == null || arrResult.length <= 1) return;
                    String s = OtherUtils.getAddress(getContext(), arrResult[0], arrResult[1]);
                    MyShare.putLoc(getContext(), arrResult[0], arrResult[1]);
                    GetWeather.getWeather(getContext(), arrResult[0], arrResult[1], s,null);
                }

                @Override
                public void onShowError() {
                    // When location fails, the last saved location is used.
                    String[] arrResult = MyShare.getLoc(getContext());
                    String s = OtherUtils.getAddress(getContext(), arrResult[0], arrResult[1]);
                    GetWeather.getWeather(getContext(), arrResult[0], arrResult[1], s,null);
                }
            });
        }

    }

    public int getPageShowReal() {
        return pageShow;
    }

    public RelativeLayout getRlAll() {
        return rlAll;
    }

    /**
     * True when no wallpaper image is shown.
     */
    public boolean getWallpaperNull() {
        return (imBg.getVisibility() == GONE);
    }

    /**
     * Callbacks from the widget page; showSearch fades the widget page out while search opens from
     * page 0.
     */
    public class WidgetPageCallback implements WidgetPageResult {
        @Override
        public void showSearch() {
            showSearchLayout();
            if (vBlur.getVisibility() == GONE) vBlur.setVisibility(VISIBLE);
            viewSearch.swipeDown(0);
            widgetPageView.animate()
                    .alpha(0f)
                    .setDuration(400)
                    .withEndAction(() -> widgetPageView.setVisibility(View.GONE)).start();
        }

        @Override
        public void updateWidgetSystem(ViewWidgetSystem widgetPage) {
            orgResult.updateWidgetSystem(widgetPage);
        }
    }

    /**
     * Called once the host returns an id for itemWidgetSystem; on an app page without room, a new
     * page is added at the end and the widget goes there.
     */
    public void widgetSystemAdd(int id) {
        itemWidgetSystem.setId(id);
        if (pageShow == 0) {
            widgetPageView.addWidget(itemWidgetSystem);
            itemWidgetSystem = null;
        } else {
            boolean isAdded;
            // On the library page the widget is treated as added and is not placed anywhere.
            if (arrPage.get(pageShow) instanceof PageAppsView) {
                isAdded = ((PageAppsView) arrPage.get(pageShow)).addWidget(itemWidgetSystem);
            } else {
                isAdded = true;
            }
            if (!isAdded) {
                newPageEnd();
                gotoPage(arrPage.size() - 2);
                ((PageAppsView) arrPage.get(arrPage.size() - 2)).addWidget(itemWidgetSystem);
            }
            itemWidgetSystem = null;
        }
    }

    /**
     * The picker is created once and reused; orgResult decides how to show it.
     */
    public void onPickAddWidget() {
        if (viewPickWidget == null) viewPickWidget = new ViewPickWidget(getContext());
        orgResult.requestWidget(viewPickWidget);
    }

    public void showSettingWidget(BaseSettingWidget view, View v, boolean isAdd) {
        viewSizeWidget = view;
        view.showView(this, v, isAdd, onWidgetPiker);
    }

    /**
     * Closes both pickers and places itemWidget on the widget page, the current app page, or a new
     * page at the end when it does not fit.
     */
    public void addWidget() {
        viewSizeWidget.hideView(true);
        viewPickWidget.hideView();

        // Contact widgets trim their list before placing.
        if (itemWidget instanceof ItemWidgetContact) ((ItemWidgetContact) itemWidget).subList();
        if (itemWidget instanceof ItemWidgetCalendar ||
                itemWidget instanceof ItemWidgetBattery ||
                itemWidget instanceof ItemWidgetPhoto ||
                itemWidget instanceof ItemWidgetClock ||
                itemWidget instanceof ItemWidgetColorClock ||
                itemWidget instanceof ItemWidgetWeather ||
                itemWidget instanceof ItemWidgetContact ||
                itemWidget instanceof ItemWidgetCountdown ||
                itemWidget instanceof ItemWidgetDayCounter ||
                itemWidget instanceof ItemWidgetAnalog) {

            boolean isAdded;
            if (pageShow == 0) {
                widgetPageView.addWidget(itemWidget);
                return;
            }
            if (arrPage.get(pageShow) instanceof PageAppsView) {
                isAdded = ((PageAppsView) arrPage.get(pageShow)).addWidget(itemWidget);
            } else {
                isAdded = false;
            }
            // gotoPage starts the slide before the widget is placed on the new page at size - 2.
            if (!isAdded) {
                newPageEnd();
                gotoPage(arrPage.size() - 2);
                ((PageAppsView) arrPage.get(arrPage.size() - 2)).addWidget(itemWidget);
            }
        }
    }

    /**
     * Icon of the first app with this package, or null when none matches.
     */
    public Bitmap getIcon(String pkg) {
        for (ItemApplication itemApp : arrAllApp) {
            if (itemApp.getPkg().equals(pkg)) {
                return itemApp.getIcon(getContext());
            }
        }
        return null;
    }

    public void onPickPhoto(int type) {
        orgResult.onPickPhoto(type);
    }

    /**
     * Routes a picked photo to a pending photo setting first, then to an open custom editor, and
     * otherwise to the size and setting view.
     */
    public void photoResult(String path, int numSelect) {
        if (baseSetting != null && baseSetting instanceof PhotoSetting) {
            ((PhotoSetting) baseSetting).addPhoto(path);
            baseSetting = null;
        } else if (viewCustomWidget != null && rlAll.indexOfChild(viewCustomWidget) != -1) {
            viewCustomWidget.pickImageResult(path, numSelect);
        } else {
            ((SettingPhoto) viewSizeWidget).addPhoto(path);
        }
    }

    /**
     * Clock, battery and calendar widgets open their system apps; contact widgets handle the tap
     * themselves.
     */
    private void clickWidget(ViewWidget viewWidget) {
        ItemWidget itemWidget = ((ItemWidget) viewWidget.getApps());
        if (itemWidget instanceof ItemWidgetClock ||
                itemWidget instanceof ItemWidgetColorClock) {
            ActionUtils.openClockApp(getContext());
        } else if (itemWidget instanceof ItemWidgetBattery) {
            ActionUtils.openBattery(getContext());
        } else if (itemWidget instanceof ItemWidgetCalendar) {
            ActionUtils.openCalendar(getContext());
        } else if (viewWidget instanceof ViewWidgetContact) {
            ((ViewWidgetContact) viewWidget).onClick();
        }
    }

    /**
     * Six widget types get a new custom editor each time; the rest share one ViewEditWidget,
     * created on first use. Both report back through callbacks that restore edit mode and save.
     */
    public void editWidget(ViewWidget viewWidget, ItemWidget itemWidget) {
        boolean isCustom = true;
        if (itemWidget instanceof ItemWidgetCalendar) {
            viewCustomWidget = new CustomWidgetCalendar(getContext());
        } else if (itemWidget instanceof ItemWidgetBattery) {
            viewCustomWidget = new CustomWidgetBattery(getContext());
        } else if (itemWidget instanceof ItemWidgetColorClock) {
            viewCustomWidget = new CustomWidgetColorClock(getContext());
        } else if (itemWidget instanceof ItemWidgetCountdown) {
            viewCustomWidget = new CustomWidgetCountdown(getContext());
        } else if (itemWidget instanceof ItemWidgetDayCounter) {
            viewCustomWidget = new CustomWidgetDayCounter(getContext());
        } else if (itemWidget instanceof ItemWidgetAnalog) {
            viewCustomWidget = new CustomWidgetAnalog(getContext());
        } else isCustom = false;

        if (isCustom) {
            viewCustomWidget.setData(this, vBlur, new CustomWidgetResult() {
                @Override
                public void onEnd() {
                    // On app pages, edit mode gets its buttons and ringing back, while normal mode
                    // saves; on the widget page that page saves itself.
                    if (pageShow != 0) {
                        if (statusView == StatusView.RING) {
                            ActionUtils.playAnim(imAddWidget, true);
                            ActionUtils.playAnim(tvDone, true);
                            if (itemTouch != null) itemTouch.onRing();
                        }
                        if (statusView == StatusView.DEFAULT) MyDatabase.putPageApps(getContext(), arrPage, null);
                    } else {
                        widgetPageView.save();
                        if (itemTouch != null && widgetPageView.getStatus() == StatusView.RING)
                            itemTouch.onRing();
                    }
                    itemTouch = null;
                }

                @Override
                public void onPickImage(int i, int numImage) {
                    orgResult.onPickPhotoBg(i, numImage);
                }
            });
            if (rlAll.indexOfChild(viewCustomWidget) == -1) {
                if (statusView == StatusView.RING) {
                    ActionUtils.playAnim(imAddWidget, false);
                    ActionUtils.playAnim(tvDone, false);
                }
                rlAll.addView(viewCustomWidget, -1, -1);
            }
            if (viewWidget != null) viewCustomWidget.showView(viewWidget);
            else viewCustomWidget.showView(itemWidget);
        } else {
            if (viewEditWidget == null) {
                viewEditWidget = new ViewEditWidget(getContext());
                viewEditWidget.setData(this, vBlur, new OnWidgetSetting() {
                    @Override
                    public void onEndEdit() {
                        if (pageShow != 0) {
                            if (statusView == StatusView.RING) {
                                ActionUtils.playAnim(imAddWidget, true);
                                ActionUtils.playAnim(tvDone, true);
                                if (itemTouch != null) itemTouch.onRing();
                            }
                            if (statusView == StatusView.DEFAULT) MyDatabase.putPageApps(getContext(), arrPage, null);
                        } else {
                            widgetPageView.save();
                            if (itemTouch != null && widgetPageView.getStatus() == StatusView.RING)
                                itemTouch.onRing();
                        }
                        itemTouch = null;
                    }

                    @Override
                    public void onPickCity(ClockSetting clockSetting) {
                        if (viewPickCity == null) viewPickCity = new ViewPickCity(getContext());
                        viewPickCity.showView(ViewOrg.this, clockSetting);
                    }

                    @Override
                    public void updateAllWidgetWeather() {
                        if (pageShow != 0) {
                            for (PageView page : arrPage) {
                                page.updateWeatherWidget();
                            }
                        } else {
                            widgetPageView.updateWeatherWidget();
                        }
                    }

                    @Override
                    public void onPickContact(ContactSetting setting) {
                        if (viewPickContact == null) viewPickContact = new ViewPickContact(getContext());
                        viewPickContact.showView(ViewOrg.this, setting);
                    }

                    @Override
                    public void onPickPhoto(PhotoSetting setting, int numPick) {
                        // Kept so photoResult can hand the picked path to this setting.
                        baseSetting = setting;
                        orgResult.onPickPhoto(numPick);
                    }

                    @Override
                    public void onDownloadAnim(WeatherSetting widgetSetting) {
                        // The editor is hidden and the weather setting kept while orgResult
                        // handles the download.
                        viewEditWidget.hideView();
                        baseSetting = widgetSetting;
                        orgResult.onDownloadAnim();
                    }
                });
            }
            if (rlAll.indexOfChild(viewEditWidget) == -1) {
                if (statusView == StatusView.RING) {
                    ActionUtils.playAnim(imAddWidget, false);
                    ActionUtils.playAnim(tvDone, false);
                }
                rlAll.addView(viewEditWidget, -1, -1);
            }
            viewEditWidget.showView(viewWidget);
        }
    }

    /**
     * Lifts itemTouch into the drag layer of the shown page, or of the dock when its label is
     * hidden, which marks a dock item.
     */
    private void startDrag() {
        myDragDrop.onStartDrag();
        itemTouch.startDrag();

        if (arrPage.get(pageShow).indexOfChild(itemTouch) != -1) {
            arrPage.get(pageShow).addViewDrag(itemTouch);
        } else if (itemTouch.isHideLabel()) {
            viewAppsBot.addViewDrag(itemTouch);
        }
    }

    /**
     * On the widget page, the page fades out while the menu shows; a null blur is passed for items
     * inside folders.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showLongApp(BaseView viewTouch, MyViewBlur vBlur) {
        if (pageShow == 0) {
            widgetPageView.animate().alpha(0f).setDuration(300).withEndAction(() -> widgetPageView.setVisibility(GONE)).start();
        }

        if (rlAll.indexOfChild(viewLongClick) == -1) rlAll.addView(viewLongClick, -1, -1);
        viewLongClick.onSetData(getHeight(), viewTouch, vBlur, pageShow);
    }

    /**
     * Upgrade dialog; choosing to upgrade is passed to orgResult.
     */
    public void showDialogAds() {
        new DialogUpdateWidget(getContext(), 2, new DialogUpdateWidget.UpdateResult() {
            @Override
            public void onGoPro(int id) {
                orgResult.gotoPremium(id);
            }
        }).show();
    }

    /**
     * Handles the long-press menu: restoring views when it closes and running the chosen shortcut.
     */
    public class LongClickResult implements ViewLongClick.ActionResult {

        @Override
        public void onStartEnd() {
            if (pageShow == 0) {
                widgetPageView.setVisibility(VISIBLE);
                widgetPageView.animate().alpha(1f).setDuration(300).start();
            }
            if (indexOfChild(viewShowFolder) != -1)
                viewShowFolder.animate().alpha(1f).setDuration(300).start();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onEndAction() {
            // The blur is kept while a folder or a widget editor still needs it.
            if (rlAll.indexOfChild(viewLongClick) != -1) rlAll.removeView(viewLongClick);
            itemTouch = null;
            if (pageShow != 0 && indexOfChild(viewShowFolder) == -1 && rlAll.indexOfChild(viewEditWidget) == -1 && rlAll.indexOfChild(viewCustomWidget) == -1)
                vBlur.setVisibility(GONE);
        }

        @Override
        public void onShortcutAction(BaseView viewTouch, ItemShortcut itemShortcut) {
            // Shortcuts are matched by their string resource id.
            if (itemShortcut.getText() == R.string.edit_home_screen) {
                itemTouch = null;
                if (pageShow == 0) {
                    widgetPageView.onRing();
                } else {
                    // Enters edit mode through onLongClick with itemTouch cleared, then passes the
                    // new mode to an open folder.
                    onLongClick();
                    if (indexOfChild(viewShowFolder) == -1) return;
                    viewShowFolder.changeStatus(statusView);
                }
            } else if (itemShortcut.getText() == R.string.remove_app) {
                if (viewTouch.getApps() instanceof ItemApplication) {
                    onRemoveApp(((ItemApplication) viewTouch.getApps()));
                }
            } else if (itemShortcut.getText() == R.string.app_info) {
                if (viewTouch.getApps() instanceof ItemApplication) {
                    ActionUtils.openInfo(getContext(), ((ItemApplication) viewTouch.getApps()).getPkg());
                }
            } else if (itemShortcut.getText() == R.string.hidden_app) {
                // Hiding asks first, then stores the app in the hidden list, removes it from the
                // open folder, the app list, the pages or the dock, and saves.
                new DialogNotification(getContext(), getContext().getString(R.string.remove) + " \"" + viewTouch.getApps().getLabel() + "\"?",
                        getContext().getString(R.string.content_remove_app),
                        getContext().getString(R.string.remove_from_home), new DialogResult() {
                    @Override
                    public void onAction() {
                        if (viewTouch.getApps() instanceof ItemApplication) {
                            ItemApplication deApp = (ItemApplication) viewTouch.getApps();
                            //add to hide
                            ArrayList<ItemHide> arr = MyShare.getArrHideApp(getContext());
                            // A missing stored list starts empty.
                            if (arr == null) arr = new ArrayList<>();
                            arr.add(new ItemHide(deApp.getPkg(), deApp.getClassName()));
                            MyShare.putArrHideApp(getContext(), arr);

                            if (indexOfChild(viewShowFolder) != -1) {
                                viewShowFolder.hideApp(deApp.getPkg(), deApp.getLabel());
                            }
                            Iterator<ItemApplication> iterator = arrAllApp.iterator();
                            ItemApplication find;
                            while (iterator.hasNext()) {
                                find = iterator.next();
                                if (find.getPkg().equals(deApp.getPkg()) && find.getClassName().equals(deApp.getClassName())) {
                                    arrAllApp.remove(find);
                                    break;
                                }
                            }
                        }
                        // A view not in the dock is removed from app pages, stopping at the first
                        // page left empty.
                        if (viewAppsBot.indexOfChild(viewTouch) == -1) {
                            for (PageView page : arrPage) {
                                if (!(page instanceof PageAppsView)) continue;

                                page.pauseAndResume(true);
                                page.removeApp((((ItemApplication) viewTouch.getApps()).getPkg()));
                                PageAppsView pageApps = (PageAppsView) page;
                                if (pageApps.isEmpty()) {
                                    checkPageEmpty(pageApps);
                                    break;
                                }
                            }
                        } else {
                            viewAppsBot.removeItem(viewTouch);
                        }
                        MyDatabase.putPageApps(getContext(), arrPage, viewAppsBot);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
            } else if (itemShortcut.getText() == R.string.remove_folder) {
                onRemoveFolder(viewTouch);
            } else if (itemShortcut.getText() == R.string.remove_widget) {
                onRemoveWidget(viewTouch.getApps());
            } else if (itemShortcut.getText() == R.string.edit_widget) {
                if (!(viewTouch instanceof ViewWidget)) return;
                editWidget(((ViewWidget) viewTouch), ((ItemWidget) viewTouch.getApps()));
            } else if (itemShortcut.getText() == R.string.share_app) {
                if (!(viewTouch.getApps() instanceof ItemApplication)) return;
                ActionUtils.shareApp(getContext(), ((ItemApplication) viewTouch.getApps()).getPkg());
            } else if (itemShortcut.getText() == R.string.rename) {
                // Renaming a folder enters edit mode and replays a tap so the folder opens, then
                // starts title editing.
                if (viewTouch instanceof ViewApp) {
                    statusView = StatusView.RING;
                    updateStatus();
                    itemTouch = viewTouch;
                    onClick();
                    viewShowFolder.editTitle();
                } else if (viewTouch instanceof ViewWidget) {
                    new DialogRenameWidget(getContext(), viewTouch.getApps().getLabel(), name -> {
                        ((ViewWidget) viewTouch).rename(name);
                        itemTouch = null;
                        if (statusView == StatusView.DEFAULT) MyDatabase.putPageApps(getContext(), arrPage, null);
                    }).show();
                }
                // The menu is removed here because renaming does not go through onEndAction.
                if (rlAll.indexOfChild(viewLongClick) == -1)
                    return;
                rlAll.removeView(viewLongClick);
            }
        }

        @Override
        public void onStartApp(BaseView viewTouch) {
            if (rlAll.indexOfChild(viewLongClick) != -1) rlAll.removeView(viewLongClick);
            // On the widget page no app is opened from the menu.
            if (pageShow == 0) {
                itemTouch = null;
                return;
            }
            vBlur.setVisibility(GONE);
            if (viewTouch.getApps() instanceof ItemApplication) {
                animOpenApp = ANIM_HIDE;
                openApp(((ItemApplication) viewTouch.getApps()));
            }
            itemTouch = null;
        }
    }

    public class LibraryResult implements OnShowLibraryResult {

        @Override
        public void onClose() {
            libraryView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300).start();
            // The expanded library group is removed only after its fade ends.
            viewShowLibrary.animate().alpha(0f).setDuration(300).withEndAction(() -> rlAll.removeView(viewShowLibrary)).start();
        }

        @Override
        public void onOpenApp(ItemApplication itemApp) {
            animOpenApp = ANIM_HIDE;
            openApp(itemApp);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<ItemApplication> getArrAllApp() {
        return arrAllApp;
    }

    /**
     * Forwards to the size and setting view last set by showSettingWidget.
     */
    public void updateWidgetSetup() {
        viewSizeWidget.updateWidget();
    }
}
