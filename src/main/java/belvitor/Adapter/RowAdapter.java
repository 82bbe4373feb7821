/*
 * Base for the list adapters: holds the caller's list by reference and inflates one fixed layout
 * per row, leaving subclasses only to fill a row through bind. getView reuses a recycled row when
 * the list view offers one, so inflation happens only for new rows.
 */
package belvitor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

// belvitor's list adapters: a list of items, each shown in a row of one layout
public abstract class RowAdapter<T> extends BaseAdapter {

    LayoutInflater inflater;

    Context context = null;
    ArrayList<T> list;
    private final int layout;

    protected RowAdapter(Context context, ArrayList<T> list, int layout) {

        this.context = context;
        this.list = list;
        this.layout = layout;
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
        // A recycled row keeps whatever its last bind set, so bind must overwrite each view it
        // uses.
        if (convertView == null) {
            convertView = inflater.inflate(layout, null);
        }
        bind(convertView, position, list.get(position));
        return convertView;
    }

    protected abstract void bind(View row, int position, T item);
}
