/*
 * Builds one settings row for replacing an app's icon and label: the current icon on the start
 * side, a reset button and a pick button on the end side, the label stretched between them, and a
 * thin divider underneath. setApp fills the icon and label from an ItemApplication, and taps on
 * the two buttons go to the LayoutIconClick given to setLayoutClick. That listener has to be set
 * before the row can be tapped, because both click handlers call it directly.
 */
package com.dranelio.launcherios.apple.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.W_clock.utils.UtilsClock;

public class LayoutIconChange extends RelativeLayout {

    private final ImageView imIcon;

    private final TextM tvLabel;

    private LayoutIconClick layoutClick;

    public void setLayoutClick(LayoutIconClick layoutClick) {
        this.layoutClick = layoutClick;
    }

    public LayoutIconChange(Context context) {
        super(context);

        int widthScreen = getResources().getDisplayMetrics().widthPixels;

        // The base spacing unit is 4% of the screen width. On a 1080-pixel screen marginStart is
        // 43 and sizeIcon is 162, so the row is 162 pixels tall.
        int marginStart = widthScreen * 4 / 100;

        int sizeIcon = widthScreen * 15 / 100;

        imIcon = new ImageView(context);
        imIcon.setId(124);

        imIcon.setPadding(marginStart / 2, marginStart / 2, marginStart / 2, marginStart / 2);

        LayoutParams paramsImIcon = new LayoutParams(sizeIcon, sizeIcon);
        paramsImIcon.setMargins(marginStart / 2, 0, marginStart / 2, 0);
        addView(imIcon, paramsImIcon);

        ImageView im = new ImageView(context);
        im.setId(123);
        im.setImageResource(R.drawable.ic_pick_photo);
        // marginEnd is five spacing units, which is 215 at 1080 pixels. That gives paddings of 26
        // and 53 and a button width of 162 - 26 = 136.
        int marginEnd = marginStart * 5;
        im.setPadding(marginEnd / 8, marginEnd / 4, marginEnd / 4, marginEnd / 4);
        LayoutParams paramsIm = new LayoutParams(sizeIcon - marginEnd / 8, sizeIcon);
        paramsIm.addRule(ALIGN_PARENT_END);
        addView(im, paramsIm);

        im.setOnClickListener(this::onPickClicked);

        ImageView imReset = new ImageView(context);
        imReset.setId(125);
        imReset.setImageResource(R.drawable.ic_reset_icon);
        imReset.setPadding(marginEnd / 4, marginEnd / 4, marginEnd / 8, marginEnd / 4);

        LayoutParams paramsImReset = new LayoutParams(sizeIcon - marginEnd / 8, sizeIcon);
        // The reset button sits right before the pick button, which is pinned to the parent end.
        paramsImReset.addRule(START_OF, im.getId());
        addView(imReset, paramsImReset);

        imReset.setOnClickListener(this::onResetClicked);

        tvLabel = new TextM(context);
        tvLabel.setPadding(0, 0, marginStart, 0);
        tvLabel.setGravity(Gravity.CENTER_VERTICAL);

        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, widthScreen * 3.5f / 100);

        // When MyShare.getTheme returns true only the label is recolored; otherwise the label and
        // both button images share one tint.
        if (MyShare.getTheme(context)) {
            tvLabel.setTextColor(Color.parseColor("#17222a"));
        } else {
            tvLabel.setTextColor(Color.parseColor("#fafafa"));
            im.setColorFilter(Color.parseColor("#fafafa"));
            imReset.setColorFilter(Color.parseColor("#fafafa"));
        }
        tvLabel.setSingleLine();
        tvLabel.setEllipsize(TextUtils.TruncateAt.END);
        // The label matches its parent, then is clipped by its rules: vertically to the reset
        // button's top and bottom, horizontally between the icon and the reset button. Long labels
        // therefore end in an ellipsis instead of running under the buttons.
        LayoutParams paramsTvLabel = new LayoutParams(-1, -1);
        paramsTvLabel.addRule(ALIGN_TOP, imReset.getId());
        paramsTvLabel.addRule(ALIGN_BOTTOM, imReset.getId());
        paramsTvLabel.addRule(START_OF, imReset.getId());
        paramsTvLabel.addRule(END_OF, imIcon.getId());
        addView(tvLabel, paramsTvLabel);

        View vDivider = new View(context);
        vDivider.setBackgroundColor(Color.parseColor("#40555555"));
        LayoutParams paramsDivider = new LayoutParams(-1, 1);
        paramsDivider.addRule(BELOW, imReset.getId());
        paramsDivider.setMargins(marginStart, 0, marginStart, 0);

        addView(vDivider, paramsDivider);
    }

    public void onPickClicked(View view) {
        layoutClick.onPick();
    }

    public void onResetClicked(View view) {
        layoutClick.onReset();
    }

    /**
     * The bitmap is drawn at 10% of the screen width, smaller than the 15% box built in the
     * constructor, and the box padding absorbs the difference. getAppIconChange value 1 selects a
     * generated clock image with corner radius 42/180 of the size. Value 2 selects a generated
     * calendar image, and any other value uses the app's own icon through OtherUtils.setIcon.
     */
    public void setApp(ItemApplication app) {
        int sizeIcon = getResources().getDisplayMetrics().widthPixels * 10 / 100;

        if (app.getAppIconChange() == 1) {
            imIcon.setImageBitmap(UtilsClock.bmBgClock(getContext(), sizeIcon, (float) sizeIcon * 42 / 180f));
        } else if (app.getAppIconChange() == 2) {
            imIcon.setImageBitmap(OtherUtils.makeCalendar(getContext(), sizeIcon));
        } else {
            OtherUtils.setIcon(imIcon, app, sizeIcon);
        }

        // A custom label is used only when it is non-null and non-empty; an empty string falls
        // back to getLabel.
        if (app.getLabelChange() != null && !app.getLabelChange().isEmpty()) {
            tvLabel.setText(app.getLabelChange());
        } else {
            tvLabel.setText(app.getLabel());
        }
    }

    public interface LayoutIconClick {
        void onPick();

        void onReset();
    }
}
