package wksc.com.train.teachers;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import wksc.com.train.teachers.activity.LoginActivity;
import wksc.com.train.teachers.activity.NetActionActivity;
import wksc.com.train.teachers.activity.NetActionLectureActivity;
import wksc.com.train.teachers.activity.NetActionSearchActivity;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.ImgTextView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LecturesTest extends AppTest {

    /** Signs in as the user does, then the lecture list is started by its manifest entry (nothing in the app opens it). */
    static NetActionActivity openLectures(String account, String password) throws Exception {
        final LoginActivity login = signIn(account, password).get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        NetActionActivity lectures = Robolectric.buildActivity(NetActionActivity.class).setup().get();
        waitForRows((RecyclerView) lectures.findViewById(R.id.rlv_action), 1);
        return lectures;
    }

    private static void waitForRows(final RecyclerView list, final int atLeast) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() >= atLeast;
            }
        });
    }

    /** Lets the list lay out its rows, then taps the row at the position. */
    static void tapRow(RecyclerView list, int position) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.getLayoutManager().findViewByPosition(position);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
    }

    /** Starts the screen the activity asked for, with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String rowTitle(RecyclerView list, int position) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_title)).getText().toString();
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void lectureListFiltersAndOpensTheLecturesThatHaveStarted() throws Exception {
        NetActionActivity lectures = openLectures("teacher01", "123456");
        final RecyclerView list = (RecyclerView) lectures.findViewById(R.id.rlv_action);
        // teacher01 takes part in four activities (the footer row follows them)
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("小学数学专题研修", rowTitle(list, 0));

        // 筛选：五年级
        lectures.findViewById(R.id.itv_filter).performClick();
        ViewGroup grades = (ViewGroup) popup().findViewById(R.id.tagFlow_gradle);
        assertEquals("五年级", ((TextView) grades.getChildAt(1)).getText().toString());
        grades.getChildAt(1).performClick();
        popup().findViewById(R.id.filter_over).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("五年级语文约听评课", rowTitle(list, 0));

        // 清除筛选，组织形式选专题活动，打开它的讲座：未开始的不列出
        lectures.findViewById(R.id.itv_filter).performClick();
        popup().findViewById(R.id.filter_clear).performClick();
        lectures.findViewById(R.id.itv_organizational).performClick();
        tapRow((RecyclerView) popup().findViewById(R.id.rlv_action_pop), 1);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("专题活动", ((ImgTextView) lectures.findViewById(R.id.itv_organizational)).getTvTitle().getText().toString());
        tapRow(list, 0);
        NetActionLectureActivity lectureList = next(lectures, NetActionLectureActivity.class);
        RecyclerView talks = (RecyclerView) lectureList.findViewById(R.id.rlv_action);
        waitForRows(talks, 1);
        assertEquals(3, talks.getAdapter().getItemCount());
        assertEquals("分数的初步认识 讲座", rowTitle(talks, 0));
        assertEquals("小数乘法 讲座", rowTitle(talks, 1));
    }
}
