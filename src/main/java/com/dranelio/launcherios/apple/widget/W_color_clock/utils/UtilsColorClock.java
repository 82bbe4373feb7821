/*
 * Renders the colour clock widget into a bitmap. It paints a background (a picture file or a
 * three-colour gradient), then draws the current time and date in one of eight layouts picked by
 * style, then rounds the corners with an alpha mask. getBmClock reads all its settings from the
 * ItemWidgetColorClock at draw time, and the default layout also reads the cached weather, so each
 * call shows the moment it was made. drawText is the only text path and reuses one Paint, so each
 * call sets its own typeface, size, alignment and alpha. getArrBg is a separate list of preset
 * three-colour gradients.
 */
package com.dranelio.launcherios.apple.widget.W_color_clock.utils;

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
import android.graphics.Typeface;

import com.dranelio.launcherios.apple.item.ItemColorDefault;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetColorClock;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.W_calendar.utils.UtilsCalendar;
import com.dranelio.launcherios.apple.widget.W_weather.item.ItemWeather;
import com.dranelio.launcherios.apple.widget.W_weather.utils.UtilsWeather;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class UtilsColorClock {

    // preset gradients of the customiser's background tab (start, centre, end)
    public static ArrayList<ItemColorDefault> getArrBg() {
        // A new list is built on each call, so a caller may change it freely; it holds ten entries
        // of three colours each.
        ArrayList<ItemColorDefault> arr = new ArrayList<>();
        arr.add(new ItemColorDefault(Color.parseColor("#574bcd"), Color.parseColor("#2999ad"), Color.parseColor("#41e975")));
        arr.add(new ItemColorDefault(Color.parseColor("#f7797d"), Color.parseColor("#fbd786"), Color.parseColor("#c6ffdd")));
        arr.add(new ItemColorDefault(Color.parseColor("#8e2de2"), Color.parseColor("#6a3de8"), Color.parseColor("#4a00e0")));
        arr.add(new ItemColorDefault(Color.parseColor("#fc466b"), Color.parseColor("#a45deb"), Color.parseColor("#3f5efb")));
        arr.add(new ItemColorDefault(Color.parseColor("#11998e"), Color.parseColor("#24c283"), Color.parseColor("#38ef7d")));
        arr.add(new ItemColorDefault(Color.parseColor("#ff512f"), Color.parseColor("#f0453f"), Color.parseColor("#dd2476")));
        arr.add(new ItemColorDefault(Color.parseColor("#2193b0"), Color.parseColor("#4fb3d0"), Color.parseColor("#6dd5ed")));
        arr.add(new ItemColorDefault(Color.parseColor("#232526"), Color.parseColor("#363a3c"), Color.parseColor("#414345")));
        arr.add(new ItemColorDefault(Color.parseColor("#ee9ca7"), Color.parseColor("#f3b5b9"), Color.parseColor("#ffdde1")));
        arr.add(new ItemColorDefault(Color.parseColor("#f12711"), Color.parseColor("#f35e14"), Color.parseColor("#f5af19")));
        return arr;
    }

    /**
     * Renders with the style stored on the item; the four-argument form lets a caller pass any
     * other style while keeping the item's other settings.
     */
    public static Bitmap getBmClock(Context context, int size, ItemWidgetColorClock item) {
        return getBmClock(context, size, item.getStyle(), item);
    }

    /**
     * Every position and text size below is in absolute pixels on an 800-pixel-wide ARGB_8888
     * canvas, with one value for the strip and one for the square. The result is a new bitmap
     * owned by the caller.
     */
    public static Bitmap getBmClock(Context context, int size, int style, ItemWidgetColorClock item) {
        int width = 800;
        // Only size 8 changes the shape: it gives an 800x377 strip, and every other size value
        // gives an 800x800 square.
        int height = size == 8 ? 377 : 800;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Bitmap bmBg = null;
        // A null or empty path skips decoding. A file that fails to decode also leaves bmBg null,
        // so both cases fall back to the gradient.
        if (item.getImBg() != null && !item.getImBg().isEmpty()) {
            bmBg = BitmapFactory.decodeFile(item.getImBg());
        }
        if (bmBg == null) {
            OtherUtils.paintBgColor(canvas, width, height, item.getColor1(), item.getColor2(), item.getColor3(), paint);
        } else {
            // A null source rect takes the whole picture and scales it to the full canvas,
            // stretching it if its aspect ratio differs.
            canvas.drawBitmap(bmBg, null, new Rect(0, 0, width, height), null);
        }

        // Uses the device time zone unless the item names one. TimeZone.getTimeZone returns GMT
        // for an unknown ID instead of failing.
        Calendar calendar = Calendar.getInstance();
        if (item.getItemTimeShow() != null && item.getItemTimeShow().name != null) {
            calendar = Calendar.getInstance(TimeZone.getTimeZone(item.getItemTimeShow().name));
        }
        // HOUR_OF_DAY runs from 0 to 23; only style 4 converts it to 12-hour form.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String dayOfWeek = OtherUtils.getCurrentDayWeekCamel(calendar.get(Calendar.DAY_OF_WEEK), context);
        // Calendar.MONTH is zero-based (January is 0), and it is passed on unchanged.
        String month = UtilsCalendar.monthToString(context, calendar.get(Calendar.MONTH));
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // font draws most large figures and font1 the labels, though style 5 draws its small time
        // with font1. An unset name gives the default typeface.
        Typeface font = getFont(context, item.getFont());
        Typeface font1 = getFont(context, item.getFont1());
        // This colour holds for all text and for the ring, because drawText changes only the
        // alpha.
        paint.setColor(item.getColorText());
        int cx = width / 2;
        boolean wide = size == 8;
        switch (style) {
            case 0: // centred time, date below
                // Each size and position comes in pairs chosen by wide: here the time is 180 px
                // tall on the strip and 250 px on the square.
                drawText(canvas, paint, font, OtherUtils.setNum(hour) + ":" + OtherUtils.setNum(minute), cx, wide ? 220 : 440, wide ? 180 : 250, Paint.Align.CENTER, 255);
                drawText(canvas, paint, font1, dayOfWeek + ", " + day + " " + month, cx, wide ? 300 : 560, wide ? 42 : 55, Paint.Align.CENTER, 200);
                break;
            case 1: // hour above minute
                if (wide) {
                    drawText(canvas, paint, font, OtherUtils.setNum(hour), 60, 280, 240, Paint.Align.LEFT, 255);
                    // On the strip, hour and minute sit side by side: the hour is left-aligned at
                    // x 60, and the minute is right-aligned at 740 and dimmer, so each keeps a 60
                    // px margin.
                    drawText(canvas, paint, font, OtherUtils.setNum(minute), 740, 280, 240, Paint.Align.RIGHT, 160);
                } else {
                    drawText(canvas, paint, font, OtherUtils.setNum(hour), cx, 380, 320, Paint.Align.CENTER, 255);
                    drawText(canvas, paint, font, OtherUtils.setNum(minute), cx, 700, 320, Paint.Align.CENTER, 160);
                }
                break;
            case 2: // day at the top left, time at the bottom left
                drawText(canvas, paint, font1, dayOfWeek.toUpperCase(), 60, wide ? 90 : 130, wide ? 44 : 60, Paint.Align.LEFT, 200);
                drawText(canvas, paint, font1, day + " " + month, 60, wide ? 145 : 210, wide ? 44 : 60, Paint.Align.LEFT, 255);
                drawText(canvas, paint, font, OtherUtils.setNum(hour) + ":" + OtherUtils.setNum(minute), 60, height - 50, wide ? 150 : 220, Paint.Align.LEFT, 255);
                break;
            case 3: // time inside a ring that fills with the minutes
                float r = wide ? 150 : 300;
                float cy = height / 2f;
                float ringX = wide ? 200 : cx;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(wide ? 18 : 30);
                paint.setStrokeCap(Paint.Cap.ROUND);
                // A faint full circle is drawn as the track; the arc over it is drawn opaque.
                paint.setAlpha(70);
                canvas.drawCircle(ringX, cy, r, paint);
                paint.setAlpha(255);
                // The sweep is 6 degrees per minute, starting at the top (-90). For example,
                // minute 15 gives 90 degrees, a quarter ring, and minute 45 gives 270.
                canvas.drawArc(new RectF(ringX - r, cy - r, ringX + r, cy + r), -90, 360f * minute / 60f, false, paint);
                // Resets to FILL before any text; otherwise the glyphs would be drawn as outlines
                // with the ring's stroke width.
                paint.setStyle(Paint.Style.FILL);
                drawText(canvas, paint, font, OtherUtils.setNum(hour) + ":" + OtherUtils.setNum(minute), ringX, cy + (wide ? 30 : 55), wide ? 85 : 160, Paint.Align.CENTER, 255);
                if (wide) {
                    drawText(canvas, paint, font1, dayOfWeek, 420, 170, 50, Paint.Align.LEFT, 255);
                    drawText(canvas, paint, font1, day + " " + month, 420, 240, 50, Paint.Align.LEFT, 200);
                }
                break;
            case 4: // 12 hour clock with AM/PM
                // Worked values: hour 0 gives 12 AM, hour 12 gives 12 PM, and hour 15 gives 3 PM.
                int h12 = hour % 12 == 0 ? 12 : hour % 12;
                drawText(canvas, paint, font, h12 + ":" + OtherUtils.setNum(minute), cx, wide ? 230 : 450, wide ? 180 : 250, Paint.Align.CENTER, 255);
                drawText(canvas, paint, font1, hour < 12 ? "AM" : "PM", cx, wide ? 310 : 580, wide ? 50 : 70, Paint.Align.CENTER, 200);
                break;
            case 5: // big day of month, time small
                drawText(canvas, paint, font1, dayOfWeek.toUpperCase(), 60, wide ? 90 : 130, wide ? 44 : 60, Paint.Align.LEFT, 200);
                drawText(canvas, paint, font, day + "", 60, wide ? 300 : 520, wide ? 200 : 330, Paint.Align.LEFT, 255);
                // Right-aligned at width - 60, so the text's right edge keeps a 60 px margin
                // whatever the text's length.
                drawText(canvas, paint, font1, OtherUtils.setNum(hour) + ":" + OtherUtils.setNum(minute), width - 60, height - 60, wide ? 70 : 90, Paint.Align.RIGHT, 255);
                break;
            case 6: // month on top, time in the middle, weekday below
                drawText(canvas, paint, font1, month.toUpperCase(), cx, wide ? 80 : 180, wide ? 44 : 60, Paint.Align.CENTER, 200);
                drawText(canvas, paint, font, OtherUtils.setNum(hour) + ":" + OtherUtils.setNum(minute), cx, wide ? 250 : 480, wide ? 160 : 230, Paint.Align.CENTER, 255);
                drawText(canvas, paint, font1, dayOfWeek + " " + day, cx, wide ? 330 : 620, wide ? 44 : 60, Paint.Align.CENTER, 200);
                break;
            // Any style value not matched above, including negative ones, lands here.
            default: // time, date and the cached weather
                drawText(canvas, paint, font, OtherUtils.setNum(hour) + ":" + OtherUtils.setNum(minute), 60, wide ? 200 : 330, wide ? 150 : 220, Paint.Align.LEFT, 255);
                drawText(canvas, paint, font1, dayOfWeek + ", " + day + " " + month, 60, wide ? 270 : 430, wide ? 42 : 55, Paint.Align.LEFT, 200);
                // Uses whatever MyShare returns. A null result or a missing current block leaves
                // only the time and date.
                ItemWeather weather = MyShare.getDataWeather(context);
                if (weather != null && weather.getCurrent() != null) {
                    drawText(canvas, paint, font, UtilsWeather.getTemp(context, weather.getCurrent().getTemp()), 60, height - 40, wide ? 70 : 130, Paint.Align.LEFT, 255);
                    if (weather.getTimezone() != null) {
                        // Draws the answer's timezone field in the bottom right corner,
                        // right-aligned.
                        drawText(canvas, paint, font1, weather.getTimezone(), width - 60, height - 40, wide ? 36 : 45, Paint.Align.RIGHT, 200);
                    }
                }
                break;
        }

        // Resets alpha because the mask must be opaque. The last drawText left the alpha at that
        // call's value (for example 200), and after DST_IN this would make the whole widget partly
        // transparent.
        paint.setAlpha(255);
        // ARGB_4444 is enough because DST_IN uses only the mask's alpha, not its colour.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvasMask = new Canvas(mask);
        // The corner radius is a tenth of the height on the strip (377 gives 37.7 px) and a fixed
        // 51.2 px on the square.
        float radius = wide ? height / 10f : 51.2f;
        canvasMask.drawRoundRect(0, 0, width, height, radius, radius, paint);
        // DST_IN scales each canvas pixel by the mask's alpha, so everything outside the rounded
        // rectangle becomes transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
        return result;
    }

    /**
     * Builds a fresh Typeface from assets/fonts/<name> on every call, with no cache. A name that
     * is not in the assets makes createFromAsset throw.
     */
    private static Typeface getFont(Context context, String font) {
        if (font == null || font.isEmpty()) return Typeface.DEFAULT;
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + font);
    }

    /**
     * All four properties are set before each draw because the Paint is shared. The point (x, y)
     * is the text baseline, and x is the left edge, centre or right edge according to align.
     * Afterwards only the alignment goes back to LEFT; alpha, typeface and size stay as set.
     */
    private static void drawText(Canvas canvas, Paint paint, Typeface typeface, String text, float x, float y, float textSize, Paint.Align align, int alpha) {
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        paint.setTextAlign(align);
        paint.setAlpha(alpha);
        canvas.drawText(text, x, y, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
