/*
 * Holds a vertical RecyclerView whose AdapterApp shows a label-sorted copy of the apps; addData
 * builds the adapter, onSearch forwards filter text to it, and taps go to the PageLibraryResult.
 * The top offset from addViewSearch is stored so it reaches the adapter whichever of the two is
 * called first.
 */
package com.dranelio.launcherios.apple.view.page.library;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranelio.launcherios.apple.adapter.AdapterApp;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;

import java.util.ArrayList;
import java.util.Collections;

/** The App Library's alphabetical app list, filtered by the search bar. */
public class LayoutSearchApp extends RelativeLayout {
    private final RecyclerView rvApp;
    private AdapterApp adapterApp;
    private PageLibraryResult pageLibraryResult;
    private int marTop;

    public LayoutSearchApp(Context context) {
        super(context);
        rvApp = new RecyclerView(context);
        rvApp.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        addView(rvApp, -1, -1);
    }

    public RecyclerView getRvApp() {
        return rvApp;
    }

    public void setPageLibraryResult(PageLibraryResult pageLibraryResult) {
        this.pageLibraryResult = pageLibraryResult;
    }

    public void addViewSearch(int marTop) {
        // Adds 28% of screen width: 100 plus 1080*28/100 = 302 gives 402.
        this.marTop = marTop + getResources().getDisplayMetrics().widthPixels * 28 / 100;
        if (adapterApp != null) {
            adapterApp.setLayoutTop(this.marTop);
        }
    }

    public void addData(ArrayList<ItemApplication> arr) {
        // Copied so sorting leaves the caller's list unchanged; labels must be non-null, since
        // compareToIgnoreCase on null throws.
        ArrayList<ItemApplication> arrSort = new ArrayList<>(arr);
        Collections.sort(arrSort, (o1, o2) -> o1.getLabel().compareToIgnoreCase(o2.getLabel()));
        // A new adapter each call; the lambda reads pageLibraryResult at tap time, so the listener
        // may be set later.
        adapterApp = new AdapterApp(arrSort, app -> {
            if (pageLibraryResult != null) {
                pageLibraryResult.onOpenApp(app);
            }
        });
        adapterApp.setLayoutTop(marTop);
        rvApp.setAdapter(adapterApp);
    }

    public void onSearch(String text) {
        // Ignored until addData has run.
        if (adapterApp != null) {
            adapterApp.search(text);
        }
    }
}
