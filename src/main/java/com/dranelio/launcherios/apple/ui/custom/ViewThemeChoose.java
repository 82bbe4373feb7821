/*
 * Shows one theme option as a vertical column: a rounded portrait preview image, the theme's name,
 * and a mark that tells whether the option is selected. The constructor builds the three views
 * with sizes taken from the screen width. setTextTheme fills in the name and preview, and
 * setImChoose switches the selection mark.
 */
package com.dranelio.launcherios.apple.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextM;

public class ViewThemeChoose extends LinearLayout {

    private final TextM tvTheme;
    private final ImageView imChoose;
    private final ImageView imPre;

    public ViewThemeChoose(Context context) {
        super(context);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // On a 1080 px screen padd is 36 px, the preview is 324 x 576 px and the mark is 54 px
        // square.
        int padd = metrics.widthPixels / 30;
        setPadding(0, padd, 0, padd);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        imPre = new ImageView(context);
        imPre.setImageResource(R.drawable.im_bg_def);
        int imSize = 3 * metrics.widthPixels / 10;
        // Preview height is 16/9 of its width, giving a 9:16 portrait shape.
        addView(imPre, imSize, 16 * imSize / 9);
        tvTheme = new TextM(context);
        // Text size is 3.4% of screen width.
        tvTheme.setTextSize(TypedValue.COMPLEX_UNIT_PX, 3.4f * metrics.widthPixels / 100);
        tvTheme.setTextColor(Color.parseColor("#ababab"));
        LayoutParams tvPrams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvPrams.setMargins(0, padd, 0, 0);
        addView(tvTheme, tvPrams);
        imChoose = new ImageView(context);
        imChoose.setImageResource(R.drawable.ic_choose_theme);
        int chSize = metrics.widthPixels / 20;
        LayoutParams iCprams = new LayoutParams(chSize, chSize);
        iCprams.setMargins(0, padd, 0, padd);
        addView(imChoose, iCprams);

    }

    /**
     * Both arguments are resource ids: text is a string resource and im is a drawable, which Glide
     * scales to the preview size, center-crops and rounds by 30/180 of the width, 54 px for a 324
     * px preview.
     */
    public void setTextTheme(int text, int im) {
        tvTheme.setText(text);
        int imSize = 3 * getResources().getDisplayMetrics().widthPixels / 10;
        Glide.with(imPre).load(im)
                .apply(new RequestOptions().override(imSize, 16 * imSize / 9)
                        .transform(new CenterCrop(), new RoundedCorners(30 * imSize / 180))).into(imPre);
    }

    /**
     * The mark shows the chosen icon from the constructor until this is called.
     */
    public void setImChoose(boolean choose) {
        if (choose) {
            imChoose.setImageResource(R.drawable.ic_choose_theme);
        } else {
            imChoose.setImageResource(R.drawable.bg_not_choose_theme);
        }
    }
}
