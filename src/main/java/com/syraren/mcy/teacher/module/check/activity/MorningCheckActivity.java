package com.syraren.mcy.teacher.module.check.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.al;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.Student;
import com.syraren.mcy.teacher.business.model.rsp.StudentRsp;
import com.syraren.mcy.teacher.module.check.adapter.MorningCheckAdapter;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;
import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * Search screen for the morning check: students are found by typed name or by scanned code, and
 * tapping one opens the entry screen.
 */
public class MorningCheckActivity extends BaseTitleActivity {
    private MorningCheckAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView               recyclerView;
    @BindView(R.id.include)
    View                       include;
    @BindView(R.id.tvNoData)
    TextView                   tvNoData;
    @BindView(R.id.llScan)
    LinearLayout               llScan;
    @BindView(R.id.edtKeyword)
    EditText                   edtKeyword;
    @BindView(R.id.imgSearchIcon)
    ImageView                  imgSearchIcon;

    public static void start(Context context) {
        Intent starter = new Intent(context, MorningCheckActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_activity_morning_check);
        ButterKnife.bind(this);
        setTitleText("晨检");

        titleBar.setRightIcon(R.drawable.check_record_icon);
        // The title bar's right icon opens the morning check record list rather than help.
        titleBar.onHelpClickListener = new CommonTitleBar.OnHelpClickListener() {
            @Override
            public final void onHelpClick() {
                MorningCheckListActivity.start(MorningCheckActivity.this);
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new al(this));
        adapter = new MorningCheckAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the last non-empty
                // query result.
                Student student = (Student) adapter.getData().get(position);
                MorningCheckEnterActivity.start(MorningCheckActivity.this, student);
            }
        });
    }

    @OnClick({ R.id.llScan, R.id.imgSearchIcon })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llScan:
                IntentIntegrator integrator = new IntentIntegrator(this);
                // A scanner class set here is the one the scan intent will open; CaptureActivity
                // is used only when none is set.
                integrator.j = IntentIntegrator.d;
                integrator.k = ScanActivity.class;
                integrator.addExtra("PROMPT_MESSAGE", "");
                integrator.addExtra("SCAN_CAMERA_ID", 0);
                integrator.addExtra("BEEP_ENABLED", true);
                integrator.addExtra("BARCODE_IMAGE_ENABLED", true);

                // build the scan intent and start it from whichever host the integrator belongs to
                Activity activity = integrator.g;
                if (integrator.k == null) {
                    integrator.k = CaptureActivity.class;
                }
                Intent intent = new Intent(activity, integrator.k);
                intent.setAction("com.google.zxing.client.android.SCAN");
                // Formats are joined with commas and no spaces: two entries A and B become "A,B".
                // A null list sends no SCAN_FORMATS extra.
                if (integrator.j != null) {
                    StringBuilder formats = new StringBuilder();
                    for (String format : integrator.j) {
                        if (formats.length() > 0) {
                            formats.append(',');
                        }
                        formats.append(format);
                    }
                    intent.putExtra("SCAN_FORMATS", formats.toString());
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                integrator.attachMoreExtras(intent);
                // onActivityResult relies on this request code for parseActivityResult to
                // recognise the scan result.
                int requestCode = IntentIntegrator.a;
                // Only one host starts the scan, checked in the order h, i, g. Each branch breaks
                // so that a scan is never started twice.
                if (integrator.h != null) {
                    if (Build.VERSION.SDK_INT >= 11) {
                        integrator.h.startActivityForResult(intent, requestCode);
                    }
                    break;
                }
                if (integrator.i != null) {
                    Fragment fragment = integrator.i;
                    // A fragment host must be attached, or this throws IllegalStateException.
                    if (fragment.r == null) {
                        throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                    }
                    fragment.r.onStartActivityFromFragment(fragment, intent, requestCode);
                    break;
                }
                integrator.g.startActivityForResult(intent, requestCode);
                break;
            case R.id.imgSearchIcon:
                HttpRequest request = createRequest("/teacher/McStudentQry");
                // Name search and scan lookup both call McStudentQry, so both results are handled
                // in onRequestSucceeded.
                request.addParam("name", edtKeyword.getText());
                request.get();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null for request codes other than the scan request, so
        // results for other requests are ignored here.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            // A lookup is sent only when a is non-null. It goes as studentBh instead of name.
            if (result.a != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Scanned: ").append(result.a);
                HttpRequest request = createRequest("/teacher/McStudentQry");
                request.addParam("studentBh", result.a);
                request.get();
            }
        }
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        if (response.matchAPI("/teacher/McStudentQry", "get")) {
            StudentRsp rsp = response.parseObject(StudentRsp.class);
            // On an empty result the list is hidden but not cleared, so the previous students stay
            // in the adapter.
            if (rsp.getStudentList().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                include.setVisibility(View.GONE);
                adapter.setNewData(rsp.getStudentList());
            }
            else {
                recyclerView.setVisibility(View.GONE);
                include.setVisibility(View.VISIBLE);
                tvNoData.setText("没有找到您搜索的学生");
            }
        }
    }
}
