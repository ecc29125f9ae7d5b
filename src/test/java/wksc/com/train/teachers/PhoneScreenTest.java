/*
 * Walks the first screens on a phone-sized configuration using real touch events at the centre of
 * each control. The walk goes from a launcher-started login, through the main screen's entries and
 * tabs and the mail organisation page, to the drawer's pages. It reuses
 * MainScreenTest.openMainScreenAfter to reach the main screen. After each screen appears,
 * assertLaidOut walks the view tree and fails on any visible control or text that has zero size or
 * lies outside the area where it may be drawn.
 */
package wksc.com.train.teachers;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.concurrent.Callable;

import wksc.com.train.teachers.activity.AboutUsActivity;
import wksc.com.train.teachers.activity.AnnouncementListActivity;
import wksc.com.train.teachers.activity.LoginActivity;
import wksc.com.train.teachers.activity.MailOrganization1Activity;
import wksc.com.train.teachers.activity.MainDrawerActivity;
import wksc.com.train.teachers.activity.ModifyPasswordActivity;
import wksc.com.train.teachers.activity.NewsActivity;
import wksc.com.train.teachers.activity.ScheduleActivity;
import wksc.com.train.teachers.activity.TrainLearningClassesActivity;
import wksc.com.train.teachers.fragment.GroupFragment;
import wksc.com.train.teachers.fragment.MailFragment;
import wksc.com.train.teachers.fragment.MainFragment;
import wksc.com.train.teachers.fragment.MsgFragment;
import wksc.com.train.teachers.widget.draglayout.DragLayout;
import wksc.com.train.teachers.widget.SwipeDragLayout;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first screens on a phone of 360 by 740 dp, drawn for real: each is reached by touching the
 * place where its control is drawn, and every control and text it shows has a size on the screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenTest extends AppTest {

    @Test
    public void theFirstScreensAreReachedByTouchAndShowEachControl() throws Exception {
        // Started with the launcher intent, as a home-screen tap would start it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        assertLaidOut(login);
        ((EditText) login.findViewById(R.id.et_username)).setText("teacher01");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        // A real touch fires the click only if the button is drawn where the finger lands.
        touch(login, R.id.btn_login);
        final MainDrawerActivity main = MainScreenTest.openMainScreenAfter(login).get();
        // Waits for laid-out row views and not just adapter items, because the layout check that
        // follows inspects the row views.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((RecyclerView) main.findViewById(R.id.rlv_my_course)).getChildCount() > 0;
            }
        });
        assertLaidOut(main);
        opens(main, R.id.notice, AnnouncementListActivity.class);
        opens(main, R.id.schedule, ScheduleActivity.class);
        opens(main, R.id.learn, TrainLearningClassesActivity.class);
        opens(main, R.id.more_news, NewsActivity.class);

        // The tabs and buttons arrays are parallel, so index i pairs a button with the fragment it
        // must show; Home comes last so the home view is back in place for the drawer.
        Class<?>[] tabs = {GroupFragment.class, MsgFragment.class, MailFragment.class, MainFragment.class};
        int[] buttons = {R.id.btn_find, R.id.btn_msg, R.id.btn_mail, R.id.btn_home};
        for (int i = 0; i < tabs.length; i++) {
            touch(main, buttons[i]);
            assertEquals(tabs[i], main.getSupportFragmentManager().findFragmentById(R.id.details_layout).getClass());
            assertLaidOut(main);
        }
        // The teacher entry lives on the mail tab, so that tab is selected before the entry is
        // touched.
        touch(main, R.id.btn_mail);
        opens(main, R.id.layout_teacher, MailOrganization1Activity.class);
        touch(main, R.id.btn_home);

        DragLayout drawer = (DragLayout) main.findViewById(R.id.dl);
        // Opening the drawer is started from the home fragment's avatar, which is reached through
        // the fragment's view.
        touch(main, main.getSupportFragmentManager().findFragmentById(R.id.details_layout).getView().findViewById(R.id.cir_avatar));
        for (int frame = 0; frame < 100 && drawer.getStatus() != DragLayout.Status.OPEN; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertEquals(DragLayout.Status.OPEN, drawer.getStatus());
        assertLaidOut(main);
        opens(main, R.id.rl_modify_pas, ModifyPasswordActivity.class);
        opens(main, R.id.rl_about_our, AboutUsActivity.class);
    }

    /** Touches the middle of where the view is drawn, and opens the screen that the touch started. */
    private static void opens(Activity from, int id, Class<? extends Activity> expected) throws Exception {
        // The body is empty; each check of the condition pops one earlier intent until none
        // remain.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // what the screen started before
        }
        touch(from, id);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Checked before the class name so that a touch that started nothing fails with the
        // control's name rather than a null pointer.
        assertTrue(name(from.findViewById(id)) + " started nothing", next != null);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(expected, next).setup().get();
        // Thirty rounds of idling with a 10 ms sleep give roughly 300 ms of real time, so
        // background loads can post their results before the layout is checked.
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertLaidOut(opened);
    }

    private static void touch(Activity activity, int id) {
        touch(activity, activity.findViewById(id));
    }

    private static void touch(Activity activity, View view) {
        // Idles first so pending layout has run and the position and size read below are current.
        shadowOf(getMainLooper()).idle();
        assertTrue(name(view) + " is not shown", view.isShown());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Aims at the centre of the view; for example, a view at 20,100 that is 80 by 40 px is
        // touched at 60,120.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        // Up follows down at the same point 50 ms later, so the pair is handled as a tap and not
        // as a drag.
        MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        // A view posts its click on ACTION_UP, so idling here runs the listener before the caller
        // looks at the result.
        shadowOf(getMainLooper()).idle();
    }

    /** Each control and text the screen shows has a size, and lies on the screen (or in its scrolling list). */
    private static void assertLaidOut(Activity activity) {
        // Idles first so layout passes triggered by earlier work have finished.
        shadowOf(getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // The root is bounded by the window itself, from 0,0 to its width and height.
        check(activity.getClass().getSimpleName(), window, 0, 0, window.getWidth(), window.getHeight());
    }

    private static void check(String screen, View view, int left, int top, int right, int bottom) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view counts as shown content if it has a click listener, or is a TextView with text,
        // or is an EditText even when empty.
        boolean shows = view.hasOnClickListeners()
                || view instanceof TextView && (((TextView) view).getText().length() > 0 || view instanceof EditText);
        if (shows) {
            String what = screen + ": " + name(view);
            assertTrue(what + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            // Window coordinates are compared with the bounds passed down from the ancestors, so a
            // view that is partly outside those bounds fails.
            assertTrue(what + " is off the screen at " + at[0] + "," + at[1],
                    at[0] >= left && at[1] >= top && at[0] + view.getWidth() <= right && at[1] + view.getHeight() <= bottom);
        }
        if (view instanceof AbsListView || view instanceof RecyclerView || view instanceof ScrollView) {
            // what scrolls lies within it sideways
            top = Integer.MIN_VALUE / 2;
            bottom = Integer.MAX_VALUE / 2;
            left = Math.max(left, at[0]);
            right = Math.min(right, at[0] + view.getWidth());
        } else if (view instanceof ViewPager || view instanceof SwipeDragLayout || view instanceof SwipeMenuLayout
                || view instanceof DragLayout) {
            // what waits beside it till it is swiped
            left = Integer.MIN_VALUE / 2;
            // Only the horizontal bounds are opened here; the vertical bounds inherited from the
            // ancestors still apply.
            right = Integer.MAX_VALUE / 2;
        }
        // Children are checked against the bounds as narrowed or widened above, not against the
        // window.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(screen, ((ViewGroup) view).getChildAt(i), left, top, right, bottom);
            }
        }
    }

    private static String name(View view) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Uses the resource entry name when the view has an id, otherwise the class name, and
        // appends a TextView's text in quotes; for example, a TextView with id tv_name and text ab
        // gives tv_name "ab".
        return (view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName()) + text;
    }
}
