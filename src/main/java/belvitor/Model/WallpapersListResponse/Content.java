/*
 * One wallpaper with only its link string, which WallpaperLoaderAdapter loads as an image.
 */
package belvitor.Model.WallpapersListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Content {

    @SerializedName("link")
    @Expose
    private String link;

    public String getLink() {
        return link;
    }
}
