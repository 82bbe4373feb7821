/*
 * Adds a description text and a grey city header to the base card for the clock setting cards, and
 * leaves the placement of the header and the city picker to subclasses.
 */
package com.dranelio.launcherios.apple.widget.editwidget.edit;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.widget.W_clock.item.ItemTimeShow;

public class ClockSetting extends BaseSetting {
    final TextM tvContent, tvCity;

    public ClockSetting(@NonNull Context context) {
        super(context);
        int width = getResources().getDisplayMetrics().widthPixels;
        int paddingApp = (int) (width * 3.7f / 100f);

        tvCity = new TextM(context);
        tvCity.setTextColor(Color.parseColor("#98989e"));
        tvCity.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 2.8f / 100f);
        tvCity.setId(123);

        tvContent = new TextM(context);
        tvContent.setGravity(Gravity.CENTER_VERTICAL);
        tvContent.setId(122);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 2.8f / 100f);
        tvContent.setTextColor(Color.parseColor("#8e8e8f"));
        // The text is full height but bounded BELOW the title row and ABOVE tvCity. The ABOVE
        // bound depends on a subclass adding tvCity to rootLayout.
        RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(-2, -1);
        tvParams.addRule(RelativeLayout.BELOW, llTitle.getId());
        tvParams.addRule(RelativeLayout.ABOVE, tvCity.getId());
        tvParams.setMargins(paddingApp, 0, paddingApp, 0);
        rootLayout.addView(tvContent, tvParams);

    }

    /**
     * This hook does nothing here. Subclasses override it to apply a picked city.
     */
    public void updateCity(ItemTimeShow city) {

    }
}
