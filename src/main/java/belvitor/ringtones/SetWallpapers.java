/*
 * Shows the images in WallpaperLoaderActivity.wallpaperImagesArray in a ViewPager, starting at the
 * "index" extra, and offers three actions on what is on screen. Each action first takes a bitmap
 * of the pager's drawing through currentBitmap. It then either sets that bitmap as the system
 * wallpaper, inserts it into MediaStore and shares it through a chooser, or writes it as a JPEG
 * through saveImage. A full-screen ad is requested on every onCreate.
 */
package belvitor.ringtones;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.bilali.pksports.R;

import belvitor.Adapter.ViewPagerAdapter;
import belvitor.utils.AdmobAds;
import belvitor.utils.UtilsAnees;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

/** Wallpapers of one category, opened at extra "index": set as wallpaper, share, or save. */
public class SetWallpapers extends ParentActivity {

    ViewPager viewPager;
    /**
     * Name of the folder under the external storage root where the download button writes its
     * files.
     */
    String DefaultFolderName = "Islam";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
            getLayoutInflater().inflate(R.layout.activity_set_wallpapers, contentFrame, true);
        } catch (Exception e) {
            // If inflating into the inherited frame throws, the layout becomes the whole content
            // view.
            setContentView(R.layout.activity_set_wallpapers);
        }
        UtilsAnees.setStatusBarColor(SetWallpapers.this, R.color.headerColor);
        mTitle.setText(getString(R.string.app_name));
        AdmobAds.showAdmobFullScreenAds(SetWallpapers.this);

        viewPager = (ViewPager) findViewById(R.id.viewPagerWallpaper);
        // When the shared array is null the pager gets no adapter, and the buttons then capture an
        // empty pager.
        if (WallpaperLoaderActivity.wallpaperImagesArray != null) {
            viewPager.setAdapter(new ViewPagerAdapter(SetWallpapers.this, WallpaperLoaderActivity.wallpaperImagesArray));
            // A missing extra opens the first image (0).
            viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
        }

        ((ImageView) findViewById(R.id.setwall_image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = currentBitmap();
                try {
                    // Any exception from the wallpaper service, including one caused by a null
                    // bitmap, ends in the error toast.
                    WallpaperManager.getInstance(getApplicationContext()).setBitmap(bitmap);
                    Toast.makeText(SetWallpapers.this, "Wallpaper set", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(SetWallpapers.this, "Error setting wallpaper", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ((ImageView) findViewById(R.id.share_image)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // insertImage returns the new content URI as text, or null on failure. A null
                    // makes Uri.parse throw, which reaches the catch.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), currentBitmap(), getString(R.string.app_name), null);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                    startActivity(Intent.createChooser(share, "Select"));
                } catch (Exception e) {
                    Toast.makeText(SetWallpapers.this, "Error sharing wallpaper", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ((ImageView) findViewById(R.id.setwall_down)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filename = saveImage(DefaultFolderName, currentBitmap());
                // The toast appears only when a path came back and the file exists. A failed save
                // shows nothing.
                if (filename != null && new File(filename).exists()) {
                    Toast.makeText(getApplicationContext(), "Image Downloaded", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Captures the pager's whole drawn area through its drawing cache, which covers the page on
     * screen. Returns null when no cache could be built, and the bitmap is made before caching is
     * turned off again.
     */
    private Bitmap currentBitmap() {
        viewPager.setDrawingCacheEnabled(true);
        viewPager.buildDrawingCache();
        Bitmap cache = viewPager.getDrawingCache();
        Bitmap bitmap = cache == null ? null : Bitmap.createBitmap(cache);
        viewPager.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Returns the saved file's path, or null when the bitmap is null or writing fails. With name
     * "Islam" the file is <external root>/Islam/<random UUID>.jpeg, so each save gets a new name
     * and never overwrites an earlier one.
     */
    private String saveImage(String name, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        String folderPath = Environment.getExternalStorageDirectory() + File.separator + name + File.separator;
        // The result of mkdirs is ignored. If the folder still doesn't exist, opening the stream
        // throws and the method returns null.
        new File(folderPath).mkdirs();
        File file = new File(folderPath + UUID.randomUUID().toString() + ".jpeg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            // Scanning adds the new file to the media index, so gallery apps can list it.
            MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, null);
        } catch (Exception e) {
            return null;
        }
        return file.toString();
    }
}
