/*
 * Creates fake installed apps for Robolectric tests so that both the package manager and
 * LauncherApps report them. install builds matching ApplicationInfo, ActivityInfo and PackageInfo
 * records and registers the package with the shadow package manager. It also adds a
 * LauncherActivityInfo for the current user to the shadow LauncherApps; launcherInfo builds that
 * object through non-public framework constructors by reflection.
 */
package com.dranelio.launcherios.apple.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Installed apps for the launcher's tests, as the package manager and LauncherApps list them. */
public final class TestApps {
    private TestApps() {
    }

    /** Installs a launchable app "pkg/pkg.Main" with this label. */
    public static ActivityInfo install(String pkg, String label) {
        Context ctx = RuntimeEnvironment.getApplication();
        // One ApplicationInfo is shared by the package and its activity, so the label and flags
        // read from either agree.
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.nonLocalizedLabel = label;
        app.flags = 0;
        app.category = ApplicationInfo.CATEGORY_UNDEFINED;
        ActivityInfo act = new ActivityInfo();
        act.packageName = pkg;
        // For pkg "com.a" the activity's name is "com.a.Main".
        act.name = pkg + ".Main";
        act.nonLocalizedLabel = label;
        act.applicationInfo = app;
        // Exported, so components of other packages may start it.
        act.exported = true;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        info.activities = new ActivityInfo[]{act};
        shadowOf(ctx.getPackageManager()).installPackage(info);
        // Registered under Process.myUserHandle(), so it is listed only for the current user.
        shadowOf(ctx.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), launcherInfo(ctx, act));
        return act;
    }

    /**
     * Builds three objects in turn: the states record from (false, 1f, 0L), an internal record
     * wrapping act, the states and the user, and then LauncherActivityInfo from the context and
     * that record. The classes are found by name, so on an Android level without them the
     * ClassNotFoundException becomes an AssertionError and fails the calling test.
     */
    private static LauncherActivityInfo launcherInfo(Context ctx, ActivityInfo act) {
        try {
            Class<?> states = Class.forName("android.content.pm.IncrementalStatesInfo");
            Object st = ReflectionHelpers.callConstructor(states, ClassParameter.from(boolean.class, false),
                    ClassParameter.from(float.class, 1f), ClassParameter.from(long.class, 0L));
            Class<?> internal = Class.forName("android.content.pm.LauncherActivityInfoInternal");
            Object in = ReflectionHelpers.callConstructor(internal, ClassParameter.from(ActivityInfo.class, act),
                    ClassParameter.from(states, st), ClassParameter.from(android.os.UserHandle.class, Process.myUserHandle()));
            return ReflectionHelpers.callConstructor(LauncherActivityInfo.class, ClassParameter.from(Context.class, ctx),
                    ClassParameter.from(internal, in));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
