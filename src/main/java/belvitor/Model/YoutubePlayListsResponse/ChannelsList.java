/*
 * One channels_list entry with a channel_id and a title; ChannelsListAdapter shows only the title,
 * numbered in its row.
 */
package belvitor.Model.YoutubePlayListsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelsList {

    @SerializedName("channel_id")
    @Expose
    private String channelId;
    @SerializedName("title")
    @Expose
    private String title;

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }
}
