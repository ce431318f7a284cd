/*
 * Edits the teacher's personal signature. The field is prefilled from the "signature" extra, and
 * the tick icon in the title bar posts the typed text as signMsg. The single success handler
 * caches the returned user, posts a SignatureChangedEvent and closes the screen.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.User;
import com.syraren.mcy.teacher.business.model.rsp.UserLoginTeacherRsp;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;
import com.syraren.mcy.teacher.module.common.util.EditClearHelper;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;
import com.syraren.mcy.teacher.module.mine.profile.SignatureChangedEvent;

public class PersonalitySignatureActivity extends BaseTitleActivity {
    @BindView(R.id.etSignature)
    EditText etSignature;
    @BindView(R.id.imgSignature)
    ImageView imgSignature;
    /**
     * Holds the value only when the extra is non-empty. Otherwise it stays null, and setText(null)
     * shows an empty field.
     */
    private String signature;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_personality_signature);
        ButterKnife.bind(this);


        if (!getIntent().getStringExtra("signature").equals("")) {
            signature = getIntent().getStringExtra("signature");
        }
        etSignature.setText(signature);
        // Puts the cursor after the last character so typing continues at the end.
        etSignature.setSelection(etSignature.getText().toString().length());
        titleBar.setCenterText("个性签名");
        // addRightIcon returns the title bar, and its help-click listener acts as the save action.
        titleBar.addRightIcon(R.drawable.message_tick_icon).onHelpClickListener = new CommonTitleBar.OnHelpClickListener() {
            @Override
            public void onHelpClick() {
                String newSignature = etSignature.getText().toString();
                HttpRequest httpRequest = createRequest("/teacher/UserInfoAlterTeacher");
                httpRequest.addParam("userType", "2");
                httpRequest.addParam("signMsg", newSignature);
                httpRequest.post();
            }
        };
        EditClearHelper.bindClearButton(etSignature, imgSignature);
    }


    /**
     * This is the only request made here, so every successful reply is treated as the saved
     * signature. The cache is updated, and a SignatureChangedEvent is handed on for
     * PersonalDataActivity's handler before closing.
     */
    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // The event carries the signMsg from the reply, not the typed text, so the calling screen
        // shows what the server stored.
        UserLoginTeacherRsp data = com.alibaba.fastjson.JSON.parseObject(response.getData(), UserLoginTeacherRsp.class);
        User teacher = data.getTeacher();
        MCYApplication.getInstance().saveUser(teacher);
        org.greenrobot.eventbus.EventBus.getDefault().post(new SignatureChangedEvent(teacher.getSignMsg()));
        ToastUtils.showToast(this, "个性签名修改成功！");
        finish();
    }
}
