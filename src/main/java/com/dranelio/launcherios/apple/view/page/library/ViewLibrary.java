/*
 * Builds one library tile: a panel as tall as two fifths of the screen width, with a single-line
 * label below it. In category mode, setData keeps only the apps of one category and updateApp
 * shows the first three as icons plus a ViewMore tile previewing the next four. In suggestion
 * mode, updateAppSave shows up to four icons in a two-by-two grid. The edit methods change the
 * shared arrApps list, and most of them then redraw with the layout for the current mode, which is
 * picked by whether itemCategory is null.
 */
package com.dranelio.launcherios.apple.view.page.library;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.item.ItemCategory;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.page.app.ItemTouchResult;

import java.util.ArrayList;

public class ViewLibrary extends RelativeLayout {
    /**
     * Panel holding the icons; its id 11 is what the label's BELOW rule points at.
     */
    private final RelativeLayout rlApp;
    private final TextM tvName;
    private ItemTouchResult itemTouchResult;
    private ItemCategory itemCategory;
    /**
     * Apps in display order; its first seven entries are the ones drawn as icons or inside the
     * ViewMore preview, which is why edits past index 6 skip the redraw.
     */
    private final ArrayList<ItemApplication> arrApps = new ArrayList<>();
    /**
     * Kept only when the preview includes an app whose getAppIconChange() is 2; screenOn checks it
     * to decide whether to redraw.
     */
    private ViewMore vMore;
    /**
     * Last icon built whose app has getAppIconChange() equal to 2, set in makeView; together with
     * vMore it makes screenOn redraw.
     */
    private ViewAppLibrary vCalendar;

