/*
 * Turns a timestamp string into relative display text by parsing it with a fixed pattern and
 * passing the date, together with the current time, to TimeTextUtils.
 */
package com.syraren.mcy.teacher.module.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期显示工具
 */
public final class DateUtils {

    /**
     * 将发布时间转换为相对时间 (刚刚, N分钟前, HH:mm, MM-dd HH:mm ...)
     * @param dateStr 时间字符串 yyyy-MM-dd HH:mm:ss
     * @return 相对时间; a string in another format is returned as it is
     */
    public static String formatDate(String dateStr) {
        try {
            // A formatter is created per call, so no SimpleDateFormat, which is not thread-safe,
            // is shared between callers.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStr);
            return TimeTextUtils.formatTimeAgo(date, new Date());
        } catch (ParseException e) {
            return dateStr;
        }
    }
}
