/*
 * Shows the teacher's sign-in calendar. The first load posts an empty queryYearMonth; after that,
 * the previous and next buttons move a shared Calendar by one month and request that month as a
 * "yyyy-MM-dd" string. Each successful response fills the streak, record, tip and total texts. It
 * also sets the month header and the calendar view from that Calendar, and installs a day-cell
 * adapter that reads signinRecord's record list.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.view.MCYCalendarWithHeaderView;
import com.syraren.common.view.adapter.MCYCalendarAdapter;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.rsp.SigninCalendarRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.home.widget.CalendarDayView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 签到日历
 */

public class SignCalendarActivity extends BaseTitleActivity {

    @BindView(R.id.tvContinueSignDays)
    TextView tvContinueSignDays;
    @BindView(R.id.tvMaxRecorde)
    TextView tvMaxRecorde;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvTotalSign)
    TextView tvTotalSign;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.calendarView)
    MCYCalendarWithHeaderView calendarView;

    /**
     * Moved by the buttons before their request is sent. The header and the calendar view show
     * this value, not a month read from the response.
     */
    private Calendar calendar;
    private String queryMonth;
    /**
     * Kept in a field so the day-cell adapter reads the latest response each time a cell is built.
     */
    SigninCalendarRsp signinRecord;

    public static void start(Context context) {
        Intent intent = new Intent(context, SignCalendarActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.found_activity_sign_calendar);
        ButterKnife.bind(this);
        calendar = Calendar.getInstance();
        titleBar.setCenterText("签到日历");
        // An empty string is sent as the month for the first load.
        loadCalendar("");
    }

    private void loadCalendar(String month) {
        HttpRequest request = createRequest("/teacher/SigninCalendar");
        request.addParam("userType", "2");
        request.addParam("queryYearMonth", month);
        request.post();
    }

    @OnClick({R.id.ivPrevious, R.id.ivNext})
    public void onClick(View view) {
        // Calendar.add keeps the day of month but clamps it to the new month's length, so the 31st
        // becomes the 30th in a 30-day month. The formatted string then carries that full date.
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
        switch (view.getId()) {
            case R.id.ivPrevious:
                calendar.add(Calendar.MONTH, -1);
                queryMonth = simple.format(calendar.getTime());
                loadCalendar(queryMonth);
                break;

            case R.id.ivNext:
                calendar.add(Calendar.MONTH, 1);
                queryMonth = simple.format(calendar.getTime());
                loadCalendar(queryMonth);
                break;
            default:
                break;
        }
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);

        // Every success is parsed as a calendar response, since this screen sends no other
        // request.
        SigninCalendarRsp item = JSON.parseObject(response.getData(), SigninCalendarRsp.class);
        signinRecord = item;
        // Each count is shown with the "天" suffix; for example, a streak of 5 shows "5天".
        tvContinueSignDays.setText(item.getContinuous() + "天");
        tvMaxRecorde.setText(item.getMaxDays() + "天");
        tvTips.setText(item.getSignInStr());
        tvTotalSign.setText(item.getTotalSignDays() + "天");
        // The header shows only the year and month of the shared Calendar, using the "yyyy年MM月"
        // pattern.
        SimpleDateFormat simple = new SimpleDateFormat("yyyy年MM月");
        tvDate.setText(simple.format(calendar.getTime()));
        calendarView.setCurrentDate(calendar.getTime());
        calendarView.setSeparatorLineColorResId(R.color.line_background);
        // A new adapter is set on each response. Each day view gets the date, its flags and the
        // full record list, and works out its own state from them.
        calendarView.getCalendarView().setCalendarAdapter(new MCYCalendarAdapter() {
            @Override
            public View getView(Date date, int dayOfMonth, boolean notAfterToday, boolean isToday) {
                return new CalendarDayView(SignCalendarActivity.this, date, dayOfMonth, notAfterToday, isToday, signinRecord.getItemRecList());
            }
        });
    }
}
