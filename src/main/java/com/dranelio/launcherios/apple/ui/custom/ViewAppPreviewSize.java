/*
 * Previews a home-screen icon at the current settings: a rounded sample icon centered
 * horizontally, with a single-line label beneath it. The constructor reads the icon and label
 * sizes from MyShare, and setIconSize and setTextSize apply new values live. All of these sizes
 * are percentages of the screen width.
 */
package com.dranelio.launcherios.apple.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.utils.MyShare;

public class ViewAppPreviewSize extends RelativeLayout {

    private final ImageView im;
    private final TextM tv;

    public ViewAppPreviewSize(Context context) {
        super(context);

        int wScreen = getResources().getDisplayMetrics().widthPixels;
        im = new ImageView(context);
        im.setId(12);

        int size = wScreen * 15 / 100;

        // Glide decodes the sample at a fixed 15% of the width with corner radius 42/180 of that
        // size. The view box follows the stored setting instead, so the ImageView scales the image
        // to fit.
        RequestOptions requestOptions = new RequestOptions().override(size, size);
        requestOptions = requestOptions.transform(new CenterCrop(), new RoundedCorners((size*42/180)));

        Glide.with(im).load(R.drawable.ic_phone).
                apply(requestOptions).into(im);

        float sizeSetting = MyShare.getIconSize(context);

        LayoutParams params = new LayoutParams((int) (wScreen * sizeSetting / 100), (int) (wScreen * sizeSetting  / 100));

        params.addRule(CENTER_HORIZONTAL);
        // The top margin shrinks by half of each extra percent, which keeps the icon's center at
        // 10.2% of the width. For size 15 the margin is 2.7% and the center 2.7 + 7.5; for size 20
        // the margin is 0.2% and the center 0.2 + 10.
        params.setMargins(0, (int) (wScreen * (2.7f - (sizeSetting- 15f)/2f ) / 100), 0, 0);
        addView(im, params);

        tv = new TextM(context);

        if (MyShare.getTheme(context)) tv.setTextColor(Color.BLACK);
        else tv.setTextColor(Color.WHITE);

        tv.setText(R.string.phone);
        tv.setSingleLine();
        tv.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        int paddingLabel = (int) (wScreen * 0.4f) / 100;

        tv.setPadding(paddingLabel, 0, paddingLabel, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, wScreen * MyShare.getLabelSize(context) / 100f);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams params1 = new LayoutParams(-1, -1);
        params1.addRule(BELOW, im.getId());
        addView(tv, params1);

    }

    public void setIconSize(float size) {
        int wScreen = getResources().getDisplayMetrics().widthPixels;
        LayoutParams params = (LayoutParams) im.getLayoutParams();
        params.width = (int) (wScreen*size/100f);
        params.height = (int) (wScreen*size/100f);
        // This uses the same margin formula as the constructor, so resizing keeps the icon's
        // center on that line.
        params.setMargins(0, (int) (wScreen * (2.7f - (size - 15f)/2f ) / 100), 0, 0);
        im.setLayoutParams(params);
    }

    public void setTextSize(float size) {
        int wScreen = getResources().getDisplayMetrics().widthPixels;
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, wScreen * size / 100f);
    }
}
