/*
 * Sends the text from one input box to /teacher/Advise with userType 2 when the send button is
 * clicked. After a successful reply it shows a thank-you toast and closes. The text is trimmed but
 * not otherwise checked, so an empty box is sent as an empty string.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.common.base.BaseTitleActivity;

/**
 * 意见反馈: the typed text goes to the server, and the screen closes once it is accepted.
 */
public class AdviseActivity extends BaseTitleActivity {
    @BindView(R.id.etContent)
    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_activity_advise);
        ButterKnife.bind(this);
        titleBar.setCenterText("意见反馈");
    }

    @OnClick(R.id.btnSend)
    public void onViewClicked(View view) {
        // Every click builds and posts a new request, so repeated clicks send repeated requests.
        HttpRequest request = createRequest("/teacher/Advise");
        request.addParam("userType", "2");
        request.addParam("content", etContent.getText().toString().trim());
        request.post();
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        // There is no path check, so any successful request ends the screen; the Advise request is
        // the only one sent here.
        super.onRequestSucceeded(request, response);
        ToastUtils.showToast(this, "感谢您的反馈！");
        finish();
    }
}
