/*
 * Renders a day-counter widget into a bitmap 800 pixels wide. The bitmap is 800x377 when size is 8
 * and 800x800 for any other size. getBmDayCounter first paints the background, either from a
 * decoded image file or from a three-color fill. It then sets up one Paint with the text color and
 * an optional asset font, picks the icon and caption, and counts whole days since the stored start
 * time. Next it passes the canvas and that Paint to one of twelve drawContent layouts, chosen by a
 * style index. The layouts share the Paint and change its size, alignment, alpha, style, shader
 * and shadow, so the caller resets these before clipping the result to a rounded rectangle.
 */
package com.dranelio.launcherios.apple.widget.W_daycounter.utils;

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
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetDayCounter;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.utils.VectorDrawableCreator;
import com.dranelio.launcherios.apple.widget.W_countdown.utils.UtilsCountdown;

import java.util.Calendar;
import java.util.TimeZone;

public class UtilsDaysCounter {

    /**
     * Convenience overload that uses the style stored on the item as the layout index.
     */
    public static Bitmap getBmDayCounter(Context context, int size, ItemWidgetDayCounter itemWidgetDayCounter) {
        return getBmDayCounter(context, size, itemWidgetDayCounter.getStyle(), itemWidgetDayCounter);
    }

    /**
     * Builds a new bitmap on every call. Style indexes 0 to 11 select a layout; any other value
     * matches no case and leaves only the background with rounded corners.
     */
    public static Bitmap getBmDayCounter(Context context, int size, int conter, ItemWidgetDayCounter itemWidgetDayCounter) {
        // Width is always 800; only the wide variant (size 8) gets the shorter 377-pixel height.
        int modSize = (size == 8) ? 377 : 800;
        Bitmap bitmap = Bitmap.createBitmap(800, modSize, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(bitmap);
        Bitmap bg = null;
        // A null or empty path skips decoding. A path that cannot be decoded gives null, so both
        // cases fall through to the color fill below.
        if (itemWidgetDayCounter.getImBg() != null && !itemWidgetDayCounter.getImBg().isEmpty())
            bg = BitmapFactory.decodeFile(itemWidgetDayCounter.getImBg());
        if (bg == null) {
            // The gradient colors are painted over the full canvas area for the chosen height.
            OtherUtils.paintBgColor(canvas, 800, modSize, itemWidgetDayCounter.getColor1(), itemWidgetDayCounter.getColor2(), itemWidgetDayCounter.getColor3(), paint);
        }else
            canvas.drawBitmap(bg,null,new Rect(0,0,800,modSize),null);
        // Every layout starts from the item's text color; several switch to white or black partway
        // through.
        paint.setColor(itemWidgetDayCounter.getColorText());
        // The font name is a file under the assets "fonts/" folder; with no name the default
        // typeface stays.
        if (itemWidgetDayCounter.getFont() != null && !itemWidgetDayCounter.getFont().isEmpty())
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + itemWidgetDayCounter.getFont()));
        Drawable drawable = null;
        if (itemWidgetDayCounter.getArrIcon() != null)
            drawable = VectorDrawableCreator.getVector(context, itemWidgetDayCounter.getArrIcon(), itemWidgetDayCounter.getColorText());
        // Covers both a missing icon array and a vector that could not be built from it.
        if (drawable == null) drawable = VectorDrawableCreator.getVectorDefault(context, itemWidgetDayCounter.getColorText());
        String content=itemWidgetDayCounter.getContent();
        // Only null is replaced by the localized default caption; an empty caption is kept and
        // draws nothing.
        if(content==null) content= context.getString(R.string.day_counter);
        // The count is turned into a string here because the layouts compare it with "0" and "1"
        // to choose "Day" over "Days".
        String countDays = "" + getDays(itemWidgetDayCounter.getTime());
        switch (conter) {
            case 0:
                drawContent1(canvas, paint, drawable, content, countDays, size);
                break;
            case 1:
                drawContent2(context,canvas, paint,drawable,content,countDays,size,itemWidgetDayCounter);
                break;
            case 2:
                drawContent3(canvas,paint,itemWidgetDayCounter.getTime(),size);
                break;
            case 3:
                drawContent4(canvas,paint,itemWidgetDayCounter.getTime(),size);
                break;
            case 4:
                drawContent5(context,itemWidgetDayCounter,countDays,canvas,paint,size);
                break;
            case 5:
                drawContent6(context,itemWidgetDayCounter,countDays,canvas,paint,size);
                break;
            case 6:
                drawContent7(context,itemWidgetDayCounter,countDays,content,canvas,paint,size);
                break;
            case 7:
                drawContent8(context,itemWidgetDayCounter,countDays,content,canvas,paint,size);
                break;
            case 8:
                drawContent9(context,itemWidgetDayCounter,countDays,content,canvas,paint,size);
                break;
            case 9:
                drawContent10(itemWidgetDayCounter,countDays,canvas,paint);
                break;
            case 10:
                drawContent11(itemWidgetDayCounter,countDays,content,canvas,paint,size);
                break;
            case 11:
                drawContent12(context,itemWidgetDayCounter,content,countDays,canvas,paint,size,drawable);
                break;
        }
        // The layouts can leave the paint stroked (styles 1, 5, 6, 8), semi-transparent (alpha 130
        // or 200) or in another mode. Without this reset the mask could come out as a thin ring or
        // a translucent shape and erase or fade the widget.
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(null);
        paint.setAlpha(255);

