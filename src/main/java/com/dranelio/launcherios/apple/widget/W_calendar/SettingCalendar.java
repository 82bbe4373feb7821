/*
 * Settings screen for adding a calendar widget. It sets the default font and colours of a new
 * ItemWidgetCalendar, loads the device's calendar events once, and shows three preview bitmaps
 * rendered by UtilsCalendar in the base class's first three cards. updateWidget re-renders all
 * three from the same item and event list, so changes to the item show only after it is called.
 */
package com.dranelio.launcherios.apple.widget.W_calendar;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetCalendar;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.W_calendar.item.ItemEvent;
import com.dranelio.launcherios.apple.widget.W_calendar.utils.UtilsCalendar;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;

import java.util.ArrayList;

public class SettingCalendar extends BaseSettingWidget {

    private final ImageView cellImage1;
    private final ImageView cellImage2;
    private final ImageView cellImage3;
    private final ArrayList<ItemEvent> arrEvent;

    public SettingCalendar(Context context) {
        super(context);
        setApp(getResources().getString(R.string.calendar), R.drawable.sel_add_widget_red);
        // A 150 px calendar icon, drawn rather than loaded.
        imIcon.setImageBitmap(OtherUtils.makeCalendar(context, 150));
        setTextWidget(new int[]{R.string.title_calendar}, new int[]{R.string.content_calendar});

        // The colour defaults that follow use -1, which as an ARGB int is opaque white.
        itemWidget = new ItemWidgetCalendar(2, 2, context.getString(R.string.calendar));
        ((ItemWidgetCalendar) itemWidget).setFont("IOS_1.otf");
        ((ItemWidgetCalendar) itemWidget).setColor1(Color.parseColor("#fafafa"));
        ((ItemWidgetCalendar) itemWidget).setColor2(-1);
        ((ItemWidgetCalendar) itemWidget).setColor3(-1);
        ((ItemWidgetCalendar) itemWidget).setColorToday(Color.parseColor("#fc3d39"));
        ((ItemWidgetCalendar) itemWidget).setColorOther(Color.BLACK);

        // Loaded once here; updateWidget reuses this list and never queries again.
        arrEvent = UtilsCalendar.getAllCalendar(context);

        cellImage1 = new ImageView(context);
        cellImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Cards 0 to 2 each get one full-size, centre-cropped preview image.
        getCv(0).addView(cellImage1, -1, -1);

        cellImage2 = new ImageView(context);
        cellImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        getCv(1).addView(cellImage2, -1, -1);

        cellImage3 = new ImageView(context);
        cellImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        getCv(2).addView(cellImage3, -1, -1);

        // Last step, because updateWidget needs all three image views to exist.
        updateWidget();
    }

    @Override
    public void updateWidget() {
        // Each cell renders its own layout from the same events and item.
        cellImage1.setImageBitmap(UtilsCalendar.getBmCalendar1(getContext(), arrEvent, (ItemWidgetCalendar) itemWidget));
        cellImage2.setImageBitmap(UtilsCalendar.getBmCalendar2(getContext(), arrEvent, (ItemWidgetCalendar) itemWidget));
        cellImage3.setImageBitmap(UtilsCalendar.getBmCalendar3(getContext(), arrEvent, (ItemWidgetCalendar) itemWidget));
    }
}
