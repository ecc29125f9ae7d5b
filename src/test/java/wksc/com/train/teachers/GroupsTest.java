/*
 * Robolectric tests of the group features: the groups tab of the main screen, class groups, the
 * chat input bar, and creating, renaming and trimming groups. Screens are built from intents
 * captured on the Robolectric shadows or from hand-made extras. Asynchronous results are awaited
 * with waitUntil and anonymous Callables and then checked through view text and the latest toast.
 * Chat screens come from the IM library, so find and findText walk their view tree by type or by
 * visible text. A second main screen, signed in as the other account, shows whether messages sent
 * by one teacher reach the other's conversations.
 */
package wksc.com.train.teachers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.ui.ChattingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import wksc.com.train.teachers.activity.AddGroupActivity;
import wksc.com.train.teachers.activity.AddGroupMemberListActivity;
import wksc.com.train.teachers.activity.AddMemberListActivity;
import wksc.com.train.teachers.activity.ClassGroupActivity;
import wksc.com.train.teachers.activity.DeleteGroupMemberActivity;
import wksc.com.train.teachers.activity.GroupMenberActivity;
import wksc.com.train.teachers.activity.LoginActivity;
import wksc.com.train.teachers.activity.MainDrawerActivity;
import wksc.com.train.teachers.activity.MsgInfoActivity;
import wksc.com.train.teachers.activity.RenameGroupActivity;
import wksc.com.train.teachers.activity.TribeImagePagerActivity;
import wksc.com.train.teachers.modul.ClassGroupMemberInfo;
import wksc.com.train.teachers.widget.InputBar;
import wksc.com.train.teachers.widget.TitleHeaderBar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupsTest extends AppTest {

    /** Signs in and leaves the saved sign-in state that the screens read. */
    private static void signedIn(String account, String password) throws Exception {
        // waitUntil polls the Callable until it returns true; the login screen finishing marks a
        // completed sign-in.
        final LoginActivity login = signIn(account, password).get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    /**
     * Clicks the tab button and idles so the fragment transaction commits, then returns the
     * fragment now in details_layout, the area the tabs share.
     */
    private static Fragment tab(MainDrawerActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.details_layout);
    }

    /**
     * Builds each group header anew from the adapter, so the names do not depend on layout or on
     * which groups are expanded.
     */
    private static ArrayList<String> groupNames(ExpandableListView groups) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < groups.getExpandableListAdapter().getGroupCount(); i++) {
            View view = groups.getExpandableListAdapter().getGroupView(i, false, null, groups);
            names.add(((TextView) view.findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /**
     * The total label fills only after the groups load, so a non-empty total means the list below
     * is ready.
     */
    private static View groupsTab(MainDrawerActivity main) throws Exception {
        final View groupsView = tab(main, R.id.btn_find).getView();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) groupsView.findViewById(R.id.group_total)).getText().length() > 0;
            }
        });
        return groupsView;
    }

    @Test
    public void groupsTabListsTheGroupsAndTheSchoolGroupChatReachesEveryMembersMessagesTab() throws Exception {
        MainDrawerActivity main = MainScreenTest.openMainScreen("teacher01", "123456").get();
        View groupsView = groupsTab(main);
        // The total counts six groups in four sections, with the class groups first holding two.
        assertEquals("共6个群", ((TextView) groupsView.findViewById(R.id.group_total)).getText().toString());
        ExpandableListView groups = (ExpandableListView) groupsView.findViewById(R.id.groups);
        ArrayList<String> names = groupNames(groups);
        assertEquals(4, names.size());
        assertEquals("班级群", names.get(0));
        assertEquals(2, groups.getExpandableListAdapter().getChildrenCount(0));

        TextView school = (TextView) groupsView.findViewById(R.id.school_group);
        assertEquals("学校群：实验小学", school.getText().toString());
        // The school line starts a chat; the activity is built from the intent it queued.
        school.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        ChattingActivity page = Robolectric.buildActivity(ChattingActivity.class, chat).setup().get();
        // The chat layout belongs to the IM library, so its list and input are found by type or
        // visible text under the content view. The row count before sending is kept to measure
        // what the sends add.
        int countBefore = ((ListView) find(page.findViewById(android.R.id.content), ListView.class)).getAdapter().getCount();
        EditText input = (EditText) find(page.findViewById(android.R.id.content), EditText.class);
        input.setText("周五下午开会");
        findText(page.findViewById(android.R.id.content), "发送").performClick();
        // a picture sent to the chat opens in the app's image pager when tapped
        findText(page.findViewById(android.R.id.content), "图片").performClick();
        // The picture button starts an activity for a result; returning RESULT_OK with a file URI
        // plays the part of a picked picture.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/DCIM/class.jpg")));
        ListView messages = (ListView) find(page.findViewById(android.R.id.content), ListView.class);
        // The text and the picture add two rows to the list.
        assertEquals(2, messages.getAdapter().getCount() - countBefore);
        // Clicking the last row, the picture, opens the app's pager, whose title shows 1/1 for a
        // single image.
        messages.performItemClick(null, messages.getAdapter().getCount() - 1, 0);
        Intent pager = shadowOf(page).getNextStartedActivity();
        assertEquals(TribeImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        TribeImagePagerActivity images = Robolectric.buildActivity(TribeImagePagerActivity.class, pager).setup().get();
        assertEquals("1/1", ((TitleHeaderBar) images.findViewById(R.id.headerTitle)).getTitleTextView().getText().toString());

        // a tap on 数学教研群 (teacher02's, managed by teacher01) opens its chat
        View maths = groups.getExpandableListAdapter().getChildView(names.indexOf("我管理的群"), 0, false, null, groups);
        assertEquals("数学教研群", ((TextView) maths.findViewById(R.id.tv_childName)).getText().toString());
        View swipe = maths.findViewById(R.id.swipe_container);
        // The swipe container acts on touch, so a down event and an up event 50 ms later are
        // passed straight to its onTouchEvent.
        swipe.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        swipe.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ChattingActivity mathsChat = Robolectric.buildActivity(ChattingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) find(mathsChat.findViewById(android.R.id.content), EditText.class)).setText("周三下午数学组听课");
        findText(mathsChat.findViewById(android.R.id.content), "发送").performClick();

        // the messages are in teacher02's conversations, who never opened those chats
        MainDrawerActivity other = MainScreenTest.openMainScreen("teacher02", "654321").get();
        // The other account's messages tab lists one row per conversation; name and latest content
        // are joined for matching.
        View msgView = tab(other, R.id.btn_msg).getView();
        ListView conversations = (ListView) msgView.findViewById(R.id.lv_conversation);
        ArrayList<String> latest = new ArrayList<>();
        for (int i = 0; i < conversations.getAdapter().getCount(); i++) {
            View row = conversations.getAdapter().getView(i, null, conversations);
            latest.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_content)).getText());
        }
        // Each chat written to must show up for the other account with its latest content, the
        // picture as its file URI.
        assertTrue(latest.toString(), latest.contains("tribe10001 file:///sdcard/DCIM/class.jpg"));
        assertTrue(latest.toString(), latest.contains("tribe10006 周三下午数学组听课"));
    }

    @Test
    public void onlyTheOwnersGroupsCanBeDeleted() throws Exception {
        MainDrawerActivity main = MainScreenTest.openMainScreen("teacher01", "123456").get();
        View groupsView = groupsTab(main);
        final TextView total = (TextView) groupsView.findViewById(R.id.group_total);
        ExpandableListView groups = (ExpandableListView) groupsView.findViewById(R.id.groups);
        ArrayList<String> names = groupNames(groups);
        // a group the user manages but did not create
        View managed = groups.getExpandableListAdapter().getChildView(names.indexOf("我管理的群"), 0, false, null, groups);
        // Deleting a group the user only manages is refused with a toast, and the total stays at
        // six.
        managed.findViewById(R.id.delete).performClick();
        assertEquals("你没有删除群的权限", ShadowToast.getTextOfLatestToast());
        assertEquals("共6个群", total.getText().toString());

        View created = groups.getExpandableListAdapter().getChildView(names.indexOf("我创建的群"), 0, false, null, groups);
        assertEquals("语文教研群", ((TextView) created.findViewById(R.id.tv_childName)).getText().toString());
        // The owner's delete lowers the total from 6 to 5; the section had only that group, so its
        // header disappears as well.
        created.findViewById(R.id.delete).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return total.getText().toString().equals("共5个群");
            }
        });
        assertFalse(groupNames(groups).contains("我创建的群"));
    }

    @Test
    public void classGroupsListTheClassesAndTheirStudents() throws Exception {
        signedIn("teacher01", "123456");
        // The class groups screen needs no extras and loads after sign-in; the wait ends once the
        // first classes arrive.
        ClassGroupActivity activity = Robolectric.buildActivity(ClassGroupActivity.class).setup().get();
        final ListView classes = (ListView) activity.findViewById(R.id.lv_classGroup);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return classes.getAdapter().getCount() > 0;
            }
        });
        assertEquals(2, classes.getAdapter().getCount());
        View second = classes.getAdapter().getView(1, null, classes);
        assertEquals("三年级二班", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        // The member count of a class opens its member list, which has one row per member counted.
        assertEquals("3人", ((TextView) second.findViewById(R.id.tv_num)).getText().toString());

        second.findViewById(R.id.tv_num).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        GroupMenberActivity members = Robolectric.buildActivity(GroupMenberActivity.class, next).setup().get();
        ListView list = (ListView) members.findViewById(R.id.lv_member);
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("王小军", ((TextView) first.findViewById(R.id.name)).getText().toString());

        // the class group's chat
        classes.getAdapter().getView(0, null, classes).findViewById(R.id.iv_send_msg).performClick();
        assertEquals(ChattingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMessageIsSentOnlyWhenTyped() throws Exception {
        signedIn("teacher01", "123456");
        // The extras give the title shown and the account the chat is with.
        final MsgInfoActivity activity = Robolectric.buildActivity(MsgInfoActivity.class,
                new Intent().putExtra("fromNickname", "李娜").putExtra("userName", "teacher02")).setup().get();
        assertEquals("李娜", ((TitleHeaderBar) activity.findViewById(R.id.headerTitle)).getTitleTextView().getText().toString());
        InputBar bar = (InputBar) activity.findViewById(R.id.input_bar);
        // nothing typed: no send button
        assertEquals(View.GONE, bar.send.getVisibility());
        // an emoji from the face panel goes into the text
        bar.inputFace.performClick();
        // Idling lets the face panel's change of visibility run.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.layoutEmoji.getVisibility());
        GridView faces = (GridView) bar.pager.getChildAt(0);
        // The first face cell inserts its tag into the text; appended text follows it, giving the
        // combined string.
        faces.performItemClick(faces.getAdapter().getView(0, null, faces), 0, faces.getAdapter().getItemId(0));
        bar.inputText.append("明天交作业");
        assertEquals("[微笑]明天交作业", bar.getEditText());
        assertEquals(View.VISIBLE, bar.send.getVisibility());
        bar.send.performClick();
        // sent: the text is cleared and the chat stays open
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The bar clears its text once the message is sent, which may happen later, hence
                // the polling.
                return bar.getEditText().isEmpty();
            }
        });
        assertFalse(activity.isFinishing());
    }

    @Test
    public void createRenameAndRemoveMembers() throws Exception {
        signedIn("teacher01", "123456");
        final AddGroupActivity add = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
        // the grid's add button picks members
        AdapterView<?> grid = (AdapterView<?>) add.findViewById(R.id.gv_add);
        // Grid position 0 is the add button, which starts the member picker.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(AddMemberListActivity.class.getName(), pick.getComponent().getClassName());
        // the picker lists the teachers of my school and classes, and my classes' parents by class
        ActivityController<AddMemberListActivity> pickerScreen = Robolectric.buildActivity(AddMemberListActivity.class, pick).setup();
        final AddMemberListActivity picker = pickerScreen.get();
        // The teacher list and the parent list load separately, so both views and both counts are
        // polled.
        waitUntil(() -> picker.findViewById(R.id.lv_member) != null && picker.findViewById(R.id.elv_member) != null
                && ((ListView) picker.findViewById(R.id.lv_member)).getCount() > 0
                && ((ExpandableListView) picker.findViewById(R.id.elv_member)).getCount() > 0);
        ListView teachers = (ListView) picker.findViewById(R.id.lv_member);
        ExpandableListView parents = (ExpandableListView) picker.findViewById(R.id.elv_member);
        assertEquals("李娜", ((TextView) teachers.getAdapter().getView(0, null, teachers).findViewById(R.id.name)).getText().toString());
        // Clicks toggle picks: teacher 0 on; after group 0 is expanded, flat position 1 is its
        // first parent (position 0 is the header); teacher 0 off and on again, leaving two picks,
        // as the label shows.
        teachers.performItemClick(null, 0, 0);
        parents.expandGroup(0);
        parents.performItemClick(null, 1, 0);
        teachers.performItemClick(null, 0, 0);
        teachers.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        TitleHeaderBar pickerHeader = (TitleHeaderBar) picker.findViewById(R.id.headerTitle);
        assertEquals("确定(2)", pickerHeader.getRightTextView().getText().toString());
        pickerHeader.getRightTextView().performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return picker.isFinishing();
            }
        });
        // Pausing, stopping and destroying the finished picker runs its teardown before the group
        // screen is used again.
        pickerScreen.pause().stop().destroy();
        // the members picked are listed by the member icon
        add.findViewById(R.id.ic_right).performClick();
        AddGroupMemberListActivity chosen = Robolectric.buildActivity(AddGroupMemberListActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        ListView chosenList = (ListView) chosen.findViewById(R.id.lv_child);
        assertEquals(2, chosenList.getAdapter().getCount());
        // The list shows the picked parent first and the teacher second.
        assertEquals("刘建国", ((TextView) chosenList.getAdapter().getView(0, null, chosenList).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("李娜", ((TextView) chosenList.getAdapter().getView(1, null, chosenList).findViewById(R.id.tv_name)).getText().toString());
        TitleHeaderBar header = (TitleHeaderBar) add.findViewById(R.id.headerTitle);
        header.getRightTextView().performClick();
        // Confirming before a name is entered is refused with a toast.
        assertEquals("请输入群组名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_groupName)).setText("英语教研群");
        header.getRightTextView().performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return add.isFinishing();
            }
        });

        Bundle bd = new Bundle();
        bd.putString("name", "语文教研群");
        bd.putString("groupId", "10004");
        final RenameGroupActivity rename = Robolectric.buildActivity(RenameGroupActivity.class, new Intent().putExtras(bd)).setup().get();
        TitleHeaderBar renameHeader = (TitleHeaderBar) rename.findViewById(R.id.headerTitle);
        // Confirming while the name still equals the one passed in is refused; only a changed name
        // is saved.
        renameHeader.getRightTextView().performClick();
        assertEquals("群组名称没有修改", ShadowToast.getTextOfLatestToast());
        ((EditText) rename.findViewById(R.id.et_groupName)).setText("语文组");
        renameHeader.getRightTextView().performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rename.isFinishing();
            }
        });

        // the owner stands first and can't be chosen
        ArrayList<ClassGroupMemberInfo> members = new ArrayList<>();
        // Members are built with only an id and a role each, the owner first.
        for (String[] m : new String[][]{{"u1001", "99"}, {"u1002", "90"}, {"u1003", "0"}}) {
            ClassGroupMemberInfo info = new ClassGroupMemberInfo();
            info.id = m[0];
            info.role = m[1];
            members.add(info);
        }
        Bundle list = new Bundle();
        list.putParcelableArrayList("selectList", members);
        list.putString("groupId", "10004");
        list.putInt("pageNumber", 2);
        final DeleteGroupMemberActivity delete = Robolectric.buildActivity(DeleteGroupMemberActivity.class,
                new Intent().putExtras(list)).setup().get();
        delete.findViewById(R.id.delete).performClick();
        // Deleting before anyone is ticked is refused with a toast.
        assertEquals("请先选择要删除的人员...", ShadowToast.getTextOfLatestToast());
        ListView memberList = (ListView) delete.findViewById(R.id.lmlv_member);
        // Position 2 ticks the third member, and the delete button's label counts the one pick.
        memberList.performItemClick(null, 2, 2);
        assertEquals("删除(1)", ((TextView) delete.findViewById(R.id.delete)).getText().toString());
        delete.findViewById(R.id.delete).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return delete.isFinishing();
            }
        });

        // the groups tab shows the new group and the new name
        MainDrawerActivity main = MainScreenTest.openMainScreen("teacher01", "123456").get();
        // A new main screen reloads the groups from the server, so the created group and the
        // renamed one appear under the created-groups section.
        ExpandableListView groups = (ExpandableListView) groupsTab(main).findViewById(R.id.groups);
        int created = groupNames(groups).indexOf("我创建的群");
        assertEquals(2, groups.getExpandableListAdapter().getChildrenCount(created));
        ArrayList<String> mine = new ArrayList<>();
        // Both children are read, as the section is expected to hold exactly two groups.
        for (int i = 0; i < 2; i++) {
            View child = groups.getExpandableListAdapter().getChildView(created, i, false, null, groups);
            mine.add(((TextView) child.findViewById(R.id.tv_childName)).getText().toString());
        }
        assertTrue(mine.contains("英语教研群"));
        assertTrue(mine.contains("语文组"));
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included, or null
     * when there is none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Same depth-first walk, matching a TextView whose text equals the given string exactly; null
     * when none matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
