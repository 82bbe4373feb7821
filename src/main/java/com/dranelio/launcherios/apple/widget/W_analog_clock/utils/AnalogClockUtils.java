/*
 * Renders an analog clock face for the current time into an 800 by 800 bitmap, plus separate
 * second-hand layers meant to sit on top of it. getBmClock reads the clock and paints a background
 * (decoded image file or color fill) unless the chosen style paints its own. It then dispatches on
 * the style id to a dial routine, each of which ends by calling drawKim for the hands, and finally
 * clips the result to a rounded square or a circle. One Paint is passed through every step, so
 * settings a helper leaves behind (typeface, text size, stroke, alpha) carry into the next helper
 * unless that helper overrides them.
 */
package com.dranelio.launcherios.apple.widget.W_analog_clock.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;

import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetAnalog;
import com.dranelio.launcherios.apple.utils.OtherUtils;

import java.util.Calendar;

public class AnalogClockUtils {

    /**
     * Convenience overload that renders with the style id stored on the item itself.
     */
    public static Bitmap getBmClock(Context context, ItemWidgetAnalog itemWidgetAnalog) {
        return getBmClock(context, itemWidgetAnalog.getStyle(), itemWidgetAnalog);
    }

    /**
     * Every drawing coordinate in this class is hard-coded for an 800 px square with its centre at
     * (400, 400), matching the bitmap created below.
     */
    public static Bitmap getBmClock(Context context, int idStyle, ItemWidgetAnalog itemWidgetAnalog) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String dayOfWeek = OtherUtils.getCurrentDayWeekCamel(calendar.get(Calendar.DAY_OF_WEEK), context);

        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        Bitmap bmClock = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvasClock = new Canvas(bmClock);

