/*
 * Hosts one launcher item's icon, label and delete badge, sizing each from screen width. setApps
 * stores the item and fills the label through updateLabel, and clicks on the icon are passed to
 * the ItemTouchResult listener. onRing shows the badge for non-system apps, sets a pivot and
 * starts the shared animRing set; onCancelAnim stops it and hides the badge. startDrag hides the
 * view and begins a system drag from the icon, and onEndDrag flies it back from the drop point to
 * its stored x, y and then rings again.
 */
package com.dranelio.launcherios.apple.view.page.app;

import android.animation.AnimatorSet;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.ImageIcon;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.itemapp.BaseItem;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.itemapp.ItemFolder;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.view.StatusView;

import java.util.Random;

public class BaseView extends RelativeLayout implements ImageIcon.OnClickIcon {

    public final ImageIcon imIcon;
    final ImageView imDel;

    final TextM tvLabel;
    AnimatorSet animRing;

    float x, y;
    BaseItem apps;


    ItemTouchResult itemTouchResult;

    StatusView statusView;

    public void setItemTouchResult(ItemTouchResult itemTouchResult) {
        this.itemTouchResult = itemTouchResult;
    }

    public BaseView(Context context) {
        super(context);
        int wScreen = getResources().getDisplayMetrics().widthPixels;

        imIcon = new ImageIcon(context);
        imIcon.setId(123);

        tvLabel = new TextM(context);
        tvLabel.setTextColor(Color.WHITE);
        tvLabel.setSingleLine();
        tvLabel.setGravity(Gravity.CENTER);
        // Padding is 0.4% of screen width on each side; a 1080 px screen gives (int) 4.32 = 4 px.
        int p = (int) (wScreen * 0.4f / 100);
        tvLabel.setPadding(p, 0, p, 0);
        // Size is in raw pixels as a percentage of screen width, so one stored value scales across
        // screens.
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, wScreen * MyShare.getLabelSize(context) / 100f);
        tvLabel.setEllipsize(TextUtils.TruncateAt.END);

        imIcon.setOnClickIcon(this);

