/*
 * The id object of a search result, holding the videoId string from the JSON.
 */
package belvitor.Model.YoutubeSearchApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Id {

    @SerializedName("videoId")
    @Expose
    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}
