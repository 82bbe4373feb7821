/*
 * Tests the pass code screens through their number pad, where the key for digit d has view id 100
 * + d. One test turns the lock on by clicking the first ViewSwitch and entering a code twice. It
 * then changes the code by entering the old one and the new one twice, and turns the lock off: a
 * wrong code must leave the stored code unchanged, and the right one clears it to an empty string.
 * Another test checks that ActivityRequestPass stays open on a wrong code and finishes with
 * RESULT_OK on the stored one. A third draws keys to see that they differ by digit and by pressed
 * state.
 */
package com.dranelio.launcherios.apple.ui.lockapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dranelio.launcherios.apple.custom.ViewSwitch;
import com.dranelio.launcherios.apple.testutil.Views;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.helping.mualim.saltana.oman.alaktarooni.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Lock apps: set, change and turn off the pass code; the pass screen a locked app asks for. */
@RunWith(RobolectricTestRunner.class)
public class LockAppTest {

    /**
     * For "1234" this clicks ids 101, 102, 103 and 104 with 100 ms between clicks. It then waits
     * 800 ms so the screen can act on the finished code.
     */
    private static void type(View root, String digits) {
        for (char c : digits.toCharArray()) {
            root.findViewById(100 + (c - '0')).performClick();
            Views.idle(100);
        }
        Views.idle(800);
    }

    @Test
    public void setChangeAndDisableThePassCode() {
        ActivityLockApp activity = Robolectric.buildActivity(ActivityLockApp.class).setup().get();
        View root = activity.getWindow().getDecorView();

        // Clicks the first ViewSwitch in tree order. The two equal entries after it set the code,
        // and each later step starts from the code stored by the step before.
        Views.all(root, ViewSwitch.class).get(0).performClick();
        Views.idle(400);
        type(root, "1234");
        type(root, "1234");
        assertEquals("1234", MyShare.getPasswordApp(activity));

        // clickable climbs from the exact-text view to its nearest ancestor that has a click
        // listener.
        Views.clickable(root, activity.getString(R.string.change_pass)).performClick();
        Views.idle(400);
        type(root, "1234");
        type(root, "5678");
        type(root, "5678");
        assertEquals("5678", MyShare.getPasswordApp(activity));

        Views.all(root, ViewSwitch.class).get(0).performClick();
        Views.idle(400);
        type(root, "1111");
        // A wrong code must leave the stored code as it was.
        assertEquals("5678", MyShare.getPasswordApp(activity));
        type(root, "5678");
        assertEquals("", MyShare.getPasswordApp(activity));
    }

    @Test
    public void passScreenOpensOnlyWithTheRightCode() {
        // The code is stored before the screen is built, so it is already there when the activity
        // starts.
        MyShare.putPasswordApp(org.robolectric.RuntimeEnvironment.getApplication(), "2468");
        ActivityRequestPass activity = Robolectric.buildActivity(ActivityRequestPass.class).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, "1357");
        assertFalse(activity.isFinishing());
        type(root, "2468");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private static Bitmap drawn(View v) {
        // Needs a laid-out view, because a width or height of 0 would make createBitmap throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void padKeysShowTheirDigitAndLookPressed() {
        View root = Robolectric.buildActivity(ActivityRequestPass.class).setup().get().getWindow().getDecorView();
        // Keys 1 and 7 must not draw the same, so each key shows its own digit.
        assertFalse(drawn(root.findViewById(101)).sameAs(drawn(root.findViewById(107))));
        View five = root.findViewById(105);
        Bitmap normal = drawn(five);
        // Setting the pressed state alone must change how key 5 is drawn.
        five.setPressed(true);
        assertFalse(normal.sameAs(drawn(five)));
    }
}
