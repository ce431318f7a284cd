/*
 * Extends the library's date-time picker with an extra wheel for choosing morning (上午) or
 * afternoon (下午) next to the date wheels. The caller sets the date and period through
 * setSelectedDateWithPeriod, which stores the period as a wheel index that makeCenterView uses as
 * the initial selection when the view is built. On confirm, the wrapped listener reads the period
 * wheel's current index and passes year, month, day and period text to an
 * OnDateTimePickedListener. The parent's setters are overridden only to mark them deprecated in
 * favour of the period-aware ones.
 */
package com.syraren.mcy.teacher.module.home.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public final class DatePickerWithPeriod extends cn.qqtheme.framework.picker.DateTimePicker {

    private cn.qqtheme.framework.widget.WheelView periodPicker;
    private int periodIndex;

    public DatePickerWithPeriod(Activity activity) {
        this(activity, (byte) 0);
    }

    private DatePickerWithPeriod(Activity activity, byte mode) {
        //mode只是为了区分构造方法重载
        super(activity);
    }

    @Override
    protected final View makeCenterView() {
        // Index 0 is morning and 1 is afternoon; periodIndex and the pick listener both rely on
        // this order.
        List<String> periods = new ArrayList<>();
        periods.add("上午");
        periods.add("下午");

        LinearLayout layout = (LinearLayout) super.makeCenterView();
        periodPicker = createWheelView();
        periodPicker.setTextSize(16);
        periodPicker.setUseWeight(true);
        // Zero width with weight 1 lets the wheel take an equal share of the row alongside the
        // wheels built by the parent.
        periodPicker.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        periodPicker.setItems(periods, periods.get(periodIndex));
        // Nothing is tracked on selection; the pick listener reads the wheel's index when the date
        // is confirmed.
        periodPicker.setOnItemSelectListener(new cn.qqtheme.framework.widget.WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
            }
        });
        layout.addView(periodPicker);
        return layout;
    }

    /**
     * 已弃用
     */
    @Override
    @Deprecated
    public final void setLabel(String year, String month, String day, String hour, String minute) {
        super.setLabel(year, month, day, hour, minute);
    }

    /**
     * 已弃用，使用setRangeStartToMin
     */
    @Override
    @Deprecated
    public final void setDateRangeStart(int year, int month, int day) {
        super.setDateRangeStart(year, month, day);
    }

    /**
     * 已弃用，使用setRangeEndToMax
     */
    @Override
    @Deprecated
    public final void setDateRangeEnd(int year, int month, int day) {
        super.setDateRangeEnd(year, month, day);
    }

    /**
     * 将起始日期设为最小值
     */
    public final void setRangeStartToMin() {
        super.setDateRangeStart(1900, 1, 1);
    }

    /**
     * 将结束日期设为最大值
     */
    public final void setRangeEndToMax() {
        super.setDateRangeEnd(2030, 12, 31);
    }

    /**
     * 已弃用，使用setSelectedDateWithPeriod
     */
    @Override
    @Deprecated
    public final void setSelectedItem(int year, int month, int day, int hour, int minute) {
        super.setSelectedItem(year, month, day, hour, minute);
    }

    public final void setSelectedDateWithPeriod(int year, int month, int day, String period) {
        // Hour and minute are fixed at 0 because the period wheel takes their place. Any period
        // other than 上午, null included, selects afternoon. Call this before the view is built,
        // since periodIndex is read only in makeCenterView.
        super.setSelectedItem(year, month, day, 0, 0);
        periodIndex = "上午".equals(period) ? 0 : 1;
    }

    /**
     * 已弃用，使用setOnDateTimePickedListener
     */
    @Override
    @Deprecated
    public final void setOnDateTimePickListener(cn.qqtheme.framework.picker.DateTimePicker.OnDateTimePickListener listener) {
        super.setOnDateTimePickListener(listener);
    }

    public final void setOnDateTimePickedListener(final OnPeriodPickListener listener) {
        super.setOnDateTimePickListener(new cn.qqtheme.framework.picker.DateTimePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                int index = periodPicker.getSelectedIndex();
                String period;
                if (index == 0) {
                    period = "上午";
                } else {
                    period = "下午";
                }
                ((OnDateTimePickedListener) listener).onDateTimePicked(year, month, day, period);
            }
        });
    }

    public interface OnPeriodPickListener {

    }

    public interface OnDateTimePickedListener extends OnPeriodPickListener {
        void onDateTimePicked(String year, String month, String day, String period);
    }

}
