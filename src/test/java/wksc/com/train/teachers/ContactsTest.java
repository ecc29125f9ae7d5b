/*
 * Robolectric tests that drive the app's contacts screens end to end: they sign in through
 * inherited helpers, click or touch views, take the intent each action starts and build the target
 * activity from it. Because lists and toasts fill after asynchronous loads, the tests poll with
 * waitUntil instead of asserting at once, and they idle the main looper after clicks so that
 * posted work runs first. Results are checked on screen (row text, visibility, the latest toast)
 * and, for actions that change friends or groups, also on the server by reading its JSON through
 * api(). The click helpers empty the queue of started intents first, so each one returns only what
 * the current action started.
 */
package wksc.com.train.teachers;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.ui.ChattingActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;
import java.time.Duration;
import java.util.ArrayList;

import wksc.com.train.teachers.activity.AddFriendsActivity;
import wksc.com.train.teachers.activity.AddMemberListActivity;
import wksc.com.train.teachers.activity.AddMyApprenticeGroupActivity;
import wksc.com.train.teachers.activity.AddMyGroupActivity;
import wksc.com.train.teachers.activity.ApprenticeActivity;
import wksc.com.train.teachers.activity.ContactInfoActivity;
import wksc.com.train.teachers.activity.ContactMemberActivity;
import wksc.com.train.teachers.activity.InviteFriendsActivity;
import wksc.com.train.teachers.activity.MailMyGroupActivity;
import wksc.com.train.teachers.activity.MyGroupContactActivity;
import wksc.com.train.teachers.activity.MyGroupsActivity;
import wksc.com.train.teachers.activity.ContactTeacherSearchActivity;
import wksc.com.train.teachers.activity.LoginActivity;
import wksc.com.train.teachers.activity.MailOrganization1Activity;
import wksc.com.train.teachers.activity.MailOrganizationActivity;
import wksc.com.train.teachers.activity.MailSchoolActivity;
import wksc.com.train.teachers.activity.MailTeacherActivity;
import wksc.com.train.teachers.activity.MainDrawerActivity;
import wksc.com.train.teachers.activity.ManageMyGroupActivity;
import wksc.com.train.teachers.activity.TeacherContactActivity;
import wksc.com.train.teachers.activity.VerifyMessageActivity;
import wksc.com.train.teachers.fragment.MailFragment;
import wksc.com.train.teachers.modul.MailClassStudentInfo;
import wksc.com.train.teachers.modul.MailTeacherInfo;
import wksc.com.train.teachers.modul.myGroup.MyGroupMember;
import wksc.com.train.teachers.modul.myGroup.MyGroup;
import wksc.com.train.teachers.widget.TitleHeaderBar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * signIn, waitUntil and the server field are used here without qualification, so they come from
 * AppTest; every test starts from a sign-in made through them.
 */
public class ContactsTest extends AppTest {

    /** Signs in and opens the contacts tab of the main screen. */
    private static MainDrawerActivity mailTab(String account, String password) throws Exception {
        // MainScreenTest signs in and hands back the built main activity. btn_mail switches to the
        // contacts tab, and idling the looper lets the fragment transaction run before callers
        // look up the tab's views.
        MainDrawerActivity main = MainScreenTest.openMainScreen(account, password).get();
        main.findViewById(R.id.btn_mail).performClick();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** Clicks the view and returns the intent of the screen it started. */
    private static Intent click(Activity activity, View view) {
        // getNextStartedActivity removes one queued intent per call and returns null once the
        // queue is empty, so this empty loop throws away intents started earlier; without it the
        // method could return an older intent instead of the one this click starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the screen started before
        }
        view.performClick();
        // Idling runs any start the click posted to the looper before the queue is read. A click
        // that starts nothing yields null, which some tests assert to show that an action was
        // refused.
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The login screen finishing marks a completed sign-in, so screens built next can read the
     * saved session; unlike mailTab this opens no main screen.
     */
    private static void signedIn(String account, String password) throws Exception {
        final LoginActivity login = signIn(account, password).get();
        waitUntil(() -> login.isFinishing());
    }

    /** Searches a teacher by name and returns the intent of the contact card his row opens. */
    private static Intent cardFromSearch(String name) throws Exception {
        // The search screen is built from an empty intent and reads its keyword from the edit
        // text. The wait for exactly one row means the name must match a single teacher in the
        // server data. The click goes to the row's layout child, not the row itself.
        ContactTeacherSearchActivity search = start(ContactTeacherSearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.clear_edit_text)).setText(name);
        final AdapterView<?> list = (AdapterView<?>) search.findViewById(R.id.list_view);
        waitUntil(() -> list.getCount() == 1);
        return click(search, row(list, 0).findViewById(R.id.layout));
    }

