/*
 * Dialog base whose constructor removes the title bar, makes the window background transparent so
 * the content supplies its own shape, and lays the content out behind the system bars.
 */
package com.dranelio.launcherios.apple.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/** Untitled dialog on a transparent window that keeps the launcher's full-screen flags. */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
        // Must run before any setContentView, which subclasses call later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        final View decorView = getWindow().getDecorView();
        // Whenever the reported visibility lacks the fullscreen flag, the layout flags are set
        // again.
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        });
    }
}
