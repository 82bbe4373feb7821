/*
 * List adapter over reciters that shows each name with a filled or empty heart. The heart depends
 * on whether the reciter's id is in the favourites list passed in. Both the row and the heart
 * forward their clicks to the ListView as an item click at that position, passing the clicked
 * view, so the list's OnItemClickListener gets the same position but a different view for each.
 * Rows are reused through a ViewHolder kept in the view tag.
 */
package belvitor.ringtones;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bilali.pksports.R;

import belvitor.Model.RecitersResponse.Reciter;

import java.util.ArrayList;

/** Reciters (and translations) list: the name and a heart, filled when the reciter is a favourite. */
public class RecitersListAdapter extends BaseAdapter {

    Context context;
    ArrayList<Reciter> recitersArrayList;
    /**
     * May be null, which leaves every heart empty. It is read on each bind, so changes to this
     * same list appear after notifyDataSetChanged.
     */
    ArrayList<Reciter> favoritesArrayList;
    /**
     * Static and shared by all instances; each constructor sets it again.
     */
    private static LayoutInflater inflater = null;

    public RecitersListAdapter(Context context, ArrayList<Reciter> recitersArrayList, ArrayList<Reciter> favoritesArrayList) {
        this.context = context;
        this.recitersArrayList = recitersArrayList;
        this.favoritesArrayList = favoritesArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return recitersArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return recitersArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View vi, final ViewGroup parent) {
        View rowView;
        ViewHolder holder;

        if (vi == null) {
            rowView = inflater.inflate(R.layout.row_reciters_list, null);
            holder = new ViewHolder();
            holder.tv_reciter = (TextView) rowView.findViewById(R.id.tv_reciter);
            holder.iv_fevorite = (ImageView) rowView.findViewById(R.id.iv_fevorite);
            holder.ly_bg = (RelativeLayout) rowView.findViewById(R.id.ly_bg);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
            rowView = vi;
        }
        holder.tv_reciter.setText(recitersArrayList.get(position).getName() + "");

        // The heart is rechecked on every bind, so a recycled row never keeps another reciter's
        // heart.
        if (isFavorite(recitersArrayList.get(position).getId())) {
            holder.iv_fevorite.setImageResource(R.drawable.ic_filled_favourite);
        } else {
            holder.iv_fevorite.setImageResource(R.drawable.ic_unfilled_favourite);
        }

        // A click listener on the row view takes the tap away from the ListView's own item
        // handling, so the row forwards it explicitly.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ListView) parent).performItemClick(view, position, 0);
            }
        });
        holder.iv_fevorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ListView) parent).performItemClick(view, position, 0);
            }
        });
        return rowView;
    }

    /**
     * Linear scan comparing ids with equals; a null id or a null list means not a favourite. For
     * example, id "7" matches a favourite whose id is "7".
     */
    private boolean isFavorite(String id) {
        if (favoritesArrayList == null || id == null) {
            return false;
        }
        for (Reciter reciter : favoritesArrayList) {
            if (id.equals(reciter.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds the views found once per inflated row.
     */
    class ViewHolder {
        public TextView tv_reciter;
        public ImageView iv_fevorite;
        public RelativeLayout ly_bg;
    }
}
