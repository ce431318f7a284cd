// Stand-in for AndroidPicker's DateTimePicker (cn.qqtheme.framework): year/month/day wheels kept within a range.
// This stand-in shows no hour/minute wheels: the time given to setSelectedItem is kept as it is.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.qqtheme.framework.widget.WheelView;

public class DateTimePicker extends WheelPicker {

    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute;
    private String yearLabel = "年", monthLabel = "月", dayLabel = "日";

    /** When on, changing the year (or month) moves the later wheels back to their first item. */
    public boolean resetWhileWheel = true;

    private OnDateTimePickListener onDateTimePickListener;
    private WheelView yearWheel, monthWheel, dayWheel;
    private final List<String> years = new ArrayList<String>();
    private final List<String> months = new ArrayList<String>();
    private final List<String> days = new ArrayList<String>();

    public DateTimePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setLabel(String yearLabel, String monthLabel, String dayLabel, String hourLabel, String minuteLabel) {
        this.yearLabel = yearLabel;
        this.monthLabel = monthLabel;
        this.dayLabel = dayLabel;
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        this.onDateTimePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        yearWheel = createWheelView();
        monthWheel = createWheelView();
        dayWheel = createWheelView();
        addWheel(row, yearWheel, yearLabel);
        addWheel(row, monthWheel, monthLabel);
        addWheel(row, dayWheel, dayLabel);

        selectedYear = Math.max(startYear, Math.min(endYear, selectedYear));
        years.clear();
        for (int y = startYear; y <= endYear; y++) {
            years.add(String.valueOf(y));
        }
        yearWheel.setItems(years, String.valueOf(selectedYear));
        fillMonths(false);
        yearWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedYear = Integer.parseInt(years.get(index));
                fillMonths(resetWhileWheel);
            }
        });
        monthWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedMonth = Integer.parseInt(months.get(index));
                fillDays(resetWhileWheel);
            }
        });
        dayWheel.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedDay = Integer.parseInt(days.get(index));
            }
        });
        return row;
    }

    /** Fills the month wheel for the selected year; reset = select its first month. */
    private void fillMonths(boolean reset) {
        int first = selectedYear == startYear ? startMonth : 1;
        int last = selectedYear == endYear ? endMonth : 12;
        months.clear();
        for (int m = first; m <= last; m++) {
            months.add(twoDigits(m));
        }
        if (reset) {
            selectedMonth = first;
        }
        selectedMonth = Math.max(first, Math.min(last, selectedMonth));
        monthWheel.setItems(months, twoDigits(selectedMonth));
        fillDays(reset);
    }

    /** Fills the day wheel for the selected year and month; reset = select its first day. */
    private void fillDays(boolean reset) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(selectedYear, selectedMonth - 1, 1);
        int first = selectedYear == startYear && selectedMonth == startMonth ? startDay : 1;
        int last = selectedYear == endYear && selectedMonth == endMonth
                ? endDay : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        days.clear();
        for (int d = first; d <= last; d++) {
            days.add(twoDigits(d));
        }
        if (reset) {
            selectedDay = first;
        }
        selectedDay = Math.max(first, Math.min(last, selectedDay));
        dayWheel.setItems(days, twoDigits(selectedDay));
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    @Override
    protected void onSubmit() {
        // Only an OnYearMonthDayPickListener hears the pick here; any other listener type gets
        // nothing. AndroidPicker's DateTimePicker also reports to its time-bearing listener types.
        if (onDateTimePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDateTimePickListener).onDatePicked(
                    String.valueOf(selectedYear), twoDigits(selectedMonth), twoDigits(selectedDay));
        }
    }

    /** Base type of the pick listeners. */
    public interface OnDateTimePickListener {
    }

    /** Hears the picked date: year as four digits, month and day as two ("1990", "05", "07"). */
    public interface OnYearMonthDayPickListener extends OnDateTimePickListener {
        void onDatePicked(String year, String month, String day);
    }
}
