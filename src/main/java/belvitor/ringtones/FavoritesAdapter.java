/*
 * Adapter that shows a list of Reciter entries, each row with the reciter's name and a filled
 * favourite icon. Rows are recycled through a ViewHolder stored in the view's tag. A tap on either
 * the row or the icon is forwarded to the hosting ListView's item-click listener with the row's
 * position.
 */
package belvitor.ringtones;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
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

public class FavoritesAdapter extends BaseAdapter {

    Context context;
    ArrayList<Reciter> cartListModelArrayList;
    int myPosition;
    /**
     * These static fields are shared by all instances, and each new adapter overwrites them with
     * an inflater from its own context.
     */
    private static LayoutInflater inflater = null;
    private static LayoutInflater layoutInflater = null;

    public FavoritesAdapter(Context context, ArrayList<Reciter> cartListModelArrayList) {
        this.context = context;
        this.myPosition = myPosition;
        this.cartListModelArrayList = cartListModelArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return cartListModelArrayList.size();
    }

    /**
     * Every row reports a null item and id 0, so listeners must use the position argument to find
     * the reciter.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View vi, final ViewGroup parent) {
        View rowView;
        ViewHolder holder;

        // A recycled row already carries its holder, so lookups happen only when a new row is
        // inflated.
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
        holder.tv_reciter.setText(cartListModelArrayList.get(position).getName() + "");

        // The custom font is applied only on API 13 or lower, and it is loaded from assets on each
        // bind. Newer devices keep the layout's font.
        if (Build.VERSION.SDK_INT <= 13) {
            Typeface tf = Typeface.createFromAsset(context.getAssets(),
                    "fonts/rundschriftpro.ttf");
            holder.tv_reciter.setTypeface(tf);
        }
        holder.iv_fevorite.setImageResource(R.drawable.ic_filled_favourite);

        // Both listeners call performItemClick with id 0, and the clicked view tells the row apart
        // from the icon. The cast requires the adapter to be attached to a ListView.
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
     * Caches the child views of row_reciters_list so each bind avoids repeated findViewById calls.
     */
    class ViewHolder {
        public TextView tv_reciter;
        public ImageView iv_fevorite;
        public RelativeLayout ly_bg;
    }
}
