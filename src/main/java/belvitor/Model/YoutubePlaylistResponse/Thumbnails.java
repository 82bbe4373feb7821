/*
 * Wraps the default-size thumbnail; the field is named _default because default is a Java keyword.
 */
package belvitor.Model.YoutubePlaylistResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Thumbnails {

    @SerializedName("default")
    @Expose
    private Default _default;

    public Default getDefault() {
        return _default;
    }
}
