/*
 * Builds a white settings card for the weather widget with two rows at the bottom of the inherited
 * root layout. In the unit row, a tappable label flips the stored temperature unit. In the effect
 * row, an image flips the stored animation flag, or asks the listener to download the animation
 * when the folder check fails. Both toggles are saved through MyShare, redrawn by updateLayout,
 * and set a flag so that closing the card asks the listener to refresh every weather widget once.
 * All sizes come from the screen width.
 */
package com.dranelio.launcherios.apple.widget.editwidget.edit;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.page.app.ViewWidget;

public class WeatherSetting extends BaseSetting {

    private final TextB tvTemp;
    private final ImageView imAnim;
    /**
     * Set by any saved toggle; onClose reads it to decide whether the weather widgets need a
     * refresh.
     */
    private boolean update;

    public WeatherSetting(Context context) {
        super(context);
        setCardBackgroundColor(Color.WHITE);
        tvTitle.setTextColor(Color.BLACK);

        // Sizes are percentages of the screen width; at 1080 px the row height is 133 px, the text
        // size 39.96 px and the margin 39 px.
        float with = getResources().getDisplayMetrics().widthPixels;
        float sizeHeight = 12.4f * with / 100;
        int height = (int) sizeHeight;
        float sizeText = 3.7f * with / 100;
        int margin = (int) sizeText;

        LinearLayout lnDark = new LinearLayout(context);
        lnDark.setId(300);
        lnDark.setBackground(OtherUtils.bgIcon(Color.parseColor("#e5e5e5"), sizeHeight));
        lnDark.setOrientation(LinearLayout.HORIZONTAL);
        lnDark.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The effect row is pinned to the bottom with a bottom inset of 24.7% of the width (266 px
        // at 1080), and the unit row is stacked above it by id.
        params.setMargins(margin, margin, margin, (int) (24.7f * with / 100));
        rootLayout.addView(lnDark, params);


        LinearLayout lnTemp = new LinearLayout(context);
        lnTemp.setId(301);
        lnTemp.setBackground(OtherUtils.bgIcon(Color.parseColor("#e5e5e5"), sizeHeight));
        lnTemp.setOrientation(LinearLayout.HORIZONTAL);
        lnTemp.setGravity(Gravity.CENTER_VERTICAL);
        params = new RelativeLayout.LayoutParams(-1, height);
        params.addRule(RelativeLayout.ABOVE, lnDark.getId());
        params.setMargins(margin, 0, margin, 0);
        rootLayout.addView(lnTemp, params);

        TextM tvDark = new TextM(context);
        tvDark.setText(R.string.weather_effect);
        tvDark.setTextColor(Color.BLACK);
        tvDark.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeText);
        LinearLayout.LayoutParams paramsChild = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        paramsChild.setMargins(margin, 0, 0, 0);
        lnDark.addView(tvDark, paramsChild);

        imAnim = new ImageView(context);
        // Horizontal padding is two thirds of the margin, for example 39*2/3 = 26 px, so the icon
        // stays inset inside the square image whose side is the row height.
        int paddingImage = margin*2/3;
        imAnim.setPadding(paddingImage, margin, paddingImage, margin);
        imAnim.setOnClickListener(this::onAnimClick);
        lnDark.addView(imAnim, height, -1);

        // This local label shadows the tvTemp field, which is why the field is reached through
        // this.tvTemp below.
        TextM tvTemp = new TextM(context);
        tvTemp.setText(R.string.weather_temp);
        tvTemp.setTextColor(Color.BLACK);
        tvTemp.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeText);
        paramsChild = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        paramsChild.setMargins(margin, 0, margin, 0);
        lnTemp.addView(tvTemp, paramsChild);

        this.tvTemp = new TextB(context);
        this.tvTemp.setOnClickListener(this::onTempClick);
        this.tvTemp.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeText);
        this.tvTemp.setGravity(Gravity.CENTER_VERTICAL);
        this.tvTemp.setTextColor(Color.parseColor("#4b9cf0"));
        this.tvTemp.setText("C°");
        this.tvTemp.setPadding(margin, 0, margin, 0);
        lnTemp.addView(this.tvTemp, -2, -1);

        TextM text = new TextM(context);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setText(R.string.content_setting_photo);
        text.setId(122);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, with * 2.8f / 100);
        text.setTextColor(Color.parseColor("#8e8e8f"));
        // The note fills the vertical space between the view with id 121 and the unit row.
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, -1);
        params.addRule(RelativeLayout.BELOW, 121);
        params.addRule(RelativeLayout.ABOVE, lnTemp.getId());
        params.setMargins(margin, 0, 0, 0);
        rootLayout.addView(text, params);
        // Must run last because it writes into imAnim and this.tvTemp, which have to exist
        // already.
        updateLayout();
    }

    private void updateLayout() {
        // A true value from MyShare.getTemp shows C° and false shows F°; onTempClick flips this
        // stored value.
        if (MyShare.getTemp(getContext())) {
            tvTemp.setText("C°");
        } else {
            tvTemp.setText("F°");
        }
        // Without the animation folder the image shows a download icon instead of the switch
        // state.
        boolean isAnim = OtherUtils.checkAnimFolder(getContext());
        if (isAnim) {
            if (MyShare.getAnim(getContext())) {
                imAnim.setImageResource(com.bilali.pksports.R.drawable.switch_on);
            } else {
                imAnim.setImageResource(com.bilali.pksports.R.drawable.switch_off);
            }
        } else {
            imAnim.setImageResource(R.drawable.ic_download);
        }
    }

    @Override
    public void setViewWidget(ViewWidget viewWidget) {
        super.setViewWidget(viewWidget);
        setTitle(R.drawable.ic_weather, viewWidget.getApps().getLabel(), R.string.weather);
    }

    public void onAnimClick(View view) {
        boolean isAnim = OtherUtils.checkAnimFolder(getContext());
        if (isAnim) {
            // Only a real toggle marks the card as changed; the download branch leaves update as
            // it is.
            update = true;
            MyShare.putAnim(getContext(), !MyShare.getAnim(getContext()));
            updateLayout();
        } else {
            onWidgetSetting.onDownloadAnim(this);
        }
    }

    public void onTempClick(View view) {
        update = true;
        MyShare.putTemp(getContext(), !MyShare.getTemp(getContext()));
        updateLayout();
    }

    @Override
    public void onClose() {
        super.onClose();
        // The weather widgets are refreshed only if a setting changed while the card was open.
        if (update) {
            onWidgetSetting.updateAllWidgetWeather();
        }
    }
}
