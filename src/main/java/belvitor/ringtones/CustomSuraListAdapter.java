/*
 * Backs a ListView of numbered sura rows, each read by position from three parallel lists, with
 * the row count taken from naatDetailList. Rows are recycled through a ViewHolder kept as the row
 * view's tag, so the child views are looked up only when a row is first inflated. The row whose
 * position matches the constructor's progress argument gets the resume icon. The download icon
 * turns red when an .mp3 named after the row's entry exists in a folder on external storage.
 * Tapping that icon is forwarded to the parent ListView's item-click handling.
 */
package belvitor.ringtones;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bilali.pksports.R;

import java.io.File;
import java.util.ArrayList;

import soup.neumorphism.NeumorphCardView;

class CustomSuraListAdapter extends BaseAdapter {

    private Context context;
    ArrayList<String> surahListArabic;
    ArrayList<String> engSuraList;
    private ArrayList<String> naatDetailList;

    ProgressDialog mProgressDialog;
    String Downloaded_FileName = "";
    /**
     * Position of the row drawn with the resume icon, fixed at construction from the progress
     * argument.
     */
    private int myPosition;

    public CustomSuraListAdapter(Context context, ArrayList<String> naatDetailList, ArrayList<String> engSuraList, ArrayList<String> arabicList, int progress) {
        super();
        this.context = context;
        this.surahListArabic = arabicList;
        this.engSuraList = engSuraList;
        this.myPosition = progress;
        this.naatDetailList = naatDetailList;
    }

    @Override
    public int getCount() {
        // surahListArabic and engSuraList are indexed by the same positions, so each must be at
        // least this long or getView throws IndexOutOfBoundsException.
        return naatDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return naatDetailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself; performItemClick below always passes id 0 instead.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final String mname = naatDetailList.get(position);
        final String murl = naatDetailList.get(position);
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated only when the ListView has no recycled view; otherwise the
        // holder saved in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item, null);
            holder = new ViewHolder();

            holder.txtSuraNum = (TextView) convertView.findViewById(R.id.num);
            holder.txtSuraName = (TextView) convertView.findViewById(R.id.suraname);
            holder.txtTranslatedSuraName = (TextView) convertView.findViewById(R.id.translatedsuraname);
            holder.play = (ImageView) convertView.findViewById(R.id.play);
            holder.download = (ImageView) convertView.findViewById(R.id.download_live_wallpaper);
            holder.ly_bg = (NeumorphCardView) convertView.findViewById(R.id.ly_bg);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Numbering is 1-based, so position 0 shows "1.".
        holder.txtSuraNum.setText(position + 1 + ".");

        // The asset font is applied only on API 13 and lower; newer devices keep the layout's
        // typeface.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/rundschriftpro.ttf");
            holder.txtSuraName.setTypeface(face);
        }
        holder.txtSuraName.setText("سورة " + surahListArabic.get(position));
        holder.txtTranslatedSuraName.setText("" + engSuraList.get(position));

        // Every branch sets an icon, so a recycled view never keeps the icon from its previous
        // row.
        if (position == myPosition) {
            holder.play.setImageResource(R.drawable.resume);
        } else {
            if (Downloaded_FileName.equals(naatDetailList.get(position))) {
                holder.play.setImageResource(R.drawable.toplay);
            } else {
                holder.play.setImageResource(R.drawable.toplay);
            }
        }

        // The listener is replaced on every bind so that the captured position belongs to the row
        // now shown. The cast throws if the parent is not a ListView, and that exception is caught
        // and dropped.
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    ((ListView) parent).performItemClick(v, position, 0); // Let the event be handled in onItemClick()
                } catch (Exception e) {
                    e.toString();
                }
            }
        });

        try {
            String createFolderWithName = context.getString(R.string.folder_name);
            String converNameWithoutSpace = naatDetailList.get(position);
            String converNameWithoutSpace2 = converNameWithoutSpace.replaceAll("[htt://+/,.]", "");
            // Checks external storage root / folder_name string / cleaned name + ".mp3"; any
            // exception leaves the icon as it was.
            File lfile = new File(Environment.getExternalStorageDirectory() + "/" + createFolderWithName, converNameWithoutSpace2 + ".mp3");
            if (lfile.exists()) {
                holder.download.setImageResource(R.drawable.downloaded);
                holder.download.setColorFilter(ContextCompat.getColor(context, R.color.red));
            } else {
                holder.download.setImageResource(R.drawable.download);
                holder.download.setColorFilter(ContextCompat.getColor(context, R.color.black));
            }
        } catch (Exception e) {
            e.toString();
        }
        return convertView;
    }

    private class ViewHolder {
        TextView txtSuraNum, txtSuraName, txtTranslatedSuraName;
        ImageView play, download;
        NeumorphCardView ly_bg;
    }


}
