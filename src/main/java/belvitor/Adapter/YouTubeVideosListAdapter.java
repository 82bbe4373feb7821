package belvitor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilali.pksports.R;
import com.squareup.picasso.Picasso;

import belvitor.Model.YoutubePlaylistResponse.Item;
import belvitor.Model.YoutubePlaylistResponse.Snippet;

import java.util.ArrayList;

// the videos of a YouTube playlist (YouTubeVideosList)
public class YouTubeVideosListAdapter extends BaseAdapter {

    LayoutInflater inflater;

    Context context = null;
    ArrayList<Item> list;

    public YouTubeVideosListAdapter(Context context, ArrayList<Item> list) {

        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.row_youtube_video, null);

            holder = new ViewHolder();

            holder.img_thumbnail = (ImageView) convertView.findViewById(R.id.img_thumbnail);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        Snippet snippet = list.get(position).getSnippet();
        if (snippet != null) {
            holder.tv_title.setText("" + snippet.getTitle());
            if (snippet.getThumbnails() != null && snippet.getThumbnails().getDefault() != null
                    && snippet.getThumbnails().getDefault().getUrl() != null) {
                Picasso.get().load(snippet.getThumbnails().getDefault().getUrl()).placeholder(R.drawable.placeholder).into(holder.img_thumbnail);
            }
        }

        return convertView;
    }

    class ViewHolder {

        ImageView img_thumbnail;
        TextView tv_title;
    }
}
