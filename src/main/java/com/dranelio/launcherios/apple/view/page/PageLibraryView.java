/*
 * Builds the app library page: a search bar, a vertically scrolling grid of category tiles laid
 * out two per row around a centered spacer, and a search overlay that replaces the grid while
 * searching. Search starts from the search bar or by overscrolling the grid, and the SearchResult
 * callbacks cross-fade overlay and grid over 300 ms, setting the hidden one GONE when its fade
 * ends. setPage places the search bar and a top blur, setAllApp builds the tiles from the stored
 * categories, and later app, label, icon, color and theme changes are forwarded to the tiles kept
 * in arrLibraryView.
 */
package com.dranelio.launcherios.apple.view.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.custom.ScrollOverRv;
import com.dranelio.launcherios.apple.custom.ViewSearch;
import com.dranelio.launcherios.apple.item.ItemCategory;
import com.dranelio.launcherios.apple.itemapp.ItemApplication;
import com.dranelio.launcherios.apple.utils.MyShare;
import com.dranelio.launcherios.apple.view.page.app.ItemTouchResult;
import com.dranelio.launcherios.apple.view.page.library.LayoutSearchApp;
import com.dranelio.launcherios.apple.view.page.library.PageLibraryResult;
import com.dranelio.launcherios.apple.view.page.library.ViewLibrary;