        // Clip the widget to a rounded rectangle
        Bitmap mask = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas1 = new Canvas(mask);
        // The square version uses a fixed 51.2-pixel corner radius. The wide one uses a tenth of
        // the height, and integer division makes that 377 / 10 = 37.
        float r = (size != 8) ? 51.2f : mask.getHeight() / 10;
        // Only the alpha of the mask matters, so the color the layout left on the paint does not
        // affect the result.
        canvas1.drawRoundRect(0, 0, mask.getWidth(), mask.getHeight(), r, r, paint);
        // DST_IN keeps each destination pixel only where the mask is opaque, so the corners
        // outside the rounded rectangle become transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
        return bitmap;
    }

    /**
     * Caption in the top-left corner, icon in the top-right corner, short date in the bottom-right
     * corner and the day count in the bottom-left corner.
     */
    private static void drawContent12(Context context,ItemWidgetDayCounter itemWidgetDayCounter,String content,String countDays,Canvas canvas, Paint paint,int size,Drawable drawable){
        // The starting values are overwritten in both branches below.
        paint.setTextSize(40);
        int yCountDay=60;
        int yContent=75;
        if(size==8){
            paint.setTextSize(30);
            // The argument order is y, x, width: a 50-pixel icon centered at (750, 50).
            drawDrawable(canvas, drawable, 50, 750, 50);
            yCountDay=60;
            yContent=60;
        }else {
            // A 75-pixel icon centered at (740, 60).
            drawDrawable(canvas, drawable, 60, 800 - 60, 75);
            yCountDay=120;
            yContent=75;
        }
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(content, 40, yContent, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        // The date is drawn before drawDays, so it still uses the item's full-alpha text color
        // rather than the dimmed alpha drawDays leaves.
        canvas.drawText(OtherUtils.longToDayShort(context, itemWidgetDayCounter.getTime()), 800-40, canvas.getHeight() - 40, paint);
        // yCountDay is passed as the text size, not as a position: 60 on the wide widget, 120 on
        // the square one. The number's baseline sits 40 pixels above the bottom edge.
        drawDays(canvas, paint, countDays, 40, canvas.getHeight() - 40, yCountDay, false, Paint.Align.LEFT);
    }

    /**
     * Draws a large glowing count and a glowing caption. Each text is drawn twice: first in the
     * text color with a blurred shadow, then in plain white on top. The result is white text with
     * a colored halo.
     */
    private static void drawContent11(ItemWidgetDayCounter itemWidgetDayCounter,String countDays,String content,Canvas canvas, Paint paint,int size){
        // Both gradient stops are the text color, so the shader fills the text with one solid
        // color.
        int[] color={itemWidgetDayCounter.getColorText(),itemWidgetDayCounter.getColorText()};
        paint.setTextSize(240);
        paint.setShadowLayer(15,0,0,color[0]);
        paint.setShader(new LinearGradient(0,0,800,800,color, null, Shader.TileMode.CLAMP));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(countDays,canvas.getWidth()/2,canvas.getHeight()-30,paint);
        // Setting the color to white also restores full alpha before the overlay pass.
        paint.setColor(Color.WHITE);
        paint.setShader(null);
        paint.clearShadowLayer();
        // Clearing the shader and shadow first makes this second pass plain white on top of the
        // glow.
        canvas.drawText(countDays,canvas.getWidth()/2,canvas.getHeight()-30,paint);

        // This size is replaced by 30 on the wide widget.
        paint.setTextSize(40);
        int radiusCoutour,yContent;
        if(size==8){
            paint.setTextSize(30);
            radiusCoutour=5;
            yContent=60;
        }else {
            radiusCoutour=7;
            yContent=75;
        }

        // A smaller blur radius than the count uses, scaled to the smaller caption text.
        paint.setShadowLayer(radiusCoutour,0,0,color[0]);
        // While a shader is set, it supplies the color, so the white set earlier does not tint
        // this glow pass.
        paint.setShader(new LinearGradient(0,0,800,800,color, null, Shader.TileMode.CLAMP));
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(content,40,yContent,paint);
        paint.setColor(Color.WHITE);
        paint.setShader(null);
        paint.clearShadowLayer();
        canvas.drawText(content,40,yContent,paint);
    }

    /**
     * Draws only the day count, centered both ways, with the same colored-glow-then-white
     * technique as style 10.
     */
    private static void drawContent10(ItemWidgetDayCounter itemWidgetDayCounter,String countDays,Canvas canvas, Paint paint){
        int[] color={itemWidgetDayCounter.getColorText(),itemWidgetDayCounter.getColorText()};
        Rect rect=new Rect();
        paint.setTextSize(250);
        // The bounds are measured at size 250 and give the glyph height used for vertical
        // centering.
        paint.getTextBounds(countDays,0,countDays.length(),rect);
        paint.setShadowLayer(15,0,0,color[0]);
        paint.setShader(new LinearGradient(0,0,800,800,color, null, Shader.TileMode.CLAMP));
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline sits half the glyph height below the middle. For example, digits 180 pixels
        // tall on the square canvas give a baseline at 400 + 90 = 490.
        canvas.drawText(countDays,canvas.getWidth()/2,canvas.getHeight()/2+rect.height()/2,paint);
        paint.setColor(Color.WHITE);
        paint.setShader(null);
        paint.clearShadowLayer();
        canvas.drawText(countDays,canvas.getWidth()/2,canvas.getHeight()/2+rect.height()/2,paint);
    }

    /**
     * Layout with an avatar inside a ring and the caption and start date under it. Below that is a
     * band in the text color showing years, months and days in black, with a "days since" line
     * under them.
     */
    private static void drawContent9(Context context, ItemWidgetDayCounter itemWidgetDayCounter,String countDays,String content,Canvas canvas, Paint paint, int size){
        Bitmap avatar= makeBitmapAvatar(context, itemWidgetDayCounter.getAva1());
        String day=OtherUtils.longToDay(context,itemWidgetDayCounter.getTime());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        // Elapsed time since the start date, split into years, months and days
        Calendar oldDate=Calendar.getInstance();
        int yearTemp = oldDate.get(Calendar.YEAR);
        int monthTemp = oldDate.get(Calendar.MONTH);
        int dayTemp = oldDate.get(Calendar.DAY_OF_MONTH);
        oldDate.setTimeInMillis(itemWidgetDayCounter.getTime());
        // Moves the start moment onto today's date while keeping the start's time of day. The
        // difference below is therefore a whole number of days.
        oldDate.set(yearTemp,monthTemp,dayTemp);
        long time=oldDate.getTimeInMillis()-itemWidgetDayCounter.getTime();
        // The difference is read as a UTC moment after the epoch, so its year minus 1970,
        // zero-based month and day-of-month minus one give the split. For example, 400 days is
        // 1971-02-05 UTC, which gives 1 year, 1 month and 4 days.
        oldDate.setTimeZone(TimeZone.getTimeZone("UTC"));
        oldDate.setTimeInMillis(time);
        int year=oldDate.get(Calendar.YEAR)-1970;
        int month=oldDate.get(Calendar.MONTH);
        int days=oldDate.get(Calendar.DATE)-1;
        // A start later than today gives a negative difference, which falls before 1970; only the
        // year is clamped to 0.
        if(year<0) year=0;
        if(size==8){
            int rcir=60;
            paint.setStrokeWidth(4);
            // A 120-pixel avatar centered at (400, 82). The ring around it is stroked with the
            // text color still on the paint.
            drawImage(canvas,120,400,82,avatar);
            canvas.drawCircle(400,82,rcir,paint);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(25);
            canvas.drawText(content,400,178,paint);
            // The date line is drawn slightly translucent under the caption.
            paint.setAlpha(190);
            paint.setTextSize(22);
            canvas.drawText(day,400,210,paint);
            paint.setAlpha(255);
            paint.setColor(itemWidgetDayCounter.getColorText());
            // The band covers the bottom of the wide canvas, from 225 down to its 377-pixel edge.
            canvas.drawRect(0,225,800,377,paint);
            paint.setColor(Color.BLACK);
            int y=0;
            // Only values above 1 take the plural label, so 0 reads "0 month".
            if(month>1){
                drawCountDay(canvas,month+"","months",65,400,288,5,paint);
            }else {
                drawCountDay(canvas,month+"","month",65,400,288,5,paint);
            }
            if(year>1){
                // Only the years column's return value is kept. It is the label baseline, and all
                // three columns share it because they use the same y and text size.
                y=drawCountDay(canvas,year+"","years",65,200,288,5,paint);
            }else {
                y=drawCountDay(canvas,year+"","year",65,200,288,5,paint);
            }
            if(days>1){
                drawCountDay(canvas,days+"","days",65,600,288,5,paint);
            }else {
                drawCountDay(canvas,days+"","day",65,600,288,5,paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            // Short dividers between the three columns end at the label baseline and rise 16
            // pixels.
            canvas.drawLine(300,y-16,300,y,paint);
            canvas.drawLine(500,y-16,500,y,paint);
            paint.setStyle(Paint.Style.FILL);
            // countDays is the whole-day count computed in getBmDayCounter, separate from the
            // years, months and days split above.
            if(countDays.equals("0") || countDays.equals("1"))
                canvas.drawText(countDays+" day since",400,360,paint);
            else
                canvas.drawText(countDays+" days since",400,360,paint);

        }else {
            int rcir=130;
            paint.setStrokeWidth(7);
            // The square version uses a 260-pixel avatar with a 130-pixel ring, centered at (400,
            // 170).
            drawImage(canvas,260,400,170,avatar);
            canvas.drawCircle(400,170,rcir,paint);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(50);
            canvas.drawText(content,400,370,paint);
            paint.setAlpha(190);
            paint.setTextSize(40);
            canvas.drawText(day,400,430,paint);
            paint.setAlpha(255);
            paint.setColor(itemWidgetDayCounter.getColorText());
            // On the square canvas the band runs from 455 to the bottom edge.
            canvas.drawRect(0,455,800,800,paint);
            paint.setColor(Color.BLACK);
            int y=0;
            if(month>1){
                drawCountDay(canvas,month+"","months",150,400,600,10,paint);
            }else {
                drawCountDay(canvas,month+"","month",150,400,600,10,paint);
            }
            if(year>1){
                // The years and days columns sit at x 170 and 630, farther apart than on the wide
                // layout. The dividers below sit halfway between the columns.
                y=drawCountDay(canvas,year+"","years",150,170,600,10,paint);
            }else {
                y=drawCountDay(canvas,year+"","year",150,170,600,10,paint);
            }
            if(days>1){
                drawCountDay(canvas,days+"","days",150,630,600,10,paint);
            }else {
                drawCountDay(canvas,days+"","day",150,630,600,10,paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            canvas.drawLine(275,y-16,275,y,paint);
            canvas.drawLine(525,y-16,525,y,paint);
            paint.setStyle(Paint.Style.FILL);
            if(countDays.equals("0") || countDays.equals("1"))
                canvas.drawText(countDays+" day since",400,760,paint);
            else
                canvas.drawText(countDays+" days since",400,760,paint);
        }
    }

    /**
     * Caption and date are right-aligned at the top right; the day count sits at the bottom left.
     */
    private static void drawContent8(Context context, ItemWidgetDayCounter itemWidgetDayCounter,String countDays,String content,Canvas canvas, Paint paint,int size){
        String day=OtherUtils.longToDay(context,itemWidgetDayCounter.getTime());
        paint.setTextAlign(Paint.Align.RIGHT);
        if(size==8){
            paint.setTextSize(33);
            paint.setAlpha(255);
            canvas.drawText(content,800-40,60,paint);
            // drawDays leaves the paint left-aligned with alpha 130. Alignment is therefore set
            // back to right before the date, and the date is drawn at that reduced alpha.
            drawDays(canvas, paint, countDays, 30, 345, 90, false, Paint.Align.LEFT);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(29);
            canvas.drawText(day,800-40,105,paint);
        }else {
            paint.setTextSize(67);
            paint.setAlpha(255);
            canvas.drawText(content,800-50,100,paint);
            // On the square canvas the number is 160 pixels tall with its baseline at 736.
            drawDays(canvas, paint, countDays, 50, 736, 160, false, Paint.Align.LEFT);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(59);
            canvas.drawText(day,800-50,183,paint);
        }
    }

    /**
     * Avatar ring in the top-left area, caption and date below it, and the day count at the bottom
     * left. Every element lines up on the same left margin.
     */
    private static void drawContent7(Context context, ItemWidgetDayCounter itemWidgetDayCounter,String countDays,String content,Canvas canvas, Paint paint,int size){
        Bitmap avatar= makeBitmapAvatar(context, itemWidgetDayCounter.getAva1());
        String day=OtherUtils.longToDay(context,itemWidgetDayCounter.getTime());
        paint.setTextAlign(Paint.Align.LEFT);
        // The avatar diameter is a third of the height: 377 / 3 = 125 on the wide widget and 800 /
        // 3 = 266 on the square one.
        int r=canvas.getHeight()/3;
        int offset=0;
        int ofsetMargin=0;
        if(size==8){
            ofsetMargin=r/4;
            // Wide: margin 125 / 4 = 31, and the avatar center is (int)(31 + 62.5) = 93 on both
            // axes, so the avatar's left edge meets the margin.
            offset=(int) (ofsetMargin+(float)r/2);
            paint.setTextSize(33);
            paint.setAlpha(255);
            canvas.drawText(content,ofsetMargin,200,paint);
            drawDays(canvas, paint, countDays, ofsetMargin, 345, 90, false, Paint.Align.LEFT);
            paint.setTextSize(29);
            // The date follows drawDays, so it is drawn with the 130 alpha that drawDays leaves on
            // the paint.
            canvas.drawText(day,ofsetMargin,236,paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5);
        }else {
            ofsetMargin=r/5;
            // Square: margin 266 / 5 = 53, and the center is (int)(53 + 133) = 186.
            offset=(int) (ofsetMargin+(float)r/2);
            paint.setTextSize(67);
            paint.setAlpha(255);
            canvas.drawText(content,ofsetMargin,400,paint);
            drawDays(canvas, paint, countDays, ofsetMargin, 736, 160, false, Paint.Align.LEFT);
            paint.setTextSize(59);
            canvas.drawText(day,ofsetMargin,475,paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(7);
        }
        // The ring is stroked at alpha 200. drawImage passes no paint, so the avatar itself is
        // drawn opaque.
        paint.setAlpha(200);
        drawImage(canvas,r,offset,offset,avatar);
        // The ring radius r / 2 uses integer division (62 or 133), matching the avatar bounds
        // drawImage computes.
        canvas.drawCircle(offset,offset,r/2,paint);
    }

    /**
     * Two avatars with the day count and a Day/Days label. They sit side by side around a centered
     * count on the wide widget and diagonally on the square one.
     */
    private static void drawContent6(Context context, ItemWidgetDayCounter itemWidgetDayCounter,String countDays,Canvas canvas, Paint paint, int size){
        Bitmap avatar1= makeBitmapAvatar(context, itemWidgetDayCounter.getAva1());
        Bitmap avatar2= makeBitmapAvatar(context, itemWidgetDayCounter.getAva2());
        paint.setTextAlign(Paint.Align.CENTER);
        if(size==8){
            paint.setTextSize(70);
            // The count and label use the item's text color, which is still on the paint at this
            // point.
            canvas.drawText(countDays,canvas.getWidth()/2,200,paint);
            paint.setTextSize(40);
            if(!countDays.equals("0")&& !countDays.equals("1"))
                canvas.drawText("Days",canvas.getWidth()/2,270,paint);
            else
                canvas.drawText("Day",canvas.getWidth()/2,270,paint);
            int offset=180;
            int w=180;
            // 180-pixel avatars centered vertically at x 180 and 800 - 180 = 620.
            drawImage(canvas,w,offset,canvas.getHeight()/2,avatar1);
            drawImage(canvas,w,canvas.getWidth()-offset,canvas.getHeight()/2,avatar2);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5);
            canvas.drawCircle(offset,canvas.getHeight()/2,(float)w/2,paint);
            canvas.drawCircle(canvas.getWidth()-offset,canvas.getHeight()/2,(float)w/2,paint);
        }else {
            paint.setTextSize(105);
            // Square: the count is centered at (600, 250) in the top-right corner, opposite the
            // first avatar at (216, 225).
            canvas.drawText(countDays,800-200,250,paint);
            paint.setTextSize(85);
            if(!countDays.equals("0")&& !countDays.equals("1"))
                canvas.drawText("Days",200,610,paint);
            else
                canvas.drawText("Day",200,610,paint);
            int offset=216;
            int w=300;
            drawImage(canvas,w,offset,225,avatar1);
            // The second avatar sits at (584, 575), diagonally opposite the first.
            drawImage(canvas,w,800-offset,575,avatar2);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(7);
            canvas.drawCircle(offset,225,(float)w/2,paint);
            canvas.drawCircle(800-offset,575,(float)w/2,paint);
        }
    }

    /**
     * A glowing heart outline behind a glowing count, with the heart drawable itself drawn last on
     * top.
     */
    private static void drawContent5(Context context, ItemWidgetDayCounter itemWidgetDayCounter,String countDays,Canvas canvas, Paint paint, int size){
        // Heart side length: 320 on the wide widget and 640 on the square one.
        int r=(size==8) ? 320 : 640;
        Bitmap bm= Bitmap.createBitmap(r,r, Bitmap.Config.ARGB_8888);
        Canvas canvas1=new Canvas(bm);
        Drawable drawable=context.getDrawable(com.bilali.pksports.R.drawable.ic_heart);
        // Arguments are y, x, width. Both centers are r / 2, so the heart fills the whole
        // offscreen bitmap, bounds 0 to r.
        drawDrawable(canvas1,drawable,r/2,r/2,r);
        int[] color={itemWidgetDayCounter.getColorText(),itemWidgetDayCounter.getColorText()};
        paint.setShadowLayer(15,0,0,color[0]);
        paint.setShader(new LinearGradient(0,0,r,r,color, null, Shader.TileMode.CLAMP));
        // Blurred glow around the heart shape
        BlurMaskFilter blurMaskFilter=new BlurMaskFilter(15, BlurMaskFilter.Blur.OUTER);
        Paint p=new Paint();
        p.setMaskFilter(blurMaskFilter);
        // The extracted alpha-only bitmap can be larger than the source because of the blur.
        // Centering below therefore uses its own width and height rather than r.
        Bitmap extractAlpha = bm.extractAlpha(p,null);
        // An alpha-only bitmap takes its color from the paint, so the glow appears in the
        // text-color gradient with the shadow layer.
        canvas.drawBitmap(extractAlpha,(canvas.getWidth()-extractAlpha.getWidth())/2,(canvas.getHeight()-extractAlpha.getHeight())/2,paint);
        paint.setAlpha(50);
        // A second, faint pass at alpha 50 strengthens the halo.
        canvas.drawBitmap(extractAlpha,(canvas.getWidth()-extractAlpha.getWidth())/2,(canvas.getHeight()-extractAlpha.getHeight())/2,paint);
        paint.setAlpha(255);
        paint.setTextAlign(Paint.Align.CENTER);
        // Square defaults: count at size 160 with baseline 366, and the label 120 pixels lower at
        // size 160 * 5 / 8 = 100.
        int textSize=160;
        int delta=120;
        int trans=366;
        if(size==8){
            textSize=90;
            // Wide values: count size 90 with baseline 174, and the label at 240 with size 90 * 5
            // / 8 = 56.
            delta=66;
            trans=174;
        }
        paint.setTextSize(textSize);
        // The first pass draws the text with the gradient shader and shadow, giving colored
        // glowing text.
        canvas.drawText(countDays,canvas.getWidth()/2,trans,paint);
        paint.setTextSize((textSize*5)/8);
        if(!countDays.equals("0") && !countDays.equals("1"))
            canvas.drawText("Days",canvas.getWidth()/2,trans+delta,paint);
        else
            canvas.drawText("Day",canvas.getWidth()/2,trans+delta,paint);
        paint.setShader(null);
        paint.clearShadowLayer();
        paint.setColor(Color.WHITE);
        // The second pass is plain white text exactly over the glow.
        paint.setTextSize(textSize);
        canvas.drawText(countDays,canvas.getWidth()/2,trans,paint);
        paint.setTextSize((textSize*5)/8);
        if(!countDays.equals("0") && !countDays.equals("1"))
            canvas.drawText("Days",canvas.getWidth()/2,trans+delta,paint);
        else
            canvas.drawText("Day",canvas.getWidth()/2,trans+delta,paint);
        // Arguments are y = height/2 and x = width/2, so the heart is centered on the canvas.
        // Being last, it is drawn over the glow and the text.
        drawDrawable(canvas,drawable,canvas.getHeight()/2,canvas.getWidth()/2,r);
    }

    /**
     * Shows the elapsed time as total months plus remaining days, on two left-aligned lines.
     */
    private static void drawContent4(Canvas canvas, Paint paint, long time,int size){
        // Elapsed time since the start date, split into total months and days
        Calendar oldDate=Calendar.getInstance();
        int yearTemp = oldDate.get(Calendar.YEAR);
        int monthTemp = oldDate.get(Calendar.MONTH);
        int dayTemp = oldDate.get(Calendar.DAY_OF_MONTH);
        oldDate.setTimeInMillis(time);
        oldDate.set(yearTemp,monthTemp,dayTemp);
        long timeDelta=oldDate.getTimeInMillis()-time;
        oldDate.setTimeInMillis(timeDelta);
        int year=oldDate.get(Calendar.YEAR)-1970;
        if(year<0) year=0;
        // Whole years are folded into months. For example, 1 year and 2 months reads "14 months".
        int month=oldDate.get(Calendar.MONTH)+year*12;
        int days=oldDate.get(Calendar.DATE)-1;
        if(size==8){
            // Only values above 1 are plural, so 0 and 1 use "month" and "day".
            if(month>1)
                drawText(canvas,paint,""+month+" months",35,98,80);
            else
                drawText(canvas,paint,""+month+" month",35,98,80);
            if(days>1)
                drawText(canvas,paint,""+days+" days",42,176,55);
            else
                drawText(canvas,paint,""+days+" day",42,176,55);
        }else {
            if(month>1)
                drawText(canvas,paint,""+month+" months",40,120,105);
            else
                drawText(canvas,paint,""+month+" month",40,120,105);
            if(days>1)
                drawText(canvas,paint,""+days+" days",43,232,80);
            else
                drawText(canvas,paint,""+days+" day",43,232,80);
        }
    }

    /**
     * Shows the elapsed time as years, months and days on three left-aligned lines. Each line is
     * smaller and indented slightly more than the one above.
     */
    private static void drawContent3(Canvas canvas, Paint paint, long time,int size){
        // Elapsed time since the start date, split into years, months and days
        Calendar oldDate=Calendar.getInstance();
        int yearTemp = oldDate.get(Calendar.YEAR);
        int monthTemp = oldDate.get(Calendar.MONTH);
        int dayTemp = oldDate.get(Calendar.DAY_OF_MONTH);
        oldDate.setTimeInMillis(time);
        // Today's date with the start's time of day, so the difference is a whole number of days.
        oldDate.set(yearTemp,monthTemp,dayTemp);
        long timeDelta=oldDate.getTimeInMillis()-time;
        // UTC keeps the offset from 1970-01-01 free of local zone shifts when it is split into
        // fields.
        oldDate.setTimeZone(TimeZone.getTimeZone("UTC"));
        oldDate.setTimeInMillis(timeDelta);
        int year=oldDate.get(Calendar.YEAR)-1970;
        int month=oldDate.get(Calendar.MONTH);
        int days=oldDate.get(Calendar.DATE)-1;
        if(year<0) year=0;
        if(size==8){
            if(year>1)
                drawText(canvas,paint,""+year+" years",35,98,80);
            else
                drawText(canvas,paint,""+year+" year",35,98,80);
            if(month>1)
                drawText(canvas,paint,""+month+" months",42,176,55);
            else
                drawText(canvas,paint,""+month+" month",42,176,55);
            if(days>1)
                drawText(canvas,paint,""+days+" days",47,240,35);
            else
                drawText(canvas,paint,""+days+" day",47,240,35);
        }else {
            if(year>1)
                drawText(canvas,paint,""+year+" years",40,120,105);
            else
                drawText(canvas,paint,""+year+" year",40,120,105);
            if(month>1)
                drawText(canvas,paint,""+month+" months",43,232,80);
            else
                drawText(canvas,paint,""+month+" month",43,232,80);
            if(days>1)
                drawText(canvas,paint,""+days+" days",48,330,60);
            else
                drawText(canvas,paint,""+days+" day",48,330,60);
        }
    }

    /**
     * Two avatars in rings, with the icon centered between them, the caption below and the day
     * count under it.
     */
    private static void drawContent2(Context context,Canvas canvas, Paint paint,Drawable drawable, String content, String countDays, int size, ItemWidgetDayCounter itemWidgetDayCounter){
        Bitmap avatar1= makeBitmapAvatar(context, itemWidgetDayCounter.getAva1());
        Bitmap avatar2= makeBitmapAvatar(context, itemWidgetDayCounter.getAva2());
        if(size==8){
            // Arguments are y, x, width: a 75-pixel icon centered at (400, 125), on the line
            // through both avatar centers.
            drawDrawable(canvas, drawable, 125, 400, 75);
            // drawRectText shifts this baseline down by the text height plus 80.
            drawRectText(canvas, paint, content, 200, 60, 40);
            // The centered number with its label to the right, baseline at 248.
            drawDays(canvas, paint, countDays, 400, 248, 60, false, Paint.Align.CENTER);
            int offset=180;
            int w=180;
            // The avatars are 180 pixels wide, centered at x 180 and 620 with y 125, and the rings
            // below match their radius.
            drawImage(canvas,w,offset,125,avatar1);
            drawImage(canvas,w,canvas.getWidth()-offset,125,avatar2);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5);
            canvas.drawCircle(offset,125,(float)w/2,paint);
            canvas.drawCircle(canvas.getWidth()-offset,125,(float)w/2,paint);
        }else {
            // Square: a 95-pixel icon centered at (400, 450), below the avatars rather than
            // between them.
            drawDrawable(canvas, drawable, 450, 400, 95);
            drawRectText(canvas, paint, content, 540, 85, 60);
            drawDays(canvas, paint, countDays, 400, 608, 90, false, Paint.Align.CENTER);
            int offset=216;
            int w=300;
            drawImage(canvas,w,offset,225,avatar1);
            drawImage(canvas,w,800-offset,225,avatar2);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(7);
            canvas.drawCircle(offset,225,(float)w/2,paint);
            canvas.drawCircle(800-offset,225,(float)w/2,paint);
        }
    }

    /**
     * Icon at the top, big centered day count, and caption, drawn in that order. The square and
     * wide sizes differ only in positions and sizes.
     */
    private static void drawContent1(Canvas canvas, Paint paint, Drawable drawable, String content, String countDays, int size) {
        if (size != 8) {
            UtilsCountdown.drawDrawable(canvas, paint, drawable, 400, 85);
            // isDrawable = true raises the Day/Days label toward the top of the digits instead of
            // their bottom.
            drawDays(canvas, paint, countDays, 400, 330, 90, true, Paint.Align.CENTER);
            // The caption baseline ends up at 340 plus the text height plus 120, below the number.
            drawRectText(canvas, paint, content, 340, 85, 60);
        } else {
            UtilsCountdown.drawDrawable(canvas, paint, drawable, 189, 75);
            drawDays(canvas, paint, countDays, 400, 200-60, 60, true, Paint.Align.CENTER);
            drawRectText(canvas, paint, content, 200-51, 60, 40);
        }
    }

    /**
     * Returns the decoded image cropped to a circle on a transparent background. If the path is
     * missing or cannot be decoded, it returns the bundled default avatar asset, which is not
     * cropped.
     */
    public static Bitmap makeBitmapAvatar(Context context, String path) {
        Bitmap avatar = null;
        if (path != null && !path.isEmpty())
            avatar = BitmapFactory.decodeFile(path);
        if (avatar == null)
            return OtherUtils.getBitmapFromAsset(context, "image/im_avatar.png");
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        Bitmap bm = Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        // The circle's diameter equals the bitmap width and it is centered, so a square image is
        // cut to its inscribed circle.
        canvas.drawCircle(bm.getWidth() / 2, bm.getHeight() / 2, bm.getWidth() / 2, paint);
        // SRC_IN keeps the avatar's pixels only where the black circle was drawn; everything
        // outside stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(avatar, 0, 0, paint);
        return bm;
    }

    /**
     * The parameter order is y before x. The drawable's bounds are set to a square of side w
     * centered at (x, y), then it is drawn.
     */
    private static void drawDrawable(Canvas canvas, Drawable drawable, int y, int x, int w) {
        drawable.setBounds(new Rect(x - w / 2, y - w / 2, x + w / 2, y + w / 2));
        drawable.draw(canvas);
    }

    /**
     * Draws a number centered at (x, y) with a label a third of its size below it, and returns the
     * label's baseline so dividers can line up with it. For example, size 65 with digits 46 pixels
     * tall puts a 21-pixel label at 288 + 23 + 5 = 316.
     */
    private static int drawCountDay(Canvas canvas, String number,String text,int scaleText,int x,int y,int offset,Paint paint){
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(scaleText);
        Rect rect=new Rect();
        // The bounds are measured at the number's size before the label size is set.
        paint.getTextBounds(number,0,number.length(),rect);
        canvas.drawText(number,x,y,paint);
        paint.setTextSize(scaleText/3);
        canvas.drawText(text,x,y+rect.height()/2+offset,paint);
        return y+rect.height()/2+offset;
    }

    /**
     * Scales the whole bitmap into an r-by-r square centered at (x, y). The null paint keeps the
     * shared paint's alpha and style from affecting it.
     */
    public static void drawImage(Canvas canvas, int r, int x, int y, Bitmap avatar) {
        canvas.drawBitmap(avatar, null, new Rect(x - r / 2, y - r / 2, x + r / 2, y + r / 2), null);
    }

    /**
     * Draws centered text with its baseline pushed down by the text height plus twice the offset.
     * For example, y 340, offset 60 and text 62 pixels tall give a baseline at 340 + 62 + 120 =
     * 522.
     */
    private static void drawRectText(Canvas canvas, Paint paint, String content, int y, int scaleText, int offset) {
        paint.setTextSize(scaleText);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect rect = new Rect();
        paint.getTextBounds(content, 0, content.length(), rect);
        int h = rect.height();
        // save and restore undo the translation so later drawing on the shared canvas is not
        // shifted.
        canvas.save();
        canvas.translate(0, h + offset * 2);
        canvas.drawText(content, canvas.getWidth() / 2, y, paint);
        canvas.restore();
    }

    /**
     * Draws left-aligned text at the given size; the style 3 and 4 layouts use it for their
     * stacked lines.
     */
    private static void drawText(Canvas canvas,Paint paint,String text,int x,int y,int textSize){
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text,x,y,paint);
    }

    /**
     * Draws the number at (xDays, yDays) with the given alignment, then a smaller "Day" or "Days"
     * label to its right. The paint is always left-aligned afterward. Any alignment other than
     * CENTER takes the second branch, which also leaves alpha at 130.
     */
    public static void drawDays(Canvas canvas, Paint paint, String content, int xDays, int yDays, int scale, boolean isDrawable, Paint.Align align) {
        paint.setTextSize(scale);
        paint.setTextAlign(align);
        Rect rect = new Rect();
        // The bounds are taken at the number's size; their width positions the label and their top
        // or bottom sets its height.
        paint.getTextBounds(content, 0, content.length(), rect);
        canvas.drawText(content, xDays, yDays, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        int y, x;
        if (align == Paint.Align.CENTER) {
            paint.setTextSize(scale / 2);
            // A centered number extends half its width to the right. For example, digits 100
            // pixels wide centered at 400 put the label at 400 + 50 + 20 = 470.
            x = rect.width() / 2 + xDays + 20;
            // rect.bottom is usually 0 or a small positive descent, so the label baseline sits at
            // the number's baseline.
            y = rect.bottom;
            if (isDrawable)
                y = rect.top + 10;
            y += yDays;
        } else {
            // A left-aligned number gets a dimmer, smaller label at two-fifths of its size, 40
            // pixels after the digits end.
            paint.setAlpha(130);
            paint.setTextSize(scale * 2 / 5);
            x = rect.width() + xDays + 40;
            y = rect.bottom;
            if (isDrawable)
                y = rect.top + 10;
            y += yDays;
        }
        // Only the exact strings "0" and "1" take the singular label.
        if (content.equals("0") || content.equals("1"))
            canvas.drawText("Day", x, y, paint);
        else
            canvas.drawText("Days", x, y, paint);
    }

    /**
     * Counts whole days since mTime by truncating the difference in milliseconds, so 2.5 days
     * gives 2.
     */
    private static int getDays(long mTime) {
        long delta = System.currentTimeMillis() - mTime;
        // Dividing by 24, then 3600, then 1000 is the same as dividing by 86,400,000 milliseconds
        // per day.
        int daysSince = (int) (delta / 24 / 3600 / 1000);
        // A start time in the future gives a negative difference, which is shown as 0.
        if (daysSince <= 0)
            daysSince = 0;
        return daysSince;
    }
}
