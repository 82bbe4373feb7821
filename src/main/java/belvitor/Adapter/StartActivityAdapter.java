/*
 * Shows Dashboard items in a list, each row with a title and description in an asset font and,
 * when an image URL is present, an image loaded by Picasso with a placeholder. Pressing the row's
 * FrameLayout runs a PushDownAnim press effect and forwards the tap to the parent ListView, so
 * item selection lives in the list's item-click listener.
 */
package belvitor.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bilali.pksports.R;
import com.squareup.picasso.Picasso;
import com.thekhaeng.pushdownanim.PushDownAnim;

import belvitor.Model.DashboardResponse.Dashboard;

import java.util.ArrayList;

public class StartActivityAdapter extends BaseAdapter {

    /**
     * Both inflaters are static and overwritten by every constructor call, so all instances share
     * the most recently created one.
     */
    public static LayoutInflater inflater = null;
    public static LayoutInflater layoutInflater = null;

    Context context;
    ArrayList<Dashboard> itemsArrayList;

    public StartActivityAdapter(Context context, ArrayList<Dashboard> itemsArrayList) {

        this.context = context;
        this.itemsArrayList = itemsArrayList;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return itemsArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null and 0 for every row, so listeners identify rows only by position in
        // itemsArrayList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder {

        TextView description, tv_VideoTitle;
        ImageView img_videos_listview;
        FrameLayout ly_bg;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        View view = convertView;

        ViewHolder holder;

        if (convertView == null) {

            view = inflater.inflate(R.layout.row_grid, null);

            holder = new ViewHolder();


            holder.tv_VideoTitle = (TextView) view.findViewById(R.id.tv_VideoTitle);
            holder.img_videos_listview = (ImageView) view.findViewById(R.id.img_videos_listview);
            holder.description = (TextView) view.findViewById(R.id.description);
            holder.ly_bg = view.findViewById(R.id.ly_bg);
            view.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();

        }

        // The font is loaded from assets on every bind and applied to both text views whatever the
        // API level.
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "fonts/rundschriftpro.ttf");

        String Title = itemsArrayList.get(position).getTitle();
        String des = itemsArrayList.get(position).getDescription();


        holder.tv_VideoTitle.setTypeface(myFont);
        // Appending an empty string turns a null title or description into the text null.
        holder.tv_VideoTitle.setText(Title + "");
        holder.description.setText(des + "");
        holder.description.setTypeface(myFont);
        // setFont applies the same font to the title once more, but only on API 13 and below.
        setFont(holder.tv_VideoTitle);


        String img = itemsArrayList.get(position).getImg();

        // No load is made when the URL is null or empty, so the image view keeps whatever a
        // recycled row last showed.
        if (img != null && !img.isEmpty()) {
            Picasso.get().
                    load(img)
                    .placeholder(R.drawable.placeholder)
                    .into(holder.img_videos_listview);
        }
        // Any exception from attaching the press effect is swallowed. A later tap still needs the
        // parent to be a ListView for the cast.
        try {

            PushDownAnim.setPushDownAnimTo(holder.ly_bg)
                    .setScale(1, 15)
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
        } catch (Exception e) {

        }

        return view;
    }

    /**
     * Applies the bundled rundschriftpro font to the given view, but only on API level 13 and
     * below.
     */
    public void setFont(TextView textview) {

        if (Build.VERSION.SDK_INT <= 13) {
            Typeface myFont = Typeface.createFromAsset(context.getAssets(), "fonts/rundschriftpro.ttf");

            textview.setTypeface(myFont);
        }
    }
}
