/*
 * One page of the categories JSON, holding its content array of category entries or null.
 */
package belvitor.Model.WallpapersCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Page {

    @SerializedName("content")
    @Expose
    private List<Content> content = null;

    public List<Content> getContent() {
        return content;
    }
}
