/*
 * One banner entry read by Gson, carrying channel_id, video_id and server as strings; the getters
 * keep the JSON's underscore names and return null for absent keys.
 */
package belvitor.Model.BannerImagesListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerImage {

    @SerializedName("channel_id")
    @Expose
    private String channel_id;
    @SerializedName("video_id")
    @Expose
    private String video_id;
    @SerializedName("server")
    @Expose
    private String server;

    public String getChannel_id() {
        return channel_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getServer() {
        return server;
    }
}
