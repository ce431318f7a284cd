/*
 * Exercises the morning-check screens end to end against the in-process test server. It covers
 * searching students by name or by scanned code, entering a check and seeing it again, filtering
 * the records list by name and class, and opening a record's details. Every test logs in first,
 * then starts activities and drives them through the AppTest helpers (start, type, click, next,
 * waitFor). Rows are read from the adapter data of each screen's recycler view after a forced
 * layout, so data index i is taken to be child i on screen. The one test that seeds a check
 * changes the server's data under its lock and removes the check at the end.
 */
package com.syraren.mcy.teacher.module.check.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Student;
import com.syraren.mcy.teacher.business.model.check.MCRecord;
import com.syraren.mcy.teacher.business.model.check.Symptom;
import com.syraren.server.Data;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MorningCheckTest extends AppTest {

    /**
     * Runs before every test, so every screen a test opens has a logged-in session behind it.
     */
    @Before
    public void logIn() {
        login();
    }

    /**
     * Measures and lays out the list at an exact 480x4000 so that its child views exist. Without a
     * layout a RecyclerView has no children and getChildAt returns null. The tall height lets
     * every row of these short lists be laid out at once, which tapRow relies on.
     */
    private static RecyclerView list(Activity activity) {
        RecyclerView view = activity.findViewById(R.id.recyclerView);
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
        return view;
    }

    private static List<Object> items(Activity activity) {
        // The screens use a BaseQuickAdapter, and its backing data holds Student, MCRecord or
        // Symptom objects depending on the screen.
        return ((com.chad.library.adapter.base.BaseQuickAdapter) list(activity).getAdapter()).getData();
    }

    /** Taps the list row whose item satisfies the test. */
    private static void tapRow(Activity activity, java.util.function.Predicate<Object> test) {
        List<Object> items = items(activity);
        // Uses the data index as the child index. That only holds while every row fits in the
        // 4000-pixel layout and the adapter adds no header row.
        for (int i = 0; i < items.size(); i++) {
            if (test.test(items.get(i))) {
                // The row's click must be handled, or the assertion fails.
                assertTrue(list(activity).getChildAt(i).performClick());
                return;
            }
        }
        // Reached only when no item matches, so a wrong predicate fails the test instead of
        // silently doing nothing.
        throw new AssertionError("no such row");
    }

    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (Object o : items(activity)) {
            // Any item that is not a Student is cast to MCRecord, so this helper fits the check
            // and records screens only. On the symptom list it would throw ClassCastException.
            names.add(o instanceof Student ? ((Student) o).getName() : ((MCRecord) o).getMcStuName());
        }
        return names;
    }

    private static MorningCheckActivity search(String name) {
        // Starts a fresh check screen, searches for the keyword and returns only after at least
        // one row has arrived, so callers pass names known to match.
        MorningCheckActivity check = start(MorningCheckActivity.class);
        type(check, R.id.edtKeyword, name);
        click(check, R.id.imgSearchIcon);
        waitFor(() -> !items(check).isEmpty());
        return check;
    }

    @Test
    public void findStudentByNameAndByQrCode() {
        MorningCheckActivity check = search("小红");
        // A partial name finds exactly one student, and the row shows the full name.
        assertEquals("[张小红]", names(check).toString());

        click(check, R.id.llScan);
        // The intent the check screen started for scanning is started by hand to see the scanner
        // view. Its result is then delivered back to the check screen as if the scanner had
        // finished.
        Intent scan = next(check);
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        ScanActivity scanner = start(ScanActivity.class, scan);
        assertTrue(scanner.findViewById(R.id.zxing_barcode_scanner).isShown());
        // The scanned code travels under the SCAN_RESULT extra, and the list is expected to switch
        // to the single student with that code.
        shadowOf(check).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "S0003"));
        waitFor(() -> names(check).toString().equals("[刘小军]"));

        type(check, R.id.edtKeyword, "无此人");
        click(check, R.id.imgSearchIcon);
        // A keyword matching nobody shows the include view with its no-result message instead of
        // rows.
        waitFor(() -> check.findViewById(R.id.include).getVisibility() == View.VISIBLE);
        assertEquals("没有找到您搜索的学生", ((TextView) check.findViewById(R.id.tvNoData)).getText().toString());
    }

    @Test
    public void recordMorningCheckThenItShowsForStudentAndInRecords() {
        MorningCheckActivity check = search("王小明");
        // The search yields a single row, so a predicate that accepts anything taps it.
        tapRow(check, o -> true);
        Intent enterIntent = next(check);
        MorningCheckEnterActivity enter = start(MorningCheckEnterActivity.class, enterIntent);
        // The seeded data gives five symptom rows, and the later index into items relies on that
        // order.
        waitFor(() -> items(enter).size() == 5);

        click(enter, R.id.btnSave);
        // Saving with no symptom chosen is refused with a toast, and the screen stays open.
        assertEquals("请至少选择一项异常症状", ShadowToast.getTextOfLatestToast());

        tapRow(enter, o -> ((Symptom) o).getSyName().equals("发热"));
        tapRow(enter, o -> ((Symptom) o).getSyName().equals("咳嗽"));
        // Once symptoms are chosen, the input block for temperature and treatment is shown.
        assertTrue(enter.findViewById(R.id.llInput).isShown());
        type(enter, R.id.edtTemperature, "38.2");
        // The plus and minus buttons step the temperature by 0.1: 38.2 becomes 38.3 and then 38.2
        // again.
        click(enter, R.id.ivAdd);
        assertEquals("38.3", text(enter, R.id.edtTemperature));
        click(enter, R.id.ivSub);
        assertEquals("38.2", text(enter, R.id.edtTemperature));
        click(enter, R.id.btnHospital);
        click(enter, R.id.btnTreatment);
        type(enter, R.id.edtTreatment, "社区医院就诊");
        click(enter, R.id.btnSave);
        // The screen finishing is the sign that the save was accepted.
        waitFor(enter::isFinishing);

        JSONObject stored = null;
        // The student may have several stored checks. The loop keeps the last one dated today,
        // which is the one just saved.
        for (JSONObject r : server.data().where("checks", "studentId", "s1")) {
            if (r.getString("mcDateTime").startsWith(Data.today())) {
                stored = r;
            }
        }
        assertNotNull(stored);
        // The stored fields are the wire values of the entry: symptom ids joined by commas, the
        // temperature as text, visit flag 1 and direction code 3.
        assertEquals("2,3", stored.getString("syIds"));
        assertEquals("38.2", stored.getString("mcTemperature"));
        assertEquals("1", stored.getString("mcVisitFlag"));
        assertEquals("社区医院就诊", stored.getString("mcVisitDesc"));
        assertEquals("3", stored.getString("mcDirection"));

        // Starting the entry screen again with the same intent loads today's check. The
        // temperature, the selected hospital button, the treatment text and the second symptom's
        // flag therefore come back filled in.
        MorningCheckEnterActivity again = start(MorningCheckEnterActivity.class, enterIntent);
        waitFor(() -> items(again).size() == 5);
        assertEquals("38.2", ((TextView) again.findViewById(R.id.edtTemperature)).getText().toString());
        assertTrue(again.findViewById(R.id.btnHospital).isSelected());
        assertEquals("社区医院就诊", ((TextView) again.findViewById(R.id.edtTreatment)).getText().toString());
        assertTrue(((Symptom) items(again).get(1)).isFlag());

        MorningCheckListActivity records = start(MorningCheckListActivity.class);
        waitFor(() -> names(records).contains("王小明"));
        MCRecord record = (MCRecord) items(records).get(names(records).indexOf("王小明"));
        // The records list joins symptom names with the 、 separator and shows the direction as a
        // label rather than its code.
        assertEquals("发热、咳嗽", record.getMcSymptom());
        assertEquals("38.2", record.getMcTemperature());
        assertEquals("医院", record.getMcDirection());
    }

    @Test
    public void recordsFilteredByClassAndNameAndClassRemembered() {
        MorningCheckActivity check = start(MorningCheckActivity.class);
        // the title bar is built in code: its one image is the records icon
        View icon = find(check.titleBar, android.widget.ImageView.class, null);
        // Clicking the icon starts the records screen; that intent is then started by hand.
        assertTrue(icon.performClick());
        Intent intent = next(check);
        MorningCheckListActivity records = start(MorningCheckListActivity.class, intent);
        // Both seeded records must be loaded before filtering. Then the later absence of one
        // proves the filter worked, and not that loading was slow.
        waitFor(() -> names(records).containsAll(java.util.Arrays.asList("张小红", "刘小军")));

        type(records, R.id.edtKeyword, "小红");
        click(records, R.id.imgSearchIcon);
        // The test first waits for the other student to disappear and then checks every remaining
        // row. This confirms that the name filter replaced the list rather than only adding to it.
        waitFor(() -> !names(records).contains("刘小军"));
        assertTrue(names(records).stream().allMatch("张小红"::equals));

        // The keyword is cleared first, so the class filter alone decides the rows.
        type(records, R.id.edtKeyword, "");
        pickClass(records, "中二班");
        waitFor(() -> names(records).contains("刘小军"));
        for (Object o : items(records)) {
            assertEquals("中二班", ((MCRecord) o).getMcClassName());
        }

        // A newly started records screen opens its picker on the class chosen before. This shows
        // the choice outlives the first screen.
        MorningCheckListActivity reopened = start(MorningCheckListActivity.class);
        waitFor(() -> !names(reopened).isEmpty());
        assertTrue(withText(reopened.titleBar, "全部班级").performClick());
        NumberPicker wheel = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, null);
        assertEquals("中二班", wheel.getDisplayedValues()[wheel.getValue()]);
    }

    /** Opens the class picker from the title bar, turns the wheel to the class and confirms. */
    private static void pickClass(MorningCheckListActivity records, String className) {
        // classList is filled by the screen's own request, and the picker can only offer classes
        // once it is set.
        waitFor(() -> records.classList != null);
        assertTrue(withText(records.titleBar, "全部班级").performClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        NumberPicker wheel = find(root, NumberPicker.class, null);
        // The wheel's value is an index into its displayed values, so the class is located by its
        // position in that array.
        wheel.setValue(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(className));
        assertTrue(withText(root, "确定").performClick());
        // Runs the main looper's pending work so that the work following the confirm click is
        // queued before the caller waits.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void recordDetailsShowItsSymptoms() {
        MorningCheckListActivity records = start(MorningCheckListActivity.class);
        waitFor(() -> names(records).contains("刘小军"));
        tapRow(records, o -> ((MCRecord) o).getMcStuName().equals("刘小军"));
        MorningCheckDetailActivity detail = start(MorningCheckDetailActivity.class, next(records));
        waitFor(() -> !items(detail).isEmpty());
        List<String> rows = new ArrayList<>();
        RecyclerView view = list(detail);
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView title = view.getChildAt(i).findViewById(R.id.txtTitle);
            TextView value = view.getChildAt(i).findViewById(R.id.txtValue);
            // Each detail row becomes its title, plus = and the value when the value view is
            // shown. Symptom rows carry only a title, so the expected list mixes both forms.
            rows.add(title.getText() + (value.isShown() ? "=" + value.getText() : ""));
        }
        assertEquals("[发热, 流涕, 体温=37.8, 是否就诊=否, 去向=家]", rows.toString());
        start(MorningCheckDetailActivity.class); // opened without a record: an empty list
    }

    @Test
    public void todaysRecordWithATreatmentButNoDescriptionOpens() {
        // Seeds a check for today with an empty temperature, visit flag 1 and no visit
        // description. Opening it must still select the treatment button.
        JSONObject record = new JSONObject(true).fluentPut("mcId", 990).fluentPut("studentId", "s4")
                .fluentPut("mcDateTime", Data.now()).fluentPut("mcTemperature", "").fluentPut("syIds", "1")
                .fluentPut("mcVisitFlag", "1").fluentPut("mcDirection", "2").fluentPut("teacherId", "t1");
        // Like every change to the server's data in these tests, the insert is made while holding
        // the data's lock.
        synchronized (server.data()) {
            server.data().list("checks").add(record);
        }
        MorningCheckActivity check = search("陈小雨");
        tapRow(check, o -> true);
        MorningCheckEnterActivity enter = start(MorningCheckEnterActivity.class, next(check));
        waitFor(() -> items(enter).size() == 5);
        assertTrue(enter.findViewById(R.id.btnTreatment).isSelected());
        synchronized (server.data()) {
            // Removes the seeded check so that other tests see the usual data.
            server.data().list("checks").remove(record);
        }
    }
}
