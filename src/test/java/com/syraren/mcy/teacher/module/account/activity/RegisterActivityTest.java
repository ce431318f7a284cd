/*
 * Tests sign-up and password reset, which share RegisterActivity. open() follows a link on the
 * login screen and checks that it leads to RegisterActivity. passSteps walks through the screen's
 * steps: phone, SMS code read back from the server, then password, and returns the screen opened
 * at the end. logIn tries a login and stops on either a new screen or a toast, so refused logins
 * return null instead of timing out.
 */
package com.syraren.mcy.teacher.module.account.activity;

import android.content.Intent;
import android.webkit.WebView;

import java.io.IOException;

import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.module.home.activity.FoundActivity;
import com.syraren.mcy.teacher.module.mine.activity.UserProtocolActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTest {

    /** Opens the sign-up (tvRegister) or forgot-password (tvForgetPwd) screen from the login screen. */
    private RegisterActivity open(int linkId) {
        LoginActivity login = start(LoginActivity.class);
        click(login, linkId);
        Intent intent = next(login);
        // Both links must open RegisterActivity; the mode comes from the intent, which is reused
        // to start the screen.
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        return start(RegisterActivity.class, intent);
    }

    /** Phone, SMS code from the stand-in, password; returns the screen opened at the end. */
    private Intent passSteps(RegisterActivity register, String phone, String password) {
        type(register, R.id.etPhoneNum, phone);
        click(register, R.id.tvSendVerifyCode);
        // The server keeps the last code sent to each phone; null until the request has arrived.
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(register, R.id.etVerifyCode, server.lastSmsCode(phone));
        click(register, R.id.btnValidate);
        // btnOk exists only after the code has been accepted, so a null view means the password
        // step has not appeared yet.
        waitFor(() -> register.findViewById(R.id.btnOk) != null);
        type(register, R.id.etPassword, password);
        click(register, R.id.btnOk);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next(register)) != null);
        return started[0];
    }

    private Intent logIn(String phone, String password) {
        // Clearing old toasts keeps a toast from an earlier step from ending the wait at once.
        ShadowToast.reset();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etPhoneNum, phone);
        type(login, R.id.etPassword, password);
        click(login, R.id.btnLogin);
        Intent[] started = new Intent[1];
        // Ends on whichever comes first; when only a toast appears, null is returned.
        waitFor(() -> (started[0] = next(login)) != null || ShadowToast.getTextOfLatestToast() != null);
        return started[0];
    }

    @Test
    public void registerLogsTheNewTeacherInAndLoginWorksLater() {
        // A phone number not in the seeded data, so this is a new teacher.
        Intent home = passSteps(open(R.id.tvRegister), "13900000077", "abc123");
        assertEquals(FoundActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("13900000077", MCYApplication.getInstance().getLoginUser().getPhone());

        assertEquals(FoundActivity.class.getName(), logIn("13900000077", "abc123").getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetBySms() {
        Intent home = passSteps(open(R.id.tvForgetPwd), "13800000002", "newpass1");
        assertEquals(FoundActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("13800000002", MCYApplication.getInstance().getLoginUser().getPhone());

        // The old password is refused after the reset.
        assertNull(logIn("13800000002", "111111"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(FoundActivity.class.getName(), logIn("13800000002", "newpass1").getComponent().getClassName());
    }

    @Test
    public void userAgreementOpensFromSignUp() throws IOException {
        RegisterActivity register = open(R.id.tvRegister);
        click(register, R.id.tvUserProtocol);
        Intent intent = next(register);
        assertEquals(UserProtocolActivity.class.getName(), intent.getComponent().getClassName());
        UserProtocolActivity protocol = start(UserProtocolActivity.class, intent);
        WebView page = protocol.findViewById(R.id.wvUserProtocol);
        // The agreement page is loaded from the app's assets.
        assertEquals("file:///android_asset/html/swt_user_protocol.html", shadowOf(page).getLastLoadedUrl());
        // Reads one byte to check the asset file exists and is not empty.
        assertTrue(protocol.getAssets().open("html/swt_user_protocol.html").read() != -1);
    }
}