        imDel = new ImageView(context);
        imDel.setVisibility(GONE);
        // The badge starts hidden and scaled to zero so onRing can grow it from this pivot at 3%
        // of screen width.
        imDel.setPivotX(wScreen * 3f / 100f);
        imDel.setPivotY(wScreen * 3f / 100f);
        imDel.setScaleX(0);
        imDel.setScaleY(0);
        imDel.setBackgroundResource(R.drawable.sel_im_del);
        imDel.setImageResource(R.drawable.ic_del_app);
        imDel.setOnClickListener(this::onImDelClick);
    }

    public void onImDelClick(View v) {
        onDelClick();
    }

    /**
     * Empty hook reached from the badge click; it does nothing at this level.
     */
    public void onDelClick() {

    }

    public void screenOnOff(boolean on) {

    }

    public void updateTime() {

    }

    /**
     * size is a percent of screen width: 5 on a 1080 px screen gives 54 px.
     */
    public void changeLabelSize(float size) {
        int wS = getResources().getDisplayMetrics().widthPixels;
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, wS * size / 100f);
    }

    public void changeLabelColor(int colorLabel) {
        tvLabel.setTextColor(colorLabel);
    }

    public void hideLabel() {
        tvLabel.setVisibility(GONE);
    }

    public void showLabel() {
        tvLabel.setVisibility(VISIBLE);
    }

    public boolean isHideLabel() {
        return tvLabel.getVisibility() == GONE;
    }


    public BaseItem getApps() {
        return apps;
    }


    public void changeTitle(String title) {
        // Only folders can be renamed; for any other item the call is ignored.
        if (apps instanceof ItemFolder) {
            apps.setLabel(title);
            tvLabel.setText(title);
        }
    }


    public void setLocation(float x, float y, boolean isAnim) {
        // The stored position is the home that getTranX, getTranY, getLoc and onEndDrag use; the
        // animated move takes 300 ms.
        this.x = x;
        this.y = y;
        if (!isAnim) {
            setTranslationX(x);
            setTranslationY(y);
        } else {
            animate().translationX(x).translationY(y).setDuration(300).start();
        }
    }

    public void setApps(BaseItem apps) {
        this.apps = apps;
        // A null item only clears the text, since updateLabel reads apps without a null check.
        if (apps == null) {
            tvLabel.setText("");
        } else {
            updateLabel();
        }

    }

    public void updateLabel() {
        // A non-empty changed label from an application wins; null or empty falls back to
        // getLabel.
        boolean isChange = false;
        if (apps instanceof ItemApplication) {
            String name = ((ItemApplication) apps).getLabelChange();
            if (name != null) {
                if (!name.isEmpty()) {
                    tvLabel.setText(name);
                    isChange = true;
                }
            }
        }

        if (!isChange) {
            tvLabel.setText(apps.getLabel());
        }
    }

    @Override
    public void onClick(View v) {//imIcon
        // With no listener set, icon clicks are dropped.
        if (itemTouchResult != null) {
            itemTouchResult.onTouchDown(this);
        }
    }


    public void onCancelAnim() {
        // animRing must be assigned before this runs; rotation is reset so no tilt is left after
        // cancelling mid-swing.
        statusView = StatusView.DEFAULT;
        animRing.cancel();
        setRotation(0);
        goneImDel();
    }


    public void goneImDel() {
        // The end action sets GONE only after the 200 ms shrink finishes.
        if (imDel.getVisibility() == VISIBLE) {
            imDel.animate().scaleX(0).scaleY(0).setDuration(200).withEndAction(this::hideImDel).start();
        }
    }

    public void hideImDel() {
        imDel.setVisibility(GONE);
    }

    public void onRing() {
        // Guard keeps repeated calls from restarting the animation while already ringing.
        if (statusView != StatusView.RING) {
            boolean isDel = false;
            if (apps instanceof ItemApplication) {
                // System apps get no delete badge.
                if (((ItemApplication) apps).isSystem()) {
                    isDel = true;
                    goneImDel();
                }
            }

            if (!isDel) {
                imDel.setVisibility(VISIBLE);
                imDel.animate().scaleX(1).scaleY(1).setDuration(200).start();
            } else {
                imDel.setVisibility(GONE);
            }
            statusView = StatusView.RING;

            // Views wider than half the screen pivot at a quarter of their width; others pivot at
            // their centre, using 21.3% of screen width when not yet measured (1080 px gives a
            // pivot of 115.02).
            if (getWidth() > getResources().getDisplayMetrics().widthPixels / 2) {
                setPivotX(getWidth() / 4);
                setPivotY(getWidth() / 4);
            } else {
                float wIm = getWidth();
                if (wIm == 0) {
                    wIm = getResources().getDisplayMetrics().widthPixels * 21.3f / 100.0f;
                }
                setPivotX(wIm / 2);
                setPivotY(wIm / 2);
            }
            // Random delay of 0 to 299 ms keeps icons from swinging in step.
            animRing.setStartDelay(new Random().nextInt(300));
            animRing.start();
        }
    }

    public void getLocIm(int[] i) {
        imIcon.getLocationInWindow(i);
    }

    public int getLoc() {
        // Folds both coordinates into one int: x = 2, y = 3 gives 32, truncated toward zero.
        return (int) (x + y * 10);
    }


    public float getTranX() {
        return x;
    }

    public float getTranY() {
        return y;
    }

    public Drawable getDrawableIm() {
        return imIcon.getDrawable();
    }

    public void startDrag() {
        canAnimate();
        makeClipData();
        // INVISIBLE is the marker onEndDrag checks to know this view was being dragged.
        setVisibility(INVISIBLE);
    }

    public void makeClipData() {
        ClipData data = new ClipData("",
                new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},
                new ClipData.Item(""));
        // The icon is both the shadow source and the drag's local state.
        DragShadowBuilder dragShadowBuilder = new DragShadowBuilder(imIcon);
        startDrag(data, dragShadowBuilder, imIcon, 0);
    }

    public void onEndDrag(float x, float y) {
        if (getVisibility() == INVISIBLE) {
            // Views with a hidden label skip the fly-back and simply reappear.
            if (!isHideLabel()) {
                float wChild = getWidth();
                float hChild = getHeight();
                // Fallback size when the view has no width yet.
                if (wChild == 0) {//view k dc add
                    wChild = getResources().getDisplayMetrics().widthPixels * 23.2f / 100.0f;
                    hChild = getResources().getDisplayMetrics().widthPixels * 24.4f / 100.0f;
                }
                // Centres the view on the drop point, then animates it to its stored home.
                setTranslationX(x - wChild / 2);
                setTranslationY(y - hChild / 2);
                setLocation(this.x, this.y, true);
            }
            setVisibility(VISIBLE);
        }
        // Rings whether or not this view was the one dragged.
        onRing();
    }


}
