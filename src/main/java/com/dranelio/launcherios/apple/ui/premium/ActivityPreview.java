/*
 * Shows the premium comparison screen in a window whose status and navigation bars are painted
 * white for a true stored theme flag or black otherwise, with light-bar icon flags from API 23 and
 * 26.
 */
package com.dranelio.launcherios.apple.ui.premium;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dranelio.launcherios.apple.utils.MyShare;

public class ActivityPreview extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Bar colours set below need this flag on and the translucent status flag off.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        int flags = 0;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        if (android.os.Build.VERSION.SDK_INT >= 26) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }

        getWindow().getDecorView().setSystemUiVisibility(flags);
        int color;
        if (MyShare.getTheme(this)) {
            color = Color.WHITE;
        } else {
            color = Color.BLACK;
        }
        window.setNavigationBarColor(color);
        window.setStatusBarColor(color);

        // ViewPreviewPremium casts its context to ActivityPreview, so it must be built with this
        // activity.
        setContentView(new ViewPreviewPremium(this));
    }
}
