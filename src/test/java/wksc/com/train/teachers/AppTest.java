package wksc.com.train.teachers;

import android.content.Intent;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubs.server.TeachersServer;
import wksc.com.train.teachers.activity.LoginActivity;
import wksc.com.train.teachers.retrofit.RetrofitClient;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app in Robolectric against the stand-in server, started fresh on loopback for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * A new server for each test, so changes such as a new password or new folders never carry
     * into the next test.
     */
    protected TeachersServer server;

    @Before
    public void startServer() throws Exception {
        // A relative path, resolved against the test run's working directory. Counts and names
        // asserted in the tests come from this seed.
        server = TeachersServer.start(new File("stubs/server/seed.json"));
        // Set before any screen is built, so this test's requests go to this run's server.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // EventBus.getDefault() outlives the test's activities
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        // Clearing the static makes the next getDefault() build a new bus, dropping subscribers
        // such as AccountTest's.
        instance.set(null, null);
        // so does ButterKnife's click debouncing, re-enabled by a message that the next test's looper won't run
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Without this, the next test's first click could be swallowed as a repeat.
        enabled.set(null, true);
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on it). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds of idle plus a 10 ms sleep, about five seconds. The sleep gives the
        // network threads time to post their results.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition that turned true in the last round
        // still passes. On failure the latest toast is usually the app's own error.
        assertTrue("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), condition.call());
    }

    /** Types the account and password on the login screen and taps 登录. */
    protected static ActivityController<LoginActivity> signIn(String account, String password) {
        // Launched with a MAIN/LAUNCHER intent, as from the home screen.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        LoginActivity activity = login.get();
        ((EditText) activity.findViewById(R.id.et_username)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // The sign-in answer comes later, so callers wait, for example on isFinishing().
        return login;
    }
}
