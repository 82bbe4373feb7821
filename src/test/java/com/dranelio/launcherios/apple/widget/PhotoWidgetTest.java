/*
 * Adds a photo widget with two photos, each picked through a chooser and cropped by the real uCrop
 * activity. Both stored files must be square, and the widget must cycle from the first to the
 * second photo when the home pauses and resumes. The photo editor then adds a third photo and
 * removes the first one. The test checks that the first photo's file is deleted and that the saved
 * list holds the second and the new one, in that order. NATIVE graphics mode is used so the
 * decoded bitmaps carry real pixel colours for the middle-pixel checks.
 */
package com.dranelio.launcherios.apple.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranelio.launcherios.apple.HomeActivity;
import com.dranelio.launcherios.apple.database.item.ItemDataSave;
import com.dranelio.launcherios.apple.itemapp.widget.ItemWidgetPhoto;
import com.dranelio.launcherios.apple.view.page.app.ViewWidgetBitmap;
import com.dranelio.launcherios.apple.widget.W_photo.SettingPhoto;
import com.dranelio.launcherios.apple.widget.editwidget.edit.PhotoSetting;
import com.dranelio.launcherios.apple.widget.editwidget.edit.ViewEditWidget;
import com.dranelio.launcherios.apple.widget.view.setting.BaseSettingWidget;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Photos picked and cropped (uCrop) into the photo widget, which cycles them; the editor adds and removes one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoWidgetTest {

    /** Taps "add photo", picks a 40x20 image of that colour and lets the uCrop stand-in crop it. */
    private static void pickAndCrop(HomeActivity home, View add, int color) throws IOException {
        add.performClick();
        WidgetHome.idle();
        Intent pick = shadowOf(home).getNextStartedActivity();
        // The add button must open a chooser. Its intent is kept to answer it below.
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        // Named after the colour, so each pick writes its own source file.
        File src = new File(home.getCacheDir(), "pick" + color + ".png");
        try (FileOutputStream out = new FileOutputStream(src)) {
            Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
            b.eraseColor(color);
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answering the chooser with the file's URI makes the home start the crop activity, taken
        // on the next line.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(src)));
        Intent crop = shadowOf(home).getNextStartedActivity();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // The cropper's result code and intent are returned to the home as they are.
        shadowOf(home).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        WidgetHome.idle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the next photo gets another file name
    }

    /** The colour in the middle of what the widget shows, once Glide has loaded it. */
    private static int shown(ViewWidgetBitmap widget) {
        // Waits until Glide has set a BitmapDrawable, because before that the view may hold a
        // placeholder or nothing.
        WidgetHome.idleUntil(() -> widget.imIcon.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) widget.imIcon.getDrawable()).getBitmap();
        // Reads the centre pixel, for example (20, 20) in a 40x40 bitmap, away from any edge or
        // rounding.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void photosPickedCroppedCycledAndEdited() throws IOException {
        HomeActivity home = WidgetHome.start();
        View root = home.getWindow().getDecorView();
        BaseSettingWidget sheet = WidgetHome.openSheet(home, WidgetHome.PHOTO);
        assertTrue(sheet instanceof SettingPhoto);
        View add = ((ViewGroup) sheet.findViewById(11111)).getChildAt(0); // "add photo"
        pickAndCrop(home, add, Color.RED);
        pickAndCrop(home, add, Color.BLUE);
        WidgetHome.add(sheet);

        ViewWidgetBitmap widget = WidgetHome.one(root, ViewWidgetBitmap.class);
        // Copied into a new list so these original paths stay available after the editor changes
        // the item.
        List<String> photos = new ArrayList<>(((ItemWidgetPhoto) widget.getApps()).getArrPhoto());
        assertEquals(2, photos.size());
        for (String p : photos) {
            try (FileInputStream in = new FileInputStream(p)) {
                Bitmap b = BitmapFactory.decodeStream(in);
                // The source images are 40x20, so equal sides show that the crop really ran.
                assertEquals("cropped square", b.getWidth(), b.getHeight());
            }
        }
        // The first photo picked is shown first.
        assertColor(Color.RED, shown(widget));
        WidgetHome.controller.pause().resume(); // back on the home screen: the next photo
        assertColor(Color.BLUE, shown(widget));

        PhotoSetting editor = WidgetHome.edit(home, widget, PhotoSetting.class);
        ViewGroup title = editor.findViewById(121);
        // The last child of the editor's view 121 is tapped as the add control, giving a third,
        // green photo.
        pickAndCrop(home, title.getChildAt(title.getChildCount() - 1), Color.GREEN);
        RecyclerView rv = WidgetHome.one(editor, RecyclerView.class);
        // Two earlier photos plus the green one.
        assertEquals(3, rv.getChildCount());
        ((ViewGroup) rv.getChildAt(0)).getChildAt(1).performClick(); // the first photo's remove badge
        // Tapping the editor's ViewEditWidget closes it and applies the change, as in the other
        // widget tests.
        WidgetHome.one(root, ViewEditWidget.class).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Waits until the removed photo's file has been deleted from disk.
        WidgetHome.idleUntil(() -> !new File(photos.get(0)).exists());
        assertFalse(new File(photos.get(0)).exists());
        // Waits until the saved list starts with the blue photo, since the red one has been
        // removed.
        WidgetHome.idleUntil(() -> saved().indexOf(photos.get(1)) == 0);
        List<String> saved = saved(); // blue and the new green one
        assertEquals(2, saved.size());
        assertEquals(photos.get(1), saved.get(0));
        assertTrue(new File(saved.get(1)).exists());
    }

    private static List<String> saved() {
        // Returns the first saved widget that has photo data. An empty list comes back when there
        // is none yet, so idleUntil keeps waiting.
        for (ItemDataSave d : WidgetHome.savedWidgets()) if (d.itemWidgetPhoto != null) return d.itemWidgetPhoto.getArrPhoto();
        return new ArrayList<>();
    }

    private static void assertColor(int expected, int actual) {
        // Adds up the absolute red, green and blue differences and ignores alpha. For example,
        // 0xFFF00000 against red differs by 15 and passes the limit of 24.
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(actual), d < 24);
    }
}
