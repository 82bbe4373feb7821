/*
 * Root of the categories JSON: a pages array, each Page holding its own content list.
 */
package belvitor.Model.WallpapersCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WallpapersCategory {

    @SerializedName("pages")
    @Expose
    private List<Page> pages = null;

    public List<Page> getPages() {
        return pages;
    }
}
