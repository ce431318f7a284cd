/*
 * Builds a month view in code: the outer view stacks a week-day header, a one-pixel separator and
 * the grid, and passes date changes on to the grid. The grid rebuilds all its cells on every
 * setCurrentDate or setCalendarAdapter call and asks the adapter for each day's view; until an
 * adapter is set, it stays empty. Day columns line up with the header because both rows give every
 * cell width 0 and weight 1.
 */
package com.syraren.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syraren.common.view.adapter.MCYCalendarAdapter;

import java.util.Calendar;
import java.util.Date;

/**
 * Month calendar: a header row with the week days (Sunday first), a separator line, and the
 * month grid whose day cells come from an MCYCalendarAdapter.
 */
public class MCYCalendarWithHeaderView extends LinearLayout {

    /**
     * The order must stay Sunday first to match the grid, which counts its blank cells from
     * Calendar.SUNDAY.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final View separatorLine;
    private final MCYCalendarView calendarView;

    public MCYCalendarWithHeaderView(Context context) {
        this(context, null);
    }

    public MCYCalendarWithHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        for (String weekDay : WEEK_DAYS) {
            TextView text = new TextView(context);
            text.setText(weekDay);
            text.setGravity(Gravity.CENTER);
            // The 20 is in pixels, not dp, so the header's height varies with screen density.
            text.setPadding(0, 20, 0, 20);
            header.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        separatorLine = new View(context);
        // One pixel high; the line shows only once setSeparatorLineColorResId gives it a
        // background.
        addView(separatorLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        calendarView = new MCYCalendarView(context);
        addView(calendarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the month that contains date.
     */
    public void setCurrentDate(Date date) {
        calendarView.setCurrentDate(date);
    }

    public void setSeparatorLineColorResId(int colorResId) {
        separatorLine.setBackgroundResource(colorResId);
    }

    public MCYCalendarView getCalendarView() {
        return calendarView;
    }

    /**
     * The month grid: one row a week, blank cells before the 1st. For each day the adapter gets
     * the date, the day of month, whether the day is not after today, and whether it is today.
     */
    public static class MCYCalendarView extends LinearLayout {

        /**
         * Starts at the moment of construction, so the grid shows the current month unless it is
         * given another date.
         */
        private Date currentDate = new Date();
        private MCYCalendarAdapter calendarAdapter;

        public MCYCalendarView(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        public void setCurrentDate(Date date) {
            this.currentDate = date;
            refresh();
        }

        public void setCalendarAdapter(MCYCalendarAdapter calendarAdapter) {
            this.calendarAdapter = calendarAdapter;
            refresh();
        }

        private void refresh() {
            // Every cell is recreated on each refresh and no views are reused; without an adapter,
            // the grid is left empty.
            removeAllViews();
            if (calendarAdapter == null) {
                return;
            }
            Calendar today = Calendar.getInstance();
            Calendar day = Calendar.getInstance();
            day.setTime(currentDate);
            // Moving to the 1st gives both the month's length and the weekday on which the first
            // row starts.
            day.set(Calendar.DAY_OF_MONTH, 1);
            int daysInMonth = day.getActualMaximum(Calendar.DAY_OF_MONTH);
            // The number of empty cells before the 1st: a month that starts on Wednesday gets 4 -
            // 1 = 3 blanks.
            int blanks = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            LinearLayout row = null;
            // Cells run over the blanks and then the days: a 30-day month that starts on Saturday
            // has 6 + 30 = 36 cells in 6 rows, with cell 35 (day 30) alone in the last row.
            for (int cell = 0; cell < blanks + daysInMonth; cell++) {
                // A new row starts every 7 cells; row is never null when it is used, because cell
                // 0 always opens the first row.
                if (cell % 7 == 0) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(HORIZONTAL);
                    addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                View view;
                if (cell < blanks) {
                    view = new View(getContext());
                } else {
                    int dayOfMonth = cell - blanks + 1;
                    // The same Calendar is reused for every day and only its day of month changes,
                    // so the year, month and time of day stay those of currentDate.
                    day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // Compares year and day of year rather than full instants, because today holds
                    // the current clock time while day holds the time of currentDate.
                    boolean isToday = day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                            && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
                    // before() compares full instants, so the today check is needed: today's date
                    // carrying a later time of day would otherwise count as after today.
                    boolean notAfterToday = isToday || day.before(today);
                    view = calendarAdapter.getView(day.getTime(), dayOfMonth, notAfterToday, isToday);
                }
                row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            // the last week is filled up with blank cells so its days keep the column width
            while (row != null && row.getChildCount() < 7) {
                row.addView(new View(getContext()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }
}
