/*
 * Builds one list row in code: an app icon, its label to the right, and a one-pixel divider below
 * the label. All sizes are fractions of the screen width. setApp fills the label and icon from an
 * ItemApplication, and setTheme recolors the text and divider after construction.
 */
package com.dranelio.launcherios.apple.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.page.app.ViewApp;

public class LayoutApp extends RelativeLayout {

    private final TextM tvLab;
    private final ImageIcon imIcon;
    private final View vDivider;

    public LayoutApp(Context context) {
        super(context);
        int widthScreen = getResources().getDisplayMetrics().widthPixels;

        imIcon = new ImageIcon(context);
        // The label and divider use RelativeLayout rules that refer to the icon by this id.
        imIcon.setId(23);
        // The icon side is 12.5% of the width, and its margins are 7% and 3%. Example: 1080 gives
        // 135 px, with margins of 75 and 32.
        int s = (int) (12.5f * widthScreen / 100);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(s, s);
        int maX = 7 * widthScreen / 100;
        int maY = 3 * widthScreen / 100;
        p.setMargins(maX, maY, maX, maY);
        addView(imIcon, p);

        tvLab = new TextM(context);
        tvLab.setTextColor(Color.WHITE);
        tvLab.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4 * widthScreen / 100);
        tvLab.setGravity(Gravity.CENTER_VERTICAL);
        tvLab.setSingleLine();
        tvLab.setEllipsize(TextUtils.TruncateAt.END);
        // 3 * width / 50 is 6% of the width, e.g. 64 px at 1080. The divider uses the same right
        // inset.
        tvLab.setPadding(0, 0, 3 * widthScreen / 50, 0);
        RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The label is stretched to the icon's height and sits after it, so the vertical centering
        // lines the text up with the icon.
        p2.addRule(RelativeLayout.ALIGN_TOP, imIcon.getId());
        p2.addRule(RelativeLayout.ALIGN_BOTTOM, imIcon.getId());
        p2.addRule(RelativeLayout.END_OF, imIcon.getId());

        addView(tvLab, p2);

        vDivider = new ViewApp(context);
        vDivider.setBackgroundColor(Color.parseColor("#40ffffff"));
        // The divider is 1 px tall. It starts at the icon's end, just below it, so it does not run
        // under the icon.
        RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        p3.setMargins(0, 0, 3 * widthScreen / 50, 0);
        p3.addRule(RelativeLayout.END_OF, imIcon.getId());
        p3.addRule(RelativeLayout.BELOW, imIcon.getId());
        addView(vDivider, p3);
    }

    public void setApp(ItemApplication item) {
        // A non-null getLabelChange takes precedence over getLabel.
        if (item.getLabelChange() != null) {
            tvLab.setText(item.getLabelChange());
        } else
            tvLab.setText(item.getLabel());
        int widthScreen = getContext().getResources().getDisplayMetrics().widthPixels;
        // Same size formula as in the constructor, so the icon is loaded at the size it is shown.
        int s = (int) (12.5f * widthScreen / 100);
        OtherUtils.setIcon(imIcon, item, s);
    }

    public void setTheme(int colorText, int colorDivider) {
        tvLab.setTextColor(colorText);
        vDivider.setBackgroundColor(colorDivider);
    }
}
