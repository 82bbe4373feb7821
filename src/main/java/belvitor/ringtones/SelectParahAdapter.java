/*
 * Fills a list view from an array of strings. Each row is inflated fresh from row_select_parah and
 * shows its string as the title and its 1-based position as a counter. On API level 13 or lower, a
 * font loaded from the app's assets is set on both text views.
 */
package belvitor.ringtones;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bilali.pksports.R;

public class SelectParahAdapter extends BaseAdapter  {

    Context context;
    String []images;
    String []namesOfAllah;

    public SelectParahAdapter(Context context, String []namesOfAllah){
        this.context = context;
        this.namesOfAllah = namesOfAllah;
    }

    @Override
    public int getCount() {
        return namesOfAllah.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView=inflater.inflate(R.layout.row_select_parah, null);
        TextView textViewTitle=(TextView)rowView.findViewById(R.id.textViewName);
        TextView tv_count =(TextView)rowView.findViewById(R.id.tv_counting);

        // position is zero-based, so row 0 shows " .1" and row 26 shows " .27".
        tv_count.setText(" ."+(position+1));
        if(Build.VERSION.SDK_INT <= 13){
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/rundschriftpro.ttf");
            textViewTitle.setTypeface(font);
            tv_count.setTypeface(font);
        }
        textViewTitle.setText(namesOfAllah[position]);
        // Only the row at position 26, the one counted " .27", gets a larger title of 22sp.
        if(position == 26)
        {
            textViewTitle.setTextSize(22);
        }
        return rowView;
    }

}
