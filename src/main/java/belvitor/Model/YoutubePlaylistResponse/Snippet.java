/*
 * Per-video details of a playlist item: the title, the thumbnails holder and the resourceId
 * carrying the videoId; thumbnails may be null, and the adapter checks it before loading.
 */
package belvitor.Model.YoutubePlaylistResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Snippet {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("thumbnails")
    @Expose
    private Thumbnails thumbnails;
    @SerializedName("resourceId")
    @Expose
    private ResourceId resourceId;

    public String getTitle() {
        return title;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }

    public ResourceId getResourceId() {
        return resourceId;
    }
}