    /** Opens the group chooser of the screen, checks the groups offered and taps one. */
    private static void pickGroup(Activity screen, int position, String... names) throws Exception {
        // The chooser is built from the intent that select_group started, so it gets whatever
        // extras the calling screen put in it.
        Intent intent = click(screen, screen.findViewById(R.id.select_group));
        final ManageMyGroupActivity groups = start(ManageMyGroupActivity.class, intent);
        final RecyclerView list = (RecyclerView) groups.findViewById(R.id.recycler);
        // The adapter count can be right before the RecyclerView has laid out any children, so the
        // extra idle makes getChildAt return the rows compared below.
        waitUntil(() -> list.getAdapter().getItemCount() == names.length);
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(list.getChildAt(i), R.id.text));
        }
        // Rows of the RecyclerView are selected by touch events, so tap is used instead of
        // performClick; the assertion then requires the chooser to close itself on a pick.
        tap(list, list.getChildAt(position));
        assertTrue(groups.isFinishing());
    }

    /** Ticks the first teacher the member picker offers and confirms. */
    private static void pickFirstTeacher(AddMemberListActivity members) throws Exception {
        // lv_member may not exist until the picker has loaded, so both its presence and a
        // non-empty count are polled. An item click at position 0 ticks the first entry, and the
        // title bar's right button confirms and closes the picker.
        waitUntil(() -> members.findViewById(R.id.lv_member) != null && ((ListView) members.findViewById(R.id.lv_member)).getCount() > 0);
        ((ListView) members.findViewById(R.id.lv_member)).performItemClick(null, 0, 0);
        rightOf(members, R.id.headerTitle).performClick();
        waitUntil(() -> members.isFinishing());
    }

    /**
     * Sends a down event and, 50 ms later, an up event at x = 10, in the coordinates of view, so
     * the pair reads as a tap and not a drag.
     */
    private static void tap(View view, View at) {
        long now = SystemClock.uptimeMillis();
        // When at is the view itself the touch lands at y = 10 near its top; otherwise at is a
        // child and y is its vertical centre, e.g. a row with top 120 and height 60 gives 120 + 30
        // = 150.
        float y = at == view ? 10 : at.getTop() + at.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Taps the view with a finger and returns the intent of the screen it started. */
    private static Intent tapped(Activity activity, View view) {
        // Empties the started-intent queue like click, but delivers a tap for views that react to
        // touch events, such as swipe containers. No looper idle follows, so only a start made
        // during the touch handling itself is returned.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the screen started before
        }
        tap(view, view);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The right-hand button of the screen's title bar. */
    private static View rightOf(Activity screen, int titleBar) {
        // TitleHeaderBar exposes only the right-hand text view; the tests click its parent, the
        // view that holds the button, rather than the text.
        return (View) ((TitleHeaderBar) screen.findViewById(titleBar)).getRightTextView().getParent();
    }

    /** What the stand-in server now answers to a GET of the app's api. */
    private JsonObject api(String call) throws Exception {
        // The call string already carries its query, e.g. "getMyGroup?userId=u1001", and is
        // appended to the api path. The reply is read as UTF-8 and parsed as one JSON object,
        // whose "data" array the tests then inspect.
        URLConnection connection = new URL(server.url() + "/appserver/api/v3/" + call).openConnection();
        try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views exist and the loads it begins on resume have started by the time it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Asks the adapter for a newly bound view without a recycled one, so the row exists even if
     * the list has not laid out yet. The view is not a child of the list, so clicks on it reach
     * only the listeners the adapter set on it.
     */
    private static View row(AdapterView<?> list, int position) {
        Adapter adapter = list.getAdapter();
        return adapter.getView(position, null, list);
    }

    @Test
    public void organisationBrowsesDownToTheTeachersOfASchool() throws Exception {
        MainDrawerActivity main = mailTab("teacher01", "123456");
        // The teacher entry of the contacts tab must start the organisation screen; the intent's
        // target is checked before the screen is built from it.
        Intent intent = click(main, main.findViewById(R.id.layout_teacher));
        assertEquals(MailOrganization1Activity.class.getName(), intent.getComponent().getClassName());
        final MailOrganization1Activity org = start(MailOrganization1Activity.class, intent);
        final AdapterView<?> orgs = (AdapterView<?>) org.findViewById(R.id.vir_content);
        final AdapterView<?> teachers = (AdapterView<?>) org.findViewById(R.id.vir_teachers);
        // The top level loads two lists together: two sub-organisations and four teachers.
        waitUntil(() -> orgs.getCount() == 2 && teachers.getCount() == 4);
        assertEquals("数学组", text(row(orgs, 1), R.id.tv_name));
        // Choosing a sub-organisation reloads both lists. It has no units below it, so orgs
        // becomes empty and the teachers shrink to its two.
        orgs.performItemClick(row(orgs, 1), 1, 1);
        waitUntil(() -> teachers.getCount() == 2);
        assertEquals(0, orgs.getCount());
        View li = row(teachers, 0);
        assertEquals("李娜", text(li, R.id.tv_name));
        // Clicking the teacher row opens the contact card, which must show the same name.
        Intent card = click(org, li);
        final ContactInfoActivity info = start(ContactInfoActivity.class, card);
        assertEquals("李娜", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        // not yet a friend: the card offers to add her
        waitUntil(() -> info.findViewById(R.id.add_friends).getVisibility() == View.VISIBLE
                && ((TextView) info.findViewById(R.id.tv_school)).getText().toString().equals("实验小学"));
    }

    @Test
    public void treeOpensASchoolAndListsTheTeachersOfAGroup() throws Exception {
        signedIn("teacher01", "123456");
        // The tree adds its nodes as plain views under container, not through an adapter, so the
        // test walks children by index once the single root view has appeared.
        final MailOrganizationActivity tree = start(MailOrganizationActivity.class, new Intent());
        final ViewGroup container = (ViewGroup) tree.findViewById(R.id.container);
        waitUntil(() -> container.getChildCount() == 1);
        // The first child of the root holds one view per school. Each school keeps its label first
        // and its groups at child index 1, hidden until its arrow is clicked.
        ViewGroup nodes = (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        assertEquals(2, nodes.getChildCount());
        ViewGroup school = (ViewGroup) nodes.getChildAt(0);
        assertEquals("实验小学", text(school, R.id.name));
        ViewGroup groups = (ViewGroup) school.getChildAt(1);
        assertEquals(View.GONE, groups.getVisibility());
        school.findViewById(R.id.arrow_icon).performClick();
        assertEquals(View.VISIBLE, groups.getVisibility());
        assertEquals(2, groups.getChildCount());
        View maths = groups.getChildAt(1).findViewById(R.id.name);
        assertEquals("数学组", ((TextView) maths).getText().toString());
        // Clicking a group's name label starts its teacher list, and the helper returns that
        // intent.
        Intent intent = click(tree, maths);
        final MailTeacherActivity teachers = start(MailTeacherActivity.class, intent);
        final AdapterView<?> list = (AdapterView<?>) teachers.findViewById(R.id.lmlv_teacher);
        waitUntil(() -> list.getCount() == 2);
        assertEquals("李娜", text(row(list, 0), R.id.tv_name));
        assertEquals("赵强", text(row(list, 1), R.id.tv_name));
    }

    @Test
    public void schoolListGoesDownAndBackUp() throws Exception {
        signedIn("teacher01", "123456");
        final MailSchoolActivity schools = start(MailSchoolActivity.class, new Intent());
        final AdapterView<?> list = (AdapterView<?>) schools.findViewById(R.id.lmlv_school);
        waitUntil(() -> list.getCount() == 2);
        // A school row opens its groups inside the same list, so row 1 now shows a group.
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals("英语组", text(row(list, 1), R.id.tv_name));
        // a group without groups under it stays where it is
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals("英语组", text(row(list, 1), R.id.tv_name));
        // Back moves up one level inside the screen instead of closing it, so row 1 shows the
        // school again.
        schools.onBackPressed();
        assertEquals("第二小学", text(row(list, 1), R.id.tv_name));
        // The title bar's right button must open the teacher search.
        assertEquals(ContactTeacherSearchActivity.class.getName(),
                click(schools, rightOf(schools, R.id.title_bar)).getComponent().getClassName());
    }

    @Test
    public void searchFindsTeachersByNameAndIgnoresAnEmptyKeyWord() throws Exception {
        MainDrawerActivity main = mailTab("teacher01", "123456");
        // iv_right opens a popup window; Robolectric keeps the latest one on the application's
        // shadow, and its content view holds the add-friends entry.
        main.findViewById(R.id.iv_right).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Intent intent = click(main, pop.getContentView().findViewById(R.id.add_friends));
        final ContactTeacherSearchActivity search = start(ContactTeacherSearchActivity.class, intent);
        EditText key = (EditText) search.findViewById(R.id.clear_edit_text);
        final AdapterView<?> list = (AdapterView<?>) search.findViewById(R.id.list_view);
        key.setText("王");
        waitUntil(() -> list.getCount() == 2);
        // Clearing the keyword must neither clear the results nor search again: after idling, the
        // two earlier matches are still listed.
        key.setText("");
        shadowOf(getMainLooper()).idle();
        assertEquals(2, list.getCount());
        View fang = row(list, 0);
        View lei = row(list, 1);
        assertEquals("王芳", text(fang, R.id.tv_name));
        // a friend already: nothing to add
        assertEquals(View.GONE, fang.findViewById(R.id.iv_add).getVisibility());
        // The add icon shows only for a teacher who is not yet a friend.
        assertEquals(View.VISIBLE, lei.findViewById(R.id.iv_add).getVisibility());
        // The row's layout opens the contact card and passes the teacher as the parcelable extra
        // "item".
        Intent card = click(search, lei.findViewById(R.id.layout));
        assertEquals(ContactInfoActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("王磊", ((MailTeacherInfo) card.getParcelableExtra("item")).getUserName());
    }

    @Test
    public void contactCardSendsAFriendRequestIntoAChosenGroupAndStartsAChat() throws Exception {
        signedIn("teacher01", "123456");
        ContactInfoActivity info = start(ContactInfoActivity.class, cardFromSearch("李娜"));
        assertEquals(View.VISIBLE, info.findViewById(R.id.add_friends).getVisibility());
        // The message button starts a chat even though the two are not yet friends.
        assertEquals(ChattingActivity.class.getName(),
                click(info, info.findViewById(R.id.iv_send_msg)).getComponent().getClassName());
        AddFriendsActivity add = start(AddFriendsActivity.class, click(info, info.findViewById(R.id.add_friends)));
        TitleHeaderBar bar = (TitleHeaderBar) add.findViewById(R.id.title_bar);
        // Sending before any group is chosen is refused with a toast asking for a group.
        bar.getRightTextView().performClick();
        assertEquals("请选择分组", ShadowToast.getTextOfLatestToast());
        // The chooser offers the signed-in user's two groups in server order, and position 0 picks
        // the first one, which then shows in select_group.
        pickGroup(add, 0, "我的好友", "同事");
        assertEquals("我的好友", ((TextView) add.findViewById(R.id.select_group)).getText().toString());
        bar.getRightTextView().performClick();
        waitUntil(() -> "好友请求发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // On the server, the receiver's verify list now holds the new request at index 1, after an
        // entry already there; it records the sender's name and the id of the group chosen.
        JsonObject request = api("getVerifyMessageList?userId=u1002").getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals("张伟", request.get("userName").getAsString());
        assertEquals("g1", request.get("groupId").getAsString());
    }

    @Test
    public void contactCardAsksAFriendToBeTheMaster() throws Exception {
        // the contacts tab keeps the members of the master-apprentice group
        mailTab("teacher01", "123456");
        ContactInfoActivity fang = start(ContactInfoActivity.class, cardFromSearch("王芳"));
        // A null result shows the apprentice button started nothing: the two already have the
        // relation, and a toast says so.
        assertEquals(null, click(fang, fang.findViewById(R.id.apprentice)));
        assertEquals("已是师徒不能发送拜师请求", ShadowToast.getTextOfLatestToast());
        ContactInfoActivity qiang = start(ContactInfoActivity.class, cardFromSearch("赵强"));
        assertEquals(View.VISIBLE, qiang.findViewById(R.id.apprentice).getVisibility());
        // For a teacher without the relation the button opens the request screen, whose chooser
        // offers only the master-apprentice group.
        ApprenticeActivity ask = start(ApprenticeActivity.class, click(qiang, qiang.findViewById(R.id.apprentice)));
        pickGroup(ask, 0, "师徒组");
        ((TitleHeaderBar) ask.findViewById(R.id.title_bar)).getRightTextView().performClick();
        waitUntil(() -> "拜师请求已发送等待验证".equals(ShadowToast.getTextOfLatestToast()));
        // The request is stored first in u1004's verify list, with type 1 and the signed-in
        // teacher as friendId.
        JsonObject request = api("getVerifyMessageList?userId=u1004").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("1", request.get("type").getAsString());
        assertEquals("u1001", request.get("friendId").getAsString());
    }

    @Test
    public void verifyMessagesRefuseAFriendAndTakeAnApprentice() throws Exception {
        MainDrawerActivity main = mailTab("teacher01", "123456");
        // requests wait: the contacts tab shows its dot
        waitUntil(() -> main.findViewById(R.id.view_point).getVisibility() == View.VISIBLE);
        // layout_classes opens the verify screen, which lists the two pending requests: a friend
        // request first, then a master request.
        final VerifyMessageActivity verify = start(VerifyMessageActivity.class, click(main, main.findViewById(R.id.layout_classes)));
        final AdapterView<?> list = (AdapterView<?>) verify.findViewById(R.id.lv_message);
        waitUntil(() -> list.getCount() == 2);
        assertEquals("王磊申请加你为好友", text(row(list, 0), R.id.contact_title));
        assertEquals("赵强请求拜你为师", text(row(list, 1), R.id.contact_title));
        // Refusing answers in place: the row goes away and no new screen starts.
        row(list, 0).findViewById(R.id.refuse).performClick();
        waitUntil(() -> list.getCount() == 1);
        // After the refusal the master request is row 0; agreeing opens the apprentice screen
        // instead of answering at once.
        Intent intent = click(verify, row(list, 0).findViewById(R.id.agree));
        final ApprenticeActivity accept = start(ApprenticeActivity.class, intent);
        // the master-apprentice group is chosen for him
        waitUntil(() -> "师徒组".equals(((TextView) accept.findViewById(R.id.select_group)).getText().toString()));
        ((TitleHeaderBar) accept.findViewById(R.id.title_bar)).getRightTextView().performClick();
        // Confirming there also empties the verify screen's list and shows its empty view, so the
        // two screens share the result.
        waitUntil(() -> list.getCount() == 0);
        assertEquals(View.VISIBLE, verify.findViewById(R.id.empty).getVisibility());
        assertEquals("验证通过", ShadowToast.getTextOfLatestToast());
        // The server now holds the master-apprentice group, and each side's type 1 member list
        // names the other.
        assertTrue(api("getMasAndApprList?userId=u1001").toString().contains("师徒组"));
        assertTrue(api("mailGroupMb?userId=u1001&type=1&fullName=").toString().contains("赵强"));
        assertTrue(api("mailGroupMb?userId=u1004&type=1&fullName=").toString().contains("张伟"));
    }

    @Test
    public void friendRequestIsAcceptedIntoAGroup() throws Exception {
        // A second account, which has one pending friend request.
        MainDrawerActivity main = mailTab("teacher02", "654321");
        final VerifyMessageActivity verify = start(VerifyMessageActivity.class, click(main, main.findViewById(R.id.layout_classes)));
        final AdapterView<?> list = (AdapterView<?>) verify.findViewById(R.id.lv_message);
        waitUntil(() -> list.getCount() == 1);
        // Agreeing to a friend request reuses the add-friends screen with a finish button and the
        // requester's name.
        AddFriendsActivity accept = start(AddFriendsActivity.class, click(verify, row(list, 0).findViewById(R.id.agree)));
        TitleHeaderBar bar = (TitleHeaderBar) accept.findViewById(R.id.title_bar);
        assertEquals("完成", bar.getRightTextView().getText().toString());
        assertEquals("王芳", ((TextView) accept.findViewById(R.id.name)).getText().toString());
        // Position 1 puts the new friend into the second group offered.
        pickGroup(accept, 1, "我的好友", "教研组");
        bar.getRightTextView().performClick();
        waitUntil(() -> list.getCount() == 0);
        assertEquals("更改好友状态成功", ShadowToast.getTextOfLatestToast());
        // Each side's group on the server now lists the other, so the acceptance places both
        // users.
        assertTrue(api("groupmenber?userId=u1002&contactId=g5&fullName=").toString().contains("王芳"));
        assertTrue(api("groupmenber?userId=u1003&contactId=g7&fullName=").toString().contains("李娜"));
    }

    private static ManageMyGroupActivity manageGroups(MainDrawerActivity main) {
        // Reaches the group manager through the same popup as the search, using its
        // transform_group entry.
        main.findViewById(R.id.iv_right).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return start(ManageMyGroupActivity.class, click(main, pop.getContentView().findViewById(R.id.transform_group)));
    }

    /**
     * Idles so the RecyclerView lays out its rows, then joins their text with single spaces; only
     * attached children are read, so the string holds just the rows laid out.
     */
    private static String groupNames(RecyclerView list) {
        shadowOf(getMainLooper()).idle();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(text(list.getChildAt(i), R.id.text)).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void groupsAreCreatedAndEmptyOnesDeleted() throws Exception {
        MainDrawerActivity main = mailTab("teacher01", "123456");
        final ExpandableListView tab = (ExpandableListView) main.findViewById(R.id.groups);
        // Waiting for the tab's three groups first means the manager opens once the groups are
        // loaded.
        waitUntil(() -> tab.getExpandableListAdapter().getGroupCount() == 3);
        ManageMyGroupActivity manage = manageGroups(main);
        final RecyclerView list = (RecyclerView) manage.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("我的好友 同事 师徒组", groupNames(list));

        AddMyGroupActivity add = start(AddMyGroupActivity.class, click(manage, manage.findViewById(R.id.tv_add_group)));
        EditText name = (EditText) add.findViewById(R.id.et_groupName);
        // A name already in use and a name containing a space are each refused with a toast and
        // leave the screen open; only the third name is saved.
        name.setText("同事");
        rightOf(add, R.id.headerTitle).performClick();
        assertEquals("不能新建相同的分组", ShadowToast.getTextOfLatestToast());
        name.setText("教研 组");
        rightOf(add, R.id.headerTitle).performClick();
        assertEquals("分组名称不能包含空格", ShadowToast.getTextOfLatestToast());
        name.setText("教研组");
        rightOf(add, R.id.headerTitle).performClick();
        waitUntil(() -> add.isFinishing());
        // the group screen reads the groups again a second later
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the delayed reload, the new group is listed last in both the manager and the
        // contacts tab.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("我的好友 同事 师徒组 教研组", groupNames(list));
        waitUntil(() -> tab.getExpandableListAdapter().getGroupCount() == 4);

        View friends = list.getChildAt(0);
        // Deleting takes two clicks: iv_delete reveals the row's delete button and tv_delete
        // confirms. A group that still has members is refused with a toast.
        friends.findViewById(R.id.iv_delete).performClick();
        friends.findViewById(R.id.tv_delete).performClick();
        assertEquals("该分组有成员不能直接删除", ShadowToast.getTextOfLatestToast());
        View colleagues = list.getChildAt(1);
        colleagues.findViewById(R.id.iv_delete).performClick();
        // The colleagues group has no members, so it is removed on screen and on the server, which
        // then reports three groups.
        colleagues.findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("我的好友 师徒组 教研组", groupNames(list));
        assertEquals(3, api("getMyGroup?userId=u1001").getAsJsonArray("data").size());
    }

    @Test
    public void friendsAreMovedToAnotherGroupAndDeleted() throws Exception {
        MainDrawerActivity main = mailTab("teacher01", "123456");
        final ExpandableListView tab = (ExpandableListView) main.findViewById(R.id.groups);
        final ExpandableListAdapter groups = tab.getExpandableListAdapter();
        waitUntil(() -> groups.getGroupCount() == 3);
        assertEquals(2, groups.getChildrenCount(0));
        // getChildView builds the second contact of group 0 outside the list, so its views can be
        // read and touched directly.
        View qiang = groups.getChildView(0, 1, false, null, tab);
        assertEquals("赵强", text(qiang, R.id.tv_childName));
        // The row's swipe container opens the contact on a touch, so tapped is used instead of
        // click.
        TeacherContactActivity contact = start(TeacherContactActivity.class, tapped(main, qiang.findViewById(R.id.swipe_container)));
        assertEquals("13800000004", ((TextView) contact.findViewById(R.id.tv_phone_num)).getText().toString());
        ManageMyGroupActivity move = start(ManageMyGroupActivity.class, click(contact, contact.findViewById(R.id.tv_transfer)));
        final RecyclerView list = (RecyclerView) move.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        groupNames(list);
        // Moving to the contact's current group (row 0) and to the master-apprentice group (row 2)
        // are both refused with toasts; only row 1 moves the contact.
        tap(list, list.getChildAt(0));
        assertEquals("不能转移到原来分组", ShadowToast.getTextOfLatestToast());
        tap(list, list.getChildAt(2));
        assertEquals("不能转移到师徒分组", ShadowToast.getTextOfLatestToast());
        tap(list, list.getChildAt(1));
        // After the move, group 0 and group 1 each hold one contact.
        waitUntil(() -> groups.getChildrenCount(0) == 1 && groups.getChildrenCount(1) == 1);
        assertEquals("转移好友成功", ShadowToast.getTextOfLatestToast());

        // 王芳 is his apprentice too: that goes first
        View fang = groups.getChildView(0, 0, false, null, tab);
        // Deleting a friend who is also an apprentice is refused until the relation is ended.
        fang.findViewById(R.id.delete).performClick();
        assertEquals("该好友与你为师徒关系\n请先解除师徒关系", ShadowToast.getTextOfLatestToast());
        // The contact that was moved is now first in group 1 and is deleted without objection.
        groups.getChildView(1, 0, false, null, tab).findViewById(R.id.delete).performClick();
        waitUntil(() -> groups.getChildrenCount(1) == 0);
        assertEquals("删除好友成功", ShadowToast.getTextOfLatestToast());
        // The deleted friend's groups on the server no longer mention the signed-in user, so the
        // removal works on both sides.
        assertTrue(!api("getMyGroup?userId=u1004").toString().contains("u1001"));
    }

    @Test
    public void oneMasterApprenticeGroupCanBeCreated() throws Exception {
        // a fresh process: no master-apprentice group seen yet
        MailFragment.isHasShiTuGroup = false;
        MailFragment.shituGroupId = null;
        MainDrawerActivity main = mailTab("teacher02", "654321");
        final ExpandableListView tab = (ExpandableListView) main.findViewById(R.id.groups);
        waitUntil(() -> tab.getExpandableListAdapter().getGroupCount() == 2);
        ManageMyGroupActivity manage = manageGroups(main);
        final RecyclerView list = (RecyclerView) manage.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        AddMyApprenticeGroupActivity add = start(AddMyApprenticeGroupActivity.class,
                click(manage, manage.findViewById(R.id.tv_add_apprentice)));
        // Confirming before a name is entered is refused with a toast.
        rightOf(add, R.id.headerTitle).performClick();
        assertEquals("请输入群组名称", ShadowToast.getTextOfLatestToast());
        AdapterView<?> grid = (AdapterView<?>) add.findViewById(R.id.gv_add);
        // Grid position 0 is the add button; the picker intent it starts is taken straight from
        // the shadow, because no stale intent is queued on this new screen.
        grid.performItemClick(row(grid, 0), 0, 0);
        pickFirstTeacher(start(AddMemberListActivity.class, shadowOf(add).getNextStartedActivity()));
        ((EditText) add.findViewById(R.id.et_groupName)).setText("师徒组");
        rightOf(add, R.id.headerTitle).performClick();
        waitUntil(() -> add.isFinishing() && tab.getExpandableListAdapter().getGroupCount() == 3);
        // A second attempt starts nothing and the toast says that only one such group may be
        // created.
        assertEquals(null, click(manage, manage.findViewById(R.id.tv_add_apprentice)));
        assertEquals("只能创建一个师徒组", ShadowToast.getTextOfLatestToast());
        assertEquals("师徒组", api("getMasAndApprList?userId=u1002").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("groupName").getAsString());
        // On the server the new group is third in u1002's groups, and the teacher picked is its
        // first member.
        assertEquals("u1001", api("getMyGroup?userId=u1002").getAsJsonArray("data").get(2).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("yhid").getAsString());
    }

    @Test
    public void membersPickedForANewGroupAreSent() throws Exception {
        signedIn("teacher01", "123456");
        Bundle groups = new Bundle();
        // The screen gets an empty group list under "data" instead of a real one.
        groups.putParcelableArrayList("data", new ArrayList<MyGroup>());
        AddMyGroupActivity add = start(AddMyGroupActivity.class, new Intent().putExtras(groups));
        AdapterView<?> grid = (AdapterView<?>) add.findViewById(R.id.gv_add);
        grid.performItemClick(row(grid, 0), 0, 0);
        AddMemberListActivity members = start(AddMemberListActivity.class, shadowOf(add).getNextStartedActivity());
        // The confirm label counts the ticked members, so it shows 0 before any pick.
        assertEquals("确定(0)", ((TitleHeaderBar) members.findViewById(R.id.headerTitle)).getRightTextView().getText().toString());
        pickFirstTeacher(members);
        ((EditText) add.findViewById(R.id.et_groupName)).setText("教研组");
        rightOf(add, R.id.headerTitle).performClick();
        waitUntil(() -> add.isFinishing());
        // The group is stored fourth, after the user's three, with the picked teacher u1002 as its
        // member.
        assertEquals("u1002", api("getMyGroup?userId=u1001").getAsJsonArray("data").get(3).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("yhid").getAsString());
    }

    @Test
    public void imFriendRequestsReachTheApp() throws Exception {
        mailTab("teacher01", "123456");
        // The callback does nothing; the check is on the toast the app shows when the IM contact
        // service reports the request accepted.
        CustomApplication.getApplication().getYWIMKit().getContactService().addContact("u1002", "YOUR_APP_KEY", "", "",
                new IWxCallback() {
                    public void onSuccess(Object... result) {
                    }

                    public void onError(int code, String info) {
                    }

                    public void onProgress(int progress) {
                    }
                });
        assertEquals("u1002用户接受了你的好友请求", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void groupScreensListMembersAndFilterThemByName() throws Exception {
        signedIn("teacher01", "123456");
        MyGroupsActivity mine = start(MyGroupsActivity.class, new Intent());
        final ExpandableListAdapter groups = ((ExpandableListView) mine.findViewById(R.id.elv_groups)).getExpandableListAdapter();
        waitUntil(() -> groups.getGroupCount() == 2 && groups.getChildrenCount(0) == 2);
        ((EditText) mine.findViewById(R.id.filter_groups)).setText("王");
        waitUntil(() -> groups.getChildrenCount(0) == 1);
        MyGroupMember wang = (MyGroupMember) groups.getChild(0, 0);
        assertEquals("王芳", wang.fullName);
        // a member's card shows the name and calls the member's phone
        MyGroupContactActivity contactCard = start(MyGroupContactActivity.class,
                new Intent().putExtra("type", "1").putExtra("item", wang));
        assertEquals("王芳", ((TextView) contactCard.findViewById(R.id.tv_name)).getText().toString());
        // CALL_PHONE is granted so that the phone icon starts an intent whose data is the tel: URI
        // of the member's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertEquals("tel:" + wang.tel, click(contactCard, contactCard.findViewById(R.id.iv_phone)).getData().toString());

        Bundle group = new Bundle();
        group.putString("contactId", "g1");
        // The members screen gets the group id under "contactId" and loads its two members.
        MailMyGroupActivity members = start(MailMyGroupActivity.class, new Intent().putExtras(group));
        final AdapterView<?> list = (AdapterView<?>) members.findViewById(R.id.lv_groups);
        waitUntil(() -> list.getCount() == 2);
        EditText filter = (EditText) members.findViewById(R.id.filter_groups);
        filter.setText("赵");
        // The search editor action is sent after setting the text, as the keyboard would send it.
        filter.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> list.getCount() == 1);
        list.performItemClick(row(list, 0), 0, 0);
        // The item click starts the contact screen directly; the intent is read from the shadow
        // without idling.
        Intent contact = shadowOf(members).getNextStartedActivity();
        TeacherContactActivity card = start(TeacherContactActivity.class, contact);
        assertEquals("赵强", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());

        InviteFriendsActivity invite = start(InviteFriendsActivity.class, new Intent());
        final ExpandableListAdapter friends = ((ExpandableListView) invite.findViewById(R.id.groups)).getExpandableListAdapter();
        // The invite screen lists the same three groups as the contacts tab, the friends group
        // first.
        waitUntil(() -> friends.getGroupCount() == 3);
        assertEquals("我的好友", ((MyGroup) friends.getGroup(0)).groupName);
    }

    @Test
    public void parentsOfAStudentAreListed() throws Exception {
        signedIn("teacher01", "123456");
        MailClassStudentInfo student = new MailClassStudentInfo();
        student.id = "s1";
        student.fullName = "刘小明";
        Bundle item = new Bundle();
        item.putParcelable("item", student);
        // The parents screen gets a student carrying only an id and a name, and it shows that name
        // at once.
        ContactMemberActivity parents = start(ContactMemberActivity.class, new Intent().putExtras(item));
        assertEquals("刘小明", ((TextView) parents.findViewById(R.id.tv_name)).getText().toString());
        final AdapterView<?> list = (AdapterView<?>) parents.findViewById(R.id.lv_contactor);
        // The adapter may be set only after loading, so its presence is polled together with the
        // count.
        waitUntil(() -> list.getAdapter() != null && list.getCount() == 2);
        assertEquals("父亲", text(row(list, 0), R.id.tv_parent));
        assertEquals("13900000002", text(row(list, 1), R.id.tv_phone_num));
    }
}
