/*
 * Static helpers for a launcher's drawing, storage, location and date text. The icon helpers share
 * one path: each builds or decodes a bitmap and hands it to roundIcon, which masks it to a 180 by
 * 180 rounded square. The folder-path helpers all go through makePath, which roots each subfolder
 * under getStore and creates it on first use. getItemAnimation is the only helper that starts a
 * thread: it fetches on a worker thread and answers on the main thread.
 */
package com.dranelio.launcherios.apple.utils;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dranelio.launcherios.apple.item.ItemDownload;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.itemapp.ItemFolder;
import com.dranelio.launcherios.apple.rm.utils.RmUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OtherUtils {

    /**
     * Detaches the view from its parent; a null view, or one whose parent is not a ViewGroup, is
     * left as it is.
     */
    public static void customRemoveView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * A flat rectangle filled with one color, all four corners sharing the same radius in pixels.
     */
    public static GradientDrawable bgIcon(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * The corner radius is a 25th of the screen width, e.g. a 1080 px wide screen gives 43.2 px.
     */
    public static Drawable bgLayout(Context context, int color) {
        return bgIcon(color, context.getResources().getDisplayMetrics().widthPixels / 25f);
    }

    /**
     * The corner radius is 4.5% of the screen width, e.g. 1080 px gives 48.6 px, slightly rounder
     * than bgLayout.
     */
    public static Drawable bgLayoutLibrary(Context context, int color) {
        return bgIcon(color, context.getResources().getDisplayMetrics().widthPixels * 4.5f / 100);
    }

    public static Drawable bgTopSearch(int color, float r) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // Radii come in x,y pairs clockwise from the top-left, so only the two top corners are
        // rounded and the bottom edge stays square.
        drawable.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
        return drawable;
    }

    /**
     * CHANGING is off by default in LayoutTransition; enabling it animates children whose bounds
     * change without being added or removed, here over 250 ms.
     */
    public static LayoutTransition animLayoutSearch() {
        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.CHANGING);
        transition.setDuration(250);
        return transition;
    }

    /**
     * Same as animLayoutSearch, but over 300 ms.
     */
    public static LayoutTransition animLayoutShowMore() {
        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.CHANGING);
        transition.setDuration(300);
        return transition;
    }

    // a stop of -1 is absent (ItemColorDefault)
    private static int[] colors(int cS, int cC, int cE) {
        // Keeps the given stops in their order; a single remaining stop is doubled because a
        // gradient needs two colors, e.g. (-1, red, -1) gives {red, red}. If all three are -1 the
        // array is empty. Because -1 equals opaque white (0xFFFFFFFF), white cannot be passed as a
        // stop.
        ArrayList<Integer> list = new ArrayList<>();
        for (int c : new int[]{cS, cC, cE}) {
            if (c != -1) {
                list.add(c);
            }
        }
        if (list.size() == 1) {
            list.add(list.get(0));
        }
        int[] arr = new int[list.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = list.get(i);
        }
        return arr;
    }

    public static Drawable makeBgColor(int cS, int cC, int cE) {
        // A top-to-bottom gradient of the present stops drawn as an oval, so square bounds give a
        // circle.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors(cS, cC, cE));
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    public static void paintBgColor(Canvas canvas, int w, int h, int c1, int c2, int c3, Paint paint) {
        // The caller's shader is saved and restored so the shared Paint is returned unchanged. The
        // gradient runs vertically from 0 to h with evenly spaced stops (null positions) and
        // clamps past its ends.
        Shader old = paint.getShader();
        paint.setShader(new LinearGradient(0, 0, 0, h, colors(c1, c2, c3), null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(old);
    }

    /**
     * True only when the alpha byte is 0, whatever the RGB bytes hold.
     */
    public static boolean checkTran(int color) {
        return Color.alpha(color) == 0;
    }

    /**
     * Draws the rounded square (42 px corner radius) first; SRC_IN then keeps the bitmap's pixels
     * only where that shape was painted. The source is stretched to fill the whole square,
     * whatever its aspect ratio.
     */
    private static Bitmap roundIcon(Bitmap bitmap) {
        int size = 180;
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rectF = new RectF(0, 0, size, size);
        canvas.drawRoundRect(rectF, 42, 42, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, size, size), paint);
        return output;
    }

    public static Bitmap createIcon(Drawable drawable, Context context) {
        Bitmap bitmap = Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill makes transparent parts of the drawable come out white; a null drawable
        // gives a plain white rounded square.
        canvas.drawColor(Color.WHITE);
        if (drawable != null) {
            drawable.setBounds(0, 0, 180, 180);
            drawable.draw(canvas);
        }
        return roundIcon(bitmap);
    }

    /**
     * Returns null instead of a blank icon when the file cannot be decoded.
     */
    public static Bitmap createIcon(String path, Context context) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        return roundIcon(bitmap);
    }

    /**
     * Same null-on-failure rule as the file variant; decodeResource scales the image for screen
     * density before it is fitted to 180 px.
     */
    public static Bitmap createIcon(int resId, Context context) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (bitmap == null) {
            return null;
        }
        return roundIcon(bitmap);
    }

    /**
     * Writes a PNG, for which the quality argument has no effect, and returns the result of
     * compress. A null bitmap or any I/O error gives false, and try-with-resources closes the
     * stream either way.
     */
    public static boolean saveFile(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable; the internal files
     * folder is then used instead.
     */
    public static String getStore(Context context) {
        File file = context.getExternalFilesDir(null);
        if (file == null) {
            file = context.getFilesDir();
        }
        return file.getAbsolutePath();
    }

    /**
     * Joins the store root and the name, then creates the folder with any missing parents; the
     * path is returned whether or not mkdirs succeeded.
     */
    private static String makePath(Context context, String name) {
        File file = new File(getStore(context) + "/" + name);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String makePathIcon(Context context) {
        return makePath(context, "Icon");
    }

    public static String makePathBackground(Context context) {
        return makePath(context, MyConst.BG_WIDGET);
    }

    public static String makePathPhoto(Context context) {
        return makePath(context, "Photo");
    }

    public static String makePathAvatar(Context context) {
        return makePath(context, MyConst.AVATAR_WIDGET);
    }

    public static String makePathAvatarCountdown(Context context) {
        return makePath(context, MyConst.AVATAR_WIDGET_COUNTDOWN);
    }

    public static String makePathAnimWidget(Context context) {
        return makePath(context, "AnimWeather");
    }

    public static String makePathWallpaper(Context context) {
        return makePath(context, "Wallpaper");
    }

    /**
     * Null when the asset is missing or unreadable, or when decodeStream cannot decode it.
     */
    public static Bitmap getBitmapFromAsset(Context context, String path) {
        try (InputStream inputStream = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The buffer is sized by available() and filled in one read. A read result of -1 becomes 0,
     * giving an empty string, and any exception also gives "".
     */
    public static String getTextInAssets(Context context, String name) {
        try (InputStream inputStream = context.getAssets().open(name)) {
            byte[] buffer = new byte[inputStream.available()];
            int read = inputStream.read(buffer);
            return new String(buffer, 0, Math.max(read, 0), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }




    public static void setIcon(ImageView imageView, ItemApplication app, int px) {
        imageView.setImageBitmap(app.getIcon(imageView.getContext()));
    }

    /**
     * Draws up to nine of the folder's icons row by row in a 3 by 3 grid on a translucent white
     * rounded square. At 180 px a cell is 46 px and the gap is (180 - 138) / 4 = 10 px, so the
     * columns start at 10, 66 and 122. An app with a null icon leaves its slot empty; later icons
     * do not move up.
     */
    public static void makeIconFolder(ImageView imageView, ItemFolder itemFolder) {
        Context context = imageView.getContext();
        int size = 180;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#50ffffff"));
        canvas.drawRoundRect(new RectF(0, 0, size, size), 42, 42, paint);
        // Paint alpha also applies to drawBitmap, so it is reset to opaque after the translucent
        // background color.
        paint.setAlpha(255);
        int cell = size * 26 / 100;
        int space = (size - 3 * cell) / 4;
        List<ItemApplication> apps = itemFolder.getContents();
        for (int i = 0; i < apps.size() && i < 9; i++) {
            Bitmap icon = apps.get(i).getIcon(context);
            if (icon == null) {
                continue;
            }
            int x = space + (i % 3) * (cell + space);
            int y = space + (i / 3) * (cell + space);
            canvas.drawBitmap(icon, null, new Rect(x, y, x + cell, y + cell), paint);
        }
        imageView.setImageBitmap(bitmap);
    }

    /**
     * A 2 by 2 grid of up to four icons on a transparent background: the cell is 180 * 44 / 100 =
     * 79 px and the gap (180 - 158) / 3 = 7 px, so the columns start at 7 and 93.
     * FILTER_BITMAP_FLAG smooths the scaling.
     */
    public static Bitmap makeBitmapWithApps(Context context, ItemApplication... apps) {
        int size = 180;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        int cell = size * 44 / 100;
        int space = (size - 2 * cell) / 3;
        for (int i = 0; i < apps.length && i < 4; i++) {
            Bitmap icon = apps[i].getIcon(context);
            if (icon == null) {
                continue;
            }
            int x = space + (i % 2) * (cell + space);
            int y = space + (i / 2) * (cell + space);
            canvas.drawBitmap(icon, null, new Rect(x, y, x + cell, y + cell), paint);
        }
        return bitmap;
    }

    // live calendar icon: day name on top, day of month below
    public static Bitmap makeCalendar(Context context, int px) {
        // A px of zero or less still yields a 1 by 1 bitmap, because createBitmap rejects sizes
        // that are not positive.
        int size = Math.max(px, 1);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The corner radius scales the way roundIcon's 42 on 180 does, so the calendar matches the
        // other icons at any size.
        canvas.drawRoundRect(new RectF(0, 0, size, size), size * 42f / 180f, size * 42f / 180f, paint);
        Calendar calendar = Calendar.getInstance();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#fd3d39"));
        paint.setTextSize(size / 6f);
        // The y values are text baselines. At 180 px the weekday is 30 px tall with its baseline
        // at 54, and the day number is 90 px tall with its baseline at 144.
        canvas.drawText(dayToString(context, calendar.get(Calendar.DAY_OF_WEEK)), size / 2f, size * 0.3f, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(size / 2f);
        paint.setTypeface(Typeface.DEFAULT);
        canvas.drawText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), size / 2f, size * 0.8f, paint);
        return bitmap;
    }

    /**
     * Scales by scale (at least 1 px a side), then down by radius / 2 and back up with filtering,
     * which smears pixels much as a box blur does. E.g. 1000 by 600 with scale 0.5 and radius 8
     * goes to 500 by 300, then 125 by 75, then 500 by 300. The result keeps the scaled size, not
     * the input size.
     */
    public static Bitmap fastBlur(Bitmap bitmap, float scale, int radius) {
        if (bitmap == null) {
            return null;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // box blur by scaling down and up again
        int factor = Math.max(1, radius / 2);
        Bitmap tiny = Bitmap.createScaledBitmap(small, Math.max(1, width / factor), Math.max(1, height / factor), true);
        return Bitmap.createScaledBitmap(tiny, width, height, true);
    }

    /**
     * Returns the drawable's own bitmap, not a copy, when it has one. Otherwise the drawable is
     * rendered at its intrinsic size; one with no intrinsic size, such as a color, falls back to
     * the screen's width and height.
     */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidthScreen(context);
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : context.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    // {width, height} in px of a widget of size 4 (small), 8 (medium) or 16 (large)
    public static int[] getSizeWidget(Context context, int sizeView) {
        int w = getWidthScreen(context);
        // Sizes are fractions of the screen width. On a 1080 px screen, small is 453 px square,
        // medium is 950 by 453 and large is 950 square. Any other sizeView is treated as small.
        int small = w * 42 / 100;
        if (sizeView == 8) {
            return new int[]{w * 88 / 100, small};
        } else if (sizeView == 16) {
            return new int[]{w * 88 / 100, w * 88 / 100};
        }
        return new int[]{small, small};
    }

    // list of weather animations [{name,data}], answered on the main thread
    public static void getItemAnimation(AnimationItemResult result) {
        // The Handler is bound to the main looper, so the result always runs on the UI thread,
        // whichever thread called this.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<ItemDownload> list = null;
            try {
                // Download and parse failures are swallowed, and a null parse result also becomes
                // an empty list, so the result never receives null.
                list = new Gson().fromJson(RmUtils.getTextWithUrl(ConstMy.FIST + MyConst.LINK_ANIM_WEATHER),
                        new TypeToken<ArrayList<ItemDownload>>() {
                        }.getType());
            } catch (Exception ignored) {
            }
            ArrayList<ItemDownload> items = list == null ? new ArrayList<>() : list;
            handler.post(() -> result.onResultItem(items));
        }).start();
    }

    /**
     * True only when each of the seven animation subfolders exists and holds at least one entry;
     * list() returns null for a missing folder. Calling this also creates the parent AnimWeather
     * folder through makePath.
     */
    public static boolean checkAnimFolder(Context context) {
        String path = makePathAnimWidget(context);
        String[] names = {MyConst.NAME_ANIM_DRIZ, MyConst.NAME_ANIM_RAIN, MyConst.NAME_ANIM_CLOUD, MyConst.NAME_ANIM_SNOW,
                MyConst.NAME_ANIM_ATMO, MyConst.NAME_ANIM_SUN, MyConst.NAME_ANIM_THUN};
        for (String name : names) {
            String[] files = new File(path + "/" + name).list();
            if (files == null || files.length == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Among the last known fixes of the enabled providers, picks the one with the smallest
     * accuracy radius and answers with {latitude, longitude} as strings. No fresh fix is
     * requested. With no fix, a missing permission or any other exception, onShowError runs
     * instead, on the caller's thread.
     */
    @SuppressWarnings("MissingPermission")
    public static void getLocation(Context context, LocationResult result) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (location == null || l.getAccuracy() < location.getAccuracy())) {
                    location = l;
                }
            }
            if (location != null) {
                result.onResult(new String[]{String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())});
                return;
            }
        } catch (Exception ignored) {
        }
        result.onShowError();
    }

    /**
     * Takes the first reverse-geocoding match and prefers the locality, then the sub-admin area,
     * then the admin area, which may be null. Unparsable coordinates, no match or a geocoder
     * failure give "". The geocoder lookup can block while it queries its service.
     */
    public static String getAddress(Context context, String lat, String lon) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(Double.parseDouble(lat), Double.parseDouble(lon), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                if (address.getLocality() != null) {
                    return address.getLocality();
                }
                if (address.getSubAdminArea() != null) {
                    return address.getSubAdminArea();
                }
                return address.getAdminArea();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    // automatic theme: light by day (6:00 - 18:00)
    public static boolean getThemeAuto() {
        // HOUR_OF_DAY runs 0 to 23 in the device time zone, so 18:00 already counts as night.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 6 && hour < 18;
    }

    public static int getWidthScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * NEW_TASK lets a non-activity context start the intent; when no app can handle the link, the
     * exception is swallowed and nothing happens.
     */
    public static void openLink(Context context, String link) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Pads to two digits: 7 gives "07" and 12 stays "12".
     */
    public static String setNum(int num) {
        return num < 10 ? "0" + num : String.valueOf(num);
    }

    /**
     * Two-digit day, full month name and four-digit year, in the default locale and time zone.
     */
    public static String longToDay(Context context, long time) {
        return new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(new Date(time));
    }

    public static String longToDayShort(Context context, long time) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(time));
    }

    /**
     * dayOfWeek is a Calendar constant from 1 (SUNDAY) to 7; index 0 of the short weekday array is
     * an empty string.
     */
    public static String dayToString(Context context, int dayOfWeek) {
        return new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[dayOfWeek];
    }

    /**
     * The same lookup, upper-cased with the default locale's rules.
     */
    public static String getCurrentDayWeekCamel(int dayOfWeek, Context context) {
        String day = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[dayOfWeek];
        return day.toUpperCase(Locale.getDefault());
    }

    // the key list arrives Base64-encoded (inf); text that is not Base64 is returned as it is
    public static String makeString(String text) {
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, and the catch
            // returns the text unchanged.
            return new String(Base64.decode(text, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
