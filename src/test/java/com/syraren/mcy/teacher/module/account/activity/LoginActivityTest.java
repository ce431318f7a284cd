/*
 * Tests the login screen against the server: a successful login opens the home screen, stores the
 * user and the JWT, remembers the phone for the next login and sends the token on later requests.
 * Wrong and empty passwords must leave the login screen in place. A device without an Android ID
 * must still log in and end up with a generated id.
 */
package com.syraren.mcy.teacher.module.account.activity;

import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.syraren.common.util.DeviceInfo;
import com.syraren.common.util.JwtStorage;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.business.model.User;
import com.syraren.mcy.teacher.module.home.activity.FoundActivity;
import com.syraren.mcy.teacher.module.mine.activity.PersonalDataActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class LoginActivityTest extends AppTest {

    @Test
    public void loginOpensHomeRemembersPhoneAndSendsToken() {
        assertEquals(FoundActivity.class.getName(), login().getComponent().getClassName());
        assertEquals("13800000001", MCYApplication.getInstance().getLoginUser().getPhone());
        // The JWT saved at login is what later requests send.
        assertFalse(JwtStorage.getJwt(RuntimeEnvironment.getApplication()).isEmpty());

        // the next login screen shows the remembered phone
        LoginActivity again = start(LoginActivity.class);
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.etPhoneNum)).getText().toString());

        // a later request carries the stored token: the server answers the profile instead of 3010
        User cached = MCYApplication.getInstance().getLoginUser();
        // The cached name is blanked so the name that appears on the profile screen can only come
        // from the server's answer.
        cached.setName("");
        MCYApplication.getInstance().saveUser(cached);
        PersonalDataActivity data = start(PersonalDataActivity.class);
        TextView name = data.findViewById(R.id.tvName);
        // Waits for the server's profile; a request without a valid token would not produce this
        // name.
        waitFor(() -> "李老师".equals(name.getText().toString()));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etPhoneNum, "13800000001");
        type(login, R.id.etPassword, "wrong1");
        click(login, R.id.btnLogin);
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login starts no other screen.
        assertNull(next(login));
    }

    @Test
    public void emptyPasswordIsRefused() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etPhoneNum, "13800000001");
        click(login, R.id.btnLogin);
        // No waitFor is needed: the empty field is caught before any request is sent.
        assertEquals("请输入手机号或密码", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
    }

    @Test
    public void deviceWithoutAndroidIdLogsIn() throws Exception {
        // the device reports no Android ID and no id is stored yet
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", null);
        // DeviceInfo caches the id in the static field sID; it is reset through reflection so no
        // cached id hides the missing Android ID.
        java.lang.reflect.Field id = DeviceInfo.class.getDeclaredField("sID");
        id.setAccessible(true);
        id.set(null, null);
        assertEquals(FoundActivity.class.getName(), login().getComponent().getClassName());
        // After logging in, a generated id has been cached.
        assertNotNull(id.get(null));
    }
}
