/*
 * Base for the settings activities: onCreate makes the window draw its own opaque status and
 * navigation bars, then colours both by the stored theme choice.
 */
package com.dranelio.launcherios.apple;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dranelio.launcherios.apple.utils.MyShare;

/** Settings screens: status and navigation bars in the colours of the chosen theme. */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Bar colours set below take effect only with this flag on and the translucent status flag
        // off.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int color;
        int flags = 0;
        if (MyShare.getTheme(this)) {
            color = Color.WHITE;
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            // The light navigation bar flag exists only from API 26, so older devices keep light
            // icons on a white navigation bar.
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        } else {
            color = Color.BLACK;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setNavigationBarColor(color);
        window.setStatusBarColor(color);
    }
}
