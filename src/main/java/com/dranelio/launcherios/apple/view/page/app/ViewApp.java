/*
 * Builds one launcher cell that shows an app or a folder with its label, a notification badge, a
 * delete button and a highlight square, all sized as percentages of the screen width. Drag events
 * on the icon go through handleDrag to onDragStatus, which reports enter, drop and exit to
 * itemTouchResult and, for folders, posts a runnable that opens the folder after half a second
 * unless the drag leaves, ends or drops first. Folder contents are edited in place by makeFolder,
 * updateAppInFolder, removeAppInFolder and changeAllApp, and each redraws the folder icon and
 * badge. A folder left with one app turns back into that app with a pop-in animation. The folder
 * tint is sampled from a wallpaper bitmap when one is given and is kept in colorBgFolder for later
 * redraws.
 */
package com.dranelio.launcherios.apple.view.page.app;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.itemapp.BaseItem;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.itemapp.ItemFolder;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.StatusView;

import java.util.ArrayList;

/**
 * Custom view for displaying an individual application or folder icon.
 * It handles logic for icons, labels, badges, and drag-and-drop operations.
 */
public class ViewApp extends BaseView {

    // Delayed task that opens a folder automatically while an app is dragged over it
    private final Runnable runnable = new Runnable() {
        @Override
        public final void run() {
            // Posted by onDragStatus on drag enter over a folder and removed on drop, exit or end,
            // so it only runs if the drag stays over the icon for the full delay.
            openFolderDelayed();
        }
    };

    // View used to display the shadow or background when dragging an app
    private final View vBgDrag;

    // Handler to manage time-delayed tasks
    private final Handler handler;

    // TextView displaying the badge
    private final TextM tvCountNotification;

    // Color of the folder background
    private int colorBgFolder;

    // Light or Dark theme flag
    private boolean themeLight;

