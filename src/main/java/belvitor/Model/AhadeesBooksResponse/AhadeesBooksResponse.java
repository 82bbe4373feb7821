/*
 * Gson model of a response whose All_Books and All_Writers arrays and Books_Pages object map onto
 * three fields through their SerializedName keys. A key absent from the JSON leaves its field
 * null, so each getter can return null.
 */
package belvitor.Model.AhadeesBooksResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AhadeesBooksResponse {

    @SerializedName("All_Books")
    @Expose
    private List<AllBook> allBooks = null;
    @SerializedName("All_Writers")
    @Expose
    private List<AllWriter> allWriters = null;
    @SerializedName("Books_Pages")
    @Expose
    private BooksPages booksPages;

    public List<AllBook> getAllBooks() {
        return allBooks;
    }

    public void setAllBooks(List<AllBook> allBooks) {
        this.allBooks = allBooks;
    }

    public List<AllWriter> getAllWriters() {
        return allWriters;
    }

    public void setAllWriters(List<AllWriter> allWriters) {
        this.allWriters = allWriters;
    }

    public BooksPages getBooksPages() {
        return booksPages;
    }

    public void setBooksPages(BooksPages booksPages) {
        this.booksPages = booksPages;
    }

}
