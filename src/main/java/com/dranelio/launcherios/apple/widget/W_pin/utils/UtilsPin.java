/*
 * Renders the battery widget into a 512x512 bitmap. getBmPin reads the battery state through
 * getItemStatusBattery, then layers the background, a round avatar or default image, a progress
 * ring and the percentage text. When charging or full, the background is kept off the first canvas
 * so a flash badge can be cut into the ring. That image is then laid over a newly painted
 * background in a second bitmap. Both paths end by masking the corners with radius 512/10.
 */
package com.dranelio.launcherios.apple.widget.W_pin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.BatteryManager;

import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetBattery;
import com.dranelio.launcherios.apple.utils.OtherUtils;

public class UtilsPin {

    public static ItemStatusBattery getItemStatusBattery(Context context){
        // A null receiver only returns the last sticky battery intent. If that is null, the
        // defaults report 100% and not charging.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        int status = 0;
        int level = 100;
        if (batteryIntent != null) {
            status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Converts to a percentage; for example, level 45 with scale 50 gives 90, and integer
            // division truncates.
            level = (level * 100) / scale;
        }
        // Are we charging / charged?
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;

        return new ItemStatusBattery(isCharging, level);
    }


    public static Bitmap getBmPin(Context context, ItemWidgetBattery item){
        ItemStatusBattery itemStatusBattery = getItemStatusBattery(context);
        Bitmap bmMain = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmMain);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // When not charging, the background goes straight onto bmMain. An image file from getImBg
        // wins, and the three-colour fill is used when the path is empty or the decode yields
        // null.
        if(!itemStatusBattery.isChange()){
            Bitmap bmBg = null;
            if (item.getImBg() != null && !item.getImBg().isEmpty()) {
                bmBg = BitmapFactory.decodeFile(item.getImBg());
            }
            if(bmBg != null){
                canvas.drawBitmap(bmBg, null, new Rect(0,0,512,512), null);
            }else {
                OtherUtils.paintBgColor(canvas, 512, 512, item.getColor1(), item.getColor2(), item.getColor3(), paint);
            }
        }

        Bitmap bmIcon = null;
        if (item.getAvatar() != null && !item.getAvatar().isEmpty()) {
            bmIcon = BitmapFactory.decodeFile(item.getAvatar());
            // getCroppedBitmap passes a failed decode through as null, so the fallback below still
            // applies.
            bmIcon = getCroppedBitmap(bmIcon);
        }

        // The default asset gets a 230 px box and an avatar gets 226 px, both centred at 155,155
        // inside the ring.
        if(bmIcon == null){
            bmIcon = OtherUtils.getBitmapFromAsset(context, "image/im_phone.png");
            canvas.drawBitmap(bmIcon, null, new Rect(40, 40, 270, 270), null);
        }else {
            canvas.drawBitmap(bmIcon, null, new Rect(42, 42, 268, 268), null);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(25);
        // Below 100%, a grey full circle forms the track and a coloured arc on the same circle
        // shows the level. The box 52.5 to 257.5 is the centre 155 plus or minus 102.5. At exactly
        // 100% only a green circle is drawn.
        if(itemStatusBattery.getPer() != 100){
            paint.setColor(Color.parseColor("#a9aaae"));
            canvas.drawCircle(155f, 155f, 102.5f, paint);


            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);

            // The colour bands are below 20, 20 to 39, 40 to 77, and 78 or more, and the last band
            // matches the full-charge colour.
            if(itemStatusBattery.getPer() < 20){
                paint.setColor(Color.parseColor("#ea4e3d"));
            }else if(itemStatusBattery.getPer() < 40){
                paint.setColor(Color.parseColor("#e4ab41"));
            }else if(itemStatusBattery.getPer() < 78){
                paint.setColor(Color.parseColor("#bbe441"));
            }else {
                paint.setColor(Color.parseColor("#65c466"));
            }
            Path arcPath;
            arcPath = new Path();
            // The sweep is per times 3.6 degrees, clockwise from the top (-90). For example, 50%
            // sweeps 180 degrees to the bottom and 25% sweeps 90 degrees to the right.
            arcPath.arcTo(new RectF(52.5f, 52.5f, 257.5f, 257.5f), -90, itemStatusBattery.getPer() * 36.0f / 10.0f, true);
            canvas.drawPath(arcPath, paint);
        }else {
            paint.setColor(Color.parseColor("#65c466"));
            canvas.drawCircle(155f, 155f, 102.5f, paint);
        }


        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(3);
        paint.setColor(item.getColorText());
        paint.setTextSize(140);

