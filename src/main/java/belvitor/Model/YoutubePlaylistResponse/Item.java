/*
 * A playlist item wrapping its snippet; with a null snippet the adapter leaves the row untouched.
 */
package belvitor.Model.YoutubePlaylistResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("snippet")
    @Expose
    private Snippet snippet;

    public Snippet getSnippet() {
        return snippet;
    }
}
