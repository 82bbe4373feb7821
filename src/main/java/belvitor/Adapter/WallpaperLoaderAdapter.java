package belvitor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bilali.pksports.R;
import com.squareup.picasso.Picasso;

import belvitor.Model.WallpapersListResponse.Content;

import java.util.ArrayList;

// wallpaper thumbnails in the grid of WallpaperLoaderActivity
public class WallpaperLoaderAdapter extends BaseAdapter {

    LayoutInflater inflater;

    Context context = null;
    ArrayList<Content> list;

    public WallpaperLoaderAdapter(Context context, ArrayList<Content> list) {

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

            convertView = inflater.inflate(R.layout.row_wallpaper_image, null);

            holder = new ViewHolder();

            holder.img_wallpaper = (ImageView) convertView.findViewById(R.id.img_wallpaper);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        String link = list.get(position).getLink();
        if (link != null && !link.isEmpty()) {
            Picasso.get().load(link).placeholder(R.drawable.placeholder).into(holder.img_wallpaper);
        }

        return convertView;
    }

    class ViewHolder {

        ImageView img_wallpaper;
    }
}
