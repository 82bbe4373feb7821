/*
 * Computes the initial great-circle bearing from the newest last-known device location to the
 * Kaaba's fixed coordinates, then shows it as text and as the needle's rotation. With no location
 * available, it asks for location permission and tries again in the permission callback, whatever
 * the result. While resumed, it listens to the rotation-vector sensor if one exists and turns the
 * needle by the bearing minus the device azimuth. Sensor events are ignored until qiblaBearing
 * leaves NaN.
 */
package belvitor.ringtones;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilali.pksports.R;

import belvitor.utils.UtilsAnees;

/** Qibla compass: the direction of the Kaaba from the last known location, turned with the device heading. */
public class QiblaFinder extends ParentActivity implements SensorEventListener {

    static final double KAABA_LATITUDE = 21.4225;
    static final double KAABA_LONGITUDE = 39.8262;

    SensorManager sensorManager;
    ImageView iv_needle;
    TextView tv_qibla;
    float qiblaBearing = Float.NaN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
            getLayoutInflater().inflate(R.layout.activity_qibla_finder, contentFrame, true);
        } catch (Exception e) {
            setContentView(R.layout.activity_qibla_finder);
        }
        UtilsAnees.setStatusBarColor(QiblaFinder.this, R.color.headerColor);
        mTitle.setText("Qibla Finder");

        iv_needle = (ImageView) findViewById(R.id.iv_needle);
        tv_qibla = (TextView) findViewById(R.id.tv_qibla);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        Location location = lastKnownLocation();
        if (location == null) {
            tv_qibla.setText("Location not available. Please turn on location and allow the permission.");
            // Runtime permission requests exist from API 23; below that, lastKnownLocation does no
            // permission check.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
        } else {
            showQibla(location);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are not read; lastKnownLocation checks the permissions itself, and a
        // null location leaves the message in place.
        Location location = lastKnownLocation();
        if (location != null) {
            showQibla(location);
        }
    }

    private void showQibla(Location location) {
        qiblaBearing = (float) qiblaDirection(location.getLatitude(), location.getLongitude());
        tv_qibla.setText("Qibla: " + Math.round(qiblaBearing) + "° from North");
        iv_needle.setRotation(qiblaBearing);
    }

    private Location lastKnownLocation() {
        // Either the fine or the coarse permission is enough; null comes back only when both are
        // missing.
        if (android.os.Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // Only enabled providers are asked, and the newest fix by timestamp wins. For example,
            // a network fix 2 minutes old beats a GPS fix 10 minutes old.
            for (String provider : locationManager.getProviders(true)) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            // A SecurityException from the provider calls is treated as no location.
            return null;
        }
        return best;
    }

    /** Initial great-circle bearing (degrees from true North, 0..360) from the point to the Kaaba. */
    public static double qiblaDirection(double latitude, double longitude) {
        // Standard initial-bearing formula. From London (51.5, -0.13), y ≈ 0.642 and x ≈ -0.356,
        // so atan2 gives about 119°.
        double phi1 = Math.toRadians(latitude);
        double phi2 = Math.toRadians(KAABA_LATITUDE);
        double deltaLambda = Math.toRadians(KAABA_LONGITUDE - longitude);
        double y = Math.sin(deltaLambda);
        double x = Math.cos(phi1) * Math.tan(phi2) - Math.sin(phi1) * Math.cos(deltaLambda);
        // atan2 yields -180..180 degrees; adding 360 and taking % 360 maps the result into 0..360,
        // so -60 becomes 300.
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the sensor running only while the
        // screen is in front. Without this sensor, the needle stays at the fixed angle set by
        // showQibla.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (Float.isNaN(qiblaBearing)) {
            return;
        }
        float[] rotation = new float[9];
        float[] orientation = new float[3];
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, orientation);
        // orientation[0] is the azimuth in radians, from -π to π, converted here to degrees.
        float heading = (float) Math.toDegrees(orientation[0]);
        // For example, a bearing of 119° with a heading of 30° rotates the needle by 89°.
        iv_needle.setRotation(qiblaBearing - heading);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
