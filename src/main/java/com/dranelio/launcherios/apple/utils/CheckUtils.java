/*
 * Answers yes/no and which-app questions about the device, each as a stateless static call on a
 * Context: special permissions, connectivity, location providers, and which package handles home,
 * SMS, dialing, images, web links and camera capture. Every app lookup except an SMS role hit ends
 * in appDefault, which turns a PackageManager resolution into a package name or null.
 */
package com.dranelio.launcherios.apple.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.provider.Telephony;

import androidx.core.content.ContextCompat;

public class CheckUtils {

    public static boolean isNotificationServiceRunning(Context context) {
        // The secure setting lists enabled listener components; a null value means none are
        // enabled, otherwise any entry holding this package name counts as running.
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return listeners != null && listeners.contains(context.getPackageName());
    }

    public static boolean checkCanDrawOtherApp(Context context) {
        // Before API 23 the overlay permission is granted at install, so there is no runtime check
        // to make.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    public static boolean checkPer(Context context, String permission) {
        // Only a runtime grant counts; anything else returns false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network there are no capabilities to check, so this returns false
        // early.
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // NET_CAPABILITY_INTERNET says the network is meant to reach the internet, not that it has
        // been shown to.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isMyLauncherDefault(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // With MATCH_DEFAULT_ONLY the result is the default home app, or the system chooser when
        // no default is set, so an undecided user yields false.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null && context.getPackageName().equals(info.activityInfo.packageName);
    }

    // scoped storage needs no permission to add to MediaStore
    public static boolean canWriteInMediaStore(Context context) {
        return Build.VERSION.SDK_INT >= 29 || checkPer(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkLocationOn(Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Either GPS or network location being on is enough.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    private static String appDefault(Context context, Intent intent) {
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Package "android" is the platform chooser returned when several apps match without a
        // default; it maps to null, as does no match at all.
        if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
            return null;
        }
        return info.activityInfo.packageName;
    }

    public static String appDefaultMessage(Context context) {
        // The SMS role holder is asked first; only if none is set does it resolve an smsto: send
        // intent.
        String pkg = Telephony.Sms.getDefaultSmsPackage(context);
        if (pkg != null) {
            return pkg;
        }
        return appDefault(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")));
    }

    public static String appDefaultDialer(Context context) {
        return appDefault(context, new Intent(Intent.ACTION_DIAL));
    }

    public static String appDefaultGallery(Context context) {
        return appDefault(context, new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://media/external/images/media/1"), "image/*"));
    }

    public static String appDefaultWeb(Context context) {
        return appDefault(context, new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")));
    }

    public static String appDefaultCamera(Context context) {
        // Resolves the app answering a still-image capture intent.
        return appDefault(context, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }
}
