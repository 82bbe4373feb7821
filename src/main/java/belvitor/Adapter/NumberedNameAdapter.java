package belvitor.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bilali.pksports.R;

import java.util.ArrayList;

// a numbered list of names: the rows of the list adapters below differ only in the name they show
public abstract class NumberedNameAdapter<T> extends RowAdapter<T> {

    public NumberedNameAdapter(Context context, ArrayList<T> list) {
        super(context, list, R.layout.row_category_list);
    }

    @Override
    protected void bind(View row, int position, T item) {
        ((TextView) row.findViewById(R.id.tv_counter)).setText((position + 1) + ".");
        ((TextView) row.findViewById(R.id.tv_name)).setText("" + name(item));
    }

    abstract String name(T item);
}
