/*
 * Base class for Robolectric tests of the app. Before each test it makes sure one MockServer is
 * running, points AppConfig.baseUrl at it, gives the device an android_id and deletes the stored
 * user, so every test starts logged out. After each test it tears down every screen opened through
 * start(). The helpers drive screens the way a user would: start opens a screen, type and click
 * act on views, and waitFor pumps the main looper until answers from the server have been handled.
 * login chains these helpers, so tests that need a teacher call it first.
 */
package com.syraren.mcy.teacher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syraren.common.config.AppConfig;
import com.syraren.mcy.teacher.business.persistence.db.DaoManager;
import com.syraren.mcy.teacher.module.account.activity.LoginActivity;
import com.syraren.photomanager.model.LocalPhoto;
import com.syraren.server.MockServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared base of the app's tests: the server stand-in in-process, AppConfig.baseUrl pointed at it, and a login. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so one server and its data live through every test in the JVM; changes one test
     * makes to server records are seen by later tests unless they undo them.
     */
    protected static MockServer server;

    @Before
    public void startServer() {
        // Only the first test starts the server; later tests reuse it.
        if (server == null) {
            server = MockServer.start(0);
        }
        // Set again before every test because a test may point baseUrl at an address where nothing
        // answers.
        AppConfig.baseUrl = server.url();
        // the device's id (Robolectric's device has none)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "robolectric");
        // the database session outlives Robolectric's app between tests: start each test logged out
        DaoManager.getInstance().userDao.deleteAll();
    }

    /** Screens a test started; destroyed after it, so none of them hears the next test's broadcasts. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroyScreens() {
        // Controllers are torn down in the order they were started; catching the exception lets
        // the remaining ones still be destroyed.
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the test
            }
        }
        // Cleared so the next test does not try to destroy these controllers again.
        started.clear();
    }

    /** Runs the main looper until the condition holds (answers come back from OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, 10 seconds from the first call.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before the condition is checked, so callbacks posted from
            // background threads are handled first; with a condition that is always true this just
            // drains the looper once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // On timeout the failure message carries the latest toast, which usually holds the
            // screen's error text.
            assertTrue("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            try {
                // The short sleep gives network threads time to post their answers before the next
                // round.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked and ends the test.
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setClass changes the caller's intent in place, so an intent captured with next() keeps
        // its extras and is pointed at cls.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent.setClass(
                RuntimeEnvironment.getApplication(), cls));
        // Recorded so destroyScreens tears it down after the test.
        started.add(controller);
        // setup() takes the activity through create, start and resume and makes it visible before
        // it is returned.
        return controller.setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        EditText editText = activity.findViewById(id);
        editText.setText(""); // as a user clears the field before typing
        editText.setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns true only if a click listener ran, so a view with no listener fails
        // the test here.
        assertTrue(view.performClick());
        // Runs work the click posted to the main thread before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one started, or null. */
    public static Intent next(Activity activity) {
        // Each call removes the intent it returns, so a second call yields the next started screen
        // or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs the seeded teacher in through the login screen; returns the intent of the screen it opens. */
    public static Intent login() {
        // Uses the account the server is seeded with.
        return login("13800000001", "123456");
    }

    /** Logs in through the login screen with the given phone and password; returns the intent of the screen it opens. */
    public static Intent login(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etPhoneNum, phone);
        type(login, R.id.etPassword, password);
        click(login, R.id.btnLogin);
        // A one-element array lets the lambda store the intent it found.
        Intent[] started = new Intent[1];
        // Polls until the login screen starts another screen; a refused login ends in waitFor's
        // timeout.
        waitFor(() -> (started[0] = next(login)) != null);
        return started[0];
    }

    /** The first view under root (depth first, root included) of the type, showing the given text (any text when null); or null. */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        return find(root, type, text, false);
    }

    /** As {@link #find(View, Class, String)}, but only a VISIBLE view matches (hidden groups are still searched). */
    public static <T extends View> T findShown(View root, Class<T> type, String text) {
        return find(root, type, text, true);
    }

    private static <T extends View> T find(View root, Class<T> type, String text, boolean shownOnly) {
        // A non-null text requires the matched type to be a TextView kind, because root is cast to
        // TextView to compare its text.
        if (type.isInstance(root) && (!shownOnly || root.getVisibility() == View.VISIBLE)
                && (text == null || text.contentEquals(((TextView) root).getText()))) {
            return type.cast(root);
        }
        // Children of a hidden group are still searched, since a child can be VISIBLE itself even
        // when its parent is not.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text the TextView of the id shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A JPEG picture in a temporary file, as the album hands it over. */
    public static LocalPhoto photoFile(long id) throws IOException {
        // createTempFile adds a unique part to the name, so repeated ids still give separate
        // files.
        File file = File.createTempFile("photo" + id, ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 30 bitmap compressed as JPEG at quality 90 is enough to give a
            // readable image file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Only the id and path are set; all other LocalPhoto fields stay at their defaults.
        LocalPhoto photo = new LocalPhoto();
        photo.setOriginalId(id);
        photo.setOriginalPath(file.getPath());
        return photo;
    }

    /** The camera app's part: a JPEG shot written where the capture intent asks for it. */
    public static void takePicture(Intent camera) throws IOException {
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver()
                .openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            // The image is written with the JVM's ImageIO, producing a 300 by 300 JPEG.
            ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
    }

    /** The first TextView under root (depth first) showing the text, or null. */
    public static TextView withText(View root, String text) {
        return find(root, TextView.class, text);
    }

    /** The item view of the adapter position: scrolled to, the list measured and laid out at 1080x1920. */
    public static View row(RecyclerView list, int position) {
        // Scrolling alone does not bind a holder; the measure and layout passes that follow create
        // the holder for the position.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
