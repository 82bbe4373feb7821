/*
 * Shows a paged list of match results fetched from an address passed in the launching intent.
 * onCreate places the layout inside the parent's content frame, wires a RecyclerView to a
 * PaginationAdapter and a scroll listener, requests page 1 and shows a banner ad. The listener
 * checks isLoading and isLastPage, then bumps currentPage and calls loadNextPage. The response
 * callbacks clear isLoading and may set isLastPage, so those two flags and currentPage are the
 * state shared between the listener and the callbacks.
 */
package com.welnonex;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeto.PaginationAdapter;
import com.android.volley.VolleyError;
import com.bilali.pksports.R;
import com.google.gson.Gson;

import belvitor.Model.MatchResults.Match;
import belvitor.Model.MatchResults.MatchResultsResponse;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.ringtones.ParentActivity;
import belvitor.utils.AdmobAds;
import belvitor.utils.UtilsAnees;

import java.util.List;

public class MatchResultsActivity extends ParentActivity {

    /**
     * Pages are numbered from 1; currentPage starts here, so the first request asks for "1".
     */
    private static final int PAGE_START = 1;
    private PaginationAdapter paginationAdapter;
    private ProgressBar progressBar;
    /**
     * Endpoint read from the "api_url" extra; it stays empty when the intent carries no extras.
     */
    String api_url = "";
    /**
     * True while a next-page request is outstanding, so the scroll listener does not fire a second
     * one.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Page cap: when a next page arrives with currentPage equal to this, isLastPage is set instead
     * of adding a loading footer.
     */
    private int TOTAL_PAGES = 100;
    private int currentPage = PAGE_START;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If inflating into content_frame throws, the catch uses the layout as the whole content
        // view instead.
        try {

            if (isTablet(this)) {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_match_results, contentFrameLayout, true);
            } else {

                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_match_results, contentFrameLayout, true);
            }

        } catch (Exception e) {
            setContentView(R.layout.activity_match_results);
        }

        UtilsAnees.setStatusBarColor(this, R.color.headerColor);
        Bundle bundle = getIntent().getExtras();
        // With extras but no "api_url" key, getString returns null and the concatenation yields
        // the text "null".
        if (bundle != null) {
            api_url = "" + bundle.getString("api_url");
        }

        RecyclerView rv = (RecyclerView) findViewById(R.id.recyclerview);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        paginationAdapter = new PaginationAdapter(this);

        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(paginationAdapter);

        // loadMoreItems sets isLoading before it requests, so further scrolls are ignored until a
        // callback clears it; the page number is raised before the call and lowered again on
        // error.
        rv.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                currentPage += 1;
                loadNextPage(api_url, "" + currentPage);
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

        loadFirstPage(api_url, "" + currentPage);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.banner_container);
        AdmobAds.showAdmobBanner(this, linearLayout);


    }


    /**
     * Appends one later page to the adapter and updates the paging flags from the response.
     */
    private void loadNextPage(String api_url, String pageNo) {
        SharepeepApi.getMatchResutlsApi(MatchResultsActivity.this, api_url, pageNo, new VolleyResponse() {
            @Override
            public void onResponse(String str) {
                try {
                    // Clearing isLoading here lets the listener request again as soon as this
                    // response is handled, even if parsing fails below.
                    paginationAdapter.removeLoadingFooter();
                    isLoading = false;
                    if (currentPage != TOTAL_PAGES) {
                        paginationAdapter.addLoadingFooter();
                    } else {
                        isLastPage = true;
                    }
                    MatchResultsResponse matchResutlsResponse = new Gson().fromJson(str, MatchResultsResponse.class);
                    if (matchResutlsResponse != null && matchResutlsResponse.getMatches() != null) {
                        List<Match> data = matchResutlsResponse.getMatches();
                        // Example: page 3 returning 20 matches appends 20 rows and adds a footer,
                        // since 3 is not 100.
                        if (data != null && data.size() > 0) {
                            paginationAdapter.addAll(data);
                            if (currentPage != TOTAL_PAGES) {
                                paginationAdapter.addLoadingFooter();
                            } else {
                                isLastPage = true;
                            }
                        } else {
                            // an empty page: the one after the last
                            paginationAdapter.removeLoadingFooter();
                            paginationAdapter.notifyDataSetChanged();
                            isLastPage = true;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Undoing the increment makes the next scroll retry the same page: a failed page 4
                // sets currentPage back to 3, and the next loadMoreItems asks for 4 again.
                isLoading = false;
                currentPage -= 1;
            }
        });
    }


    /**
     * Fills the empty list with page 1 and hides the progress bar.
     */
    private void loadFirstPage(String api_url, String pageNo) {
        SharepeepApi.getMatchResutlsApi(MatchResultsActivity.this, api_url, pageNo, new VolleyResponse() {
            @Override
            public void onResponse(String str) {
                try {
                    MatchResultsResponse matchResutlsResponse = new Gson().fromJson(str, MatchResultsResponse.class);
                    if (matchResutlsResponse != null && matchResutlsResponse.getMatches() != null) {
                        List<Match> data = matchResutlsResponse.getMatches();
                        // The bar is hidden only when the body parses with a matches list; a parse
                        // failure leaves it showing.
                        progressBar.setVisibility(View.GONE);
                        if (data != null && data.size() > 0) {
                            paginationAdapter.addAll(data);
                            // For page 1 against the cap of 100 this adds the footer.
                            if (currentPage <= TOTAL_PAGES) {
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

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a failed first load the bar is hidden and nothing is listed; no retry is
                // scheduled here.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

}
