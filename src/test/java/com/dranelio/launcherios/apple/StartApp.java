/*
 * Follows the app's start path the way a launch would and saves a picture of where it ends. It
 * resolves the package's single LAUNCHER activity and builds it. It then follows each screen's
 * next started intent for up to six screens, tapping Next six times on any screen that shows that
 * text, and stops early on the class named in HUB. After more looper time it draws the last built
 * activity's decor view and writes it as a PNG to target/start.png.
 */
package com.dranelio.launcherios.apple;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dranelio.launcherios.apple.testutil.Views;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import testsupport.StubNet;

/** The start command (README): mvn -B test -Dtest=StartApp; writes the settings hub's window to target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Matched by name against each screen's class. Once a screen of this class has been built, no
     * further screen is followed.
     */
    private static final String HUB = "com.dranelio.launcherios.apple.ui.main.MainActivity";

    @Test
    public void start() throws Exception {
        System.out.println("content stand-in: " + StubNet.base());
        // Picasso takes its context from this provider, so the provider is set up before any
        // screen that may load images is built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Exactly one launcher entry is required. With none or several the first screen would be
        // ambiguous, and the test fails here.
        assertEquals(1, entries.size());
        // setClassName changes launcher itself and returns it, so next is the same intent, now
        // aimed explicitly at the resolved activity.
        Intent next = launcher.setClassName(entries.get(0).activityInfo.packageName, entries.get(0).activityInfo.name);

        Activity activity = null;
        // At most six hops. The loop also ends when a screen starts nothing and next is null.
        // activity keeps the last screen built.
        for (int step = 0; step < 6 && next != null; step++) {
            Class<? extends Activity> type;
            try {
                // Loads the target class by name. asSubclass throws ClassCastException if the
                // class is not an Activity.
                type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                // An unknown class ends the walk. activity stays at the previous screen, or null
                // if this was the first hop.
                System.out.println("next screen not in the build yet: " + next.getComponent().getClassName());
                break;
            }
            System.out.println("screen: " + type.getName());
            activity = Robolectric.buildActivity(type, next).setup().get();
            if (type.getName().equals(HUB)) break;
            // Looks for a TextView whose text is exactly the localized next string. A null result
            // means the screen is only idled and not paged.
            View btNext = Views.text(activity.getWindow().getDecorView(), activity.getString(R.string.next));
            if (btNext != null) {
                // the guide: six pages, then done
                for (int page = 0; page < 6; page++) {
                    // Each click gets 800 ms of simulated looper time, so page changes and the
                    // final hand-off run before the next click.
                    btNext.performClick();
                    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
                }
            }
            // Two simulated seconds let delayed work, such as a timed hand-off, post its
            // startActivity before the started intent is read.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Takes the next started intent recorded by the shadow. A null result ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
        // Runs 100 rounds of the looper with a real 20 ms sleep each, about 2 s in total. This
        // lets work finished on other threads post back and be handled before drawing.
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }

        if (activity == null) throw new AssertionError("the launcher activity is not in the build yet");
        View decor = activity.getWindow().getDecorView();
        // A view that was never laid out reports a width or height of 0, which createBitmap
        // rejects, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("window of " + activity.getClass().getName() + " written to " + out.getAbsolutePath());
    }
}
