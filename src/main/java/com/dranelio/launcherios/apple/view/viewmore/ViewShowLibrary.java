/*
 * Shows a titled, scrollable grid of apps over a translucent dark backdrop and passes user actions
 * to an OnShowLibraryResult listener. Taps on the backdrop, the title or the grid's empty area all
 * report onClose, while a tap on an app reports onOpenApp with that app. setData sets the title,
 * sizes the grid's height from the app count and then fills the grid. The listener must be set
 * before any tap.
 */
package com.dranelio.launcherios.apple.view.viewmore;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;

import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class ViewShowLibrary extends ScrollView implements View.OnClickListener, PageShowAppLibrary.ItemAppClick {
    private final TextB tvTitle;
    private final PageShowAppLibrary rlApp;
    private OnShowLibraryResult onShowLibraryResult;

    public void setOnShowLibraryResult(final OnShowLibraryResult onShowLibraryResult) {
        this.onShowLibraryResult = onShowLibraryResult;
    }


    public ViewShowLibrary(final Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#30000000"));
        setOnClickListener(this);

        // The inner scroll view holds the content and the overscroll bounce effect, and it fills
        // this outer one.
        ScrollView scrollView = new ScrollView(context);
        scrollView.setVerticalScrollBarEnabled(false);
        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(scrollView, lParams);
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);

        LinearLayout llParent = new LinearLayout(context);
        llParent.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(llParent, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        tvTitle = new TextB(context);
        tvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                onTitleClick(v);
            }
        });
        int w = getResources().getDisplayMetrics().widthPixels;
        tvTitle.setPadding(w * 8 / 100, w * 18 / 100, w * 8 / 100, w * 4 / 100);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, w / 15);
        tvTitle.setTextColor(Color.WHITE);
        llParent.addView(tvTitle, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        rlApp = new PageShowAppLibrary(context);
        rlApp.setItemAppClick(this);
        llParent.addView(rlApp, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void onTitleClick(View view) {
        onShowLibraryResult.onClose();
    }

    public void setData(String title, ArrayList<ItemApplication> arrayList) {
        tvTitle.setText(title);
        // The cast holds because rlApp was added to a LinearLayout. The height is changed in place
        // and takes effect at the next layout, which the child views added by setArrApp request.
        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) rlApp.getLayoutParams();
        float h = getResources().getDisplayMetrics().widthPixels * 24.4f / 100f;
        // The height is a quarter row per app plus a full row when the count is not a multiple of
        // four. On a 1080 px screen, 8 apps give 527 px, and 5 apps give 329.4 + 263.52, cast to
        // 592.
        float newH = arrayList.size() * h / 4;

        if (arrayList.size() % 4 != 0) {
            newH += h;
        }
        lParams.height = (int) newH;
        rlApp.setArrApp(arrayList);
    }

    @Override
    public void onClick(final View v) {
        onShowLibraryResult.onClose();
    }

    @Override
    public void onAppClick(final ItemApplication itemApp) {
        onShowLibraryResult.onOpenApp(itemApp);
    }

    @Override
    public void onCloseApp() {
        onShowLibraryResult.onClose();
    }
}
