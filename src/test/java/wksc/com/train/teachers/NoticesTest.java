/*
 * Robolectric tests that drive the notice and system-message screens as a signed-in teacher and
 * check both the views and what the server then holds. Each test signs in through signedIn before
 * building a screen, then waits for rows to be bound through loaded and rows. It clicks controls
 * inside those rows and checks either the started Intent or the server's stored state, which it
 * reads back through held and ids with synchronous Retrofit calls. The rows and replied helpers
 * lay a RecyclerView out at a fixed size so its children exist, and they count only real item
 * rows.
 */
package wksc.com.train.teachers;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import wksc.com.train.teachers.activity.AddAttsActivity;
import wksc.com.train.teachers.activity.AnnouncementDetailActivity;
import wksc.com.train.teachers.activity.AnnouncementFeedBack;
import wksc.com.train.teachers.activity.AnnouncementListActivity;
import wksc.com.train.teachers.activity.LoginActivity;
import wksc.com.train.teachers.activity.PostAnnouncementActivity;
import wksc.com.train.teachers.activity.ReceiptActivity;
import wksc.com.train.teachers.activity.SystemMsgDetailActivity;
import wksc.com.train.teachers.activity.SystemMsgNewActivity;
import wksc.com.train.teachers.activity.SystemMsgSearchActivity;
import wksc.com.train.teachers.config.Constants;
import wksc.com.train.teachers.modul.SystemMsgItem;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.ImageUtils;
import wksc.com.train.teachers.widget.EmojiInputEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoticesTest extends AppTest {

    /**
     * Blocks until the login screen finishes, so any screen built afterwards starts its loads only
     * once sign-in has completed.
     */
    private static void signedIn(String account, String password) throws Exception {
        final LoginActivity login = signIn(account, password).get();
        waitUntil(() -> login.isFinishing());
    }

    /** The list's rows, laid out as on a screen (the footer row left out). */
    private static List<View> rows(RecyclerView list) {
        // A RecyclerView creates no children until it is measured and laid out, so without this
        // step getChildCount would stay 0; the 4000 px height leaves room for every row of a
        // loaded page.
        list.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only item rows carry a title view, so the footer is skipped and counts such as 10 or
            // 15 match the number of notices.
            if (list.getChildAt(i).findViewById(R.id.title) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    /**
     * Waits for an exact row count, so a list that loads too many rows keeps the test waiting
     * instead of passing.
     */
    private static RecyclerView loaded(Activity activity, final int rows) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rlv_systemMsg);
        waitUntil(() -> rows(list).size() == rows);
        return list;
    }

    /** What the server now holds: the user's messages, as its search answers them. */
    private static List<SystemMsgItem> held(String userId, String read, String star, String delete) throws Exception {
        // Runs the server's search synchronously with an empty keyword; each caller passes "1" (or
        // "0") for the flag it checks and "" for the others.
        return RetrofitClient.getApiInterface(RuntimeEnvironment.getApplication())
                .sysSearchPost(userId, read, star, delete, "").execute().body().data.sysmsg;
    }

    /**
     * Keeps the server's order, so results compare directly with plain string lists.
     */
    private static List<String> ids(List<SystemMsgItem> items) {
        List<String> ids = new ArrayList<>();
        for (SystemMsgItem item : items) ids.add(item.id);
        return ids;
    }

    @Test
    public void receivedNoticesAreStarredDeletedAndOpened() throws Exception {
        // the home's notice entry opens the list (MainScreenTest)
        signedIn("teacher01", "123456");
        // setup() takes the activity through create, start and resume, which is what starts its
        // first page load.
        AnnouncementListActivity activity = Robolectric.buildActivity(AnnouncementListActivity.class).setup().get();
        final RecyclerView list = loaded(activity, 2);
        assertEquals("教学计划审核", title(rows(list).get(0)));
        assertEquals("教师培训报名", title(rows(list).get(1)));

        // The server's starred search then contains m1, which shows that row 1 holds m1 and that
        // the star was sent for that row.
        rows(list).get(1).findViewById(R.id.star).performClick();
        waitUntil(() -> rows(list).get(1).findViewById(R.id.unStar).getVisibility() == View.VISIBLE);
        assertTrue(ids(held("u1001", "", "1", "")).contains("m1"));

        // Deleting removes the row at once, and the server's deleted search holds m1 alone.
        rows(list).get(1).findViewById(R.id.delete).performClick();
        waitUntil(() -> rows(list).size() == 1);
        assertEquals(Arrays.asList("m1"), ids(held("u1001", "", "", "1")));

        // After the delete, the only row left is m2; the detail screen receives it as a Parcelable
        // extra under "item".
        rows(list).get(0).findViewById(R.id.content).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnnouncementDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("m2", ((SystemMsgItem) open.getParcelableExtra("item")).id);
    }

    /** Scrolls the list to its end, as a user's fling that stops there. */
    static void scrollToEnd(RecyclerView list) {
        // A 100 px viewport is far shorter than the content, so the large scrollBy stops at the
        // last row; the small smoothScrollBy puts the list into a settling state, and stopScroll
        // then moves it to idle, the way a fling ends.
        list.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(100, EXACTLY));
        list.layout(0, 0, 480, 100);
        list.scrollBy(0, 100000);
        list.smoothScrollBy(0, 1);
        list.stopScroll();
    }

    @Test
    public void receivedNoticesLoadTheirNextPageBelowTheFirst() throws Exception {
        // Thirteen notices are posted as u1002 before sign-in; teacher01 had 2 received notices,
        // so the list should reach 15 in total.
        for (int i = 0; i < 13; i++) {
            HashMap<String, RequestBody> notice = new HashMap<>();
            notice.put("userId", RequestBody.create(null, "u1002"));
            notice.put("title", RequestBody.create(null, "通知" + i));
            notice.put("content", RequestBody.create(null, "内容"));
            assertTrue(RetrofitClient.getApiInterface(RuntimeEnvironment.getApplication()).postAnnounce(notice).execute().body().status);
        }
        signedIn("teacher01", "123456");
        AnnouncementListActivity activity = Robolectric.buildActivity(AnnouncementListActivity.class).setup().get();
        RecyclerView list = loaded(activity, 10);
        scrollToEnd(list);
        // With a page of 10, reaching the end loads the remaining 5 below the first page: 10 + 5 =
        // 15.
        waitUntil(() -> rows(list).size() == 15);
        // the search key narrows the list; clearing the key brings the first page back
        EditText key = (EditText) activity.findViewById(R.id.clear_edit_text);
        // The key matches 通知1 and 通知10 to 通知12, which is four of the thirteen titles.
        key.setText("通知1");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(list).size() == 4);
        // There is no search action here: emptying the field on its own brings back the first page
        // of 10.
        key.setText("");
        waitUntil(() -> rows(list).size() == 10);

        // so do the thirteen that teacher02 sent
        signedIn("teacher02", "654321");
        AnnouncementListActivity sender = Robolectric.buildActivity(AnnouncementListActivity.class).setup().get();
        loaded(sender, 3);
        sender.findViewById(R.id.radio_send).performClick();
        // Runs the click's posted work on the main looper before the wait, so the tab switch has
        // taken effect.
        shadowOf(getMainLooper()).idle();
        RecyclerView sent = loaded(sender, 10);
        scrollToEnd(sent);
        // The thirteen sent notices arrive as 10 on the first page plus 3 on the next.
        waitUntil(() -> rows(sent).size() == 13);
        // the last page is in: scrolling to the end again asks for nothing more
        scrollToEnd(sent);
        // Spins the looper for about 300 ms so that any request a second end-scroll started would
        // have landed; a count still at 13 shows that no page was asked for or appended twice.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(13, rows(sent).size());
        EditText sentKey = (EditText) sender.findViewById(R.id.clear_edit_text);
        sentKey.setText("通知1");
        sentKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(sent).size() == 4);
    }

    @Test
    public void openingANoticeMarksItReadAndSendsTheReceipt() throws Exception {
        signedIn("teacher01", "123456");
        AnnouncementListActivity activity = Robolectric.buildActivity(AnnouncementListActivity.class).setup().get();
        // Row 0 is m2, the only received notice for teacher01 that the other test leaves
        // undeleted.
        rows(loaded(activity, 2)).get(0).findViewById(R.id.content).performClick();
        final AnnouncementDetailActivity detail = Robolectric.buildActivity(AnnouncementDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Building the detail screen is enough for the server to list m2 as read.
        waitUntil(() -> ids(held("u1001", "1", "", "")).contains("m2"));
        assertEquals("您提交的教学计划已审核通过。", ((TextView) detail.findViewById(R.id.content)).getText().toString());
        assertEquals("未回执", ((TextView) detail.findViewById(R.id.receipted)).getText().toString());

        EmojiInputEditText reply = (EmojiInputEditText) detail.findViewById(R.id.et_emoji);
        // EmojiInputEditText exposes its text field and send button as fields; sending the text
        // stores it as the receipt.
        reply.etContent.setText("收到，谢谢");
        reply.btnSend.performClick();
        waitUntil(() -> "已回执".equals(((TextView) detail.findViewById(R.id.receipted)).getText().toString()));
        // Reads the message back from the server to confirm that both the receipted flag and the
        // reply text were stored, not just the label.
        SystemMsgItem held = RetrofitClient.getTempInterFace(detail).getSystemMessageDtail("u1001", "m2").execute().body().data;
        assertTrue(held.receipted);
        assertEquals("收到，谢谢", held.receiptContent);
    }

    @Test
    public void sentNoticesShowWhoHasAndHasNotReplied() throws Exception {
        signedIn("teacher01", "123456");
        AnnouncementListActivity activity = Robolectric.buildActivity(AnnouncementListActivity.class).setup().get();
        loaded(activity, 2);
        activity.findViewById(R.id.radio_send).performClick();
        shadowOf(getMainLooper()).idle();
        final RecyclerView list = loaded(activity, 2);
        assertEquals("听课安排", title(rows(list).get(0)));
        assertEquals("期中考试安排", title(rows(list).get(1)));

        // The receipted view on a sent row opens ReceiptActivity with that message's id; the
        // second row is s1.
        rows(list).get(1).findViewById(R.id.receipted).performClick();
        Intent receipts = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceiptActivity.class.getName(), receipts.getComponent().getClassName());
        assertEquals("s1", receipts.getStringExtra("msgId"));
        final ReceiptActivity receipt = Robolectric.buildActivity(ReceiptActivity.class, receipts).setup().get();
        // Page 0 lists one receiver with a reply text, and page 1 lists nobody for this notice.
        final List<Fragment> pages = receipt.getSupportFragmentManager().getFragments();
        waitUntil(() -> replied(pages, 0).size() == 1);
        View row = replied(pages, 0).get(0);
        assertEquals("李娜", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("收到", ((TextView) row.findViewById(R.id.text)).getText().toString());
        assertEquals(0, replied(pages, 1).size());

        // its detail lists the attachment, which is fetched from the server and opened
        rows(list).get(1).findViewById(R.id.content).performClick();
        AnnouncementDetailActivity detail = Robolectric.buildActivity(AnnouncementDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The title bar's right text shows that the notice has attachments; clicking it opens a
        // popup that lists their file names.
        TextView attachments = ((TitleHeaderBar) detail.findViewById(R.id.title_bar)).getRightTextView();
        assertEquals("附件", attachments.getText().toString());
        // The app is given permission to write external storage before the click that saves the
        // file there.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        attachments.performClick();
        ListView files = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.list_file);
        assertEquals("考试安排.doc", files.getAdapter().getItem(0));
        shadowOf(files).performItemClick(0);
        final File saved = new File(ImageUtils.getFullDownPathFile(Constants.attFilePath), "考试安排.doc");
        // The saved file's 12 bytes are the four characters of the expected text at 3 bytes each
        // in UTF-8.
        waitUntil(() -> saved.length() == 12);
        assertEquals("期中考试", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
    }

    /** The receivers a receipt page lists. */
    private static List<View> replied(List<Fragment> pages, int page) {
        // Uses the same fixed layout as rows, but inside a receipt fragment, and counts only rows
        // that have a name view.
        RecyclerView list = (RecyclerView) pages.get(page).getView().findViewById(R.id.rlv_systemMsg);
        list.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.name) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    @Test
    public void postedNoticeReachesItsReceivers() throws Exception {
        signedIn("teacher01", "123456");
        final PostAnnouncementActivity post = Robolectric.buildActivity(PostAnnouncementActivity.class).setup().get();
        ((EditText) post.findViewById(R.id.et_theme)).setText("运动会报名");
        EditText content = (EditText) post.findViewById(R.id.et_content);
        content.setText("请各班于周五前报名。");
        // an emoji typed in the content is refused
        assertFalse(content.onCreateInputConnection(new EditorInfo()).commitText("\uD83D\uDE00", 1));
        assertEquals("请各班于周五前报名。", content.getText().toString());

        // the attachment is picked from the storage
        File file = new File(Environment.getExternalStorageDirectory(), "报名表.txt");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("一年级,二年级".getBytes("UTF-8"));
        }
        post.findViewById(R.id.layout_addatt).performClick();
        Intent pick = shadowOf(post).getNextStartedActivity();
        AddAttsActivity picker = Robolectric.buildActivity(AddAttsActivity.class, pick).setup().get();
        ListView files = (ListView) picker.findViewById(R.id.lv_file);
        // The picker is searched by file name instead of by a fixed position; at stays -1 if the
        // file is not listed.
        int at = -1;
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if ("报名表.txt".equals(files.getAdapter().getItem(i))) at = i;
        }
        shadowOf(files).performItemClick(at);
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver activity results on its own, so the picker's result code
        // and Intent are passed to the post screen by hand.
        shadowOf(post).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The label's count reflects the one attachment that was picked.
        assertEquals("附件(1)", ((TextView) post.findViewById(R.id.tv_attachment)).getText().toString());

        ((TitleHeaderBar) post.findViewById(R.id.title_head_bar)).getRightTextView().performClick();
        // A successful post finishes the screen and shows the success toast.
        waitUntil(() -> post.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // teacher02 finds it first in the received list; its attachment is stored
        signedIn("teacher02", "654321");
        AnnouncementListActivity list = Robolectric.buildActivity(AnnouncementListActivity.class).setup().get();
        // The new notice comes first among the four received notices that teacher02 now has.
        View row = rows(loaded(list, 4)).get(0);
        assertEquals("运动会报名", title(row));
        // The server's first unread item carries the subject, the creator and the attachment file
        // name set by the post.
        SystemMsgItem held = held("u1002", "0", "", "").get(0);
        assertEquals("运动会报名", held.messageBody.getSubject());
        assertEquals("张伟", held.creator);
        assertEquals("报名表.txt", held.messageBody.getFiles().get(0).getFilename());
    }

    @Test
    public void noticeWithoutTitleIsRefused() throws Exception {
        signedIn("teacher01", "123456");
        final PostAnnouncementActivity post = Robolectric.buildActivity(PostAnnouncementActivity.class).setup().get();
        ((EditText) post.findViewById(R.id.et_content)).setText("请各班于周五前报名。");
        // The count is taken before the click so the check afterwards proves the refused notice
        // never reached the server.
        int before = held("u1002", "", "", "").size();
        ((TitleHeaderBar) post.findViewById(R.id.title_head_bar)).getRightTextView().performClick();
        // The toast says that title and content must not be empty, and the server's count stays
        // the same.
        waitUntil(() -> "标题和内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, held("u1002", "", "", "").size());
    }

    @Test
    public void systemMessagesAreListedOpenedAndSearched() throws Exception {
        signedIn("teacher01", "123456");
        SystemMsgNewActivity activity = Robolectric.buildActivity(SystemMsgNewActivity.class).setup().get();
        final RecyclerView list = loaded(activity, 2);
        assertEquals("系统将于3月12日凌晨维护，届时暂停服务。", title(rows(list).get(0)));
        // a pull-to-refresh loads the first page again in place of the list held
        activity.onRefresh();
        shadowOf(getMainLooper()).idle();
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_container);
        waitUntil(() -> !swipe.isRefreshing());
        assertEquals(2, rows(list).size());
        // Starring and then unstarring swaps the visible icon each way, and the message ends
        // unstarred.
        rows(list).get(0).findViewById(R.id.star).performClick();
        waitUntil(() -> rows(list).get(0).findViewById(R.id.unStar).getVisibility() == View.VISIBLE);
        rows(list).get(0).findViewById(R.id.unStar).performClick();
        waitUntil(() -> rows(list).get(0).findViewById(R.id.star).getVisibility() == View.VISIBLE);
        rows(list).get(0).findViewById(R.id.content).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemMsgDetailActivity.class.getName(), open.getComponent().getClassName());
        // Building the detail screen marks m11, row 0, as read on the server.
        Robolectric.buildActivity(SystemMsgDetailActivity.class, open).setup();
        waitUntil(() -> ids(held("u1001", "1", "", "")).contains("m11"));

        final SystemMsgSearchActivity search = Robolectric.buildActivity(SystemMsgSearchActivity.class).setup().get();
        final ListView found = (ListView) search.findViewById(R.id.lmv_systemMsg);
        // Only m12 is left starred, because m11's star was removed above.
        search.findViewById(R.id.star_marked).performClick();
        waitUntil(() -> found.getAdapter().getCount() == 1);
        assertEquals("m12", ((SystemMsgItem) found.getAdapter().getItem(0)).id);
        EditText key = (EditText) search.findViewById(R.id.clear_edit_text);
        // The keyword search narrows the results to m2 alone.
        key.setText("教学计划");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> found.getAdapter().getCount() == 1
                && "m2".equals(((SystemMsgItem) found.getAdapter().getItem(0)).id));

        // past a full first page, scrolling to the end brings the rest below it, each once
        JsonArray held = CloudDiskTest.store(server).getAsJsonArray("messages");
        for (int i = 0; i < 10; i++) held.add(held.get(0));
        RecyclerView more = loaded(Robolectric.buildActivity(SystemMsgNewActivity.class).setup().get(), 10);
        scrollToEnd(more);
        // Exactly 12 rows means the second page was appended once and not loaded twice.
        waitUntil(() -> rows(more).size() == 12);
    }

    @Test
    public void feedbackListsTheMembers() throws Exception {
        signedIn("teacher01", "123456");
        AnnouncementFeedBack feedback = Robolectric.buildActivity(AnnouncementFeedBack.class).setup().get();
        // The feedback screen shows the member count as "10" next to a list of ten members; its
        // title bar's left area finishes the screen.
        assertEquals("10", ((TextView) feedback.findViewById(R.id.tv_feedbackNum)).getText().toString());
        assertEquals(10, ((ListView) feedback.findViewById(R.id.lv_member)).getAdapter().getCount());
        feedback.findViewById(R.id.ly_title_bar_left).performClick();
        assertTrue(feedback.isFinishing());
    }
}
