/*
 * Shows a long-press popup for a home-screen item: a copy of the pressed icon at its on-screen
 * spot, and a vertical menu of shortcut rows beside it. onSetData fills and places both views,
 * then animates them in. setActionResult must be called before any tap, because every close path
 * calls into actionResult. All closing goes through onEnd. It shrinks the menu and returns the
 * icon to its resting scale, and only when the icon animation ends does it run the chosen
 * follow-up: start the app, handle a shortcut, or just end. The blur view fades in and out only
 * when pageShow is non-zero.
 */
package com.dranelio.launcherios.apple.view.longapp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.MyViewBlur;
import com.dranelio.launcherios.apple.item.ItemShortcut;
import com.dranelio.launcherios.apple.itemapp.BaseItem;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.itemapp.ItemFolder;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;
import com.dranelio.launcherios.apple.utils.ActionUtils;
import com.dranelio.launcherios.apple.utils.LoadApps;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.longapp.custom.ViewItemShortcut;
import com.dranelio.launcherios.apple.view.page.app.BaseView;
import com.dranelio.launcherios.apple.view.page.app.ViewApp;

import java.util.ArrayList;

public class ViewLongClick extends RelativeLayout implements ViewItemShortcut.ShortcutResult {
    /**
     * True while imIcon has the app-sized layout. A widget sets it false, so the next app or
     * folder call restores the size and pivots.
     */
    private boolean statusOld = true;
    /**
     * Resting scale that the icon starts from in onSetData and returns to in onEnd. It is
     * 0.88235295 for apps and folders and larger for widgets, so the grow-to-1 step is smaller for
     * big widgets.
     */
    private float scale;
    private final ImageView imIcon;
    private final LinearLayout llShortcut;
    private BaseView baseView;
    private MyViewBlur vBlur;
    private int pageShow;

    private ActionResult actionResult;

    public ViewLongClick(Context context) {
        super(context);
        int w = getResources().getDisplayMetrics().widthPixels;

        imIcon = new ImageView(context);
        // Half of the w*17/100 icon size, so scaling stays centred. With w=1080 the size is 183 px
        // and the pivot is 91.8.
        float sizePivot = w * 17f / 200;
        imIcon.setPivotX(sizePivot);
        imIcon.setPivotY(sizePivot);
        int sizeIcon = w * 17 / 100;
        addView(imIcon, sizeIcon, sizeIcon);

        llShortcut = new LinearLayout(context);
        // The menu starts invisible at 20% size, and onSetData animates it to full size and alpha.
        llShortcut.setAlpha(0);
        llShortcut.setScaleX(0.2f);
        llShortcut.setScaleY(0.2f);
        llShortcut.setOrientation(LinearLayout.VERTICAL);
        // The menu is 66.7% of the screen width. The height -2 is WRAP_CONTENT.
        int sizeLL = (int) (w * 66.7f / 100);
        addView(llShortcut, sizeLL, -2);

        // A tap on the dim area outside the icon and menu cancels the popup.
        setOnClickListener(this::onBackgroundClick);
        imIcon.setOnClickListener(this::onIconClick);
    }

    public void onBackgroundClick(View view) {
        onCancel();
    }

    public void onIconClick(View view) {
        onEnd(this::startApp);
    }

    public void startApp() {
        actionResult.onStartApp(baseView);
    }

    public void setActionResult(ActionResult actionResult) {
        this.actionResult = actionResult;
    }

