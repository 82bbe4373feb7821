/*
 * Loads each wallpaper's link into a grid cell's image through Picasso, showing the placeholder
 * drawable while the image downloads.
 */
package belvitor.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bilali.pksports.R;
import com.squareup.picasso.Picasso;

import belvitor.Model.WallpapersListResponse.Content;

import java.util.ArrayList;

// wallpaper thumbnails in the grid of WallpaperLoaderActivity
public class WallpaperLoaderAdapter extends RowAdapter<Content> {

    public WallpaperLoaderAdapter(Context context, ArrayList<Content> list) {
        super(context, list, R.layout.row_wallpaper_image);
    }

    @Override
    protected void bind(View row, int position, Content item) {
        String link = item.getLink();
        // Null or empty links skip the load; Picasso throws on an empty path string, so the check
        // must come before load.
        if (link != null && !link.isEmpty()) {
            Picasso.get().load(link).placeholder(R.drawable.placeholder).into((ImageView) row.findViewById(R.id.img_wallpaper));
        }
    }
}
