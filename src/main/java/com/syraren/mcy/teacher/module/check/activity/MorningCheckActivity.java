/*
 * Lets a teacher find students for a morning check, either by typing a name and tapping the search
 * icon or by scanning a QR code. Both paths send a GET to /teacher/McStudentQry through the base
 * activity's createRequest. The reply comes back in onRequestSucceeded, which either fills the
 * list or shows the empty panel. Tapping a student opens MorningCheckEnterActivity with that
 * Student, and the title bar's right icon opens MorningCheckListActivity. The bound view fields
 * are set only by ButterKnife.bind in onCreate, so they are null before that call.
 */
package com.syraren.mcy.teacher.module.check.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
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

public class MorningCheckActivity extends BaseTitleActivity {
    /**
     * Holds the students from the last non-empty query; setNewData replaces the whole list on each
     * such reply.
     */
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

    /**
     * Starts the screen with no extras, so the list stays empty until a search or a scan returns
     * students.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MorningCheckActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_activity_morning_check);
        // Must run after setContentView, since it looks the IDs up in the inflated layout; the
        // generated binding also routes clicks on llScan and imgSearchIcon to onClick.
        ButterKnife.bind(this);
        setTitleText("晨检");

        // The right icon is handled through onHelpClickListener, so tapping it opens the record
        // list rather than a help screen.
        titleBar.setRightIcon(R.drawable.check_record_icon);
        titleBar.onHelpClickListener = new CommonTitleBar.OnHelpClickListener() {
            @Override
            public final void onHelpClick() {
                MorningCheckListActivity.start(MorningCheckActivity.this);
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new MorningCheckAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the list from the last
                // non-empty query.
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
                // Limits the scan to QR formats, and ScanActivity takes the place of the default
                // capture screen.
                integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
                integrator.setCaptureActivity(ScanActivity.class);
                integrator.addExtra("PROMPT_MESSAGE", "");
                integrator.addExtra("SCAN_CAMERA_ID", 0);
                integrator.addExtra("BEEP_ENABLED", true);
                integrator.addExtra("BARCODE_IMAGE_ENABLED", true);

                // The integrator builds the scan intent (the formats joined with commas, the extras
                // above) and starts it for a result under REQUEST_CODE, which parseActivityResult in
                // onActivityResult recognises.
                integrator.initiateScan();
                break;
            case R.id.imgSearchIcon:
                HttpRequest request = createRequest("/teacher/McStudentQry");
                // The name parameter carries whatever text is in the field, with no check for an
                // empty keyword.
                request.addParam("name", edtKeyword.getText());
                // Sent as GET, which is the verb onRequestSucceeded matches along with the path.
                request.get();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // parseActivityResult returns null for request codes that are not its own, so results
        // meant for other launches are ignored here.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            // A lookup is sent only when the contents are non-null. It goes as studentBh instead of name.
            if (result.getContents() != null) {
                HttpRequest request = createRequest("/teacher/McStudentQry");
                request.addParam("studentBh", result.getContents());
                request.get();
            }
        }
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // The name search and the scan use the same path and verb, so this one branch handles both
        // replies.
        if (response.matchAPI("/teacher/McStudentQry", "get")) {
            StudentRsp rsp = response.parseObject(StudentRsp.class);
            // With an empty list the recycler is hidden and the include panel shows the message;
            // the adapter keeps its old data, but it is not shown.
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
