/*
 * Shows the layout settings view inside a full-height scroll view with over-scroll bounce. The
 * activity passes itself as the LayoutResult. When the theme changes, it returns RESULT_OK and
 * closes.
 */
package com.dranelio.launcherios.apple.ui.layout;

import android.os.Bundle;

import com.dranelio.launcherios.apple.BaseActivity;
import com.dranelio.launcherios.apple.custom.MyScrollView;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class ActivityChangeLayout extends BaseActivity implements LayoutResult {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyScrollView sv = new MyScrollView(this);
        sv.setFillViewport(true);
        sv.setVerticalScrollBarEnabled(false);
        // The bounce effect is attached to the scroll view before the content is added.
        OverScrollDecoratorHelper.setUpOverScroll( sv );
        ViewLayoutChange vLayout = new ViewLayoutChange(this);
        // Must run before any theme change. ViewLayoutChange calls the result callback set here,
        // and the seekbars get the scroll view they need.
        vLayout.setSv( sv,this);
        sv.addView(vLayout,-1,-1);
        setContentView(sv);
    }

    /**
     * The caller sees RESULT_OK and can rebuild its UI with the new theme.
     */
    @Override
    public void onChangeTheme() {
        setResult(RESULT_OK);
        finish();
    }
}
