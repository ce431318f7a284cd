/*
 * Draws one day cell of a sign-in calendar. The constructor clears the time part of the given
 * date, stores the flags and records, and inflates and styles the cell at once. The cell's icons
 * come from matching the day against each sign-in record's yyyy-MM-dd date. A match shows the sign
 * mark, adds the multiple-sign mark when the record counts more than one sign, and shows a gift
 * instead of the sign mark while buds remain unchecked.
 */
package com.syraren.mcy.teacher.module.home.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.CalenderRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

// 日历显示
public final class CalendarDayView extends LinearLayout {

    /**
     * Only the number drawn as text; matching against records uses date instead.
     */
    private int day;    // 日期
    private Date date; // 日期对象
    ImageView pastIcon, signIcon, giftIcon;
    TextView dayText;

    LinearLayout dayBackground;

    Activity activity;
    private boolean useDarkText; // 工作日是否使用深色文字
    private boolean highlighted; // 是否高亮背景
    private List<CalenderRecord> signRecords; // 签到记录

    public CalendarDayView(Activity context, Date date, int day, boolean useDarkText, boolean highlighted, List<CalenderRecord> signRecords) {
        super(context);
        this.activity = context;
        // Clearing hour, minute, second and millisecond leaves date at local midnight, the same
        // instant SimpleDateFormat gives for a yyyy-MM-dd string, so updateDayView can compare the
        // two by milliseconds.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        this.date = calendar.getTime();
        this.day = day;
        this.useDarkText = useDarkText;
        this.highlighted = highlighted;
        this.signRecords = signRecords;
        updateDayView();
    }

    /**
     * Stores the value only; the cell drawn in the constructor is not restyled by these setters.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public void setSignRecordList(List<CalenderRecord> list) {
        this.signRecords = list;
    }

    /**
     * 更新日期Dots
     */
    private void updateDayView() {
        //日历显示等样式
        LayoutInflater.from(getContext()).inflate(R.layout.found_calendar_day_layout, this, true);
        pastIcon = (ImageView) findViewById(R.id.imgPastIcon);
        dayText = (TextView) findViewById(R.id.tvDay);
        giftIcon = (ImageView) findViewById(R.id.imgGiftIcon);
        signIcon = (ImageView) findViewById(R.id.imgSignIcon);
        dayBackground = (LinearLayout) findViewById(R.id.llDayBg);
        // Defaults before records are read: the past icon is hidden but keeps its space
        // (INVISIBLE), the gift and sign icons take none (GONE), and the text has the default
        // color.
        pastIcon.setVisibility(INVISIBLE);
        giftIcon.setVisibility(GONE);
        signIcon.setVisibility(GONE);
        dayText.setTextColor(getResources().getColor(R.color.line_background));
        // Concatenating with "" turns the int into text, e.g. 7 gives "7"; passing the int itself
        // to setText would be read as a resource id.
        dayText.setText("" + day);
        if (highlighted) {
            dayBackground.setBackgroundResource(R.color.bg_color_FEF8E2);
        } else {
            dayBackground.setBackgroundResource(R.color.bg_fffffff);
        }
        // 更改部分日期的显示样式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The color choice sits inside the loop, so it runs only when there is at least one
        // record; with an empty list the day keeps the default color set above. Every record
        // yields the same color, since it depends only on date and useDarkText.
        for (CalenderRecord qd : signRecords) {
            String qdDateStr = qd.getSigninDate();
            try {
                Date qdDate = simpleDateFormat.parse(qdDateStr);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Weekend days take text_color_fe790d ahead of useDarkText; other days use
                // text_found_323232 when useDarkText is set, otherwise line_background.
                if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                            dayText.setTextColor(getResources().getColor(R.color.text_color_fe790d));
                } else if (useDarkText) {
                            dayText.setTextColor(activity.getResources().getColor(R.color.text_found_323232));
                }else{
                    dayText.setTextColor(activity.getResources().getColor(R.color.line_background));
                }

                // Equal milliseconds mean the same calendar day, because both sides sit at local
                // midnight.
                if (this.date.getTime() == qdDate.getTime()) {
                    signIcon.setVisibility(VISIBLE);
                    if (qd.getTimes() > 1) {
                        pastIcon.setVisibility(VISIBLE);
                        pastIcon.setImageResource(R.drawable.found_signin_calender_multiple_bg);
                    }
                    // The gift replaces the sign icon, so a matched day shows one or the other;
                    // the multiple-sign icon is set independently.
                    if (qd.getWinBuds() > 0 && !qd.getIsChecked()) {
                        giftIcon.setVisibility(VISIBLE);
                        signIcon.setVisibility(GONE);
                    }
                }
            } catch (ParseException e) {
                // A record whose date fails to parse is skipped, and no color is set for it.
                e.printStackTrace();
            }
        }
    }
}
