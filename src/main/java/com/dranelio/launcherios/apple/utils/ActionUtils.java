/*
 * Provides stateless static helpers that send intents or call system services for the launcher:
 * opening apps and shortcuts, settings, the store, web pages and searches, contacts and messages,
 * plus keyboard control, vibration, system-bar flags and a show/hide animation. Most helpers go
 * through start, which adds NEW_TASK when the context is not an Activity and turns any failure
 * into a toast of the exception message, so callers need not catch.
 */
package com.dranelio.launcherios.apple.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.UserHandle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.AlarmClock;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.dranelio.launcherios.apple.itemapp.ItemApplication;


public class ActionUtils {

    /**
     * Starting an activity from a non-Activity context, such as a service or the application,
     * needs NEW_TASK.
     */
    private static void start(Context context, Intent intent) {
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // immersive mode unless the user chose to show the navigation bar
    public static void hideNavigation(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // The layout flags let content draw behind the bars. Hiding the navigation bar with sticky
        // immersive mode is added only when MyShare.isShowNavi is false; a swipe then shows the
        // bars briefly and they hide again.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        if (!MyShare.isShowNavi(activity)) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * The recognised text comes back in the activity's onActivityResult under
     * MyConst.REQUEST_VOICE; if no recognizer is installed, a toast shows instead.
     */
    public static void requestSound(Activity activity) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            activity.startActivityForResult(intent, MyConst.REQUEST_VOICE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public static void showKeyboard(Context context, EditText editText) {
        // Focus comes first so the input method has a focused view to attach to.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the field's window token; focus is cleared afterwards so the cursor goes away.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
    }

    public static void gotoHome(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        start(context, intent);
    }

    public static void openFacebook(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + MyConst.LINK_FACE_ID)));
    }

    public static void openInstagram(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/" + MyConst.LINK_INS)));
    }

    /**
     * Tries the store app's market scheme first; only when no app handles it does the Play web
     * page open through start.
     */
    public static void ratePkg(Context context, String pkg) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    public static void vibration(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        // API 26 and later need a VibrationEffect; older versions use the plain 30 ms call.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(30);
        }
    }



    /**
     * Launches through LauncherApps so the app's user handle, including work profiles, is
     * respected. The view's on-screen rectangle is passed as the source bounds, so the opening
     * animation starts from the icon.
     */
    public static void openApp(View view, ItemApplication app) {
        Context context = view.getContext();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect bounds = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        try {
            LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            launcherApps.startMainActivity(new ComponentName(app.getPkg(), app.getClassName()), app.getUserHandle(), bounds, null);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(app.getPkg(), app.getClassName()));
            start(context, intent);
        }
    }

    public static void removeApp(Context context, ItemApplication app) {
        // ACTION_DELETE with a package uri asks the system to uninstall that package.
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.getPkg()));
        start(context, intent);
    }

    public static void openInfo(Context context, String pkg) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + pkg));
        start(context, intent);
    }

    public static void shareApp(Context context, String pkg) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + pkg);
        // The chooser has no title; start adds NEW_TASK to it when needed.
        start(context, Intent.createChooser(intent, null));
    }

    public static void openShortcut(Context context, String pkg, ShortcutInfo shortcutInfo, UserHandle userHandle) {
        try {
            LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            // Any failure, including a security exception when this app may not start shortcuts,
            // becomes a toast instead of a crash.
            launcherApps.startShortcut(pkg, shortcutInfo.getId(), null, null, userHandle);
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public static void openClockApp(Context context) {
        start(context, new Intent(AlarmClock.ACTION_SHOW_ALARMS));
    }

    public static void openCalendar(Context context) {
        // The calendar uri time/<millis> opens the calendar app at the current moment.
        Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon().appendPath("time");
        ContentUris.appendId(builder, System.currentTimeMillis());
        start(context, new Intent(Intent.ACTION_VIEW).setData(builder.build()));
    }

    public static void openBattery(Context context) {
        start(context, new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
    }

    // shows or hides the edit-mode buttons
    public static void playAnim(View view, boolean show) {
        if (show) {
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(250).start();
        } else {
            view.animate().alpha(0f).scaleX(0.5f).scaleY(0.5f).setDuration(250)
                    .withEndAction(() -> view.setVisibility(View.GONE)).start();
        }
    }

    // contactId is the contact's _ID
    public static void actionCall(Context context, String contactId) {
        // Long.parseLong runs outside start's try, so a non-numeric id throws
        // NumberFormatException to the caller.
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId));
        start(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void actionSms(Context context, String phone) {
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)));
    }

    public static void actionSearchMap(Context context, String query) {
        // geo:0,0 with q searches near the user; Uri.encode escapes the query, e.g. "coffee shop"
        // becomes coffee%20shop.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(query))));
    }

    public static void actionSearchStore(Context context, String query) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(query))));
    }

    public static void actionSearchWeb(Context context, String query) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        // "query" is the extra key that ACTION_WEB_SEARCH handlers read the search text from.
        intent.putExtra("query", query);
        start(context, intent);
    }
}
