package com.syraren.mcy.teacher.module.address.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Patricarch;
import com.syraren.mcy.teacher.business.model.rsp.AddrBookInviteRsp;
import com.syraren.mcy.teacher.business.model.rsp.AddrBookRsp;
import com.syraren.mcy.teacher.module.address.adapter.AddressBookAdapter;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 未激活
 */
public class InactiveActivity extends BaseTitleActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AddressBookAdapter adapter;

    private List<Patricarch> students;
    private String classId;
    /**
     * Row last tapped.
     */
    private int selectedPosition;
    /**
     * Set true by a row tap, whose success marks the rows of the sent pending ids as sent, and false
     * by invite all, whose success marks every row as sent.
     */
    private boolean rowInvite;
    /**
     * Ids waiting to be invited. It is emptied after an invite succeeds.
     */
    private ArrayList<String> pendingStudentIds = new ArrayList<>();

    public static void start(Context context, String classId) {
        Intent intent = new Intent(context, InactiveActivity.class);
        intent.putExtra("classId", classId);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_activity_inactive);
        ButterKnife.bind(this);

        titleBar.setCenterText("未激活");
        titleBar.setRightText("邀请全部");

        classId = getIntent().getStringExtra("classId");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressBookAdapter(true);
        recyclerView.setAdapter(adapter);

        // Set up before any data arrives, then again once the AddrBook response fills students.
        setupAdapter();

        HttpRequest addrBookRequest = createRequest("/teacher/AddrBook");
        addrBookRequest.addParam("queryType", 0);
        addrBookRequest.addParam("classId", classId);
        addrBookRequest.post();
    }

    // 请求开始时不做处理
    @Override
    public final void onStart(HttpRequest request) {
    }

    @Override
    protected final void onRightClick() {
        // Until the address book has answered there is nothing to invite.
        if (students == null) {
            return;
        }
        rowInvite = false;
        for (int i = 0 ; i < students.size(); i++) {
            boolean isSend = students.get(i).isIsSend();
            String studentId = students.get(i).getStudentId();

            if (!isSend) {
                pendingStudentIds.add(studentId);
            }
        }

        if (pendingStudentIds.size() > 0) {
            // The null row means that, when rowInvite is true, only the pending list is sent.
            sendInvitation(null, pendingStudentIds);
        } else {
            ToastUtils.showToast(this, "已全部邀请完");
        }
    }

    private void sendInvitation(Patricarch patricarch, List<String> studentIds) {
        HttpRequest invitationRequest = createRequest("/teacher/AddrBookInvite");
        // With rowInvite, the tapped row's id joins the pending list and the whole list is sent.
        // This way, ids from earlier taps that have no success yet go out again.
        if (rowInvite) {
            if(patricarch != null){
                pendingStudentIds.add(patricarch.getStudentId());
            }
            invitationRequest.addParam("studentId", JSON.toJSONString(pendingStudentIds));
        } else {
            invitationRequest.addParam("studentId", JSON.toJSONString(studentIds));
        }

        invitationRequest.post();
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);

        if (response.matchAPI("/teacher/AddrBook","post")) {
            AddrBookRsp addrBookRsp = JSON.parseObject(response.getData(), AddrBookRsp.class);
            students = addrBookRsp.getAddrBookList();

            setupAdapter();
        }
        else if (response.matchAPI("/teacher/AddrBookInvite","post")) {
            AddrBookInviteRsp addrBookInviteRsp = response.parseObject(AddrBookInviteRsp.class);

            if (addrBookInviteRsp.isSend()) {
                if (rowInvite) {
                    // The whole pending list went out, so each of its students is marked as sent.
                    for (int i = 0; i < students.size(); i++) {
                        if (pendingStudentIds.contains(students.get(i).getStudentId())) {
                            students.get(i).setIsSend(true);
                        }
                    }
                } else {
                    // Without rowInvite, success marks every student as sent.
                    for (int i = 0; i < students.size(); i++) {
                        students.get(i).setIsSend(true);
                    }
                }
                // Removing the list from itself empties it.
                pendingStudentIds.removeAll(pendingStudentIds);

                ToastUtils.showToast(this, "发送邀请成功");
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void setupAdapter() {
        adapter.setNewData(students);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Patricarch patricarch = (Patricarch)adapter.getItem(position);
                selectedPosition = position;
                rowInvite = true;
                switch (view.getId()) {
                    case R.id.tvSendInvitation:
                        // Rows already flagged as sent ignore the tap.
                        if (!patricarch.isIsSend()) {
                            sendInvitation(patricarch, null);
                        }
                        break;
                }
            }
        });
    }
}
