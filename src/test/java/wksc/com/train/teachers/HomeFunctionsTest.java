/*
 * Checks two things on the home screen after sign-in: what the add-functions screen saves and
 * posts, and how a system message is shown as a notification. The first test registers itself on
 * the default EventBus so that onEvent captures the AddFunctionEvent the screen posts, then checks
 * the saved preference and reopens the screen. The second waits for the notification manager's
 * shadow to hold the expected system message.
 */
package wksc.com.train.teachers;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import wksc.com.train.teachers.activity.AddFunctionsActivity;
import wksc.com.train.teachers.activity.MainDrawerActivity;
import wksc.com.train.teachers.event.AddFunctionEvent;
import wksc.com.train.teachers.modul.AllFunctions;
import wksc.com.train.teachers.widget.TitleHeaderBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFunctionsTest extends AppTest {

    /**
     * Written only by onEvent on a post; it stays null if the screen posts no event, and the
     * asserts then fail on it.
     */
    private AddFunctionEvent added;

    @Subscribe
    public void onEvent(AddFunctionEvent event) {
        added = event;
    }

    /**
     * A DOWN and an UP at (10, 10), 50 ms apart, make a tap at the top-left corner of the view; on
     * a list that lands on its first item.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void addFunctionsSavesWhatIsLeftAndPostsTheChoice() throws Exception {
        MainScreenTest.openMainScreen("teacher01", "123456");
        // Registered after the main screen is open and before the add screen is built, so only the
        // event from the add screen's confirm is caught.
        EventBus.getDefault().register(this);
        AddFunctionsActivity activity = Robolectric.buildActivity(AddFunctionsActivity.class).setup().get();
        RecyclerView functions = (RecyclerView) activity.findViewById(R.id.clv_add_functions);
        // With nothing saved yet, the screen offers every entry of AllFunctions.addlist.
        assertEquals(AllFunctions.addlist.size(), functions.getAdapter().getItemCount());

        tap(functions);   // the first function
        ((TitleHeaderBar) activity.findViewById(R.id.title_head_bar)).getRightTextView().performClick();
        assertEquals(1, added.list.size());
        assertEquals(AllFunctions.addlist.get(0).name, added.list.get(0).name);
        // The saved value is text keyed by addfunctionsu1001; an empty default means nothing was
        // saved.
        String left = CustomApplication.getApplication().getPreferenceConfig().getString("addfunctionsu1001", "");
        assertTrue(left.contains(AllFunctions.addlist.get(1).name));
        // The picked function's name must be gone as a quoted JSON name field, while the second
        // entry's name is still present.
        assertTrue(!left.contains("\"name\":\"" + AllFunctions.addlist.get(0).name + "\""));
        assertTrue(activity.isFinishing());
        // opened again, it lists only what is left
        AddFunctionsActivity again = Robolectric.buildActivity(AddFunctionsActivity.class).setup().get();
        // A fresh screen reads the saved list, so it shows one fewer entry than addlist.
        assertEquals(AllFunctions.addlist.size() - 1,
                ((RecyclerView) again.findViewById(R.id.clv_add_functions)).getAdapter().getItemCount());
    }

    @Test
    public void systemMessagesArriveAsNotifications() throws Exception {
        MainScreenTest.openMainScreen("teacher01", "123456");
        final NotificationManager notifications =
                (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification appears only after the message is received, so both its presence and
        // its text are part of the condition; reading index 0 assumes it is the first posted.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                List<Notification> all = shadowOf(notifications).getAllNotifications();
                return !all.isEmpty() && "您的教学计划已审核通过".equals(
                        shadowOf(all.get(0)).getContentText().toString());
            }
        });
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("系统消息", shadowOf(notification).getContentTitle().toString());
        // The content intent is a PendingIntent; its shadow keeps the intent it wraps, whose
        // component shows that tapping the notification opens the main screen.
        assertEquals(MainDrawerActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
