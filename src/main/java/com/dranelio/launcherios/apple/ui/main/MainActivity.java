/*
 * Runs the launcher's settings screen. It builds a scrolling ViewSetting inside a root
 * RelativeLayout, and its SettingResult callbacks fade full-screen panels on top of it for hiding
 * apps, changing labels, changing icons and the app library. The panels share one cached app list
 * that is loaded the first time any panel needs it. A back press fades out the first attached
 * panel before the screen itself can be left. A single result launcher serves the notification,
 * home and layout screens, with the requestCode field recording which one is open, while image
 * picking and cropping use onActivityResult. Dashboard JSON, remote-config values and ad flags are
 * stored as strings in a private preferences file through setSharedPreferences.
 */
package com.dranelio.launcherios.apple.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.BaseActivity;
import com.dranelio.launcherios.apple.dialog.DialogNotification;
import com.dranelio.launcherios.apple.dialog.DialogResult;
import com.dranelio.launcherios.apple.dialog.RateDialog;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.model.DashboardApiResponse;
import com.dranelio.launcherios.apple.rm.MyApp;
import com.dranelio.launcherios.apple.rm.a_pro.MyBilling;
import com.dranelio.launcherios.apple.rm.ads.FullManager;
import com.dranelio.launcherios.apple.rm.itf.ShowAdsListen;
import com.dranelio.launcherios.apple.rm.utils.RmSave;
import com.dranelio.launcherios.apple.ui.ActivityApplyTheme;
import com.dranelio.launcherios.apple.ui.hideapp.ViewHideAppSetting;
import com.dranelio.launcherios.apple.ui.icon.ViewChangeIconSetting;
import com.dranelio.launcherios.apple.ui.label.ViewChangeLabelSetting;
import com.dranelio.launcherios.apple.ui.layout.ActivityChangeLayout;
import com.dranelio.launcherios.apple.ui.library.ViewLibrarySetting;
import com.dranelio.launcherios.apple.utils.ActionUtils;
import com.dranelio.launcherios.apple.utils.CheckUtils;
import com.dranelio.launcherios.apple.utils.LoadApps;
import com.dranelio.launcherios.apple.utils.LoadAppsResult;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.yalantis.ucrop.UCrop;

import belvitor.Model.RemoteDataResponse.RemoteDataResponse;
import belvitor.Model.RemoteDataResponse.RemoteDatum;

import java.io.File;
import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Implements RequestGallery so the icon panel can ask this activity, through onPickImage, to open
 * the image picker.
 */
