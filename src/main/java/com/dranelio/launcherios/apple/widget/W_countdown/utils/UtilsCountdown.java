/*
 * Renders a countdown widget as a bitmap for one ItemWidgetCountdown. getBmCountdown creates an
 * 800-wide image (377 tall when size is 8, 800 otherwise) and paints an image or colour
 * background. It then draws one of twelve layouts chosen by style and clips the corners round.
 * Each layout reads the target time, title, icon, fonts or avatar from the item and draws onto the
 * shared Canvas with the one shared Paint. They change its typeface, size, alignment, alpha,
 * colour and style as they go, so what one step leaves on the Paint carries into the next.
 * Remaining time is computed as whole days plus one, as days/hours/minutes from seconds, or as a
 * years/months/days/hours/minutes split from getTimeDiff.
 */
package com.dranelio.launcherios.apple.widget.W_countdown.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetCountdown;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.utils.VectorDrawableCreator;
import com.dranelio.launcherios.apple.widget.W_daycounter.utils.UtilsDaysCounter;
import com.wang.avi.R;

import java.util.Calendar;

public class UtilsCountdown {
    /**
     * Renders with the item's own saved style; size 8 selects the short 800 x 377 layout and any
     * other value the square 800 x 800 one.
     */
    public static Bitmap getBmCountdown(Context mContext, int size, ItemWidgetCountdown mOb) {
        return getBmCountdown(mContext, size, mOb.getStyle(), mOb);
    }

    /**
     * A style outside 0 to 11 matches no case, so the result holds only the background with
     * rounded corners. Size is only ever compared against 8, here and in every layout. Each call
     * builds a new bitmap and loads the background file and font assets again.
     */
    public static Bitmap getBmCountdown(Context mContext, int size, int style, ItemWidgetCountdown mOb) {
        int height = size == 8 ? 377 : 800;

        /**
         * Tạo khung
         */
        Bitmap result = Bitmap.createBitmap(800, height, Bitmap.Config.ARGB_8888);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(result);

        /**
         * Vẽ background
         */
        Bitmap imgBg;
        // A null or empty path, or a file BitmapFactory cannot decode (decodeFile then returns
        // null), falls through to the three-colour fill from OtherUtils.paintBgColor.
        if (mOb.getImBg() != null && !mOb.getImBg().isEmpty()) {
            imgBg = BitmapFactory.decodeFile(mOb.getImBg());
        } else {
            imgBg = null;
        }
        if (imgBg == null) {
            OtherUtils.paintBgColor(canvas, 800, height, mOb.getColor1(), mOb.getColor2(), mOb.getColor3(), mPaint);
        } else {
            // A null source rectangle means the whole image, and the destination is the full
            // canvas, so the picture is stretched to the widget regardless of its aspect ratio.
            canvas.drawBitmap(imgBg, null, new Rect(0, 0, 800, height), null);
        }

        /**
         * Set color text
         */
        mPaint.setColor(mOb.getColorText());

        // Primary typeface from assets/fonts; most layouts switch to getFont1 for their large
        // numbers, so text drawn before that switch uses this one.
        if (mOb.getFont() != null && !mOb.getFont().isEmpty()) {
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mOb.getFont());
            mPaint.setTypeface(font);
        }

        /**
         * Vẽ nội dung
         */
        switch (style) {
            case 0:
                drawContent(mContext, canvas, mPaint, size, mOb);
                break;
            case 1:
                drawContent1(mContext, canvas, mPaint, size, mOb);
                break;
            case 2:
                drawContent2(mContext, canvas, mPaint, size, mOb);
                break;
            case 3:
                drawContent3(mContext, canvas, mPaint, size, mOb);
                break;
            case 4:
                drawContent4(mContext, canvas, mPaint, size, mOb);
                break;
            case 5:
                drawContent5(mContext, canvas, mPaint, size, mOb);
                break;
            case 6:
                drawContent6(mContext, canvas, mPaint, size, mOb);
                break;
            case 7:
                drawContent7(mContext, canvas, mPaint, size, mOb);
                break;
            case 8:
                drawContent8(mContext, canvas, mPaint, size, mOb);
                break;
            case 9:
                drawContent9(mContext, canvas, mPaint, size, mOb);
                break;
            case 10:
                drawContent10(mContext, canvas, mPaint, size, mOb);
                break;
            case 11:
                drawContent11(mContext, canvas, mPaint, size, mOb);
                break;

        }

        /**
         * Bo tròn các góc
         */
        mPaint.setAlpha(255);
        // The mask reuses mPaint, so its alpha was just forced back to 255 after layouts lowered
        // it. For DST_IN only the mask's alpha counts, so a colour left by a layout has no effect,
        // but the Paint's style and mask filter still shape the rounded rectangle.
        Bitmap mask = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas2 = new Canvas(mask);
        float radius = 51.2f;
        // For the short widget the radius follows the height: 377 / 10 is 37 in integer division,
        // against the fixed 51.2 of the square widget.
        if (size == 8) radius = mask.getHeight() / 10;
        canvas2.drawRoundRect(0, 0, mask.getWidth(), mask.getHeight(), radius, radius, mPaint);

