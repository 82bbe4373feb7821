/*
 * Renders weather widget images in three sizes onto bitmaps and recolours a root view's background
 * to match the condition. Each getBmWeather variant first checks the data. It then takes the first
 * hourly entry at or after now as the present condition, falling back to the current conditions.
 * It calls drawBg for that condition and draws the timezone text, icon, description, the high/low
 * from daily index 0, and a large temperature. The wider variants add a row of hourly cells with
 * sunrise or sunset cells inserted, and the tallest one adds daily rows. All temperatures go
 * through getTemp, which reads the unit setting from MyShare, and drawBg reports a condition name
 * through NameAnimResult.
 */
package com.dranelio.launcherios.apple.widget.W_weather.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.W_weather.item.Daily;
import com.dranelio.launcherios.apple.widget.W_weather.item.Hourly;
import com.dranelio.launcherios.apple.widget.W_weather.item.ItemWeather;
import com.dranelio.launcherios.apple.widget.W_weather.item.Temp;
import com.dranelio.launcherios.apple.widget.W_weather.item.Weather;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Calendar;
import java.util.Iterator;

public class UtilsWeather {

    /**
     * Draws the 512x512 layout. When data, current, hourly or daily is null, or daily is empty, it
     * returns a blank transparent bitmap without calling drawBg, so the background and name
     * callback stay unchanged.
     */
    public static Bitmap getBmWeather(Context context, ItemWeather data, View layoutRoot, NameAnimResult nameAnimResult) {
        Bitmap bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (data == null || data.getCurrent() == null || data.getHourly() == null || data.getDaily() == null || data.getDaily().size() <= 0)
            return bitmap;

        paint.setColor(Color.WHITE);

        paint.setTextSize(46);
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/IOS_1.otf"));
        canvas.drawText(data.getTimezone(), 55, 90, paint);

        float temp = 0;
        boolean isHourly = false;

        // Hourly dt values are compared in whole seconds, so the millisecond clock is divided
        // down; for example, 5,500 ms becomes 5.
        long time = System.currentTimeMillis() / 1000L;
        // The first entry in list order whose dt is not yet past counts as the present condition,
        // and the break keeps later entries from overwriting it.
        for (Hourly hourly : data.getHourly()) {
            if (hourly.getDt() >= time) {
                isHourly = true;
                drawBg(context, layoutRoot, hourly.getWeather().get(0), nameAnimResult);
                temp = hourly.getTemp();

                canvas.drawBitmap(getIcon(context, hourly.getWeather().get(0)), null, new Rect(55, 290, 110, 345), null);

                paint.setTextSize(43);
                canvas.drawText(hourly.getWeather().get(0).getDescription(), 55, 400, paint);

                Temp temp2 = data.getDaily().get(0).getTemp();
                canvas.drawText("H:" + getTemp(context, temp2.getMax()) + " L:" + getTemp(context, temp2.getMin()), 55, 460, paint);
                break;
            }
        }

        // This is the fallback when every hourly entry is in the past. If current also has no
        // weather entries, only the timezone and a temperature of 0 are drawn, which shows as "0°"
        // or "32°" depending on the unit setting.
        if (!isHourly) {
            if (data.getCurrent().getWeather() != null && data.getCurrent().getWeather().size() > 0) {
                drawBg(context, layoutRoot, data.getCurrent().getWeather().get(0), nameAnimResult);
                canvas.drawBitmap(getIcon(context, data.getCurrent().getWeather().get(0)), null, new Rect(55, 290, 110, 345), null);

                paint.setTextSize(43);
                canvas.drawText(data.getCurrent().getWeather().get(0).getDescription(), 55, 400, paint);

                Temp temp2 = data.getDaily().get(0).getTemp();
                canvas.drawText("H:" + getTemp(context, temp2.getMax()) + " L:" + getTemp(context, temp2.getMin()), 55, 460, paint);

                temp = data.getCurrent().getTemp();
            }
        }

        // The large temperature is drawn last, in a second font loaded from assets, using
        // whichever value one of the branches above chose.
        paint.setTextSize(140);
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/IOS_0.ttf"));
        canvas.drawText(getTemp(context, temp), 55, 235, paint);

        return bitmap;
    }

