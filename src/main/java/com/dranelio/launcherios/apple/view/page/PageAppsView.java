package com.dranelio.launcherios.apple.view.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.animation.LinearInterpolator;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.database.MyDatabase;
import com.dranelio.launcherios.apple.database.item.ItemDataSave;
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
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.view.StatusView;
import com.dranelio.launcherios.apple.view.page.app.BaseView;
import com.dranelio.launcherios.apple.view.page.app.ItemTouchResult;
import com.dranelio.launcherios.apple.view.page.app.ViewApp;
import com.dranelio.launcherios.apple.view.page.app.ViewAppCalendar;
import com.dranelio.launcherios.apple.view.page.app.ViewAppClock;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetAnalogClock;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetBitmap;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetClock;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetContact;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetSystem;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetWeather;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Keeps two structures in step: the list of child views and the occupancy grid. Any method that
 * moves or removes a view must also mark or clear its cells, or later room checks and placements
 * will work from a stale grid.
 */
public class PageAppsView extends PageView {

    /**
     * Callback handed to every view this page creates. It also receives system-widget and folder
     * background requests.
     */
    private ItemTouchResult itemTouchResult;
    /**
     * View currently being dragged on this page. addViewDrag sets it and removeViewDrag clears it
     * to null, and onChangeItem and reorganizeWidget read it.
     */
    private BaseView viewDrag;
    /**
     * Views shown on this page. sortView orders them by footprint size, largest first, and then by
     * getLoc. Several loops here remove from the list while walking it, so they walk it backwards
     * or break straight after the change.
     */
    private final ArrayList<BaseView> arrLauncher = new ArrayList<>();
    /**
     * Occupancy grid indexed [column][row]. It has 4 columns and matrixApp[0].length rows, and a
     * nonzero cell holds the size of the item covering it.
     */
    private int[][] matrixApp;

    public PageAppsView(Context context) {
        super(context);
    }

    /**
     * Ignores page moves while the page count is 3 or fewer; otherwise the base class handles the
     * move.
     */
    @Override
    public void onMovePage(float dx, int pos) {
        if (allPage <= 3) {
            return;
        }
        super.onMovePage(dx, pos);
    }

    /**
     * Replaces the grid with an empty one of the given row count. No cells are marked for views
     * already in arrLauncher, so call this before adding items, or rebuild the app cells
     * afterwards with setMatrixApp or reorganizeApps(null).
     */
    public void setRow(int row) {
        // 4 columns, each holding "row" cells; a cell stores the size of the item occupying it
        matrixApp = new int[4][row];
    }

    /**
     * Passes marTop along as the top padding, so setItemTouchResult, which stores marTop, has to
     * be called first.
     */
    public void setPageApps(int page, int indexScreen, int allPage) {
        setPage(marTop, page, indexScreen, allPage);
    }

    /**
     * Stores the top offset that every row position is measured from, and the callback that each
     * new view receives.
     */
    public void setItemTouchResult(int topPadding, ItemTouchResult itemTouchResult) {
        this.marTop = topPadding;
        this.itemTouchResult = itemTouchResult;
    }

    /**
     * Builds a view for an item and places it when there is room. Applications get a clock or
     * calendar view when getAppIconChange is 1 or 2 and a plain ViewApp otherwise, widgets get a
     * generic ViewWidget, and the label colour is applied before placement.
     */
    public BaseView addItem(BaseItem item) {
        BaseView baseView = null;
        if (item instanceof ItemApplication) {
            ItemApplication itemApplication = (ItemApplication) item;
            if (itemApplication.getAppIconChange() == 1) {
                baseView = new ViewAppClock(getContext());
            } else if (itemApplication.getAppIconChange() == 2) {
                baseView = new ViewAppCalendar(getContext());
            } else {
                baseView = new ViewApp(getContext());
            }
        } else if (item instanceof ItemWidget) {
            baseView = new ViewWidget(getContext());
        }
        // Any other item type, a folder for example, falls back to a plain ViewApp.
        if (baseView == null) {
            baseView = new ViewApp(getContext());
        }
        baseView.setApps(item);
        baseView.changeLabelColor(MyShare.getColorLabel(getContext()));
        // When checkEmptyBox finds no room, the view is still returned, but it is neither added to
        // arrLauncher nor attached to the layout.
        if (checkEmptyBox(item.getSizeView())) {
            addItem(baseView);
        }

        return baseView;
    }

