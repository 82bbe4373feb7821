/*
 * Hosts the wallpaper list view and turns a tapped item into an image that the system's
 * attach-data chooser can open. onCreate builds ViewWallpaperSetting from the api_url extra and
 * registers onItemWallpaperClick as its tap callback. A null item opens the gallery picker, and
 * onActivityResult decodes the picked image, stores it through SaveUtils and recreates the
 * activity. A non-null item is resolved on a background thread. Content and file links are used as
 * they are; other links are downloaded, decoded and written as a JPEG served through a
 * FileProvider. The resulting uri is then posted back to the main thread for setWallpaper.
 */
package com.dranelio.launcherios.apple.ui.wallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.helping.mualim.saltana.oman.alaktarooni.R;
import com.dranelio.launcherios.apple.BaseActivity;
import com.dranelio.launcherios.apple.ui.wallpaper.item.ItemWallpaper;
import com.dranelio.launcherios.apple.utils.MyConst;
import com.dranelio.launcherios.apple.utils.OtherUtils;
import com.dranelio.launcherios.apple.utils.SaveUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** Wallpapers screen (dashboard row "Wallpapers"): tabs of wallpaper lists; a tap sets one as wallpaper. */
public class ActivityWallpaper extends BaseActivity {
    /**
     * Request code that onActivityResult matches to tell the gallery pick apart from other
     * results.
     */
    private static final int REQUEST_PICK = 1;
    /**
     * Main-thread handler that carries the background thread's uri back to setWallpaper, so the
     * chooser and the toast are started on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // no saved pages: the pager is built anew once the list loads, and restored pages would miss it and the tap callback
        super.onCreate(null);
        // The api_url extra goes to the view unchanged. A missing or empty title leaves the
        // activity's default title in place.
        String apiUrl = getIntent().getStringExtra("api_url");
        String title = getIntent().getStringExtra("title");
        if (title != null && !title.isEmpty()) {
            setTitle(title);
        }
        ViewWallpaperSetting viewWallpaperSetting = new ViewWallpaperSetting(this, apiUrl);
        setContentView(viewWallpaperSetting);
        // The callback is registered on each onCreate, so after a recreate the new view reports
        // taps to the new activity instance.
        viewWallpaperSetting.setInterface(this::onItemWallpaperClick);
    }

    public void onItemWallpaperClick(ItemWallpaper item) {
        if (item == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.gallery)), REQUEST_PICK);
            return;
        }
        // Download, decode and file writing run off the main thread. Any exception leaves uri
        // null, which setWallpaper turns into the load-error toast.
        new Thread(() -> {
            Uri uri = null;
            try {
                String link = item.link.replace("www.dropbox", "dl.dropboxusercontent");
                if (link.startsWith("content:") || link.startsWith("file:")) {
                    uri = Uri.parse(link);
                } else {
                    uri = saveTemp(readBitmap(link));
                }
            } catch (Exception ignored) {
            }
            // This copy is effectively final, because the lambda cannot capture uri, which is
            // reassigned.
            Uri image = uri;
            handler.post(() -> setWallpaper(image));
        }).start();
    }

    /**
     * Writes the bitmap as a JPEG into MyConst.FOLDER_WALLPAPER through SaveUtils. An empty
     * returned string counts as failure and gives null. A result containing :// is parsed as a uri
     * string, and anything else is treated as a file path.
     */
    private Uri save(Bitmap bitmap) throws Exception {
        if (bitmap == null) {
            return null;
        }
        String saved = SaveUtils.saveBitmap(this, bitmap, Bitmap.CompressFormat.JPEG, "image/jpeg",
                MyConst.FOLDER_WALLPAPER, "wallpaper_" + System.currentTimeMillis());
        if (saved.isEmpty()) {
            return null;
        }
        return saved.contains("://") ? Uri.parse(saved) : Uri.fromFile(new File(saved));
    }

    // into the wallpaper temp folder (emptied when "My wallpaper" shows), shared by a content uri
    private Uri saveTemp(Bitmap bitmap) throws Exception {
        if (bitmap == null) {
            return null;
        }
        // The name comes from the current millisecond count, so saves made in different
        // milliseconds get different files.
        File file = new File(OtherUtils.makePathWallpaper(this), "wallpaper_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality is 95 out of 100. Try-with-resources closes the stream even when
            // compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The authority is the package name plus .wallpaper and must match the FileProvider
        // declared for this folder. A content uri lets the chosen app read the file under the read
        // grant.
        return FileProvider.getUriForFile(this, getPackageName() + ".wallpaper", file);
    }

    // the system's "set as wallpaper" screen (crop and apply)
    private void setWallpaper(Uri image) {
        // The background thread may finish after the screen has been left, so nothing is started
        // on a destroyed activity.
        if (isDestroyed()) {
            return;
        }
        try {
            if (image == null) {
                // A null uri goes to the same catch as a failed start, so both cases show the
                // load-error toast.
                throw new IllegalStateException();
            }
            // The mimeType extra repeats the image type alongside setDataAndType.
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app open a FileProvider content
            // uri.
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA)
                    .setDataAndType(image, "image/*")
                    .putExtra("mimeType", "image/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, getString(R.string.wallpapers)));
        } catch (Exception e) {
            Toast.makeText(this, R.string.load_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Content and file uris are opened through the content resolver, and any other link as a URL
     * stream. decodeStream returns null for data it cannot decode, and callers treat that as no
     * image. The finally block closes the stream even when decoding throws.
     */
    private Bitmap readBitmap(String link) throws Exception {
        Uri uri = Uri.parse(link);
        InputStream in;
        if ("content".equals(uri.getScheme()) || "file".equals(uri.getScheme())) {
            in = getContentResolver().openInputStream(uri);
        } else {
            in = new URL(link).openStream();
        }
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a data uri is handled, so a cancelled pick does
        // nothing.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // Unlike the tap path, this decode and save run on the main thread.
                Bitmap bitmap = readBitmap(data.getData().toString());
                if (bitmap != null) {
                    save(bitmap);
                    // recreate rebuilds the activity and its view after the image is stored.
                    recreate();
                }
            } catch (Exception e) {
                Toast.makeText(this, R.string.load_error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
