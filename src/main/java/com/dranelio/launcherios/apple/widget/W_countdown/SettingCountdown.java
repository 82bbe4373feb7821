/*
 * Builds the settings preview for a countdown widget. The constructor sets the title, icon and
 * description, fills an ItemWidgetCountdown with two fonts, three colours, text colour, content
 * and a target time, then puts one image view into each of three preview cells. updateWidget
 * renders the item into bitmaps through UtilsCountdown and assigns them to those views, so it can
 * only run once the views exist, which is why the constructor calls it last.
 */
package com.dranelio.launcherios.apple.widget.W_countdown;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetCountdown;
import com.dranelio.launcherios.apple.widget.W_countdown.utils.UtilsCountdown;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;

import java.util.Calendar;

public class SettingCountdown extends BaseSettingWidget {

    private final ImageView cellImage1;
    private final ImageView cellImage2;
    private final ImageView cellImage3;

    public SettingCountdown(Context context) {
        super(context);

        setApp(getResources().getString(R.string.countdown), R.drawable.sel_add_widget_org_red);
        imIcon.setImageResource(R.drawable.icon_app_launcher);
        setTextWidget(new int[]{R.string.countdown_title}, new int[]{R.string.countdown_content});

        itemWidget = new ItemWidgetCountdown(2, 2, context.getString(R.string.countdown));
        ((ItemWidgetCountdown) itemWidget).setFont("IOS_2.ttf");
        ((ItemWidgetCountdown) itemWidget).setFont1("IOS_1.otf");
        ((ItemWidgetCountdown) itemWidget).setColor1(Color.parseColor("#eef3d2"));
        ((ItemWidgetCountdown) itemWidget).setColor2(Color.WHITE);
        ((ItemWidgetCountdown) itemWidget).setColor3(Color.parseColor("#fc8884"));
        ((ItemWidgetCountdown) itemWidget).setColorText(Color.WHITE);
        ((ItemWidgetCountdown) itemWidget).setContent(context.getString(R.string.countdown));

        Calendar calendar = Calendar.getInstance();
        // Target is 30 October of next year at 00:00, since Calendar months are zero-based and 9
        // is October; this overload of set leaves seconds and milliseconds at the current moment's
        // values.
        calendar.set(calendar.get(Calendar.YEAR) + 1, 9, 30, 0, 0);
        ((ItemWidgetCountdown) itemWidget).setTime(calendar.getTimeInMillis());

        cellImage1 = new ImageView(context);
        cellImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // -1, -1 is MATCH_PARENT for width and height, so the image fills the cell and CENTER_CROP
        // trims the bitmap to it.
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
        // One bitmap rendered with size value 16 is shared by cells 0 and 2, and cell 1 gets its
        // own render with size value 8, so a change to the item needs both renders.
        Bitmap bmCount = UtilsCountdown.getBmCountdown(getContext(), 16, (ItemWidgetCountdown) itemWidget);
        cellImage1.setImageBitmap(bmCount);
        cellImage3.setImageBitmap(bmCount);

        Bitmap bmCountRec = UtilsCountdown.getBmCountdown(getContext(), 8, (ItemWidgetCountdown) itemWidget);
        cellImage2.setImageBitmap(bmCountRec);
    }
}
