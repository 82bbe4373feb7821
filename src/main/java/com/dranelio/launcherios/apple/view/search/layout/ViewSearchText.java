/*
 * Shows a panel of three rows (maps, store and web) that each show the current query and, when
 * tapped, pass the stored query to the matching ActionUtils search. onSearch stores the query,
 * hides the panel when it is empty and otherwise pushes it to all three rows. Dividers separate
 * the rows.
 */
package com.dranelio.launcherios.apple.view.search.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.utils.ActionUtils;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.search.custom.ItemTextSearch;

public class ViewSearchText extends LinearLayout {

    private final ItemTextSearch vMap;
    private final ItemTextSearch vStore;
    private final ItemTextSearch vWeb;
    /**
     * Last query passed to onSearch and read by the click handlers; null until the first search.
     */
    private String str;

    public ViewSearchText(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        changeTheme(MyShare.getTheme(context));

        vMap = new ItemTextSearch(context);
        vMap.setOnClickListener((view) -> {
            searchMap(view);
        });
        vMap.setData(R.drawable.app_maps);
        OtherUtils.customRemoveView(vMap);
        addView(vMap, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Dividers go only between rows, so none follows the web row.
        addDivider();

        vStore = new ItemTextSearch(context);
        vStore.setOnClickListener((view) -> {
            searchStore(view);
        });
        vStore.setData(R.drawable.app_store);
        addView(vStore, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addDivider();

        vWeb = new ItemTextSearch(context);
        vWeb.setOnClickListener((view) -> {
            searchWeb(view);
        });
        vWeb.setData(R.drawable.app_safari);
        addView(vWeb, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A 1 px line inset from the start by 12.8% of the width (138 px on 1080 px), with no inset at
     * the end.
     */
    private void addDivider() {
        View divider = new View(getContext());
        divider.setBackgroundColor(getResources().getColor(R.color.divider));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.setMargins((int) (getResources().getDisplayMetrics().widthPixels * 12.8F / 100.0F), 0, 0, 0);
        addView(divider, params);
    }

    /**
     * str is stored before the empty check, so the handlers never act on an older query after the
     * field is cleared.
     */
    public void onSearch(String search) {
        str = search;
        if (search.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        if (getVisibility() == GONE)
            setVisibility(VISIBLE);

        vStore.setTextSearch(search);
        vMap.setTextSearch(search);
        vWeb.setTextSearch(search);
    }

    /**
     * Uses the stored query rather than reading the row, so it searches for whatever onSearch last
     * received.
     */
    public void searchMap(View v) {
        ActionUtils.actionSearchMap(getContext(), str);
    }

    public void searchStore(View v) {
        ActionUtils.actionSearchStore(getContext(), str);
    }

    public void searchWeb(View v) {
        ActionUtils.actionSearchWeb(getContext(), str);
    }

    /**
     * isDefault selects the light or dark search colour for this panel's own background; the size
     * argument is 3/25 of the width.
     */
    public void changeTheme(boolean isDefault) {
        if (isDefault)
            setBackground(OtherUtils.bgIcon(getResources().getColor(R.color.bg_search), getResources().getDisplayMetrics().widthPixels * 3 / 25));
        else
            setBackground(OtherUtils.bgIcon(getResources().getColor(R.color.bg_search_dark), getResources().getDisplayMetrics().widthPixels * 3 / 25));
    }
}
