/*
 * Receives a broadcast and takes no action on it; the intent is left unused.
 */
package com.dranelio.launcherios.apple.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UninstallShortcutReceiver extends BroadcastReceiver {
    public UninstallShortcutReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
