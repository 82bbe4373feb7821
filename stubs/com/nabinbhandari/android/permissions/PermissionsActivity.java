// Stand-in for nabinbhandari Android Permissions' PermissionsActivity: asks the platform for the permissions.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

public class PermissionsActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 6739);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        if (permissions.length == 0) { // the request was interrupted: nothing granted
            denied.addAll(Arrays.asList(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS)));
        }
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        PermissionHandler handler = Permissions.pendingHandler;
        Permissions.pendingHandler = null;
        finish();
        if (handler == null) return;
        // Only granted or denied is reported; the library can also show rationale and settings
        // dialogs for denied or blocked permissions.
        if (denied.isEmpty()) handler.onGranted();
        else handler.onDenied(getApplicationContext(), denied);
    }
}
