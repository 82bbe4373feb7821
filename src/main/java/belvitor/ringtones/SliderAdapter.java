/*
 * Supplies pages for a ViewPager banner slider, one per BannerImage. instantiateItem inflates
 * row_slider and puts the same two date strings on every page. It sets the live and play icons
 * from the item's video id and position, adds the view to the container, and returns that view as
 * the page key. isViewFromObject and destroyItem rely on the key being the view itself, and taps
 * on a page are passed to the listener with the page position.
 */
package belvitor.ringtones;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bilali.pksports.R;

import belvitor.Model.BannerImagesListResponse.BannerImage;

import java.util.ArrayList;

public class SliderAdapter extends androidx.viewpager.widget.PagerAdapter {

    String hijriDate, engDate;
    private Context context;
    private ArrayList<BannerImage> images;
    private OnItemClickListener mOnItemClickListener;

    @Override
    public int getCount() {
        // The adapter keeps the caller's list rather than a copy, so the pager only learns of
        // changes to it through notifyDataSetChanged.
        return images.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public SliderAdapter(Context context, ArrayList<BannerImage> images, String hijriDate, String engDate, SliderAdapter.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.images = images;
        this.hijriDate = hijriDate;
        this.engDate = engDate;
        mOnItemClickListener = onItemClickListener;


    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_slider, container, false);
        ImageView imageView = view.findViewById(R.id.image_slider);
        ImageView iv_live = view.findViewById(R.id.iv_live);
        ImageView ic_dua = view.findViewById(R.id.ic_play);
        TextView tv_eng_date = view.findViewById(R.id.tv_eng_date);
        TextView tv_hijri_date = view.findViewById(R.id.tv_hijri_date);
        // Concatenation shows a null date as the text "null".
        tv_hijri_date.setText(""+hijriDate);
        tv_eng_date.setText(""+engDate);


        String video_id = images.get(position).getVideo_id();

        // With a non-empty video id, the play icon shows, and the live icon shows only on
        // positions 0 and 1; for example, position 3 shows play but not live. A null or empty id
        // hides both.
        if(video_id!=null&&!video_id.isEmpty()){
            iv_live.setVisibility(View.VISIBLE);
            ic_dua.setVisibility(View.VISIBLE);
            if(position == 0||position == 1){
                iv_live.setVisibility(View.VISIBLE);
            }else{
                iv_live.setVisibility(View.GONE);
            }
        }else{
            iv_live.setVisibility(View.GONE);
            ic_dua.setVisibility(View.GONE);
        }




        String server = images.get(position).getServer();

        if(server!=null&&!server.isEmpty()){

        }

        container.addView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the final parameter captured when this page was built; the listener
                // passed to the constructor must not be null.
                mOnItemClickListener.onItemClick(view, position);
            }

        });

        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
