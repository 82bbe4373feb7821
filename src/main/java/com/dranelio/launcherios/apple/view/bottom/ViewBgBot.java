/*
 * Builds the dock background image off the UI thread and then shows it. A resource image is
 * decoded at reduced size and blurred. A strip near its bottom is cropped and scaled into a
 * dock-sized bitmap under a translucent tint, and the result is posted to the main looper.
 * setImageRes starts the worker thread, loadBlurredResource decodes and blurs, makeBgBlur composes
 * and posts, and handleBitmapMessage sets the image. The phone-8 style setting decides whether the
 * dock is a rounded, narrower shape or a full-width rectangle.
 */
package com.dranelio.launcherios.apple.view.bottom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;

public class ViewBgBot extends ImageView {

    /**
     * Bound to the main looper, so setImageBitmap runs on the UI thread even though makeBgBlur
     * runs on the worker thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return handleBitmapMessage(msg);
        }
    });

    /**
     * msg.what is not checked; any message whose obj is a non-null Bitmap replaces the image, and
     * returning true marks it handled.
     */
    public boolean handleBitmapMessage(Message msg) {
        Bitmap bitmap = (Bitmap) msg.obj;
        if (bitmap != null)
            setImageBitmap(bitmap);
        return true;
    }

    public ViewBgBot(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        setAlpha(0.98f);
    }

    /**
     * Each call starts its own thread and each thread posts its own result, so after rapid calls
     * the image posted last is the one left showing.
     */
    public void setImageRes(int img) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadBlurredResource(img);
            }
        }).start();

    }

    public void loadBlurredResource(int img) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 decodes at a quarter of each dimension, e.g. 1080x1920 becomes
        // 270x480, which shrinks the blur work sixteenfold.
        options.inSampleSize = 4;
        options.inDither = false;
        options.inPurgeable = true;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), img, options);
        bmp = OtherUtils.fastBlur(bmp, 0.3f, 25);

        // makeBgBlur accepts a null bitmap and then draws only the tint.
        makeBgBlur(bmp);
    }

    public void makeBgBlur(Bitmap b) {
        // Crop trace for a 270x480 bitmap: y1 = 67 (strip height, 25.1% of width), x1 = 7 (side
        // margin), y2 = 480 - 7 - 67 = 406 (strip top), so the source rect is (7,406)-(263,473),
        // leaving x1 pixels below it.
        int y1 = 0, y2 = 0, x1 = 0;
        if (b != null) {
            y1 = (int) (25.1f * b.getWidth() / 100);
            x1 = (int) (2.7f * b.getWidth() / 100);
            y2 = b.getHeight() - x1 - y1;
        }

        boolean style8 = MyShare.getStylePhone8(getContext());

        // With a 1080-pixel-wide screen the rounded dock is 1022 wide; in both styles the height
        // is 24.1% of the width, here 260.
        int dockWith;
        if (!style8)
            dockWith = (int) (94.7f * getResources().getDisplayMetrics().widthPixels / 100);
        else
            dockWith = getResources().getDisplayMetrics().widthPixels;
        int dockHeight = (int) (24.1f * getResources().getDisplayMetrics().widthPixels / 100);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Picks a light or dark grey tint from the theme flag.
        if (MyShare.getTheme(getContext()))// sang
            paint.setColor(Color.parseColor("#bbbbbb"));
        else
            paint.setColor(Color.parseColor("#252525"));

        Bitmap bitmap = Bitmap.createBitmap(dockWith, dockHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // With a dock width of 1022 the radius comes out as 92.
        if (!style8) {
            // integer division of the dock width
            float radius = dockWith / 11;
            if (b != null) {
                canvas.drawRoundRect(new RectF(0, 0, dockWith, dockHeight), radius, radius, paint);
                // SRC_IN draws the blurred crop only where the rounded rect already put pixels,
                // clipping it to the rounded corners; the mode is cleared before the tint so the
                // tint draws normally.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(b, new Rect(x1, y2, b.getWidth() - x1, y1 + y2), new Rect(0, 0, dockWith, dockHeight), paint);
                paint.setXfermode(null);
            }
            // Alpha 90 of 255 lays the tint over the image at about 35% opacity.
            paint.setAlpha(90);
            canvas.drawRoundRect(new RectF(0, 0, dockWith, dockHeight), radius, radius, paint);
        } else {
            if (b != null) {
                // setFlags replaces every flag, so anti-aliasing is dropped and only bitmap
                // filtering stays on to smooth the scaled crop; drawPaint then tints the whole
                // rectangle.
                paint.setFlags(Paint.FILTER_BITMAP_FLAG);
                canvas.drawBitmap(b, new Rect(x1, y2, b.getWidth() - x1, y1 + y2), new Rect(0, 0, dockWith, dockHeight), paint);
            }
            paint.setAlpha(90);
            canvas.drawPaint(paint);
        }

        // The handler ignores what, so the value 1 is not used to route the message.
        Message message = new Message();
        message.what = 1;
        message.obj = bitmap;
        handler.sendMessage(message);
    }
}
