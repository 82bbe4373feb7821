/*
 * Shows a titled block of up to eight suggested apps in two rows of four, with an arrow button
 * that expands or collapses the bottom row. setData stores the full app list and fills the cells
 * in order. onSearch then narrows that list with a case- and accent-insensitive substring match
 * and refills the cells from the filtered copy. setData, toggleShowMore and onSearch share the
 * showMore flag, the filtered list and the bottom row's visibility, and showViewBot keeps them in
 * step.
 */
package com.dranelio.launcherios.apple.view.search.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.TextB;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.view.page.app.ViewApp;
import com.dranelio.launcherios.apple.view.search.SearchResult;

import java.text.Normalizer;
import java.util.ArrayList;

public class ViewSuggest extends RelativeLayout {
    /**
     * Eight cells in creation order: indices 0–3 are the top row and 4–7 the bottom row, so cell p
     * shows the p-th app of whichever list was applied last.
     */
    private ArrayList<ViewApp> arrView;

    private SearchResult searchResult;


    public ViewSuggest(final Context context) {
        super(context);
        arrView = new ArrayList<>();

        // Sizes below are percentages of screen width. On a 1080 px wide screen the arrow gets 46
        // px of side padding and a 113 px wide slot.
        int w = getResources().getDisplayMetrics().widthPixels;

        imMore = new ImageView(context);
        imMore.setId(554);
        imMore.setPadding((int) (w * 4.3f / 100), 0, (int) (w * 4.3f / 100), 0);
        imMore.setImageResource(com.helping.mualim.saltana.oman.alaktarooni.R.drawable.ic_next);
        imMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                toggleShowMore(v);
            }
        });

        LayoutParams lParams = new LayoutParams((int) (w * 10.5f / 100), LayoutParams.MATCH_PARENT);
        lParams.addRule(ALIGN_PARENT_END);
        // The arrow is aligned to the title by id 555 even though the title is added afterwards.
        // RelativeLayout resolves id rules when it measures, so the order of these addView calls
        // does not matter.
        lParams.addRule(ALIGN_BOTTOM, 555);
        lParams.addRule(ALIGN_TOP, 555);
        OtherUtils.customRemoveView(imMore);
        addView(imMore, lParams);

        TextB tvSuggest = new TextB(context);
        tvSuggest.setId(555);
        tvSuggest.setPadding((int) (w * 4.5f / 100), (int) (w * 1.5f / 100), (int) (w * 4.5f / 100), w * 2 / 100);
        tvSuggest.setTextColor(Color.WHITE);
        tvSuggest.setText(R.string.siri_suggestions);
        tvSuggest.setTextSize(TypedValue.COMPLEX_UNIT_PX, w * 5 / 100);
        tvSuggest.setSingleLine();
        tvSuggest.setEllipsize(TextUtils.TruncateAt.END);
        lParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lParams.addRule(START_OF, imMore.getId());
        OtherUtils.customRemoveView(tvSuggest);
        addView(tvSuggest, lParams);


        rlDown = new RelativeLayout(context);
        // changeTheme sets rlDown's background, so it can only run after rlDown has been created.
        changeTheme(MyShare.getTheme(context));
        rlDown.setLayoutTransition(OtherUtils.animLayoutShowMore());
        lParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lParams.addRule(BELOW, tvSuggest.getId());
        lParams.setMargins(w / 50, 0, w / 50, 0);
        OtherUtils.customRemoveView(rlDown);
        addView(rlDown, lParams);


        LinearLayout llTop = new LinearLayout(context);
        llTop.setOrientation(LinearLayout.HORIZONTAL);
        llTop.setId(556);
        lParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lParams.setMargins(w / 50, (int) (w * 2.3f / 100), 0, 0);
        rlDown.addView(llTop, lParams);

        llBot = new LinearLayout(context);
        llBot.setOrientation(LinearLayout.HORIZONTAL);
        lParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lParams.addRule(BELOW, llTop.getId());
        lParams.setMargins(w / 50, 0, 0, w / 50);
        rlDown.addView(llBot, lParams);


        // The width is computed in integer arithmetic before the float conversion, so 1080 * 115 /
        // 500 gives 248. The height keeps its fraction, 263.52, until the cast to 263.
        float widthItem = getResources().getDisplayMetrics().widthPixels * 115 / 500;
        float heightItem = getResources().getDisplayMetrics().widthPixels * 24.4f / 100f;

        // first four apps go in the top row, the rest in the expandable bottom row
        for (int j = 0; j < 8; j++) {
            final ViewApp viewApp = new ViewApp(getContext());
            viewApp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    onSuggestAppClick(viewApp, v);
                }
            });
            if (j < 4) {
                llTop.addView(viewApp, (int) widthItem, (int) heightItem);
            } else {
                llBot.addView(viewApp, (int) widthItem, (int) heightItem);
            }
            arrView.add(viewApp);
        }
    }

    public void setSearchResult(final SearchResult searchResult) {
        this.searchResult = searchResult;
    }

    private ArrayList<ItemApplication> arrApp;
    private ArrayList<ItemApplication> arrFilter;
    private boolean showMore = false;
    private LinearLayout llBot;
    private RelativeLayout rlDown;

    /**
     * Needs setData to have run first, because showViewBot reads arrFilter. With four or fewer
     * filtered apps, showViewBot resets showMore to false, so the arrow turns back to 0 rather
     * than 90 and the bottom row stays hidden. The pivot is set to the centre so the arrow spins
     * in place.
     */
    public void toggleShowMore(final View v) {
        v.setPivotX(v.getWidth() / 2);
        v.setPivotY(v.getHeight() / 2);

        showMore = !showMore;
        showViewBot();
        if (showMore) {
            v.animate().rotation(90).setDuration(300).start();
        } else {
            v.animate().rotation(0).setDuration(300).start();
        }
    }

    private final ImageView imMore;

    public void onSuggestAppClick(ViewApp app, View v) {
        // Forwards the app shown in the tapped cell to the SearchResult, which must be set through
        // setSearchResult before any tap.
        searchResult.onOpenApp((ItemApplication) app.getApps());
    }


    /**
     * Stores the given list by reference and resets the filter to all of it. An empty list hides
     * the whole block and returns before the filter or the cells are touched. Cells past the
     * list's size are given null, so with three apps cells 3–7 are cleared.
     */
    public void setData(final ArrayList<ItemApplication> arrApp) {
        this.arrApp = arrApp;
        if (this.arrApp.size() == 0) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        if (arrFilter == null) {
            this.arrFilter = new ArrayList<>(arrApp);
        } else {
            arrFilter.clear();
            this.arrFilter.addAll(arrApp);
        }

        for (int p = 0; p < arrView.size(); p++) {
            if (p < arrApp.size()) {
                arrView.get(p).setApps(arrApp.get(p));
            } else {
                arrView.get(p).setApps(null);
            }
        }

        if (showMore) {
            llBot.setVisibility(VISIBLE);
        } else {
            llBot.setVisibility(GONE);
        }
    }

    /**
     * Matches the bottom row to the filtered count. With at most four apps there is nothing to
     * show below, so the row hides and, if it was open, showMore is cleared and the arrow turns
     * back. For example, five matches with showMore on show the row.
     */
    private void showViewBot() {
        if (arrFilter.size() <= 4) {
            llBot.setVisibility(GONE);
            if (!showMore) return;
            showMore = false;
            imMore.animate().rotation(0).setDuration(300).start();
        } else {
            if (showMore) {
                llBot.setVisibility(VISIBLE);
            } else {
                llBot.setVisibility(GONE);
            }
        }
    }

    public void onSearch(final String txt) {
        // arrFilter stays null until setData has run with a non-empty list, so there is nothing to
        // filter yet.
        if (arrApp.size() == 0 || arrFilter == null) {
            setVisibility(GONE);
            return;
        }
        arrFilter.clear();
        // An app matches when the lower-cased query occurs in its label, in its changed label, or
        // in either of those with combining marks removed. An empty query matches every app.
        for (ItemApplication iApp : arrApp) {
            // labels with diacritics stripped, so accented names match plain queries
            String labelEnglish = Normalizer.normalize(iApp.getLabel(), Normalizer.Form.NFD);
            // NFD splits an accented letter into a base letter plus a mark, and \p{M} drops the
            // mark, so "Café" becomes "Cafe" and matches "cafe".
            labelEnglish = labelEnglish.replaceAll("\\p{M}", "");

            String labelChangeEnglish = null;
            if (iApp.getLabelChange() != null) {
                labelChangeEnglish = Normalizer.normalize(iApp.getLabelChange(), Normalizer.Form.NFD);
                labelChangeEnglish = labelChangeEnglish.replaceAll("\\p{M}", "");
            }

            boolean has = false;
            if (iApp.getLabel().toLowerCase().contains(txt.toLowerCase())) {
                has = true;
            }
            if (iApp.getLabelChange() != null) {
                if (iApp.getLabelChange().toLowerCase().contains(txt.toLowerCase())) {
                    has = true;
                }
            }
            if (labelEnglish != null) {
                if (labelEnglish.toLowerCase().contains(txt.toLowerCase())) {
                    has = true;
                }
            }
            if (labelChangeEnglish != null) {
                if (labelChangeEnglish.toLowerCase().contains(txt.toLowerCase())) {
                    has = true;
                }
            }
            if (has) {
                arrFilter.add(iApp);
            }
        }

        // With no match the block is hidden. Otherwise the first eight matches refill the cells in
        // order, and the bottom row collapses when four or fewer remain.
        if (arrFilter.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            showViewBot();
            for (int p = 0; p < arrView.size(); p++) {
                if (p < arrFilter.size()) {
                    arrView.get(p).setApps(arrFilter.get(p));
                } else {
                    arrView.get(p).setApps(null);
                }
            }
        }
    }

    /**
     * True picks the bg_search colour and false picks bg_search_dark. The second argument is w * 3
     * / 25, which is 129 px on a 1080 px screen.
     */
    public void changeTheme(final boolean b) {
        int w = getResources().getDisplayMetrics().widthPixels;
        if (b) {
            rlDown.setBackground(OtherUtils.bgIcon(getResources().getColor(R.color.bg_search), (w * 3 / 25)));
        } else {
            rlDown.setBackground(OtherUtils.bgIcon(getResources().getColor(R.color.bg_search_dark), (w * 3 / 25)));
        }
    }
}
