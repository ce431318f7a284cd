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
    public static void showDatePicker(Activity context, int pickerType, Date currDate, cn.qqtheme.framework.b.a_2.c callback) {

        cn.qqtheme.framework.b.a_2 picker = new cn.qqtheme.framework.b.a_2(context);
        picker.a();
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1 on every month passed to the picker.
        picker.c(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH));
        // Only pickerType 1 moves the calendar to currDate, or to now when currDate is null. Any
        // other type passes today's date again below.
        if (pickerType == 1) {
            if (currDate == null || "".equals(currDate)) {
                calendar.setTime(new Date());
            } else {
                calendar.setTime(currDate);
            }
        }
        picker.d(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH));
        picker.a(true);
        picker.a = true;
        picker.c(cn.qqtheme.framework.d.a_2.a(context, 10.0F));
        picker.b_5 = false;
        picker.a("", "", "");
        applyPickerStyle(picker);
        picker.a(callback);
        picker.k();
    }

    /**
     * 显示一个选择器直接选择
     */
    public static void showListPicker(Activity context, int pickerType, ArrayList<String> list, String currValue, cn.qqtheme.framework.b.c.a_2 callback) {

        // pickerType 1 shows genders, 2 the given list, and 3 identities with an empty title. Any
        // other type uses the list only when it is non-empty.
        String[] genders = {"男", "女"};
        String[] identities = {"全部", "教师", "家长"};
        cn.qqtheme.framework.b.c picker = null;
        if (pickerType == 1) {
            picker = new cn.qqtheme.framework.b.c(context, genders);
            picker.c("性别");
        } else if (pickerType == 2) {
            picker = new cn.qqtheme.framework.b.c(context, list);
            picker.c("选择学科");
        } else if (pickerType == 3) {
            picker = new cn.qqtheme.framework.b.c(context, identities);
            picker.c("");
        } else {
            if (list.size() > 0) {
                picker = new cn.qqtheme.framework.b.c(context, list);
                picker.c("选择班级");
            }
        }

        // A blank or "null" currValue keeps the default selection. Otherwise it is preselected
        // only if found within the list's range.
        currValue = TimeTextUtils.emptyIfNull(currValue);
        if (currValue.length() != 0) {
            int selectIndex = picker.b.indexOf(cn.qqtheme.framework.b.d.a((Object) currValue));
            if (selectIndex >= 0 && selectIndex < picker.a.size())
                picker.d_4 = selectIndex;
        }
        picker.f();
        picker.a(false);
        picker.e();
        picker.g();
        applyPickerStyle(picker);
        picker.c = callback;
        picker.k();
    }

    /**
     * Shared look for both date and list pickers. Each caller applies it after its own settings
     * and before setting the callback.
     */
    public static void applyPickerStyle(cn.qqtheme.framework.b.e options) {

        /* 设置"确定"按钮文字 */
        options.b("确定");
        /* 设置"取消"按钮文字 */
        options.a("取消");
        options.g(Color.parseColor("#515151"));
        /* 设置顶部背景色 */
        options.b(Color.parseColor("#FFFFFF"));
        /* 顶部背景色不需要渐变透明 */
        options.n();
        /* 设置分隔线的颜色 */
        options.a(Color.parseColor("#e2e2e2"));
        /* 分隔线不需要透明 */
        options.m();
        /* 设置"取消"按钮文字的颜色 */
        options.f(Color.parseColor("#969696"));
        /* 设置取消按钮无边框 */
        options.q();
        /* 设置确定按钮文字颜色 */
        options.d(Color.parseColor("#515151"));
        /* 确定按钮无边框 */
        options.o();
        /* 设置标题背景色 */
        options.e(Color.parseColor("#515151"));
        /* 设置标题背景无边框 */
        options.p();
        /* 设置激活项和非激活项文字颜色 */
        options.a(Color.parseColor("#000000"), Color.parseColor("#969696"));
        /* 设置分隔线的样式 */
        cn.qqtheme.framework.e.a_2.a_3 lineAttr = new cn.qqtheme.framework.e.a_2.a_3();
        // The divider color matches the separator color set on the options above.
        lineAttr.a(Color.parseColor("#e2e2e2"));
        /* 线需要实线 */
        lineAttr.e();
        /* 线的粗细 */
        lineAttr.a(1.0F);
        options.a(lineAttr);
        options.h(Color.parseColor("#FFFFFF"));
    }
}
