/*
 * Builds the apps section of the search results: a title row with a show-more toggle, above a
 * panel of ten reusable result rows. setData gathers the apps of every library page that has a
 * category and sorts them by label, ignoring case. onSearch then fills the rows in that order with
 * up to ten matches and hides the whole section when the query is empty or nothing matches. Only
 * the first three rows stay visible until the toggle sets showMore, which checkShowMore applies. A
 * row click hands its app to the SearchResult given through setSearchResult.
 */
package com.dranelio.launcherios.apple.view.search.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.custom.TextM;
import com.dranelio.launcherios.apple.item.ItemCategory;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.page.library.ViewLibrary;
import com.dranelio.launcherios.apple.view.search.SearchResult;
import com.dranelio.launcherios.apple.view.search.custom.ItemAppSearch;

import java.util.ArrayList;
import java.util.Collections;

public class ViewSearchApp extends RelativeLayout {

    /**
     * Sorted pool of searchable apps, rebuilt by each setData call.
     */
    private final ArrayList<ItemApplication> arrApp;
    /**
     * The ten rows built once in the constructor; onSearch only reassigns their apps.
     */
    private final ArrayList<ItemAppSearch> arrAppSearch;
    private final TextM tvShowMore;
    /**
     * Loaded in setData; getCategory walks this list, so setData has to run before onSearch finds
     * a match.
     */
    private ArrayList<ItemCategory> arrCategory;
    /**
     * When false, rows past the third stay hidden; setData resets it to false.
     */
    private boolean showMore = false;
    private SearchResult searchResult;
    private final LinearLayout llApp;

    public void setSearchResult(SearchResult searchResult) {
        this.searchResult = searchResult;
    }

    public ViewSearchApp(Context context) {
        super(context);
        arrApp = new ArrayList<>();
        arrAppSearch = new ArrayList<>();
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        tvShowMore = new TextM(context);
        tvShowMore.setTextColor(Color.parseColor("#aaffffff"));
        tvShowMore.setId(554);
        tvShowMore.setText(R.string.show_more);
        // Side padding is 4.3% of the screen width, e.g. 46 px on a 1080 px screen.
        int pad = (int) (4.3F * (float) screenWidth / 100);
        tvShowMore.setPadding(pad, 0, pad, 0);
        tvShowMore.setGravity(Gravity.CENTER_VERTICAL);
        tvShowMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, (2.5F * (float) screenWidth) / 100);
        tvShowMore.setOnClickListener(this::onShowMoreClick);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        // 555 is the id given to the title below, so the toggle takes exactly the title's height
        // while the title sits START_OF the toggle.
        params.addRule(RelativeLayout.ALIGN_TOP, 555);
        params.addRule(RelativeLayout.ALIGN_BOTTOM, 555);
        OtherUtils.customRemoveView(tvShowMore);
        addView(tvShowMore, params);