        // Styles 7, 8, 9, 11, 13 and 14 cover the whole canvas themselves (stripes, sweep, radial
        // or white fill), so the item background is skipped for them.
        if (idStyle != 7 && idStyle != 8 && idStyle != 9 && idStyle != 11 && idStyle!=13 && idStyle!=14) {
            Bitmap bmBg = null;
            // A background image path that is null, empty or undecodable leaves bmBg null and
            // falls back to the three-color fill.
            if (itemWidgetAnalog.getImBg() != null && !itemWidgetAnalog.getImBg().isEmpty()) {
                bmBg = BitmapFactory.decodeFile(itemWidgetAnalog.getImBg());
            }
            if (bmBg == null) {
                OtherUtils.paintBgColor(canvasClock, 800, 800, itemWidgetAnalog.getColor1(), itemWidgetAnalog.getColor2(), itemWidgetAnalog.getColor3(), paint);
            } else {
                canvasClock.drawBitmap(bmBg, null, new Rect(0, 0, 800, 800), null);
            }
        }
        // An id with no case draws nothing beyond the background, but the rounded or circular mask
        // below is still applied.
        switch (idStyle) {
            case 0:
                drawStyle0(canvasClock, paint, hour, minute, itemWidgetAnalog);
                break;
            case 1:
                drawStyle1(canvasClock, paint, hour, minute, itemWidgetAnalog);
                break;
            case 2:
                drawDate0(context, canvasClock, paint, dayOfMonth, dayOfWeek, itemWidgetAnalog);
                drawStyle0(canvasClock, paint, hour, minute, itemWidgetAnalog);
                break;
            case 3:
                drawDate0(context, canvasClock, paint, dayOfMonth, dayOfWeek, itemWidgetAnalog);
                drawStyle1(canvasClock, paint, hour, minute, itemWidgetAnalog);
                break;
            case 4:
                drawStyle2(context, canvasClock, paint, hour, minute, itemWidgetAnalog);
                break;
            case 5:
                drawDate1(context, canvasClock, paint, dayOfMonth, dayOfWeek, null, itemWidgetAnalog);
                drawStyle2(context, canvasClock, paint, hour, minute, itemWidgetAnalog);
                break;
            case 6:
                drawStyle3(context, canvasClock, paint, hour, minute, itemWidgetAnalog);
                break;
            case 7:
                drawStyle4(canvasClock, paint, hour, minute);
                break;
            case 8:
                drawStyle5(canvasClock, paint, hour, minute);
                break;
            case 9:
                drawStyle8(canvasClock, paint, hour, minute);
                break;
            case 10:
                drawKim(canvasClock, paint, hour, minute);
                break;
            case 11:
                drawStyle6(canvasClock, paint, hour, minute, itemWidgetAnalog.getColor1());
                break;
            case 12:
                drawStyle7(context, canvasClock, paint, hour, minute, dayOfMonth);
                break;
            case 13:
                drawStyle9(canvasClock, paint, hour, minute, itemWidgetAnalog.getColor1());
                break;
            case 14:
                drawStyle10(canvasClock, paint, hour, minute, itemWidgetAnalog.getColor1());
                break;
        }
        // Builds a mask of the same size: an opaque rounded square with 80 px corners, or a full
        // circle of radius 400. DST_IN keeps clock pixels only where the mask is opaque, so the
        // corners outside it become transparent.
        Bitmap output = Bitmap.createBitmap(bmClock.getWidth(),
                bmClock.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        final Rect rect = new Rect(0, 0, bmClock.getWidth(), bmClock.getHeight());
        final RectF circleRect = new RectF(rect);
        // The paint may still carry a lowered alpha from a dial routine (style 14 sets 60), so
        // full opacity is restored before the mask shape is drawn.
        paint.setAlpha(255);
        if (!itemWidgetAnalog.isCircle()) {
            canvas.drawRoundRect(circleRect, 80f, 80f, paint);
        } else {
            canvas.drawCircle(400f, 400f, 400f, paint);
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvasClock.drawBitmap(output, 0, 0, paint);
        // The xfermode is cleared so the shared paint does not keep compositing in DST_IN mode
        // after this call.
        paint.setXfermode(null);
        return bmClock;
    }

    /**
     * Each of the 60 passes draws one tick at the top edge and then turns the canvas 6 degrees
     * about the centre, so tick i ends up at i times 6 degrees. Every fifth tick (the hour marks)
     * is 40 px long and 15 px wide, and the others are 20 px long and 8 px wide.
     */
    public static void drawStyle0(Canvas canvas, Paint paint, int hour, int minute, ItemWidgetAnalog itemWidgetAnalog) {
        paint.setColor(itemWidgetAnalog.getColorText());
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        Canvas canvas1 = canvas;
        canvas.save();
        for (int i = 0; i < 60; i++) {
            if (i % 5 == 0) {
                paint.setStrokeWidth(15);
                canvas1.drawLine(400, 40, 400, 80, paint);
            } else {
                paint.setStrokeWidth(8);
                canvas1.drawLine(400, 40, 400, 60, paint);
            }
            canvas1.rotate(6, canvas1.getWidth() / 2, canvas1.getHeight() / 2);
        }
        canvas1.restore();
        drawKim(canvas, paint, hour, minute);
    }

    /**
     * Same rotation loop as drawStyle0, but only every fifth position is drawn, giving twelve 40
     * px hour marks at 30-degree steps.
     */
    public static void drawStyle1(Canvas canvas, Paint paint, int hour, int minute, ItemWidgetAnalog itemWidgetAnalog) {
        paint.setColor(itemWidgetAnalog.getColorText());
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(15);
        Canvas canvas1 = canvas;
        canvas.save();
        for (int i = 0; i < 60; i++) {
            if (i % 5 == 0) {
                canvas1.drawLine(400, 40, 400, 80, paint);
            }
            canvas1.rotate(6, canvas1.getWidth() / 2, canvas1.getHeight() / 2);
        }
        canvas1.save();
        drawKim(canvas, paint, hour, minute);
    }

    /**
     * Numerals 1 to 12 are placed by a cumulative 30-degree turn about the dial centre, so numeral
     * i sits at i times 30 degrees.
     */
    public static void drawStyle2(Context context, Canvas canvas, Paint paint, int hour, int minute, ItemWidgetAnalog itemWidgetAnalog) {
        paint.setColor(itemWidgetAnalog.getColorText());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(80);
        if (itemWidgetAnalog.getFont() != null) {
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + itemWidgetAnalog.getFont()));
        }