    /**
     * Creates the concrete widget view for the item's subclass, places it, gives a long-press
     * haptic, and for system widgets reports the new view to the callback. Six subclasses share
     * ViewWidgetBitmap.
     */
    public boolean addWidget(ItemWidget itemWidget) {
        if (checkEmptyBox(itemWidget.getSizeView())) {
            BaseView widget = null;
            if (itemWidget instanceof ItemWidgetCalendar) {
                widget = new ViewWidgetBitmap(getContext());
            } else if (itemWidget instanceof ItemWidgetBattery) {
                widget = new ViewWidgetBitmap(getContext());
            } else if (itemWidget instanceof ItemWidgetPhoto) {
                widget = new ViewWidgetBitmap(getContext());
            } else if (itemWidget instanceof ItemWidgetColorClock) {
                widget = new ViewWidgetBitmap(getContext());
            } else if (itemWidget instanceof ItemWidgetCountdown) {
                widget = new ViewWidgetBitmap(getContext());
            } else if (itemWidget instanceof ItemWidgetDayCounter) {
                widget = new ViewWidgetBitmap(getContext());
            } else if (itemWidget instanceof ItemWidgetClock) {
                widget = new ViewWidgetClock(getContext());
            } else if (itemWidget instanceof ItemWidgetWeather) {
                widget = new ViewWidgetWeather(getContext());
            } else if (itemWidget instanceof ItemWidgetSystem) {
                widget = new ViewWidgetSystem(getContext());
            } else if (itemWidget instanceof ItemWidgetContact) {
                widget = new ViewWidgetContact(getContext());
            } else if (itemWidget instanceof ItemWidgetAnalog) {
                widget = new ViewWidgetAnalogClock(getContext());
            }
            // A widget subclass missing from the chain above leaves widget null, and then nothing
            // is added.
            if (widget != null) {
                widget.setApps(itemWidget);
                widget.screenOnOff(true);
                addItem(widget);
                performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                // Only system widgets need the extra callback, which receives the placed view.
                if (itemWidget instanceof ItemWidgetSystem) {
                    itemTouchResult.updateWidgetSystem((ViewWidgetSystem) widget);
                }
            }
            // The result reflects the room check alone: true is returned whether or not a view was
            // created.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Registers the callback, appends the view to the list and gives it grid cells. Widgets go to
     * the slot found by getLocEmptyWidget, and other views go to the first free cell where
     * setLocationView succeeds.
     */
    private void addItem(BaseView baseView) {
        baseView.setItemTouchResult(itemTouchResult);
        arrLauncher.add(baseView);

        // The slot is computed for every view, but only the widget branch uses it.
        int[] index = getLocEmptyWidget(baseView.getApps().getSizeView());
        if (baseView instanceof ViewWidget) {
            setLocationView(index[0], index[1], baseView, true);
        } else {
            // Row-major scan, rows outer and columns inner. A one-cell view takes the first free
            // cell, for example cell (0,1) when all four cells of row 0 are taken.
            for (int m = 0; m < matrixApp[0].length; m++) {
                for (int n = 0; n < 4; n++) {
                    if (matrixApp[n][m] != 0) {
                        continue;
                    }
                    if (setLocationView(n, m, baseView, true)) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Builds a replacement app view whose class follows getAppIconChange, with the same 1 and 2
     * rule as addItem. It neither attaches the view nor marks the grid.
     */
    private ViewApp makeViewApp(ItemApplication itemApplication) {
        ViewApp baseView;
        if (itemApplication.getAppIconChange() == 1) {
            baseView = new ViewAppClock(getContext());
        } else if (itemApplication.getAppIconChange() == 2) {
            baseView = new ViewAppCalendar(getContext());
        } else {
            baseView = new ViewApp(getContext());
        }
        baseView.setItemTouchResult(itemTouchResult);
        baseView.setApps(itemApplication);

        return baseView;
    }

    /**
     * Converts grid cell (xIndex, yIndex) into a translation, marks the item's footprint and, when
     * isAddToLayout is set, attaches the view at the footprint's pixel size. It returns false, and
     * changes nothing, when a widget's alignment rule rejects the cell.
     */
    private boolean setLocationView(int xIndex, int yIndex, BaseView baseView, boolean isAddToLayout) {
        float wAppNew = getResources().getDisplayMetrics().widthPixels * 23.0F / 100.0F;
        float hAppNew = getResources().getDisplayMetrics().widthPixels * 24.4F / 100.0F;
        float xLocation = getResources().getDisplayMetrics().widthPixels * 4.0F / 100.0F + xIndex * wAppNew;
        // With a screen width of 1080 a cell is 248.4 by 263.52 px, the left margin is 43.2 and
        // the extra top margin is 69.12. Cell (2,1) therefore lands at x = 43.2 + 2*248.4 = 540.0
        // and y = marTop + 69.12 + 263.52 = marTop + 332.64.
        float yLocation = marTop + getResources().getDisplayMetrics().widthPixels * 6.4F / 100.0F + yIndex * hAppNew;

        BaseItem baseItem = baseView.getApps();
        // A one-cell item fits any cell, and the caller must have checked that the cell is free.
        if (baseItem.getSizeView() == 1) {
            setInMatrix(xIndex, yIndex, baseItem.getSizeView());
            if (isAddToLayout) {
                addView(baseView, (int) wAppNew, (int) hAppNew);
            }

            baseView.setLocation(xLocation, yLocation, false);
            return true;
        } else {
            if (baseItem.getSizeView() == 4) {
                // A 2x2 widget needs an even column and an even row, plus a row below it. With 6
                // rows the valid top-left cells are columns 0 or 2 on rows 0, 2 or 4.
                if (xIndex % 2 == 0 && yIndex % 2 == 0 && yIndex < matrixApp[0].length - 1) {
                    setInMatrix(xIndex, yIndex, baseItem.getSizeView());
                    if (isAddToLayout) {
                        // The cast applies before the doubling, so with a cell width of 248.4 the
                        // widget is 2*248 = 496 px wide.
                        addView(baseView, (int) wAppNew * 2, (int) hAppNew * 2);
                    }
                    baseView.setLocation(xLocation, yLocation, false);
                    ((ItemWidget) baseView.getApps()).setLoc(xIndex, yIndex);
                    return true;
                }
            } else if (baseItem.getSizeView() == 8) {
                // A 4x2 widget spans the full width, so it must start in column 0 on an even row
                // that has a row below it.
                if (xIndex == 0 && yIndex % 2 == 0 && yIndex < matrixApp[0].length - 1) {
                    setInMatrix(xIndex, yIndex, baseItem.getSizeView());
                    if (isAddToLayout) {
                        addView(baseView, (int) wAppNew * 4, (int) hAppNew * 2);
                    }
                    baseView.setLocation(xLocation, yLocation, false);
                    ((ItemWidget) baseView.getApps()).setLoc(xIndex, yIndex);
                    return true;
                }
            } else if (baseItem.getSizeView() == 16) {
                // A 4x4 widget starts in column 0 on an even row with three rows beneath it: row 0
                // or 2 when there are 6 rows, and only row 0 when there are 4 or 5.
                if (xIndex == 0 && yIndex % 2 == 0 && yIndex < matrixApp[0].length - 3) {
                    setInMatrix(xIndex, yIndex, baseItem.getSizeView());
                    if (isAddToLayout) {
                        addView(baseView, (int) wAppNew * 4, (int) hAppNew * 4);
                    }
                    baseView.setLocation(xLocation, yLocation, false);
                    ((ItemWidget) baseView.getApps()).setLoc(xIndex, yIndex);
                    return true;
                }
            }
        }

        // Reached when the size is not 1, 4, 8 or 16 or when a widget's alignment test fails.
        return false;
    }

    /**
     * Counts the zero cells across all rows and columns. For example, a 4x6 grid holding 5 apps
     * and nothing else gives 19.
     */
    public int getEmptyBox() {
        int empty = 0;
        for (int i = 0; i < matrixApp[0].length; i++) {
            for (int j = 0; j < 4; j++) {
                if (matrixApp[j][i] == 0) {
                    empty++;
                }
            }
        }
        return empty;
    }

    /**
     * Answers whether an item of the given footprint would fit, judged only by zero cells. Sizes
     * 1, 4 and 8 have their own branches, and any other size is treated as a full-width block
     * whose height depends on the row count.
     */
    public boolean checkEmptyBox(int type) {
        if (type != 1 && type != 4 && type != 8) {
            // A 6-row grid needs 4 fully free consecutive rows, a 5-row grid needs 3, and any
            // other row count needs 2. In every case i runs only while i < rows - 3.
            for (int i = 0; i < matrixApp[0].length - 3; i++) {
                if (matrixApp[0].length == 6) {
                    if (matrixApp[0][i] == 0 && matrixApp[1][i] == 0 && matrixApp[2][i] == 0 && matrixApp[3][i] == 0) {
                        if (matrixApp[0][i + 1] == 0 && matrixApp[1][i + 1] == 0 && matrixApp[2][i + 1] == 0 && matrixApp[3][i + 1] == 0) {
                            if (matrixApp[0][i + 2] == 0 && matrixApp[1][i + 2] == 0 && matrixApp[2][i + 2] == 0 && matrixApp[3][i + 2] == 0) {
                                if (matrixApp[0][i + 3] == 0 && matrixApp[1][i + 3] == 0 && matrixApp[2][i + 3] == 0 && matrixApp[3][i + 3] == 0) {
                                    return true;
                                }
                            }
                        }
                    }
                } else if (matrixApp[0].length == 5) {
                    if (matrixApp[0][i] == 0 && matrixApp[1][i] == 0 && matrixApp[2][i] == 0 && matrixApp[3][i] == 0) {
                        if (matrixApp[0][i + 1] == 0 && matrixApp[1][i + 1] == 0 && matrixApp[2][i + 1] == 0 && matrixApp[3][i + 1] == 0) {
                            if (matrixApp[0][i + 2] == 0 && matrixApp[1][i + 2] == 0 && matrixApp[2][i + 2] == 0 && matrixApp[3][i + 2] == 0) {
                                return true;
                            }
                        }
                    }
                } else {
                    if (matrixApp[0][i] == 0 && matrixApp[1][i] == 0 && matrixApp[2][i] == 0 && matrixApp[3][i] == 0) {
                        if (matrixApp[0][i + 1] == 0 && matrixApp[1][i + 1] == 0 && matrixApp[2][i + 1] == 0 && matrixApp[3][i + 1] == 0) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } else if (type == 4) {
            // Looks for two free cells in columns 0 and 1 on rows i and i+1 with any starting row,
            // odd ones included. Columns 2 and 3 are not examined.
            for (int i = 0; i < matrixApp[0].length - 1; i++) {
                if (matrixApp[0][i] == 0) {
                    if (matrixApp[1][i] != 0) {
                        continue;
                    }
                    if (matrixApp[0][i + 1] == 0 && matrixApp[1][i + 1] == 0) {
                        return true;
                    }
                }
            }
            return false;
        } else if (type == 8) {
            // Two consecutive rows must be free across all 4 columns, starting at any row.
            for (int i = 0; i < matrixApp[0].length - 1; i++) {
                if (matrixApp[0][i] == 0 && matrixApp[1][i] == 0 && matrixApp[2][i] == 0 && matrixApp[3][i] == 0) {
                    if (matrixApp[0][i + 1] == 0 && matrixApp[1][i + 1] == 0 && matrixApp[2][i + 1] == 0 && matrixApp[3][i + 1] == 0) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            // A single free cell anywhere is enough.
            for (int i = 0; i < matrixApp[0].length; i++) {
                for (int j = 0; j < 4; j++) {
                    if (matrixApp[j][i] == 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns {column, row} of the first slot whose cells are all free for the given footprint. It
     * scans even rows from the top, and when nothing qualifies the same {0,0} is returned as for a
     * real top-left hit.
     */
    private int[] getLocEmptyWidget(int sizeView) {
        if (sizeView == 4) {
            // For each even row pair it tries the left half first (columns 0-1) and then the right
            // half (columns 2-3). If the left 2x2 on rows 0-1 is taken and the right one is free,
            // the result is {2,0}.
            for (int i = 0; i < matrixApp[0].length - 1; i += 2) {
                for (int j = 0; j < 2; j++) {
                    if (matrixApp[j * 2][i] == 0 && matrixApp[j * 2 + 1][i] == 0) {
                        if (matrixApp[j * 2][i + 1] == 0 && matrixApp[j * 2 + 1][i + 1] == 0) {
                            return new int[]{j * 2, i};
                        }
                    }
                }
            }
        } else if (sizeView == 8) {
            // A 4x2 slot needs all four columns free on an even row and the row after it.
            for (int i = 0; i < matrixApp[0].length - 1; i += 2) {
                if (matrixApp[0][i] == 0 && matrixApp[1][i] == 0 && matrixApp[2][i] == 0 && matrixApp[3][i] == 0) {
                    if (matrixApp[0][i + 1] == 0 && matrixApp[1][i + 1] == 0 && matrixApp[2][i + 1] == 0 && matrixApp[3][i + 1] == 0) {
                        return new int[]{0, i};
                    }
                }
            }
        } else {
            // Sizes other than 4 and 8 only try starting rows 0 and 2, and the block height again
            // depends on the row count: 4 rows when there are 6, 3 when there are 5, 2 otherwise.
            for (int i = 0; i < 3; i += 2) {
                if (matrixApp[0].length == 6) {
                    if (matrixApp[0][i] == 0 && matrixApp[1][i] == 0 && matrixApp[2][i] == 0 && matrixApp[3][i] == 0) {
                        if (matrixApp[0][i + 1] == 0 && matrixApp[1][i + 1] == 0 && matrixApp[2][i + 1] == 0 && matrixApp[3][i + 1] == 0) {
                            if (matrixApp[0][i + 2] == 0 && matrixApp[1][i + 2] == 0 && matrixApp[2][i + 2] == 0 && matrixApp[3][i + 2] == 0) {
                                if (matrixApp[0][i + 3] == 0 && matrixApp[1][i + 3] == 0 && matrixApp[2][i + 3] == 0 && matrixApp[3][i + 3] == 0) {
                                    return new int[]{0, i};
                                }
                            }
                        }
                    }
                } else if (matrixApp[0].length == 5) {
                    if (matrixApp[0][i] == 0 && matrixApp[1][i] == 0 && matrixApp[2][i] == 0 && matrixApp[3][i] == 0) {
                        if (matrixApp[0][i + 1] == 0 && matrixApp[1][i + 1] == 0 && matrixApp[2][i + 1] == 0 && matrixApp[3][i + 1] == 0) {
                            if (matrixApp[0][i + 2] == 0 && matrixApp[1][i + 2] == 0 && matrixApp[2][i + 2] == 0 && matrixApp[3][i + 2] == 0) {
                                return new int[]{0, i};
                            }
                        }
                    }
                } else {
                    // With fewer than 4 rows, the check at starting row 2 reads past the last row.
                    // The exception is swallowed, and that start simply does not match.
                    try {
                        if (matrixApp[0][i] == 0 && matrixApp[1][i] == 0 && matrixApp[2][i] == 0 && matrixApp[3][i] == 0) {
                            if (matrixApp[0][i + 1] == 0 && matrixApp[1][i + 1] == 0 && matrixApp[2][i + 1] == 0 && matrixApp[3][i + 1] == 0) {
                                return new int[]{0, i};
                            }
                        }
                    } catch (IndexOutOfBoundsException ignored) {
                    }
                }
            }
        }

        return new int[]{0, 0};
    }

    /**
     * Frees every cell whose value is at most size, so resetMatrix(1) clears app cells but keeps
     * all widget cells, while resetMatrix(4) also clears 2x2 widgets. A null grid is skipped.
     */
    public void resetMatrix(int size) {
        for (int i = 0; matrixApp != null && i < matrixApp[0].length; i++) {
            for (int j = 0; j < 4; j++) {
                if (matrixApp[j][i] <= size) {
                    matrixApp[j][i] = 0;
                }
            }
        }
    }

    /**
     * Frees every cell strictly smaller than size, keeping items of that size and larger. For
     * example, size 8 clears apps and 2x2 widgets but keeps 4x2 and 4x4 ones.
     */
    public void resetMatrixWithoutSize(int size) {
        for (int i = 0; i < matrixApp[0].length; i++) {
            for (int j = 0; j < 4; j++) {
                if (matrixApp[j][i] < size) {
                    matrixApp[j][i] = 0;
                }
            }
        }
    }

    /**
     * Writes the footprint from its top-left cell, growing by size: 4 adds the 2x2 block, 8 widens
     * it to all four columns, and 16 adds two more full rows. There is no bounds check, so callers
     * pass only cells that setLocationView's alignment rules accept.
     */
    private void setInMatrix(int xIndex, int yIndex, int sizeApp) {
        matrixApp[xIndex][yIndex] = sizeApp;
        if (sizeApp >= 4) {
            matrixApp[xIndex + 1][yIndex] = sizeApp;
            matrixApp[xIndex][yIndex + 1] = sizeApp;
            matrixApp[xIndex + 1][yIndex + 1] = sizeApp;
        }
        if (sizeApp >= 8) {
            matrixApp[xIndex + 2][yIndex] = sizeApp;
            matrixApp[xIndex + 3][yIndex] = sizeApp;

            matrixApp[xIndex + 2][yIndex + 1] = sizeApp;
            matrixApp[xIndex + 3][yIndex + 1] = sizeApp;
        }
        if (sizeApp >= 16) {
            matrixApp[xIndex][yIndex + 2] = sizeApp;
            matrixApp[xIndex + 1][yIndex + 2] = sizeApp;
            matrixApp[xIndex + 2][yIndex + 2] = sizeApp;
            matrixApp[xIndex + 3][yIndex + 2] = sizeApp;

            matrixApp[xIndex][yIndex + 3] = sizeApp;
            matrixApp[xIndex + 1][yIndex + 3] = sizeApp;
            matrixApp[xIndex + 2][yIndex + 3] = sizeApp;
            matrixApp[xIndex + 3][yIndex + 3] = sizeApp;
        }
    }

    /**
     * Zeroes the footprint that setInMatrix would write for the same arguments.
     */
    private void resetInMatrix(int xIndex, int yIndex, int sizeApp) {
        // A location of -1 means the widget has no recorded cell, so there is nothing to clear.
        if (xIndex == -1 || yIndex == -1) {
            return;
        }
        matrixApp[xIndex][yIndex] = 0;
        if (sizeApp >= 4) {
            matrixApp[xIndex + 1][yIndex] = 0;
            matrixApp[xIndex][yIndex + 1] = 0;
            matrixApp[xIndex + 1][yIndex + 1] = 0;
        }
        if (sizeApp >= 8) {
            matrixApp[xIndex + 2][yIndex] = 0;
            matrixApp[xIndex + 3][yIndex] = 0;

            matrixApp[xIndex + 2][yIndex + 1] = 0;
            matrixApp[xIndex + 3][yIndex + 1] = 0;
        }
        if (sizeApp >= 16) {
            matrixApp[xIndex][yIndex + 2] = 0;
            matrixApp[xIndex + 1][yIndex + 2] = 0;
            matrixApp[xIndex + 2][yIndex + 2] = 0;
            matrixApp[xIndex + 3][yIndex + 2] = 0;

            matrixApp[xIndex][yIndex + 3] = 0;
            matrixApp[xIndex + 1][yIndex + 3] = 0;
            matrixApp[xIndex + 2][yIndex + 3] = 0;
            matrixApp[xIndex + 3][yIndex + 3] = 0;
        }
    }

    @Override
    public void pauseAndResume(boolean active) {
        super.pauseAndResume(active);

        for (BaseView baseView : arrLauncher) {
            baseView.screenOnOff(active);
        }
    }

    @Override
    public void changeTheme() {
        boolean isTheme = MyShare.getTheme(getContext());

        for (BaseView baseView : arrLauncher) {
            if (baseView instanceof ViewApp && baseView.getApps() instanceof ItemFolder) {
                ((ViewApp) baseView).changeTheme(isTheme);
            } else if (baseView instanceof ViewWidgetContact) {
                ((ViewWidgetContact) baseView).changeTheme(isTheme);
            }
        }
    }

    /**
     * Finds the first application view matching the package and class, stores the new icon path
     * and style, and swaps in a view of the matching class at the same list index and translation.
     * Folders met before that match are told to update their member and redraw their icon.
     */
    public void changeIcon(int styleIcon, String pkg, String className, String pathIconChange) {
        for (BaseView baseView : arrLauncher) {
            if (baseView.getApps() instanceof ItemApplication) {
                ItemApplication itemApplication = (ItemApplication) baseView.getApps();
                // Both the package and the class name must match, since one package can expose
                // several launchable classes.
                if (itemApplication.getPkg().equals(pkg) && itemApplication.getClassName().equals(className)) {
                    itemApplication.setPathIcon(pathIconChange);
                    itemApplication.setAppIconChange(styleIcon);
                    // Keeping the old index preserves the view's place in the sorted order, and
                    // the copied translation keeps its grid cell, so the matrix needs no change.
                    int indexView = arrLauncher.indexOf(baseView);
                    arrLauncher.remove(baseView);
                    removeView(baseView);

                    ViewApp baseViewNew = makeViewApp(itemApplication);
                    arrLauncher.add(indexView, baseViewNew);
                    baseViewNew.setLocation(baseView.getTranX(), baseView.getTranY(), false);

                    addView(baseViewNew, (int) (getResources().getDisplayMetrics().widthPixels * 23.0F / 100.0F), (int) (getResources().getDisplayMetrics().widthPixels * 24.4F / 100.0F));
                    // The list was just modified, so continuing the for-each would make the
                    // iterator throw ConcurrentModificationException. The break is required.
                    break;
                }
            } else if (baseView.getApps() instanceof ItemFolder) {
                // changePathIcon reports whether the folder held the app, and only then is the
                // composite folder icon rebuilt.
                if (((ItemFolder) baseView.getApps()).changePathIcon(styleIcon, pkg, className, pathIconChange)) {
                    ((ViewApp) baseView).makeIconFolder();
                }
            }
        }
    }

    /**
     * Sets the custom label on the first matching top-level application and refreshes its label
     * text. Folders reached before that match are asked to relabel their own member.
     */
    public void changeLabel(String pkg, String className, String labelFix) {
        for (BaseView baseView : arrLauncher) {
            if (baseView.getApps() instanceof ItemApplication) {
                ItemApplication itemApplication = (ItemApplication) baseView.getApps();
                if (itemApplication.getPkg().equals(pkg) && itemApplication.getClassName().equals(className)) {
                    itemApplication.setLabelChange(labelFix);
                    baseView.updateLabel();
                    break;
                }
            } else if (baseView.getApps() instanceof ItemFolder) {
                ((ItemFolder) baseView.getApps()).changeLabel(pkg, className, labelFix);
            }
        }
    }

    /**
     * Values below 10 are treated as a label size and sent to every view. Values of 10 or more are
     * treated as an icon size, which only ViewApp views receive.
     */
    public void updateSizeApp(float scale) {
        for (BaseView baseView : arrLauncher) {
            if (scale < 10) {
                baseView.changeLabelSize(scale);
            } else {
                if (baseView instanceof ViewApp) {
                    ((ViewApp) baseView).changeSizeIcon(scale);
                }
            }
        }
    }

    @Override
    public void removeApp(String pkgUninstall) {
        // The walk runs backwards because onAnimEndView removes the view from arrLauncher at once,
        // and removing at index i leaves indices below i valid.
        for (int i = arrLauncher.size() - 1; i >= 0; i--) {
            BaseItem baseItem = arrLauncher.get(i).getApps();
            if (baseItem instanceof ItemApplication) {
                if (pkgUninstall.equals(((ItemApplication) baseItem).getPkg())) {
                    onAnimEndView(arrLauncher.get(i));
                }
            } else if (baseItem instanceof ItemFolder) {
                ((ViewApp) arrLauncher.get(i)).removeAppInFolder(pkgUninstall);
            } else if (baseItem instanceof ItemWidgetSystem) {
                ItemWidgetSystem itemWidgetSystem = (ItemWidgetSystem) baseItem;
                if (itemWidgetSystem.getPkg().equals(pkgUninstall)) {
                    // The callback gets the widget id, narrowed to int, before the view is
                    // animated away.
                    itemTouchResult.delWidgetSystemWithRemoveApp((int) itemWidgetSystem.getId());
                    onAnimEndView(arrLauncher.get(i));
                }
            }
        }
    }

    @Override
    public void hideApp(String pkg, String className) {
        for (int i = arrLauncher.size() - 1; i >= 0; i--) {
            BaseItem baseItem = arrLauncher.get(i).getApps();
            if (baseItem instanceof ItemApplication) {
                ItemApplication itemApplication = (ItemApplication) baseItem;
                if (pkg.equals(itemApplication.getPkg()) && className.equals(itemApplication.getClassName())) {
                    onAnimEndView(arrLauncher.get(i));
                }
            } else if (baseItem instanceof ItemFolder) {
                ((ViewApp) arrLauncher.get(i)).removeAppInFolder(pkg, className);
            } else if (baseItem instanceof ItemWidgetSystem) {
                ItemWidgetSystem itemWidgetSystem = (ItemWidgetSystem) baseItem;
                if (itemWidgetSystem.getPkg().equals(pkg)) {
                    itemTouchResult.delWidgetSystemWithRemoveApp((int) itemWidgetSystem.getId());
                    onAnimEndView(arrLauncher.get(i));
                }
            }
        }
    }

    /**
     * Animates out every widget whose id equals the given value. Non-widget views are never
     * touched.
     */
    public void removeWidget(long baseItem) {
        for (int i = arrLauncher.size() - 1; i >= 0; i--) {
            BaseItem app = arrLauncher.get(i).getApps();
            if (app instanceof ItemWidget) {
                if (baseItem == ((ItemWidget) app).getId()) {
                    onAnimEndView(arrLauncher.get(i));
                }
            }
        }
    }

    /**
     * Removes the view from the list at once, so later loops and placements ignore it. The view is
     * detached and the grid repacked only after the 300 ms shrink-and-fade.
     */
    private void onAnimEndView(BaseView baseView) {
        arrLauncher.remove(baseView);
        baseView.onCancelAnim();
        // Setting the pivot to the centre makes the scale animation shrink the view toward its
        // middle instead of its top-left corner.
        baseView.setPivotX(baseView.getWidth() / 2);
        baseView.setPivotY(baseView.getHeight() / 2);
        baseView.animate()
                .scaleX(0)
                .scaleY(0)
                .alpha(0)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // This runs after the animation ends, so several removals started together
                        // each detach and repack separately.
                        removeViewAndReorganize(baseView);
                    }
                })
                .start();
    }

    /**
     * Detaches the view, clears its cells and repacks the remaining views around the gap.
     */
    public void removeViewAndReorganize(BaseView baseView) {
        removeView(baseView);
        // When the list is empty the method stops after detaching, and matrixApp is left as it
        // was.
        if (arrLauncher.size() == 0) {
            return;
        }
        if (baseView instanceof ViewApp) {
            // An app view clears every cell whose size is no larger than its own, which frees all
            // one-cell app slots, and reorganizeApps then reassigns them.
            resetMatrix(baseView.getApps().getSizeView());
        } else if (baseView.getApps() instanceof ItemWidget) {
            ItemWidget itemWidget = (ItemWidget) baseView.getApps();
            // A widget clears its recorded footprint and then every smaller item, so apps and
            // smaller widgets can be repacked into the freed space.
            resetInMatrix(itemWidget.getLocX(), itemWidget.getLocY(), itemWidget.getSizeView());
            resetMatrixWithoutSize(baseView.getApps().getSizeView());
        }
        reorganizeApps(baseView.getApps());
    }

    /**
     * With a reference item, repacks other views into free cells in row-major order. With null, it
     * instead re-marks app cells from the views' current translations. The callers clear the
     * relevant cells first, and the cell metrics below match setLocationView.
     */
    public void reorganizeApps(BaseItem baseItem) {
        float hAppNew = getResources().getDisplayMetrics().widthPixels * 24.4F / 100.0F;
        float marTopNew = getResources().getDisplayMetrics().widthPixels * 6.4F / 100.0F;
        float marLeftNew = getResources().getDisplayMetrics().widthPixels * 4.0F / 100.0F;
        float wAppNew = getResources().getDisplayMetrics().widthPixels * 23.0F / 100.0F;

        for (BaseView baseView : arrLauncher) {
            BaseItem baseItem1 = baseView.getApps();
            // The reference item is the one being removed or dragged. It is skipped so that it is
            // not given a cell.
            if (baseItem != null) {
                if (baseItem == baseItem1) {
                    continue;
                }
                // When the reference is a one-cell item, widgets keep their place and only
                // one-cell views are repacked.
                if (baseItem.getSizeView() == 1) {
                    if (baseItem1.getSizeView() > baseItem.getSizeView()) {
                        continue;
                    }
                } else {
                    // For a larger reference item, every view reaches the continue below and keeps
                    // its current place.
                    if (baseItem1.getSizeView() < baseItem.getSizeView()) {
                        for (int i = 0; i < matrixApp[0].length; i++) {
                        }
                    }
                    continue;
                }

                // Each view takes the first zero cell. The list order, set by sortView, decides
                // which view gets which freed cell.
                boolean isSettingView = false;
                for (int m = 0; m < matrixApp[0].length; m++) {
                    for (int n = 0; n < 4; n++) {
                        if (matrixApp[n][m] != 0) {
                            continue;
                        }
                        float xLocation = wAppNew * n + marLeftNew;
                        float yLocation = marTop + marTopNew + hAppNew * m;

                        // A one-cell view always accepts the cell, so apps fill the gaps left to
                        // right and top to bottom. For example, removing the app at (1,0) moves
                        // the app from (2,0) to (1,0), and so on.
                        if (baseItem1.getSizeView() == 1) {
                            setInMatrix(n, m, baseItem1.getSizeView());
                            baseView.setLocation(xLocation, yLocation, screenOn);
                        } else {
                            if (baseItem1.getSizeView() == 4) {
                                // The widget branches repeat setLocationView's alignment rules and
                                // also record the new cell on the item.
                                if (n % 2 == 0 && m % 2 == 0 && m < matrixApp[0].length - 1) {
                                    setInMatrix(n, m, baseItem1.getSizeView());
                                    baseView.setLocation(xLocation, yLocation, screenOn);
                                    ((ItemWidget) baseItem1).setLoc(n, m);
                                }
                            } else if (baseItem1.getSizeView() == 8) {
                                if (n == 0 && m % 2 == 0 && m < matrixApp[0].length - 1) {
                                    setInMatrix(n, m, baseItem1.getSizeView());
                                    baseView.setLocation(xLocation, yLocation, screenOn);
                                    ((ItemWidget) baseItem1).setLoc(n, m);
                                }
                            } else if (baseItem1.getSizeView() == 16) {
                                if (n == 0 && m % 2 == 0 && m < matrixApp[0].length - 3) {
                                    setInMatrix(n, m, baseItem1.getSizeView());
                                    baseView.setLocation(xLocation, yLocation, screenOn);
                                    ((ItemWidget) baseItem1).setLoc(n, m);
                                }
                            }
                        }

                        // only the first free cell is tried
                        isSettingView = true;
                        break;
                    }
                    if (isSettingView) {
                        break;
                    }
                }
            } else {
                // Only one-cell views are re-marked, since widget cells were left in place by the
                // caller's resetMatrix(1).
                if (baseItem1.getSizeView() <= 1) {
                    for (int i = 0; i < matrixApp[0].length; i++) {
                        // put the app back into the cell its location points at
                        int n = Math.round((baseView.getTranX() - marLeftNew) / wAppNew);
                        // The column is rounded from the x translation, and a row matches when its
                        // y is within 1 px. With width 1080, a tranX of 540 gives (540 - 43.2) /
                        // 248.4 = 2.0, which is column 2.
                        if (n >= 0 && n < 4 && Math.abs(marTop + marTopNew + hAppNew * i - baseView.getTranY()) < 1) setInMatrix(n, i, 1);
                    }
                }
            }
        }
    }

    /**
     * Repacks every view smaller than sizeView, other than the dragged one, into the first free
     * cell in row-major order. viewDrag must be non-null, as it is in onChangeItem, which is the
     * only caller shown.
     */
    public void reorganizeWidget(int sizeView) {
        float hAppNew = getResources().getDisplayMetrics().widthPixels * 24.4F / 100.0F;
        float marTopNew = getResources().getDisplayMetrics().widthPixels * 6.4F / 100.0F;
        float marLeftNew = getResources().getDisplayMetrics().widthPixels * 4.0F / 100.0F;
        float wAppNew = getResources().getDisplayMetrics().widthPixels * 23.0F / 100.0F;

        for (BaseView baseView : arrLauncher) {
            BaseItem baseItem1 = baseView.getApps();
            // Views the same size as the drag or larger keep their cells, which the caller left
            // marked.
            if (baseItem1.getSizeView() < sizeView) {
                // The dragged item was just placed by setLocationView and must not be moved a
                // second time.
                if (baseItem1 == viewDrag.getApps()) {
                    continue;
                }
                boolean isSettingView = false;
                // A 2x2 widget whose first free cell fails the alignment test is left where it was
                // and marks no cells.
                for (int m = 0; m < matrixApp[0].length; m++) {
                    for (int n = 0; n < 4; n++) {
                        if (matrixApp[n][m] != 0) {
                            continue;
                        }
                        float xLocation = wAppNew * n + marLeftNew;
                        float yLocation = marTop + marTopNew + hAppNew * m;

                        if (baseItem1.getSizeView() == 1) {
                            setInMatrix(n, m, baseItem1.getSizeView());
                            baseView.setLocation(xLocation, yLocation, screenOn);
                        } else {
                            if (baseItem1.getSizeView() == 4) {
                                if (n % 2 == 0 && m % 2 == 0 && m < matrixApp[0].length - 1) {
                                    setInMatrix(n, m, baseItem1.getSizeView());
                                    baseView.setLocation(xLocation, yLocation, screenOn);
                                    ((ItemWidget) baseItem1).setLoc(n, m);
                                }
                            } else if (baseItem1.getSizeView() == 8) {
                                if (n == 0 && m % 2 == 0 && m < matrixApp[0].length - 1) {
                                    setInMatrix(n, m, baseItem1.getSizeView());
                                    baseView.setLocation(xLocation, yLocation, screenOn);
                                    ((ItemWidget) baseItem1).setLoc(n, m);
                                }
                            } else if (baseItem1.getSizeView() == 16) {
                                if (n == 0 && m % 2 == 0 && m < matrixApp[0].length - 3) {
                                    setInMatrix(n, m, baseItem1.getSizeView());
                                    baseView.setLocation(xLocation, yLocation, screenOn);
                                    ((ItemWidget) baseItem1).setLoc(n, m);
                                }
                            }
                        }

                        // only the first free cell is tried
                        isSettingView = true;
                        break;
                    }
                    if (isSettingView) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * True when the page holds no views, counting only views still in the list, not ones still
     * fading out.
     */
    public boolean isEmpty() {
        return arrLauncher.size() == 0;
    }

    /**
     * Replaces the item data for an updated app. Top-level apps match on package only, folder
     * members on package and class, and the result tells whether anything matched.
     */
    public boolean onUpdateApp(ItemApplication itemUpdate) {
        boolean isUpdateApp = false;
        for (BaseView baseView : arrLauncher) {
            if (baseView instanceof ViewApp) {
                ViewApp view = (ViewApp) baseView;
                if (view.getApps() instanceof ItemApplication) {
                    // The first top-level match ends the whole scan.
                    if (itemUpdate.getPkg().equals(((ItemApplication) view.getApps()).getPkg())) {
                        view.setApps(itemUpdate);
                        isUpdateApp = true;
                        break;
                    }
                } else if (view.getApps() instanceof ItemFolder) {
                    // This break leaves only the folder's member loop, so the scan goes on to
                    // later views.
                    for (ItemApplication item : ((ItemFolder) view.getApps()).getContents()) {
                        if (item.getPkg().equals(itemUpdate.getPkg()) && item.getClassName().equals(itemUpdate.getClassName())) {
                            view.updateAppInFolder(itemUpdate);
                            isUpdateApp = true;
                            break;
                        }
                    }
                }
            }
        }

        return isUpdateApp;
    }

    /**
     * Reads the label colour once and applies it to each view.
     */
    public void changeLabelColor() {
        int color = MyShare.getColorLabel(getContext());
        for (BaseView baseView : arrLauncher) {
            baseView.changeLabelColor(color);
        }
    }

    @Override
    public void action(int mAxisX, int primaryPointerId) {
        if (allPage <= 3) {
            return;
        }
        super.action(mAxisX, primaryPointerId);

        if (status != StatusView.RING) {
            return;
        }
        // A difference under 2 covers this page and its immediate neighbours, for example pages 2,
        // 3 and 4 when mAxisX is 3.
        if (Math.abs(mAxisX - page) < 2) {
            for (BaseView baseView : arrLauncher) {
                baseView.onRing();
            }
        } else {
            for (BaseView baseView : arrLauncher) {
                baseView.onCancelAnim();
            }
        }
    }

    @Override
    public void setStatus(StatusView statusNew) {
        super.setStatus(statusNew);
        if (statusNew == StatusView.DEFAULT) {
            for (BaseView baseView : arrLauncher) {
                baseView.onCancelAnim();
            }
        } else if (statusNew == StatusView.RING) {
            if (Math.abs(pageShow - page) < 2) {
                for (BaseView baseView : arrLauncher) {
                    baseView.onRing();
                }
            }
        }
    }

    @Override
    public void updateTime() {
        super.updateTime();
        if (!screenOn) {
            return;
        }
        for (BaseView baseView : arrLauncher) {
            baseView.updateTime();
        }
    }

    /**
     * Turns a drop of one app onto another into a folder. The new folder view takes the target's
     * position and list index, and the target view is removed, while the dragged view is left as
     * it is.
     */
    public void replaceViewDrop(ViewApp apps, ViewApp appDrag) {
        if (indexOfChild(apps) == -1) {
            return;
        }

        ViewApp baseViewNew = new ViewApp(getContext());
        baseViewNew.setItemTouchResult(itemTouchResult);
        // The target's app becomes the folder's first member and the dragged app is added after
        // it. The folder name comes from the new_folder string resource.
        ItemFolder itemFolder = new ItemFolder((ItemApplication) apps.getApps(), getContext().getString(R.string.new_folder));
        itemFolder.add((ItemApplication) appDrag.getApps());
        baseViewNew.setApps(itemFolder);
        addView(baseViewNew, (int) (getResources().getDisplayMetrics().widthPixels * 23.0F / 100.0F), (int) (getResources().getDisplayMetrics().widthPixels * 24.4F / 100.0F));

        // The folder sits at the target's translation and keeps its single cell, so matrixApp
        // needs no change.
        baseViewNew.setLocation(apps.getTranslationX(), apps.getTranslationY(), false);
        baseViewNew.screenOnOff(screenOn);
        baseViewNew.onRing();
        itemTouchResult.getBgFolder(baseViewNew);
        // The index is read before removal so the folder keeps the target's place in the sorted
        // list.
        int i = arrLauncher.indexOf(apps);
        arrLauncher.remove(apps);
        arrLauncher.add(i, baseViewNew);
        removeView(apps);
    }

    @Override
    public void removeViewDrag(BaseView viewDrag) {
        this.viewDrag = null;
        if (indexOfChild(viewDrag) == -1) {
            return;
        }
        removeView(viewDrag);
        arrLauncher.remove(viewDrag);
        // The cell clearing follows removeViewAndReorganize, except that there is no early return
        // on an empty list.
        if (viewDrag instanceof ViewApp) {
            resetMatrix(viewDrag.getApps().getSizeView());
        } else if (viewDrag.getApps() instanceof ItemWidget) {
            ItemWidget itemWidget = (ItemWidget) viewDrag.getApps();
            resetInMatrix(itemWidget.getLocX(), itemWidget.getLocY(), itemWidget.getSizeView());
            resetMatrixWithoutSize(viewDrag.getApps().getSizeView());
        }
        reorganizeApps(viewDrag.getApps());
    }

    @Override
    public void addViewDrag(BaseView viewDrag) {
        this.viewDrag = viewDrag;
        if (indexOfChild(viewDrag) != -1) {
            return;
        }
        addItem(viewDrag);
    }

    /**
     * Writes the grid to the error log under tag AAA, one bracketed row per line with columns 0 to
     * 3 from left to right.
     */
    private void checkMatrix() {
        StringBuilder s = new StringBuilder();
        s.append("a").append("\n");
        for (int i = 0; i < matrixApp[0].length; i++) {
            s.append("[");
            for (int j = 0; j < 4; j++) {
                s.append(matrixApp[j][i]).append(" ");
            }
            s.append("]").append("\n");
        }
        Log.e("AAA", s.toString());
    }

    @Override
    public void onChangeItem(int index) {
        if (viewDrag == null || indexOfChild(viewDrag) == -1) {
            return;
        }
        // A one-cell drag frees all app cells, places the drag at the target cell, repacks the
        // other apps around it, sorts, and then rebuilds the app cells from the new positions.
        if (viewDrag.getApps().getSizeView() == 1) {
            int x = index % 4;
            int y = index / 4;
            // A cell already covered by a widget (any value above 1) rejects the move.
            if (matrixApp[x][y] > 1) {
                return;
            }
            // Clearing all app cells first lets the dragged app take the target cell even if
            // another app held it. That app then moves when the others are repacked.
            resetMatrix(1);

            // false keeps the view attached once only; the call just moves it and marks its cell.
            setLocationView(x, y, viewDrag, false);
            reorganizeApps(viewDrag.getApps());
            sortView();

            // The second clear and the null-mode pass re-mark every app cell from the translations
            // just assigned, so the grid matches what is on screen.
            resetMatrix(1);
            reorganizeApps(null);
        } else {
            if (viewDrag.getApps().getSizeView() == 4) {
                // Each quadrant's four indices are the cells of one 2x2 slot. For instance 0,1,4,5
                // are (0,0),(1,0),(0,1),(1,1), which map to slot (0,0); the other groups map to
                // slots (2,0), (0,2), (2,2), (0,4) and (2,4).
                if (checkPos(index, 0, 1, 4, 5)) {
                    // The slot is accepted when its top-left cell is free (0), holds an app (1) or
                    // holds another 2x2 widget (4). A 4x2 or 4x4 widget there rejects the move.
                    if (matrixApp[0][0] <= viewDrag.getApps().getSizeView()) {
                        // The 2x2 widget found there swaps into the dragged widget's old place.
                        // The old cells keep their value 4, which is now correct for that widget,
                        // so they are not cleared.
                        if (matrixApp[0][0] == 4) {
                            changeLocWidget(0, 0);
                        } else {
                            // Otherwise the dragged widget's old footprint is freed before the new
                            // slot is marked.
                            resetInMatrix(((ItemWidget) viewDrag.getApps()).getLocX(), ((ItemWidget) viewDrag.getApps()).getLocY(), viewDrag.getApps().getSizeView());
                        }
                        setLocationView(0, 0, viewDrag, false);
                        // Marking the slot and then clearing every app cell lets apps covered by
                        // the new slot, and all the others, be repacked around the widgets by
                        // reorganizeWidget.
                        resetMatrixWithoutSize(viewDrag.getApps().getSizeView());
                        reorganizeWidget(viewDrag.getApps().getSizeView());
                        sortView();
                    } else {
                        return;
                    }
                } else if (checkPos(index, 2, 3, 6, 7)) {
                    if (matrixApp[2][0] <= viewDrag.getApps().getSizeView()) {
                        if (matrixApp[2][0] == 4) {
                            changeLocWidget(2, 0);
                        } else {
                            resetInMatrix(((ItemWidget) viewDrag.getApps()).getLocX(), ((ItemWidget) viewDrag.getApps()).getLocY(), viewDrag.getApps().getSizeView());
                        }
                        setLocationView(2, 0, viewDrag, false);
                        resetMatrixWithoutSize(viewDrag.getApps().getSizeView());
                        reorganizeWidget(viewDrag.getApps().getSizeView());
                        sortView();
                    } else {
                        return;
                    }
                } else if (checkPos(index, 8, 9, 12, 13)) {
                    if (matrixApp[0][2] <= viewDrag.getApps().getSizeView()) {
                        if (matrixApp[0][2] == 4) {
                            changeLocWidget(0, 2);
                        } else {
                            resetInMatrix(((ItemWidget) viewDrag.getApps()).getLocX(), ((ItemWidget) viewDrag.getApps()).getLocY(), viewDrag.getApps().getSizeView());
                        }
                        setLocationView(0, 2, viewDrag, false);
                        resetMatrixWithoutSize(viewDrag.getApps().getSizeView());
                        reorganizeWidget(viewDrag.getApps().getSizeView());
                        sortView();
                    } else {
                        return;
                    }
                } else if (checkPos(index, 10, 11, 14, 15)) {
                    if (matrixApp[2][2] <= viewDrag.getApps().getSizeView()) {
                        if (matrixApp[2][2] == 4) {
                            changeLocWidget(2, 2);
                        } else {
                            resetInMatrix(((ItemWidget) viewDrag.getApps()).getLocX(), ((ItemWidget) viewDrag.getApps()).getLocY(), viewDrag.getApps().getSizeView());
                        }
                        setLocationView(2, 2, viewDrag, false);
                        resetMatrixWithoutSize(viewDrag.getApps().getSizeView());
                        reorganizeWidget(viewDrag.getApps().getSizeView());
                        sortView();
                    } else {
                        return;
                    }
                } else if (checkPos(index, 16, 17, 20, 21)) {
                    if (matrixApp[0][4] <= viewDrag.getApps().getSizeView()) {
                        if (matrixApp[0][4] == 4) {
                            changeLocWidget(0, 4);
                        } else {
                            resetInMatrix(((ItemWidget) viewDrag.getApps()).getLocX(), ((ItemWidget) viewDrag.getApps()).getLocY(), viewDrag.getApps().getSizeView());
                        }
                        setLocationView(0, 4, viewDrag, false);
                        resetMatrixWithoutSize(viewDrag.getApps().getSizeView());
                        reorganizeWidget(viewDrag.getApps().getSizeView());
                        sortView();
                    } else {
                        return;
                    }
                } else if (checkPos(index, 18, 19, 22, 23)) {
                    if (matrixApp[2][4] <= viewDrag.getApps().getSizeView()) {
                        if (matrixApp[2][4] == 4) {
                            changeLocWidget(2, 4);
                        } else {
                            resetInMatrix(((ItemWidget) viewDrag.getApps()).getLocX(), ((ItemWidget) viewDrag.getApps()).getLocY(), viewDrag.getApps().getSizeView());
                        }
                        setLocationView(2, 4, viewDrag, false);
                        resetMatrixWithoutSize(viewDrag.getApps().getSizeView());
                        reorganizeWidget(viewDrag.getApps().getSizeView());
                        sortView();
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else if (viewDrag.getApps().getSizeView() == 8) {
                // A 4x2 drag picks its row pair from the pointer: indices 0-7 (rows 0-1) mean row
                // 0, 8-15 mean row 2, and anything higher means row 4.
                if (index < 8) {
                    if (matrixApp[0][0] <= viewDrag.getApps().getSizeView()) {
                        if (matrixApp[0][0] == 8) {
                            changeLocWidget(0, 0);
                        } else {
                            resetInMatrix(((ItemWidget) viewDrag.getApps()).getLocX(), ((ItemWidget) viewDrag.getApps()).getLocY(), viewDrag.getApps().getSizeView());
                        }
                        // Here apps and 2x2 widgets are cleared before the slot is marked, and
                        // both are repacked afterwards, since reorganizeWidget(8) moves every view
                        // smaller than 8.
                        resetMatrixWithoutSize(viewDrag.getApps().getSizeView());
                        setLocationView(0, 0, viewDrag, false);
                        reorganizeWidget(viewDrag.getApps().getSizeView());
                        sortView();
                    } else {
                        return;
                    }
                } else if (index < 16) {
                    if (matrixApp[0][2] <= viewDrag.getApps().getSizeView()) {
                        if (matrixApp[0][2] == 8) {
                            changeLocWidget(0, 2);
                        } else {
                            resetInMatrix(((ItemWidget) viewDrag.getApps()).getLocX(), ((ItemWidget) viewDrag.getApps()).getLocY(), viewDrag.getApps().getSizeView());
                        }
                        resetMatrixWithoutSize(viewDrag.getApps().getSizeView());
                        setLocationView(0, 2, viewDrag, false);
                        reorganizeWidget(viewDrag.getApps().getSizeView());
                        sortView();
                    } else {
                        return;
                    }
                } else {
                    if (matrixApp[0][4] <= viewDrag.getApps().getSizeView()) {
                        if (matrixApp[0][4] == 8) {
                            changeLocWidget(0, 4);
                        } else {
                            resetInMatrix(((ItemWidget) viewDrag.getApps()).getLocX(), ((ItemWidget) viewDrag.getApps()).getLocY(), viewDrag.getApps().getSizeView());
                        }
                        resetMatrixWithoutSize(viewDrag.getApps().getSizeView());
                        setLocationView(0, 4, viewDrag, false);
                        reorganizeWidget(viewDrag.getApps().getSizeView());
                        sortView();
                    } else {
                        return;
                    }
                }
            } else if (viewDrag.getApps().getSizeView() == 16) {
                // A 4x4 drag has no occupancy test. Indices 0-7 put it at row 0, any other index
                // at row 2, and every smaller item is cleared and repacked around it.
                if (index < 8) {
                    resetInMatrix(((ItemWidget) viewDrag.getApps()).getLocX(), ((ItemWidget) viewDrag.getApps()).getLocY(), viewDrag.getApps().getSizeView());
                    resetMatrixWithoutSize(16);
                    setLocationView(0, 0, viewDrag, false);
                    reorganizeWidget(viewDrag.getApps().getSizeView());
                    sortView();
                } else {
                    resetInMatrix(((ItemWidget) viewDrag.getApps()).getLocX(), ((ItemWidget) viewDrag.getApps()).getLocY(), viewDrag.getApps().getSizeView());
                    resetMatrixWithoutSize(16);
                    setLocationView(0, 2, viewDrag, false);
                    reorganizeWidget(viewDrag.getApps().getSizeView());
                    sortView();
                }
            }
        }
    }

    /**
     * Finds the widget recorded at cell (x,y) and gives it the dragged widget's recorded cell and
     * current translation, so the two swap places. Only the first match moves, and the grid is not
     * changed.
     */
    private void changeLocWidget(int x, int y) {
        int xLoc = ((ItemWidget) viewDrag.getApps()).getLocX();
        int yLoc = ((ItemWidget) viewDrag.getApps()).getLocY();

        for (BaseView baseView : arrLauncher) {
            if (baseView.getApps() instanceof ItemWidget) {
                ItemWidget itemWidget = (ItemWidget) baseView.getApps();
                if (itemWidget.getLocX() == x && itemWidget.getLocY() == y) {
                    itemWidget.setLoc(xLoc, yLoc);
                    // true is passed as the third argument here, unlike the false used for
                    // placements.
                    baseView.setLocation(viewDrag.getTranX(), viewDrag.getTranY(), true);
                    break;
                }
            }
        }
    }

    /**
     * Orders views by footprint size, largest first, with equal sizes ordered by getLoc ascending.
     * The repack loops therefore give larger items first pick of free cells.
     */
    private void sortView() {
        Collections.sort(arrLauncher, (o1, o2) -> {
            if (o1.getApps().getSizeView() == o2.getApps().getSizeView()) {
                return o1.getLoc() - o2.getLoc();
            }
            return o2.getApps().getSizeView() - o1.getApps().getSizeView();
        });
    }

    /**
     * Same ordering as sortView's comparator: larger footprints come first, and ties are broken by
     * getLoc.
     */
    static int compareViews(BaseView o1, BaseView o2) {
        if (o1.getApps().getSizeView() == o2.getApps().getSizeView()) {
            return o1.getLoc() - o2.getLoc();
        }
        return o2.getApps().getSizeView() - o1.getApps().getSizeView();
    }

    /**
     * True when index equals any of the listed values. An empty list gives false.
     */
    private boolean checkPos(int index, int... arr) {
        for (int i : arr) {
            if (index == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * Folder backgrounds are rebuilt only when this page is within one of the shown page, for
     * example pages 1 to 3 when page 2 is shown.
     */
    public void changeBgFolder(Bitmap bitmap, float scale, int colorShadow) {
        if (Math.abs(page - pageShow) < 2) {
            for (BaseView baseView : arrLauncher) {
                BaseItem baseItem = baseView.getApps();
                if (baseView instanceof ViewApp) {
                    if (baseItem instanceof ItemFolder) {
                        ((ViewApp) baseView).makeBgFolder(bitmap, page, allPage, scale, colorShadow);
                    }
                }
            }
        }
    }

    /**
     * Stops at the first folder that reports removing the app, after redrawing that folder's icon.
     */
    public void removeAppInFolder(ItemApplication item) {
        for (BaseView appView : arrLauncher) {
            if (appView.getApps() instanceof ItemFolder) {
                if (((ItemFolder) appView.getApps()).removeApp(item.getPkg(), item.getClassName())) {
                    ((ViewApp) appView).makeIconFolder();
                    break;
                }
            }
        }
    }

    /**
     * Forwards the badge count for a package to every app and folder view, each of which decides
     * for itself whether it matches.
     */
    public void changeNotification(String pkg, int num) {
        for (BaseView baseView : arrLauncher) {
            if (baseView instanceof ViewApp) {
                ((ViewApp) baseView).changeNotification(pkg, num);
            }
        }
    }

    /**
     * Clears badges on every ViewApp.
     */
    public void removeNotification() {
        for (BaseView baseView : arrLauncher) {
            if (baseView instanceof ViewApp) {
                ((ViewApp) baseView).removeNotification();
            }
        }
    }

    @Override
    public void screenTurnOn() {
        super.screenTurnOn();
        for (BaseView baseView : arrLauncher) {
            if (baseView instanceof ViewWidget) {
                ((ViewWidget) baseView).screenTurnOn();
            }
        }
    }

    @Override
    public void updateWeatherWidget() {
        super.updateWeatherWidget();
        for (BaseView baseView : arrLauncher) {
            if (baseView instanceof ViewWidgetWeather) {
                ((ViewWidgetWeather) baseView).screenTurnOn();
            }
        }
    }

    /**
     * Returns the list itself, not a copy, so a caller changing it changes this page's views.
     */
    public ArrayList<BaseView> getArrLauncher() {
        return arrLauncher;
    }

    /**
     * Returns the grid array itself, so writes through the result change this page's occupancy.
     */
    public int[][] getMatrixApp() {
        return matrixApp;
    }

    /**
     * Calls setScrollEna(true) on the host view of each system widget on this page.
     */
    public void disTouchWidgetSystem() {
        for (BaseView baseView : arrLauncher) {
            if (baseView instanceof ViewWidgetSystem) {
                ((ViewWidgetSystem) baseView).getAppWidgetHostView().setScrollEna(true);
            }
        }
    }

    /**
     * Adopts the given array as this page's grid, without copying it. It then clears app cells and
     * re-marks them from the views' translations, while widget cells keep whatever the array held.
     */
    public void setMatrixApp(int[][] matrixApp) {
        this.matrixApp = matrixApp;

        resetMatrix(1);
        reorganizeApps(null);
    }

    /**
     * Restores saved items at their stored x and y translations. App and folder entries are
     * decoded against the given app list and skipped when decoding returns null; any other entry
     * uses the first non-null widget field in the fixed order below. No cells are marked here.
     */
    public void setupApp(ArrayList<ItemDataSave> arLoad, ArrayList<ItemApplication> arrItemApp) {
        if (arLoad == null) {
            return;
        }
        for (ItemDataSave itemDataSave : arLoad) {
            if (itemDataSave.itemDataApp != null) {
                // A null result, for example an app missing from arrItemApp, means the entry is
                // dropped.
                ItemApplication item = MyDatabase.decodeApp(itemDataSave.itemDataApp, arrItemApp);
                if (item != null) {
                    BaseView baseView = addItemWithDatabase(item);
                    baseView.setLocation(itemDataSave.x, itemDataSave.y, false);
                }
            } else if (itemDataSave.itemDataFolder != null) {
                ItemFolder item = MyDatabase.decodeFolder(itemDataSave.itemDataFolder, arrItemApp);
                if (item != null) {
                    BaseView baseView = addItemWithDatabase(item);
                    baseView.setLocation(itemDataSave.x, itemDataSave.y, false);
                }
            } else {
                // When more than one widget field is set, the first non-null one in this chain
                // wins.
                ItemWidget item = null;
                if (itemDataSave.itemWidgetBattery != null) {
                    item = itemDataSave.itemWidgetBattery;
                } else if (itemDataSave.itemWidgetCalendar != null) {
                    item = itemDataSave.itemWidgetCalendar;
                } else if (itemDataSave.itemWidgetClock != null) {
                    item = itemDataSave.itemWidgetClock;
                } else if (itemDataSave.itemWidgetColorClock != null) {
                    item = itemDataSave.itemWidgetColorClock;
                } else if (itemDataSave.itemWidgetPhoto != null) {
                    item = itemDataSave.itemWidgetPhoto;
                } else if (itemDataSave.itemWidgetWeather != null) {
                    item = itemDataSave.itemWidgetWeather;
                } else if (itemDataSave.itemWidgetSystem != null) {
                    item = itemDataSave.itemWidgetSystem;
                } else if (itemDataSave.itemWidgetContact != null) {
                    item = itemDataSave.itemWidgetContact;
                } else if (itemDataSave.itemWidgetCountdown != null) {
                    item = itemDataSave.itemWidgetCountdown;
                } else if (itemDataSave.itemWidgetDayCounter != null) {
                    item = itemDataSave.itemWidgetDayCounter;
                } else if (itemDataSave.itemWidgetAnalog != null) {
                    item = itemDataSave.itemWidgetAnalog;
                }

                if (item != null) {
                    // The room check inside can still return null, and then the saved widget is
                    // not restored.
                    ViewWidget baseView = addWidgetWithDatabase(item);
                    if (baseView != null) {
                        baseView.setLocation(itemDataSave.x, itemDataSave.y, false);
                    }
                }
            }
        }
    }

    /**
     * Like addItem, but it never checks for room, never sets the label colour and never marks
     * cells. The view is always added and attached, since its saved position is set by the caller.
     */
    private BaseView addItemWithDatabase(BaseItem item) {
        BaseView baseView = null;
        if (item instanceof ItemApplication) {
            ItemApplication itemApplication = (ItemApplication) item;
            if (itemApplication.getAppIconChange() == 1) {
                baseView = new ViewAppClock(getContext());
            } else if (itemApplication.getAppIconChange() == 2) {
                baseView = new ViewAppCalendar(getContext());
            } else {
                baseView = new ViewApp(getContext());
            }
        } else if (item instanceof ItemWidget) {
            baseView = new ViewWidget(getContext());
        }
        // Items that are neither applications nor widgets, folders among them, get a plain
        // ViewApp.
        if (baseView == null) {
            baseView = new ViewApp(getContext());
        }
        baseView.setApps(item);
        baseView.setItemTouchResult(itemTouchResult);

        // The view is appended in saved order, and sortView is not called.
        arrLauncher.add(baseView);
        addViewWithDatabase(baseView);
        return baseView;
    }

    /**
     * Attaches the view at its footprint's pixel size, using the same truncated cell size as
     * setLocationView. A size outside 1, 4, 8 and 16 leaves the view unattached.
     */
    private void addViewWithDatabase(BaseView baseView) {
        float wAppNew = getResources().getDisplayMetrics().widthPixels * 23.0F / 100.0F;
        float hAppNew = getResources().getDisplayMetrics().widthPixels * 24.4F / 100.0F;
        BaseItem baseItem = baseView.getApps();
        if (baseItem.getSizeView() == 1) {
            addView(baseView, (int) wAppNew, (int) hAppNew);
        } else {
            if (baseItem.getSizeView() == 4) {
                addView(baseView, (int) wAppNew * 2, (int) hAppNew * 2);
            } else if (baseItem.getSizeView() == 8) {
                addView(baseView, (int) wAppNew * 4, (int) hAppNew * 2);
            } else if (baseItem.getSizeView() == 16) {
                addView(baseView, (int) wAppNew * 4, (int) hAppNew * 4);
            }
        }
    }

    /**
     * Creates the widget view for a saved widget and attaches it without marking cells, playing
     * haptics or calling screenOnOff. The room check still reads the current grid.
     */
    public ViewWidget addWidgetWithDatabase(ItemWidget itemWidget) {
        if (checkEmptyBox(itemWidget.getSizeView())) {
            ViewWidget widget = null;
            if (itemWidget instanceof ItemWidgetCalendar) {
                widget = new ViewWidgetBitmap(getContext());
            } else if (itemWidget instanceof ItemWidgetBattery) {
                widget = new ViewWidgetBitmap(getContext());
            } else if (itemWidget instanceof ItemWidgetPhoto) {
                widget = new ViewWidgetBitmap(getContext());
            } else if (itemWidget instanceof ItemWidgetColorClock) {
                widget = new ViewWidgetBitmap(getContext());
            } else if (itemWidget instanceof ItemWidgetCountdown) {
                widget = new ViewWidgetBitmap(getContext());
            } else if (itemWidget instanceof ItemWidgetDayCounter) {
                widget = new ViewWidgetBitmap(getContext());
            } else if (itemWidget instanceof ItemWidgetClock) {
                widget = new ViewWidgetClock(getContext());
            } else if (itemWidget instanceof ItemWidgetWeather) {
                widget = new ViewWidgetWeather(getContext());
            } else if (itemWidget instanceof ItemWidgetSystem) {
                widget = new ViewWidgetSystem(getContext());
            } else if (itemWidget instanceof ItemWidgetContact) {
                widget = new ViewWidgetContact(getContext());
            } else if (itemWidget instanceof ItemWidgetAnalog) {
                widget = new ViewWidgetAnalogClock(getContext());
            }
            // A subclass outside the chain leaves widget null, and null is returned even though
            // the room check passed.
            if (widget != null) {
                widget.setApps(itemWidget);
                widget.setItemTouchResult(itemTouchResult);
                arrLauncher.add(widget);
                addViewWithDatabase(widget);
            }
            // The caller sets the position, because unlike addWidget this path does not choose a
            // slot.
            return widget;
        } else {
            return null;
        }
    }
}
