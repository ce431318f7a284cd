/*
 * Edits two address book settings for one parent and child pair. onCreate reads both ids from the
 * intent and posts AddrBookSetDetail, and its answer sets the switches. Each user click on a
 * switch posts AddrBookSet with that switch's type and its new on or off state.
 */
package com.syraren.mcy.teacher.module.address.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.model.BookTypeSet;
import com.syraren.mcy.teacher.business.model.rsp.AddrBookSetRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;

/**
 * 资料设置
 */
public class InfoSettingActivity extends BaseTitleActivity {

    @BindView(R.id.switch1)
    SwitchCompat switch1;
    @BindView(R.id.switch2)
    SwitchCompat switch2;

    /**
     * Both ids come from the extras set in start and are sent with every request.
     */
    private String childId;
    private String parentId;

    /**
     * Last state sent to the server: 1 when the clicked switch is on, 0 when it is off.
     */
    int isSetup;

    public static void start(Context context, String childId, String parentId) {
        Intent intent = new Intent(context, InfoSettingActivity.class);
        intent.putExtra("childId", childId);
        intent.putExtra("parentId", parentId);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_activity_info_setting);
        ButterKnife.bind(this);

        titleBar.setCenterText("资料设置");

        Intent intent = getIntent();
        childId = intent.getStringExtra("childId");
        parentId = intent.getStringExtra("parentId");

        // The switches keep their layout default state until this answer arrives.
        HttpRequest addrBookSetRequest = createRequest("/teacher/AddrBookSetDetail");
        addrBookSetRequest.addParam("parentId", parentId);
        addrBookSetRequest.addParam("childId", childId);
        addrBookSetRequest.post();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A SwitchCompat toggles itself before its click listener runs, so isChecked in saveSetting
     * already shows the new state.
     */
    @OnClick({R.id.switch1, R.id.switch2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.switch1:
                saveSetting(1);
                break;
            case R.id.switch2:
                saveSetting(2);
                break;
        }
    }

    /**
     * 上传设置接口方法
     *
     * @param settingType 设置类型, 1 对应 switch1, 其余对应 switch2
     */
    private void saveSetting(int settingType) {
        // For example, turning switch2 on sends addrTypez 2 with isSetup 1.
        if (settingType == 1) {
            if (switch1.isChecked()) {
                isSetup = 1;
            } else {
                isSetup = 0;
            }
        } else {
            if (switch2.isChecked()) {
                isSetup = 1;
            } else {
                isSetup = 0;
            }
        }

        HttpRequest addrBookSetRequest = createRequest("/teacher/AddrBookSet");
        addrBookSetRequest.addParam("parentId", parentId);
        addrBookSetRequest.addParam("childId", childId);
        addrBookSetRequest.addParam("addrTypez", settingType);
        addrBookSetRequest.addParam("isSetup", isSetup);

        addrBookSetRequest.post();
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);

        if (response.matchAPI("/teacher/AddrBookSetDetail", "post")) {
            AddrBookSetRsp addrBookSetRsp = response.parseObject(AddrBookSetRsp.class);
            BookTypeSet bookTypeSet = addrBookSetRsp.getBookTypes();

            // switch1 follows isHideReply and switch2 follows isHideSms. setChecked fires no click
            // listener, so loading the saved state posts no AddrBookSet.
            if (bookTypeSet.isHideReply()) {
                switch1.setChecked(true);
            } else {
                switch1.setChecked(false);
            }

            if (bookTypeSet.isHideSms()) {
                switch2.setChecked(true);
            } else {
                switch2.setChecked(false);
            }
        }
        else {
            AddrBookSetRsp addrBookSetRsp = response.parseObject(AddrBookSetRsp.class);
        }
    }
}
