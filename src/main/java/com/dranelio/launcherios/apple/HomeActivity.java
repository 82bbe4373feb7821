/*
 * Runs the launcher's home screen: one full-screen ViewOrg inside a RelativeLayout receives app,
 * wallpaper, time, screen and setting broadcasts, and the activity turns each into a call on that
 * view. ViewOrg calls back through the OrgResult callback when it needs the activity: photo
 * picking and cropping, widget binding and configuration, premium or password screens, voice input
 * and animation downloads. Those requests leave through startActivityForResult with fixed request
 * codes, and onActivityResult sends each result back to ViewOrg by matching the same codes. Fields
 * such as pathImage, sizePickImage, status and posDownload carry state from the call that starts a
 * request to the callback that finishes it.
 */
package com.dranelio.launcherios.apple;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bilali.pksports.R;
import com.dranelio.launcherios.apple.broadcast.InstallShortcutReceiver;
import com.dranelio.launcherios.apple.broadcast.UninstallShortcutReceiver;
import com.dranelio.launcherios.apple.dialog.DialogLoad;
import com.dranelio.launcherios.apple.item.ItemCountNotification;
import com.dranelio.launcherios.apple.item.ItemDownload;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetSystem;
import com.dranelio.launcherios.apple.service.FileDownloadService;
import com.dranelio.launcherios.apple.ui.lockapp.ActivityRequestPass;
import com.dranelio.launcherios.apple.ui.premium.ActivityGoPremium;
import com.dranelio.launcherios.apple.utils.ActionUtils;
import com.dranelio.launcherios.apple.utils.AnimationItemResult;
import com.dranelio.launcherios.apple.utils.CheckUtils;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.OrgResult;
import com.dranelio.launcherios.apple.view.ViewOrg;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetSystem;
import com.dranelio.launcherios.apple.widget.WidgetHost;
import com.dranelio.launcherios.apple.widget.WidgetView;
import com.dranelio.launcherios.apple.widget.view.ViewPickWidget;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity {
    /**
     * Root home view; every receiver and callback below delegates to it, and most of them check it
     * for null before use.
     */
    private ViewOrg viewOrg;
    /**
     * Progress dialog passed to loadApps, reused for animation downloads and cancelled once
     * loading finishes or the activity is destroyed.
     */
    private DialogLoad dialogLoad;
    private InstallShortcutReceiver installShortcutReceiver;
    private UninstallShortcutReceiver uninstallShortcutReceiver;
    private Handler handler;
    /**
     * Index of the next item in the list that startDownloadAnimation works through; onDownloadAnim
     * resets it to 0 before each new run.
     */
    private int posDownload;
    /**
     * Set by gotoPremium and read in onActivityResult for request 52, where a value of 1 skips
     * viewOrg.addWidget().
     */
    private int status;
    public AppWidgetManager appWidgetManager;
    public WidgetHost appWidgetHost;
    /**
     * True between onResume and onPause; the screen-off handler uses it to decide whether to call
     * screenTurnOff.
     */
    private boolean onShowHome;
    /**
     * Destination file of the crop in progress; it must outlive the picker call because the crop
     * result arrives in a later onActivityResult.
     */
    private String pathImage;
    /**
     * Shape selector stored before a photo pick and read when the picked image is sent to UCrop.
     */
    private int sizePickImage;
    /**
     * Tracks the last screen on/off broadcast so minute ticks are ignored while the display is
     * off.
     */
    private boolean screenOn;
    /**
     * Posted 300 ms after onPause; onResume removes it, so a pause and resume inside that window
     * never pauses ViewOrg.
     */
    private final Runnable rPause = new Runnable() {
        @Override
        public void run() {
            viewOrg.pauseAndResume(false);
        }
    };

    /**
     * Keeps ViewOrg's app list in step with package installs, updates and removals; the package
     * name is the scheme-specific part of the package: data URI.
     */
    private final BroadcastReceiver receiverApp = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            // Broadcasts can still arrive during teardown, so they are dropped once the view is
            // gone or the activity is destroyed.
            if (viewOrg == null || isDestroyed()) {
                return;
            }
            String packageName = intent.getData().getSchemeSpecificPart();
            boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            if (Intent.ACTION_PACKAGE_CHANGED.equals(action)) {

            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                // A removal with EXTRA_REPLACING is half of an update, so only a real uninstall
                // removes the app; the matching add then arrives as a replacing add and goes to
                // updateApp.
                if (replacing) {

                } else {
                    viewOrg.removeApp(packageName);
                }
            } else {
                if (replacing) {
                    viewOrg.updateApp(packageName);
                } else {
                    viewOrg.addApp(packageName);
                }
            }
        }
    };
    /**
     * Handles time, screen, custom setting-change and wallpaper broadcasts; any action not matched
     * by a case falls to the default branch and reloads the wallpaper.
     */
    private final BroadcastReceiver receiverWallpaper = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null || viewOrg == null) {
                return;
            }
            switch (action) {
                case Intent.ACTION_TIME_CHANGED:
                case Intent.ACTION_TIME_TICK:
                    // Skips the clock refresh while the display is off; screen-on refreshes the
                    // time itself, so no minute is lost.
                    if (!screenOn) {
                        return;
                    }
                    viewOrg.updateTime();
                    break;
                case Intent.ACTION_SCREEN_ON:
                    // screenOn is updated before the destroyed check so the flag stays correct
                    // even when the view is not touched.
                    screenOn = true;
                    if (isDestroyed()) {
                        return;
                    }
                    viewOrg.screenTurnOn();
                    viewOrg.updateTime();
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    screenOn = false;
                    if (isDestroyed()) {
                        return;
                    }
                    // screenTurnOff runs only when the home screen is not in the foreground.
                    if (onShowHome) {

                    } else {
                        viewOrg.screenTurnOff();
                    }
                    break;
                case "com.helping.mualim.saltana.oman.alaktarooni.setting_change":
                    // Ids 4 to 8 are global changes that need no package, and each one breaks out
                    // early; ids 0 to 3 also need the data_pkg and data_class_name extras.
                    int idNotification = intent.getIntExtra("data_id_notification", 0);
                    if (idNotification == 4) {
                        // The extra data_show_app has a different type per id: float here, boolean
                        // for 0, string for 1 and 2, int for 3, so sender and receiver must agree
                        // on it for each id.
                        float size = intent.getFloatExtra("data_show_app", -1f);
                        // -1f is the sentinel for a missing extra; without this check the size
                        // would be applied as -1.
                        if (size == -1f) {
                            return;
                        }
                        viewOrg.changeSizeApp(size);
                        break;
                    } else if (idNotification == 5) {
                        viewOrg.changeTheme();
                        break;
                    } else if (idNotification == 6) {
                        viewOrg.changeLabelColor();
                        break;
                    } else if (idNotification == 7) {
                        if (viewOrg == null) {
                            return;
                        }
                        viewOrg.changeNavigationBar();
                        break;
                    } else if (idNotification == 8) {
                        if (viewOrg == null) {
                            return;
                        }
                        viewOrg.changePhone8();
                        break;
                    }
                    String packageName = intent.getStringExtra("data_pkg");
                    String className = intent.getStringExtra("data_class_name");
                    // Any id other than 0 to 3 that gets past this check matches no branch below
                    // and does nothing.
                    if (packageName == null || className == null) {
                        return;
                    }
                    if (idNotification == 0) {
                        boolean show = intent.getBooleanExtra("data_show_app", false);
                        if (show) {
                            viewOrg.addApp(packageName, className);
                        } else {
                            viewOrg.hideApp(packageName, className);
                        }
                    } else if (idNotification == 1) {
                        String title = intent.getStringExtra("data_show_app");
                        // An empty or missing title is ignored rather than clearing the app's
                        // label.
                        if (title == null || title.isEmpty()) {
                            return;
                        }
                        viewOrg.changeLabel(packageName, className, title);
                    } else if (idNotification == 2) {
                        // The icon path may be null; it is passed through to changeIcon together
                        // with idIcon, which defaults to 0.
                        int idIcon = intent.getIntExtra("data_icon_change", 0);
                        String path = intent.getStringExtra("data_show_app");
                        viewOrg.changeIcon(idIcon, packageName, className, path);
                    } else if (idNotification == 3) {
                        // -3 marks a missing library id, so a real id of -1 or 0 still goes
                        // through.
                        int idLibrary = intent.getIntExtra("data_show_app", -3);
                        if (idLibrary == -3) {
                            return;
                        }
                        viewOrg.changeLibrary(packageName, className, idLibrary);
                    }
                    break;
                // Reached by ACTION_SET_WALLPAPER and ACTION_WALLPAPER_CHANGED, the only
                // registered actions without their own case.
                default:
                    viewOrg.loadWallpaper();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionUtils.hideNavigation(this);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // The navigation bar gets a colour with alpha 1 rather than fully transparent.
        getWindow().setNavigationBarColor(Color.parseColor("#01ffffff"));
        dialogLoad = new DialogLoad(this);
        RelativeLayout rlAll = new RelativeLayout(this);
        //view org
        viewOrg = new ViewOrg(this);
        // The callback is set before loadApps so a completion signal from loading can already
        // reach OrgCallback and close dialogLoad.
        viewOrg.setOrgResult(orgResult);
        viewOrg.loadApps(dialogLoad);
        viewOrg.setRlAll(rlAll);
        // -1, -1 are MATCH_PARENT for width and height, so ViewOrg fills the root layout.
        rlAll.addView(viewOrg, -1, -1);

        setContentView(rlAll);
        // Receivers are registered after setContentView, once viewOrg exists, because every
        // handler dereferences it.
        listenAction();
        listenNotification();
        initWidget();
        // Created here because onResume and onPause post to it and always run after onCreate.
        handler = new Handler();
        screenOn = true;
    }

    private void initWidget() {
        appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        // The host is keyed by a resource id; widget ids allocated from it belong to this host
        // until deleteAppWidgetId frees them.
        appWidgetHost = new WidgetHost(getApplicationContext(), R.id.activity_main);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags are cleared by the system when other windows take focus, so they are
        // applied again each time focus returns.
        if (hasFocus) {
            final int FLAG_NAV = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(FLAG_NAV);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An ACTION_MAIN intent without FLAG_ACTIVITY_BROUGHT_TO_FRONT is the home button pressed
        // while the launcher is already showing, which ViewOrg handles through homePress.
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) {
            if (viewOrg != null) {
                viewOrg.homePress();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onShowHome = true;
        // Cancels a pending delayed pause, so a quick pause and resume does not pause the view
        // after the resume.
        handler.removeCallbacks(rPause);
        viewOrg.pauseAndResume(true);
        // Widget updates arrive only while the host is listening; it starts here and in onStart
        // and stops only in onDestroy.
        if (appWidgetHost != null) {
            appWidgetHost.startListening();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onShowHome = false;
        // The pause is delayed 300 ms; if onResume arrives first it removes the runnable and the
        // view is never paused.
        handler.postDelayed(rPause, 300);
    }

    @Override
    protected void onStart() {
        if (appWidgetHost != null) {
            appWidgetHost.startListening();
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Cancels a visible dialog so it is not left attached to the destroyed window.
        if (dialogLoad.isShowing()) {
            dialogLoad.cancel();
        }
        if (appWidgetHost != null) {
            appWidgetHost.stopListening();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(brNotification);

        super.onDestroy();
        if (receiverWallpaper.isOrderedBroadcast()) {
            unregisterReceiver(receiverWallpaper);
        }
        if (receiverApp.isOrderedBroadcast()) {
            unregisterReceiver(receiverApp);
        }
        if (installShortcutReceiver.isOrderedBroadcast()) {
            unregisterReceiver(installShortcutReceiver);
        }
        if (uninstallShortcutReceiver.isOrderedBroadcast()) {
            unregisterReceiver(uninstallShortcutReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        if (viewOrg != null) {
            viewOrg.onBackPress();
        }
    }

    private void listenAction() {
        // System time, screen and wallpaper broadcasts still reach a not-exported receiver; the
        // custom setting action only arrives from inside this app.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
        filter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction("com.helping.mualim.saltana.oman.alaktarooni.setting_change");
        ContextCompat.registerReceiver(this, receiverWallpaper, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        IntentFilter filter2 = new IntentFilter();
        // Package broadcasts carry a package: URI, so without this data scheme filter2 would match
        // none of them.
        filter2.addDataScheme("package");
        filter2.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter2.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter2.addAction(Intent.ACTION_PACKAGE_ADDED);
        ContextCompat.registerReceiver(this, receiverApp, filter2, ContextCompat.RECEIVER_NOT_EXPORTED);

        //install
        installShortcutReceiver = new InstallShortcutReceiver();
        // The shortcut receivers are exported because other apps send INSTALL_SHORTCUT and
        // UNINSTALL_SHORTCUT.
        ContextCompat.registerReceiver(this, installShortcutReceiver, new IntentFilter("com.android.launcher.action.INSTALL_SHORTCUT"), ContextCompat.RECEIVER_EXPORTED);
        //uninstall
        uninstallShortcutReceiver = new UninstallShortcutReceiver();
        ContextCompat.registerReceiver(this, uninstallShortcutReceiver, new IntentFilter("com.android.launcher.action.UNINSTALL_SHORTCUT"), ContextCompat.RECEIVER_EXPORTED);
    }

    private void listenNotification() {
        if (!brNotification.isOrderedBroadcast()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.helping.mualim.saltana.oman.alaktarooni.change_notification");
            // LocalBroadcastManager delivers only within this process, so badge-change broadcasts
            // come from the app's own components.
            LocalBroadcastManager.getInstance(this)
                    .registerReceiver(brNotification, filter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 52 and 53 need only RESULT_OK and carry no data, so they are handled before the
        // data null check below.
        if (resultCode == RESULT_OK) {
            if (requestCode == 53) {
                viewOrg.openApp();
                return;
            } else if (requestCode == 52) {
                // A status of 1, set by gotoPremium, skips adding a widget and only refreshes the
                // existing ones.
                if (status != 1) {
                    viewOrg.addWidget();
                }
                updateWidget();
                return;
            }
        }
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1) {
                ArrayList<String> speech = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Recognizer results are ordered by confidence, and the first one becomes the
                // search text.
                if (speech != null && speech.size() != 0) {
                    String result = speech.get(0);
                    if (result != null) {
                        viewOrg.getViewSearch().setTextSearch(result);
                    }
                }
            } else if (requestCode == 3 || requestCode == 301) {
                // A millisecond timestamp names the file; request 301 saves into the background
                // folder, 3 and others reaching this branch into the photo folder.
                String name = System.currentTimeMillis() + ".jpg";
                if (requestCode == 301) {
                    pathImage = OtherUtils.makePathBackground(this) + "/" + name;
                } else {
                    pathImage = OtherUtils.makePathPhoto(this) + "/" + name;
                }
                int aspectX = 1;
                int aspectY = 1;
                int maxSize = 512;
                // Example: sizePickImage 8 crops at 1107:512 capped at 900x900; 16 keeps 1:1 but
                // caps at 900; any other value gives 1:1 at 512x512.
                if (sizePickImage == 8) {
                    aspectX = 1107;
                    aspectY = 512;
                    maxSize = 900;
                } else if (sizePickImage == 16) {
                    maxSize = 900;
                }
                // UCrop returns with UCrop.REQUEST_CROP, so the cropped file is delivered by the
                // 299/REQUEST_CROP branch further down.
                UCrop.of(data.getData(), Uri.fromFile(new File(pathImage)))
                        .withAspectRatio(aspectX, aspectY)
                        .withMaxResultSize(maxSize, maxSize)
                        .start(this);
            } else if (requestCode == 300) {
                pathImage = OtherUtils.makePathAvatarCountdown(this) + "/" + System.currentTimeMillis() + ".jpg";
                UCrop.of(data.getData(), Uri.fromFile(new File(pathImage)))
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(400, 400)
                        .start(this, 299);
            } else if (requestCode == 302) {
                pathImage = OtherUtils.makePathAvatar(this) + "/" + System.currentTimeMillis() + ".jpg";
                UCrop.of(data.getData(), Uri.fromFile(new File(pathImage)))
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(150, 150)
                        .start(this);
            } else if (requestCode == 299 || requestCode == UCrop.REQUEST_CROP) {
                // Without a recorded destination there is no cropped file to report, so the result
                // is dropped.
                if (pathImage == null) {
                    return;
                }
                // The request code is passed on so ViewOrg can tell a 299 crop from a default
                // UCrop.REQUEST_CROP.
                viewOrg.photoResult(pathImage, requestCode);
            } else if (requestCode == 50) {
                // Code 50 is the bind-permission screen from onRequestWidgetSystem; once granted,
                // the widget goes through configuration like one that was bound directly.
                int appWidgetId = data.getIntExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                AppWidgetProviderInfo info = appWidgetManager
                        .getAppWidgetInfo(appWidgetId);
                configureWidget(this, appWidgetId, info);
            } else if (requestCode == 51) {
                // Code 51 is the configuration activity started by configureWidget; success places
                // the widget.
                int appWidgetId = data.getIntExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                viewOrg.widgetSystemAdd(appWidgetId);
            }
        } else if (resultCode == RESULT_CANCELED && data != null) {
            // A cancelled bind or configure screen still returns the allocated id, which is freed
            // here so it does not stay bound to the host.
            int appWidgetId = data.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            if (appWidgetId != -1) {
                if (appWidgetHost != null) {
                    appWidgetHost.deleteAppWidgetId(appWidgetId);
                }
            }
        }
    }

    /**
     * Opens a chooser for JPEG or PNG images; the picked URI comes back to onActivityResult under
     * idRequest, which selects the crop settings.
     */
    public void pickPhoto(int idRequest) {
        Intent pictureActionIntent;
        pictureActionIntent = new Intent(
                Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(
                Intent.CATEGORY_OPENABLE);
        pictureActionIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                "image/jpeg", "image/png"});
        startActivityForResult(Intent.createChooser(pictureActionIntent,
                getString(com.wang.avi.R.string.app_name)), idRequest);
    }

    /**
     * Widgets that declare a configure activity are placed only after it returns RESULT_OK under
     * code 51; others are placed at once.
     */
    public void configureWidget(AppCompatActivity activity, int appWidgetId,
                                AppWidgetProviderInfo info) {
        if (info.configure != null) {
            try {
                Intent intent = new Intent(
                        AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
                intent.setComponent(info.configure);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                        appWidgetId);
                // Start the configuration
                activity.startActivityForResult(intent, 51);
            } catch (SecurityException e) {
                // Starting another app's configure activity can throw SecurityException; the user
                // gets a toast and the allocated id is left as is.
                Toast.makeText(activity, com.helping.mualim.saltana.oman.alaktarooni.R.string.error_widget,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // No configuration necessary, so add the widget immediately.
            viewOrg.widgetSystemAdd(appWidgetId);
        }
    }

    /**
     * Downloads the animation items one at a time: each completion or failure advances posDownload
     * and starts the next, e.g. with 3 items the index goes 0, 1, 2, then 3 equals size and the
     * dialog closes.
     */
    public void startDownloadAnimation(ArrayList<ItemDownload> lst) {
        ItemDownload item = lst.get(posDownload);
        String pathAnim = OtherUtils.makePathAnimWidget(this);
        // The download URL is a fixed prefix plus the item's data; the zip is saved under the
        // item's name, unzipped into a folder of that name, then deleted.
        FileDownloadService.DownloadRequest request = new FileDownloadService.DownloadRequest("https://dl.dropboxusercontent.com/s/" + item.getData(),
                pathAnim + "/" + item.getName() + ".zip");
        request.setRequiresUnzip(true);
        request.setDeleteZipAfterExtract(true);
        request.setUnzipAtFilePath(pathAnim + "/" + item.getName());
        FileDownloadService.FileDownloader.getInstance(request, new FileDownloadService.OnDownloadStatusListener() {
                    @Override
                    public void onDownloadStarted() {
                        dialogLoad.setText(item.getName());
                    }

                    @Override
                    public void onDownloadCompleted() {
                        posDownload++;
                        if (posDownload < lst.size()) {
                            startDownloadAnimation(lst);
                        } else {
                            if (dialogLoad.isShowing()) {
                                dialogLoad.cancel();
                            }
                        }
                    }

                    @Override
                    public void onDownloadFailed() {
                        // A failed item is skipped rather than retried, so one bad download does
                        // not stop the rest of the list.
                        posDownload++;
                        if (posDownload < lst.size()) {
                            startDownloadAnimation(lst);
                        } else {
                            if (dialogLoad.isShowing()) {
                                dialogLoad.cancel();
                            }
                        }
                    }

                    @Override
                    public void onDownloadProgress(int progress) {
                        dialogLoad.setText(progress);
                    }
                }
        ).download(this);
    }

    /**
     * Reuses screenTurnOn to make ViewOrg refresh its widgets.
     */
    public void updateWidget() {
        if (viewOrg != null) {
            viewOrg.screenTurnOn();
        }
    }

    private void adsVideoError() {
        if (dialogLoad.isShowing()) {
            dialogLoad.cancel();
        }
        if (status == 1) {
            MyShare.putTimeShowAds(this, System.currentTimeMillis() - 604800000L + 3600000L);
            updateWidget();
        } else {
            viewOrg.addWidget();
        }
    }

    /**
     * Implements the requests ViewOrg makes of the activity; it is an inner class so it can reach
     * the widget host, the dialog and the request-code state.
     */
    public class OrgCallback implements OrgResult {

        @Override
        public void onLoadAppComplete() {
            // Loading can finish after the activity is gone, and touching the dialog then would
            // fail.
            if (isDestroyed()) {
                return;
            }
            if (dialogLoad.isShowing()) {
                dialogLoad.cancel();
            }
        }

        @Override
        public void onRequestVoice() {
            ActionUtils.requestSound(HomeActivity.this);
        }

        @Override
        public void updateNotification() {
            // Badge counts are requested only when the notification listener service is running
            // and badges are enabled in settings.
            if (!CheckUtils.isNotificationServiceRunning(HomeActivity.this)) {
                return;
            }
            if (!MyShare.enableBadges(HomeActivity.this)) {
                return;
            }
            Intent intent = new Intent("com.helping.mualim.saltana.oman.alaktarooni.action_notification");
            // The value 3 is what the notification service receives in data_service under this
            // action.
            intent.putExtra("data_service", 3);
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .sendBroadcast(intent);
        }

        @Override
        public void requestWidget(ViewPickWidget viewPickWidget) {
            viewPickWidget.requestWidget(viewOrg, appWidgetManager.getInstalledProviders());
        }

        @Override
        public void onPickPhoto(int sizePick) {
            // Stored now because the crop shape is chosen later, when the picked image returns
            // under request code 3.
            sizePickImage = sizePick;
            pickPhoto(3);
        }

        @Override
        public void onPickPhotoBg(int idRequest, int sizePick) {
            sizePickImage = sizePick;
            pickPhoto(idRequest);
        }

        @Override
        public void onDownloadAnim() {
            if (CheckUtils.isInternetAvailable(HomeActivity.this)) {
                // The dialog is shown before the item list is fetched, and the chained downloads
                // close it after the last item.
                dialogLoad.onShowDialog(com.helping.mualim.saltana.oman.alaktarooni.R.string.downloading);
                posDownload = 0;
                OtherUtils.getItemAnimation(new AnimationItemResult() {
                    @Override
                    public void onResultItem(ArrayList<ItemDownload> item) {
                        // An empty list never starts the chain, because startDownloadAnimation
                        // would read index 0.
                        if (item.size() > 0) {
                            startDownloadAnimation(item);
                        }

                    }
                });
            } else {
                Toast.makeText(HomeActivity.this, com.helping.mualim.saltana.oman.alaktarooni.R.string.no_internet, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestWidgetSystem(AppWidgetProviderInfo info) {
            if (appWidgetHost == null) {
                return;
            }
            // A fresh id is allocated each time; if bindAppWidgetIdIfAllowed fails, the user is
            // asked to grant binding through request 50, and a cancel frees the id in
            // onActivityResult.
            int appWidgetId = appWidgetHost.allocateAppWidgetId();
            if (appWidgetManager.bindAppWidgetIdIfAllowed(appWidgetId, info.provider)) {
                AppWidgetProviderInfo info1 = appWidgetManager.getAppWidgetInfo(appWidgetId);
                configureWidget(HomeActivity.this, appWidgetId, info1);
            } else {
                Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.provider);
                // The provider's profile is passed so widgets from another user profile can be
                // bound too.
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE, info.getProfile());
                startActivityForResult(intent, 50);
            }
        }

        @Override
        public void updateWidgetSystem(ViewWidgetSystem viewWidgetSystem) {
            if (appWidgetHost == null) {
                return;
            }
            ItemWidgetSystem item = (ItemWidgetSystem) viewWidgetSystem.getApps();
            // The item's stored id is the AppWidget id, narrowed to int as the widget APIs need.
            int appWidgetId = (int) item.getId();
            AppWidgetProviderInfo appWidget = appWidgetManager
                    .getAppWidgetInfo(appWidgetId);
            // The cast assumes WidgetHost.createView returns WidgetView instances.
            WidgetView hostView = (WidgetView) appWidgetHost.createView(getApplicationContext(),
                    appWidgetId, appWidget);

            hostView.setAppWidget(appWidgetId, appWidget);
            viewWidgetSystem.addDataWidget(hostView);

            // Each minimum is a quarter of the maximum: a size of 800x400 gives width 200 to 800
            // and height 100 to 400.
            int[] sizeWidget = OtherUtils.getSizeWidget(HomeActivity.this, item.getSizeView());
            Bundle bundle = new Bundle();
            bundle.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, sizeWidget[0] / 4);
            bundle.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, sizeWidget[0]);
            bundle.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, sizeWidget[1] / 4);
            bundle.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, sizeWidget[1]);
            appWidgetManager.updateAppWidgetOptions(appWidgetId, bundle);
            // The widget view gets the home view's swipe listener so swipes that start on a widget
            // still page the home screen.
            viewWidgetSystem.getAppWidgetHostView().setOnTouchListener(viewOrg.getOnSwipeTouchListener());
        }

        @Override
        public void removeWidgetSystem(int appWidgetId) {
            if (appWidgetHost == null) {
                return;
            }
            // Freeing the id unbinds the widget from this host so its provider stops sending
            // updates for it.
            appWidgetHost.deleteAppWidgetId(appWidgetId);
        }

        @Override
        public void gotoPremium(int status1) {
            // Kept for onActivityResult, which reads it when the premium screen returns under code
            // 52.
            status = status1;
            startActivityForResult(new Intent(HomeActivity.this, ActivityGoPremium.class), 52);
        }

        @Override
        public void requestPassApp() {
            // A RESULT_OK from the password screen under code 53 makes ViewOrg open the pending
            // app.
            startActivityForResult(new Intent(HomeActivity.this, ActivityRequestPass.class), 53);
        }
    }

    /**
     * Built at field initialisation, so it exists before onCreate passes it to ViewOrg.
     */
    private final OrgResult orgResult = new OrgCallback();
    private final BroadcastReceiver brNotification = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals("com.helping.mualim.saltana.oman.alaktarooni.change_notification")) {
                // Action 1 reapplies every stored badge count, 2 clears all badges, and 3 updates
                // one package; -1 means the extra is missing.
                int data = intent.getIntExtra("action_data", -1);
                if (data == -1) {
                    return;
                }
                if (data == 1) {
                    // Counts are read from MyShare storage rather than the intent, so the sender
                    // only signals that they changed.
                    ArrayList<ItemCountNotification> notification = MyShare.getDataNotification(HomeActivity.this);
                    if (notification == null || notification.size() == 0) {
                        return;
                    }
                    for (ItemCountNotification itemCountNotification : notification) {
                        viewOrg.changeNotification(itemCountNotification.pkg, itemCountNotification.count);
                    }
                } else if (data == 2) {
                    viewOrg.removeAllNotification();
                } else if (data == 3) {
                    String packageName = intent.getStringExtra("data_pkg");
                    // The int from data_id_notification is passed as the second argument to
                    // changeNotification for that package.
                    int idNotification = intent.getIntExtra("data_id_notification", 0);
                    if (packageName == null) {
                        return;
                    }
                    viewOrg.changeNotification(packageName, idNotification);
                }
            }
        }
    };

}