        Canvas canvas1 = canvas;
        canvas.save();
        Rect rect = new Rect();
        for (int i = 1; i < 13; i++) {
            String text = i + "";
            canvas1.rotate(30, canvas1.getWidth() / 2, canvas1.getHeight() / 2);
            paint.getTextBounds(text, 0, text.length(), rect);
            // Counter-rotating by i times 30 degrees about the numeral's own centre keeps the
            // digit upright. The matching rotate after drawText undoes it, so the next 30-degree
            // step continues from the dial rotation alone.
            canvas1.rotate(30 * (-i), 400, 40 + rect.height() / 2);
            // The baseline at 40 plus the text height puts the top of each digit about 40 px from
            // the edge.
            canvas1.drawText(text, 400, 40 + rect.height(), paint);
            canvas1.rotate(30 * (i), 400, 40 + rect.height() / 2);
        }
        canvas1.restore();
        drawKim(canvas, paint, hour, minute);
    }

    /**
     * Only 12, 3, 6 and 9 are drawn, at a large 350 px size. The 3 and 9 use a baseline of 400
     * plus half their height so they sit vertically centred on the horizontal axis.
     */
    public static void drawStyle3(Context context, Canvas canvas, Paint paint, int hour, int minute, ItemWidgetAnalog itemWidgetAnalog) {
        paint.setColor(itemWidgetAnalog.getColorText());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(350);
        if (itemWidgetAnalog.getFont() != null) {
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + itemWidgetAnalog.getFont()));
        }
        Canvas canvas1 = canvas;
        Rect rect = new Rect();
        String text = "12";
        paint.getTextBounds(text, 0, text.length(), rect);
        canvas1.drawText(text, 400, 40 + rect.height(), paint);
        canvas1.drawText("6", 400, 760, paint);

        paint.getTextBounds("3", 0, 1, rect);
        canvas1.drawText("3", 650, 400 + rect.height() / 2, paint);

        paint.getTextBounds("9", 0, 1, rect);
        canvas1.drawText("9", 150, 400 + rect.height() / 2, paint);
        drawKim(canvas, paint, hour, minute);
    }

    /**
     * Each band runs from its left edge to the right side of the canvas and is painted over the
     * previous one. Drawing them in order leaves six vertical stripes about 133.3 px wide, for
     * example the third starting at x = 266.7.
     */
    public static void drawStyle4(Canvas canvas, Paint paint, int hour, int minute) {
        int[] toys_color = new int[6];
        toys_color[0] = Color.parseColor("#dc456f");
        toys_color[1] = Color.parseColor("#e89353");
        toys_color[2] = Color.parseColor("#e0d15f");
        toys_color[3] = Color.parseColor("#86d59b");
        toys_color[4] = Color.parseColor("#0267e3");
        toys_color[5] = Color.parseColor("#6517e7");
        for (int i = 0; i < 6; i++) {
            paint.setColor(toys_color[i]);
            canvas.drawRect(i * 800f / 6, 0, 800, 800, paint);
        }
        drawKim(canvas, paint, hour, minute);
    }

    /**
     * Same six colors as drawStyle4, but the bands start at i times 800/6 from the top, giving
     * horizontal stripes.
     */
    public static void drawStyle5(Canvas canvas, Paint paint, int hour, int minute) {
        int[] toys_color = new int[6];
        toys_color[0] = Color.parseColor("#dc456f");
        toys_color[1] = Color.parseColor("#e89353");
        toys_color[2] = Color.parseColor("#e0d15f");
        toys_color[3] = Color.parseColor("#86d59b");
        toys_color[4] = Color.parseColor("#0267e3");
        toys_color[5] = Color.parseColor("#6517e7");
        for (int i = 0; i < 6; i++) {
            paint.setColor(toys_color[i]);
            canvas.drawRect(0, i * 800f / 6, 800, 800, paint);
        }
        drawKim(canvas, paint, hour, minute);
    }

    public static void drawStyle8(Canvas canvas, Paint paint, int hour, int minute) {
        // The first color is repeated at the end so the sweep wraps around without a seam. A null
        // positions array spaces the seven colors evenly.
        SweepGradient sweepGradient = new SweepGradient(400, 400, new int[]{
                Color.parseColor("#dc456f"), Color.parseColor("#e89353"), Color.parseColor("#e0d15f"),
                Color.parseColor("#86d59b"), Color.parseColor("#0267e3"), Color.parseColor("#6517e7"),
                Color.parseColor("#dc456f")}, null);
        paint.setShader(sweepGradient);

        canvas.save();
        // A sweep gradient starts at the 3 o'clock direction, so subtracting 90 degrees moves its
        // start to 12 o'clock, and adding minute times 6 makes the color seam follow the minute
        // hand. At minute 15 the turn is 0, so the seam stays at 3 o'clock, where the hand points.
        canvas.rotate(minute * 6 - 90, canvas.getWidth() / 2, canvas.getHeight() / 2);
        canvas.drawPaint(paint);
        canvas.restore();
        paint.setShader(null);

        drawKim(canvas, paint, hour, minute);
    }

    /**
     * A color of -1, which is opaque white as an ARGB int, is replaced by the default blue.
     */
    public static void drawStyle6(Canvas canvas, Paint paint, int hour, int minute, int c) {
        if (c == -1) {
            c = Color.parseColor("#249CEC");
        }
        // a10 is the chosen color at alpha 150. The sweep fades from c to a10 over the first
        // quarter and holds to halfway. It then jumps back to c and fades again to three quarters,
        // giving two hard edges half a turn apart.
        int a10 = Color.argb(150, Color.red(c), Color.green(c), Color.blue(c));
        SweepGradient sweepGradient = new SweepGradient(400, 400, new int[]{c, a10, a10, c, a10},
                new float[]{0f, 0.25f, 0.5f, 0.5f, 0.75f});
        // The white fill gives the translucent parts of the sweep something to blend over, since
        // this style skips the item background.
        canvas.drawColor(Color.WHITE);
        paint.setShader(sweepGradient);
        canvas.save();
        canvas.rotate(minute * 6 - 90, canvas.getWidth() / 2, canvas.getHeight() / 2);
        canvas.drawPaint(paint);
        canvas.restore();
        paint.setShader(null);
        drawKim(canvas, paint, hour, minute);
    }

    /**
     * The day of the month is drawn as large as fits in the whole square, filled with a diagonal
     * rainbow gradient set as the paint's shader.
     */
    public static void drawStyle7(Context context, Canvas canvas, Paint paint, int hour, int minute, int dayOfMonth) {
        LinearGradient linearGradient = new LinearGradient(0, 0, 800, 800, new int[]{
                Color.parseColor("#dc456f"), Color.parseColor("#e89353"), Color.parseColor("#e0d15f"),
                Color.parseColor("#86d59b"), Color.parseColor("#0267e3"), Color.parseColor("#6517e7")}, null, Shader.TileMode.REPEAT);
        paint.setShader(linearGradient);
        Rect rect = new Rect(0, 0, 800, 800);
        drawRectTextFit(context, canvas, paint, dayOfMonth + "", rect);
        paint.setShader(null);

        drawKim(canvas, paint, hour, minute);
    }

    public static void drawStyle9(Canvas canvas, Paint paint, int hour, int minute, int c) {
        if (c == -1) {
            c = Color.parseColor("#dc456f");
        }
        // The radial gradient runs from c at the centre to fully transparent (color 0) at radius
        // 400. CLAMP keeps the corners beyond that radius transparent.
        RadialGradient radialGradient = new RadialGradient(400, 400, 400, new int[]{c, 0}, null, Shader.TileMode.CLAMP);
        paint.setShader(radialGradient);
        canvas.drawPaint(paint);
        paint.setShader(null);

        drawKim(canvas, paint, hour, minute);
    }

    public static void drawStyle10(Canvas canvas, Paint paint, int hour, int minute, int c) {
        if (c == -1) {
            c = Color.parseColor("#dc456f");
        }
        paint.setColor(c);
        paint.setAlpha(60);
        paint.setStyle(Paint.Style.FILL);
        Canvas canvas1 = canvas;
        canvas.save();
        // The rotation accumulates, so the successive angles are 0, 45, 135, 270, 450, 675, 945
        // and 1260 degrees. Modulo 360 these are 0, 45, 135, 270, 90, 315, 225 and 180, which hits
        // every 45-degree position exactly once. Each circle of radius 200 is centred 200 px above
        // the middle, so all eight petals touch the centre.
        for (int i = 0; i < 8; i++) {
            canvas1.rotate(i * 45, 400, 400);
            // At alpha 60 the overlapping petals darken where they stack.
            canvas1.drawCircle(400, 200, 200, paint);
        }
        canvas1.restore();
        paint.setColor(255);
        drawKim(canvas, paint, hour, minute);
    }

    /**
     * Draws the day of the month right of centre at (600, 415) and the weekday name centred above
     * the hands at y = 240, using the item's secondary color. The custom typeface is loaded only
     * when a font name is set, otherwise the paint keeps its current typeface.
     */
    private static void drawDate0(Context context, Canvas canvas, Paint paint, int dayOfMonth, String dayOfWeek, ItemWidgetAnalog itemWidgetAnalog) {
        if (itemWidgetAnalog.getFont() != null) {
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + itemWidgetAnalog.getFont()));
        }
        paint.setColor(itemWidgetAnalog.getColorOther());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(65);
        canvas.drawText(dayOfMonth + "", 400 + 200, 490 - 75, paint);
        canvas.drawText(dayOfWeek, 400, 240, paint);
    }

    /**
     * Places the weekday left of centre and the day number right of centre on the same baseline.
     * The optional date string goes above, and getBmClock passes null so that top line is never
     * drawn from there.
     */
    private static void drawDate1(Context context, Canvas canvas, Paint paint, int dayOfMonth, String dayOfWeek, String date, ItemWidgetAnalog itemWidgetAnalog) {
        if (itemWidgetAnalog.getFont() != null) {
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + itemWidgetAnalog.getFont()));
        }
        paint.setColor(itemWidgetAnalog.getColorOther());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(65);
        canvas.drawText(dayOfMonth + "", 400 + 200, 490 - 75, paint);
        canvas.drawText(dayOfWeek, 400 - 200, 490 - 75, paint);
        if (date != null) {
            canvas.drawText(date, 400, 240, paint);
        }
    }

    /**
     * The shadow is set before the hands so both cast a soft dark halo. It is cleared before the
     * centre dot, which is drawn without one.
     */
    private static void drawKim(Canvas canvas, Paint paint, int hour, int minute) {
        paint.setShadowLayer(10, 0, 0, Color.parseColor("#55000000"));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(6);
        Canvas canvas1 = canvas;
        canvas.save();
        // The canvas is turned about the centre by minute times 6 degrees, so both hand shapes can
        // be drawn pointing straight up.
        canvas1.rotate(minute * 6, canvas1.getWidth() / 2, canvas1.getHeight() / 2);
        // A 60 px stem joins the centre to where the rounded hand body begins.
        canvas1.drawLine(400, 400, 400, 400 - 60, paint);

        // minute hand
        RectF rect = new RectF(389, 80, 411, 340);
        // The body is 22 px wide with an 11 px corner radius, which is half the width, so both
        // ends are fully round. It spans y = 80 to 340, 260 px.
        canvas1.drawRoundRect(rect, 11, 11, paint);
        // hour hand, rotated on top of the minute rotation
        canvas1.rotate(((hour * 60) + minute) / 2 - minute * 6, canvas1.getWidth() / 2, canvas1.getHeight() / 2);
        canvas1.drawLine(400, 400, 400, 400 - 60, paint);
        RectF rect99 = new RectF(389, 180, 411, 340);
        // The hour body spans y = 180 to 340, 100 px shorter than the minute hand.
        canvas1.drawRoundRect(rect99, 11, 11, paint);
        canvas1.restore();

        // center dot
        paint.setStyle(Paint.Style.FILL);
        paint.clearShadowLayer();
        // The dot keeps the white color set above and covers the point where both hands and stems
        // meet.
        canvas.drawCircle(400, 400, 25, paint);
    }


    /**
     * The text is measured at a trial size of 100, and the size is scaled by whichever ratio is
     * smaller so that it fills 95 percent of the limiting dimension. If the digits measured 120 by
     * 70 px in an 800 px square, wRatio = 6.33 and hRatio = 10.86, so the size becomes 633.
     */
    private static void drawRectTextFit(Context context, Canvas canvas, Paint paint, String text, Rect rectTo) {
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/LeoRoundedPro-Extrabold.otf"));
        float textSizeTest = 100f;

        paint.setTextSize(textSizeTest);
        paint.setTextAlign(Paint.Align.CENTER);

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        float wRatio = 0.95f * rectTo.width() / bounds.width();
        float hRatio = 0.95f * rectTo.height() / bounds.height();
        float textSizeFit = Math.min(wRatio * textSizeTest, hRatio * textSizeTest);

        paint.setTextSize(textSizeFit);
        paint.getTextBounds(text, 0, text.length(), bounds);
        // The baseline is the canvas centre y of 400 plus half the text height, not the centre of
        // rectTo. Vertical centring therefore matches only when rectTo is centred on 400, as the
        // full square passed by drawStyle7 is.
        canvas.drawText(text, rectTo.exactCenterX(), 400 + bounds.height() / 2, paint);
    }

    /**
     * Returns a transparent 800 px layer holding only the second hand, turned to the current
     * second. The stroke width is 800 times 0.3 / 18, about 13.3 px.
     */
    public static Bitmap bmSec(int color) {
        Bitmap bm = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(800 * 0.3f / 18f);

        Canvas canvas = new Canvas(bm);
        canvas.save();
        Calendar c = Calendar.getInstance();
        // The extra 0.3 of a second adds 1.8 degrees. At second 10 the hand is at 61.8 degrees.
        float sec = 6f * (c.get(Calendar.SECOND) + 0.3f);
        canvas.rotate(sec, canvas.getWidth() / 2, canvas.getHeight() / 2);
        // The hand runs from 38.4 px below the centre, a short tail, to 328 px above it. FILL
        // style does not stop drawLine from using the stroke width.
        canvas.drawLine(400, 400 + 38.4f, 400, 400 - 328, paint);
        canvas.restore();
        // A colored hub of radius 12.8 with a white core of radius about 6.2 is drawn after
        // restore, so it stays centred regardless of the rotation.
        canvas.drawCircle(400, 400, 12.8f, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(400, 400, 6.2222223f, paint);
        return bm;
    }

    /**
     * Same geometry as bmSec but with no rotation, so the hand always points at 12 and does not
     * depend on the clock.
     */
    public static Bitmap bmSecWithoutAnim(int color) {
        Bitmap bm = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(800 * 0.3f / 18f);

        Canvas canvas = new Canvas(bm);
        canvas.drawLine(400, 400 + 38.4f, 400, 400 - 328, paint);
        canvas.drawCircle(400, 400, 12.8f, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(400, 400, 6.2222223f, paint);
        return bm;
    }
}
