package testsupport;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-side shadow of WallpaperManager: Robolectric 4.18.1's own shadow refers to an API 36 class and
 * can't load on SDK 35. Records the last wallpaper set.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaper {
    public static Bitmap bitmap;

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        ShadowWallpaper.bitmap = bitmap;
    }

    @Implementation
    protected void suggestDesiredDimensions(int width, int height) {
    }
}
