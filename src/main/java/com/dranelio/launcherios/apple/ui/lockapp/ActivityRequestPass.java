/*
 * Asks for the app-lock pass and returns RESULT_OK to the caller when the entry matches the stored
 * one. The stored size flag sets the pass length to 4 or 6. Cancelling only finishes, so the
 * caller gets the default RESULT_CANCELED.
 */
package com.dranelio.launcherios.apple.ui.lockapp;

import android.app.Activity;
import android.os.Bundle;

import com.dranelio.launcherios.apple.BaseActivity;
import com.dranelio.launcherios.apple.ui.lockapp.custom.ViewPassLockApp;
import com.dranelio.launcherios.apple.ui.lockapp.custom.ViewPassResult;
import com.dranelio.launcherios.apple.utils.MyShare;

public class ActivityRequestPass extends BaseActivity implements ViewPassResult {

    private ViewPassLockApp viewPassSetup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewPassSetup = new ViewPassLockApp(this);
        viewPassSetup.setViewPassResult(this);
        // A true flag means the short pass of length 4.
        if (MyShare.getPassSizeApp(this)) {
            viewPassSetup.setPassSize(4);
        } else {
            viewPassSetup.setPassSize(6);
        }
        setContentView(viewPassSetup);

        // The stored pass is read once, when the activity is created.
        pass = MyShare.getPasswordApp(this);
    }

    @Override
    public void onCancel() {
        finish();
    }

    private String pass;

    @Override
    public void onResultPass(String result) {
        // A wrong entry keeps the activity open and lets the view show its error.
        if (pass.equals(result)) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            viewPassSetup.onPassError();
        }
    }
}
