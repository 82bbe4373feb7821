/*
 * Shows each wallpaper category as one row of row_wallpaper_category, with the title as the row's
 * only text.
 */
package belvitor.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bilali.pksports.R;

import belvitor.Model.WallpapersCategory.Content;

import java.util.ArrayList;

// wallpaper categories in the grid of Wallpapers
public class CustomAdapter extends RowAdapter<Content> {

    public CustomAdapter(Context context, ArrayList<Content> list) {
        super(context, list, R.layout.row_wallpaper_category);
    }

    /**
     * Prepending an empty string makes a null title show as the text null rather than passing null
     * to setText.
     */
    @Override
    protected void bind(View row, int position, Content item) {
        ((TextView) row.findViewById(R.id.tv_name)).setText("" + item.getTitle());
    }
}
