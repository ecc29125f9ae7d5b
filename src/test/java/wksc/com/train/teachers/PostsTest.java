/*
 * Drives the teacher app's post screens end to end under Robolectric against the test server
 * inherited from AppTest: class posts, personal posts, follows, voice and video attachments, and
 * photo picking. Each test first signs in through the real login screen. It then builds activities
 * directly from the intents the previous screen started, and checks both what the screen shows and
 * what the server now returns through plain HTTP reads. Network work finishes off the test thread,
 * so each step that depends on it polls with the inherited waitUntil instead of asserting at once.
 * The assertions depend on the server's seeded users, classes, posts and comments.
 */
package wksc.com.train.teachers;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.Callable;

import wksc.com.train.teachers.activity.AtChildActivity;
import wksc.com.train.teachers.activity.ClassPostImageActivity;
import wksc.com.train.teachers.activity.ClassPostInfoActivity;
import wksc.com.train.teachers.activity.DynamicActivity;
import wksc.com.train.teachers.activity.FocusActivity;
import wksc.com.train.teachers.activity.FocusFriendsActivity;
import wksc.com.train.teachers.activity.ImageGrideActivity;
import wksc.com.train.teachers.activity.LoginActivity;
import wksc.com.train.teachers.activity.PersonalPostInfoActivity;
import wksc.com.train.teachers.activity.PhotoSelectActivity;
import wksc.com.train.teachers.activity.PlayerActivity;
import wksc.com.train.teachers.activity.PublisDynamicActivity;
import wksc.com.train.teachers.activity.PublisPersonalDynamicActivity;
import wksc.com.train.teachers.activity.RecorderActivity;
import wksc.com.train.teachers.modul.CustomGallery;
import wksc.com.train.teachers.modul.ImageItem;
import wksc.com.train.teachers.utils.ImagePicker;
import wksc.com.train.teachers.utils.ImageUtils;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.EmojiInputEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class PostsTest extends AppTest {

    /** Signs in as the user does; the saved sign-in state is what the post screens read. */
    private static void signedIn(String account, String password) throws Exception {
        // The inherited signIn returns something whose get() yields the login activity after the
        // account and password have been submitted.
        final LoginActivity login = signIn(account, password).get();
        // Waiting for the login screen to finish makes sure the sign-in round trip has completed
        // before any post screen is built; otherwise a screen could start with no signed-in user.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    /**
     * Reads a server API endpoint as the test client, bypassing the app, so tests can check what
     * was really stored rather than what a screen shows.
     */
    private String get(String call) throws Exception {
        // The call string is appended as-is to the API base path, so any query parameters must
        // already be URL-safe; try-with-resources closes the stream even when reading fails.
        try (InputStream in = new URL(server.url() + "/appserver/api/v3/" + call).openStream()) {
            // The \A delimiter matches only at the start of input, so the whole body comes back as
            // one token; an empty body makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * Returns the popup most recently shown anywhere in the application, or null if none has been
     * shown yet; the class chooser and the title bar menu are both read this way.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    // the class post screen, with the class at this row of its chooser picked
    private static PublisDynamicActivity publishTo(int classRow) throws Exception {
        // Opens the class post screen directly with the same kind of intent the post list sends,
        // skipping the title bar menu used in the publishing test.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PublisDynamicActivity.class).putExtra("type", "0");
        final PublisDynamicActivity publish = Robolectric.buildActivity(PublisDynamicActivity.class, open).setup().get();
        // The class list may not be loaded on the first click, so the selector is clicked again on
        // every poll until its popup is really showing.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                publish.findViewById(R.id.tv_select_class).performClick();
                return popup() != null && popup().isShowing();
            }
        });
        ((ListView) popup().getContentView().findViewById(R.id.elv_group)).performItemClick(null, classRow, classRow);
        // The row's position and id are both set to classRow, so the chooser's listener gets the
        // same index either way; row 1 later matches classId cls302 on the server.
        return publish;
    }

    /**
     * Builds a fresh row view with no view to recycle, so each call reflects the adapter's current
     * data; tests call it again after each change instead of keeping an old row.
     */
    private static View item(ListView list, int position) {
        // The row is not attached to the list on screen, but clicks on its children still reach
        // the listeners the adapter set.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void classPostsAreListedOpenedCommentedAndDeleted() throws Exception {
        // All tests here sign in as the same teacher, whose server id is u1001 in the direct reads
        // below.
        signedIn("teacher01", "123456");
        DynamicActivity dynamic = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        final ListView posts = (ListView) dynamic.findViewById(R.id.lmlv_post);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter is set only once the first page arrives, so it is null-checked
                // before its count is read.
                return posts.getAdapter() != null && posts.getAdapter().getCount() == 3;
            }
        });
        View first = item(posts, 0);
        assertEquals("明天数学课请带好直尺和量角器。", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        // The delete icon is hidden on a post by another author, so only the signed-in teacher's
        // own posts can be deleted from the list.
        assertEquals(View.GONE, first.findViewById(R.id.iv_delete).getVisibility());   // 李娜's post

        // open 张伟's post and comment on it
        View own = item(posts, 1);
        // A tap on the row body, not on its delete icon, opens the detail screen; the intent is
        // caught and the screen is built from it by hand.
        own.findViewById(R.id.layout_item).performClick();
        Intent open = shadowOf(dynamic).getNextStartedActivity();
        assertEquals(ClassPostInfoActivity.class.getName(), open.getComponent().getClassName());
        // Kept final so the polls below can read its comment list.
        final ClassPostInfoActivity info = Robolectric.buildActivity(ClassPostInfoActivity.class, open).setup().get();
        final ListView comments = (ListView) info.findViewById(R.id.loadMore);
        // The post's two seeded comments must load before one is added, so the later count of 3
        // can only come from the new comment.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return comments.getAdapter().getCount() == 2;
            }
        });
        EmojiInputEditText input = (EmojiInputEditText) info.findViewById(R.id.et_emoji);
        // The emoji input exposes its text field and send button as fields, so the test types and
        // sends exactly as a user would.
        input.etContent.setText("孩子们都很棒");
        input.btnSend.performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return comments.getAdapter().getCount() == 3;
            }
        });
        // cp101 is the id of the post opened above, so this confirms the comment reached the
        // server and not just the local list.
        assertTrue(get("getCommitList?id=cp101").contains("孩子们都很棒"));

        // back on the list the comment count went up; delete the post
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The list row is rebuilt from the adapter on each poll, so this waits for the
                // list to refresh its comment count after the comment was sent on the detail
                // screen.
                return "3".equals(((TextView) item(posts, 1).findViewById(R.id.tv_comment_num)).getText().toString());
            }
        });
        // past a full first page, 更多 brings the next comments below it, each once
        for (int i = 0; i < 18; i++) get("commitComment?postId=cp101&userId=u1002&content=" + i);
        // A second detail screen is built from the same intent so it loads the enlarged comment
        // list from scratch.
        final ClassPostInfoActivity full = Robolectric.buildActivity(ClassPostInfoActivity.class, open).setup().get();
        final ListView page = (ListView) full.findViewById(R.id.loadMore);
        // The first page stops at 20 of the 21 comments.
        waitUntil(() -> page.getAdapter().getCount() == 20);
        full.findViewById(R.id.tv_more).performClick();
        // Loading more must add exactly the one remaining comment; a count above 21 would mean the
        // next page repeated comments already shown.
        waitUntil(() -> page.getAdapter().getCount() == 21);
        // Row 1 is the signed-in teacher's own post, so its delete icon is visible, unlike row
        // 0's.
        item(posts, 1).findViewById(R.id.iv_delete).performClick();
        // Deleting asks for confirmation first; nothing is removed until the dialog's positive
        // button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return posts.getAdapter().getCount() == 2;
            }
        });
        // The server's class post list for this teacher must no longer carry the post's id.
        assertFalse(get("loadClassPostList?userId=u1001&userType=teacher").contains("cp101"));
    }

    @Test
    public void aClassPostIsPublishedWithPicturesToChosenChildren() throws Exception {
        signedIn("teacher01", "123456");
        // The title bar's right text opens a menu popup whose publish entry starts the class post
        // screen.
        DynamicActivity dynamic = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        ((TitleHeaderBar) dynamic.findViewById(R.id.title_bar)).getRightTextView().performClick();
        popup().getContentView().findViewById(R.id.publish_post).performClick();
        Intent open = shadowOf(dynamic).getNextStartedActivity();
        final PublisDynamicActivity publish = Robolectric.buildActivity(PublisDynamicActivity.class, open).setup().get();
        // On the publish screen the right text of the header is the publish button; each press
        // below checks one rule in turn.
        TitleHeaderBar header = (TitleHeaderBar) publish.findViewById(R.id.headerTitle);

        // no class chosen, then no text: refused
        header.getRightTextView().performClick();
        // With nothing filled in, the missing class is the first thing rejected, before the text
        // is looked at.
        assertEquals("请先选择班级", ShadowToast.getTextOfLatestToast());
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The same click-until-shown poll as publishTo, since the class list loads from
                // the server.
                publish.findViewById(R.id.tv_select_class).performClick();
                return popup() != null
                        && popup().isShowing();
            }
        });
        ListView classes = (ListView) popup().getContentView().findViewById(R.id.elv_group);
        // The signed-in teacher has two classes to choose from; row 0 maps to classId cls301 in
        // the server read at the end.
        assertEquals(2, classes.getAdapter().getCount());
        classes.performItemClick(null, 0, 0);
        assertEquals("你选择的班级是：三年级一班", ((TextView) publish.findViewById(R.id.tv_class)).getText().toString());
        header.getRightTextView().performClick();
        // With a class chosen, the empty text is rejected next, so the two checks run in this
        // order.
        assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());

        // @ one child of the class
        publish.findViewById(R.id.iv_addUser).performClick();
        // The child picker is built from the intent the add button started, and it returns the
        // chosen children to the publish screen when confirmed.
        final AtChildActivity at = Robolectric.buildActivity(AtChildActivity.class, shadowOf(publish).getNextStartedActivity()).setup().get();
        final ListView children = (ListView) at.findViewById(R.id.lv_child);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The class's three children must be loaded before anything is selected.
                return children.getAdapter().getCount() == 3;
            }
        });
        // Clearing first removes any selection made earlier, so only the child tapped next, row 1,
        // is sent with the post.
        at.findViewById(R.id.btn_clear).performClick();
        children.performItemClick(null, 1, 1);
        ((TitleHeaderBar) at.findViewById(R.id.headerTitle)).getRightTextView().performClick();
        // The grid of chosen children appears on the publish screen only once at least one child
        // came back from the picker.
        assertEquals(View.VISIBLE, publish.findViewById(R.id.gvAtChild).getVisibility());

        // the picker is opened from the add button; the pictures come back as ImageGrideActivity hands them over
        publish.onItemClick(PublisDynamicActivity.IMAGE_ITEM_ADD);
        Intent pick = shadowOf(publish).getNextStartedActivity();
        assertEquals(ImageGrideActivity.class.getName(), pick.getComponent().getClassName());
        // An empty temp file is enough, since the server read at the end checks only that its name
        // was sent.
        File picture = File.createTempFile("spring", ".jpg");
        ImageItem item = new ImageItem();
        item.name = picture.getName();
        item.path = picture.getPath();
        // The image goes into the picker singleton's selected list, and that same list is sent
        // back as the result extra, as the picker itself would return it.
        ImagePicker.getInstance().getSelectedImages().add(item);
        Intent picked = new Intent().putParcelableArrayListExtra("imageItemList", ImagePicker.getInstance().getSelectedImages());
        // The result is delivered as the answer to the intent the publish screen started, so it
        // goes through the screen's own result handling.
        shadowOf(publish).receiveResult(pick, 3, picked);

        ((EditText) publish.findViewById(R.id.tweet_pub_content)).setText("春游照片");
        // Text, class, child and picture are now all set, so this press publishes and the screen
        // finishes.
        header.getRightTextView().performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return publish.isFinishing();
            }
        });
        String list = get("loadClassPostList?userId=u1001&userType=teacher&classId=cls301");
        // The stored post must carry the text, the picture's file name and the name of the child
        // tapped in the picker.
        assertTrue(list.contains("春游照片") && list.contains(picture.getName()) && list.contains("陈静"));
    }

    @Test
    public void personalPostsAreCommentedLikedAndPublishedToChosenGroups() throws Exception {
        signedIn("teacher01", "123456");
        final DynamicActivity dynamic = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        // Switches the same screen to personal posts; the follow button is added only in that
        // mode, so the wait below also checks for it.
        dynamic.findViewById(R.id.personal_dynamic).performClick();
        // the posts of the people 张伟 follows, not those sent to a group he is not in
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The list view is looked up again on each poll, since switching modes can give
                // the screen a different list.
                ListView posts = (ListView) dynamic.findViewById(R.id.lmlv_post);
                // Only two posts show: those of the people the teacher follows, not one sent to a
                // group the teacher is not in.
                return dynamic.findViewById(R.id.focus) != null && posts.getAdapter() != null && posts.getAdapter().getCount() == 2;
            }
        });
        ListView posts = (ListView) dynamic.findViewById(R.id.lmlv_post);
        item(posts, 0).findViewById(R.id.layout_item).performClick();
        // The personal post detail screen takes the same intent the list started, like the class
        // post test.
        final PersonalPostInfoActivity info = Robolectric.buildActivity(PersonalPostInfoActivity.class,
                shadowOf(dynamic).getNextStartedActivity()).setup().get();
        final ListView comments = (ListView) info.findViewById(R.id.loadMore);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return comments.getAdapter().getCount() == 2;
            }
        });
        EmojiInputEditText input = (EmojiInputEditText) info.findViewById(R.id.et_emoji);
        input.etContent.setText("学习了");
        input.btnSend.performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return comments.getAdapter().getCount() == 3;
            }
        });
        // Liking is one tap on the like area, and the shown count goes from 0 to 1 once the server
        // confirms it.
        info.findViewById(R.id.prase_view).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(((TextView) info.findViewById(R.id.tv_prase_num)).getText().toString());
            }
        });
        String shown = get("loadPersonalPost?userId=u1001&start=1&length=20");
        // The server's listing for this teacher now carries plTotal of 3 and sfdz of 1, matching
        // the three comments and the one like shown on screen.
        assertTrue(shown.contains("\"plTotal\":3") && shown.contains("\"sfdz\":1"));

        // publish one seen only by a chosen group
        ((TitleHeaderBar) dynamic.findViewById(R.id.title_bar)).getRightTextView().performClick();
        popup().getContentView().findViewById(R.id.publish_post).performClick();
        final PublisPersonalDynamicActivity publish = Robolectric.buildActivity(PublisPersonalDynamicActivity.class,
                shadowOf(dynamic).getNextStartedActivity()).setup().get();
        TitleHeaderBar header = (TitleHeaderBar) publish.findViewById(R.id.headerTitle);
        header.getRightTextView().performClick();
        // As on the class screen, empty text is refused before anything else is checked.
        assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.tweet_pub_content)).setText("三年级组的教研安排");
        // Choosing this scope makes the screen load the teacher's groups as tags; they arrive from
        // the server, hence the wait for three.
        publish.findViewById(R.id.rb_only_myself).performClick();
        final ViewGroup scopes = (ViewGroup) publish.findViewById(R.id.tagFlow_scope);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return scopes.getChildCount() == 3;
            }
        });
        header.getRightTextView().performClick();
        // With the restricted scope set but no group tapped, publishing is refused.
        assertEquals("请指定发送范围", ShadowToast.getTextOfLatestToast());
        // Tapping the first tag picks that group, which is enough for publishing to go through.
        scopes.getChildAt(0).performClick();
        header.getRightTextView().performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return publish.isFinishing();
            }
        });
        // u1003 is in the chosen group and sees the post; u2002 is not and does not.
        assertTrue(get("loadPersonalPost?userId=u1003&start=1&length=20").contains("三年级组的教研安排"));
        assertFalse(get("loadPersonalPost?userId=u2002&start=1&length=20").contains("三年级组的教研安排"));

        // the list shows it first, and only the author may delete it
        final ListView mine = (ListView) dynamic.findViewById(R.id.lmlv_post);
        // After publishing, the list reloads with the new post added, giving 3 rows, and it sits
        // at row 0.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return mine.getAdapter().getCount() == 3;
            }
        });
        // The row below the new post was written by someone else, so its delete icon stays hidden.
        assertEquals(View.GONE, item(mine, 1).findViewById(R.id.iv_delete).getVisibility());
        item(mine, 0).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return mine.getAdapter().getCount() == 2;
            }
        });
        // Once deleted, the post is gone for the group member too, not only from the author's
        // list.
        assertFalse(get("loadPersonalPost?userId=u1003&start=1&length=20").contains("三年级组的教研安排"));
    }

    @Test
    public void followsAreListedCancelledAndAddedBack() throws Exception {
        signedIn("teacher01", "123456");
        final DynamicActivity dynamic = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        dynamic.findViewById(R.id.personal_dynamic).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return dynamic.findViewById(R.id.focus) != null;
            }
        });
        // The follow button exists only in personal mode, which is why the wait above is needed
        // before clicking it.
        dynamic.findViewById(R.id.focus).performClick();
        Intent open = shadowOf(dynamic).getNextStartedActivity();
        assertEquals(FocusActivity.class.getName(), open.getComponent().getClassName());
        // The follow screen first lists whom the teacher follows.
        final FocusActivity focus = Robolectric.buildActivity(FocusActivity.class, open).setup().get();

        // whom 张伟 follows: 李娜 and 王芳; he stops following 王芳
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                ListView users = (ListView) focus.findViewById(R.id.lmlv_teacher);
                return users != null && users.getAdapter().getCount() == 2;
            }
        });
        // Kept so the next tab's list can be told apart from this one by identity.
        final ListView mine = (ListView) focus.findViewById(R.id.lmlv_teacher);
        assertEquals("王芳", ((TextView) item(mine, 1).findViewById(R.id.tv_name)).getText().toString());
        // In this list the row's follow button cancels the follow, and only after the dialog is
        // confirmed.
        item(mine, 1).findViewById(R.id.focus).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return mine.getAdapter().getCount() == 1;
            }
        });

        // who follows 张伟: 李娜, followed back, and 刘强, whom he follows now
        focus.findViewById(R.id.personal_dynamic).performClick();
        // Switching to followers gives a different list object under the same id, so the poll
        // waits for a new list and not just for a count that could have come from the old one.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                ListView users = (ListView) focus.findViewById(R.id.lmlv_teacher);
                return users != mine && users.getAdapter().getCount() == 2;
            }
        });
        final ListView followers = (ListView) focus.findViewById(R.id.lmlv_teacher);
        // A follower who is also followed shows the cancel label, and one not followed shows the
        // follow label.
        assertEquals("取消关注", ((TextView) item(followers, 0).findViewById(R.id.focus)).getText().toString());
        assertEquals("关注", ((TextView) item(followers, 1).findViewById(R.id.focus)).getText().toString());
        // Following back takes effect without a confirmation dialog, unlike cancelling.
        item(followers, 1).findViewById(R.id.focus).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "取消关注".equals(((TextView) item(followers, 1).findViewById(R.id.focus)).getText().toString());
            }
        });
        // The server's follow list now has the newly followed teacher and no longer has the one
        // cancelled above.
        String following = get("getFocusUserList?userId=u1001");
        assertTrue(following.contains("刘强") && !following.contains("王芳"));

        // searching finds 王芳 again, to follow
        ((EditText) focus.findViewById(R.id.clear_edit_text)).setText("王");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                ListAdapter found = ((ListView) focus.findViewById(R.id.lmlv_teacher)).getAdapter();
                // Setting the search text alone runs the search; the one match is the teacher
                // unfollowed earlier, so the row again offers to follow.
                return found.getCount() == 1 && "关注".equals(((TextView) found.getView(0, null, null).findViewById(R.id.focus)).getText().toString());
            }
        });

        // the follow list of the personal posts screen holds the same teachers
        final FocusFriendsActivity friends = Robolectric.buildActivity(FocusFriendsActivity.class).setup().get();
        // A separate screen reading the same follow data shows two teachers, one cancelled and one
        // added since the start.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((ListView) friends.findViewById(R.id.lmlv_teacher)).getAdapter().getCount() == 2;
            }
        });
        // The newly followed teacher comes second in this list.
        assertEquals("刘强", ((TextView) item((ListView) friends.findViewById(R.id.lmlv_teacher), 1).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aClassPostIsPublishedWithAVoiceRecording() throws Exception {
        // every sound on the device plays for 3 seconds
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                // Any media the player opens reports a 3000 ms duration and no preparation delay,
                // so the prompt sound and the recording both last 3 seconds.
                return new ShadowMediaPlayer.MediaInfo(3000, 0);
            }
        });
        // The recording screen needs external storage reported as mounted, or it has nowhere to
        // put the sound file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signedIn("teacher01", "123456");
        // Row 1 of the chooser is the second class, cls302, read back at the end.
        final PublisDynamicActivity publish = publishTo(1);
        ((EditText) publish.findViewById(R.id.tweet_pub_content)).setText("家长会通知，请听语音");

        // hold to record: the prompt sound plays, then the microphone records until released
        publish.findViewById(R.id.iv_voice).performClick();
        // Recording is driven by raw touch events on the button, not clicks: down starts it, up
        // ends it.
        View record = publish.findViewById(R.id.btn_record);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Idling the main looper for 5 seconds runs the 3 second prompt sound to its end and any
        // delayed work scheduled after the press.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The file name is chosen inside the screen and kept in a private field, so it is read by
        // reflection to know where the recording goes.
        Field name = PublisDynamicActivity.class.getDeclaredField("tempFileName");
        name.setAccessible(true);
        // The path is built the same way as in the screen: the app's download root with the
        // cache_sounds folder appended.
        File voice = new File(ImageUtils.downPathRootDir + "cache_sounds", (String) name.get(publish));
        // The file is created before the release, so it exists when the screen handles the up
        // event and measures the sound.
        new FileOutputStream(voice).close();   // what the microphone wrote
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The 3000 ms from the player provider is shown in whole seconds, so 3000 / 1000 gives 3s.
        assertEquals("3s", ((TextView) publish.findViewById(R.id.tweet_audio_time)).getText().toString());

        ((TitleHeaderBar) publish.findViewById(R.id.headerTitle)).getRightTextView().performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return publish.isFinishing();
            }
        });
        String list = get("loadClassPostList?userId=u1001&userType=teacher&classId=cls302");
        // The stored post carries the sound file's name and a voice length of 3 seconds.
        assertTrue(list.contains(voice.getName()) && list.contains("\"voiceTimeLength\":\"3\""));
    }

    @Test
    public void aClassPostIsPublishedWithAVideoAndPlayed() throws Exception {
        // These permissions are granted up front so the video button starts the recorder straight
        // away instead of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        signedIn("teacher01", "123456");
        // Row 0 is the first class, the one whose list is reloaded at the end.
        final PublisDynamicActivity publish = publishTo(0);
        ((EditText) publish.findViewById(R.id.tweet_pub_content)).setText("升旗仪式");

        // the recorder hands back an 8 second video, as the camera recorded it
        publish.findViewById(R.id.iv_video).performClick();
        Intent record = shadowOf(publish).getNextStartedActivity();
        assertEquals(RecorderActivity.class.getName(), record.getComponent().getClassName());
        File video = File.createTempFile("flag", ".mp4");
        // The duration is stored in milliseconds, so 8000 shows as 8 seconds below.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        // A 4×4 frame is registered at 4,000,000 µs, that is 4 s, half the 8000 ms duration, so a
        // frame lookup at that time returns a bitmap.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 4000000, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The recorder's answer carries the video path under result_data, the extra the publish
        // screen reads.
        shadowOf(publish).receiveResult(record, PublisDynamicActivity.RECORD_VIDEO_RESULT_CODE,
                new Intent().putExtra("result_data", video.getPath()));
        assertEquals("8 秒", ((TextView) publish.findViewById(R.id.video_time)).getText().toString());
        publish.findViewById(R.id.video_controller).performClick();
        // Tapping the preview starts a player with the local file path, before anything is
        // uploaded.
        assertEquals(video.getPath(), shadowOf(publish).getNextStartedActivity().getStringExtra("video_path"));

        ((TitleHeaderBar) publish.findViewById(R.id.headerTitle)).getRightTextView().performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return publish.isFinishing();
            }
        });

        // in the class's posts it plays from the server's stream
        DynamicActivity dynamic = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        final ListView posts = (ListView) dynamic.findViewById(R.id.lmlv_post);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The teacher's class list had 3 posts, so the new video post makes 4.
                return posts.getAdapter() != null && posts.getAdapter().getCount() == 4;
            }
        });
        // The new post is at row 0, the newest, and its video area opens the player.
        item(posts, 0).findViewById(R.id.layout_video).performClick();
        Intent play = shadowOf(dynamic).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // Once uploaded, the post plays the server's stream, built from the server address, the
        // uploaded file's name and playlist.m3u8, not the local file.
        assertEquals(server.url() + "/filesystem/file/m3u8/" + video.getName() + "/playlist.m3u8", play.getStringExtra("videoUrl"));
    }

    /** The device's pictures, as the media store lists them. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The projection, selection, arguments and sort order are all ignored; every query
            // gets these two columns and these two rows in this order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
            // The ids rise with the rows, so the second picture has the higher id.
            cursor.addRow(new Object[]{"/sdcard/DCIM/class1.jpg", 1});
            cursor.addRow(new Object[]{"/sdcard/DCIM/class2.jpg", 2});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every other provider operation is a no-op: no type, no inserted URI, and zero rows
            // deleted or updated.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void photosArePickedAndAPostsPhotosViewed() throws Exception {
        signedIn("teacher01", "123456");
        // Registering under the media store authority makes the picker's image queries land on the
        // provider above.
        Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);
        // Starting with an empty selection list means nothing is picked yet.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), PhotoSelectActivity.class)
                .putParcelableArrayListExtra("selectList", new ArrayList<CustomGallery>());
        PhotoSelectActivity photos = Robolectric.buildActivity(PhotoSelectActivity.class, pick).setup().get();
        TitleHeaderBar header = (TitleHeaderBar) photos.findViewById(R.id.headerTitle);
        // Confirming with nothing picked is refused with a toast.
        header.getRightTextView().performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        ListAdapter pictures = ((GridView) photos.findViewById(R.id.gv_picture)).getAdapter();
        // Both rows from the provider appear in the grid.
        assertEquals(2, pictures.getCount());
        // The provider returns the higher id last, yet the picture at grid position 0 is class2,
        // so the grid order comes from the picker and not the provider.
        pictures.getView(0, null, null).findViewById(R.id.img_image).performClick();   // newest first
        // The header counts the picked pictures against the limit the screen reports.
        assertEquals("已选(1/9)", header.getRightTextView().getText().toString());
        header.getRightTextView().performClick();
        // Confirming returns the picks in the activity result under the same selectList key the
        // intent used.
        ArrayList<CustomGallery> picked = shadowOf(photos).getResultIntent().getParcelableArrayListExtra("selectList");
        assertEquals("/sdcard/DCIM/class2.jpg", picked.get(0).sdcardPath);

        // a class post's photos open at the one tapped
        DynamicActivity dynamic = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        final ListView posts = (ListView) dynamic.findViewById(R.id.lmlv_post);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return posts.getAdapter() != null && posts.getAdapter().getCount() == 3;
            }
        });
        // The post's picture grid is made of rows of image views, so child 0 is the first row and
        // its child 1 is the second picture.
        ViewGroup row = (ViewGroup) ((ViewGroup) item(posts, 0).findViewById(R.id.multiImagView)).getChildAt(0);
        row.getChildAt(1).performClick();
        // The viewer is built from the intent the tap started, which carries the pictures and the
        // index tapped.
        ClassPostImageActivity image = Robolectric.buildActivity(ClassPostImageActivity.class,
                shadowOf(dynamic).getNextStartedActivity()).setup().get();
        // The indicator is one-based, so index 1 of two pictures shows as 2/2.
        assertEquals("2/2", ((TextView) image.findViewById(R.id.tv_indicator)).getText().toString());
    }
}
