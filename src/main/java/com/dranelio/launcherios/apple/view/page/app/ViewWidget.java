/*
 * Base home-screen widget cell: a transparent CardView square centred at the top holds the widget
 * content, with the label below and the delete button at the top left. The constructor builds a
 * jiggle animation, a small rotation and scale pulse, in the inherited animRing. Subclasses call
 * this setApps first and then put their content into cv. screenOnOff records the screen state in
 * screenOn for subclasses, and onSetDrag passes drag-enter events to an ItemWidgetDragResult.
 */
package com.dranelio.launcherios.apple.view.page.app;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.view.DragEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.dranelio.launcherios.apple.itemapp.BaseItem;
import com.dranelio.launcherios.apple.itemapp.ItemWidget;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.page.widget.ItemWidgetDragResult;

public class ViewWidget extends BaseView {
    /**
     * Card holding the widget content; it is null until setApps runs, so getLocIm and getSizeCv
     * need setApps first.
     */
    CardView cv;
    /**
     * Last state passed to screenOnOff; false until the first call.
     */
    boolean screenOn;

    private ItemWidgetDragResult itemWidgetDragResult;

    public ViewWidget(Context context) {
        super(context);
        // Rocks the view between -1 and +1 degrees, reversing every 150 ms.
        ObjectAnimator o1 = ObjectAnimator.ofPropertyValuesHolder(ViewWidget.this,
                PropertyValuesHolder.ofFloat(View.ROTATION, -1f, 1f));
        o1.setDuration(150);
        o1.setRepeatCount(ObjectAnimator.INFINITE);
        o1.setRepeatMode(ObjectAnimator.REVERSE);
        o1.setInterpolator(new LinearInterpolator());

        // The scale pulse reverses every 200 ms, a different period from the rotation, so the two
        // motions drift apart in phase.
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.99f, 1.01f);
        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.99f, 1.01f);
        ObjectAnimator o2 = ObjectAnimator.ofPropertyValuesHolder(ViewWidget.this, p1, p2);
        o2.setDuration(200);
        o2.setRepeatCount(ObjectAnimator.INFINITE);
        o2.setRepeatMode(ObjectAnimator.REVERSE);
        o2.setInterpolator(new LinearInterpolator());

        // The two run together; starting and stopping animRing is left to the code that uses it.
        animRing = new AnimatorSet();
        animRing.playTogether(o1, o2);
    }

    @Override
    public void setApps(BaseItem apps) {
        super.setApps(apps);
        int widthItem = getResources().getDisplayMetrics().widthPixels;
        // Default card side is 39.4 percent of screen width, 425 px at 1080; sizes 8 and 16 widen
        // it to 85.2 percent, 920 px, and any other size keeps the default.
        int sizeIcon = (int) (((float) widthItem * 39.4f) / 100f);
        if (apps.getSizeView() == 8) {
            sizeIcon = (int) (((float) widthItem * 85.2f) / 100f);
        } else if (apps.getSizeView() == 16) {
            sizeIcon = (int) (((float) widthItem * 85.2f) / 100f);
        }
        RelativeLayout rlView = new RelativeLayout(getContext());
        OtherUtils.customRemoveView(rlView);
        addView(rlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        cv = new CardView(getContext());
        // The fixed id lets the label's BELOW rule refer to the card.
        cv.setId(9822);
        cv.setCardBackgroundColor(Color.TRANSPARENT);
        cv.setRadius(0);
        cv.setCardElevation(0);
        RelativeLayout.LayoutParams lpCv = new RelativeLayout.LayoutParams(sizeIcon, sizeIcon);
        lpCv.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Top margin is 2.7 percent of width, 29 px at 1080.
        lpCv.setMargins(0, (int) (((float) widthItem * 2.7f) / 100f), 0, 0);
        rlView.addView(cv, lpCv);

        LayoutParams lpTvLabel = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lpTvLabel.addRule(RelativeLayout.BELOW, cv.getId());
        rlView.addView(tvLabel, lpTvLabel);

        // Delete button is a square of 6 percent of width, 64 px at 1080, inset 0.9 percent from
        // the left; it is added to this view, not to rlView.
        int sizeDel = (int) (((float) widthItem * 6f) / 100f);
        RelativeLayout.LayoutParams lpImDel = new RelativeLayout.LayoutParams(sizeDel, sizeDel);
        lpImDel.setMargins((int) (((float) widthItem * 0.9f) / 100f), 0, 0, 0);
        OtherUtils.customRemoveView(imDel);
        addView(imDel, lpImDel);
    }

    @Override
    public void onDelClick() {
        super.onDelClick();
        // The cast requires the bound item to be an ItemWidget.
        itemTouchResult.onDelWidget((ItemWidget) apps);
    }

    /**
     * Changes the item's label and the shown text together.
     */
    public void rename(String name) {
        apps.setLabel(name);
        tvLabel.setText(name);
    }

    @Override
    public void screenOnOff(boolean isScreenOn) {
        super.screenOnOff(isScreenOn);
        screenOn = isScreenOn;
    }

    /**
     * Empty here; subclasses override it to refresh their content.
     */
    public void screenTurnOn() {

    }

    @Override
    public void getLocIm(int[] loc) {
        // Reports the card's position rather than the icon's, so callers measure against the
        // widget content.
        cv.getLocationInWindow(loc);
    }

    public void getSizeCv(int[] size) {
        size[0] = cv.getWidth();
        size[1] = cv.getHeight();
    }

    public void onSetDrag() {
        // Returning true for every event keeps this view receiving the drag; only
        // ACTION_DRAG_ENTERED on a visible view is passed on.
        setOnDragListener((view1, event) -> {
            if (getVisibility() == VISIBLE && event.getAction() == DragEvent.ACTION_DRAG_ENTERED) {
                // Cal me khi kéo tay
                if (itemWidgetDragResult != null) {
                    itemWidgetDragResult.onDragEnter(ViewWidget.this);
                }
            }
            return true;
        });
    }

    public void setItemWidgetDragResult(ItemWidgetDragResult itemWidgetDragResult) {
        this.itemWidgetDragResult = itemWidgetDragResult;
    }
}
