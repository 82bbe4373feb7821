/*
 * Renders analog clock faces into bitmaps for clock widgets. bmBgClock draws one dial for an
 * ItemTimeShow zone, or for the device zone when none is given, and places its numerals through
 * drawNumberClock. The two world-clock builders call it four times and tile the results, as a
 * square grid or as a horizontal strip with text under each dial. Offset labels come from the
 * getTimeZone and getTimeZoneCity pairs, which compare a zone's wall-clock fields with the device
 * clock. bmSec and makeAnimSec stand alone: one draws a second hand for the current second, the
 * other returns a View animator that repeats without end.
 */
package com.dranelio.launcherios.apple.widget.W_clock.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetClock;
import com.dranelio.launcherios.apple.widget.W_clock.item.ItemTimeShow;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Every member is static and keeps no state; each call builds its own bitmaps, paints and
 * calendars.
 */
public class UtilsClock {
    /**
     * Dark square dial with corners rounded by cor, drawn without labels or ticks in the device's
     * current time zone.
     */
    public static Bitmap bmBgClock(Context context, int size, float cor) {
        return bmBgClock(context, size, cor, true, false, false, null);
    }

    /**
     * @param size           Kích thước bm
     * @param cor            độ cong of góc
     * @param isVisibleColor = true ni-> nền tối màu
     * @param isVisibleWord  = true ni-> hiện tên viết tắt của múi giờ
     */
    public static Bitmap bmBgClock(Context context, int size, float cor, boolean isVisibleColor, boolean isVisibleWord, boolean isWidget, ItemTimeShow itemWC) {
        // The typeface is created from assets on every call; the numerals and labels below use it.
        Typeface mIOS_1 = Typeface.createFromAsset(context.getAssets(), "fonts/IOS_1.otf");
        Calendar calendar = Calendar.getInstance();
        // Without an item the calendar stays in the default zone; with one, name serves as the
        // zone ID, and Java falls back to GMT for an ID it doesn't know.
        if (itemWC != null) {
            calendar.setTimeZone(TimeZone.getTimeZone(itemWC.name));
        }
        int mhour = calendar.get(Calendar.HOUR_OF_DAY);
        int mminu = calendar.get(Calendar.MINUTE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        if(isVisibleColor) {
            canvas.drawColor(Color.parseColor("#1c1c1e"));
        }
        paint.setTypeface(mIOS_1);
        // Dial radius is 44.8% of size for widgets and 42.8% otherwise, e.g. 89.6 or 85.6 px at
        // size 200.
        float sh = size * 44.8f / 100;
        if(!isWidget) {
            sh = size * 42.8f / 100;
        }
        int colorTitle = Color.BLACK;
        // Hours from 18:00 to 05:59 in the chosen zone count as night, giving a dark face with
        // white numerals; otherwise the face is white with black numerals. colorTitle carries that
        // choice to the numerals, labels and hands.
        if (mhour < 6 || mhour >= 18) { //Night
            paint.setColor(Color.parseColor("#343436"));
            canvas.drawCircle(size / 2, size / 2, sh, paint);
            colorTitle = Color.WHITE;
        } else {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(size / 2, size / 2, sh, paint); //center
        }

        paint.setColor(colorTitle);
        // py is the distance from the top edge to the numeral ring: 14% of size for widgets, 12.5%
        // otherwise.
        if(isWidget) {
            drawNumberClock(canvas, paint, size, 14f*size/100);
        }else{
            drawNumberClock(canvas, paint, size, 12.5f*size/100);
        }
        if (isVisibleWord && itemWC != null) {
            // The label drops spaces, is upper-cased and is cut to three characters, e.g. "est x"
            // becomes "EST".
            String shortName = itemWC.shortname.replace(" ","").toUpperCase();
            if(shortName.length() > 3){
                shortName = shortName.substring(0, 3);
            }
            paint.setColor(Color.parseColor("#a8a8a8"));
            paint.setTextSize(size / 9.5f);
            Rect mBoundsCalendar = new Rect();
            paint.getTextBounds(shortName, 0, shortName.length(), mBoundsCalendar);
            // xCenter acts as the text centre only because drawNumberClock has already set CENTER
            // alignment on this paint.
            float xCenter = (float) size / 2;
            canvas.drawText(shortName, xCenter, size * 5f / 16 + mBoundsCalendar.height(), paint);

            if (isWidget) {
                // getTimeZoneCity returns "0" when the zone's offset equals the device's, and then
                // no offset line is drawn.
                String nameCity = getTimeZoneCity(calendar);
                if(!nameCity.equals("0")){
                    paint.getTextBounds(nameCity, 0, nameCity.length(), mBoundsCalendar);
                    canvas.drawText(nameCity, xCenter, size * 11f / 16 + mBoundsCalendar.height(), paint);
                }

                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(size * 1.1f / 100);
                canvas.save();
                // Sixty minute ticks, one every 6 degrees, with every fifth tick darker by day and
                // brighter by night. The save/restore around the loop resets the rotation
                // afterwards.
                for (int i = 0; i < 60; i++) {
                    if (mhour >= 6 && mhour < 18) { //Day
                        if (i % 5 == 0) {
                            paint.setColor(Color.BLACK);
                        } else {
                            paint.setColor(Color.parseColor("#c2c2c2"));
                        }
                        canvas.drawLine(size / 2, size * 7.1f / 100, size / 2, size * 10f / 100, paint);
                        canvas.rotate(6, size / 2, size / 2);
                        continue;
                    }

                    if (i % 5 == 0) {
                        paint.setColor(Color.WHITE);
                    } else {
                        paint.setColor(Color.parseColor("#a5a5a5"));
                    }
                    canvas.drawLine(size / 2, size * 7.1f / 100, size / 2, size * 10f / 100, paint);
                    canvas.rotate(6, size / 2, size / 2);
                }

                canvas.restore();
            }

            paint.setColor(colorTitle);
        }

        paint.setStyle(Paint.Style.FILL);
        // Centre hub with a radius of 2.6% of size. The hands below use the same paint, so they
        // share the title colour.
        canvas.drawCircle(size / 2, size / 2, size * 2.6f / 100, paint);

        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Stroke width is size*6.5/720, e.g. about 0.9 px at size 100. The soft shadow applies to
        // both hands until it is cleared below.
        paint.setStrokeWidth(size * 6.5f / (180 * 4));
        paint.setShadowLayer(size / 180, 0, 0, Color.parseColor("#55000000"));
        canvas.save();
        RectF rec = null;
        // Each minute turns the canvas 6 degrees, e.g. 20 min gives 120 degrees. The hand is a
        // short stub from the centre plus a rounded bar running from 9% of size down to 4.5% above
        // the centre.
        canvas.rotate(mminu * 6, canvas.getWidth() / 2, canvas.getHeight() / 2);
        canvas.drawLine(size / 2, size / 2, size / 2, size / 2 - size * 4.5f / 100, paint);

        //m phut
        rec = new RectF(size / 2 - size * 6.5f / (180 * 2), size * 9 / 100, size / 2 + size * 6.5f / (180 * 2), size / 2 - size * 4.5f / 100);
        canvas.drawRoundRect(rec, 11, 11, paint);//a phút


        // The canvas is still turned by the minute angle, so that angle is subtracted from the
        // hour angle of half a degree per minute since midnight. E.g. at 15:30, (900+30)/2 = 465
        // minus 180 turns a further 285 degrees, ending at 465, which is 105 degrees. Integer
        // division drops any half degree.
        canvas.rotate((mhour * 60 + mminu) / 2 - mminu * 6, canvas.getWidth() / 2, canvas.getHeight() / 2); //  vị trí 0 giờ
        canvas.drawLine(size / 2, size / 2, size / 2, size / 2 - size * 4.5f / 100, paint);
        rec = new RectF(size / 2 - size * 6.5f / (180 * 2), size * 24.3f / 100, size / 2 + size * 6.5f / (180 * 2), size / 2 - size * 4.5f / 100);
        canvas.drawRoundRect(rec, 11, 11, paint);//hour hand
        // restore undoes both hand rotations before the hub cap is drawn.
        canvas.restore();

        paint.clearShadowLayer();
        paint.setStyle(Paint.Style.FILL);
        paint.clearShadowLayer();
        // Cap over the inner ends of the hands, a fixed 3.3 px whatever the size.
        canvas.drawCircle(size / 2, size / 2, 3.3f, paint);

        // The mask is a filled rounded rect, and DST_IN keeps only the dial pixels that lie under
        // opaque mask pixels. Corners of radius cor therefore become transparent.
        if (isVisibleColor) {
            paint.setAlpha(255);
            paint.setColor(Color.BLACK);
            Bitmap maskBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas ms = new Canvas(maskBitmap);
            rec = new RectF(0, 0, size, size);
            ms.drawRoundRect(rec, cor, cor, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(maskBitmap, 0, 0, paint);
            paint.setXfermode(null);
        }
        return bm;
    }

    /**
     * Vẽ số xung quanh clock
     */
    private static void drawNumberClock(Canvas canvas, Paint paint, int size, float py) {
        // The whole canvas turns 30 degrees about the dial centre at each step, so numeral i lands
        // at 30*i degrees on the ring at height py.
        canvas.save();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 9.3f);

        Rect mBoundsTime = new Rect();
        for (int i = 1; i < 13; i++) {
            String numberIOS = "" + i;
            canvas.rotate(30, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
            paint.getTextBounds(numberIOS, 0, numberIOS.length(), mBoundsTime);
            // Counter-rotating by the accumulated 30*i degrees about the numeral's own centre
            // keeps it upright. E.g. "3" is carried to the right side and then turned back 90
            // degrees; the matching rotate after drawing restores the ring angle for the next
            // step.
            canvas.rotate(-30 * i, (float) size / 2, py + mBoundsTime.height() / 2f);
            canvas.drawText(numberIOS, (float) size / 2, py + mBoundsTime.height(), paint);
            canvas.rotate(30 * i, (float) size / 2, py + mBoundsTime.height() / 2f);
        }

        // restore returns the canvas to its state before the call, so the caller's later drawing
        // is not rotated.
        canvas.restore();
    }

    /**
     * Draws an orange second hand and a hub on a transparent square, using the current second of
     * the device clock.
     */
    public static Bitmap bmSec(int size) {
        Bitmap bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#f09a37"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(size * 3f / 180);
        Canvas canvas = new Canvas(bm);
        canvas.save();

        // 0.3 s is added to the second just read, at 6 degrees per second; e.g. second 15 gives
        // 91.8 degrees.
        float a = Calendar.getInstance().get(Calendar.SECOND) + (float) 0.3;
        canvas.rotate(a * 6, canvas.getWidth() / 2, canvas.getHeight() / 2);
        // The line runs from 54.8% of size, a short tail past the centre, up to 9% from the top.
        canvas.drawLine(size / 2, size * 54.8f / 100, size / 2, size * 9f / 100, paint);

        canvas.restore();
        canvas.drawCircle(size / 2, size / 2, size * 1.6f / 100, paint);
        paint.setColor(Color.WHITE);
        // White pin of radius size*1.4/180 over the orange hub.
        canvas.drawCircle(size / 2, size / 2, size * 1.4f / 180, paint);
        return bm;
    }

    /**
     * Four labelled dials in a 2×2 grid on a dark rounded square. At width 400, padding is 20 and
     * each dial is 180 px, placed at 20 and 201; the extra 1 px leaves a gap between the columns
     * and rows.
     */
    public static Bitmap bmBgWorldClockSqu(Context context, int width, ItemWidgetClock widgetWorld) {
        int padding = width / 20;
        int mwidthclock = (int) ((width) / 2 - padding);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap bm = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(Color.parseColor("#1c1c1e"));

        // Dials get short-name labels but no background or corner mask of their own
        // (isVisibleColor false, cor 0); the grid supplies both.
        Bitmap bm1 = bmBgClock(context, mwidthclock, 0, false, true,false, widgetWorld.getT1());
        Bitmap bm2 = bmBgClock(context, mwidthclock, 0, false, true,false, widgetWorld.getT2());
        Bitmap bm3 = bmBgClock(context, mwidthclock, 0, false, true,false, widgetWorld.getT3());
        Bitmap bm4 = bmBgClock(context, mwidthclock, 0, false, true,false, widgetWorld.getT4());

        canvas.drawBitmap(bm1, padding, padding, null);
        canvas.drawBitmap(bm2, padding + mwidthclock + 1, padding, null);
        canvas.drawBitmap(bm3, padding, padding + mwidthclock + 1, null);
        canvas.drawBitmap(bm4, padding + mwidthclock + 1, padding + mwidthclock + 1, null);

        paint.setAlpha(255);
        paint.setColor(Color.BLACK);
        Bitmap maskBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas ms = new Canvas(maskBitmap);
        // Corner radius is about 14.1% of the side, e.g. 56.4 px at width 400; the DST_IN mask
        // then trims the whole grid.
        float cor = width * 100 / 709.2f;
        ms.drawRoundRect(new RectF(0, 0, width, width), cor, cor, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
        paint.setXfermode(null);

        return bm;
    }

    /**
     * Four dials in a row, each 23.6% of width after a 2.8% left margin, with three text lines
     * under each. At width 1000 the dials are 236 px wide at x 28, 264, 500 and 736, ending at
     * 972.
     */
    public static Bitmap bmBgWorldClockHor(Context context, int width, int height, ItemWidgetClock widgetWorld) {
        int mwidthclock = (int) ((width) * 23.6f / 100);
        int lelf = (int) ((width) * 2.8f / 100);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(Color.parseColor("#1c1c1e"));

        // Labels are drawn below the dials by this method, so the dials themselves are built with
        // isVisibleWord false.
        Bitmap bm1 = bmBgClock(context, mwidthclock, 0, false, false,false, widgetWorld.getT1());
        Bitmap bm2 = bmBgClock(context, mwidthclock, 0, false, false,false, widgetWorld.getT2());
        Bitmap bm3 = bmBgClock(context, mwidthclock, 0, false, false,false, widgetWorld.getT3());
        Bitmap bm4 = bmBgClock(context, mwidthclock, 0, false, false,false, widgetWorld.getT4());

        canvas.drawBitmap(bm1, lelf, lelf, null);
        canvas.drawBitmap(bm2, lelf + mwidthclock, lelf, null);
        canvas.drawBitmap(bm3, lelf + mwidthclock * 2, lelf, null);
        canvas.drawBitmap(bm4, lelf + mwidthclock * 3, lelf, null);

        Typeface mIOS_1 = Typeface.createFromAsset(context.getAssets(), "fonts/IOS_1.otf");
        paint.setTypeface(mIOS_1);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(width * 3.2f / 100);

        ItemTimeShow itemWC;
        Calendar calendar = Calendar.getInstance();
        // today is the device-zone day of year. The same calendar is then switched to each item's
        // zone, which keeps the instant but recomputes its fields.
        int today = calendar.get(Calendar.DAY_OF_YEAR);
        String caption;
        // Unlike bmBgClock, this loop reads shortname and name directly, so all four items must be
        // non-null.
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                itemWC = widgetWorld.getT1();
            } else if (i == 1) {
                itemWC = widgetWorld.getT2();
            } else if (i == 2) {
                itemWC = widgetWorld.getT3();
            } else {
                itemWC = widgetWorld.getT4();
            }
            paint.setColor(Color.WHITE);
            float xCenter = i * mwidthclock + lelf + mwidthclock / 2;
            canvas.drawText(itemWC.shortname, xCenter, height / 2 + height * 17f / 100, paint);

            calendar.setTimeZone(TimeZone.getTimeZone(itemWC.name));
            // Comparing day-of-year numbers picks the caption: the same day gives today, a smaller
            // number yesterday and a larger one tomorrow.
            if (today == calendar.get(Calendar.DAY_OF_YEAR)) {
                caption = context.getString(R.string.today);
            } else if (today > calendar.get(Calendar.DAY_OF_YEAR)) {
                caption = context.getString(R.string.yesterday);
            } else {
                caption = context.getString(R.string.tomorrow);
            }

            paint.setColor(Color.parseColor("#8e8e92"));
            canvas.drawText(caption, xCenter, height / 2 + height * 26.3f / 100, paint);
            // The third line is the offset text from getTimeZone. The three rows sit at 67%, 76.3%
            // and 86% of height.
            canvas.drawText(getTimeZone(calendar), xCenter, height / 2 + height * 36f / 100, paint);
        }

        paint.setAlpha(255);
        paint.setColor(Color.BLACK);
        Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas ms = new Canvas(maskBitmap);
        // Here the corner radius scales with height, at about 14.1% of it.
        float cor = height * 100 / 709.2f;
        ms.drawRoundRect(new RectF(0, 0, width, height), cor, cor, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
        paint.setXfermode(null);
        return bm;
    }

    /**
     * Reads the day, hour and minute as seen in the calendar's zone; the int overload compares
     * them with the device's own clock.
     */
    private static String getTimeZone(Calendar mCalendar) {
        int dayOfYear = mCalendar.get(Calendar.DAY_OF_YEAR);
        int h = mCalendar.get(Calendar.HOUR_OF_DAY);
        int m = mCalendar.get(Calendar.MINUTE);
        return getTimeZone(dayOfYear, h, m);
    }

    /**
     * Reads the same fields as getTimeZone, but passes them to the overload that formats minutes
     * as tenths of an hour.
     */
    private static String getTimeZoneCity(Calendar mCalendar) {
        int dayOfYear = mCalendar.get(Calendar.DAY_OF_YEAR);
        int h = mCalendar.get(Calendar.HOUR_OF_DAY);
        int m = mCalendar.get(Calendar.MINUTE);
        return getTimeZoneCity(dayOfYear, h, m);
    }

    /*
     * Offset between the given local time and the current local time,
     * formatted as "+H HRS" or "+H:M".
     */
    private static String getTimeZone(int dayOfYear, int hour, int minute) {
        // Both instants come from one device-zone calendar. k1 is now with seconds zeroed; k2 is
        // the same calendar set to the target zone's day, hour and minute. Milliseconds are never
        // changed, so they cancel out in the difference.
        Calendar cc = Calendar.getInstance();
        cc.set(Calendar.SECOND, 0);
        long k1 = cc.getTimeInMillis();
        cc.set(Calendar.DAY_OF_YEAR, dayOfYear);
        cc.set(Calendar.HOUR_OF_DAY, hour);
        cc.set(Calendar.MINUTE, minute);
        cc.set(Calendar.SECOND, 0);
        long k2 = cc.getTimeInMillis();
        // The difference is within about a day, so it fits in an int. E.g. with the device at
        // UTC+7 and the target at UTC+9, 12:15 against 10:15 gives 7,200,000 ms.
        int offset1 = (int) (k2 - k1);
        StringBuilder sb = new StringBuilder();
        // Integer division truncates toward zero, so -1.5 h gives h = -1. A negative number brings
        // its own "-", and only positive values get a "+".
        int h = offset1 / 1000 / 3600;
        if (h > 0) {
            sb.append("+");
        }
        sb.append(h);

        // The remainder keeps its sign: -5,400 s leaves -1,800 s, so m = -30, printed as 30,
        // giving "-1:30". A whole-hour offset prints e.g. "+2HRS", with no space.
        int m = (offset1 / 1000) % 3600;
        m /= 60;
        if (m == 0) {
            sb.append("HRS");
        } else {
            if (m < 0) m = -m;
            sb.append(":");
            sb.append(m);
        }

        return sb.toString();
    }

    /*
     * Offset between the given local time and the current local time,
     * formatted as "+H" or "+H,D" with minutes in tenths of an hour.
     */
    private static String getTimeZoneCity(int dayOfYear, int hour, int minute) {
        Calendar cc = Calendar.getInstance();
        cc.set(Calendar.SECOND, 0);
        long k1 = cc.getTimeInMillis();
        cc.set(Calendar.DAY_OF_YEAR, dayOfYear);
        cc.set(Calendar.HOUR_OF_DAY, hour);
        cc.set(Calendar.MINUTE, minute);
        cc.set(Calendar.SECOND, 0);
        long k2 = cc.getTimeInMillis();
        int offset1 = (int) (k2 - k1);
        StringBuilder sb = new StringBuilder();
        int h = offset1 / 1000 / 3600;
        if (h > 0) {
            sb.append("+");
        }
        sb.append(h);

        int m = (offset1 / 1000) % 3600;
        m /= 60;
        if(m != 0) {
            sb.append(",");
            if (m < 0) m = -m;
            // Minutes become tenths of an hour by truncation: 30 min gives 5 and 45 min gives 7,
            // so -1.5 h prints "-1,5". A zero offset prints just "0", which bmBgClock checks for.
            sb.append(m / 6);
        }
        return sb.toString();
    }

    /**
     * Anim
     */
    public static ObjectAnimator makeAnimSec(View mView) {
        // Animates the view's ROTATION from 0 to 360 degrees. With a 60 s duration, linear
        // interpolation and infinite repeat, it turns at a steady 6 degrees per second; the caller
        // must start it.
        ObjectAnimator animGiay = ObjectAnimator.ofPropertyValuesHolder(mView, PropertyValuesHolder.ofFloat(View.ROTATION, 0.0f, 360.0f));
        animGiay.setDuration(60000);//60s
        animGiay.setRepeatCount(ValueAnimator.INFINITE);
        animGiay.setInterpolator(new LinearInterpolator());
        return animGiay;
    }

}
