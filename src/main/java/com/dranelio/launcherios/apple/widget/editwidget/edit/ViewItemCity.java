/*
 * Draws one city row with an ellipsized name and a drag handle, and reports handle touches and
 * name taps to its ActionDrag owner. setActionDrag must be called before the row is touched.
 * getItemTimeShow returns null until setNameCity has run.
 */
package com.dranelio.launcherios.apple.widget.editwidget.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.widget.W_clock.item.ItemTimeShow;

public class ViewItemCity extends LinearLayout {
    private final TextM tvName;
    private ItemTimeShow itemTimeShow;
    private ActionDrag actionDrag;

    public void setActionDrag(ActionDrag actionDrag) {
        this.actionDrag = actionDrag;
    }

    public interface ActionDrag{
        void onStartDrag(ViewItemCity itemCity);
        void onPickCity(ViewItemCity itemCity);
    }

    public ViewItemCity(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int width = getResources().getDisplayMetrics().widthPixels;
        tvName = new TextM(context);
        tvName.setTextColor(Color.parseColor("#e6a651"));
        // Text size is 4% of the screen width, 43.2 px at 1080 px.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4 * width / 100f);
        tvName.setGravity(Gravity.CENTER_VERTICAL);
        tvName.setSingleLine();
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams params = new LayoutParams(0, -1, 1);
        params.setMargins((int) (4.4f * width / 100), 0, 0, 0);
        addView(tvName, params);

        View vDrag = new View(context);
        vDrag.setBackgroundResource(R.drawable.ic_menu);
        LayoutParams params1 = new LayoutParams((int) (12.4f * width / 100), -1);
        params1.setMargins(0, 0, width / 100, 0);
        addView(vDrag, params1);
        vDrag.setOnTouchListener(this::onDragTouch);
        tvName.setOnClickListener(this::onNameClick);
    }

    /**
     * Every touch event on the handle announces a drag start, not only the first one. Returning
     * false leaves the event unconsumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    public boolean onDragTouch(View view, MotionEvent event) {
        actionDrag.onStartDrag(this);
        return false;
    }

    public void onNameClick(View view) {
        actionDrag.onPickCity(this);
    }

    public void setNameCity(ItemTimeShow city) {
        // Stores a new ItemTimeShow built from city, not the passed reference. The label joins the
        // short name and the country with a comma.
        itemTimeShow = new ItemTimeShow(city);
        tvName.setText(city.shortname + ", " + city.nameCountry);
    }

    public ItemTimeShow getItemTimeShow() {
        return itemTimeShow;
    }
}
