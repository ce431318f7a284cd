/*
 * Lists the teacher's classes with their message counts. onCreate binds views, subscribes to
 * EventBus, sets up the title bar (its right text opens HairMessageActivity for group sending) and
 * posts /teacher/MsgCountList; each answer replaces the adapter's data. Tapping a class hides that
 * row's badge and opens MessageActivity for it. The subscription lasts from onCreate to onDestroy,
 * and during that time each MessageClosedEvent fetches the counts again.
 */
package com.syraren.mcy.teacher.module.message.activity;

import android.app.Activity;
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
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.ClassListMsg;
import com.syraren.mcy.teacher.business.model.rsp.ClassMsgListRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;
import com.syraren.mcy.teacher.module.home.data.MessageClosedEvent;
import com.syraren.mcy.teacher.module.message.adapter.AllClassMsgAdapter;
import com.itingchunyu.badgeview.BaseBadgeView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级消息列表
 */
public class ClassMsgListActivity extends BaseTitleActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ClassMsgListActivity.class));
    }

    @BindView(R.id.classListRV)
    RecyclerView classListRV;

    /**
     * Created once in onCreate and kept, so each response can swap in new data.
     */
    private AllClassMsgAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity_class_msg_list);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; left registered, the destroyed activity would still
        // receive events.
        EventBus.getDefault().register(this);
        titleBar.setCenterText("消息");
        titleBar.setRightText("群发消息");
        titleBar.setVisibility(View.VISIBLE);
        classListRV.setLayoutManager(new LinearLayoutManager(this));
        titleBar.onConfirmListener = new CommonTitleBar.OnConfirmListener() {
            @Override
            public void onConfirm() {
                HairMessageActivity.start(ClassMsgListActivity.this);
            }
        };
        adapter = new AllClassMsgAdapter();
        classListRV.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassListMsg listMsg = (ClassListMsg) adapter.getItem(position);
                // Hides the row's badge at once on tap, without waiting for new counts from the
                // server.
                BaseBadgeView dot = view.findViewById(R.id.tvDot1);
                dot.setBadgeShown(false);//点击消除点
                MessageActivity.start(ClassMsgListActivity.this, listMsg.getClassId(), listMsg.getClassName());
            }
        });
        // The answer arrives in onRequestSucceeded below.
        HttpRequest request = createRequest("/teacher/MsgCountList");
        request.post();
    }


    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // fastjson parses the raw data string. setNewData replaces the whole list rather than
        // appending to it, so repeated fetches do not duplicate rows.
        ClassMsgListRsp rsp = JSON.parseObject(response.getData(), ClassMsgListRsp.class);
        List<ClassListMsg> data = rsp.getClassMsgViews();
        adapter.setNewData(data);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before the base class tears the activity down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Posted when a class's conversations close: the unread counts are fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageClosedEvent event) {
        // Same endpoint as in onCreate, so the answer goes to the same handler and replaces the
        // list.
        HttpRequest request = createRequest("/teacher/MsgCountList");
        request.post();
    }
}
