package belvitor.ringtones;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bilali.pksports.R;

import belvitor.Model.ReadQuranResponse.ReadQuran;

import java.util.ArrayList;

/**
 * Mushaf editions of SelectQuranActivity: number and name of each edition.
 */
public class ReadQuranAdapter extends BaseAdapter {

    Context context;
    ArrayList<ReadQuran> quranArrayList;

    public ReadQuranAdapter(Context context, ArrayList<ReadQuran> quranArrayList) {
        this.context = context;
        this.quranArrayList = quranArrayList;
    }

    @Override
    public int getCount() {
        return quranArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return quranArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_select_parah, parent, false);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.textViewName);
        TextView tv_count = (TextView) convertView.findViewById(R.id.tv_counting);
        tv_count.setText((position + 1) + ".");
        tv_name.setText(quranArrayList.get(position).getName() + "");
        return convertView;
    }
}
