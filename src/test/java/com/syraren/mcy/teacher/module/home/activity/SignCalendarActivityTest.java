/*
 * Compares the sign-in calendar with the server's sign-in rows for teacher t1: the streak, best
 * streak and total counters, the tip, and which day cells carry the signed mark in this month and,
 * after paging back, last month. Expected values are worked out from the same server rows and
 * today's date, so the test holds whichever day it runs.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;

import org.junit.Test;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;

public class SignCalendarActivityTest extends AppTest {

    /** The day numbers whose cell shows the signed mark. */
    private static Set<String> markedDays(View view) {
        Set<String> days = new HashSet<>();
        View sign = view.findViewById(R.id.imgSignIcon);
        if (view.getId() == R.id.llDayBg) {
            if (sign.getVisibility() == View.VISIBLE) {
                days.add(((TextView) view.findViewById(R.id.tvDay)).getText().toString());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                days.addAll(markedDays(((ViewGroup) view).getChildAt(i)));
            }
        }
        return days;
    }

    /**
     * Keeps only dates in the month and year of the given date and turns them into day numbers
     * without padding, for example the 5th becomes "5", as the cells show them.
     */
    private static Set<String> signedDaysOf(Set<LocalDate> signed, LocalDate month) {
        Set<String> days = new HashSet<>();
        for (LocalDate d : signed) {
            if (d.getYear() == month.getYear() && d.getMonth() == month.getMonth()) {
                days.add(String.valueOf(d.getDayOfMonth()));
            }
        }
        return days;
    }

    @Test
    public void thisAndLastMonthShowSignedDaysAndStreaks() {
        login();
        Set<LocalDate> signed = new HashSet<>();
        for (JSONObject s : server.data().where("signins", "teacherId", "t1")) {
            signed.add(LocalDate.parse(s.getString("signinDate")));
        }
        LocalDate today = LocalDate.now();
        // the seed signed the two days before today; today counts when signed already
        int streak = signed.contains(today) ? 3 : 2;

        SignCalendarActivity calendar = start(SignCalendarActivity.class);
        waitFor(() -> !text(calendar, R.id.tvTips).isEmpty());
        assertEquals(streak + "天", text(calendar, R.id.tvContinueSignDays));
        assertEquals(streak + "天", text(calendar, R.id.tvMaxRecorde));
        // The total counts every sign-in date, not only those in the current streak.
        assertEquals(signed.size() + "天", text(calendar, R.id.tvTotalSign));
        assertEquals("已连续签到" + streak + "天", text(calendar, R.id.tvTips));
        View grid = calendar.findViewById(R.id.calendarView);
        assertEquals(signedDaysOf(signed, today), markedDays(grid));

        click(calendar, R.id.ivPrevious);
        LocalDate last = today.minusMonths(1);
        // Month numbers are padded to two digits, so March becomes "03" in the header label.
        String label = String.format("%d年%02d月", last.getYear(), last.getMonthValue());
        waitFor(() -> text(calendar, R.id.tvDate).equals(label));
        assertEquals(signedDaysOf(signed, last), markedDays(grid));
    }
}
