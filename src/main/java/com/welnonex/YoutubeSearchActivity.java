/*
 * Shows YouTube search results in a two-column grid and loads more as the user scrolls, using the
 * page token from each response. onCreate reads the api url, api key and starting search term from
 * the launching intent and runs a first search with that term. Submitting a keyword through the
 * search card or the keyboard's search action builds a fresh adapter and starts again.
 * loadFirstPage and loadNextPage both call the shared results API, parse the JSON with Gson and
 * append the items. They then use Next_PAGE_Token, currentPage and TOTAL_PAGES to either add a
 * loading footer or mark the last page. Tapping an item opens the player with that video's id and
 * an api key.
 */
package com.welnonex;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeto.PaginationAdapterYoutube;
import com.android.volley.VolleyError;
import com.bilali.pksports.R;
import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;
import com.galletia.news.providers.videos.player.YouTubePlayerActivity;
import com.galletia.news.util.RecyclerItemClickListener;

import belvitor.Model.YoutubeSearchApiResponse.Item;
import belvitor.Model.YoutubeSearchApiResponse.YoutubeSearchApiResponse;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.ringtones.ParentActivity;
import belvitor.utils.AdmobAds;
import belvitor.utils.UtilsAnees;

import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class YoutubeSearchActivity extends ParentActivity {

    RecyclerView recyclerView;
    /**
     * Both values are filled only from intent extras in onCreate, so they stay empty strings when
     * the activity is started without extras.
     */
    String api_url = "", api_key = "";
    /**
     * The starting term from the intent; loadMoreItems also falls back to it when the search box
     * is empty.
     */
    String search_value = "";
    EditText ed_search;
    NeumorphCardView card_search;
    private PaginationAdapterYoutube paginationAdapter;
    /**
     * An empty token asks the API for the first page of results.
     */
    private static final String PAGE_Token_Start = "";
    /**
     * Holds the token from the latest response and is passed to the next request; a null or empty
     * token from a response stops further paging in loadNextPage.
     */
    private String Next_PAGE_Token = "";
    private ProgressBar progressBar;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Replaced by pageInfo's totalResults on every successful response and compared against
     * currentPage.
     */
    private int TOTAL_PAGES = 100000;
    /**
     * Grows by 50 per load-more request and shrinks by 50 when one fails, so it acts as a running
     * item count rather than a page index.
     */
    private int currentPage = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Both branches inflate the same layout into content_frame; if inflating throws, the
            // catch uses the layout as the whole content view instead.
            if (isTablet(this)) {
                ViewGroup contentFrameLayout = findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_youtube_search, contentFrameLayout, true);
            } else {
                ViewGroup contentFrameLayout = findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_youtube_search, contentFrameLayout, true);

            }
        } catch (Exception e) {
            setContentView(R.layout.activity_youtube_search);
        }
        UtilsAnees.setStatusBarColor(YoutubeSearchActivity.this, R.color.headerColor);
        ed_search = findViewById(R.id.ed_search);
        card_search = findViewById(R.id.card_search);
        // A card tap starts a brand-new search for the typed keyword.
        card_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String textSearch = ed_search.getText().toString();
                if (textSearch == null || textSearch.isEmpty()) {
                    showToast("Please type a keyword and search again.", "long");
                    return;
                }
                // A new adapter drops the previous results, so the paging state below must be
                // reset to match it.
                GridLayoutManager layoutManager = new GridLayoutManager(YoutubeSearchActivity.this, 2);
                YoutubeSearchActivity.this.paginationAdapter = new PaginationAdapterYoutube(YoutubeSearchActivity.this);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(YoutubeSearchActivity.this.paginationAdapter);
                // Without this reset, an isLastPage or token left over from an earlier search
                // would govern paging of the new one.
                currentPage = 50;
                isLastPage = false;
                isLoading = false;
                Next_PAGE_Token = PAGE_Token_Start;
                loadFirstPage(api_url, textSearch, PAGE_Token_Start);

                // isLastPage and isLoading expose the activity's shared flags to the listener, and
                // loadMoreItems requests the next page with the stored token.
                recyclerView.addOnScrollListener(new PaginationScrollListenerSearch(layoutManager) {
                    @Override
                    protected void loadMoreItems() {
                        UtilsAnees.HideKeyBoard(YoutubeSearchActivity.this, ed_search);
                        // isLoading is set before the request and cleared only in loadNextPage's
                        // callbacks.
                        isLoading = true;
                        currentPage += 50;
                        String textSearch = ed_search.getText().toString();
                        // If the user has cleared the box since searching, paging continues with
                        // the intent's term.
                        if (textSearch == null || textSearch.isEmpty()) {
                            loadNextPage(api_url, search_value, Next_PAGE_Token);
                        } else {
                            loadNextPage(api_url, textSearch, Next_PAGE_Token);
                        }
                    }

                    @Override
                    public boolean isLastPage() {
                        return isLastPage;
                    }

                    @Override
                    public boolean isLoading() {
                        return isLoading;
                    }
                });
            }
        });

        // Returning true consumes the search action; false leaves every other editor action to
        // default handling.
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String textSearch = ed_search.getText().toString();
                    if (textSearch == null || textSearch.isEmpty()) {
                        showToast("Please type a keyword and search again.", "long");
                        return true;
                    }
                    GridLayoutManager layoutManager = new GridLayoutManager(YoutubeSearchActivity.this, 2);
                    YoutubeSearchActivity.this.paginationAdapter = new PaginationAdapterYoutube(YoutubeSearchActivity.this);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(YoutubeSearchActivity.this.paginationAdapter);
                    currentPage = 50;
                    isLastPage = false;
                    isLoading = false;
                    Next_PAGE_Token = PAGE_Token_Start;
                    loadFirstPage(api_url, textSearch, PAGE_Token_Start);
                    recyclerView.addOnScrollListener(new PaginationScrollListenerSearch(layoutManager) {
                        @Override
                        protected void loadMoreItems() {
                            isLoading = true;
                            currentPage += 50;
                            String textSearch = ed_search.getText().toString();
                            if (textSearch == null || textSearch.isEmpty()) {
                                loadNextPage(api_url, search_value, Next_PAGE_Token);
                            } else {
                                loadNextPage(api_url, textSearch, Next_PAGE_Token);
                            }
                        }

                        @Override
                        public boolean isLastPage() {
                            return isLastPage;
                        }

                        @Override
                        public boolean isLoading() {
                            return isLoading;
                        }
                    });
                    return true;
                }
                return false;
            }
        });

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Concatenating with "" turns a missing extra into the text "null" rather than a null
            // reference.
            api_url = "" + bundle.getString("api_url");
            api_key = "" + bundle.getString("api_key");
            search_value = "" + bundle.getString("search_value");
        }

        // recyclerView is assigned only here, after the search listeners above were attached; they
        // use it only when triggered, by which point it is set.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        //Set the RecyclerView Listener:
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(YoutubeSearchActivity.this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // Any failure here, such as an item without a video id, is swallowed by the
                    // empty catch, so the tap does nothing.
                    String videoId = "" + paginationAdapter.getItem(position).getId().getVideoId();
                    Intent intent = new Intent(YoutubeSearchActivity.this, YouTubePlayerActivity.class);
                    intent.putExtra("video_id", videoId);
                    // An api key passed in the intent takes priority; otherwise a string resource
                    // supplies the key.
                    if (api_key != null && !api_key.isEmpty()) {
                        intent.putExtra("api_key", api_key);
                    } else {
                        intent.putExtra("api_key", getString(R.string.google_maps_key));
                    }
                    startActivity(intent);
                } catch (Exception e) {
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        /********** pagination ********/
        GridLayoutManager layoutManager = new GridLayoutManager(YoutubeSearchActivity.this, 2);
        paginationAdapter = new PaginationAdapterYoutube(YoutubeSearchActivity.this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(paginationAdapter);

        recyclerView.addOnScrollListener(new PaginationScrollListenerSearch(layoutManager) {
            @Override
            protected void loadMoreItems() {
                UtilsAnees.HideKeyBoard(YoutubeSearchActivity.this, ed_search);
                isLoading = true;
                currentPage += 50;
                String textSearch = ed_search.getText().toString();
                if (textSearch == null || textSearch.isEmpty()) {
                    loadNextPage(api_url, search_value, Next_PAGE_Token);
                } else {
                    loadNextPage(api_url, textSearch, Next_PAGE_Token);
                }
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        // The first load uses the intent's term and an empty token; the progress bar is hidden
        // only once this load returns items.
        loadFirstPage(api_url, search_value, PAGE_Token_Start);

        AdmobAds.showAdmobBanner(YoutubeSearchActivity.this, (LinearLayout) findViewById(R.id.banner_container));
    }

    /**
     * Appends one more page to the current adapter, then decides whether another page may follow.
     */
    private void loadNextPage(String api_url, String search, String pageToken) {
        SharepeepApi.getYoutubeResutlsApi(YoutubeSearchActivity.this, api_url, search, pageToken, new VolleyResponse() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The footer is removed on both failure and success so at most one footer sits at
                // the end of the list.
                paginationAdapter.removeLoadingFooter();
                isLoading = false;
                // Undoing the increment means a retry after scrolling requests the same position
                // again.
                currentPage -= 50;
                showToast("Could not load more videos. Scroll again to retry.", "long");
            }

            @Override
            public void onResponse(String response) {
                try {
                    UtilsAnees.HideKeyBoard(YoutubeSearchActivity.this, ed_search);
                    paginationAdapter.removeLoadingFooter();
                    isLoading = false;
                    final Gson gson = new Gson();
                    final YoutubeSearchApiResponse allcate = gson.fromJson(response, YoutubeSearchApiResponse.class);
                    if (allcate != null && allcate.getItems() != null) {
                        final List<Item> list = allcate.getItems();
                        int totalItems = allcate.getPageInfo().getTotalResults();
                        TOTAL_PAGES = totalItems;
                        // A missing nextPageToken in the JSON leaves this null, which the check
                        // below treats as the end.
                        Next_PAGE_Token = allcate.getNextPageToken();
                        if (list != null && list.size() > 0) {
                            paginationAdapter.addAll(list);
                            // Paging continues only while both limits allow it: with totalResults
                            // 1000, currentPage 100 and a non-empty token, a footer is added; with
                            // currentPage 1050, or no token, isLastPage becomes true.
                            if (currentPage < TOTAL_PAGES && Next_PAGE_Token != null && !Next_PAGE_Token.isEmpty()) {
                                paginationAdapter.addLoadingFooter();
                            } else {
                                isLastPage = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the adapter for a new search; unlike loadNextPage it does not touch isLoading, and
     * errors leave the list empty.
     */
    private void loadFirstPage(String api_url, String search, String pageToken) {
        SharepeepApi.getYoutubeResutlsApi(YoutubeSearchActivity.this, api_url, search, pageToken, new VolleyResponse() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    UtilsAnees.HideKeyBoard(YoutubeSearchActivity.this, ed_search);
                    final Gson gson = new Gson();
                    final YoutubeSearchApiResponse allcate = gson.fromJson(response, YoutubeSearchApiResponse.class);
                    // With no items, nothing is added and the progress bar stays visible.
                    if (allcate == null || allcate.getItems() == null) {

                    } else {
                        final List<Item> list = allcate.getItems();
                        Next_PAGE_Token = allcate.getNextPageToken();
                        int totalItems = allcate.getPageInfo().getTotalResults();
                        TOTAL_PAGES = totalItems;
                        if (list != null && list.size() > 0) {
                            paginationAdapter.addAll(list);
                            progressBar.setVisibility(View.GONE);
                            // Only the count is checked here, not the token: with currentPage 50
                            // and totalResults 30, no footer is added and isLastPage becomes true.
                            if (currentPage <= TOTAL_PAGES) paginationAdapter.addLoadingFooter();
                            else isLastPage = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Chooses an adaptive banner size that fits the screen width; any exception or null result
     * falls back to SMART_BANNER.
     */
    public AdSize getAdSize() {
        AdSize adSize = AdSize.SMART_BANNER;

        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // The width is converted from pixels to density-independent units, e.g. 1080 pixels at
            // density 2.625 gives 411.
            int adWidth = (int) (widthPixels / density);
            // Get adaptive ad size and return for setting on the ad view.
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(YoutubeSearchActivity.this, adWidth);
        } catch (Exception e) {

        }

        if (adSize != null) {
            return adSize;
        } else {
            return AdSize.SMART_BANNER;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A full-screen ad is requested each time the activity comes back after being stopped.
        AdmobAds.showAdmobFullScreenAds(YoutubeSearchActivity.this);
    }

}
