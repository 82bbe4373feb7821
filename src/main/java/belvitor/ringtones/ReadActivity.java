/*
 * Lists the hadith books whose JSON comes from the "api_url" extra. A cached copy from preferences
 * is shown at once, and a fresh copy is requested in every case. A response that parses replaces
 * the list and is stored under the URL as the new cache. A failed request shows the no-internet
 * message only when the list is still empty. The parsed books and the raw JSON are kept in public
 * static fields, and a tap passes only the tapped index to SelectPageActivity.
 */
package belvitor.ringtones;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bilali.pksports.R;
import com.google.gson.Gson;

import belvitor.Model.AhadeesBooksResponse.AhadeesBooksResponse;
import belvitor.Model.AhadeesBooksResponse.AllBook;
import belvitor.apis.SharepeepApi;
import belvitor.interfaces.VolleyResponse;

import java.util.ArrayList;

/** Hadith books (dashboard "read_hadith"); a tap opens the pages of the book in SelectPageActivity. */
public class ReadActivity extends SelectListActivity {

    /**
     * Raw JSON of the last book list that parsed; it is static, so it outlives this activity.
     */
    public static String ahadeesResponse;
    /**
     * The tapped index sent to SelectPageActivity refers into this list.
     */
    public static ArrayList<AllBook> allBooksArrayList = new ArrayList<>();
    TextView tv_empty;
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ReadActivity.this, SelectPageActivity.class);
                intent.putExtra("index", position);
                startActivity(intent);
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTitle.setText("" + bundle.getString("title"));
            String apiLink = bundle.getString("api_url");
            if (apiLink != null && !apiLink.isEmpty()) {
                getBooks(apiLink);
            }
        }
    }

    public void getBooks(final String apiLink) {
        // The cache is keyed by the API URL. The request below runs whether or not the cache was
        // shown, so the cache is refreshed on every visit.
        String json = retrivePreferencesValues(apiLink);
        if (json != null && !json.isEmpty()) {
            showBooks(json);
        } else if (isConnected()) {
            progress = new ProgressDialog(ReadActivity.this);
            progress.setMessage("Loading...");
            progress.setCancelable(true);
            progress.show();
        } else {
            // Offline with no cache, the message shows, but the request is still sent.
            showMessage(getString(R.string.no_internet));
        }
        SharepeepApi.getQuranList(ReadActivity.this, apiLink, new VolleyResponse() {
            @Override
            public void onResponse(String response) {
                dismissProgress();
                // Only a response that parses is cached, so a reply that fails to parse never
                // overwrites a good cache.
                if (showBooks(response)) {
                    setSharedPreferences(apiLink, response);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                // When cached books are already on screen, a failed request stays silent.
                if (listview.getAdapter() == null || listview.getAdapter().getCount() == 0) {
                    showMessage(getString(R.string.no_internet));
                }
            }
        });
    }

    boolean showBooks(String json) {
        try {
            AhadeesBooksResponse response = new Gson().fromJson(json, AhadeesBooksResponse.class);
            ArrayList<String> names = new ArrayList<>();
            // If the JSON is empty or has no book list, the copy throws and showBooks returns
            // false, leaving the static list and adapter as they were.
            allBooksArrayList = new ArrayList<>(response.getAllBooks());
            ahadeesResponse = json;
            for (AllBook book : allBooksArrayList) {
                names.add(book.getIbname() + "");
            }
            tv_empty.setVisibility(View.GONE);
            listview.setAdapter(new ArrayAdapter<>(ReadActivity.this, android.R.layout.simple_list_item_1, names));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    void showMessage(String message) {
        tv_empty.setText(message);
        tv_empty.setVisibility(View.VISIBLE);
    }

    void dismissProgress() {
        // progress exists only if the dialog was created on this visit, hence the null check.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }
}
