/*
 * Shows a searchable list of reciters and opens a player for the one the user taps. On create, the
 * list is filled from a JSON response cached in shared preferences under "response". When the
 * device is connected and the intent carries "api_url", it is then refetched and the cache
 * overwritten. Favorites live as a JSON array under "OfflineDataList" and are handed to every
 * adapter built here. The static lists tie it together: reciterArrayList holds every loaded
 * reciter, array_sort holds the rows on screen, and the click handler indexes array_sort by
 * position.
 */
package belvitor.ringtones;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.bilali.pksports.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import belvitor.Model.RecitersResponse.Reciter;
import belvitor.Model.RecitersResponse.ReciterseListResponse;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;
import belvitor.utils.AdmobAds;
import belvitor.utils.AdmobAdsClass;
import belvitor.utils.UtilsAnees;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectRecitersListActivity extends ParentActivity {

    ListView listview;
    RecitersListAdapter recitersListAdapter;
    /**
     * Rows currently shown. The search filter, the network callback and onRestart all refill or
     * replace it, and list positions index into it.
     */
    public static ArrayList<Reciter> array_sort;
    /**
     * Every reciter from the last parsed response. The search filter always starts from this list,
     * so narrowing never loses entries.
     */
    public static ArrayList<Reciter> reciterArrayList;
    /**
     * Favorites deserialized from preferences and passed to each adapter. It stays null until a
     * non-empty "OfflineDataList" value has been read.
     */
    public static ArrayList<Reciter> favoritesListModelArrayList;
    public static ArrayList<Reciter> array_list_fevorites;
    EditText ed_search;
    int textlength = 0;
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




        // The screen layout is inflated into the parent activity's content frame. If that throws,
        // it becomes the whole content view instead.
        try {
            boolean isTablet = isTablet(SelectRecitersListActivity.this);
            if(isTablet){
                ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_select_reciters, contentFrame, true);
            }
            else{
                ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
                getLayoutInflater().inflate(R.layout.activity_select_reciters, contentFrame, true);
            }
        } catch (Exception e) {
            setContentView(R.layout.activity_select_reciters);
        }



        UtilsAnees.setStatusBarColor(SelectRecitersListActivity.this, R.color.colorPrimaryDark);

        // The banner ad is only requested when no purchase is recorded.
        boolean isPurches = AdmobAdsClass.isPurchased(getApplicationContext());
        if(!isPurches){
            LinearLayout banner_container = findViewById(R.id.banner_container);
            AdmobAds.showAdmobBanner(SelectRecitersListActivity.this,banner_container);
        }

        // This second call runs after the one above, so headerColor is the status bar colour that
        // remains.
        UtilsAnees.setStatusBarColor(SelectRecitersListActivity.this,R.color.headerColor);

        array_sort = new ArrayList<>();
        reciterArrayList = new ArrayList<>();
        listview = (ListView) findViewById(R.id.listview);

        Gson gson = new Gson();

        // Favorites are loaded before any adapter is built, so the first adapter already receives
        // them. A null or empty value leaves the static field as it was.
        String product = retrivePreferencesValues("OfflineDataList");
        if (product != null) {
            if (!product.isEmpty()) {
                Type type = new TypeToken<ArrayList<Reciter>>() {
                }.getType();
                favoritesListModelArrayList = new ArrayList<Reciter>();
                favoritesListModelArrayList = gson.fromJson(product, type);
            }
        }


        mTitle.setText("" + getString(R.string.app_name));

        ed_search = (EditText) findViewById(R.id.ed_search);

        if (Build.VERSION.SDK_INT <= 13) {
            Typeface font = Typeface.createFromAsset(context.getAssets(),"fonts/rundschriftpro.ttf");
            ed_search.setTypeface(font);
        }

        // Filtering runs on each text change and rebuilds the adapter from scratch rather than
        // notifying the old one.
        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A reciter is kept when the query is no longer than its name and the lowercased,
                // trimmed name contains the lowercased, trimmed query. For example, "abd" keeps
                // "Abdul Basit" but not "Ali". An empty query matches every name, because every
                // string contains "".
                textlength = ed_search.getText().length();
                array_sort.clear();
                for (int i = 0; i < reciterArrayList.size(); i++) {
                    if (textlength <= reciterArrayList.get(i).getName().length()) {
                        if (reciterArrayList.get(i).getName().toLowerCase().trim().contains(
                                ed_search.getText().toString().toLowerCase().trim())) {
                            array_sort.add(reciterArrayList.get(i));
                        }
                    }
                }
                recitersListAdapter = new RecitersListAdapter(SelectRecitersListActivity.this, array_sort,
                        favoritesListModelArrayList);
                listview.setAdapter(recitersListAdapter);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Reset so that, with no cached data, the list starts empty until the network response
        // arrives.
        array_sort = new ArrayList<>();

        if (isConnected()) {
            // Prefixing with "" turns a missing preference into the text "null". That is why the
            // check below compares against "null" as well as empty.
            String response = "" + retrivePreferencesValues("response");
            if (response != null) {
                // A cached response is shown at once. Without one, a progress dialog covers the
                // wait for the fetch started below.
                if (!response.isEmpty() && !response.equals("null")) {
                    Gson gson1 = new Gson();
                    reciterArrayList = new ArrayList<>();
                    array_sort = new ArrayList<>();
                    ReciterseListResponse scheduleListResponse = gson1.fromJson(response, ReciterseListResponse.class);
                    reciterArrayList.addAll(scheduleListResponse.getReciters());
                    array_sort.addAll(scheduleListResponse.getReciters());

                    recitersListAdapter = new RecitersListAdapter(SelectRecitersListActivity.this, array_sort
                            , favoritesListModelArrayList);
                    listview.setAdapter(recitersListAdapter);

                } else {
                    progress = new ProgressDialog(context);
                    progress.setMessage("Loading...");
                    progress.setCancelable(true);
                    progress.show();
                }
            } else {
                progress = new ProgressDialog(context);
                progress.setMessage("Loading...");
                progress.setCancelable(true);
                progress.show();
            }

            // The fetch only happens when the launching intent supplied extras. Otherwise a dialog
            // shown above stays up until the user cancels it.
            Bundle b = getIntent().getExtras();
            if (b != null) {
                String api_url = b.getString("api_url");
                getRecitersList(api_url);
            }

        } else {
            // Offline, only the cached response can fill the list. No dialog is shown and nothing
            // is fetched, so with no cache the list stays empty.
            String response = "" + retrivePreferencesValues("response");
            if (response != null) {
                if (!response.isEmpty() && !response.equals("null")) {
                    Gson gson1 = new Gson();
                    reciterArrayList = new ArrayList<>();
                    array_sort = new ArrayList<>();
                    ReciterseListResponse scheduleListResponse = gson1.fromJson(response, ReciterseListResponse.class);
                    reciterArrayList.addAll(scheduleListResponse.getReciters());
                    array_sort.addAll(scheduleListResponse.getReciters());

                    recitersListAdapter = new RecitersListAdapter(SelectRecitersListActivity.this, array_sort
                            , favoritesListModelArrayList);
                    listview.setAdapter(recitersListAdapter);
                }
            }
        }

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The handler branches on the clicked view's id. A click whose view id is
                // iv_fevorite toggles the favorite; any other click opens playback.
                switch (view.getId()) {
                    case R.id.iv_fevorite:
                        String id_selected = array_sort.get(position).getId();
                        // A fresh Reciter is built from the row's fields and stored in the
                        // favorites. It is not the list item itself.
                        Reciter reciter = new Reciter();
                        reciter.setId(array_sort.get(position).getId());
                        reciter.setServer(array_sort.get(position).getServer());
                        reciter.setCount(array_sort.get(position).getCount());
                        reciter.setName(array_sort.get(position).getName());
                        reciter.setRewaya(array_sort.get(position).getRewaya());
                        reciter.setSuras(array_sort.get(position).getSuras());

                        addToFavoritesData(id_selected, reciter);
                        // The adapter is rebuilt so the row reflects the new favorite state,
                        // keeping the scroll position.
                        refreshAdapter();
                        break;
                    default:
                        ArrayList<String> urlsList = new ArrayList<String>();

                        String surahsSelected = array_sort.get(position).getSuras();
                        // Surah numbers are split on commas with any surrounding whitespace.
                        // Arrays.asList gives a fixed-size list, and set() below may still replace
                        // each element in place.
                        List<String> itemsList = Arrays.asList(surahsSelected.split("\\s*,\\s*"));

                        // turn each surah number into its zero-padded mp3 link
                        if(itemsList!=null && itemsList.size()>0){
                            String strLink = "";
                            for (int j = 0; j < itemsList.size(); j++) {
                                // Each number is zero-padded to three digits and appended to the
                                // reciter's server. With server S and suras "1, 12,114", the list
                                // becomes S/001.mp3, S/012.mp3 and S/114.mp3. A non-numeric entry
                                // makes parseInt throw NumberFormatException.
                                if (Integer.parseInt(itemsList.get(j)) < 10) {
                                    strLink = array_sort.get(position).getServer() + "/" + "00" + itemsList.get(j) + ".mp3";
                                } else if (Integer.parseInt(itemsList.get(j)) < 100) {
                                    strLink = array_sort.get(position).getServer() + "/" + "0" + itemsList.get(j) + ".mp3";
                                }else{
                                    strLink = array_sort.get(position).getServer() + "/" + itemsList.get(j) + ".mp3";
                                }
                                if(strLink!=null && !strLink.isEmpty()){
                                    itemsList.set(j, strLink);
                                }
                            }
                        }

                        if (itemsList != null) {
                            if(itemsList.size()>0){
                                urlsList.addAll(itemsList);
                                if (urlsList.size() > 0) {
                                    String recitersName = array_sort.get(position).getName();
                                    // The player receives the built URL list, the raw surah string
                                    // and the reciter's name as its title.
                                    Intent i = new Intent(SelectRecitersListActivity.this.context, PlayAudios.class);
                                    i.putStringArrayListExtra("urlsList", urlsList);
                                    i.putExtra("surahs", ""+surahsSelected);
                                    i.putExtra("title", ""+recitersName);
                                    startActivity(i);
                                }
                            }
                        }
                }
            }
        });
    }

    /**
     * Builds a new adapter over array_sort and the current favorites. It then scrolls back to the
     * row that was first visible, so a favorite toggle does not jump the list to the top. Any
     * exception is swallowed and the old adapter stays.
     */
    public void refreshAdapter() {
        try {
            int index = listview.getFirstVisiblePosition();
            recitersListAdapter = new RecitersListAdapter(SelectRecitersListActivity.this, array_sort
                    , favoritesListModelArrayList);
            listview.setAdapter(recitersListAdapter);
            listview.setSelection(index);
        } catch (Exception e) {

        }
    }

    /**
     * On return to this screen, favorites are re-read from preferences. The displayed list is
     * reset to the full reciter list, dropping any narrowing from the search filter until the text
     * changes again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            Gson gson = new Gson();
            String product = retrivePreferencesValues("OfflineDataList");
            if (product != null) {
                if (!product.isEmpty()) {
                    Type type = new TypeToken<ArrayList<Reciter>>() {
                    }.getType();
                    favoritesListModelArrayList = new ArrayList<Reciter>();
                    favoritesListModelArrayList = gson.fromJson(product, type);
                }
            }
            array_sort = new ArrayList<>();
            array_sort.addAll(reciterArrayList);
            refreshAdapter();
        } catch (Exception e) {

        }
    }


    /**
     * Nothing is requested when the URL is null or empty. The request goes through SharepeepApi
     * with a callback that updates this activity's static lists.
     */
    public void getRecitersList(String api_url) {
        if (api_url != null) {
            if (!api_url.isEmpty()) {
                SharepeepApi.getRecitersList(SelectRecitersListActivity.this, api_url, new VolleyResponse() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            // The loading dialog is dismissed first, before parsing, so a parse
                            // failure does not leave it on screen.
                            if (progress != null) {
                                if (progress.isShowing()) {
                                    progress.dismiss();
                                }
                            }

                            Gson gson = new Gson();

                            // The full list is replaced before parsing. If fromJson or getReciters
                            // throws, the catch below swallows it and the full list is left empty.
                            reciterArrayList = new ArrayList<>();

                            ReciterseListResponse scheduleListResponse = gson.fromJson(response, ReciterseListResponse.class);

                            reciterArrayList.addAll(scheduleListResponse.getReciters());
                            // The raw response is cached so the next launch, online or offline,
                            // can show the list before or without a fetch.
                            setSharedPreferences("response", response);

                            // array_sort is cleared and refilled in place, not replaced, so the
                            // instance shared with the filter and click handler stays the same
                            // object.
                            array_sort.clear();
                            array_sort.addAll(reciterArrayList);

                            recitersListAdapter = new RecitersListAdapter(SelectRecitersListActivity.this, array_sort, favoritesListModelArrayList);
                            listview.setAdapter(recitersListAdapter);

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the dialog is dismissed and whatever list was already shown,
                        // cached or empty, remains.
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
    }

    //save favorites list to shared preferences
    public void saveArrayToFavorites(ArrayList<Reciter> carListArray) {
        // Serializes the whole list and overwrites the stored favorites. The same key is read by
        // the loaders in onCreate, onRestart and addToFavoritesData.
        Gson gson = new Gson();
        String json = gson.toJson(carListArray);
        setSharedPreferences("OfflineDataList", json);
    }

    //add reciter to saved favorites, or remove it if already there
    public void addToFavoritesData(String id_selected, Reciter cartListModel) {
        // Favorites are re-read from preferences before toggling, so the change is applied to the
        // stored list rather than to a possibly stale copy in memory.
        Gson gson = new Gson();
        String product = retrivePreferencesValues("OfflineDataList");
        if (product != null && !product.isEmpty()) {
            Type type = new TypeToken<ArrayList<Reciter>>() {
            }.getType();
            favoritesListModelArrayList = new ArrayList<Reciter>();
            favoritesListModelArrayList = gson.fromJson(product, type);
        } else {
            favoritesListModelArrayList = new ArrayList<Reciter>();
        }


        boolean alreadyExist = false;
        int selectedPosition = 0;

        // The scan does not stop at the first match. With duplicate ids, selectedPosition ends on
        // the last one, and only that entry is removed.
        for (int i = 0; i < favoritesListModelArrayList.size(); i++) {
            if (id_selected.equals(favoritesListModelArrayList.get(i).getId())) {
                alreadyExist = true;
                selectedPosition = i;
            }
        }


        // Found means remove, not found means add. Either way the updated list is written back and
        // a toast names the reciter.
        if (alreadyExist) {
            String name = favoritesListModelArrayList.get(selectedPosition).getName();
            favoritesListModelArrayList.remove(selectedPosition);
            setSharedPreferences("OfflineDataList", gson.toJson(favoritesListModelArrayList));
            showToast(name + " Successfully Removed from Fevorites", "long");
        } else {
            showToast(cartListModel.getName() + " Successfully Added to Fevorites", "long");
            favoritesListModelArrayList.add(cartListModel);
            setSharedPreferences("OfflineDataList", gson.toJson(favoritesListModelArrayList));
        }
    }

    //clear saved favorites
    public void clearCartData() {
        Gson gson = new Gson();
        String cartArrayList = "";
        // An empty string is stored. Every loader here treats an empty value as having no
        // favorites.
        setSharedPreferences("OfflineDataList", cartArrayList);
        cartArrayList = retrivePreferencesValues("OfflineDataList");
        favoritesListModelArrayList = new ArrayList<Reciter>();
    }

    /**
     * Re-reads the stored favorites and removes entries whose id matches, saving the list again
     * after each removal. With no stored favorites, it only leaves an empty list in memory.
     */
    public void removeToCartData(String id_selected) {
        Gson gson = new Gson();
        String product = retrivePreferencesValues("OfflineDataList");
        if (product != null && !product.isEmpty()) {
            Type type = new TypeToken<ArrayList<Reciter>>() {
            }.getType();
            favoritesListModelArrayList = new ArrayList<Reciter>();
            favoritesListModelArrayList = gson.fromJson(product, type);
        } else {
            favoritesListModelArrayList = new ArrayList<Reciter>();
        }

        for (int i = 0; i < favoritesListModelArrayList.size(); i++) {
            if (id_selected.equals(favoritesListModelArrayList.get(i).getId())) {
                favoritesListModelArrayList.remove(i);
                setSharedPreferences("OfflineDataList", gson.toJson(favoritesListModelArrayList));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