    /**
     * The view is reused, so each call resets rows, sizes and pivots. page acts as a height: the
     * menu goes below the icon when the icon's middle lies above page/2.
     */
    public void onSetData(int page, BaseView vApp, MyViewBlur vBlur, int pageShow) {
        // Only indexes 0 and 1 are read after getLocIm fills them.
        int[] location = new int[10];
        this.pageShow = pageShow;
        this.vBlur = vBlur;
        this.baseView = vApp;
        llShortcut.removeAllViews();
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // The theme flag picks a light or dark translucent menu background with a corner radius of
        // 4/25 of the width.
        if (MyShare.getTheme(getContext())) {
            llShortcut.setBackground(OtherUtils.bgIcon(Color.parseColor("#e0ffffff"), widthPixels * 4f / 25));
        } else {
            llShortcut.setBackground(OtherUtils.bgIcon(Color.parseColor("#e0222222"), widthPixels * 4f / 25));
        }
        int sizeIcon = widthPixels * 17 / 100;

        BaseItem baseItem = vApp.getApps();

        // Widgets use 41.4% of the width, or 87.2% when getSizeView is 8 or 16. With w=1080 that
        // gives 447 or 941 px.
        if (baseItem instanceof ItemWidget) {
            statusOld = false;
            ItemWidget iW = (ItemWidget) baseItem;
            sizeIcon = (int) (widthPixels * 41.4f / 100);
            scale = 0.95169085f;
            if (iW.getSizeView() == 8) {
                scale = 0.9770642f;
                sizeIcon = (int) (widthPixels * 87.2f / 100);
            } else if (iW.getSizeView() == 16) {
                sizeIcon = (int) (widthPixels * 87.2f / 100);
                scale = 0.9770642f;
            }

            // A new size needs new pivots at its centre, or the grow animation would drift off the
            // widget.
            imIcon.setLayoutParams(new RelativeLayout.LayoutParams(sizeIcon, sizeIcon));
            float sizePivot = sizeIcon / 2f;
            imIcon.setPivotX(sizePivot);
            imIcon.setPivotY(sizePivot);

            Drawable drawableIm = vApp.getDrawableIm();
            if (drawableIm != null)
                Glide.with(imIcon).load(drawableIm).apply(new RequestOptions()
                                .override(sizeIcon, sizeIcon)
                                .transform(new RoundedCorners(widthPixels / 18)))
                        .into(imIcon);
            imIcon.setBackgroundColor(0);
        } else {
            scale = 0.88235295f;
            // Restores the 17% app size only when a widget earlier changed the layout.
            if (!statusOld) {
                statusOld = true;
                imIcon.setLayoutParams(new RelativeLayout.LayoutParams(sizeIcon, sizeIcon));
                float sizePivot = sizeIcon / 2f;
                imIcon.setPivotX(sizePivot);
                imIcon.setPivotY(sizePivot);
            }
        }

        imIcon.setScaleX(scale);
        imIcon.setScaleY(scale);

        vApp.getLocIm(location);
        // The icon is offset 1% of the width up and left from the reported location.
        float xIcon = widthPixels / 100f;
        float tranX = (location[0]) - xIcon;
        float tranY = (location[1]) - xIcon;
        imIcon.setTranslationX(tranX);
        imIcon.setTranslationY(tranY);

        ArrayList<ItemShortcut> arrShortcut = makeArrShortcut(baseItem);

        int sizeItem = widthPixels / 10;
        // Each row is w/10 tall with a 1-px divider between rows. Four rows at w=1080 give 4*108+3
        // = 435 px.
        int sizeItemShort = arrShortcut.size() * sizeItem + arrShortcut.size() - 1;

        ArrayList<ItemShortcut> arrayList = null;
        if (baseItem instanceof ItemApplication) {
            ItemApplication itemApplication = (ItemApplication) baseItem;
            arrayList = LoadApps.getListShortcut(getContext(), itemApplication.getPkg(), itemApplication.userHandle);
            if (arrayList.size() > 0) {
                // Dynamic app shortcuts add their own rows plus one w/50 thick divider separating
                // them from the fixed actions.
                sizeItemShort += (arrayList.size() * sizeItem + arrayList.size() - 1) + (widthPixels / 50);
            }
        }

        // Place the shortcut list below the icon in the upper half, above it otherwise
        float tranYLL;
        if ((vApp.getHeight() / 2 + tranY) < (page / 2)) {
            tranYLL = tranY + sizeIcon + (widthPixels / 50);
            llShortcut.setPivotY(0);
            // Below the icon, the app shortcuts and a null (thick divider) go first. Above it,
            // they go last. Either way the app shortcuts sit nearest the icon, and pivotY makes
            // the menu grow from the edge next to it.
            if (arrayList != null && arrayList.size() > 0) {
                arrShortcut.add(0, null);
                arrShortcut.addAll(0, arrayList);
            }
        } else {
            tranYLL = tranY - (widthPixels / 50) - sizeItemShort;
            llShortcut.setPivotY(sizeItemShort);
            if (arrayList != null && arrayList.size() > 0) {
                arrShortcut.add(null);
                arrShortcut.addAll(arrayList);
            }
        }

        // Left half: the menu starts at the icon's x, unless the icon is a wide widget or sits
        // past 35% of the width. Then the menu is centred, with 16.7% margins on each side.
        float numberX;
        if (tranX < widthPixels / 2) {
            if ((sizeIcon > (widthPixels / 2)) || (tranX > (widthPixels * 7 / 20))) {
                numberX = widthPixels * 16.7f / 100;
                llShortcut.setPivotX(widthPixels * 66.7f / 200);
            } else {
                numberX = tranX;
                llShortcut.setPivotX(widthPixels * 17f / 200);
            }
        } else {
            // Right half: the right edges line up. At w=1080 with tranX=700 and size 183, numberX
            // = 700+183-720.36 ≈ 162.6.
            numberX = tranX + sizeIcon - (widthPixels * 66.7f / 100);
            llShortcut.setPivotX(widthPixels * 58.2f / 100);
        }

        addItem(arrShortcut);
        llShortcut.setTranslationX(numberX);
        llShortcut.setTranslationY(tranYLL);

        // Widgets already loaded their image through Glide above. Apps and folders reuse the
        // drawable from the pressed view when present, and rebuild it otherwise.
        if (baseItem instanceof ItemApplication) {
            imIcon.setBackgroundColor(0);
            Drawable iconApp = vApp.getDrawableIm();
            if (iconApp != null) {
                imIcon.setImageDrawable(iconApp);
            } else {
                OtherUtils.setIcon(imIcon, (ItemApplication) baseItem, sizeIcon);
            }
        } else if (baseItem instanceof ItemFolder) {
            Drawable drawableIm = vApp.getDrawableIm();
            if (drawableIm != null) {
                imIcon.setImageDrawable(drawableIm);
            } else OtherUtils.makeIconFolder(imIcon, (ItemFolder) baseItem);

            // The cast assumes folder items come from a ViewApp.
            imIcon.setBackground(((ViewApp) vApp).getBgFolder());
        }

        if (vBlur != null && pageShow != 0) {
            if (vBlur.getVisibility() == GONE) {
                vBlur.setVisibility(VISIBLE);
            }
            vBlur.animate().alpha(1).setDuration(300).start();
        }

        // The icon grows from its resting scale to 1 with an overshoot, timed with the menu.
        imIcon.animate().scaleY(1).scaleX(1).setDuration(300)
                .setInterpolator(new OvershootInterpolator()).start();
        llShortcut.animate().scaleX(1).scaleY(1).alpha(1)
                .setInterpolator(new OvershootInterpolator()).setDuration(300).start();
    }

