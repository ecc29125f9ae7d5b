/*
 * Drives the cloud disk, upload, download and teaching-resource screens against the server that
 * AppTest starts. Most steps click a view and then build the activity that click started. Helpers
 * sign in, follow started intents, poll ExpandableListView and RecyclerView adapters, and read
 * group names and private popups through reflection. store and stored read the server's JSON to
 * check what a screen sent. signedIn, next and store are package-visible and reused by CampusTest.
 * The starting counts and names come from the seed file that AppTest loads, so changing the seed
 * means changing the numbers here.
 */
package wksc.com.train.teachers;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import stubs.server.TeachersServer;

import wksc.com.train.teachers.activity.CloudDiskActivity;
import wksc.com.train.teachers.activity.CloudDiskLibActivity;
import wksc.com.train.teachers.activity.CloudDiskMainActivity;
import wksc.com.train.teachers.activity.CloudDiskMainNewActivity;
import wksc.com.train.teachers.activity.CloudDiskSearchActivity;
import wksc.com.train.teachers.activity.CloudDiskShareActivity;
import wksc.com.train.teachers.activity.CloudsAddVideoActivity;
import wksc.com.train.teachers.activity.CloudsDownloadListActivity;
import wksc.com.train.teachers.activity.DownloadActivity;
import wksc.com.train.teachers.activity.ImageGrideActivity;
import wksc.com.train.teachers.activity.PlayerActivity;
import wksc.com.train.teachers.activity.TeachResourcesActivity;
import wksc.com.train.teachers.activity.LoginActivity;
import wksc.com.train.teachers.modul.ImageItem;
import wksc.com.train.teachers.widget.ImgTextView;
import wksc.com.train.teachers.widget.TitleHeaderBar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CloudDiskTest extends AppTest {

    /** Signs in as teacher01 (the saved sign-in state the screens read). */
    static void signedIn() throws Exception {
        // Success is detected by the login screen finishing. The intent it then started is taken
        // off the started-activity queue, so it does not turn up in later reads of that queue.
        final LoginActivity login = signIn("teacher01", "123456").get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        shadowOf(login).getNextStartedActivity();
    }

    /** Clicks the view and starts the activity it asked for. */
    static <T extends Activity> T next(Activity from, View click, Class<T> expected) {
        click.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static Callable<Boolean> groups(final ExpandableListView list, final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return list.getExpandableListAdapter().getGroupCount() == count;
            }
        };
    }

    /**
     * Reads a public field of the group item, chosen by the item's simple class name: "docname"
     * for a class named Document and "name" for any other. Reflection errors are rethrown as
     * AssertionError, so they count as test failures.
     */
    private static String groupName(ExpandableListView list, int i) {
        Object item = list.getExpandableListAdapter().getGroup(i);
        try {
            Field name = item.getClass().getField(item.getClass().getSimpleName().equals("Document") ? "docname" : "name");
            return (String) name.get(item);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds a fresh view for group i and clicks it at group i's flat position, which is the
     * position the list's own click handling expects. For example, with no group expanded, group 2
     * is at flat position 2.
     */
    private static void clickGroup(ExpandableListView list, int i) {
        View row = list.getExpandableListAdapter().getGroupView(i, false, null, list);
        list.performItemClick(row, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(i)), i);
    }

    /** The stand-in server's store. */
    static JsonObject store(TeachersServer server) throws Exception {
        // The field is read on every call, so callers see the server's current store, including
        // entries that screens have just added.
        Field store = TeachersServer.class.getDeclaredField("store");
        store.setAccessible(true);
        return (JsonObject) store.get(server);
    }

    private boolean stored(String docid) throws Exception {
        for (JsonElement e : store(server).getAsJsonArray("cloudFiles")) {
            if (e.getAsJsonObject().get("docid").getAsString().equals(docid)) return true;
        }
        return false;
    }

    /** My disk: 云盘 → 个人文档 → the root folder; create a folder (an empty name is refused), delete one. */
    @Test
    public void myDiskBrowsesCreatesAndDeletesFolders() throws Exception {
        signedIn();
        CloudDiskMainNewActivity home = Robolectric.buildActivity(CloudDiskMainNewActivity.class).setup().get();
        // The personal-documents row opens the category list. That list must show 2 categories
        // before the first one is opened as the disk root.
        final CloudDiskMainActivity main = next(home, home.findViewById(R.id.personal_doc), CloudDiskMainActivity.class);
        final ListView categories = (ListView) main.findViewById(R.id.list_view);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return categories.getAdapter().getCount() == 2;
            }
        });
        categories.performItemClick(null, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        final CloudDiskActivity disk = Robolectric.buildActivity(CloudDiskActivity.class, intent).setup().get();
        final ExpandableListView list = (ExpandableListView) disk.findViewById(R.id.expandable);
        // The root holds 3 entries. Two folders come first, and the text file is group 2.
        waitUntil(groups(list, 3));
        assertEquals("教案", groupName(list, 0));
        assertEquals("教学计划.txt", groupName(list, 2));

        // into 教案 and back
        clickGroup(list, 0);
        // Opening 教案 replaces the groups with its 2 entries and sets the title. After going back,
        // the count is asserted at once, so the parent listing must return without waiting on the
        // server.
        waitUntil(groups(list, 2));
        assertEquals("第一课.txt", groupName(list, 0));
        assertEquals("教案", ((TitleHeaderBar) disk.findViewById(R.id.title_bar)).getTitleTextView().getText().toString());
        disk.onBackPressed();
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());

        // 新建文件夹: the popup of the title's + button
        TitleHeaderBar title = (TitleHeaderBar) disk.findViewById(R.id.title_bar);
        ((ViewGroup) title.getChildAt(2)).getChildAt(1).performClick();
        // popWindow is private and holds the popup that the title's + button opened. The
        // create-folder item is reached through its content view.
        Field pop = CloudDiskActivity.class.getDeclaredField("popWindow");
        pop.setAccessible(true);
        ((PopupWindow) pop.get(disk)).getContentView().findViewById(R.id.create_new_folder).performClick();
        // Confirming with an empty name shows a toast and leaves the dialog open, which is why the
        // next lines can still use the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        assertEquals("请输入文件夹名称", ShadowToast.getTextOfLatestToast());
        ((EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getChildAt(0)).setText("作业");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        // A new root entry appears and the server stores the folder under the account's path.
        waitUntil(groups(list, 4));
        assertTrue(stored("gns://teacher01/作业"));

        // a folder made inside the new, empty folder is listed
        int zuoye = 0;
        while (!groupName(list, zuoye).equals("作业")) zuoye++;
        // The new folder's index is searched for because its place among the existing entries
        // depends on the list's order. The search loop throws if the folder is missing.
        clickGroup(list, zuoye);
        // The new folder is empty (0 groups). A folder created inside it is listed there and
        // stored under the nested path.
        waitUntil(groups(list, 0));
        ((ViewGroup) title.getChildAt(2)).getChildAt(1).performClick();
        ((PopupWindow) pop.get(disk)).getContentView().findViewById(R.id.create_new_folder).performClick();
        ((EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getChildAt(0)).setText("第一单元");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        waitUntil(groups(list, 1));
        assertEquals("第一单元", groupName(list, 0));
        assertTrue(stored("gns://teacher01/作业/第一单元"));
        // Returns to the root, which now has 4 entries again.
        disk.onBackPressed();

        // delete 课件 from its row's actions
        int kejian = groupName(list, 1).equals("课件") ? 1 : 2;
        // The delete action lives in each group's child row. 课件 is group 1 or 2 depending on where
        // 作业 was placed. After confirming, the root drops back to 3 and the server no longer has
        // the folder.
        list.getExpandableListAdapter().getChildView(kejian, 0, true, null, list).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        waitUntil(groups(list, 3));
        assertTrue(!stored("gns://teacher01/课件"));
    }

    /** Library (文档库) in folders, and the files shared with me (共享文档) as a tree; a file without the right is refused. */
    @Test
    public void libraryAndSharesShowTheirFolders() throws Exception {
        signedIn();
        CloudDiskMainNewActivity home = Robolectric.buildActivity(CloudDiskMainNewActivity.class).setup().get();
        CloudDiskLibActivity lib = next(home, home.findViewById(R.id.doc_lib), CloudDiskLibActivity.class);
        ExpandableListView list = (ExpandableListView) lib.findViewById(R.id.expandable);
        // The library has 2 top groups. Opening group 1 shows its files without waiting, so the
        // tree was loaded up front.
        waitUntil(groups(list, 2));
        assertEquals("数学", groupName(list, 0));
        clickGroup(list, 1);
        assertEquals("阅读书目.txt", groupName(list, 0));
        assertEquals("试卷答案.txt", groupName(list, 1));
        // The second file in that folder lacks the download right. Tapping it ends in a refusal
        // toast, which arrives asynchronously.
        clickGroup(list, 1);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("对不起,您没有下载该文件的权限", ShadowToast.getTextOfLatestToast());
        // Going back returns to the top level without finishing the screen.
        lib.onBackPressed();
        assertEquals("数学", groupName(list, 0));
        assertFalse(lib.isFinishing());
        // a folder with nothing in it opens as a disk folder
        clickGroup(list, 0);
        // Inside 数学, 四年级 is group 1. Because that folder is empty, tapping it starts
        // CloudDiskActivity titled with the folder name instead of expanding it.
        assertEquals("四年级", groupName(list, 1));
        clickGroup(list, 1);
        Intent folder = shadowOf(lib).getNextStartedActivity();
        assertEquals(CloudDiskActivity.class.getName(), folder.getComponent().getClassName());
        CloudDiskActivity disk = Robolectric.buildActivity(CloudDiskActivity.class, folder).setup().get();
        assertEquals("四年级", ((TitleHeaderBar) disk.findViewById(R.id.title_bar)).getTitleTextView().getText().toString());

        // The shared-documents screen fills a container with views rather than a list.
        // ArrayListOfTexts collects their texts so a folder and a file can be checked.
        final CloudDiskShareActivity shares = next(home, home.findViewById(R.id.public_doc), CloudDiskShareActivity.class);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewGroup) shares.findViewById(R.id.container)).getChildCount() > 0;
            }
        });
        ArrayListOfTexts texts = new ArrayListOfTexts(shares.findViewById(R.id.container));
        assertTrue(texts.contains("公开课"));
        assertTrue(texts.contains("期中试卷.txt"));
    }

    /**
     * Signs in and skips the home screen by building the category screen directly. It opens
     * category 0 and returns once the root shows its 3 seeded entries.
     */
    private CloudDiskActivity myDisk() throws Exception {
        signedIn();
        CloudDiskMainActivity main = Robolectric.buildActivity(CloudDiskMainActivity.class).setup().get();
        final ListView categories = (ListView) main.findViewById(R.id.list_view);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return categories.getAdapter().getCount() == 2;
            }
        });
        categories.performItemClick(null, 0, 0);
        CloudDiskActivity disk = Robolectric.buildActivity(CloudDiskActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(groups((ExpandableListView) disk.findViewById(R.id.expandable), 3));
        return disk;
    }

    /**
     * Opens the title's popup on each call and returns the requested item without clicking it.
     */
    private static View popupItem(CloudDiskActivity disk, int id) throws Exception {
        TitleHeaderBar title = (TitleHeaderBar) disk.findViewById(R.id.title_bar);
        ((ViewGroup) title.getChildAt(2)).getChildAt(1).performClick();
        Field pop = CloudDiskActivity.class.getDeclaredField("popWindow");
        pop.setAccessible(true);
        return ((PopupWindow) pop.get(disk)).getContentView().findViewById(id);
    }

    /**
     * Dequeues started intents until one has ACTION_VIEW and discards any others. The one-element
     * array lets the anonymous Callable hand the intent out.
     */
    private static Intent opened(final Activity activity) throws Exception {
        final Intent[] found = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) found[0] = next;
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Search: typing a name lists the matching files I can see; clearing it empties the list. */
    @Test
    public void searchFindsFilesByName() throws Exception {
        signedIn();
        CloudDiskSearchActivity search = Robolectric.buildActivity(CloudDiskSearchActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) search.findViewById(R.id.expandable);
        EditText name = (EditText) search.findViewById(R.id.clear_edit_text);
        // "课" matches 3 visible files and "试卷" matches 2. Clearing the text empties the list with
        // no wait, so an empty query makes no server call.
        name.setText("课");
        waitUntil(groups(list, 3));
        name.setText("试卷");
        waitUntil(groups(list, 2));
        name.setText("");
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
    }

    /** Adds a file to the phone's media library and gives the path the library keeps it at. */
    private static File libraryFile(Activity activity, Uri library, String name, String type) {
        // Inserts a media row and reads back the DATA path it was assigned, expecting exactly one
        // row. Only the parent directories are created; the caller writes the file itself.
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.MIME_TYPE, type);
        Uri added = activity.getContentResolver().insert(library, row);
        Cursor cursor = activity.getContentResolver().query(added, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        cursor.moveToNext();
        File file = new File(cursor.getString(0));
        cursor.close();
        file.getParentFile().mkdirs();
        return file;
    }

    /** Upload: the video chosen in the local video page, then a picture of the gallery, go to the file server and are listed after. */
    @Test
    public void uploadedVideoIsStoredAndListed() throws Exception {
        CloudDiskActivity disk = myDisk();
        popupItem(disk, R.id.take_video_upload).performClick();
        // The video is added to the media library before the picker is built, so the picker's
        // query finds it.
        Intent pick = shadowOf(disk).getNextStartedActivity();
        assertEquals(CloudsAddVideoActivity.class.getName(), pick.getComponent().getClassName());
        // the phone's video library holds one video
        File video = libraryFile(disk, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "lesson.mp4", "video/mp4");
        Files.write(video.toPath(), "video bytes".getBytes("UTF-8"));
        CloudsAddVideoActivity videos = Robolectric.buildActivity(CloudsAddVideoActivity.class, pick).setup().get();
        RecyclerView grid = (RecyclerView) videos.findViewById(R.id.grid_view);
        // Lets 100 ms of looper time pass so the video grid loads before item 0 is ticked. The
        // header then shows 1 selected of 1.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_check).performClick();
        TitleHeaderBar done = (TitleHeaderBar) videos.findViewById(R.id.headerTitle);
        assertEquals("完成(1/1)", done.getRightTextView().getText().toString());
        done.getRightTextView().performClick();
        // The picker's result is handed back to the disk by hand. The disk uploads the video, and
        // the root grows to 4 with the video last.
        shadowOf(disk).receiveResult(pick, shadowOf(videos).getResultCode(), shadowOf(videos).getResultIntent());
        ExpandableListView list = (ExpandableListView) disk.findViewById(R.id.expandable);
        waitUntil(groups(list, 4));
        assertEquals(video.getName(), groupName(list, 3));
        String content = null;
        for (JsonElement e : store(server).getAsJsonArray("cloudFiles")) {
            if (e.getAsJsonObject().get("docid").getAsString().equals("gns://teacher01/" + video.getName())) {
                content = e.getAsJsonObject().get("content").getAsString();
            }
        }
        // The stored content must equal this fixed encoding of the bytes written above.
        assertEquals("dmlkZW8gYnl0ZXM=", content);

        // and a picture from the gallery
        File picture = libraryFile(disk, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "board.png", "image/png");
        // Copies an image from the app's own resources so the gallery entry holds real image
        // bytes.
        Files.copy(new File("src/main/res/mipmap/launch.png").toPath(), picture.toPath());
        popupItem(disk, R.id.take_photo_upload).performClick();
        pick = shadowOf(disk).getNextStartedActivity();
        ImageGrideActivity images = Robolectric.buildActivity(ImageGrideActivity.class, pick).setup().get();
        GridView gallery = (GridView) images.findViewById(R.id.grid_view);
        for (int i = 0; i < gallery.getAdapter().getCount(); i++) {
            // Selects only the gallery item whose path is the file just inserted, so other images
            // present are not uploaded.
            if (((ImageItem) gallery.getAdapter().getItem(i)).path.equals(picture.getPath())) gallery.performItemClick(null, i, i);
        }
        ((TitleHeaderBar) images.findViewById(R.id.headerTitle)).getRightTextView().performClick();
        // The name is read from the result's "imageItemList", since that is what the disk uploads.
        // The root then grows to 5.
        String sent = shadowOf(images).getResultIntent().<ImageItem>getParcelableArrayListExtra("imageItemList").get(0).name;
        shadowOf(disk).receiveResult(pick, shadowOf(images).getResultCode(), shadowOf(images).getResultIntent());
        waitUntil(groups(list, 5));
        assertTrue(stored("gns://teacher01/" + sent));
    }

    /** Download and open: a file of my disk, one of the library (several threads), the download list, the download page. */
    @Test
    public void downloadedFilesOpenAndAreListed() throws Exception {
        CloudDiskActivity disk = myDisk();
        // Group 2 of the root is the seeded text file. Opening it downloads the file and starts an
        // ACTION_VIEW whose URI path is the local copy.
        clickGroup((ExpandableListView) disk.findViewById(R.id.expandable), 2);
        Intent open = opened(disk);
        File plan = new File(open.getData().getPath());
        assertEquals("本学期教学计划：每周三课时。", new String(Files.readAllBytes(plan.toPath()), "UTF-8"));

        CloudDiskLibActivity lib = Robolectric.buildActivity(CloudDiskLibActivity.class).setup().get();
        ExpandableListView list = (ExpandableListView) lib.findViewById(R.id.expandable);
        waitUntil(groups(list, 2));
        clickGroup(list, 0);
        // Inside folder 0 of the library, the course file is group 2. It is downloaded and opened
        // the same way.
        assertEquals("数学课程标准.txt", groupName(list, 2));
        clickGroup(list, 2);
        open = opened(lib);
        assertEquals("数学课程标准.txt", new File(open.getData().getPath()).getName());
        assertEquals("义务教育数学课程标准。", new String(Files.readAllBytes(new File(open.getData().getPath()).toPath()), "UTF-8"));

        popupItem(disk, R.id.upload_list).performClick();
        CloudsDownloadListActivity downloads = Robolectric.buildActivity(CloudsDownloadListActivity.class,
                shadowOf(disk).getNextStartedActivity()).setup().get();
        // One entry for each of the two downloads above.
        assertEquals(2, ((ListView) downloads.findViewById(R.id.list_view)).getAdapter().getCount());

        // Opening the download page is expected to end with the completion toast.
        Robolectric.buildActivity(DownloadActivity.class).setup();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "下载完成".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Scrolls the item into view, idles 500 ms so it is laid out, and then sends a down and an up
     * 50 ms apart at x=10 and the item's vertical middle. This gives the RecyclerView's touch
     * handling a tap rather than a direct click.
     */
    private static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        View item = list.getLayoutManager().findViewByPosition(position);
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /**
     * Reads a private filter view from the activity by field name, then reads the named ListView
     * inside it. The field names are used exactly as declared.
     */
    private static ListView uniList(TeachResourcesActivity activity, String view, String list) throws Exception {
        Field uni = TeachResourcesActivity.class.getDeclaredField(view);
        uni.setAccessible(true);
        Object filter = uni.get(activity);
        Field field = filter.getClass().getDeclaredField(list);
        field.setAccessible(true);
        return (ListView) field.get(filter);
    }

    private static Callable<Boolean> items(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Leaves one adapter item out of the count. For example, items(list, 4) holds when
                // the adapter has 5 items.
                return list.getAdapter().getItemCount() - 1 == count;
            }
        };
    }

    /** Teaching resources: filtered by type, gradation and grade, and paid or free; a video plays, one still converting says so, a document opens. */
    @Test
    public void teachResourcesFilterPlayAndOpen() throws Exception {
        signedIn();
        // Storage write permission is granted before the screen is built, so the later document
        // download does not wait on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final TeachResourcesActivity activity = Robolectric.buildActivity(TeachResourcesActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rlv_action);
        waitUntil(items(list, 4));

        // 学段 小学 → 年级 三年级
        ListView gradations = uniList(activity, "threeUniView", "firstView");
        // 3 gradations are listed. Picking index 1 leaves 3 resources and loads a grade list of 3.
        // Picking grade index 1 leaves 2 and updates the header text.
        assertEquals(3, gradations.getAdapter().getCount());
        gradations.performItemClick(null, 1, 1);
        waitUntil(items(list, 3));
        final ListView grades = uniList(activity, "threeUniView", "secendVeiw");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return grades.getAdapter().getCount() == 3;
            }
        });
        grades.performItemClick(null, 1, 1);
        waitUntil(items(list, 2));
        assertEquals("在“小学>三年级>全部学科”分类下,找到以下资源",
                ((TextView) activity.findViewById(R.id.show_gradation)).getText().toString());

        // 类型 教学视频
        ListView types = uniList(activity, "twoUniView", "firstView");
        // Type index 2 leaves one video. Tapping it starts PlayerActivity with a videoUrl that
        // ends in that resource's playlist path.
        types.performItemClick(null, 2, 2);
        waitUntil(items(list, 1));
        assertEquals("教学视频", ((ImgTextView) activity.findViewById(R.id.itv_allAction)).getTvTitle().getText().toString());
        shadowOf(getMainLooper()).idle();
        tapItem(list, 0);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getExtras().getString("videoUrl").endsWith("/filesystem/file/m3u8/r1/playlist.m3u8"));

        // all gradations again: 古诗朗读 is still being converted
        gradations.performItemClick(null, 0, 0);
        // Back to all gradations, with the video type still chosen, 2 items remain. Item 1 is
        // still converting, so tapping it shows a toast instead of starting the player.
        waitUntil(items(list, 2));
        shadowOf(getMainLooper()).idle();
        tapItem(list, 1);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "视频正在转码".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // 全部类型: a document downloads and opens
        types.performItemClick(null, 0, 0);
        // All types bring back 4 items, and item 2 is a document that downloads and opens.
        waitUntil(items(list, 4));
        shadowOf(getMainLooper()).idle();
        tapItem(list, 2);
        Intent open = opened(activity);
        assertEquals("分数的认识：把一个整体平均分。", new String(Files.readAllBytes(new File(open.getData().getPath()).toPath()), "UTF-8"));

        // 筛选: only the paid ones
        activity.findViewById(R.id.itv_filter).performClick();
        // filterPop is private. The third tag of its flow layout selects paid resources, and the
        // finish button applies the filter, leaving 2.
        Field pop = TeachResourcesActivity.class.getDeclaredField("filterPop");
        pop.setAccessible(true);
        View filters = ((PopupWindow) pop.get(activity)).getContentView();
        ((ViewGroup) filters.findViewById(R.id.tagFlow_filters)).getChildAt(2).performClick();
        filters.findViewById(R.id.filter_over).performClick();
        waitUntil(items(list, 2));
    }

    /** The texts shown under a view. */
    static class ArrayListOfTexts extends java.util.ArrayList<String> {
        /**
         * Collects once, at construction. Texts that change later are not reflected.
         */
        ArrayListOfTexts(View root) {
            collect(root);
        }

        /**
         * Walks the tree depth first and records a view's own text before its children's, so the
         * texts come in layout order.
         */
        private void collect(View v) {
            if (v instanceof android.widget.TextView) add(((android.widget.TextView) v).getText().toString());
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
