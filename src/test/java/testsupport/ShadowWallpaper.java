package testsupport;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-side shadow of WallpaperManager (Robolectric's own needs an API 36 class); records the last wallpaper set. */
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
