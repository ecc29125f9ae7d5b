package wksc.com.train.teachers;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import wksc.com.train.teachers.activity.ClassPostInfoActivity;
import wksc.com.train.teachers.activity.DynamicActivity;
import wksc.com.train.teachers.activity.LoginActivity;
import wksc.com.train.teachers.widget.EmojiInputEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostsTest extends AppTest {

    /** Signs in as the user does; the saved sign-in state is what the post screens read. */
    private static void signedIn(String account, String password) throws Exception {
        final LoginActivity login = signIn(account, password).get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    private String get(String call) throws Exception {
        try (InputStream in = new URL(server.url() + "/appserver/api/v3/" + call).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private static View item(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void classPostsAreListedOpenedCommentedAndDeleted() throws Exception {
        signedIn("teacher01", "123456");
        DynamicActivity dynamic = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        final ListView posts = (ListView) dynamic.findViewById(R.id.lmlv_post);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return posts.getAdapter() != null && posts.getAdapter().getCount() == 3;
            }
        });
        View first = item(posts, 0);
        assertEquals("明天数学课请带好直尺和量角器。", ((android.widget.TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.iv_delete).getVisibility());   // 李娜's post

        // open 张伟's post and comment on it
        View own = item(posts, 1);
        own.findViewById(R.id.layout_item).performClick();
        Intent open = shadowOf(dynamic).getNextStartedActivity();
        assertEquals(ClassPostInfoActivity.class.getName(), open.getComponent().getClassName());
        final ClassPostInfoActivity info = Robolectric.buildActivity(ClassPostInfoActivity.class, open).setup().get();
        final ListView comments = (ListView) info.findViewById(R.id.loadMore);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return comments.getAdapter().getCount() == 2;
            }
        });
        EmojiInputEditText input = (EmojiInputEditText) info.findViewById(R.id.et_emoji);
        input.etContent.setText("孩子们都很棒");
        input.btnSend.performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return comments.getAdapter().getCount() == 3;
            }
        });
        assertTrue(get("getCommitList?postId=cp101").contains("孩子们都很棒"));

        // back on the list the comment count went up; delete the post
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "3".equals(((android.widget.TextView) item(posts, 1).findViewById(R.id.tv_comment_num)).getText().toString());
            }
        });
        item(posts, 1).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return posts.getAdapter().getCount() == 2;
            }
        });
        assertFalse(get("loadClassPostList?userId=u1001&userType=teacher").contains("cp101"));
    }
}
