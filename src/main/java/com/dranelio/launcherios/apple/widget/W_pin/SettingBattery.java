/*
 * Settings panel for the battery widget that shows one preview bitmap, drawn by UtilsPin from an
 * ItemWidgetBattery set up with a default font and colours. The constructor hides the other two
 * slots and the pager dots. updateWidget redraws the same preview from the current item and
 * battery state.
 */
package com.dranelio.launcherios.apple.widget.W_pin;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetBattery;
import com.dranelio.launcherios.apple.widget.W_pin.utils.UtilsPin;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;

public class SettingBattery extends BaseSettingWidget {

    private final ImageView imPreview;

    public SettingBattery(Context context) {
        super(context);
        setApp(getResources().getString(R.string.battery), R.drawable.sel_add_widget_green);
        imIcon.setImageResource(R.drawable.battery_icon);
        setTextWidget(new int[]{R.string.title_battery}, new int[]{R.string.content_battery});
        // Only slot 0 holds a preview, so slots 1 and 2 and the dot pager are hidden.
        getCv(1).setVisibility(GONE);
        getCv(2).setVisibility(GONE);
        viewDotPager.setVisibility(GONE);
        // The casts below and in updateWidget rely on itemWidget keeping this 2x2 type.
        itemWidget = new ItemWidgetBattery(2, 2, getContext().getString(R.string.battery));
        ((ItemWidgetBattery) itemWidget).setFont("IOS_1.otf");
        ((ItemWidgetBattery) itemWidget).setColor1(Color.parseColor("#F2F4F4F4"));
        ((ItemWidgetBattery) itemWidget).setColor2(Color.WHITE);
        ((ItemWidgetBattery) itemWidget).setColor3(Color.WHITE);
        ((ItemWidgetBattery) itemWidget).setColorText(Color.parseColor("#333333"));

        imPreview = new ImageView(context);
        imPreview.setImageBitmap(UtilsPin.getBmPin(context, ((ItemWidgetBattery) itemWidget)));
        // Passing -1 for both width and height means MATCH_PARENT, so the preview fills slot 0.
        getCv(0).addView(imPreview, -1, -1);
    }

    @Override
    public void updateWidget() {
        // Rebuilds the bitmap, so it picks up both item edits and the current charge level.
        imPreview.setImageBitmap(UtilsPin.getBmPin(getContext(), ((ItemWidgetBattery) itemWidget)));
    }
}
