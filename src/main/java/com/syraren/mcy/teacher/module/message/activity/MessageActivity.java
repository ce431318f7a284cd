/*
 * Shows one class's message threads as a paged list built on BaseListActivity. onCreate reads the
 * class id and name from the extras and calls reload. Each loadPage posts a request for a page of
 * 20 items, and its response goes to setListData. Tapping a row's top area hides its red dot and
 * opens SendLeavewordActivity for that child and parent, and lifting a finger on the list closes
 * any open swipe menu. Leaving the screen posts MessageClosedEvent on the default EventBus.
 */
package com.syraren.mcy.teacher.module.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.MessageItem;
import com.syraren.mcy.teacher.business.model.rsp.MsgMessageViewRsp;
import com.syraren.mcy.teacher.module.common.base.BaseListActivity;
import com.syraren.mcy.teacher.module.common.widget.SwipeMenuLayout;
import com.syraren.mcy.teacher.module.home.data.MessageClosedEvent;
import com.syraren.mcy.teacher.module.message.adapter.MessageAdapter;
import com.itingchunyu.badgeview.BaseBadgeView;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息列表
 */

public class MessageActivity extends BaseListActivity {

    @BindView(R.id.recyclerView)
    RecyclerView rvMessageItem;
    /**
     * Read from the extras before reload, then sent with every page request.
     */
    private String classId;

    public static void start(Context context, String classId, String className) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("className", className);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity);
        initList();//继承与基类BaseListActivity的初始化
        ButterKnife.bind(this);

        Intent intent = getIntent();
        classId = intent.getStringExtra("classId");
        String className = intent.getStringExtra("className");

        titleBar.setCenterText(className);
        titleBar.setVisibility(View.VISIBLE);
        rvMessageItem.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //请求后台数据
        reload();
        //子条目点击监听
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                MessageItem item = (MessageItem) quickAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ivDeleteMsg:
                        // Deleting only shows a toast; no request is made.
                        ToastUtils.showToast(MessageActivity.this, "点击了删除");
                        break;
                    case R.id.rlTop:
                        //消除红点
                        BaseBadgeView badgeView = view.findViewById(R.id.tvDot);
                        badgeView.setBadgeShown(false);

                        SendLeavewordActivity.start(
                                MessageActivity.this,
                                item.getChildId(),
                                item.getChildName(),
                                item.getRole(), item.getParentId());
                        break;
                }
            }
        });
        //当手指触摸列表其他部分时，关闭删除按钮框体
        rvMessageItem.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (null != viewCache) {
                        viewCache.close();
                    }
                }
                // Returns false so the list still scrolls and delivers row clicks after the menu
                // closes.
                return false;
            }
        });
    }

    //创建适配器
    @Override
    protected final BaseQuickAdapter createAdapter() {
        return new MessageAdapter();
    }

    //分页加载消息列表
    @Override
    protected final void loadPage(int page) {
        HttpRequest request = createRequest("/teacher/MsgMessageView");
        request.addParam("classId", classId);
        request.addParam("pageNum", page);
        // The page size is fixed at 20, and the page number comes from the base class.
        request.addParam("pageSize", 20);
        request.post();
    }

    @Override
    protected final String getApiName() {
        // The same path loadPage posts to.
        return "/teacher/MsgMessageView";
    }

    /**
     * Empty override, so nothing is done when a request starts.
     */
    @Override
    public final void onStart(HttpRequest request) {

    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // The response's raw data is parsed with fastjson, and only the page's item list is handed
        // to the base class.
        MsgMessageViewRsp rs = JSON.parseObject(response.getData(), MsgMessageViewRsp.class);
        setListData(rs.getItemList());
    }

    @Override
    protected final void goBack() {
        // The back arrow and the hardware back key both emit the same MessageClosedEvent event before the
        // screen closes.
        EventBus.getDefault().post(new MessageClosedEvent());
        finish();//发送EventBus事件后关闭界面
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the event is posted after the screen has begun finishing.
        super.onBackPressed();
        EventBus.getDefault().post(new MessageClosedEvent());//点击手机按键的返回键，然后调用EventBus接口
    }
}
