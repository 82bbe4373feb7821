/*
 * Supplies ViewPager pages, one for each URL string in the list given at construction.
 * instantiateItem inflates a page layout and tweaks two text views. It then asks Picasso to load
 * the entry into the page's ImageView, with a callback that hides the progress layout and shows
 * the image on success, or shows the connection message on failure. Finally it adds the page to
 * the pager and returns it. destroyItem removes the view, and isViewFromObject matches pages
 * because the key returned is the added view itself.
 */
package belvitor.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bilali.pksports.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ViewHadeesPagerAdapter extends PagerAdapter
{

    Context act ;
    /**
     * Holds the page inflated most recently; every instantiateItem call overwrites it before
     * adding and returning it.
     */
    View layout;
    /**
     * The URL strings behind the pages; its size is the page count, so getCount needs it non-null.
     */
    ArrayList<String> offlineQuranImages;
    public ViewHadeesPagerAdapter(Context act,ArrayList<String>images)
    {
        this.act = act;
        offlineQuranImages = images;
    }

    @Override
    public int getCount() {
        return offlineQuranImages.size() ;
    }


    @Override
    public boolean isViewFromObject(@NonNull  View view, @NonNull Object o) {
        // The object handed back by instantiateItem is the page's root view, so identity
        // comparison is enough.
        return view == ((View) o);
    }

    @Override
    public Object instantiateItem(@NonNull final View container, int position) {

        LayoutInflater layoutInflater = (LayoutInflater) act
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        layout = layoutInflater.inflate(R.layout.layout_full_name_adapter, null);

        TextView helpTextView = layout.findViewById(R.id.imageViewHelp);
        // Only the page at index 84 gets text size 50 on this view; every other page keeps the
        // size from the layout.
        if(position == 84)
        {
            helpTextView.setTextSize(50);
        }
        TextView textName = layout.findViewById(R.id.textViewName);
        // On API level 13 or lower the name view gets a typeface built from an app asset font;
        // later levels keep the layout's typeface.
        if(Build.VERSION.SDK_INT <=13)
        {
            textName.setTypeface(Typeface.createFromAsset( act.getAssets(), "fonts/rundschriftpro.ttf"));
        }
        ImageView textMeaning = layout.findViewById(R.id.textViewMeaning);


        try {
                // A null or empty list, an index past the end, or a null or empty entry skips the
                // load, and the page is still added without an image.
                if(offlineQuranImages != null && offlineQuranImages.size() > 0 && (position  < offlineQuranImages.size())  && offlineQuranImages.get(position) != null && !offlineQuranImages.get(position).isEmpty()) {
                    final LinearLayout progressBar = layout.findViewById(R.id.progress);
                    final TextView tv_connection = layout.findViewById(R.id.tv_connection);

                    // The progress layout is hidden only in onSuccess, so after a failed load it
                    // stays visible beside the connection message.
                    Callback imageCallback = new Callback() {
                        @Override
                        public void onSuccess() {

                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            textMeaning.setVisibility(View.VISIBLE);

                        }

                        @Override
                        public void onError(Exception e) {

                            tv_connection.setVisibility(View.VISIBLE);
                        }

                    };
                    Picasso.get().load(offlineQuranImages.get(position)).into(textMeaning, imageCallback);
                }

        }
        catch (Exception e)
        {

        }

        ((ViewPager) container).addView(layout,0);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }



    @Override
    public Parcelable saveState() {
        return null;
    }
}
