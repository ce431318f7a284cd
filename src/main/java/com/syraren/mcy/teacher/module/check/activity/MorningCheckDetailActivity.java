/*
 * Shows the symptoms stored in one morning-check record. start puts the MCRecord into the intent
 * as a Serializable extra. onCreate reads it back, posts /teacher/McStuRecordDetail with its mcId
 * and sets the record's student name as the title. onRequestSucceeded then parses the reply as
 * MCDetailRsp and gives its symptom list to the adapter. The adapter is created before the request
 * is sent, so it exists when the reply arrives.
 */
package com.syraren.mcy.teacher.module.check.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.check.MCDetailRsp;
import com.syraren.mcy.teacher.business.model.check.MCRecord;
import com.syraren.mcy.teacher.module.check.adapter.MorningCheckDetailAdapter;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;

public class MorningCheckDetailActivity extends BaseTitleActivity {
    private MorningCheckDetailAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView              recyclerView;

    /**
     * Null when the starter put no record; then no request is sent and the list stays empty.
     */
    private MCRecord          record;

    public static void start(Activity context, MCRecord record) {
        Intent starter = new Intent(context, MorningCheckDetailActivity.class);
        // Stored under the key "record", which onCreate reads back with getSerializableExtra.
        starter.putExtra("record", record);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_activity_morning_detail);
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MorningCheckDetailAdapter();
        recyclerView.setAdapter(adapter);

        record = (MCRecord) getIntent().getSerializableExtra("record");

        // The detail query is sent, and the student's name shown, only when a record came with the
        // intent.
        if (record != null) {
            HttpRequest request = createRequest("/teacher/McStuRecordDetail");
            request.addParam("mcId", record.getMcId());
            request.post();
            setTitleText(record.getMcStuName());
        }
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);

        // This class sends only the one request, so the reply is parsed without matching its path.
        MCDetailRsp rsp = response.parseObject(MCDetailRsp.class);
        adapter.setNewData(rsp.getSymptomList());
    }

}
