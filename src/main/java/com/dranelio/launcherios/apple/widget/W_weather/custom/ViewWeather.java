/*
 * Shows a weather widget as two stacked full-size images: a background that can play a frame
 * animation, and an icon bitmap drawn by UtilsWeather for one of three widget sizes. update
 * renders the icon and hands this view to UtilsWeather as the callback that can name an animation
 * folder. onNameResult then loads that folder's PNG frames on a worker thread, and
 * handleAnimLoaded, reached through a Handler, installs and starts them. isLoadAnim and
 * nameFolderAnim are shared across these steps, and setSize must run before update because it
 * supplies the icon view and size.
 */
package com.dranelio.launcherios.apple.widget.W_weather.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.W_weather.item.ItemWeather;
import com.dranelio.launcherios.apple.widget.W_weather.utils.UtilsWeather;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class ViewWeather extends RelativeLayout implements UtilsWeather.NameAnimResult {

    private final ImageView imBg;
    /**
     * True from the start of a frame load until handleAnimLoaded runs; while it is set, new folder
     * names are ignored, so nameFolderAnim cannot change under the worker thread.
     */
    private boolean isLoadAnim;

    private String nameFolderAnim;
    private AnimationDrawable animation;
    /**
     * Filled by the worker thread and moved into animation only after the load message arrives.
     */
    private AnimationDrawable animLoad;

    private ImageView imIcon;
    /**
     * Selects the renderer in update: 4, 8, or any other value.
     */
    private int size;


    public ViewWeather(Context context) {
        super(context);

        // Added first, so the icon added later in setSize draws above it.
        imBg = new ImageView(context);
        imBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imBg, -1, -1);
    }

    /**
     * Must be called before update or screenOnOff-driven updates, since update dereferences
     * imIcon.
     */
    public void setSize(ImageView imIcon, int size) {
        this.imIcon = imIcon;
        this.size = size;
        addView(imIcon, new RelativeLayout.LayoutParams(-1, -1));
        update();
    }

    public void update() {

        // With animations turned off in settings, the tint, background frames and remembered
        // folder are cleared, so turning animations back on reloads the folder.
        if (!MyShare.getAnim(getContext())) {
            imIcon.setBackgroundColor(Color.TRANSPARENT);
            imBg.setImageResource(0);

            if (animation != null) {
                if (animation.isRunning())
                    animation.stop();
                animation = null;
                nameFolderAnim = null;
            }
        }

        ItemWeather itemWeather = MyShare.getDataWeather(getContext());

        if (size == 4) {
            // Each renderer also receives the background view and this view as the NameAnimResult
            // callback, through which an animation folder name can come back.
            imIcon.setImageBitmap(UtilsWeather.getBmWeather(getContext(), itemWeather, imBg, this));
        } else if (size == 8) {
            imIcon.setImageBitmap(UtilsWeather.getBmWeather2(getContext(), itemWeather, imBg, this));
        } else {
            imIcon.setImageBitmap(UtilsWeather.getBmWeather3(getContext(), itemWeather, imBg, this));
        }
    }

    /**
     * Returns the background of imBg, not the animation drawable set as its image.
     */
    public Drawable getBgDrawable() {
        return imBg.getBackground();
    }

    @Override
    public void onNameResult(String nameFolderAnim) {

        // Skips while frames are still loading, when animations are off, or when the same folder
        // is already shown, so repeated updates do not reload it.
        if (isLoadAnim || !MyShare.getAnim(getContext()))
            return;
        if (this.nameFolderAnim != null && this.nameFolderAnim.equals(nameFolderAnim)) {
            return;
        }

        this.nameFolderAnim = nameFolderAnim;

        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
        imBg.setImageResource(0);
        animation = null;
        animLoad = null;
        isLoadAnim = true;

        // The Handler binds to the looper of the calling thread, so handleAnimLoaded runs there
        // rather than on the worker thread.
        Handler handler = new Handler(msg -> handleAnimLoaded(msg));

        new Thread(() -> loadAnimFrames(handler)).start();
    }

    /**
     * Clears the loading flag, gives the icon a faint translucent black tint only for the cloud
     * folder, and installs the loaded frames; when no frames loaded or memory ran out,
     * nameFolderAnim is reset so a later callback with the same name retries.
     */
    public boolean handleAnimLoaded(Message msg) {

        isLoadAnim = false;
        if (nameFolderAnim.equals("cloud")) {
            imIcon.setBackgroundColor(Color.parseColor("#20000000"));
        } else {
            imIcon.setBackgroundColor(Color.TRANSPARENT);
        }
        if (animLoad != null) {
            animation = animLoad;
            try {
                imBg.setImageDrawable(animLoad);
                // Starting is posted so it runs after the drawable has been attached to the view.
                imBg.post(animation::start);
            } catch (OutOfMemoryError e) {
                animation = null;
                animLoad = null;
                imIcon.setBackgroundColor(Color.TRANSPARENT);
                nameFolderAnim = null;
            }
        } else {
            nameFolderAnim = null;
        }
        return true;
    }

    public void loadAnimFrames(Handler handler) {

        // Frame duration in milliseconds: 70 for cloud and thunderstorm, 45 for every other
        // folder.
        int time = (nameFolderAnim.equals("cloud") || nameFolderAnim.equals("thunderstorm")) ? 70 : 45;
        String mainPath = OtherUtils.makePathAnimWidget(getContext()) + "/" + nameFolderAnim;

        File folder = new File(mainPath);
        if (!folder.exists()) {
            handler.sendEmptyMessage(1);
            return;
        }
        String[] fileList = folder.list();
        if (fileList == null || fileList.length == 0) {
            handler.sendEmptyMessage(1);
            return;
        }
        // Sorting by length first keeps numbered names in order: 2.png, 10.png, 11.png rather than
        // 10.png, 11.png, 2.png.
        Arrays.sort(fileList, Comparator.comparingInt(String::length).thenComparing(Comparator.naturalOrder()));

        try {
            for (String str : fileList) {
                // Names without .png and files that fail to decode are skipped; the drawable is
                // created only on the first good frame, so a folder with none leaves animLoad
                // null.
                if (str.contains(".png")) {
                    Bitmap bm = BitmapFactory.decodeFile(mainPath + "/" + str);
                    if (bm != null) {
                        if (animLoad == null) {
                            animLoad = new AnimationDrawable();
                            animLoad.setOneShot(false);
                        }
                        animLoad.addFrame(new BitmapDrawable(getResources(), bm), time);
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            // Running out of memory discards every frame decoded so far.
            animLoad = null;
        }
        // Sent whether or not frames loaded, which is what clears isLoadAnim.
        handler.sendEmptyMessage(1);
    }

    /**
     * Resumes the background animation when isStart is true and pauses it otherwise; does nothing
     * before any animation is installed.
     */
    public void screenOnOff(boolean isStart) {

        if (animation == null)
            return;
        if (isStart) {
            if (animation.isRunning())
                return;
            animation.start();
        } else {
            if (animation.isRunning()) {
                animation.stop();
            }
        }
    }

}
