/*
 * Supplies ViewPager pages for a list of Content items, each page showing the image at the item's
 * link, loaded by Picasso. instantiateItem inflates the page and starts the load when the link is
 * non-empty. It then adds the page at index 0 of the pager and returns that same view as the page
 * key, which destroyItem later removes and isViewFromObject compares by identity.
 */
package belvitor.Adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bilali.pksports.R;
import com.squareup.picasso.Picasso;

import belvitor.Model.WallpapersListResponse.Content;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter
{
    Context activity;
    /**
     * Its size is the page count, and position indexes straight into it.
     */
    ArrayList<Content> imageArray;
    Button downloadWallpaper,setWallpaper;
    /**
     * Reassigned by each instantiateItem call, so it refers to the ImageView of the last page
     * built, not the one on screen.
     */
    ImageView img;

    public ViewPagerAdapter(Context act,ArrayList<Content>getWallpaperList) {
        this.imageArray=getWallpaperList;
        this.activity=act;

    }

    @Override
    public int getCount() {

        return imageArray.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==((View)object);
    }

    @Override
    public Object instantiateItem(View view, final int myposition) {

        LayoutInflater myInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View myImageLayout = myInflater.inflate(R.layout.layout_pager_adapter, null);

        img=myImageLayout.findViewById(R.id.imageViewPager);
        setWallpaper=myImageLayout.findViewById(R.id.buttonSetWallpaper);
        final String link=imageArray.get(myposition).getLink();

            // A null or empty link leaves the image view empty, but the page is still added so the
            // page count stays consistent.
            if (link != null && !link.isEmpty()) {
                try {
                    Picasso.get().load(link).into(img);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        ((ViewPager) view).addView(myImageLayout, 0);
        return myImageLayout;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // Returning null means the pager has no adapter state to save or restore.
        return null;
    }


}
