/*
 * A wallpaper category entry: the title shown in CustomAdapter rows and a json_link string, both
 * filled by Gson.
 */
package belvitor.Model.WallpapersCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Content {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("json_link")
    @Expose
    private String jsonLink;

    public String getTitle() {
        return title;
    }

    public String getJsonLink() {
        return jsonLink;
    }
}
