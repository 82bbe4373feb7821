/*
 * Builds the top bar of the widget search panel: a small centred handle, a ViewSearch styled with
 * fixed colours, and a one-pixel divider pinned to the bottom. The two public methods forward to
 * the ViewSearch. One stops the search with false and the other installs the result callback.
 */
package com.dranelio.launcherios.apple.widget.view.search;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.ViewSearch;
import com.dranelio.launcherios.apple.utils.OtherUtils;

public class ViewSearchWidget extends RelativeLayout {
    private final ViewSearch viewSearch;

    public ViewSearchWidget(Context context) {
        super(context);
        int width = getResources().getDisplayMetrics().widthPixels;
        View vGhi = new View(context);
        vGhi.setBackgroundResource(R.drawable.bg_view_close);
        LayoutParams params = new LayoutParams((int) (9.6f * width / 100), (int) (1.3f * width / 100));
        params.addRule(CENTER_HORIZONTAL);
        // On a 1080 px screen the handle runs from 25 px to 39 px from the top. The search view
        // has no BELOW rule, so only its 64 px top margin keeps it under the handle.
        params.setMargins(0, (int) (2.4f * width / 100), 0, 0);
        OtherUtils.customRemoveView(vGhi);
        addView(vGhi, params);

        viewSearch = new ViewSearch(context);
        viewSearch.setTheme(getResources().getColor(R.color.tv_cancel), Color.parseColor("#e1e1de"), Color.parseColor("#7e7e81"), Color.parseColor("#7e7e81"), Color.parseColor("#7e7e81"), Color.BLACK);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, width * 3 / 50, 0, 0);
        OtherUtils.customRemoveView(viewSearch);
        addView(viewSearch, lp);

        View vDivider = new View(context);
        vDivider.setBackgroundColor(Color.parseColor("#e0adadad"));
        LayoutParams lpDivider = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lpDivider.addRule(ALIGN_PARENT_BOTTOM);
        OtherUtils.customRemoveView(vDivider);
        addView(vDivider, lpDivider);
    }

    public void resetViewSearch() {
        viewSearch.stopSearch(false);
    }

    public void setSearchResult(ViewSearch.SearchResult searchResult) {
        viewSearch.setSearchResult(searchResult);
    }
}
