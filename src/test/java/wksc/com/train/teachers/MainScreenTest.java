/*
 * Robolectric tests of the main screen as reached after signing in with a fixture account.
 * openMainScreenAfter waits for the login screen to finish and takes the intent it started. It
 * then registers the system-message service binder and builds MainDrawerActivity from that intent.
 * startedBy reports which screen a click opened, and shown reports the fragment currently in the
 * detail container. The assertions depend on fixture data for this account: the notice text, two
 * courses, an unread count of 2 and the user's name.
 */
package wksc.com.train.teachers;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dev.commonlib.config.IConfig;

import org.junit.Test;
import q.rorbin.badgeview.QBadgeView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

import wksc.com.train.teachers.activity.AboutUsActivity;
import wksc.com.train.teachers.activity.AnnouncementListActivity;
import wksc.com.train.teachers.activity.LoginActivity;
import wksc.com.train.teachers.activity.MainDrawerActivity;
import wksc.com.train.teachers.activity.ModifyPasswordActivity;
import wksc.com.train.teachers.activity.NewsActivity;
import wksc.com.train.teachers.activity.ScheduleActivity;
import wksc.com.train.teachers.activity.TrainLearningClassesActivity;
import wksc.com.train.teachers.activity.UserInfoActivity;
import wksc.com.train.teachers.fragment.GroupFragment;
import wksc.com.train.teachers.fragment.MailFragment;
import wksc.com.train.teachers.fragment.MainFragment;
import wksc.com.train.teachers.fragment.MsgFragment;
import wksc.com.train.teachers.receiver.SystemMsgService;
import wksc.com.train.teachers.widget.draglayout.DragLayout;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    /** Signs in as the user does and opens the main screen with the intent the login screen started. */
    static ActivityController<MainDrawerActivity> openMainScreen(String account, String password) throws Exception {
        // get() on what signIn returns yields the LoginActivity that is then handed on.
        return openMainScreenAfter(signIn(account, password).get());
    }

    /** Waits for the login screen to finish and opens the main screen with the intent it started. */
    static ActivityController<MainDrawerActivity> openMainScreenAfter(final LoginActivity login) throws Exception {
        // The started intent is read only once the login screen is finishing, so the queue is not
        // inspected too early.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // Pops the first intent the login screen started, so the main screen is built with the
        // same extras it would get on a device.
        Intent next = shadowOf(login).getNextStartedActivity();
        // the system binds the main screen to its system-message service
        SystemMsgService service = Robolectric.setupService(SystemMsgService.class);
        // Registers the in-process service's binder, so a bindService call for that component name
        // is connected to this instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), SystemMsgService.class), service.onBind(null));
        // setup() drives the activity through create, start and resume and makes it visible, so
        // its views can be clicked at once.
        return Robolectric.buildActivity(MainDrawerActivity.class, next).setup();
    }

    /**
     * Clears earlier started intents, clicks the view with the given id, and returns the class
     * name of the first intent that click started, or null if it started none; for example,
     * R.id.course yields null.
     */
    static String startedBy(MainDrawerActivity main, int id) {
        // The body is empty because each evaluation of the condition pops one intent; the loop
        // ends when the queue is empty.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the screen started before (the permission request)
        }
        main.findViewById(id).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Fragment shown(MainDrawerActivity main) {
        // The detail container is where the tab buttons swap fragments, so this is the fragment
        // currently visible.
        return main.getSupportFragmentManager().findFragmentById(R.id.details_layout);
    }

    @Test
    public void homeShowsTodayTheNoticesAndTheCourses() throws Exception {
        final MainDrawerActivity main = openMainScreen("teacher01", "123456").get();
        final RecyclerView courses = (RecyclerView) main.findViewById(R.id.rlv_my_course);
        // Both the notice and the course list load asynchronously, so the test waits until both
        // have content before asserting on them.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) main.findViewById(R.id.notice_content)).getText().length() > 0
                        && courses.getAdapter().getItemCount() > 0;
            }
        });
        // Compares against today's day of the month from the calendar, so the test passes on any
        // date.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)),
                ((TextView) main.findViewById(R.id.day)).getText().toString());
        assertEquals("请于3月10日前提交教学计划", ((TextView) main.findViewById(R.id.notice_content)).getText().toString());
        assertEquals(2, courses.getAdapter().getItemCount());
        // the unread count stands on the notice entry
        assertEquals("2", findBadge(main).getText().toString());
        // the main screen signed into IM
        assertNotNull(CustomApplication.getApplication().getYWIMKit());
    }

    private static QBadgeView findBadge(MainDrawerActivity main) {
        // The badge is looked for among the siblings of the notice entry, in the same parent; this
        // returns null if no badge has been attached there.
        ViewGroup around = (ViewGroup) main.findViewById(R.id.notice).getParent();
        for (int i = 0; i < around.getChildCount(); i++) {
            if (around.getChildAt(i) instanceof QBadgeView) return (QBadgeView) around.getChildAt(i);
        }
        return null;
    }

    @Test
    public void homeEntriesOpenTheirScreensOrSayTheyAreNotOpen() throws Exception {
        MainDrawerActivity main = openMainScreen("teacher01", "123456").get();
        assertEquals(ScheduleActivity.class.getName(), startedBy(main, R.id.schedule));
        assertEquals(AnnouncementListActivity.class.getName(), startedBy(main, R.id.notice));
        assertEquals(AnnouncementListActivity.class.getName(), startedBy(main, R.id.notice_content));
        assertEquals(TrainLearningClassesActivity.class.getName(), startedBy(main, R.id.learn));
        assertEquals(NewsActivity.class.getName(), startedBy(main, R.id.more_news));
        // The course entry starts no screen and shows a toast instead, which the next line checks.
        assertNull(startedBy(main, R.id.course));
        assertEquals("权限未开通", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabsSwitchTheirFragments() throws Exception {
        MainDrawerActivity main = openMainScreen("teacher01", "123456").get();
        assertTrue(shown(main) instanceof MainFragment);
        main.findViewById(R.id.btn_find).performClick();
        // Fragment transactions commit on the main looper, so the test idles it before reading the
        // container.
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(main) instanceof GroupFragment);
        main.findViewById(R.id.btn_mail).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(main) instanceof MailFragment);
        main.findViewById(R.id.btn_msg).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(main) instanceof MsgFragment);
        main.findViewById(R.id.btn_home).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(main) instanceof MainFragment);
    }

    @Test
    public void drawerShowsTheUserAndOpensItsPages() throws Exception {
        MainDrawerActivity main = openMainScreen("teacher01", "123456").get();
        DragLayout drawer = (DragLayout) main.findViewById(R.id.dl);
        // The avatar lives in the home fragment's own view, so it is looked up there and not on
        // the activity.
        shown(main).getView().findViewById(R.id.cir_avatar).performClick();   // the home's avatar posts Draler
        // Runs at most 100 frames of 20 ms each (2 s of simulated time) and stops as soon as the
        // drawer reports OPEN.
        for (int frame = 0; frame < 100 && drawer.getStatus() != DragLayout.Status.OPEN; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();   // what each drawn frame does
        }
        assertEquals(DragLayout.Status.OPEN, drawer.getStatus());
        assertEquals("张伟", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("teacher01", ((TextView) main.findViewById(R.id.tv_id)).getText().toString());
        assertEquals(UserInfoActivity.class.getName(), startedBy(main, R.id.cir_avatar));
        assertEquals(ModifyPasswordActivity.class.getName(), startedBy(main, R.id.rl_modify_pas));
        assertEquals(AboutUsActivity.class.getName(), startedBy(main, R.id.rl_about_our));
        // startedBy returns only a class name, so the about screen is built separately to check
        // what it shows.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("版本号：1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        main.findViewById(R.id.rl_clear_cache).performClick();
        // The clear-cache click only opens a confirmation dialog; the clear runs after its
        // positive button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertEquals("清除缓存完成!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitGoesBackToSignInAndSignsOutOfIm() throws Exception {
        ActivityController<MainDrawerActivity> controller = openMainScreen("teacher01", "123456");
        MainDrawerActivity main = controller.get();
        assertEquals(LoginActivity.class.getName(), startedBy(main, R.id.rl_exit));
        assertTrue(main.isFinishing());
        // Destroying the activity is what triggers the IM sign-out checked next.
        controller.pause().stop().destroy();
        assertNull(CustomApplication.getApplication().getYWIMKit());
        IConfig config = CustomApplication.getApplication().getPreferenceConfig();
        // The default passed is true, so this also fails if the key was never written.
        assertEquals(false, config.getBoolean("loginImSuccess", true));
    }
}
