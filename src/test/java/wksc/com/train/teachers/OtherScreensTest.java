/*
 * Robolectric tests of MainActivity's bottom tabs, the mine page and three simple screens. tab
 * clicks a tab button, idles the main looper so the fragment change runs, and returns whatever
 * fragment then fills details_layout. startedBy clicks a view inside a fragment and returns the
 * class name of the activity that click started. The main-screen test first calls
 * MainScreenTest.openMainScreen, so a teacher is signed in before MainActivity is built.
 */
package wksc.com.train.teachers;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import wksc.com.train.teachers.activity.ContextMenuActivity;
import wksc.com.train.teachers.activity.ExpetingActivity;
import wksc.com.train.teachers.activity.IntroduceActivity;
import wksc.com.train.teachers.activity.LoginActivity;
import wksc.com.train.teachers.activity.MainActivity;
import wksc.com.train.teachers.activity.UserInfoActivity;
import wksc.com.train.teachers.fragment.ExpetingFragment;
import wksc.com.train.teachers.fragment.MailFragment;
import wksc.com.train.teachers.fragment.MainFragment;
import wksc.com.train.teachers.fragment.MineFragment;
import wksc.com.train.teachers.widget.TitleHeaderBar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OtherScreensTest extends AppTest {

    private static Fragment tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Without idling, findFragmentById could return the fragment from before the click.
        shadowOf(getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.details_layout);
    }

    private static String startedBy(Activity activity, Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        // If the click starts no activity, getNextStartedActivity returns null and the chain
        // fails, which fails the test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mainActivitySwitchesItsTabsAndMineShowsTheTeacher() throws Exception {
        MainScreenTest.openMainScreen("teacher01", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.details_layout) instanceof MainFragment);
        assertTrue(tab(main, R.id.btn_msg) instanceof ExpetingFragment);
        assertTrue(tab(main, R.id.btn_mail) instanceof MailFragment);
        Fragment mine = tab(main, R.id.btn_mine);
        assertTrue(mine instanceof MineFragment);
        // The mine tab shows the signed-in teacher's full name, the same value the login stores as
        // fullName.
        assertEquals("张伟", ((TextView) mine.getView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals(UserInfoActivity.class.getName(), startedBy(main, mine, R.id.layout_info));
        mine.getView().findViewById(R.id.layout_about).performClick();
        // The about entry starts nothing and only shows a not-ready toast.
        assertEquals("功能正在建设中\n敬请期待...", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), startedBy(main, mine, R.id.layout_exit));
        // Exit both starts the login screen and finishes the main activity.
        assertTrue(main.isFinishing());
        // Home is clicked after exit, checking that the first tab's fragment comes back even while
        // the activity is finishing.
        main.findViewById(R.id.btn_home).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.details_layout) instanceof MainFragment);
    }

    @Test
    public void contextMenuAnswersTheChosenAction() {
        ContextMenuActivity menu = Robolectric.buildActivity(ContextMenuActivity.class).setup().get();
        menu.findViewById(R.id.delete).performClick();
        // The delete choice is reported through the result code, and then the menu closes.
        assertEquals(ContextMenuActivity.RESULT_CODE_DELETE, shadowOf(menu).getResultCode());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void expectingAndIntroducePagesShowTheirTexts() {
        Activity expecting = Robolectric.buildActivity(ExpetingActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, so exactly one
        // view on the page may hold it.
        expecting.getWindow().getDecorView().findViewsWithText(found, "敬请期待", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // The introduce page is checked by its title bar text alone.
        IntroduceActivity introduce = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        assertEquals("功能介绍", ((TitleHeaderBar) introduce.findViewById(R.id.title_head_bar))
                .getTitleTextView().getText().toString());
    }
}
