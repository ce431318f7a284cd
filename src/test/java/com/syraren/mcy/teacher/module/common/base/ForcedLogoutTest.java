/*
 * Checks that a stored token the server no longer accepts logs the teacher out. After a normal
 * login, the token in the SWTRequest preferences is overwritten. The next screen's request must
 * then lead to the login screen, a null logged-in user and an empty stored token.
 */
package com.syraren.mcy.teacher.module.common.base;

import android.content.Context;
import android.content.Intent;

import com.syraren.common.util.JwtStorage;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.module.account.activity.LoginActivity;
import com.syraren.mcy.teacher.module.mine.activity.PersonalDataActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ForcedLogoutTest extends AppTest {

    @Test
    public void unknownTokenLogsOutToLoginScreen() {
        login();
        Context app = RuntimeEnvironment.getApplication();
        // the session ended on the server side: the stored token is one it no longer knows
        app.getSharedPreferences("SWTRequest", Context.MODE_PRIVATE).edit().putString("jwt_key", "expired").commit();
        start(PersonalDataActivity.class);
        Intent[] started = new Intent[1];
        // Polls the started-activity queue. Each intent is kept in the one-element array so the
        // lambda can both assign and test it, and other started screens are consumed until the
        // login screen shows up.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(LoginActivity.class.getName()));
        assertNull(MCYApplication.getInstance().getLoginUser());
        assertEquals("", JwtStorage.getJwt(app));
    }
}
