/*
 * Builds ActivityApplyTheme and gives the main looper one simulated second. It then checks that
 * the activity started MainActivity with FLAG_ACTIVITY_CLEAR_TASK set and is finishing itself.
 */
package com.dranelio.launcherios.apple.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** After a theme change the hub is rebuilt in a new task. */
@RunWith(RobolectricTestRunner.class)
public class ActivityApplyThemeTest {
    @Test
    public void restartsTheHub() {
        ActivityApplyTheme activity = Robolectric.buildActivity(ActivityApplyTheme.class).setup().get();
        // One second of looper time lets a posted or delayed start run before the started intent
        // is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranelio.launcherios.apple.ui.main.MainActivity", next.getComponent().getClassName());
        // Only this one bit is tested, so other flags on the intent do not affect the result.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }
}
