/*
 * Shows prayer alarms in a RecyclerView. Each row shows the shared city and country, the alarm's
 * name, its time in 12-hour form, and a toggle that reflects the alarm's on/off value. Toggling
 * passes the row's position and Alarm to the CallBack supplied by the host, which starts or
 * cancels the alarm; the adapter itself never changes the Alarm or its list.
 */
package belvitor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bilali.pksports.R;

import belvitor.Model.Alarm;

import java.util.ArrayList;

public class PrayerTimeAdapter extends RecyclerView.Adapter<PrayerTimeAdapter.ViewHolder> {

  private static LayoutInflater inflater = null;
  private static LayoutInflater layoutInflater = null;
  ArrayList<Alarm> PrayersAlarm;
  CallBack callBack;
  String cityName, countryName;

  Context context = null;

  public PrayerTimeAdapter(Context context, ArrayList<Alarm> PrayersAlarm, CallBack callBack, String cityName, String countryName) {
    this.context = context;
    this.PrayersAlarm = PrayersAlarm;
    this.callBack = callBack;
    this.countryName = countryName;
    this.cityName = cityName;

    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public PrayerTimeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.row_prayertime, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {

    holder.location.setText(cityName + ", " + countryName);


    holder.prayer_name.setText(PrayersAlarm.get(position).getAlarm_Name());

    holder.prayerTime.setText(getStringFromTime(PrayersAlarm.get(position)));

    holder.bindView(PrayersAlarm.get(position));
  }

  @Override
  public int getItemCount() {
    return PrayersAlarm.size();
  }

  /**
   * Converts the 24-hour hour_x and minute_x into a zero-padded 12-hour string. Hour 0 becomes 12
   * AM, 12 stays PM, 13 to 23 lose 12 and are PM, and the rest are AM. For example, 13:05 gives 01
   * : 05  PM and 0:30 gives 12 : 30  AM.
   */
  private String getStringFromTime(Alarm alarm) {

    int minute, hour;
    String state;

    minute = alarm.getMinute_x();
    hour = alarm.getHour_x();

    if (hour == 0) {

      hour += 12;
      state = "AM";
    } else if (hour == 12)

      state = "PM";

    else if (hour > 12) {

      hour -= 12;
      state = "PM";
    } else
      state = "AM";

    String hourStr = (hour < 10) ? "0" + hour : hour + "";
    String minuteStr = (minute < 10) ? "0" + minute : minute + "";

    return hourStr + " : " + minuteStr + "  " + state;
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    TextView prayer_name, prayerTime, location;
    ToggleButton prayer_alarm;

    public ViewHolder(View itemView) {
      super(itemView);

      prayer_name = (TextView) itemView.findViewById(R.id.tv_prayer_name);
      prayerTime = (TextView) itemView.findViewById(R.id.tv_prayerTime);
      location = (TextView) itemView.findViewById(R.id.tv_location);


      prayer_alarm = (ToggleButton) itemView.findViewById(R.id.prayer_alarm);

      // isChecked is read after the click has flipped the toggle, so checked means the user just
      // switched the alarm on.
      prayer_alarm.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          if (prayer_alarm.isChecked()) {
            callBack.startAlarm(getPosition(), PrayersAlarm.get(getPosition()));


          } else {
            callBack.cancelAlarm(getPosition(), PrayersAlarm.get(getPosition()));

          }

        }
      });


    }

    /**
     * An onOff of 0 unchecks the toggle and 1 checks it. Any other value leaves the toggle as it
     * was, including state carried over from a recycled row.
     */
    private void bindView(Alarm alarm) {

      int state = alarm.getOnOff();

      switch (state) {

        case 0:

          prayer_alarm.setChecked(false);
          break;
        case 1:

          prayer_alarm.setChecked(true);
          break;
      }
    }
  }


  /**
   * Implemented by the host, which receives each toggle as the row position plus that row's Alarm.
   */
  public interface CallBack {
    public void startAlarm(int position, Alarm alarm);

    public void cancelAlarm(int position, Alarm alarm);
  }

}
