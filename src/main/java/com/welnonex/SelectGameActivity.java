/*
 * Forwards at once to StartActivity: after showing a "started" toast it starts that screen and
 * finishes itself.
 */
package com.welnonex;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.bilali.pksports.R;

import belvitor.ringtones.ParentActivity;
import belvitor.ringtones.StartActivity;
import belvitor.utils.UtilsAnees;

public class SelectGameActivity extends ParentActivity {
    Button btn_alphabets, btn_cockroach, btn_bunny;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_more_features);
        UtilsAnees.setStatusBarColor(this, R.color.colorPrimaryDark);
        showToast("started","long");
        Intent intent = new Intent(this, StartActivity.class);
        startActivity(intent);
        // Finishing removes this screen, so going back from StartActivity does not return here.
        finish();
    }


}
