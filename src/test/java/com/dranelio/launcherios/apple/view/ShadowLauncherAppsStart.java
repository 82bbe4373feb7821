/*
 * Replaces LauncherApps.startMainActivity for the tests that name this class in @Config. It starts
 * a MAIN/LAUNCHER intent for the component from the application context, where the tests'
 * getNextStartedActivity calls can find it. user, sourceBounds and opts are ignored.
 */
package com.dranelio.launcherios.apple.view;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.UserHandle;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLauncherApps;

/** Test stand-in for the system side of LauncherApps.startMainActivity: starts the activity, so tests see the intent. */
@Implements(LauncherApps.class)
public class ShadowLauncherAppsStart extends ShadowLauncherApps {
    /**
     * FLAG_ACTIVITY_NEW_TASK is added because the start comes from the application context, not
     * from an activity.
     */
    @Implementation
    protected void startMainActivity(ComponentName component, UserHandle user, Rect sourceBounds, Bundle opts) {
        RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
