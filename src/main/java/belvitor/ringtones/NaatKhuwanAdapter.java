/*
 * Binds a list of NaatKhuwan items to row_naat_khuwan rows, with each item's name written into
 * tv_counter. getView reuses recycled rows through a ViewHolder kept in the row's tag, so the
 * child views are looked up only once per row. Each row's card has a press animation whose click
 * is forwarded to the ListView's item click handling for that position.
 */
package belvitor.ringtones;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bilali.pksports.R;
import com.thekhaeng.pushdownanim.PushDownAnim;

import belvitor.Model.NaatKhuwanListResponse.NaatKhuwan;

import java.util.ArrayList;

import soup.neumorphism.NeumorphCardView;

public class NaatKhuwanAdapter extends BaseAdapter {

    /**
     * Both inflaters are static, so every construction reassigns them for all instances; only
     * inflater is used by getView.
     */
    private static LayoutInflater inflater = null;
    ArrayList<NaatKhuwan> listenModelArrayList;
    int myPosition;
    private static LayoutInflater layoutInflater = null;
    Context context;


    public NaatKhuwanAdapter(Context context, ArrayList<NaatKhuwan> listenModelArrayList) {
        this.context = context;
        this.listenModelArrayList = listenModelArrayList;
        myPosition = myPosition;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

       layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    @Override
    public int getCount() {
        // The row count follows the list given to the constructor, so that list must be non-null.
        return listenModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder;

        // A row is inflated only when there is no recycled view; the holder stored with setTag
        // lets reused rows skip the findViewById calls.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.row_naat_khuwan, null);
            holder = new ViewHolder();

            holder.textViewSurahName = (TextView) vi.findViewById(R.id.textViewSurahName);
            holder.tv_counter = (TextView) vi.findViewById(R.id.tv_counter);
            holder.play = (ImageView) vi.findViewById(R.id.play);
            holder.resume = (ImageView) vi.findViewById(R.id.resume);
            holder.image = (ImageView) vi.findViewById(R.id.image);
            holder.settings = (ImageView) vi.findViewById(R.id.settings);
            holder.textViewSurahName_ar = (TextView) vi.findViewById(R.id.textViewSurahName_ar);
            holder.ly_bg = (NeumorphCardView) vi.findViewById(R.id.ly_bg);

            vi.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();


        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        holder.tv_counter.setText("" + listenModelArrayList.get(position).getName());

        // The asset font is applied only on API level 13 and below, where HONEYCOMB_MR2 is the
        // limit.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/rundschriftpro.ttf");
            holder.tv_counter.setTypeface(font);
            holder.textViewSurahName.setTypeface(font);
            holder.textViewSurahName_ar.setTypeface(font);

        }


        // The animation and listener are attached again on every bind, so a recycled card always
        // forwards its current position. The forwarded click reaches the ListView's
        // OnItemClickListener with id 0, which requires parent to be a ListView.
        PushDownAnim.setPushDownAnimTo(holder.ly_bg)
                .setScale(1, 15.0f)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ((ListView) parent).performItemClick(convertView, position, 0);
                    }
                });




        return vi;
    }

    /**
     * Caches one row's child views so rebinding only sets their content.
     */
    class ViewHolder {

        public TextView textViewSurahName;
        public TextView tv_counter;
        public ImageView play, resume;
        public ImageView image,settings;
        public TextView textViewSurahName_ar;
        public NeumorphCardView ly_bg;

    }
}
