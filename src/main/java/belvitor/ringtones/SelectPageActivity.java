/*
 * Shows the pages of one hadith book picked by the "index" extra from
 * ReadActivity.allBooksArrayList. The book's ibdata value is a key under "Books_Pages" in
 * ReadActivity's stored JSON response. Gson maps that array into SahihBukhariVol1 items, which are
 * kept in the static booksPagesArrayList and shown one row per page. A tap starts
 * ViewPagerActivity with the 1-based page number.
 */
package belvitor.ringtones;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bilali.pksports.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import belvitor.Model.AhadeesBooksResponse.AllBook;
import belvitor.Model.AhadeesBooksResponse.SahihBukhariVol1;

import java.util.ArrayList;
import java.util.List;

/** Pages of hadith book "index" of ReadActivity; a tap opens ViewPagerActivity at that page. */
public class SelectPageActivity extends SelectListActivity {

    /**
     * Static and public; it is rebuilt on every onCreate, so it always belongs to the last book
     * opened here.
     */
    public static List<SahihBukhariVol1> booksPagesArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        booksPagesArrayList = new ArrayList<>();
        try {
            // A missing extra picks book 0. A bad index or a null list throws and is caught below.
            AllBook book = ReadActivity.allBooksArrayList.get(getIntent().getIntExtra("index", 0));
            mTitle.setText("" + book.getIbname());
            // If "Books_Pages" is absent, getAsJsonObject yields null and the chain throws. If
            // only the book's key is absent, get returns null.
            JsonElement pages = JsonParser.parseString(ReadActivity.ahadeesResponse)
                    .getAsJsonObject().getAsJsonObject("Books_Pages").get(book.getIbdata());
            // The anonymous TypeToken keeps the generic element type, so Gson builds
            // SahihBukhariVol1 objects rather than plain maps. A null element makes fromJson
            // return null, which the next check handles.
            List<SahihBukhariVol1> list = new Gson().fromJson(pages, new TypeToken<List<SahihBukhariVol1>>() {
            }.getType());
            if (list != null) {
                booksPagesArrayList.addAll(list);
            }
        } catch (Exception e) {
            showToast("No pages found", lengthShort);
        }

        ArrayList<String> names = new ArrayList<>();
        // Rows come from the list size, so three parsed pages give "Page 1" to "Page 3", and a
        // failed parse gives an empty list.
        for (int i = 0; i < booksPagesArrayList.size(); i++) {
            names.add("Page " + (i + 1));
        }
        listview.setAdapter(new ArrayAdapter<>(SelectPageActivity.this, android.R.layout.simple_list_item_1, names));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ViewPagerActivity shows the pages in reverse and opens page size-index
                Intent intent = new Intent(SelectPageActivity.this, ViewPagerActivity.class);
                // A 0-based position becomes 1-based, so "Page 1" sends 1.
                intent.putExtra("index", position + 1);
                startActivity(intent);
            }
        });
    }
}
