/*
 * Drives the controls of ActivityChangeLayout and checks what each one stores. Dragging the seek
 * bar must change the stored icon size, and clicking the first ViewSwitch must turn the navigation
 * bar setting on. Clicking the second theme choice must store the theme as false. The test then
 * expects exactly three setting_change broadcasts, with the ids 4, 7 and 5 in that order, and the
 * activity finishing with RESULT_OK.
 */
package com.dranelio.launcherios.apple.ui.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dranelio.launcherios.apple.custom.ViewSeekbar;
import com.dranelio.launcherios.apple.custom.ViewSwitch;
import com.dranelio.launcherios.apple.testutil.Views;
import com.dranelio.launcherios.apple.ui.custom.ViewThemeChoose;
import com.dranelio.launcherios.apple.utils.MyShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Layout row: icon size, navigation bar, dark theme; each is stored and sent to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityChangeLayoutTest {

    /**
     * Sends a down event and, 10 ms later, an up event at the same x, centred vertically. With no
     * move events between them, the control sees a single touch at x.
     */
    private static void drag(View v, float x) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0));
    }

    @Test
    public void sizeNavigationBarAndTheme() {
        ActivityChangeLayout activity = Robolectric.buildActivity(ActivityChangeLayout.class).setup().get();
        View root = activity.getWindow().getDecorView();
        float before = MyShare.getIconSize(activity);

        // Looked up by the view id 123 and assigned as a ViewSeekbar.
        ViewSeekbar sbIcon = root.findViewById(123);
        // An x equal to the view's width touches the right edge of the bar.
        drag(sbIcon, sbIcon.getWidth());
        // Compared with a 0.001 tolerance because the size is a float.
        assertNotEquals(before, MyShare.getIconSize(activity), 0.001f);

        ViewSwitch swNavi = Views.all(root, ViewSwitch.class).get(0);
        swNavi.performClick();
        assertTrue(MyShare.isShowNavi(activity));

        Views.all(root, ViewThemeChoose.class).get(1).performClick();
        assertFalse(MyShare.getTheme(activity));
        // settingChanges returns every matching broadcast sent so far, in order. The assertion
        // therefore also rules out extra broadcasts.
        assertEquals(Arrays.asList(4, 7, 5), Views.settingChanges());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
