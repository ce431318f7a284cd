package com.syraren.common.view.adapter;

import android.view.View;

import java.util.Date;

/**
 * 日历格受点击，缓存view替换
 *
 */
public interface MCYCalendarAdapter {
    /**
     * 返回的view可缓存，可能是缓存的也可能不是
     *
     * @param date       日期
     * @param position   位置
     * @param isSelected 是否被选中
     * @param enable     是否可点击
     */
    View getView(Date date, int position, boolean isSelected, boolean enable);
}