        TextB tvApp = new TextB(context);
        tvApp.setId(555);
        pad = (int) (4.5F * (float) screenWidth / 100);
        // Top padding is 1.5% and bottom padding 2% of the width: on 1080 px that is 16 and 21 px,
        // with integer division for the bottom.
        tvApp.setPadding(pad, (int) (1.5F * (float) screenWidth / 100), pad, (2 * screenWidth) / 100);
        tvApp.setTextColor(Color.WHITE);
        tvApp.setText(R.string.apps);
        tvApp.setTextSize(TypedValue.COMPLEX_UNIT_PX, (5 * screenWidth) / 100);
        tvApp.setSingleLine();
        tvApp.setEllipsize(TextUtils.TruncateAt.END);
        params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.START_OF, tvShowMore.getId());
        OtherUtils.customRemoveView(tvApp);
        addView(tvApp, params);

        llApp = new LinearLayout(context);
        llApp.setOrientation(LinearLayout.VERTICAL);
        // Must run after llApp is assigned, because changeTheme sets llApp's background.
        changeTheme(MyShare.getTheme(context));
        llApp.setLayoutTransition(OtherUtils.animLayoutShowMore());
        params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, tvApp.getId());
        // Side margin is width / 50, e.g. 21 px on 1080 px.
        pad = screenWidth / 50;
        params.setMargins(pad, 0, pad, 0);
        OtherUtils.customRemoveView(llApp);
        addView(llApp, params);

        // Ten rows match the cap of ten matches in onSearch. Each listener reads the row's app at
        // click time, so it follows whatever onSearch last assigned, and rows cleared to null
        // ignore clicks.
        for (int i = 0; i < 10; i++) {
            final ItemAppSearch itemAppSearch = new ItemAppSearch(context);
            itemAppSearch.setOnClickListener((view) -> {
                ItemApplication app = itemAppSearch.getApp();
                if (app != null)
                    searchResult.onOpenApp(app);
            });
            llApp.addView(itemAppSearch, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            arrAppSearch.add(itemAppSearch);
        }

    }

    public void onShowMoreClick(View v) {
        showMore = !showMore;
        checkShowMore();
    }

    /**
     * Collapses the list and hides the section until the next non-empty search, then rebuilds the
     * pool only from pages whose getItemCategory is not null.
     */
    public void setData(ArrayList<ViewLibrary> arrLibrary) {
        arrCategory = MyShare.getCategory(getContext());
        showMore = false;
        checkShowMore();
        setVisibility(GONE);
        arrApp.clear();
        for (ViewLibrary viewLibrary : arrLibrary) {
            if (viewLibrary.getItemCategory() != null)
                arrApp.addAll(viewLibrary.getArrApps());
        }
        // Compares lowercased labels, so "apple" sorts before "Banana" even though 'B' precedes
        // 'a' in plain string order.
        Collections.sort(arrApp, (itemApp, t1) -> itemApp.getLabel().toLowerCase().compareTo(t1.getLabel().toLowerCase()));
    }

    /**
     * Empty query hides the section. Otherwise the lowercased query is looked for in the label and
     * the changed label, both as stored and with combining marks (\p{M}) removed.
     */
    public void onSearch(String search) {
        if (search.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        int count = 0;
        for (ItemApplication itemApp : arrApp) {
            String label = itemApp.getLabel().replaceAll("\\p{M}", "");
            String labelChange = null;
            if (itemApp.getLabelChange() != null)
                labelChange = itemApp.getLabelChange().replaceAll("\\p{M}", "");
            if (itemApp.getLabel().toLowerCase().contains(search.toLowerCase()) || (itemApp.getLabelChange() != null && itemApp.getLabelChange().toLowerCase().contains(search.toLowerCase())) || (label != null && label.toLowerCase().contains(search.toLowerCase())) || (labelChange != null && labelChange.toLowerCase().contains(search.toLowerCase()))) {
                if (getVisibility() == GONE)
                    setVisibility(VISIBLE);
                // The flag keeps rows 0 to 2 visible always and later rows only when expanded:
                // with five matches while collapsed, rows 3 and 4 are filled but stay hidden.
                arrAppSearch.get(count).setApp(itemApp, getCategory(itemApp.getCategory()), count < 3 || showMore);
                count++;
                // Only ten rows exist, so the loop must stop here; get(10) would be out of range.
                if (count == 10)
                    break;
            }
        }
        if (count == 0) {
            setVisibility(GONE);
        } else {
            // The toggle appears only with four or more matches, because three or fewer all fit in
            // the always-visible rows. INVISIBLE keeps its space, so the title's position does not
            // change.
            if (count < 4)
                tvShowMore.setVisibility(INVISIBLE);
            else
                tvShowMore.setVisibility(VISIBLE);
            // Clears rows left over from a longer previous result so stale apps do not remain.
            for (int i = count; i < 10; i++) {
                arrAppSearch.get(i).setApp(null, null, false);
            }
        }
    }

    /**
     * Sets the toggle label from showMore and applies the same three-row rule as onSearch to every
     * row.
     */
    public void checkShowMore() {
        if (showMore)
            tvShowMore.setText(R.string.show_less);
        else
            tvShowMore.setText(R.string.show_more);
        for (int i = 0; i < arrAppSearch.size(); i++) {
            if (i < 3)
                arrAppSearch.get(i).setVisibility(true);
            else
                arrAppSearch.get(i).setVisibility(showMore);
        }
    }

    /**
     * Linear lookup by category id; returns an empty name when no category matches.
     */
    private String getCategory(int categoryID) {
        for (ItemCategory itemCategory : arrCategory) {
            if (itemCategory.getCategory() == categoryID)
                return itemCategory.getName();
        }
        return "";
    }

    /**
     * isDefault selects the light or dark search colour; the size argument is 3/25 of the width,
     * e.g. 129 px on 1080 px.
     */
    public void changeTheme(boolean isDefault) {
        if (isDefault)
            llApp.setBackground(OtherUtils.bgIcon(getResources().getColor(R.color.bg_search), getResources().getDisplayMetrics().widthPixels * 3 / 25));
        else
            llApp.setBackground(OtherUtils.bgIcon(getResources().getColor(R.color.bg_search_dark), getResources().getDisplayMetrics().widthPixels * 3 / 25));
    }
}
