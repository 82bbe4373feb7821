/*
 * Runs a weather refresh for an Activity. It checks that location is on, shows a loading dialog
 * while OtherUtils finds coordinates, saves them, resolves an address, and passes them to
 * GetWeather. The reply arrives on a Handler. A success replaces the held ItemWeather and passes
 * it to the WidgetResult, while error codes and location errors close the dialog and show a prompt
 * 200 ms later. The held item starts from MyShare's cache, and checkWeatherOld tells callers
 * whether it needs refreshing.
 */
package com.dranelio.launcherios.apple.widget.W_weather.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.dialog.DialogLoad;
import com.dranelio.launcherios.apple.dialog.DialogNotification;
import com.dranelio.launcherios.apple.dialog.DialogResult;
import com.dranelio.launcherios.apple.utils.CheckUtils;
import com.dranelio.launcherios.apple.utils.LocationResult;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.widget.W_weather.item.ItemWeather;

public class WeatherUtils {

    private final Activity activity;
    private ItemWeather itemWeather;
    private final WidgetResult weatherResult;
    private DialogLoad loadingDialog;

    public WeatherUtils(Activity activity, WidgetResult weatherResult) {
        this.activity = activity;

        this.weatherResult = weatherResult;

        // Seeding from the cache lets getItemWeather and checkWeatherOld work before any fetch has
        // finished.
        this.itemWeather = MyShare.getDataWeather(activity);
    }

    public void action() {
        if (CheckUtils.checkLocationOn(activity)) {
            getLocation();
        } else {
            showDialog();
        }
    }

    private void getLocation() {
        // The loading dialog is created once and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new DialogLoad(activity);
        }
        loadingDialog.onShowDialog(R.string.fetching_location);

        OtherUtils.getLocation(activity, new LocationResult() {
            @Override
            public void onResult(String[] location) {
                if (location != null) {
                    // location[0] and location[1] go on as lat and lon. They are saved to MyShare
                    // before the fetch starts, so they persist even if the fetch fails.
                    String address = OtherUtils.getAddress(activity, location[0], location[1]);

                    MyShare.putLoc(activity, location[0], location[1]);

                    getWeather(location[0], location[1], address);
                } else {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.cancel();
                    }
                }
            }

            @Override
            public void onShowError() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }

                showDialog();
            }
        });
    }

    public void getWeather(String lat, String lon, String address) {
        // The Handler binds to the calling thread's Looper, so this method must run on a thread
        // that has one. The callback then runs on that same thread.
        GetWeather.getWeather(activity, lat, lon, address, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }

                // Code 1 carries the ItemWeather in obj. Codes 3 and 5 show the error dialog, and
                // any other code only closes the loading dialog.
                if (msg.what == 1) {
                    itemWeather = (ItemWeather) msg.obj;

                    weatherResult.onWidgetResult(itemWeather);
                } else if (msg.what == 3 || msg.what == 5) {
                    showError();
                }

                return true;
            }
        }));
    }

    private void showError() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showErrorDialog();
            }

        }, 200);
    }

    public void showErrorDialog() {
        new DialogNotification(activity, activity.getString(R.string.error), activity.getString(R.string.error_weather), null).show();
    }

    public ItemWeather getItemWeather() {
        return itemWeather;
    }

    public void showDialog() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showLocationDialog();
            }

        }, 200);
    }

    public void showLocationDialog() {
        new DialogNotification(activity, activity.getString(R.string.Turn_on_location), activity.getString(R.string.loc_content), new DialogResult() {
            @Override
            public void onAction() {
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                // Finishing the activity after opening location settings means the user does not
                // return to this screen from the settings page.
                activity.finish();
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    // Cached weather counts as stale after two hours
    public boolean checkWeatherOld() {
        // A missing item or missing current data counts as stale, so a first run always fetches.
        // dt is in seconds and is scaled to milliseconds: data 100 minutes old is kept, while data
        // 121 minutes old is refetched.
        if (itemWeather == null || itemWeather.getCurrent() == null){
            return true;
        }
        long now = System.currentTimeMillis();
        return now - itemWeather.getCurrent().getDt() * 1000L >= 120 * 60 * 1000L;
    }

}
