/*
 * Title and thumbnails of a search result; this Snippet has no resourceId, unlike the playlist
 * Snippet in another package.
 */
package belvitor.Model.YoutubeSearchApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Snippet {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("thumbnails")
    @Expose
    private Thumbnails thumbnails;

    public String getTitle() {
        return title;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }
}
