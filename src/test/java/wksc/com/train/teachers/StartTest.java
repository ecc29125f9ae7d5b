/*
 * Checks that the package's launch intent names LoginActivity, builds that activity from the same
 * intent under Robolectric, and walks its window to gather every shown text (or the hint of an
 * empty one) before asserting on the login title and user-name prompt.
 */
package wksc.com.train.teachers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import wksc.com.train.teachers.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The README's start command: the app launched from the manifest's LAUNCHER intent shows the login screen.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherShowsLoginScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // A missing launch intent would throw here, and a launcher entry naming another activity
        // fails the assertion, before any screen is built.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();

        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        // The teachers.server system property prints as null when unset; the line only logs and
        // asserts nothing.
        System.out.println("app started with " + System.getProperty("teachers.server") + "; login screen shows: " + texts);
        assertTrue(texts.contains("登录"));
        assertTrue(texts.contains("请输入用户名"));
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when any ancestor is hidden, so texts inside hidden views can't satisfy
        // the assertions below.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so an input box counts by its placeholder;
            // String.valueOf turns a missing hint into "null" instead of throwing.
            texts.add(text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
