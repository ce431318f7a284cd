/*
 * Text helpers: Chinese relative-time strings for timestamps, a check for blank or "null" text, a
 * mobile number pattern, and input filters that cap field length and drop a typed space. There are
 * two relative-time paths. toRelativeTime parses a yyyy-MM-dd HH:mm:ss string and measures from
 * now, while formatTimeAgo measures between two given dates with its own thresholds and formats.
 */
package com.syraren.mcy.teacher.module.common.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public final class TimeTextUtils {

    /** 日期格式化对象 */
    private static final DateFormat dateFormat
            = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 转换时间为相对时间
     * @param dateStr 时间字符串
     * @return 相对时间字符串
     */
    public static String toRelativeTime(String dateStr) {
        long time;
        try {
            // A string that cannot be parsed falls back to now, so it shows as 刚刚.
            time = TimeTextUtils.dateFormat.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            time = System.currentTimeMillis();
        }
        return TimeTextUtils.formatElapsed(time);
    }

    private static String formatElapsed(long timestamp) {

        // Whole seconds since timestamp; a future time gives a negative value and also ends at 刚刚.
        long secondsPast = (System.currentTimeMillis() - timestamp) / 1000;
        String text;
        /* 是否为昨天 */
        if (secondsPast > 86400) {
            Calendar now = Calendar.getInstance();
            now.setTime(new Date(System.currentTimeMillis()));
            Calendar then = Calendar.getInstance();
            then.setTime(new Date(timestamp));
            // Yesterday means the same year and a day of year one less. Otherwise, as for 3 days
            // ago or for 31 December seen on 1 January, the full date is shown.
            boolean isYesterday = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && then.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == -1;
            text = isYesterday ? "昨天" : dateFormat.format(new Date(timestamp));
        } else {
            /* 按照小时计算是否为今天 */
            if (secondsPast > 3600) {
                // Integer division rounds down, so 9000 seconds gives 2小时前; exactly 3600 seconds
                // is not over the bound and becomes 60分钟前.
                text = TimeTextUtils.formatWithCount("%s小时前", (int) (secondsPast / 3600));
            } else {
                if (secondsPast > 60) {
                    text = TimeTextUtils.formatWithCount("%s分钟前", (int) (secondsPast / 60));
                } else {
                    text = "刚刚";
                }
            }
        }
        return text;
    }

    private static String formatWithCount(String textFormatter, int count) {

        return String.format(Locale.getDefault(), textFormatter, count);
    }

    /**
     * 将时间转换为相对时间
     * @param date 日期
     * @param curDate 参照日期
     * @return 相对时间
     */
    public static String formatTimeAgo(Date date, Date curDate) {
        if (date == null) {
            return null;
        }
        /* 计算日期差，以毫秒为单位 */
        long duration = curDate.getTime() - date.getTime();
        // The divisions reduce to whole days divided by 28, so style 3, the full date with year,
        // starts at 336 days, since 336/28 = 12 > 11.
        if (((((duration / 1000) / 60) / 60) / 24) / 7 / 4 > 11) {
            return TimeTextUtils.formatByStyle(curDate, date, 3);
        } else if (((duration / 1000) / 60) / 60 / 24 > 1) {
            return TimeTextUtils.formatByStyle(curDate, date, 2);
        } else if ((duration / 1000 / 60 / 60) > 0) {
            return TimeTextUtils.formatByStyle(curDate, date, 1);
        } else if ((duration / 1000 / 60) > 0) {
            // For example, 150000 ms is 2 whole minutes, giving 2分钟前.
            return (duration / 1000 / 60) + "分钟前";
        } else if ((duration / 1000) > 5) {
            return "刚刚";
        } else if ((duration / 1000) < 6) {
            return "刚刚";
        } else {
            return null;
        }
    }

    /**
     * 根据样式格式化显示的日期
     * @param curDate 参照的日期
     * @param date 日期
     * @param style 样式
     * @return 格式化后的日期
     */
    private static String formatByStyle(Date curDate, Date date, int style) {

        String time;
        switch (style) {
            case 1:
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd");
                // Style 1 compares only the day of month: when the days match it shows the time
                // alone, otherwise month-day with time.
                String currentDayStr = sdf1.format(curDate);
                String dayStr = sdf1.format(date);
                if (currentDayStr.equals(dayStr)) {
                    sdf1 = new SimpleDateFormat("HH:mm");
                    time = sdf1.format(date);
                } else {
                    sdf1 = new SimpleDateFormat("MM-dd HH:mm");
                    time = sdf1.format(date);
                }
                break;
            case 2:
                SimpleDateFormat sdf2 = new SimpleDateFormat("yy");
                // Style 2 compares two-digit years and leaves out the year when they match.
                String yearStr = sdf2.format(date);
                String currentYearStr = sdf2.format(curDate);
                if (currentYearStr.equals(yearStr)) {
                    sdf2 = new SimpleDateFormat("MM-dd HH:mm");
                    time = sdf2.format(date);
                } else {
                    sdf2 = new SimpleDateFormat("yy-MM-dd HH:mm");
                    time = sdf2.format(date);
                }
                break;
            case 3:
                SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                time = sdf3.format(date);
                break;
            default:
                time = "";
        }
        return time;
    }

    /**
     * 如果字符串为空、只包含whitespace或只由"null"组成则返回空字符串
     * @param sourceText 要检查的原字符串
     * @return 字符串
     */
    public static String emptyIfNull(String sourceText) {

        if (sourceText == null) {
            return "";
        } else if (sourceText.length() == 0) {
            return "";
        } else if (sourceText.trim().length() == 0) {
            return "";
        } else if (sourceText.equals("null")) {
            return "";
        }
        // Removing every "null" and comparing the rest with the comma count catches text made only
        // of "null" entries. "null,null" leaves "," of length 1, and the split gives 2 parts, so 1
        // comma and "" is returned.
        String processed = sourceText.replace("null", "");
        String[] arr = sourceText.split(",");
        int nullCount = arr.length - 1;
        if (processed.length() == nullCount) {
            return "";
        }
        return sourceText;
    }

    /**
     * 是否是手机号码
     * @param phoneNumber 电话号码
     * @return true 手机号码
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        // Eleven digits: 13, 14, 16, 17 or 18 followed by any digit, or 15 followed by any digit
        // but 4, then 8 more digits.
        String telRegex = "^((13[0-9])|(17[0-9])|(16[0-9])|(14[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$";
        /* 匹配手机号码 */
        return Pattern.compile(telRegex).matcher(phoneNumber).matches();
    }

    /**
     * 限制输入框输入最大长度为11，且不允许输入空格
     * @param editText 输入框
     */
    public static void setPhoneLengthFilter(final EditText editText) {

        // setFilters replaces any existing filters. Only a lone space is rejected, and text beyond
        // 11 characters, typed or pasted, is cut off.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only an input that is exactly one space is dropped; pasted text that contains
                // spaces passes through.
                if (source.equals(" ")) {
                    return "";
                }
                // LengthFilter keeps only as many new characters as fit within 11 in the result.
                return new InputFilter.LengthFilter(11).filter(source, start, end, dest, dstart, dend);
            }
        }});
    }

    /**
     * 限制输入框输入最大长度为16，且不允许输入空格
     * @param editText 输入框
     */
    public static void setMaxLength16Filter(final EditText editText) {

        // Works like the phone filter but caps text at 16 characters; it also replaces any
        // existing filters.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    return "";
                }
                return new InputFilter.LengthFilter(16).filter(source, start, end, dest, dstart, dend);
            }
        }});
    }
}
