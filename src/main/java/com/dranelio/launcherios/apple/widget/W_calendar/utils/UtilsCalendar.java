/*
 * Builds today's calendar events from the device calendar and paints them into three fixed-size
 * widget bitmaps: a 512 px square, a 1107 by 512 landscape with a month grid, and an 800 px
 * square. getAllCalendar reads the events only if the calendar-read check passes, and each
 * getBmCalendar method calls it itself when given a null list. Each painter draws the background
 * first, then a header, then the events from top down with canvasEvent and canvasOtherEvent. All
 * of them share one Paint whose style, colour and alpha each step resets. Last, each clips the
 * whole bitmap to rounded corners.
 */
package com.dranelio.launcherios.apple.widget.W_calendar.utils;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetCalendar;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.W_calendar.item.ItemEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class UtilsCalendar {
    /**
     * Alpha (out of 255) for secondary text: the "no event" lines, the times, the "other events"
     * summary and the weekend columns of the month grid.
     */
    private static final int alpha = 135;
    //==============================================================================================
    //=============================== get all Events is today ======================================
    //==============================================================================================

    public static ArrayList<ItemEvent> getAllCalendar(Context mContext) {
        // With no calendar permission, the result is an empty list and the provider is never
        // queried.
        ArrayList<ItemEvent> mList = new ArrayList<>();
        if (!checkPer(mContext)) return mList;
        // The instance is reset to local midnight, so time marks the start of today.
        Calendar cTomorrow = Calendar.getInstance();
        cTomorrow.set(Calendar.HOUR_OF_DAY, 0);
        cTomorrow.set(Calendar.MINUTE, 0);
        cTomorrow.set(Calendar.SECOND, 0);
        cTomorrow.set(Calendar.MILLISECOND, 0);
        long time = cTomorrow.getTimeInMillis();
        // Moves the end of the window to 86,300,000 ms after midnight, which is 23:58:20 local
        // time.
        cTomorrow.add(Calendar.MILLISECOND, 86300000);
        // today's instances, so that a repeating event shows on each day it occurs
        Uri.Builder instances = CalendarContract.Instances.CONTENT_URI.buildUpon();
        // The Instances URI takes the begin and end of the window as path segments, in that order.
        ContentUris.appendId(instances, time);
        ContentUris.appendId(instances, cTomorrow.getTimeInMillis());
        // The selection also keeps only instances whose BEGIN falls inside the window, so an event
        // that started yesterday and runs into today is not returned.
        Cursor cursor = mContext.getContentResolver().query(instances.build(), new String[]
                {CalendarContract.Instances.TITLE, CalendarContract.Instances.DESCRIPTION, CalendarContract.Instances.BEGIN, CalendarContract.Instances.END, CalendarContract.Instances.ALL_DAY, CalendarContract.Instances.DISPLAY_COLOR}, "((" + CalendarContract.Instances.BEGIN + " >= " + time + " ) AND ( " + CalendarContract.Instances.BEGIN + " <= " + (cTomorrow.getTimeInMillis()) + " ))", null, null);
        if (null != cursor) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    String title = cursor.getString(0);
                    String description = cursor.getString(1);
                    long startDate = cursor.getLong(2);
                    long endDate = cursor.getLong(3);
                    int allDay = cursor.getInt(4);
                    int color = cursor.getInt(5);
                    // All-day events are always kept. A timed event is kept only if it has not
                    // started yet, so events already under way or over drop out.
                    if (allDay == 1 || startDate >= System.currentTimeMillis()) {
                        mList.add(new ItemEvent(title, description, startDate, endDate, allDay, color));
                    }
                } while (cursor.moveToNext());
                cursor.close();
            } else cursor.close();
        }
        // Sorts all-day events (allDay 1) before timed ones, then by ascending start time.
        if (mList.size() > 0)
            Collections.sort(mList, (o1, o2) -> {
                if (o2.getAllDay() != o1.getAllDay()) return o2.getAllDay() - o1.getAllDay();
                // Every BEGIN lies inside a window under 86,400,000 ms, so the start difference
                // fits in an int when cast.
                return (int) (o1.getStartDate() - o2.getStartDate());
            });
        return mList;
    }

    //==============================================================================================
    //================================ CALENDAR 1 BIG ==============================================
    //==============================================================================================

    public static Bitmap getBmCalendar1(Context mContext, ArrayList<ItemEvent> mList, ItemWidgetCalendar mData) {
        // The weekday name and the day of month both come from the current time.
        Calendar today = Calendar.getInstance();
        String toDay = getToDay(mContext, Calendar.getInstance()).toUpperCase();
        String day = today.get(Calendar.DATE) + "";
        ArrayList<ItemEvent> itemEvent;
        // A null list makes this method load today's events itself. A failure while reading them
        // becomes an empty list, which shows the "no event today" text.
        if (mList==null){
            try {
                itemEvent = getAllCalendar(mContext);
            } catch (Exception e) {
                itemEvent = new ArrayList<>();
            }
        }else itemEvent = mList;

        // The canvas is 512 by 512 px, and every coordinate below assumes that size.
        Bitmap mBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A null or empty font name keeps the default typeface. Otherwise the name is a file under
        // assets/fonts.
        if (mData.getFont()!=null && !mData.getFont().isEmpty())
        paint.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mData.getFont()));
        // The background goes down first so the text is painted over it.
        drawBg(canvas, 512, 512, paint, mData);
        //------setting  to day-------
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth((float) 0.7);
        paint.setColor(mData.getColorToday());
        paint.setTextSize(43);
        canvas.drawText(toDay, 45, 90, paint);
        //-----setting day of dayNumber---------------
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mData.getColorOther());
        paint.setTextSize(113);
        canvas.drawText(day, 45, 200, paint);
        //--------arrow event------------
        if (itemEvent.size() != 0) {
            // Events start at y 270, under the large day number whose baseline is 200.
            int y = 270;
            for (int i = 0; i < itemEvent.size(); i++) {
                // The first event is always drawn in full. y then becomes 270+50+20 = 340 after an
                // all-day event, or 270+110+20 = 400 after a timed one.
                if (i == 0) y = y + canvasEvent(mContext, canvas, paint, y, itemEvent.get(i), 18, mData) + 20;
                else {
                    boolean isAllDay = itemEvent.get(i).getAllDay() == 1;
                    // y is 340 only when the first event was all-day, and because of the sort a
                    // second all-day event can only follow an all-day first. Example with two
                    // all-day events and one timed: the second is drawn at 350 and "1 other event"
                    // at 340+50+40 = 430.
                    if (y == 340 && isAllDay) {
                        canvasOtherEvent(mContext, canvas, paint, itemEvent.size() - 2, y + canvasEvent(mContext, canvas, paint, y + 10, itemEvent.get(i), 18, mData) + 40, mData);
                        break;
                    } else
                        canvasOtherEvent(mContext, canvas, paint, itemEvent.size() - 1, y + 30, mData);
                }
            }
        } else {
            // The empty case writes two dimmed lines in the space the events would fill.
            paint.setTextSize(43);
            paint.setColor(mData.getColorOther());
            paint.setAlpha(alpha);
            canvas.drawText(mContext.getString(R.string.no_event), 45, 350, paint);
            canvas.drawText(mContext.getString(R.string.today).toLowerCase(), 45, 400, paint);
        }
        // The paint may still carry alpha 135 from dimmed text. The mask must be fully opaque, or
        // DST_IN would fade the whole widget.
        paint.setAlpha(255);
        Bitmap bitmap1 = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        // The height is an int, so the division truncates: 512/10 gives a corner radius of 51.
        float radius = bitmap1.getHeight() / 10;
        Canvas tempCanvas = new Canvas(bitmap1);
        tempCanvas.drawRoundRect(0, 0, bitmap1.getWidth(), bitmap1.getHeight(), radius, radius, paint);
        // DST_IN keeps each canvas pixel scaled by the mask's alpha. Only the colour inside the
        // rounded rectangle survives, and the four corners become transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bitmap1, 0, 0, paint);
        paint.setXfermode(null);
        return mBitmap;
    }

    //==============================================================================================
    //================================= CALENDAR 2 Landscape =======================================
    //==============================================================================================
    public static Bitmap getBmCalendar2(Context mContext, ArrayList<ItemEvent> mList, ItemWidgetCalendar mData) {
        // A null list makes this method load today's events. Unlike the square version, no
        // exception is caught here.
        Calendar today = Calendar.getInstance();
        ArrayList<ItemEvent> itemEvent;
        if (mList==null){itemEvent = getAllCalendar(mContext);}
        else itemEvent = mList;
        // The landscape canvas is 1107 by 512 px. Events use the left part, and the month grid
        // starts at x 595.
        Bitmap mBitmap = Bitmap.createBitmap(1107, 512, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawBg(canvas, 1107, 512, paint, mData);
        if (mData.getFont()!=null && !mData.getFont().isEmpty())
        paint.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mData.getFont()));
        //-------Event-------------
        if (itemEvent.size() != 0) {
            // Each event moves y down by its height plus 23. Timed events start at 40, 173, 306
            // and 439.
            int y = 40;
            for (int i = 0; i < itemEvent.size(); i++) {
                // Once y passes 330, only all-day events are still drawn in full. The first timed
                // one is replaced by a summary, and the loop stops.
                if (y > 330) {
                    if (itemEvent.get(i).getAllDay() == 1)
                        y = y + canvasEvent(mContext, canvas, paint, y, itemEvent.get(i), 18, mData) + 23;
                    else {
                        // The count is the number of events not yet drawn. Example: with 6 timed
                        // events, the fourth (i 3) lands at y 439, so "3 other events" is written
                        // there.
                        canvasOtherEvent(mContext, canvas, paint, itemEvent.size() - i, y, mData);
                        break;
                    }
                } else
                    y = y + canvasEvent(mContext, canvas, paint, y, itemEvent.get(i), 18, mData) + 23;
            }
        } else {
            //--- No Event Today-------------
            paint.setTextSize(43);
            paint.setColor(mData.getColorOther());
            paint.setAlpha(alpha);
            canvas.drawText(mContext.getString(R.string.no_event), 45, 256, paint);
            canvas.drawText(mContext.getString(R.string.today).toLowerCase(), 45, 305, paint);
        }
        //------setting to day mContext Right-------
        Calendar calendar = Calendar.getInstance();
        //-------month----------------------
        paint.setColor(mData.getColorToday());
        paint.setTextSize(43);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth((float) 0.7);
        // The month name goes at the top of the right half, in the same style and size as the
        // weekday header of the square widget.
        canvas.drawText(monthToString(mContext, calendar.get(Calendar.MONTH)).toUpperCase(), 595, 90, paint);
        //---to day number----------------------
        paint.setTextSize(36);
        // todayNum and month are read before the calendar is moved to the 1st, because the same
        // instance is then walked day by day.
        int todayNum = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        // Moving to the 1st gives the weekday (Sunday 1 to Saturday 7) from which the first week
        // row starts.
        calendar.set(Calendar.DATE, 1);
        int firstDayOfMonth = 0;
        firstDayOfMonth = calendar.get(Calendar.DAY_OF_WEEK);
        // count is the vertical spacing between grid rows and lengthNum the number of cells. 42
        // cells is a header row plus five week rows of 7.
        int count = 63;
        int lengthNum = 42;
        // A February whose 1st is a Monday gets a header plus four week rows (35 cells) at 72 px
        // spacing.
        if (firstDayOfMonth == 2 && month == 1) {
            lengthNum = 35;
            count = 72;
        } else if (firstDayOfMonth == 7 || firstDayOfMonth == 1) {
            // These months need a sixth week row (49 cells at 56 px spacing). Example: a 31-day
            // month starting Saturday has 5 empty leading cells, and 5+31 = 36 is more than 35.
            if (month == 0 || month == 2 || month == 4 || month == 6 || month == 7 || month == 9 || month == 11 || (firstDayOfMonth == 1 && month != 1)) {
                count = 56;
                lengthNum = 49;
            }
        }
        // istarget turns true once the cell for the 1st has been found. From then on each cell
        // takes the next day.
        boolean istarget = false;
        int y = 0;
        // Cells are filled row by row, seven per row, and the columns run Monday to Sunday.
        for (int i = 0; i < lengthNum; i++) {
            paint.setColor(mData.getColorOther());
            // index is the column. Columns 5 and 6 are Saturday and Sunday, which are dimmed.
            int index = i % 7;
            // setColor on the line before also resets alpha, so each cell starts at full alpha
            // unless dimmed here.
            if (index == 5 || index == 6) paint.setAlpha(alpha);
            else paint.setAlpha(255);
            // y is the 1-based row number. Row 1 is the header of weekday initials.
            if (index == 0) y++;
            // With the default spacing, the header baseline is 90+63 = 153 and the first week row
            // 216.
            int yNum = 90 + y * count;
            int xNum = 595 + index * 72;
            String val = "";
            // In row 1, i runs from 0 to 6, so numToDay gives one initial for each column.
            if (y == 1) val = numToDay(i);
            else if (!istarget) {
                // Cells are skipped until the column's weekday, mapped by getMonth, matches that
                // of the 1st.
                if (firstDayOfMonth == getMonth(index)) {
                    int num = calendar.get(Calendar.DAY_OF_MONTH);
                    boolean isToDay = num == todayNum;
                    val = num + "";

                    // Advancing the shared calendar here is what makes the following cells read
                    // the next days.
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    if (!val.isEmpty()) {
                        if (isToDay) {
                            paint.setStyle(Paint.Style.FILL);
                            paint.setColor(mData.getColorToday());
                            // Today's number sits on a filled circle of radius 34 in the today
                            // colour. The circle is centred a little right of and above the text
                            // baseline.
                            canvas.drawCircle(xNum + 20, yNum - 12, 34, paint);
                            paint.setColor(Color.WHITE);
                        }
                        // Single-digit numbers move 10 px right to line up with two-digit ones.
                        if (val.length() == 1) xNum = xNum + 10;
                        canvas.drawText(val, xNum, yNum, paint);
                    }
                    istarget = true;
                }
            } else {
                // Once the walk crosses into the next month, cells stay empty for the rest of the
                // grid.
                if (month == calendar.get(Calendar.MONTH)) {
                    val = calendar.get(Calendar.DAY_OF_MONTH) + "";
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    if (!val.isEmpty()) {
                        if (val.equals(todayNum + "")) {
                            paint.setStyle(Paint.Style.FILL);
                            paint.setColor(mData.getColorToday());
                            canvas.drawCircle(xNum + 20, yNum - 12, 34, paint);
                            paint.setColor(Color.WHITE);
                        }
                        if (val.length() == 1) xNum = xNum + 10;
                        canvas.drawText(val, xNum, yNum, paint);
                    }
                }
            }
            if (!val.isEmpty()) {
                // the weekday initials' row
                if (y == 1) canvas.drawText(val, xNum + 10, yNum, paint);
            }
        }

        Bitmap bitmap1 = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        paint.setAlpha(255);
        // Corner radius 512/10, truncated to 51. The paint alpha was reset on the line before so
        // the mask is opaque.
        float radius = bitmap1.getHeight() / 10;
        Canvas tempCanvas = new Canvas(bitmap1);
        tempCanvas.drawRoundRect(0, 0, bitmap1.getWidth(), bitmap1.getHeight(), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bitmap1, 0, 0, paint);
        paint.setXfermode(null);
        return mBitmap;
    }


    //==============================================================================================
    //=============================== BIG CALENDAR small icon =======================================
    //==============================================================================================

    public static Bitmap getBmCalendar3(Context mContext, ArrayList<ItemEvent> mList, ItemWidgetCalendar mData) {
        // The header reads weekday, comma, day number and month name.
        Calendar today = Calendar.getInstance();

        String dateAll = getToDay(mContext, today) + ", " + today.get(Calendar.DATE) + " " + UtilsCalendar.monthToString(mContext, today.get(Calendar.MONTH));
        ArrayList<ItemEvent> itemEvent;
        if (mList==null){itemEvent = getAllCalendar(mContext);}
        else itemEvent = mList;
        // The large canvas is 800 by 800 px, and titles here may run to 27 characters instead of
        // 18.
        Bitmap mBitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawBg(canvas, 800, 800, paint, mData);
        if (mData.getFont()!=null && !mData.getFont().isEmpty())
        paint.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/" + mData.getFont()));
        //------setting  to day--------------
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth((float) 0.7);
        paint.setColor(mData.getColorToday());
        paint.setTextSize(45);
        canvas.drawText(dateAll, 45, 90, paint);
        //--------arrow event--------------------
        if (itemEvent.size() != 0) {
            // Events start at 140. Each moves y down by its height plus 32, so timed events fall
            // at 140, 282, 424, 566 and 708.
            int y = 140;
            for (int i = 0; i < itemEvent.size(); i++) {
                int h = 0;
                // Any event starting above y 630 is drawn. Past that, only all-day events still
                // fit in.
                if (y < 630) {
                    h = canvasEvent(mContext, canvas, paint, y, itemEvent.get(i), 27, mData);
                } else {
                    if (itemEvent.get(i).getAllDay() == 1) {
                        h = canvasEvent(mContext, canvas, paint, y, itemEvent.get(i), 27, mData);
                    } else {
                        // Example: with 6 timed events, the fifth (i 4) is at 708, so "2 other
                        // events" is written and the loop ends.
                        canvasOtherEvent(mContext, canvas, paint, itemEvent.size() - i, y, mData);
                        break;
                    }
                }
                // h stays 0 only on the break path, so every drawn event advances y.
                y = y + h + 32;
            }
        } else {
            // The empty message is centred on x 400, the middle of the 800 px canvas.
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(43);
            paint.setColor(mData.getColorOther());
            paint.setAlpha(alpha);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mContext.getString(R.string.no_event_full), 400, 420, paint);
        }
        paint.setAlpha(255);
        Bitmap bitmap1 = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas tempCanvas = new Canvas(bitmap1);
        // This widget uses a fixed radius of 51.2 instead of a tenth of its height.
        float r = 51.2f;
        tempCanvas.drawRoundRect(0, 0, bitmap1.getWidth(), bitmap1.getHeight(), r, r, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bitmap1, 0, 0, paint);
        paint.setXfermode(null);
        return mBitmap;
    }


    //==============================================================================================
    private static String getToDay(Context mContext, Calendar today) {
        // Sunday is the fallback, though DAY_OF_WEEK always returns 1 to 7.
        String toDay = mContext.getString(R.string.sunday);
        // Calendar.DAY_OF_WEEK counts Sunday as 1 through Saturday as 7.
        switch (today.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                toDay = mContext.getString(R.string.sunday);
                break;
            case 2:
                toDay = mContext.getString(R.string.monday);
                break;
            case 3:
                toDay = mContext.getString(R.string.tuesday);
                break;
            case 4:
                toDay = mContext.getString(R.string.wednesday);
                break;
            case 5:
                toDay = mContext.getString(R.string.thursday);
                break;
            case 6:
                toDay = mContext.getString(R.string.friday);
                break;
            case 7:
                toDay = mContext.getString(R.string.saturday);
                break;
        }
        return toDay;
    }

    /**
     * Fills the whole x by y area: with a fixed nearly opaque white when there is no widget data,
     * otherwise with the chosen image or the widget's colours.
     */
    private static void drawBg(Canvas canvas, int x, int y, Paint paint, ItemWidgetCalendar mData) {
        if (mData == null) {
            canvas.drawColor(Color.parseColor("#eeffffff"));
            return;
        }
        // load background image file
        Bitmap bitmap = null;
        // getImBg is used as a file path. A null or empty path skips decoding.
        if (mData.getImBg() != null && !mData.getImBg().isEmpty())
            bitmap = BitmapFactory.decodeFile(mData.getImBg());
        // The image is stretched to the full canvas, because a null source rectangle takes the
        // whole bitmap.
        if (bitmap != null) {
            Rect rect = new Rect(0, 0, x, y);
            canvas.drawBitmap(bitmap, null, rect, null);
        } else {
            // When the file is missing or cannot be decoded, the three widget colours are painted
            // instead.
            OtherUtils.paintBgColor(canvas, x, y, mData.getColor1(), mData.getColor2(), mData.getColor3(), paint);

        }
    }

    //-------------------------- event list---------------------------------
    private static int canvasEvent(Context mContext, Canvas canvas, Paint paint, int y, ItemEvent itemEvent, int ts, ItemWidgetCalendar mData) {
        // The event block is 50 px tall for an all-day event and 110 px for a timed one, which
        // leaves room for the time line. That height is returned so callers can stack blocks.
        int higt = (itemEvent.getAllDay() == 1) ? 50 : 110;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(14);
        paint.setColor(itemEvent.getColor());
        // A coloured bar 14 px wide with round caps marks the event on the left, in the event's
        // own calendar colour.
        canvas.drawLine(45, y, 45, y + higt, paint);
        //---------title Event-----------
        String eTittle;
        if (itemEvent.getTitle() != null && !itemEvent.getTitle().isEmpty())
            eTittle = itemEvent.getTitle();
        else eTittle = mContext.getString(R.string.new_event);
        // Titles longer than ts keep ts-2 characters plus "...". Example: with ts 18, a
        // 25-character title shows 16 characters and the ellipsis.
        if (eTittle.length() > ts) eTittle = eTittle.substring(0, ts - 2) + "...";
        paint.setStrokeWidth(1); //set stroke width
        paint.setStyle(Paint.Style.FILL_AND_STROKE); //set stroke style
        paint.setTextSize(43);
        paint.setColor(mData.getColorOther());
        canvas.drawText(eTittle, 65, y + 42, paint);
        //-----Time------------------------
        if (higt == 110) {
            StringBuilder time = new StringBuilder();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(itemEvent.getStartDate());
            time.append(OtherUtils.setNum(calendar.get(Calendar.HOUR_OF_DAY))).append(":").append(OtherUtils.setNum(calendar.get(Calendar.MINUTE)));
            // The end time is added only when it is later than the start, so an event with no
            // length shows just its start.
            if (itemEvent.getEndDate() > itemEvent.getStartDate()) { //add End date
                time.append(" - ");
                calendar.setTimeInMillis(itemEvent.getEndDate());
                time.append(OtherUtils.setNum(calendar.get(Calendar.HOUR_OF_DAY))).append(":").append(OtherUtils.setNum(calendar.get(Calendar.MINUTE)));
            }
            paint.setTextSize(40);
            paint.setStyle(Paint.Style.FILL);
            // setAlpha after setColor dims the time text while keeping the title colour.
            paint.setAlpha(alpha);
            canvas.drawText(time.toString(), 65, y + 102, paint);
        }
        return higt;
    }

    //-------------------------- other event---------------------------------
    private static void canvasOtherEvent(Context mContext, Canvas canvas, Paint paint, int lenghtList, int y, ItemWidgetCalendar mData) {
        // Draws a short bar in a fixed colour and a dimmed "N other events" line in place of the
        // events that do not fit. The caller computes N.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(14);
        paint.setColor(Color.parseColor("#9fe1e7"));
        canvas.drawLine(45, y, 45, y + 40, paint);
        //---------title Other Event-----------
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(38);
        paint.setColor(mData.getColorOther());
        paint.setAlpha(alpha);
        // The text baseline at y+36 lines up with the 40 px bar.
        canvas.drawText(lenghtList + " " + mContext.getString(R.string.other_event), 65, y + 36, paint);
    }

    //==============================================================================================
    public static String monthToString(Context mContext, int num) {
        // num is a Calendar.MONTH value, 0 for January.
        String iWantToShow = "";
        switch (num) {
            case 0:
                iWantToShow = mContext.getResources().getString(R.string.full_january);
                break;
            case 1:
                iWantToShow = mContext.getResources().getString(R.string.full_february);
                break;
            case 2:
                iWantToShow = mContext.getResources().getString(R.string.full_march);
                break;
            case 3:
                iWantToShow = mContext.getResources().getString(R.string.full_april);
                break;
            case 4:
                iWantToShow = mContext.getResources().getString(R.string.full_may);
                break;
            case 5:
                iWantToShow = mContext.getResources().getString(R.string.full_june);
                break;
            case 6:
                iWantToShow = mContext.getResources().getString(R.string.full_july);
                break;
            case 7:
                iWantToShow = mContext.getResources().getString(R.string.full_august);
                break;
            case 8:
                iWantToShow = mContext.getResources().getString(R.string.full_september);
                break;
            case 9:
                iWantToShow = mContext.getResources().getString(R.string.full_october);
                break;
            case 10:
                iWantToShow = mContext.getResources().getString(R.string.full_november);
                break;
            // Any value outside 0 to 10, including 11, gives December.
            default:
                iWantToShow = mContext.getResources().getString(R.string.full_december);
                break;
        }
        return iWantToShow;
    }

    /**
     * Below API 23, permissions are granted at install, so it returns true. From API 23 on, the
     * runtime READ_CALENDAR grant is checked.
     */
    public static boolean checkPer(Context mContext) {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (mContext.checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED));
    }

    /**
     * Maps a grid column (0 for Monday) to a one-letter weekday initial for the header row.
     */
    public static String numToDay(int num) {
        String i = "T";
        switch (num) {
            case 0:
                i = "M";
                break;
            case 1:
                i = "T";
                break;
            case 2:
                i = "W";
                break;
            case 3:
                i = "T";
                break;
            case 4:
                i = "F";
                break;
            // Columns 5 and 6, Saturday and Sunday, both fall through to "S".
            default:
                i = "S";
                break;
        }
        return i;
    }

    /**
     * Despite its name, it returns the Calendar.DAY_OF_WEEK value for a grid column, so the month
     * grid can find the column of the 1st.
     */
    public static int getMonth(int day) {
        switch (day) { //maps a grid column (Monday first) to Calendar.DAY_OF_WEEK
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 7;
        }
        // Column 6, and any other value, maps to 1, which is Sunday.
        return 1;
    }
}