public class MainActivity extends BaseActivity implements ViewChangeIconSetting.RequestGallery {

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as the androidx result API requires. Every result goes to onLauncherResult, which reads the
     * requestCode field to tell the launches apart.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                onLauncherResult(result);
            });
    // 1 = notification listener settings, 10 = home settings, 20 = layout change
    private int requestCode;
    /**
     * Root container that holds the ScrollView with viewSetting, with panels added on top of it.
     * indexOfChild on this layout is how the class tests whether a panel is currently showing.
     */
    private RelativeLayout rlMain;
    /**
     * Panels are built the first time they are needed and kept after removal, so reopening one
     * re-attaches the same instance.
     */
    private ViewHideAppSetting viewHideAppSetting;
    private ViewChangeIconSetting viewChangeIconSetting;
    private ViewChangeLabelSetting viewChangeLabelSetting;
    private ViewLibrarySetting viewLibrarySetting;
    /**
     * Main settings list; onResume, onPause and onDestroy forward their lifecycle calls to it.
     */
    private ViewSetting viewSetting;

    private FirebaseRemoteConfig firebaseRemoteConfig;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ad flags are reset to yes on every creation, replacing whatever an earlier run
        // stored.
        setSharedPreferences("show_admob", "yes");
        setSharedPreferences("show_fb", "yes");

        // retrivePreferencesValues returns an empty string for a missing key, so on first launch
        // the empty check is what seeds the built-in dashboard JSON.
        String api = retrivePreferencesValues("ios_launcher_api");
        if (api == null || api.isEmpty()) {
            // Built-in dashboard JSON, used until loadDashboardApi stores a fetched one under the
            // same key.
            String localApi = "{\"dashboard\":[{\"title\":\"معلم سلطنة عُمان الالكتروني\",\"description\":\"\",\"img\":\"http://content.example/apps/android_apps/mualim_al_aktarooni_oman/android/icon.png\",\"is_video\":\"oman_android\",\"id\":\"https://www.portal.example/e-learning/\",\"type\":\"mualim_al_aktarooni\",\"api_url\":\"https://www.portal.example/oman/api/\"},{\"title\":\"Ringtones\",\"description\":\"\",\"img\":\"https://content.example/apps/android/ringtones.png\",\"is_video\":\"\",\"id\":\"2\",\"type\":\"ringtones\",\"api_url\":\"https://content.example/apps/api/ringtones.json\"},{\"title\":\"Video Player\",\"description\":\"\",\"img\":\"https://content.example/apps/android/video_player.png\",\"is_video\":\"\",\"id\":\"3\",\"type\":\"video_player\",\"api_url\":\"\"},{\"title\":\"Layout Design\",\"description\":\"\",\"img\":\"https://content.example/apps/android/ic_layout.png\",\"is_video\":\"\",\"id\":\"3\",\"type\":\"Layout\",\"api_url\":\"\"},{\"title\":\"Feedback\",\"description\":\"Give Feedback to Improve.\",\"img\":\"https://content.example/apps/android/ic_feedback.png\",\"is_video\":\"\",\"id\":\"\",\"type\":\"feedback\",\"api_url\":\"https://storage.googleapis.com/sample-project.appspot.com/api/all_seasons_api.json\"}]}";
            setSharedPreferences("ios_launcher_api", localApi);
        }

        // loadData builds the UI first. loadDashboardApi may call loadData again when its response
        // arrives, while loadFirebase only writes preferences; both return before their results
        // arrive.
        loadData(this);
        loadDashboardApi(this);
        loadFirebase();

    }


    /**
     * Copies remote-config values into preferences. The remote_data parameter is a JSON list whose
     * entries name other parameters, and each named parameter's string value is stored under the
     * same key. Two chains do this work, one after fetchAndActivate and one after fetch(0).
     */
    public void loadFirebase() {
        // The try covers only the calls made directly here; the listeners run later, on
        // completion, outside it.
        try {
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
            firebaseRemoteConfig.fetchAndActivate();
            firebaseRemoteConfig.activate();
            // After the settings apply, this chain waits for fetchAndActivate and copies values
            // only if that task succeeded.
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings).addOnCompleteListener(task -> firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(@NonNull Task<Boolean> task2) {
                    firebaseRemoteConfig.fetchAndActivate();
                    if (task2.isSuccessful()) {
                        firebaseRemoteConfig.activate();
                        Gson gson = new Gson();
                        // An empty remote_data string means nothing is copied.
                        String jsonData = firebaseRemoteConfig.getString("remote_data");
                        if (jsonData != null && !jsonData.isEmpty()) {
                            RemoteDataResponse response = gson.fromJson(jsonData, RemoteDataResponse.class);
                            ArrayList<RemoteDatum> list = new ArrayList<>();
                            // Example: if remote_data lists entries named a and b, preferences a
                            // and b receive getString(a) and getString(b). Entries with a null or
                            // empty name are skipped.
                            list.addAll(response.getRemoteData());
                            if (list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    RemoteDatum item = list.get(i);
                                    String key = item.getName();
                                    if (key != null && !key.isEmpty()) {
                                        String value = firebaseRemoteConfig.getString(key);
                                        setSharedPreferences(key, value);
                                    }
                                }
                            }
                        }


                    }
                }
            }));
            // Second chain: fetch(0) asks for a fetch with a zero minimum interval, so cached
            // values do not block it. activate is issued before the success check, and then the
            // same copy loop runs.
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings).addOnCompleteListener(task -> {
                firebaseRemoteConfig.fetch(0).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task2) {
                        firebaseRemoteConfig.activate();
                        if (task2.isSuccessful()) {
                            Gson gson = new Gson();
                            String jsonData = firebaseRemoteConfig.getString("remote_data");
                            if (jsonData != null && !jsonData.isEmpty()) {
                                RemoteDataResponse response = gson.fromJson(jsonData, RemoteDataResponse.class);
                                ArrayList<RemoteDatum> list = new ArrayList<>();
                                list.addAll(response.getRemoteData());
                                if (list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        RemoteDatum item = list.get(i);
                                        String key = item.getName();
                                        if (key != null && !key.isEmpty()) {
                                            String value = firebaseRemoteConfig.getString(key);
                                            setSharedPreferences(key, value);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            });
        } catch (Exception e) {

        }

    }


    /**
     * Builds the whole screen from scratch and replaces the content view, so a later call from
     * loadDashboardApi creates a new rlMain and viewSetting while the panel fields keep their
     * instances. Each run also creates MyBilling and starts an interstitial load.
     */
    public void loadData(Context context) {
        new MyBilling(this, true, null);
        rlMain = new RelativeLayout(context);
        ScrollView scrollView = new ScrollView(context);
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
        // -1 is MATCH_PARENT for both width and height.
        rlMain.addView(scrollView, -1, -1);
        viewSetting = new ViewSetting(context);
        scrollView.addView(viewSetting, -1, -1);
        setContentView(rlMain);
        // The impression listener forwards each ironSource impression to logAdImpression. loadAds
        // preloads the interstitial that showAds displays later.
        FullManager.getInstance().setImpressionDataListener(impressionDataListener);
        FullManager.getInstance().loadAds(context, null);
        // These callbacks are how the rows of ViewSetting open panels, system settings and the
        // layout screen.
        viewSetting.setSettingResult(new SettingResult() {
            @Override
            public void onRequestServiceNotification() {
                // Set before the launch so that onLauncherResult refreshes the notification row
                // when the user returns.
                requestCode = 1;
                launcher.launch(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            }


            @Override
            public void showHideApp() {
                // checkDefault returns true when MyApp has no apps; it has then already shown a
                // dialog, and the panel is not opened.
                if (checkDefault()) return;
                // Starting transparent lets the fade below run from alpha 0 to 1 over 300 ms.
                if (viewHideAppSetting == null) {
                    viewHideAppSetting = new ViewHideAppSetting(MainActivity.this);
                    viewHideAppSetting.setAlpha(0);
                }
                if (rlMain.indexOfChild(viewHideAppSetting ) == -1) {
                    rlMain.addView(viewHideAppSetting , -1, -1);
                }
                viewHideAppSetting
                        .animate()
                        .alpha(1)
                        .setDuration(300)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (arrAllApp != null) {
                                    viewHideAppSetting .setArrAllApp(arrAllApp, arrAppHide);
                                }
                            }
                        })
                        .start();
                // The first open loads the list and skips ads. Later opens reuse the cached list
                // and call showAds, which resolves to the SettingResult method below.
                if (arrAllApp == null) {
                    loadAllApp();
                } else {
                    showAds();
                }
            }


            @Override
            public void showChangeLabel() {
                // Same sequence as showHideApp: default check, lazy creation, attach, fade in,
                // then feed the cached list or load it.
                if (checkDefault()) return;
                if (viewChangeLabelSetting == null) {
                    viewChangeLabelSetting = new ViewChangeLabelSetting(MainActivity.this);
                    viewChangeLabelSetting.setAlpha(0);
                }
                if (rlMain.indexOfChild(viewChangeLabelSetting) == -1) {
                    rlMain.addView(viewChangeLabelSetting, -1, -1);
                }
                viewChangeLabelSetting
                        .animate()
                        .alpha(1)
                        .setDuration(300)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (arrAllApp != null) {
                                    viewChangeLabelSetting.setAllApp(arrAllApp);
                                }
                            }
                        })
                        .start();
                if (arrAllApp == null) {
                    loadAllApp();
                } else {
                    showAds();
                }
            }


            @Override
            public void showChangeIcon() {
                // The icon panel also receives rlMain and this activity; the activity serves as
                // the RequestGallery it uses to pick images.
                if (checkDefault()) return;
                if (viewChangeIconSetting == null) {
                    viewChangeIconSetting = new ViewChangeIconSetting(MainActivity.this);
                    viewChangeIconSetting.setAlpha(0);
                }
                if (rlMain.indexOfChild(viewChangeIconSetting) == -1) {
                    rlMain.addView(viewChangeIconSetting, -1, -1);
                }
                viewChangeIconSetting
                        .animate()
                        .alpha(1)
                        .setDuration(300)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (arrAllApp != null) {
                                    viewChangeIconSetting.setAllApp(arrAllApp, rlMain, MainActivity.this);
                                }
                            }
                        })
                        .start();
                if (arrAllApp == null) {
                    loadAllApp();
                } else {
                    showAds();
                }
            }


            @Override
            public void showLibrary() {
                // Same sequence as the other panels, feeding only the full app list.
                if (checkDefault()) return;
                if (viewLibrarySetting == null) {
                    viewLibrarySetting = new ViewLibrarySetting(MainActivity.this);
                    viewLibrarySetting.setAlpha(0);
                }
                if (rlMain.indexOfChild(viewLibrarySetting) == -1) {
                    rlMain.addView(viewLibrarySetting, -1, -1);
                }

                viewLibrarySetting
                        .animate()
                        .alpha(1)
                        .setDuration(300)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                if (arrAllApp != null) {
                                    viewLibrarySetting.setAllApp(arrAllApp);
                                }
                            }
                        })
                        .start();
                if (arrAllApp == null) {
                    loadAllApp();
                } else {
                    showAds();
                }
            }

            @Override
            public void startActivityTheme() {
                // Code 20 makes onLauncherResult open ActivityApplyTheme and finish, but only if
                // the layout screen returned RESULT_OK.
                requestCode = 20;
                launcher.launch(new Intent(MainActivity.this, ActivityChangeLayout.class));
            }

            @Override
            public void showAds() {
                // startAction runs on every call. The interstitial is shown only when
                // RmSave.isLoadAds allows it, and showAdsListen preloads the next one when it
                // closes.
                viewSetting.startAction();
                if (RmSave.isLoadAds(MainActivity.this)) {
                    FullManager.getInstance().showAds(MainActivity.this, showAdsListen);
                }
            }
        });
        // A true goto_home extra runs checkDefault at startup so its dialogs appear at once; the
        // boolean it returns is not used here.
        Intent intent = getIntent();
        if (intent != null) {
            boolean gotoHome = intent.getBooleanExtra("goto_home", false);
            if (gotoHome) {
                checkDefault();
            }

        }

    }
    /**
     * Returns at once if storage read permission is granted. Otherwise it shows a non-cancelable
     * dialog: OK requests the permission after 300 ms, and cancel finishes the activity.
     */
    private void checkPermissionStore() {
        if (CheckUtils.checkPer(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return;
        }
        DialogNotification dialogNotification = new DialogNotification(MainActivity.this, getString(R.string.permission), getString(R.string.permission_storage), getString(R.string.ok_pre), new DialogResult() {
            @Override
            public void onAction() {
                new Handler().postDelayed(() -> requestStoragePermission(), 300);
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        dialogNotification.setCancelable(false);
        dialogNotification.show();
    }

    /**
     * Codes 1 and 10 are handled whatever the result code; code 20 also needs RESULT_OK. After
     * code 10, the home settings, the task is finished and removed. Any other code does nothing.
     */
    public void onLauncherResult(ActivityResult result) {
        if (requestCode == 1) {
            viewSetting.updateNotification();
        } else if (requestCode == 10) {
            finishAndRemoveTask();
        } else if (result.getResultCode() == RESULT_OK && requestCode == 20) {
            startActivity(new Intent(MainActivity.this, ActivityApplyTheme.class));
            finish();
        }
    }

    /**
     * When this app is the default launcher, the storage permission is checked on every resume.
     * The granted callback is empty, so the check only prompts when the permission is missing.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewSetting.onResume();
        FullManager.getInstance().onResume(this);
        if (CheckUtils.isMyLauncherDefault(this)) {
            Permissions.check(MainActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, null, null, new PermissionHandler() {
                @Override
                public void onGranted() {
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        viewSetting.onPause();
        FullManager.getInstance().onPause(this);
    }

    /**
     * viewSetting is null only if loadData never ran, and in that case MyApp is not cleared
     * either.
     */
    @Override
    public void onDestroy() {
        if (viewSetting != null) {
            ((MyApp) getApplication()).clear();
            viewSetting.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * The first attached panel, checked in the order hide, label, icon, library, fades out over
     * 300 ms and is removed when the fade ends. Back leaves the screen only when no panel is
     * attached.
     */
    @Override
    public void onBackPressed() {
        if (viewHideAppSetting != null && rlMain.indexOfChild(viewHideAppSetting ) != -1) {
            viewHideAppSetting
                    .animate()
                    .alpha(0)
                    .setDuration(300)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            removeHideAppView();
                        }
                    })
                    .start();
        } else if (viewChangeLabelSetting != null && rlMain.indexOfChild(viewChangeLabelSetting) != -1) {
            viewChangeLabelSetting
                    .animate()
                    .alpha(0)
                    .setDuration(300)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            removeChangeLabelView();
                        }
                    })
                    .start();
        } else if (viewChangeIconSetting != null && rlMain.indexOfChild(viewChangeIconSetting) != -1) {
            // While the icon panel shows its icon picker, back is ignored here and the panel stays
            // open.
            if (viewChangeIconSetting.isShowPickIcon()) return;
            viewChangeIconSetting
                    .animate()
                    .alpha(0)
                    .setDuration(300)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            removeChangeIconView();
                        }
                    })
                    .start();
        } else if (viewLibrarySetting != null && rlMain.indexOfChild(viewLibrarySetting) != -1) {
            viewLibrarySetting
                    .animate()
                    .alpha(0)
                    .setDuration(300)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            removeLibraryView();
                        }
                    })
                    .start();
        } else {
            // Users who have already rated go to the home screen and the activity finishes. Others
            // see RateDialog, which finishes the activity from onEnd.
            if (MyShare.isRate(MainActivity.this)) {
                ActionUtils.gotoHome(MainActivity.this);
                finish();
            } else {
                new RateDialog(MainActivity.this, new RateDialog.RateResult() {
                    @Override
                    public void onEnd() {
                        finish();
                    }
                }).show();
            }
        }
    }

    /**
     * Detaches the panel and calls gotoTop on it. The field keeps the instance, so the next show
     * call re-attaches it instead of building a new one.
     */
    public void removeHideAppView() {
        rlMain.removeView(viewHideAppSetting );
        viewHideAppSetting.gotoTop();
    }

    public void removeChangeLabelView() {
        rlMain.removeView(viewChangeLabelSetting);
        viewChangeLabelSetting.gotoTop();
    }

    public void removeChangeIconView() {
        rlMain.removeView(viewChangeIconSetting);
        viewChangeIconSetting.gotoTop();
    }

    public void removeLibraryView() {
        rlMain.removeView(viewLibrarySetting);
        viewLibrarySetting.gotoTop();
    }

    /**
     * Only close and click are acted on: closing preloads the next interstitial, and a click
     * records its time through RmSave.
     */
    private final ShowAdsListen showAdsListen = new ShowAdsListen() {
        @Override
        public void onShowed() {
        }

        @Override
        public void onShowError() {

        }

        @Override
        public void onCloseAds() {
            FullManager.getInstance().loadAds(MainActivity.this, null);
        }

        @Override
        public void onClickAds() {
            RmSave.putTimeAdsClick(MainActivity.this);
        }

        @Override
        public void onAdsIsNull() {
        }
    };
    /**
     * Created with the activity, so it exists when loadData registers it with FullManager.
     */
    private final ImpressionDataListener impressionDataListener = new ImpressionDataListener() {
        @Override
        public void onImpressionSuccess(ImpressionData impressionData) {
            logAdImpression(impressionData);
        }
    };

    /**
     * Shared app lists, null until loadAllApp's callback fills them; after that, panel opens use
     * them without reloading.
     */
    private ArrayList<ItemApplication> arrAllApp;
    private ArrayList<ItemApplication> arrAppHide;

    /**
     * Loads apps from MyApp's list, stores both resulting lists and hands them to the first
     * attached panel, checked in the same order as onBackPressed. If no panel is attached by then,
     * the lists are only cached.
     */
    public void loadAllApp() {
        LoadApps.realAllApps(MainActivity.this, ((MyApp) getApplication()).getArrApp(), new LoadAppsResult() {
            @Override
            public void onListenApps(ArrayList<ItemApplication> arrAllApp, ArrayList<ItemApplication> arrAppHide) {
                MainActivity.this.arrAllApp = arrAllApp;
                MainActivity.this.arrAppHide = arrAppHide;
                if (viewHideAppSetting != null && rlMain.indexOfChild(viewHideAppSetting) != -1) {
                    viewHideAppSetting.setArrAllApp(arrAllApp, arrAppHide);
                } else if (viewChangeLabelSetting != null && rlMain.indexOfChild(viewChangeLabelSetting) != -1) {
                    viewChangeLabelSetting.setAllApp(arrAllApp);
                } else if (viewChangeIconSetting != null && rlMain.indexOfChild(viewChangeIconSetting) != -1) {
                    viewChangeIconSetting.setAllApp(arrAllApp, rlMain, MainActivity.this);
                } else if (viewLibrarySetting != null && rlMain.indexOfChild(viewLibrarySetting) != -1) {
                    viewLibrarySetting.setAllApp(arrAllApp);
                }
            }
        });
    }

    /**
     * Returns true, meaning the caller must stop, when MyApp's app list is empty. If this app is
     * not the default launcher, it asks the user to make it the default. Otherwise it asks the
     * user to press home, and OK goes home and removes the task. A non-empty list returns false
     * and shows nothing.
     */
    public boolean checkDefault() {
        if (((MyApp) getApplication()).getArrApp().size() == 0) {
            if (!CheckUtils.isMyLauncherDefault(this)) {
                setDefault();
            } else {
                new DialogNotification(
                        MainActivity.this,
                        getString(R.string.press_home_title),
                        getString(R.string.press_home_content), getString(R.string.ok_pre), new DialogResult() {
                    @Override
                    public void onAction() {
                        ActionUtils.gotoHome(MainActivity.this);
                        finishAndRemoveTask();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
            }
            return true;
        }
        return false;
    }

    /**
     * Uses Dexter to request storage read permission. Denial finishes the activity, and a
     * rationale request just continues the prompt.
     */
    public void requestStoragePermission() {
        Dexter.withContext(this)
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {

                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                        finish();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * OK opens the system home settings with code 10, so returning from there ends the task in
     * onLauncherResult; cancel does nothing.
     */
    private void setDefault() {
        new DialogNotification(
                MainActivity.this,
                getString(R.string.title_to_default),
                getString(R.string.set_to_default),
                getString(R.string.ok_pre), new DialogResult() {
            @Override
            public void onAction() {
                requestCode = 10;
                launcher.launch(new Intent(Settings.ACTION_HOME_SETTINGS));
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }


    /**
     * Crop destination, held between the picker result and the crop result in onActivityResult.
     */
    private String pathImage;

    @Override
    public void onPickImage() {
        pickPhoto();
    }

    /**
     * Restricts the picker to JPEG and PNG and uses request code 3, which onActivityResult handles
     * apart from the launcher's codes.
     */
    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        String[] mimeTypes = {"image/jpeg", "image/png"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(Intent.createChooser(intent, getString(com.wang.avi.R.string.app_name)), 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 3) {
                // The file name is the current time in milliseconds plus .jpg inside the icon
                // folder, so each pick writes a new file.
                pathImage = OtherUtils.makePathIcon(this) + "/" + System.currentTimeMillis() + ".jpg";
                // Crops to a square no larger than 400 by 400 pixels, and the crop result comes
                // back here with UCrop.REQUEST_CROP.
                UCrop.of(data.getData(), Uri.fromFile(new File(pathImage)))
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(400, 400)
                        .start(this);
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // The cropped path goes to the icon panel only while that panel is still attached
                // to rlMain.
                if (viewChangeIconSetting != null && rlMain.indexOfChild(viewChangeIconSetting) != -1) {
                    viewChangeIconSetting.pathGalleryResult(pathImage);
                }
            }
        }
    }


    /**
     * Builds the Firebase ad_impression event. ad_format and ad_unit_name both take getAdUnit, and
     * currency is fixed to USD. value is added only when revenue is non-null, so an impression
     * without revenue is logged with no value. A null impression logs nothing.
     */
    public void logAdImpression(ImpressionData impressionData) {
        if (impressionData != null) {
            Bundle params = new Bundle();
            params.putString("ad_platform", "ironSource");
            if (impressionData.getAdNetwork() != null)
                params.putString("ad_source", impressionData.getAdNetwork());
            if (impressionData.getAdUnit() != null)
                params.putString("ad_format", impressionData.getAdUnit());
            if (impressionData.getAdUnit() != null)
                params.putString("ad_unit_name", impressionData.getAdUnit());
            params.putString("currency", "USD");
            if (impressionData.getRevenue() != null)
                params.putDouble("value", impressionData.getRevenue());

            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, params);
        }
    }


    /**
     * Fetches the dashboard JSON at low priority. A body that parses and has at least one
     * dashboard entry replaces the stored ios_launcher_api and rebuilds the screen through
     * loadData. An empty body, a parse error, an empty list or a network error leaves the stored
     * copy, including the built-in default, in place.
     */
    public void loadDashboardApi(Context context) {
        AndroidNetworking.get("https://content.example/apps/android_apps/mualim_al_aktarooni_oman/android/api/dashboard.json")
                .setPriority(Priority.LOW)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        if (response != null && !response.isEmpty()) {
                            DashboardApiResponse dashboardApiResponse;
                            try {
                                dashboardApiResponse = gson.fromJson(response, DashboardApiResponse.class);
                            } catch (JsonParseException e) {
                                return;
                            }
                            if (dashboardApiResponse != null && dashboardApiResponse.getDashboard() != null && dashboardApiResponse.getDashboard().size() > 0) {
                                setSharedPreferences("ios_launcher_api", response);
                                loadData(context);
                            }
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // The error is not acted on, so the previously stored dashboard stays in
                        // effect.
                        anError.toString();
                    }
                });
    }
    /**
     * Writes to the private personaldata preferences file. commit writes synchronously before it
     * returns, so retrivePreferencesValues can read the value at once.
     */
    public void setSharedPreferences(String key, String value) {
        SharedPreferences sharedPreferences = MainActivity.this.getSharedPreferences("personaldata", MainActivity.this.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * A missing key reads as an empty string rather than null.
     */
    public String retrivePreferencesValues(String key) {
        SharedPreferences sharedPreferences = MainActivity.this.getSharedPreferences("personaldata", MainActivity.this.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

}
