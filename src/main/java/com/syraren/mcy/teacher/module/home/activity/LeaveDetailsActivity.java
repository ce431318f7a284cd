/*
 * Shows one leave request to a teacher and lets the teacher either mark it reviewed or phone the
 * parent. onCreate reads the leave id and the review flag from the intent, chooses which review
 * sections are visible, and posts the detail request. onResponse fills the views when the detail
 * answer arrives. When the review answer arrives, it shows a toast, posts a RefreshEvent on the
 * default EventBus and closes the screen. The leaveId and parentPhone fields link the response
 * handler to the click handler, so both click actions use whatever the detail response last
 * stored.
 */
package com.syraren.mcy.teacher.module.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.LeaveDetails;
import com.syraren.mcy.teacher.business.model.rsp.LeaveDetailsRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.home.data.RefreshEvent;
import com.syraren.photomanager.view.PhotoGridView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 请假详情.
 */
public class LeaveDetailsActivity extends BaseTitleActivity {
    /**
     * These view fields are assigned by the generated binding during ButterKnife.bind and set back
     * to null by its unbind, so they are only usable between those calls.
     */
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.tvLeaveType)
    TextView tvLeaveType;
    @BindView(R.id.tvLeaveDateS)
    TextView tvLeaveDateS;
    @BindView(R.id.tvLeaveDateE)
    TextView tvLeaveDateE;
    @BindView(R.id.tvLeaveDay)
    TextView tvLeaveDay;
    @BindView(R.id.tvLeaveWhy)
    TextView tvLeaveWhy;
    @BindView(R.id.tvSubmitDate)
    TextView tvSubmitDate;
    @BindView(R.id.tvReviewDate)
    TextView tvReviewDate;
    @BindView(R.id.tvReviewPeople)
    TextView tvReviewPeople;
    @BindView(R.id.gvPhoto)
    PhotoGridView gvPhoto;
    @BindView(R.id.llReview)
    LinearLayout llReview;
    @BindView(R.id.llReviewPeople)
    LinearLayout llReviewPeople;
    @BindView(R.id.btnReview)
    Button btnReview;
    private String leaveId;
    /**
     * Null until a detail response carrying a detail object arrives; the contact click does
     * nothing while it is null.
     */
    private String parentPhone;

    /**
     * The isReview flag travels as a string. onCreate recognises only "0" (shows the review button
     * and hides the review info) and "1" (shows the review info and hides the button); any other
     * value, including a missing extra, keeps the layout's default visibility.
     */
    public static void start(Context context, String leaveId, String isReview) {
        Intent intent = new Intent(context, LeaveDetailsActivity.class);
        intent.putExtra("leaveId", leaveId);
        intent.putExtra("isReview", isReview);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_leave_details);
        ButterKnife.bind(this);
        setTitleText("请假详情");

        // The field starts as the intent's id; the detail response may replace it, and the review
        // button posts the field.
        leaveId = getIntent().getStringExtra("leaveId");
        String isReview = getIntent().getStringExtra("isReview");

        // The constant is the receiver, so a null extra gives false here instead of throwing.
        if ("0".equalsIgnoreCase(isReview)) {
            llReview.setVisibility(View.GONE);
            llReviewPeople.setVisibility(View.GONE);
            btnReview.setVisibility(View.VISIBLE);
        } else if ("1".equalsIgnoreCase(isReview)) {
            llReview.setVisibility(View.VISIBLE);
            llReviewPeople.setVisibility(View.VISIBLE);
            btnReview.setVisibility(View.GONE);
        }

        // The answer is handled in onResponse, which tells it apart from the review answer by path
        // and method.
        HttpRequest request = createRequest("/teacher/TeLeRecordDtl");
        request.addParam("leaveId", leaveId);
        request.post();
    }

    /**
     * Final so subclasses cannot change the dispatch. Responses matching neither path are handled
     * only by super.
     */
    @Override
    protected final void onResponse(HttpRequest request, SWTResponse response) {
        super.onResponse(request, response);
        if (response.matchAPI("/teacher/TeLeRecordDtl", "post")) {
            // The body is parsed as LeaveDetailsRsp, and the nested detail object is taken from
            // it.
            LeaveDetails leaveDetails = response.parseObject(LeaveDetailsRsp.class).getLeRecordDtl();
            // If the response has no detail object, every view keeps its layout text, leaveId keeps
            // the intent's id and parentPhone stays unset.
            if (leaveDetails != null) {
                // 请假id
                leaveId = leaveDetails.getLeaveId();
                // 家长电话
                parentPhone = leaveDetails.getParentPhone();
                // 姓名
                tvStudentName.setText(leaveDetails.getStudentName());
                // 事假
                if ("事假".equalsIgnoreCase(leaveDetails.getLeType())) {
                    // Both branches set the same text. A leave type other than these two leaves
                    // tvLeaveType with its layout text. The day count below has the suffix
                    // appended, so a size of 2 shows as "2天".
                    tvLeaveType.setText(leaveDetails.getLeType());
                } else if ("病假".equalsIgnoreCase(leaveDetails.getLeType())) {
                    // 病假
                    tvLeaveType.setText(leaveDetails.getLeType());
                }
                // 开始时间
                tvLeaveDateS.setText(leaveDetails.getLeStartTime());
                // 结束时间
                tvLeaveDateE.setText(leaveDetails.getLeEndTime());
                // 天数
                tvLeaveDay.setText(leaveDetails.getLeTimeSize() + "天");
                // 原因
                tvLeaveWhy.setText(leaveDetails.getLeDesc());
                // 提交时间
                tvSubmitDate.setText(leaveDetails.getRegisterTime());
                // 审阅时间
                tvReviewDate.setText(leaveDetails.getLeUpdateTime());
                // 审阅人
                tvReviewPeople.setText(leaveDetails.getLeTeacherName());
                gvPhoto.setMargin(20);
                // A null or empty picture list hides the grid and hands it a new empty list
                // instead of null. Any other list makes the grid visible and shows those pictures.
                if (leaveDetails.getPicList() == null || leaveDetails.getPicList().size() == 0) {
                    gvPhoto.setVisibility(View.GONE);
                    gvPhoto.setPhotoList(new ArrayList<>());
                } else {
                    gvPhoto.setVisibility(View.VISIBLE);
                    gvPhoto.setPhotoList(leaveDetails.getPicList());
                }
            }
        } else if (response.matchAPI("/teacher/TeLeProcess", "post")) {// 审阅成功
            // Review succeeded: the RefreshEvent lets any subscriber on the default bus reload,
            // and finish closes this screen.
            ToastUtils.showToast(this, "已审阅");
            EventBus.getDefault().post(new RefreshEvent());
            finish();
        }
    }

    /**
     * A single handler serves both ids; the switch picks the action from the clicked view's id.
     */
    @OnClick({R.id.btnReview, R.id.llContactParent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnReview:// 审阅
                // This posts the field: the intent's id, or the detail response's once loaded.
                HttpRequest request = createRequest("/teacher/TeLeProcess");
                request.addParam("leaveId", leaveId);
                request.post();
                break;
            case R.id.llContactParent:// 联系家长
                // Before the detail response there is no number to call.
                if (parentPhone == null) {
                    break;
                }
                //检查权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // If the system says a rationale should be shown, a dialog explains the
                    // request first and its positive button asks for the permission. Otherwise the
                    // permission is requested directly. In both cases the click ends without
                    // placing a call, and 23 is the request code the permission result will carry.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                        //解释:告诉用户为啥要启动这个权限
                        new AlertDialog.Builder(this)
                                .setTitle("申请权限")
                                .setMessage("我需要拥有拨打权限，去完成...")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    // Runs only when the user confirms the dialog.
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        //弹出Android系统的授权对话框
                                        ActivityCompat.requestPermissions(LeaveDetailsActivity.this,
                                                new String[]{Manifest.permission.CALL_PHONE},
                                                23);
                                    }
                                }).show();
                    } else {
                        //直接弹出对话框
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                23);
                    }
                } else {
                    // ACTION_CALL dials immediately instead of opening the dialer, which is why
                    // the CALL_PHONE grant is checked first.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    // parentPhone comes only from the detail response.
                    intent.setData(Uri.parse("tel:" + parentPhone));
                    startActivity(intent);
                }
                break;
        }
    }
}
