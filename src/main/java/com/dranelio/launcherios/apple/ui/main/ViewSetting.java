/*
 * Builds the launcher's settings panel as a vertical list of rows built in code, and routes each
 * row tap to a screen, dialog, store page or share sheet. The constructor reads a cached JSON
 * dashboard from the "personaldata" preferences under "ios_launcher_api". It turns each entry into
 * a row whose view id is its list position, then appends fixed rows for rating, other apps,
 * sharing and the policy page. onClick first matches the string-resource ids of fixed rows; its
 * default branch matches the type string of the dashboard entry at the tapped position. Actions
 * that need the host screen go through the SettingResult passed to setSettingResult, while
 * onResume, onPause and updateNotification are public hooks that drive the header, the premium row
 * and the badge switch.
 */
package com.dranelio.launcherios.apple.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welnonex.MatchResultsActivity;
import com.welnonex.MualimActivity;
import com.welnonex.YoutubeSearchActivity;
import com.welnonex.YoutubeStreamActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.gson.Gson;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.lanridor.videoplayer.hdmaxplayer.video.player.Activity.HomeActivityMaxPlayer;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.dialog.DialogRequestLockAndControl;
import com.dranelio.launcherios.apple.dialog.DialogResult;
import com.dranelio.launcherios.apple.dialog.RateDialog;
import com.dranelio.launcherios.apple.model.Dashboard;
import com.dranelio.launcherios.apple.model.DashboardApiResponse;
import com.dranelio.launcherios.apple.rm.utils.RmSave;
import com.dranelio.launcherios.apple.ui.ads.ItemMyAds;
import com.dranelio.launcherios.apple.ui.custom.BaseSetting;
import com.dranelio.launcherios.apple.ui.custom.ViewItem;
import com.dranelio.launcherios.apple.ui.custom.ViewPreviewMain;
import com.dranelio.launcherios.apple.ui.guild.ActivityGuild;
import com.dranelio.launcherios.apple.ui.lockapp.ActivityLockApp;
import com.dranelio.launcherios.apple.ui.premium.ActivityGoPremium;
import com.dranelio.launcherios.apple.ui.wallpaper.ActivityWallpaper;
import com.dranelio.launcherios.apple.utils.ActionUtils;
import com.dranelio.launcherios.apple.utils.AdmobAds;
import com.dranelio.launcherios.apple.utils.CheckUtils;
import com.dranelio.launcherios.apple.utils.LoadApps;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.dorviMex.GameModeActivity;
import com.dorviMex.WebViewActivity;
import com.galletia.news.HolderActivity;
import com.galletia.news.providers.videos.player.YouTubePlayerActivity;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import belvitor.ringtones.DuasList;
import belvitor.ringtones.ExoPlayerActivity;
import belvitor.ringtones.MyServerCategoryVideos;
import belvitor.ringtones.QiblaFinder;
import belvitor.ringtones.ReadActivity;
import belvitor.ringtones.ReadBooks;
import belvitor.ringtones.RingtonesCategory;
import belvitor.ringtones.SelectBayansActivity;
import belvitor.ringtones.SelectCategoryActivity;
import belvitor.ringtones.SelectNaatKhuwanActivity;
import belvitor.ringtones.SelectQuranActivity;
import belvitor.ringtones.SelectRecitersListActivity;
import belvitor.ringtones.SelectTranslationsActivity;
import belvitor.ringtones.StartActivity;
import belvitor.ringtones.TasbeehActivity;
import belvitor.ringtones.TopicsList;
import belvitor.ringtones.VideoCategory;
import belvitor.ringtones.Wallpapers;

import java.util.ArrayList;

import quotes.MainActivityQuotes;

/**
 * A settings list that listens both to row taps and to the badge switch. It keeps the last tapped
 * id in idClick so that permission callbacks and startAction, which run later, know which row
 * started them.
 */
@SuppressLint("ViewConstructor")
public class ViewSetting extends BaseSetting implements ViewItem.SwitchListener, View.OnClickListener {
    /**
     * Created in the constructor and not set up further there; onResume toggles its visibility
     * from the saved payment state and may switch its icon and label to the upgrade item.
     */
    private final ViewItem vPremium;
    /**
     * The constructor's context cast to MainActivity; used to check lifecycle state in
     * showNativeAd, to inflate the ad layout, and to start some screens with no transition
     * animation.
     */
    private final MainActivity activity;

    /**
     * The switch row that was flipped while the notification service was not running;
     * updateNotification reads it later to either finish enabling badges or reset the switch.
     */
    private ViewItem vBadger;
    /**
     * Package name passed to ActionUtils.ratePkg when the promo dialog's action button is pressed;
     * every path that sets it calls showDialogAds right after.
     */
    private String pkgAds;
    /**
     * Id of the last tapped view, saved at the top of onClick. checkWriteStore's granted callback
     * and startAction compare it to string ids, and onClick's default branch uses it as the
     * dashboard index.
     */
    private int idClick;

    /**
     * Stays null unless showNativeAd is called with a null ad; onResume and onPause null-check it
     * before starting or stopping it.
     */
    private ViewPreviewMain vHeader;
    /**
     * The last dashboard row, whose divider onResume shows or hides; stays null when the dashboard
     * list is empty, which is why every use is null-checked.
     */
    private ViewItem vEnd;
    /**
     * Host callback for actions this view cannot do itself; it is null until setSettingResult
     * runs, so it must be set before any row that calls it can be tapped.
     */
    private SettingResult settingResult;
    /**
     * Storage read and write permissions checked together through Permissions.check before the
     * "Wallpapers" and "video_player" dashboard actions run.
     */
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Starts empty and is replaced in the constructor only when the cached JSON holds at least one
     * entry; index i is both the row's position and the id onClick receives.
     */
    ArrayList<Dashboard> dashboardArrayList = new ArrayList<>();

