/*
 * Robolectric tests of QiblaFinder. The activity reads the last known GPS location and prints the
 * Qibla bearing, and the static qiblaDirection(latitude, longitude) is checked against known
 * points.
 */
package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bilali.pksports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Dashboard "find_qibla" -> the Qibla bearing from the last known location. */
@RunWith(RobolectricTestRunner.class)
public class QiblaFinderTest {

    @Test
    public void showsTheBearingFromTheLastLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location london = new Location(LocationManager.GPS_PROVIDER);
        london.setLatitude(51.5074);
        london.setLongitude(-0.1278);
        london.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Permission, an enabled provider and a last known fix are all in place before the
        // activity starts, because it reads the location during setup.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, london);

        QiblaFinder activity = Robolectric.buildActivity(QiblaFinder.class).setup().get();
        assertEquals("Qibla: 119° from North", ((TextView) activity.findViewById(R.id.tv_qibla)).getText().toString());
    }

    @Test
    public void bearingRules() {
        // due east along the Kaaba's latitude is close to 90 degrees; from Jakarta it is west-north-west
        double east = QiblaFinder.qiblaDirection(21.4225, 0);
        // At the Kaaba's own latitude, the great-circle course to it starts slightly north of due
        // east, so the bearing falls just below 90.
        assertTrue(east > 80 && east < 90);
        // Math.round returns a long here; from Jakarta the bearing rounds to 295 degrees.
        assertEquals(295, Math.round(QiblaFinder.qiblaDirection(-6.2088, 106.8456)));
        // This test sets no location, so the same activity falls back to the "Location not
        // available" text.
        QiblaFinder activity = Robolectric.buildActivity(QiblaFinder.class).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.tv_qibla)).getText().toString().startsWith("Location not available"));
    }
}
