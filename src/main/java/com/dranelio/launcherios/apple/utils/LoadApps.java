/*
 * Finds the launchable activities on the device and turns each one into an ItemApplication that
 * carries its label, icon, system flag, category and user profile. On API 26 and up, every path
 * walks the LauncherApps profiles and their activity lists. Below that, it queries the package
 * manager for MAIN/LAUNCHER activities and tags each result with the calling process's user. The
 * two bulk loaders scan on a new thread and hand the finished lists back through a main-looper
 * Handler to a LoadAppsResult callback, while the lookup helpers scan synchronously and return the
 * first match. getCategory and getIconApp map package names to a category or to a bundled
 * drawable, and the shortcut helpers read up to four app shortcuts.
 */
package com.dranelio.launcherios.apple.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.UserHandle;
import android.view.View;
import android.widget.Toast;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.database.MyDatabase;
import com.dranelio.launcherios.apple.database.item.ItemLibrary;
import com.dranelio.launcherios.apple.dialog.DialogLoad;
import com.dranelio.launcherios.apple.item.ItemApp;
import com.dranelio.launcherios.apple.item.ItemShortcut;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.rm.MyApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds static helpers and keeps no state, so nothing is cached between calls and every lookup
 * rescans the installed activities.
 */
public class LoadApps {
    /**
     * Builds the full app list for the home screen on a background thread. When both package and
     * class match a row from MyDatabase, that row's stored category replaces the scanned one, and
     * entries from this app's own package go to the front. The list goes to MyApp.makeArr and then
     * to loadAppsResult on the main thread, with null as the second list.
     */
    public static void readAllApps(final View view, final Context context, final LoadAppsResult loadAppsResult) {
        // Only the worker thread fills this list, and the handler reads it after message 1, which
        // is sent once the scan is finished.
        final ArrayList<ItemApplication> apps = new ArrayList<>();
        // Bound to the main looper, so the Toast, makeArr and the callback run on the UI thread
        // whatever thread called readAllApps.
        final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 2)
                    Toast.makeText(context, R.string.load_error, Toast.LENGTH_LONG).show();
                else if (msg.what == 1) {
                    ((MyApp) context.getApplicationContext()).makeArr(apps);
                    // The second argument is null here; only realAllApps fills an "others" list.
                    loadAppsResult.onListenApps(apps, null);
                }
                return true;
            }
        });
        // The database read, the package queries and the icon loading all run off the calling
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The stored category overrides are read once, before the scan. When the result is
                // null or empty, each app keeps the category from getCategory.
                ArrayList<ItemLibrary> itemLibraries = MyDatabase.getAllCategory(context);
                // Walking every LauncherApps profile means the same package can appear once per
                // user, each time with its own UserHandle.
                if (Build.VERSION.SDK_INT >= 26) {
                    LauncherApps launcher = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                    List<UserHandle> users = launcher.getProfiles();
                    for (UserHandle user : users) {
                        // A null package name asks for every launchable activity of this user.
                        List<LauncherActivityInfo> lai = launcher.getActivityList(null, user);
                        for (LauncherActivityInfo ri : lai) {
                            String pkg = ri.getComponentName().getPackageName();
                            String className = ri.getName();
                            // FLAG_SYSTEM is tested bitwise, so the other flag bits don't affect
                            // isSystem.
                            boolean isSystem = (ri.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                            String name = ri.getLabel().toString();
                            // A density of 0 asks the platform for the icon at its default
                            // density.
                            Drawable drawable = ri.getIcon(0);
                            int category = getCategory(ri.getApplicationInfo(), pkg);
                            ItemApplication app = new ItemApplication(context, name, pkg, className, drawable, isSystem, category);
                            app.setUserHandle(user);
                            // A linear search per app where the first match wins: with two stored
                            // rows for the same package and class, only the earlier row's category
                            // is applied.
                            if (itemLibraries != null && itemLibraries.size() > 0) {
                                for (ItemLibrary itemLibrary : itemLibraries) {
                                    if (itemLibrary.pkg.equals(pkg) && itemLibrary.className.equals(className)) {
                                        app.setCategory(itemLibrary.category);
                                        break;
                                    }
                                }
                            }
                            // Each entry from this app's own package is inserted at index 0, so it
                            // leads the list. When there are several, the last one scanned ends up
                            // first.
                            if (pkg.equals(context.getPackageName())) {
                                apps.add(0, app);
                            } else {
                                apps.add(app);
                            }
                        }
                    }
                } else {
                    // Fallback below API 26: only the current user's MAIN/LAUNCHER activities are
                    // found, so every entry gets Process.myUserHandle().
                    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                    List<ResolveInfo> lai = context.getPackageManager().queryIntentActivities(mainIntent, 0);
                    for (ResolveInfo ri : lai) {
                        String pkg = ri.activityInfo.packageName;
                        String className = ri.activityInfo.name;
                        ItemApplication app = new ItemApplication(context, ri.loadLabel(context.getPackageManager()).toString(), pkg, className,
                                ri.loadIcon(context.getPackageManager()), (ri.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0,
                                getCategory(ri.activityInfo.applicationInfo, pkg));
                        app.setUserHandle(Process.myUserHandle());
                        if (itemLibraries != null && itemLibraries.size() > 0) {
                            for (ItemLibrary itemLibrary : itemLibraries) {
                                if (itemLibrary.pkg.equals(pkg) && itemLibrary.className.equals(className)) {
                                    app.setCategory(itemLibrary.category);
                                    break;
                                }
                            }
                        }
                        if (pkg.equals(context.getPackageName())) {
                            apps.add(0, app);
                        } else {
                            apps.add(app);
                        }
                    }
                }
                //Waiting create view apps homescreen.
                if (MyShare.getSizes(context)[0] == 0) {
                    // Spins on the worker thread until the view has a non-zero width. This happens
                    // only when the first value from MyShare.getSizes is 0, and the result is not
                    // delivered until the loop ends.
                    while (view.getWidth() == 0) {

                    }
                }
                // Message 1 makes the handler call makeArr and the callback on the main thread.
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Splits the installed launchable apps into two lists. "apps" holds entries rebuilt from the
     * saved itemApps that still match an installed package and class, in itemApps order. "others"
     * holds the scanned apps left unmatched. A DialogLoad is shown on the calling thread while the
     * worker runs.
     */
    public static void realAllApps(final Context context, final ArrayList<ItemApp> itemApps, final LoadAppsResult loadAppsResult) {
        final DialogLoad dialog = new DialogLoad(context);
        dialog.show();
        final ArrayList<ItemApplication> apps = new ArrayList<>();
        final ArrayList<ItemApplication> others = new ArrayList<>();
        // A main-looper handler, as in readAllApps, and the place where the dialog gets closed.
        final Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 2)
                    Toast.makeText(context, R.string.load_error, Toast.LENGTH_LONG).show();
                else if (msg.what == 1) {
                    loadAppsResult.onListenApps(apps, others);
                }
                // The dialog is cancelled on whatever message arrives, so both the success path
                // and the error path close it.
                dialog.cancel();
                return true;
            }
        });

        // Scanning and matching run on a worker thread while the dialog is showing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The raw scan result. Entries are removed as they are matched to saved items, so
                // whatever remains becomes the "others" list.
                final ArrayList<ItemApplication> lastApp = new ArrayList<>();
                // On API 26 and up, activities of this app's own package are kept; only the older
                // branch below skips them.
                if (Build.VERSION.SDK_INT >= 26) {
                    LauncherApps launcher = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                    List<UserHandle> users = launcher.getProfiles();
                    for (UserHandle user : users) {
                        List<LauncherActivityInfo> lai = launcher.getActivityList(null, user);
                        for (LauncherActivityInfo ri : lai) {
                            String pkg = ri.getComponentName().getPackageName();
                            ItemApplication app = new ItemApplication(context, ri.getLabel().toString(), pkg, ri.getName(), ri.getIcon(0),
                                    (ri.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0, getCategory(ri.getApplicationInfo(), pkg));
                            app.setUserHandle(user);
                            lastApp.add(app);
                        }
                    }
                } else {
                    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                    List<ResolveInfo> lai = context.getPackageManager().queryIntentActivities(mainIntent, 0);
                    for (ResolveInfo ri : lai) {
                        String pkg = ri.activityInfo.packageName;
                        // On older APIs this keeps this app's own activities out of both result
                        // lists.
                        if (!pkg.equals(context.getPackageName())) {
                            ItemApplication app = new ItemApplication(context, ri.loadLabel(context.getPackageManager()).toString(), pkg, ri.activityInfo.name,
                                    ri.loadIcon(context.getPackageManager()), (ri.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0,
                                    getCategory(ri.activityInfo.applicationInfo, pkg));
                            app.setUserHandle(Process.myUserHandle());
                            lastApp.add(app);
                        }
                    }
                }
                // A null itemApps means nothing was saved, so every scanned app ends up in
                // "others".
                if (itemApps != null) {
                    for (ItemApp itemApp : itemApps) {
                        for (Iterator<ItemApplication> iapp = lastApp.iterator(); iapp.hasNext(); ) {
                            try {
                                ItemApplication app = iapp.next();
                                // Matching needs both class name and package, so for an app with
                                // several launcher activities each saved entry pairs with its
                                // exact activity.
                                if (itemApp.getClassName().equals(app.getClassName())
                                        && itemApp.getPkg().equals(app.getPkg())) {
                                    // The entry that goes into "apps" is built from the saved
                                    // item, not from the scanned one.
                                    ItemApplication itemApplication = new ItemApplication(itemApp);
                                    // When the saved item's image is 0, the icon loaded from the
                                    // scan is set on the new entry.
                                    if (itemApp.getImage() == 0) {
                                        itemApplication.setIcon(app.getIconApp());
                                    }
                                    apps.add(itemApplication);
                                    lastApp.remove(app);
                                }
                            } catch (Exception e) {
                                e.toString();
                                break;
                            }
                        }
                    }
                }
                if (lastApp.size() > 0) {
                    others.addAll(lastApp);
                }
                // Only message 1 is sent here. "others" is always a list and never null, even when
                // it is empty.
                mHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Maps a package name to a bundled drawable resource id, or returns 0 when none applies. Exact
     * package names are checked first. When isContains is true, unknown names fall through to
     * substring tests in a fixed order and the first hit wins. For example, a name containing both
     * "call" and "recorder" gets ic_phone, because the dialer test comes before the recorder test.
     */
    public static int getIconApp(final String pkg, final boolean isContains) {
        switch (pkg) {
            case "com.google.android.youtube":
                return R.drawable.youtube_icon;
            case "com.google.android.googlequicksearchbox":
                return R.drawable.google_icon;
            case "org.telegram.messenger":
                return R.drawable.ic_telegram;
            case "com.shazam.android":
                return R.drawable.ic_shazam;
            case "com.viber.voip":
                return R.drawable.viber_icon;
            case "com.whatsapp":
                return R.drawable.whatsapp_icon;
            case "jp.naver.line.android":
                return R.drawable.line_icon;
            case "com.google.android.apps.messaging":
                return R.drawable.ic_message;
            case "com.discord":
                return R.drawable.ic_discord;
            case "com.android.vending":
                return R.drawable.store_icon;
            case "com.android.contacts":
            case "com.google.android.contacts":
                return R.drawable.contact_icon;
            case "com.android.camera2":
            case "com.google.android.GoogleCamera":
                return R.drawable.camera_icon;
            case "com.instagram.android":
                return R.drawable.instagram_icon;
            case "flipboard.app":
                return R.drawable.flipboard_icon;
            case "com.google.android.deskclock":
                return R.drawable.clock_icon;
            case "com.pinterest":
                return R.drawable.ic_pinterest;
            case "com.google.android.gm":
                return R.drawable.gmail_icon;
            case "com.google.android.apps.tachyon":
                return R.drawable.ic_facetime;
            case "com.google.android.dialer":
            case "com.android.dialer":
                return R.drawable.ic_phone;
            case "com.google.android.apps.nbu.files":
                return R.drawable.ic_files;
            case "com.dropbox.android":
                return R.drawable.dropbox_icon;
            case "com.twitter.android":
                return R.drawable.twitter_icon;
            case "com.google.android.apps.docs":
                return R.drawable.drive_icon;
            case "com.google.android.apps.maps":
                return R.drawable.google_maps_icon;
            case "com.google.android.calculator":
                return R.drawable.calculator_icon;
            case "com.android.chrome":
                return R.drawable.chrome_icon;
            case "com.ss.android.ugc.trill":
                return R.drawable.ic_tik_tok;
            case "com.google.android.videos":
                return R.drawable.ic_tv;
            case "com.netflix.mediaclient":
                return R.drawable.ic_netflix;
            case "com.google.android.apps.photos":
                return R.drawable.photos_icon;
            case "com.google.android.calendar":
                return R.drawable.calendar_icon;
            case "com.spotify.music":
                return R.drawable.spotify_icon;
            case "com.ubercab":
                return R.drawable.uber_icon;
            case "com.facebook.katana":
                return R.drawable.facebook_icon;
            case "com.android.settings":
                return R.drawable.settings_icon;
            case "com.google.android.apps.books":
                return R.drawable.ic_book;
            case "com.google.android.apps.chromecast.app":
                return R.drawable.ic_home;
            case "deezer.android.app":
                return R.drawable.ic_deezer;
            case "com.google.android.keep":
                return R.drawable.notes_icon;
            case "com.google.android.apps.youtube.music":
                return R.drawable.music_icon;
            case "com.google.android.apps.magazines":
                return R.drawable.ic_news;
            case "com.snapchat.android":
                return R.drawable.snapchat_icon;
            case "com.xiaomi.hm.health":
                return R.drawable.ic_mifit;
            case "com.helping.mualim.saltana.oman.alaktarooni":
                return R.drawable.icon_app_launcher;
            default:
                // With isContains false, only the exact matches above can produce an icon.
                if (!isContains) {
                    return 0;
                } else if (pkg.contains("clock")) {
                    return R.drawable.clock_icon;
                } else if (pkg.contains("calendar")) {
                    return R.drawable.calendar_icon;
                } else if (pkg.contains("setting")) {
                    return R.drawable.settings_icon;
                } else if (pkg.contains("camera")) {
                    return R.drawable.camera_icon;
                } else if (pkg.contains("messaging") || pkg.contains("message")) {
                    return R.drawable.ic_message;
                } else if (pkg.contains("photo") || pkg.contains("gallery")) {
                    return R.drawable.photos_icon;
                } else if (pkg.contains("calculator")) {
                    return R.drawable.calculator_icon;
                } else if (pkg.contains("browser")) {
                    return R.drawable.safari_icon;
                } else if (pkg.contains("contact")) {
                    return R.drawable.contact_icon;
                } else if (pkg.contains("dialer") || pkg.contains("call")) {
                    return R.drawable.ic_phone;
                } else if (pkg.contains("video")) {
                    return R.drawable.ic_videos;
                } else if (pkg.contains("smart") || pkg.contains("home")
                        || pkg.contains("connect")) {
                    return R.drawable.ic_home;
                } else if (pkg.contains("file")) {
                    return R.drawable.ic_files;
                } else if (pkg.contains("note")) {
                    return R.drawable.notes_icon;
                } else if (pkg.contains("music")) {
                    return R.drawable.music_icon;
                } else if (pkg.contains("recorder") || pkg.contains("voice")
                        || pkg.contains("record")) {
                    return R.drawable.voice_memos_icon;
                } else if (pkg.contains("compass")) {
                    return R.drawable.compass_icon;
                } else if (pkg.contains("health")) {
                    return R.drawable.health_icon;
                } else if (pkg.contains("map")) {
                    return R.drawable.ic_ap_maps;
                } else if (pkg.contains(".book")) {
                    return R.drawable.ic_book;
                } else if (pkg.contains("radio")) {
                    return R.drawable.ic_radio;
                } else if (pkg.contains("stocks")) {
                    return R.drawable.ic_stocks;
                } else if (pkg.contains("tips")) {
                    return R.drawable.ic_tips;
                }
                // Names that no test matches return 0, the same value as when isContains is false.
                return 0;
        }
    }

    /**
     * On API 26 and up, returns the category the app declares in its ApplicationInfo, and pkg is
     * ignored. That field does not exist below 26, so there a fixed table assigns categories to
     * known package names, and every other name gets CATEGORY_UNDEFINED.
     */
    public static int getCategory(ApplicationInfo info, String pkg) {
        if (Build.VERSION.SDK_INT >= 26)
            return info.category;
        switch (pkg) {
            case "com.google.android.deskclock":
            case "com.google.android.calculator":
            case "com.google.android.calendar":
            case "com.google.android.keep":
            case "com.google.android.apps.docs":
            case "com.google.android.dialer":
            case "com.google.android.apps.nbu.files":
            case "com.google.android.apps.playconsole":
            case "com.google.android.apps.safetyhub":
            case "com.google.android.apps.docs.editors.docs":
            case "vn.spaceshare.coworkingspace":
            case "com.google.android.googlequicksearchbox":
                return ApplicationInfo.CATEGORY_PRODUCTIVITY;
            case "com.zing.zalo":
            case "com.facebook.katana":
            case "com.android.chrome":
            case "com.google.android.apps.tachyon":
            case "com.google.android.contacts":
            case "com.google.android.gm":
            case "com.google.android.apps.messaging":
                return ApplicationInfo.CATEGORY_SOCIAL;
            case "com.google.android.GoogleCamera":
            case "com.google.android.apps.photos":
                return ApplicationInfo.CATEGORY_IMAGE;
            case "com.google.android.apps.youtube.music":
            case "com.aicore.spectrolizer":
                return ApplicationInfo.CATEGORY_AUDIO;
            case "com.google.android.videos":
            case "com.google.android.youtube":
                return ApplicationInfo.CATEGORY_VIDEO;
            case "com.google.android.apps.maps":
                return ApplicationInfo.CATEGORY_MAPS;
            default:
                return ApplicationInfo.CATEGORY_UNDEFINED;
        }
    }

    /**
     * Finds one launcher activity by exact package and class and builds its ItemApplication, or
     * returns null when no profile has it. Profiles are checked in getProfiles order, so when the
     * activity exists in several profiles, the first profile's entry and UserHandle are returned.
     * No stored category override is applied here.
     */
    @SuppressLint("NewApi")
    public static ItemApplication findAppForPackage(final Context context, final String pkg, final String className) {
        if (Build.VERSION.SDK_INT >= 26) {
            LauncherApps launcher = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            List<UserHandle> users = launcher.getProfiles();
            for (UserHandle user : users) {
                List<LauncherActivityInfo> lai = launcher.getActivityList(null, user);
                for (LauncherActivityInfo ri : lai) {
                    final String pkgName = ri.getComponentName().getPackageName();
                    String className_ = ri.getName();
                    if (pkgName.equals(pkg) && className_.equals(className)) {
                        ItemApplication app = new ItemApplication(context, ri.getLabel().toString(), pkgName, className_, ri.getIcon(0),
                                (ri.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0, getCategory(ri.getApplicationInfo(), pkgName));
                        app.setUserHandle(user);
                        return app;
                    }
                }
            }
        } else {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            List<ResolveInfo> lai = context.getPackageManager().queryIntentActivities(mainIntent, 0);
            // An empty result falls through the loop and ends at the null return.
            if (lai != null) {
                for (ResolveInfo ri : lai) {
                    final String pkgName = ri.activityInfo.packageName;
                    String className_ = ri.activityInfo.name;
                    if (pkgName.equals(pkg) && className_.equals(className)) {
                        // Both single-app lookups use this shared builder below API 26, so they
                        // create their entries the same way.
                        return findAppForResolveInfo(context, ri);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the platform icon of the given activity as a Bitmap made by OtherUtils.createIcon,
     * without consulting getIconApp. Returns null when the package and class are not found.
     */
    @SuppressLint("NewApi")
    public static Bitmap getIconDefault(final Context context, final String pkg, final String className) {
        if (Build.VERSION.SDK_INT >= 26) {
            LauncherApps launcher = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            List<UserHandle> users = launcher.getProfiles();
            for (UserHandle user : users) {
                List<LauncherActivityInfo> lai = launcher.getActivityList(null, user);
                for (LauncherActivityInfo ri : lai) {
                    final String pkgName = ri.getComponentName().getPackageName();
                    String className_ = ri.getName();
                    if (pkgName.equals(pkg) && className_.equals(className)) {
                        // Density 0 asks for the default density, as in the scans above.
                        return OtherUtils.createIcon(ri.getIcon(0), context);
                    }
                }
            }
        } else {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            List<ResolveInfo> lai = context.getPackageManager().queryIntentActivities(mainIntent, 0);
            if (lai != null) {
                for (ResolveInfo ri : lai) {
                    final String pkgName = ri.activityInfo.packageName;
                    String className_ = ri.activityInfo.name;
                    if (pkgName.equals(pkg) && className_.equals(className)) {
                        return OtherUtils.createIcon(ri.loadIcon(context.getPackageManager()), context);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Looks up by package only and returns an entry for the first launcher activity of pkg in list
     * order. For an app with several launcher activities, the result depends on the order the
     * platform returns. Returns null when pkg has no launchable activity in any profile.
     */
    @SuppressLint("NewApi")
    public static ItemApplication findAppForPackage(final Context context, final String pkg) {
        if (Build.VERSION.SDK_INT >= 26) {
            LauncherApps launcher = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            List<UserHandle> users = launcher.getProfiles();
            for (UserHandle user : users) {
                List<LauncherActivityInfo> lai = launcher.getActivityList(null, user);
                for (LauncherActivityInfo ri : lai) {
                    final String pkgName = ri.getComponentName().getPackageName();
                    if (pkgName.equals(pkg)) {
                        ItemApplication app = new ItemApplication(context, ri.getLabel().toString(), pkgName, ri.getName(), ri.getIcon(0),
                                (ri.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0, getCategory(ri.getApplicationInfo(), pkgName));
                        app.setUserHandle(user);
                        return app;
                    }
                }
            }
        } else {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            List<ResolveInfo> lai = context.getPackageManager().queryIntentActivities(mainIntent, 0);
            if (lai != null) {
                for (ResolveInfo ri : lai) {
                    final String pkgName = ri.activityInfo.packageName;
                    if (pkgName.equals(pkg)) {
                        return findAppForResolveInfo(context, ri);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds an entry from a package manager result on older APIs. The user handle is always the
     * calling process's, because these queries cover only the current user.
     */
    private static ItemApplication findAppForResolveInfo(final Context context, final ResolveInfo ri) {
        String pkg = ri.activityInfo.packageName;
        ItemApplication app = new ItemApplication(context, ri.loadLabel(context.getPackageManager()).toString(), pkg, ri.activityInfo.name,
                ri.loadIcon(context.getPackageManager()), (ri.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0,
                getCategory(ri.activityInfo.applicationInfo, pkg));
        app.setUserHandle(Process.myUserHandle());
        return app;
    }

    /**
     * Returns up to four shortcuts of pkg for userHandle. The list is empty when
     * CheckUtils.isMyLauncherDefault is false, the API is below 25, or userHandle is null. The
     * platform lets only the default launcher query other apps' shortcuts, which is why that check
     * comes first.
     */
    public static ArrayList<ItemShortcut> getListShortcut(Context context, String pkg, UserHandle userHandle) {
        ArrayList<ItemShortcut> list = new ArrayList<>();
        if (CheckUtils.isMyLauncherDefault(context) && Build.VERSION.SDK_INT >= 25) {
            if (userHandle != null) {
                LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery();
                query.setPackage(pkg);
                // dynamic, pinned and manifest shortcuts
                query.setQueryFlags(11);
                LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                // The result may be null; the check below covers that.
                List<ShortcutInfo> shortcutInfoList = launcherApps.getShortcuts(query, userHandle);
                int count = 0;
                if (shortcutInfoList != null && shortcutInfoList.size() > 0) {
                    // Walks the list from the end, so the last shortcuts returned come first. For
                    // example, with six results, indices 5, 4, 3 and 2 are kept.
                    for (int i = shortcutInfoList.size() - 1; i >= 0; i--) {
                        // Each icon is loaded separately through loadShortcutIcon at the display's
                        // density.
                        list.add(new ItemShortcut(shortcutInfoList.get(i), loadShortcutIcon(context, shortcutInfoList.get(i))));
                        count++;
                        // count reaches 4 after the fourth add, so at most four shortcuts are
                        // returned.
                        if (count > 3) {
                            break;
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns the shortcut's icon at the screen's density, or null below API 25, so callers must
     * accept a null drawable.
     */
    public static Drawable loadShortcutIcon(Context context, ShortcutInfo shortcutInfo) {
        Drawable icon_ = null;
        if (Build.VERSION.SDK_INT >= 25) {
            LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            Resources resources = context.getResources();
            icon_ = launcherApps.getShortcutIconDrawable(shortcutInfo, resources.getDisplayMetrics().densityDpi);
        }
        return icon_;
    }

    /**
     * Returns true when pkg has at least one launchable activity in any profile (below API 26,
     * only the current user is checked). It stops at the first hit without building an
     * ItemApplication, so it does less work than findAppForPackage when only presence matters.
     */
    public static boolean checkAppForPackage(final Context context, final String pkg) {
        if (Build.VERSION.SDK_INT >= 26) {
            LauncherApps launcher = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            List<UserHandle> users = launcher.getProfiles();
            for (UserHandle user : users) {
                List<LauncherActivityInfo> lai = launcher.getActivityList(null, user);
                for (LauncherActivityInfo ri : lai) {
                    final String pkgName = ri.getComponentName().getPackageName();
                    if (pkgName.equals(pkg)) {
                        return true;
                    }
                }
            }
        } else {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            List<ResolveInfo> lai = context.getPackageManager().queryIntentActivities(mainIntent, 0);
            if (lai != null) {
                for (ResolveInfo ri : lai) {
                    final String pkgName = ri.activityInfo.packageName;
                    if (pkgName.equals(pkg)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
