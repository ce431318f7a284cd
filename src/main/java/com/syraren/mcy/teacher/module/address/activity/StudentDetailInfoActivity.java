/*
 * Shows one student's details and a row for each parent, and lets the teacher message, call,
 * configure or invite each parent. onCreate posts GetUserAndChildInfo with the student id from the
 * launching intent and sets up the parent list. onRequestSucceeded later fills the header and
 * list, keeps the child in childInfo and keeps its id in studentId. The row-click listener reads
 * those fields, so messaging and settings do nothing until a response with a child has arrived. An
 * invite posts AddrBookInvite, and its success shows a toast and redraws the rows.
 */
package com.syraren.mcy.teacher.module.address.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.common.view.SWTImageView;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.ChildInfo;
import com.syraren.mcy.teacher.business.model.ParentInfo;
import com.syraren.mcy.teacher.business.model.rsp.GetUserInfoRsp;
import com.syraren.mcy.teacher.module.address.adapter.StudentFriendsAdapter;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.message.activity.SendLeavewordActivity;

import java.util.ArrayList;

public class StudentDetailInfoActivity extends BaseTitleActivity {
    /**
     * Set only from the loaded child's getStudentId, not from the intent extra; the invite request
     * sends this value.
     */
    String studentId;
    /**
     * Phone of the parent row tapped last; it is overwritten on every child click, before the
     * switch runs.
     */
    String phoneNumber;

    @BindView(R.id.ivAvatar)
    SWTImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.studentRV)
    RecyclerView studentRV;

    private StudentFriendsAdapter adapter;

    /**
     * Each invite on this screen appends studentId, and the whole list is sent each time, so after
     * two invites it holds two entries.
     */
    ArrayList<String> invitedStudentIds = new ArrayList<>();
    ChildInfo childInfo;

    /**
     * Launches this screen; the "studentId" extra key must match the one read in onCreate.
     */
    public static void start(Context context, String studentId) {
        Intent intent = new Intent(context, StudentDetailInfoActivity.class);
        intent.putExtra("studentId", studentId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_activity_student_detail_info);
        ButterKnife.bind(this);
        titleBar.setCenterText("详细资料");
        String extraStudentId = getIntent().getStringExtra("studentId");

        // Only the intent extra is sent here; the id later used for invites comes from the
        // response instead.
        HttpRequest request = createRequest("/teacher/GetUserAndChildInfo");
        request.addParam("studentId", extraStudentId);
        request.post();

        studentRV.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StudentFriendsAdapter();
        studentRV.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because this adapter's rows are only the ParentInfo list passed
                // to setNewData.
                ParentInfo parentInfo = (ParentInfo) adapter.getItem(position);
                phoneNumber = parentInfo.getPhone();
                switch (view.getId()) {
                    case R.id.llSendMsg:
                        // childInfo holds the child from the last GetUserAndChildInfo response; without
                        // it there is no child to write about.
                        if (parentInfo.isActivated() && childInfo != null) {   // 绑定状态,可以发消息
                            SendLeavewordActivity.start(StudentDetailInfoActivity.this,
                                    childInfo.getId(),
                                    childInfo.getName(),
                                    parentInfo.getRole(),
                                    parentInfo.getId());
                        }
                        break;
                    case R.id.llPhone:
                        // A call is placed only when CALL_PHONE is already granted; otherwise this
                        // tap requests the permission (code 23) and places no call.
                        if (ContextCompat.checkSelfPermission(StudentDetailInfoActivity.this, android.Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Android returns true here after an earlier denial, so the user first
                            // sees an explanation dialog and the request goes out only if they
                            // press 确定.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(StudentDetailInfoActivity.this,
                                    android.Manifest.permission.CALL_PHONE)) {
                                new AlertDialog.Builder(StudentDetailInfoActivity.this).setTitle("申请权限").setMessage("我需要拥有拨打权限，去完成...")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                ActivityCompat.requestPermissions(StudentDetailInfoActivity.this,
                                                        new String[]{android.Manifest.permission.CALL_PHONE},
                                                        23);
                                            }
                                        }).show();
                            } else {
                                ActivityCompat.requestPermissions(StudentDetailInfoActivity.this,
                                        new String[]{android.Manifest.permission.CALL_PHONE},
                                        23);
                            }
                        } else {
                            Intent phone = new Intent();
                            // ACTION_CALL dials at once rather than opening the dialer, which is
                            // why the permission check above is needed.
                            phone.setAction(Intent.ACTION_CALL);
                            phone.setData(Uri.parse("tel:" + phoneNumber));
                            startActivity(phone);
                        }
                        break;
                    case R.id.tvSetIcon:
                        // Activated parents open the settings screen for this child and parent;
                        // unactivated ones get an invite instead.
                        if (parentInfo.isActivated()) { // 绑定状态,可以设置
                            if (childInfo != null) {
                                InfoSettingActivity.start(StudentDetailInfoActivity.this,
                                        childInfo.getId(),
                                        parentInfo.getId());
                            }
                        } else { // 未绑定状态,可以发出邀请
                            // The request goes out only while the parent's isSend is false; the
                            // flag is set first, so the row shows 已邀请 and a second tap does nothing.
                            if (!parentInfo.isSend()) {
                                parentInfo.setSend(true);
                                invitedStudentIds.add(studentId);
                                HttpRequest inviteRequest = createRequest("/teacher/AddrBookInvite");
                                // fastjson writes the list as a JSON array string, so the server
                                // gets an array even when there has been only one invite.
                                inviteRequest.addParam("studentId", com.alibaba.fastjson.JSON.toJSONString(invitedStudentIds));
                                inviteRequest.post();
                            }
                        }
                        break;
                }

            }
        });
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        if (response.matchAPI("/teacher/GetUserAndChildInfo", "post")) {
            GetUserInfoRsp rsp = response.parseObject(GetUserInfoRsp.class);
            // A body that fails to parse leaves the list and the header as they were.
            if (rsp == null) {
                return;
            }
            // Replaces every row with fresh objects, so isSend flags set on the old rows are lost.
            adapter.setNewData(rsp.getParentInfos());
            childInfo = rsp.getChildInfo();

            // Without a child the header fields keep their current text and studentId keeps its
            // previous value.
            if (childInfo != null) {
                studentId = childInfo.getStudentId();
                ivAvatar.loadCircleImg(childInfo.getPicUrl());
                tvName.setText(childInfo.getName());
                tvClassName.setText(childInfo.getClassName());
                tvAge.setText(childInfo.getAgeInf());
                tvGender.setText(childInfo.getSex());
            }
        } else if (response.matchAPI("/teacher/AddrBookInvite", "post")) {
            ToastUtils.showToast(this, "发送邀请成功");
            // Rebinds the rows, so the invited parent's row shows 已邀请.
            adapter.notifyDataSetChanged();
        }
    }
}