        // DST_IN keeps each pixel of result only as far as the mask is opaque there, so the four
        // corners outside the rounded rectangle turn transparent; clearing the xfermode afterwards
        // stops the Paint from compositing this way on later use.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, mPaint);
        mPaint.setXfermode(null);
        return result;
    }

    /**
     * Style 11 draws one row of five number cells (years, months, days, hours, minutes from
     * getTimeDiff), each with a one-letter unit. It fits the title right-aligned near the bottom
     * and puts the icon in the top-right corner. The icon is built from the item's icon data, or
     * from the default vector in the text colour when that data is absent or gives null.
     */
    private static void drawContent11(Context mContext, Canvas canvas, Paint mPaint, int size, ItemWidgetCountdown mOb) {
        Drawable drawable = null;
        if (mOb.getArrIcon() != null) {
            drawable = VectorDrawableCreator.getVector(mContext, mOb.getArrIcon(), mOb.getColorText());
        }
        if (drawable == null) {
            drawable = VectorDrawableCreator.getVectorDefault(mContext, mOb.getColorText());
        }

        String content = mOb.getContent();
        if (content == null) {
            content = mContext.getString(R.string.app_name);
        }

        // getTimeDiff returns five values in every case, so arrName and arrDiff line up index by
        // index.
        int[] arrDiff = getTimeDiff(mOb.getTime());

        String[] arrName = {"Y", "M", "D", "h", "m"};
        int startX = 100;

        Rect rectAva;
        // Short widget: 35 px cells at y 50, advanced 55 px each, so they start at 65, 120, 175,
        // 230 and 285. The square branch uses 50 px cells at y 100, advanced 120 px from 100.
        if (size == 8) {
            startX = 65;
            for (int i = 0; i < arrDiff.length; i++) {
                drawTime(mContext, canvas, mPaint, OtherUtils.setNum(arrDiff[i]), arrName[i], mOb.getFont(), mOb.getFont1(),
                        35, startX, 50, 25);
                startX += 55;
            }
            drawRectTextFit(canvas, mPaint, content, Paint.Align.RIGHT, new Rect(100, canvas.getHeight() - 85, 765, canvas.getHeight() - 35));
            // 35 px square icon: x 740 to 775, y 20 to 55.
            rectAva = new Rect(720 + 20, 20, 775, 55);
        } else {
            for (int i = 0; i < arrDiff.length; i++) {
                drawTime(mContext, canvas, mPaint, OtherUtils.setNum(arrDiff[i]), arrName[i], mOb.getFont(), mOb.getFont1(),
                        50, startX, 100, 35);
                startX += 120;
            }
            drawRectTextFit(canvas, mPaint, content, Paint.Align.RIGHT, new Rect(100, canvas.getHeight() - 115, 750, canvas.getHeight() - 50));
            // 65 px square icon: x 670 to 735, y 45 to 110.
            rectAva = new Rect(750 - 80, 45, 735, 110);
        }


        drawable.setBounds(rectAva);
        drawable.draw(canvas);
    }

    /**
     * Days Left Template
     */
    private static void drawContent10(Context mContext, Canvas canvas, Paint mPaint, int size, ItemWidgetCountdown mOb) {

        // Whole days remaining plus one; integer division truncates toward zero. A target 36 hours
        // away gives 1 + 1 = 2, one 10 hours away gives 0 + 1 = 1, and one 10 hours past also
        // gives 0 + 1 = 1.
        long daysLeft = (mOb.getTime() - System.currentTimeMillis()) / 86400000L + 1;
        // progress is both the shown number and the bar length. It is clamped to 0..99, so the
        // widest fill is 99 * 440 / 100 = 435 of the 440 px track.
        int progress = daysLeft <= 0 ? 0 : (int) daysLeft;
        progress = progress > 99 ? 99 : progress;
        String content = mOb.getContent();
        if (content == null) {
            content = mContext.getString(R.string.app_name);
        }

        // Formatted target date from OtherUtils.longToDay, drawn as a secondary line under the
        // title.
        String time = OtherUtils.longToDay(mContext, mOb.getTime());
        if (size == 8) {
            drawRectTextFit(canvas, mPaint, content, Paint.Align.LEFT, new Rect(35, 25, 765, 80));
            // The date and the Day/Days label are drawn while alpha is 200. The title before them
            // keeps the text colour's own alpha.
            mPaint.setAlpha(200);
            // This size applies only to the date; drawRectTextFit always sets its own size.
            mPaint.setTextSize(24);
            canvas.drawText(time, 35, 120, mPaint);

            // Singular whenever daysLeft is 1 or less.
            if (daysLeft > 1)
                drawRectTextFit(canvas, mPaint, "Days", Paint.Align.LEFT, new Rect(170, canvas.getHeight() - 85, 240, canvas.getHeight() - 35));
            else
                drawRectTextFit(canvas, mPaint, "Day", Paint.Align.LEFT, new Rect(170, canvas.getHeight() - 85, 240, canvas.getHeight() - 35));

            mPaint.setAlpha(255);
            // Switching to the secondary font right before the big number means only the number
            // and bar come after it; the title, date and label keep the primary font.
            if (mOb.getFont1() != null && !mOb.getFont1().isEmpty()) {
                Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mOb.getFont1());
                mPaint.setTypeface(font1);
            }
            drawRectTextFit(canvas, mPaint, OtherUtils.setNum(progress), Paint.Align.LEFT, new Rect(35, canvas.getHeight() - 135, 135, canvas.getHeight() - 35));

            //Vẽ phần trăm
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStyle(Paint.Style.FILL);

            // Track: a bar from x 300 to 740, 20 px tall with radius 20, in the text colour at
            // alpha 100.
            mPaint.setAlpha(100);
            canvas.drawRoundRect(new RectF(300, canvas.getHeight() - 55, 740, canvas.getHeight() - 35), 20, 20, mPaint);
            // With nothing left only the track is drawn; the return skips the filled part.
            if (progress <= 0) return;
            // Fill width is progress scaled onto the 440 px track, e.g. 25 gives 110 px. It is
            // raised to at least 20 px, so progress 3 (13 px) is drawn 20 px wide.
            int tempp = progress * 440 / 100;
            if (tempp < 20) tempp = 20;

            mPaint.setAlpha(255);
            canvas.drawRoundRect(new RectF(300, canvas.getHeight() - 55, 300 + tempp, canvas.getHeight() - 35), 20, 20, mPaint);

        } else {

            // The square layout repeats the same steps at larger sizes. The title band runs
            // 30..140 and the date sits at y 210. The number and label share the bottom 250 px,
            // and the 30 px track sits 180 to 210 px above the bottom.
            drawRectTextFit(canvas, mPaint, content, Paint.Align.LEFT, new Rect(50, 30, 750, 140));
            mPaint.setAlpha(200);
            mPaint.setTextSize(40);
            canvas.drawText(time, 50, 210, mPaint);

            if (daysLeft > 1)
                drawRectTextFit(canvas, mPaint, "Days", Paint.Align.LEFT, new Rect(320, canvas.getHeight() - 150, 480, canvas.getHeight() - 50));
            else
                drawRectTextFit(canvas, mPaint, "Day", Paint.Align.LEFT, new Rect(320, canvas.getHeight() - 150, 480, canvas.getHeight() - 50));

            mPaint.setAlpha(255);
            if (mOb.getFont1() != null && !mOb.getFont1().isEmpty()) {
                Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mOb.getFont1());
                mPaint.setTypeface(font1);
            }
            drawRectTextFit(canvas, mPaint, OtherUtils.setNum(progress), Paint.Align.LEFT, new Rect(50, canvas.getHeight() - 250, 250, canvas.getHeight() - 50));

            //Vẽ phần trăm
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStyle(Paint.Style.FILL);

            mPaint.setAlpha(100);
            canvas.drawRoundRect(new RectF(300, canvas.getHeight() - 210, 740, canvas.getHeight() - 180), 30, 30, mPaint);
            if (progress <= 0) return;
            int tempp = progress * 440 / 100;
            if (tempp < 20) tempp = 20;

            mPaint.setAlpha(255);
            canvas.drawRoundRect(new RectF(300, canvas.getHeight() - 210, 300 + tempp, canvas.getHeight() - 180), 30, 30, mPaint);


        }

    }

    /**
     * Days Left Template
     */
    private static void drawContent9(Context mContext, Canvas canvas, Paint mPaint, int size, ItemWidgetCountdown mOb) {

        // Same whole-days-plus-one count as style 10. Negatives show as 0 and there is no upper
        // clamp; a long number is shrunk to fit below.
        long daysLeft = (mOb.getTime() - System.currentTimeMillis()) / 86400000L + 1;
        String strDaysLeft = daysLeft < 0 ? "0" : "" + (int) daysLeft;
        String content = mOb.getContent();
        if (content == null) {
            content = mContext.getString(R.string.app_name);
        }

        String time = OtherUtils.longToDay(mContext, mOb.getTime());
        // Set once; every drawText in this layout treats x as the left edge.
        mPaint.setTextAlign(Paint.Align.LEFT);

        Drawable drawable = null;
        if (mOb.getArrIcon() != null) {
            drawable = VectorDrawableCreator.getVector(mContext, mOb.getArrIcon(), mOb.getColorText());
        }
        if (drawable == null) {
            drawable = VectorDrawableCreator.getVectorDefault(mContext, mOb.getColorText());
        }

        Rect rectAva;
        if (size == 8) {
            // 50 px square icon at the bottom right: x 720 to 770, y 297 to 347 on the 377 px
            // canvas.
            rectAva = new Rect(720, canvas.getHeight() - 50 - 30, 770, canvas.getHeight() - 50 + 20);

            mPaint.setTextSize(30);
            Rect bounds = new Rect();
            // Measuring first puts the baseline bounds.height() below the 30 px margin, so the
            // tallest glyph top lands about 30 px from the top edge.
            mPaint.getTextBounds(content, 0, content.length(), bounds);
            canvas.drawText(content, 35, bounds.height() + 30, mPaint);

            mPaint.setTextSize(25);
            // bounds now holds the date's height at size 25. It places the Day/Days baseline 12 px
            // above the top of the date, whose baseline is 30 px from the bottom.
            mPaint.getTextBounds(time, 0, time.length(), bounds);
            mPaint.setAlpha(190);
            canvas.drawText(time, 35, canvas.getHeight() - 30, mPaint);
            mPaint.setAlpha(255);
            if (daysLeft > 1)
                canvas.drawText("Days", 35, canvas.getHeight() - 12 - 30 - bounds.height(), mPaint);
            else
                canvas.drawText("Day", 35, canvas.getHeight() - 12 - 30 - bounds.height(), mPaint);

            if (mOb.getFont1() != null && !mOb.getFont1().isEmpty()) {
                Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mOb.getFont1());
                mPaint.setTypeface(font1);
            }
            // SOLID blur keeps glyphs opaque and adds a soft halo outside them. It stays on the
            // Paint until it is cleared after both branches.
            mPaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.SOLID));
            mPaint.setTextSize(100);
            Rect rect2 = new Rect(35, 100, 700, 100 + 160);

            // Fits the number to 95% of rect2: measure at size 100, take the smaller of the width
            // and height ratios, and scale 100 by it. rect2 is 665 x 160. If the digits measure
            // 110 x 72, width gives 0.95*665/110*100 ≈ 574 and height 0.95*160/72*100 ≈ 211, so
            // 211 is used.
            mPaint.getTextBounds(strDaysLeft, 0, strDaysLeft.length(), bounds);
            float width1 = (float) rect2.width() * 0.95f;
            float water1 = (float) bounds.width();
            float hazel1 = width1 / water1 * 100.0F;

            float height1 = (float) rect2.height() * 0.95f;
            float code2 = (float) bounds.height();
            float box = height1 / code2 * 100.0F;

            mPaint.setTextSize(Math.min(hazel1, box));
            mPaint.getTextBounds(strDaysLeft, 0, strDaysLeft.length(), bounds);

            // Re-measured at the final size, the baseline sits half the glyph height below rect2's
            // centre, which centres digits, as they have no descenders.
            canvas.drawText(strDaysLeft, 35, rect2.top + rect2.height() / 2 + bounds.height() / 2, mPaint);
        } else {

            // 70 px square icon at the bottom right: 680 to 750 on both axes of the 800 px canvas.
            rectAva = new Rect(canvas.getWidth() - 120, canvas.getHeight() - 120, 750, canvas.getHeight() - 50);

            mPaint.setTextSize(53);
            Rect bounds = new Rect();
            mPaint.getTextBounds(content, 0, content.length(), bounds);
            canvas.drawText(content, 50, bounds.height() + 50, mPaint);

            mPaint.setTextSize(43);
            mPaint.getTextBounds(time, 0, time.length(), bounds);
            mPaint.setAlpha(190);
            canvas.drawText(time, 50, canvas.getHeight() - 40, mPaint);
            mPaint.setAlpha(255);
            if (daysLeft > 1)
                canvas.drawText("Days", 50, canvas.getHeight() - 20 - 40 - bounds.height(), mPaint);
            else
                canvas.drawText("Day", 50, canvas.getHeight() - 20 - 40 - bounds.height(), mPaint);

            if (mOb.getFont1() != null && !mOb.getFont1().isEmpty()) {
                Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mOb.getFont1());
                mPaint.setTypeface(font1);
            }
            mPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID));
            mPaint.setTextSize(100);
            Rect rect2 = new Rect(50, 200, 700, 200 + 350);

            mPaint.getTextBounds(strDaysLeft, 0, strDaysLeft.length(), bounds);
            float width1 = (float) rect2.width() * 0.95f;
            float water1 = (float) bounds.width();
            float hazel1 = width1 / water1 * 100.0F;

            float height1 = (float) rect2.height() * 0.95f;
            float code2 = (float) bounds.height();
            float box = height1 / code2 * 100.0F;

            mPaint.setTextSize(Math.min(hazel1, box));
            mPaint.getTextBounds(strDaysLeft, 0, strDaysLeft.length(), bounds);

            canvas.drawText(strDaysLeft, 50, rect2.top + rect2.height() / 2 + bounds.height() / 2, mPaint);
        }
        // Cleared so the halo does not carry into the corner mask that getBmCountdown draws with
        // this Paint.
        mPaint.setMaskFilter(null);
        drawable.setBounds(rectAva);
        drawable.draw(canvas);
    }

    /**
     * Style 8 draws five white tiles in a row with unit labels under them and the title centred
     * below. The short widget places 80 px tiles at x 160, 280, 400, 520 and 640 on y 70. The
     * square one places 120 px tiles at x 100 to 700, step 150, on y 100. Positions, not call
     * order, set the left-to-right order years, months, days, hours, minutes.
     */
    private static void drawContent8(Context mContext, Canvas canvas, Paint mPaint, int size, ItemWidgetCountdown mOb) {
        String content = mOb.getContent();
        if (content == null) {
            content = mContext.getString(R.string.app_name);
        }
        int[] arrDiff = getTimeDiff(mOb.getTime());

        // centerX works for the title because drawNumber leaves the Paint centre-aligned with the
        // text colour restored and, when set, the primary font applied.
        int centerX = 400;
        if (size == 8) {
            // Labels are plural only above 1, so 0 and 1 both read singular.
            if (arrDiff[2] > 1)
                drawNumber(mContext, canvas, OtherUtils.setNum(arrDiff[2]), "days", mOb.getFont(), mOb.getFont1(), 400, 70, 80, 26, mPaint);
            else
                drawNumber(mContext, canvas, OtherUtils.setNum(arrDiff[2]), "day", mOb.getFont(), mOb.getFont1(), 400, 70, 80, 26, mPaint);
            if (arrDiff[1] > 1)
                drawNumber(mContext, canvas, OtherUtils.setNum(arrDiff[1]), "months", mOb.getFont(), mOb.getFont1(), 280, 70, 80, 26, mPaint);
            else
                drawNumber(mContext, canvas, OtherUtils.setNum(arrDiff[1]), "month", mOb.getFont(), mOb.getFont1(), 280, 70, 80, 26, mPaint);
            if (arrDiff[0] > 1)
                drawNumber(mContext, canvas, OtherUtils.setNum(arrDiff[0]), "years", mOb.getFont(), mOb.getFont1(), 160, 70, 80, 26, mPaint);
            else
                drawNumber(mContext, canvas, OtherUtils.setNum(arrDiff[0]), "year", mOb.getFont(), mOb.getFont1(), 160, 70, 80, 26, mPaint);
            if (arrDiff[3] > 1)
                drawNumber(mContext, canvas, OtherUtils.setNum(arrDiff[3]), "hours", mOb.getFont(), mOb.getFont1(), 520, 70, 80, 26, mPaint);
            else
                drawNumber(mContext, canvas, OtherUtils.setNum(arrDiff[3]), "hour", mOb.getFont(), mOb.getFont1(), 520, 70, 80, 26, mPaint);
            if (arrDiff[4] > 1)
                drawNumber(mContext, canvas, OtherUtils.setNum(arrDiff[4]), "minutes", mOb.getFont(), mOb.getFont1(), 640, 70, 80, 26, mPaint);
            else
                drawNumber(mContext, canvas, OtherUtils.setNum(arrDiff[4]), "minute", mOb.getFont(), mOb.getFont1(), 640, 70, 80, 26, mPaint);

            // Title at size 33 with its baseline 30 px above the bottom (y 347).
            mPaint.setTextSize(30 + 3);
            canvas.drawText(content, centerX, canvas.getHeight() - 30, mPaint);
        } else {
            if (arrDiff[2] > 1)
                drawNumber(mContext, canvas, OtherUtils.setNum(arrDiff[2]), "days", mOb.getFont(), mOb.getFont1(), 400, 100, 120, 36, mPaint);
            else
                drawNumber(mContext, canvas, OtherUtils.setNum(arrDiff[2]), "day", mOb.getFont(), mOb.getFont1(), 400, 100, 120, 36, mPaint);
            if (arrDiff[1] > 1)
                drawNumber(mContext, canvas, OtherUtils.setNum(arrDiff[1]), "months", mOb.getFont(), mOb.getFont1(), 250, 100, 120, 36, mPaint);
            else
                drawNumber(mContext, canvas, OtherUtils.setNum(arrDiff[1]), "month", mOb.getFont(), mOb.getFont1(), 250, 100, 120, 36, mPaint);
            if (arrDiff[0] > 1)
                drawNumber(mContext, canvas, OtherUtils.setNum(arrDiff[0]), "years", mOb.getFont(), mOb.getFont1(), 100, 100, 120, 36, mPaint);
            else
                drawNumber(mContext, canvas, OtherUtils.setNum(arrDiff[0]), "year", mOb.getFont(), mOb.getFont1(), 100, 100, 120, 36, mPaint);
            if (arrDiff[3] > 1)
                drawNumber(mContext, canvas, OtherUtils.setNum(arrDiff[3]), "hours", mOb.getFont(), mOb.getFont1(), 550, 100, 120, 36, mPaint);
            else
                drawNumber(mContext, canvas, OtherUtils.setNum(arrDiff[3]), "hour", mOb.getFont(), mOb.getFont1(), 550, 100, 120, 36, mPaint);
            if (arrDiff[4] > 1)
                drawNumber(mContext, canvas, OtherUtils.setNum(arrDiff[4]), "minutes", mOb.getFont(), mOb.getFont1(), 700, 100, 120, 36, mPaint);
            else
                drawNumber(mContext, canvas, OtherUtils.setNum(arrDiff[4]), "minute", mOb.getFont(), mOb.getFont1(), 700, 100, 120, 36, mPaint);

            mPaint.setTextSize(63);
            canvas.drawText(content, centerX, canvas.getHeight() - 40, mPaint);
        }
    }

    private static void drawContent7(Context mContext, Canvas canvas, Paint mPaint, int size, ItemWidgetCountdown mOb) {
        // Remaining whole seconds, split into days, hours and minutes. For example, 100000 s gives
        // 1 day with 13600 s left, so 3 hours with 2800 s left, so 46 minutes. A target now or
        // past shows all zeros.
        long mSec = (mOb.getTime() - System.currentTimeMillis()) / 1000;
        String days = "", hours = "", minutes = "";
        if (mSec <= 0) {
            days = "0";
            hours = "0";
            minutes = "0";
        } else {
            days = "" + mSec / (24 * 3600);
            long vs = (mSec % (24 * 3600)) / 3600;
            minutes = "" + ((mSec % (24 * 3600)) % 3600) / 60;
            hours = "" + vs;
        }

        String content = mOb.getContent();
        if (content == null) {
            content = mContext.getString(R.string.app_name);
        }

        Drawable drawable = null;
        if (mOb.getArrIcon() != null) {
            drawable = VectorDrawableCreator.getVector(mContext, mOb.getArrIcon(), mOb.getColorText());
        }
        if (drawable == null) {
            drawable = VectorDrawableCreator.getVectorDefault(mContext, mOb.getColorText());
        }

        Rect rectAva;
        mPaint.setTextAlign(Paint.Align.LEFT);
        if (size == 8) {
            // 240 px square icon (x 480 to 720, y 68 to 308), drawn last, over the text, at alpha
            // 200.
            rectAva = new Rect(480, 68, 240 + 480, 68 + 240);
            // Singular only for the exact strings "0" and "1", matching the number shown.
            if (!days.equals("0") && !days.equals("1"))
                drawTextTime(mContext, canvas, days, " Days", mOb.getFont1(), 100, 40, 112, mPaint);
            else
                drawTextTime(mContext, canvas, days, " Day", mOb.getFont1(), 100, 40, 112, mPaint);

            if (!hours.equals("0") && !hours.equals("1"))
                drawTextTime(mContext, canvas, hours, " Hours", mOb.getFont1(), 50, 40, 184, mPaint);
            else
                drawTextTime(mContext, canvas, hours, " Hour", mOb.getFont1(), 50, 40, 184, mPaint);

            // Minutes share the hours' baseline 184, shifted 192 px right to x 232.
            if (!minutes.equals("0") && !minutes.equals("1"))
                drawTextTime(mContext, canvas, minutes, " Minutes", mOb.getFont1(), 50, 40 + 192, 112 + 72, mPaint);
            else
                drawTextTime(mContext, canvas, minutes, " Minute", mOb.getFont1(), 50, 40 + 192, 112 + 72, mPaint);

            // The title uses the primary font and the size the last drawTextTime left, three
            // quarters of its sizeTxt: 37.5 here and 60 in the square layout.
            if (mOb.getFont() != null && !mOb.getFont().isEmpty()) {
                Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mOb.getFont());
                mPaint.setTypeface(font1);
            }
            canvas.drawText(content, 40, 336, mPaint);
            drawable.setAlpha(200);
        } else {
            // 500 px icon from 200 to 700 on both axes, drawn over the text at alpha 110.
            rectAva = new Rect(20 * 10, 20 * 10, 20 * 10 + 500, 20 * 10 + 500);

            if (!days.equals("0") && !days.equals("1"))
                drawTextTime(mContext, canvas, days, " Days", mOb.getFont1(), 140, 50, 112 + 40, mPaint);
            else
                drawTextTime(mContext, canvas, days, " Day", mOb.getFont1(), 140, 50, 112 + 40, mPaint);

            if (!hours.equals("0") && !hours.equals("1"))
                drawTextTime(mContext, canvas, hours, " Hours", mOb.getFont1(), 80, 50, 224 + 36, mPaint);
            else
                drawTextTime(mContext, canvas, hours, " Hour", mOb.getFont1(), 80, 50, 224 + 36, mPaint);

            if (!minutes.equals("0") && !minutes.equals("1"))
                drawTextTime(mContext, canvas, minutes, " Minutes", mOb.getFont1(), 80, 50, 336 + 32, mPaint);
            else
                drawTextTime(mContext, canvas, minutes, " Minute", mOb.getFont1(), 80, 50, 336 + 32, mPaint);

            if (mOb.getFont() != null && !mOb.getFont().isEmpty()) {
                Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mOb.getFont());
                mPaint.setTypeface(font1);
            }
            canvas.drawText(content, 50, 672 + 80, mPaint);
            drawable.setAlpha(110);
        }
        drawable.setBounds(rectAva);
        drawable.draw(canvas);
    }

    private static void drawContent6(Context mContext, Canvas canvas, Paint mPaint, int size, ItemWidgetCountdown mOb) {
        // Days count as in the other day styles. Negatives become 0 with no upper clamp, and the
        // value drives both the centred number and the ring.
        long daysLeft = (mOb.getTime() - System.currentTimeMillis()) / 86400000L + 1;
        int progress = daysLeft < 0 ? 0 : (int) daysLeft;
        String content = mOb.getContent();
        if (content == null) {
            content = mContext.getString(R.string.app_name);
        }

        // Centre alignment serves the title, the label and the fitted number, which
        // drawRectTextFit draws with CENTER.
        mPaint.setTextAlign(Paint.Align.CENTER);
        if (size == 8) {
            mPaint.setTextSize(33);

            canvas.drawText(content, 400, 56, mPaint);
            if (progress > 1)
                canvas.drawText("Days", 400, 280, mPaint);
            else
                canvas.drawText("Day", 400, 280, mPaint);
            if (mOb.getFont1() != null && !mOb.getFont1().isEmpty()) {
                Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mOb.getFont1());
                mPaint.setTypeface(font1);
            }
            drawRectTextFit(canvas, mPaint, "" + progress, Paint.Align.CENTER, new Rect(400 - 100, 216 - 58, 400 + 100, 216 + 14));

            //Vẽ phần trăm
            mPaint.setStyle(Paint.Style.STROKE);
            // Background ring: a full circle in translucent black, radius 120 around (400, 216),
            // 22 px stroke, under the number fitted at its centre.
            mPaint.setColor(Color.parseColor("#40000000"));
            mPaint.setStrokeWidth(22);
            canvas.drawCircle(400, 216, 120, mPaint);

            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setColor(Color.WHITE);
            // INNER blur softens the white stroke toward its inside. It is cleared at the end of
            // the method along with the STROKE style.
            mPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.INNER));

            // 100 days or more draws the whole ring. Otherwise an arc starts at 12 o'clock (-90
            // degrees) and sweeps clockwise 3.6 degrees per day, so 25 days gives 90 degrees; 0
            // days draws nothing.
            if (progress >= 100) {
                canvas.drawCircle(400, 216, 120, mPaint);
            } else {
                float sweep = 360f * progress / 100;
                if (sweep > 0) {
                    canvas.drawArc(new RectF(400 - 120, 216 - 120, 400 + 120, 216 + 120), -90, sweep, false, mPaint);
                }
            }

        } else {

            mPaint.setTextSize(67);
            canvas.drawText(content, 400, 112, mPaint);

            canvas.drawText("Days", 400, 552, mPaint);
            if (mOb.getFont1() != null && !mOb.getFont1().isEmpty()) {
                Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mOb.getFont1());
                mPaint.setTypeface(font1);
            }
            drawRectTextFit(canvas, mPaint, "" + progress, Paint.Align.CENTER, new Rect(400 - 180, 440 - 140, 400 + 180, 440 + 20));

            //Vẽ phần trăm
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.parseColor("#40000000"));
            mPaint.setStrokeWidth(50);
            // Square layout: radius 240 around (400, 440) with a 50 px stroke; the arc uses the
            // same 3.6 degrees per day.
            canvas.drawCircle(400, 440, 240, mPaint);

            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setColor(Color.WHITE);

            mPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.INNER));
            if (progress >= 100) {
                canvas.drawCircle(400, 440, 240, mPaint);
            } else {
                float sweep = 360f * progress / 100;
                if (sweep > 0) {
                    canvas.drawArc(new RectF(400 - 240, 440 - 240, 400 + 240, 440 + 240), -90, sweep, false, mPaint);
                }
            }

        }
        // Reset so the blur and stroke style do not reach the corner mask in getBmCountdown. The
        // colour stays white, which there affects only alpha.
        mPaint.setMaskFilter(null);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private static void drawContent5(Context mContext, Canvas canvas, Paint mPaint, int size, ItemWidgetCountdown mOb) {
        // Label built from the day count: 0 or below reads "0 Day", exactly 1 reads "1 Day",
        // anything else "N Days".
        long daysLeft = (mOb.getTime() - System.currentTimeMillis()) / 86400000L + 1;
        String timeLeft;
        if (daysLeft <= 0) {
            timeLeft = "0 Day";
        } else {
            if (daysLeft == 1)
                timeLeft = daysLeft + " Day";
            else
                timeLeft = daysLeft + " Days";
        }

        String content = mOb.getContent();
        if (content == null) {
            content = mContext.getString(R.string.app_name);
        }
        Drawable drawable = null;
        if (mOb.getArrIcon() != null) {
            drawable = VectorDrawableCreator.getVector(mContext, mOb.getArrIcon(), mOb.getColorText());
        }
        if (drawable == null) {
            drawable = VectorDrawableCreator.getVectorDefault(mContext, mOb.getColorText());
        }
        Rect rectAva;

        // Avatar from the item's first image path, rounded by the private makeBitmapAvatar. A
        // missing or undecodable file gives a plain light grey square.
        Bitmap mBmAva = makeBitmapAvatar(mOb.getAva1());

        mPaint.setTextAlign(Paint.Align.LEFT);
        if (size == 8) {
            mPaint.setTextSize(30);
            mPaint.setAlpha(190);
            canvas.drawText(content, 430, 280, mPaint);

            if (mOb.getFont1() != null && !mOb.getFont1().isEmpty()) {
                Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mOb.getFont1());
                mPaint.setTypeface(font1);
            }
            mPaint.setTextSize(50);
            mPaint.setAlpha(255);
            canvas.drawText(timeLeft, 430, 344, mPaint);

            // 45 px icon at the top right: x 730 to 775, y 20 to 65.
            rectAva = new Rect(canvas.getWidth() - 70, 20, 775, 65);
            // A -3 degree rotation about the top-left corner tilts the avatar and its frame.
            // save/restore limit it so the icon drawn later stays upright.
            canvas.save();
            canvas.rotate(-3, 0, 0);

            mPaint.setStyle(Paint.Style.FILL);
            // A separate Paint with bitmap filtering smooths the scaled avatar and ignores the
            // text colour and alpha on mPaint.
            canvas.drawBitmap(mBmAva, null, new Rect(35, 43, 342, 350), new Paint(Paint.FILTER_BITMAP_FLAG));

            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(10);
            // White 10 px frame with radius 60 over the avatar's edges. It leaves mPaint white,
            // and no text is drawn after it in this method.
            canvas.drawRoundRect(new RectF(35, 43, 342, 350), 60, 60, mPaint);
            canvas.restore();
        } else {
            mPaint.setAlpha(190);
            mPaint.setTextSize(57);
            canvas.drawText(content, 20 * 3 + 5, 608, mPaint);

            if (mOb.getFont1() != null && !mOb.getFont1().isEmpty()) {
                Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mOb.getFont1());
                mPaint.setTypeface(font1);
            }
            mPaint.setTextSize(67);
            mPaint.setAlpha(255);
            canvas.drawText(timeLeft, 20 * 3 + 5, 608 + 3 * 32, mPaint);

            rectAva = new Rect(60, 60, 150, 150);
            canvas.save();
            // The square layout pivots the tilt on the top-right corner (800, 0), near where the
            // 400 px avatar sits.
            canvas.rotate(-3, 800, 0);

            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawBitmap(mBmAva, null, new Rect(320, 50, 720, 450), new Paint(Paint.FILTER_BITMAP_FLAG));

            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(15);
            canvas.drawRoundRect(new RectF(320, 50, 720, 450), 60, 60, mPaint);
            canvas.restore();
        }

        drawable.setBounds(rectAva);
        drawable.draw(canvas);
        // Back to FILL so the stroke style set for the frame does not reach the corner mask.
        mPaint.setStyle(Paint.Style.FILL);
    }

    private static void drawContent4(Context mContext, Canvas canvas, Paint mPaint, int size, ItemWidgetCountdown mOb) {
        // Seconds left, split like style 7 but formatted with units: plural only above 1, so "0
        // Day" and "1 Hour" read singular. A target now or past shows zeros.
        long ms = (mOb.getTime() - System.currentTimeMillis()) / 1000;

        String days = "", hours = "", minutes = "";
        if (ms <= 0) {
            days = "0 Day";
            hours = "0 Hour";
            minutes = "0 Minute";
        } else {
            long d = ms / (24 * 3600);
            long h = (ms % (24 * 3600)) / 3600;
            long m = ((ms % (24 * 3600)) % 3600) / 60;

            days = (d > 1 ? d + " Days" : d + " Day");
            hours = (h > 1 ? h + " Hours" : h + " Hour");
            minutes = (m > 1 ? m + " Minutes" : m + " Minute");
        }
        String content = mOb.getContent();
        if (content == null) {
            content = mContext.getString(R.string.app_name);
        }

        Drawable drawable = null;
        if (mOb.getArrIcon() != null) {
            drawable = VectorDrawableCreator.getVector(mContext, mOb.getArrIcon(), mOb.getColorText());
        }
        if (drawable == null) {
            drawable = VectorDrawableCreator.getVectorDefault(mContext, mOb.getColorText());
        }

        Rect rectAva;
        mPaint.setTextAlign(Paint.Align.LEFT);
        if (size == 8) {
            // 35 px icon at the top right: x 740 to 775, y 20 to 55.
            rectAva = new Rect(740, 20, 775, 55);

            mPaint.setTextSize(30);
            canvas.drawText(content, 35, 20 + 30, mPaint);

            if (mOb.getFont1() != null && !mOb.getFont1().isEmpty()) {
                Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mOb.getFont1());
                mPaint.setTypeface(font1);
            }
            // Values are stacked days, hours, minutes down the left at baselines 192, 269 and 344
            // (size 60). The square branch uses 456, 598 and 736 at size 110.
            mPaint.setTextSize(60);
            canvas.drawText(minutes, 35, 344, mPaint);
            canvas.drawText(hours, 35, 269, mPaint);
            canvas.drawText(days, 35, 192, mPaint);
        } else {
            rectAva = new Rect(670, 45, 735, 110);

            mPaint.setTextSize(57);
            canvas.drawText(content, 65, 94, mPaint);

            if (mOb.getFont1() != null && !mOb.getFont1().isEmpty()) {
                Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mOb.getFont1());
                mPaint.setTypeface(font1);
            }
            mPaint.setTextSize(110);
            canvas.drawText(minutes, 65, 736, mPaint);
            canvas.drawText(hours, 65, 598, mPaint);
            canvas.drawText(days, 65, 456, mPaint);
        }

        drawable.setBounds(rectAva);
        drawable.draw(canvas);
    }

    private static void drawContent3(Context mContext, Canvas canvas, Paint mPaint, int size, ItemWidgetCountdown mOb) {
        long daysLeft = (mOb.getTime() - System.currentTimeMillis()) / 86400000L + 1;
        String days = daysLeft < 0 ? "0" : "" + daysLeft;

        String content = mOb.getContent();
        if (content == null) {
            content = mContext.getString(R.string.app_name);
        }


        mPaint.setTextAlign(Paint.Align.CENTER);
        if (size == 8) {
            mPaint.setTextSize(33);
            canvas.drawText(content, 400, 20 + 27, mPaint);

            // Three stacked rounded cards: two translucent light layers end 20 and 10 px below the
            // white face, giving a layered bottom edge.
            mPaint.setColor(Color.parseColor("#a0eeeeee"));
            canvas.drawRoundRect(new RectF(47, 73, 753, 350), 30, 30, mPaint);
            canvas.drawRoundRect(new RectF(47, 73, 753, 340), 30, 30, mPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawRoundRect(new RectF(47, 73, 753, 330), 30, 30, mPaint);
            // Black for the number and label on the white card. The Paint stays black afterwards,
            // which matters only for its alpha in the corner mask.
            mPaint.setColor(Color.BLACK);

            if (mOb.getFont1() != null && !mOb.getFont1().isEmpty()) {
                Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mOb.getFont1());
                mPaint.setTypeface(font1);
            }
            mPaint.setTextSize(100);
            canvas.drawText(days, 400, 160 + 48, mPaint);

            mPaint.setTextSize(50);
            // Singular for 0 and 1.
            if (days.equals("0") || days.equals("1"))
                canvas.drawText("day", 400, 240 + 48, mPaint);
            else
                canvas.drawText("days", 400, 240 + 48, mPaint);

        } else {
            mPaint.setTextSize(100 - 33);
            canvas.drawText(content, 400, 2 * 45, mPaint);

            mPaint.setColor(Color.parseColor("#a0eeeeee"));
            canvas.drawRoundRect(new RectF(45 * 2, 70 * 2, 760 - 50, 730), 50, 50, mPaint);
            canvas.drawRoundRect(new RectF(45 * 2, 70 * 2, 760 - 50, 760 - 40), 50, 50, mPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawRoundRect(new RectF(45 * 2, 70 * 2, 760 - 50, 760 - 50), 50, 50, mPaint);
            mPaint.setColor(Color.BLACK);

            if (mOb.getFont1() != null && !mOb.getFont1().isEmpty()) {
                Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mOb.getFont1());
                mPaint.setTypeface(font1);
            }
            mPaint.setTextSize(180);
            canvas.drawText(days, 400, 220 * 2, mPaint);

            mPaint.setTextSize(80);
            if (days.equals("0") || days.equals("1"))
                canvas.drawText("day", 400, 300 * 2, mPaint);
            else
                canvas.drawText("days", 400, 300 * 2, mPaint);
        }
    }

    private static void drawContent2(Context mContext, Canvas canvas, Paint mPaint, int size, ItemWidgetCountdown mOb) {
        // Same whole-days-plus-one count; negatives show as 0.
        long daysLeft = (mOb.getTime() - System.currentTimeMillis()) / 86400000L + 1;
        String strDaysLeft = daysLeft < 0 ? "0" : "" + daysLeft;
        String content = mOb.getContent();
        if (content == null) {
            content = mContext.getString(R.string.app_name);
        }
        // This avatar comes from UtilsDaysCounter.makeBitmapAvatar, not the private helper in this
        // class.
        Bitmap mBmAvatar = UtilsDaysCounter.makeBitmapAvatar(mContext, mOb.getAva1());
        String time = OtherUtils.longToDay(mContext, mOb.getTime());

        mPaint.setTextAlign(Paint.Align.LEFT);
        // Layout derives from a third of the height. Short widget: 377 / 3 = 125, so a 125 px
        // avatar of radius 62, then space 31 and centerY 93. Square widget: 266, radius 133, space
        // 53, centerY 186.
        int space = canvas.getHeight() / 3;

        int avatarSize = space;
        int centerY = space / 2;
        int radio = centerY;

        if (size == 8) {
            space /= 4;
            centerY += space;

            mPaint.setTextSize(33);
            mPaint.setAlpha(255);
            canvas.drawText(content, space, 200, mPaint);

            if (mOb.getFont1() != null && !mOb.getFont1().isEmpty()) {
                Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mOb.getFont1());
                mPaint.setTypeface(font1);
            }
            UtilsDaysCounter.drawDays(canvas, mPaint, strDaysLeft, space, 345, 90, false, Paint.Align.LEFT);

            mPaint.setTextSize(29);
            canvas.drawText(time, space, 236, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(5);
        } else {
            space /= 5;
            centerY += space;

            mPaint.setTextSize(67);
            mPaint.setAlpha(255);
            canvas.drawText(content, space, 3 * 100 + 100, mPaint);

            if (mOb.getFont1() != null && !mOb.getFont1().isEmpty()) {
                Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mOb.getFont1());
                mPaint.setTypeface(font1);
            }
            UtilsDaysCounter.drawDays(canvas, mPaint, strDaysLeft, space, 736, 160, false, Paint.Align.LEFT);

            mPaint.setTextSize(59);
            canvas.drawText(time, space, 475, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(7);
        }


        /*
         * Vẽ avatar
         */
        mPaint.setAlpha(200);
        // The same centerY goes to drawImage as both coordinates. The ring is centred at (centerY,
        // centerY) with radius radio, stroked at the branch's width and alpha 200.
        UtilsDaysCounter.drawImage(canvas, avatarSize, centerY, centerY, mBmAvatar);

        canvas.drawCircle(centerY, centerY, radio, mPaint);
        // Back to FILL so the ring's stroke style does not reach the corner mask.
        mPaint.setStyle(Paint.Style.FILL);
    }

    private static void drawContent1(Context mContext, Canvas canvas, Paint mPaint, int size, ItemWidgetCountdown mOb) {
        String content = mOb.getContent();
        if (content == null) {
            content = mContext.getString(R.string.app_name);
        }

        String time = OtherUtils.longToDay(mContext, mOb.getTime());
        // Title and date are right-aligned at x 760 (short) or 750 (square); the day count is
        // drawn left-aligned from the left margin.
        mPaint.setTextAlign(Paint.Align.RIGHT);
        long daysLeft = (mOb.getTime() - System.currentTimeMillis()) / 86400000L + 1;
        String days = daysLeft < 0 ? "0" : "" + daysLeft;

        if (size == 8) {
            mPaint.setTextSize(33);
            mPaint.setAlpha(255);
            canvas.drawText(content, 760, 60, mPaint);
            if (mOb.getFont1() != null && !mOb.getFont1().isEmpty()) {
                Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mOb.getFont1());
                mPaint.setTypeface(font1);
            }
            UtilsDaysCounter.drawDays(canvas, mPaint, days, 30, 345, 90, false, Paint.Align.LEFT);

            // Right alignment is set again before the date so it lines up under the title,
            // whatever UtilsDaysCounter.drawDays left on the Paint.
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setTextSize(29);
            canvas.drawText(time, 760, 60 + 16 + 29, mPaint);
        } else {
            mPaint.setTextSize(67);
            mPaint.setAlpha(255);
            canvas.drawText(content, 750, 50 + 50, mPaint);

            if (mOb.getFont1() != null && !mOb.getFont1().isEmpty()) {
                Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mOb.getFont1());
                mPaint.setTypeface(font1);
            }
            UtilsDaysCounter.drawDays(canvas, mPaint, days, 50, 736, 160, false, Paint.Align.LEFT);

            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setTextSize(59);
            canvas.drawText(time, 750, 183, mPaint);
        }
    }

    /**
     * Style 0 draws a fitted title, the icon between two rules and a row of years, months and
     * days. A second row of hours and minutes is moved down by a canvas translation.
     */
    private static void drawContent(Context mContext, Canvas canvas, Paint mPaint, int size, ItemWidgetCountdown mOb) {
        Drawable drawable = null;
        if (mOb.getArrIcon() != null) {
            drawable = VectorDrawableCreator.getVector(mContext, mOb.getArrIcon(), mOb.getColorText());
        }
        if (drawable == null) {
            drawable = VectorDrawableCreator.getVectorDefault(mContext, mOb.getColorText());
        }

        String content = mOb.getContent();
        if (content == null) {
            content = mContext.getString(R.string.app_name);
        }
        int[] arrDiff = getTimeDiff(mOb.getTime());

        if (size == 8) {
            // Title fitted with the primary font at size 60; it shrinks only when longer than 10
            // characters.
            drawRectTextFit(mContext, canvas, mPaint, content, mOb.getFont(), 60, new Rect(20, 210, 20 + 440, 210 + 155));

            drawDrawable(canvas, mPaint, drawable, 188, 80);

            // Digits use getFont1 and the unit letters the primary font; cells are centred at x
            // 170, 400 and 630.
            drawTime(mContext, canvas, mPaint, OtherUtils.setNum(arrDiff[0]), "Y", mOb.getFont1(), mOb.getFont(), 170, 130);
            drawTime(mContext, canvas, mPaint, OtherUtils.setNum(arrDiff[1]), "M", mOb.getFont1(), mOb.getFont(), 400, 130);
            drawTime(mContext, canvas, mPaint, OtherUtils.setNum(arrDiff[2]), "D", mOb.getFont1(), mOb.getFont(), 630, 130);

            // The translation moves the hours/minutes row 200 px lower (250 in the square layout)
            // while reusing the same y. The one restore after the branches balances the one save
            // made in either branch.
            canvas.save();
            canvas.translate(0, 50 + 150);

            drawTime(mContext, canvas, mPaint, OtherUtils.setNum(arrDiff[3]), "h", mOb.getFont1(), mOb.getFont(), 520, 130);
            drawTime(mContext, canvas, mPaint, OtherUtils.setNum(arrDiff[4]), "m", mOb.getFont1(), mOb.getFont(), 690, 130);
        } else {
            drawRectTextFit(mContext, canvas, mPaint, content, mOb.getFont(), 100, new Rect(40, 40, 760, 240));

            drawDrawable(canvas, mPaint, drawable, 520, 100);


            drawTime(mContext, canvas, mPaint, OtherUtils.setNum(arrDiff[0]), "Y", mOb.getFont1(), mOb.getFont(), 170, 430);
            drawTime(mContext, canvas, mPaint, OtherUtils.setNum(arrDiff[1]), "M", mOb.getFont1(), mOb.getFont(), 400, 430);
            drawTime(mContext, canvas, mPaint, OtherUtils.setNum(arrDiff[2]), "D", mOb.getFont1(), mOb.getFont(), 630, 430);

            canvas.save();
            canvas.translate(0, 50 + 200);

            drawTime(mContext, canvas, mPaint, OtherUtils.setNum(arrDiff[3]), "h", mOb.getFont1(), mOb.getFont(), 300, 430);
            drawTime(mContext, canvas, mPaint, OtherUtils.setNum(arrDiff[4]), "m", mOb.getFont1(), mOb.getFont(), 500, 430);
        }
        canvas.restore();
    }

    /**
     * Draws the icon as a size x size square centred on (400, pY), then two 4 px rules at pY from
     * x 40 and to x 760, stopping 20 px short of the icon on each side. Size 100 at pY 520 gives
     * the icon 350..450 and rules 40..330 and 470..760. The stroke width stays 4 on the Paint.
     */
    public static void drawDrawable(Canvas canvas, Paint paint, Drawable drawable, int pY, int size) {
        drawable.setBounds(new Rect(400 - size / 2, pY - size / 2, 400 + size / 2, pY + size / 2));
        drawable.draw(canvas);

        paint.setStrokeWidth(4);
        canvas.drawLine(40, pY, 380 - size / 2, pY, paint);
        canvas.drawLine(420 + size / 2, pY, 760, pY, paint);
    }


    /**
     * Centres title in rect at sizeTxt with the given font. Only titles over 10 characters are
     * scaled to fit 90% of the rect's width and height; shorter ones keep sizeTxt. For sizeTxt 60,
     * rect 440 x 155 and a title measuring 600 x 50: width gives 0.9*440/600*60 = 39.6 and height
     * 167.4, so 39.6. The Paint is left centre-aligned.
     */
    private static void drawRectTextFit(Context mContext, Canvas canvas, Paint mPaint, String title, String font1, int sizeTxt, Rect rect) {
        if (font1 != null && !font1.isEmpty()) {
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + font1);
            mPaint.setTypeface(font);
        }

        mPaint.setTextSize(sizeTxt);
        mPaint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();

        mPaint.getTextBounds(title, 0, title.length(), bounds);
        // The baseline comes from bounds measured at sizeTxt, before any shrink, and the halving
        // is integer division.
        float textY = rect.top + (rect.height() + bounds.height()) / 2;

        if (title.length() > 10) {
            float width1 = (float) rect.width() * 0.9f;
            float water1 = (float) bounds.width();
            float hazel1 = width1 / water1 * sizeTxt;

            float height1 = (float) rect.height() * 0.9f;
            float code2 = (float) bounds.height();
            float box = height1 / code2 * sizeTxt;

            mPaint.setTextSize(Math.min(hazel1, box));
        }
        canvas.drawText(title, rect.exactCenterX(), textY, mPaint);
    }

    /**
     * Draws time centred at (x, y) at size 100 in font1, then name at size 40 in fontDay as a
     * superscript to its right. For digits bounds.top is negative, so the label's baseline
     * (bounds.top + 10 + y) sits near the digits' top. Digits 140 wide with top -72 at (400, 430)
     * put the label at (480, 368). The Paint is left left-aligned at size 40.
     */
    private static void drawTime(Context mContext, Canvas canvas, Paint mPaint, String time, String name, String font1, String fontDay, int x, int y) {
        if (font1 != null && !font1.isEmpty()) {
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + font1);
            mPaint.setTypeface(font);
        }

        mPaint.setTextSize(100);
        mPaint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        mPaint.getTextBounds(time, 0, time.length(), bounds);
        canvas.drawText(time, x, y, mPaint);

        mPaint.setTextAlign(Paint.Align.LEFT);
        int xH = x + bounds.width() / 2 + 10, yH = bounds.top + 10 + y;

        mPaint.setTextSize(40);
        if (fontDay != null && !fontDay.isEmpty()) {
            Typeface fontDaty = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + fontDay);
            mPaint.setTypeface(fontDaty);
        }
        canvas.drawText(name, xH, yH, mPaint);
    }

    /**
     * Splits the time until tF into years, months, days, hours and minutes, returned as five ints
     * in that order; a target now or past gives all zeros. Hours and minutes come from the minutes
     * inside the last partial day. Years, months and days come from adding the whole-day count to
     * 1 January of the current year and reading how the calendar fields change, so the current
     * year's month lengths decide the split.
     */
    public static int[] getTimeDiff(long tF) {
        // Whole minutes remaining, truncated toward zero.
        long mSec = (tF - System.currentTimeMillis()) / 60000;
        if (mSec <= 0) return new int[]{0, 0, 0, 0, 0};
        int[] arr = new int[5];

        //Get time
        int min = (int) (mSec % (360 * 24 * 60)) % (30 * 24 * 60) % (24 * 60);

        // min is just the minutes within the current day: 518400 and 43200 are both multiples of
        // 1440, so the chained remainders equal mSec % 1440. 1500 minutes gives 60, so 1 hour 0
        // minutes.
        arr[3] = min / 60;
        arr[4] = min % 60;

        // Whole days, e.g. 1500 minutes gives 1.
        int days = (int) (mSec / (24 * 60));

        // Uses the default time zone; only the day of year is reset, so the time of day stays at
        // now. Starting on 1 January keeps the differences non-negative: months become the landing
        // month index and days the landing day-of-month minus 1.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        int min1 = calendar.get(Calendar.YEAR);
        int min2 = calendar.get(Calendar.MONTH);
        int min3 = calendar.get(Calendar.DAY_OF_MONTH);

        // For example, 400 days from 1 January of a non-leap year lands on 5 February next year:
        // years 1, months 1, days 4.
        calendar.add(Calendar.DAY_OF_YEAR, days);

        arr[0] = calendar.get(Calendar.YEAR) - min1;
        // Years are capped at 99.
        if (arr[0] > 99) arr[0] = 99;
        arr[1] = calendar.get(Calendar.MONTH) - min2;
        arr[2] = calendar.get(Calendar.DAY_OF_MONTH) - min3;
        // Fewer than 365 whole days always reads as 0 years.
        if (days < 365) arr[0] = 0;

        return arr;
    }

    /**
     * Tạo bitmap hình
     */
    private static Bitmap makeBitmapAvatar(String path) {
        // Loads the image at path, or makes a 150 x 150 light grey square when the path is empty
        // or the file does not decode. It returns a copy with corners rounded at radius width / 6,
        // which is 25 for the fallback.
        Bitmap srcAvatar;
        if (path != null && !path.isEmpty())
            srcAvatar = BitmapFactory.decodeFile(path);
        else
            srcAvatar = null;

        if (srcAvatar == null) {
            srcAvatar = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
            Canvas canvas3 = new Canvas(srcAvatar);
            canvas3.drawColor(Color.parseColor("#eeeeee"));
        }

        /*
         * Xử lý hình
         */
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLACK);
        Bitmap result = Bitmap.createBitmap(srcAvatar.getWidth(), srcAvatar.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(result);

        // Integer division happens before the float conversion: a 1000 px wide image gets 166.
        float radius = srcAvatar.getWidth() / 6;
        canvas2.drawRoundRect(new RectF(0, 0, srcAvatar.getWidth(), srcAvatar.getHeight()), radius, radius, mPaint);

        // SRC_IN keeps the source only where the black rounded rectangle is opaque, so the corners
        // end up transparent and the black is fully replaced.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas2.drawBitmap(srcAvatar, 0, 0, mPaint);
        return result;
    }

    /**
     * Scales title to fill 95% of rect in width or height, whichever is tighter, for titles of any
     * length. It then draws the title centred vertically, placed at the rect's left edge, centre
     * or right edge by align. Size is measured at 100 and scaled: for a 665 x 50 rect and a title
     * measuring 400 x 70, width gives 158 and height 67.9, so 67.9. The Paint keeps the chosen
     * alignment and size.
     */
    private static void drawRectTextFit(Canvas canvas, Paint mPaint, String title, Paint.Align align, Rect rect) {
        int sizeTxt = 100;
        mPaint.setTextSize(sizeTxt);
        mPaint.setTextAlign(align);
        Rect bounds = new Rect();

        mPaint.getTextBounds(title, 0, title.length(), bounds);
        float width1 = (float) rect.width() * 0.95f;
        float water1 = (float) bounds.width();
        float hazel1 = width1 / water1 * sizeTxt;

        float height1 = (float) rect.height() * 0.95f;
        float code2 = (float) bounds.height();
        float box = height1 / code2 * sizeTxt;

        mPaint.setTextSize(Math.min(hazel1, box));
        mPaint.getTextBounds(title, 0, title.length(), bounds);

        // Integer halves of the rect and of the re-measured glyph height centre the glyph box,
        // which suits text without descenders.
        float textY = rect.top + rect.height() / 2 + bounds.height() / 2;
        float pX = rect.exactCenterX();
        if (align == Paint.Align.LEFT)
            pX = rect.left;
        else if (align == Paint.Align.RIGHT)
            pX = rect.right;
        canvas.drawText(title, pX, textY, mPaint);
    }

    /**
     * Draws the number at sizeTxt from (pX, pY), then name right after its measured width on the
     * same baseline, at three quarters of the size and alpha 170. Alpha is restored to 255, but
     * the 3/4 size and font1 stay on the Paint; style 7 draws its title with them.
     */
    private static void drawTextTime(Context mContext, Canvas canvas, String days, String name, String font1, int sizeTxt, int pX, int pY, Paint mPaint) {
        Rect bound = new Rect();
        if (font1 != null && !font1.isEmpty()) {
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + font1);
            mPaint.setTypeface(font);
        }
        mPaint.setTextSize(sizeTxt);
        mPaint.getTextBounds(days, 0, days.length(), bound);
        canvas.drawText(days, pX, pY, mPaint);

        int oldx = pX + bound.width();
        mPaint.setTextSize(sizeTxt * 3f / 4);
        mPaint.setAlpha(170);
        canvas.drawText(name, oldx, pY, mPaint);

        mPaint.setAlpha(255);
    }

    /**
     * Draws one tile: a white rounded square of side size centred on (pX, pY), then a gradient
     * over its upper half. The content follows in black with font2, sized to 60% of the tile
     * height, and date goes under it in the caller's colour at msize with font1. The colour is
     * saved first and restored for the label; the shader is cleared and the Paint is left
     * centre-aligned.
     */
    private static void drawNumber(Context mContext, Canvas canvas, String content, String date, String font1, String font2, int pX, int pY, int size, int msize, Paint paint) {
        int oldC = paint.getColor();

        int a = size / 2;
        RectF rect = new RectF(pX - a, pY - a, pX + a, pY + a);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(rect, 20, 20, paint);

        // The gradient runs from translucent grey at the tile's middle line to transparent at its
        // top edge and covers only the upper half.
        paint.setShader(new LinearGradient(pX, pY, pX, pY - a, new int[]{Color.parseColor("#44aaaaaa"), Color.parseColor("#00ffffff")}, null, Shader.TileMode.MIRROR));
        canvas.drawRect(new RectF(pX - a, pY - a, pX + a, pY), paint);
        paint.setShader(null);
        paint.setColor(Color.BLACK);

        //Vẽ số
        if (font2 != null && !font2.isEmpty()) {
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + font2);
            paint.setTypeface(font);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(100);
        Rect bounds = new Rect();
        paint.getTextBounds(content, 0, content.length(), bounds);
        Rect rectNUm = new Rect(pX - a, pY - a, pX + a, pY + a);
        // Scales the size so the glyph height is 60% of the tile: an 80 px tile gives digits about
        // 48 px tall.
        paint.setTextSize(rectNUm.height() * 0.6f / bounds.height() * 100);
        paint.getTextBounds(content, 0, content.length(), bounds);
        canvas.drawText(content, rectNUm.exactCenterX(), rectNUm.top + rectNUm.height() / 2 + bounds.height() / 2, paint);

        //Ve date
        paint.setColor(oldC);
        paint.setTextSize(msize);
        if (font1 != null && !font1.isEmpty()) {
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + font1);
            paint.setTypeface(font);
        }
        // The label baseline sits msize * 4 / 3 below the tile in integer maths: msize 26 gives
        // 34, so at pY 70 with a = 40 the baseline is 144.
        canvas.drawText(date, pX, pY + a + msize * 4 / 3, paint);
    }

    /**
     * Fits time into a size-wide box that reaches pad above and below pY. The name goes into a box
     * from size*7/6 to 2*size right of pX, covering pY to pY + pad; it is drawn at sizeDay because
     * the one-letter names are too short to trigger shrinking. For size 50 at (100, 100), digits
     * fill 100..150 x 75..125 and the label 158..200 x 100..125.
     */
    private static void drawTime(Context mContext, Canvas canvas, Paint mPaint, String time, String name, String font1, String fontDay, int pX, int pY, int size, int sizeDay) {
        if (font1 != null && !font1.isEmpty()) {
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + font1);
            mPaint.setTypeface(font);
        }

        int pad = size / 2;
        drawRectTextFit(canvas, mPaint, time, Paint.Align.CENTER, new Rect(pX, pY - pad, pX + size, pY + pad));
        if (fontDay != null && !fontDay.isEmpty()) {
            Typeface fontDaty = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + fontDay);
            mPaint.setTypeface(fontDaty);
        }
        drawRectTextFit(mContext, canvas, mPaint, name, fontDay, sizeDay, new Rect(pX + size * 7 / 6, pY, pX + size * 2, pY + pad));
    }
}