    /**
     * A null entry becomes the thick w/50 divider. A real entry adds a row only when setData
     * returns true, followed by a 1-px divider unless it is the last entry.
     */
    private void addItem(ArrayList<ItemShortcut> arrShortcut) {
        for (int i = 0; i < arrShortcut.size(); i++) {
            if (arrShortcut.get(i) == null) {
                llShortcut.addView(vDivider1(), -1, getResources().getDisplayMetrics().widthPixels / 50);
                continue;
            }
            ViewItemShortcut viewItemShortcut = new ViewItemShortcut(getContext());
            boolean b = viewItemShortcut.setData(arrShortcut.get(i), this);
            if (b) {
                llShortcut.addView(viewItemShortcut, -1, getResources().getDisplayMetrics().widthPixels / 10);
                if (i < arrShortcut.size() - 1) {
                    llShortcut.addView(vDivider(), -1, 1);
                }
            }
        }
    }

    private View vDivider() {
        View view = new View(getContext());
        view.setBackgroundColor(Color.parseColor("#70bfc2cc"));
        return view;
    }

    private View vDivider1() {
        View view = new View(getContext());
        view.setBackgroundColor(Color.parseColor("#e0bfc2cc"));
        return view;
    }

    /**
     * Builds the fixed actions. The launcher's own package gets no info or hide entries, and
     * system apps get no share or remove. Folders get rename, edit and remove. Any other item is
     * treated as a widget, and offers rename only when pageShow is non-zero.
     */
    private ArrayList<ItemShortcut> makeArrShortcut(BaseItem baseItem) {
        ArrayList<ItemShortcut> arrayList = new ArrayList<>();
        if (baseItem instanceof ItemApplication) {
            ItemApplication i = (ItemApplication) baseItem;
            if (!"com.helping.mualim.saltana.oman.alaktarooni".equals(i.getPkg())) {
                arrayList.add(new ItemShortcut(R.string.app_info, R.drawable.ic_info));
                arrayList.add(new ItemShortcut(R.string.hidden_app, R.drawable.ic_hide));
            }
            arrayList.add(new ItemShortcut(R.string.edit_home_screen, R.drawable.ic_edit_home));
            if (!i.isSystem()) {
                arrayList.add(new ItemShortcut(R.string.share_app, com.bilali.pksports.R.drawable.ic_share));
                arrayList.add(new ItemShortcut(R.string.remove_app, R.drawable.ic_remove));
            }
        } else if (baseItem instanceof ItemFolder) {
            arrayList.add(new ItemShortcut(R.string.rename, R.drawable.ic_rename));
            arrayList.add(new ItemShortcut(R.string.edit_home_screen, R.drawable.ic_edit_home));
            arrayList.add(new ItemShortcut(R.string.remove_folder, R.drawable.ic_remove));
        } else {
            if (pageShow != 0) {
                arrayList.add(new ItemShortcut(R.string.rename, R.drawable.ic_rename));
            }
            arrayList.add(new ItemShortcut(R.string.edit_widget, R.drawable.ic_edit_widget));
            arrayList.add(new ItemShortcut(R.string.edit_home_screen, R.drawable.ic_edit_home));
            arrayList.add(new ItemShortcut(R.string.remove_widget, R.drawable.ic_remove));
        }
        return arrayList;
    }

