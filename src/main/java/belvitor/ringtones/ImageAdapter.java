/*
 * Feeds a list or grid with one row per title string, each row pairing its title with the launcher
 * icon. Every getView call inflates a fresh row; the recycled view argument is never reused.
 */
package belvitor.ringtones;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilali.pksports.R;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter{
    Context context;
    ArrayList<String> titles;
    ArrayList<Integer> images;

    /**
     * The title list must be non-null, since getCount and getView read it directly.
     */
    public ImageAdapter(Context context, ArrayList<String> dataNameList) {
        this.context = context;
        this.titles = dataNameList;
    }

    @Override
    public int getCount() {
        // The row count equals the number of titles.
        return titles.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.activity_image_adapter, null);

        TextView textViewButtonName = rowView.findViewById(R.id.textViewButtonName);
        ImageView imageViewSiren = rowView.findViewById(R.id.imageViewSiren);

        textViewButtonName.setText(titles.get(i));
        // Every row shows the same launcher icon whatever its index.
        imageViewSiren.setImageResource(R.mipmap.ic_launcher);


        return rowView;
    }
}
