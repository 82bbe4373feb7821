/*
 * Top-level Gson model for the books array; getBooks yields null if the key is absent.
 */
package belvitor.Model.BooksResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BooksResponse {

    @SerializedName("books")
    @Expose
    private List<Book> books = null;

    public List<Book> getBooks() {
        return books;
    }
}
