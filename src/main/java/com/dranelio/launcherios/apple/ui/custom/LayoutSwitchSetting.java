/*
 * Lays out one settings row with a text label that takes all free width and a fixed-size switch at
 * the end, both vertically centered. setStatus fills the label and the switch state together.
 * setStatusResult passes the toggle callback straight to the switch, so the row does not handle
 * toggles itself.
 */
package com.dranelio.launcherios.apple.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.custom.ViewSwitch;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;

public class LayoutSwitchSetting extends LinearLayout {

    private final ViewSwitch vSwStyle;

    private final TextM textView;

    public void setStatusResult(ViewSwitch.StatusResult statusResult) {
        vSwStyle.setStatusResult(statusResult);
    }

    public LayoutSwitchSetting(final Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        int wScreen = getResources().getDisplayMetrics().widthPixels;

        textView = new TextM(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, wScreen * 3 / 100f);
        int padding = wScreen / 25;
        textView.setPadding(padding, wScreen / 80, padding, 0);
        OtherUtils.customRemoveView(textView);
        // Weight 1 lets the label absorb whatever width the fixed-size switch leaves.
        addView(textView, new LayoutParams(-1, -2, 1));

        vSwStyle = new ViewSwitch(context);
        // The switch is 6.3% of the screen width tall and keeps a 13.6:8.3 width-to-height ratio,
        // which comes to 68 by 111 pixels on a 1080-pixel screen.
        int height = (int) (wScreen * 6.3f / 100);
        LayoutParams params = new LayoutParams((int) (height * 13.6f / 8.3f), height);
        params.setMargins(0, 0, padding, 0);
        OtherUtils.customRemoveView(vSwStyle);
        addView(vSwStyle, params);

        if (!MyShare.getTheme(context)) {
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setTextColor(Color.BLACK);
        }
    }

    public void setStatus(int textId, boolean status) {
        textView.setText(textId);
        vSwStyle.setStatus(status);
    }
}
