/*
 * Prepares the add-widget panel for a widget supplied by another app. setDataWidget builds a 2x2
 * ItemWidgetSystem from the app's label and package, sets icon and texts, and shows the provider's
 * preview image in the first three cards. addWidget hands that item and the stored provider info
 * to the picker listener. It relies on setDataWidget having run first, or info and itemWidget are
 * unset.
 */
package com.dranelio.launcherios.apple.widget.System_widget;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetSystem;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;
import com.dranelio.launcherios.apple.widget.view.setting.ItemWidgetPreview;

public class WidgetSystemSetting extends BaseSettingWidget {

    private AppWidgetProviderInfo info;

    public WidgetSystemSetting(Context context) {
        super(context);
        // The per-widget settings button is hidden for this panel.
        imSetting.setVisibility(GONE);
    }

    public void setDataWidget(ItemWidgetPreview itemWidgetPreview, AppWidgetProviderInfo info) {
        this.info = info;
        // The placed widget always starts at 2 by 2, whatever size the provider reports.
        this.itemWidget = new ItemWidgetSystem(2, 2, itemWidgetPreview.getApp().getLabel());
        ((ItemWidgetSystem) itemWidget).setPkg(itemWidgetPreview.getApp().getPkg());

        setApp(itemWidgetPreview.getApp().getLabel(), R.drawable.sel_add_widget_system);

        OtherUtils.setIcon(imIcon, itemWidgetPreview.getApp(), (int) (getContext().getResources().getDisplayMetrics().widthPixels * (12.5f/100)));
        setTextWidget(new int[]{R.string.title_system}, new int[]{R.string.content_system});

        // The preview is loaded at the device density so it matches the screen's bitmap scale.
        Drawable drawable = info.loadPreviewImage(getContext(), getResources().getDisplayMetrics().densityDpi);

        ImageView imv = new ImageView(getContext());
        imv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imv.setImageDrawable(drawable);
        // Passing -1 for width and height means MATCH_PARENT, so the preview fills the card;
        // FIT_CENTER keeps its aspect ratio.
        getCv(0).addView(imv, -1, -1);
        getCv(0).setCardBackgroundColor(Color.parseColor("#eeeeee"));

        ImageView imv_2 = new ImageView(getContext());
        imv_2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imv_2.setImageDrawable(drawable);
        getCv(1).addView(imv_2, -1, -1);
        getCv(1).setCardBackgroundColor(Color.parseColor("#eeeeee"));

        ImageView imv_3 = new ImageView(getContext());
        imv_3.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imv_3.setImageDrawable(drawable);
        getCv(2).addView(imv_3, -1, -1);
        getCv(2).setCardBackgroundColor(Color.parseColor("#eeeeee"));
    }

    @Override
    public void addWidget() {
        // Sends the item together with the provider info given to setDataWidget.
        onWidgetPiker.onWidgetSystemResult(itemWidget, info);
    }
}
