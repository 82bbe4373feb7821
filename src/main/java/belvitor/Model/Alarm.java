/*
 * Holds one alarm's name, hour, minute and onOff value, all fixed by the constructor since the
 * class has no setters.
 */
package belvitor.Model;

public class Alarm {

    private String alarm_Name;
    /**
     * hour_x and minute_x are stored as given, with no range check.
     */
    private int hour_x;
    private int minute_x;
    private int onOff;

    public Alarm(String alarm_Name, int hour_x, int minute_x, int onOff) {
        this.alarm_Name = alarm_Name;
        this.hour_x = hour_x;
        this.minute_x = minute_x;
        this.onOff = onOff;
    }

    public String getAlarm_Name() {
        return alarm_Name;
    }

    public int getHour_x() {
        return hour_x;
    }

    public int getMinute_x() {
        return minute_x;
    }

    public int getOnOff() {
        return onOff;
    }
}