    public ViewApp(Context context) {
        super(context);
        this.handler = new Handler();
        this.themeLight = MyShare.getTheme(context);

        // Every size below is a percentage of this width; on a 1080 px screen the highlight square
        // is 17.4% = 187 px.
        int width = getResources().getDisplayMetrics().widthPixels;

        // Initialize Background View when dragging an item
        this.vBgDrag = new View(context);
        int vBgDragGone = View.GONE;
        this.vBgDrag.setVisibility(vBgDragGone);
        // Pivot is half the square's side (17.4/200 of the width, 94 px at 1080), so the scale
        // animations grow and shrink it from its center.
        this.vBgDrag.setPivotX(17.4f * ((float) width) / 200.0f);
        this.vBgDrag.setPivotY(17.4f * ((float) width) / 200.0f);
        // Starts at zero scale so showViewBgDrag can animate it open; goneViewBgDrag returns it to
        // zero.
        this.vBgDrag.setScaleX(0.0f);
        this.vBgDrag.setScaleY(0.0f);
        this.vBgDrag.setBackground(OtherUtils.bgIcon(Color.parseColor("#99ffffff"), 17.4f * ((float) width) / 100.0f));

        // Set layout parameters (LayoutParams) for the background View
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) (17.4f * ((float) width) / 100.0f),
                (int) (17.4f * ((float) width) / 100.0f)
        );
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, (int) (1.5f * ((float) width) / 100.0f), 0, 0);
        OtherUtils.customRemoveView(vBgDrag);
        // Added before the icon, so the highlight is drawn behind it.
        addView(vBgDrag, params);

        // Setup Icon display
        float constrainedIconSize = 15.0f;
        float iconSize = MyShare.getIconSize(context);
        int actualIconSize = (int) ((iconSize * ((float) width)) / 100.0f);

        params = new RelativeLayout.LayoutParams(actualIconSize, actualIconSize);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Larger icons get a smaller top margin by half of how far they exceed 15%. At width 1080,
        // size 15 gives 2.7% = 29 px and size 17 gives 1.7% = 18 px.
        int marginTopIm = (int) ((((2.7f - ((iconSize - constrainedIconSize) / 2.0f))) * ((float) width)) / 100.0f);
        params.setMargins(0, marginTopIm, 0, 0);
        OtherUtils.customRemoveView(imIcon);
        addView(imIcon, params);

        // Setup Label display
        params = new RelativeLayout.LayoutParams(-1, -1);
        // Rule 3 is RelativeLayout.BELOW, which places the label under the icon.
        params.addRule(3, imIcon.getId());
        OtherUtils.customRemoveView(tvLabel);
        addView(tvLabel, params);

        // Initialize Notification TextView
        this.tvCountNotification = new TextM(context);
        float textSize = ((3.7f * (float) width) / 100.0f);
        // Unit 0 is pixels, so the badge text is 3.7% of the screen width (39 px at 1080).
        this.tvCountNotification.setTextSize(0, textSize);
        this.tvCountNotification.setVisibility(GONE);
        this.tvCountNotification.setTextColor(-1);
        this.tvCountNotification.setBackgroundResource(R.drawable.ic_bg_tv_notification);
        // Gravity 17 is CENTER, which centers the number in the round badge.
        this.tvCountNotification.setGravity(17);
        this.tvCountNotification.setSingleLine();
        int widthTv = (int) ((((double) width) * 6.4d) / 100.0d);
        params = new RelativeLayout.LayoutParams(widthTv, widthTv);
        // Rule 21 is ALIGN_PARENT_END, which pins the badge to the cell's end edge.
        params.addRule(21);
        params.setMargins(0, 0, (int) ((((double) width) * 0.9d) / 100.0d), 0);
        OtherUtils.customRemoveView(tvCountNotification);
        addView(tvCountNotification, params);

        // 3.2% is half of the 6.4% badge side, so the badge pops in and out from its center.
        float pivotXnotify = (3.2f * ((float) width)) / 100.0f;
        this.tvCountNotification.setPivotX(pivotXnotify);
        this.tvCountNotification.setPivotY(pivotXnotify);
        this.tvCountNotification.setScaleX(0.0f);
        this.tvCountNotification.setScaleY(0.0f);

        // Initialize Delete Button (Edit Mode)
        int widthImDel = (int) ((6.0f * ((float) width)) / 100.0f);
        params = new RelativeLayout.LayoutParams(widthImDel, widthImDel);
        // No alignment rule is set, so the delete button sits at the top-start corner with a small
        // start margin.
        params.setMargins((int) ((((float) width) * 0.9f) / 100.0f), 0, 0, 0);
        OtherUtils.customRemoveView(imDel);
        addView(imDel, params);

        // Create Ring Animation (rotation and scaling) applied to the icon during Edit Mode
        ObjectAnimator animRotation = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(View.ROTATION, -2.5f, 2.5f));
        animRotation.setDuration(150);
        animRotation.setRepeatCount(-1);
        animRotation.setRepeatMode(2);
        animRotation.setInterpolator(new LinearInterpolator());

        ObjectAnimator animScale = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(View.SCALE_X, 0.99f, 1.01f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.99f, 1.01f));
        animScale.setDuration(200);
        animScale.setRepeatCount(-1);
        animScale.setRepeatMode(2);
        animScale.setInterpolator(new LinearInterpolator());
        this.animRing = new AnimatorSet();

        this.animRing.playTogether(animRotation, animScale);

        // Set drag event for the icon
        setOnDrag();
    }

    /**
     * Set the drag state listener for the app icon.
     */
    private void setOnDrag() {
        // The listener sits on the icon only, so drops count only over the icon. hideLabel removes
        // it through disableDrop and showLabel installs it again.
        imIcon.setOnDragListener(new OnDragListener() {
            @Override
            public final boolean onDrag(View view, DragEvent dragEvent) {
                return handleDrag(view, dragEvent);
            }
        });
    }

    /**
     * Returning true for every event, including ACTION_DRAG_STARTED, keeps Android sending the
     * later events of the drag to this view.
     */
    public boolean handleDrag(View view, DragEvent dragEvent) {
        onDragStatus(dragEvent);
        return true;
    }

    /**
     * Method to set data (application or folder) information to this View.
     * Sets up the Icon, Label, and Notification Badge.
     * @param baseItem Data object (ItemApplication or ItemFolder).
     */
    @Override
    public void setApps(BaseItem baseItem) {
        super.setApps(baseItem);
        // A null item clears the badge and icon and returns before updateNotification, which
        // treats any item that is not an app as a folder.
        if (baseItem == null) {
            this.tvCountNotification.setVisibility(GONE);
            this.imIcon.setImageResource(0);
            this.imIcon.setBackgroundColor(0);
            return;
        }

        if (baseItem instanceof ItemApplication) {
            // App icons are loaded at a fixed 15% of the screen width, whatever icon size the user
            // chose.
            OtherUtils.setIcon(this.imIcon, (ItemApplication) baseItem, getResources().getDisplayMetrics().widthPixels * 15 / 100);
        } else if (baseItem instanceof ItemFolder) {
            makeIconFolder((ItemFolder) baseItem);
        }
        updateNotification();
    }

    /**
     * Update the badge (NumberBadge) for the icon.
     */
    public void updateNotification() {
        // Requires apps to be an ItemApplication or an ItemFolder. A folder shows the sum of its
        // apps' counts: apps with 3 and 5 give 8.
        int count;
        if (apps instanceof ItemApplication) {
            count = ((ItemApplication) apps).getNotificationCount();
        } else {
            count = 0;
            for (ItemApplication i : ((ItemFolder) apps).getContents()) {
                count += i.getNotificationCount();
            }
        }

        // Hiding shrinks the badge over 200 ms and only sets it GONE in the end action, so the
        // shrink stays visible.
        if (count <= 0) {
            tvCountNotification.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .setDuration(200)
                    .withEndAction(this::hideNotification)
                    .start();
        } else {
            if (count > 99) {
                // A count of 150 is shown as 99.
                count = 99; // Maximum badge display is 99
            }
            tvCountNotification.setText(count + "");
            // Made visible before scaling up, otherwise the grow animation would not be seen.
            tvCountNotification.setVisibility(VISIBLE);
            tvCountNotification.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(200)
                    .start();
        }
    }

    public void hideNotification() {
        tvCountNotification.setVisibility(GONE);
    }

    /**
     * Re-draw the folder icon when the screen turns on if one of its first nine apps
     * has an icon change type of 2.
     */
    @Override
    public void screenOnOff(boolean isOpen) {
        // Only a folder reacts, and only when the screen turns on.
        if (!(apps instanceof ItemFolder) || !isOpen) {
            return;
        }

        // The type check in the bound always yields the folder here because of the return above.
        // Only the first nine entries are examined.
        for (int i = 0; i < (apps instanceof ItemFolder ? ((ItemFolder) apps).getContents() : new ArrayList()).size(); i++) {
            if (i < 9) {
                ItemApplication item = ((ItemFolder) apps).getContents().get(i);
                // The first entry whose getAppIconChange() is 2 triggers one redraw of the whole
                // folder icon, then the loop stops.
                if (item.getAppIconChange() == 2) {
                    makeIconFolder((ItemFolder) apps);
                    return;
                }
            }
        }
    }

    @Override
    public void onDelClick() {
        super.onDelClick();
        // The base handling runs first, then this view and its item are passed to itemTouchResult.
        itemTouchResult.onDelApp(this, apps);
    }

    @Override
    public void hideLabel() {
        super.hideLabel();
        // A view whose label is hidden also stops accepting drops until showLabel runs.
        disableDrop();
    }

    public void updateIcon() {
        // Assumes the current item is an app; the cast fails for a folder.
        OtherUtils.setIcon(imIcon, ((ItemApplication) apps), getResources().getDisplayMetrics().widthPixels * 15 / 100);
    }

    /**
     * Resize the icon and recompute its top margin for the given icon size (percent of screen width).
     */
    public void changeSizeIcon(float f) {
        int width = getResources().getDisplayMetrics().widthPixels;
        // Uses the same formula as the constructor. With f = 13 on a 1080 px screen, the icon is
        // 140 px and its margin is 3.7% = 39 px.
        int w = (int) ((((float) width) * f) / 100.0f);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imIcon.getLayoutParams();
        params.width = w;
        params.height = w;
        params.setMargins(0, (int) ((((2.7f - (0.5f * (f - 15.0f))) * ((float) width)) / 100.0f)), 0, 0);
        // The params object is changed in place, and setting it again is what triggers a new
        // layout pass.
        imIcon.setLayoutParams(params);
    }

    @Override
    public void showLabel() {
        super.showLabel();
        setOnDrag();
    }

    public void disableDrop() {
        this.imIcon.setOnDragListener(null);
    }

    public void goneViewBgDrag() {
        // Does nothing unless the highlight is showing. Otherwise it shrinks over 150 ms and then
        // goes GONE.
        if (this.vBgDrag.getVisibility() == VISIBLE) {
            ViewPropertyAnimator viewPropertyAnimatorAnimate = this.vBgDrag.animate().scaleX(0.0f).scaleY(0.0f);
            viewPropertyAnimatorAnimate.setDuration(150L);
            viewPropertyAnimatorAnimate.withEndAction(new Runnable() {
                @Override
                public final void run() {
                    hideBgDrag();
                }
            });
            viewPropertyAnimatorAnimate.start();
        }
    }

    public void hideBgDrag() {
        this.vBgDrag.setVisibility(GONE);
    }

    public void showViewBgDrag() {
        // Made visible before growing from the zero scale set by the constructor or
        // goneViewBgDrag.
        this.vBgDrag.setVisibility(VISIBLE);
        ViewPropertyAnimator viewPropertyAnimatorAnimate = this.vBgDrag.animate().scaleX(1.0f).scaleY(1.0f);
        viewPropertyAnimatorAnimate.setDuration(150L);
        viewPropertyAnimatorAnimate.start();
    }

    /**
     * Merges a dropped app into this cell's item. When this cell holds neither an app nor a
     * folder, only the delete-button step below runs.
     */
    public void makeFolder(ItemApplication itemApplication) {
        BaseItem apps = getApps();

        if (apps instanceof ItemFolder) {
            ItemFolder itemFolder = (ItemFolder) apps;
            // An existing folder simply appends the app and redraws its grid.
            itemFolder.add(itemApplication);
            makeIconFolder(itemFolder);
        } else if (apps instanceof ItemApplication) {
            // An app becomes a new folder holding the old app and then the dropped one, named from
            // the new_folder string. setApps swaps it in, and itemTouchResult is asked to supply
            // its background.
            ItemFolder itemFolder2 = new ItemFolder((ItemApplication) apps, getContext().getString(R.string.new_folder));
            itemFolder2.add(itemApplication);
            setApps(itemFolder2);
            itemTouchResult.getBgFolder(this);
        }

        // In ring (edit) mode the new folder must show a delete button even if the former app had
        // it hidden, so it is shown and scaled to full size over 200 ms.
        if (statusView == StatusView.RING && imDel.getVisibility() == GONE) {
            imDel.setVisibility(VISIBLE);
            ViewPropertyAnimator viewPropertyAnimatorAnimate = imDel.animate().scaleX(1.0f).scaleY(1.0f);
            viewPropertyAnimatorAnimate.setDuration(200L);
            viewPropertyAnimatorAnimate.start();
        }
    }

    /**
     * Tints the folder with the wallpaper pixel under the cell's center. Window coordinates are
     * scaled by 0.3 to index the bitmap, and the x coordinate is shifted by p, c and f.
     */
    public void makeBgFolder(Bitmap bitmap, int p, int c, float f, int offsetX) {
        int color;
        // On the first call the stored color falls back to a fixed default, which is used when no
        // bitmap is given.
        if (colorBgFolder == 0) {
            colorBgFolder = Color.parseColor("#e0aaaaaa");
        }
        if (bitmap != null) {
            int widthPixels = getResources().getDisplayMetrics().widthPixels;

            int[] location = new int[2];
            getLocationInWindow(location);
            int width = location[0] + (getWidth() / 2) + offsetX;
            int height = location[1] + (getWidth() / 2);

            int pixelY = 0;
            // Only when c exceeds 3 is the bitmap's full-scale width beyond the screen split into
            // c - 3 equal steps. A bitmap 648 px wide is 2160 px at full scale; on a 1080 px
            // screen with c = 5 each step is 1080 / 2 = 540.
            int pageShift = c - 3 > 0 ? Math.abs((int) (((float) bitmap.getWidth()) / 0.3f) - widthPixels) / (c - 3) : 0;
            // With that 540 step, p = 2, f = 0 and a center at x = 540, the sample x is (540 +
            // 540) * 0.3 = 324. f subtracts a share of one step in proportion to f / widthPixels.
            int width2 = (int) (((int) (width + ((p - 1) * pageShift - ((float) pageShift) * f / ((float) widthPixels)))) * 0.3f);
            int height2 = (int) (height * 0.3f);

            // Both coordinates are clamped into the bitmap: negatives become 0 and overflow
            // becomes the last row or column, so getPixel never goes out of range.
            if (width2 < 0) {
                width2 = 0;
            } else if (width2 >= bitmap.getWidth()) {
                width2 = bitmap.getWidth() - 1;
            }

            if (height2 >= 0) {
                pixelY = height2;
            }

            if (pixelY >= bitmap.getHeight()) {
                pixelY = bitmap.getHeight() - 1;
            }

            int pixel = bitmap.getPixel(width2, pixelY);
            // Keeps the pixel's RGB but uses a fixed alpha of 100 out of 255, so the tint is
            // translucent.
            color = Color.argb(100, Color.red(pixel), Color.green(pixel), Color.blue(pixel));
        } else {
            color = colorBgFolder;
        }
        // Stored so that later calls without a bitmap and getBgFolder reuse the same tint.
        this.colorBgFolder = color;
        this.imIcon.setBackground(getBgFolder());
    }

    public void setBgFolderToViewBot() {
        // Before layout the icon width is 0, so 3/20 (15%) of the screen width is used instead,
        // the same size as app icons (162 px at 1080).
        int width = imIcon.getWidth() == 0 ? getContext().getResources().getDisplayMetrics().widthPixels * 3 / 20 : imIcon.getWidth();
        imIcon.setBackground(OtherUtils.bgIcon(Color.parseColor("#80bbbbbb"), width));
    }

    public Drawable getBgFolder() {
        int width = this.imIcon.getWidth() == 0 ? getContext().getResources().getDisplayMetrics().widthPixels * 3 / 20 : this.imIcon.getWidth();
        // The base fill follows the theme flag. The stored tint is applied with SRC_ATOP, so it
        // blends over the fill only where the shape is opaque and keeps the rounded outline.
        GradientDrawable bgIcon = OtherUtils.bgIcon(!themeLight ? Color.parseColor("#555555") : Color.parseColor("#dddddd"), width);
        bgIcon.setColorFilter(this.colorBgFolder, PorterDuff.Mode.SRC_ATOP);
        return bgIcon;
    }

    public void updateAppInFolder(ItemApplication itemApplication) {
        // Requires a folder. The first entry with the same package is replaced at the same index,
        // which keeps the grid order. With no match nothing changes, but the icon is still
        // redrawn.
        ArrayList<ItemApplication> contents = ((ItemFolder) getApps()).getContents();
        for (int i = 0; i < contents.size(); i++) {
            if (itemApplication.getPkg().equals(contents.get(i).getPkg())) {
                contents.remove(i);
                contents.add(i, itemApplication);
                break;
            }
        }
        makeIconFolder((ItemFolder) getApps());
    }

    /**
     * Removes only the first entry whose package matches. More than one app left redraws the grid.
     * Exactly one left unwraps the folder into that app with a pop-in, and in ring mode the delete
     * button is hidden if that app is a system app. An empty list or no match leaves the cell as
     * it is.
     */
    public void removeAppInFolder(String str) {
        ArrayList<ItemApplication> contents = ((ItemFolder) getApps()).getContents();
        boolean removed = false;
        int i = 0;
        while (true) {
            if (i >= contents.size()) {
                break;
            } else {
                if (str.equals(contents.get(i).getPkg())) {
                    contents.remove(i);
                    removed = true;
                    break;
                }
                i++;
            }
        }

        if (removed) {
            if (contents.size() > 1) {
                makeIconFolder((ItemFolder) getApps());
                return;
            }
            if (contents.size() == 1) {
                boolean system = contents.get(0).isSystem();
                setApps(contents.get(0));
                animChange();
                if (!system || statusView != StatusView.RING) {
                    return;
                }
                goneImDel();
            }
        }
    }

    /**
     * Same as the overload above, but an entry must match both package and class name, so other
     * entries of the same package stay.
     */
    public void removeAppInFolder(String pkgName, String className) {
        ArrayList<ItemApplication> contents = ((ItemFolder) getApps()).getContents();
        boolean removed = false;
        int i = 0;
        while (true) {
            if (i >= contents.size()) {
                break;
            } else {
                if (pkgName.equals(contents.get(i).getPkg()) && className.equals(contents.get(i).getClassName())) {
                    contents.remove(i);
                    removed = true;
                    break;
                }
                i++;
            }
        }

        if (removed) {
            if (contents.size() > 1) {
                makeIconFolder((ItemFolder) getApps());
                return;
            }
            if (contents.size() == 1) {
                boolean system = contents.get(0).isSystem();
                setApps(contents.get(0));
                animChange();
                if (!system || statusView != StatusView.RING) {
                    return;
                }
                goneImDel();
            }
        }
    }

    public void changeAllApp(ArrayList<ItemApplication> arrayList) {
        // Only a folder takes the list. For an app cell the call does nothing.
        if (apps instanceof ItemFolder) {
            ItemFolder itemFolder = (ItemFolder) apps;
            itemFolder.add(arrayList);
            makeIconFolder(itemFolder);
        }
    }

    private void makeIconFolder(ItemFolder itemFolder) {
        // The badge is recomputed too, because a folder's badge is the sum of its contents.
        OtherUtils.makeIconFolder(imIcon, itemFolder);
        updateNotification();
    }

    /**
     * Applies the same outcome as removeAppInFolder to the current contents: more than one
     * redraws, one unwraps, zero leaves the cell unchanged. Requires a folder.
     */
    public void makeIconFolder() {
        ItemFolder itemFolder = (ItemFolder) apps;
        if (itemFolder.getContents().size() > 1) {
            makeIconFolder((ItemFolder) apps);
            return;
        }
        if (itemFolder.getContents().size() == 1) {
            boolean system = itemFolder.getContents().get(0).isSystem();
            setApps(itemFolder.getContents().get(0));
            animChange();
            if (!system || statusView != StatusView.RING) {
                return;
            }
            goneImDel();
        }
    }

    private void animChange() {
        // The current pivot is saved so it can be restored after the pop-in, which needs a
        // centered pivot.
        final float pivotX = getPivotX();
        final float pivotY = getPivotY();

        setPivotX(getWidth() / 2f);
        // Both pivot coordinates use the width, which centers the scale on the icon's square area
        // at the top of the cell.
        setPivotY(getWidth() / 2f);

        setScaleX(0f);
        setScaleY(0f);

        ViewPropertyAnimator animate = animate().scaleX(1f).scaleY(1f);
        animate.setDuration(200);
        animate.setInterpolator(new DecelerateInterpolator());
        animate.withEndAction(new Runnable() {
            @Override
            public final void run() {
                // Restores the saved pivot and, in ring mode, calls onRing, since this scale
                // animation runs on the same view as the wobble.
                restorePivotAndRing(pivotX, pivotY);
            }
        });
        animate.start();
    }

    public void restorePivotAndRing(float pivotX, float pivotY) {
        setPivotX(pivotX);
        setPivotY(pivotY);
        if (statusView == StatusView.RING) {
            onRing();
        }
    }

    @Override
    public void setLocation(float x, float y, final boolean isAnim) {
        // Unanimated moves and app cells use the base behaviour. Only an animated folder move is
        // handled here.
        if (!isAnim || (apps instanceof ItemApplication)) {
            super.setLocation(x, y, isAnim);
            return;
        }
        this.x = x;
        this.y = y;
        ViewPropertyAnimator translationY = animate().translationX(x).translationY(y);
        translationY.setDuration(300L);
        translationY.withEndAction(new Runnable() {
            @Override
            public final void run() {
                // makeBgFolder samples the wallpaper by the view's window position, which is final
                // only after the 300 ms move ends.
                refreshBgFolder();
            }
        });
        translationY.start();
    }

    public void refreshBgFolder() {
        itemTouchResult.getBgFolder(this);
    }

    /**
     * Handle Drag status (Enter, Drop, Exit) to trigger behavior such as auto opening the folder.
     */
    private void onDragStatus(DragEvent dragEvent) {
        // Hidden cells ignore every drag event.
        if (getVisibility() != VISIBLE) {
            return;
        }
        int action = dragEvent.getAction();
        // Action 3 is ACTION_DROP. The pending auto-open is cancelled first so the folder does not
        // open after the drop.
        if (action == 3) { // ACTION_DROP
            this.handler.removeCallbacks(this.runnable);
            this.itemTouchResult.onDrop(this);
            return;
        }
        // Actions 4 and 6 are ACTION_DRAG_ENDED and ACTION_DRAG_EXITED. Both cancel the pending
        // open, and the exit is reported only if a listener is set.
        if (action == 4 || action == 6) { // ACTION_DRAG_ENDED or EXITED
            this.handler.removeCallbacks(this.runnable);
            if (this.itemTouchResult == null) {
                return;
            }
            this.itemTouchResult.onDragExit(this);
            return;
        }
        // Only action 5, ACTION_DRAG_ENTERED, gets past here. Started and location events are
        // ignored.
        if (action != 5) {
            return;
        }
        // ACTION_DRAG_ENTERED
        this.itemTouchResult.onDragEnter(this);
        if (!(apps instanceof ItemFolder)) {
            return;
        }

        // Only folders schedule the auto-open. App cells just report the enter.
        this.handler.postDelayed(this.runnable, 500L); // Auto open folder after 0.5s
    }

    /**
     * Runnable: Open folder automatically.
     */
    public void openFolderDelayed() {
        // The drag highlight shrinks away before itemTouchResult is asked to open the folder.
        goneViewBgDrag();
        itemTouchResult.onOpenFolder(this);
    }

    public void changeNotification(String pkg, int count) {
        boolean change = false;
        if (apps instanceof ItemApplication) {
            ItemApplication itemApp = (ItemApplication) apps;
            if (itemApp.getPkg().equals(pkg)) {
                itemApp.setNotificationCount(count);
                change = true;
            }
        } else if (apps instanceof ItemFolder) {
            // Every folder entry with the matching package gets the count, not only the first one.
            for (ItemApplication i : ((ItemFolder) apps).getContents()) {
                if (i.getPkg().equals(pkg)) {
                    i.setNotificationCount(count);
                    change = true;
                }
            }
        }
        // The badge is redrawn only if some entry matched, so unrelated packages cause no
        // animation.
        if (change)
            updateNotification();
    }

    public void removeNotification() {
        if (apps instanceof ItemApplication) {
            ItemApplication apps = (ItemApplication) this.apps;
            // The badge is redrawn even if every count was already zero.
            apps.resetNotification();
        } else if (apps instanceof ItemFolder) {
            for (ItemApplication i : ((ItemFolder) apps).getContents()) {
                i.resetNotification();
            }
        }
        updateNotification();
    }

    /**
     * Change the theme (Light/Dark) of the folder background.
     */
    public void changeTheme(boolean themeLight) {
        // The flag is read by getBgFolder. Only folders request a new background; app icons keep
        // their look.
        this.themeLight = themeLight;
        if (apps instanceof ItemFolder) {
            itemTouchResult.getBgFolder(this);
        }
    }
}
