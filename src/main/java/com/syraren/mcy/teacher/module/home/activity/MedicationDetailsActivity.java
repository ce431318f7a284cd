/*
 * Shows one medication request in detail and lets the teacher mark it as done or call the contact
 * number. onCreate sets up the photo grid and the record list, shows the finish button only when
 * the screen is opened as not history, and posts the detail request with the id from the intent.
 * The detail reply fills the views and stores phone and applyId, which the contact row and the
 * finish button read later. Finishing goes through a confirm dialog and then a finish request. The
 * reply to that request posts a RefreshEvent and closes the screen.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.MedicationDetail;
import com.syraren.mcy.teacher.business.model.rsp.PharmacyApplyDetailsRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.dynamic.activity.PicturePreviewActivity;
import com.syraren.mcy.teacher.module.dynamic.widget.DeleteDialog;
import com.syraren.mcy.teacher.module.home.adapter.CommonPhotoGridviewAdapter;
import com.syraren.mcy.teacher.module.home.adapter.MedicationRecordAdapter;
import com.syraren.mcy.teacher.module.home.data.RefreshEvent;

import java.util.ArrayList;

/**
 * 吃药管理 吃药详情
 */
public class MedicationDetailsActivity extends BaseTitleActivity {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.tvInstructions)
    TextView tvInstructions;
    @BindView(R.id.tvMedicineContent)
    TextView tvMedicineContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvApplyDate)
    TextView tvApplyDate;
    @BindView(R.id.tvRecord)
    TextView tvRecord;
    @BindView(R.id.rvMedicineMan)
    RecyclerView rvMedicineMan;
    @BindView(R.id.btnMedication)
    Button btnMedication;

    /**
     * Contact number from the detail reply. It stays null until that reply arrives, and the
     * contact click checks for this.
     */
    private String phone;
    private String medicineId;
    /**
     * Request id from the detail reply, handed to the confirm dialog when the finish button is
     * tapped. It is null before the reply.
     */
    private String applyId;

    private MedicationRecordAdapter recordAdapter;

    /**
     * isHistory decides whether the finish button is shown; pass false for a request that can
     * still be completed.
     */
    public static void start(Context context, String medicineId, boolean isHistory) {
        Intent intent = new Intent(context, MedicationDetailsActivity.class);
        intent.putExtra("medicineId", medicineId);
        intent.putExtra("isHistory", isHistory);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_medication_details);
        ButterKnife.bind(this);
        setTitleText("用药申请详情");

        // Attached photos are laid out three to a row, while the record list below is a plain
        // vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        rvMedicineMan.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new MedicationRecordAdapter();
        rvMedicineMan.setAdapter(recordAdapter);

        medicineId = getIntent().getStringExtra("medicineId");

        // A missing extra counts as history, so the finish button stays hidden unless the caller
        // passes false.
        boolean isHistory = getIntent().getBooleanExtra("isHistory", true);
        if (!isHistory) {
            btnMedication.setVisibility(View.VISIBLE);
        } else {
            btnMedication.setVisibility(View.GONE);
        }

        HttpRequest req = createRequest("/teacher/PharmacyApplyDetails");
        req.addParam("duSno", medicineId);
        req.post();
    }

    @Override
    protected final void onResponse(HttpRequest req, SWTResponse resp) {
        super.onResponse(req, resp);
        // Once the finish succeeds, a RefreshEvent is handed on and the screen closes, so the detail
        // is not loaded again here.
        if (resp.matchAPI("/teacher/PharmacyApplyFinish", "post")) {
            ToastUtils.showToast(MedicationDetailsActivity.this, "已完成用药");
            org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent());
            finish();
        } else if (resp.matchAPI("/teacher/PharmacyApplyDetails", "post")) {
            PharmacyApplyDetailsRsp rsp = resp.parseObject(PharmacyApplyDetailsRsp.class);
            final MedicationDetail data = rsp.getDrugApplyDetail();
            // Saved for the click handler, which has no other way to reach the reply data.
            phone = data.getPhone();
            applyId = data.getId();

            tvName.setText(data.getStuName());
            tvStartDate.setText(data.getStartTime());
            tvEndDate.setText(data.getEndTime());
            tvMedicineContent.setText(data.getDrugUseDesc());

            // With no files, the grid gets no adapter and stays empty.
            if (data.getFiles() != null && data.getFiles().size() > 0) {
                CommonPhotoGridviewAdapter adapter = new CommonPhotoGridviewAdapter(data.getFiles());
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Opens the preview at the tapped index over a new list built from the
                        // file list, so position 2 shows the third photo first.
                        PicturePreviewActivity.startWithPaths(MedicationDetailsActivity.this, new ArrayList<String>(data.getFiles()), position);
                    }
                });
                recyclerView.setAdapter(adapter);
            }

            tvApplyDate.setText(data.getApplyTime());

            // With at least one record, the record header and list are shown; an empty list hides
            // both.
            if (data.getTeacherDomain().size() > 0) {
                tvRecord.setVisibility(View.VISIBLE);
                rvMedicineMan.setVisibility(View.VISIBLE);
                recordAdapter.setNewData(data.getTeacherDomain());
            } else {
                tvRecord.setVisibility(View.GONE);
                rvMedicineMan.setVisibility(View.GONE);
            }
        }

    }

    @OnClick({R.id.llContact, R.id.btnMedication})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnMedication:
                // Confirming in the dialog calls onDelete. The tag the dialog hands back there is
                // what the finish request sends as duSno.
                final DeleteDialog deleteDialog = DeleteDialog.create(this, "", applyId, 3);
                deleteDialog.listener = new DeleteDialog.OnDeleteListener() {
                    @Override
                    public void onDelete(String itemId, String itemTag) {
                        // The reply to this request is handled in the finish branch of onResponse.
                        HttpRequest req = createRequest("/teacher/PharmacyApplyFinish");
                        req.addParam("duSno", itemTag);
                        req.post();
                    }
                };
                deleteDialog.show();

                break;
            case R.id.llContact:
                // Before the detail reply there is no number to call.
                if (phone == null) {
                    break;
                }
                //用户点击了拨打电话按钮，这里需要增加一个运行时权限申请的环节
                if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    //点击拨打电话的时候要确保已经获取了拨打电话的权限,否则就申请
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                        // Shown when the system says an explanation is due; the permission request
                        // is made only after the user confirms.
                        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                        builder.setTitle("申请权限").setMessage("我需要拥有拨打权限，去完成...").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ActivityCompat.requestPermissions(MedicationDetailsActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 23);
                            }
                        }).show();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 23);
                    }
                    // The call is not placed on this tap. Once the permission is granted, a later
                    // tap reaches the dialing code below.
                    return;
                }
                // ACTION_CALL dials straight away rather than opening the dialer, which is why
                // CALL_PHONE is checked first. For example, a phone of 12345 becomes the URI
                // tel:12345.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
