/*
 * Shows a paged list of campus notices for the sncSno given to start, lets teachers with the right
 * school and teacher types add notices, and lets any row's delete control remove one. loadPage
 * sends sncSno with each page request to /teacher/TeNotifications. onRequestSucceeded tells list
 * responses from delete responses by API path and method. Deletion runs from
 * NoticeItemChildClickListener through DeleteDialog and NoticeDeleteListener back into
 * deleteNotice, and a successful delete reloads the list. A NoticeRefreshEvent posted on EventBus
 * also reloads, but only while the activity is registered, between onCreate and onDestroy.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.School;
import com.syraren.mcy.teacher.business.model.rsp.CampusNoticeRsp;
import com.syraren.mcy.teacher.module.common.base.BaseListActivity;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;
import com.syraren.mcy.teacher.module.home.adapter.CampusNoticeAdapter;
import com.syraren.mcy.teacher.module.home.data.NoticeRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CampusNoticeActivity extends BaseListActivity {
	@BindView(R.id.recyclerView)
	RecyclerView	recyclerView;
	/**
	 * Filter sent with every page request. It starts empty, but onCreate replaces it with the
	 * intent extra, which is null if the activity was started without that extra.
	 */
	private String sncSno = "";

	/**
	 * Package-private so NoticeDeleteListener can call it. Its success response is handled in
	 * onRequestSucceeded, which shows a toast and reloads.
	 */
	void deleteNotice(String sncSno) {
		HttpRequest request = createRequest("/teacher/DelNotification");
		request.addParam("sncSno", sncSno);
		request.post();
	}

	public static void start(Context context, String sncSno) {
		Intent intent = new Intent(context, CampusNoticeActivity.class);
		intent.putExtra("sncSno", sncSno);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity_campus_notice);
		initList();
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		setTitleText("校园通知");
		this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// Set before reload is called so that any page request it triggers carries this value
		// rather than the empty default.
		this.sncSno = getIntent().getStringExtra("sncSno");
		reload();
		School schoolModel = MCYApplication.getInstance().getLoginUser().getSchoolModel();
		int type = schoolModel.getType();
		String teacherTypes = schoolModel.getTeacherTypes();
		// Only teacher types 2 and 3 get the add button
		if (type == 1) {
			// contains is a substring test, so a teacherTypes value such as "1,3" matches on "3".
			// School types other than 1 and 2 never get the button.
			if (teacherTypes.contains("2") || teacherTypes.contains("3")) {
				addRightButton();
			}
		} else if (type == 2 && (teacherTypes.contains("2") || teacherTypes.contains("3"))) {
			addRightButton();
		}
		((CampusNoticeAdapter) this.adapter).listener = new NoticePhotoClickListener(this);
		this.adapter.setOnItemChildClickListener(new NoticeItemChildClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with register in onCreate. Without it EventBus would keep a reference to the
		// destroyed activity and still deliver refresh events to it.
		EventBus.getDefault().unregister(this);
	}

	private void addRightButton() {
		// Reuses the title bar's help icon slot as an add button that opens
		// ReleaseCampusNoticeActivity.
		this.titleBar.setHelpIcon(R.drawable.campus_notice_add_ic).onHelpClickListener = new CommonTitleBar.OnHelpClickListener() {
			@Override
			public final void onHelpClick() {
				ReleaseCampusNoticeActivity.start(CampusNoticeActivity.this);
			}
		};
	}

	@Override
	protected final BaseQuickAdapter createAdapter() {
		return new CampusNoticeAdapter();
	}

	@Override
	protected final String getApiName() {
		return "/teacher/TeNotifications";
	}

	@Override
	protected final void loadPage(int page) {
		HttpRequest request = createRequest(getApiName());
		request.addParam("pageNum", page);
		// Each request asks for a fixed 20 notices per page.
		request.addParam("pageSize", 20);
		request.addParam("sncSno", this.sncSno);
		request.post();
	}

	@Override
	protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
		super.onRequestSucceeded(request, response);
		// Responses are told apart by API path and method. Success responses for any other API get
		// only the base handling.
		if (response.matchAPI("/teacher/TeNotifications", "post")) {
			setListData(response.parseObject(CampusNoticeRsp.class).getNotifications());
		} else if (response.matchAPI("/teacher/DelNotification", "post")) {
			ToastUtils.showToast(this, "删除校园通知成功");
			reload();
		}
	}

	/**
	 * MAIN thread mode lets reload touch the list views whatever thread posted the event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(NoticeRefreshEvent event) {
		reload();
	}
}
