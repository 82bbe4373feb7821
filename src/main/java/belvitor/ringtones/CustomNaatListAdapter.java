/*
 * ListView adapter over Naat items that reuses rows through a ViewHolder kept in the view tag.
 * Each row shows its 1-based number, the item name, and the shared title in the reciter slot. The
 * row at myPosition gets the resume icon and every other row gets the play icon. A tap on the
 * download icon is forwarded to the ListView as an item click for that position. The icon turns to
 * "downloaded" when a file with the derived name exists in the app folder on external storage.
 */
package belvitor.ringtones;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bilali.pksports.R;

import belvitor.Model.NaatsListResponse.Naat;

import java.io.File;
import java.util.ArrayList;

/** Naats of PlayNaatActivity: number, name, reciter, a play/pause icon and a download icon. */
public class CustomNaatListAdapter extends BaseAdapter {

    Context context;
    ArrayList<Naat> naatDetailList;
    /**
     * Index of the row drawn with the resume icon; a value outside 0..count-1 leaves every row on
     * the play icon.
     */
    int myPosition;
    /**
     * The same text is shown as the reciter on every row.
     */
    String title;

    public CustomNaatListAdapter(Context context, ArrayList<Naat> naatDetailList, int myPosition, String title) {
        this.context = context;
        this.naatDetailList = naatDetailList;
        this.myPosition = myPosition;
        this.title = title;
    }

    @Override
    public int getCount() {
        return naatDetailList.size();
    }

    @Override
    public Object getItem(int position) {
        return naatDetailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item, null);
            holder = new ViewHolder();
            holder.txtNum = (TextView) convertView.findViewById(R.id.num);
            holder.txtName = (TextView) convertView.findViewById(R.id.suraname);
            holder.txtReciter = (TextView) convertView.findViewById(R.id.translatedsuraname);
            holder.play = (ImageView) convertView.findViewById(R.id.play);
            holder.download = (ImageView) convertView.findViewById(R.id.download_live_wallpaper);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The expression is evaluated left to right, so the numbers add before the dot is
        // appended: position 0 shows "1.", not "01.".
        holder.txtNum.setText(position + 1 + ".");
        holder.txtName.setText("" + naatDetailList.get(position).getName());
        holder.txtReciter.setText("" + title);

        // Both branches set the icon, so a recycled row never keeps the resume icon of the
        // position it showed before.
        if (position == myPosition) {
            holder.play.setImageResource(R.drawable.resume);
        } else {
            holder.play.setImageResource(R.drawable.toplay);
        }

        // The ListView receives the download ImageView itself as the clicked view, so its
        // OnItemClickListener gets the same position as a row tap but a different view.
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ListView) parent).performItemClick(v, position, 0);
            }
        });

        // same file name as PlayNaatActivity's download
        String url = "" + naatDetailList.get(position).getUrl();
        String filename = url.replaceAll(" ", "%20").replaceAll("[htt://+/,]", "");
        File file = new File(Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.folder_name), filename);
        // The file is checked on every bind, so a download that finished since the last scroll
        // shows as downloaded once the row is redrawn.
        if (file.exists()) {
            holder.download.setImageResource(R.drawable.downloaded);
        } else {
            holder.download.setImageResource(R.drawable.download);
        }
        return convertView;
    }

    /**
     * Holds the views found once per inflated row, so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView txtNum, txtName, txtReciter;
        ImageView play, download;
    }
}