        // The font name is looked up under the assets fonts folder; a null or empty name keeps the
        // default typeface.
        if (item.getFont() != null && !item.getFont().isEmpty()) {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + item.getFont());
            paint.setTypeface(font);
        }
        // The text is left-aligned at x 40 with its baseline at y 442 (512 minus 70), below the
        // ring.
        canvas.drawText(itemStatusBattery.getPer() + "%", 40, 512 - 70, paint);


        paint.setColor(Color.BLACK);

        if(!itemStatusBattery.isChange()){
            paint.setAlpha(255);
            // Paint is black at full alpha, so the mask is opaque inside the rounded rectangle.
            // DST_IN then keeps bmMain only there, trimming corners of radius 51.2.
            Bitmap bmClip = Bitmap.createBitmap(bmMain.getWidth(), bmMain.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvasClip = new Canvas(bmClip);
            float cornerRadius = (float)bmClip.getHeight() / 10;
            canvasClip.drawRoundRect(0, 0, bmClip.getWidth(), bmClip.getHeight(), cornerRadius, cornerRadius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(bmClip, 0, 0, paint);
            paint.setXfermode(null);
            return bmMain;
        }

        Bitmap bmIconFlash = null;
        if(itemStatusBattery.getPer() < 100){
            bmIconFlash = OtherUtils.getBitmapFromAsset(context, "image/im_flash.png");
        }else {
            bmIconFlash = OtherUtils.getBitmapFromAsset(context, "image/im_flash_green.png");
        }



        Bitmap bmIconClear = OtherUtils.getBitmapFromAsset(context, "image/im_flash_clear.png");

        // DST_OUT erases bmMain wherever the clear image is opaque within the 40 px box at the top
        // of the ring. The flash image then fills the same box, so the badge sits in a gap cut
        // through the ring.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(bmIconClear, null, new Rect(135, 35, 175, 75), paint);
        canvas.drawBitmap(bmIconFlash, null, new Rect(135, 35, 175, 75), null);


        // bmMain has no background on this path, so the background is painted into a second bitmap
        // first. bmMain is then drawn over it with the Xfermode reset, and the erased gap shows
        // the background.
        Bitmap bm = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bm);

        paint.setXfermode(null);
        Bitmap bmBg = null;
        if (item.getImBg() != null && !item.getImBg().isEmpty()) {
            bmBg = BitmapFactory.decodeFile(item.getImBg());
        }
        if(bmBg != null){
            canvas2.drawBitmap(bmBg, null, new Rect(0,0,512,512), null);
        }else {
            OtherUtils.paintBgColor(canvas2, 512, 512, item.getColor1(), item.getColor2(), item.getColor3(), paint);
        }

        canvas2.drawBitmap(bmMain, (float) 0, (float) 0, paint);


        paint.setAlpha(255);
        // Applies the same rounded-corner mask as the non-charging path, this time to the
        // composited bm, which is the bitmap returned.
        Bitmap bmClip = Bitmap.createBitmap(bmMain.getWidth(), bmMain.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvasClip = new Canvas(bmClip);
        float cornerRadius = (float)bmClip.getHeight() / 10;
        canvasClip.drawRoundRect(0, 0, bmClip.getWidth(), bmClip.getHeight(), cornerRadius, cornerRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas2.drawBitmap(bmClip, 0, 0, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        return bm;
    }

    /**
     * Cuts a bitmap to a circle by drawing an opaque disc of radius width/2 on a transparent copy,
     * then drawing the source with SRC_IN only where the disc is. The radius follows the width
     * only; for example, 200x100 gives radius 100 centred at 100,50, cut off at top and bottom.
     * Null input returns null.
     */
    public static Bitmap getCroppedBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        } else {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);

            paint.setColor(0xff424242);
            canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f,
                    bitmap.getWidth() / 2f, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            return output;
        }
    }
}
