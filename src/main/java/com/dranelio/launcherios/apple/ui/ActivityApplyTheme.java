/*
 * Shows a centred spinner on a background that matches the theme (white for light, black for
 * dark), then after TIME_APPLY milliseconds starts MainActivity in a new, cleared task and
 * finishes itself.
 */
package com.dranelio.launcherios.apple.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dranelio.launcherios.apple.BaseActivity;
import com.dranelio.launcherios.apple.ui.main.MainActivity;
import com.dranelio.launcherios.apple.utils.MyShare;

/** Shown after the theme changed: a short wait, then the settings hub again in the new theme. */
public class ActivityApplyTheme extends BaseActivity {
    private static final long TIME_APPLY = 800;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable restart = this::restart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(MyShare.getTheme(this) ? Color.WHITE : Color.BLACK);
        // The spinner is a square one eighth of the screen width, e.g. 1080 px gives 135 px.
        int size = getResources().getDisplayMetrics().widthPixels / 8;
        layout.addView(new ProgressBar(this), size, size);
        setContentView(layout);
        handler.postDelayed(restart, TIME_APPLY);
    }

    private void restart() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK drops every activity in the task, so screens built under the old theme are
        // created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable keeps restart from launching anything after this activity
        // is gone.
        handler.removeCallbacks(restart);
        super.onDestroy();
    }
}
