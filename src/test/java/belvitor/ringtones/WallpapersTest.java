/*
 * Tests the wallpaper flow. Wallpapers lists categories and passes the chosen one's JSON URL as
 * "json_link" to WallpaperLoaderActivity. A tap on that grid opens SetWallpapers, positioned on
 * the tapped image. setShareAndSave is package-visible and drives three tools on any image viewer:
 * setting the wallpaper through ShadowWallpaper, sharing through a chooser whose JPEG is written
 * to a media store row, and saving into an "Islam" folder on external storage.
 */
package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.bilali.pksports.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;

import testsupport.Content;
import testsupport.ShadowWallpaper;

/** islamic_wallpapers: categories -> grid -> SetWallpapers (set, share, save). */
@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {

    @Before
    public void picasso() {
        // Installing PicassoProvider gives the image library its application context before any
        // screen loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    @Config(shadows = ShadowWallpaper.class)
    public void categoriesGridAndSet() throws Exception {
        String base = Content.base();
        String images = base + "content.example/api/wallpapers/mosques.json";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Wallpapers.class);
        intent.putExtra("api_url", base + "content.example/api/islamic_wallpapers.json");
        Wallpapers categories = Robolectric.buildActivity(Wallpapers.class, intent).setup().get();
        GridView grid = categories.findViewById(R.id.wallpaper_grid);
        Content.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent loaderIntent = shadowOf(categories).getNextStartedActivity();
        assertEquals(images, loaderIntent.getStringExtra("json_link"));

        WallpaperLoaderActivity loader = Robolectric.buildActivity(WallpaperLoaderActivity.class, loaderIntent).setup().get();
        GridView wallpapers = loader.findViewById(R.id.gridViewcategory);
        Content.until(() -> wallpapers.getAdapter() != null && wallpapers.getAdapter().getCount() == 2);
        // Position 1 is tapped so that the viewer's current item can be checked as 1, not the
        // default 0.
        wallpapers.performItemClick(wallpapers.getAdapter().getView(1, null, wallpapers), 1, 0);
        Intent setIntent = shadowOf(loader).getNextStartedActivity();
        assertEquals(SetWallpapers.class.getName(), setIntent.getComponent().getClassName());

        SetWallpapers set = Robolectric.buildActivity(SetWallpapers.class, setIntent).setup().get();
        assertEquals(1, ((ViewPager) set.findViewById(R.id.viewPagerWallpaper)).getCurrentItem());
        // confirm is false because this viewer sets the wallpaper straight away, without a dialog.
        setShareAndSave(set, false);
    }

    /** The tools of an image viewer: set as wallpaper, share, save. Needs @Config(shadows = ShadowWallpaper.class). */
    static void setShareAndSave(Activity viewer, boolean confirm) {
        // Clearing the captured bitmap first means the non-null check below proves this click set
        // it.
        ShadowWallpaper.bitmap = null;
        viewer.findViewById(R.id.setwall_image).performClick();
        // For viewers that ask first, this clicks the positive button and idles the looper so the
        // work posted after confirming runs.
        if (confirm) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        assertNotNull(ShadowWallpaper.bitmap);

        // Nulling the permission library's static instance makes it create a new one for this
        // viewer instead of reusing one held from an earlier activity.
        ReflectionHelpers.setStaticField(com.karumi.dexter.Dexter.class, "instance", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the media store takes the shared image as its first new row (no media provider under Robolectric)
        ShadowContentResolver store = shadowOf(viewer.getContentResolver());
        // With the insert counter at 0, the test expects the app's image insert to return
        // EXTERNAL_CONTENT_URI/1, the URI built next.
        store.setNextDatabaseIdForInserts(0);
        Uri image = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The registered stream captures whatever the app writes to that row, and its size must be
        // above zero after sharing.
        store.registerOutputStream(image, jpeg);
        viewer.findViewById(R.id.share_image).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        // The started activity is a chooser; the real send intent is inside it as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(image, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(jpeg.size() > 0);

        // listFiles returns null while the folder does not exist, so the expected count after
        // saving is 1 in that case, otherwise one more than before.
        File[] before = new File(Environment.getExternalStorageDirectory(), "Islam").listFiles();
        viewer.findViewById(R.id.setwall_down).performClick();
        assertEquals("Image Downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals(before == null ? 1 : before.length + 1, new File(Environment.getExternalStorageDirectory(), "Islam").listFiles().length);
    }
}
