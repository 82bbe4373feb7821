/*
 * Shows one square image inside a margin sized from the screen width, either a drawable loaded
 * through Glide with cropping and rounded corners or a bitmap set as is.
 */
package com.dranelio.launcherios.apple.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ViewItemPick extends LinearLayout {

    private final ImageView im;

    public ViewItemPick(Context context) {
        super(context);
        int pad = getResources().getDisplayMetrics().widthPixels / 25;
        im = new ImageView(context);
        // Image side is 3/20 of screen width: 162 px with a 43 px margin on a 1080 px screen.
        int imageSize = 3 * getResources().getDisplayMetrics().widthPixels / 20;
        LayoutParams imPrams = new LayoutParams(imageSize,
                imageSize);
        imPrams.setMargins(pad, pad, pad, pad);
        addView(im, imPrams);
    }

    public void setIm(int id) {
        int imageSize = 3 * getResources().getDisplayMetrics().widthPixels / 20;

        // Glide scales the resource to the square, center-crops it and rounds the corners by
        // 42/180 of the side, which is 37 px for a 162 px image after integer division.
        Glide.with(im).load(id).apply(new RequestOptions().override(imageSize, imageSize)
                .transform(new CenterCrop(), new RoundedCorners(42 * imageSize / 180))).into(im);
    }

    /**
     * The bitmap is shown without the crop and rounding applied to resource images.
     */
    public void setIm(Bitmap id) {
        im.setImageBitmap(id);
    }
}