    /**
     * Draws the 1107x512 layout. It has the same checks and header as getBmWeather, but the icon,
     * description and high/low sit at the right edge, and a row of hourly cells is added at y 256.
     */
    public static Bitmap getBmWeather2(Context context, ItemWeather data, View layoutRoot, NameAnimResult nameAnimResult) {
        Bitmap bitmap = Bitmap.createBitmap(1107, 512, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (data == null || data.getCurrent() == null || data.getHourly() == null || data.getDaily() == null || data.getDaily().size() <= 0)
            return bitmap;

        paint.setColor(Color.WHITE);

        paint.setTextSize(46);
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/IOS_1.otf"));
        canvas.drawText(data.getTimezone(), 55, 90, paint);

        float temp = 0;
        boolean isHourly = false;

        long time = System.currentTimeMillis() / 1000L;
        for (Hourly hourly : data.getHourly()) {
            if (hourly.getDt() >= time) {
                isHourly = true;
                drawBg(context, layoutRoot, hourly.getWeather().get(0), nameAnimResult);
                temp = hourly.getTemp();

                canvas.drawBitmap(getIcon(context, hourly.getWeather().get(0)), null, new Rect(970, 60, 1025, 115), null);

                paint.setTextSize(43);
                // With RIGHT alignment, x 1052 is where the text ends. The alignment persists
                // until the reset before the large temperature, which would otherwise be drawn
                // ending at x 55.
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(hourly.getWeather().get(0).getDescription(), 1052, 172, paint);

                Temp temp2 = data.getDaily().get(0).getTemp();
                canvas.drawText("H:" + getTemp(context, temp2.getMax()) + " L:" + getTemp(context, temp2.getMin()), 1052, 232, paint);
                break;
            }
        }

        if (!isHourly) {
            if (data.getCurrent().getWeather() != null && data.getCurrent().getWeather().size() > 0) {
                drawBg(context, layoutRoot, data.getCurrent().getWeather().get(0), nameAnimResult);
                canvas.drawBitmap(getIcon(context, data.getCurrent().getWeather().get(0)), null, new Rect(970, 60, 1025, 115), null);

                paint.setTextSize(43);
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(data.getCurrent().getWeather().get(0).getDescription(), 1052, 172, paint);

                Temp temp2 = data.getDaily().get(0).getTemp();
                canvas.drawText("H:" + getTemp(context, temp2.getMax()) + " L:" + getTemp(context, temp2.getMin()), 1052, 232, paint);

                temp = data.getCurrent().getTemp();
            }
        }

        long timeNow = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();

        // stt is the cell index, and each cell is 181 px wide, so cell k starts at x = 181k. It
        // starts at -1 so the first drawn cell is 0, and the loop stops once the index reaches 6
        // after an entry's cells are drawn.
        int stt = -1;
        for (Hourly hourly : data.getHourly()) {
            if (hourly.getDt() * 1000L > timeNow) {
                stt++;

                calendar.setTimeInMillis(hourly.getDt() * 1000L);

                drawHourWeather(canvas, paint, stt * 181, 256, 0, OtherUtils.setNum(calendar.get(Calendar.HOUR_OF_DAY)), getTemp(context, hourly.getTemp()), getIcon(context, hourly.getWeather().get(0)));

                // a and b are the seconds from today's sunrise and sunset to this hour. When a
                // lies in [-3600, 0], sunrise falls within the hour after this timestamp. An extra
                // cell with the sunrise time and icon is then inserted after this hour's cell,
                // shifting later cells by 181 px. For example, dt 06:00 and sunrise 06:42 give a =
                // -2520, which produces a cell labelled with 06 and 42. Sunset is checked only
                // when sunrise did not match, and the inserted cell repeats this hour's
                // temperature.
                long a = hourly.getDt() - data.getCurrent().getSunrise();
                long b = hourly.getDt() - data.getCurrent().getSunset();

                if (a <= 0 && a >= -3600) {
                    stt++;

                    calendar.setTimeInMillis(data.getCurrent().getSunrise() * 1000L);
                    drawHourWeather(canvas, paint, stt * 181, 256, 0,
                            OtherUtils.setNum(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + OtherUtils.setNum(calendar.get(Calendar.MINUTE)),
                            getTemp(context, hourly.getTemp()),
                            OtherUtils.getBitmapFromAsset(context, "weather/ic_sunrise.png"));
                } else if (b <= 0 && b >= -3600) {
                    stt++;

                    calendar.setTimeInMillis(data.getCurrent().getSunset() * 1000L);
                    drawHourWeather(canvas, paint, stt * 181, 256, 0,
                            OtherUtils.setNum(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + OtherUtils.setNum(calendar.get(Calendar.MINUTE)),
                            getTemp(context, hourly.getTemp()),
                            OtherUtils.getBitmapFromAsset(context, "weather/ic_sunset.png"));
                }

                if (stt == 6)
                    break;
            }
        }

        paint.setTextSize(140);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/IOS_0.ttf"));
        canvas.drawText(getTemp(context, temp), 55, 235, paint);

        return bitmap;
    }

    /**
     * Draws the 1087x1140 layout. It returns a blank bitmap unless daily has more than six
     * entries. It adds separator lines, a hourly row at y 322 with lower icons, and up to five
     * daily rows.
     */
    public static Bitmap getBmWeather3(Context context, ItemWeather data, View layoutRoot, NameAnimResult nameAnimResult) {
        Bitmap bitmap = Bitmap.createBitmap(1087, 1140, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (data == null || data.getCurrent() == null || data.getHourly() == null || data.getDaily() == null || data.getDaily().size() <= 6)
            return bitmap;

        paint.setColor(Color.WHITE);

        paint.setTextSize(46);
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/IOS_1.otf"));
        canvas.drawText(data.getTimezone(), 55, 90, paint);

        float temp = 0;
        boolean isHourly = false;

        long time = System.currentTimeMillis() / 1000L;
        for (Hourly hourly : data.getHourly()) {
            if (hourly.getDt() >= time) {
                isHourly = true;
                drawBg(context, layoutRoot, hourly.getWeather().get(0), nameAnimResult);
                temp = hourly.getTemp();

                canvas.drawBitmap(getIcon(context, hourly.getWeather().get(0)), null, new Rect(970, 60, 1025, 115), null);

                paint.setTextSize(43);
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(hourly.getWeather().get(0).getDescription(), 1032, 172, paint);

                Temp temp2 = data.getDaily().get(0).getTemp();
                canvas.drawText("H:" + getTemp(context, temp2.getMax()) + " L:" + getTemp(context, temp2.getMin()), 1032, 232, paint);
                break;
            }
        }

        if (!isHourly) {
            if (data.getCurrent().getWeather() != null && data.getCurrent().getWeather().size() > 0) {
                drawBg(context, layoutRoot, data.getCurrent().getWeather().get(0), nameAnimResult);
                canvas.drawBitmap(getIcon(context, data.getCurrent().getWeather().get(0)), null, new Rect(970, 60, 1025, 115), null);

                paint.setTextSize(43);
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(data.getCurrent().getWeather().get(0).getDescription(), 1032, 172, paint);

                Temp temp2 = data.getDaily().get(0).getTemp();
                canvas.drawText("H:" + getTemp(context, temp2.getMax()) + " L:" + getTemp(context, temp2.getMin()), 1032, 232, paint);

                temp = data.getCurrent().getTemp();
            }
        }

        // The 0x50 alpha makes the separator lines translucent white at y 317 and 620, framing the
        // hourly row. The style goes back to FILL so the later text is filled, not outlined.
        paint.setColor(Color.parseColor("#50ffffff"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4);
        canvas.drawLine(55, 317, 1032, 317, paint);
        canvas.drawLine(55, 620, 1032, 620, paint);
        paint.setStyle(Paint.Style.FILL);

        long timeNow = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();

        int stt = -1;
        for (Hourly hourly : data.getHourly()) {
            if (hourly.getDt() * 1000L > timeNow) {
                stt++;

                calendar.setTimeInMillis(hourly.getDt() * 1000L);

                // Passing size 20 moves each icon down 20 px and each temperature down 40 px
                // compared with the medium layout.
                drawHourWeather(canvas, paint, stt * 181, 322, 20, OtherUtils.setNum(calendar.get(Calendar.HOUR_OF_DAY)), getTemp(context, hourly.getTemp()), getIcon(context, hourly.getWeather().get(0)));

                long a = hourly.getDt() - data.getCurrent().getSunrise();
                long b = hourly.getDt() - data.getCurrent().getSunset();

                if (a <= 0 && a >= -3600) {
                    stt++;

                    calendar.setTimeInMillis(data.getCurrent().getSunrise() * 1000L);
                    drawHourWeather(canvas, paint, stt * 181, 322, 20,
                            OtherUtils.setNum(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + OtherUtils.setNum(calendar.get(Calendar.MINUTE)),
                            getTemp(context, hourly.getTemp()),
                            OtherUtils.getBitmapFromAsset(context, "weather/ic_sunrise.png"));
                } else if (b <= 0 && b >= -3600) {
                    stt++;

                    calendar.setTimeInMillis(data.getCurrent().getSunset() * 1000L);
                    drawHourWeather(canvas, paint, stt * 181, 322, 20,
                            OtherUtils.setNum(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + OtherUtils.setNum(calendar.get(Calendar.MINUTE)),
                            getTemp(context, hourly.getTemp()),
                            OtherUtils.getBitmapFromAsset(context, "weather/ic_sunset.png"));
                }

                if (stt == 6)
                    break;
            }
        }

        // Daily rows start from index 1, since index 0 already feeds the high/low line. Rows are
        // 95 px apart, so i=1 is at y 632 and i=5 at y 1012, and the break caps the count at five
        // rows even for longer lists.
        for (int i = 1; i < data.getDaily().size(); i++) {
            drawDaily(context, canvas, paint, 632 + (i - 1) * 95, data.getDaily().get(i));

            if (i == 5)
                break;
        }

        // setColor restores both the white colour and the full alpha that drawDaily may have
        // changed to 210 or light blue.
        paint.setColor(Color.WHITE);
        paint.setTextSize(140);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/IOS_0.ttf"));
        canvas.drawText(getTemp(context, temp), 55, 235, paint);

        return bitmap;
    }

    /**
     * Draws one hourly cell whose left edge is i, with text centred at i+90. The label sits at
     * alpha 210 and the temperature at full alpha, and size pushes the icon down by size and the
     * temperature by twice size. For example, i=362, y=256, size=0 puts the label at (452, 318),
     * the icon in (422,342)-(483,403) and the temperature at y 461. It leaves the paint
     * CENTER-aligned, so callers reset alignment afterwards.
     */
    private static void drawHourWeather(Canvas canvas, Paint paint, int i, int y, int size, String str, String temp, Bitmap bitmap) {
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(35);
        paint.setAlpha(210);
        canvas.drawText(str, i + 90, y + 62, paint);

        paint.setTextSize(42);
        paint.setAlpha(255);
        canvas.drawText(temp, i + 90, y + 205 + 2 * size, paint);

        canvas.drawBitmap(bitmap, null, new Rect(i + 60, y + 86 + size, i + 121, y + 147 + size), null);
    }


    /**
     * Draws one daily row with baselines at y+70. It shows the weekday name, the maximum at full
     * alpha, the minimum at alpha 210, and the day's first weather icon, using LEFT alignment
     * throughout.
     */
    private static void drawDaily(Context context, Canvas canvas, Paint paint, int y, Daily data) {
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.LEFT);
        String str;
        Calendar calendar = Calendar.getInstance();
        // dt is in seconds. The weekday comes from Calendar in the device's default time zone and
        // is turned into text by OtherUtils.dayToString.
        calendar.setTimeInMillis(data.getDt() * 1000L);
        str = OtherUtils.dayToString(context, calendar.get(Calendar.DAY_OF_WEEK));

        paint.setTextSize(42);
        paint.setAlpha(255);
        canvas.drawText(str, 55, y + 70, paint);
        canvas.drawText(getTemp(context, data.getTemp().getMax()), 805, y + 70, paint);

        paint.setAlpha(210);
        canvas.drawText(getTemp(context, data.getTemp().getMin()), 962, y + 70, paint);

        canvas.drawBitmap(getIcon(context, data.getWeather().get(0)), null, new Rect(513, y + 17, 574, y + 78), null);

        // For ids whose hundreds digit is not 8 (for example 500 gives 5), the humidity percentage
        // is drawn in light blue at size 35. Those paint changes carry back to the caller.
        if (data.getWeather().get(0).getId() / 100 != 8) {
            paint.setColor(Color.parseColor("#97dcfc"));
            paint.setTextSize(35);
            canvas.drawText(OtherUtils.setNum(data.getHumidity()) + "%", 610, -2, paint);
        }
    }

    /**
     * Picks a two-colour top-to-bottom gradient from the condition id and day or night, reports
     * getTextWeather's name through the callback, and sets the gradient as layoutRoot's background
     * when that view is not null. Null data defaults to id 800 and night. Day means the icon
     * string has no "n". The corner radius is the screen width divided by 20 in integer math, so a
     * width of 1080 gives 54.
     */
    public static void drawBg(Context context, View layoutRoot, Weather data, NameAnimResult nameAnimResult) {
        int id = 800;
        boolean isDay = false;
        if (data != null) {
            id = data.getId();
            isDay = !data.getIcon().contains("n");
        }

        if (nameAnimResult != null)
            nameAnimResult.onNameResult(getTextWeather(id));

        int[] color;
        // Id 800 is tested before the hundreds-digit groups so it gets its own colours while other
        // 8xx ids share one pair. Groups 2, 3, 6 and 8 have their own gradients, and every other
        // id, 5xx included, takes the final fallback pair.
        if (id == 800) {
            if (isDay) {
                color = new int[]{Color.parseColor("#458fda"), Color.parseColor("#7fb3e9")};
            } else {
                color = new int[]{Color.parseColor("#02061f"), Color.parseColor("#333b56")};
            }
        } else {
            int a = id / 100;
            if (a == 8) {
                if (isDay) {
                    color = new int[]{Color.parseColor("#5083ad"), Color.parseColor("#83a5c1")};
                } else {
                    color = new int[]{Color.parseColor("#1c2429"), Color.parseColor("#424452")};
                }
            } else if (a == 2) {
                if (isDay) {
                    color = new int[]{Color.parseColor("#6a7277"), Color.parseColor("#768590")};
                } else {
                    color = new int[]{Color.parseColor("#050d20"), Color.parseColor("#313443")};
                }
            } else if (a == 3) {
                if (isDay) {
                    color = new int[]{Color.parseColor("#7e8d98"), Color.parseColor("#778692")};
                } else {
                    color = new int[]{Color.parseColor("#373a3c"), Color.parseColor("#1a1d1f")};
                }
            } else if (a == 6) {
                if (isDay) {
                    color = new int[]{Color.parseColor("#6d94b7"), Color.parseColor("#79aed5")};
                } else {
                    color = new int[]{Color.parseColor("#1c2429"), Color.parseColor("#424452")};
                }
            } else {
                if (isDay) {
                    color = new int[]{Color.parseColor("#637481"), Color.parseColor("#505d6b")};
                } else {
                    color = new int[]{Color.parseColor("#373a3c"), Color.parseColor("#1a1d1f")};
                }
            }
        }

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, color);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(context.getResources().getDisplayMetrics().widthPixels / 20);
        if (layoutRoot != null) {
            layoutRoot.setBackground(gradientDrawable);
        }
    }

    /**
     * Maps an id by its hundreds digit, so 701 gives "atmosphere", 800 gives "sun" and 801 gives
     * "cloud". Any unmatched digit, including 0 or negative ids, falls through to "atmosphere".
     */
    private static String getTextWeather(int id) {
        int a = id / 100;
        switch (a) {
            case 2:
                return "thunderstorm";
            case 3:
                return "drizzle";
            case 5:
                return "rain";
            case 6:
                return "snow";
            case 8:
                if (id == 800) {
                    return "sun";
                }
                return "cloud";
        }

        return "atmosphere";
    }

    /**
     * When the MyShare setting is true, the value is shown as given; otherwise it is converted
     * with tmp*1.8+32. The int cast truncates toward zero, so 21.9 shows "21°" or, converted,
     * 71.42 shows "71°", and -0.5 shows "0°".
     */
    public static String getTemp(Context context, float tmp) {
        if (MyShare.getTemp(context)) {
            return (int) (tmp) + "°";
        }
        return (int) (tmp * 1.8F + 32.0F) + "°";
    }

    /**
     * The icon asset is looked up as weather/ followed by the entry's icon string and .png.
     */
    private static Bitmap getIcon(Context context, Weather weather) {
        return OtherUtils.getBitmapFromAsset(context, "weather/" + weather.getIcon() + ".png");
    }

    /**
     * Reads the whole response line by line and joins the lines without separators, using the
     * platform default charset. Any exception returns "", so an empty result can mean either a
     * failure or an empty body.
     */
    public static String getText(String url) {
        StringBuilder content = new StringBuilder();
        try {
            URL url1 = new URL(url);

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(url1.openStream()));
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                content.append(line);
            }
            bufferedReader.close();
        } catch (Exception e) {
            return "";
        }
        return content.toString();
    }

    /**
     * Receives the condition name from getTextWeather each time drawBg runs with a non-null
     * listener.
     */
    public interface NameAnimResult {
        void onNameResult(String nameAnim);
    }

}
