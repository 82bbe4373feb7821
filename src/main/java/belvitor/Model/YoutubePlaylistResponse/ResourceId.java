/*
 * Holds the videoId string of a playlist item, reached through Snippet's resourceId.
 */
package belvitor.Model.YoutubePlaylistResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResourceId {

    @SerializedName("videoId")
    @Expose
    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}
