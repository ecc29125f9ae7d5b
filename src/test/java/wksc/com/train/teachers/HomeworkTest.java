/*
 * Robolectric tests walking a teacher through homework: signing in, choosing a class on the
 * assignments screen, filtering by state, opening an assignment's detail and questions, and
 * correcting or reviewing students' answers. Each screen is built from the intent the previous
 * screen recorded as started, so every test repeats the same chain of clicks from openAssignments
 * down. The polls handed to waitUntil advance the main looper themselves wherever layout must run
 * before the next check. Popups are read from the application's latest popup window, so an
 * assertion only ever sees the one opened last.
 */
package wksc.com.train.teachers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import wksc.com.train.teachers.activity.CorrectActivity;
import wksc.com.train.teachers.activity.OperationActivity;
import wksc.com.train.teachers.activity.OperationDetailActivity;
import wksc.com.train.teachers.activity.StudentObjActivity;
import wksc.com.train.teachers.activity.StudentSubjActivity;
import wksc.com.train.teachers.fragment.AccordingStudentFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// a phone-sized screen, as the lists are laid out under their filters
@Config(qualifiers = "h720dp")
public class HomeworkTest extends AppTest {

    /**
     * Runs the activity through create, start and resume with the given intent and returns the
     * live instance, so screens whose intents the app only recorded can still be shown.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Removes and returns the oldest intent the activity recorded as started; each call consumes
     * one, and null means nothing is left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reads the text of a TextView by id; the cast fails if the id names some other kind of view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Poll for waitUntil that is true once the view shows exactly the text; unlike listed it does
     * not advance the looper itself.
     */
    private static Callable<Boolean> shows(final Activity activity, final int id, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        };
    }

    /**
     * Poll that, on each check, advances the looper by one 20 ms step before comparing counts.
     */
    private static Callable<Boolean> listed(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // the next frame lays the list out
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
                // The adapter can already hold new data while old rows are still laid out, so both
                // counts must match; the child count equals the item count only when every row
                // fits on screen, which the h720dp qualifier keeps true for these short lists.
                return list.getAdapter().getItemCount() == count && list.getChildCount() == count;
            }
        };
    }

    /**
     * Returns the latest popup shown anywhere in the application, or null if none; once a second
     * popup opens, the first can no longer be reached here.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Signs in, opens the homework screen by its manifest entry and picks the first class in its filter. */
    private static OperationActivity openAssignments() throws Exception {
        // Signs in through the main-screen helper first, so the assignments screen starts with a
        // session.
        MainScreenTest.openMainScreen("teacher01", "123456");
        // Started by explicit component with no extras; with no class chosen yet, it toasts asking
        // for one.
        final OperationActivity operation = start(OperationActivity.class,
                new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), OperationActivity.class)));
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        // Runs the queued main-thread work so the first toast and its follow-ups settle before the
        // filters are clicked.
        shadowOf(getMainLooper()).idle();
        // the state filter needs a class first
        ShadowToast.reset();
        operation.findViewById(R.id.tv_state).performClick();
        // Without a class, the state filter only toasts again and opens no popup.
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        assertNull(popup());
        shadowOf(getMainLooper()).idle();

        // The class filter opens a popup whose list fills asynchronously; the wait holds until
        // both classes are in it.
        operation.findViewById(R.id.tv_class).performClick();
        final ListView classes = (ListView) popup().getContentView().findViewById(R.id.lv_pop);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return classes.getAdapter().getCount() == 2;
            }
        });
        // Builds the row from the adapter instead of reading the ListView's children, so the check
        // does not depend on the popup having been laid out.
        View first = classes.getAdapter().getView(0, null, classes);
        assertEquals("五年级(1)班", text(first, R.id.tv_item_pop));
        // Choosing the class sets the filter label and loads that class's assignments; the helper
        // returns only once both rows are in the adapter and on screen.
        classes.performItemClick(first, 0, 0);
        assertEquals("五年级(1)班", text(operation, R.id.tv_class));
        waitUntil(listed((RecyclerView) operation.findViewById(R.id.rv_operation), 2));
        shadowOf(getMainLooper()).idle();
        return operation;
    }

    /**
     * A down and an up 50 ms apart at (10, 10) in the view's own coordinates; on the assignments
     * list this lands inside the first row and goes through the list's touch handling, not through
     * a click on the list itself.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** From the first assignment's detail, opens the question at the position. */
    private static StudentSubjActivity openQuestion(int position) throws Exception {
        OperationActivity operation = openAssignments();
        // Drains every intent recorded so far, so the next(operation) call after the tap returns
        // the one the tap started.
        while (next(operation) != null) {
            // what was started before
        }
        tap(operation.findViewById(R.id.rv_operation));
        // The detail screen is built from the intent the tap on the first row recorded.
        OperationDetailActivity detail = start(OperationDetailActivity.class, next(operation));
        final ListView questions = (ListView) detail.findViewById(R.id.lv);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return questions.getAdapter().getCount() == 2;
            }
        });
        // The question's view comes from the adapter and the position is passed as both position
        // and id; 0 is the single-choice question and 1 the short-answer one, as the detail test
        // shows.
        questions.performItemClick(questions.getAdapter().getView(position, null, questions), position, position);
        // The question screen is built from the intent that click recorded on the detail activity.
        return start(StudentSubjActivity.class, next(detail));
    }

    @Test
    public void assignmentsOfTheChosenClassAndTheirStateFilter() throws Exception {
        OperationActivity operation = openAssignments();
        RecyclerView list = (RecyclerView) operation.findViewById(R.id.rv_operation);
        // With both rows on screen, child 0 is adapter position 0, the in-progress assignment.
        View latest = list.getChildAt(0);
        assertEquals("第三单元练习", text(latest, R.id.item_tv_title));
        assertEquals("学科: 语文", text(latest, R.id.item_tv_course_name));
        assertEquals("五年级(1)班", text(latest, R.id.item_tv_class));
        assertEquals("2人待批改", text(latest, R.id.item_tv_wait));
        assertEquals("3/3完成", text(latest, R.id.item_tv_progress));
        assertEquals("进行中", text(latest, R.id.item_tv_state));
        assertEquals("古诗默写", text(list.getChildAt(1), R.id.item_tv_title));
        assertEquals("已结束", text(list.getChildAt(1), R.id.item_tv_state));

        // 已检查: only the assignment with nothing left to correct
        operation.findViewById(R.id.tv_state).performClick();
        // Picking the state in the popup reloads the list; listed(list, 1) waits until a single
        // row is left in the adapter and on screen, so a stale second row cannot pass.
        popup().getContentView().findViewById(R.id.tv_check).performClick();
        waitUntil(listed(list, 1));
        assertEquals("古诗默写", text(list.getChildAt(0), R.id.item_tv_title));
    }

    @Test
    public void assignmentDetailListsItsQuestionsByTypeWithHowManyGotThemRight() throws Exception {
        OperationActivity operation = openAssignments();
        while (next(operation) != null) {
            // what was started before
        }
        tap(operation.findViewById(R.id.rv_operation));
        OperationDetailActivity detail = start(OperationDetailActivity.class, next(operation));
        assertEquals("2036-03-20 18:00:00", text(detail, R.id.tv_deadline));
        final ListView questions = (ListView) detail.findViewById(R.id.lv);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return questions.getAdapter().getCount() == 2;
            }
        });
        // Rows are built from the adapter at each position, independent of what the ListView has
        // laid out.
        View choice = questions.getAdapter().getView(0, null, questions);
        assertEquals("单选题", text(choice, R.id.item_tv_type));
        // trim drops whitespace around the question text so only its wording is compared.
        assertEquals("下列词语中加点字读音全对的一项是", text(choice, R.id.item_tv_name).trim());
        assertEquals("1人正确", text(choice, R.id.item_tv_correct));
        View essay = questions.getAdapter().getView(1, null, questions);
        assertEquals("简答题", text(essay, R.id.item_tv_type));
        assertEquals("2", text(essay, R.id.item_tv_num));

        // results by student, a page of the detail
        detail.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AccordingStudentFragment()).commitNow();
        ListView students = (ListView) detail.findViewById(R.id.lv_according_student);
        assertEquals(4, students.getAdapter().getCount());
        View second = students.getAdapter().getView(1, null, students);
        assertEquals("王小丽", text(second, R.id.tv_name));
        assertEquals("80%", text(second, R.id.tv_correct));
        assertEquals("50分钟", text(second, R.id.tv_use_time));
    }

    /**
     * Poll that advances the looper 20 ms per check and is true once the image holds a Glide
     * bitmap; during a cross-fade the view holds a TransitionDrawable whose layer 1 is the
     * incoming image, so that layer is checked instead of the wrapper.
     */
    private static Callable<Boolean> picture(final ImageView view) {
        return new Callable<Boolean>() {
            public Boolean call() {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
                Drawable d = view.getDrawable();
                return (d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d) instanceof GlideBitmapDrawable;
            }
        };
    }

    @Test
    public void correctingMarksAStudentsAnswerAndTheNextStudentFollows() throws Exception {
        // Question 1 is the short-answer one, the only kind with answers waiting to be corrected.
        final StudentSubjActivity question = openQuestion(1);
        waitUntil(shows(question, R.id.tv_nev, "待批改(2人)"));
        assertEquals("学生主观题", ((wksc.com.train.teachers.widget.TitleHeaderBar) question.findViewById(R.id.title_head_bar))
                .getTitleTextView().getText().toString());
        assertEquals("正确(1人)", text(question, R.id.tv_true));

        // Tapping the waiting count records a start of the correcting screen for the students
        // still to be marked.
        question.findViewById(R.id.tv_nev).performClick();
        final CorrectActivity correct = start(CorrectActivity.class, next(question));
        final RecyclerView students = (RecyclerView) correct.findViewById(R.id.recycler);
        waitUntil(listed(students, 2));
        assertEquals("王小明", text(students.getChildAt(0), R.id.name));
        assertEquals("李红", text(students.getChildAt(1), R.id.name));
        ViewPager pages = (ViewPager) correct.findViewById(R.id.view_pager);
        View shown = null;
        // The ViewPager keeps neighbouring pages as children too; the page on screen is the child
        // whose left edge equals the pager's scroll offset, e.g. at scrollX 0 it is the child at
        // left 0.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) shown = pages.getChildAt(i);
        }
        // the student's answer picture comes from the file server in place of the placeholder
        waitUntil(picture((ImageView) shown.findViewById(R.id.iamge_view)));
        // the answer's second photo gets a picture of its own below the first
        waitUntil(picture((ImageView) ((ViewGroup) shown).getChildAt(1)));
        ((RadioButton) shown.findViewById(R.id.rb_yes)).setChecked(true);
        // Marking the answer correct uploads the mark and finishes the correcting screen; the
        // question screen then shows one fewer waiting and one more correct.
        assertTrue(correct.isFinishing());
        waitUntil(shows(question, R.id.tv_nev, "待批改(1人)"));
        assertEquals("批改上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals("正确(2人)", text(question, R.id.tv_true));

        // Lets the finish and reload settle before the waiting count is clicked a second time.
        shadowOf(getMainLooper()).idle();
        question.findViewById(R.id.tv_nev).performClick();
        CorrectActivity again = start(CorrectActivity.class, next(question));
        RecyclerView left = (RecyclerView) again.findViewById(R.id.recycler);
        // Only the student not yet marked is left to correct.
        waitUntil(listed(left, 1));
        assertEquals("李红", text(left.getChildAt(0), R.id.name));
    }

    @Test
    public void objectiveResultsShowTheStudentsChoices() throws Exception {
        // Question 0 is the single-choice one, which has no answers waiting, so the waiting count
        // is hidden.
        final StudentSubjActivity question = openQuestion(0);
        waitUntil(shows(question, R.id.tv_true, "正确(1人)"));
        assertEquals("学生客观题", ((wksc.com.train.teachers.widget.TitleHeaderBar) question.findViewById(R.id.title_head_bar))
                .getTitleTextView().getText().toString());
        assertEquals(View.GONE, question.findViewById(R.id.tv_nev).getVisibility());
        assertEquals("错误(1人)", text(question, R.id.tv_fal));

        // Opening the wrong answers shows the student's chosen option, made visible for objective
        // questions.
        question.findViewById(R.id.tv_fal).performClick();
        CorrectActivity wrong = start(CorrectActivity.class, next(question));
        waitUntil(shows(wrong, R.id.tv_answer, "C"));
        assertEquals(View.VISIBLE, wrong.findViewById(R.id.tv_answer).getVisibility());

        // Started by explicit component with no extras; its option list is filled as soon as setup
        // returns.
        StudentObjActivity choices = start(StudentObjActivity.class,
                new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), StudentObjActivity.class)));
        ListView topics = (ListView) choices.findViewById(R.id.lv_topic);
        assertEquals(4, topics.getAdapter().getCount());
        // getItem returns the option text itself, letter prefix included.
        assertEquals("A.博识的人们觉得它单调.(学识丰富)", topics.getAdapter().getItem(0));
    }
}
