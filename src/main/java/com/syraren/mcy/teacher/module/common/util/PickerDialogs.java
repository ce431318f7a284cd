/*
 * Builds and shows picker dialogs from the cn.qqtheme picker library. One is a year-month-day
 * picker limited to 1900-01-01 through today. The other is a single-column option picker whose
 * items and title depend on pickerType. Both dialogs take the same look from applyPickerStyle just
 * before show, and the choice goes to the caller's callback.
 */
package com.syraren.mcy.teacher.module.common.util;

import android.app.Activity;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class PickerDialogs {

    /**
     * 显示一个日期选择器选取日期
     * @param context 上下文
     * @param pickerType 为1时以currDate作为初始选中的日期
     * @param currDate 当前时间
     * @param callback 选择完成对应的方法
     */
    public static void showDatePicker(Activity context, int pickerType, Date currDate, cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener callback) {

        cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(context);
        picker.setRangeStart(1900, 1, 1);
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, so 1 is added; the range ends at the current day.
        picker.setRangeEnd(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH));
        // Only type 1 moves the selection to currDate, or to now when currDate is null; any other
        // type leaves calendar at today, so today is selected.
        if (pickerType == 1) {
            if (currDate == null || "".equals(currDate)) {
                calendar.setTime(new Date());
            } else {
                calendar.setTime(currDate);
            }
        }
        picker.setSelectedItem(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH));
        picker.setCanceledOnTouchOutside(true);
        picker.useWeight = true;
        picker.setTopPadding(cn.qqtheme.framework.util.ConvertUtils.toPx(context, 10.0F));
        picker.resetWhileWheel = false;
        // Empty labels put no unit text next to the year, month and day wheels.
        picker.setLabel("", "", "");
        applyPickerStyle(picker);
        picker.setOnDateTimePickListener(callback);
        picker.show();
    }

    /**
     * 显示一个选择器直接选择
     */
    public static void showListPicker(Activity context, int pickerType, ArrayList<String> list, String currValue, cn.qqtheme.framework.picker.OptionPicker.OnOptionPickListener callback) {

        // pickerType 1 shows genders, 2 the given list, and 3 identities with an empty title. Any
        // other type uses the list only when it is non-empty, and shows nothing otherwise.
        String[] genders = {"男", "女"};
        String[] identities = {"全部", "教师", "家长"};
        cn.qqtheme.framework.picker.OptionPicker picker = null;
        if (pickerType == 1) {
            picker = new cn.qqtheme.framework.picker.OptionPicker(context, genders);
            picker.setTitleText("性别");
        } else if (pickerType == 2) {
            picker = new cn.qqtheme.framework.picker.OptionPicker(context, list);
            picker.setTitleText("选择学科");
        } else if (pickerType == 3) {
            picker = new cn.qqtheme.framework.picker.OptionPicker(context, identities);
            picker.setTitleText("");
        } else {
            if (list.size() > 0) {
                picker = new cn.qqtheme.framework.picker.OptionPicker(context, list);
                picker.setTitleText("选择班级");
            }
        }
        if (picker == null) {
            return;
        }

        // emptyIfNull turns null, blank, "null" and comma-joined "null" text into an empty string,
        // which skips preselection.
        currValue = TimeTextUtils.emptyIfNull(currValue);
        if (currValue.length() != 0) {
            // The value is formatted the same way as the picker's item strings before the lookup;
            // a value not in the list gives -1, and the default selection stays.
            int selectIndex = picker.itemStrings.indexOf(cn.qqtheme.framework.picker.SinglePicker.formatToString(currValue));
            if (selectIndex >= 0 && selectIndex < picker.items.size())
                picker.selectedItemIndex = selectIndex;
        }
        picker.setCycleDisable(true);
        // Unlike the date picker, this one is not dismissed by a touch outside it.
        picker.setCanceledOnTouchOutside(false);
        picker.setUseWeight(true);
        picker.setTextSize(16);
        applyPickerStyle(picker);
        picker.onOptionPickListener = callback;
        picker.show();
    }

    /**
     * Gives any WheelPicker one shared look: submit and cancel texts, grey and black text colours,
     * a white top bar with solid dividers of thickness 1, and a white background. Both callers
     * apply it after their own settings and before show.
     */
    public static void applyPickerStyle(cn.qqtheme.framework.picker.WheelPicker options) {

        /* 设置"确定"按钮文字 */
        options.setSubmitText("确定");
        /* 设置"取消"按钮文字 */
        options.setCancelText("取消");
        options.setLabelTextColor(Color.parseColor("#515151"));
        /* 设置顶部背景色 */
        options.setTopBackgroundColor(Color.parseColor("#FFFFFF"));
        /* 顶部背景色不需要渐变透明 */
        options.setTopGradient(false);
        /* 设置分隔线的颜色 */
        options.setTopLineColor(Color.parseColor("#e2e2e2"));
        /* 分隔线不需要透明 */
        options.setTopLineTransparent(false);
        /* 设置"取消"按钮文字的颜色 */
        options.setCancelTextColor(Color.parseColor("#969696"));
        /* 设置取消按钮无边框 */
        options.setCancelBorder(false);
        /* 设置确定按钮文字颜色 */
        options.setSubmitTextColor(Color.parseColor("#515151"));
        /* 确定按钮无边框 */
        options.setSubmitBorder(false);
        /* 设置标题文字颜色 */
        options.setTitleTextColor(Color.parseColor("#515151"));
        /* 设置标题背景无边框 */
        options.setTitleBorder(false);
        /* 设置激活项和非激活项文字颜色 */
        options.setTextColor(Color.parseColor("#000000"), Color.parseColor("#969696"));
        /* 设置分隔线的样式 */
        cn.qqtheme.framework.widget.WheelView.DividerConfig lineAttr = new cn.qqtheme.framework.widget.WheelView.DividerConfig();
        lineAttr.setColor(Color.parseColor("#e2e2e2"));
        /* 线需要实线 */
        lineAttr.setSolid(true);
        /* 线的粗细 */
        lineAttr.setThickness(1.0F);
        options.setDividerConfig(lineAttr);
        options.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }
}
