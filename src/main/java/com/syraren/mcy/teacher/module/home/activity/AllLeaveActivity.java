/*
 * Shows a list of classes bound through ButterKnife, requests the class leave records each time
 * the screen resumes, and fills the adapter from the matching response in onResponse. A tap on a
 * row passes that class's id and name to LeaveActivity.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.rsp.ClassLeRecordRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.home.adapter.AllLeaveAdapter;

/**
 * 请假 - 班级列表: the teacher's classes with today's leave count; a class opens its leave screen.
 */
public class AllLeaveActivity extends BaseTitleActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AllLeaveAdapter adapter;

    /**
     * No extras are needed, since the list is loaded by a request on every resume.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AllLeaveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_all_leave);
        // Must follow setContentView so the recyclerView id can be found in the inflated layout.
        ButterKnife.bind(this);
        setTitleText("请假");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AllLeaveAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast to LeRecordViews holds because the adapter is fed only from
                // getLeRecordViews results.
                ClassLeRecordRsp.LeRecordViews info = (ClassLeRecordRsp.LeRecordViews) adapter.getItem(position);
                LeaveActivity.start(AllLeaveActivity.this, info.getClassId(), info.getClassName());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded on every return, so the counts and dots follow reviews and added leaves.
        createRequest("/teacher/ClassLeRecord").post();
    }

    @Override
    protected final void onResponse(HttpRequest request, SWTResponse response) {
        // The base handler runs first; this class then acts only on the ClassLeRecord post
        // response and ignores all others.
        super.onResponse(request, response);
        if (response.matchAPI("/teacher/ClassLeRecord", "post")) {
            // setNewData replaces the whole list, so each resume shows a fresh snapshot instead of
            // appending to the old one.
            adapter.setNewData(response.parseObject(ClassLeRecordRsp.class).getLeRecordViews());
        }
    }
}
