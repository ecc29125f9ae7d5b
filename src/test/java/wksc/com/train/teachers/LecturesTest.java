/*
 * Robolectric tests of a teacher's research activities: the activity list with its grade and
 * organisation filters, keyword search, video courses, the player's comment and live-room pages,
 * evaluation details and cooperative lesson planning. Each screen is built from the intent the
 * screen before it recorded, with next checking the target class before starting it, and row taps
 * are real touch events so the RecyclerViews' own item handling runs. Two tests enlarge the
 * server's data store in place through CloudDiskTest.store to check paging. The live-room test
 * connects a second WebSocket viewer of its own and checks that messages travel both ways.
 */
package wksc.com.train.teachers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import wksc.com.train.teachers.activity.ClassEvaluationActivity;
import wksc.com.train.teachers.activity.CollaboartiveMessageActivity;
import wksc.com.train.teachers.activity.CollaborativeActivity;
import wksc.com.train.teachers.activity.CooperativeLessonActivity;
import wksc.com.train.teachers.activity.CooperativeListActivity;
import wksc.com.train.teachers.activity.CooperativeMenberActivity;
import wksc.com.train.teachers.activity.EvaluationMemberActivity;
import wksc.com.train.teachers.activity.LoginActivity;
import wksc.com.train.teachers.activity.MyCourseActivity;
import wksc.com.train.teachers.activity.NetActionActivity;
import wksc.com.train.teachers.activity.NetActionLectureActivity;
import wksc.com.train.teachers.activity.NetActionSearchActivity;
import wksc.com.train.teachers.activity.NetVideoPlayer1Activity;
import wksc.com.train.teachers.activity.NetVideoPlayerActivity;
import wksc.com.train.teachers.activity.SimpleListActivity;
import wksc.com.train.teachers.fragment.NetCommentsFragment;
import wksc.com.train.teachers.fragment.NetOnlineFragment;
import wksc.com.train.teachers.modul.NetWorkEvaluationModel;
import wksc.com.train.teachers.modul.VideoCommentInfo;
import wksc.com.train.teachers.monitor.MediaPlayerService;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.ImgTextView;
import wksc.com.train.teachers.widget.TitleHeaderBar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LecturesTest extends AppTest {

    /**
     * Signs in through the shared login helper and waits until the login screen is finishing, so
     * screens started afterwards run with the login done.
     */
    private static void signedIn(String account, String password) throws Exception {
        final LoginActivity login = signIn(account, password).get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    /** Signs in as the user does, then the lecture list is started by its manifest entry (nothing in the app opens it). */
    static NetActionActivity openLectures(String account, String password) throws Exception {
        signedIn(account, password);
        // Built with no intent, since nothing passes this screen extras.
        NetActionActivity lectures = Robolectric.buildActivity(NetActionActivity.class).setup().get();
        // Waits for one row at least; each test checks the exact count itself.
        waitForRows((RecyclerView) lectures.findViewById(R.id.rlv_action), 1);
        return lectures;
    }

    /**
     * True once the adapter holds at least atLeast items, whether or not they are laid out; a
     * footer row counts too.
     */
    private static void waitForRows(final RecyclerView list, final int atLeast) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() >= atLeast;
            }
        });
    }

    /** Scrolls the row into view, as the user does, and lets the list lay it out. */
    private static View row(RecyclerView list, int position) {
        // scrollToPosition only requests a layout; idling the looper for 100 ms runs it, after
        // which the layout manager returns the row's view, or null if the row is still not
        // attached.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * A down and an up 50 ms apart, 5 px inside the row's top-left corner in the list's
     * coordinates, so the list routes the tap to that row as it would a finger.
     */
    static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
    }

    /** Starts the screen the activity asked for, with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the oldest recorded start and fails at once if it is for another screen, so an
        // extra or missing start shows here rather than as a later failed view lookup.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String rowTitle(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_title)).getText().toString();
    }

    private static View popup() {
        // Content view of the latest popup in the application; popups opened before it can no
        // longer be reached.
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
        // The grade tags sit in a flow layout; child 1 is the fifth-grade tag, as the next assert
        // confirms.
        ViewGroup grades = (ViewGroup) popup().findViewById(R.id.tagFlow_gradle);
        assertEquals("五年级", ((TextView) grades.getChildAt(1)).getText().toString());
        grades.getChildAt(1).performClick();
        // The grade only applies on the confirm control; the wait then holds until the reloaded
        // adapter has exactly two items.
        popup().findViewById(R.id.filter_over).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("五年级语文约听评课", rowTitle(list, 0));

        // 清除筛选，组织形式选专题活动，打开它的讲座：未开始的不列出
        lectures.findViewById(R.id.itv_filter).performClick();
        // Clearing the grade first makes the organisation filter below work over all activities.
        popup().findViewById(R.id.filter_clear).performClick();
        lectures.findViewById(R.id.itv_organizational).performClick();
        // The organisation popup holds a RecyclerView too, so its row 1 is tapped with touch
        // events.
        tapRow((RecyclerView) popup().findViewById(R.id.rlv_action_pop), 1);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("专题活动", ((ImgTextView) lectures.findViewById(R.id.itv_organizational)).getTvTitle().getText().toString());
        // Row 0 of the filtered list is the 专题活动 activity; tapping it records a start of its
        // lecture list.
        tapRow(list, 0);
        NetActionLectureActivity lectureList = next(lectures, NetActionLectureActivity.class);
        RecyclerView talks = (RecyclerView) lectureList.findViewById(R.id.rlv_action);
        waitForRows(talks, 1);
        assertEquals(3, talks.getAdapter().getItemCount());
        assertEquals("分数的初步认识 讲座", rowTitle(talks, 0));
        assertEquals("小数乘法 讲座", rowTitle(talks, 1));

        // a lecture without attachments opens with both lists empty
        tapRow(talks, 0);
        // The lecture's name fills in asynchronously; once it is non-empty the rest of the screen
        // can be checked.
        final ClassEvaluationActivity lecture = next(lectureList, ClassEvaluationActivity.class);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text(lecture, R.id.activity_name).length() > 0;
            }
        });
        assertEquals("分数的初步认识 讲座", text(lecture, R.id.activity_name));
        assertEquals(View.VISIBLE, lecture.findViewById(R.id.empty_planes).getVisibility());
        assertEquals(View.VISIBLE, lecture.findViewById(R.id.empty_files).getVisibility());
        assertEquals(0, ((ListView) lecture.findViewById(R.id.list_view_file)).getAdapter().getCount());

        // ten more started lectures: a first page of ten, then the rest below it, each once
        JsonArray actions = CloudDiskTest.store(server).getAsJsonArray("netActions");
        // Appends ten copies of item 1 to the server's store in place, so only screens created
        // from here on see them.
        for (int i = 0; i < 10; i++) actions.add(actions.get(1));
        // A fresh screen with the same intent loads again from the store; the first page shows 10
        // items, and reaching exactly 13 after scrolling to the end means the remaining items were
        // appended once, not twice.
        final RecyclerView more = (RecyclerView) Robolectric.buildActivity(NetActionLectureActivity.class, lectureList.getIntent())
                .setup().get().findViewById(R.id.rlv_action);
        waitUntil(() -> more.getAdapter().getItemCount() == 10);
        NoticesTest.scrollToEnd(more);
        waitUntil(() -> more.getAdapter().getItemCount() == 13);
    }

    @Test
    public void searchFindsTheActivitiesByKeyWordAndOpensOne() throws Exception {
        NetActionActivity lectures = openLectures("teacher01", "123456");
        lectures.findViewById(R.id.search).performClick();
        final NetActionSearchActivity search = next(lectures, NetActionSearchActivity.class);
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.rlv_action);
        ((ClearEditText) search.findViewById(R.id.clear_edit_text)).setText("备课");
        waitForRows(list, 1);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("《荷花》协同备课", rowTitle(list, 0));
        tapRow(list, 0);
        // The search result opens the cooperative lesson screen, titled after the activity.
        CooperativeLessonActivity lesson = next(search, CooperativeLessonActivity.class);
        assertEquals("《荷花》协同备课", ((TitleHeaderBar) lesson.findViewById(R.id.headerTitle)).getTitleTextView().getText().toString());

        // nothing found: the list says so
        ((ClearEditText) search.findViewById(R.id.clear_edit_text)).setText("英语");
        // Waits on the empty view becoming visible, then checks that no rows are left from the
        // earlier search.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return search.findViewById(R.id.empty).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** From the lecture list: the 视频课例 activity, then its first video. */
    static MyCourseActivity openMyCourses() throws Exception {
        NetActionActivity lectures = openLectures("teacher01", "123456");
        RecyclerView list = (RecyclerView) lectures.findViewById(R.id.rlv_action);
        // Row 1 of the unfiltered list is the video-course activity.
        assertEquals("三年级语文视频课例", rowTitle(list, 1));
        tapRow(list, 1);
        MyCourseActivity courses = next(lectures, MyCourseActivity.class);
        waitForRows((RecyclerView) courses.findViewById(R.id.rlv_my_course), 1);
        return courses;
    }

    @Test
    public void myCoursesListTheActivitysVideosAndOpenOneInThePlayer() throws Exception {
        MyCourseActivity courses = openMyCourses();
        RecyclerView videos = (RecyclerView) courses.findViewById(R.id.rlv_my_course);
        assertEquals("三年级语文视频课例", ((TitleHeaderBar) courses.findViewById(R.id.headerTitle)).getTitleTextView().getText().toString());
        assertEquals(2, videos.getAdapter().getItemCount());
        assertEquals("《燕子》第二课时", ((TextView) row(videos, 1).findViewById(R.id.tv_video_name)).getText().toString());
        tapRow(videos, 1);
        // The player is not started here; only its recorded intent is checked, with the video id
        // and a flag of 2.
        Intent play = shadowOf(courses).getNextStartedActivity();
        assertEquals(NetVideoPlayer1Activity.class.getName(), play.getComponent().getClassName());
        assertEquals("cv02", play.getStringExtra("videoId"));
        assertEquals(2, play.getIntExtra("flag", 0));
    }

    /** Opens the second video of my courses in the player, the system binding the player's service. */
    private ActivityController<NetVideoPlayer1Activity> openPlayer() throws Exception {
        MyCourseActivity courses = openMyCourses();
        // Taps video row 0; the tests that follow address that video's comments and room as cv01.
        tapRow((RecyclerView) courses.findViewById(R.id.rlv_my_course), 0);
        Intent play = shadowOf(courses).getNextStartedActivity();
        // Robolectric does not bind services by itself, so the service is created here and its
        // binder registered for the service's component; the player's bindService then receives
        // that binder.
        MediaPlayerService service = Robolectric.setupService(MediaPlayerService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MediaPlayerService.class), service.onBind(null));
        // Returns the controller rather than the activity so tests can pause, stop and destroy it
        // at the end.
        return Robolectric.buildActivity(NetVideoPlayer1Activity.class, play).setup();
    }

    /**
     * Each poll advances the looper 20 ms so the pager can create its pages; the wait ends once a
     * fragment of the type has a view, and the loop after it returns the first fragment of that
     * type, or null if there is none.
     */
    private static <T extends Fragment> T page(final NetVideoPlayerActivity player, final Class<T> type) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
                for (Fragment f : player.getSupportFragmentManager().getFragments()) {
                    if (type.isInstance(f) && f.getView() != null) return true;
                }
                return false;
            }
        });
        for (Fragment f : player.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void playerListsTheVideosCommentsAndAddsTheUsersComment() throws Exception {
        ActivityController<NetVideoPlayer1Activity> controller = openPlayer();
        NetVideoPlayer1Activity player = controller.get();
        assertEquals("三年级语文视频课例", ((TitleHeaderBar) player.findViewById(R.id.title_bar)).getTitleTextView().getText().toString());
        View comments = page(player, NetCommentsFragment.class).getView();
        final RecyclerView list = (RecyclerView) comments.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        ClearEditText input = (ClearEditText) comments.findViewById(R.id.et_comment);

        input.setText("讲得很清楚");
        // An Enter key event on the input submits the comment.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 3;
            }
        });
        // Reads the comments back through the app's own API client, confirming the server stored
        // the new one last with the signed-in user as its author.
        List<VideoCommentInfo> held = RetrofitClient.getApiInterface(player).getVideoComment("cv01").execute().body().data;
        assertEquals(3, held.size());
        assertEquals("讲得很清楚", held.get(2).content);
        assertEquals("张伟", held.get(2).commentatorName);

        // an empty comment is not sent
        input.setText("");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The empty comment only toasts; the stored count below stays at 3.
        assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(3, RetrofitClient.getApiInterface(player).getVideoComment("cv01").execute().body().data.size());
        // Runs the rest of the lifecycle so the activity's teardown code runs before the next
        // test.
        controller.pause().stop().destroy();
    }

    /** A second viewer (teacher02) in the lecture's room, as the app's WebSocketTool joins it. */
    private WebSocketClient joinRoom(String roomId, final BlockingQueue<String> received) throws Exception {
        // Room parameters go URL-encoded as the query of the echo endpoint, with a user id of its
        // own so the room counts this viewer separately from the signed-in user.
        String params = URLEncoder.encode("fullName=李娜&roomId=" + roomId + "&avatar=&userId=u1002", "UTF-8");
        // Draft_17 is the Java-WebSocket library's draft for the RFC 6455 protocol; every text
        // message received is queued for the test to poll, and the other callbacks do nothing.
        WebSocketClient viewer = new WebSocketClient(new URI(server.wsUrl() + "/appserver/echo?" + params), new Draft_17()) {
            public void onOpen(ServerHandshake handshake) {
            }

            public void onMessage(String message) {
                received.add(message);
            }

            public void onClose(int code, String reason, boolean remote) {
            }

            public void onError(Exception ex) {
            }
        };
        // connectBlocking waits for the handshake and returns false if it fails, which fails the
        // test here.
        assertTrue(viewer.connectBlocking());
        return viewer;
    }

    /**
     * Tab 1 of the player's tab bar shows the room's online count; String.valueOf turns the tab
     * text into a plain string so equals compares characters, not objects.
     */
    private static void waitForTab(final NetVideoPlayerActivity player, final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                TabLayout.Tab tab = ((TabLayout) player.findViewById(R.id.tab_cursor)).getTabAt(1);
                return text.equals(String.valueOf(tab.getText()));
            }
        });
    }

    @Test
    public void onlineRoomSendsEachCommentToEveryoneInIt() throws Exception {
        ActivityController<NetVideoPlayer1Activity> controller = openPlayer();
        NetVideoPlayer1Activity player = controller.get();
        View online = page(player, NetOnlineFragment.class).getView();
        final EditText input = (EditText) online.findViewById(R.id.et_comment);
        final RecyclerView list = (RecyclerView) online.findViewById(R.id.recycler);
        // Only the player is in room cv01 at first, so the count is 1 and the input is enabled.
        waitForTab(player, "在线人数1");
        assertTrue(input.isEnabled());

        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        WebSocketClient viewer = joinRoom("cv01", received);
        // The second viewer joining raises the count to 2.
        waitForTab(player, "在线人数2");

        input.setText("大家好");
        // The IME send action submits the message.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Waits up to 5 s for each message and skips those without the text, so the loop ends on
        // the relayed comment or on a 5 s silence.
        String heard = received.poll(5, TimeUnit.SECONDS);
        while (heard != null && !heard.contains("大家好")) heard = received.poll(5, TimeUnit.SECONDS);
        // The relayed message names the signed-in user as its sender in its JSON.
        assertTrue(heard.contains("\"fromName\":\"张伟\""));
        // A type 1 message from the second viewer into the same room; the player shows it after
        // its own comment.
        viewer.send("{\"type\":1,\"roomId\":\"cv01\",\"content\":\"你好\"}");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        // Each row reads sender name, colon, content, in the order the messages arrived.
        assertEquals("张伟:大家好", ((TextView) row(list, 0).findViewById(R.id.content_title)).getText().toString());
        assertEquals("李娜:你好", ((TextView) row(list, 1).findViewById(R.id.content_title)).getText().toString());

        // an empty comment is not sent
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());

        // Closing the second viewer drops the count back to 1.
        viewer.closeBlocking();
        waitForTab(player, "在线人数1");
        controller.pause().stop().destroy();
    }

    /**
     * Reads the text of a TextView by id; the cast fails if the id names some other kind of view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void evaluationShowsTheActivityItsListsAndMembers() throws Exception {
        NetActionActivity lectures = openLectures("teacher01", "123456");
        RecyclerView list = (RecyclerView) lectures.findViewById(R.id.rlv_action);
        // Row 3 of the unfiltered list is the listen-and-evaluate activity.
        assertEquals("五年级语文约听评课", rowTitle(list, 3));
        tapRow(list, 3);
        final ClassEvaluationActivity evaluation = next(lectures, ClassEvaluationActivity.class);
        // The details fill in asynchronously; a non-empty host name marks them loaded.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text(evaluation, R.id.name).length() > 0;
            }
        });
        assertEquals("李娜", text(evaluation, R.id.name));
        assertEquals("2016-2017学年第一学期", text(evaluation, R.id.semester_name));
        assertEquals("2016-11-01到2016-11-03", text(evaluation, R.id.begin_end_Date));
        assertEquals("线上活动", text(evaluation, R.id.online_status));
        assertEquals("无", text(evaluation, R.id.activity_require));
        assertEquals("实验小学、第二小学", text(evaluation, R.id.activity_schools));
        assertEquals(2, ((RecyclerView) evaluation.findViewById(R.id.gv_img)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, evaluation.findViewById(R.id.empty_files).getVisibility());
        assertEquals(1, ((ListView) evaluation.findViewById(R.id.list_view_plane)).getAdapter().getCount());

        // Tapping the schools opens a plain list screen titled 学校 with one row per school.
        evaluation.findViewById(R.id.activity_schools).performClick();
        SimpleListActivity schools = next(evaluation, SimpleListActivity.class);
        assertEquals("学校", ((TitleHeaderBar) schools.findViewById(R.id.title_bar)).getTitleTextView().getText().toString());
        assertEquals(2, ((ListView) schools.findViewById(R.id.list_view)).getAdapter().getCount());

        // the members' page, started by the host with the activity's members as the app reads them
        ArrayList<NetWorkEvaluationModel.ActivityMembersBean> members = new ArrayList<>(
                RetrofitClient.getApiInterface(evaluation).getNetWorkActivity("na07").execute().body().data.getActivityMembers());
        Intent intent = new Intent(evaluation, EvaluationMemberActivity.class);
        intent.putParcelableArrayListExtra("member", members);
        EvaluationMemberActivity page = Robolectric.buildActivity(EvaluationMemberActivity.class, intent).setup().get();
        RecyclerView rows = (RecyclerView) page.findViewById(R.id.rlv_menber);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("李娜", ((TextView) row(rows, 1).findViewById(R.id.tv_name)).getText().toString());

        // with the server out of reach the activity never arrives: a field tapped then opens nothing
        System.setProperty(RetrofitClient.SERVER_PROPERTY, "http://127.0.0.1:1");
        tapRow(list, 3);
        ClassEvaluationActivity unreached = next(lectures, ClassEvaluationActivity.class);
        // Drops any starts the new screen recorded during setup, so the check below sees only what
        // the tap starts.
        shadowOf(unreached).clearNextStartedActivities();
        unreached.findViewById(R.id.activity_desc).performClick();
        assertEquals(null, shadowOf(unreached).getNextStartedActivity());
    }

    /**
     * Taps the row, then waits until the steps list is visible and holds at least one step, since
     * it shows only after loading.
     */
    private static CooperativeLessonActivity openLesson(CooperativeListActivity lessons, int position) throws Exception {
        tapRow((RecyclerView) lessons.findViewById(R.id.rlv_action), position);
        final CooperativeLessonActivity lesson = next(lessons, CooperativeLessonActivity.class);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return lesson.findViewById(R.id.rlv_step).getVisibility() == View.VISIBLE
                        && ((RecyclerView) lesson.findViewById(R.id.rlv_step)).getAdapter().getItemCount() > 0;
            }
        });
        return lesson;
    }

    @Test
    public void cooperativeLessonsListTheUsersLessonsTheirStepsAndMembers() throws Exception {
        signedIn("teacher01", "123456");
        // Built with no intent once signed in, the same way as the activity list.
        CooperativeListActivity lessons = Robolectric.buildActivity(CooperativeListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) lessons.findViewById(R.id.rlv_action);
        waitForRows(list, 1);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("主讲人：李娜", ((TextView) row(list, 0).findViewById(R.id.main_user)).getText().toString());
        assertEquals("已结束", ((TextView) row(list, 1).findViewById(R.id.status)).getText().toString());

        CooperativeLessonActivity lesson = openLesson(lessons, 0);
        RecyclerView steps = (RecyclerView) lesson.findViewById(R.id.rlv_step);
        assertEquals(2, steps.getAdapter().getItemCount());
        assertEquals("个人初备", ((TextView) row(steps, 0).findViewById(R.id.tv_step)).getText().toString());
        lesson.findViewById(R.id.layout_menber).performClick();
        CooperativeMenberActivity members = next(lesson, CooperativeMenberActivity.class);
        assertEquals(2, ((RecyclerView) members.findViewById(R.id.rlv_menber)).getAdapter().getItemCount());
        // The step row's cooperate button records a start of that step's own screen.
        row(steps, 0).findViewById(R.id.btn_cooperative).performClick();
        CollaborativeActivity step = next(lesson, CollaborativeActivity.class);
        assertEquals("个人初备", text(step, R.id.tv_step));

        // a finished lesson's steps can no longer be worked on
        RecyclerView finished = (RecyclerView) openLesson(lessons, 1).findViewById(R.id.rlv_step);
        assertEquals(View.GONE, row(finished, 0).findViewById(R.id.btn_cooperative).getVisibility());

        // twenty more lessons: a first page of twenty, then the rest below it, each once
        JsonArray held = CloudDiskTest.store(server).getAsJsonArray("cooperatives");
        // Appends twenty copies of lesson 0 to the server's store in place; only lists created
        // afterwards see them.
        for (int i = 0; i < 20; i++) held.add(held.get(0));
        // The new list shows a first page of 21 items, and the count has to reach exactly 23 after
        // scrolling to the end, so a page appended twice would show up as a larger count.
        final RecyclerView more = (RecyclerView) Robolectric.buildActivity(CooperativeListActivity.class).setup().get().findViewById(R.id.rlv_action);
        waitUntil(() -> more.getAdapter().getItemCount() == 21);
        NoticesTest.scrollToEnd(more);
        waitUntil(() -> more.getAdapter().getItemCount() == 23);
    }

    @Test
    public void collaborativeMessagesSwitchBetweenTypingAndRecording() throws Exception {
        // The messages screen is started directly, with only a title extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollaboartiveMessageActivity.class);
        intent.putExtra("title", "《荷花》协同备课");
        CollaboartiveMessageActivity messages = Robolectric.buildActivity(CollaboartiveMessageActivity.class, intent).setup().get();
        assertEquals("《荷花》协同备课", ((TitleHeaderBar) messages.findViewById(R.id.title_bar)).getTitleTextView().getText().toString());
        // The voice icon swaps the text bar for the record panel; the keyboard icon swaps them
        // back.
        messages.findViewById(R.id.iv_voice).performClick();
        assertEquals(View.VISIBLE, messages.findViewById(R.id.layout_record).getVisibility());
        assertEquals(View.GONE, messages.findViewById(R.id.layout_bottom_bar).getVisibility());
        // Runs work queued by the first click before the second click.
        shadowOf(getMainLooper()).idle();
        messages.findViewById(R.id.iv_keyboard).performClick();
        assertEquals(View.GONE, messages.findViewById(R.id.layout_record).getVisibility());
        assertEquals(View.VISIBLE, messages.findViewById(R.id.layout_bottom_bar).getVisibility());
    }
}
