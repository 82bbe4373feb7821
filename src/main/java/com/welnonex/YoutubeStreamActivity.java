/*
 * Shows a two-column grid of video search results and opens the player screen when a result is
 * tapped. Each page is fetched from an endpoint passed in the intent and parsed with Gson.
 * onCreate reads the endpoint, key, default query and disclaimer from the intent extras, then
 * loads the first page for the default query. The search card and the keyboard search action
 * replace the adapter, load the first page for the typed query, and attach a scroll listener that
 * fetches later pages through loadNextPage. Both loaders share Next_PAGE_Token, currentPage,
 * TOTAL_PAGES, isLoading and isLastPage. A banner ad is shown on creation and a full-screen ad on
 * restart.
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

public class YoutubeStreamActivity extends ParentActivity {

    /**
     * Endpoint, key and default query come from the intent extras in onCreate; they stay empty
     * when the activity starts without extras.
     */
    String api_url = "";
    String api_key = "";
    String search_value = "";
    private PaginationAdapterYoutube paginationAdapter;
    private ProgressBar progressBar;


    RecyclerView recyclerView;


    /**
     * Token from the last parsed response; loadNextPage sends it to fetch the following page, and
     * each successful parse replaces it.
     */
    private String Next_PAGE_Token = "";
    /**
     * Empty token passed to loadFirstPage so the request starts at the first page.
     */
    private static final String PAGE_Token_Start = "";
    /**
     * Set before a next-page request and cleared when it answers, so the scroll listener does not
     * request the same page twice.
     */
    private boolean isLoading = false;
    /**
     * Once true it is never reset in this class, so the scroll listeners stop asking for more
     * items.
     */
    private boolean isLastPage = false;
    /**
     * Holds the totalResults count from the latest response, not a page count; the large starting
     * value is overwritten by the first parsed response.
     */
    private int TOTAL_PAGES = 100000;

    /**
     * Running count of requested results, starting at 50 and growing by 50 per next-page request;
     * it is compared with TOTAL_PAGES to decide whether another page may exist.
     */
    private int currentPage = 50;

    EditText ed_search;
    NeumorphCardView card_search;
    TextView tv_disclaimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is added into content_frame; if that lookup or inflation throws, the layout
        // becomes the whole content view instead.
        try {
            if (isTablet(YoutubeStreamActivity.this)) {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_youtube_stream, contentFrameLayout, true);
            } else {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_youtube_stream, contentFrameLayout, true);
            }
        } catch (Exception e) {
            setContentView(R.layout.activity_youtube_stream);
        }

        UtilsAnees.setStatusBarColor(YoutubeStreamActivity.this,R.color.headerColor);


       // These lookups must come after the layout is inflated above, or findViewById returns null.
       tv_disclaimer = findViewById(R.id.tv_disclaimer);

       ed_search = findViewById(R.id.ed_search);
       card_search = findViewById(R.id.card_search);
        // Starts a fresh search for the typed text: a new adapter replaces the old results, the
        // first page loads with the start token, and a scroll listener is attached for later
        // pages.
        card_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String search_key = ed_search.getText().toString();
                // An empty box shows a toast and sends no request.
                if (search_key!=null && !search_key.isEmpty()){

                    GridLayoutManager linearLayoutManager = new GridLayoutManager(YoutubeStreamActivity.this, 2);

                    paginationAdapter = new PaginationAdapterYoutube(YoutubeStreamActivity.this);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(paginationAdapter);
                    loadFirstPage(api_url,search_key,PAGE_Token_Start);
                    recyclerView.addOnScrollListener(new PaginationScrollListenerStream(linearLayoutManager) {
                        @Override
                        protected void loadMoreItems() {
                            UtilsAnees.HideKeyBoard(YoutubeStreamActivity.this,ed_search);
                            // Set before the request so the listener's isLoading() check blocks
                            // repeat calls while it runs.
                            isLoading = true;
                            currentPage += 50;

                            // If the box was cleared after searching, paging continues with the
                            // default query from the intent.
                            String searchKey = ed_search.getText().toString();
                            if (searchKey!=null && !searchKey.isEmpty()){
                                loadNextPage(api_url,searchKey,Next_PAGE_Token);
                            }
                            else{
                                loadNextPage(api_url,search_value,Next_PAGE_Token);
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
                else{
                    showToast("Please type a keyword and search again.","long");
                }

            }
        });

       // Runs the same search flow from the keyboard's search action; returning true marks the
       // action handled, and any other action returns false so the system handles it.
       ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
           @Override
           public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

               if (actionId == EditorInfo.IME_ACTION_SEARCH){

                   String search_key = ed_search.getText().toString();
                   if (search_key!=null && !search_key.isEmpty()){

                       GridLayoutManager linearLayoutManager = new GridLayoutManager(YoutubeStreamActivity.this, 2);

                       paginationAdapter = new PaginationAdapterYoutube(YoutubeStreamActivity.this);
                       recyclerView.setLayoutManager(linearLayoutManager);
                       recyclerView.setAdapter(paginationAdapter);
                       loadFirstPage(api_url,search_key,PAGE_Token_Start);
                       recyclerView.addOnScrollListener(new PaginationScrollListenerStream(linearLayoutManager) {
                           @Override
                           protected void loadMoreItems() {

                               isLoading = true;
                               currentPage += 50;

                               String searchKey = ed_search.getText().toString();
                               if (searchKey!=null && !searchKey.isEmpty()){
                                   loadNextPage(api_url,searchKey,Next_PAGE_Token);
                               }
                               else{
                                   loadNextPage(api_url,search_value,Next_PAGE_Token);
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
                   else{
                       showToast("Please type a keyword and search again.","long");
                   }

                   return true;
               }
               return false;
           }
       });

        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            // Concatenating with "" turns a missing extra into the text "null" rather than null.
            api_url = ""+ bundle.getString("api_url");
            api_key = ""+ bundle.getString("api_key");
            search_value = ""+ bundle.getString("search_value");
            String message = ""+ bundle.getString("message");
            tv_disclaimer.setText(""+message);

        }

        // Assigned after the listeners above are built; they only use it on a click or editor
        // action, which cannot happen before onCreate returns.
        recyclerView = findViewById(R.id.recyclerview);

        // A tap reads the video id of the item at that position and opens the player with it and
        // an API key.
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(YoutubeStreamActivity.this, recyclerView ,new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // Any exception while building the intent is swallowed, so the tap does
                        // nothing.
                        try {
                            String videoid = "" + paginationAdapter.getItem(position).getId().getVideoId();

                            Intent intent = new Intent(YoutubeStreamActivity.this, YouTubePlayerActivity.class);
                            intent.putExtra("video_id", videoid);
                            // The intent's key is used when non-empty; otherwise a key from string
                            // resources is sent.
                            if (api_key != null && !api_key.isEmpty())
                                intent.putExtra("api_key", api_key);
                            else
                                intent.putExtra("api_key", getString(R.string.google_maps_key));


                            startActivity(intent);


                        } catch (Exception e) {

                        }
                    }

                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );

        progressBar = findViewById(R.id.progressbar);
        // The initial load uses the default query from the intent. No scroll listener is attached
        // here, so only the first page appears until the user searches.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(YoutubeStreamActivity.this, 2);

        paginationAdapter = new PaginationAdapterYoutube(YoutubeStreamActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(paginationAdapter);
        loadFirstPage(api_url,search_value,PAGE_Token_Start);

        LinearLayout linearLayout = findViewById(R.id.banner_container);
        AdmobAds.showAdmobBanner(this,linearLayout);


    }

    /**
     * Requests the page for next_page_Token and appends its items. The loading footer is removed
     * and isLoading cleared before parsing, so a parse failure still leaves the list ready for
     * another request.
     */
    private void loadNextPage(String api_url, String search_value, String next_page_Token) {

        SharepeepApi.getYoutubeResutlsApi(YoutubeStreamActivity.this, api_url, search_value, next_page_Token, new VolleyResponse() {
            @Override
            public void onResponse(String response) {

                try {


                    UtilsAnees.HideKeyBoard(YoutubeStreamActivity.this,ed_search);
                    paginationAdapter.removeLoadingFooter();
                    isLoading = false;

                    Gson gson = new Gson();
                    YoutubeSearchApiResponse youtubeSearchApiResponse = gson.fromJson(response, YoutubeSearchApiResponse.class);
                    if (youtubeSearchApiResponse != null && youtubeSearchApiResponse.getItems() != null) {

                        List<Item> items = youtubeSearchApiResponse.getItems();
                        int total_results = youtubeSearchApiResponse.getPageInfo().getTotalResults();

                        TOTAL_PAGES = total_results;
                        Next_PAGE_Token = youtubeSearchApiResponse.getNextPageToken();

                        // An empty item list neither adds a footer nor ends paging.
                        if (items!=null && items.size()>0){

                            paginationAdapter.addAll(items);
                            // Example: with totalResults 120, the first next-page call raises
                            // currentPage to 100. Since 100 < 120 and a token exists, a footer is
                            // added. The next call makes it 150, which is not below 120, so
                            // isLastPage is set.
                            if (currentPage < TOTAL_PAGES && Next_PAGE_Token != null && !Next_PAGE_Token.isEmpty()) paginationAdapter.addLoadingFooter();
                            else isLastPage = true;

                        }



                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the counter is rolled back, so a retried page is counted once: 100
                // returns to 50.
                paginationAdapter.removeLoadingFooter();
                isLoading = false;
                currentPage -= 50;
            }
        });

    }

    /**
     * Loads the page for pageToken into the current adapter. It hides the progress bar once items
     * arrive and adds a loading footer so scrolling can request more.
     */
    private void loadFirstPage(String api_url, String search_value, String pageToken) {

        SharepeepApi.getYoutubeResutlsApi(YoutubeStreamActivity.this, api_url, search_value, pageToken, new VolleyResponse() {
            @Override
            public void onResponse(String response) {

                try {


                    UtilsAnees.HideKeyBoard(YoutubeStreamActivity.this,ed_search);
                    Gson gson = new Gson();
                    YoutubeSearchApiResponse youtubeSearchApiResponse = gson.fromJson(response, YoutubeSearchApiResponse.class);
                    if (youtubeSearchApiResponse != null && youtubeSearchApiResponse.getItems() != null) {

                        List<Item> items = youtubeSearchApiResponse.getItems();
                        Next_PAGE_Token = youtubeSearchApiResponse.getNextPageToken();
                        int total_results = youtubeSearchApiResponse.getPageInfo().getTotalResults();
                        TOTAL_PAGES = total_results;

                        if (items!=null && items.size()>0){

                            paginationAdapter.addAll(items);
                             progressBar.setVisibility(View.GONE);

                            // Uses <= where loadNextPage uses <, and does not check the token.
                            // With totalResults 50 and currentPage 50, a footer is still added.
                            if (currentPage <= TOTAL_PAGES) paginationAdapter.addLoadingFooter();
                            else isLastPage = true;

                        }



                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Errors are ignored here, so the progress bar stays visible.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }


    /**
     * Computes an anchored adaptive banner size for the screen width in dp. If anything throws or
     * the result is null, it falls back to SMART_BANNER.
     */
    public AdSize getAdSize() {
        final float density;
        // Use the full screen width, in dp, as the ad width.
        AdSize adSize;
        adSize = AdSize.SMART_BANNER;
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            density = outMetrics.density;

            float adWidthPixels;

            adWidthPixels = outMetrics.widthPixels;

            // Pixels divided by density give dp, truncated by the cast: 1080 px at density 2.625
            // gives 411.
            int adWidth = (int) (adWidthPixels / density);

            // Get the adaptive ad size for that width.
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } catch (Exception e) {
        }
        if (adSize != null)
            return adSize;

        return AdSize.SMART_BANNER;

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A full-screen ad is requested each time the activity returns from being stopped.
        AdmobAds.showAdmobFullScreenAds(this);
    }
}
