// Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework): a year/month/day picker.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class DatePicker extends DateTimePicker {

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRangeStart(int year, int month, int day) {
        setDateRangeStart(year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        setDateRangeEnd(year, month, day);
    }

    public void setSelectedItem(int year, int month, int day) {
        setSelectedItem(year, month, day, 0, 0);
    }

    public void setLabel(String yearLabel, String monthLabel, String dayLabel) {
        setLabel(yearLabel, monthLabel, dayLabel, "", "");
    }
}
