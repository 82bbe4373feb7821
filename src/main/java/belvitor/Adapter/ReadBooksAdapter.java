/*
 * Numbers and lists books by name only; the count, server, file name and extension of each Book
 * are not shown.
 */
package belvitor.Adapter;

import android.content.Context;

import belvitor.Model.BooksResponse.Book;

import java.util.ArrayList;

// books (ReadBooks)
public class ReadBooksAdapter extends NumberedNameAdapter<Book> {

    public ReadBooksAdapter(Context context, ArrayList<Book> list) {
        super(context, list);
    }

    @Override
    String name(Book item) {
        return item.getName();
    }
}
