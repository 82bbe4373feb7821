/*
 * Shows each playlist video's title and default-size thumbnail, walking Item to Snippet to
 * Thumbnails to Default for the image URL. Picasso loads the thumbnail asynchronously with a
 * placeholder while it downloads.
 */
package belvitor.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilali.pksports.R;
import com.squareup.picasso.Picasso;

import belvitor.Model.YoutubePlaylistResponse.Item;
import belvitor.Model.YoutubePlaylistResponse.Snippet;

import java.util.ArrayList;

// the videos of a YouTube playlist (YouTubeVideosList)
public class YouTubeVideosListAdapter extends RowAdapter<Item> {

    public YouTubeVideosListAdapter(Context context, ArrayList<Item> list) {
        super(context, list, R.layout.row_youtube_video);
    }

    @Override
    protected void bind(View row, int position, Item item) {
        Snippet snippet = item.getSnippet();
        // An item without a snippet leaves the row untouched; the title is set before the
        // thumbnail checks so a missing thumbnail still shows the title.
        if (snippet != null) {
            ((TextView) row.findViewById(R.id.tv_title)).setText("" + snippet.getTitle());
            if (snippet.getThumbnails() != null && snippet.getThumbnails().getDefault() != null
                    && snippet.getThumbnails().getDefault().getUrl() != null) {
                Picasso.get().load(snippet.getThumbnails().getDefault().getUrl()).placeholder(R.drawable.placeholder)
                        .into((ImageView) row.findViewById(R.id.img_thumbnail));
            }
        }
    }
}
