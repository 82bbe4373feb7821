package belvitor.ringtones;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import testsupport.Content;

/** Job 6: islamic_wallpapers: categories -> grid -> SetWallpapers (save). */
@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {

    @Before
    public void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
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
        wallpapers.performItemClick(wallpapers.getAdapter().getView(1, null, wallpapers), 1, 0);
        Intent setIntent = shadowOf(loader).getNextStartedActivity();
        assertEquals(SetWallpapers.class.getName(), setIntent.getComponent().getClassName());

        SetWallpapers set = Robolectric.buildActivity(SetWallpapers.class, setIntent).setup().get();
        assertEquals(1, ((ViewPager) set.findViewById(R.id.viewPagerWallpaper)).getCurrentItem());
        // (set and share are not run here: Robolectric 4.18.1's WallpaperManager shadow needs an API 36
        // class, and its MediaStore.insertImage gives no Uri)
        set.findViewById(R.id.setwall_down).performClick();
        assertEquals("Image Downloaded", ShadowToast.getTextOfLatestToast());
    }
}
