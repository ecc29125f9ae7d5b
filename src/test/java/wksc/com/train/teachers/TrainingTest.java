/*
 * Drives the app's training screens under Robolectric against the inherited server: each test logs
 * in through MainScreenTest, reaches a screen by tapping or clicking laid-out views, and follows
 * each started intent into the next activity with next. Results are checked from shown texts,
 * toasts, dialogs and WebView URLs, and by fetching pages over HTTP with page to see what the
 * server then holds. openClass and openContent are static so the chain from the classes list to a
 * class and then to a course's content can be reused. Most checks go through waitUntil rather than
 * asserting at once, because the lists fill only after their data arrives.
 */
package wksc.com.train.teachers;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import wksc.com.train.teachers.activity.ClassWorDetailkActivity;
import wksc.com.train.teachers.activity.CourseWorkActivity;
import wksc.com.train.teachers.activity.ImageGrideActivity;
import wksc.com.train.teachers.activity.InvestgationActivity;
import wksc.com.train.teachers.activity.MainDrawerActivity;
import wksc.com.train.teachers.activity.PreviewDocumentActivity;
import wksc.com.train.teachers.activity.TrainContentActivity;
import wksc.com.train.teachers.activity.TrainLearnDetailSignActivity;
import wksc.com.train.teachers.activity.TrainLearningClassesActivity;
import wksc.com.train.teachers.activity.TrainSignListActivity;
import wksc.com.train.teachers.activity.TrainStudyActivity;
import wksc.com.train.teachers.activity.TrainStudyInfoActivity;
import wksc.com.train.teachers.activity.TrainTestReviewActivity;
import wksc.com.train.teachers.activity.TrainWebActivity;
import wksc.com.train.teachers.activity.UploadClassWorkActivity;
import wksc.com.train.teachers.activity.VideoMarkDetailActivity;
import wksc.com.train.teachers.activity.VideoPlayerActivity;
import wksc.com.train.teachers.activity.ZxingCaptureActivity;
import wksc.com.train.teachers.adapter.TrainLearningClassesAdapter;
import wksc.com.train.teachers.fragment.TrainCourseComentFragment;
import wksc.com.train.teachers.modul.ClassWork;
import wksc.com.train.teachers.modul.TrainClassModel;
import wksc.com.train.teachers.widget.TitleHeaderBar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TrainingTest extends AppTest {

    /** Taps the list's item at the position as a finger does. */
    private static void tapItem(RecyclerView list, int position) {
        // findViewByPosition returns null for a position that isn't laid out or is scrolled off,
        // so the item must already be on screen or this throws.
        View item = list.getLayoutManager().findViewByPosition(position);
        // getLeft and getTop are relative to the list, so this is the item's centre in the list's
        // own coordinates; an item at left 0 and width 480 gives x = 240.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and then an UP 50 ms later at the same point make a tap through the list's own
        // touch dispatch, instead of calling performClick on one chosen child.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** All the texts the view shows, once laid out. */
    private static String texts(View view) {
        // Runs queued main-looper work for 20 ms of simulated time, so pending layout and posted
        // updates are done before the texts are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        return textsOf(view);
    }

    private static String textsOf(View view) {
        // A TextView (EditText included) yields its text plus a newline and nothing is visited
        // below it; unlike StartTest there is no visibility filter and no hint fallback.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(textsOf(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call consumes
     * one. The intent must name the expected class, and the activity is then built and fully set
     * up with that same intent so its extras reach it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Fetches the URL with java.net, outside the app, so the check sees what the server itself
     * serves.
     */
    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // \A matches only at the start of input, so next() returns the whole body as one
            // token; an empty body makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** From the home's 学习: the teacher's classes going on, then the first one's courses, works and exams. */
    static TrainStudyActivity openClass() throws Exception {
        // startedBy checks only that the home's learn entry targets the classes screen; the
        // classes screen is then built fresh instead of from that intent.
        MainDrawerActivity main = MainScreenTest.openMainScreen("teacher01", "123456").get();
        assertEquals(TrainLearningClassesActivity.class.getName(), MainScreenTest.startedBy(main, R.id.learn));
        TrainLearningClassesActivity classes = Robolectric.buildActivity(TrainLearningClassesActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) classes.findViewById(R.id.rlv_train);
        waitUntil(() -> texts(list).contains("信息技术应用能力提升班"));
        assertTrue(texts(list).contains("2026年骨干教师培训班"));
        assertTrue(!texts(list).contains("新教师入职培训班"));   // 已结束
        // With the ended class filtered out, position 0 is the first ongoing class, which opens
        // TrainStudyActivity.
        tapItem(list, 0);
        return next(classes, TrainStudyActivity.class);
    }

    /** The first course's introduction and content, then its online activity's videos and documents. */
    static TrainContentActivity openContent(final TrainStudyActivity study) throws Exception {
        final RecyclerView courses = (RecyclerView) study.findViewById(R.id.rlv_train);
        waitUntil(() -> texts(courses).contains("课堂教学设计"));
        tapItem(courses, 0);
        // The course screen is started only after a reply, so the test waits until an intent is
        // queued; peek leaves it there for next to consume.
        waitUntil(() -> shadowOf(study).peekNextStartedActivity() != null);
        final TrainStudyInfoActivity info = next(study, TrainStudyInfoActivity.class);
        assertEquals("课堂教学设计", ((TextView) info.findViewById(R.id.tv_course_name)).getText().toString());
        final RecyclerView content = (RecyclerView) info.findViewById(R.id.rlv_content);
        waitUntil(() -> texts(content).contains("面授：教学设计工作坊"));
        tapItem(content, 0);
        final TrainContentActivity videos = next(info, TrainContentActivity.class);
        waitUntil(() -> texts(videos.findViewById(R.id.rv_content)).contains("优秀课例赏析"));
        return videos;
    }

    @Test
    public void watchingTheVideoFinishesTheCourseAndKeepsMarks() throws Exception {
        final TrainStudyActivity study = openClass();
        TrainContentActivity videos = openContent(study);
        // ShadowMediaPlayer.MediaInfo(3000, 0) makes the video at this exact URL last 3000 ms with
        // no preparation delay, so the player the app opens can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/filesystem/file/data/fv1"),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        ((RecyclerView) videos.findViewById(R.id.rv_content)).getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.play).performClick();
        VideoPlayerActivity player = next(videos, VideoPlayerActivity.class);

        // the marks on this video, and a new one
        final RecyclerView marks = (RecyclerView) player.findViewById(R.id.recycler);
        // A mark already on the server shows before the new one is sent.
        waitUntil(() -> texts(marks).contains("学情分析先于目标"));
        ((EditText) player.findViewById(R.id.et_comment)).setText("目标要写成学生的行为");
        player.findViewById(R.id.send).performClick();
        waitUntil(() -> texts(marks).contains("目标要写成学生的行为"));
        // The detail screen's text confirms that position 2 holds the mark just sent.
        marks.getLayoutManager().findViewByPosition(2).findViewById(R.id.content_layout).performClick();
        VideoMarkDetailActivity mark = next(player, VideoMarkDetailActivity.class);
        assertEquals("目标要写成学生的行为", ((TextView) mark.findViewById(R.id.content)).getText().toString());

        // played to the end: the course is done and the next one opens
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil(() -> "视频已学完".equals(ShadowToast.getTextOfLatestToast()));
        // Position 1 is the second course, which studyAClassCourseByCourse shows is refused while
        // the first is unfinished; once the video is done it opens.
        tapItem((RecyclerView) study.findViewById(R.id.rlv_train), 1);
        waitUntil(() -> shadowOf(study).peekNextStartedActivity() != null);
        TrainStudyInfoActivity second = next(study, TrainStudyInfoActivity.class);
        assertEquals("信息化教学实践", ((TextView) second.findViewById(R.id.tv_course_name)).getText().toString());
    }

    @Test
    public void takingAClassExamMarksItStarted() throws Exception {
        final TrainStudyActivity study = openClass();
        final RecyclerView exams = (RecyclerView) study.findViewById(R.id.rlv_train_test);
        waitUntil(() -> texts(exams).contains("阶段测验"));
        // Before the exam is opened, its item doesn't show 进行中.
        assertTrue(!texts(exams).contains("进行中"));
        tapItem(exams, 0);
        waitUntil(() -> shadowOf(study).peekNextStartedActivity() != null);
        TrainTestReviewActivity review = next(study, TrainTestReviewActivity.class);
        String url = shadowOf((WebView) review.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The paper URL carries the exam's businessId, and the exact string fixes both the path
        // and the query.
        assertEquals(server.url() + "/exam/paper/p1?businessId=ce1", url);
        assertTrue(page(url).contains("考试"));
        // leaving the paper refreshes the class
        review.onBackPressed();
        // Going back from the paper reloads the class, and the exam then shows 进行中.
        waitUntil(() -> texts(exams).contains("进行中"));
    }

    @Test
    public void scanningTheClassCodeSignsIn() throws Exception {
        TrainStudyActivity study = openClass();
        waitUntil(() -> texts(study.findViewById(R.id.rlv_train)).contains("课堂教学设计"));
        // the camera is allowed
        study.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Granting CAMERA for request code 1 makes the activity start the scanner for a result,
        // which the shadow records.
        ShadowActivity.IntentForResult scan = shadowOf(study).getNextStartedActivityForResult();
        assertEquals(ZxingCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanned code is returned in the ScanResult extra, and the toast confirms the
        // sign-in.
        shadowOf(study).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("ScanResult", "class01:course02"));
        waitUntil(() -> "签到成功：课堂教学设计 第2课时".equals(ShadowToast.getTextOfLatestToast()));
        // Delivering the identical result a second time must get the already-signed-in toast
        // instead of a second success.
        shadowOf(study).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("ScanResult", "class01:course02"));
        waitUntil(() -> "您已签到，请勿重复签到".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCourseTestAndItsWorks() throws Exception {
        TrainStudyActivity study = openClass();
        final RecyclerView courses = (RecyclerView) study.findViewById(R.id.rlv_train);
        waitUntil(() -> texts(courses).contains("课堂教学设计"));
        tapItem(courses, 0);
        waitUntil(() -> shadowOf(study).peekNextStartedActivity() != null);
        TrainStudyInfoActivity info = next(study, TrainStudyInfoActivity.class);
        ((ViewPager) info.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        // Index 2 of the fragment manager's list is taken as the tests page after the pager is
        // moved to item 2 without smooth scrolling.
        Fragment tests = info.getSupportFragmentManager().getFragments().get(2);
        final View view = tests.getView();
        waitUntil(() -> texts(view).contains("考试分数:85") && texts(view).contains("课堂实录反思"));
        assertEquals("教学设计随堂测验", ((TextView) view.findViewById(R.id.testName)).getText().toString());

        // the test's page
        view.findViewById(R.id.btn_test).performClick();
        waitUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
        TrainWebActivity web = next(info, TrainWebActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Only the prefix is fixed, since the uctId value comes from the server.
        assertTrue(url, url.startsWith(server.url() + "/exam/test/tu1?uctId="));
        // leaving it shows the attempt just begun
        web.onBackPressed();
        // Going back reloads the fragment, and the score now reads 0 for the attempt just begun.
        waitUntil(() -> texts(view).contains("考试分数:0"));

        // a work not yet done is done on the web; a done one opens with its requirement and the answer
        RecyclerView works = (RecyclerView) view.findViewById(R.id.rlv_train_work);
        // Position 0 is a work not yet done, so tapping its title only toasts; position 1 is done
        // and starts CourseWorkActivity.
        works.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_title).performClick();
        assertEquals("请您到网页平台中完成作业上传", ShadowToast.getTextOfLatestToast());
        works.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_title).performClick();
        final CourseWorkActivity work = next(info, CourseWorkActivity.class);
        final ViewPager pages = (ViewPager) work.findViewById(R.id.viewpager);
        // The requirement, the answer and the check are on the work screen's pager pages.
        waitUntil(() -> texts(pages).contains("反思深入"));
        assertTrue(texts(pages).contains("观看课堂实录后写一篇反思"));
        assertTrue(texts(pages).contains("导入环节用时过长"));
    }

    /** The phone's pictures: one picture file. */
    private static void onePicture(final File picture) {
        // Answers every query with one row holding the file name and then its absolute path, in
        // projection order. MatrixCursor.addRow throws unless the projection has exactly two
        // columns.
        ContentProvider media = new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                cursor.addRow(new Object[]{picture.getName(), picture.getAbsolutePath()});
                return cursor;
            }

            // Only query is answered; the other operations return null or 0 and change nothing.
            public String getType(Uri uri) {
                return null;
            }

            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        };
        // Registered under the media authority, so resolver queries on MediaStore URIs reach this
        // provider.
        ShadowContentResolver.registerProviderInternal("media", media);
    }

    @Test
    public void classWorkIsReadThenUploadedAndSubmitted() throws Exception {
        final TrainStudyActivity study = openClass();
        final RecyclerView works = (RecyclerView) study.findViewById(R.id.rlv_train_work);
        waitUntil(() -> texts(works).contains("课堂实录反思"));
        // a submitted work shows its answer and check
        works.getLayoutManager().findViewByPosition(1).findViewById(R.id.rl_content).performClick();
        ClassWorDetailkActivity done = next(study, ClassWorDetailkActivity.class);
        assertTrue(texts(done.getWindow().getDecorView()).contains("已批改"));
        assertTrue(texts(done.getWindow().getDecorView()).contains("作业内容:导入环节用时过长"));
        works.getLayoutManager().findViewByPosition(0).findViewById(R.id.rl_content).performClick();
        // Tapping the undone work at position 0 gives the same toast as on the course's works
        // list.
        assertEquals("请您到网页平台中完成作业上传", ShadowToast.getTextOfLatestToast());

        // the upload screen (no code opens it) with the work as the server gives it
        JsonObject info = new Gson().fromJson(page(server.url() + "/appserver/api/v3/getClassLearningInfo?userId=u1001&classId=tc1&start=1&length=5"), JsonObject.class);
        // The first workList entry of the server's class info is parsed into ClassWork and passed
        // as a parcelable under the key ClassWork.
        ClassWork work = new Gson().fromJson(info.getAsJsonObject("data").getAsJsonArray("workList").get(0), ClassWork.class);
        Bundle extras = new Bundle();
        extras.putParcelable("ClassWork", work);
        UploadClassWorkActivity upload = Robolectric.buildActivity(UploadClassWorkActivity.class,
                new Intent().putExtras(extras)).setup().get();
        // Submitting with no text only toasts; nothing is sent.
        upload.findViewById(R.id.submit).performClick();
        assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());

        File picture = new File(upload.getCacheDir(), "lesson.jpg");
        // The file holds four bytes, and onePicture then lists it as the phone's only picture.
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        onePicture(picture);
        RecyclerView pictures = (RecyclerView) upload.findViewById(R.id.rv_addPic);
        // Called only to idle the looper so the picture list lays out; the returned text is
        // dropped.
        texts(pictures);
        // Each call removes one started intent, so the empty loop drains the queue before the
        // picker's ForResult start is read.
        while (shadowOf(upload).getNextStartedActivity() != null) {
            // the permission request made at start
        }
        // Child 0 of the picture list starts the image grid for a result.
        pictures.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        // The grid is built from the recorded intent, its first item is picked, and the header's
        // right text confirms the choice; the grid's result code and intent are then handed back
        // to the upload screen.
        ImageGrideActivity grid = Robolectric.buildActivity(ImageGrideActivity.class, pick.intent).setup().get();
        GridView gridView = (GridView) grid.findViewById(R.id.grid_view);
        gridView.performItemClick(gridView.getAdapter().getView(0, null, gridView), 0, 0);
        ((TitleHeaderBar) grid.findViewById(R.id.headerTitle)).getRightTextView().performClick();
        shadowOf(upload).receiveResult(pick.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());

        ((EditText) upload.findViewById(R.id.tweet_pub_content)).setText("以学定教的识字课设计");
        upload.findViewById(R.id.submit).performClick();
        // The result dialog appears only after the server replies, so the test waits for it.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("作业提交成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        String detail = page(server.url() + "/appserver/api/v3/getCourseDetail?businessId=cw-u1001-1");
        assertTrue(detail, detail.contains("以学定教的识字课设计") && detail.contains("\"completeStatus\":\"1\"") && detail.contains("attachmentId"));
        // the picture sent (as the app compressed it) is on the file server
        Matcher attachment = Pattern.compile("\"attachmentId\":\"([^\"]+)\"").matcher(detail);
        assertTrue(attachment.find());
        assertTrue(page(server.url() + "/filesystem/file/originaldata/" + attachment.group(1)).contains("JFIF"));
    }

    @Test
    public void courseCommentsNeedATypeAndAreListed() throws Exception {
        // The login is needed first; the returned main screen is not used.
        MainScreenTest.openMainScreen("teacher01", "123456");
        // no screen of the app shows the course comments: a plain host does
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist as soon as the transaction
        // returns.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TrainCourseComentFragment.newInstance("cc1")).commitNow();
        final RecyclerView comments = (RecyclerView) host.findViewById(R.id.rlv_comment);
        waitUntil(() -> texts(comments).contains("案例可以再多一些"));
        assertTrue(texts(comments).contains("讲得很清楚"));

        ((EditText) host.findViewById(R.id.et_comments)).setText("作业设计很实用");
        host.findViewById(R.id.post_comments).performClick();
        // Posting with no comment type checked only toasts, and the typed text stays.
        assertEquals("请选择评论类型", ShadowToast.getTextOfLatestToast());
        ((RadioButton) host.findViewById(R.id.best_comment)).setChecked(true);
        host.findViewById(R.id.post_comments).performClick();
        waitUntil(() -> texts(comments).contains("作业设计很实用"));
        // After a successful post the input box is cleared.
        assertEquals("", ((EditText) host.findViewById(R.id.et_comments)).getText().toString());
    }

    @Test
    public void pullingTheClassesDownShowsANewClass() throws Exception {
        MainScreenTest.openMainScreen("teacher01", "123456");
        TrainLearningClassesActivity classes = Robolectric.buildActivity(TrainLearningClassesActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) classes.findViewById(R.id.rlv_train);
        waitUntil(() -> texts(list).contains("信息技术应用能力提升班"));
        // meanwhile the teacher is put in a new class
        CloudDiskTest.store(server).getAsJsonArray("trainClasses").add(new Gson().fromJson("{\"classId\": \"tc9\", "
                + "\"className\": \"班主任工作能力研修班\", \"classNumber\": 20, \"beginDate\": \"2026-12-10\", \"endDate\": \"2027-01-20\", "
                + "\"status\": \"进行中\", \"trainingObject\": \"班主任\", \"courseCount\": \"0\", \"nowClassType\": 1, \"members\": [\"u1001\"]}", JsonObject.class));
        // onRefresh is called directly instead of performing a pull gesture.
        classes.onRefresh();
        final SwipeRefreshLayout pull = (SwipeRefreshLayout) classes.findViewById(R.id.sp_layout);
        // The adapter's list is read live, so the wait sees it grow: the two ongoing classes plus
        // the new one make 3, and the new class sits last, at index 2.
        final List<TrainClassModel> shown = ((TrainLearningClassesAdapter) list.getAdapter()).getData();
        waitUntil(() -> shown.size() == 3 && !pull.isRefreshing());
        assertEquals("班主任工作能力研修班", shown.get(2).getClassName());
    }

    @Test
    public void signUpListOpensASignUpsPlan() throws Exception {
        MainScreenTest.openMainScreen("teacher01", "123456");
        TrainLearningClassesActivity classes = Robolectric.buildActivity(TrainLearningClassesActivity.class).setup().get();
        classes.findViewById(R.id.tv_join).performClick();
        TrainSignListActivity signList = next(classes, TrainSignListActivity.class);
        WebView web = (WebView) signList.findViewById(R.id.web_test);
        String url = shadowOf(web).getLastLoadedUrl();
        // The prefix fixes os and userId, the middle parameters are not checked, and the URL must
        // end with param=join.
        assertTrue(url, url.startsWith(server.url() + "/business-mobile/#/training/sign_list?os=ANDROID&userId=u1001&"));
        assertTrue(url, url.endsWith("&param=join"));
        // The fetched list page tags each sign-up with a single-quoted data-item attribute, and
        // the captured value is what the test passes to the bridge.
        Matcher item = Pattern.compile("data-item='([^']*)'>学科带头人研修报名").matcher(page(url));
        assertTrue(item.find());

        // the page hands the chosen sign-up to the app
        ((TrainSignListActivity.JsInterception) shadowOf(web).getJavascriptInterface("androidface"))
                .gotoTrainingSignDetail(item.group(1));
        // Calling the androidface bridge method directly, as the page would, starts the detail
        // screen.
        TrainLearnDetailSignActivity detail = next(signList, TrainLearnDetailSignActivity.class);
        assertEquals("学科带头人研修报名", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        String detailUrl = shadowOf((WebView) detail.findViewById(R.id.web_test)).getLastLoadedUrl();
        // For this sign-up the detail loads the sign_detail page, ending with param=ts2.
        assertTrue(detailUrl, detailUrl.startsWith(server.url() + "/business-mobile/#/training/sign_detail?") && detailUrl.endsWith("&param=ts2"));

        // a sign-up with a plan file shows the file
        Matcher planned = Pattern.compile("data-item='([^']*)'>2027年春季班主任培训报名").matcher(page(url));
        assertTrue(planned.find());
        ((TrainSignListActivity.JsInterception) shadowOf(web).getJavascriptInterface("androidface"))
                .gotoTrainingSignDetail(planned.group(1));
        TrainLearnDetailSignActivity plan = next(signList, TrainLearnDetailSignActivity.class);
        String planUrl = shadowOf((WebView) plan.findViewById(R.id.web_test)).getLastLoadedUrl();
        // A sign-up with a plan file loads the file player URL instead of the sign_detail page.
        assertEquals(server.url() + "/filesystem/player/fp1", planUrl);
        assertTrue(page(planUrl).startsWith("2027年春季班主任培训方案"));
    }

    @Test
    public void theSurveyPageListsTheSurveys() throws Exception {
        MainScreenTest.openMainScreen("teacher01", "123456");
        InvestgationActivity survey = Robolectric.buildActivity(InvestgationActivity.class).setup().get();
        String url = shadowOf((WebView) survey.findViewById(R.id.web_investigation)).getLastLoadedUrl();
        // The survey list URL ends with the logged-in user's id.
        assertEquals(server.url() + "/appserver/index_survey#/list/u1001", url);
        String page = page(url);
        assertTrue(page, page.contains("培训满意度调查") && page.contains("教师信息化需求调查"));
    }

    @Test
    public void leavingAVideoMidwayKeepsTheTimeWatched() throws Exception {
        TrainContentActivity videos = openContent(openClass());
        // This time the video is 10000 ms long, so it can be left midway.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/filesystem/file/data/fv1"),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        final RecyclerView list = (RecyclerView) videos.findViewById(R.id.rv_content);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.play).performClick();
        VideoPlayerActivity player = next(videos, VideoPlayerActivity.class);
        // Four simulated seconds is less than the 10000 ms length, so the video is still playing
        // when back is pressed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        player.onBackPressed();
        // The prefix 00:0 matches any watched time under ten seconds, such as 00:04, so the exact
        // seconds saved don't matter.
        waitUntil(() -> texts(list).contains("学习中 已观看00:0"));
        // the reload lists the activity's one document once
        assertEquals(1, ((RecyclerView) videos.findViewById(R.id.recycler_document)).getAdapter().getItemCount());
    }

    @Test
    public void studyAClassCourseByCourse() throws Exception {
        final TrainStudyActivity study = openClass();
        final RecyclerView courses = (RecyclerView) study.findViewById(R.id.rlv_train);
        // The second course's title appears only once the course list has loaded, before the works
        // and exams are read.
        waitUntil(() -> texts(courses).contains("信息化教学实践"));
        assertTrue(texts(study.findViewById(R.id.rlv_train_work)).contains("课堂实录反思"));
        assertTrue(texts(study.findViewById(R.id.rlv_train_test)).contains("培训班结业考试"));

        // the second course waits for the first
        tapItem(courses, 1);
        // Tapping the second course before the first is studied only toasts; openContent then
        // starts again from position 0.
        waitUntil(() -> "请按顺序学习课程".equals(ShadowToast.getTextOfLatestToast()));
        TrainContentActivity videos = openContent(study);
        assertTrue(texts(videos.findViewById(R.id.rv_content)).contains("教学设计的基本环节"));
        RecyclerView documents = (RecyclerView) videos.findViewById(R.id.recycler_document);
        assertTrue(texts(documents).contains("教学设计模板.doc"));
        tapItem(documents, 0);
        // Tapping the document starts the preview screen, which loads the file player URL for that
        // document.
        PreviewDocumentActivity preview = next(videos, PreviewDocumentActivity.class);
        String url = shadowOf((WebView) preview.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(server.url() + "/filesystem/player/fd1", url);
        // The player page served for the document names its file.
        assertTrue(page(url).contains("教学设计模板.doc"));
    }
}
