package belvitor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bilali.pksports.R;

import belvitor.Model.WallpapersCategory.Content;

import java.util.ArrayList;

// wallpaper categories in the grid of Wallpapers
public class CustomAdapter extends BaseAdapter {

    LayoutInflater inflater;

    Context context = null;
    ArrayList<Content> list;

    public CustomAdapter(Context context, ArrayList<Content> list) {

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

            convertView = inflater.inflate(R.layout.row_wallpaper_category, null);

            holder = new ViewHolder();

            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_name.setText("" + list.get(position).getTitle());

        return convertView;
    }

    class ViewHolder {

        TextView tv_name;
    }
}
