/*
 * Covers the medication screens: today's and history tabs filtered by a class picker in the title,
 * the chosen class being kept for the next visit, a network error ending pull-to-refresh, and
 * confirming a dose from its details. Both tabs are list fragments reached through the fragment
 * manager and are read through their adapters' data, and the class picker is a dialog whose wheel
 * and confirm button are found through the latest dialog. Every test logs in first.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syraren.common.config.AppConfig;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.MedicationApply;
import com.syraren.mcy.teacher.business.model.MedicationDate;
import com.syraren.mcy.teacher.module.common.base.BaseListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;
import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MedicationTest extends AppTest {

    @Before
    public void logIn() {
        login();
    }

    /**
     * Tab 0 is today's list and tab 1 the history, in the order the fragment manager holds them.
     */
    private static BaseListFragment tab(MedicationApplyActivity activity, int index) {
        return (BaseListFragment) activity.getSupportFragmentManager().getFragments().get(index);
    }

    private static View row(Fragment tab, int position) {
        return row((RecyclerView) tab.getView().findViewById(R.id.recyclerView), position);
    }

    /** The duSno of today's tab rows. */
    private static List<String> today(BaseListFragment tab) {
        List<String> ids = new ArrayList<>();
        for (Object o : tab.adapter.getData()) {
            ids.add(((MedicationApply) o).getDuSno());
        }
        return ids;
    }

    /** Taps the title (the class picker) once the classes are loaded; returns the picker's wheel. */
    private static WheelView openClassPicker(MedicationApplyActivity activity, String title) {
        // The class list arrives by request; until it is set the title tap has no classes to
        // offer.
        waitFor(() -> activity.clazzList != null);
        assertTrue(findShown(activity.titleBar, TextView.class, title).performClick());
        return findShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class, null);
    }

    @Test
    public void todayAndHistoryOfTheChosenClassAndTheChoiceIsKept() {
        MedicationApplyActivity activity = start(MedicationApplyActivity.class);
        BaseListFragment day = tab(activity, 0);
        BaseListFragment history = tab(activity, 1);
        // 全部班级 at first: both classes
        waitFor(() -> today(day).contains("m1") && today(day).contains("m2"));
        waitFor(() -> history.adapter.getData().size() == 1);
        // History rows are grouped by date; m3 is the first record of the only date.
        assertEquals("m3", ((MedicationDate) history.adapter.getData().get(0)).getDrugUseRecord().get(0).getDuSno());
        // the tabs' views are let go and made again, as a pager may do; they still hear the choice
        for (Fragment tab : new Fragment[]{day, history}) {
            activity.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        }
        waitFor(() -> today(day).contains("m1") && history.adapter.getData().size() == 1);

        WheelView wheel = openClassPicker(activity, "全部班级");
        // Index 1 of the wheel is 中二班, the class the new screen below brings back.
        wheel.setSelectedIndex(1);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(findShown(picker.getWindow().getDecorView(), TextView.class, "确定").performClick());
        // Only m2 belongs to 中二班, and its history is empty.
        waitFor(() -> today(day).equals(java.util.Collections.singletonList("m2")));
        waitFor(() -> history.adapter.getData().isEmpty());

        // A new screen starts with the kept class already selected on the wheel.
        MedicationApplyActivity again = start(MedicationApplyActivity.class);
        assertEquals("中二班", openClassPicker(again, "全部班级").getSelectedItem());
    }

    @Test
    public void aNetworkErrorEndsThePullToRefresh() {
        MedicationApplyActivity activity = start(MedicationApplyActivity.class);
        BaseListFragment day = tab(activity, 0);
        waitFor(() -> today(day).contains("m1"));
        PtrFrameLayout ptr = day.getView().findViewById(R.id.ptrFrameLayout);
        // no waits or scroll animations: the test's clock stands still
        ptr.setLoadingMinTime(0);
        ptr.setDurationToCloseHeader(0);
        ptr.setDurationToClose(0);
        // Port 1 on the local host is not listening, so the refresh request fails.
        AppConfig.baseUrl = "http://127.0.0.1:1"; // no server answers
        // autoRefresh shows the refreshing state at once; the wait then checks the error path
        // turns it off.
        ptr.autoRefresh(true);
        assertTrue(ptr.isRefreshing());
        waitFor(() -> !ptr.isRefreshing());
    }

    @Test
    public void confirmingTheDoseMarksItGiven() {
        MedicationApplyActivity activity = start(MedicationApplyActivity.class);
        BaseListFragment day = tab(activity, 0);
        waitFor(() -> today(day).contains("m2"));
        assertEquals("未用药", ((TextView) row(day, today(day).indexOf("m2")).findViewById(R.id.tvState)).getText().toString());
        row(day, today(day).indexOf("m2")).performClick();
        MedicationDetailsActivity details = start(MedicationDetailsActivity.class, next(activity));
        waitFor(() -> "刘小军".contentEquals(((TextView) details.findViewById(R.id.tvName)).getText()));
        assertEquals("午睡后喝止咳糖浆5毫升", ((TextView) details.findViewById(R.id.tvMedicineContent)).getText().toString());

        click(details, R.id.btnMedication);
        // The confirm dialog must be accepted before the dose is sent.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnDetermine).performClick());
        waitFor(details::isFinishing);
        synchronized (server.data()) {
            // The server appends the teacher who gave the dose to the medication's given list.
            JSONObject given = server.data().get("medications", "duSno", "m2").getJSONArray("given").getJSONObject(0);
            assertEquals("李老师", given.getString("name"));
        }
        // The list refreshes after the details close; duFlag "1" marks the dose as given and the
        // row text follows it.
        waitFor(() -> "1".equals(((MedicationApply) day.adapter.getData().get(today(day).indexOf("m2"))).getDuFlag()));
        assertEquals("已用药", ((TextView) row(day, today(day).indexOf("m2")).findViewById(R.id.tvState)).getText().toString());
    }
}
