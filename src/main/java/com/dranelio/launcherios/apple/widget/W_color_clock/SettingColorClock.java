/*
 * Builds the settings preview for the color clock widget. The constructor sets the title, icon and
 * texts, then creates a 2x2 ItemWidgetColorClock and gives it two fonts, three colors and a text
 * color. It then puts one image view in each of the three preview cards and calls updateWidget.
 * updateWidget renders clock bitmaps from the item's current settings through UtilsColorClock, so
 * it needs both the item and all three image views to exist first.
 */
package com.dranelio.launcherios.apple.widget.W_color_clock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetColorClock;
import com.dranelio.launcherios.apple.widget.W_color_clock.utils.UtilsColorClock;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;

public class SettingColorClock extends BaseSettingWidget {
    private final ImageView clockImage1;
    private final ImageView clockImage2;
    private final ImageView clockImage3;

    public SettingColorClock(Context context) {
        super(context);
        setApp(getResources().getString(R.string.color_clock), R.drawable.sel_add_widget_color_clock);
        imIcon.setImageResource(R.drawable.im_title_color_clock);
        setTextWidget(new int[]{R.string.title_clock}, new int[]{R.string.content_clock});
        // The item must exist before the font and color setters below; every cast in this class
        // relies on this field holding an ItemWidgetColorClock.
        this.itemWidget = new ItemWidgetColorClock(2, 2, context.getString(R.string.color_clock));
        ((ItemWidgetColorClock) this.itemWidget).setFont("IOS_2.ttf");
        ((ItemWidgetColorClock) this.itemWidget).setFont1("IOS_1.otf");
        ((ItemWidgetColorClock) this.itemWidget).setColor1(Color.parseColor("#574bcd"));
        ((ItemWidgetColorClock) this.itemWidget).setColor2(Color.parseColor("#2999ad"));
        ((ItemWidgetColorClock) this.itemWidget).setColor3(Color.parseColor("#41e975"));
        ((ItemWidgetColorClock) this.itemWidget).setColorText(-1);
        // Each image view fills its card (-1 is MATCH_PARENT for width and height) and is
        // center-cropped.
        clockImage1 = new ImageView(context);
        clockImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        getCv(0).addView(clockImage1, -1, -1);
        clockImage2 = new ImageView(context);
        clockImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        getCv(1).addView(clockImage2, -1, -1);
        clockImage3 = new ImageView(context);
        clockImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        getCv(2).addView(clockImage3, -1, -1);
        // Runs last because updateWidget writes to all three image views; calling it earlier would
        // hit null fields.
        updateWidget();
    }

    @Override // com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget
    public void updateWidget() {
        // Cards 0 and 2 share one bitmap rendered with 16, while card 1 gets its own render with
        // 8; what that number controls is decided inside UtilsColorClock.
        Bitmap bmClock = UtilsColorClock.getBmClock(getContext(), 16, (ItemWidgetColorClock) this.itemWidget);
        clockImage1.setImageBitmap(bmClock);
        clockImage3.setImageBitmap(bmClock);
        clockImage2.setImageBitmap(UtilsColorClock.getBmClock(getContext(), 8, (ItemWidgetColorClock) this.itemWidget));
    }
}
