/*
 * Feeds an AdapterView list of surah names: each row shows a running number and the Arabic name
 * from arabicNames behind a fixed Unicode prefix.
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

import java.util.ArrayList;

public class SurahListAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> arabicNames;
    ArrayList<String> engNames;
    String[] images ;
    public SurahListAdapter(Context mcontext ,ArrayList<String> arabicNames, ArrayList<String> engNames) {
        super();
        this.context = mcontext;
        this.arabicNames = arabicNames;
        this.engNames = engNames;


    }

    @Override
    public int getCount() {
        return arabicNames.size();
    }

    @Override
    public Object getItem(int position) {
        // Items and ids are not exposed (null and 0 for every position), so click handling has to
        // work from the position and the caller's own lists.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; convertView is not reused.
        View rowView = inflater.inflate(R.layout.row_select_parah, null);


        TextView tv_arabic = (TextView) rowView.findViewById(R.id.textViewName);
        TextView tv_count = (TextView) rowView.findViewById(R.id.tv_counting);

        // Position 0 is shown as " .1", and position 4 as " .5".
        tv_count.setText(" ."+(position + 1));

        // The bundled font is applied only on API level 13 or lower; newer devices keep the
        // layout's font.
        if (Build.VERSION.SDK_INT <= 13) {
            Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/rundschriftpro.ttf");
            tv_arabic.setTypeface(face);
            tv_count.setTypeface(face);
        }

        tv_arabic.setText("\u0633\u064f\u0648\u0631\u064e\u0629 " + arabicNames.get(position));
        // Only position 26, the row numbered 27, gets a 22 sp text size.
        if(position == 26){
            tv_arabic.setTextSize(22f);
        }
        return rowView;
    }

}
