package belvitor.Adapter;

import android.content.Context;

import belvitor.Model.YoutubePlayListsResponse.ChannelsList;

import java.util.ArrayList;

// video categories and playlists of the own server (VideoCategory, MyServerCategoryVideos, MyServerVideosList)
public class ChannelsListAdapter extends NumberedNameAdapter<ChannelsList> {

    public ChannelsListAdapter(Context context, ArrayList<ChannelsList> list) {
        super(context, list);
    }

    @Override
    String name(ChannelsList item) {
        return item.getTitle();
    }
}