    /**
     * The context must be a MainActivity because it is cast to one; any other Context type makes
     * the constructor throw ClassCastException before any row is built.
     */
    public ViewSetting(Context context) {
        super(context);
        activity = (MainActivity) context;
        setOrientation(VERTICAL);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Row height is one seventh of the screen width, for example 1080 px wide gives 154 px
        // rows; every row below uses this height.
        int heightItem = width / 7;

        LinearLayout ll;

        setTitle(R.string.app_title);

        //new view
        LinearLayout vG = new LinearLayout(context);
        vG.setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 are the raw values of MATCH_PARENT and WRAP_CONTENT; sp is a 4% side margin,
        // about 43 px on a 1080 px screen.
        LayoutParams lpG = new LayoutParams(-1, -2);
        int sp = width / 25;
        lpG.setMargins(sp, 0, sp, sp);
        addView(vG, -1, -2);

        //ads list
        MyShare.getAds(context);
        // The loop over ad entries runs only when this list has items; each kept entry adds one
        // row for a recognized package.
        ArrayList<ItemMyAds> list = new ArrayList<>();
        ViewItem div = null;
        if (list.size() > 0) {
            ll = makeL(0);
            for (ItemMyAds it : list) {
                // Entries whose nam is "0" are skipped, and so are packages already installed or
                // equal to this app's own package, so only missing apps get a row.
                if (!it.nam.equals("0")) {
                    if (!LoadApps.checkAppForPackage(context, it.pkg) && !it.pkg.equals(context.getPackageName())) {
                        // Only three package names produce a row; any other package in the list
                        // adds nothing. div always ends up pointing at the last row added.
                        switch (it.pkg) {
                            case "com.easytouch.controlios.asistivetouch":
                                ViewItem vITouch = new ViewItem(context);
                                div = vITouch;
                                vITouch.setOnClickListener(this);
                                vITouch.setItem(R.drawable.ic_assistive_touch, R.string.assistive_touch);
                                vITouch.addNext();
                                ll.addView(vITouch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightItem));

                                break;
                            case "com.lockscreen.ilock.lockios":
                                ViewItem vILock = new ViewItem(context);
                                div = vILock;
                                vILock.setOnClickListener(this);
                                vILock.addNext();
                                vILock.setItem(R.drawable.ic_lock_screen, R.string.lock_screen);
                                ll.addView(vILock, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightItem));
                                break;
                            case "com.notificationcenter.icenter":
                                ViewItem vInotification = new ViewItem(context);
                                div = vInotification;
                                vInotification.setOnClickListener(this);
                                vInotification.setItem(R.drawable.ic_control_center, R.string.control_center);
                                vInotification.addNext();
                                ll.addView(vInotification, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightItem));
                                break;
                        }
                    }
                }
            }
            // Hides the divider under the last ad row so the group ends cleanly; div stays null
            // when no entry produced a row.
            if (div != null) div.goneDivider();
        }

        //main
        ll = makeL(0);

        // Get the stored data from SharedPreferences
        String jsonData = retrivePreferencesValues(getContext(), "ios_launcher_api");

        if (jsonData != null && !jsonData.isEmpty()) {
            Gson gson = new Gson();
            // Gson maps the cached JSON onto DashboardApiResponse; text that is not valid JSON
            // makes fromJson throw here, during construction.
            DashboardApiResponse dashboardApiResponse = gson.fromJson(jsonData, DashboardApiResponse.class);
            // The list is replaced only for a non-null response with at least one dashboard entry;
            // otherwise it stays the empty list from the field initializer and no dashboard rows
            // are built.
            if (dashboardApiResponse != null && dashboardApiResponse.getDashboard() != null && dashboardApiResponse.getDashboard().size() > 0) {
                dashboardArrayList = new ArrayList<>();
                dashboardArrayList.addAll(dashboardApiResponse.getDashboard());
            }
        }
        for (int i = 0; i < dashboardArrayList.size(); i++) {
                ViewItem vBadge = new ViewItem(context);
                // The index i passed here is what onClick later receives as the view id, tying
                // each row back to its dashboard entry.
                vBadge.setItemServer(i, dashboardArrayList.get(i).getImg(), dashboardArrayList.get(i).getTitle());
                // The entry titled exactly "Notification Badges" becomes a switch rather than a
                // tappable row. The switch starts on only when badges are enabled in MyShare and
                // the notification service is running.
                if (dashboardArrayList.get(i).getTitle().equals("Notification Badges")) {
                    vBadge.addSwitch(this, MyShare.enableBadges(context) && CheckUtils.isNotificationServiceRunning(context));
                } else {
                    vBadge.setOnClickListener(this);
                    vBadge.addNext();
                }
                // Remembers the final dashboard row in vEnd and hides its divider; with three
                // entries this happens at i == 2.
                if (i == dashboardArrayList.size() - 1) {
                    vEnd = vBadge;
                    vEnd.goneDivider();
                }
                ll.addView(vBadge, -1, heightItem);
        }


        // Section heading above the fixed rows. With a 1080 px width, p is 43, so the padding is
        // 64 left, 14 top, 43 right and 0 bottom, and the text size is 86.4 px (8% of width).
        TextB vTitle = new TextB(context);
        int w = getResources().getDisplayMetrics().widthPixels;
        int p = w / 25;
        vTitle.setText("More:");
        vTitle.setPadding(p * 3 / 2, p / 3, p, 0);
        vTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, w * 8 / 100f);
        // A true theme flag gets near-black text, and any other value gets near-white text, so the
        // heading contrasts with the list background.
        if (MyShare.getTheme(context)) {
            vTitle.setTextColor(Color.parseColor("#1a1a1a"));
        } else vTitle.setTextColor(Color.parseColor("#fafafa"));

        addView(vTitle, -2, -2);
        //more
        vPremium = new ViewItem(context);
        // The fixed rows below go into a fresh container from makeL(0), separate from the
        // dashboard rows.
        ll = makeL(0);

        //star
        ViewItem vRate = new ViewItem(context);
        // The label resource doubles as the row's identity: onClick handles R.string.rate_star by
        // showing RateDialog.
        vRate.setItem(R.drawable.ic_star, R.string.rate_star);
        vRate.setOnClickListener(this);
        vRate.addNext();
        ll.addView(vRate, -1, heightItem);

        //download other apps
        ViewItem vMoreApps = new ViewItem(context);
        // onClick handles R.string.download_other_app by opening the developer's store search,
        // with a web page as fallback.
        vMoreApps.setItem(R.drawable.ic_download_setting, R.string.download_other_app);
        vMoreApps.setOnClickListener(this);
        vMoreApps.addNext();
        ll.addView(vMoreApps, -1, heightItem);

        //share
        ViewItem vShare = new ViewItem(context);
        // This row shows the share icon with the how_to_use label, and onClick handles
        // R.string.how_to_use by opening a plain-text share sheet.
        vShare.setItem(R.drawable.ic_app_share, R.string.how_to_use);
        vShare.setOnClickListener(this);
        vShare.addNext();
        ll.addView(vShare, -1, heightItem);

        //policy
        ViewItem vPolicy = new ViewItem(context);
        vPolicy.setItem(R.drawable.ic_policy, R.string.policy);
        vPolicy.setOnClickListener(this);
        vPolicy.addNext();
        // Last fixed row, so its divider is hidden to close the group.
        vPolicy.goneDivider();

        ll.addView(vPolicy, -1, heightItem);

    }

    /**
     * Must be called before rows that use settingResult are tapped, because those branches call it
     * without a null check.
     */
    public void setSettingResult(SettingResult settingResult) {
        this.settingResult = settingResult;
    }

    public void showNativeAd(NativeAd nativeAd) {
        // When the activity is finishing, being destroyed or changing configuration, the ad is
        // released right away and nothing is built, so a stale ad does not outlive its screen.
        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
            if (nativeAd != null) nativeAd.destroy();
            return;
        }

        int w = getResources().getDisplayMetrics().widthPixels;
        // A null ad makes the view create a ViewPreviewMain header instead; onResume and onPause
        // then start and stop that header.
        if (nativeAd == null) {
            vHeader = new ViewPreviewMain(getContext());
            return;
        }
        // Inflates the unified ad layout from the activity's inflater and computes a 4% side
        // margin from the screen width.
        NativeAdView nativeAdV = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        LayoutParams lpG = new LayoutParams(-1, -2);
        int sp = w / 25;
        lpG.setMargins(sp, 0, sp, sp);
    }

    @Override
    public void onClick(View v) {
        // Saved before the switch so the later permission callback in checkWriteStore and the
        // public startAction can tell which row started the request.
        idClick = v.getId();
        switch (v.getId()) {
            case R.string.assistive_touch:
            case R.string.lock_screen:
            case R.string.control_center:
                // The three promo ids share one case and are told apart here; each sets pkgAds
                // before showing its dialog, so the dialog's action rates the right package.
                if (v.getId() == R.string.assistive_touch) {
                    pkgAds = "com.easytouch.controlios.asistivetouch";
                    showDialogAds(R.string.content_assis, R.drawable.im_assistive_ads);
                } else if (v.getId() == R.string.lock_screen) {
                    pkgAds = "com.lockscreen.ilock.lockios";
                    showDialogAds(R.string.content_lock, R.drawable.im_lockscreen_ads);

                } else {
                    pkgAds = "com.notificationcenter.icenter";
                    showDialogAds(R.string.content_control, R.drawable.im_control_ads);
                }
                break;
            case R.string.how_to_use:
                try {
                    // The share text ends with the store details URL built from this app's package
                    // name; the catch swallows any failure, for example when no app can take
                    // ACTION_SEND.
                    String shareText = "*Dear Friend!*\nPlease Install this Best Application from Google Play Store." + " \n\nPlease also share it with your friends.\n*Thanks*\n*Click here To Download* \uD83D\uDC47" + "\n" + "https://play.google.com/store/apps/details?id=" + getContext().getPackageName() + "\n It is available on Googe Play Store.";
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getContext().getString(R.string.app_name) + "");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    getContext().startActivity(shareIntent);
                } catch (Exception ignored) {
                }
                break;

            case R.string.rate_star:
                new RateDialog(getContext()).show();
                break;
            case R.string.upgrade:
            case R.string.go_premium:
                getContext().startActivity(new Intent(getContext(), ActivityGoPremium.class));
                break;
            case R.string.wallpapers:
            case R.string.change_icon:
                // checkWriteStore returns false when the media store is not writable and starts a
                // permission request; that request's granted callback continues the action, so
                // this branch stops here.
                if (!checkWriteStore()) return;
                if (v.getId() == R.string.wallpapers) {
                    // The wallpapers id only shows an interstitial here, while change_icon asks
                    // the host to show the icon picker.
                    AdmobAds.showAdmobFullScreenAds(getContext());
                } else {
                    settingResult.showChangeIcon();
                }
                break;
            case R.string.lock_app:
                AdmobAds.showAdmobFullScreenAds(getContext());
                break;
            case R.string.hidden_apps:
                settingResult.showHideApp();
                break;
            case R.string.layout:
                settingResult.startActivityTheme();
                AdmobAds.showAdmobFullScreenAds(getContext());
                break;
            case R.string.make_default:
                // Opens the system default home app settings so the user can pick this launcher.
                getContext().startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
                break;
            case R.string.change_label:
                settingResult.showChangeLabel();
                break;
            case R.string.app_library:
                settingResult.showLibrary();
                break;
            case R.string.download_other_app:
                try {
                    // Tries the store app's publisher search first; if no activity handles the
                    // market scheme, it falls back to the web developer page, and the outer catch
                    // drops any other failure.
                    Uri uri = Uri.parse("market://search?q=pub:" + StartActivity.developerName);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        getContext().startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new  Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id="+StartActivity.developerName));
                        getContext().startActivity(intent);
                    }
                } catch (Exception ignored) {
                }
                break;
            case R.string.policy:
                // Opens the fixed privacy policy address through OtherUtils.openLink.
                OtherUtils.openLink(v.getContext(), "https://policy.example/privacy_policy.html");
                break;
            case R.string.face:
                ActionUtils.openFacebook(v.getContext());
                break;
            case R.string.insta:
                ActionUtils.openInstagram(v.getContext());
                break;
            default:
                // Dashboard items use their list position as view id
                if (idClick >= 0 && idClick <= dashboardArrayList.size()) {
                    int position = idClick;
                    if (dashboardArrayList != null && dashboardArrayList.size() > 0) {
                        // The entry's type string picks the action, matched exactly and
                        // case-sensitively; a type with no case does nothing.
                        String type = dashboardArrayList.get(position).getType();
                        switch (type) {
                            case "more_features": {
                                // This case uses the interstitial helper from belvitor.utils
                                // instead of the one imported from this app's utils package.
                                belvitor.utils.AdmobAds.showAdmobFullScreenAds(getContext());
                                String url = dashboardArrayList.get(position).getApiUrl();
                                String title = dashboardArrayList.get(position).getTitle();
                                // Passes the entry's URL as "api_name" plus its title, and starts
                                // StartActivity from the activity so the following call can turn
                                // off the transition animation.
                                Intent intent = new Intent(getContext(), StartActivity.class);
                                intent.putExtra("api_name", url);
                                intent.putExtra("title", title);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(0, 0);
                                break;
                            }
                            case "quotes": {
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                String url = dashboardArrayList.get(position).getApiUrl();
                                // For quotes, the entry's id field is stored as the image
                                // categories value. Both values go into StartActivity statics, and
                                // the quotes screen opens only when both are non-empty.
                                String title = dashboardArrayList.get(position).getId();
                                StartActivity.quotes_categories = url;
                                StartActivity.img_quotes_categories = title;
                                if (StartActivity.quotes_categories != null && !StartActivity.quotes_categories.isEmpty() && StartActivity.img_quotes_categories != null && !StartActivity.img_quotes_categories.isEmpty()) {
                                    getContext().startActivity(new Intent(getContext(), MainActivityQuotes.class));
                                }
                                break;
                            }
                            case "find_qibla": {
                                // Opens the qibla finder directly, with no interstitial and no
                                // extras.
                                Intent i_qibla = new Intent(getContext(), QiblaFinder.class);
                                getContext().startActivity(i_qibla);
                                break;
                            }
                            case "web_games": {
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                // String.valueOf turns a null URL or title into the text "null"
                                // instead of passing a null extra.
                                String url = String.valueOf(dashboardArrayList.get(position).getApiUrl());
                                String title = String.valueOf(dashboardArrayList.get(position).getTitle());
                                Intent intent = new Intent(getContext(), WebViewActivity.class);
                                intent.putExtra("web_url", url);
                                intent.putExtra("title", title);
                                getContext().startActivity(intent);
                                break;
                            }
                            case "stream_youtube":
                                try {
                                    // Calls both interstitial helpers in turn before starting the
                                    // stream screen.
                                    AdmobAds.showAdmobFullScreenAds(getContext());
                                    belvitor.utils.AdmobAds.showAdmobFullScreenAds(getContext());
                                    String url = dashboardArrayList.get(position).getApiUrl();
                                    // Field mapping for streams: id becomes api_key, isVideo
                                    // becomes search_value, and description becomes the banner
                                    // message.
                                    String apiKey = dashboardArrayList.get(position).getId();
                                    String searchValue = dashboardArrayList.get(position).getIsVideo();
                                    String bannerText = dashboardArrayList.get(position).getDescription();
                                    Intent intent = new Intent(getContext(), YoutubeStreamActivity.class);
                                    intent.putExtra("api_url", url);
                                    intent.putExtra("api_key", apiKey);
                                    intent.putExtra("search_value", searchValue);
                                    intent.putExtra("message", bannerText);
                                    getContext().startActivity(intent);
                                } catch (Exception e) {
                                    // The exception is turned into a string that nothing reads, so
                                    // any failure in this case is silently dropped.
                                    String s = e.toString();
                                }
                                break;
                            case "match_results":
                                try {
                                    AdmobAds.showAdmobFullScreenAds(getContext());
                                    belvitor.utils.AdmobAds.showAdmobFullScreenAds(getContext());
                                    // Only the entry's URL is passed; the catch below drops any
                                    // failure to start the results screen.
                                    String url = dashboardArrayList.get(position).getApiUrl();
                                    Intent intent = new Intent(getContext(), MatchResultsActivity.class);
                                    intent.putExtra("api_url", url);
                                    getContext().startActivity(intent);
                                } catch (Exception e) {
                                }
                                break;
                            case "search_youtube":
                                try {
                                    AdmobAds.showAdmobFullScreenAds(getContext());
                                    belvitor.utils.AdmobAds.showAdmobFullScreenAds(getContext());
                                    // Same field mapping as streaming except there is no banner
                                    // message: URL, id as api_key, and isVideo as search_value.
                                    String api_url = dashboardArrayList.get(position).getApiUrl();
                                    String api_key = dashboardArrayList.get(position).getId();
                                    String search_value = dashboardArrayList.get(position).getIsVideo();
                                    Intent intent = new Intent(getContext(), YoutubeSearchActivity.class);
                                    intent.putExtra("api_url", api_url);
                                    intent.putExtra("api_key", api_key);
                                    intent.putExtra("search_value", search_value);
                                    getContext().startActivity(intent);
                                } catch (Exception e) {
                                    String s = e.toString();
                                }
                                break;
                            // The three math cases open GameModeActivity with the same "play_1"
                            // value and differ only in the "game" extra; type "math" maps to
                            // "math_sums".
                            case "math_multiplication": {
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                Intent i_multiplication = new Intent(getContext(), GameModeActivity.class);
                                i_multiplication.putExtra("game", "math_multiplication");
                                i_multiplication.putExtra("play", "play_1");
                                getContext().startActivity(i_multiplication);
                                break;
                            }
                            case "math_subtraction": {
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                Intent i_subtraction = new Intent(getContext(), GameModeActivity.class);
                                i_subtraction.putExtra("game", "math_subtraction");
                                i_subtraction.putExtra("play", "play_1");
                                getContext().startActivity(i_subtraction);
                                break;
                            }
                            case "math": {
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                Intent i_sum = new Intent(getContext(), GameModeActivity.class);
                                i_sum.putExtra("game", "math_sums");
                                i_sum.putExtra("play", "play_1");
                                getContext().startActivity(i_sum);
                                break;
                            }
                            case "video_downloader": {
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                // Fully qualified because this package has its own MainActivity;
                                // this one is the video downloader's entry screen.
                                Intent i_sum = new Intent(getContext(), belvitor.ringtones.MainActivity.class);
                                getContext().startActivity(i_sum);
                                break;
                            }
                            case "wait_stream":
                                try {
                                    // This type has no screen; it only shows a long toast, and the
                                    // catch ignores any failure to show it.
                                    Toast.makeText(getContext(), "Match not started yet. Please wait..", Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                }
                                break;
                            case "tasbeeh": {
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                Intent i_tasbeeh = new Intent(getContext(), TasbeehActivity.class);
                                getContext().startActivity(i_tasbeeh);
                                break;
                            }
                            // The reciters, translations and read_quran cases share one shape: an
                            // interstitial, then a selection screen started with the entry's URL
                            // and title.
                            case "quran_reciters": {
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                String url = dashboardArrayList.get(position).getApiUrl();
                                String title = dashboardArrayList.get(position).getTitle();
                                Intent i_reciters_quran = new Intent(getContext(), SelectRecitersListActivity.class);
                                i_reciters_quran.putExtra("api_url", url);
                                i_reciters_quran.putExtra("title", title);
                                getContext().startActivity(i_reciters_quran);
                                break;
                            }
                            case "quran_translations": {
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                String url = dashboardArrayList.get(position).getApiUrl();
                                String title = dashboardArrayList.get(position).getTitle();
                                Intent i_translation = new Intent(getContext(), SelectTranslationsActivity.class);
                                i_translation.putExtra("api_url", url);
                                i_translation.putExtra("title", title);
                                getContext().startActivity(i_translation);
                                break;
                            }
                            case "read_quran": {
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                String url = dashboardArrayList.get(position).getApiUrl();
                                String title = dashboardArrayList.get(position).getTitle();
                                Intent i_quran = new Intent(getContext(), SelectQuranActivity.class);
                                i_quran.putExtra("api_url", url);
                                i_quran.putExtra("title", title);
                                getContext().startActivity(i_quran);
                                break;
                            }
                            // Field mapping for this screen: id becomes image_base_url and isVideo
                            // becomes api_parameter. It is started from the activity with no
                            // transition, and ads come from the belvitor helper only.
                            case "mualim_al_aktarooni": {
                                belvitor.utils.AdmobAds.showAdmobFullScreenAds(getContext());
                                String api_url = dashboardArrayList.get(position).getApiUrl();
                                String title = dashboardArrayList.get(position).getTitle();
                                String image_base_url = dashboardArrayList.get(position).getId();
                                String api_parameter = dashboardArrayList.get(position).getIsVideo();
                                Intent intent = new Intent(getContext(), MualimActivity.class);
                                intent.putExtra("api_url", api_url);
                                intent.putExtra("api_parameter", api_parameter);
                                intent.putExtra("title", title);
                                intent.putExtra("image_base_url", image_base_url);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(0, 0);
                                break;
                            }
                            case "web_link": {
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                String link = String.valueOf(dashboardArrayList.get(position).getApiUrl());
                                String title = String.valueOf(dashboardArrayList.get(position).getTitle());
                                Intent i_webview = new Intent(getContext(), WebViewActivity.class);
                                i_webview.putExtra("web_url", link);
                                i_webview.putExtra("title", title);
                                getContext().startActivity(i_webview);
                                break;
                            }
                            case "rate_us":
                                try {
                                    // Opens this app's store page through the market scheme; if
                                    // nothing handles it, it falls back to the web details page
                                    // with an English language parameter.
                                    final String packgaName = getContext().getPackageName();
                                    Uri uri = Uri.parse("market://details?id=" + packgaName);
                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                    try {
                                        getContext().startActivity(goToMarket);
                                    } catch (ActivityNotFoundException e) {
                                        Intent intent = new  Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+getContext().getPackageName()+"&hl=en"));
                                        getContext().startActivity(intent);
                                    }
                                } catch (Exception e) {
                                }
                                break;
                            case "app_tutorial":
                                try {
                                    AdmobAds.showAdmobFullScreenAds(getContext());
                                    // Opens the guide screen after an interstitial; any failure is
                                    // ignored.
                                    Intent i_tutorial = new Intent(getContext(), ActivityGuild.class);
                                    getContext().startActivity(i_tutorial);
                                } catch (Exception ignored) {
                                }
                                break;
                            case "more_apps": {
                                try {
                                    // Same publisher search with web fallback as the fixed
                                    // "download other app" row.
                                    Uri uri = Uri.parse("market://search?q=pub:" + StartActivity.developerName);
                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                    try {
                                        getContext().startActivity(goToMarket);
                                    } catch (ActivityNotFoundException e) {
                                        Intent intent = new  Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id="+StartActivity.developerName));
                                        getContext().startActivity(intent);
                                    }
                                } catch (Exception ignored) {
                                }
                                break;
                            }
                            case "share_app":
                                try {
                                    // Same share text and sheet as the fixed how_to_use row,
                                    // reached here through a dashboard entry.
                                    String shareText = "*Dear Friend!*\nPlease Install this Best Application from Google Play Store." + " \n\nPlease also share it with your friends.\n*Thanks*\n*Click here To Download* \uD83D\uDC47" + "\n" + "https://play.google.com/store/apps/details?id=" + getContext().getPackageName() + "\n It is available on Googe Play Store.";
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getContext().getString(R.string.app_name) + "");
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                                    getContext().startActivity(shareIntent);
                                } catch (Exception ignored) {
                                }
                                break;
                            case "Rating 5 Stars":
                                // Dashboard entries can carry this display-style type string as
                                // well as the lowercase keys; it shows the same rating dialog as
                                // the fixed star row.
                                new RateDialog(getContext()).show();
                                break;
                            case "invite_friends":
                                try {
                                    String shareText = "*Dear Friend!*\nPlease Install this Best Application from Google Play Store." + " \n\nPlease also share it with your friends.\n*Thanks*\n*Click here To Download* \uD83D\uDC47" + "\n" + "https://play.google.com/store/apps/details?id=" + getContext().getPackageName() + "\n It is available on Googe Play Store.";
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("text/plain");
                                    // setPackage limits the share to the package name held in
                                    // StartActivity.whatsAppInstalled; if that package cannot take
                                    // the intent, ActivityNotFoundException is caught and nothing
                                    // happens.
                                    intent.setPackage(StartActivity.whatsAppInstalled);
                                    intent.putExtra(Intent.EXTRA_SUBJECT, getContext().getString(R.string.app_name) + "");
                                    intent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
                                    try {
                                        getContext().startActivity(intent);
                                    } catch (ActivityNotFoundException ex) {
                                    }
                                } catch (Exception ignored) {
                                }
                                break;
                            case "live_cricket":
                                try {
                                    AdmobAds.showAdmobFullScreenAds(getContext());
                                    belvitor.utils.AdmobAds.showAdmobFullScreenAds(getContext());
                                    String url = dashboardArrayList.get(position).getApiUrl();
                                    // Fully qualified to tell the news module's MainActivity apart
                                    // from this package's own MainActivity; only the URL is
                                    // passed.
                                    Intent intent = new Intent(getContext(), com.galletia.news.MainActivity.class);
                                    intent.putExtra("api_url", url);
                                    getContext().startActivity(intent);
                                } catch (Exception e) {
                                }
                                break;
                            case "chat": {
                                // The chat topics screen opens with no interstitial, taking the
                                // entry's URL and title.
                                String api_url = dashboardArrayList.get(position).getApiUrl();
                                String title = dashboardArrayList.get(position).getTitle();
                                Intent intent = new Intent(getContext(), TopicsList.class);
                                intent.putExtra("api_url", api_url);
                                intent.putExtra("title", title);
                                getContext().startActivity(intent);
                                break;
                            }
                            case "Control Center":
                                // These three title-style types open the same promo dialogs as the
                                // fixed rows, so the server can place them in the dashboard list.
                                pkgAds = "com.notificationcenter.icenter";
                                showDialogAds(R.string.content_control, R.drawable.im_control_ads);
                                break;
                            case "Lock Screen & Notification":
                                pkgAds = "com.lockscreen.ilock.lockios";
                                showDialogAds(R.string.content_lock, R.drawable.im_lockscreen_ads);
                                break;
                            case "Assistive Touch":
                                pkgAds = "com.easytouch.controlios.asistivetouch";
                                showDialogAds(R.string.content_assis, R.drawable.im_assistive_ads);
                                break;
                            case "open_link":
                                try {
                                    String url = dashboardArrayList.get(position).getApiUrl();
                                    String finalUrl = url;
                                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                        finalUrl = "http://" + url;
                                    }

                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
                                    getContext().startActivity(browserIntent);
                                } catch (Exception e) {
                                }
                                break;
                            case "Instagram":
                                ActionUtils.openInstagram(v.getContext());
                                break;
                            case "Facebook":
                                ActionUtils.openFacebook(v.getContext());
                                break;
                            case "Change Icon":
                                // Returns before the ad and icon picker when storage is not
                                // writable; checkWriteStore has already started the permission
                                // request.
                                if (!checkWriteStore()) return;
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                settingResult.showChangeIcon();
                                break;
                            case "Hidden Apps":
                                settingResult.showHideApp();
                                break;
                            case "Lock Apps":
                                // Starts the lock-app screen first and then shows the
                                // interstitial.
                                getContext().startActivity(new Intent(getContext(), ActivityLockApp.class));
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                break;
                            case "Wallpapers":
                                // Asks for both storage permissions with no rationale or options.
                                // Only onGranted is overridden, so a denial does nothing here;
                                // once granted it opens wallpapers with the entry's URL and title,
                                // then shows an ad.
                                Permissions.check(/*context*/ getContext(), permissions, /*rationale*/ null, /*options*/ null, new PermissionHandler() {
                                    @Override
                                    public void onGranted() {
                                        try {
                                            String api_url = dashboardArrayList.get(position).getApiUrl();
                                            String title = dashboardArrayList.get(position).getTitle();
                                            Intent intent = new Intent(getContext(), ActivityWallpaper.class);
                                            intent.putExtra("api_url", api_url);
                                            intent.putExtra("title", title);
                                            getContext().startActivity(intent);
                                            AdmobAds.showAdmobFullScreenAds(getContext());
                                        } catch (Exception e) {
                                        }
                                    }
                                });

                                break;
                            case "Make Default Launcher":
                                // Same system home settings screen as the fixed make_default row.
                                getContext().startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
                                break;
                            case "Change label":
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                settingResult.showChangeLabel();
                                break;
                            case "App Library":
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                settingResult.showLibrary();
                                break;
                            case "Download other Apps":
                                try {
                                    // Same publisher search and web fallback as the other "other
                                    // apps" entries.
                                    Uri uri = Uri.parse("market://search?q=pub:" + StartActivity.developerName);
                                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                    try {
                                        getContext().startActivity(goToMarket);
                                    } catch (ActivityNotFoundException e) {
                                        Intent intent = new  Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id="+StartActivity.developerName));
                                        getContext().startActivity(intent);
                                    }
                                } catch (Exception ignored) {
                                }
                                break;
                            case "donation": {
                                String stype = dashboardArrayList.get(position).getDescription();
                                if (stype != null && !stype.isEmpty()) {
                                }
                                break;
                            }
                            case "purchase": {
                                String stype = dashboardArrayList.get(position).getDescription();
                                if (stype != null && !stype.isEmpty()) {
                                }
                                break;
                            }
                            case "youtube_videos": {
                                // Takes channel_id from the first banner entry when StartActivity
                                // has any; otherwise it falls back to the literal below. A null or
                                // empty value leads to the category screen with URL and title.
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                String channel_id = "";
                                if (StartActivity.bannerImageArrayList != null && StartActivity.bannerImageArrayList.size() > 0) {
                                    channel_id = StartActivity.bannerImageArrayList.get(0).getChannel_id();
                                } else {
                                    channel_id = "UCMIFFkQweU4CD6epVJZ_agw";
                                }
                                // Writes is_subscribed = "Yes" with a synchronous commit just
                                // before the else branch reads it back, so that read returns
                                // "Yes".
                                setSharedPreferences(getContext(), "is_subscribed", "Yes");
                                String url;
                                if (channel_id == null || channel_id.isEmpty()) {
                                    url = dashboardArrayList.get(position).getApiUrl();
                                    String title2 = dashboardArrayList.get(position).getTitle();
                                    Intent i_youtube = new Intent(getContext(), VideoCategory.class);
                                    i_youtube.putExtra("api_url", url);
                                    i_youtube.putExtra("title", title2);
                                    getContext().startActivity(i_youtube);
                                } else {
                                    String is_subscribed = retrivePreferencesValues(getContext(), "is_subscribed");
                                    if (is_subscribed == null || is_subscribed.isEmpty()) {
                                    } else if (is_subscribed.equals("Yes")) {
                                        // With a channel id and the flag read as "Yes",
                                        // VideoCategory opens with only the URL and no title
                                        // extra.
                                        url = dashboardArrayList.get(position).getApiUrl();
                                        Intent i_youtube = new Intent(getContext(), VideoCategory.class);
                                        i_youtube.putExtra("api_url", url);
                                        getContext().startActivity(i_youtube);
                                    } else {
                                    }
                                }
                                break;
                            }
                            case "play_youtube_video":
                                try {
                                    AdmobAds.showAdmobFullScreenAds(getContext());
                                    // The entry's URL field is used as the video id; "" + null
                                    // would give the text "null".
                                    String api_url2 = dashboardArrayList.get(position).getApiUrl();
                                    String api_key2 = dashboardArrayList.get(position).getId();

                                    String video_id = "" + api_url2;
                                    Intent youtubeIntent = new Intent(getContext(), YouTubePlayerActivity.class);
                                    youtubeIntent.putExtra("video_id", video_id);
                                    // An empty or missing id on the entry makes the player fall
                                    // back to the API key from string resources.
                                    if (api_key2 == null || api_key2.isEmpty()) {
                                        youtubeIntent.putExtra("api_key", getContext().getString(R.string.youtube_api_key));
                                    } else {
                                        youtubeIntent.putExtra("api_key", api_key2);
                                    }
                                    getContext().startActivity(youtubeIntent);

                                } catch (Exception e) {
                                    String s = e.toString();
                                }
                                break;

                            case "islamic_lectures": {
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                String url = dashboardArrayList.get(position).getApiUrl();
                                String title2 = dashboardArrayList.get(position).getTitle();
                                Intent i_bayans = new Intent(getContext(), SelectBayansActivity.class);
                                i_bayans.putExtra("api_url", url);
                                i_bayans.putExtra("title", title2);
                                getContext().startActivity(i_bayans);
                                break;
                            }
                            case "my_server_videos": {
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                String api_url2 = dashboardArrayList.get(position).getApiUrl();
                                // An empty URL does nothing after the ad. Otherwise isVideo equal
                                // to "yes" plays the trimmed URL directly, and any other value
                                // opens the server category list.
                                if (api_url2 == null || api_url2.isEmpty()) {
                                } else {
                                    String is_video = dashboardArrayList.get(position).getIsVideo();
                                    if (is_video != null && !is_video.isEmpty() && is_video.equals("yes")) {
                                        try {
                                            String video_url = dashboardArrayList.get(position).getApiUrl();
                                            // The trimmed URL must match Patterns.WEB_URL before
                                            // ExoPlayerActivity builds its start intent; anything
                                            // else shows the "enter correct url" toast.
                                            if (Patterns.WEB_URL.matcher(video_url.trim()).matches()) {
                                                Intent intent = ExoPlayerActivity.getStartIntent(getContext(), video_url.trim());
                                                getContext().startActivity(intent);
                                            } else {
                                                Toast.makeText(getContext(), getContext().getString(R.string.enter_correct_url), Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                        }

                                    } else {
                                        String server_url = dashboardArrayList.get(position).getApiUrl();
                                        Intent i_videos = new Intent(getContext(), MyServerCategoryVideos.class);
                                        i_videos.putExtra("api_url", server_url);
                                        getContext().startActivity(i_videos);
                                    }
                                }
                                break;
                            }
                            case "ringtones": {
                                // Ringtones, islamic wallpapers and naats follow one pattern: an
                                // interstitial, then a list screen started with the entry's URL
                                // and title.
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                String url = dashboardArrayList.get(position).getApiUrl();
                                String title2 = dashboardArrayList.get(position).getTitle();
                                Intent i_ringtones = new Intent(getContext(), RingtonesCategory.class);
                                i_ringtones.putExtra("api_url", url);
                                i_ringtones.putExtra("title", title2);
                                getContext().startActivity(i_ringtones);
                                break;
                            }
                            case "islamic_wallpapers": {
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                String url = dashboardArrayList.get(position).getApiUrl();
                                String title2 = dashboardArrayList.get(position).getTitle();
                                Intent wallpapers = new Intent(getContext(), Wallpapers.class);
                                wallpapers.putExtra("api_url", url);
                                wallpapers.putExtra("title", title2);
                                getContext().startActivity(wallpapers);
                                break;
                            }
                            case "islamic_category": {
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                // The category screen opens with no extras, whatever the entry's
                                // URL holds.
                                Intent i_category = new Intent(getContext(), SelectCategoryActivity.class);
                                getContext().startActivity(i_category);
                                break;
                            }
                            case "listen_naats": {
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                String url = dashboardArrayList.get(position).getApiUrl();
                                String title2 = dashboardArrayList.get(position).getTitle();
                                Intent naats = new Intent(getContext(), SelectNaatKhuwanActivity.class);
                                naats.putExtra("api_url", url);
                                naats.putExtra("title", title2);
                                getContext().startActivity(naats);
                                break;
                            }
                            case "video_player": {
                                // Needs both storage permissions before anything happens; once
                                // granted it shows both interstitials and opens the video player
                                // home screen, and a denial does nothing.
                                Permissions.check(/*context*/ getContext(), permissions, /*rationale*/ null, /*options*/ null, new PermissionHandler() {
                                    @Override
                                    public void onGranted() {
                                        try {
                                            AdmobAds.showAdmobFullScreenAds(getContext());
                                            belvitor.utils.AdmobAds.showAdmobFullScreenAds(getContext());
                                            Intent homeIntent = new Intent(getContext(), HomeActivityMaxPlayer.class);
                                            getContext().startActivity(homeIntent);
                                        } catch (Exception e) {
                                        }
                                    }
                                });

                                break;
                            }
                            case "read_dua": {
                                // The dua, hadith and books cases differ only in the screen they
                                // start; each passes the entry's URL and title.
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                String url = dashboardArrayList.get(position).getApiUrl();
                                String title2 = dashboardArrayList.get(position).getTitle();
                                Intent i_dua = new Intent(getContext(), DuasList.class);
                                i_dua.putExtra("api_url", url);
                                i_dua.putExtra("title", title2);
                                getContext().startActivity(i_dua);
                                break;
                            }
                            case "read_hadith": {
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                String url = dashboardArrayList.get(position).getApiUrl();
                                String title2 = dashboardArrayList.get(position).getTitle();
                                Intent i_hadith = new Intent(getContext(), ReadActivity.class);
                                i_hadith.putExtra("api_url", url);
                                i_hadith.putExtra("title", title2);
                                getContext().startActivity(i_hadith);
                                break;
                            }
                            case "read_books": {
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                String url = dashboardArrayList.get(position).getApiUrl();
                                String title2 = dashboardArrayList.get(position).getTitle();
                                Intent i_books = new Intent(getContext(), ReadBooks.class);
                                i_books.putExtra("api_url", url);
                                i_books.putExtra("title", title2);
                                getContext().startActivity(i_books);
                                break;
                            }
                            case "Layout":
                                // Asks the host to start the theme screen, then shows an
                                // interstitial, matching the fixed layout row.
                                settingResult.startActivityTheme();
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                break;
                            case "Policy":
                                OtherUtils.openLink(v.getContext(), "https://policy.example/privacy_policy.html");
                                break;
                            case "Upgrade":
                            case "Go Premium":
                                // Both title spellings open the premium purchase screen, like the
                                // fixed upgrade and go_premium rows.
                                getContext().startActivity(new Intent(getContext(), ActivityGoPremium.class));
                                break;
                            case "How to use":
                                try {
                                    // Despite its type name, this entry opens the same share sheet
                                    // as the share rows.
                                    String shareText = "*Dear Friend!*\nPlease Install this Best Application from Google Play Store." + " \n\nPlease also share it with your friends.\n*Thanks*\n*Click here To Download* \uD83D\uDC47" + "\n" + "https://play.google.com/store/apps/details?id=" + getContext().getPackageName() + "\n It is available on Googe Play Store.";
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getContext().getString(R.string.app_name) + "");
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                                    getContext().startActivity(shareIntent);
                                } catch (Exception ignored) {
                                }
                                break;
                            case "feedback":
                                try {
                                    // Reads this app's versionName for the device details block
                                    // added to the mail body.
                                    String version = getContext().getPackageManager()
                                            .getPackageInfo(getContext().getPackageName(), 0).versionName;
                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.setType("message/rfc822");
                                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getContext().getResources().getString(R.string.mail_des)});
                                    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + getContext().getResources().getString(R.string.app_name));
                                    intent.putExtra(Intent.EXTRA_TEXT, "\n\n"
                                            + "----------------------------------" + "\n"
                                            + " Device OS: Android" + " \n"
                                            + " Device OS version: " + Build.VERSION.RELEASE + "\n"
                                            + " App Version: " + version + "\n"
                                            + " Device Brand: " + Build.BRAND + "\n"
                                            + " Device Model: " + Build.MODEL + "\n"
                                            + " Device Manufacturer: " + Build.MANUFACTURER + "\n"
                                            + "feedback : ");
                                    intent.putExtra(Intent.EXTRA_CC, "feedback@developer.example");
                                    // This later setType replaces the earlier message/rfc822 type,
                                    // so the intent goes out as text/html.
                                    intent.setType("text/html");
                                    // setPackage limits the chooser to one mail app package; when
                                    // it is missing, ActivityNotFoundException shows the "no email
                                    // clients" toast.
                                    intent.setPackage("com.google.android.gm");
                                    try {
                                        getContext().startActivity(Intent.createChooser(intent, "Send mail..."));
                                    } catch (android.content.ActivityNotFoundException ex) {
                                        Toast.makeText(getContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "learn_quran":
                                try {
                                    String url = dashboardArrayList.get(position).getApiUrl();
                                    String finalUrl = url;
                                    // Same scheme normalization as open_link, so a value with no
                                    // scheme is opened as http.
                                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                        finalUrl = "http://" + url;
                                    }
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
                                    getContext().startActivity(browserIntent);
                                } catch (Exception e) {
                                }
                                break;
                            case "open_web": {
                                AdmobAds.showAdmobFullScreenAds(getContext());
                                String url = dashboardArrayList.get(position).getApiUrl();
                                // Hands the entry's URL to the news module's web view helper, with
                                // both flags false and no extra data.
                                HolderActivity.startWebViewActivity(getContext(), url, false, false, null);
                                break;
                            }
                        }
                    }
                }
                break;
        }
    }

    public void startAction() {
        // Continues an action after the host has finished its own step: the lock_app id opens the
        // lock-app screen, the wallpapers id opens wallpapers, and any other idClick does nothing.
        if (idClick == R.string.lock_app) {
            getContext().startActivity(new Intent(getContext(), ActivityLockApp.class));
        } else if (idClick == R.string.wallpapers) {
            getContext().startActivity(new Intent(getContext(), ActivityWallpaper.class));
        }
    }

    //request permission write store

    private boolean checkWriteStore() {
        // Returns whether the media store is writable right now. When it is not, it also starts a
        // Dexter request whose granted callback resumes the change_icon or wallpapers action
        // chosen by idClick, so callers must stop and leave the rest to that callback.
        boolean b = CheckUtils.canWriteInMediaStore(getContext());
        if (!b) {
            Dexter.withContext(getContext()).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                    // Only these two ids continue after a grant: change_icon opens the icon picker
                    // and wallpapers asks the host to show ads; any other idClick is ignored.
                    if (idClick == R.string.change_icon) settingResult.showChangeIcon();
                    else if (idClick == R.string.wallpapers) settingResult.showAds();
                }

                // A denial is silently ignored, so the tapped action simply does not happen.
                @Override
                public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                    // Continues the request when a rationale would be shown, so the system prompt
                    // still appears instead of the request stalling.
                    permissionToken.continuePermissionRequest();
                }
            }).check();
        }
        return b;
    }

    @Override
    public void onSwitchChange(ViewItem v, boolean check) {
        // When the notification service is not running, the preference is not touched; the row is
        // remembered and the host is asked to get the service enabled, and updateNotification
        // finishes the job later.
        boolean b = CheckUtils.isNotificationServiceRunning(getContext());
        if (!b) {
            enableNotificationService(v);
        } else {
            // Saves the switch state, then broadcasts action_data 2 when switched off or 6 when
            // switched on, so in-process receivers of this action can react.
            MyShare.putEnableBadges(getContext(), check);
            Intent intent = new Intent("com.helping.mualim.saltana.oman.alaktarooni.change_notification");
            if (!check) intent.putExtra("action_data", 2);
            else intent.putExtra("action_data", 6);

            // LocalBroadcastManager delivers only inside this app's process, so only receivers
            // registered there get the change.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }


    //header resume/pause
    public void onResume() {
        // Resumes the header only if showNativeAd created one.
        if (vHeader != null) vHeader.start();
        String subType = RmSave.getSubType(getContext());
        // In pay-only mode the premium row and the last divider are hidden, then shown again
        // unless the saved subType equals the yearly subscription id. For example, a null subType
        // shows the row, while the yearly id keeps it hidden; both paths return early.
        if (RmSave.getPayOnly(getContext())) {
            vPremium.setVisibility(GONE);
            if (vEnd != null) vEnd.goneDivider();
            if (subType == null || !subType.equals(getContext().getString(R.string.id_sub_year))) {
                vPremium.setVisibility(VISIBLE);
                if (vEnd != null) {
                    vEnd.showDivider();
                }
                return;
            }
            return;
        } else {
            // Outside pay-only mode the premium row and the last dashboard divider are always
            // shown.
            if (vEnd != null) vEnd.showDivider();
            vPremium.setVisibility(VISIBLE);
        }
        // Only users with a saved payment get the premium row switched to the upgrade icon and
        // label.
        if (!RmSave.getPay(getContext())) return;
        vPremium.setItem(R.drawable.ic_premium, R.string.upgrade);
    }

    public void onPause() {
        // Stops the header so it does not keep running while the panel is paused.
        if (vHeader != null) vHeader.stop();
    }


    //service notification
    private void enableNotificationService(ViewItem v) {
        // Remembers the switch row so updateNotification can act on it once the host has dealt
        // with the service request.
        vBadger = v;
        settingResult.onRequestServiceNotification();
    }

    public void updateNotification() {
        // Does nothing unless a switch was left waiting by enableNotificationService. If the
        // service now runs, onSwitchChange takes its enabled branch, saving badges on and
        // broadcasting 6; otherwise the switch is turned off.
        if (vBadger != null) {
            boolean b = CheckUtils.isNotificationServiceRunning(getContext());
            if (b) onSwitchChange(vBadger, true);
            else vBadger.setStatus(false);
        }
    }

    private void showDialogAds(int id, int drawable) {
        // The dialog shows the given text and image; its action rates pkgAds as it is when the
        // button is pressed, and cancel does nothing.
        DialogRequestLockAndControl dAdd = new DialogRequestLockAndControl(getContext(), id, drawable, new DialogResult() {
            @Override
            public void onAction() {
                ActionUtils.ratePkg(getContext(), pkgAds);
            }

            @Override
            public void onCancel() {

            }
        });
        dAdd.show();
    }

    public String retrivePreferencesValues(Context context, String keyValue) {
        // Mode 0 is MODE_PRIVATE; a missing key returns "", never null, so callers only need to
        // check for empty.
        SharedPreferences pref = context.getSharedPreferences("personaldata", 0);
        return pref.getString(keyValue, "");
    }

    public void setSharedPreferences(Context context, String keyValue, String values) {
        SharedPreferences sharedPref = context.getSharedPreferences("personaldata", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(keyValue, values);
        // commit writes synchronously, so a read right after this call, as in youtube_videos, sees
        // the new value; the returned success flag is not checked.
        editor.commit();
    }

    public void onDestroy() {
    }

}