    @Override
    public void onItemShortcutClick(ItemShortcut itemShortcut) {
        // The action runs only after the close animation ends, through onEnd's end action.
        onEnd(() -> onShortcutClick(itemShortcut));
    }

    public void onShortcutClick(ItemShortcut itemShortcut) {
        // A non-null ShortcutInfo marks a dynamic app shortcut. Those are added only for
        // ItemApplication, so the cast matches.
        if (itemShortcut.getShortcutInfo() != null) {
            ItemApplication itemApplication = (ItemApplication) baseView.getApps();
            ActionUtils.openShortcut(getContext(), itemApplication.getPkg(), itemShortcut.getShortcutInfo(), itemApplication.getUserHandle());
        } else {
            actionResult.onShortcutAction(baseView, itemShortcut);
            // Rename returns before onEndAction, so only other actions are ended here.
            if (itemShortcut.getText() == R.string.rename) return;
        }
        actionResult.onEndAction();
    }

    public void endAction() {
        actionResult.onEndAction();
    }

    public void onCancel() {
        onEnd(this::endAction);
    }

    /**
     * onStartEnd fires first, before any animation. The runnable is attached to the icon
     * animation, so it runs once the icon is back at its resting scale.
     */
    public void onEnd(Runnable runnable) {
        actionResult.onStartEnd();
        if (vBlur != null && pageShow != 0) {
            vBlur.animate().alpha(0).setDuration(300).start();
        }
        llShortcut.animate().scaleX(0.1f).scaleY(0.1f).alpha(0).setInterpolator(null)
                .setDuration(300).start();
        imIcon.animate().scaleY(scale).scaleX(scale)
                .setDuration(300).setInterpolator(null).withEndAction(runnable).start();
    }

    /**
     * Callbacks the popup uses to hand off app launches, fixed-action handling and the start and
     * end of closing.
     */
    public interface ActionResult {
        void onStartEnd();

        void onEndAction();

        void onStartApp(BaseView viewApp);

        void onShortcutAction(BaseView viewApp, ItemShortcut itemShortcut);
    }
}
