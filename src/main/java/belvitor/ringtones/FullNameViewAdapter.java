/*
 * Supplies ViewPager pages, one per ImagesList entry, each an inflated layout whose image view
 * Picasso fills either from a bundled drawable or from the entry's link. instantiateItem builds a
 * page, adds it to the pager and returns the view itself as the page key, which isViewFromObject
 * and destroyItem then rely on. Loading is asynchronous: Picasso's callbacks later hide the
 * progress row and show the image, or show the connection message on failure. The layout field is
 * shared and holds only the most recently built page.
 */
package belvitor.ringtones;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bilali.pksports.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import belvitor.Model.ImagesList;

import java.util.ArrayList;

public class FullNameViewAdapter extends PagerAdapter {

    /**
     * Overwritten by every instantiateItem call, so it refers to the last page built, which need
     * not be the page on screen.
     */
    View layout;
    Context context;
    ArrayList<ImagesList> offlineQuranImages;

    public FullNameViewAdapter(Context context, ArrayList<ImagesList> offlineQuranImages) {
        this.context = context;
        this.offlineQuranImages = offlineQuranImages;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        if (offlineQuranImages != null) {
            return offlineQuranImages.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the inflated page view as its key object.
        return view == ((View) object);
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the pager receives it through addView further down.
        layout = inflater.inflate(R.layout.layout_full_name_adapter, null);
        TextView imageViewHelp = layout.findViewById(R.id.imageViewHelp);
        // Only the page at index 84 gets the larger text size of 50, in scaled pixels as
        // setTextSize(float) uses.
        if (position == 84) {
            imageViewHelp.setTextSize(50);
        }
        TextView textViewName = layout.findViewById(R.id.textViewName);
        // The asset font is applied only on API level 13 and below; newer devices keep the
        // layout's typeface.
        if (Build.VERSION.SDK_INT <= 13) {
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/rundschriftpro.ttf");
            textViewName.setTypeface(tf);
        }
        final ImageView textViewMeaning = layout.findViewById(R.id.textViewMeaning);
        // A null or empty list, an out-of-range position, or a null or empty link skips the image
        // request, and any exception is swallowed, so the page is still added to the pager.
        try {
            if (offlineQuranImages != null && offlineQuranImages.size() > 0) {
                if (position < offlineQuranImages.size()) {
                    if (offlineQuranImages.get(position).getImageLink() != null && !offlineQuranImages.get(position).getImageLink().isEmpty()) {
                        final LinearLayout progressBar = layout.findViewById(R.id.progress);
                        final TextView tv_connection = layout.findViewById(R.id.tv_connection);
                        String link = offlineQuranImages.get(position).getImageLink();
                        if (link.contains("16%20Lines%20Quran")) {
                            // 16-line pages are loaded from bundled drawables instead of the link
                            int resID = context.getResources().getIdentifier("page" + (549 - position), "drawable", context.getPackageName());
                            // Success hides the progress row, if the layout has one, and reveals
                            // the image; failure only shows the connection text and leaves the
                            // progress row visible.
                            Picasso.get().load(resID).into(textViewMeaning, new Callback() {
                                @Override
                                public void onSuccess() {
                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                    textViewMeaning.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    tv_connection.setVisibility(View.VISIBLE);
                                }
                            });
                        } else {
                            // Same callbacks as the drawable branch, but the image is fetched from
                            // the link string.
                            Picasso.get().load(link).into(textViewMeaning, new Callback() {
                                @Override
                                public void onSuccess() {
                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                    textViewMeaning.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onError(Exception e) {
                                    tv_connection.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        ((ViewPager) container).addView(layout, 0);
        // This view is the object later handed to isViewFromObject and destroyItem.
        return layout;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // Returning null gives the pager no adapter state to restore.
        return null;
    }

}
