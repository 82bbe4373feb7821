package com.dranelio.launcherios.apple.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.ui.premium.ActivityGoPremium;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Job 10: with billing unpaid, adding a premium widget (the analog clock) offers go-premium instead. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PremiumGateWidgetTest {

    @Test
    public void unpaidAddOpensGoPremium() {
        HomeActivity home = WidgetHome.start();
        WidgetHome.add(WidgetHome.openSheet(home, WidgetHome.ANALOG));
        Dialog dialog = ShadowDialog.getLatestDialog();
        while (shadowOf(home).getNextStartedActivity() != null) ;
        dialog.findViewById(123).performClick(); // "Go premium"
        WidgetHome.idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityGoPremium.class.getName(), next.getComponent().getClassName());
    }
}
