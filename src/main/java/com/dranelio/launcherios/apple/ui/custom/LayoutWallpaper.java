/*
 * Shows one wallpaper thumbnail in a padded box with a 1080:1920 aspect ratio, sized from the
 * screen width. setPathImage recomputes the same image size, so the Glide request is scaled and
 * rounded to exactly the space the constructor reserved.
 */
package com.dranelio.launcherios.apple.ui.custom;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.ui.wallpaper.item.ItemWallpaper;

public class LayoutWallpaper extends RelativeLayout {

    private final ImageView im;

    public LayoutWallpaper(Context context) {
        super(context);

        int wScreen = getResources().getDisplayMetrics().widthPixels;

        float widthIm = (wScreen) * 22.66f / 100;

        int padding = wScreen / 25;

        im = new ImageView(context);
        im.setId(123);

        im.setPadding(padding, padding, padding, padding);

        // On a 1080-pixel screen widthIm is about 244.7, so the box is 244 + 86 = 330 wide and 435
        // + 86 = 521 tall, padding included.
        LayoutParams params = new LayoutParams((int) widthIm + padding * 2, (int) (widthIm * 1920 / 1080) + padding * 2);

        addView(im, params);
    }

    public void setPathImage(ItemWallpaper item) {
        int wScreen = getResources().getDisplayMetrics().widthPixels;
        float widthIm = (wScreen) * 22.66f / 100;
        RequestOptions requestOptions = new RequestOptions().override((int) widthIm, (int) (widthIm * 1920 / 1080));
        // The image is cropped to fill first, then its corners are rounded by 42/1800 of the
        // screen width, which is 25 pixels at 1080.
        requestOptions = requestOptions.transform(new CenterCrop(), new RoundedCorners(wScreen * 42 / 1800));

        if (item == null) {
            Glide.with(im).load(R.drawable.im_add_wallpaper).apply(requestOptions).into(im);
            return;
        }
        // The thumbnail takes priority over the full link, and its host substring is rewritten
        // before loading.
        if (item.thumb != null) {
            Glide.with(im).load(item.thumb.replace("www.dropbox", "dl.dropboxusercontent")).apply(requestOptions).into(im);
        } else
            Glide.with(im).load(item.link).apply(requestOptions).into(im);
    }
}
