/*
 * Represents a launchable app on the grid, identified by package and class name and serialized
 * with Gson. It keeps either a bundled resource id in image or a bitmap in icon, plus
 * customisations: a custom icon file path, a replacement label and an icon-change mode that draws
 * a clock or calendar instead. getIcon picks the bitmap to show, checking the mode first, then the
 * path, then the resource id, then the bitmap. The constructors cover loaded apps, built-in
 * entries, stored customisation rows and ItemApp snapshots.
 */
package com.dranelio.launcherios.apple.itemapp;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import com.google.gson.annotations.SerializedName;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.database.item.ItemDataApp;
import com.dranelio.launcherios.apple.item.ItemApp;
import com.dranelio.launcherios.apple.utils.LoadApps;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.W_clock.utils.UtilsClock;

public class ItemApplication extends BaseItem {

    /**
     * Values for appIconChange; the default 0 means no dynamic icon, so getIcon moves on to the
     * path and stored images.
     */
    public static final int APP_CLOCK = 1;
    public static final int APP_CALENDAR = 2;


    @SerializedName("className")
    private final String className;
    @SerializedName("pkg")
    private final String pkg;
    @SerializedName("image")
    private int image;
    private Bitmap icon;
    @SerializedName("system")
    private boolean system;
    @SerializedName("category")
    private int category;
    /**
     * data handle
     */
    public UserHandle userHandle;
    @SerializedName("notificationCount")
    private int notificationCount;
    /**
     * for change data
     */
    @SerializedName("pathIcon")
    private String pathIcon;
    @SerializedName("labelChange")
    private String labelChange;

    @SerializedName("appIconChange")
    private int appIconChange;

    /**
     * Looks up a bundled icon by the lowercased package, so pkg must be non-null; a result of 0
     * means none, and only then is the app drawable turned into the icon bitmap, so only one of
     * image and icon is set here. For system apps "clock" is checked before "calendar", so a
     * package containing both gets APP_CLOCK.
     */
    public ItemApplication(Context context, String label, String pkg, String className, Drawable iconApp, boolean system, int category) {
        super(ITEM_TYPE_APPLICATION, label);
        this.className = className;
        this.pkg = pkg;
        this.system = system;
        int img = LoadApps.getIconApp(pkg.toLowerCase(), system);
        if (img == 0) {
            this.icon = OtherUtils.createIcon(iconApp, context);
        } else {
            this.image = img;
        }
        if (system && pkg.contains("clock")) {
            appIconChange = APP_CLOCK;
        } else if (system && pkg.contains("calendar")) {
            appIconChange = APP_CALENDAR;
        }
        this.category = category;
    }

    /**
     * Always marks the app as system and stores only the resource id; if the lookup returns 0
     * there is no bitmap, and getIcon falls back to the icon_null placeholder unless a path or
     * icon mode is set later.
     */
    public ItemApplication(String label, String pkg, String className, int category) {
        super(ITEM_TYPE_APPLICATION, label);
        this.className = className;
        this.pkg = pkg;
        this.category = category;
        this.system = true;
        this.image = LoadApps.getIconApp(pkg.toLowerCase(), true);
    }

    /**
     * Restores identity and customisations only: the base label is empty, the stored label goes to
     * labelChange, and image, category and system keep their defaults, so getIcon relies on the
     * mode or path, or else shows the placeholder.
     */
    public ItemApplication(ItemDataApp itemDataApp) {
        super(ITEM_TYPE_APPLICATION, "");
        this.pkg = itemDataApp.pkg;
        this.className = itemDataApp.className;
        this.pathIcon = itemDataApp.pathIcon;
        this.labelChange = itemDataApp.label;
        this.appIconChange = itemDataApp.appIconChange;
    }

    /**
     * Reverses the ItemApp snapshot, restoring all eight values it holds; its label returns to the
     * base label.
     */
    public ItemApplication(ItemApp itemApp) {
        super(ITEM_TYPE_APPLICATION, itemApp.getLabel());
        this.pkg = itemApp.getPkg();
        this.className = itemApp.getClassName();
        this.labelChange = itemApp.getLabelChange();
        this.pathIcon = itemApp.getPathIcon();
        this.image = itemApp.getImage();
        this.appIconChange = itemApp.getAppIconChange();
        this.category = itemApp.getCategory();
    }


    public int getAppIconChange() {
        return appIconChange;
    }


    public void setAppIconChange(int appIconChange) {
        this.appIconChange = appIconChange;
    }

    public String getLabelChange() {
        return labelChange;
    }


    public void setLabelChange(String labelChange) {
        this.labelChange = labelChange;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public String getClassName() {
        return className;
    }

    public String getPathIcon() {
        return pathIcon;
    }

    public void setPathIcon(String pathIcon) {
        this.pathIcon = pathIcon;
    }

    public String getPkg() {
        return pkg;
    }

    /**
     * Returns only the bitmap from the first constructor or setIcon; it is null when the icon
     * comes from a resource id.
     */
    public Bitmap getIconApp() {
        if (icon != null) {
            return icon;
        }
        return null;
    }

    public int getImage() {
        return image;
    }

    public boolean isSystem() {
        return system;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public UserHandle getUserHandle() {
        return userHandle;
    }

    public void setUserHandle(UserHandle userHandle) {
        this.userHandle = userHandle;
    }

    public String getComponentName() {
        ComponentName componentName = new ComponentName(pkg, className);
        return componentName.toString();
    }

    /**
     * Builds the icon: the dynamic clock or calendar icon, a custom icon file,
     * a bundled resource with rounded corners, or the loaded app icon.
     */
    public Bitmap getIcon(Context context) {
        if (appIconChange == APP_CALENDAR) {
            // Dynamic icons are sized at 15% of screen width, for example 1080 px wide gives 162
            // px.
            int w = context.getResources().getDisplayMetrics().widthPixels * 15 / 100;
            int h = w;
            return OtherUtils.makeCalendar(context, h);
        } else if (appIconChange == APP_CLOCK) {
            int wid = context.getResources().getDisplayMetrics().widthPixels * 15 / 100;
            // Corner radius is 42/180 of the size, the same ratio as the rounded resource icons:
            // 162 px gives 37.8 px.
            return UtilsClock.bmBgClock(context, wid, wid * 42.0F / 180.0F);
        } else if (pathIcon != null && !pathIcon.isEmpty()) {
            Bitmap b = BitmapFactory.decodeFile(this.pathIcon);
            // A path that fails to decode falls through to the stored images instead of returning
            // null.
            if (b != null) {
                return b;
            }
        }

        if (image != 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), image);
            int w = bm.getWidth();
            // Both sides come from the width, so the output is a square and drawBitmap scales the
            // resource into it.
            int h = bm.getWidth();
            Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            RectF rectF = new RectF(0, 0, w, h);
            // For example, a 180 px wide resource gets 42 px corners.
            float roundPx = w * 42.0F / 180.0F;
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            // SRC_IN keeps the resource pixels only where the rounded rectangle was painted,
            // leaving the corners transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bm, null, rectF, paint);
            return output;
        } else if (icon != null) {
            return icon;
        } else {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_null);
        }
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    public void removeNotificationCount() {
        this.notificationCount = 0;
    }

    public void resetNotification() {
        removeNotificationCount();
    }
}
