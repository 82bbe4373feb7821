/*
 * Shows a searchable list of Reciter entries, plays the chosen one, and keeps a favorites list.
 * The entries come from a cached server response under "translations_response" and are refreshed
 * from the "api_url" intent extra when online. The list data lives in static lists on
 * SelectRecitersListActivity: reciterArrayList holds every entry, array_sort holds the entries now
 * shown, and favoritesListModelArrayList mirrors the JSON stored under "OfflineDataList". Click
 * positions index into array_sort, so array_sort and the adapter must be replaced together. A
 * separate house-ad card is filled from an "appAdsData" JSON list, seeded from a bundled asset.
 */
package belvitor.ringtones;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bilali.pksports.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import belvitor.Model.AppAdsResponse.AppAdsResponse;
import belvitor.Model.AppAdsResponse.PublishAppsDatum;
import belvitor.Model.RecitersResponse.Reciter;
import belvitor.Model.RecitersResponse.ReciterseListResponse;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.utils.AdmobAds;
import belvitor.utils.AdmobAdsClass;
import belvitor.utils.UtilsAnees;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class SelectTranslationsActivity extends ParentActivity {

    ListView listview;
    /**
     * Never updated in place: every change to array_sort or the favorites builds a new adapter
     * over the static lists and sets it on listview.
     */
    RecitersListAdapter recitersListAdapter;
    /**
     * Created only when online with no cached response, so it stays null in every other path,
     * which is why the network callbacks check it for null before dismissing.
     */
    ProgressDialog progress;
    /**
     * Length of the search text at the last keystroke, used to skip names shorter than the query.
     */
    int textlength = 0;
    EditText ed_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Either branch inflates the layout into the inherited content_frame container; if that
        // lookup or inflation throws, the layout becomes the whole content view instead.
        if (isTablet(this)) {
            try {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_select_translations, contentFrameLayout);
            } catch (Exception e) {
                setContentView(R.layout.activity_select_translations);
            }
        } else {
            try {
                ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_select_translations, contentFrameLayout);
            } catch (Exception e) {
                setContentView(R.layout.activity_select_translations);
            }
        }

        UtilsAnees.setStatusBarColor(this, R.color.colorPrimaryDark);

        // The banner is requested only while AdmobAdsClass reports no purchase, so buyers see no
        // banner_container ad.
        if (!AdmobAdsClass.isPurchased(getApplicationContext())) {
            LinearLayout bannerLayout = (LinearLayout) findViewById(R.id.banner_container);
            AdmobAds.showAdmobBanner(this, bannerLayout);
        }
        UtilsAnees.setStatusBarColor(this, R.color.headerColor);

        // These static lists are shared with SelectRecitersListActivity, so they are reset here
        // before any data is loaded to keep a previous screen's entries from showing.
        SelectRecitersListActivity.array_sort = new ArrayList<>();
        SelectRecitersListActivity.reciterArrayList = new ArrayList<>();
        Gson gs = new Gson();
        listview = (ListView) findViewById(R.id.listview);


        // Favorites are stored as a JSON array of Reciter; when nothing is stored,
        // favoritesListModelArrayList keeps whatever value it already had.
        String plans_list = retrivePreferencesValues("OfflineDataList");
        if (plans_list==null || plans_list.isEmpty()){

        } else {
            Type type = new TypeToken<ArrayList<Reciter>>() {
            }.getType();
            SelectRecitersListActivity.favoritesListModelArrayList = new ArrayList<Reciter>();
            SelectRecitersListActivity.favoritesListModelArrayList = gs.fromJson(plans_list, type);
        }

        mTitle.setText("" + getResources().getString(R.string.app_name));
        ed_search = (EditText) findViewById(R.id.ed_search);
        // HONEYCOMB_MR2 is API 13, so the bundled font is applied only on those older releases.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Typeface myCustomFont = Typeface.createFromAsset(context.getAssets(), "fonts/rundschriftpro.ttf");
            ed_search.setTypeface(myCustomFont);
        }

        ed_search.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The filter rebuilds array_sort from the full list on every keystroke, so
                // deleting characters widens the results again without keeping older results.
                textlength = ed_search.getText().length();
                SelectRecitersListActivity.array_sort.clear();
                for (int i = 0; i < SelectRecitersListActivity.reciterArrayList.size(); i++) {
                    // Names shorter than the query cannot contain it, so they are skipped before
                    // the lower-cased, trimmed substring test; for example the query "al" keeps
                    // "Khalid" because "khalid" contains "al".
                    if (textlength <= SelectRecitersListActivity.reciterArrayList.get(i).getName().length()) {
                        Log.d("ertyyy", SelectRecitersListActivity.reciterArrayList.get(i).getName().toLowerCase().trim());
                        if (SelectRecitersListActivity.reciterArrayList.get(i).getName().toLowerCase().trim().contains(
                                ed_search.getText().toString().toLowerCase().trim())) {
                            SelectRecitersListActivity.array_sort.add(SelectRecitersListActivity.reciterArrayList.get(i));
                        }
                    }
                }
                // A new adapter is set even when nothing matched, so an empty array_sort shows an
                // empty list.
                recitersListAdapter = new RecitersListAdapter(SelectTranslationsActivity.this, SelectRecitersListActivity.array_sort, SelectRecitersListActivity.favoritesListModelArrayList);
                listview.setAdapter(recitersListAdapter);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });


        // From here array_sort is filled only from a cached or fetched response, so with no cache
        // and no network the list stays empty.
        SelectRecitersListActivity.array_sort = new ArrayList<>();
        if (isConnected()) {
            // Prefixing "" turns a missing value into the text "null", which is why that string is
            // tested alongside the empty check.
            String local_response = "" + retrivePreferencesValues("translations_response");
            if (local_response == null || local_response.isEmpty() || local_response.equals("null")) {
                // The loading dialog is shown only when there is no cache to display; with a cache
                // the saved list appears at once and the fetch below replaces it silently.
                progress = new ProgressDialog(context);
                progress.setMessage("Loading...");
                progress.setCancelable(true);
                progress.show();
            } else {
                Gson gson = new Gson();
                SelectRecitersListActivity.reciterArrayList = new ArrayList<Reciter>();
                SelectRecitersListActivity.array_sort = new ArrayList<Reciter>();
                ReciterseListResponse reciterseListResponse = gson.fromJson(local_response, ReciterseListResponse.class);
                SelectRecitersListActivity.reciterArrayList.addAll(reciterseListResponse.getReciters());
                SelectRecitersListActivity.array_sort.addAll(reciterseListResponse.getReciters());
                recitersListAdapter = new RecitersListAdapter(SelectTranslationsActivity.this, SelectRecitersListActivity.array_sort, SelectRecitersListActivity.favoritesListModelArrayList);
                listview.setAdapter(recitersListAdapter);
            }

            // The fetch runs only when the starting intent carries extras; getRecitersList itself
            // ignores a null or empty api_url.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                getRecitersList(extras.getString("api_url"));
            }
        } else {
            // Offline, the cached response is the only source, parsed the same way as in the
            // online branch.
            String local_response = "" + retrivePreferencesValues("translations_response");
            if (local_response == null || local_response.isEmpty() || local_response.equals("null")) {

            } else {
                Gson gson = new Gson();
                SelectRecitersListActivity.reciterArrayList = new ArrayList<Reciter>();
                SelectRecitersListActivity.array_sort = new ArrayList<Reciter>();
                ReciterseListResponse reciterseListResponse = gson.fromJson(local_response, ReciterseListResponse.class);
                SelectRecitersListActivity.reciterArrayList.addAll(reciterseListResponse.getReciters());
                SelectRecitersListActivity.array_sort.addAll(reciterseListResponse.getReciters());
                recitersListAdapter = new RecitersListAdapter(SelectTranslationsActivity.this, SelectRecitersListActivity.array_sort, SelectRecitersListActivity.favoritesListModelArrayList);
                listview.setAdapter(recitersListAdapter);
            }
        }

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // A click whose view id is iv_fevorite toggles that entry in the favorites; any
                // other click starts playback.
                int mId = view.getId();
                if (mId == R.id.iv_fevorite) {

                    String reciterId = SelectRecitersListActivity.array_sort.get(position).getId();

                    // The entry is copied field by field (id, server, count, name, rewaya, suras),
                    // and this copy is what gets stored in the favorites JSON.
                    Reciter item2 = new Reciter();
                    item2.setId(SelectRecitersListActivity.array_sort.get(position).getId());
                    item2.setServer(SelectRecitersListActivity.array_sort.get(position).getServer());
                    item2.setCount(SelectRecitersListActivity.array_sort.get(position).getCount());
                    item2.setName(SelectRecitersListActivity.array_sort.get(position).getName());
                    item2.setRewaya(SelectRecitersListActivity.array_sort.get(position).getRewaya());
                    item2.setSuras(SelectRecitersListActivity.array_sort.get(position).getSuras());
                    addToFavoritesData(reciterId, item2);

                    // The rebuild picks up the changed favorites while keeping the scroll
                    // position.
                    refreshAdapter();

                } else {

                    ArrayList<String> urlsList = new ArrayList<>();
                    // getSuras() holds a comma-separated list of sura numbers; a null value would
                    // throw here and end the click handler.
                    String surahs = SelectRecitersListActivity.array_sort.get(position).getSuras();
                    // The split tolerates spaces around commas, so "1, 12,114" gives "1", "12" and
                    // "114"; the Arrays.asList view allows set but not add or remove, and only set
                    // is used below.
                    List<String> items = Arrays.asList(surahs.split("\\s*,\\s*"));
                    if (items != null && items.size() > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            String servelUrl = "";
                            // A piece that is not a plain integer makes parseInt throw
                            // NumberFormatException, which aborts the whole click.
                            int sura_id = Integer.parseInt(items.get(i));
                            // file names are zero-padded to three digits
                            if (sura_id < 10) {
                                // Worked example with server "S": "1" becomes "S/001.mp3", "12"
                                // becomes "S/012.mp3" and "114" becomes "S/114.mp3"; each URL
                                // replaces its number in items at the same index.
                                servelUrl = SelectRecitersListActivity.array_sort.get(position).getServer() + "/" + "00" + items.get(i) + ".mp3";
                            } else {
                                if (sura_id < 100) {
                                    servelUrl = SelectRecitersListActivity.array_sort.get(position).getServer() + "/" + "0" + items.get(i) + ".mp3";
                                } else {
                                    servelUrl = SelectRecitersListActivity.array_sort.get(position).getServer() + "/" + items.get(i) + ".mp3";
                                }
                            }
                            if (servelUrl != null && !servelUrl.isEmpty()) {
                                items.set(i, servelUrl);
                            }
                        }
                    }

                    if (items != null && items.size() > 0) {
                        // urlsList ends up in the same order as the sura numbers in getSuras(),
                        // while the raw suras text is passed next to it unchanged.
                        urlsList.addAll(items);
                        if (urlsList.size() > 0) {
                            String title = SelectRecitersListActivity.array_sort.get(position).getName();
                            // PlayAudios receives the URL list as "urlsList", the original
                            // comma-separated text as "surahs", and the entry name as "title".
                            Intent intent = new Intent(context, PlayAudios.class);
                            intent.putStringArrayListExtra("urlsList", urlsList);
                            intent.putExtra("surahs", "" + surahs);
                            intent.putExtra("title", "" + title);
                            startActivity(intent);
                        }
                    }
                }

            }
        });
    }

    /**
     * Rebuilds the adapter from the current static lists and scrolls back to the previous first
     * visible row so a favorite toggle does not jump to the top; any exception is swallowed and
     * the old adapter stays.
     */
    public void refreshAdapter() {
        try {
            int currentPosition = listview.getFirstVisiblePosition();
            recitersListAdapter = new RecitersListAdapter(SelectTranslationsActivity.this, SelectRecitersListActivity.array_sort, SelectRecitersListActivity.favoritesListModelArrayList);
            listview.setAdapter(recitersListAdapter);
            listview.setSelection(currentPosition);
        } catch (Exception e) {
        }
    }

    /**
     * On return to this screen the favorites are read again from storage, and array_sort is reset
     * to the full list, so any earlier search filter no longer applies even if text remains in
     * ed_search.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            Gson gson = new Gson();
            String plans_list = retrivePreferencesValues("OfflineDataList");
            if (plans_list == null || plans_list.isEmpty()) {

            } else {
                Type type = new TypeToken<ArrayList<Reciter>>() {
                }.getType();
                SelectRecitersListActivity.favoritesListModelArrayList = new ArrayList<Reciter>();
                SelectRecitersListActivity.favoritesListModelArrayList = gson.fromJson(plans_list, type);
            }

            SelectRecitersListActivity.array_sort = new ArrayList<>();
            SelectRecitersListActivity.array_sort.addAll(SelectRecitersListActivity.reciterArrayList);
            refreshAdapter();
        } catch (Exception e) {

        }
    }

    /**
     * On success this clears both static lists, parses the response, stores the raw text as the
     * new cache, and shows the full list; a parse failure is swallowed after the lists were
     * cleared, leaving the old adapter on screen.
     */
    public void getRecitersList(String api_url) {

        if (api_url != null && !api_url.isEmpty()) {

            SharepeepApi.getTranslationsList(this, api_url, new VolleyResponse() {
                @Override
                public void onResponse(String response) {

                    try {
                        if (progress != null) {
                            if (progress.isShowing()) {
                                progress.dismiss();
                            }
                        }

                        Gson gson = new Gson();
                        SelectRecitersListActivity.reciterArrayList = new ArrayList<Reciter>();
                        SelectRecitersListActivity.array_sort = new ArrayList<Reciter>();
                        ReciterseListResponse reciterseListResponse = gson.fromJson(response, ReciterseListResponse.class);
                        SelectRecitersListActivity.reciterArrayList.addAll(reciterseListResponse.getReciters());
                        // The raw response is cached only after parsing and adding the reciters
                        // has succeeded, so text that fails to parse is never saved.
                        setSharedPreferences("translations_response", response);
                        SelectRecitersListActivity.array_sort.addAll(SelectRecitersListActivity.reciterArrayList);
                        recitersListAdapter = new RecitersListAdapter(SelectTranslationsActivity.this, SelectRecitersListActivity.array_sort, SelectRecitersListActivity.favoritesListModelArrayList);
                        listview.setAdapter(recitersListAdapter);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the dialog is closed and whatever list was shown from the cache
                    // stays in place.
                    if (progress != null) {
                        if (progress.isShowing()) {
                            progress.dismiss();
                        }
                    }
                    error.toString();
                }
            });
        }
    }

    /**
     * Overwrites the stored favorites with the given list, serialized as a JSON array.
     */
    public void saveArrayToFavorites(ArrayList<Reciter> paybleCartListModelArrayList) {

        Gson gson = new Gson();
        String json = gson.toJson(paybleCartListModelArrayList);
        setSharedPreferences("OfflineDataList", json);
    }

    /**
     * Toggles one entry in the favorites: the list is first reloaded from storage, then an entry
     * whose id equals productId is removed, otherwise cartListModel is appended; either way the
     * result is written back to "OfflineDataList".
     */
    public void addToFavoritesData(String productId, Reciter cartListModel) {

        Gson gson = new Gson();
        String plans_list = retrivePreferencesValues("OfflineDataList");
        if (plans_list == null || plans_list.isEmpty()) {
            SelectRecitersListActivity.favoritesListModelArrayList = new ArrayList<Reciter>();
        } else {
            Type type = new TypeToken<ArrayList<Reciter>>() {
            }.getType();
            SelectRecitersListActivity.favoritesListModelArrayList = new ArrayList<Reciter>();
            SelectRecitersListActivity.favoritesListModelArrayList = gson.fromJson(plans_list, type);
        }

        boolean isExists = false;
        int position = 0;
        if (SelectRecitersListActivity.favoritesListModelArrayList.size() > 0) {

            // The loop does not stop at a match, so when an id appears more than once, position
            // ends at its last occurrence and only that one is removed.
            for (int i = 0; i < SelectRecitersListActivity.favoritesListModelArrayList.size(); i++) {
                if (productId.equals(SelectRecitersListActivity.favoritesListModelArrayList.get(i).getId())) {
                    isExists = true;
                    position = i;
                }
            }
        }

        // Example: stored ids ["7", "9"] and productId "9" give isExists true and position 1,
        // leaving ["7"]; productId "3" instead appends and stores three entries.
        if (isExists) {
            final String title = SelectRecitersListActivity.favoritesListModelArrayList.get(position).getName();
            SelectRecitersListActivity.favoritesListModelArrayList.remove(position);
            // Storing array to SharedPreference
            setSharedPreferences("OfflineDataList", gson.toJson(SelectRecitersListActivity.favoritesListModelArrayList));
            showToast(title + " Successfully Removed from Fevorites", "long");
        } else {
            showToast(cartListModel.getName() + " Successfully Added to Fevorites", "long");
            SelectRecitersListActivity.favoritesListModelArrayList.add(cartListModel);
            setSharedPreferences("OfflineDataList", gson.toJson(SelectRecitersListActivity.favoritesListModelArrayList));
        }
    }

    /**
     * Stores an empty string, which every reader here treats as no favorites, and empties the
     * in-memory list.
     */
    public void clearCartData() {
        Gson gson = new Gson();
        setSharedPreferences("OfflineDataList", "");
        String offline_array_list = retrivePreferencesValues("OfflineDataList");
        SelectRecitersListActivity.favoritesListModelArrayList = new ArrayList<Reciter>();
    }

    /**
     * Reloads the favorites from storage, removes entries whose id equals productId, and writes
     * the JSON back after each removal.
     */
    public void removeToCartData(String productId) {
        Gson gson = new Gson();
        String plans_list = retrivePreferencesValues("OfflineDataList");
        if (plans_list == null || plans_list.isEmpty()) {
            SelectRecitersListActivity.favoritesListModelArrayList = new ArrayList<Reciter>();
        } else {
            Type type = new TypeToken<ArrayList<Reciter>>() {
            }.getType();
            SelectRecitersListActivity.favoritesListModelArrayList = new ArrayList<Reciter>();
            SelectRecitersListActivity.favoritesListModelArrayList = gson.fromJson(plans_list, type);
        }

        if (SelectRecitersListActivity.favoritesListModelArrayList.size() > 0) {
            for (int i = 0; i < SelectRecitersListActivity.favoritesListModelArrayList.size(); i++) {
                if (productId.equals(SelectRecitersListActivity.favoritesListModelArrayList.get(i).getId())) {
                    SelectRecitersListActivity.favoritesListModelArrayList.remove(i);
                    setSharedPreferences("OfflineDataList", gson.toJson(SelectRecitersListActivity.favoritesListModelArrayList));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Reads an asset into one buffer sized by available() and decodes it as UTF-8; an IOException
     * prints the stack trace and returns null.
     */
    public String loadAdsJSONFromAsset(String files_name) {
        String json = null;
        try {

            InputStream is = getAssets().open(files_name);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * Returns true as soon as any network reported by the ConnectivityManager is in the CONNECTED
     * state; a missing service, a null array or any exception yields false.
     */
    public boolean isNetworkAvailable(final Context context) {
        try {
            final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            if (connectivityManager != null) {
                NetworkInfo[] netInfoArray = connectivityManager.getAllNetworkInfo();
                if (netInfoArray != null) {
                    for (int i = 0; i < netInfoArray.length; i++) {
                        if (netInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * A stored "is_purchased" value of exactly "yes" hides the house-ad card; otherwise the ad
     * list is loaded and one ad is shown.
     */
    public void OnlineOffline() {

        String purchase_value = retrivePreferencesValues("is_purchased");
        if (purchase_value != null && !purchase_value.isEmpty() && purchase_value.equals("yes")) {
            try {
                RelativeLayout ly_free_ads = (RelativeLayout) findViewById(R.id.ly_adds);
                ly_free_ads.setVisibility(View.GONE);
            } catch (Exception e) {

            }
        } else {

            Gson gson = new Gson();
            String ads_data = retrivePreferencesValues("appAdsData");
            // An empty "appAdsData" means nothing was stored yet, so the bundled appAds.json is
            // parsed, saved for later reads and shown once.
            if (ads_data.equals("")) {
                String local_ads_json = loadAdsJSONFromAsset("appAds.json");
                ParentActivity1.appAdsResponse = gson.fromJson(local_ads_json, AppAdsResponse.class);
                setSharedPreferences("appAdsData", local_ads_json);
                showAds();
            }

            // Both branches re-read the stored JSON and call showAds again, so after the first-run
            // seeding above the ad is picked a second time, from the stored copy.
            if (isNetworkAvailable(this)) {
                ads_data = retrivePreferencesValues("appAdsData");
                ParentActivity1.appAdsResponse = gson.fromJson(ads_data, AppAdsResponse.class);
                showAds();
            } else {
                ads_data = retrivePreferencesValues("appAdsData");
                ParentActivity1.appAdsResponse = gson.fromJson(ads_data, AppAdsResponse.class);
                showAds();
            }
        }
    }

    /**
     * Picks one ad from ParentActivity1.appAdsResponse and shows it in the ly_adds card; the ad
     * list is shared static state, and ads found already installed are removed from it for the
     * rest of its life.
     */
    public void showAds() {

        ImageView img_icon = (ImageView) findViewById(R.id.img_icon);
        TextView tv_appName = (TextView) findViewById(R.id.tv_appName);
        RatingBar rt_rating = (RatingBar) findViewById(R.id.rt_rating);
        ImageView img_download = (ImageView) findViewById(R.id.img_download);
        ImageView img_close = (ImageView) findViewById(R.id.img_close);
        RelativeLayout ly_ads = (RelativeLayout) findViewById(R.id.ly_adds);
        // Closing only hides the card for now; nothing is stored, so a later showAds call can show
        // it again.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ly_ads.setVisibility(View.GONE);
            }
        });

        int ads_size = ParentActivity1.appAdsResponse.getPublishAppsData().size();
        // With more than one ad a random index is drawn; if that app is installed it is removed
        // and showAds recurses, so each call shortens the list by one until an uninstalled app is
        // drawn or one ad remains.
        if (ads_size > 1) {
            Random r = new Random();
            int i1 = r.nextInt(ads_size);
            // skip apps that are already installed and pick another one
            if (isAppInstaled(ParentActivity1.appAdsResponse.getPublishAppsData().get(i1).getAppPackage())) {
                ly_ads.setVisibility(View.GONE);
                // Example: three ads with index 1 drawn and installed leaves two ads for the
                // recursive call, which draws again from those two.
                ParentActivity1.appAdsResponse.getPublishAppsData().remove(i1);
                showAds();
            } else {
                ly_ads.setVisibility(View.VISIBLE);
                final PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(i1);
                tv_appName.setText(publishAppsDatum.getAppName());
                Picasso.get()
                        .load(publishAppsDatum.getIconLink())
                        .placeholder(R.drawable.ic_playstore)
                        .into(img_icon);
                ly_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The store app is opened through a market URI; when no activity handles
                        // it, ActivityNotFoundException falls back to the same details page over
                        // https.
                        Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en"));
                            startActivity(intent);
                        }
                    }
                });
            }
        } else {
            // With exactly one ad, an installed app is removed and the card hidden without another
            // pick; with no ads the card is hidden.
            if (ParentActivity1.appAdsResponse.getPublishAppsData().size() > 0) {
                if (isAppInstaled(ParentActivity1.appAdsResponse.getPublishAppsData().get(0).getAppPackage())) {
                    ly_ads.setVisibility(View.GONE);
                    ParentActivity1.appAdsResponse.getPublishAppsData().remove(0);
                } else {
                    ly_ads.setVisibility(View.VISIBLE);
                    final PublishAppsDatum publishAppsDatum = ParentActivity1.appAdsResponse.getPublishAppsData().get(0);
                    tv_appName.setText(publishAppsDatum.getAppName());
                    Picasso.get()
                            .load(publishAppsDatum.getIconLink())
                            .placeholder(R.drawable.ic_android_black_24dp)
                            .into(img_icon);
                    ly_ads.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Uri uri = Uri.parse("market://details?id=" + publishAppsDatum.getAppPackage());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + publishAppsDatum.getAppPackage() + "&hl=en"));
                                startActivity(intent);
                            }
                        }
                    });
                }
            } else {
                ly_ads.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Linear scan of every installed application for an exact, case-sensitive package name match;
     * null or empty package names are skipped.
     */
    public boolean isAppInstaled(String mpackageName) {
        boolean ad_availavble = false;
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (int i = 0; i < packages.size(); i++) {
            ApplicationInfo packageInfo = packages.get(i);
            String installed_package_string = packageInfo.packageName;
            if (installed_package_string != null && !installed_package_string.isEmpty()) {
                if (installed_package_string.equals(mpackageName)) {
                    ad_availavble = true;
                    break;
                }
            }
        }
        return ad_availavble;
    }

    /**
     * The ad card is hidden on every resume; if the layout has no ly_adds view, findViewById
     * returns null and the resulting exception is swallowed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        try {
            RelativeLayout ly_ads = (RelativeLayout) findViewById(R.id.ly_adds);
            ly_ads.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }
}
