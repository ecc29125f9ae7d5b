/*
 * Robolectric tests of the login screen. Each test drives LoginActivity through AppTest's signIn
 * helper, then checks the outcome in the latest toast, in the activity started next, or in the
 * preference config. Requests that reach a server finish later, so the tests poll with waitUntil
 * for the activity to finish or a toast to appear before asserting. The cases are a good account,
 * an empty user name, a wrong password and a server address where the connection fails.
 */
package wksc.com.train.teachers;

import android.content.Intent;

import com.dev.commonlib.config.IConfig;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import wksc.com.train.teachers.activity.LoginActivity;
import wksc.com.train.teachers.activity.MainDrawerActivity;
import wksc.com.train.teachers.retrofit.RetrofitClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void goodAccountSavesTheUserAndOpensTheMainScreen() throws Exception {
        // signIn returns the ActivityController, and get() gives the activity whose state the rest
        // of the test inspects.
        final LoginActivity login = signIn("teacher01", "123456").get();
        // The login activity finishing marks the end of the whole login, so the stored values are
        // read only after it.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainDrawerActivity.class.getName(), next.getComponent().getClassName());
        // Each stored field is read with an empty default, so a missing key fails as a mismatch
        // rather than as a null.
        IConfig config = CustomApplication.getApplication().getPreferenceConfig();
        assertEquals("u1001", config.getString("userid", ""));
        assertEquals("t1001", config.getString("teacherId", ""));
        assertEquals("实验小学", config.getString("companyName", ""));
        assertEquals("2", config.getString("userType", ""));
        assertEquals("token-u1001", config.getString("token", ""));
        assertEquals("teacher01", config.getString("name", ""));
        assertEquals("123456", config.getString("password", ""));
        assertEquals("张伟", config.getString("fullName", ""));
        assertTrue(config.getBoolean("loginImSuccess", false));   // signed into IM as well
    }

    @Test
    public void emptyUserNameIsRefusedBeforeAnyCall() {
        // No waitUntil comes before the assertion, so the refusal toast must already be showing
        // when signIn returns.
        LoginActivity login = signIn("", "123456").get();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        ActivityController<LoginActivity> controller = signIn("teacher01", "000000");
        final LoginActivity login = controller.get();
        // Waits for any toast and then checks its text, so a different message fails the assertion
        // instead of timing out.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // Null means no activity was started, so the main screen was not opened.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void unreachableServerSaysLoadingFailedAndOpensTheLoginAgain() throws Exception {
        // Set before signIn, so the login request made during signIn is sent to an address that
        // cannot answer.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, "http://127.0.0.1:1");   // nothing listens there
        final LoginActivity login = signIn("teacher01", "123456").get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("加载失败...", ShadowToast.getTextOfLatestToast());
        // After the failure the login starts LoginActivity again, which the next started intent
        // shows.
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
