/*
 * Adapter that turns NavDrawerItem entries into drawer rows, each with an icon and a title. A row
 * is inflated only when no recycled view is offered, and the icon and title views are looked up
 * again on every bind because no holder is kept.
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

/** Rows of the navigation drawer of ParentActivity and ParentActivity1. */
public class NavDrawerListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<NavDrawerItem> navDrawerItems;

    public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with attach set to false lets the row XML's layout params apply,
            // while the ListView still adds the row itself.
            convertView = inflater.inflate(R.layout.drawer_list_item, parent, false);
        }
        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.title);

        // An icon id of 0 or less leaves the ImageView untouched, so it keeps the image from the
        // layout or from the row's earlier use.
        if (navDrawerItems.get(position).getIcon() > 0) {
            imgIcon.setImageResource(navDrawerItems.get(position).getIcon());
        }
        txtTitle.setText(navDrawerItems.get(position).getTitle());
        return convertView;
    }
}