import java.util.ArrayList;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollStateListener;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class PageLibraryView extends PageBeltView {
    /**
     * Every category tile built by setAllApp, in category order; the forwarding methods below walk
     * this list.
     */
    private final ArrayList<ViewLibrary> arrLibraryView = new ArrayList<>();
    private final ViewSearch viewSearch;
    /**
     * Layout anchor while building rows: each new tile goes BELOW the view whose id this holds.
     */
    ViewLibrary viewLibrary;
    private final RelativeLayout rlApps;
    private final LayoutSearchApp layoutSearchApp;
    /**
     * Tile for category -2, fed with suggestions; stays null if no such category exists.
     */
    private ViewLibrary vSuggest;
    private final ScrollView scApp;

    public PageLibraryView(Context context) {
        super(context);
        RelativeLayout layoutContainLibrary = new RelativeLayout(context);
        // -1 is match parent and -2 wrap content in these layout sizes.
        addView(layoutContainLibrary, -1, -1);

        scApp = new ScrollView(context);
        scApp.setVerticalScrollBarEnabled(false);
        layoutContainLibrary.addView(scApp, new RelativeLayout.LayoutParams(-1, -1));

        rlApps = new RelativeLayout(context);
        scApp.addView(rlApps, -1, -1);


        layoutSearchApp = new LayoutSearchApp(context);
        new ScrollOverRv(layoutSearchApp.getRvApp(), this);
        // The overlay starts hidden and transparent so startSearch can fade it from 0 to 1.
        layoutSearchApp.setVisibility(GONE);
        layoutSearchApp.setAlpha(0);
        layoutContainLibrary.addView(layoutSearchApp, -1, -1);


        viewSearch = new ViewSearch(context);
        viewSearch.setId(222);
        viewSearch.setHindEdt(R.string.app_library);
        viewSearch.setSearchResult(new ViewSearch.SearchResult() {

            @Override
            public void endSearch() {
                // startSearch left the grid GONE, so it is shown again before it scales and fades
                // back in.
                scApp.setVisibility(VISIBLE);
                layoutSearchApp.animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        hideSearchLayout();
                    }
                }).start();
                scApp.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300).start();

            }

            public void hideSearchLayout() {
                layoutSearchApp.setVisibility(GONE);
            }

            @Override
            public void startSearch() {
                layoutSearchApp.setVisibility(VISIBLE);
                layoutSearchApp.animate().alpha(1f).setDuration(300).start();
                // The grid shrinks to 90% while fading out, then becomes GONE so it takes no
                // touches under the overlay.
                scApp.animate().scaleX(0.9f).scaleY(0.9f).alpha(0f).setDuration(300).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        hideAppScroll();
                    }
                }).start();

            }

            public void hideAppScroll() {
                scApp.setVisibility(GONE);
            }

            @Override
            public void textSearch(String search) {
                layoutSearchApp.onSearch(search);
            }
        });
        addView(viewSearch, -1, -2);
        OverScrollDecoratorHelper.setUpOverScroll(scApp).setOverScrollStateListener(new IOverScrollStateListener() {
            @Override
            public void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState) {
                startSearchOnOverScroll(decor, oldState, newState);
            }
        });


    }

    public void setPageLibraryResult(PageLibraryResult pageLibraryResult) {
        layoutSearchApp.setPageLibraryResult(pageLibraryResult);
    }

    public void startSearchOnOverScroll(IOverScrollDecor decor, int oldState, int newState) {
        // pulled down past the top and released
        if (oldState == 1 && newState == 3) {
            // Search opens only while the page's translationX is below 10 px.
            if (getTranslationX() < 10)
                viewSearch.startSearch();
        }
    }

    @Override
    public void setPage(int page, int numberPage, int maxCol, int offsetTop) {
        super.setPage(page, numberPage, maxCol, offsetTop);

        layoutSearchApp.addViewSearch(page);
        // The search bar's top margin is 9.1% of the width plus the page argument, 98 + page px on
        // a 1080 px screen; its bottom margin is 3%, 32 px.
        int mar = (int) ((getResources().getDisplayMetrics().widthPixels) * 9.1f / 100);
        RelativeLayout.LayoutParams lpVS = (RelativeLayout.LayoutParams) viewSearch.getLayoutParams();
        mar += page;
        lpVS.setMargins(0, mar, 0, getResources().getDisplayMetrics().widthPixels * 3 / 100);

        // A new blur strip is inflated on each call, with overlay color 0, which is fully
        // transparent.
        vBlurTop = (RealtimeBlurView) LayoutInflater.from(getContext()).inflate(R.layout.layout_blur, null);
        vBlurTop.setOverlayColor(0);
        // Height is 28% of the width plus page: 302 + page px on a 1080 px screen.
        int hB = (int) ((getResources().getDisplayMetrics().widthPixels) * 28f / 100) + page;
        // Inserting at the search bar's index draws the blur beneath the search bar.
        addView(vBlurTop, indexOfChild(viewSearch), new RelativeLayout.LayoutParams(-1, hB));
    }

    public void upPage() {
        page++;
    }

    public void setAllApp(ItemTouchResult touchResult, ArrayList<ItemApplication> listApps) {
        // The search overlay gets the full app list, independent of categories.
        layoutSearchApp.addData(listApps);
        int w = getResources().getDisplayMetrics().widthPixels;
        int wS = getResources().getDisplayMetrics().widthPixels;

        ArrayList<ItemCategory> listCategory = MyShare.getCategory(getContext());
        View vDevide = new View(getContext());
        vDevide.setId(4440);
        // The spacer is 6% of the width wide (64 px on 1080) and its height reserves the search
        // area: marTop + 9.1% + 12.4% + 4% of the width, so with marTop 0 on 1080 px, 98 + 133 +
        // 43 = 274 px.
        int wD = w * 6 / 100;
        int h = (int) (marTop + ((float) wS * 9.1f / 100)) + (int) ((float) wS * (12.4f) / 100) + w * 4 / 100;
        RelativeLayout.LayoutParams lpDevide = new RelativeLayout.LayoutParams(wD, h);
        lpDevide.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlApps.addView(vDevide, lpDevide);

        int labelColor = MyShare.getColorLabel(getContext());
        try {
            viewLibrary = (ViewLibrary) vDevide;
        } catch (Exception e) {
            e.toString();
        }
        try {
            viewLibrary = new ViewLibrary(getContext());
            viewLibrary.addView(vDevide);
        } catch (Exception e) {
            e.toString();
        }
        // the first row goes below the divider
        viewLibrary.setId(vDevide.getId());


        // Tiles fill two columns: even indexes sit left of the spacer, odd indexes right, both
        // below the current anchor. After each odd tile the anchor moves to it, so tiles 0 and 1
        // sit below the spacer, tiles 2 and 3 below tile 1, and so on.
        for (int i = 0; i < listCategory.size(); i++) {
            ViewLibrary vLibrary = new ViewLibrary(getContext());
            vLibrary.changeColorLabel(labelColor);
            arrLibraryView.add(vLibrary);
            // Ids 4441 + i follow the spacer's 4440 so the RelativeLayout rules can refer to each
            // tile.
            vLibrary.setId(4441 + i);
            if (listCategory.get(i).getCategory() == -2) {
                vLibrary.setData(touchResult);
                vSuggest = vLibrary;
            } else
                vLibrary.setData(touchResult, listCategory.get(i), listApps);
            // Each tile is 40% by 47% of the width with a top gap of width / 40: 432 x 507 px with
            // a 27 px gap on 1080.
            RelativeLayout.LayoutParams lpCategory = new RelativeLayout.LayoutParams(2 * w / 5, 47 * w / 100);
            lpCategory.setMargins(0, w / 40, 0, 0);
            if (i % 2 == 0) {
                lpCategory.addRule(RelativeLayout.START_OF, vDevide.getId());
                lpCategory.addRule(RelativeLayout.BELOW, viewLibrary.getId());
            } else {
                lpCategory.addRule(RelativeLayout.END_OF, vDevide.getId());
                lpCategory.addRule(RelativeLayout.BELOW, viewLibrary.getId());
                viewLibrary = vLibrary;
            }
            rlApps.addView(vLibrary, lpCategory);
            // With an odd count the last tile sits on the left and is not yet the anchor; this
            // makes the bottom filler go below it.
            if (i == listCategory.size() - 1) {
                viewLibrary = vLibrary;
            }
        }
        // A bottom filler a quarter of the width tall leaves scroll room below the last row.
        View v111 = new View(getContext());
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(-1, w / 4);
        l.addRule(RelativeLayout.BELOW, viewLibrary.getId());
        rlApps.addView(v111, l);
    }

    /**
     * Needs vSuggest, which setAllApp sets only when a category -2 exists.
     */
    public void updateSuggestApp(ItemApplication it) {
        vSuggest.updateAppSave(it);
    }

    /**
     * Moves an app to its category: each tile with a category hides the app, or adds it when the
     * category matches; tiles without a category are skipped.
     */
    public void changeCategory(ItemApplication it) {
        for (ViewLibrary libraryView : arrLibraryView) {
            if (libraryView.getItemCategory() != null) {
                if (libraryView.getItemCategory().getCategory() != it.getCategory()) {
                    libraryView.hideApp(it.getPkg(), it.getClassName());
                } else {
                    libraryView.addApp(it);
                }
            }
        }
    }

    public void changeLabel(String pkg, String className, String label) {

        for (ViewLibrary vLibrary : arrLibraryView) {
            vLibrary.changeLabel(pkg, className, label);
        }

    }

    public void changeIcon(int pos, String pkg, String className, String label) {

        for (ViewLibrary vLibrary : arrLibraryView) {
            vLibrary.changeIcon(pos, pkg, className, label);
        }

    }

    @Override
    public void removeApp(String pkg) {
        for (ViewLibrary vLibrary : arrLibraryView) {
            vLibrary.removeApp(pkg);
        }
    }

    @Override
    public void hideApp(String pkg, String className) {
        for (ViewLibrary vLibrary : arrLibraryView) {
            vLibrary.hideApp(pkg, className);
        }
    }

    /**
     * Adds only to the first tile whose category matches, then stops.
     */
    public void addApp(ItemApplication it) {
        for (ViewLibrary libraryView : arrLibraryView) {
            if (libraryView.getItemCategory() != null)
                if (it.getCategory() == libraryView.getItemCategory().getCategory()) {
                    libraryView.addApp(it);
                    break;
                }
        }
    }

    /**
     * The suggestion tile, if any, is updated as well as the first matching category tile.
     */
    public void updateApp(ItemApplication it) {
        if (vSuggest != null)
            vSuggest.updateApplication(it);
        for (ViewLibrary libraryView : arrLibraryView) {
            if (libraryView.getItemCategory() != null)
                if (it.getCategory() == libraryView.getItemCategory().getCategory()) {
                    libraryView.updateApplication(it);
                    break;
                }
        }
    }

    public void changeLabelColor() {
        int labelColor = MyShare.getColorLabel(getContext());
        for (ViewLibrary vLibrary : arrLibraryView) {
            vLibrary.changeColorLabel(labelColor);
        }
    }

    public ArrayList<ViewLibrary> getArrLibraryView() {
        return arrLibraryView;
    }

    public boolean checkSearchShow() {
        return layoutSearchApp.getVisibility() == VISIBLE;
    }

    public void goneLayoutSearch() {
        layoutSearchApp.setVisibility(GONE);
    }

    /**
     * Returns true when back closed the search overlay, telling the caller the press was handled;
     * otherwise nothing changes.
     */
    public boolean backPress() {
        boolean layoutAppVisible = layoutSearchApp.getVisibility() == VISIBLE;
        if (layoutAppVisible) viewSearch.stopSearch(true);
        return layoutAppVisible;
    }

    @Override
    public void screenTurnOn() {
        super.screenTurnOn();
        for (ViewLibrary vLibrary : arrLibraryView) {
            vLibrary.screenOn();
        }
    }


    @Override
    public void changeTheme() {
        viewSearch.changeTheme();
        for (ViewLibrary vLibrary : arrLibraryView) {
            vLibrary.changeTheme();
        }
    }
}
