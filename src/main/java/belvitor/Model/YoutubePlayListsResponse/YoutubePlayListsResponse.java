/*
 * Gson root for channels_list, each entry a ChannelsList of id and title; the list is null when
 * absent.
 */
package belvitor.Model.YoutubePlayListsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YoutubePlayListsResponse {

    @SerializedName("channels_list")
    @Expose
    private List<ChannelsList> channelsList = null;

    public List<ChannelsList> getChannelsList() {
        return channelsList;
    }
}
