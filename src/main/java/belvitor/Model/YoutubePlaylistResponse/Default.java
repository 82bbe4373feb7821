/*
 * Holds one thumbnail url, the string YouTubeVideosListAdapter loads into a row.
 */
package belvitor.Model.YoutubePlaylistResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Default {

    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
