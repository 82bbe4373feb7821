/*
 * Counts the active notifications of each app and reports the counts through
 * LocalBroadcastManager. When the listener connects, or when a local request arrives, sendAll
 * recounts every package, stores the list with MyShare.putDataNotification and announces it with
 * DATA_GET_ALL. Each posted or removed notification triggers sendPkg, which recounts and
 * broadcasts the total for that one package. The request receiver is registered in onCreate and
 * unregistered in onDestroy. Every broadcast goes through send, which drops it while badges are
 * disabled, but sendAll still stores the counts either way.
 */
package com.dranelio.launcherios.apple.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dranelio.launcherios.apple.item.ItemCountNotification;
import com.dranelio.launcherios.apple.utils.MyConst;
import com.dranelio.launcherios.apple.utils.MyShare;

import java.util.ArrayList;
import java.util.LinkedHashMap;

// counts the active notifications of each app for the home screen's badges
public class NotificationService extends NotificationListenerService {

    private final BroadcastReceiver brRequest = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A full refresh runs when either of two extras matches: DATA_SERVICE equal to
            // DATA_UPDATE_ALL_NOTIFICATION, or ACTION_DATA equal to DATA_ENA_BADGES.
            if (intent.getIntExtra(MyConst.DATA_SERVICE, -1) == MyConst.DATA_UPDATE_ALL_NOTIFICATION
                    || intent.getIntExtra(MyConst.ACTION_DATA, -1) == MyConst.DATA_ENA_BADGES) {
                sendAll();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(MyConst.ACTION_SERVICE_NOTIFICATION);
        filter.addAction(MyConst.ACTION_CHANGE_NOTIFICATION);
        LocalBroadcastManager.getInstance(this).registerReceiver(brRequest, filter);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(brRequest);
        super.onDestroy();
    }

    @Override
    public void onListenerConnected() {
        sendAll();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        sendPkg(sbn.getPackageName());
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        sendPkg(sbn.getPackageName());
    }

    /**
     * Builds a fresh tally of getActiveNotifications, which can return null; merge adds 1 per
     * notification, so three notifications from A and one from B give {A=3, B=1}, in the order
     * each package was first seen.
     */
    private LinkedHashMap<String, Integer> count() {
        LinkedHashMap<String, Integer> counts = new LinkedHashMap<>();
        StatusBarNotification[] active = getActiveNotifications();
        if (active != null) {
            for (StatusBarNotification sbn : active) {
                counts.merge(sbn.getPackageName(), 1, Integer::sum);
            }
        }
        return counts;
    }

    private void sendAll() {
        ArrayList<ItemCountNotification> arr = new ArrayList<>();
        count().forEach((pkg, count) -> arr.add(new ItemCountNotification(pkg, count)));
        MyShare.putDataNotification(this, arr);
        send(new Intent(MyConst.ACTION_CHANGE_NOTIFICATION).putExtra(MyConst.ACTION_DATA, MyConst.DATA_GET_ALL));
    }

    /**
     * Recounts from scratch instead of adjusting a stored number, so a removal also gives the
     * right total; a package with nothing left sends 0, which lets the badge clear.
     */
    private void sendPkg(String pkg) {
        send(new Intent(MyConst.ACTION_CHANGE_NOTIFICATION).putExtra(MyConst.ACTION_DATA, MyConst.DATA_UPDATE_ALL_NOTIFICATION)
                .putExtra(MyConst.DATA_PKG, pkg).putExtra(MyConst.DATA_ID_NOTIFICATION, count().getOrDefault(pkg, 0)));
    }

    /**
     * The single gate for outgoing broadcasts: nothing is sent unless MyShare.enableBadges is
     * true.
     */
    private void send(Intent intent) {
        if (!MyShare.enableBadges(this)) {
            return;
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
