package belvitor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bilali.pksports.R;

import java.util.ArrayList;

// a numbered list of names: the rows of the list adapters below differ only in the name they show
public abstract class NumberedNameAdapter<T> extends BaseAdapter {

    LayoutInflater inflater;

    Context context = null;
    ArrayList<T> list;

    public NumberedNameAdapter(Context context, ArrayList<T> list) {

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

            convertView = inflater.inflate(R.layout.row_category_list, null);

            holder = new ViewHolder();

            holder.tv_counter = (TextView) convertView.findViewById(R.id.tv_counter);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_counter.setText((position + 1) + ".");
        holder.tv_name.setText("" + name(list.get(position)));

        return convertView;
    }

    abstract String name(T item);

    class ViewHolder {

        TextView tv_counter, tv_name;
    }
}
