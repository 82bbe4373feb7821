/*
 * Builds the page list for one book taken from ReadBooks.booksResponseArrayList by the "index"
 * extra. For each page it builds an image link, keeps it in the static offlineBooksImages list,
 * and shows it as a "Page n" row. A tap starts BookDetailActivity with that page's 1-based number.
 * The static list is replaced on every onCreate, so it only ever holds the pages of the book most
 * recently opened here.
 */
package belvitor.ringtones;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.bilali.pksports.R;

import belvitor.Model.BooksResponse.Book;
import belvitor.Model.ImagesList;

import java.util.ArrayList;

/** Pages of book "index" of ReadBooks; a tap opens BookDetailActivity at that page. */
public class SelectBookPageActivity extends SelectListActivity {

    /**
     * Public and static, so it outlives this activity and is shared by every instance.
     */
    public static ArrayList<ImagesList> offlineBooksImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset first so that pages of an earlier book never pile up in the shared list.
        offlineBooksImages = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        try {
            // With no extra the first book (0) is used. An index outside the list throws, which
            // lands in the catch below.
            Book book = ReadBooks.booksResponseArrayList.get(getIntent().getIntExtra("index", 0));
            mTitle.setText("" + book.getName());
            // The count arrives as text, so a non-numeric value throws here. A count of zero or
            // below adds no rows.
            int totalPages = Integer.parseInt(book.getCount());
            for (int m = 1; m <= totalPages; m++) {
                ImagesList imagesList = new ImagesList();
                // The parts are joined with no separator, so page 3 becomes server + fileName +
                // "3" + ext.
                imagesList.setImageLink(book.getServer() + book.getFileName() + m + book.getExt());
                imagesList.setName(book.getName());
                imagesList.setTotalPages(totalPages);
                offlineBooksImages.add(imagesList);
                names.add("Page " + m);
            }
        } catch (Exception e) {
            // Rows added before the failure stay, and the adapter below is still set, possibly
            // with an empty list.
            showToast("No pages found", lengthShort);
        }

        listview.setAdapter(new ArrayAdapter<>(SelectBookPageActivity.this, android.R.layout.simple_list_item_1, names));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // BookDetailActivity shows the pages in reverse and opens page size-index
                Intent intent = new Intent(SelectBookPageActivity.this, BookDetailActivity.class);
                // The position is 0-based, so the "Page 1" row (position 0) sends 1.
                intent.putExtra("index", position + 1);
                startActivity(intent);
            }
        });
    }
}
