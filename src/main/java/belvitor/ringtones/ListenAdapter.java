/*
 * Backs a ListView of numbered file names and marks the row at myPosition as active by showing its
 * resume icon in place of play. Rows are recycled through a ViewHolder kept in each view's tag.
 * Taps on a row's resume or settings icon are forwarded to the ListView as item clicks carrying
 * the row position, so the screen's item click listener handles them and can tell the icons apart
 * by the clicked view.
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

import java.util.ArrayList;

import soup.neumorphism.NeumorphCardView;

public class ListenAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> file = new ArrayList<>();
    /**
     * Index of the row drawn as active; each bind compares it against the row position.
     */
    int myPosition;
    /**
     * Static, so these inflaters are shared by all instances and reassigned by each constructor
     * call.
     */
    private static LayoutInflater inflater = null;
    private static LayoutInflater layoutInflater = null;

    public ListenAdapter(Context context, ArrayList<String> file, int myPosition) {
        this.context = context;
        this.file = file;
        this.myPosition = myPosition;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return file.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {

        ViewHolder holder;

        // New rows inflate the layout and cache their child views in a holder; recycled rows take
        // the holder back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.listen_single_row, null);

            holder = new ViewHolder();
            holder.ly_bg = view.findViewById(R.id.ly_bg);
            holder.textViewSurahName = view.findViewById(R.id.textViewSurahName);
            holder.tv_counter = view.findViewById(R.id.tv_counter);
            holder.play = view.findViewById(R.id.play);
            holder.resume = view.findViewById(R.id.resume);
            holder.settings = view.findViewById(R.id.settings);
            holder.textViewSurahName_ar = view.findViewById(R.id.textViewSurahName_ar);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Numbering is 1-based: position 0 shows "1. " followed by the file name.
        holder.tv_counter.setText((position + 1) + ". " + file.get(position));

        final ViewHolder finalHolder = holder;
        // Listeners are set again on every bind so a recycled row reports its current position;
        // the cast requires the parent to be a ListView.
        holder.resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ListView) viewGroup).performItemClick(v, position, 0);
                // This swap is local to the row; myPosition does not change, so the next rebind
                // restores icons from myPosition.
                finalHolder.play.setVisibility(View.VISIBLE);
                finalHolder.resume.setVisibility(View.GONE);
            }
        });

        holder.settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ListView) viewGroup).performItemClick(v, position, 0);
            }
        });
        if (Build.VERSION.SDK_INT <= 13) {
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/rundschriftpro.ttf");
            holder.tv_counter.setTypeface(tf);
        }
        // Both branches set both icons because a recycled row may still carry the other state.
        if (position == myPosition) {
            holder.play.setVisibility(View.GONE);
            holder.resume.setVisibility(View.VISIBLE);
        } else {
            holder.play.setVisibility(View.VISIBLE);
            holder.resume.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        public TextView textViewSurahName;
        public TextView tv_counter;
        public ImageView play;
        public ImageView resume;
        public ImageView settings;
        public TextView textViewSurahName_ar;
        public NeumorphCardView ly_bg;
    }
}
