/*
 * A card with a white background, holding one center-cropped ImageView that fills it. Its corners
 * and elevation scale with the screen width. setImage loads a named file from the assets pro
 * folder into that image through Glide.
 */
package com.dranelio.launcherios.apple.ui.premium.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

public class ViewItemPreview extends CardView {
    private ImageView im;

    public ViewItemPreview(Context context) {
        super(context);
        init();
    }

    public ViewItemPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewItemPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        int w = getResources().getDisplayMetrics().widthPixels;
        setCardBackgroundColor(Color.WHITE);
        // On a 1080 px screen the corner radius is 60 px and the elevation is 32.4 px.
        setRadius(w / 18f);
        setCardElevation(w * 3f / 100f);
        im = new ImageView(getContext());
        im.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(im, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setImage(String image) {
        // Glide loads asynchronously, so the image appears after this returns. The name is
        // appended to the asset path exactly as given.
        Glide.with(getContext()).load("file:///android_asset/pro/" + image).into(im);
    }
}
