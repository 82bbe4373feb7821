/*
 * Binds each edition, given by RowAdapter with its position, to a row_select_parah row that shows
 * a 1-based number and the edition name.
 */
package belvitor.ringtones;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bilali.pksports.R;

import belvitor.Adapter.RowAdapter;
import belvitor.Model.ReadQuranResponse.ReadQuran;

import java.util.ArrayList;

/** Mushaf editions of SelectQuranActivity: number and name of each edition. */
public class ReadQuranAdapter extends RowAdapter<ReadQuran> {

    public ReadQuranAdapter(Context context, ArrayList<ReadQuran> quranArrayList) {
        super(context, quranArrayList, R.layout.row_select_parah);
    }

    @Override
    protected void bind(View row, int position, ReadQuran item) {
        TextView tv_name = (TextView) row.findViewById(R.id.textViewName);
        TextView tv_count = (TextView) row.findViewById(R.id.tv_counting);
        // Position 0 shows "1.".
        tv_count.setText((position + 1) + ".");
        tv_name.setText(item.getName() + "");
    }
}
