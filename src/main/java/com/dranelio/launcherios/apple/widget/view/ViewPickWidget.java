/*
 * Shows a sliding sheet of widget previews over the launcher so the user can pick a widget and
 * open its settings screen. requestWidget attaches the overlay to the ViewOrg root layout, saves
 * and swaps the status view, and animates the sheet up. Unless the shown page is 0, it groups the
 * system widget providers by package on a worker thread and hands the list back through a Handler
 * to the adapter. Taps on built-in previews are routed by string resource id, some after a Dexter
 * permission check, and system previews go to WidgetSystemSetting. A background tap or a
 * scroll-over detaches the overlay and restores the saved status view.
 */
package com.dranelio.launcherios.apple.widget.view;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.adapter.AdapterWidgetPreview;
import com.dranelio.launcherios.apple.custom.ScrollOverRv;
import com.dranelio.launcherios.apple.custom.ViewSearch;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.StatusView;
import com.dranelio.launcherios.apple.view.ViewOrg;
import com.dranelio.launcherios.apple.widget.System_widget.DialogChooseWidget;
import com.dranelio.launcherios.apple.widget.System_widget.WidgetSystemSetting;
import com.dranelio.launcherios.apple.widget.W_analog_clock.SettingAnalogClock;
import com.dranelio.launcherios.apple.widget.W_calendar.SettingCalendar;
import com.dranelio.launcherios.apple.widget.W_clock.SettingClock;
import com.dranelio.launcherios.apple.widget.W_color_clock.SettingColorClock;
import com.dranelio.launcherios.apple.widget.W_contact.SettingContact;
import com.dranelio.launcherios.apple.widget.W_countdown.SettingCountdown;
import com.dranelio.launcherios.apple.widget.W_daycounter.SettingDayCounter;
import com.dranelio.launcherios.apple.widget.W_photo.SettingPhoto;
import com.dranelio.launcherios.apple.widget.W_pin.SettingBattery;
import com.dranelio.launcherios.apple.widget.W_weather.SettingWeather;
import com.dranelio.launcherios.apple.widget.W_weather.item.ItemWeather;
import com.dranelio.launcherios.apple.widget.W_weather.utils.WeatherUtils;
import com.dranelio.launcherios.apple.widget.W_weather.utils.WidgetResult;
import com.dranelio.launcherios.apple.widget.view.search.ViewSearchWidget;
import com.dranelio.launcherios.apple.widget.view.setting.ItemWidgetPreview;
import com.dranelio.launcherios.apple.widget.view.setting.PreviewClickResult;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class ViewPickWidget extends RelativeLayout {

    /**
     * Assigned only in requestWidget and null until then, so the dismiss paths and every open
     * method need requestWidget to have run first.
     */
    private ViewOrg viewOrg;

    private final ViewSearchWidget vSearch;

    private final View vBg;

    private final AdapterWidgetPreview adapterWidgetPreview;

    /**
     * This same list instance is given to the adapter, so it is changed in place and then
     * announced with updateData. Both fill paths put a null entry at index 0 ahead of any
     * previews.
     */
    private final ArrayList<ItemWidgetPreview> arrPreview = new ArrayList<>();

    private final RelativeLayout rlRun;

    /**
     * Status view that ViewOrg had before the overlay opened; it is put back when the overlay is
     * detached.
     */
    private StatusView statusView;

    public ViewPickWidget(Context context) {
        super(context);

        vBg = new View(context);
        // Translucent black dim that starts invisible; requestWidget fades it in and hideView
        // fades it out.
        vBg.setBackgroundColor(Color.parseColor("#20000000"));
        vBg.setAlpha(0f);
        addView(vBg,-1,-1);

        // The sheet starts 26% of the screen width below the top, so taps on that strip reach this
        // listener and dismiss the overlay.
        setOnClickListener(this::onBackgroundClick);

        int wScreen = getResources().getDisplayMetrics().widthPixels;

        rlRun = new RelativeLayout(context);
        // Sizes scale with screen width: at 1080 px the background gets 1080*21/100 = 226, the top
        // margin 1080*26/100 = 280, and the search bar later gets 224.
        rlRun.setBackground(OtherUtils.bgTopSearch(Color.parseColor("#faf7f7f7"), wScreen * 21 / 100));
        // The pivot is the top centre, so any scaling keeps the sheet's top edge centred; hideView
        // resets the scale to 1 before sliding the sheet away.
        rlRun.setPivotX(wScreen/2f);
        rlRun.setPivotY(0);
        LayoutParams lpSetting = new LayoutParams(-1,-1);
        lpSetting.setMargins(0, wScreen * 26 / 100, 0, 0);
        addView(rlRun,lpSetting);

        vSearch = new ViewSearchWidget(context);
        // A fixed id lets the RecyclerView be placed with a BELOW rule under the search bar.
        vSearch.setId(22);
        // These callbacks read adapterWidgetPreview when they fire, not now, so assigning the
        // adapter a few lines later works as long as no search event comes during construction.
        vSearch.setSearchResult(new ViewSearch.SearchResult() {
            @Override
            public void textSearch(String text) {
                adapterWidgetPreview.onSearch(text);
            }

            @Override
            public void startSearch() {
                adapterWidgetPreview.onStartSearch();
            }

            @Override
            public void endSearch() {
                adapterWidgetPreview.onStopSearch();
            }
        });

        // The id passed to onPreviewClick is a string resource id, and it selects which built-in
        // settings screen to open; ids not listed do nothing.
        adapterWidgetPreview = new AdapterWidgetPreview(arrPreview, new PreviewClickResult() {
            @Override
            public void onPreviewClick(int id) {
                switch (id){
                    case R.string.battery:
                        openWidgetBattery();
                        break;
                    case R.string.calendar:
                        openWidgetCalendar();
                        break;
                    case R.string.clock:
                        openWidgetClock();
                        break;
                    case R.string.contacts:
                        openWidgetContact();
                        break;
                    case R.string.countdown:
                        openWidgetCountdown();
                        break;
                    case R.string.day_counter:
                        openWidgetDayCounter();
                        break;
                    case R.string.analog_clock:
                        openWidgetAnalogClock();
                        break;
                    case R.string.color_clock:
                    // Both cases need location permission, and then weather data, before checkPer
                    // and getWeather pick the screen to open by this id.
                    case R.string.weather:
                        checkPer(id);
                        break;
                    case R.string.photo:
                        openWidgetPhotos();
                        break;
                }
            }

            @Override
            public void onItemWidgetClick(ItemWidgetPreview preview) {
                // A package with exactly one provider opens at once; with several, a chooser
                // dialog decides which provider goes to openSystemWidget.
                if (preview.getInfo().size() == 1){
                    openSystemWidget(preview,preview.getInfo().get(0));
                }
                else{
                    DialogChooseWidget dialogChooseWidget = new DialogChooseWidget(getContext(), preview, new DialogChooseWidget.ChooseWidgetResult() {
                        @Override
                        public void onResult(AppWidgetProviderInfo widgetProviderInfo) {
                            openSystemWidget(preview,widgetProviderInfo);
                        }
                    });
                    dialogChooseWidget.show();
                }
            }
        });

        rlRun.addView(vSearch,-1, (int) (wScreen * 20.8f / 100f));

        RecyclerView rv = new RecyclerView(context);
        rv.setAdapter(adapterWidgetPreview);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        LayoutParams lpRv = new LayoutParams(-1,-1);
        lpRv.addRule(BELOW, vSearch.getId());
        rlRun.addView(rv,lpRv);

        new ScrollOverRv(rv, rlRun, true, this::onScrollEnd);
    }

    /**
     * Detaches the overlay and restores the status view without the hide animation. The
     * indexOfChild guard makes a second detach, for example after hideView, do nothing.
     */
    public void onScrollEnd(){
        if (viewOrg.getRlAll().indexOfChild(ViewPickWidget.this) != -1)
            viewOrg.getRlAll().removeView(ViewPickWidget.this);
        viewOrg.setStatusView(statusView);
    }

    public void requestWidget(ViewOrg viewOrg, List<AppWidgetProviderInfo> list){
        this.viewOrg = viewOrg;
        // The sheet starts one ViewOrg height below its place, off screen, and the animation below
        // brings it to 0.
        rlRun.setTranslationY(viewOrg.getHeight());

        // The current status view must be saved before it is forced to DEFAULT, or onScrollEnd and
        // onHideAnimationEnd could not restore it.
        statusView = viewOrg.getStatusView();
        viewOrg.setStatusView(StatusView.DEFAULT);
        // Adding only when not yet a child means a repeated request reuses the attached overlay
        // instead of adding it twice.
        if (viewOrg.getRlAll().indexOfChild(ViewPickWidget.this) == -1)
            viewOrg.getRlAll().addView(ViewPickWidget.this,-1,-1);
        rlRun.animate().translationY(0).setDuration(350).setInterpolator(new DecelerateInterpolator(1.3f)).start();
        vBg.animate().alpha(1).setDuration(300).start();

        // On page 0 the passed providers are ignored and the list holds only the null entry.
        if (viewOrg.getPageShowReal() != 0){

            // A Handler built with a callback uses the looper of the thread calling requestWidget,
            // so onPreviewsMessage and the adapter update run there, not on the worker thread.
            Handler handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    return onPreviewsMessage(message);
                }
            });
            // Grouping loops over providers times apps, so it runs off the calling thread;
            // arrPreview is only touched later, in the Handler callback.
            new Thread(() -> loadPreviews(list,viewOrg, handler)).start();
        }
        else{
            arrPreview.clear();
            arrPreview.add(0,null);
            adapterWidgetPreview.updateData();
        }
    }

    @SuppressWarnings("unchecked")
    public boolean onPreviewsMessage(Message message){
        if (message.obj instanceof List) {
            arrPreview.clear();
            arrPreview.addAll((List<ItemWidgetPreview>) message.obj);
        }
        adapterWidgetPreview.updateData();
        return true;
    }

    /**
     * Builds one preview per package and sends it with what 1. Example: providers a1 and a2 from
     * package a, and b1 from package b that has no entry in getArrAllApp, give [null, preview(a)],
     * with a2 attached to a's preview through setAppInfo and b1 dropped.
     */
    public void loadPreviews(List<AppWidgetProviderInfo> list, ViewOrg viewOrg, Handler handler){
        ArrayList<ItemWidgetPreview> result = new ArrayList<>();
        // one preview per package; further providers of the same package are added to it
        for (AppWidgetProviderInfo info : list){
            boolean allow = true;
            for (ItemWidgetPreview preview : result){
                if (preview.getApp().getPkg().equals(info.provider.getPackageName())){
                    allow = false;
                    preview.setAppInfo(info);
                    break;
                }
            }
            if (allow){
                // A new preview needs a matching installed app, so providers whose package is not
                // in getArrAllApp get no preview.
                for (ItemApplication application : viewOrg.getArrAllApp()){
                    if (application.getPkg().equals(info.provider.getPackageName())){
                        result.add(new ItemWidgetPreview(application, info));
                        break;
                    }
                }
            }
        }
        // The leading null is inserted after grouping so the inner loop above never reads it.
        result.add(0,null);
        handler.sendMessage(handler.obtainMessage(1, result));
    }

    /**
     * The search is reset now, but the overlay is only detached in the end action, after the 350
     * ms slide, so it stays visible while it leaves.
     */
    public void hideView(){
        vBg.animate().alpha(0).setDuration(300).start();
        vSearch.resetViewSearch();
        rlRun.animate().scaleX(1).scaleY(1).translationY(viewOrg.getHeight()).setDuration(350).setInterpolator(new DecelerateInterpolator(1.3f)).withEndAction(new Runnable() {
            @Override
            public void run() {
                onHideAnimationEnd();
            }
        }).start();
    }

    public void onBackgroundClick(View view){
        hideView();
    }

    /**
     * Same cleanup as onScrollEnd; the guard avoids removing a view that was already detached.
     */
    public void onHideAnimationEnd(){
        if (viewOrg.getRlAll().indexOfChild(ViewPickWidget.this) != -1)
            viewOrg.getRlAll().removeView(ViewPickWidget.this);
        viewOrg.setStatusView(statusView);
    }

    public void openWidgetCalendar(){
        // The calendar settings open only after READ_CALENDAR is granted; a denial shows a toast
        // and opens nothing.
        Dexter.withContext(getContext()).withPermission(android.Manifest.permission.READ_CALENDAR)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        viewOrg.showSettingWidget(new SettingCalendar(getContext()), rlRun,true);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Toast.makeText(getContext(), getContext().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // When a rationale is due, the request goes on at once with no explanation
                        // shown first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public void openWidgetBattery(){
        // The last showSettingWidget argument is true for calendar, contacts, countdown and
        // weather, and false for the others.
        viewOrg.showSettingWidget(new SettingBattery(getContext()), rlRun,false);
    }

    public void openWidgetPhotos(){
        viewOrg.showSettingWidget(new SettingPhoto(getContext()), rlRun,false);
    }

    public void openWidgetClock(){
        viewOrg.showSettingWidget(new SettingClock(getContext()), rlRun,false);
    }

    public void openWidgetContact(){
        Dexter.withContext(getContext()).withPermission(android.Manifest.permission.READ_CONTACTS)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        viewOrg.showSettingWidget(new SettingContact(getContext()), rlRun,true);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        Toast.makeText(getContext(), getContext().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public void openWidgetCountdown(){
        viewOrg.showSettingWidget(new SettingCountdown(getContext()), rlRun,true);
    }

    public void openWidgetDayCounter(){
        viewOrg.showSettingWidget(new SettingDayCounter(getContext()), rlRun,false);
    }

    public void openWidgetAnalogClock(){
        viewOrg.showSettingWidget(new SettingAnalogClock(getContext()), rlRun,false);
    }

    /**
     * Both location permissions must be granted; if only one is, the same toast as a full denial
     * is shown and no weather is loaded.
     */
    public void checkPer(int id){
        Dexter.withContext(getContext())
                .withPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted())
                            getWeather(id);
                        else Toast.makeText(getContext(), getContext().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
    }

    public void getWeather(int id){
        // The cast needs the view's context to be an Activity, or it throws ClassCastException
        // before any weather work starts.
        WeatherUtils weatherUtils = new WeatherUtils((Activity) getContext(), new WidgetResult() {
            @Override
            public void onWidgetResult(ItemWeather itemWeather) {
                onWeatherResult(id, itemWeather);
            }
        });

        // Stored weather that is present and not old opens the screen at once; otherwise action()
        // fetches it and the screen opens when onWidgetResult fires.
        if (weatherUtils.getItemWeather() == null || weatherUtils.checkWeatherOld())
            weatherUtils.action();
        else
            showLayout(id);
    }

    /**
     * Opens the screen chosen by id once a weather fetch has reported back.
     */
    public void onWeatherResult(int id, ItemWeather itemWeather){
        showLayout(id);
    }

    /**
     * Only the color clock and weather ids open a screen here; any other id does nothing.
     */
    private void showLayout(int id){
        if (id == R.string.color_clock)
            viewOrg.showSettingWidget(new SettingColorClock(getContext()), rlRun,false);
        else if (id == R.string.weather)
            viewOrg.showSettingWidget(new SettingWeather(getContext()), rlRun,true);
    }

    public void openSystemWidget(ItemWidgetPreview preview, AppWidgetProviderInfo info){
        // The setting gets the chosen preview and provider before ViewOrg shows it above the
        // sheet.
        WidgetSystemSetting setting = new WidgetSystemSetting(getContext());
        setting.setDataWidget(preview, info);
        viewOrg.showSettingWidget(setting,rlRun,false);
    }
}
