/*
 * Shows a blurred, darkened snapshot of a ViewOrg as this image's content. Each time the view
 * becomes visible, makeBm builds, once, a bitmap one eighth of the stored screen size.
 * blurBackground draws the ViewOrg scaled into that bitmap, adds a dark tint, and starts a worker
 * thread that blurs it with OtherUtils.fastBlur. The worker reports through the handler: message 1
 * shows the result, and any other message shows the default blur drawable. Both clear the blurring
 * flag.
 */
package com.dranelio.launcherios.apple.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.ViewOrg;

public class MyViewBlur extends ImageView {

    private Bitmap bmBlur, mBlurredBitmap;
    private Canvas canvas;
    /**
     * Created with no looper, so it posts to the looper of the thread that builds the view, and
     * the image is set there rather than on the worker.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return handleBlurMessage(msg);
        }
    });

    private ViewOrg vOrg;

    public MyViewBlur(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    // what == 1: blurred bitmap is ready; anything else falls back to the default background
    public boolean handleBlurMessage(Message msg) {
        // Clearing the flag here lets the next makeBm start a new pass.
        blurring = false;
        if (msg.what == 1) {
            if (mBlurredBitmap != null)
                setImageBitmap(mBlurredBitmap);
        } else {
            setImageResource(R.drawable.im_bg_def_blur);
        }
        return true;
    }

    public void setOrg(ViewOrg vOrg) {
        this.vOrg = vOrg;
    }

    /**
     * Stops a second blur from starting while one runs. It is set only in makeBm and cleared only
     * in handleBlurMessage.
     */
    private boolean blurring = false;
    private int[] size;

    @Override
    public void setVisibility(int v) {
        super.setVisibility(v);
        if (v == VISIBLE) {
            makeBm();
        }
    }

    private void makeBm() {
        // The sizes are read once and cached. A zero width or height is replaced by the display's
        // size.
        if (size == null) {
            size = MyShare.getSizes(getContext());
            if (size[0] == 0)
                size[0] = getContext().getResources().getDisplayMetrics().widthPixels;
            if (size[1] == 0)
                size[1] = getContext().getResources().getDisplayMetrics().heightPixels;
        }
        try {
            if (bmBlur == null)
                if (size[0] > 0 && size[1] > 0) {
                    // Example: 1080x2340 gives a 135x292 buffer. Math.max keeps each side at least
                    // 1.
                    bmBlur = Bitmap.createBitmap(Math.max(1, size[0] / 8), Math.max(1, size[1] / 8), Bitmap.Config.ARGB_8888);
                    if (bmBlur == null) {
                        handler.sendEmptyMessage(2);
                        return;
                    }
                    canvas = new Canvas(bmBlur);
                }
            if (bmBlur == null || canvas == null) {
                handler.sendEmptyMessage(2);
            } else {
                // While a blur is running, showing the view again starts nothing new and waits for
                // that result.
                if (!blurring) {
                    blurring = true;
                    blurBackground();
                }
            }
        } catch (OutOfMemoryError e) {
            // After an out-of-memory error the buffer is dropped, so the next show tries to build
            // it again.
            if (canvas != null) {
                canvas = null;
            }
            if (bmBlur != null) {
                bmBlur.recycle();
                bmBlur = null;
            }
            handler.sendEmptyMessage(2);
        }
    }

    public void blurBackground() {
        // A width of 0 means the ViewOrg has not been laid out yet, so the default drawable is
        // shown instead.
        if (this.vOrg == null || vOrg.getWidth() == 0) {
            handler.sendEmptyMessage(2);
            return;
        }
        try {
            int layer = canvas.save();
            try {
                // Scales full-size drawing down to the buffer, e.g. 135 / 1080 = 0.125.
                canvas.scale(bmBlur.getWidth() * 1.0f / size[0], bmBlur.getHeight() * 1.0f / size[1]);
                // With no wallpaper, the grey fill goes under the ViewOrg so its transparent areas
                // are not left empty.
                if (vOrg.getWallpaperNull()) {
                    canvas.drawColor(Color.parseColor("#939393"));
                }
                vOrg.draw(canvas);
                canvas.restoreToCount(layer);
            } catch (Exception ignored) {
                // Restoring in the catch keeps save and restore balanced, so later scaling does
                // not stack on a stale matrix.
                canvas.restoreToCount(layer);
            }
            // The tint is drawn after restore, so it covers the whole buffer.
            canvas.drawColor(Color.parseColor("#36000000"));
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // mBlurredBitmap is written on the worker and read on the handler's thread
                        // only after message 1 arrives.
                        mBlurredBitmap = OtherUtils.fastBlur(bmBlur, 1f, 10);
                        handler.sendEmptyMessage(1);
                    } catch (Exception e) {
                        handler.sendEmptyMessage(2);
                    }
                }
            })).start();
        } catch (Exception e) {
            handler.sendEmptyMessage(2);
        }
    }
}
