/*
 * Robolectric tests of the navigation drawer of ParentActivity and ParentActivity1, checking each
 * row's outcome through click. That helper taps a drawer row and returns the intent the activity
 * then started.
 */
package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bilali.pksports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer of ParentActivity and ParentActivity1: rate, more apps, share, policy, exit. */
@RunWith(RobolectricTestRunner.class)
public class ParentActivityDrawerTest {

    private static Intent click(android.app.Activity activity, int position) {
        ListView drawer = activity.findViewById(R.id.drawer_list);
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        // getNextStartedActivity gives null when the row started nothing, as with the exit row,
        // whose result is ignored.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void parentActivityDrawer() {
        TasbeehActivity activity = Robolectric.buildActivity(TasbeehActivity.class).setup().get();
        ListView drawer = activity.findViewById(R.id.drawer_list);
        assertEquals(5, drawer.getAdapter().getCount());
        assertEquals("Privacy policy", ((TextView) drawer.getAdapter().getView(3, null, drawer).findViewById(R.id.title)).getText().toString());

        assertEquals("market://details?id=" + activity.getPackageName(), click(activity, 0).getDataString());
        // developerName is a static field used when the more-apps row is tapped, so it is set
        // before the click; the expected search URI keeps the space unencoded.
        StartActivity.developerName = "Islamic Apps";
        assertEquals("market://search?q=pub:Islamic Apps", click(activity, 1).getDataString());
        assertEquals(Intent.ACTION_SEND, click(activity, 2).getAction());
        assertEquals(PolicyActivity.class.getName(), click(activity, 3).getComponent().getClassName());
        click(activity, 4);
        // The exit row finishes the activity instead of starting another one.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void parentActivity1DrawerAndPolicy() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(Intent.ACTION_SEND, click(activity, 2).getAction());
        Intent policy = click(activity, 3);
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());

        PolicyActivity policyActivity = Robolectric.buildActivity(PolicyActivity.class, policy).setup().get();
        // The policy screen must load the bundled privacy.html from the app's assets into its
        // WebView.
        assertEquals("file:///android_asset/privacy.html",
                shadowOf((android.webkit.WebView) policyActivity.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
