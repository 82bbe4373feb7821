/*
 * Opens the premium screen and checks that the Year, Month and Week plans are listed. It then
 * presses the upgrade button and idles a second; with no billing answer, the activity must stay
 * open and RmSave must still report the app as unpaid.
 */
package com.dranelio.launcherios.apple.ui.premium;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.dranelio.launcherios.apple.rm.utils.RmSave;
import com.dranelio.launcherios.apple.testutil.Views;
import com.helping.mualim.saltana.oman.alaktarooni.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Premium shows its plans; billing never answers, so nothing becomes paid. */
@RunWith(RobolectricTestRunner.class)
public class ActivityGoPremiumTest {
    @Test
    public void plansShownAndBuyingStaysUnpaid() {
        ActivityGoPremium activity = Robolectric.buildActivity(ActivityGoPremium.class).setup().get();
        View root = activity.getWindow().getDecorView();
        for (String plan : new String[]{"Year", "Month", "Week"}) assertNotNull(plan, Views.text(root, plan));

        Views.clickable(root, activity.getString(R.string.upgrade)).performClick();
        Views.idle(1000);
        assertFalse(activity.isFinishing());
        // getPay false means no purchase was recorded by the click.
        assertFalse(RmSave.getPay(activity));
    }
}
