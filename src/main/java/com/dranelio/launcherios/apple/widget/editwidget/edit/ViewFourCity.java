/*
 * Shows four city rows in a rounded box and lets the user reorder them by dragging a handle, or
 * replace one by tapping its name. Rows are positioned by translationY rather than by layout, so
 * the order lives in vCities. A reorder moves the row within the list and animates each row to its
 * new slot. The host fills the rows with setCities and gets the order back through
 * onCityChangeLoc, either when a drag ends or after updateTime replaces the tapped city.
 * setViewFourCitiesResult must be set before any touch.
 */
package com.dranelio.launcherios.apple.widget.editwidget.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetClock;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.W_clock.item.ItemTimeShow;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class ViewFourCity extends RelativeLayout implements ViewItemCity.ActionDrag {
    private final ArrayList<ViewItemCity> vCities = new ArrayList<>();
    private boolean startDrag;
    private ViewFourCitiesResult viewFourCitiesResult;
    public void setViewFourCitiesResult(ViewFourCitiesResult viewFourCitiesResult) {
        this.viewFourCitiesResult = viewFourCitiesResult;
    }

    public interface ViewFourCitiesResult {
        void onPickCity();
        void onCityChangeLoc(ItemTimeShow t1, ItemTimeShow t2, ItemTimeShow t3, ItemTimeShow t4);
    }

    public ViewFourCity(Context context) {
        super(context);
        int width = getResources().getDisplayMetrics().widthPixels;
        float r = width * 12.4f / 100;
        setBackground(OtherUtils.bgIcon(Color.parseColor("#2c2c2e"), r));
        // Row height equals the corner radius, 12.4% of the width, which is 133 px at 1080 px.
        size = (int) r;
        for(int i = 0; i < 4; ++i){
            ViewItemCity vItem = new ViewItemCity(context);
            vItem.setActionDrag(this);
            // Rows step by size + 1; when size is 133, their tops are at 0, 134, 268 and 402 px.
            vItem.setTranslationY((size + 1) * i);
            vCities.add(vItem);
            addView(vItem, -1, size);
            // Only three dividers are added, one between each pair of the four rows.
            if(i < 3){
                addDivider((i + 1) * size);
            }
        }
    }

    private final int size;

    private void sortCities() {
        // Moves each row to the slot that matches its list index, over 300 ms.
        for (int i = 0; i < vCities.size(); i++) {
            vCities.get(i).animate().translationY((size + 1) * i)
                    .setDuration(300)
                    .setInterpolator(new DecelerateInterpolator(1.3f)).start();
        }
    }

    private void addDivider(float y) {
        View view = new View(getContext());
        view.setTranslationY(y);
        view.setBackgroundColor(Color.parseColor("#444447"));
        LayoutParams params = new LayoutParams(-1, 1);
        params.setMargins((int) (4.5f * getResources().getDisplayMetrics().widthPixels / 100), 0, 0, 0);
        addView(view, params);
    }

    public void setCities(ItemWidgetClock item20){
        vCities.get(0).setNameCity(item20.getT1());
        vCities.get(1).setNameCity(item20.getT2());
        vCities.get(2).setNameCity(item20.getT3());
        vCities.get(3).setNameCity(item20.getT4());
        // A fresh set of cities drops any row remembered from an earlier drag or pick.
        if(vDrag != null){
            vDrag = null;
        }
    }

    private ViewItemCity vDrag;
    /**
     * A row must already have been remembered by onPickCity or onStartDrag. The new city goes into
     * that row, and all four rows are then reported in their current order.
     */
    public void updateTime(ItemTimeShow itemNew) {
        vDrag.setNameCity(itemNew);
        viewFourCitiesResult.onCityChangeLoc(vCities.get(0).getItemTimeShow(), vCities.get(1).getItemTimeShow(),
                vCities.get(2).getItemTimeShow(), vCities.get(3).getItemTimeShow());
    }

    @Override
    public void onStartDrag(ViewItemCity itemCity) {
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        vDrag = itemCity;
        // From here onTouchEvent handles moves and the release. The handle's touch listener
        // returns false, so the gesture can reach this view.
        startDrag = true;
    }

    @Override
    public void onPickCity(ViewItemCity itemCity) {
        vDrag = itemCity;
        viewFourCitiesResult.onPickCity();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when no drag is active, because true is returned below.
        if(startDrag){
            switch (event.getAction()){
                case MotionEvent.ACTION_UP:{
                    startDrag = false;
                    viewFourCitiesResult.onCityChangeLoc(vCities.get(0).getItemTimeShow(), vCities.get(1).getItemTimeShow(),
                            vCities.get(2).getItemTimeShow(), vCities.get(3).getItemTimeShow());
                    break;
                }
                case MotionEvent.ACTION_MOVE:{
                    // The finger's y picks a quarter of the height. At a height of 532 a row is
                    // 133, so y = 300 gives index 2. Positions above or below the box are clamped
                    // to 0 or 3.
                    int index = (int) (event.getY() / (getHeight() / 4));
                    if(index > 3){
                        index = 3;
                    }
                    else if(index < 0) {
                        index = 0;
                    }
                    ViewItemCity itemCity = vCities.get(index);
                    // The dragged row moves to the hovered index only when another row is there,
                    // so rows shift as the finger crosses their slots.
                    if(itemCity != vDrag){
                        vCities.remove(vDrag);
                        vCities.add(index, vDrag);
                        sortCities();
                    }
                    break;
                }
            }
        }
        return true;
    }
}
