/*
 * Settings panel for the 4x2 weather widget. It loads the saved weather data once through MyShare
 * and renders it in three styles with the three UtilsWeather bitmap builders. Each result goes
 * into its own slot 0, 1 or 2 returned by getCv, filling that slot. imSetting is hidden.
 */
package com.dranelio.launcherios.apple.widget.W_weather;

import android.content.Context;
import android.widget.ImageView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetWeather;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.widget.W_weather.item.ItemWeather;
import com.dranelio.launcherios.apple.widget.W_weather.utils.UtilsWeather;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;

public class SettingWeather extends BaseSettingWidget {
    public SettingWeather(Context context) {
        super(context);
        setApp(getResources().getString(R.string.weather), R.drawable.sel_add_widget_blue);
        imIcon.setImageResource(R.drawable.ic_weather);
        setTextWidget(new int[]{R.string.title_weather}, new int[]{R.string.content_weather});
        itemWidget = new ItemWidgetWeather(4, 2, context.getString(R.string.weather));
        // All three previews are drawn from this one snapshot when the constructor runs.
        ItemWeather item = MyShare.getDataWeather(context);

        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(UtilsWeather.getBmWeather(context, item,  imageView, null));
        // Passing -1 for both width and height means MATCH_PARENT, so each preview fills its slot.
        getCv(0).addView(imageView, -1, -1);

        ImageView imageView2 = new ImageView(context);
        imageView2.setImageBitmap(UtilsWeather.getBmWeather2(context, item, imageView2, null));
        getCv(1).addView(imageView2, -1, -1);

        ImageView imageView3 = new ImageView(context);
        imageView3.setImageBitmap(UtilsWeather.getBmWeather3(context, item, imageView3, null));
        getCv(2).addView(imageView3, -1, -1);

        imSetting.setVisibility(GONE);
    }
}
