/*
 * Collects a leave request for one student of a class and posts it to /teacher/LeaveAdd. Clicks on
 * the four bound rows open the student picker, open a date-and-period picker for the start or end
 * field, or submit. The student id and name come back through onActivityResult, and the two date
 * fields are filled only by the picker callback. submit checks the student, both times and the
 * reason in that order. When the server's reply to the add call arrives, a RefreshEvent is posted
 * on EventBus and the screen closes.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.home.data.RefreshEvent;
import com.syraren.mcy.teacher.module.home.widget.DatePickerWithPeriod;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加请假: a leave entered by the teacher for a student of the class (student, period, reason).
 */
public class LeaveAddActivity extends BaseTitleActivity {
    @BindView(R.id.tvLeaveStudent)
    TextView tvLeaveStudent;
    @BindView(R.id.tvLeaveStart)
    TextView tvLeaveStart;
    @BindView(R.id.tvLeaveEnd)
    TextView tvLeaveEnd;
    @BindView(R.id.etLeaveReason)
    EditText etLeaveReason;

    private String clazzId;
    private String clazzName;
    /**
     * Starts empty so submit can tell that no student has been picked yet; onActivityResult
     * replaces it with the returned id.
     */
    private String studentId = "";

    public static void start(FragmentActivity context, String clazzId, String clazzName) {
        Intent intent = new Intent(context, LeaveAddActivity.class);
        intent.putExtra("CLAZZ_ID", clazzId);
        intent.putExtra("CLAZZ_NAME", clazzName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_leave_add);
        ButterKnife.bind(this);
        setTitleText("添加请假");
        clazzId = getIntent().getStringExtra("CLAZZ_ID");
        clazzName = getIntent().getStringExtra("CLAZZ_NAME");
    }

    @OnClick({R.id.llLeaveStudent, R.id.llLeaveStart, R.id.llLeaveEnd, R.id.btnLeaveSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llLeaveStudent:
                LeaveStudentActivity.start(this, clazzId, clazzName);
                break;
            case R.id.llLeaveStart:
                showPeriodPicker(tvLeaveStart);
                break;
            case R.id.llLeaveEnd:
                showPeriodPicker(tvLeaveEnd);
                break;
            case R.id.btnLeaveSubmit:
                submit();
                break;
        }
    }

    /**
     * Date plus 上午/下午; the pick is shown as "yyyy-MM-dd 上午", the form the server takes.
     */
    private void showPeriodPicker(final TextView target) {
        DatePickerWithPeriod picker = new DatePickerWithPeriod(this);
        picker.setRangeStartToMin();
        picker.setRangeEndToMax();
        Calendar calendar = Calendar.getInstance();
        // Calendar months run from 0 to 11, so one is added before the date is handed over. For
        // example, 15 March gives 2 from Calendar and 3 here. The start field defaults to 上午 and
        // the end field to 下午, so picking today for both gives a span from morning to afternoon.
        picker.setSelectedDateWithPeriod(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), target == tvLeaveStart ? "上午" : "下午");
        picker.setOnDateTimePickedListener(new DatePickerWithPeriod.OnDateTimePickedListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String period) {
                // The year, month and day are joined with dashes and the period is added after a
                // space. This text is later sent unchanged, so its format depends on the strings
                // the picker passes in.
                target.setText(year + "-" + month + "-" + day + " " + period);
            }
        });
        picker.show();
    }

    private void submit() {
        // The times are read back from the views rather than kept in fields, so whatever text the
        // picker last wrote is what gets sent.
        String start = tvLeaveStart.getText().toString();
        String end = tvLeaveEnd.getText().toString();
        // The reason is trimmed, so input made only of spaces counts as empty and is rejected.
        String reason = etLeaveReason.getText().toString().trim();
        // The checks run student, then times, then reason, so only the first missing item is shown
        // in a toast, and no request is sent until all three are present.
        if ("".equals(studentId)) {
            ToastUtils.showToast(this, "请选择请假的学生!");
        } else if ("".equals(start) || "".equals(end)) {
            ToastUtils.showToast(this, "请选择请假时间!");
        } else if ("".equals(reason)) {
            ToastUtils.showToast(this, "请输入请假事由!");
        } else {
            // onResponse matches the reply by this path and method, so the string here must stay
            // identical to the one checked there.
            HttpRequest request = createRequest("/teacher/LeaveAdd");
            request.addParam("studentId", studentId);
            request.addParam("leStartTime", start);
            request.addParam("leEndTime", end);
            request.addParam("leDesc", reason);
            request.post();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LeaveStudentActivity answers request 1 with result code 1.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            studentId = data.getStringExtra("studentId");
            tvLeaveStudent.setText(data.getStringExtra("name"));
        }
    }

    @Override
    protected final void onResponse(HttpRequest request, SWTResponse response) {
        super.onResponse(request, response);
        // onResponse receives every reply this activity gets, and the path check keeps other
        // replies from showing the toast or closing the screen.
        if (response.matchAPI("/teacher/LeaveAdd", "post")) {
            ToastUtils.showToast(this, "添加请假成功");
            // The event is posted before finish, so subscribers can reload their lists while this
            // screen closes.
            EventBus.getDefault().post(new RefreshEvent());
            finish();
        }
    }
}
