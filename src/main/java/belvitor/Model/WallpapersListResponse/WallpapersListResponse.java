/*
 * Gson root for a wallpaper list: the content array of link-only entries, null if absent.
 */
package belvitor.Model.WallpapersListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WallpapersListResponse {

    @SerializedName("content")
    @Expose
    private List<Content> content = null;

    public List<Content> getContent() {
        return content;
    }
}
