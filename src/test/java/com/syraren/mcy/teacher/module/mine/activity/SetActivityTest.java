/*
 * Tests drive the settings screen through Robolectric against the shared test server from AppTest.
 * Row clicks must start the right screens, and the password form must validate its fields before
 * it changes the password. The update check must download a package and start the installer, and
 * logging out must clear the user and end the server session. Helpers read the stored JWT and
 * check, under the server data lock, whether the server still maps it to a teacher. The password
 * test restores the encrypted original password in a finally block so later tests can still log in
 * with it.
 */
package com.syraren.mcy.teacher.module.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.Switch;

import com.syraren.common.util.EncryptUtils;
import com.syraren.mcy.teacher.AppTest;
import com.syraren.mcy.teacher.R;
import com.syraren.mcy.teacher.business.MCYApplication;
import com.syraren.mcy.teacher.module.account.activity.LoginActivity;
import com.syraren.mcy.teacher.module.home.activity.FoundActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SetActivityTest extends AppTest {

    /**
     * Clicks the view with the given id and returns the class name of the next intent recorded as
     * started from that activity; if nothing was started, next(from) yields null and this throws a
     * NullPointerException.
     */
    private static String opens(Activity from, int id) {
        click(from, id);
        return next(from).getComponent().getClassName();
    }

    /**
     * Reads the token the app keeps in the "SWTRequest" preferences under "jwt_key"; null when
     * none is stored.
     */
    private static String jwt() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SWTRequest", Context.MODE_PRIVATE)
                .getString("jwt_key", null);
    }

    /**
     * Locks server.data() because the server reads and writes it on other threads; true once the
     * token no longer maps to any teacher.
     */
    private static boolean sessionEnded(String jwt) {
        synchronized (server.data()) {
            return server.data().teacherOfToken(jwt) == null;
        }
    }

    @Test
    public void opensMessageSettingsAndAboutUs() {
        login();
        SetActivity set = start(SetActivity.class);
        assertEquals(MessageSetActivity.class.getName(), opens(set, R.id.rlyNotificationSetting));
        MessageSetActivity messages = start(MessageSetActivity.class);
        Switch patriarch = messages.findViewById(R.id.switchPatriarch);
        // The assertion only needs one click to flip the switch, so it works whatever state the
        // switch starts in.
        boolean was = patriarch.isChecked();
        patriarch.performClick();
        assertEquals(!was, patriarch.isChecked());
        assertEquals(SWTInformationActivity.class.getName(), opens(set, R.id.rlyAboutUs));
    }

    @Test
    public void changesThePasswordThenLogsInWithTheNewOne() {
        login();
        SetActivity set = start(SetActivity.class);
        assertEquals(ChangePwdActivity.class.getName(), opens(set, R.id.rlyChangePwd));
        ChangePwdActivity change = start(ChangePwdActivity.class);
        // Captured before the change so the session it names can be checked after the app drops
        // it.
        String jwt = jwt();
        // First tick with every field empty: the old-password rule answers first.
        tick(change);
        assertEquals("请输入您的旧密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.etOldPwd, "123456");
        type(change, R.id.etNewPwd, "654321");
        type(change, R.id.etNewPwd2, "654320");
        tick(change);
        assertEquals("两次输入的新密码不一致!", ShadowToast.getTextOfLatestToast());
        // Both new fields now match but hold five characters, so the length rule answers instead
        // of the mismatch rule.
        type(change, R.id.etNewPwd, "65432");
        type(change, R.id.etNewPwd2, "65432");
        tick(change);
        assertEquals("密码不能小于6位哦!", ShadowToast.getTextOfLatestToast());
        type(change, R.id.etNewPwd, "654321");
        type(change, R.id.etNewPwd2, "654321");
        tick(change);
        try {
            Intent[] started = new Intent[1];
            // The change is answered asynchronously; waitFor polls until an intent is recorded,
            // and the one-element array carries it out of the lambda.
            waitFor(() -> (started[0] = next(change)) != null);
            assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
            assertNull(MCYApplication.getInstance().getLoginUser());
            assertTrue(sessionEnded(jwt));

            // Logging in with the phone number and the new password must land on the home screen,
            // proving the server stored it.
            assertEquals(FoundActivity.class.getName(), login("13800000001", "654321").getComponent().getClassName());
        } finally {
            synchronized (server.data()) {
                // Puts back the password the other tests log in with, even when an assertion above
                // failed.
                server.data().get("teachers", "id", "t1").put("pass", EncryptUtils.encrypt("123456"));
            }
        }
    }

    private static void tick(ChangePwdActivity change) {
        // The title bar's right group is child 2 and the tick is its child 1; performClick returns
        // true only when a click listener is set, so this also proves the tick is wired.
        assertTrue(((ViewGroup) change.titleBar.getChildAt(2)).getChildAt(1).performClick());
    }

    @Test
    public void checkForUpdateOffersTheNewVersionAndOpensTheInstaller() throws Exception {
        login();
        SetActivity set = start(SetActivity.class);
        click(set, R.id.rlyCheckUpdate);
        // The update check runs asynchronously, so this waits until an AlertDialog is both created
        // and showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next(set)) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals("application/vnd.android.package-archive", started[0].getType());
        // The installer intent names the downloaded file by its last path segment, and the file
        // must sit under the apk folder of the app's private files directory with exactly the
        // bytes the server served.
        File apk = new File(set.getFilesDir(), "apk/" + started[0].getData().getLastPathSegment());
        assertEquals("stand-in package of the newest build", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void logsOutAfterConfirming() {
        login();
        SetActivity set = start(SetActivity.class);
        String jwt = jwt();
        click(set, R.id.btnLogout);
        // No wait is needed here: the click shows the confirmation dialog synchronously.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next(set)) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());
        assertNull(MCYApplication.getInstance().getLoginUser());
        // The server-side logout may complete after the login screen starts, so this polls instead
        // of asserting once.
        waitFor(() -> sessionEnded(jwt));
    }
}
