/*
 * Receives a broadcast and takes no action on it; the intent is left unused.
 */
package com.dranelio.launcherios.apple.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallShortcutReceiver extends BroadcastReceiver {

    public InstallShortcutReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
