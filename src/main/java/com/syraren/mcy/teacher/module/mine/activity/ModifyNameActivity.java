/*
 * Lets the teacher edit their name. The old name from the "Name" extra is shown with the cursor at
 * its end. The tick in the title bar sends the text to /teacher/UserInfoAlterTeacher. A successful
 * reply saves the returned teacher, broadcasts a NameChangedEvent and closes the screen, while a
 * failed reply only shows a toast.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.User;
import com.syraren.mcy.teacher.business.model.rsp.UserLoginTeacherRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.util.EditClearHelper;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.mcy.teacher.module.mine.profile.NameChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 姓名修改界面
 */
public class ModifyNameActivity extends BaseTitleActivity {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.imgRemove)
    ImageView imgRemove;
    private Unbinder unbinder;
    /**
     * Holds the intent's name until the tick is pressed, then the text being submitted.
     */
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_modify_name);
        unbinder = ButterKnife.bind(this);

        //获取原姓名并将光标至末
        if (!getIntent().getSerializableExtra("Name").equals("")) {
            name = (String) getIntent().getSerializableExtra("Name");
        }
        etName.setText(name);
        // Selecting at the text length puts the cursor after the last character; for "Ann" that is
        // index 3.
        etName.setSelection(etName.getText().toString().length());
        titleBar.setCenterText("修改名字");
        titleBar.setRightImage(R.drawable.message_tick_icon).onHelpClickListener = () -> {

            name = etName.getText().toString();

            // Only an empty field is stopped here; the text is not trimmed before the check, so a
            // name of spaces is still sent.
            if (TimeTextUtils.emptyIfNull(name).length() == 0) {
                ToastUtils.showToast(ModifyNameActivity.this, "名字不能为空");
            } else {
                HttpRequest modificationRequest = createRequest("/teacher/UserInfoAlterTeacher");
                modificationRequest.addParam("userType", "2");
                modificationRequest.addParam("name", name);
                modificationRequest.post();
            }
        };
        // Links imgRemove to etName so the icon can clear the field.
        EditClearHelper.bindClearButton(etName, imgRemove);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references taken by ButterKnife.bind in onCreate.
        unbinder.unbind();
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // Every success here is treated as the rename, since this screen sends only one request.
        // The returned teacher replaces the saved user, and its name goes out as a
        // NameChangedEvent.
        UserLoginTeacherRsp rsp = JSON.parseObject(response.getData(), UserLoginTeacherRsp.class);
        User user = rsp.getTeacher();
        MCYApplication.getInstance().saveUser(user);
        EventBus.getDefault().post(new NameChangedEvent(user.getName()));
        ToastUtils.showToast(this, "名字修改成功!");
        finish();
    }

    @Override
    public final void onRequestFailed(HttpRequest request, SWTResponse response) {
        super.onRequestFailed(request, response);
        // The screen stays open with the typed text, so the tick can be pressed again.
        ToastUtils.showToast(this, "修改失败");
    }
}
