/*
 * One ONLINE_MP3 entry: the mp3_title and mp3_url strings, each null when the JSON omits its key.
 */
package belvitor.Model.CategoryListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ONLINEMP3 {

    @SerializedName("mp3_title")
    @Expose
    private String mp3Title;
    @SerializedName("mp3_url")
    @Expose
    private String mp3Url;

    public String getMp3Title() {
        return mp3Title;
    }

    public String getMp3Url() {
        return mp3Url;
    }
}
