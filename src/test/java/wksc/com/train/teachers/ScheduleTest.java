/*
 * Robolectric tests for the schedule calendar, event create/edit/delete, read-only past days,
 * holidays and the timetable web pages. openSchedule reaches the schedule through the home screen.
 * Helpers walk the view tree to find cells and pickers, page the month calendar with its arrow
 * buttons, and tap list rows with raw touch events. List checks idle the main looper until the
 * RecyclerView has both the data and the laid-out rows.
 */
package wksc.com.train.teachers;

import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import wksc.com.train.teachers.activity.CourseScheduleActivity;
import wksc.com.train.teachers.activity.CreateScheduleActivity;
import wksc.com.train.teachers.activity.MainDrawerActivity;
import wksc.com.train.teachers.activity.ScheduleActivity;
import wksc.com.train.teachers.activity.ScheduleDetailActivity;
import wksc.com.train.teachers.widget.TitleHeaderBar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// a phone-sized screen: the month grid leaves room for the day's list
@Config(qualifiers = "h720dp")
public class ScheduleTest extends AppTest {

    /** Signs in, taps 日程 on the home and opens the schedule with the intent the home started. */
    private static ScheduleActivity openSchedule() throws Exception {
        MainDrawerActivity main = MainScreenTest.openMainScreen("teacher01", "123456").get();
        // Intents started before the schedule button is tapped are drained, so the next one read
        // is the schedule's own.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the screen started before (the permission request)
        }
        main.findViewById(R.id.schedule).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        final ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class, next).setup().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The schedule shows a loading dialog; it is done once no dialog exists or the
                // latest one is hidden.
                return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return schedule;
    }

    private static <T extends View> List<T> all(View view, Class<T> type, List<T> into) {
        // The view is checked before its children, so matches come in depth-first pre-order, and
        // the shared list collects them in that order.
        if (type.isInstance(view)) into.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), type, into);
        }
        return into;
    }

    private static TextView withText(View root, String text) {
        for (TextView view : all(root, TextView.class, new ArrayList<TextView>())) {
            // Returns the first view whose text equals the given text exactly, in that tree order,
            // or null when none matches.
            if (view.getText().toString().equals(text)) return view;
        }
        return null;
    }

    private static int month(String title) {
        // A title "Y年M月" splits into {Y, M}, and becomes a month count Y*12+M, so "10年3月" gives
        // 123; this makes titles comparable across years.
        String[] parts = title.split("[年月]");
        return Integer.parseInt(parts[0]) * 12 + Integer.parseInt(parts[1]);
    }

    /** Pages the calendar with its arrows to the month ("2030年6月"), then returns the cell of the day. */
    private static TextView day(MaterialCalendarView calendar, String title, int dayOfMonth) {
        // Each pass finds the shown title, which is any text shaped like "Y年M月", and clicks one
        // arrow toward the target, ">" if it is later and "<" if earlier. The loop stops when the
        // target title appears or after 240 clicks.
        for (int i = 0; i < 240 && withText(calendar, title) == null; i++) {
            for (TextView view : all(calendar, TextView.class, new ArrayList<TextView>())) {
                if (view.getText().toString().matches("\\d+年\\d+月")) {
                    withText(calendar, month(view.getText().toString()) < month(title) ? ">" : "<").performClick();
                    break;
                }
            }
        }
        for (TextView cell : all(calendar, TextView.class, new ArrayList<TextView>())) {
            // Day cells are the texts tagged with a CalendarDay, so other numbers in the calendar
            // are not matched.
            if (cell.getTag() instanceof CalendarDay && cell.getText().toString().equals(String.valueOf(dayOfMonth))) {
                return cell;
            }
        }
        return null;
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at (10, 10) of the list land on its first row, so tap opens item
        // 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static Callable<Boolean> listed(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // the next frame lays the list out
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
                return list.getAdapter().getItemCount() == count && list.getChildCount() == count;
            }
        };
    }

    /** Picks a time on the bottom picker the text view opens: the hour and minute of the day already set. */
    private static void pickTime(CreateScheduleActivity activity, int id, int hour, int minute) {
        // The fourth and fifth number pickers in tree order are the hour and minute wheels; the
        // others are left at the date already set.
        activity.findViewById(id).performClick();
        View content = activity.findViewById(android.R.id.content);
        List<NumberPicker> wheels = all(content, NumberPicker.class, new ArrayList<NumberPicker>());
        wheels.get(3).setValue(hour);
        wheels.get(4).setValue(minute);
        withText(content, "确定").performClick();
    }

    @Test
    public void calendarMarksTheDaysWithEventsAndListsTheChosenDay() throws Exception {
        ScheduleActivity schedule = openSchedule();
        MaterialCalendarView calendar = (MaterialCalendarView) schedule.findViewById(R.id.calendarView);
        final TextView meetings = day(calendar, "2030年6月", 12);
        TextView free = day(calendar, "2030年6月", 13);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Only the first two characters are checked, and a day that has events carries one
                // colour span there.
                return ((Spanned) meetings.getText()).getSpans(0, 2, ForegroundColorSpan.class).length == 1;
            }
        });
        assertEquals(0, ((Spanned) free.getText()).getSpans(0, 2, ForegroundColorSpan.class).length);
        // the exam runs over two days: both are marked
        assertEquals(1, ((Spanned) day(calendar, "2030年6月", 21).getText()).getSpans(0, 2, ForegroundColorSpan.class).length);

        meetings.performClick();
        RecyclerView list = (RecyclerView) schedule.findViewById(R.id.rlv_schedule);
        waitUntil(listed(list, 2));
        assertEquals("五年级教研组会议", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // A row's time text joins the start and the end with "——".
        assertEquals("2030-06-12 15:00——2030-06-12 17:00",
                ((TextView) list.getChildAt(1).findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void createRefusesAnEmptyTitleAndAnEndBeforeTheStartThenShowsTheNewEventOnItsDay() throws Exception {
        ScheduleActivity schedule = openSchedule();
        MaterialCalendarView calendar = (MaterialCalendarView) schedule.findViewById(R.id.calendarView);
        day(calendar, "2030年6月", 13).performClick();
        final RecyclerView list = (RecyclerView) schedule.findViewById(R.id.rlv_schedule);
        waitUntil(listed(list, 0));

        while (shadowOf(schedule).getNextStartedActivity() != null) {
            // the permission request
        }
        ((ViewGroup) ((TitleHeaderBar) schedule.findViewById(R.id.headerTitle)).getRightTextView().getParent())
                .getChildAt(1).performClick();
        Intent intent = shadowOf(schedule).getNextStartedActivity();
        final CreateScheduleActivity create = Robolectric.buildActivity(CreateScheduleActivity.class, intent).setup().get();
        // A new event starts at 00:00 on the chosen day.
        assertEquals("2030-06-13 00:00", ((TextView) create.findViewById(R.id.start_time)).getText().toString());
        TextView done = ((TitleHeaderBar) create.findViewById(R.id.title_bar)).getRightTextView();

        done.performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.edit)).setText("听课评课");
        pickTime(create, R.id.start_time, 14, 0);
        assertEquals("2030-06-13 14:00", ((TextView) create.findViewById(R.id.start_time)).getText().toString());
        done.performClick();
        // After only the start is moved to 14:00, the check that the start may not come after the
        // end still fails, so the end must be moved as well.
        assertEquals("开始时间不能再结束时间之后", ShadowToast.getTextOfLatestToast());
        pickTime(create, R.id.end_time, 15, 30);
        done.performClick();
        // With valid times, the next required field is the reminder.
        assertEquals("请选择提醒方式", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        create.findViewById(R.id.recommend_time).performClick();
        RadioGroup reminders = (RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.group);
        ((RadioButton) reminders.getChildAt(1)).setChecked(true);
        assertEquals("提前15分钟", ((TextView) create.findViewById(R.id.recommend_time)).getText().toString());
        done.performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return create.isFinishing();
            }
        });
        waitUntil(listed(list, 1));
        assertEquals("听课评课", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("2030-06-13 14:00——2030-06-13 15:30", ((TextView) list.getChildAt(0).findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void detailShowsTheEventEditsItAndDeletesIt() throws Exception {
        ScheduleActivity schedule = openSchedule();
        MaterialCalendarView calendar = (MaterialCalendarView) schedule.findViewById(R.id.calendarView);
        day(calendar, "2030年6月", 12).performClick();
        final RecyclerView list = (RecyclerView) schedule.findViewById(R.id.rlv_schedule);
        waitUntil(listed(list, 2));
        while (shadowOf(schedule).getNextStartedActivity() != null) {
            // the permission request
        }
        // The first row is the event whose title, reminder and remark are checked next.
        tap(list);
        Intent item = shadowOf(schedule).getNextStartedActivity();
        ScheduleDetailActivity detail = Robolectric.buildActivity(ScheduleDetailActivity.class, item).setup().get();
        assertEquals("五年级教研组会议", ((TextView) detail.findViewById(R.id.content)).getText().toString());
        assertEquals("提前15分钟", ((TextView) detail.findViewById(R.id.recommend_time)).getText().toString());
        assertEquals("带上教学计划", ((TextView) detail.findViewById(R.id.remark)).getText().toString());

        // 修改 opens the event in the editor
        ((TitleHeaderBar) detail.findViewById(R.id.title_bar)).getRightTextView().performClick();
        // The edit button closes the detail screen and starts the editor with the event.
        assertTrue(detail.isFinishing());
        final CreateScheduleActivity edit = Robolectric.buildActivity(CreateScheduleActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("提前15分钟", ((TextView) edit.findViewById(R.id.recommend_time)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit)).setText("五年级教研组会议（改）");
        edit.findViewById(R.id.recommend_time).performClick();
        ((RadioButton) ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.group)).getChildAt(4)).setChecked(true);
        assertEquals("提前3小时", ((TextView) edit.findViewById(R.id.recommend_time)).getText().toString());
        ((TitleHeaderBar) edit.findViewById(R.id.title_bar)).getRightTextView().performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString().equals("五年级教研组会议（改）");
            }
        });
        // Editing keeps the event's original times.
        assertEquals("2030-06-12 09:00——2030-06-12 10:30", ((TextView) list.getChildAt(0).findViewById(R.id.time)).getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));   // not a double tap
        tap(list);
        ScheduleDetailActivity changed = Robolectric.buildActivity(ScheduleDetailActivity.class, shadowOf(schedule).getNextStartedActivity()).setup().get();
        assertEquals("提前3小时", ((TextView) changed.findViewById(R.id.recommend_time)).getText().toString());

        // 删除
        final ScheduleDetailActivity again = Robolectric.buildActivity(ScheduleDetailActivity.class, item).setup().get();
        again.findViewById(R.id.delete).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return again.isFinishing();
            }
        });
        waitUntil(listed(list, 1));
        assertEquals("家长会", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aPastDayIsReadOnlyAndAFreeHolidaySaysSo() throws Exception {
        ScheduleActivity schedule = openSchedule();
        MaterialCalendarView calendar = (MaterialCalendarView) schedule.findViewById(R.id.calendarView);
        final View add = ((ViewGroup) ((TitleHeaderBar) schedule.findViewById(R.id.headerTitle)).getRightTextView().getParent());
        final TextView outOfDate = (TextView) schedule.findViewById(R.id.out_of_date);
        // A past day's event can be viewed but not added to: the add button is invisible and the
        // out-of-date label shows.
        day(calendar, "2020年9月", 1).performClick();
        RecyclerView list = (RecyclerView) schedule.findViewById(R.id.rlv_schedule);
        waitUntil(listed(list, 1));
        assertEquals("开学典礼", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(View.INVISIBLE, add.getVisibility());
        assertEquals(View.VISIBLE, outOfDate.getVisibility());
        while (shadowOf(schedule).getNextStartedActivity() != null) {
            // the permission request
        }
        tap(list);
        ScheduleDetailActivity detail = Robolectric.buildActivity(ScheduleDetailActivity.class,
                shadowOf(schedule).getNextStartedActivity()).setup().get();
        // The detail of a past event hides its edit button.
        assertEquals(View.INVISIBLE, ((View) ((TitleHeaderBar) detail.findViewById(R.id.title_bar)).getRightTextView().getParent())
                .getVisibility());

        day(calendar, "2030年6月", 3).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // For a holiday with no events the label reads the holiday text and the list is
                // hidden.
                return outOfDate.getText().toString().equals("节假日");
            }
        });
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void timetablesShowTheTeachersAndTheClasssPagesOfTheServer() throws Exception {
        MainScreenTest.openMainScreen("teacher01", "123456");
        CourseScheduleActivity timetables = Robolectric.buildActivity(CourseScheduleActivity.class,
                new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), CourseScheduleActivity.class)))
                .setup().get();
        ViewPager pager = (ViewPager) timetables.findViewById(R.id.viewpager);
        // Page 0 is the teacher's timetable, loaded as a web page whose path ends with the user
        // id.
        assertEquals("教师课表", pager.getAdapter().getPageTitle(0));
        String teacher = shadowOf((WebView) pager.getChildAt(0)).getLastLoadedUrl();
        assertEquals(server.url() + "/appserver/dist/index.html#/course/teacherSchedule/u1001", teacher);
        // The class page loads only after paging, so the looper is idled and every WebView is
        // searched for the loaded URL containing "classSchedule".
        pager.setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        String classes = null;
        for (WebView page : all(pager, WebView.class, new ArrayList<WebView>())) {
            if (shadowOf(page).getLastLoadedUrl().contains("classSchedule")) classes = shadowOf(page).getLastLoadedUrl();
        }
        assertEquals(server.url() + "/appserver/dist/index.html#/course/classSchedule/u1001", classes);
        // The teacher page URL is fetched from the test server to confirm it serves the signed-in
        // teacher's timetable.
        try (InputStream in = new URL(teacher).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("id=\"teacherSchedule/u1001\"><h3>张伟的课表"));
        }
    }
}
