/*
 * Lets a teacher pick one student from a class and returns the choice to the calling activity.
 * start opens the screen for a result, onCreate shows the class name and loads the whole class
 * with an empty search key, and the search icon reloads with the typed key. Each address-book
 * response rebuilds the list adapter, and its listener stores the chosen id and name in public
 * fields. The tick icon in the title bar returns those two values as extras, or shows a toast when
 * nothing has been chosen.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.syraren.mcy.teacher.business.model.Patricarch;
import com.syraren.mcy.teacher.business.model.rsp.AddrBookRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;
import com.syraren.mcy.teacher.module.home.adapter.LeaveStudentsAdapter;

import java.util.List;

/**
 * 请假-选择学生.
 */
public class LeaveStudentActivity extends BaseTitleActivity {
    @BindView(R.id.Search)
    EditText search;
    @BindView(R.id.tvClazzName)
    TextView tvClazzName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvNotName)
    TextView tvNotName;
    /**
     * Replaced by each address-book response; the current adapter is built from it.
     */
    private List<Patricarch> students;
    private String classId;
    /**
     * The empty string means no student chosen yet; both selection fields start empty and are set
     * together by the adapter listener.
     */
    public String selectedStudentId = "";
    public String selectedStudentName = "";


    /**
     * Needs an Activity because the screen is opened for a result with request code 1. The class
     * id and name travel as extras.
     */
    public static void start(Activity context, String classId, String className) {
        Intent intent = new Intent(context, LeaveStudentActivity.class);
        intent.putExtra("CLAZZ_ID", classId);
        intent.putExtra("CLAZZ_NAME", className);
        context.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_leave_student);
        ButterKnife.bind(this);
        setTitleText("选择请假学生");

        // 班级Id
        classId = getIntent().getStringExtra("CLAZZ_ID");
        // 班级Name
        String className = getIntent().getStringExtra("CLAZZ_NAME");
        tvClazzName.setText(className);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        titleBar.setRightIcon(R.drawable.message_tick_icon);
        titleBar.onHelpClickListener = new CommonTitleBar.OnHelpClickListener() {
            @Override
            public void onHelpClick() {
                // The toast appears only while both fields are empty. Once the listener has set
                // them, the result is returned.
                if ("".equalsIgnoreCase(selectedStudentId) && "".equalsIgnoreCase(selectedStudentName)) {
                    ToastUtils.showToast(LeaveStudentActivity.this, "请选择请假的学生!");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("studentId", selectedStudentId);
                    intent.putExtra("name", selectedStudentName);
                    // The result code is the literal 1, not RESULT_OK, so the caller must test for
                    // 1. The chosen values arrive under the extras "studentId" and "name".
                    setResult(1, intent);
                    finish();
                }
            }
        };

        // An empty key requests the whole class; the search click passes the trimmed input
        // instead.
        loadStudents("");
    }

    /**
     * 学生检索
     *
     * @param searchKey 请输入关键字
     */
    private void loadStudents(String searchKey) {
        HttpRequest request = createRequest("/teacher/AddrBook");
        request.addParam("classId", classId);
        request.addParam("searchKey", searchKey);
        request.post();
    }


    @Override
    protected final void onResponse(HttpRequest request, SWTResponse response) {
        super.onResponse(request, response);
        if (response.matchAPI("/teacher/AddrBook", "post")) {
            students = response.parseObject(AddrBookRsp.class).getAddrBookList();
            // A non-empty list shows the recycler and hides the empty message; an empty list does
            // the reverse.
            if (students.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                tvNotName.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                tvNotName.setVisibility(View.VISIBLE);
            }
            // A new adapter is made for every response. The selection fields are not reset, so a
            // student picked before a new search is still returned even if the new list does not
            // contain them.
            LeaveStudentsAdapter adapter = new LeaveStudentsAdapter(this, students);
            recyclerView.setAdapter(adapter);

            // Each tap in the list overwrites the previous choice.
            adapter.listener = (studentId, name) -> {
                selectedStudentId = studentId;
                selectedStudentName = name;
            };
        }
    }

    @OnClick(R.id.imgSearchIcon)
    public void onClick() {
        // Trimming means input of only spaces searches with an empty key, which returns the same
        // whole-class list as the first load.
        loadStudents(search.getText().toString().trim());
    }
}
