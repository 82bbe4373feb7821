// Stand-in for uCrop's UCropActivity: no UI; crops the centre to the aspect ratio, writes the destination.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap bitmap;
            try (InputStream is = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(is);
            }
            if (bitmap == null) throw new IOException("cannot decode " + source);
            bitmap = crop(bitmap, in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0));
            bitmap = scaleDown(bitmap, in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            write(bitmap, destination);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private static Bitmap crop(Bitmap b, float ratioX, float ratioY) {
        if (ratioX <= 0 || ratioY <= 0) return b;
        int w = b.getWidth(), h = b.getHeight();
        int cw = w, ch = Math.round(w * ratioY / ratioX);
        if (ch > h) {
            ch = h;
            cw = Math.round(h * ratioX / ratioY);
        }
        cw = Math.max(1, Math.min(cw, w));
        ch = Math.max(1, Math.min(ch, h));
        return Bitmap.createBitmap(b, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }

    private static Bitmap scaleDown(Bitmap b, int maxW, int maxH) {
        if (maxW <= 0 || maxH <= 0 || (b.getWidth() <= maxW && b.getHeight() <= maxH)) return b;
        float s = Math.min(maxW / (float) b.getWidth(), maxH / (float) b.getHeight());
        return Bitmap.createScaledBitmap(b, Math.max(1, Math.round(b.getWidth() * s)), Math.max(1, Math.round(b.getHeight() * s)), true);
    }

    private void write(Bitmap b, Uri destination) throws IOException {
        // Chooses PNG only by a .png ending and uses a fixed quality of 90, ignoring any
        // compression options in the intent.
        boolean png = String.valueOf(destination.getPath()).toLowerCase().endsWith(".png");
        Bitmap.CompressFormat format = png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        if ("file".equals(destination.getScheme())) {
            File file = new File(destination.getPath());
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) dir.mkdirs();
            try (OutputStream os = new FileOutputStream(file)) {
                b.compress(format, 90, os);
            }
        } else {
            try (OutputStream os = getContentResolver().openOutputStream(destination)) {
                if (os == null) throw new IOException("cannot write " + destination);
                b.compress(format, 90, os);
            }
        }
    }
}
