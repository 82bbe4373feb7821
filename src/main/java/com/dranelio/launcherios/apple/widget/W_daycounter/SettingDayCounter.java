/*
 * Builds the settings preview for a day counter widget, in the same shape as the countdown
 * preview. The constructor sets the title, icon and description, configures an
 * ItemWidgetDayCounter with a font, three colours, text colour, content and a reference time, and
 * puts one image view into each of three preview cells. updateWidget then renders the item through
 * UtilsDaysCounter and assigns the bitmaps, which is why it is called only after the views are
 * created.
 */
package com.dranelio.launcherios.apple.widget.W_daycounter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetDayCounter;
import com.dranelio.launcherios.apple.widget.W_daycounter.utils.UtilsDaysCounter;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;

import java.util.Calendar;

public class SettingDayCounter extends BaseSettingWidget {

    private final ImageView cellImage1;
    private final ImageView cellImage2;
    private final ImageView cellImage3;

    public SettingDayCounter(Context context) {
        super(context);

        setApp(getResources().getString(R.string.day_counter), R.drawable.sel_add_widget_day_counter);
        imIcon.setImageResource(R.drawable.icon_app_launcher);
        setTextWidget(new int[]{R.string.day_counter}, new int[]{R.string.day_counter_content});

        itemWidget = new ItemWidgetDayCounter(2, 2, context.getString(R.string.day_counter));
        ((ItemWidgetDayCounter) itemWidget).setFont("IOS_2.ttf");
        ((ItemWidgetDayCounter) itemWidget).setColor1(Color.parseColor("#067d68"));
        ((ItemWidgetDayCounter) itemWidget).setColor2(Color.WHITE);
        ((ItemWidgetDayCounter) itemWidget).setColor3(Color.parseColor("#50d5b7"));
        ((ItemWidgetDayCounter) itemWidget).setColorText(Color.WHITE);
        ((ItemWidgetDayCounter) itemWidget).setContent(context.getString(R.string.day_counter));

        Calendar calendar = Calendar.getInstance();
        // Reference date is 30 October of the previous year at 00:00, a date already in the past;
        // months are zero-based, and seconds and milliseconds keep the current values.
        calendar.set(calendar.get(Calendar.YEAR) - 1, 9, 30, 0, 0);
        ((ItemWidgetDayCounter) itemWidget).setTime(calendar.getTimeInMillis());

        cellImage1 = new ImageView(context);
        cellImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // -1 means MATCH_PARENT, so each image view fills its whole cell.
        getCv(0).addView(cellImage1, -1, -1);

        cellImage2 = new ImageView(context);
        cellImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        getCv(1).addView(cellImage2, -1, -1);

        cellImage3 = new ImageView(context);
        cellImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        getCv(2).addView(cellImage3, -1, -1);

        updateWidget();
    }

    @Override
    public void updateWidget() {
        // Cells 0 and 2 share one bitmap rendered at size value 16, while cell 1 gets a separate
        // render at size value 8.
        Bitmap bmCount = UtilsDaysCounter.getBmDayCounter(getContext(), 16, (ItemWidgetDayCounter) itemWidget);
        cellImage1.setImageBitmap(bmCount);
        cellImage3.setImageBitmap(bmCount);

        Bitmap bmCountRec = UtilsDaysCounter.getBmDayCounter(getContext(), 8, (ItemWidgetDayCounter) itemWidget);
        cellImage2.setImageBitmap(bmCountRec);
    }
}
