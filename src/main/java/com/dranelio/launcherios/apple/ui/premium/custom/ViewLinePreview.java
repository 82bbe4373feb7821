/*
 * One row of a comparison table. Within a weight sum of six, a four-weight cell holds an icon and
 * a label, followed by two one-weight icon columns. The first column always shows the support
 * icon. setStatus fills the label, the icon and the second column, so a new row shows no text or
 * status until it is called.
 */
package com.dranelio.launcherios.apple.ui.premium.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextB;

public class ViewLinePreview extends LinearLayout {
    private final TextB tv;
    private final ImageView im;
    private final ImageView imBasic;

    public ViewLinePreview(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWeightSum(6);
        setGravity(Gravity.CENTER_VERTICAL);
        int w = getResources().getDisplayMetrics().widthPixels;
        int p = w * 3 / 100;
        LinearLayout vgT = new LinearLayout(context);
        vgT.setOrientation(HORIZONTAL);
        vgT.setGravity(Gravity.CENTER_VERTICAL);
        addView(vgT, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 4));
        im = new ImageView(context);
        // On a 1080 px screen p is 32, giving 26 px padding inside a 108 px square icon and 16 px
        // side margins.
        int pIm = p * 10 / 12;
        im.setPadding(pIm, pIm, pIm, pIm);
        LayoutParams lpIm = new LayoutParams(w / 10, w / 10);
        int pL = p / 2;
        lpIm.setMargins(pL, 0, pL, 0);
        vgT.addView(im, lpIm);
        tv = new TextB(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, w * 3.3f / 100);
        vgT.addView(tv, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ImageView vgSupport = new ImageView(context);
        vgSupport.setImageResource(R.drawable.ic_support);
        addView(vgSupport, new LayoutParams(0, w / 30, 1));
        imBasic = new ImageView(context);
        addView(imBasic, new LayoutParams(0, w / 30, 1));
    }

    /**
     * tvId is a string resource and imId a drawable. isDark selects black text, otherwise white.
     * isSupport selects the support or not-support icon for the second column.
     */
    public void setStatus(boolean isDark, boolean isSupport, int tvId, int imId) {
        tv.setText(tvId);
        if (isDark) tv.setTextColor(Color.BLACK);
        else tv.setTextColor(Color.WHITE);
        if (isSupport) imBasic.setImageResource(R.drawable.ic_support);
        else imBasic.setImageResource(R.drawable.ic_not_support);
        im.setImageResource(imId);
    }
}
