/*
 * First step of registration or password reset: the user enters a phone number, requests an SMS
 * code and submits it for verification. The host RegisterActivity's openType sets the title,
 * whether the agreement link shows, and the type sent with the code request. A successful code
 * request disables the send link and starts a 60-second countdown that rewrites the link's text
 * every second. A successful verification replaces this fragment with RegisterStep3Fragment, which
 * reads the number and code that this step copied into the activity.
 */
package com.syraren.mcy.teacher.module.account.fragment;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syraren.common.network.HttpRequest;
import com.syraren.common.network.Model.SWTResponse;
import com.syraren.common.util.ToastUtils;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.module.account.activity.RegisterActivity;
import com.syraren.mcy.teacher.module.common.base.BaseFragment;
import com.syraren.mcy.teacher.module.common.util.TimeTextUtils;
import com.syraren.mcy.teacher.module.common.widget.CommonTitleBar;
import com.syraren.mcy.teacher.module.mine.activity.UserProtocolActivity;

public class RegisterStep1Fragment extends BaseFragment {

    @BindView(R.id.etPhoneNum)
    EditText etPhoneNum;

    @BindView(R.id.tvSendVerifyCode)
    TextView tvSendVerifyCode;

    @BindView(R.id.etVerifyCode)
    EditText etVerifyCode;

    @BindView(R.id.tvUserProtocol)
    TextView tvUserProtocol;

    /**
     * The fragment assumes RegisterActivity is its host, and the cast fails for any other host.
     */
    private RegisterActivity activity;
    /**
     * The timer is kept so onStop can cancel a running countdown. It stays null until the first
     * code request succeeds.
     */
    private SmsCountDownTimer countDownTimer;

    @Override
    protected final void initViews() {
        titleBar.setVisibility(View.VISIBLE);
        activity = (RegisterActivity) getActivity();

        // 注册或忘记密码
        if (activity.openType == 17) {
            titleBar.setCenterText("手机注册");
            tvUserProtocol.setVisibility(View.VISIBLE);
            // The first seven characters and the two spaces fill indices 0 to 8. The colored span
            // from index 9 to the end therefore covers only the agreement name that follows the
            // spaces.
            SpannableString spannable = new SpannableString("注册代表您同意  沐春芽用户协议");
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#36A9CE"));
            spannable.setSpan(span, 9, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvUserProtocol.setText(spannable);
        } else {
            titleBar.setCenterText("忘记密码");
            // INVISIBLE keeps the link's space in the layout, so the reset screen has the same
            // layout as the registration screen.
            tvUserProtocol.setVisibility(View.INVISIBLE);
        }

        titleBar.onBackClickListener = new CommonTitleBar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                getActivity().onBackPressed();
            }
        };

        TimeTextUtils.setPhoneLengthFilter(etPhoneNum);

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.account_fragment_register_step1;
    }

    @OnClick({R.id.tvSendVerifyCode, R.id.btnValidate, R.id.tvUserProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSendVerifyCode:
                String phoneNumber = etPhoneNum.getText().toString().trim();
                // An empty trimmed number is rejected first and the format is checked second, so
                // the request is posted only for a number that passes both checks.
                if (TimeTextUtils.emptyIfNull(phoneNumber).length() == 0) {
                    ToastUtils.showToast(getActivity(), "手机号码不能为空");
                    return;
                } else if (!TimeTextUtils.isPhoneNumber(phoneNumber)) {
                    ToastUtils.showToast(getActivity(), "请输入正确的手机号码");
                    return;
                }

                HttpRequest request = createRequest("/teacher/UserSendSmsCode");
                request.addParam("userType", "2");
                request.addParam("phoneNumber", phoneNumber);
                // Registration sends type 2, and every other mode sends type 1.
                if (activity.openType == 17) {
                    request.addParam("type", 2);
                } else {
                    request.addParam("type", 1);
                }
                request.post();
                break;

            case R.id.tvUserProtocol:// 用户协议
                UserProtocolActivity.start(getActivity());
                break;

            case R.id.btnValidate:
                phoneNumber = etPhoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToast(context, "请输入手机号码");
                    return;
                } else if (!TimeTextUtils.isPhoneNumber(phoneNumber)) {
                    ToastUtils.showToast(getActivity(), "请输入正确的手机号码");
                    return;
                }
                String verifyCode = etVerifyCode.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showToast(context, "请输入验证码");
                    return;
                }
                // The number and code are copied to the activity before verification is posted, so
                // step three finds them there. A later attempt overwrites them.
                activity.phoneNumber = phoneNumber;
                activity.verifyCode = verifyCode;

                HttpRequest httpRequest = createRequest("/teacher/UserSmsVerify");
                httpRequest.addParam("userType", "2");
                httpRequest.addParam("phoneNumber", phoneNumber);
                httpRequest.addParam("smscode", verifyCode);
                httpRequest.post();
                break;
            default:
                break;
        }
    }

    @Override
    protected final void onRequestSucceeded(HttpRequest request, SWTResponse response) {
        super.onRequestSucceeded(request, response);
        // matchAPI picks out the send-code response. Every other successful response that reaches
        // this method is treated as verification and advances the flow.
        if (response.matchAPI("/teacher/UserSendSmsCode", "post")) {
            tvSendVerifyCode.setEnabled(false);
            // The text is set at once to the full time, so the link shows a countdown before the
            // first tick arrives. formatCountdown(60000) puts 60 in the message.
            tvSendVerifyCode.setText(formatCountdown(60000));

            countDownTimer = new SmsCountDownTimer();
            countDownTimer.start();
        } else {
            // 下一步
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.popBackStack();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            RegisterStep3Fragment fragment = new RegisterStep3Fragment();
            transaction.replace(R.id.flContainer, fragment);
            // The step-three transaction is not added to the back stack, so Back on step three
            // does not return to step one.
            transaction.commit();
        }
    }

    final class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer() {
            // The timer runs for 60000 ms and ticks every 1000 ms.
            super(60 * 1000, 1000);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            tvSendVerifyCode.setText(formatCountdown(millisUntilFinished));
        }

        @Override
        public final void onFinish() {
            // The link is enabled again only when the full time has run out.
            tvSendVerifyCode.setEnabled(true);
            tvSendVerifyCode.setText("发送验证码");
        }
    }

    private static String formatCountdown(long millisUntilFinished) {
        // Integer division truncates the remaining time: 59400 ms shows 59, and 999 ms shows 0.
        return String.format("%ss后再次发送", millisUntilFinished / 1000);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            // Cancelling stops further ticks from writing to the text view after the fragment
            // stops.
            countDownTimer.cancel();
        }
    }
}
