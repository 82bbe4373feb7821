/*
 * Shows a list of prayer alarms in a RecyclerView, one row per Alarm with the prayer name, a
 * 12-hour formatted time, a shared "city, country" label and an on/off toggle. Binding reads the
 * alarm at the row's position, formats its hour and minute through getStringFromTime, and sets the
 * toggle from the alarm's on/off value. Toggle taps go to the CallBack supplied by the caller,
 * which decides how to start or cancel the alarm. The adapter itself never changes the Alarm list.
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

public class AlaramTimingsAdapter extends RecyclerView.Adapter<AlaramTimingsAdapter.ViewHolder> {

    Context context;
    ArrayList<Alarm> PrayersAlarm;
    CallBack callBack;
    String countryName, cityName;

    private static LayoutInflater inflater = null;
    private static LayoutInflater layoutInflater;

    public AlaramTimingsAdapter(Context context, ArrayList<Alarm> PrayersAlarm, CallBack callBack, String city, String country) {
        this.context = context;
        this.PrayersAlarm = PrayersAlarm;
        this.callBack = callBack;
        this.countryName = country;
        this.cityName = city;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //the only place where the view is inflated
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timelayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The location text comes from the constructor, not from the alarm, so every row shows the
        // same "city, country" label.
        holder.location.setText(cityName + ", " +countryName);
        holder.prayer_name.setText(PrayersAlarm.get(position).getAlarm_Name());
        holder.prayerTime.setText(getStringFromTime(PrayersAlarm.get(position)));
        holder.bindView(PrayersAlarm.get(position));
}

    @Override
    public int getItemCount() {
        return PrayersAlarm.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView location, prayer_name, prayerTime;
        ToggleButton prayer_alarm;

        public ViewHolder(View itemView) {
            super(itemView);
            prayer_name = itemView.findViewById(R.id.tv_prayer_name);
            prayerTime = itemView.findViewById(R.id.tv_prayerTime);
            location = itemView.findViewById(R.id.tv_location);
            prayer_alarm = itemView.findViewById(R.id.prayer_alarm);
            // The listener is attached once per holder rather than on each bind, so it reads the
            // holder's current position when the click happens. The toggle has already flipped by
            // the time onClick runs, so a checked state means the user just switched the alarm on.
            prayer_alarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (prayer_alarm.isChecked()){
                        callBack.startAlarm(getPosition(),PrayersAlarm.get(getPosition()));
                    }else {
                        callBack.cancelAlarm(getPosition(),PrayersAlarm.get(getPosition()));
                    }
                }
            });
        }

        /**
         * Maps the alarm's on/off flag onto the toggle: 0 unchecks it and 1 checks it. Any other
         * value leaves whatever state the recycled holder last had.
         */
        private void bindView(Alarm alarm){
            int On_off = alarm.getOnOff();
            switch (On_off){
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
     * Converts a 24-hour hour and minute into a zero-padded 12-hour string. For example, hour 0
     * and minute 5 give "12 : 05  AM", hour 13 and minute 30 give "01 : 30  PM", and hour 12 stays
     * 12 with PM.
     */
    private String getStringFromTime(Alarm Model){
        int min, hour;
        min = Model.getMinute_x();
        hour = Model.getHour_x();
        String t;

        if (hour == 12){
            t = "PM";
        }else if (hour == 0){
            t = "AM";
            hour+=12;
        }else if (hour > 12){
            t = "PM";
            hour = hour -12;
        }else{
            t= "AM";
        }
        String h, m;
        if (hour < 10){
            h = "0"+hour;
        }else {
            h = ""+hour;
        }
        if (min < 10){
            m = "0"+ min;
        }else {
            m = ""+min;
        }
        return h +" : " + m + "  "+ t;
    }

    /**
     * Implemented by the host, which receives the row position and its Alarm when the toggle is
     * switched on or off.
     */
    public interface CallBack {
        public void startAlarm(int position,Alarm alarm);
        public void cancelAlarm(int position,Alarm alarm);
    }

}
