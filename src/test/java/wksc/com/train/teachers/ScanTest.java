/*
 * Tests the home screen's QR scan: the code is drawn into a bitmap, fed to the capture screen
 * through CameraFrames, and the decoded text is returned to the home screen, which makes the
 * matching server call and shows a toast. tapScan must run before each result is delivered, since
 * it yields the request intent that the result answers. answer skips the capture screen and hands
 * over the text directly.
 */
package wksc.com.train.teachers;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import wksc.com.train.teachers.activity.MainDrawerActivity;
import wksc.com.train.teachers.activity.ZxingCaptureActivity;
import wksc.com.train.teachers.camera.CameraFrames;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ScanTest extends AppTest {

    private static Bitmap qrCode(String text) throws Exception {
        // The 240x240 module matrix is copied pixel by pixel: a set module becomes black and the
        // rest white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /** Taps the home's scan button; returns the request the home made to the scan screen. */
    private static ShadowActivity.IntentForResult tapScan(MainDrawerActivity main) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Started intents left over from startup are drained, so the next one read is the scan
        // request.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission request made at start
        }
        // The scan button lives in the view of the fragment placed in details_layout, not in the
        // activity's own layout.
        main.getSupportFragmentManager().findFragmentById(R.id.details_layout).getView()
                .findViewById(R.id.scan).performClick();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /** Scans again, and the scan screen answers with the text. */
    private static void answer(MainDrawerActivity main, String text) throws Exception {
        // The toast record is cleared so the wait below sees only the toast caused by this answer.
        ShadowToast.reset();
        ShadowActivity.IntentForResult request = tapScan(main);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("ScanResult", text));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
    }

    @Test
    public void scanningAClassCodeSignsTheTeacherIn() throws Exception {
        MainDrawerActivity main = MainScreenTest.openMainScreen("teacher01", "123456").get();
        ShadowActivity.IntentForResult request = tapScan(main);
        assertEquals(ZxingCaptureActivity.class.getName(), request.intent.getComponent().getClassName());

        // The frame is queued before the capture screen is built so that its camera has a frame to
        // decode.
        CameraFrames.put(qrCode("class01:course01"));
        ZxingCaptureActivity capture = Robolectric.buildActivity(ZxingCaptureActivity.class, request.intent).setup().get();
        // Idling the main looper lets the decoded result be posted and the screen set its result.
        shadowOf(getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals("class01:course01", result.getStringExtra("ScanResult"));

        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("签到成功：课堂教学设计 第1课时", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theScannedTextChoosesTheCall() throws Exception {
        MainDrawerActivity main = MainScreenTest.openMainScreen("teacher01", "123456").get();
        // The prefix of the scanned text picks the call: a network activity sign-in, a web login
        // link, or a class sign-in whose class and course are unknown.
        answer(main, "network:act01");
        assertEquals("签到成功：小学数学网络教研活动", ShadowToast.getTextOfLatestToast());
        answer(main, "http://127.0.0.1/login?code=WL8F3K2");
        assertEquals("扫码登录成功", ShadowToast.getTextOfLatestToast());
        answer(main, "class09:course09");
        assertEquals("无效的签到二维码", ShadowToast.getTextOfLatestToast());
    }
}