    public ViewLibrary(Context context) {
        super(context);

        // Every size scales with screen width: for w = 1080 the panel is 432 px tall, the label
        // padding is 4 px and the text is 35.1 px.
        int w = getResources().getDisplayMetrics().widthPixels;

        rlApp = new RelativeLayout(context);
        rlApp.setId(11);
        // Must run after rlApp is created, since it sets rlApp's background.
        changeTheme();
        addView(rlApp, -1, w * 2 / 5);

        tvName = new TextM(context);
        tvName.setTextColor(Color.WHITE);
        tvName.setSingleLine();
        tvName.setGravity(Gravity.CENTER);
        int pd = (int) (w * 0.4f / 100);
        tvName.setPadding(pd, 0, pd, 0);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, w * 3.25f / 100);
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams lpName = new LayoutParams(-1, -1);
        lpName.addRule(RelativeLayout.BELOW, rlApp.getId());
        addView(tvName, lpName);

    }

    /**
     * Category mode: appends each app whose category equals the category's own to whatever arrApps
     * already holds, then draws.
     */
    public void setData(ItemTouchResult itemTouchResult, ItemCategory itemCategory, ArrayList<ItemApplication> arr) {
        this.itemCategory = itemCategory;
        this.tvName.setText(itemCategory.getName());
        this.itemTouchResult = itemTouchResult;
        for (ItemApplication i : arr) {
            if (i.getCategory() == itemCategory.getCategory()) {
                this.arrApps.add(i);
            }
        }
        updateApp();
    }

    /**
     * Suggestion mode: itemCategory stays null, which sends later edits to updateAppSave; the null
     * argument makes updateAppSave return without drawing.
     */
    public void setData(ItemTouchResult itemTouchResult) {
        this.tvName.setText(R.string.suggest);
        this.itemTouchResult = itemTouchResult;
        updateAppSave(null);
    }

    /**
     * Puts ite at the front, replacing any entry with the same package, then redraws; for example
     * [A, B, C] with a new B becomes [B, A, C]. A null app changes nothing.
     */
    public void updateAppSave(ItemApplication ite) {
        if (ite == null) return;
        boolean check = true;
        for (ItemApplication i : this.arrApps) {
            if (i.getPkg().equals(ite.getPkg())) {
                // The removal inside the for-each is followed at once by break, so the iterator is
                // never advanced after the list changes.
                this.arrApps.remove(i);
                this.arrApps.add(0, ite);
                check = false;
                break;
            }
        }
        if (check) {
            this.arrApps.add(0, ite);
        }
        updateAppSave();
    }

    /**
     * Draws the first four apps as a two-by-two grid, each icon 15% of the width with a 3.5%
     * margin, which is 162 px and 37 px when w = 1080.
     */
    public void updateAppSave() {
        this.rlApp.removeAllViews();
        int w = getResources().getDisplayMetrics().widthPixels;
        int padding = (int) (w * 3.5f / 100);

        for (int i = 0; i < this.arrApps.size(); i++) {
            if (i < 4) {
                if (i == 0) {
                    ViewAppLibrary ic = makeView(i + 12, this.arrApps.get(i), itemTouchResult);
                    int wh = w * 15 / 100;
                    LayoutParams lpTemp1 = new LayoutParams(wh, wh);
                    lpTemp1.setMargins(padding, padding, 0, 0);
                    this.rlApp.addView(ic, lpTemp1);
                } else if (i == 1) {
                    ViewAppLibrary ic = makeView(i + 12, this.arrApps.get(i), itemTouchResult);
                    int wh = (w * 15 / 100);
                    LayoutParams lpTemp2 = new LayoutParams(wh, wh);
                    lpTemp2.addRule(RelativeLayout.ALIGN_TOP, 12);
                    lpTemp2.addRule(RelativeLayout.ALIGN_PARENT_END);
                    lpTemp2.setMargins(0, 0, padding, 0);
                    this.rlApp.addView(ic, lpTemp2);
                } else if (i == 2) {
                    ViewAppLibrary ic = makeView(i + 12, this.arrApps.get(i), itemTouchResult);
                    int wh = w * 15 / 100;
                    LayoutParams lpTemp3 = new LayoutParams(wh, wh);
                    // Bottom row: icon 14 lines up under icon 12, and icon 15 below lines up under
                    // icon 13.
                    lpTemp3.addRule(RelativeLayout.ALIGN_START, 12);
                    lpTemp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lpTemp3.setMargins(0, 0, 0, padding);
                    this.rlApp.addView(ic, lpTemp3);
                } else if (i == 3) {
                    ViewAppLibrary ic = makeView(i + 12, this.arrApps.get(i), itemTouchResult);
                    int with = w * 15 / 100;
                    LayoutParams lpTemp3 = new LayoutParams(with, with);
                    lpTemp3.setMargins(0, 0, 0, padding);
                    lpTemp3.addRule(RelativeLayout.ALIGN_START, 13);
                    lpTemp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    this.rlApp.addView(ic, lpTemp3);

                }
            } else if (i == 8) {
                this.arrApps.remove(i);
                break;
            }
        }
    }

    /**
     * Draws up to three icons at the top-left, top-right and bottom-left, then, when at least
     * three apps exist, a ViewMore tile in the bottom-right slot.
     */
    public void updateApp() {
        // Both references are rebuilt by this pass, so views from the previous layout are not
        // kept.
        if (vCalendar != null) vCalendar = null;
        if (vMore != null) vMore = null;
        this.rlApp.removeAllViews();
        int w = getResources().getDisplayMetrics().widthPixels;
        int padding = (int) (w * 3.5f / 100);
        for (int i = 0; i < 3; i++) {
            if (i < this.arrApps.size()) {
                if (i == 0) {
                    ViewAppLibrary ic = makeView(i + 12, arrApps.get(i), itemTouchResult);
                    int with = w * 15 / 100;
                    LayoutParams lpTemp1 = new LayoutParams(with, with);
                    lpTemp1.setMargins(padding, padding, 0, 0);
                    rlApp.addView(ic, lpTemp1);
                } else if (i == 1) {
                    ViewAppLibrary ic = makeView(i + 12, arrApps.get(i), itemTouchResult);
                    int with = (w * 15 / 100);
                    LayoutParams lpTemp2 = new LayoutParams(with, with);
                    lpTemp2.addRule(RelativeLayout.ALIGN_TOP, 12);
                    lpTemp2.addRule(RelativeLayout.ALIGN_PARENT_END);
                    lpTemp2.setMargins(0, 0, padding, 0);
                    rlApp.addView(ic, lpTemp2);
                } else if (i == 2) {
                    ViewAppLibrary ic = makeView(i + 12, arrApps.get(i), itemTouchResult);
                    int with = w * 15 / 100;
                    LayoutParams lpTemp3 = new LayoutParams(with, with);
                    lpTemp3.addRule(RelativeLayout.ALIGN_START, 12);
                    lpTemp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lpTemp3.setMargins(0, 0, 0, padding);
                    rlApp.addView(ic, lpTemp3);
                }
            } else {
                break;
            }
        }
        // With fewer than three apps no ViewMore tile is added; with exactly three it is added
        // with no image set.
        if (arrApps.size() < 3) return;
        boolean b = false;
        // Only indices 3 to 6 are checked, the apps that feed the preview image.
        for (int i = 3; i < 7; i++) {
            if (i < arrApps.size() && arrApps.get(i).getAppIconChange() == 2) {
                b = true;
                break;
            }
        }
        ViewMore ic = new ViewMore(getContext());
        ic.setItemTouchResult(itemTouchResult);
        // Needs itemCategory set, which holds for the category-mode callers; the tile gets the
        // same list object, not a copy.
        ic.setArr(itemCategory.getName(), arrApps);
        // The preview uses one to four apps depending on list size: with 5 apps it uses indices 3
        // and 4, and above 6 only indices 3 to 6.
        if (arrApps.size() == 4) {
            ic.setImage(OtherUtils.makeBitmapWithApps(getContext(), arrApps.get(3)));
        } else if (arrApps.size() == 5) {
            ic.setImage(OtherUtils.makeBitmapWithApps(getContext(), arrApps.get(3), arrApps.get(4)));
        } else if (arrApps.size() == 6) {
            ic.setImage(OtherUtils.makeBitmapWithApps(getContext(), arrApps.get(3), arrApps.get(4), arrApps.get(5)));
        } else if (arrApps.size() > 6) {
            ic.setImage(OtherUtils.makeBitmapWithApps(getContext(), arrApps.get(3), arrApps.get(4), arrApps.get(5), arrApps.get(6)));
        }
        int with = w * 15 / 100;
        LayoutParams lpTemp1 = new LayoutParams(with, with);
        lpTemp1.setMargins(0, 0, 0, padding);
        // Aligned under icon 13, the top-right icon.
        lpTemp1.addRule(RelativeLayout.ALIGN_START, 13);
        lpTemp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlApp.addView(ic, lpTemp1);
        if (!b) return;
        vMore = ic;
    }


    // Ids starting at 12 let later icons align to the earlier ones
    private ViewAppLibrary makeView(int id, ItemApplication ite, ItemTouchResult itemTouchResult) {
        ViewAppLibrary ic = new ViewAppLibrary(getContext());
        ic.setId(id);
        ic.setItemTouchResult(itemTouchResult);
        ic.hideLabel();
        ic.setApps(ite);
        // Records this icon for screenOn; if several apps qualify, the last one built wins.
        if (ite.getAppIconChange() == 2) {
            vCalendar = ic;
        }
        return ic;
    }

    public ItemCategory getItemCategory() {
        return itemCategory;
    }

    public ArrayList<ItemApplication> getArrApps() {
        return arrApps;
    }

    /**
     * Only the first app matching both package and class is changed, and nothing is redrawn.
     */
    public void changeLabel(String pkg, String className, String text) {
        for (ItemApplication i : arrApps) {
            if (i.getPkg().equals(pkg) && i.getClassName().equals(className)) {
                i.setLabelChange(text);
                break;
            }
        }
    }

    public void changeIcon(int change, String pkg, String className, String path) {
        for (ItemApplication i : arrApps) {
            if (i.getPkg().equals(pkg) && i.getClassName().equals(className)) {
                i.setPathIcon(path);
                i.setAppIconChange(change);
                // Apps at index 7 or later are neither drawn nor previewed, so no redraw is done
                // for them.
                if (arrApps.indexOf(i) >= 7) break;
                if (itemCategory != null) {
                    updateApp();
                } else {
                    updateAppSave();
                }
                break;
            }
        }
    }

    /**
     * Matches on package only and removes just the first hit; the redraw is skipped when that hit
     * was at index 7 or later.
     */
    public void removeApp(String pkg) {
        for (int i = 0; i < this.arrApps.size(); i++) {
            if (this.arrApps.get(i).getPkg().equals(pkg)) {
                this.arrApps.remove(i);
                if (i >= 7) break;
                if (this.itemCategory != null) {
                    updateApp();
                } else {
                    updateAppSave();
                }
                break;
            }
        }
    }

    /**
     * Like removeApp, but the entry must match both package and class.
     */
    public void hideApp(String pkg, String className) {
        for (int i = 0; i < this.arrApps.size(); i++) {
            if (this.arrApps.get(i).getPkg().equals(pkg) && this.arrApps.get(i).getClassName().equals(className)) {
                this.arrApps.remove(i);
                if (i >= 7) break;
                if (this.itemCategory != null) {
                    updateApp();
                } else {
                    updateAppSave();
                }
                break;
            }
        }
    }

    /**
     * Appends at the end and redraws only in category mode while the list holds fewer than seven
     * apps afterwards; going from 5 to 6 apps redraws, but going from 6 to 7 does not.
     */
    public void addApp(ItemApplication ite) {
        this.arrApps.add(ite);
        if (this.arrApps.size() < 7) {
            if (this.itemCategory != null) {
                updateApp();
            }
        }
    }

    /**
     * Replaces the app with the same package at its current position; if none matches, index stays
     * 0 and the app goes in at the front. For example, [A, B, C] updated with a new B gives [A, B,
     * C] with the new B.
     */
    public void updateApplication(ItemApplication ite) {

        int index = 0;

        for (int i = 0; i < arrApps.size(); i++) {
            if (arrApps.get(i).getPkg().equals(ite.getPkg())) {
                index = i;
                arrApps.remove(i);
                break;
            }
        }

        arrApps.add(index, ite);

        if (index >= 7) return;
        if (itemCategory != null) {
            updateApp();
        } else {
            updateAppSave();
        }
    }

    /**
     * Redraws only when a view whose app has getAppIconChange() equal to 2 is on screen, choosing
     * the layout by mode.
     */
    public void screenOn() {
        if (vMore == null && vCalendar == null) return;
        if (itemCategory == null) {
            updateAppSave();
        } else {
            updateApp();
        }
    }

    /**
     * A true theme flag picks bg_layout and a false one picks bg_layout_dark; either colour goes
     * to OtherUtils.bgLayoutLibrary to build the panel background.
     */
    public void changeTheme() {
        if (MyShare.getTheme(getContext())) {
            this.rlApp.setBackground(OtherUtils.bgLayoutLibrary(getContext(), getResources().getColor(R.color.bg_layout)));
        } else {
            this.rlApp.setBackground(OtherUtils.bgLayoutLibrary(getContext(), getResources().getColor(R.color.bg_layout_dark)));
        }
    }

    public void changeColorLabel(int color) {
        tvName.setTextColor(color);
    }
}
