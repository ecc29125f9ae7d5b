/*
 * Robolectric tests that drive the account screens through their activities. One checks that the
 * profile page shows the stored teacher data and that picking a photo copies it into app storage,
 * saves its path and posts a ReplacePhotoEvent. The others change the password and then sign in
 * with both the old and the new one, and check that bad input is rejected with a toast. Each test
 * signs in first through MainScreenTest.openMainScreen, and the asynchronous replies are awaited
 * with waitUntil on the latest toast or on the activity finishing.
 */
package wksc.com.train.teachers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import wksc.com.train.teachers.activity.LoginActivity;
import wksc.com.train.teachers.activity.MainDrawerActivity;
import wksc.com.train.teachers.activity.ModifyPasswordActivity;
import wksc.com.train.teachers.activity.UserInfoActivity;
import wksc.com.train.teachers.event.ReplacePhotoEvent;
import wksc.com.train.teachers.widget.TitleHeaderBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    private ReplacePhotoEvent photoEvent;

    /**
     * EventBus calls this for each ReplacePhotoEvent once the test has registered itself; keeping
     * the event lets the test assert that one was posted.
     */
    @Subscribe
    public void onEvent(ReplacePhotoEvent event) {
        photoEvent = event;
    }

    @Test
    public void userInfoShowsTheProfileAndReplacesThePhoto() throws Exception {
        // Signs in as teacher01 first, so the preference config must already hold the profile that
        // UserInfoActivity reads when it is built below.
        MainDrawerActivity main = MainScreenTest.openMainScreen("teacher01", "123456").get();
        assertEquals(UserInfoActivity.class.getName(), MainScreenTest.startedBy(main, R.id.cir_avatar));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("张伟", ((TextView) info.findViewById(R.id.tv_full_name)).getText().toString());
        assertEquals("北京市海淀区学院路1号", ((TextView) info.findViewById(R.id.tv_school)).getText().toString());

        // Registered before the click, because the event is delivered synchronously on the posting
        // thread inside receiveResult.
        EventBus.getDefault().register(this);
        info.findViewById(R.id.layout_photo).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/photo/7");
        // Makes openInputStream on the picked Uri return these five bytes.
        shadowOf(info.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("photo".getBytes()));
        // Hands the result straight to onActivityResult; with RESULT_OK and a Uri set the copy
        // runs, and the last segment 7 names the file avater_7.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertNotNull(photoEvent);
        // the app keeps its own copy, which it can still read once the picker's grant is gone
        File kept = new File(CustomApplication.getApplication().getPreferenceConfig().getString("avater", ""));
        // The saved path must sit directly in the app's files dir, and the file must hold exactly
        // the bytes registered above.
        assertEquals(info.getFilesDir(), kept.getParentFile());
        assertEquals("photo", new String(Files.readAllBytes(kept.toPath())));
    }

    /**
     * Builds a fresh password screen, fills the three fields and taps the header's right text to
     * submit, returning the activity so the caller can inspect what it started.
     */
    private static ModifyPasswordActivity modify(String old, String fresh, String again) {
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.old_password)).setText(old);
        ((EditText) activity.findViewById(R.id.new_password)).setText(fresh);
        ((EditText) activity.findViewById(R.id.make_sure_password)).setText(again);
        ((TitleHeaderBar) activity.findViewById(R.id.headerTitle)).getRightTextView().performClick();
        return activity;
    }

    @Test
    public void modifyPasswordThenOnlyTheNewOneSignsIn() throws Exception {
        MainDrawerActivity main = MainScreenTest.openMainScreen("teacher01", "123456").get();
        assertEquals(ModifyPasswordActivity.class.getName(), MainScreenTest.startedBy(main, R.id.rl_modify_pas));
        final ModifyPasswordActivity activity = modify("123456", "abc12345", "abc12345");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "密码修改成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A successful change must lead on to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With the old password the error toast must appear and the login screen must stay open.
        final LoginActivity old = signIn("teacher01", "123456").get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(old.isFinishing());
        // Only the new password signs in, which the wait below detects by the login screen
        // finishing.
        final LoginActivity fresh = signIn("teacher01", "abc12345").get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return fresh.isFinishing();
            }
        });
    }

    @Test
    public void modifyPasswordChecksItsFieldsBeforeAnyCall() throws Exception {
        MainScreenTest.openMainScreen("teacher01", "123456");
        // Each toast is read right after the click with no wait, so these checks must complete
        // synchronously before any request is sent.
        modify("", "abc12345", "abc12345");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        modify("12345", "abc12345", "abc12345");
        assertEquals("密码长度只能为6~16位", ShadowToast.getTextOfLatestToast());
        modify("123456", "密码abc123", "密码abc123");
        assertEquals("密码只能由数字、字母和特殊符号组成", ShadowToast.getTextOfLatestToast());
        modify("123456", "123456", "123456");
        assertEquals("新密码和旧密码不能相同", ShadowToast.getTextOfLatestToast());
        modify("123456", "abc12345", "abc123456");
        assertEquals("新密码和确认密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
    }
}
