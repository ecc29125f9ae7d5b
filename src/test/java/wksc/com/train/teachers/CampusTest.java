/*
 * Drives the campus screens against the server that AppTest starts: the recruitment list, its add
 * and modify form with the leader and school pickers, swipe delete, in/out records with their
 * daily analysis, and the camera grid with its player. Each test signs in through
 * CloudDiskTest.signedIn and builds screens with Robolectric. Where one screen starts another, the
 * next screen is built from the intent it started, so extras carry over. Lists fill
 * asynchronously, so the tests poll their adapters with waitUntil and the count or items
 * predicates. Server-side effects are read back from the server's JSON store through
 * CloudDiskTest.store and recruit.
 */
package wksc.com.train.teachers;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import wksc.com.train.teachers.activity.GetAllSchoolActivity;
import wksc.com.train.teachers.activity.IJKMonitorActivity;
import wksc.com.train.teachers.activity.InOutAnalyseActivity;
import wksc.com.train.teachers.activity.InOutRecordActivity;
import wksc.com.train.teachers.activity.MonitorGridActivity;
import wksc.com.train.teachers.activity.RecruitAddActivity;
import wksc.com.train.teachers.activity.RecruitStudentsActivity;
import wksc.com.train.teachers.activity.SelectLeaderActivity;
import wksc.com.train.teachers.widget.TitleHeaderBar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CampusTest extends AppTest {

    /**
     * A predicate for waitUntil that holds once the list has an adapter with exactly n rows. The
     * null check lets it be polled before any answer has set an adapter.
     */
    private static Callable<Boolean> count(final ListView list, final int n) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == n;
            }
        };
    }

    /**
     * Idles the main looper first. A pending message, such as the one re-enabling ButterKnife's
     * click debouncing, then runs before the click, so a second click in a row is not dropped.
     */
    private static void click(RecruitAddActivity add, int id) {
        shadowOf(getMainLooper()).idle();
        add.findViewById(id).performClick();
    }

    /** Recruitment: my students; a new one's fields are checked, two are added with a leader picked from my school's teachers; one is modified with a graduation school picked from the list. */
    @Test
    public void recruitListAddCheckedAndModifyWithSchool() throws Exception {
        CloudDiskTest.signedIn();
        RecruitStudentsActivity students = Robolectric.buildActivity(RecruitStudentsActivity.class).setup().get();
        ListView list = (ListView) students.findViewById(R.id.lmv_msg);
        // The seed holds two recruits for this teacher.
        waitUntil(count(list, 2));

        // 添加: the exam card is 9 digits, and a leader must be chosen
        TitleHeaderBar title = (TitleHeaderBar) students.findViewById(R.id.title_bar);
        ((ViewGroup) title.getChildAt(2)).getChildAt(1).performClick();
        // Built from the intent the header's add button started (the second child of the title
        // bar's third child). The form therefore sees whatever extras the list passed.
        RecruitAddActivity add = Robolectric.buildActivity(RecruitAddActivity.class, shadowOf(students).getNextStartedActivity()).setup().get();
        // With an empty form, the name check fails first.
        click(add, R.id.tv_sure);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("赵小虎");
        ((EditText) add.findViewById(R.id.et_examiation_num)).setText("2025");
        click(add, R.id.tv_sure);
        // Four digits fail the rule that the exam card has 9 digits.
        assertEquals("准考证号为9位数字", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_examiation_num)).setText("202500009");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000009");
        click(add, R.id.tv_sure);
        // Name, a 9-digit card and a phone are filled, so the missing leader is the only failure
        // left.
        assertEquals("请选择带队领导", ShadowToast.getTextOfLatestToast());

        // the leader is one of my school's teachers, found through the filter; 继续录入 then 确定 add two
        add.findViewById(R.id.leader_layout).performClick();
        SelectLeaderActivity leaders = Robolectric.buildActivity(SelectLeaderActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        ListView leaderList = (ListView) leaders.findViewById(R.id.lv_teacher);
        // Four teachers at this school are expected. The filter then narrows the list to 1 without
        // any wait, so filtering runs on the loaded list.
        waitUntil(count(leaderList, 4));
        ((EditText) leaders.findViewById(R.id.filter_leader)).setText("王");
        assertEquals(1, leaderList.getAdapter().getCount());
        leaderList.performItemClick(null, 0, 0);
        // No receiveResult is fed back here, so the picker's choice reaches the form without a
        // result round trip through the test.
        assertEquals("王芳", ((TextView) add.findViewById(R.id.tv_leader)).getText().toString());
        // The continue-entry button saves and clears the form. An empty name field is the sign
        // that the save finished. The second student is then saved without picking a leader again,
        // and the store shows it kept the earlier one.
        click(add, R.id.tv_go_add);
        final EditText name = (EditText) add.findViewById(R.id.et_name);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return name.getText().length() == 0;
            }
        });
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        name.setText("周明轩");
        ((EditText) add.findViewById(R.id.et_examiation_num)).setText("202507788");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13912345678");
        click(add, R.id.tv_sure);
        // The list screen reaches 4 rows, two seeded and two added, so it refreshes after the form
        // saves. The newest one is row 3.
        waitUntil(count(list, 4));
        assertEquals("周明轩", ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.tv_name_sex)).getText().toString());
        assertEquals("王芳", recruit("202507788").get("leader").getAsString());

        // 修改 the first one, picking 育才中学
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        final RecruitAddActivity modify = Robolectric.buildActivity(RecruitAddActivity.class, shadowOf(students).getNextStartedActivity()).setup().get();
        assertEquals("王小明", ((EditText) modify.findViewById(R.id.et_name)).getText().toString());
        modify.findViewById(R.id.et_graduate).performClick();
        GetAllSchoolActivity schools = Robolectric.buildActivity(GetAllSchoolActivity.class, shadowOf(modify).getNextStartedActivity()).setup().get();
        ListView schoolList = (ListView) schools.findViewById(R.id.lv_teacher);
        // Three schools are expected. Unlike the leader filter, this filter applies only when the
        // search icon is tapped, and the result arrives asynchronously, hence the second
        // waitUntil.
        waitUntil(count(schoolList, 3));
        ((EditText) schools.findViewById(R.id.filter_leader)).setText("中学");
        schools.findViewById(R.id.iv_search).performClick();
        waitUntil(count(schoolList, 1));
        schoolList.performItemClick(null, 0, 0);
        assertEquals("育才中学", ((TextView) modify.findViewById(R.id.et_graduate)).getText().toString());
        ((EditText) modify.findViewById(R.id.et_name)).setText("王晓明");
        // Saving closes the form. The store and row 0 of the list must then both show the new
        // name.
        click(modify, R.id.tv_sure);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return modify.isFinishing();
            }
        });
        // 202500001 is the exam card of the first seeded recruit, the same one the delete test
        // removes.
        JsonObject saved = recruit("202500001");
        assertEquals("王晓明", saved.get("name").getAsString());
        assertEquals("育才中学", saved.get("graduationSchool").getAsString());
        assertEquals("王晓明", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name_sex)).getText().toString());
    }

    /**
     * Scans the store's "recruits" array by exam card. It returns null when no entry matches,
     * which the delete test relies on.
     */
    private JsonObject recruit(String examCard) throws Exception {
        for (JsonElement e : CloudDiskTest.store(server).getAsJsonArray("recruits")) {
            if (e.getAsJsonObject().get("examCard").getAsString().equals(examCard)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Recruitment: a student whose row is swiped and deleted leaves the list and the server. */
    @Test
    public void recruitDeletedFromSwipeMenu() throws Exception {
        CloudDiskTest.signedIn();
        RecruitStudentsActivity students = Robolectric.buildActivity(RecruitStudentsActivity.class).setup().get();
        ListView list = (ListView) students.findViewById(R.id.lmv_msg);
        waitUntil(count(list, 2));
        // A row is a ViewGroup whose second child holds the swipe actions, the first of them being
        // delete. The action is clicked directly, with no swipe gesture.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        waitUntil(count(list, 1));
        assertEquals("刘小红", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name_sex)).getText().toString());
        // Relies on recruit returning null once no entry has that exam card.
        assertEquals(null, recruit("202500001"));
    }

    /** In/out records: today's, only those coming in, one student searched and the search cleared; the analysis counts each day. */
    @Test
    public void inOutRecordsFilterSearchAndAnalyse() throws Exception {
        CloudDiskTest.signedIn();
        InOutRecordActivity records = Robolectric.buildActivity(InOutRecordActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) records.findViewById(R.id.rlv_schedule);
        // Four records are expected for today. Ticking "in" leaves 3 and searching one name leaves
        // 2. Clearing the search restores 3, not 4, because the "in" filter still applies.
        waitUntil(items(list, 4));
        ((CheckBox) records.findViewById(R.id.in)).setChecked(true);
        waitUntil(items(list, 3));
        ((EditText) records.findViewById(R.id.edit_text)).setText("王小明");
        waitUntil(items(list, 2));
        ((EditText) records.findViewById(R.id.edit_text)).setText("");
        waitUntil(items(list, 3));

        InOutAnalyseActivity analyse = Robolectric.buildActivity(InOutAnalyseActivity.class).setup().get();
        final ListView days = (ListView) analyse.findViewById(R.id.list_view);
        // Polls the first day's row of the analysis until its out count shows 1. The in count is
        // then 3, which together with that 1 accounts for the four records.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                TextView out = (TextView) days.getAdapter().getView(0, null, days).findViewById(R.id.tv_out);
                return out.getText().toString().equals("出校 1");
            }
        });
        assertEquals("入校 3", ((TextView) days.getAdapter().getView(0, null, days).findViewById(R.id.tv_in)).getText().toString());
    }

    /**
     * Unlike count, it does not check the adapter for null, so the RecyclerView must already have
     * an adapter when it is polled.
     */
    private static Callable<Boolean> items(final RecyclerView list, final int n) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == n;
            }
        };
    }

    /** Monitoring: the cameras; one opens in the player with its stream. */
    @Test
    public void monitorsListAndOneCameraPlays() throws Exception {
        CloudDiskTest.signedIn();
        MonitorGridActivity grid = Robolectric.buildActivity(MonitorGridActivity.class).setup().get();
        final GridView cameras = (GridView) grid.findViewById(R.id.grid_view);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return cameras.getAdapter().getCount() == 2;
            }
        });
        // Position 1 is the second camera. The intent it starts must carry what the player shows
        // as its title and the stream it plays.
        cameras.performItemClick(null, 1, 1);
        Intent play = shadowOf(grid).getNextStartedActivity();
        assertEquals(IJKMonitorActivity.class.getName(), play.getComponent().getClassName());
        IJKMonitorActivity player = Robolectric.buildActivity(IJKMonitorActivity.class, play).setup().get();
        assertEquals("操场", ((TitleHeaderBar) player.findViewById(R.id.headerTitle)).getTitleTextView().getText().toString());
        // Robolectric's VideoView shadow records the URI set on the view, so the stream can be
        // checked without playing it.
        assertEquals("rtsp://camera-playground/live",
                shadowOf((android.widget.VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
    }
}
