/*
 * Lists Apps entries as numbered rows, each showing the entry's name and a counter of the form .N,
 * with N starting at 1. Pressing the row's NeumorphCardView plays a PushDownAnim press effect and
 * forwards the tap to the parent ListView's performItemClick, so selection is handled by the
 * list's item-click listener.
 */
package belvitor.Adapter;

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

import belvitor.Model.MualimDashboard.Apps;

import java.util.ArrayList;

import soup.neumorphism.NeumorphCardView;

public class MualimAdapter extends BaseAdapter {
  /**
   * Both inflaters are static and overwritten by every constructor call, so all instances share
   * the most recently created one.
   */
  private static LayoutInflater inflater = null;
  Context context;
  private static LayoutInflater layoutInflater = null;

  ArrayList<Apps> quranArrayList;
  int myPosition;

  public MualimAdapter(Context mContext, ArrayList<Apps> quranArrayList) {
    this.context = mContext;
    this.quranArrayList = quranArrayList;
    this.myPosition = myPosition;

    inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    layoutInflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


  }

  @Override
  public int getCount() {
    return quranArrayList.size();
  }

  /**
   * Returns null and 0 for every row, so callers identify rows only by position in quranArrayList.
   */
  @Override
  public Object getItem(int i) {
    return null;
  }

  @Override
  public long getItemId(int i) {
    return 0;
  }

  class ViewHolder {

    public TextView tv_reciter;
    public ImageView iv_fevorite;
    public TextView tv_counter;
    public NeumorphCardView ly_bg;


  }

  @Override
  public View getView(final int position, View convertView, final ViewGroup parent) {
    View view = convertView;

    ViewHolder holder;

    // The test is on convertView, not view: null means inflate a new row, otherwise the holder
    // comes back from the tag.
    if (convertView == null) {

      view = inflater.inflate(R.layout.row_mualim_adapter, null);

      holder = new ViewHolder();

      holder.tv_reciter = (TextView) view.findViewById(R.id.tv_reciter);
      holder.iv_fevorite =  view.findViewById(R.id.iv_fevorite);
      holder.ly_bg =  view.findViewById(R.id.ly_bg);
      holder.tv_counter =  view.findViewById(R.id.tv_counter);
      view.setTag(holder);

    } else {

      holder = (ViewHolder) convertView.getTag();
    }

    holder.tv_reciter.setText(quranArrayList.get(position).getName() + "");
    holder.tv_counter.setText("."+(position+1));
    // The custom asset font is applied only on API level 13 and below.
    if (Build.VERSION.SDK_INT <= 13) {
      Typeface myFont = Typeface.createFromAsset(context.getAssets(), "fonts/rundschriftpro.ttf");

      holder.tv_reciter.setTypeface(myFont);

    }

    // The listener is attached again on every bind so it captures the current position.
    // performItemClick receives the convertView argument, which is null for a freshly inflated
    // row, along with an id of 0.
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


    return view;
  }
}
