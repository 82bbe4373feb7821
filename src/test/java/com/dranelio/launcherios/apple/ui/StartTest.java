/*
 * Checks the first-run start sequence. The splash hands off to ActivityGuild, and six taps on Next
 * finish the guide. The guide must then clear the MyShare guide flag and start the splash again,
 * and a second splash must start MainActivity. splashNext serves both splash passes, so the second
 * pass sees the flag the guide changed.
 */
package com.dranelio.launcherios.apple.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranelio.launcherios.apple.ui.guild.ActivityGuild;
import com.dranelio.launcherios.apple.ui.splash.ActivitySplash;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.helping.mualim.saltana.oman.alaktarooni.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import testsupport.StubNet;

/** The start: LAUNCHER -> splash -> guide on the first run; guide done -> splash -> hub. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Called before each test for its effect; the returned value is not used.
        StubNet.base();
    }

    /**
     * Builds a fresh splash, gives it two simulated seconds and requires it to be finishing. It
     * returns the intent the splash started, or null if none was started.
     */
    private Intent splashNext() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Depth-first search that checks the view before its children. It returns the first TextView
     * whose text equals text exactly, or null when none matches.
     */
    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void firstRunShowsGuideThenHub() {
        Intent next = splashNext();
        assertEquals(ActivityGuild.class.getName(), next.getComponent().getClassName());

        ActivityGuild guild = Robolectric.buildActivity(ActivityGuild.class, next).setup().get();
        // If no view shows the next text, btNext is null and the first click throws
        // NullPointerException.
        View btNext = findText(guild.getWindow().getDecorView(), guild.getString(R.string.next));
        // Six clicks, each followed by 800 ms of looper time; the guide's end must be reached
        // within them.
        for (int page = 0; page < 6; page++) {
            btNext.performClick();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
        }
        assertFalse(MyShare.isGuild(guild));
        assertEquals(ActivitySplash.class.getName(), shadowOf(guild).getNextStartedActivity().getComponent().getClassName());

        assertEquals("com.dranelio.launcherios.apple.ui.main.MainActivity", splashNext().getComponent().getClassName());
    }
}
